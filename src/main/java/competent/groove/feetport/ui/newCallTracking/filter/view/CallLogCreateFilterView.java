/*
 * The contract for the create-filter screen: it is told when a save succeeds and is given field
 * labels with label-keyed interface-id and column-name maps.
 */
package competent.groove.feetport.ui.newCallTracking.filter.view;

import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;
import java.util.HashMap;

public interface CallLogCreateFilterView extends MvpView {
    void onFilterSaved();

    void showFilterColumns(ArrayList<String> labelNames, HashMap<String,String> labelInterfaceIds, HashMap<String,String> labelColumnNames);
}

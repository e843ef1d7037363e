/*
 * Callbacks from TeamDirectoryCreateFilterPresenter: the filter form's fields, keyed by label, and
 * the signal that a save or update succeeded.
 */
package competent.groove.feetport.ui.teamDirectory.filter.view;

import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;
import java.util.HashMap;

public interface CreateFilterView extends MvpView {
    void showFilterFields(ArrayList<String> fields, HashMap<String,String > interfaceIds, HashMap<String,String > columnNmaes);
    void onFilterCreated();
}

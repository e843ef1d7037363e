/*
 * Display contract for filter options: a presenter passes a filter list with two string-to-string
 * maps, or calls showEmpty.
 */
package competent.groove.feetport.ui.newTask.view;

import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;
import java.util.HashMap;

public interface FilterOptionsView extends MvpView {
    void showOptions(ArrayList<String> filterList,HashMap<String,String> optionMap,HashMap<String,String> valueMap);

    void showEmpty();
}

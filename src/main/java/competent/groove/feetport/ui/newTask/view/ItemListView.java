/*
 * Display contract through which a presenter hands over the saved filters to list.
 */
package competent.groove.feetport.ui.newTask.view;

import competent.groove.feetport.data.db.model.filter.SavedFilter;
import competent.groove.feetport.ui.base.MvpView;

import java.util.List;

public interface ItemListView extends MvpView {
    void showItems(List<SavedFilter> list);
}

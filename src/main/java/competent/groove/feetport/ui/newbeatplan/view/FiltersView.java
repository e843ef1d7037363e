/*
 * View contract that FiltersPresenter fills with parsed filters; an empty list arrives when the
 * server answers 204.
 */
package competent.groove.feetport.ui.newbeatplan.view;

import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.newbeatplan.model.FiltersDataModel;

import java.util.ArrayList;

public interface FiltersView extends MvpView {
  void showFilters(ArrayList<FiltersDataModel> filtersDataModels);
}

/*
 * Receives the presenter's sections. An empty list means no filters, either from a 204 reply or
 * from missing data.
 */
package competent.groove.feetport.ui.teamDirectory.filter.view;

import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.teamDirectory.filter.model.UserFilterSectionData;

import java.util.ArrayList;

public interface TeamDirectoryFilterView extends MvpView {
    void showFilters(ArrayList<UserFilterSectionData> filtersList);
}

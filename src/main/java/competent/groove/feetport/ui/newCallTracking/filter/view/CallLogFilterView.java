/*
 * The contract for the filter list screen, which receives the parsed filter sections; the list is
 * empty when there is nothing to show.
 */
package competent.groove.feetport.ui.newCallTracking.filter.view;

import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.teamDirectory.filter.model.UserFilterSectionData;

import java.util.ArrayList;

public interface CallLogFilterView extends MvpView {
    void showFilterSections(ArrayList<UserFilterSectionData> list);
}

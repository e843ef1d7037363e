/*
 * View contract for a list screen that receives filter names with option maps and can hide its
 * empty state.
 */
package competent.groove.feetport.ui.newbeatplan.view;

import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;
import java.util.HashMap;

public interface BeatPlanListView extends MvpView {
  void showFilterOptions(ArrayList<String> filters, HashMap<String, String> optionsMap, HashMap<String, String> selectedOptionsMap);
  void hideEmptyState();
}

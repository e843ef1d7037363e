/*
 * View contract whose only added call asks the screen to show its empty state.
 */
package competent.groove.feetport.ui.newbeatplan.view;

import competent.groove.feetport.ui.base.MvpView;

public interface BeatPlanView extends MvpView {
  void showEmptyState();
}

/*
 * Turns the company's planner-map setting into the loading view's progress state.
 * updatePlannerMode reads the stored Company and shows progress only when is_planner_map equals
 * "1", ignoring case. For example, "1" shows progress, while "0", any other text or null hides it.
 * It returns Unit.INSTANCE on every path.
 */
package competent.groove.feetport.ui.routeplan.today.presenter;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.routeplan.today.view.LoadingView;

import javax.inject.Inject;

import kotlin.Unit;

public final class TodayRoutePresenter extends BasePresenter<LoadingView> {
  @Inject
  public DataManager mDataManager;
  @Inject
  public PrefsDataManager prefsDataManager;

  @Inject
  public TodayRoutePresenter() {}

  public final DataManager getDataManager() {
    return this.mDataManager;
  }

  public final Unit updatePlannerMode() {
    try {
      Company company = getDataManager().getCompany();
      String is_planner_map = company.is_planner_map();
      if (is_planner_map != null) {
        if ("1".equalsIgnoreCase(is_planner_map)) {
          getMvpView().setProgressVisible(true);
        } else {
          getMvpView().setProgressVisible(false);
        }
      } else {
        getMvpView().setProgressVisible(false);
      }
    } catch (Exception error) {
      error.printStackTrace();
    }
    return Unit.INSTANCE;
  }
}

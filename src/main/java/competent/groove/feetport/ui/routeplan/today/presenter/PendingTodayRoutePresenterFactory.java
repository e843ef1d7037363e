/*
 * Builds PendingTodayRoutePresenter objects only through the static newInstance, which takes the
 * context, database manager, network service and preferences manager from the caller. get holds no
 * inputs of its own.
 */
package competent.groove.feetport.ui.routeplan.today.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

public final class PendingTodayRoutePresenterFactory implements dagger.internal.Factory<PendingTodayRoutePresenter> {
  public static PendingTodayRoutePresenter newInstance(Context context, DataManager dataManager, ApiService2 apiService2, PrefsDataManager prefsDataManager) {
    // The arguments reach the constructor unchanged and in the same order.
    return new PendingTodayRoutePresenter(context, dataManager, apiService2, prefsDataManager);
  }

  /** No providers are held here: the component calls newInstance with its own arguments. */
  @Override
  public PendingTodayRoutePresenter get() {
    throw new UnsupportedOperationException("ActivityComponentImpl builds PendingTodayRoutePresenter through PendingTodayRoutePresenterFactory.newInstance");
  }
}

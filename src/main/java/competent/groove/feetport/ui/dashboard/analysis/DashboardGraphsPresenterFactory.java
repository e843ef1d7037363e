/*
 * Provides a static newInstance that builds DashboardGraphsPresenter from arguments the caller
 * supplies. The Factory get() method holds no providers and always throws, so instances come only
 * from newInstance.
 */
package competent.groove.feetport.ui.dashboard.analysis;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class DashboardGraphsPresenterFactory implements Factory<DashboardGraphsPresenter> {
  /**
   * Only constructs the presenter; mApiHeaders is left unset here.
   */
  public static DashboardGraphsPresenter newInstance(Context context, DataManager mDataManager, ApiService2 mRestService,PrefsDataManager mPrefsDataManager) {
    return new DashboardGraphsPresenter(context, mDataManager, mRestService, mPrefsDataManager);
  }

  /** No providers are held here: the component calls newInstance with its own arguments. */
  @Override
  public DashboardGraphsPresenter get() {
    throw new UnsupportedOperationException("ActivityComponentImpl builds DashboardGraphsPresenter through DashboardGraphsPresenterFactory.newInstance");
  }
}

/*
 * Dagger factory whose static newInstance passes the data manager, API service, preferences
 * manager and context straight into the ClaimFormPresenter constructor; get() throws, so the
 * presenter can only be built through newInstance.
 */
package competent.groove.feetport.ui.claimManagment.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

public final class ClaimFormPresenterFactory implements dagger.internal.Factory<ClaimFormPresenter> {
  public static ClaimFormPresenter newInstance(DataManager claimFormDataManager,
      ApiService2 claimFormHandlers, PrefsDataManager prefDataManager, Context context) {
    // Nothing is cached, so each call returns a distinct presenter built from exactly the
    // arguments given.
    return new ClaimFormPresenter(claimFormDataManager, claimFormHandlers, prefDataManager, context);
  }

  /** No providers are held here: the component calls newInstance with its own arguments. */
  @Override
  public ClaimFormPresenter get() {
    throw new UnsupportedOperationException("ActivityComponentImpl builds ClaimFormPresenter through ClaimFormPresenterFactory.newInstance");
  }
}

/*
 * Dagger factory whose static newInstance builds a SentClaimPresenter from the given arguments;
 * get() always throws, so newInstance is the only way to build one here.
 */
package competent.groove.feetport.ui.claimManagment.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

public final class SentClaimPresenterFactory implements dagger.internal.Factory<SentClaimPresenter> {
  public static SentClaimPresenter newInstance(DataManager imageDownloadDataManager,
      PrefsDataManager sdfgdfgdprefDataManager, ApiService2 imageDownloadHandlers,
      Context context) {
    // Argument order is data manager, preferences, API service, context, which differs from
    // ClaimFormPresenterFactory where the API service comes second; each call creates a new
    // presenter.
    return new SentClaimPresenter(imageDownloadDataManager, sdfgdfgdprefDataManager, imageDownloadHandlers, context);
  }

  /** No providers are held here: the component calls newInstance with its own arguments. */
  @Override
  public SentClaimPresenter get() {
    throw new UnsupportedOperationException("ActivityComponentImpl builds SentClaimPresenter through SentClaimPresenterFactory.newInstance");
  }
}

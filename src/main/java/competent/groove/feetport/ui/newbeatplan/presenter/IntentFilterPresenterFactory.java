/*
 * Builds IntentFilterPresenter instances through a static newInstance that takes every dependency
 * from the caller; the Factory get method always throws.
 */
package competent.groove.feetport.ui.newbeatplan.presenter;

import android.app.Activity;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class IntentFilterPresenterFactory implements Factory<IntentFilterPresenter> {
  /**
   * The argument order is unlike the sibling factories: the Activity comes third, matching the
   * IntentFilterPresenter constructor, and each call makes a new presenter.
   */
  public static IntentFilterPresenter newInstance(DataManager dataManager,
      PrefsDataManager prefsDataManager, Activity context, ApiService2 restService) {
    return new IntentFilterPresenter(dataManager, prefsDataManager, context, restService);
  }

  /** No providers are held here: the component calls newInstance with its own arguments. */
  @Override
  public IntentFilterPresenter get() {
    throw new UnsupportedOperationException("ActivityComponentImpl builds IntentFilterPresenter through IntentFilterPresenterFactory.newInstance");
  }
}

/*
 * Builds FiltersPresenter instances through a static newInstance that takes every dependency from
 * the caller; the Factory get method cannot be used and always throws.
 */
package competent.groove.feetport.ui.newbeatplan.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class FiltersPresenterFactory implements Factory<FiltersPresenter> {
  /**
   * Each call constructs a new presenter, passing the four arguments in constructor order.
   */
  public static FiltersPresenter newInstance(Context context, DataManager dataManager,
      PrefsDataManager prefsDataManager, ApiService2 restService) {
    return new FiltersPresenter(context, dataManager, prefsDataManager, restService);
  }

  /** No providers are held here: the component calls newInstance with its own arguments. */
  @Override
  public FiltersPresenter get() {
    throw new UnsupportedOperationException("ActivityComponentImpl builds FiltersPresenter through FiltersPresenterFactory.newInstance");
  }
}

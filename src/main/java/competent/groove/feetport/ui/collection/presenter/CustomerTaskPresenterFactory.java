/*
 * Builds CustomerTaskPresenter instances for dependency injection through a static newInstance
 * taking a Context, DataManager, preferences manager and ApiService2, while the Factory
 * interface's get() is not usable.
 */
package competent.groove.feetport.ui.collection.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class CustomerTaskPresenterFactory implements Factory<CustomerTaskPresenter> {
  /**
   * A new presenter is created per call, and the arguments are forwarded unchanged in this order.
   */
  public static CustomerTaskPresenter newInstance(Context context, DataManager dataManager, PrefsDataManager mPrefsDataManager, ApiService2 mRestService) {
    return new CustomerTaskPresenter(context, dataManager, mPrefsDataManager, mRestService);
  }

  /** No providers are held here: the component calls newInstance with its own arguments. */
  @Override
  public CustomerTaskPresenter get() {
    // Always throws, so callers have to use newInstance.
    throw new UnsupportedOperationException("ActivityComponentImpl builds CustomerTaskPresenter through CustomerTaskPresenterFactory.newInstance");
  }
}

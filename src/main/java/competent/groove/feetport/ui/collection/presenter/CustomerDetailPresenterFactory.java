/*
 * Gives the dependency graph a static way to construct CustomerDetailPresenter from a DataManager,
 * a preferences manager, an Activity and ApiService2, while the Factory interface's get() is left
 * unusable.
 */
package competent.groove.feetport.ui.collection.presenter;

import android.app.Activity;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class CustomerDetailPresenterFactory implements Factory<CustomerDetailPresenter> {
  /**
   * Builds a new presenter on every call, passing the four arguments straight to the constructor
   * in the order received.
   */
  public static CustomerDetailPresenter newInstance(DataManager dataManager, PrefsDataManager mPrefsDataManager, Activity activity, ApiService2 restService) {
    return new CustomerDetailPresenter(dataManager, mPrefsDataManager, activity, restService);
  }

  /** No providers are held here: the component calls newInstance with its own arguments. */
  @Override
  public CustomerDetailPresenter get() {
    // Throws every time, so resolving this type through the Factory interface fails at runtime.
    throw new UnsupportedOperationException("ActivityComponentImpl builds CustomerDetailPresenter through CustomerDetailPresenterFactory.newInstance");
  }
}

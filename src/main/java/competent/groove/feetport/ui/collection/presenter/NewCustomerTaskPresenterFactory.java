/*
 * Gives the injection component a static way to build NewCustomerTaskPresenter from a DataManager,
 * a preferences manager, an Activity and ApiService2, while the Factory interface's get() is not
 * usable.
 */
package competent.groove.feetport.ui.collection.presenter;

import android.app.Activity;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class NewCustomerTaskPresenterFactory implements Factory<NewCustomerTaskPresenter> {
  /**
   * Every call returns a fresh presenter built from these four arguments, passed unchanged and in
   * order.
   */
  public static NewCustomerTaskPresenter newInstance(DataManager dataManager, PrefsDataManager mPrefsDataManager, Activity mActivity, ApiService2 mRestService) {
    return new NewCustomerTaskPresenter(dataManager, mPrefsDataManager, mActivity, mRestService);
  }

  /** No providers are held here: the component calls newInstance with its own arguments. */
  @Override
  public NewCustomerTaskPresenter get() {
    // Throws every time, so only newInstance produces this presenter.
    throw new UnsupportedOperationException("ActivityComponentImpl builds NewCustomerTaskPresenter through NewCustomerTaskPresenterFactory.newInstance");
  }
}

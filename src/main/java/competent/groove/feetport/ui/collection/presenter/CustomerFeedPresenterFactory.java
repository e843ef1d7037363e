/*
 * Constructs CustomerFeedPresenter for injection through a static newInstance taking a
 * DataManager, a preferences manager, an Activity and ApiService2, while the Factory interface's
 * get() is not usable.
 */
package competent.groove.feetport.ui.collection.presenter;

import android.app.Activity;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class CustomerFeedPresenterFactory implements Factory<CustomerFeedPresenter> {
  /**
   * Each call yields a fresh presenter; the arguments reach the constructor unchanged and in the
   * same order.
   */
  public static CustomerFeedPresenter newInstance(DataManager dataManager, PrefsDataManager mPrefsDataManager, Activity mActivity, ApiService2 restService) {
    return new CustomerFeedPresenter(dataManager, mPrefsDataManager, mActivity, restService);
  }

  /** No providers are held here: the component calls newInstance with its own arguments. */
  @Override
  public CustomerFeedPresenter get() {
    // Throws unconditionally, so only newInstance produces this presenter.
    throw new UnsupportedOperationException("ActivityComponentImpl builds CustomerFeedPresenter through CustomerFeedPresenterFactory.newInstance");
  }
}

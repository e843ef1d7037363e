/*
 * Creates CustomerSalesPresenter for the injection component through a static newInstance taking a
 * Context, DataManager, preferences manager and ApiService2, while the Factory interface's get()
 * cannot build one.
 */
package competent.groove.feetport.ui.collection.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class CustomerSalesPresenterFactory implements Factory<CustomerSalesPresenter> {
  /**
   * Returns a new presenter on each call, passing the four dependencies straight through in the
   * constructor's order.
   */
  public static CustomerSalesPresenter newInstance(Context context, DataManager dataManager, PrefsDataManager mPrefsDataManager, ApiService2 restService) {
    return new CustomerSalesPresenter(context, dataManager, mPrefsDataManager, restService);
  }

  /** No providers are held here: the component calls newInstance with its own arguments. */
  @Override
  public CustomerSalesPresenter get() {
    // Any lookup through get() ends in this exception.
    throw new UnsupportedOperationException("ActivityComponentImpl builds CustomerSalesPresenter through CustomerSalesPresenterFactory.newInstance");
  }
}

/*
 * Creates CustomerChatsPresenter instances for dependency injection through a static newInstance
 * that takes a Context, ApiService2 and DataManager, while the Factory interface's get() cannot
 * build one.
 */
package competent.groove.feetport.ui.collection.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class CustomerChatsPresenterFactory implements Factory<CustomerChatsPresenter> {
  /**
   * Returns a new presenter on each call, with the three arguments passed unchanged and in this
   * order to the constructor.
   */
  public static CustomerChatsPresenter newInstance(Context context, ApiService2 restService, DataManager dataManager) {
    return new CustomerChatsPresenter(context, restService, dataManager);
  }

  /** No providers are held here: the component calls newInstance with its own arguments. */
  @Override
  public CustomerChatsPresenter get() {
    throw new UnsupportedOperationException("ActivityComponentImpl builds CustomerChatsPresenter through CustomerChatsPresenterFactory.newInstance");
  }
}

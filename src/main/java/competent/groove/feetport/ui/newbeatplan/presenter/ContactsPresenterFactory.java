/*
 * Builds ContactsPresenter instances through a static newInstance that takes every dependency from
 * the caller; the Factory get method cannot be used and always throws.
 */
package competent.groove.feetport.ui.newbeatplan.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class ContactsPresenterFactory implements Factory<ContactsPresenter> {
  /**
   * Each call constructs a new presenter, passing the four arguments in constructor order.
   */
  public static ContactsPresenter newInstance(Context context, DataManager dataManager,
      PrefsDataManager prefsDataManager, ApiService2 restService2) {
    return new ContactsPresenter(context, dataManager, prefsDataManager, restService2);
  }

  /** No providers are held here: the component calls newInstance with its own arguments. */
  @Override
  public ContactsPresenter get() {
    throw new UnsupportedOperationException("ActivityComponentImpl builds ContactsPresenter through ContactsPresenterFactory.newInstance");
  }
}

/*
 * Supplies LinkedCollectionPresenter to the injection component through a static newInstance that
 * takes a Context, DataManager, preferences manager and ApiService2, while the Factory interface's
 * get() cannot produce an instance.
 */
package competent.groove.feetport.ui.collection.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class LinkedCollectionPresenterFactory implements Factory<LinkedCollectionPresenter> {
  /**
   * Forwards the four arguments unchanged and in order to the constructor, so each call yields a
   * separate presenter.
   */
  public static LinkedCollectionPresenter newInstance(Context context, DataManager dataManager, PrefsDataManager mPrefsDataManager, ApiService2 mRestService) {
    return new LinkedCollectionPresenter(context, dataManager, mPrefsDataManager, mRestService);
  }

  /** No providers are held here: the component calls newInstance with its own arguments. */
  @Override
  public LinkedCollectionPresenter get() {
    // Throws on every call, so this factory works only through newInstance.
    throw new UnsupportedOperationException("ActivityComponentImpl builds LinkedCollectionPresenter through LinkedCollectionPresenterFactory.newInstance");
  }
}

/*
 * Supplies SentQuizPresenter for injection through the static newInstance, which passes its four
 * arguments straight to the constructor. The get method is not used and throws.
 */
package competent.groove.feetport.ui.Quiz.controller;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

public final class SentQuizPresenterFactory implements dagger.internal.Factory<SentQuizPresenter> {

  /**
   * Holds no state, so each call builds a new presenter.
   */
  public static SentQuizPresenter newInstance(Context context, DataManager dataManager, PrefsDataManager prefsDataManager, ApiService2 apiService2) {
    return new SentQuizPresenter(context, dataManager, prefsDataManager, apiService2);
  }

  /** No providers are held here: the component calls newInstance with its own arguments. */
  @Override
  public SentQuizPresenter get() {
    throw new UnsupportedOperationException("ActivityComponentImpl builds SentQuizPresenter through SentQuizPresenterFactory.newInstance");
  }
}

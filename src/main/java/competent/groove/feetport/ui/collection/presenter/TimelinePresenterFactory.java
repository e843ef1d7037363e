/*
 * Builds TimelinePresenter for dependency injection through a static newInstance taking a Context,
 * DataManager, preferences manager and ApiService2, while the Factory interface's get() is left
 * unusable.
 */
package competent.groove.feetport.ui.collection.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class TimelinePresenterFactory implements Factory<TimelinePresenter> {
  /**
   * Returns a new presenter per call; its injected fields, such as mApiHeaders, are filled in
   * afterwards.
   */
  public static TimelinePresenter newInstance(Context context, DataManager mDataManager, PrefsDataManager mPrefsDataManager, ApiService2 mRestService) {
    return new TimelinePresenter(context, mDataManager, mPrefsDataManager, mRestService);
  }

  /** No providers are held here: the component calls newInstance with its own arguments. */
  @Override
  public TimelinePresenter get() {
    throw new UnsupportedOperationException("ActivityComponentImpl builds TimelinePresenter through TimelinePresenterFactory.newInstance");
  }
}

/*
 * Lets the dependency injection component build VideosPresenter through the static create method,
 * which passes its four arguments to the constructor and returns a new presenter on every call.
 */
package competent.groove.feetport.ui.manuals.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

public final class VideosPresenterFactory implements dagger.internal.Factory<VideosPresenter> {
  /**
   * No instance is cached, so two calls give two separate presenters.
   */
  public static VideosPresenter create(Context context, DataManager mDataManager,
      PrefsDataManager mPrefsDataManager, ApiService2 restService) {
    return new VideosPresenter(context, mDataManager, mPrefsDataManager, restService);
  }

  /** No providers are held here: the component calls create with its own arguments. */
  @Override
  public VideosPresenter get() {
    throw new UnsupportedOperationException("ActivityComponentImpl builds VideosPresenter through VideosPresenterFactory.create");
  }
}

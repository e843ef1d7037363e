/*
 * Lets the dependency injection component build GalleryPresenter through the static create method,
 * which passes its four arguments to the constructor and returns a new presenter on every call.
 */
package competent.groove.feetport.ui.manuals.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

public final class GalleryPresenterFactory implements dagger.internal.Factory<GalleryPresenter> {
  /**
   * No instance is cached, so two calls give two separate presenters.
   */
  public static GalleryPresenter create(Context context, DataManager mDataManager,
      PrefsDataManager mPrefsDataManager, ApiService2 restService) {
    return new GalleryPresenter(context, mDataManager, mPrefsDataManager, restService);
  }

  /** No providers are held here: the component calls create with its own arguments. */
  @Override
  public GalleryPresenter get() {
    throw new UnsupportedOperationException("ActivityComponentImpl builds GalleryPresenter through GalleryPresenterFactory.create");
  }
}

/*
 * Builds an AreaMappingDialogPresenter from a Context, DataManager, PrefsDataManager and
 * ApiService2 through the static get. The no-argument get that dagger.internal.Factory requires
 * cannot be used: it throws UnsupportedOperationException, so callers must supply all four
 * dependencies themselves.
 */
package competent.groove.feetport.ui.calender.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

public final class AreaMappingDialogPresenterFactory implements dagger.internal.Factory<AreaMappingDialogPresenter> {
  public static AreaMappingDialogPresenter get(Context context, DataManager manager, PrefsDataManager prefsManager,
          ApiService2 restService) {
    return new AreaMappingDialogPresenter(context, manager, prefsManager, restService);
  }

  /** No providers are held here: the component calls get with its own arguments. */
  @Override
  public AreaMappingDialogPresenter get() {
    throw new UnsupportedOperationException("ActivityComponentImpl builds AreaMappingDialogPresenter through AreaMappingDialogPresenterFactory.get");
  }
}

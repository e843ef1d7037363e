package competent.groove.feetport.ui.newbeatplan.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class NewFiltersPresenterFactory implements Factory<NewFiltersPresenter> {
  /**
   * Builds the presenter straight from its constructor. The argument order must match the
   * constructor's parameter order.
   */
  public static NewFiltersPresenter newInstance(Context context, DataManager dataManager,
      PrefsDataManager prefsDataManager, ApiService2 restService) {
    return new NewFiltersPresenter(context, dataManager, prefsDataManager, restService);
  }

  /** No providers are held here: the component calls newInstance with its own arguments. */
  @Override
  public NewFiltersPresenter get() {
    throw new UnsupportedOperationException("ActivityComponentImpl builds NewFiltersPresenter through NewFiltersPresenterFactory.newInstance");
  }
}

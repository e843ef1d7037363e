package competent.groove.feetport.ui.Quiz.newlearningmodule.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

/**
 * Creates a LevelsPresenter straight from its constructor and holds no state of its own.
 */
public final class LevelsPresenterFactory implements dagger.internal.Factory<LevelsPresenter> {

  /** Proxies {@link LevelsPresenter#LevelsPresenter(Context, DataManager, ApiService2)}. */
  public static LevelsPresenter newInstance(
      Context context, DataManager dataManager, ApiService2 restService) {
    return new LevelsPresenter(context, dataManager, restService);
  }

  /** No providers are held here: the component calls newInstance with its own arguments. */
  @Override
  public LevelsPresenter get() {
    throw new UnsupportedOperationException("ActivityComponentImpl builds LevelsPresenter through LevelsPresenterFactory.newInstance");
  }
}

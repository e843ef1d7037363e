package competent.groove.feetport.ui.Quiz.newlearningmodule.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

/**
 * Creates a TopicsPresenter straight from its constructor and holds no state of its own.
 */
public final class TopicsPresenterFactory implements dagger.internal.Factory<TopicsPresenter> {

  /** Proxies {@link TopicsPresenter#TopicsPresenter(Context, DataManager, ApiService2)}. */
  public static TopicsPresenter newInstance(
      Context context, DataManager dataManager, ApiService2 restService) {
    return new TopicsPresenter(context, dataManager, restService);
  }

  /** No providers are held here: the component calls newInstance with its own arguments. */
  @Override
  public TopicsPresenter get() {
    throw new UnsupportedOperationException("ActivityComponentImpl builds TopicsPresenter through TopicsPresenterFactory.newInstance");
  }
}

package competent.groove.feetport.ui.calender.presenter;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

/**
 * Creates a PastPresenter from the manager and service, in constructor order.
 */
public final class PastPresenterFactory implements dagger.internal.Factory<PastPresenter> {
  public static PastPresenter get(DataManager manager, ApiService2 restService) {
    return new PastPresenter(manager, restService);
  }

  /** No providers are held here: the component calls get with its own arguments. */
  @Override
  public PastPresenter get() {
    throw new UnsupportedOperationException("ActivityComponentImpl builds PastPresenter through PastPresenterFactory.get");
  }
}

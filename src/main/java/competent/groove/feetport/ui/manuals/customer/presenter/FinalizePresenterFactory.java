/*
 * Builds FinalizePresenter for the dependency graph only through the static create method; get
 * cannot supply one and always throws.
 */
package competent.groove.feetport.ui.manuals.customer.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

public final class FinalizePresenterFactory
  implements dagger.internal.Factory<FinalizePresenter> {
  
  /**
   * Calls the constructor directly, so apiHeaders stays unset and getApiHeaders throws until the
   * caller injects it.
   */
  public static final FinalizePresenter create(Context context, DataManager dataManager, ApiService2 restService) {
    return new FinalizePresenter(context, dataManager, restService);
  }

  /** No providers are held here: the component calls create with its own arguments. */
  @Override
  public FinalizePresenter get() {
    throw new UnsupportedOperationException("ActivityComponentImpl builds FinalizePresenter through FinalizePresenterFactory.create");
  }
}

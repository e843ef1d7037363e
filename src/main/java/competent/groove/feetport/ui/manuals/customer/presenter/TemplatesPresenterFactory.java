package competent.groove.feetport.ui.manuals.customer.presenter;

import android.content.Context;

import competent.groove.feetport.network.ApiService2;

/**
 * Constructor-only creation; mApiHeaders still needs field injection before fetchTemplates runs.
 */
public final class TemplatesPresenterFactory
  implements dagger.internal.Factory<TemplatesPresenter> {
  
  public static final TemplatesPresenter create(Context context, ApiService2 restService) {
    return new TemplatesPresenter(context, restService);
  }

  /** No providers are held here: the component calls create with its own arguments. */
  @Override
  public TemplatesPresenter get() {
    throw new UnsupportedOperationException("ActivityComponentImpl builds TemplatesPresenter through TemplatesPresenterFactory.create");
  }
}

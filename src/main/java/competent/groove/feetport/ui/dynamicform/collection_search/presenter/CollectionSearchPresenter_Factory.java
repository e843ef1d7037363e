/*
 * Builds a CollectionSearchPresenter from three providers. The REST service and the data manager
 * go to the constructor. The API headers are set on the new object afterwards through the members
 * injector, so getApiHeaders returns them only once get() has returned. Each get() asks every
 * provider again and returns a new presenter.
 */
package competent.groove.feetport.ui.dynamicform.collection_search.presenter;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionSearchPresenter_Factory implements Factory<CollectionSearchPresenter> {
  private final Provider<ApiService2> restServiceProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<ApiHeaders> apiHeadersProvider;

  public CollectionSearchPresenter_Factory(Provider<ApiService2> restServiceProvider, Provider<DataManager> dataManagerProvider, Provider<ApiHeaders> apiHeadersProvider) {

    this.restServiceProvider = restServiceProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.apiHeadersProvider = apiHeadersProvider;
  }

  @Override
  public CollectionSearchPresenter get() {
    CollectionSearchPresenter result = new CollectionSearchPresenter(restServiceProvider.get(), dataManagerProvider.get());
    CollectionSearchPresenter_MembersInjector.injectMApiHeaders(result, apiHeadersProvider.get());
    return result;
  }

  /**
   * Static way to build the factory from the same three providers.
   */
  public static CollectionSearchPresenter_Factory create(Provider<ApiService2> restServiceProvider, Provider<DataManager> dataManagerProvider, Provider<ApiHeaders> apiHeadersProvider) {

    return new CollectionSearchPresenter_Factory(restServiceProvider, dataManagerProvider, apiHeadersProvider);
  }
}

/*
 * Builds FormsNewPresenter instances from four providers: the data manager and API service go to
 * the constructor, and task settings and API headers are set afterwards through the members
 * injector. Each get() call reads every provider once and returns a new presenter, with nothing
 * cached. create builds the factory, and newInstance constructs a presenter through the
 * constructor alone, so code that uses newInstance directly must inject dataSettings and
 * mApiHeaders itself before requestTaskData or fetchTaskData run.
 */
package competent.groove.feetport.ui.dashboard.formListNew;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormsNewPresenter_Factory implements Factory<FormsNewPresenter> {
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<ApiService2> apiServiceProvider;
  private final Provider<TaskData> dataSettingsProvider;
  private final Provider<ApiHeaders> apiHeadersProvider;

  public FormsNewPresenter_Factory(Provider<DataManager> dataManagerProvider, Provider<ApiService2> apiServiceProvider, Provider<TaskData> dataSettingsProvider, Provider<ApiHeaders> apiHeadersProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.dataSettingsProvider = dataSettingsProvider;
    this.apiHeadersProvider = apiHeadersProvider;
  }

  public static FormsNewPresenter_Factory create(Provider<DataManager> dataManagerProvider, Provider<ApiService2> apiServiceProvider, Provider<TaskData> dataSettingsProvider, Provider<ApiHeaders> apiHeadersProvider) {
    return new FormsNewPresenter_Factory(dataManagerProvider, apiServiceProvider, dataSettingsProvider, apiHeadersProvider);
  }

  /** Builds through newInstance, then sets the injected fields as the component does. */
  @Override
  public FormsNewPresenter get() {
    FormsNewPresenter instance = newInstance(dataManagerProvider.get(), apiServiceProvider.get());
    FormsNewPresenter_MembersInjector.injectDataSettings(instance, dataSettingsProvider.get());
    FormsNewPresenter_MembersInjector.injectMApiHeaders(instance, apiHeadersProvider.get());
    return instance;
  }

  public static FormsNewPresenter newInstance(DataManager dataManager, ApiService2 apiService) {
    return new FormsNewPresenter(dataManager, apiService);
  }
}

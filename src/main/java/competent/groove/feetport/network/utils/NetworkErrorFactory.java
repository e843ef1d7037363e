/*
 * Dagger factory that builds NetworkError from six providers. get constructs it through
 * newInstance with the DataManager, PrefsDataManager and ApiService2. It then fills the
 * ApiHeaders, CustomAlerts and Logout fields through NetworkError_MembersInjector. Each call to
 * get asks every provider again, so sharing of those objects depends on the provider bindings. The
 * constructor and create take the providers in the same order and produce the same factory.
 */
package competent.groove.feetport.network.utils;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.utils.Logout;
import competent.groove.feetport.utils.dialogs.CustomAlerts;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkErrorFactory implements Factory<NetworkError> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PrefsDataManager> prefsDataManagerProvider;

  private final Provider<ApiService2> restServiceProvider;

  /**
   * This provider and the two after it feed field injection in get, not the NetworkError
   * constructor.
   */
  private final Provider<ApiHeaders> apiHeadersProvider;

  private final Provider<CustomAlerts> customAlertsProvider;

  private final Provider<Logout> logoutProvider;

  public NetworkErrorFactory(Provider<DataManager> dataManagerProvider,
      Provider<PrefsDataManager> prefsDataManagerProvider,
      Provider<ApiService2> restServiceProvider, Provider<ApiHeaders> apiHeadersProvider,
      Provider<CustomAlerts> customAlertsProvider,
      Provider<Logout> logoutProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.prefsDataManagerProvider = prefsDataManagerProvider;
    this.restServiceProvider = restServiceProvider;
    this.apiHeadersProvider = apiHeadersProvider;
    this.customAlertsProvider = customAlertsProvider;
    this.logoutProvider = logoutProvider;
  }

  @Override
  public NetworkError get() {
    // Constructor injection comes first because the three member injections below need the
    // instance it returns.
    NetworkError instance = newInstance(dataManagerProvider.get(), prefsDataManagerProvider.get(), restServiceProvider.get());
    NetworkError_MembersInjector.injectMApiHeaders(instance, apiHeadersProvider.get());
    NetworkError_MembersInjector.injectCustomAlerts(instance, customAlertsProvider.get());
    NetworkError_MembersInjector.injectLogout(instance, logoutProvider.get());
    return instance;
  }

  public static NetworkErrorFactory create(Provider<DataManager> dataManagerProvider,
      Provider<PrefsDataManager> prefsDataManagerProvider,
      Provider<ApiService2> restServiceProvider, Provider<ApiHeaders> apiHeadersProvider,
      Provider<CustomAlerts> customAlertsProvider,
      Provider<Logout> logoutProvider) {
    return new NetworkErrorFactory(dataManagerProvider, prefsDataManagerProvider, restServiceProvider, apiHeadersProvider, customAlertsProvider, logoutProvider);
  }

  /**
   * Builds NetworkError with constructor arguments only. Its ApiHeaders, CustomAlerts and Logout
   * fields stay unset unless injected as get does.
   */
  public static NetworkError newInstance(DataManager mDataManager,
      PrefsDataManager mPrefsManager, ApiService2 restService) {
    return new NetworkError(mDataManager, mPrefsManager, restService);
  }
}

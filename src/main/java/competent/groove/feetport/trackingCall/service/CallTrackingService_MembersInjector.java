/*
 * Fills the four dependency fields of a CallTrackingService from Dagger providers. The create
 * factory wraps the providers in an injector. Its injectMembers then asks each provider for a
 * value and passes it to the matching static setter, which writes the field directly. The setters
 * run in a fixed order: rest service, data manager, config presenter, api headers. The static
 * setters can also be called on their own with a value already in hand.
 */
package competent.groove.feetport.trackingCall.service;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallTrackingService_MembersInjector implements MembersInjector<CallTrackingService> {
  /**
   * Providers are held rather than values, so each injectMembers call asks for the dependency
   * again; whether that yields a new or a shared instance depends on the provider's scope.
   */
  private final Provider<ApiService2> mRestServiceProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<ModulesConfigPresenter> configPresenterProvider;

  private final Provider<ApiHeaders> apiHeadersProvider;

  public CallTrackingService_MembersInjector(
      Provider<ApiService2> mRestServiceProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<ModulesConfigPresenter> configPresenterProvider,
      Provider<ApiHeaders> apiHeadersProvider) {
    this.mRestServiceProvider = mRestServiceProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.configPresenterProvider = configPresenterProvider;
    this.apiHeadersProvider = apiHeadersProvider;
  }

  /**
   * Does the same as the constructor; it exists so callers can get the injector through the
   * MembersInjector interface.
   */
  public static MembersInjector<CallTrackingService> create(
      Provider<ApiService2> mRestServiceProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<ModulesConfigPresenter> configPresenterProvider,
      Provider<ApiHeaders> apiHeadersProvider) {
    return new CallTrackingService_MembersInjector(mRestServiceProvider, mDataManagerProvider, configPresenterProvider, apiHeadersProvider);
  }

  @Override
  public void injectMembers(CallTrackingService instance) {
    // Each provider's get is called exactly once per injection, before the value is written.
    injectMRestService(instance, mRestServiceProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    injectConfigPresenter(instance, configPresenterProvider.get());
    injectApiHeaders(instance, apiHeadersProvider.get());
  }

  /**
   * Writes the field with no checks, so the field must be visible from this package, and a null
   * value is stored as is.
   */
  public static void injectMRestService(CallTrackingService instance,
      ApiService2 mRestService) {
    instance.mRestService = mRestService;
  }

  public static void injectMDataManager(CallTrackingService instance,
      DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectConfigPresenter(CallTrackingService instance,
      ModulesConfigPresenter configPresenter) {
    instance.configPresenter = configPresenter;
  }

  public static void injectApiHeaders(CallTrackingService instance, ApiHeaders apiHeaders) {
    instance.apiHeaders = apiHeaders;
  }
}

/*
 * Fills the eight injected fields of SyncDataService from Dagger providers, among them the
 * AwsRequestApi uploader. injectMembers calls get() on each provider and hands each result to a
 * static setter. The setters are public, so one field can also be set on its own. They write the
 * fields directly, and SyncDataService is used here without an import, so it lives in this package
 * and must keep those fields visible to the package.
 */
package competent.groove.feetport.network.awsrequest;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.NetworkError;
import competent.groove.feetport.stickyNotification.StickyNotification;
import competent.groove.feetport.utils.PiwikTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncDataService_MembersInjector implements MembersInjector<SyncDataService> {
  /**
   * One provider for each field, kept unchanged for the injector's whole life.
   */
  private final Provider<AwsRequestApi> awsRequestApiProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<PrefsDataManager> mPrefsDataManagerProvider;

  private final Provider<ApiHeaders> mApiHeadersProvider;

  private final Provider<ApiService2> mRestServiceProvider;

  private final Provider<PiwikTracker> piwikTrackerProvider;

  private final Provider<StickyNotification> notificationProvider;

  private final Provider<NetworkError> networkErrorProvider;

  public SyncDataService_MembersInjector(Provider<AwsRequestApi> awsRequestApiProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<PrefsDataManager> mPrefsDataManagerProvider,
      Provider<ApiHeaders> mApiHeadersProvider, Provider<ApiService2> mRestServiceProvider,
      Provider<PiwikTracker> piwikTrackerProvider,
      Provider<StickyNotification> notificationProvider,
      Provider<NetworkError> networkErrorProvider) {
    this.awsRequestApiProvider = awsRequestApiProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPrefsDataManagerProvider = mPrefsDataManagerProvider;
    this.mApiHeadersProvider = mApiHeadersProvider;
    this.mRestServiceProvider = mRestServiceProvider;
    this.piwikTrackerProvider = piwikTrackerProvider;
    this.notificationProvider = notificationProvider;
    this.networkErrorProvider = networkErrorProvider;
  }

  /**
   * Only wraps the providers; no value is fetched until injectMembers runs.
   */
  public static MembersInjector<SyncDataService> create(
      Provider<AwsRequestApi> awsRequestApiProvider, Provider<DataManager> mDataManagerProvider,
      Provider<PrefsDataManager> mPrefsDataManagerProvider,
      Provider<ApiHeaders> mApiHeadersProvider, Provider<ApiService2> mRestServiceProvider,
      Provider<PiwikTracker> piwikTrackerProvider,
      Provider<StickyNotification> notificationProvider,
      Provider<NetworkError> networkErrorProvider) {
    return new SyncDataService_MembersInjector(awsRequestApiProvider, mDataManagerProvider,
        mPrefsDataManagerProvider, mApiHeadersProvider, mRestServiceProvider, piwikTrackerProvider, notificationProvider, networkErrorProvider);
  }

  @Override
  public void injectMembers(SyncDataService instance) {
    injectAwsRequestApi(instance, awsRequestApiProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMPrefsDataManager(instance, mPrefsDataManagerProvider.get());
    injectMApiHeaders(instance, mApiHeadersProvider.get());
    injectMRestService(instance, mRestServiceProvider.get());
    injectPiwikTracker(instance, piwikTrackerProvider.get());
    injectNotification(instance, notificationProvider.get());
    injectNetworkError(instance, networkErrorProvider.get());
  }

  /**
   * Plain assignment with no null check; whatever is passed is stored as it is, and the same holds
   * for every setter below.
   */
  public static void injectAwsRequestApi(SyncDataService instance, AwsRequestApi awsRequestApi) {
    instance.awsRequestApi = awsRequestApi;
  }

  public static void injectMDataManager(SyncDataService instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMPrefsDataManager(SyncDataService instance,
      PrefsDataManager mPrefsDataManager) {
    instance.mPrefsDataManager = mPrefsDataManager;
  }

  public static void injectMApiHeaders(SyncDataService instance, ApiHeaders mApiHeaders) {
    instance.mApiHeaders = mApiHeaders;
  }

  public static void injectMRestService(SyncDataService instance,
      ApiService2 mRestService) {
    instance.mRestService = mRestService;
  }

  public static void injectPiwikTracker(SyncDataService instance,
                                        PiwikTracker piwikTracker) {
    instance.piwikTracker = piwikTracker;
  }

  public static void injectNotification(SyncDataService instance,
                                        StickyNotification notification) {
    instance.notification = notification;
  }

  public static void injectNetworkError(SyncDataService instance,
                                        NetworkError networkError) {
    // Last field set by injectMembers; once it returns, all eight fields hold provider values.
    instance.networkError = networkError;
  }
}

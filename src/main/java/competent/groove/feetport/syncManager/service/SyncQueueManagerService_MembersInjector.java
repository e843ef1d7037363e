package competent.groove.feetport.syncManager.service;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.smartlocation.api.TrackingApi;
import competent.groove.feetport.stickyNotification.AcknowledgementApi;
import competent.groove.feetport.stickyNotification.StickyNotification;
import competent.groove.feetport.syncManager.api.SyncQueueApi;
import competent.groove.feetport.syncManager.api.SyncQuizData;
import competent.groove.feetport.utils.Logout;

/** Sets SyncQueueManagerService's injected fields for DaggerServiceComponent. */
public final class SyncQueueManagerService_MembersInjector {
  private SyncQueueManagerService_MembersInjector() {
  }

  public static void injectSyncQueueApi(SyncQueueManagerService instance, SyncQueueApi syncQueueApi) {
    instance.syncQueueApi = syncQueueApi;
  }

  public static void injectApiHeaders(SyncQueueManagerService instance, ApiHeaders apiHeaders) {
    instance.apiHeaders = apiHeaders;
  }

  public static void injectMRestService(SyncQueueManagerService instance, ApiService2 mRestService) {
    instance.mRestService = mRestService;
  }

  public static void injectMDataManager(SyncQueueManagerService instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMPrefsDataManager(SyncQueueManagerService instance,
      PrefsDataManager mPrefsDataManager) {
    instance.mPrefsDataManager = mPrefsDataManager;
  }

  public static void injectNotification(SyncQueueManagerService instance,
      StickyNotification notification) {
    instance.notification = notification;
  }

  public static void injectAcknowledgementApi(SyncQueueManagerService instance,
      AcknowledgementApi acknowledgementApi) {
    instance.acknowledgementApi = acknowledgementApi;
  }

  public static void injectTrackingApi(SyncQueueManagerService instance, TrackingApi trackingApi) {
    instance.trackingApi = trackingApi;
  }

  public static void injectLogout(SyncQueueManagerService instance, Logout logout) {
    instance.logout = logout;
  }

  public static void injectSyncQuizData(SyncQueueManagerService instance, SyncQuizData syncQuizData) {
    instance.syncQuizData = syncQuizData;
  }
}

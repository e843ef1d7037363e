package competent.groove.feetport.syncManager.api;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.ApiSyncing;
import competent.groove.feetport.network.awsrequest.AwsRequestApi;
import competent.groove.feetport.network.azureRequest.AzureRequestApi;
import competent.groove.feetport.network.minio.MinioFileUploading;
import competent.groove.feetport.network.utils.NetworkError;
import competent.groove.feetport.stickyNotification.StickyNotification;
import competent.groove.feetport.syncManager.SyncProgressNotification;
import competent.groove.feetport.utils.Logout;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a SyncQueueApi on every get() and sets its injected helpers; the component wraps it so
 * that one instance is shared.
 */
public final class SyncQueueApiFactory implements Factory<SyncQueueApi> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<PrefsDataManager> prefsDataManagerProvider;
    private final Provider<ApiService2> restServiceProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Logout> logoutProvider;
    private final Provider<ApiHeaders> apiHeadersProvider;
    private final Provider<ApiSyncing> apiSyncingProvider;
    private final Provider<AwsRequestApi> awsRequestApiProvider;
    private final Provider<AzureRequestApi> azureRequestApiProvider;
    private final Provider<StickyNotification> stickyNotificationProvider;
    private final Provider<NetworkError> networkErrorProvider;
    private final Provider<MinioFileUploading> minioFileUploadingProvider;
    private final Provider<SyncProgressNotification> syncProgressNotificationProvider;

    public SyncQueueApiFactory(Provider<DataManager> dataManagerProvider, Provider<PrefsDataManager> prefsDataManagerProvider, Provider<ApiService2> restServiceProvider, Provider<Context> contextProvider, Provider<Logout> logoutProvider, Provider<ApiHeaders> apiHeadersProvider, Provider<ApiSyncing> apiSyncingProvider, Provider<AwsRequestApi> awsRequestApiProvider, Provider<AzureRequestApi> azureRequestApiProvider, Provider<StickyNotification> stickyNotificationProvider, Provider<NetworkError> networkErrorProvider, Provider<MinioFileUploading> minioFileUploadingProvider, Provider<SyncProgressNotification> syncProgressNotificationProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.prefsDataManagerProvider = prefsDataManagerProvider;
        this.restServiceProvider = restServiceProvider;
        this.contextProvider = contextProvider;
        this.logoutProvider = logoutProvider;
        this.apiHeadersProvider = apiHeadersProvider;
        this.apiSyncingProvider = apiSyncingProvider;
        this.awsRequestApiProvider = awsRequestApiProvider;
        this.azureRequestApiProvider = azureRequestApiProvider;
        this.stickyNotificationProvider = stickyNotificationProvider;
        this.networkErrorProvider = networkErrorProvider;
        this.minioFileUploadingProvider = minioFileUploadingProvider;
        this.syncProgressNotificationProvider = syncProgressNotificationProvider;
    }

    public static SyncQueueApiFactory create(Provider<DataManager> dataManagerProvider, Provider<PrefsDataManager> prefsDataManagerProvider, Provider<ApiService2> restServiceProvider, Provider<Context> contextProvider, Provider<Logout> logoutProvider, Provider<ApiHeaders> apiHeadersProvider, Provider<ApiSyncing> apiSyncingProvider, Provider<AwsRequestApi> awsRequestApiProvider, Provider<AzureRequestApi> azureRequestApiProvider, Provider<StickyNotification> stickyNotificationProvider, Provider<NetworkError> networkErrorProvider, Provider<MinioFileUploading> minioFileUploadingProvider, Provider<SyncProgressNotification> syncProgressNotificationProvider) {
        return new SyncQueueApiFactory(dataManagerProvider, prefsDataManagerProvider, restServiceProvider, contextProvider, logoutProvider, apiHeadersProvider, apiSyncingProvider, awsRequestApiProvider, azureRequestApiProvider, stickyNotificationProvider, networkErrorProvider, minioFileUploadingProvider, syncProgressNotificationProvider);
    }

    @Override
    public SyncQueueApi get() {
        SyncQueueApi instance = new SyncQueueApi(dataManagerProvider.get(), prefsDataManagerProvider.get(), restServiceProvider.get(), contextProvider.get());
        instance.mApiHeaders = apiHeadersProvider.get();
        instance.logout = logoutProvider.get();
        instance.networkError = networkErrorProvider.get();
        instance.apiSyncing = apiSyncingProvider.get();
        instance.minioFileUploading = minioFileUploadingProvider.get();
        instance.notification = stickyNotificationProvider.get();
        instance.syncProgressNotification = syncProgressNotificationProvider.get();
        instance.awsRequestApi = awsRequestApiProvider.get();
        instance.azureRequestApi = azureRequestApiProvider.get();
        return instance;
    }
}

package competent.groove.feetport.ui.dynamicform.activity.presenter;

import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.awsrequest.AwsRequestApi;
import competent.groove.feetport.network.azureRequest.AzureRequestApi;
import competent.groove.feetport.network.minio.MinioFileUploading;
import competent.groove.feetport.network.utils.NetworkError;
import competent.groove.feetport.stickyNotification.StickyNotification;
import competent.groove.feetport.syncManager.SyncProgressNotification;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;

/**
 * Sets ActivityPresenter's injected fields for the component code.
 */
public final class ActivityPresenter_MembersInjector {
    public static void injectApiHeaders(ActivityPresenter instance, ApiHeaders apiHeaders) {
        instance.apiHeaders = apiHeaders;
    }

    public static void injectAwsRequestApi(ActivityPresenter instance, AwsRequestApi awsRequestApi) {
        instance.awsRequestApi = awsRequestApi;
    }

    public static void injectAzureRequestApi(ActivityPresenter instance, AzureRequestApi azureRequestApi) {
        instance.azureRequestApi = azureRequestApi;
    }

    public static void injectFormData(ActivityPresenter instance, FormData formData) {
        instance.formData = formData;
    }

    public static void injectMApiHeaders(ActivityPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }

    public static void injectMinioFileUploading(ActivityPresenter instance, MinioFileUploading minioFileUploading) {
        instance.minioFileUploading = minioFileUploading;
    }

    public static void injectNetworkError(ActivityPresenter instance, NetworkError networkError) {
        instance.networkError = networkError;
    }

    public static void injectNotification(ActivityPresenter instance, StickyNotification notification) {
        instance.notification = notification;
    }

    public static void injectRolesPermissions(ActivityPresenter instance, RolesPermissions rolesPermissions) {
        instance.rolesPermissions = rolesPermissions;
    }

    public static void injectSyncProgressNotification(ActivityPresenter instance, SyncProgressNotification syncProgressNotification) {
        instance.syncProgressNotification = syncProgressNotification;
    }

    public static void injectTaskData(ActivityPresenter instance, TaskData taskData) {
        instance.taskData = taskData;
    }
}

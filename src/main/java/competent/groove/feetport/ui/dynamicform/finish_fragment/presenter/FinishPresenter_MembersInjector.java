package competent.groove.feetport.ui.dynamicform.finish_fragment.presenter;

import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.awsrequest.AwsRequestApi;
import competent.groove.feetport.network.azureRequest.AzureRequestApi;
import competent.groove.feetport.network.minio.MinioFileUploading;
import competent.groove.feetport.network.uploadprofilepic.UploadProfilePic;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;

/**
 * Sets FinishPresenter's injected fields for the component code.
 */
public final class FinishPresenter_MembersInjector {
    public static void injectAwsRequestApi(FinishPresenter instance, AwsRequestApi awsRequestApi) {
        instance.awsRequestApi = awsRequestApi;
    }

    public static void injectAzureRequestApi(FinishPresenter instance, AzureRequestApi azureRequestApi) {
        instance.azureRequestApi = azureRequestApi;
    }

    public static void injectFormData(FinishPresenter instance, FormData formData) {
        instance.formData = formData;
    }

    public static void injectMApiHeaders(FinishPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }

    public static void injectMinioFileUploading(FinishPresenter instance, MinioFileUploading minioFileUploading) {
        instance.minioFileUploading = minioFileUploading;
    }

    public static void injectRolesPermissions(FinishPresenter instance, RolesPermissions rolesPermissions) {
        instance.rolesPermissions = rolesPermissions;
    }

    public static void injectUploadProfilePic(FinishPresenter instance, UploadProfilePic uploadProfilePic) {
        instance.uploadProfilePic = uploadProfilePic;
    }
}

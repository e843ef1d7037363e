package competent.groove.feetport.ui.geoattendance.selfie;

import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.awsrequest.AwsRequestApi;
import competent.groove.feetport.network.azureRequest.AzureRequestApi;
import competent.groove.feetport.network.minio.MinioFileUploading;
import competent.groove.feetport.network.uploadprofilepic.UploadProfilePic;

/**
 * Sets SelfiePresenter's injected fields for the component code.
 */
public final class SelfiePresenter_MembersInjector {
    public static void injectAwsRequestApi(SelfiePresenter instance, AwsRequestApi awsRequestApi) {
        instance.awsRequestApi = awsRequestApi;
    }

    public static void injectAzureRequestApi(SelfiePresenter instance, AzureRequestApi azureRequestApi) {
        instance.azureRequestApi = azureRequestApi;
    }

    public static void injectMApiHeaders(SelfiePresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }

    public static void injectMinioFileUploading(SelfiePresenter instance, MinioFileUploading minioFileUploading) {
        instance.minioFileUploading = minioFileUploading;
    }

    public static void injectUploadProfilePic(SelfiePresenter instance, UploadProfilePic uploadProfilePic) {
        instance.uploadProfilePic = uploadProfilePic;
    }
}

package competent.groove.feetport.ui.comments.presenter;

import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.awsrequest.AwsRequestApi;
import competent.groove.feetport.network.azureRequest.AzureRequestApi;
import competent.groove.feetport.network.minio.MinioFileUploading;

/**
 * Sets CommentsPresenter's injected fields for the component code.
 */
public final class CommentsPresenter_MembersInjector {
    public static void injectAwsRequestApi(CommentsPresenter instance, AwsRequestApi awsRequestApi) {
        instance.awsRequestApi = awsRequestApi;
    }

    public static void injectAzureRequestApi(CommentsPresenter instance, AzureRequestApi azureRequestApi) {
        instance.azureRequestApi = azureRequestApi;
    }

    public static void injectMApiHeaders(CommentsPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }

    public static void injectMinioFileUploading(CommentsPresenter instance, MinioFileUploading minioFileUploading) {
        instance.minioFileUploading = minioFileUploading;
    }
}

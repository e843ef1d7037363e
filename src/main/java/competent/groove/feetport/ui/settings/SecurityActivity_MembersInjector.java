package competent.groove.feetport.ui.settings;

import competent.groove.feetport.network.awsrequest.AwsRequestApi;
import competent.groove.feetport.network.azureRequest.AzureRequestApi;
import competent.groove.feetport.network.minio.MinioFileUploading;
import competent.groove.feetport.ui.settings.presenter.ApiRecoverDatabase;
import competent.groove.feetport.ui.settings.presenter.SecurityPresenter;

/**
 * Sets SecurityActivity's injected fields for the component code.
 */
public final class SecurityActivity_MembersInjector {
    public static void injectApiRecoverDatabase(SecurityActivity instance, ApiRecoverDatabase apiRecoverDatabase) {
        instance.apiRecoverDatabase = apiRecoverDatabase;
    }

    public static void injectAwsRequestApi(SecurityActivity instance, AwsRequestApi awsRequestApi) {
        instance.awsRequestApi = awsRequestApi;
    }

    public static void injectAzureRequestApi(SecurityActivity instance, AzureRequestApi azureRequestApi) {
        instance.azureRequestApi = azureRequestApi;
    }

    public static void injectMPresenter(SecurityActivity instance, SecurityPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectMinioFileUploading(SecurityActivity instance, MinioFileUploading minioFileUploading) {
        instance.minioFileUploading = minioFileUploading;
    }
}

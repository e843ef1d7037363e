package competent.groove.feetport.ui.dashboard;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.awsrequest.AwsRequestApi;
import competent.groove.feetport.network.azureRequest.AzureRequestApi;
import competent.groove.feetport.network.minio.MinioFileUploading;
import competent.groove.feetport.network.uploadprofilepic.UploadProfilePic;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a DashboardPresenter on every get() and sets its injected fields; the component wraps it
 * so that one presenter is shared.
 */
public final class DashboardPresenter_Factory implements Factory<DashboardPresenter> {
    private final Provider<Context> contextProvider;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<PrefsDataManager> prefsDataManagerProvider;
    private final Provider<ApiService2> restServiceProvider;
    private final Provider<RolesPermissions> rolesPermissionsProvider;
    private final Provider<MinioFileUploading> minioFileUploadingProvider;
    private final Provider<AwsRequestApi> awsRequestApiProvider;
    private final Provider<AzureRequestApi> azureRequestApiProvider;
    private final Provider<UploadProfilePic> uploadProfilePicProvider;
    private final Provider<ApiHeaders> apiHeadersProvider;
    private final Provider<FormData> formDataProvider;

    private DashboardPresenter_Factory(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider, Provider<PrefsDataManager> prefsDataManagerProvider, Provider<ApiService2> restServiceProvider, Provider<RolesPermissions> rolesPermissionsProvider, Provider<MinioFileUploading> minioFileUploadingProvider, Provider<AwsRequestApi> awsRequestApiProvider, Provider<AzureRequestApi> azureRequestApiProvider, Provider<UploadProfilePic> uploadProfilePicProvider, Provider<ApiHeaders> apiHeadersProvider, Provider<FormData> formDataProvider) {
        this.contextProvider = contextProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.prefsDataManagerProvider = prefsDataManagerProvider;
        this.restServiceProvider = restServiceProvider;
        this.rolesPermissionsProvider = rolesPermissionsProvider;
        this.minioFileUploadingProvider = minioFileUploadingProvider;
        this.awsRequestApiProvider = awsRequestApiProvider;
        this.azureRequestApiProvider = azureRequestApiProvider;
        this.uploadProfilePicProvider = uploadProfilePicProvider;
        this.apiHeadersProvider = apiHeadersProvider;
        this.formDataProvider = formDataProvider;
    }

    public static DashboardPresenter_Factory newInstance(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider, Provider<PrefsDataManager> prefsDataManagerProvider, Provider<ApiService2> restServiceProvider, Provider<RolesPermissions> rolesPermissionsProvider, Provider<MinioFileUploading> minioFileUploadingProvider, Provider<AwsRequestApi> awsRequestApiProvider, Provider<AzureRequestApi> azureRequestApiProvider, Provider<UploadProfilePic> uploadProfilePicProvider, Provider<ApiHeaders> apiHeadersProvider, Provider<FormData> formDataProvider) {
        return new DashboardPresenter_Factory(contextProvider, dataManagerProvider, prefsDataManagerProvider, restServiceProvider, rolesPermissionsProvider, minioFileUploadingProvider, awsRequestApiProvider, azureRequestApiProvider, uploadProfilePicProvider, apiHeadersProvider, formDataProvider);
    }

    @Override
    public DashboardPresenter get() {
        DashboardPresenter instance = new DashboardPresenter(contextProvider.get(), dataManagerProvider.get(), prefsDataManagerProvider.get(), restServiceProvider.get());
        instance.rolesPermissions = rolesPermissionsProvider.get();
        instance.minioFileUploading = minioFileUploadingProvider.get();
        instance.awsRequestApi = awsRequestApiProvider.get();
        instance.azureRequestApi = azureRequestApiProvider.get();
        instance.uploadProfilePic = uploadProfilePicProvider.get();
        instance.mApiHeaders = apiHeadersProvider.get();
        instance.formData = formDataProvider.get();
        return instance;
    }
}

package competent.groove.feetport.syncManager.api;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.awsrequest.AwsRequestApi;
import competent.groove.feetport.network.azureRequest.AzureRequestApi;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a SyncQuizData on every get() and sets its injected headers and upload helpers.
 */
public final class SyncQuizDataFactory implements Factory<SyncQuizData> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<PrefsDataManager> prefsDataManagerProvider;
    private final Provider<ApiService2> restServiceProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ApiHeaders> apiHeadersProvider;
    private final Provider<AwsRequestApi> awsRequestApiProvider;
    private final Provider<AzureRequestApi> azureRequestApiProvider;

    public SyncQuizDataFactory(Provider<DataManager> dataManagerProvider, Provider<PrefsDataManager> prefsDataManagerProvider, Provider<ApiService2> restServiceProvider, Provider<Context> contextProvider, Provider<ApiHeaders> apiHeadersProvider, Provider<AwsRequestApi> awsRequestApiProvider, Provider<AzureRequestApi> azureRequestApiProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.prefsDataManagerProvider = prefsDataManagerProvider;
        this.restServiceProvider = restServiceProvider;
        this.contextProvider = contextProvider;
        this.apiHeadersProvider = apiHeadersProvider;
        this.awsRequestApiProvider = awsRequestApiProvider;
        this.azureRequestApiProvider = azureRequestApiProvider;
    }

    public static SyncQuizDataFactory create(Provider<DataManager> dataManagerProvider, Provider<PrefsDataManager> prefsDataManagerProvider, Provider<ApiService2> restServiceProvider, Provider<Context> contextProvider, Provider<ApiHeaders> apiHeadersProvider, Provider<AwsRequestApi> awsRequestApiProvider, Provider<AzureRequestApi> azureRequestApiProvider) {
        return new SyncQuizDataFactory(dataManagerProvider, prefsDataManagerProvider, restServiceProvider, contextProvider, apiHeadersProvider, awsRequestApiProvider, azureRequestApiProvider);
    }

    @Override
    public SyncQuizData get() {
        SyncQuizData instance = new SyncQuizData(dataManagerProvider.get(), prefsDataManagerProvider.get(), restServiceProvider.get(), contextProvider.get());
        instance.mApiHeaders = apiHeadersProvider.get();
        instance.awsRequestApi = awsRequestApiProvider.get();
        instance.azureRequestApi = azureRequestApiProvider.get();
        return instance;
    }
}

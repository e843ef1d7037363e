/*
 * Assembles an ApiSyncing in two stages on every get(). It first constructs the object with
 * DataManager, PrefsDataManager and ApiService2, then fills TaskData, ApiHeaders and FormData
 * through ApiSyncing_MembersInjector. Nothing is cached, so each call yields a new object built
 * from fresh provider values. The constructor and create() take the six providers in a different
 * order from the field declarations, so any new parameter must be matched by position with care.
 */
package competent.groove.feetport.network;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ApiSyncingFactory implements Factory<ApiSyncing> {

    private final Provider<ApiHeaders> apiHeadersProvider;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<FormData> formDataProvider;
    private final Provider<PrefsDataManager> prefsDataManagerProvider;
    private final Provider<ApiService2> restServiceProvider;
    private final Provider<TaskData> taskDataProvider;

    /**
     * create() forwards its arguments to this constructor by position, so both signatures must
     * keep the same order.
     */
    public ApiSyncingFactory(Provider<DataManager> dataManagerProvider2, Provider<PrefsDataManager> prefsDataManagerProvider2, Provider<ApiService2> restServiceProvider2, Provider<TaskData> taskDataProvider2, Provider<ApiHeaders> apiHeadersProvider2, Provider<FormData> formDataProvider2) {
        this.dataManagerProvider = dataManagerProvider2;
        this.prefsDataManagerProvider = prefsDataManagerProvider2;
        this.restServiceProvider = restServiceProvider2;
        this.taskDataProvider = taskDataProvider2;
        this.apiHeadersProvider = apiHeadersProvider2;
        this.formDataProvider = formDataProvider2;
    }

    public static ApiSyncingFactory create(Provider<DataManager> dataManagerProvider2, Provider<PrefsDataManager> prefsDataManagerProvider2, Provider<ApiService2> restServiceProvider2, Provider<TaskData> taskDataProvider2, Provider<ApiHeaders> apiHeadersProvider2, Provider<FormData> formDataProvider2) {
        return new ApiSyncingFactory(dataManagerProvider2, prefsDataManagerProvider2, restServiceProvider2, taskDataProvider2, apiHeadersProvider2, formDataProvider2);
    }

    @Override
    public ApiSyncing get() {
        // Construction has to come first because the members injector works on an existing
        // instance. The object should not be used until all three inject calls below have run.
        ApiSyncing apiSyncing = new ApiSyncing(this.dataManagerProvider.get(), this.prefsDataManagerProvider.get(), this.restServiceProvider.get());
        // The TaskData is handed to injectDataSettings.
        ApiSyncing_MembersInjector.injectDataSettings(apiSyncing, this.taskDataProvider.get());
        ApiSyncing_MembersInjector.injectMApiHeaders(apiSyncing, this.apiHeadersProvider.get());
        ApiSyncing_MembersInjector.injectFormData(apiSyncing, this.formDataProvider.get());
        return apiSyncing;
    }
}

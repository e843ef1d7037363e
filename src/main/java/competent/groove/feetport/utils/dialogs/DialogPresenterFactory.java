package competent.groove.feetport.utils.dialogs;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new DialogPresenter on every get() and sets its injected headers.
 */
public final class DialogPresenterFactory implements Factory<DialogPresenter> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<PrefsDataManager> prefsDataManagerProvider;
    private final Provider<ApiService2> restServiceProvider;
    private final Provider<ApiHeaders> apiHeadersProvider;

    public DialogPresenterFactory(Provider<DataManager> dataManagerProvider, Provider<PrefsDataManager> prefsDataManagerProvider, Provider<ApiService2> restServiceProvider, Provider<ApiHeaders> apiHeadersProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.prefsDataManagerProvider = prefsDataManagerProvider;
        this.restServiceProvider = restServiceProvider;
        this.apiHeadersProvider = apiHeadersProvider;
    }

    public static DialogPresenterFactory create(Provider<DataManager> dataManagerProvider, Provider<PrefsDataManager> prefsDataManagerProvider, Provider<ApiService2> restServiceProvider, Provider<ApiHeaders> apiHeadersProvider) {
        return new DialogPresenterFactory(dataManagerProvider, prefsDataManagerProvider, restServiceProvider, apiHeadersProvider);
    }

    public static DialogPresenter newInstance(DataManager dataManager, PrefsDataManager prefsDataManager, ApiService2 restService) {
        return new DialogPresenter(dataManager, prefsDataManager, restService);
    }

    @Override
    public DialogPresenter get() {
        DialogPresenter instance = newInstance(dataManagerProvider.get(), prefsDataManagerProvider.get(), restServiceProvider.get());
        DialogPresenter_MembersInjector.injectMApiHeaders(instance, apiHeadersProvider.get());
        return instance;
    }
}

/*
 * A Dagger-style factory that builds a FormsPresenter from four providers. The data manager and
 * API service go to the constructor, then TaskData and ApiHeaders are set on the public fields
 * through FormsPresenter_MembersInjector. Each get call asks every provider again and returns a
 * new presenter.
 */
package competent.groove.feetport.ui.dashboard.formslist;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;

import dagger.internal.Factory;

import javax.inject.Provider;

public  final class FormsPresenterFactory implements Factory<FormsPresenter>
{
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<ApiService2> restServiceProvider;
    private final Provider<TaskData> dataSettingsProvider;
    private final Provider<ApiHeaders> apiHeadersProvider;


    public FormsPresenterFactory(Provider<DataManager> mDataManagerProvider, Provider<ApiService2> provider, Provider<TaskData> dataSettingsProvider, Provider<ApiHeaders> apiHeadersProvider) {
        this.dataManagerProvider = mDataManagerProvider;
        this.restServiceProvider = provider;
        this.dataSettingsProvider = dataSettingsProvider;
        this.apiHeadersProvider = apiHeadersProvider;
    }

    /**
     * A static entry point that only wraps the four providers; nothing is resolved until get runs.
     */
    public static FormsPresenterFactory create(Provider<DataManager> mDataManager, Provider<ApiService2> provider, Provider<TaskData> dataSettingsProvider, Provider<ApiHeaders> apiHeadersProvider) {
        return new FormsPresenterFactory(mDataManager, provider, dataSettingsProvider, apiHeadersProvider);
    }

    @Override
    public FormsPresenter get() {
        FormsPresenter instance = new FormsPresenter((DataManager) this.dataManagerProvider.get(),(ApiService2) this.restServiceProvider.get());
        // Field injection happens after construction, so the presenter's getters for these fields
        // work only once get has returned.
        FormsPresenter_MembersInjector.injectDataSettings(instance, this.dataSettingsProvider.get());
        FormsPresenter_MembersInjector.injectMApiHeaders(instance, this.apiHeadersProvider.get());
        return instance;

    }
}

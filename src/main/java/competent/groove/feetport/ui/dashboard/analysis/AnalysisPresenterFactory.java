/*
 * Builds an AnalysisPresenter for dependency injection, pulling each dependency from its provider
 * only when get() is called. Four providers feed the presenter's constructor. The fifth supplies
 * the ApiHeaders, which AnalysisPresenter_MembersInjector sets on the new instance afterwards, so
 * the headers exist only once construction has finished.
 */
package competent.groove.feetport.ui.dashboard.analysis;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalysisPresenterFactory implements Factory<AnalysisPresenter> {

    /**
     * Providers are held rather than values, so each get() asks them again; whether that yields a
     * fresh object or a shared one depends on how each provider is scoped.
     */
    private final Provider<Context> contextProvider;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<PrefsDataManager> prefsDataManagerProvider;
    private final Provider<ApiService2> restServiceProvider;
    private final Provider<ApiHeaders> apiHeadersProvider;


    public AnalysisPresenterFactory(Provider<Context> contextProvider,
                                    Provider<DataManager> dataManagerProvider,
                                    Provider<PrefsDataManager> prefsDataManagerProvider,
                                    Provider<ApiService2> restServiceProvider,
                                    Provider<ApiHeaders> apiHeadersProvider) {

        this.contextProvider = contextProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.prefsDataManagerProvider = prefsDataManagerProvider;
        this.restServiceProvider = restServiceProvider;
        this.apiHeadersProvider = apiHeadersProvider;
    }

    /**
     * Static entry point that only wraps the five providers in a new factory; no dependency is
     * resolved until get() runs.
     */
    public static AnalysisPresenterFactory create(Provider<Context> contextProvider,
                                                  Provider<DataManager> dataManagerProvider,
                                                  Provider<PrefsDataManager> prefsDataManagerProvider,
                                                  Provider<ApiService2> restServiceProvider,
                                                  Provider<ApiHeaders> apiHeadersProvider) {

        return new AnalysisPresenterFactory(contextProvider,
                dataManagerProvider,
                prefsDataManagerProvider,
                restServiceProvider,
                apiHeadersProvider);
    }

    @Override
    public AnalysisPresenter get() {
        AnalysisPresenter analysisPresenter = new AnalysisPresenter(contextProvider.get(),
                dataManagerProvider.get(),
                prefsDataManagerProvider.get(),
                restServiceProvider.get());
        // Field injection has to follow the constructor call, so code inside the AnalysisPresenter
        // constructor cannot see mApiHeaders yet.
        AnalysisPresenter_MembersInjector.injectMApiHeaders(analysisPresenter, apiHeadersProvider.get());
        return analysisPresenter;
    }
}

/*
 * Builds BeatFragmentPresenter objects for dependency injection: get() takes the context, data
 * manager, preferences manager and REST service from their providers, in that order, and passes
 * them to newInstance, which calls the presenter's constructor. newInstance can be used on its own
 * by code that already holds the four dependencies.
 */
package competent.groove.feetport.ui.beatPlan.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeatFragmentPresenterFactory implements Factory<BeatFragmentPresenter> {
    private final Provider<Context> contextProvider;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<PrefsDataManager> prefsDataManagerProvider;
    private final Provider<ApiService2> restServiceProvider;

    public BeatFragmentPresenterFactory(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider, Provider<PrefsDataManager> prefsDataManagerProvider, Provider<ApiService2> restServiceProvider) {
        this.contextProvider = contextProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.prefsDataManagerProvider = prefsDataManagerProvider;
        this.restServiceProvider = restServiceProvider;
    }

    @Override
    public BeatFragmentPresenter get() {
        // Each call resolves all four providers again, so get() may return a new presenter with
        // fresh or shared dependencies depending on the providers' scopes.
        return newInstance(contextProvider.get(), dataManagerProvider.get(), prefsDataManagerProvider.get(), restServiceProvider.get());
    }

    public static BeatFragmentPresenter newInstance(Context context, DataManager dataManager, PrefsDataManager prefsDataManager, ApiService2 restService) {
        return new BeatFragmentPresenter(context,dataManager,prefsDataManager,restService);
    }
}

/*
 * Builds TeamDirectoryFilterPresenter instances for dependency injection. The constructor stores
 * three providers, and each get() call pulls a context, a data manager and a REST service from
 * them and passes them to newInstance, which calls the presenter constructor in that order.
 */
package competent.groove.feetport.ui.teamDirectory.filter.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeamDirectoryFilterPresenterFactory implements Factory<TeamDirectoryFilterPresenter> {
    private final Provider<Context> contextProvider;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<ApiService2> restServiceProvider;

    public TeamDirectoryFilterPresenterFactory(Provider<Context> provider, Provider<DataManager> provider2, Provider<ApiService2> provider3) {
        this.contextProvider = provider;
        this.dataManagerProvider = provider2;
        this.restServiceProvider = provider3;
    }

    public static TeamDirectoryFilterPresenter newInstance(Context context, DataManager dataManager, ApiService2 apiService2) {
        return new TeamDirectoryFilterPresenter(context, dataManager, apiService2);
    }

    @Override
    public TeamDirectoryFilterPresenter get() {
        // The providers are queried on every call and newInstance always constructs, so each get()
        // returns a new presenter rather than a cached one.
        return newInstance(this.contextProvider.get(), this.dataManagerProvider.get(), this.restServiceProvider.get());
    }
}

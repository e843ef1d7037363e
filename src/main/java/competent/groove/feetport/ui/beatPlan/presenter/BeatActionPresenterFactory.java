/*
 * Builds BeatActionPresenter objects for dependency injection: get() takes one value from each of
 * the four providers (data manager, preferences, activity, REST service) and hands them to
 * newInstance, which calls the presenter's constructor directly. newInstance can also be called on
 * its own when the four dependencies are already at hand.
 */
package competent.groove.feetport.ui.beatPlan.presenter;

import android.app.Activity;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeatActionPresenterFactory implements Factory<BeatActionPresenter> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<PrefsDataManager> prefsDataManagerProvider;
    private final Provider<Activity> activityProvider;
    private final Provider<ApiService2> restServiceProvider;

    public BeatActionPresenterFactory(Provider<DataManager> dataManagerProvider, Provider<PrefsDataManager> prefsDataManagerProvider, Provider<Activity> activityProvider, Provider<ApiService2> restServiceProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.prefsDataManagerProvider = prefsDataManagerProvider;
        this.activityProvider = activityProvider;
        this.restServiceProvider = restServiceProvider;
    }

    @Override
    public BeatActionPresenter get() {
        // Every get() asks each provider again, so whether two presenters share a dependency
        // depends on how that provider is scoped.
        return newInstance(dataManagerProvider.get(), prefsDataManagerProvider.get(), activityProvider.get(), restServiceProvider.get());
    }

    public static BeatActionPresenter newInstance(DataManager dataManager, PrefsDataManager prefsDataManager, Activity activity, ApiService2 restService) {
        // The argument order must match the constructor's; the Activity parameter has a distinct
        // type, so moving it would not compile.
        return new BeatActionPresenter(dataManager,prefsDataManager,activity,restService);
    }
}

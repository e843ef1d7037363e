package competent.groove.feetport.fcm;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiSyncing;
import competent.groove.feetport.utils.Logout;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a NewNotificationHandler on every get() and sets its injected syncing and logout helpers.
 */
public final class NewNotificationHandlerFactory implements Factory<NewNotificationHandler> {
    private final Provider<Context> contextProvider;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<PrefsDataManager> prefsDataManagerProvider;
    private final Provider<ApiSyncing> apiSyncingProvider;
    private final Provider<Logout> logoutProvider;

    public NewNotificationHandlerFactory(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider, Provider<PrefsDataManager> prefsDataManagerProvider, Provider<ApiSyncing> apiSyncingProvider, Provider<Logout> logoutProvider) {
        this.contextProvider = contextProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.prefsDataManagerProvider = prefsDataManagerProvider;
        this.apiSyncingProvider = apiSyncingProvider;
        this.logoutProvider = logoutProvider;
    }

    public static NewNotificationHandlerFactory create(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider, Provider<PrefsDataManager> prefsDataManagerProvider, Provider<ApiSyncing> apiSyncingProvider, Provider<Logout> logoutProvider) {
        return new NewNotificationHandlerFactory(contextProvider, dataManagerProvider, prefsDataManagerProvider, apiSyncingProvider, logoutProvider);
    }

    @Override
    public NewNotificationHandler get() {
        NewNotificationHandler instance = new NewNotificationHandler(contextProvider.get(), dataManagerProvider.get(), prefsDataManagerProvider.get());
        instance.apiSyncCalls = apiSyncingProvider.get();
        instance.logout = logoutProvider.get();
        return instance;
    }
}

package competent.groove.feetport.fcm;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiSyncing;
import competent.groove.feetport.utils.Logout;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds the NotificationPurpose for the application component: a NewNotificationHandler.
 */
public final class NotificationPurposeFactory {
    public static Factory<NotificationPurpose> create(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider, Provider<PrefsDataManager> prefsDataManagerProvider, Provider<ApiSyncing> apiSyncingProvider, Provider<Logout> logoutProvider) {
        NewNotificationHandlerFactory factory = NewNotificationHandlerFactory.create(contextProvider, dataManagerProvider, prefsDataManagerProvider, apiSyncingProvider, logoutProvider);
        return factory::get;
    }
}

package competent.groove.feetport.network.azureRequest;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.syncManager.SyncProgressNotification;

/**
 * Sets AzureRequestApi's injected fields for the component code.
 */
public final class AzureRequestApi_MembersInjector {
    public static void injectMPrefsDataManager(AzureRequestApi instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }

    public static void injectSyncProgressNotification(AzureRequestApi instance, SyncProgressNotification syncProgressNotification) {
        instance.syncProgressNotification = syncProgressNotification;
    }
}

package competent.groove.feetport.network.awsrequest;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.syncManager.SyncProgressNotification;

/**
 * Sets AwsRequestApi's injected fields for the component code.
 */
public final class AwsRequestApi_MembersInjector {
    public static void injectMPrefsDataManager(AwsRequestApi instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }

    public static void injectSyncProgressNotification(AwsRequestApi instance, SyncProgressNotification syncProgressNotification) {
        instance.syncProgressNotification = syncProgressNotification;
    }
}

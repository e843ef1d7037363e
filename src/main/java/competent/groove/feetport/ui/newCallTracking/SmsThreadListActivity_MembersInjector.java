package competent.groove.feetport.ui.newCallTracking;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets SmsThreadListActivity's injected fields for the component code.
 */
public final class SmsThreadListActivity_MembersInjector {
    public static void injectDataManager(SmsThreadListActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectPrefsDataManager(SmsThreadListActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

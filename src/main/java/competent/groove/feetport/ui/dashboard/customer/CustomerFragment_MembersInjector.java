package competent.groove.feetport.ui.dashboard.customer;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets CustomerFragment's injected fields for the component code.
 */
public final class CustomerFragment_MembersInjector {
    public static void injectDataManager(CustomerFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectPrefsDataManager(CustomerFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

package competent.groove.feetport;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets FPApplication's injected fields for the component code.
 */
public final class FPApplication_MembersInjector {
    public static void injectDataManager(FPApplication instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectPrefsDataManager(FPApplication instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

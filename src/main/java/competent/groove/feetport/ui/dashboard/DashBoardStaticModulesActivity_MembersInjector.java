package competent.groove.feetport.ui.dashboard;

import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets DashBoardStaticModulesActivity's injected fields for the component code.
 */
public final class DashBoardStaticModulesActivity_MembersInjector {
    public static void injectPrefsDataManager(DashBoardStaticModulesActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

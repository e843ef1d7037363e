package competent.groove.feetport.ui.customErrorHandling;

import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets LocationError's injected fields for the component code.
 */
public final class LocationError_MembersInjector {
    public static void injectPrefsDataManager(LocationError instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

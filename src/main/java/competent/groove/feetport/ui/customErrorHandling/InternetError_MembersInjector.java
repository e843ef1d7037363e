package competent.groove.feetport.ui.customErrorHandling;

import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets InternetError's injected fields for the component code.
 */
public final class InternetError_MembersInjector {
    public static void injectPrefsDataManager(InternetError instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

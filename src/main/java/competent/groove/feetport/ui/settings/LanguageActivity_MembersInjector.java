package competent.groove.feetport.ui.settings;

import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets LanguageActivity's injected fields for the component code.
 */
public final class LanguageActivity_MembersInjector {
    public static void injectPrefsDataManager(LanguageActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

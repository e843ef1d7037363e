package competent.groove.feetport.ui.intro_permissions;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

/**
 * Sets IntroActivity's injected fields for the component code.
 */
public final class IntroActivity_MembersInjector {
    public static void injectModifyThemeColour(IntroActivity instance, ModifyThemeColour modifyThemeColour) {
        instance.modifyThemeColour = modifyThemeColour;
    }

    public static void injectPrefsDataManager(IntroActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

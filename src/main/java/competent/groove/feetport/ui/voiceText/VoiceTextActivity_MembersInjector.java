package competent.groove.feetport.ui.voiceText;

import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets VoiceTextActivity's injected fields for the component code.
 */
public final class VoiceTextActivity_MembersInjector {
    public static void injectPrefsDataManager(VoiceTextActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

package competent.groove.feetport.ui.signature;

import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets SignatureAcknowledgement's injected fields for the component code.
 */
public final class SignatureAcknowledgement_MembersInjector {
    public static void injectPrefsDataManager(SignatureAcknowledgement instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

package competent.groove.feetport.ui.phoneUsage;

import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets NotificationCountActivity's injected field for the component code.
 */
public final class NotificationCountActivity_MembersInjector {
    public static void injectPrefsDataManager(NotificationCountActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

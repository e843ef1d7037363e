package competent.groove.feetport.fcm;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.stickyNotification.StickyNotification;

/**
 * Sets NotificationIntent's injected fields for the component code.
 */
public final class NotificationIntent_MembersInjector {
    public static void injectPrefsDataManager(NotificationIntent instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectStickyNotification(NotificationIntent instance, StickyNotification stickyNotification) {
        instance.stickyNotification = stickyNotification;
    }
}

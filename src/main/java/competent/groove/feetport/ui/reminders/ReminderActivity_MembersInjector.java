package competent.groove.feetport.ui.reminders;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets ReminderActivity's injected fields for the component code.
 */
public final class ReminderActivity_MembersInjector {
    public static void injectDataManager(ReminderActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectPrefsDataManager(ReminderActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectTapTarget(ReminderActivity instance, CustomTapTarget tapTarget) {
        instance.tapTarget = tapTarget;
    }
}

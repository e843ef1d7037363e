package competent.groove.feetport.ui.scheduler;

import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets SchedulerActivity's injected fields for the component code.
 */
public final class SchedulerActivity_MembersInjector {
    public static void injectPrefsDataManager(SchedulerActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

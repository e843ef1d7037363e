package competent.groove.feetport.ui.meetings;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.meetings.controller.MeetingsController;

/**
 * Sets ActivityMeetings's injected fields for the component code.
 */
public final class ActivityMeetings_MembersInjector {
    public static void injectMeetingsController(ActivityMeetings instance, MeetingsController meetingsController) {
        instance.meetingsController = meetingsController;
    }

    public static void injectPrefsDataManager(ActivityMeetings instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

package competent.groove.feetport.ui.meetings.controller;

import competent.groove.feetport.ui.dynamicform.presenter.FormData;

/**
 * Sets UpcomingMeetings's injected fields for the component code.
 */
public final class UpcomingMeetings_MembersInjector {
    public static void injectFormSettings(UpcomingMeetings instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }
}

package competent.groove.feetport.ui.meetings.controller;

import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;

/**
 * Sets NewMeetingsController's injected fields for the component code.
 */
public final class NewMeetingsController_MembersInjector {
    public static void injectApiHeaders(NewMeetingsController instance, ApiHeaders apiHeaders) {
        instance.apiHeaders = apiHeaders;
    }

    public static void injectDataSettings(NewMeetingsController instance, TaskData dataSettings) {
        instance.dataSettings = dataSettings;
    }

    public static void injectFormSettings(NewMeetingsController instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }
}

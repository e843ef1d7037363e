package competent.groove.feetport.ui.newMeeting.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets CreateMeetingPresenter's injected fields for the component code.
 */
public final class CreateMeetingPresenter_MembersInjector {
    public static void injectApiHeaders(CreateMeetingPresenter instance, ApiHeaders apiHeaders) {
        instance.apiHeaders = apiHeaders;
    }
}

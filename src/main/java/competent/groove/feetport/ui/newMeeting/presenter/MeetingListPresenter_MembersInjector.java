package competent.groove.feetport.ui.newMeeting.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets MeetingListPresenter's injected fields for the component code.
 */
public final class MeetingListPresenter_MembersInjector {
    public static void injectApiHeaders(MeetingListPresenter instance, ApiHeaders apiHeaders) {
        instance.apiHeaders = apiHeaders;
    }
}

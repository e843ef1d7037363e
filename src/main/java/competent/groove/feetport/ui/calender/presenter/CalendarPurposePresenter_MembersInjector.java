package competent.groove.feetport.ui.calender.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets CalendarPurposePresenter's injected fields for the component code.
 */
public final class CalendarPurposePresenter_MembersInjector {
    public static void injectMApiHeaders(CalendarPurposePresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}

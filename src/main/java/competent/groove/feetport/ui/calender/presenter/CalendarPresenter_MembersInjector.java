package competent.groove.feetport.ui.calender.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets CalendarPresenter's injected fields for the component code.
 */
public final class CalendarPresenter_MembersInjector {
    public static void injectMApiHeaders(CalendarPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}

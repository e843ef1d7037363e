package competent.groove.feetport.ui.calender.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets AttendanceDetailPresenter's injected fields for the component code.
 */
public final class AttendanceDetailPresenter_MembersInjector {
    public static void injectMApiHeaders(AttendanceDetailPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}

package competent.groove.feetport.ui.calender.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets PastPresenter's injected fields for the component code.
 */
public final class PastPresenter_MembersInjector {
    public static void injectMApiHeaders(PastPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}

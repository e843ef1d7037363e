package competent.groove.feetport.ui.claimManagment.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets SentClaimPresenter's injected fields for the component code.
 */
public final class SentClaimPresenter_MembersInjector {
    public static void injectMApiHeaders(SentClaimPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}

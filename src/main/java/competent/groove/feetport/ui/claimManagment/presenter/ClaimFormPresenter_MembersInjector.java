package competent.groove.feetport.ui.claimManagment.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets ClaimFormPresenter's injected fields for the component code.
 */
public final class ClaimFormPresenter_MembersInjector {
    public static void injectMApiHeaders(ClaimFormPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}

package competent.groove.feetport.ui.manuals.customer.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets FinalizePresenter's injected fields for the component code.
 */
public final class FinalizePresenter_MembersInjector {
    public static void injectApiHeaders(FinalizePresenter instance, ApiHeaders apiHeaders) {
        instance.apiHeaders = apiHeaders;
    }
}

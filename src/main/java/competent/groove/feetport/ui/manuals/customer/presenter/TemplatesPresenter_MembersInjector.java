package competent.groove.feetport.ui.manuals.customer.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets TemplatesPresenter's injected fields for the component code.
 */
public final class TemplatesPresenter_MembersInjector {
    public static void injectMApiHeaders(TemplatesPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}

package competent.groove.feetport.ui.manuals.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets LinksPresenter's injected fields for the component code.
 */
public final class LinksPresenter_MembersInjector {
    public static void injectApiHeaders(LinksPresenter instance, ApiHeaders apiHeaders) {
        instance.apiHeaders = apiHeaders;
    }
}

package competent.groove.feetport.ui.manuals.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets DocsPresenter's injected fields for the component code.
 */
public final class DocsPresenter_MembersInjector {
    public static void injectApiHeaders(DocsPresenter instance, ApiHeaders apiHeaders) {
        instance.apiHeaders = apiHeaders;
    }
}

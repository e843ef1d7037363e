package competent.groove.feetport.ui.manuals.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets VideosPresenter's injected fields for the component code.
 */
public final class VideosPresenter_MembersInjector {
    public static void injectApiHeaders(VideosPresenter instance, ApiHeaders apiHeaders) {
        instance.apiHeaders = apiHeaders;
    }
}

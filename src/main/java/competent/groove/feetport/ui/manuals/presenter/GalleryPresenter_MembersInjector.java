package competent.groove.feetport.ui.manuals.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets GalleryPresenter's injected fields for the component code.
 */
public final class GalleryPresenter_MembersInjector {
    public static void injectApiHeaders(GalleryPresenter instance, ApiHeaders apiHeaders) {
        instance.apiHeaders = apiHeaders;
    }
}

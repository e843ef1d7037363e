package competent.groove.feetport.ui.homeBuilder;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets HomeBuilderPresenter's injected fields for the component code.
 */
public final class HomeBuilderPresenter_MembersInjector {
    public static void injectMApiHeaders(HomeBuilderPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}

package competent.groove.feetport.ui.homeBuilder.offers;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets OfferPresenter's injected fields for the component code.
 */
public final class OfferPresenter_MembersInjector {
    public static void injectMApiHeaders(OfferPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}

package competent.groove.feetport.ui.homeBuilder.cardViewDynamic;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets CardViewPresenter's injected fields for the component code.
 */
public final class CardViewPresenter_MembersInjector {
    public static void injectMApiHeaders(CardViewPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}

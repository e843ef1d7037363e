package competent.groove.feetport.ui.homeBuilder.cardViewDynamic;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets CardGraphsPresenter's injected fields for the component code.
 */
public final class CardGraphsPresenter_MembersInjector {
    public static void injectMApiHeaders(CardGraphsPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}

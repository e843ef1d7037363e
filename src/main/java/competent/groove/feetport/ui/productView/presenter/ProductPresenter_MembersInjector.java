package competent.groove.feetport.ui.productView.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets ProductPresenter's injected fields for the component code.
 */
public final class ProductPresenter_MembersInjector {
    public static void injectMApiHeaders(ProductPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}

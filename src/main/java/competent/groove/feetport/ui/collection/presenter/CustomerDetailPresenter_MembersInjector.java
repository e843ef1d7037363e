package competent.groove.feetport.ui.collection.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets CustomerDetailPresenter's injected fields for the component code.
 */
public final class CustomerDetailPresenter_MembersInjector {
    public static void injectMApiHeaders(CustomerDetailPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}

package competent.groove.feetport.ui.collection.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets CustomerFeedPresenter's injected fields for the component code.
 */
public final class CustomerFeedPresenter_MembersInjector {
    public static void injectMApiHeaders(CustomerFeedPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}

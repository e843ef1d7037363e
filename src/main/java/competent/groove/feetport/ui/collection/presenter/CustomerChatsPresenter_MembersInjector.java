package competent.groove.feetport.ui.collection.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets CustomerChatsPresenter's injected fields for the component code.
 */
public final class CustomerChatsPresenter_MembersInjector {
    public static void injectMApiHeaders(CustomerChatsPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}

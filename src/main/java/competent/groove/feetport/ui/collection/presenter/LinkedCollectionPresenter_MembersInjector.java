package competent.groove.feetport.ui.collection.presenter;

import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.utils.NetworkError;

/**
 * Sets LinkedCollectionPresenter's injected fields for the component code.
 */
public final class LinkedCollectionPresenter_MembersInjector {
    public static void injectMApiHeaders(LinkedCollectionPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }

    public static void injectNetworkError(LinkedCollectionPresenter instance, NetworkError networkError) {
        instance.networkError = networkError;
    }
}

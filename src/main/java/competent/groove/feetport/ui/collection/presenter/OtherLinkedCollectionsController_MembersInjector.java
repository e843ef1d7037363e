package competent.groove.feetport.ui.collection.presenter;

import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.utils.NetworkError;

/**
 * Sets OtherLinkedCollectionsController's injected fields for the component code.
 */
public final class OtherLinkedCollectionsController_MembersInjector {
    public static void injectMApiHeaders(OtherLinkedCollectionsController instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }

    public static void injectNetworkError(OtherLinkedCollectionsController instance, NetworkError networkError) {
        instance.networkError = networkError;
    }
}

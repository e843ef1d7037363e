package competent.groove.feetport.stickyNotification;

import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.utils.NetworkError;

/**
 * Sets AcknowledgementApi's injected fields for the component code.
 */
public final class AcknowledgementApi_MembersInjector {
    public static void injectMApiHeaders(AcknowledgementApi instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }

    public static void injectNetworkError(AcknowledgementApi instance, NetworkError networkError) {
        instance.networkError = networkError;
    }
}

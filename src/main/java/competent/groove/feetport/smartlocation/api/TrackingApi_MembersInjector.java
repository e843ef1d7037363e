package competent.groove.feetport.smartlocation.api;

import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.utils.NetworkError;
import competent.groove.feetport.stickyNotification.StickyNotification;

/**
 * Sets TrackingApi's injected fields for the component code.
 */
public final class TrackingApi_MembersInjector {
    public static void injectMApiHeaders(TrackingApi instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }

    public static void injectNetworkError(TrackingApi instance, NetworkError networkError) {
        instance.networkError = networkError;
    }

    public static void injectNotification(TrackingApi instance, StickyNotification notification) {
        instance.notification = notification;
    }
}

package competent.groove.feetport.ui.collection.presenter;

import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.utils.NetworkError;

/**
 * Sets TimelinePresenter's injected fields for the component code.
 */
public final class TimelinePresenter_MembersInjector {
    public static void injectMApiHeaders(TimelinePresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }

    public static void injectNetworkError(TimelinePresenter instance, NetworkError networkError) {
        instance.networkError = networkError;
    }
}

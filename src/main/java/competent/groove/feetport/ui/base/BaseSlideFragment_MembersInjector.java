package competent.groove.feetport.ui.base;

import competent.groove.feetport.network.utils.NetworkError;

/**
 * Sets BaseSlideFragment's injected fields for the component code.
 */
public final class BaseSlideFragment_MembersInjector {
    public static void injectNetworkError(BaseSlideFragment instance, NetworkError networkError) {
        instance.networkError = networkError;
    }
}

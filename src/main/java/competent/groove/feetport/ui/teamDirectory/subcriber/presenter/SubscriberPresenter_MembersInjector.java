package competent.groove.feetport.ui.teamDirectory.subcriber.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets SubscriberPresenter's injected fields for the component code.
 */
public final class SubscriberPresenter_MembersInjector {
    public static void injectMApiHeaders(SubscriberPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}

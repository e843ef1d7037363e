package competent.groove.feetport.ui.Quiz.controller;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets SentQuizPresenter's injected fields for the component code.
 */
public final class SentQuizPresenter_MembersInjector {
    public static void injectMApiHeaders(SentQuizPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}

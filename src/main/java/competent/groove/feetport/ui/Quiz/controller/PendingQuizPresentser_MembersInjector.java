package competent.groove.feetport.ui.Quiz.controller;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets PendingQuizPresentser's injected fields for the component code.
 */
public final class PendingQuizPresentser_MembersInjector {
    public static void injectApiHeaders(PendingQuizPresentser instance, ApiHeaders apiHeaders) {
        instance.apiHeaders = apiHeaders;
    }
}

package competent.groove.feetport.ui.Quiz.leaderboards.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets ResultPresenter's injected fields for the component code.
 */
public final class ResultPresenter_MembersInjector {
    public static void injectApiHeaders(ResultPresenter instance, ApiHeaders apiHeaders) {
        instance.apiHeaders = apiHeaders;
    }
}

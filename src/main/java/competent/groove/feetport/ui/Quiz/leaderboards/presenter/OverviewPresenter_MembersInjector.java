package competent.groove.feetport.ui.Quiz.leaderboards.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets OverviewPresenter's injected fields for the component code.
 */
public final class OverviewPresenter_MembersInjector {
    public static void injectApiHeaders(OverviewPresenter instance, ApiHeaders apiHeaders) {
        instance.apiHeaders = apiHeaders;
    }
}

package competent.groove.feetport.ui.Quiz.leaderboards.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets RankingPresenter's injected fields for the component code.
 */
public final class RankingPresenter_MembersInjector {
    public static void injectApiHeaders(RankingPresenter instance, ApiHeaders apiHeaders) {
        instance.apiHeaders = apiHeaders;
    }
}

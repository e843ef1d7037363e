package competent.groove.feetport.ui.Quiz.leaderboards.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.ui.Quiz.leaderboards.presenter.RankingPresenter;

/**
 * Sets RankingFragment's injected fields for the component code.
 */
public final class RankingFragment_MembersInjector {
    public static void injectDataManager(RankingFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMPresenter(RankingFragment instance, RankingPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

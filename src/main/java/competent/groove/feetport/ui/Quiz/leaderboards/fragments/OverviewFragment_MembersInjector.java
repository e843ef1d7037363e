package competent.groove.feetport.ui.Quiz.leaderboards.fragments;

import competent.groove.feetport.ui.Quiz.leaderboards.presenter.OverviewPresenter;

/**
 * Sets OverviewFragment's injected fields for the component code.
 */
public final class OverviewFragment_MembersInjector {
    public static void injectMPresenter(OverviewFragment instance, OverviewPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

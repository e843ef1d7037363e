package competent.groove.feetport.ui.Quiz.leaderboards.fragments;

import competent.groove.feetport.ui.Quiz.leaderboards.presenter.ResultPresenter;

/**
 * Sets ResultFragment's injected fields for the component code.
 */
public final class ResultFragment_MembersInjector {
    public static void injectMPresenter(ResultFragment instance, ResultPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

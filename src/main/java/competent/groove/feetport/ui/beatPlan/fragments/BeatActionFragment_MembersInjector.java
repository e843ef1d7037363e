package competent.groove.feetport.ui.beatPlan.fragments;

import competent.groove.feetport.ui.beatPlan.presenter.BeatActionPresenter;

/**
 * Sets BeatActionFragment's injected fields for the component code.
 */
public final class BeatActionFragment_MembersInjector {
    public static void injectMPresenter(BeatActionFragment instance, BeatActionPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

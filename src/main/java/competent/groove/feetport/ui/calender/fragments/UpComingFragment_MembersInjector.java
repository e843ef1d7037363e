package competent.groove.feetport.ui.calender.fragments;

import competent.groove.feetport.ui.calender.presenter.PastPresenter;

/**
 * Sets UpComingFragment's injected fields for the component code.
 */
public final class UpComingFragment_MembersInjector {
    public static void injectMPresenter(UpComingFragment instance, PastPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

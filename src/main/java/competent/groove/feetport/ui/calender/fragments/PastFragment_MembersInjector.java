package competent.groove.feetport.ui.calender.fragments;

import competent.groove.feetport.ui.calender.presenter.PastPresenter;

/**
 * Sets PastFragment's injected fields for the component code.
 */
public final class PastFragment_MembersInjector {
    public static void injectMPresenter(PastFragment instance, PastPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

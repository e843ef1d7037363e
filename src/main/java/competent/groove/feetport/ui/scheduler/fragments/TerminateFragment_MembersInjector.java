package competent.groove.feetport.ui.scheduler.fragments;

import competent.groove.feetport.ui.scheduler.presenter.TerminatePresenter;

/**
 * Sets TerminateFragment's injected fields for the component code.
 */
public final class TerminateFragment_MembersInjector {
    public static void injectMPresenter(TerminateFragment instance, TerminatePresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

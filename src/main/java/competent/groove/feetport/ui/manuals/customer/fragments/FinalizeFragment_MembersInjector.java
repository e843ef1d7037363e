package competent.groove.feetport.ui.manuals.customer.fragments;

import competent.groove.feetport.ui.manuals.customer.presenter.FinalizePresenter;

/**
 * Sets FinalizeFragment's injected fields for the component code.
 */
public final class FinalizeFragment_MembersInjector {
    public static void injectMPresenter(FinalizeFragment instance, FinalizePresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

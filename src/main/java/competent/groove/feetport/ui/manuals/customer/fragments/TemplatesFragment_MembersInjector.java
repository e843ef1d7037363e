package competent.groove.feetport.ui.manuals.customer.fragments;

import competent.groove.feetport.ui.manuals.customer.presenter.TemplatesPresenter;

/**
 * Sets TemplatesFragment's injected fields for the component code.
 */
public final class TemplatesFragment_MembersInjector {
    public static void injectMPresenter(TemplatesFragment instance, TemplatesPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

package competent.groove.feetport.ui.dynamicform.followup;

import competent.groove.feetport.ui.dynamicform.followup.presenter.PreviousPresenter;

/**
 * Sets FragmentPreviousFollowUp's injected fields for the component code.
 */
public final class FragmentPreviousFollowUp_MembersInjector {
    public static void injectMPresenter(FragmentPreviousFollowUp instance, PreviousPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

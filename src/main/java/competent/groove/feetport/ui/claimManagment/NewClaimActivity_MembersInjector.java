package competent.groove.feetport.ui.claimManagment;

import competent.groove.feetport.ui.claimManagment.presenter.NewClaimPresenter;

/**
 * Sets NewClaimActivity's injected fields for the component code.
 */
public final class NewClaimActivity_MembersInjector {
    public static void injectMPresenter(NewClaimActivity instance, NewClaimPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

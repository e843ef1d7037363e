package competent.groove.feetport.ui.signup;

import competent.groove.feetport.ui.signup.presenter.SignUpPresenter;

/**
 * Sets SignUp's injected fields for the component code.
 */
public final class SignUp_MembersInjector {
    public static void injectMPresenter(SignUp instance, SignUpPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

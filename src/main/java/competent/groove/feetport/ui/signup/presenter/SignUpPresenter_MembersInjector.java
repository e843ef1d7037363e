package competent.groove.feetport.ui.signup.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets SignUpPresenter's injected fields for the component code.
 */
public final class SignUpPresenter_MembersInjector {
    public static void injectMApiHeaders(SignUpPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}

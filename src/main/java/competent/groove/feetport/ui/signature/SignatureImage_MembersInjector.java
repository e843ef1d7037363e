package competent.groove.feetport.ui.signature;

import competent.groove.feetport.ui.signature.presenter.SignaturePresenter;

/**
 * Sets SignatureImage's injected fields for the component code.
 */
public final class SignatureImage_MembersInjector {
    public static void injectMPresenter(SignatureImage instance, SignaturePresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

package competent.groove.feetport.ui.signature;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.signature.presenter.SignaturePresenter;

/**
 * Sets SignatureLandscape's injected fields for the component code.
 */
public final class SignatureLandscape_MembersInjector {
    public static void injectMPresenter(SignatureLandscape instance, SignaturePresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(SignatureLandscape instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

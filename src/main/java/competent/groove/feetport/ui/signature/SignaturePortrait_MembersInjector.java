package competent.groove.feetport.ui.signature;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.signature.presenter.SignaturePresenter;

/**
 * Sets SignaturePortrait's injected fields for the component code.
 */
public final class SignaturePortrait_MembersInjector {
    public static void injectMPresenter(SignaturePortrait instance, SignaturePresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(SignaturePortrait instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

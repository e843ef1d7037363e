package competent.groove.feetport.ui.claimManagment;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.claimManagment.presenter.SentClaimPresenter;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets SentClaims' injected fields for the component code.
 */
public final class SentClaims_MembersInjector {
    public static void injectMPresenter(SentClaims instance, SentClaimPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectMPrefsManager(SentClaims instance, PrefsDataManager mPrefsManager) {
        instance.mPrefsManager = mPrefsManager;
    }

    public static void injectTapTarget(SentClaims instance, CustomTapTarget tapTarget) {
        instance.tapTarget = tapTarget;
    }
}

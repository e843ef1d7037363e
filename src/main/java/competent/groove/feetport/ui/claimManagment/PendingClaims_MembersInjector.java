package competent.groove.feetport.ui.claimManagment;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.claimManagment.presenter.PendingClaimPresenter;

/**
 * Sets PendingClaims's injected fields for the component code.
 */
public final class PendingClaims_MembersInjector {
    public static void injectMPrefsManager(PendingClaims instance, PrefsDataManager mPrefsManager) {
        instance.mPrefsManager = mPrefsManager;
    }

    public static void injectMPresenter(PendingClaims instance, PendingClaimPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

package competent.groove.feetport.ui.claimManagment;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.claimManagment.presenter.ClaimManagementPresenter;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets ClaimManagementActivity's injected fields for the component code.
 */
public final class ClaimManagementActivity_MembersInjector {
    public static void injectMPresneter(ClaimManagementActivity instance, ClaimManagementPresenter mPresneter) {
        instance.mPresneter = mPresneter;
    }

    public static void injectPrefsDataManager(ClaimManagementActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectTapTarget(ClaimManagementActivity instance, CustomTapTarget tapTarget) {
        instance.tapTarget = tapTarget;
    }
}

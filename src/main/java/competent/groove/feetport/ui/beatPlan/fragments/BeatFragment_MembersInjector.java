package competent.groove.feetport.ui.beatPlan.fragments;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.beatPlan.presenter.BeatFragmentPresenter;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets BeatFragment's injected fields for the component code.
 */
public final class BeatFragment_MembersInjector {
    public static void injectCustomTapTarget(BeatFragment instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }

    public static void injectMPresenter(BeatFragment instance, BeatFragmentPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(BeatFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

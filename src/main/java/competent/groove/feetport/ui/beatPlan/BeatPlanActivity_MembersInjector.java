package competent.groove.feetport.ui.beatPlan;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.beatPlan.presenter.BeatPresenter;

/**
 * Sets BeatPlanActivity's injected fields for the component code.
 */
public final class BeatPlanActivity_MembersInjector {
    public static void injectMPresenter(BeatPlanActivity instance, BeatPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(BeatPlanActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

package competent.groove.feetport.ui.beatPlan;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.beatPlan.presenter.BeatActionPresenter;

/**
 * Sets BeatPlanActionActivity's injected fields for the component code.
 */
public final class BeatPlanActionActivity_MembersInjector {
    public static void injectMPresenter(BeatPlanActionActivity instance, BeatActionPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(BeatPlanActionActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

package competent.groove.feetport.ui.tasklist;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.beatPlan.presenter.BeatFragmentPresenter;
import competent.groove.feetport.ui.tasklist.presenter.CustomerCollectionPresenter;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets CustomerCollectionActivity's injected fields for the component code.
 */
public final class CustomerCollectionActivity_MembersInjector {
    public static void injectBeatFragmentPresenter(CustomerCollectionActivity instance, BeatFragmentPresenter beatFragmentPresenter) {
        instance.beatFragmentPresenter = beatFragmentPresenter;
    }

    public static void injectCustomTapTarget(CustomerCollectionActivity instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }

    public static void injectMPresenter(CustomerCollectionActivity instance, CustomerCollectionPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(CustomerCollectionActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

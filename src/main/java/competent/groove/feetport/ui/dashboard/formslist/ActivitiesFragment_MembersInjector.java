package competent.groove.feetport.ui.dashboard.formslist;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets ActivitiesFragment's injected fields for the component code.
 */
public final class ActivitiesFragment_MembersInjector {
    public static void injectCustomTapTarget(ActivitiesFragment instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }

    public static void injectDataManager(ActivitiesFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMPresenter(ActivitiesFragment instance, FormsPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(ActivitiesFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

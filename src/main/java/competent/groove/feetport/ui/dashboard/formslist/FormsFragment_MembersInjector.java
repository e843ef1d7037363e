package competent.groove.feetport.ui.dashboard.formslist;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets FormsFragment's injected fields for the component code.
 */
public final class FormsFragment_MembersInjector {
    public static void injectCustomTapTarget(FormsFragment instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }

    public static void injectDataManager(FormsFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectPrefsDataManager(FormsFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

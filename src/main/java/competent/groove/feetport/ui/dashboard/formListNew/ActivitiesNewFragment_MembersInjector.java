package competent.groove.feetport.ui.dashboard.formListNew;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets ActivitiesNewFragment's injected fields for the component code.
 */
public final class ActivitiesNewFragment_MembersInjector {
    public static void injectDataManager(ActivitiesNewFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectPrefsDataManager(ActivitiesNewFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectPresenter(ActivitiesNewFragment instance, FormsNewPresenter presenter) {
        instance.presenter = presenter;
    }
}

package competent.groove.feetport.ui.dashboard;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets CollectionSelectionActivity's injected fields for the component code.
 */
public final class CollectionSelectionActivity_MembersInjector {
    public static void injectDataManager(CollectionSelectionActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectPrefsDataManager(CollectionSelectionActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

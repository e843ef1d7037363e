package competent.groove.feetport.ui.newbeatplan;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.newTask.presenter.CreateTaskFromContactPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.IntentFilterPresenter;

/**
 * Sets IntentFilterActivity's injected fields for the component code.
 */
public final class IntentFilterActivity_MembersInjector {
    public static void injectDataManager(IntentFilterActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectIntentFilterPresenter(IntentFilterActivity instance, IntentFilterPresenter intentFilterPresenter) {
        instance.intentFilterPresenter = intentFilterPresenter;
    }

    public static void injectPrefsDataManager(IntentFilterActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectTaskFromContactPresenter(IntentFilterActivity instance, CreateTaskFromContactPresenter taskFromContactPresenter) {
        instance.taskFromContactPresenter = taskFromContactPresenter;
    }
}

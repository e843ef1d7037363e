package competent.groove.feetport.ui.newTask;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.ui.tasklist.presenter.TaskMvpPresenter;
import competent.groove.feetport.utils.PiwikTracker;

/**
 * Sets SelectActivityTerritoryActivity's injected fields for the component code.
 */
public final class SelectActivityTerritoryActivity_MembersInjector {
    public static void injectDataManager(SelectActivityTerritoryActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectFormSettings(SelectActivityTerritoryActivity instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }

    public static void injectMFinishPresenter(SelectActivityTerritoryActivity instance, FinishPresenter mFinishPresenter) {
        instance.mFinishPresenter = mFinishPresenter;
    }

    public static void injectMPresenter(SelectActivityTerritoryActivity instance, TaskMvpPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPiwikTracker(SelectActivityTerritoryActivity instance, PiwikTracker piwikTracker) {
        instance.piwikTracker = piwikTracker;
    }

    public static void injectPrefsDataManager(SelectActivityTerritoryActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectTaskData(SelectActivityTerritoryActivity instance, TaskData taskData) {
        instance.taskData = taskData;
    }
}

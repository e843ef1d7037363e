package competent.groove.feetport.ui.newTask;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.ui.tasklist.presenter.TaskMvpPresenter;
import competent.groove.feetport.utils.PiwikTracker;

/**
 * Sets SelectActivityTerritoryStateActivity's injected fields for the component code.
 */
public final class SelectActivityTerritoryStateActivity_MembersInjector {
    public static void injectDataManager(SelectActivityTerritoryStateActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectFormSettings(SelectActivityTerritoryStateActivity instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }

    public static void injectMFinishPresenter(SelectActivityTerritoryStateActivity instance, FinishPresenter mFinishPresenter) {
        instance.mFinishPresenter = mFinishPresenter;
    }

    public static void injectMPresenter(SelectActivityTerritoryStateActivity instance, TaskMvpPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPiwikTracker(SelectActivityTerritoryStateActivity instance, PiwikTracker piwikTracker) {
        instance.piwikTracker = piwikTracker;
    }

    public static void injectPrefsDataManager(SelectActivityTerritoryStateActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectTaskData(SelectActivityTerritoryStateActivity instance, TaskData taskData) {
        instance.taskData = taskData;
    }
}

package competent.groove.feetport.ui.newTask.me;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.ui.tasklist.presenter.TaskMvpPresenter;
import competent.groove.feetport.utils.PiwikTracker;

/**
 * Sets MeDataFragment's injected fields for the component code.
 */
public final class MeDataFragment_MembersInjector {
    public static void injectDataManager(MeDataFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectFormSettings(MeDataFragment instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }

    public static void injectMFinishPresenter(MeDataFragment instance, FinishPresenter mFinishPresenter) {
        instance.mFinishPresenter = mFinishPresenter;
    }

    public static void injectMPresenter(MeDataFragment instance, TaskMvpPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPiwikTracker(MeDataFragment instance, PiwikTracker piwikTracker) {
        instance.piwikTracker = piwikTracker;
    }

    public static void injectPrefsDataManager(MeDataFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectRolesPermissions(MeDataFragment instance, RolesPermissions rolesPermissions) {
        instance.rolesPermissions = rolesPermissions;
    }

    public static void injectTaskData(MeDataFragment instance, TaskData taskData) {
        instance.taskData = taskData;
    }
}

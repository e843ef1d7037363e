package competent.groove.feetport.ui.newTask.all;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.newTask.presenter.TaskFilterResultMvpPresenter;
import competent.groove.feetport.ui.newTask.presenter.TaskFullDetailPresenter;
import competent.groove.feetport.utils.PiwikTracker;

/**
 * Sets AllNewTaskDataFragment's injected fields for the component code.
 */
public final class AllNewTaskDataFragment_MembersInjector {
    public static void injectDataManager(AllNewTaskDataFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectFormSettings(AllNewTaskDataFragment instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }

    public static void injectMPresenter(AllNewTaskDataFragment instance, TaskFilterResultMvpPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPiwikTracker(AllNewTaskDataFragment instance, PiwikTracker piwikTracker) {
        instance.piwikTracker = piwikTracker;
    }

    public static void injectPrefsDataManager(AllNewTaskDataFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectRolesPermissions(AllNewTaskDataFragment instance, RolesPermissions rolesPermissions) {
        instance.rolesPermissions = rolesPermissions;
    }

    public static void injectTaskFullDetailPresenter(AllNewTaskDataFragment instance, TaskFullDetailPresenter taskFullDetailPresenter) {
        instance.taskFullDetailPresenter = taskFullDetailPresenter;
    }
}

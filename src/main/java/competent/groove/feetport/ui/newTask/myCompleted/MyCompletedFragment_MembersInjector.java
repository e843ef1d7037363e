package competent.groove.feetport.ui.newTask.myCompleted;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.newTask.presenter.TaskFullDetailPresenter;
import competent.groove.feetport.ui.tasklist.presenter.TaskMvpPresenter;
import competent.groove.feetport.utils.PiwikTracker;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets MyCompletedFragment's injected fields for the component code.
 */
public final class MyCompletedFragment_MembersInjector {
    public static void injectCustomTapTarget(MyCompletedFragment instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }

    public static void injectDataManager(MyCompletedFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectFormSettings(MyCompletedFragment instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }

    public static void injectMDataManager(MyCompletedFragment instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    public static void injectMFinishPresenter(MyCompletedFragment instance, FinishPresenter mFinishPresenter) {
        instance.mFinishPresenter = mFinishPresenter;
    }

    public static void injectMPrefsDataManager(MyCompletedFragment instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }

    public static void injectMPresenter(MyCompletedFragment instance, TaskMvpPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPiwikTracker(MyCompletedFragment instance, PiwikTracker piwikTracker) {
        instance.piwikTracker = piwikTracker;
    }

    public static void injectRolesPermissions(MyCompletedFragment instance, RolesPermissions rolesPermissions) {
        instance.rolesPermissions = rolesPermissions;
    }

    public static void injectTaskFullDetailPresenter(MyCompletedFragment instance, TaskFullDetailPresenter taskFullDetailPresenter) {
        instance.taskFullDetailPresenter = taskFullDetailPresenter;
    }
}

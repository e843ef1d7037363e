package competent.groove.feetport.ui.routeplan.today.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.ui.routeplan.today.presenter.PendingTodayRoutePresenter;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets PendingTodayRoute's injected fields for the component code.
 */
public final class PendingTodayRoute_MembersInjector {
    public static void injectCustomTapTarget(PendingTodayRoute instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }

    public static void injectFormSettings(PendingTodayRoute instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }

    public static void injectMDataManager(PendingTodayRoute instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    public static void injectMFinishPresenter(PendingTodayRoute instance, FinishPresenter mFinishPresenter) {
        instance.mFinishPresenter = mFinishPresenter;
    }

    public static void injectMPrefsDataManager(PendingTodayRoute instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }

    public static void injectMPresenter(PendingTodayRoute instance, PendingTodayRoutePresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectTaskData(PendingTodayRoute instance, TaskData taskData) {
        instance.taskData = taskData;
    }
}

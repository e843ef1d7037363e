package competent.groove.feetport.ui.routeplan.today.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.ui.routeplan.today.presenter.PendingTodayRoutePresenter;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets AllPendingTask's injected fields for the component code.
 */
public final class AllPendingTask_MembersInjector {
    public static void injectCustomTapTarget(AllPendingTask instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }

    public static void injectFormSettings(AllPendingTask instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }

    public static void injectMDataManager(AllPendingTask instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    public static void injectMFinishPresenter(AllPendingTask instance, FinishPresenter mFinishPresenter) {
        instance.mFinishPresenter = mFinishPresenter;
    }

    public static void injectMPrefsDataManager(AllPendingTask instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }

    public static void injectMPresenter(AllPendingTask instance, PendingTodayRoutePresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectTaskData(AllPendingTask instance, TaskData taskData) {
        instance.taskData = taskData;
    }
}

package competent.groove.feetport.ui.newRoutePlan.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.newRoutePlan.presenter.TodayTaskPresenter;
import competent.groove.feetport.ui.tasklist.presenter.TaskMvpPresenter;
import competent.groove.feetport.utils.PiwikTracker;

/**
 * Sets TodayNewFragment's injected fields for the component code.
 */
public final class TodayNewFragment_MembersInjector {
    public static void injectDataManager(TodayNewFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMFinishPresenter(TodayNewFragment instance, FinishPresenter mFinishPresenter) {
        instance.mFinishPresenter = mFinishPresenter;
    }

    public static void injectMPresenter(TodayNewFragment instance, TaskMvpPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPiwikTracker(TodayNewFragment instance, PiwikTracker piwikTracker) {
        instance.piwikTracker = piwikTracker;
    }

    public static void injectPrefsDataManager(TodayNewFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectRolesPermissions(TodayNewFragment instance, RolesPermissions rolesPermissions) {
        instance.rolesPermissions = rolesPermissions;
    }

    public static void injectRoutePlanPresenter(TodayNewFragment instance, TodayTaskPresenter routePlanPresenter) {
        instance.routePlanPresenter = routePlanPresenter;
    }
}

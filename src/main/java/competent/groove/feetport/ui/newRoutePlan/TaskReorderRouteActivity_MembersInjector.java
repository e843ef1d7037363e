package competent.groove.feetport.ui.newRoutePlan;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.newRoutePlan.presenter.TodayTaskPresenter;

/**
 * Sets TaskReorderRouteActivity's injected fields for the component code.
 */
public final class TaskReorderRouteActivity_MembersInjector {
    public static void injectDataManager(TaskReorderRouteActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectPrefsDataManager(TaskReorderRouteActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectRoutePlanPresenter(TaskReorderRouteActivity instance, TodayTaskPresenter routePlanPresenter) {
        instance.routePlanPresenter = routePlanPresenter;
    }
}

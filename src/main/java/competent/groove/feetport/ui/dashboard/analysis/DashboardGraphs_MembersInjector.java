package competent.groove.feetport.ui.dashboard.analysis;

import competent.groove.feetport.data.db.DataManager;

/**
 * Sets DashboardGraphs's injected fields for the component code.
 */
public final class DashboardGraphs_MembersInjector {
    public static void injectDataManager(DashboardGraphs instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMPresenter(DashboardGraphs instance, DashboardGraphsPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

package competent.groove.feetport.ui.routeplan.today;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.routeplan.today.presenter.TodayRoutePresenter;

/**
 * Sets TodayRouteActivity's injected fields for the component code.
 */
public final class TodayRouteActivity_MembersInjector {
    public static void injectMPresenter(TodayRouteActivity instance, TodayRoutePresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(TodayRouteActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

package competent.groove.feetport.ui.routeplan.today.presenter;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets TodayRoutePresenter's injected fields for the component code.
 */
public final class TodayRoutePresenter_MembersInjector {
    public static void injectMDataManager(TodayRoutePresenter instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    public static void injectPrefsDataManager(TodayRoutePresenter instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

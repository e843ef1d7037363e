package competent.groove.feetport.ui.routeplan;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets ShortestRouteDistance's injected fields for the component code.
 */
public final class ShortestRouteDistance_MembersInjector {
    public static void injectMDataManager(ShortestRouteDistance instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    public static void injectMPrefsDataManager(ShortestRouteDistance instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }
}

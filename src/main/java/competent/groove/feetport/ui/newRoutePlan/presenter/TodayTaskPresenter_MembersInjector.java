package competent.groove.feetport.ui.newRoutePlan.presenter;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets TodayTaskPresenter's injected fields for the component code.
 */
public final class TodayTaskPresenter_MembersInjector {
    public static void injectMApiHeaders(TodayTaskPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }

    public static void injectMPrefsDataManager(TodayTaskPresenter instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }
}

package competent.groove.feetport.ui.newCallTracking.filter.presenter;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets CallLogCreateFilterPresenter's injected fields for the component code.
 */
public final class CallLogCreateFilterPresenter_MembersInjector {
    public static void injectMApiHeaders(CallLogCreateFilterPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }

    public static void injectMPrefsDataManager(CallLogCreateFilterPresenter instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }
}

package competent.groove.feetport.ui.newCallTracking.filter.presenter;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets CallLogFilterPresenter's injected fields for the component code.
 */
public final class CallLogFilterPresenter_MembersInjector {
    public static void injectMApiHeaders(CallLogFilterPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }

    public static void injectMPrefsDataManager(CallLogFilterPresenter instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }
}

package competent.groove.feetport.ui.newCallTracking.presenter;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets CallLogPresenter's injected fields for the component code.
 */
public final class CallLogPresenter_MembersInjector {
    public static void injectMApiHeaders(CallLogPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }

    public static void injectMPrefsDataManager(CallLogPresenter instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }
}

package competent.groove.feetport.ui.newCallTracking.presenter;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets SmsLogPresenter's injected fields for the component code.
 */
public final class SmsLogPresenter_MembersInjector {
    public static void injectMApiHeaders(SmsLogPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }

    public static void injectMPrefsDataManager(SmsLogPresenter instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }
}

package competent.groove.feetport.ui.userlogin;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets LoginPresenter's injected fields for the component code.
 */
public final class LoginPresenter_MembersInjector {
    public static void injectMApiHeaders(LoginPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }

    public static void injectPrefsDataManager(LoginPresenter instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

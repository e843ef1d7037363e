package competent.groove.feetport.ui.geoattendance.info;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter;

/**
 * Sets InfoPresenter's injected fields for the component code.
 */
public final class InfoPresenter_MembersInjector {
    public static void injectConfigPresenter(InfoPresenter instance, ModulesConfigPresenter configPresenter) {
        instance.configPresenter = configPresenter;
    }

    public static void injectMApiHeaders(InfoPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }

    public static void injectPrefsDataManager(InfoPresenter instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

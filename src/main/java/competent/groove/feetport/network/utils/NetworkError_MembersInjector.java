package competent.groove.feetport.network.utils;

import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.utils.Logout;
import competent.groove.feetport.utils.dialogs.CustomAlerts;

/**
 * Sets NetworkError's injected fields for the component code.
 */
public final class NetworkError_MembersInjector {
    public static void injectCustomAlerts(NetworkError instance, CustomAlerts customAlerts) {
        instance.customAlerts = customAlerts;
    }

    public static void injectLogout(NetworkError instance, Logout logout) {
        instance.logout = logout;
    }

    public static void injectMApiHeaders(NetworkError instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}

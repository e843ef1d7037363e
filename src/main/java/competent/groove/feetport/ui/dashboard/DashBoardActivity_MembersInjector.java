package competent.groove.feetport.ui.dashboard;

import competent.groove.feetport.network.azureRequest.AzureRequestApi;
import competent.groove.feetport.smartlocation.utils.LocationUtils;
import competent.groove.feetport.utils.Logout;
import competent.groove.feetport.utils.PiwikTracker;
import competent.groove.feetport.utils.dialogs.CustomAlerts;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets DashBoardActivity's injected fields for the component code.
 */
public final class DashBoardActivity_MembersInjector {
    public static void injectAzureRequestApi(DashBoardActivity instance, AzureRequestApi azureRequestApi) {
        instance.azureRequestApi = azureRequestApi;
    }

    public static void injectConfigPresenter(DashBoardActivity instance, ModulesConfigPresenter configPresenter) {
        instance.configPresenter = configPresenter;
    }

    public static void injectCustomAlerts(DashBoardActivity instance, CustomAlerts customAlerts) {
        instance.customAlerts = customAlerts;
    }

    public static void injectCustomTapTarget(DashBoardActivity instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }

    public static void injectLocationUtils(DashBoardActivity instance, LocationUtils locationUtils) {
        instance.locationUtils = locationUtils;
    }

    public static void injectMLogout(DashBoardActivity instance, Logout mLogout) {
        instance.mLogout = mLogout;
    }

    public static void injectMPresenter(DashBoardActivity instance, DashboardPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPiwikTracker(DashBoardActivity instance, PiwikTracker piwikTracker) {
        instance.piwikTracker = piwikTracker;
    }
}

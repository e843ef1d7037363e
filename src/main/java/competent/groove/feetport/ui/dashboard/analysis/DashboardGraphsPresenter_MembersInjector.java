package competent.groove.feetport.ui.dashboard.analysis;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets DashboardGraphsPresenter's injected fields for the component code.
 */
public final class DashboardGraphsPresenter_MembersInjector {
    public static void injectMApiHeaders(DashboardGraphsPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}

package competent.groove.feetport.ui.routeplan.today.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets PendingTodayRoutePresenter's injected fields for the component code.
 */
public final class PendingTodayRoutePresenter_MembersInjector {
    public static void injectMApiHeaders(PendingTodayRoutePresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}

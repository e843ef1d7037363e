package competent.groove.feetport.ui.calender.routeplan;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets RoutePlanPresenter's injected fields for the component code.
 */
public final class RoutePlanPresenter_MembersInjector {
    public static void injectApiHeaders(RoutePlanPresenter instance, ApiHeaders apiHeaders) {
        instance.apiHeaders = apiHeaders;
    }
}

package competent.groove.feetport.ui.newbeatplan.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets NewFiltersPresenter's injected fields for the component code.
 */
public final class NewFiltersPresenter_MembersInjector {
    public static void injectApiHeaders(NewFiltersPresenter instance, ApiHeaders apiHeaders) {
        instance.apiHeaders = apiHeaders;
    }
}

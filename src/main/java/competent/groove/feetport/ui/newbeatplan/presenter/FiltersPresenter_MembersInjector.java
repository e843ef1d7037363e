package competent.groove.feetport.ui.newbeatplan.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets FiltersPresenter's injected fields for the component code.
 */
public final class FiltersPresenter_MembersInjector {
    public static void injectApiHeaders(FiltersPresenter instance, ApiHeaders apiHeaders) {
        instance.apiHeaders = apiHeaders;
    }
}

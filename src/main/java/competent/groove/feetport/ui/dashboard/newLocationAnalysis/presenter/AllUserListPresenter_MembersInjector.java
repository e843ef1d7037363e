package competent.groove.feetport.ui.dashboard.newLocationAnalysis.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets AllUserListPresenter's injected fields for the component code.
 */
public final class AllUserListPresenter_MembersInjector {
    public static void injectMApiHeaders(AllUserListPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}

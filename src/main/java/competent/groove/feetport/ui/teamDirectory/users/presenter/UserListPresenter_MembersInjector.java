package competent.groove.feetport.ui.teamDirectory.users.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets UserListPresenter's injected fields for the component code.
 */
public final class UserListPresenter_MembersInjector {
    public static void injectMApiHeaders(UserListPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}

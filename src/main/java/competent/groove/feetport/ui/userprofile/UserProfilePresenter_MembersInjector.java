package competent.groove.feetport.ui.userprofile;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets UserProfilePresenter's injected fields for the component code.
 */
public final class UserProfilePresenter_MembersInjector {
    public static void injectMApiHeaders(UserProfilePresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}

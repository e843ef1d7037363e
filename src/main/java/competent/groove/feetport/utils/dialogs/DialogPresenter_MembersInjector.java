package competent.groove.feetport.utils.dialogs;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets DialogPresenter's injected fields for the component code.
 */
public final class DialogPresenter_MembersInjector {
    public static void injectMApiHeaders(DialogPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}

package competent.groove.feetport.ui.collection.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets MeetingsPresenter's injected fields for the component code.
 */
public final class MeetingsPresenter_MembersInjector {
    public static void injectMApiHeaders(MeetingsPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}

package competent.groove.feetport.ui.beatPlan.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets BeatPresenter's injected fields for the component code.
 */
public final class BeatPresenter_MembersInjector {
    public static void injectMApiHeaders(BeatPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}

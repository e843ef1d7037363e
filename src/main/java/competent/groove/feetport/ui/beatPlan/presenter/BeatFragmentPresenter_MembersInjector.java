package competent.groove.feetport.ui.beatPlan.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets BeatFragmentPresenter's injected fields for the component code.
 */
public final class BeatFragmentPresenter_MembersInjector {
    public static void injectMApiHeaders(BeatFragmentPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}

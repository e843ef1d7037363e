package competent.groove.feetport.ui.dashboard.analysis;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets AnalysisPresenter's injected fields for the component code.
 */
public final class AnalysisPresenter_MembersInjector {
    public static void injectMApiHeaders(AnalysisPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}

package competent.groove.feetport.ui.dashboard.locationAnalysis;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets LocationAnalysisPresenter's injected fields for the component code.
 */
public final class LocationAnalysisPresenter_MembersInjector {
    public static void injectMApiHeaders(LocationAnalysisPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}

package competent.groove.feetport.ui.geoattendance.location;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets LocationPresenter's injected fields for the component code.
 */
public final class LocationPresenter_MembersInjector {
    public static void injectMApiHeaders(LocationPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}

/*
 * Supplies LocationAnalysisPresenter instances through the static newInstance. get refuses with
 * UnsupportedOperationException, and newInstance sets only the service, so mApiHeaders waits for
 * member injection.
 */
package competent.groove.feetport.ui.dashboard.locationAnalysis;

import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class LocationAnalysisPresenterFactory implements Factory<LocationAnalysisPresenter> {

    // This factory holds no provider; presenters are built through newInstance.
    @Override
    public LocationAnalysisPresenter get() {
        throw new UnsupportedOperationException();
    }

    public static LocationAnalysisPresenter newInstance(ApiService2 apiService) {
        return new LocationAnalysisPresenter(apiService);
    }
}

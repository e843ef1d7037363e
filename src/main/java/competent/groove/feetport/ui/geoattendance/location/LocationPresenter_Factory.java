/*
 * Dagger factory for LocationPresenter whose only working entry point is the static newInstance,
 * which takes both dependencies directly; get() throws instead of building from held providers.
 */
package competent.groove.feetport.ui.geoattendance.location;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class LocationPresenter_Factory implements Factory<LocationPresenter> {
    /**
     * Fields injected by member injection, such as ApiHeaders, are not set here and stay null
     * until the component injects them.
     */
    public static LocationPresenter newInstance(ApiService2 apiService2, DataManager dataManager) {
        return new LocationPresenter(apiService2, dataManager);
    }

    /** No providers are held here: the component calls newInstance with its own arguments. */
    @Override
    public LocationPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds LocationPresenter through LocationPresenter_Factory.newInstance");
    }
}

/*
 * Builds TrackingApi objects through the static create method, which passes its four arguments
 * straight to the constructor; the instance get method is not a working path and throws.
 */
package competent.groove.feetport.smartlocation.api;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class TrackingApiFactory implements Factory<TrackingApi> {
    /**
     * Returns a new TrackingApi on every call and keeps no instance between calls.
     */
    public static TrackingApi create(Context context, DataManager dataManager, PrefsDataManager prefsDataManager, ApiService2 restService) {
        return new TrackingApi(context, dataManager, prefsDataManager, restService);
    }

    /** No providers are held here: the component calls create with its own arguments. */
    @Override
    public TrackingApi get() {
        throw new UnsupportedOperationException("DaggerServiceComponent builds TrackingApi through TrackingApiFactory.create");
    }
}

/*
 * Dagger factory for SelfiePresenter whose only working entry point is the static newInstance. It
 * passes the context, REST service, database manager and preferences manager straight into the
 * constructor, and get() throws because the factory holds no providers of its own.
 */
package competent.groove.feetport.ui.geoattendance.selfie;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class SelfiePresenter_Factory implements Factory<SelfiePresenter> {
    /**
     * A new presenter is built on every call, so each caller gets its own instance with no state
     * shared between them.
     */
    public static SelfiePresenter newInstance(Context context, ApiService2 apiService2, DataManager dataManager, PrefsDataManager prefsDataManager) {
        return new SelfiePresenter(context, apiService2, dataManager, prefsDataManager);
    }

    /** No providers are held here: the component calls newInstance with its own arguments. */
    @Override
    public SelfiePresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds SelfiePresenter through SelfiePresenter_Factory.newInstance");
    }
}

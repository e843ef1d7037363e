/*
 * Builds InfoPresenter directly from the four dependencies passed to newInstance. get cannot be
 * used because the factory holds no providers.
 */
package competent.groove.feetport.ui.geoattendance.info;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class InfoPresenter_Factory implements Factory<InfoPresenter> {

    /**
     * Each call makes a new presenter, passing the arguments to the constructor in the same order.
     */
    public static InfoPresenter newInstance(Context mContext, ApiService2 mApiService2, DataManager mDataManager, PrefsDataManager mPrefsDataManager) {
        return new InfoPresenter(mContext, mApiService2, mDataManager, mPrefsDataManager);
    }

    /** No providers are held here: the component calls newInstance with its own arguments. */
    @Override
    public InfoPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds InfoPresenter through InfoPresenter_Factory.newInstance");
    }
}

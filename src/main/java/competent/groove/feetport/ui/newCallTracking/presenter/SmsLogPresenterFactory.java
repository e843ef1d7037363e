/*
 * Builds a SmsLogPresenter by passing the context, data manager and rest service to its injecting
 * constructor through the static newInstance; get() throws instead of building one.
 */
package competent.groove.feetport.ui.newCallTracking.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

public final class SmsLogPresenterFactory
implements dagger.internal.Factory<SmsLogPresenter> {

    /**
     * Each call returns a new presenter, and its field-injected members are not set by this
     * method.
     */
    public static SmsLogPresenter newInstance(Context context, DataManager dataManager, ApiService2 restService) {
        return new SmsLogPresenter(context, dataManager, restService);
    }

    /** No providers are held here: the component calls newInstance with its own arguments. */
    @Override
    public SmsLogPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds SmsLogPresenter through SmsLogPresenterFactory.newInstance");
    }
}

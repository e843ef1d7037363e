/*
 * Builds the filter list presenter from its three constructor arguments through the static
 * newInstance. get() always throws UnsupportedOperationException, so callers must use newInstance
 * instead.
 */
package competent.groove.feetport.ui.newCallTracking.filter.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

public final class CallLogFilterPresenterFactory implements dagger.internal.Factory<CallLogFilterPresenter> {
    /**
     * The result still needs field injection for mApiHeaders before loadFilterList can send a
     * request.
     */
    public static CallLogFilterPresenter newInstance(Context context, DataManager mDataManager, ApiService2 mRestService) {
        return new CallLogFilterPresenter(context, mDataManager,mRestService);
    }

    /** No providers are held here: the component calls newInstance with its own arguments. */
    @Override
    public CallLogFilterPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds CallLogFilterPresenter through CallLogFilterPresenterFactory.newInstance");
    }
}

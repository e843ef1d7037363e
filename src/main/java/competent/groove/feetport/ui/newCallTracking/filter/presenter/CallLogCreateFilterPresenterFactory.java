/*
 * Builds the create-filter presenter from its three constructor arguments through the static
 * newInstance. get() always throws because this factory holds no providers, so callers must use
 * newInstance.
 */
package competent.groove.feetport.ui.newCallTracking.filter.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

public final class CallLogCreateFilterPresenterFactory implements dagger.internal.Factory<CallLogCreateFilterPresenter> {
    /**
     * The returned presenter still needs field injection for mApiHeaders before it can send a
     * request.
     */
    public static CallLogCreateFilterPresenter newInstance(Context context, DataManager mDataManager,ApiService2 mRestService) {
        return new CallLogCreateFilterPresenter(context, mDataManager,mRestService);
    }

    /** No providers are held here: the component calls newInstance with its own arguments. */
    @Override
    public CallLogCreateFilterPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds CallLogCreateFilterPresenter through CallLogCreateFilterPresenterFactory.newInstance");
    }
}

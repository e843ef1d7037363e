/*
 * Builds a CallLogPresenter by passing the context, data manager and rest service straight to its
 * constructor through the static newInstance; get() is not meant to be called and throws instead.
 */
package competent.groove.feetport.ui.newCallTracking.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

public final class CallLogPresenterFactory
implements dagger.internal.Factory<CallLogPresenter> {

    /**
     * Each call creates a new presenter, so nothing is shared or cached between callers.
     */
    public static CallLogPresenter newInstance(Context context, DataManager dataManager, ApiService2 restService) {
        return new CallLogPresenter(context, dataManager, restService);
    }

    /** No providers are held here: the component calls newInstance with its own arguments. */
    @Override
    public CallLogPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds CallLogPresenter through CallLogPresenterFactory.newInstance");
    }
}

/*
 * Builds OrderDispatchPresenter objects for the dependency graph only through the static create
 * method; the instance get path is unsupported and always throws.
 */
package competent.groove.feetport.ui.dynamicform.order.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;

public final class OrderDispatchPresenterFactory implements dagger.internal.Factory<OrderDispatchPresenter> {
    /**
     * Passes the three arguments straight to the OrderDispatchPresenter constructor in the same
     * order and returns a new instance on each call.
     */
    public static OrderDispatchPresenter create(DataManager mDataManager, Context context, PrefsDataManager mPrefsDataManager) {
        return new OrderDispatchPresenter( mDataManager,context,mPrefsDataManager);
    }

    /** No providers are held here: the component calls create with its own arguments. */
    @Override
    public OrderDispatchPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds OrderDispatchPresenter through OrderDispatchPresenterFactory.create");
    }
}

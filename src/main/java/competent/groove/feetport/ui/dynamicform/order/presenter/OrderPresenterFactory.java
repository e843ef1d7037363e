/*
 * Builds OrderPresenter objects only through the static create method, which fills the three
 * constructor arguments; the get method from the factory contract always throws.
 */
package competent.groove.feetport.ui.dynamicform.order.presenter;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

public final class OrderPresenterFactory implements dagger.internal.Factory<OrderPresenter> {
    /**
     * Each call makes a new presenter; its injected fields mApiHeaders and formData are not
     * assigned here.
     */
    public static OrderPresenter create(ApiService2 mRestService, DataManager mDataManager, PrefsDataManager mPrefsDataManager) {
        return new OrderPresenter(mRestService, mDataManager, mPrefsDataManager);
    }

    /** No providers are held here: the component calls create with its own arguments. */
    @Override
    public OrderPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds OrderPresenter through OrderPresenterFactory.create");
    }
}

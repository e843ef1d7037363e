/*
 * Builds CardGraphsPresenter objects for dependency injection: newInstance passes its four
 * arguments straight to the presenter's constructor, while get, the Factory method, throws, so
 * callers must use newInstance.
 */
package competent.groove.feetport.ui.homeBuilder.cardViewDynamic;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class CardGraphsPresenterFactory implements Factory<CardGraphsPresenter> {
    /**
     * The arguments are passed on in this order: context, data manager, REST service, then prefs;
     * CardViewPresenterFactory takes prefs before the REST service.
     */
    public static CardGraphsPresenter newInstance(Context context, DataManager mDataManager,
                                                  ApiService2 mRestService, PrefsDataManager prefsDataManager) {
        return new CardGraphsPresenter(context, mDataManager, mRestService, prefsDataManager);
    }

    /** No providers are held here: the component calls newInstance with its own arguments. */
    @Override
    public CardGraphsPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds CardGraphsPresenter through CardGraphsPresenterFactory.newInstance");
    }
}

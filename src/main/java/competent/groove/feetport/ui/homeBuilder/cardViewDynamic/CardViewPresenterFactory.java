/*
 * Builds CardViewPresenter objects for dependency injection: newInstance passes its four arguments
 * straight to the constructor, while get, the Factory method, throws, so callers must use
 * newInstance.
 */
package competent.groove.feetport.ui.homeBuilder.cardViewDynamic;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class CardViewPresenterFactory implements Factory<CardViewPresenter> {
    /**
     * The parameter order, with prefs before the REST service, matches the CardViewPresenter
     * constructor it calls.
     */
    public static CardViewPresenter newInstance(Context context, DataManager mDataManager,
                                             PrefsDataManager prefsDataManager, ApiService2 mRestService)
    {
        return new CardViewPresenter(context, mDataManager, prefsDataManager, mRestService);
    }

    /** No providers are held here: the component calls newInstance with its own arguments. */
    @Override
    public CardViewPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds CardViewPresenter through CardViewPresenterFactory.newInstance");
    }
}

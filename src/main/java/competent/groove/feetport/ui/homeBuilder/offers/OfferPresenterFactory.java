/*
 * Builds OfferPresenter through a static create method that passes its four arguments straight to
 * the constructor, while get() always throws UnsupportedOperationException.
 */
package competent.groove.feetport.ui.homeBuilder.offers;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class OfferPresenterFactory implements Factory<OfferPresenter> {

    /**
     * The returned presenter's mApiHeaders field is still null, because the constructor does not
     * set it.
     */
    public static OfferPresenter create(Context context, DataManager dataManager, PrefsDataManager prefsDataManager, ApiService2 restService) {
        return new OfferPresenter(context, dataManager, prefsDataManager, restService);
    }

    /** No providers are held here: the component calls create with its own arguments. */
    @Override
    public OfferPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds OfferPresenter through OfferPresenterFactory.create");
    }
}

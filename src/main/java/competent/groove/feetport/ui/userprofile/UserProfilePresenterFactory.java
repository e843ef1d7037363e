/*
 * Builds profile presenters through a static create method that the injection component calls with
 * its own arguments, rather than through the Factory get method.
 */
package competent.groove.feetport.ui.userprofile;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

public final class UserProfilePresenterFactory implements dagger.internal.Factory<UserProfilePresenter> {
    public UserProfilePresenterFactory() {
    }

    /**
     * Returns a new presenter on each call. mApiHeaders is not set here and stays null until it is
     * injected separately.
     */
    public static UserProfilePresenter create(
            Context context,
            PrefsDataManager prefsDataManager,
            DataManager mDataManager,
            ApiService2 mRestService) {
        return new UserProfilePresenter(context, prefsDataManager, mDataManager, mRestService);
    }

    /** No providers are held here: the component calls create with its own arguments. */
    @Override
    public UserProfilePresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds UserProfilePresenter through UserProfilePresenterFactory.create");
    }
}

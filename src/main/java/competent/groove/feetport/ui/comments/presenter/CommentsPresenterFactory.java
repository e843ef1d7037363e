/*
 * Builds CommentsPresenter only through the static newInstance, which passes the three constructor
 * arguments straight on; the Factory contract's get cannot produce one. Neither path sets the
 * presenter's injected public fields.
 */
package competent.groove.feetport.ui.comments.presenter;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class CommentsPresenterFactory implements Factory<CommentsPresenter> {
    /**
     * Each call constructs a new presenter; nothing is cached or shared between calls.
     */
    public static CommentsPresenter newInstance(
        DataManager mDataManager,
        PrefsDataManager mPrefsManager, ApiService2 mRestService
    ) {

        return new CommentsPresenter(mDataManager, mPrefsManager, mRestService);
    }

    /** No providers are held here: the component calls newInstance with its own arguments. */
    @Override
    public CommentsPresenter get() {
        // Any call throws, so code that asks this class for an instance through the Factory
        // interface fails at runtime.
        throw new UnsupportedOperationException("ActivityComponentImpl builds CommentsPresenter through CommentsPresenterFactory.newInstance");
    }
}

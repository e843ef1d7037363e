/*
 * Builds IntroSlidePresenter through a static create method that passes its four arguments
 * straight to the constructor, while get() always throws UnsupportedOperationException.
 */
package competent.groove.feetport.ui.intro_permissions;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class IntroSlidePresenterFactory implements Factory<IntroSlidePresenter> {

    /**
     * Each call returns a new presenter, so callers that need a shared instance must keep the one
     * they got.
     */
    public static IntroSlidePresenter create(Context context, DataManager dataManager, PrefsDataManager prefsDataManager, ApiService2 restService) {
        return new IntroSlidePresenter(context, dataManager, prefsDataManager, restService);
    }

    /** No providers are held here: the component calls create with its own arguments. */
    @Override
    public IntroSlidePresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds IntroSlidePresenter through IntroSlidePresenterFactory.create");
    }
}

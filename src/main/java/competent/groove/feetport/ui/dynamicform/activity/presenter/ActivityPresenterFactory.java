/*
 * Builds ActivityPresenter for dependency injection. Callers pass the four dependencies to
 * newInstance, which hands them straight to the presenter's constructor. get() cannot supply them
 * and always throws.
 */
package competent.groove.feetport.ui.dynamicform.activity.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class ActivityPresenterFactory implements Factory<ActivityPresenter> {

    /**
     * Creates a new presenter on each call; nothing is cached or reused here.
     */
    public static ActivityPresenter newInstance(
            DataManager dataManager,
            PrefsDataManager preferencesHelper,
            Context appContext,
            ApiService2 apiService2) {

        return new ActivityPresenter(dataManager, preferencesHelper, appContext, apiService2);

    }

    /** No providers are held here: the component calls newInstance with its own arguments. */
    @Override
    public ActivityPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds ActivityPresenter through ActivityPresenterFactory.newInstance");
    }
}

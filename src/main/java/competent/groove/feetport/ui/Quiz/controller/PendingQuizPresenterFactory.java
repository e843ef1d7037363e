/*
 * Builds PendingQuizPresentser for the dependency graph. The static newInstance passes its four
 * arguments straight to the constructor, while the provider-style get refuses to build one, so
 * callers must go through newInstance.
 */
package competent.groove.feetport.ui.Quiz.controller;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

public final class PendingQuizPresenterFactory implements dagger.internal.Factory<PendingQuizPresentser> {
    /**
     * Creates a new presenter on every call; nothing is cached or shared between calls.
     */
    public static PendingQuizPresentser newInstance(Context context, DataManager dataManager,
                                                    PrefsDataManager prefsDataManager, ApiService2 apiService2) {
        return new PendingQuizPresentser(context, dataManager, prefsDataManager,
                apiService2);
    }

    /** No providers are held here: the component calls newInstance with its own arguments. */
    @Override
    public PendingQuizPresentser get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds PendingQuizPresentser through PendingQuizPresenterFactory.newInstance");
    }
}

/*
 * Builds TodayTaskPresenter through the static create, which passes its three arguments to the
 * constructor and returns a new presenter on each call.
 */
package competent.groove.feetport.ui.newRoutePlan.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class TodayTaskPresenterFactory implements Factory<TodayTaskPresenter> {
    public static TodayTaskPresenter create(Context context, DataManager dataManager,
            ApiService2 apiService) {
        return new TodayTaskPresenter(context, dataManager, apiService);
    }

    /** No providers are held here: the component calls create with its own arguments. */
    @Override
    public TodayTaskPresenter get() {
        // Any call to get fails, so every injection path must go through create.
        throw new UnsupportedOperationException("ActivityComponentImpl builds TodayTaskPresenter through TodayTaskPresenterFactory.create");
    }
}

/*
 * Supplies OverviewPresenter objects for the dependency graph. The static create builds one
 * directly from a context, a DataManager and an ApiService2, passed on in that order. get holds no
 * providers and always throws, so callers must go through create.
 */
package competent.groove.feetport.ui.Quiz.leaderboards.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

public final class OverviewPresenterFactory implements dagger.internal.Factory<OverviewPresenter> {
    public static OverviewPresenter create(Context context, DataManager dataManager, ApiService2 messageService) {

            return new OverviewPresenter( context,  dataManager, messageService);

    }

    /** No providers are held here: the component calls create with its own arguments. */
    @Override
    public OverviewPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds OverviewPresenter through OverviewPresenterFactory.create");
    }
}

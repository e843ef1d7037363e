/*
 * Supplies RankingPresenter objects for the dependency graph. The static create builds one from a
 * context, an ApiService2 and a DataManager, with the service before the data manager, unlike the
 * overview factory. get always throws, so create is the only working path.
 */
package competent.groove.feetport.ui.Quiz.leaderboards.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

public final class RankingPresenterFactory implements dagger.internal.Factory<RankingPresenter> {
    public static RankingPresenter create(Context context, ApiService2 messageService, DataManager dataManager) {

         return new RankingPresenter( context,  messageService,  dataManager);
    }

    /** No providers are held here: the component calls create with its own arguments. */
    @Override
    public RankingPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds RankingPresenter through RankingPresenterFactory.create");
    }
}

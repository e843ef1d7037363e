/*
 * Supplies ResultPresenter objects for the dependency graph. The static create builds one from a
 * context, an ApiService2 and a DataManager. get holds no providers and always throws, so callers
 * must use create instead.
 */
package competent.groove.feetport.ui.Quiz.leaderboards.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

public final class ResultPresenterFactory implements dagger.internal.Factory<ResultPresenter> {
    public static ResultPresenter create( Context context, ApiService2 messageService, DataManager dataManager) {
        return new ResultPresenter(  context,  messageService,  dataManager);
    }

    /** No providers are held here: the component calls create with its own arguments. */
    @Override
    public ResultPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds ResultPresenter through ResultPresenterFactory.create");
    }
}

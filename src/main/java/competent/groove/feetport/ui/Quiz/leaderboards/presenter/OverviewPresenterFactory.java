package competent.groove.feetport.ui.Quiz.leaderboards.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

/**
 * Passes dataManager before messageService, unlike the other two factories. Each call builds a new
 * presenter.
 */
public final class OverviewPresenterFactory implements dagger.internal.Factory<OverviewPresenter> {
    public static OverviewPresenter create(Context context, DataManager dataManager, ApiService2 messageService) {

            return new OverviewPresenter( context,  dataManager, messageService);

    }
}

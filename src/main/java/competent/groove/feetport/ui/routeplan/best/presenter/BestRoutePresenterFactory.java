package competent.groove.feetport.ui.routeplan.best.presenter;

import android.content.Context;
import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

/**
 * Builds a BestRoutePresenter from the values the component passes.
 */
public final class BestRoutePresenterFactory {
    public static BestRoutePresenter newInstance(Context context, DataManager dataManager, ApiService2 restService) {
        return new BestRoutePresenter(context, dataManager, restService);
    }
}

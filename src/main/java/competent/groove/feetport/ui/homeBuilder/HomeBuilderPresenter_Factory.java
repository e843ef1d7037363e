package competent.groove.feetport.ui.homeBuilder;

import android.content.Context;
import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

/**
 * Builds a HomeBuilderPresenter from the values the component passes.
 */
public final class HomeBuilderPresenter_Factory {
    public static HomeBuilderPresenter newInstance(Context context, DataManager dataManager, PrefsDataManager prefsDataManager, ApiService2 restService) {
        return new HomeBuilderPresenter(context, dataManager, prefsDataManager, restService);
    }
}

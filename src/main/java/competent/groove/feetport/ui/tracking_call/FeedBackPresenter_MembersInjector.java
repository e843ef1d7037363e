package competent.groove.feetport.ui.tracking_call;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets FeedBackPresenter's injected fields for the component code.
 */
public final class FeedBackPresenter_MembersInjector {
    public static void injectApiHeaders(FeedBackPresenter instance, ApiHeaders apiHeaders) {
        instance.apiHeaders = apiHeaders;
    }

    public static void injectMDataManager(FeedBackPresenter instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }
}

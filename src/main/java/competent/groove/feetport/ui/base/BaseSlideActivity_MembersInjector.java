package competent.groove.feetport.ui.base;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.utils.NetworkError;

/**
 * Sets BaseSlideActivity's injected fields for the component code.
 */
public final class BaseSlideActivity_MembersInjector {
    public static void injectMDataManager(BaseSlideActivity instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    public static void injectNetworkError(BaseSlideActivity instance, NetworkError networkError) {
        instance.networkError = networkError;
    }
}

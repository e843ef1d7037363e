package competent.groove.feetport.ui.newCallTracking;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.ui.tracking_call.FeedBackPresenter;

/**
 * Sets CallTrackingPopupActivity's injected fields for the component code.
 */
public final class CallTrackingPopupActivity_MembersInjector {
    public static void injectDataManager(CallTrackingPopupActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMPresenter(CallTrackingPopupActivity instance, FeedBackPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

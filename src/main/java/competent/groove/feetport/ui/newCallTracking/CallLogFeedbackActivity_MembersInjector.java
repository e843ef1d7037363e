package competent.groove.feetport.ui.newCallTracking;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.ui.tracking_call.FeedBackPresenter;

/**
 * Sets CallLogFeedbackActivity's injected fields for the component code.
 */
public final class CallLogFeedbackActivity_MembersInjector {
    public static void injectDataManager(CallLogFeedbackActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMPresenter(CallLogFeedbackActivity instance, FeedBackPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

package competent.groove.feetport.ui.newCallTracking;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.ui.tracking_call.FeedBackPresenter;

/**
 * Sets CallNotDetectLogFeedbackActivity's injected fields for the component code.
 */
public final class CallNotDetectLogFeedbackActivity_MembersInjector {
    public static void injectDataManager(CallNotDetectLogFeedbackActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMPresenter(CallNotDetectLogFeedbackActivity instance, FeedBackPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

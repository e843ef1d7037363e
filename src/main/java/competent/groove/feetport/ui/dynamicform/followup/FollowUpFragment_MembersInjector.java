package competent.groove.feetport.ui.dynamicform.followup;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.ui.dynamicform.followup.presenter.FollowUpPresenter;

/**
 * Sets FollowUpFragment's injected fields for the component code.
 */
public final class FollowUpFragment_MembersInjector {
    public static void injectDataManager(FollowUpFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMPresenter(FollowUpFragment instance, FollowUpPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

package competent.groove.feetport.ui.notificationCenter.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.ui.notificationCenter.fragments.presenter.UpdatesPresenter;

/**
 * Sets UpdatesFragment's injected fields for the component code.
 */
public final class UpdatesFragment_MembersInjector {
    public static void injectDataManager(UpdatesFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMPresenter(UpdatesFragment instance, UpdatesPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

package competent.groove.feetport.ui.manuals;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.ui.manuals.presenter.ManualPresenter;

/**
 * Sets ManualActivity's injected fields for the component code.
 */
public final class ManualActivity_MembersInjector {
    public static void injectMPresenter(ManualActivity instance, ManualPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectDataManager(ManualActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}

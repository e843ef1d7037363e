package competent.groove.feetport.ui.Quiz.newlearningmodule;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.ui.Quiz.newlearningmodule.presenter.LevelsPresenter;

/**
 * Sets LevelsActivity's injected fields for the component code.
 */
public final class LevelsActivity_MembersInjector {
    public static void injectMPresenter(LevelsActivity instance, LevelsPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectDataManager(LevelsActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}

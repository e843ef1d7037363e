package competent.groove.feetport.ui.Quiz.newlearningmodule.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.ui.Quiz.newlearningmodule.presenter.TopicsPresenter;

/**
 * Sets TopicsFragment's injected fields for the component code.
 */
public final class TopicsFragment_MembersInjector {
    public static void injectMPresenter(TopicsFragment instance, TopicsPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectDataManager(TopicsFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}

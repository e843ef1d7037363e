package competent.groove.feetport.ui.Quiz.newlearningmodule.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.ui.Quiz.newlearningmodule.presenter.MyTopicsPresenter;

/**
 * Sets MyTopicsFragment's injected fields for the component code.
 */
public final class MyTopicsFragment_MembersInjector {
    public static void injectDataManager(MyTopicsFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMPresenter(MyTopicsFragment instance, MyTopicsPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

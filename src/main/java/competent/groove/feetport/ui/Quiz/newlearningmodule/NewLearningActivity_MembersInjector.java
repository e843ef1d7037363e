package competent.groove.feetport.ui.Quiz.newlearningmodule;

import competent.groove.feetport.ui.Quiz.newlearningmodule.presenter.NewLearningPresenter;

/**
 * Sets NewLearningActivity's injected fields for the component code.
 */
public final class NewLearningActivity_MembersInjector {
    public static void injectMPresenter(NewLearningActivity instance, NewLearningPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

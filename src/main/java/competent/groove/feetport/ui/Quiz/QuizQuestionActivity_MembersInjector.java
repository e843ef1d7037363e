package competent.groove.feetport.ui.Quiz;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.Quiz.controller.QuizQuestionPresenter;

/**
 * Sets QuizQuestionActivity's injected fields for the component code.
 */
public final class QuizQuestionActivity_MembersInjector {
    public static void injectMPresenter(QuizQuestionActivity instance, QuizQuestionPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(QuizQuestionActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

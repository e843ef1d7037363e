package competent.groove.feetport.ui.Quiz;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.Quiz.controller.QuizLearningPresenter;

/**
 * Sets QuizLearningActivity's injected fields for the component code.
 */
public final class QuizLearningActivity_MembersInjector {
    public static void injectMPresenter(QuizLearningActivity instance, QuizLearningPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(QuizLearningActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

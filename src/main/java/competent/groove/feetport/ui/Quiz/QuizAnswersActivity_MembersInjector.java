package competent.groove.feetport.ui.Quiz;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.Quiz.controller.QuizAnswersPresneter;

/**
 * Sets QuizAnswersActivity's injected fields for the component code.
 */
public final class QuizAnswersActivity_MembersInjector {
    public static void injectMPresenter(QuizAnswersActivity instance, QuizAnswersPresneter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(QuizAnswersActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

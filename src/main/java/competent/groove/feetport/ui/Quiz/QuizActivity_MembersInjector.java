package competent.groove.feetport.ui.Quiz;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.Quiz.controller.QuizPresenter;

/**
 * Sets QuizActivity's injected fields for the component code.
 */
public final class QuizActivity_MembersInjector {
    public static void injectMPresenter(QuizActivity instance, QuizPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(QuizActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

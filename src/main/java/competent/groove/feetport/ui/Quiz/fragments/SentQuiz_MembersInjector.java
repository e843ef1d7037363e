package competent.groove.feetport.ui.Quiz.fragments;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.Quiz.controller.PendingQuizPresentser;
import competent.groove.feetport.ui.Quiz.controller.SentQuizPresenter;

/**
 * Sets SentQuiz's injected fields for the component code.
 */
public final class SentQuiz_MembersInjector {
    public static void injectMPresenter(SentQuiz instance, PendingQuizPresentser mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(SentQuiz instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectSentQuizPresenter(SentQuiz instance, SentQuizPresenter sentQuizPresenter) {
        instance.sentQuizPresenter = sentQuizPresenter;
    }
}

package competent.groove.feetport.ui.Quiz.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.Quiz.controller.PendingQuizPresentser;
import competent.groove.feetport.ui.Quiz.controller.SentQuizPresenter;

/**
 * Sets PendingQuiz's injected fields for the component code.
 */
public final class PendingQuiz_MembersInjector {
    public static void injectDataManager(PendingQuiz instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMPresenter(PendingQuiz instance, PendingQuizPresentser mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(PendingQuiz instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectSentQuizPresenter(PendingQuiz instance, SentQuizPresenter sentQuizPresenter) {
        instance.sentQuizPresenter = sentQuizPresenter;
    }
}

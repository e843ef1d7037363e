package competent.groove.feetport.ui.Quiz;

import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets QuizWebViewActivity's injected fields for the component code.
 */
public final class QuizWebViewActivity_MembersInjector {
    public static void injectPrefsDataManager(QuizWebViewActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

package competent.groove.feetport.ui.Quiz;

import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets QuizPDFActivity's injected fields for the component code.
 */
public final class QuizPDFActivity_MembersInjector {
    public static void injectPrefsDataManager(QuizPDFActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

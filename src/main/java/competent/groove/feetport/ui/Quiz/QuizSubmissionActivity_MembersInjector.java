package competent.groove.feetport.ui.Quiz;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets QuizSubmissionActivity's injected fields for the component code.
 */
public final class QuizSubmissionActivity_MembersInjector {
    public static void injectDataManager(QuizSubmissionActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectPrefsDataManager(QuizSubmissionActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

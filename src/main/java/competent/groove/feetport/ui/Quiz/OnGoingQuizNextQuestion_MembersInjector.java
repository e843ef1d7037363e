package competent.groove.feetport.ui.Quiz;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets OnGoingQuizNextQuestion's injected fields for the component code.
 */
public final class OnGoingQuizNextQuestion_MembersInjector {
    public static void injectDataManager(OnGoingQuizNextQuestion instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectPrefsDataManager(OnGoingQuizNextQuestion instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

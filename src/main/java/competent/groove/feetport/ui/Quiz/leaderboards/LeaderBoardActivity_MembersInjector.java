package competent.groove.feetport.ui.Quiz.leaderboards;

import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets LeaderBoardActivity's injected fields for the component code.
 */
public final class LeaderBoardActivity_MembersInjector {
    public static void injectPrefsDataManager(LeaderBoardActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

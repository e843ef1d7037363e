package competent.groove.feetport.ui.Quiz.leaderboards.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets LeaderBoardFragment's injected fields for the component code.
 */
public final class LeaderBoardFragment_MembersInjector {
    public static void injectMDataManager(LeaderBoardFragment instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    public static void injectPrefsDataManager(LeaderBoardFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

package competent.groove.feetport.ui.meetings;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.meetings.controller.ActivitySelectionController;

/**
 * Sets ChooseActivityForNewMeeting's injected fields for the component code.
 */
public final class ChooseActivityForNewMeeting_MembersInjector {
    public static void injectMPresenter(ChooseActivityForNewMeeting instance, ActivitySelectionController mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(ChooseActivityForNewMeeting instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

package competent.groove.feetport.ui.newMeeting;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.newMeeting.presenter.CreateMeetingPresenter;

/**
 * Sets CreateMeetingActivity's injected fields for the component code.
 */
public final class CreateMeetingActivity_MembersInjector {
    public static void injectPrefsDataManager(CreateMeetingActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectPresenter(CreateMeetingActivity instance, CreateMeetingPresenter presenter) {
        instance.presenter = presenter;
    }
}

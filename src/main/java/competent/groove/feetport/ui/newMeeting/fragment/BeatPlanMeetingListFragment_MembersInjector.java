package competent.groove.feetport.ui.newMeeting.fragment;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.beatPlan.presenter.BeatActionPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter;

/**
 * Sets BeatPlanMeetingListFragment's injected fields for the component code.
 */
public final class BeatPlanMeetingListFragment_MembersInjector {
    public static void injectBeatActionPresenter(BeatPlanMeetingListFragment instance, BeatActionPresenter beatActionPresenter) {
        instance.beatActionPresenter = beatActionPresenter;
    }

    public static void injectContactsPresenter(BeatPlanMeetingListFragment instance, ContactsPresenter contactsPresenter) {
        instance.contactsPresenter = contactsPresenter;
    }

    public static void injectPrefsDataManager(BeatPlanMeetingListFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

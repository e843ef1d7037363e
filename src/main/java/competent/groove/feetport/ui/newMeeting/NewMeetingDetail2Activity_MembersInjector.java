package competent.groove.feetport.ui.newMeeting;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.newMeeting.presenter.MeetingListPresenter;
import competent.groove.feetport.ui.newTask.presenter.CreateTaskFromContactPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.IntentFilterPresenter;

/**
 * Sets NewMeetingDetail2Activity's injected fields for the component code.
 */
public final class NewMeetingDetail2Activity_MembersInjector {
    public static void injectDataManager(NewMeetingDetail2Activity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectIntentFilterPresenter(NewMeetingDetail2Activity instance, IntentFilterPresenter intentFilterPresenter) {
        instance.intentFilterPresenter = intentFilterPresenter;
    }

    public static void injectMPresenter(NewMeetingDetail2Activity instance, MeetingListPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(NewMeetingDetail2Activity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectTaskFromContactPresenter(NewMeetingDetail2Activity instance, CreateTaskFromContactPresenter taskFromContactPresenter) {
        instance.taskFromContactPresenter = taskFromContactPresenter;
    }
}

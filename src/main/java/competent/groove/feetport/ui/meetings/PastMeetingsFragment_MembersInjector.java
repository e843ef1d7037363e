package competent.groove.feetport.ui.meetings;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.ui.meetings.controller.UpcomingMeetings;
import competent.groove.feetport.ui.tasklist.presenter.TaskMvpPresenter;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets PastMeetingsFragment's injected fields for the component code.
 */
public final class PastMeetingsFragment_MembersInjector {
    public static void injectCustomTapTarget(PastMeetingsFragment instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }

    public static void injectDataManager(PastMeetingsFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectFormSettings(PastMeetingsFragment instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }

    public static void injectMFinishPresenter(PastMeetingsFragment instance, FinishPresenter mFinishPresenter) {
        instance.mFinishPresenter = mFinishPresenter;
    }

    public static void injectMPresenter(PastMeetingsFragment instance, TaskMvpPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(PastMeetingsFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectTaskData(PastMeetingsFragment instance, TaskData taskData) {
        instance.taskData = taskData;
    }

    public static void injectUpcomingMeetings(PastMeetingsFragment instance, UpcomingMeetings upcomingMeetings) {
        instance.upcomingMeetings = upcomingMeetings;
    }
}

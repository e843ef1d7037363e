package competent.groove.feetport.ui.meetings;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.ui.meetings.controller.UpcomingMeetings;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets UpcomingMeetingsFragment's injected fields for the component code.
 */
public final class UpcomingMeetingsFragment_MembersInjector {
    public static void injectCustomTapTarget(UpcomingMeetingsFragment instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }

    public static void injectDataManager(UpcomingMeetingsFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectFormSettings(UpcomingMeetingsFragment instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }

    public static void injectMFinishPresenter(UpcomingMeetingsFragment instance, FinishPresenter mFinishPresenter) {
        instance.mFinishPresenter = mFinishPresenter;
    }

    public static void injectPrefsDataManager(UpcomingMeetingsFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectTaskData(UpcomingMeetingsFragment instance, TaskData taskData) {
        instance.taskData = taskData;
    }

    public static void injectUpcomingMeetings(UpcomingMeetingsFragment instance, UpcomingMeetings upcomingMeetings) {
        instance.upcomingMeetings = upcomingMeetings;
    }
}

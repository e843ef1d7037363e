package competent.groove.feetport.ui.collection;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.collection.presenter.MeetingsPresenter;
import competent.groove.feetport.ui.meetings.controller.MeetingsController;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets CustomerMeetingActivity's injected fields for the component code.
 */
public final class CustomerMeetingActivity_MembersInjector {
    public static void injectMPresenter(CustomerMeetingActivity instance, MeetingsPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectMeetingsController(CustomerMeetingActivity instance, MeetingsController meetingsController) {
        instance.meetingsController = meetingsController;
    }

    public static void injectPrefsDataManager(CustomerMeetingActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectTapTarget(CustomerMeetingActivity instance, CustomTapTarget tapTarget) {
        instance.tapTarget = tapTarget;
    }
}

package competent.groove.feetport.ui.meetings;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.meetings.controller.ChooseContactController;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets ChooseContactForMeetingActivity's injected fields for the component code.
 */
public final class ChooseContactForMeetingActivity_MembersInjector {
    public static void injectCustomTapTarget(ChooseContactForMeetingActivity instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }

    public static void injectMPresenter(ChooseContactForMeetingActivity instance, ChooseContactController mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(ChooseContactForMeetingActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

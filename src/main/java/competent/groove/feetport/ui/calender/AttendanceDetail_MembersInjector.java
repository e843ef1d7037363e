package competent.groove.feetport.ui.calender;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.calender.presenter.AttendanceDetailPresenter;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets AttendanceDetail's injected fields for the component code.
 */
public final class AttendanceDetail_MembersInjector {
    public static void injectCustomTapTarget(AttendanceDetail instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }

    public static void injectMPresenter(AttendanceDetail instance, AttendanceDetailPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(AttendanceDetail instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

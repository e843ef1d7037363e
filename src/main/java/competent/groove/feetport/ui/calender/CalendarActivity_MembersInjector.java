package competent.groove.feetport.ui.calender;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.smartlocation.utils.LocationUtils;
import competent.groove.feetport.ui.calender.presenter.CalendarPresenter;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets CalendarActivity's injected fields for the component code.
 */
public final class CalendarActivity_MembersInjector {
    public static void injectCustomTapTarget(CalendarActivity instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }

    public static void injectLocationUtils(CalendarActivity instance, LocationUtils locationUtils) {
        instance.locationUtils = locationUtils;
    }

    public static void injectMDataManager(CalendarActivity instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    public static void injectMPresenter(CalendarActivity instance, CalendarPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(CalendarActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

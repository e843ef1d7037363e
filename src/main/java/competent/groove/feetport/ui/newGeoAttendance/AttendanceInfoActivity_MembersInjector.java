package competent.groove.feetport.ui.newGeoAttendance;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter;
import competent.groove.feetport.ui.geoattendance.info.InfoPresenter;

/**
 * Sets AttendanceInfoActivity's injected fields for the component code.
 */
public final class AttendanceInfoActivity_MembersInjector {
    public static void injectConfigPresenter(AttendanceInfoActivity instance, ModulesConfigPresenter configPresenter) {
        instance.configPresenter = configPresenter;
    }

    public static void injectDataManager(AttendanceInfoActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMPrefsDataManager(AttendanceInfoActivity instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }

    public static void injectMPresenter(AttendanceInfoActivity instance, InfoPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

package competent.groove.feetport.ui.geoattendance;

import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets GeoAttendanceActivity's injected fields for the component code.
 */
public final class GeoAttendanceActivity_MembersInjector {
    public static void injectPrefsDataManager(GeoAttendanceActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}

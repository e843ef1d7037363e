package competent.groove.feetport.smartlocation.alarmManager;

import competent.groove.feetport.smartlocation.utils.LocationUtils;

/**
 * Sets LocationDailyReceiver's injected fields for the component code.
 */
public final class LocationDailyReceiver_MembersInjector {
    public static void injectMLocationUtils(LocationDailyReceiver instance, LocationUtils mLocationUtils) {
        instance.mLocationUtils = mLocationUtils;
    }
}

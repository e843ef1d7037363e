package competent.groove.feetport.smartlocation.service;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.smartlocation.api.TrackingApi;
import competent.groove.feetport.stickyNotification.StickyNotification;

/**
 * Sets LocationService's injected fields for the component code.
 */
public final class LocationService_MembersInjector {
    public static void injectMDataManager(LocationService instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    public static void injectMPrefsDataManager(LocationService instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }

    public static void injectMTrackingApi(LocationService instance, TrackingApi mTrackingApi) {
        instance.mTrackingApi = mTrackingApi;
    }

    public static void injectNotification(LocationService instance, StickyNotification notification) {
        instance.notification = notification;
    }
}

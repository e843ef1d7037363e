package competent.groove.feetport.ui.geoattendance.alarmManager;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.stickyNotification.StickyNotification;

/** Sets AttendanceInReciever's injected fields for DaggerApplicationComponent. */
public final class AttendanceInReciever_MembersInjector {
  private AttendanceInReciever_MembersInjector() {
  }

  public static void injectStickyNotification(AttendanceInReciever instance,
      StickyNotification stickyNotification) {
    instance.stickyNotification = stickyNotification;
  }

  public static void injectMDataManager(AttendanceInReciever instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}

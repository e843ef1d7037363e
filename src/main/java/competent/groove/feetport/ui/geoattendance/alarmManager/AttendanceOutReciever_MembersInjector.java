package competent.groove.feetport.ui.geoattendance.alarmManager;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.stickyNotification.StickyNotification;

/** Sets AttendanceOutReciever's injected fields for DaggerApplicationComponent. */
public final class AttendanceOutReciever_MembersInjector {
  private AttendanceOutReciever_MembersInjector() {
  }

  public static void injectStickyNotification(AttendanceOutReciever instance,
      StickyNotification stickyNotification) {
    instance.stickyNotification = stickyNotification;
  }

  public static void injectMDataManager(AttendanceOutReciever instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}

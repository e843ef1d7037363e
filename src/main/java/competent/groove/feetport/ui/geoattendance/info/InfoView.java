/*
 * Declares what the attendance info screen must show: user name, attendance records and times,
 * leave dates and marked times, plus a callback setter. The session-expired and network-error
 * hooks default to doing nothing, so implementers may leave them out.
 */
package competent.groove.feetport.ui.geoattendance.info;

import competent.groove.feetport.data.db.model.GeoAttendanceMarked;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.newGeoAttendance.response.GeoAttendanceListener;

import io.realm.RealmResults;

public interface InfoView extends MvpView {

    void clearMarkedAttendance();

    void setAttendanceCallback(GeoAttendanceListener listener);

    void showAttendanceRecords(int i, String date, boolean attendance, RealmResults<GeoAttendanceMarked> realmResults);

    void showUserName(String name);

    void showLastAttendance(String date, int time);

    void showLeaveDates(String leaveDates);

    void showMarkedTime(String mMarkAttendanceTimeMessage,int type);

    void updateMarkedAttendance(GeoAttendanceMarked geoAttendanceMarked, String msg);

    /**
     * Empty default; implementers override it only to react.
     */
    default void onSessionExpired() {
    }

    default void onNetworkError() {
    }
}

/*
 * Receives six attendance result sets in one call. CalendarDatePresenter fills them in this order
 * from getGeoAttendanceAll, Unsynced, Second, Ordered, Queue and First.
 */
package competent.groove.feetport.ui.calender.views;

import competent.groove.feetport.data.db.model.GeoAttendanceMarked;
import competent.groove.feetport.ui.base.MvpView;

import io.realm.RealmResults;

public interface CalendarView extends MvpView {
    void showCalendarData(RealmResults<GeoAttendanceMarked> realmResults, RealmResults<GeoAttendanceMarked> realmResults2, RealmResults<GeoAttendanceMarked> realmResults3, RealmResults<GeoAttendanceMarked> realmResults4, RealmResults<GeoAttendanceMarked> realmResults5, RealmResults<GeoAttendanceMarked> realmResults6);
}

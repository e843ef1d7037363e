/*
 * Receives, in one call, the geo-fencing areas stored for a date and the attendance records looked
 * up under that date's key.
 */
package competent.groove.feetport.ui.calender.views;

import competent.groove.feetport.data.db.model.GeoAttendanceMarked;
import competent.groove.feetport.data.db.model.MyGeoFencingArea;
import competent.groove.feetport.ui.base.MvpView;

import io.realm.RealmResults;

import java.util.ArrayList;

public interface AttendanceDetailView extends MvpView {
    void showAttendanceDetails(ArrayList<MyGeoFencingArea> arrayList, RealmResults<GeoAttendanceMarked> realmResults);
}

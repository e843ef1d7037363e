/*
 * Shows the stored details for one attendance day. loadDetailsForDate turns the key string into a
 * Date with DateUtils.roundTripIsoGmtDate and reads the geo-fencing areas stored for that date. It
 * then passes them with the same key to showDetails. showDetails fetches the attendance records by
 * that key and gives both to the view in one call. Any exception, including a null key, date or
 * result, or a detached view, is printed and swallowed, so the view simply receives nothing.
 */
package competent.groove.feetport.ui.calender.presenter;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.GeoAttendanceMarked;
import competent.groove.feetport.data.db.model.MyGeoFencingArea;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.calender.views.AttendanceDetailView;
import competent.groove.feetport.utils.DateUtils;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class AttendanceDetailPresenter extends BasePresenter<AttendanceDetailView> {
    private final DataManager dataManager;
    @Inject
    public ApiHeaders mApiHeaders;
    private final ApiService2 restService;

    @Inject
    public AttendanceDetailPresenter(ApiService2 mRestService, DataManager mDataManager) {
        this.restService = mRestService;
        this.dataManager = mDataManager;
    }

    /**
     * The one key string serves twice: converted to a Date for the area lookup, and used unchanged
     * as the attendance code.
     */
    public final void loadDetailsForDate(String attendanceCodeKey) {
        try {
            DateUtils dateUtils = DateUtils.INSTANCE;
            Intrinsics.checkNotNull(attendanceCodeKey);
            Date date = dateUtils.roundTripIsoGmtDate(attendanceCodeKey);
            DataManager dataManager2 = this.dataManager;
            Intrinsics.checkNotNull(date);
            showDetails(dataManager2.getGeoFencingAreasByDate(date), attendanceCodeKey);
        } catch (Exception in) {
            in.printStackTrace();
        }
    }

    public final void showDetails(ArrayList<MyGeoFencingArea> areas, String attendanceCodeKey) {
        try {
            RealmResults<GeoAttendanceMarked> attendanceList = this.dataManager.getGeoAttendanceByCode(attendanceCodeKey);
            MvpView view = getMvpView();
            Intrinsics.checkNotNull(view);
            Intrinsics.checkNotNull(attendanceList);
            ((AttendanceDetailView) view).showAttendanceDetails(areas, attendanceList);
        } catch (Exception in) {
            in.printStackTrace();
        }
    }
}

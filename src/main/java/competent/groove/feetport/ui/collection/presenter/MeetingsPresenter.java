/*
 * Derives the meeting screen's attendance state from locally stored data: whether a geo attendance
 * record exists for today, whether GPS is enabled, and the company and strict-geo settings.
 * getAttendanceStatus combines these into one of three status strings. Each method catches its own
 * exceptions and returns a default value instead of throwing.
 */
package competent.groove.feetport.ui.collection.presenter;

import android.app.Activity;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.utils.DateUtils;

import io.realm.RealmResults;

import javax.inject.Inject;

public final class MeetingsPresenter extends BasePresenter<Object> {
    private ApiService2 restService;
    private DataManager dataManager;

    @Inject
    public ApiHeaders mApiHeaders;

    @Inject
    public MeetingsPresenter(DataManager mDataManager, PrefsDataManager mPrefsManager, Activity context,
            ApiService2 mRestService) {
        super();
        dataManager = mDataManager;
        restService = mRestService;
    }

    /**
     * Looks up records keyed by the start of today as an ISO GMT string. Any record gives true,
     * and a failed lookup gives false.
     */
    public final boolean hasAttendanceToday() {
        boolean hasAttendanceToday = false;
        try {
            String current_date = DateUtils.Companion.startOfTodayIsoGmt();
            RealmResults attendanceList = dataManager.getGeoAttendanceByCode(current_date);
            timber.log.Timber.d("is_strict_geo_attendance attendanceList " + attendanceList + " current_date " + current_date);
            hasAttendanceToday = attendanceList.size() != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasAttendanceToday;
    }

    public final boolean isGeoAttendanceRequired() {
        return isGeoAttendance();
    }

    /**
     * Reads the GPS flag from the data manager; any failure gives false.
     */
    public final boolean isGeoAttendance() {
        boolean isGeoAttendance = false;
        try {
            isGeoAttendance = dataManager.isGpsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isGeoAttendance;
    }

    /**
     * Attendance applies only when the company's attendance_allowed is "1" and strict geo
     * attendance is "true", both compared ignoring case. In that case the result is
     * attendance_marked or attendance_required, depending on today's record. Any other combination
     * gives attendance_not_required, and an exception, such as one from a null company, gives an
     * empty string.
     */
    public final String getAttendanceStatus() {

        String attendanceStatus = "";
        try {

            // This is computed before the company checks, so the database is queried even when the
            // result is not used.
            boolean hasAttendanceToday = hasAttendanceToday();

            Company company = dataManager.getCompany();

            if ("1".equalsIgnoreCase(company.getAttendance_allowed())) {
                String is_strict_geo_attendance = dataManager.getStrictGeoAttendance();
                timber.log.Timber.d("is_strict_geo_attendance is_geo_attendance " + is_strict_geo_attendance);
                if ("true".equalsIgnoreCase(is_strict_geo_attendance)) {
                    if (hasAttendanceToday) {
                        attendanceStatus = "attendance_marked";
                    } else {
                        attendanceStatus = "attendance_required";
                    }
                } else {
                    attendanceStatus = "attendance_not_required";
                }
            } else {
                attendanceStatus = "attendance_not_required";
            }

        } catch (Exception e) {
            e.printStackTrace();
            attendanceStatus = "";
        }
        return attendanceStatus;
    }
}

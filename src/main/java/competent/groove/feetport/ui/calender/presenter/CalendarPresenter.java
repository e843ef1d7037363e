/*
 * Drives the attendance calendar's status logic for a StatusView. loadLeaveData fetches attendance
 * status from the REST service off the main thread, stores the leave-approval and
 * missing-out-correction arrays through DataManager, and then notifies the view.
 * checkAttendanceStatus reads today's stored attendance records, the holiday calendar and the
 * maximum-attendance setting, and from these picks showNoData, a toast or a message. mApiHeaders
 * must be injected before loadLeaveData runs, because getApiHeaders throws otherwise. The Context
 * serves only to supply message strings.
 */
package competent.groove.feetport.ui.calender.presenter;

import android.content.Context;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.GeoAttendanceMarked;
import competent.groove.feetport.data.db.model.HolidayCalendar;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.calender.HolidayChecker;
import competent.groove.feetport.ui.calender.views.StatusView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.JsonUtils;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Subscription;

import timber.log.Timber;

public final class CalendarPresenter extends BasePresenter<StatusView> {

    /**
     * Field-injected, so it stays null until injection runs after construction. Read it through
     * getApiHeaders, which throws rather than returning null.
     */
    @Inject
    public ApiHeaders mApiHeaders;
    /**
     * Holds the one in-flight attendance-status request. loadLeaveData unsubscribes it before
     * starting another, so an older request is cancelled before the new one replaces it.
     */
    private Subscription subscription;
    /**
     * Used only to look up message strings from resources.
     */
    private Context context;
    private final DataManager dataManager;
    private final ApiService2 restService;

    @Inject
    public CalendarPresenter(Context context, DataManager mDataManager, ApiService2 mRestService) {
        this.context = context;
        this.dataManager = mDataManager;
        this.restService = mRestService;
    }

    /**
     * Fetches the holiday list from DataManager again on every isHoliday call; it is not cached.
     */
    private final RealmList<HolidayCalendar> getHolidayCalendars() {
        return this.dataManager.getHolidayCalendar();
    }

    /**
     * Returns false both when the date is not a holiday and when reading or checking the calendar
     * throws, so a failure never blocks the non-holiday path.
     */
    private final boolean isHoliday(String currentDate) {
        boolean holiday = false;
        try {
            RealmList<HolidayCalendar> events = this.getHolidayCalendars();
            if (HolidayChecker.isHoliday(currentDate, events)) {
                holiday = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holiday;
    }

    /**
     * Refreshes leave approvals and missing-out corrections from the server into local storage.
     * The loading indicator is hidden by onCompleted or onError, not by onNext.
     */
    public final void loadLeaveData() {
        try {
            SubscriptionUtils.unsubscribe(this.subscription);
            // Loading is shown before the headers are read; if building the request throws, the
            // outer catch only prints the error.
            StatusView mvpView = (StatusView) getMvpView();
            mvpView.showLoading();
            Map<String, String> headers = this.getApiHeaders().getUserHeaders();
            // The request runs on the io scheduler and its callbacks arrive on the Android main
            // thread, so every view call inside the observer is made on the UI thread.
            this.subscription = this.restService.getAttendanceStatus(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<Response<JsonObject>>() {
                @Override
                public void onCompleted() {
                    Timber.d("Completed successfully");
                    StatusView mvpView1 = (StatusView) getMvpView();
                    mvpView1.hideLoading();
                }

                @Override
                public void onNext(Response<JsonObject> leaveData) {
                    try {
                        Timber.i("Next event trigger");
                        // Expects the body to hold data.leave_approval and
                        // data.missing_out_correction, both arrays. Both are read before either is
                        // saved, so if missing_out_correction is absent, leave_approval is not
                        // saved either.
                        JSONObject jsonObject = JsonUtils.INSTANCE.toJSONObject(leaveData.body());
                        JSONObject jsonobjectData = jsonObject.getJSONObject("data");
                        JSONArray leave_array = jsonobjectData.getJSONArray("leave_approval");
                        JSONArray missing_out = jsonobjectData.getJSONArray("missing_out_correction");
                        Timber.d("leave_array  " + leave_array);
                        Timber.d("missing_out  " + missing_out);
                        // Empty arrays are skipped, so nothing is written for an empty array.
                        if (leave_array.length() != 0) {
                            dataManager.saveLeaveApprovals(leave_array);
                        }
                        if (missing_out.length() != 0) {
                            dataManager.saveAttendanceStatus(missing_out);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs even when parsing or saving above failed, so the view is notified
                    // whether or not anything was saved.
                    StatusView mvpView1 = (StatusView) getMvpView();
                    mvpView1.onLeaveDataLoaded();
                }

                @Override
                public void onError(Throwable throwable) {
                    // Loading is hidden before the error is handed to the view's retrofit error
                    // handling.
                    StatusView mvpView1 = (StatusView) getMvpView();
                    mvpView1.hideLoading();
                    mvpView1 = (StatusView) getMvpView();
                    mvpView1.handleRetrofitError(throwable);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Order of checks: no record for today, then the first record's status against leaveApprovedCode, holidayCode
     * and the present code, then the holiday fallback. Exceptions are printed and the method still
     * returns Unit.
     */
    /** The calendar menu's mark-attendance action: the same status check. */
    public final void markAttendance() {
        checkAttendanceStatus();
    }

    /**
     * The returned Unit carries no result; the outcome is reported only through view calls.
     */
    public final Unit checkAttendanceStatus() {
        try {
            // Read before anything else. A value of 0 stands for an unset, blank or unparseable
            // setting, and in that case a present record leads to no view call at all.
            int max_attendance_allowed = getMaxAttendanceAllowed();
            // Today's date as an ISO GMT string is the key for looking up today's stored
            // attendance records.
            String current_date = DateUtils.INSTANCE.currentIsoGmtString();
            Timber.d("getAttendanceStatus current_date  " + current_date);
            RealmResults<GeoAttendanceMarked> markedAttendanceList = dataManager.getGeoAttendanceByKey(current_date);
            Intrinsics.checkNotNull(markedAttendanceList);
            Timber.d("getAttendanceStatus markedAttendanceList size " + markedAttendanceList.size());
            Timber.d("getAttendanceStatus markedAttendanceList " + markedAttendanceList);
            if (markedAttendanceList.size()
                    == 0) {
                if (this.isHoliday(current_date)) {
                    MvpView mvpView = getMvpView();
                    ((StatusView) mvpView).showToast(context.getResources().getString(R.string.text_attendance_holiday_error));
                } else {
                    MvpView mvpView = getMvpView();
                    ((StatusView) mvpView).showNoData();
                }
            } else {
                // Only the first record's status decides the branch; the record count matters only
                // for the maximum in the present case.
                GeoAttendanceMarked geoAttendanceMarked = (GeoAttendanceMarked) markedAttendanceList.get(0);
                Intrinsics.checkNotNull(geoAttendanceMarked);
                String attend_status = geoAttendanceMarked.getAttend_status();
                Timber.d("getAttendanceStatus attend_status  " + attend_status);
                String codeA = AppConstants.INSTANCE.getLeaveApprovedCode();
                // Comparisons ignore case, so a lower-case status matches an upper-case code.
                if (kotlin.text.StringsKt.equals(attend_status, codeA, true)) {
                    MvpView mvpView = getMvpView();
                    ((StatusView) mvpView).showToast(context.getResources().getString(R.string.text_attendance_marked_error));
                } else {
                    String codeH = AppConstants.INSTANCE.getHolidayCode();
                    if (kotlin.text.StringsKt.equals(attend_status, codeH, true)) {
                        MvpView mvpView = getMvpView();
                        ((StatusView) mvpView).showToast(context.getResources().getString(R.string.text_attendance_holiday_error));
                    } else {
                        String presentCodeP = AppConstants.INSTANCE.getPresentCode();
                        if (kotlin.text.StringsKt.equals(attend_status, presentCodeP, true)) {
                            // With a maximum of 0 the present branch shows nothing, leaving the
                            // view as it was.
                            if (max_attendance_allowed != 0) {
                                Timber.d("getAttendanceStatus max_attendance_allowed  " + max_attendance_allowed);
                                // Every record for today counts against the limit. With a maximum
                                // of 2, one record gives 2 > 1 and showNoData; two records give 2
                                // > 2, which is false, and the max-attendance message.
                                if (max_attendance_allowed > markedAttendanceList.size()) {
                                    MvpView mvpView = getMvpView();
                                    ((StatusView) mvpView).showNoData();
                                } else {
                                    Timber.d("getAttendanceStatus else error   " + max_attendance_allowed);
                                    MvpView mvpView = getMvpView();
                                    ((StatusView) mvpView).showMessage(context.getResources().getString(R.string.text_max_attendance_allowed_error));
                                }
                            }
                        } else if (this.isHoliday(current_date)) {
                            MvpView mvpView = getMvpView();
                            ((StatusView) mvpView).showToast(context.getResources().getString(R.string.text_attendance_holiday_error));
                        } else {
                            MvpView mvpView = getMvpView();
                            ((StatusView) mvpView).showNoData();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including a failed checkNotNull on the list or record, is printed,
            // and no view call is made after the point of failure.
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    /**
     * Parses the stored maximum-attendance setting after trimming characters at or below code 32
     * from both ends. Null, empty, blank and non-numeric values all give 0; for non-numeric values
     * this happens because the NumberFormatException is caught.
     */
    public final int getMaxAttendanceAllowed() {
        int result = 0;
        try {
            String max_attendance = this.dataManager.getMaxAttendance();
            boolean startFound;
            if (max_attendance != null) {
                int end = max_attendance.length() - 1;
                int start = 0;
                startFound = false;
                // trims whitespace to find out whether the value is blank
                while (start <= end) {
                    // Reads from the front until a non-whitespace character appears, then from the
                    // back. For a space, '3' and a newline, start moves from 0 to 1 and end moves
                    // from 2 to 1, leaving "3".
                    int value = max_attendance.charAt(!startFound ? start : end);
                    boolean isWhitespace;
                    // Characters with code 32 or below count as whitespace, which covers the space
                    // and control characters such as tab and newline.
                    if (Intrinsics.compare(value, 32) <= 0) {
                        isWhitespace = true;
                    } else {
                        isWhitespace = false;
                    }
                    if (!startFound) {
                        if (!isWhitespace) {
                            startFound = true;
                        } else {
                            ++start;
                        }
                    } else {
                        if (!isWhitespace) {
                            break;
                        }
                        --end;
                    }
                }
                // If every character was whitespace, start passes end and the substring is empty,
                // so result stays 0.
                boolean notBlank = max_attendance.subSequence(start, end + 1).toString().length() > 0;
                if (notBlank) {
                    // A negative value such as "-1" parses and is returned as it is; only zero
                    // switches off the limit in checkAttendanceStatus.
                    result = Integer.parseInt(max_attendance.subSequence(start, end + 1).toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException when injection has not yet set
     * mApiHeaders. The throw null after that call is never reached, because the call always
     * throws.
     */
    public final ApiHeaders getApiHeaders() {
        ApiHeaders apiHeaders = this.mApiHeaders;
        if (apiHeaders != null) {
            return apiHeaders;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mApiHeaders");
        throw null;
    }

    /**
     * Static accessor that lets code outside the class read the private dataManager of a given
     * presenter.
     */
    public static final DataManager getDataManager(CalendarPresenter $this) {
        return $this.dataManager;
    }

}

/*
 * Drives an area-mapping dialog. It fetches the route list for display, opens a date picker
 * limited to dates from now on, and shows the picked date. It also submits chosen routes for a
 * date as a signed request. Before submitting, assignAreas checks the attendance stored locally
 * for that date and shows an error instead of sending when that attendance forbids it. One
 * subscription field holds the outstanding network call. Both fetchRoutes and sendAssignedAreas
 * unsubscribe it before starting, so a new request cancels whichever one was pending. Network
 * results are observed on the Android main thread so the callbacks can touch the view.
 */
package competent.groove.feetport.ui.calender.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.GeoAttendanceMarked;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.calender.views.AreaMappingView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.Sha256Util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Subscription;

/**
 * Loads the route list and submits area assignments for a chosen date. Most view accesses go
 * through checkNotNull, so a detached view throws instead of being skipped; the assignment
 * callbacks skip a detached view.
 */
public final class AreaMappingDialogPresenter extends BasePresenter<AreaMappingView> {
    /**
     * Field-injected rather than passed to the constructor. getApiHeaders returns it for both the
     * user headers of fetchRoutes and the signed headers of sendAssignedAreas, so injection must
     * happen before either runs.
     */
    @Inject
    public ApiHeaders apiHeaders;
    /**
     * Used here only to read error message strings from resources.
     */
    private Context context;
    private DataManager dataManager;
    private ApiService2 restService;
    /**
     * The single in-flight network call, replaced by each new request after the previous one is
     * unsubscribed.
     */
    private Subscription subscription;

    /**
     * Listener target for the date picker: builds a zero-padded day-month-year string and passes
     * the reformatted text to the view. For example, day 5 of zero-based month 2 becomes month 3,
     * so the string starts "05-03-" and is followed by the four-digit year.
     */
    private static final void onDateSet(AreaMappingDialogPresenter presenter, DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, so January arrives as 0 and becomes 1.
        int monthOfYear = month + 1;
        String concat = monthOfYear < 10 ? "0" + monthOfYear : "" + monthOfYear;
        String concat2 = (dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth) + "-" + concat + "-" + year;
        String conver = DateUtils.INSTANCE.reformatDate(concat2, "dd-MM-yy", "dd MMM yyyy");
        // Nothing in this listener catches exceptions, so a detached view makes checkNotNull throw
        // out of the date picker callback.
        MvpView view = presenter.getMvpView();
        Intrinsics.checkNotNull(view);
        ((AreaMappingView) view).showSelectedDate(conver);
    }

    /**
     * Keeps the context, data manager and REST service; the headers field is filled by field
     * injection after construction.
     */
    @Inject
    public AreaMappingDialogPresenter(Context context, DataManager mDataManager, PrefsDataManager mPrefsManager, ApiService2 mRestService) {
        this.context = context;
        this.dataManager = mDataManager;
        this.restService = mRestService;
    }

    public final ApiHeaders getApiHeaders() {
        return this.apiHeaders;
    }

    /**
     * Returns Unit.INSTANCE in every case. Any exception while building the request is printed and
     * swallowed, so the caller cannot tell whether a request was sent.
     */
    public final Unit fetchRoutes() {
        try {
            MvpView view = getMvpView();
            Intrinsics.checkNotNull(view);
            ((AreaMappingView) view).showLoading();
            timber.log.Timber.d("getRoutesData ");
            checkViewAttached();
            // Cancels any pending route fetch or area assignment so only this request can deliver
            // to the view.
            SubscriptionUtils.unsubscribe(subscription);
            MvpView view2 = getMvpView();
            Intrinsics.checkNotNull(view2);
            ((AreaMappingView) view2).showLoading();
            // Plain user headers; unlike the assignment call, this request carries no signature.
            Map<String, String> headers = getApiHeaders().getUserHeaders();
            // The call runs on the IO scheduler and its callbacks are delivered on the main
            // thread.
            this.subscription = restService.getRoutes(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<Response<JsonObject>>() {
                @Override
                public void onCompleted() {
                    timber.log.Timber.d("Completed successfully");
                    MvpView view = AreaMappingDialogPresenter.this.getMvpView();
                    Intrinsics.checkNotNull(view);
                    ((AreaMappingView) view).hideLoading();
                }

                // Loading is hidden before the error is handed to the view's Retrofit error
                // handling.
                @Override
                public void onError(Throwable throwable) {
                    MvpView view = AreaMappingDialogPresenter.this.getMvpView();
                    Intrinsics.checkNotNull(view);
                    ((AreaMappingView) view).hideLoading();
                    MvpView view2 = AreaMappingDialogPresenter.this.getMvpView();
                    Intrinsics.checkNotNull(view2);
                    ((AreaMappingView) view2).handleRetrofitError(throwable);
                }

                // The body's "data" array goes to showRoutes as is. If the "data" key is missing,
                // getJSONArray throws; the exception is printed after loading is already hidden,
                // and no routes are shown.
                @Override
                public void onNext(Response<JsonObject> jsonObjectApiResponse) {
                    try {
                        MvpView view = AreaMappingDialogPresenter.this.getMvpView();
                        Intrinsics.checkNotNull(view);
                        ((AreaMappingView) view).hideLoading();
                        JsonUtils jsonUtils = JsonUtils.INSTANCE;
                        JsonObject jsonBody = jsonObjectApiResponse.body();
                        JSONArray array = jsonUtils.toJSONObject(jsonBody).getJSONArray("data");
                        MvpView view2 = AreaMappingDialogPresenter.this.getMvpView();
                        Intrinsics.checkNotNull(view2);
                        ((AreaMappingView) view2).showRoutes(array);
                    } catch (Exception in) {
                        in.printStackTrace();
                    }
                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    /**
     * Opens a DatePickerDialog preset to today, with the current time as minimum date so past days
     * cannot be chosen; the choice goes to onDateSet. An exception from setMinDate is printed and
     * the dialog still opens without the limit; other exceptions are only printed.
     */
    public final void showDatePicker(Activity mContext) {
        try {
            Calendar mcurrentDate = Calendar.getInstance();
            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based,
            // which matches what DatePickerDialog expects.
            int mYear = mcurrentDate.get(1);
            int mMonth = mcurrentDate.get(2);
            int mDay = mcurrentDate.get(5);
            Intrinsics.checkNotNull(mContext);
            DatePickerDialog mDatePicker = new DatePickerDialog(mContext, (datePicker, year, monthOfYear, dayOfMonth) -> AreaMappingDialogPresenter.onDateSet(AreaMappingDialogPresenter.this, datePicker, year, monthOfYear, dayOfMonth), mYear, mMonth, mDay);
            try {
                mDatePicker.getDatePicker().setMinDate(System.currentTimeMillis());
            } catch (Exception e) {
                e.printStackTrace();
            }
            mDatePicker.show();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Expects date as yyyy-MM-dd, since "T00:00:00.000Z" is appended before parsing and before
     * every lookup. Sending is refused in two cases. The first is when the date is today and the
     * record from getGeoAttendanceByKeyOne has the present code. The second is when the record
     * from getGeoAttendanceByTag has the approved-leave code. Both status comparisons ignore case.
     * For example, a later day with no record under the tag is sent at once, while today with a
     * present record shows the same-day error without any leave check.
     */
    @SuppressLint("SimpleDateFormat")
    public final void assignAreas(JSONArray assignedAreas, String date) {
        try {
            Date startOf = DateUtils.INSTANCE.startOfTodayLocalDate();
            // No time zone is set, so the text is parsed in the device default zone and compared
            // by exact milliseconds with DateUtils.startOfTodayLocalDate. The parse that stores
            // the result after sending uses GMT instead.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00.000'Z'");
            // areas cannot be reassigned for a day with the present status or for a leave day
            if (Intrinsics.areEqual(simpleDateFormat.parse(date + "T00:00:00.000Z"), startOf)) {
                // Only today's present check uses the keyed lookup; the leave check in every
                // branch uses the tag lookup.
                GeoAttendanceMarked attendanceMarked1 = dataManager.getGeoAttendanceByKeyOne(date + "T00:00:00.000Z");
                timber.log.Timber.d("attendanceMarked1 ****  " + attendanceMarked1);
                if (attendanceMarked1 != null) {
                    GeoAttendanceMarked geoAttendanceMarked1 = attendanceMarked1;
                    if (kotlin.text.StringsKt.equals(geoAttendanceMarked1.getAttend_status(), AppConstants.INSTANCE.getPresentCode(), true)) {
                        MvpView areaMappingView1 = getMvpView();
                        Intrinsics.checkNotNull(areaMappingView1);
                        ((AreaMappingView) areaMappingView1).showAreaUpdateError(context.getResources().getString(R.string.error_area_updated_on_same_day));
                    } else {
                        // Not marked present today, so the same leave check as on other days
                        // decides.
                        GeoAttendanceMarked attendance = dataManager.getGeoAttendanceByTag(date + "T00:00:00.000Z");
                        if (attendance != null) {
                            GeoAttendanceMarked geoAttendanceMarked = attendance;
                            if (kotlin.text.StringsKt.equals(geoAttendanceMarked.getAttend_status(), AppConstants.INSTANCE.getLeaveApprovedCode(), true)) {
                                MvpView areaMappingView = getMvpView();
                                Intrinsics.checkNotNull(areaMappingView);
                                ((AreaMappingView) areaMappingView).showAreaUpdateError(context.getResources().getString(R.string.error_area_updated_on_leave_day));
                            } else {
                                sendAssignedAreas(assignedAreas, date);
                            }
                        } else {
                            sendAssignedAreas(assignedAreas, date);
                        }
                    }
                } else {
                    // No keyed record for today, so only the leave check applies.
                    GeoAttendanceMarked attendance2 = dataManager.getGeoAttendanceByTag(date + "T00:00:00.000Z");
                    if (attendance2 != null) {
                        GeoAttendanceMarked geoAttendanceMarked2 = attendance2;
                        if (kotlin.text.StringsKt.equals(geoAttendanceMarked2.getAttend_status(), AppConstants.INSTANCE.getLeaveApprovedCode(), true)) {
                            MvpView areaMappingView2 = getMvpView();
                            Intrinsics.checkNotNull(areaMappingView2);
                            ((AreaMappingView) areaMappingView2).showAreaUpdateError(context.getResources().getString(R.string.error_area_updated_on_leave_day));
                        } else {
                            sendAssignedAreas(assignedAreas, date);
                        }
                    } else {
                        sendAssignedAreas(assignedAreas, date);
                    }
                }
            } else {
                // Any day other than today: only the leave check applies.
                GeoAttendanceMarked attendanceMarked = dataManager.getGeoAttendanceByTag(date + "T00:00:00.000Z");
                if (attendanceMarked != null) {
                    GeoAttendanceMarked geoAttendanceMarked3 = attendanceMarked;
                    if (kotlin.text.StringsKt.equals(geoAttendanceMarked3.getAttend_status(), AppConstants.INSTANCE.getLeaveApprovedCode(), true)) {
                        MvpView areaMappingView3 = getMvpView();
                        Intrinsics.checkNotNull(areaMappingView3);
                        ((AreaMappingView) areaMappingView3).showAreaUpdateError(context.getResources().getString(R.string.error_area_updated_on_leave_day));
                    } else {
                        sendAssignedAreas(assignedAreas, date);
                    }
                } else {
                    sendAssignedAreas(assignedAreas, date);
                }
            }
        } catch (NullPointerException e) {
            // A date that fails to parse or a failed lookup ends in one of these catches, so
            // nothing is sent and the user sees no error.
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Posts the routes and start date as a signed request and, on success, stores the returned
     * areas for that date. The payload is double-encoded: sendObject's text becomes the string
     * value of "data", so the body looks like
     * {"data":"{\"routes\":[...],\"start_date\":\"...\"}"}.
     */
    private final void sendAssignedAreas(JSONArray assignedAreas, String date) {
        try {
            MvpView view = getMvpView();
            Intrinsics.checkNotNull(view);
            ((AreaMappingView) view).showLoading();
            timber.log.Timber.d("sendAssignedArea " + assignedAreas + "  date  " + date);
            checkViewAttached();
            JSONObject sendObject = new JSONObject();
            JSONObject jObject = new JSONObject();
            try {
                // A JSONException here is only printed; the request still goes out with whatever
                // fields were already put.
                sendObject.put("routes", assignedAreas);
                sendObject.put("start_date", "" + date);
                jObject.put("data", "" + sendObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObject reqData = JsonUtils.INSTANCE.toJsonObject(jObject);
            SubscriptionUtils.unsubscribe(subscription);
            // The salt is appended to the payload text only for hashing and never enters the
            // request body.
            String secret = dataManager.getApiSalt();
            // request signature: SHA-256 of the payload followed by the API salt
            String sign = "" + sendObject;
            String header_signature = Sha256Util.INSTANCE.sha256(sign + secret);
            // The hash was computed over sign, which is the same text placed under "data", so it
            // covers exactly what the body carries.
            Map<String, String> headers = getApiHeaders().getSignedHeaders(header_signature);
            subscription = restService.assignRoutes(headers, reqData).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<Response<JsonObject>>() {


                // Unlike the route fetch, these callbacks return quietly when the view has
                // detached.
                @Override public void onCompleted() {
                    timber.log.Timber.d("Completed successfully");
                    MvpView view = AreaMappingDialogPresenter.this.getMvpView();
                    if (view == null) {
                        return;
                    }
                    ((AreaMappingView) view).hideLoading();
                }

                @Override
                public void onError(Throwable throwable) {
                    MvpView view = AreaMappingDialogPresenter.this.getMvpView();
                    if (view == null) {
                        return;
                    }
                    ((AreaMappingView) view).hideLoading();
                    MvpView view2 = AreaMappingDialogPresenter.this.getMvpView();
                    Intrinsics.checkNotNull(view2);
                    ((AreaMappingView) view2).handleRetrofitError(throwable);
                }

                // The returned "data" array is stored against the date parsed as GMT midnight.
                // An unsuccessful or empty response is reported and keeps the dialog open. Parse
                // or storage failures are only printed, and the dialog is dismissed.
                @SuppressLint("SimpleDateFormat")
                @Override
                public void onNext(Response<JsonObject> jsonObjectApiResponse) {
                    try {
                        MvpView view = AreaMappingDialogPresenter.this.getMvpView();
                        Intrinsics.checkNotNull(view);
                        ((AreaMappingView) view).hideLoading();
                        try {
                            if (!jsonObjectApiResponse.isSuccessful() || jsonObjectApiResponse.body() == null) {
                                ((AreaMappingView) view).handleRetrofitError(new Exception(jsonObjectApiResponse.message()));
                                return;
                            }
                            JSONObject jsonObject = JsonUtils.INSTANCE.toJSONObject(jsonObjectApiResponse.body());
                            JSONArray areas = jsonObject.getJSONArray("data");
                            // Parsing in GMT pins the stored Date to UTC midnight of the chosen
                            // day, whatever the device zone.
                            DateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00.000'Z'");
                            mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                            Date date2 = mSimpleDateFormat.parse(date + "T00:00:00.000Z");
                            getDataManager().updateArrayDate(areas, date2);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    } catch (Exception exception2) {
                        exception2.printStackTrace();
                    }
                    // Reached after success and after any caught exception, but not after the
                    // early return for an unsuccessful or empty response.
                    MvpView view2 = AreaMappingDialogPresenter.this.getMvpView();
                    if (view2 != null) {
                        ((AreaMappingView) view2).dismissDialog();
                    }
                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Exposes the data manager; the assignment callback uses it to store the returned areas.
     */
    public final DataManager getDataManager() {
        return this.dataManager;
    }
}

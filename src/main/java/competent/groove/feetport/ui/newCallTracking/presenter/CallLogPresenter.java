/*
 * Builds call-log queries and sends their results to a CallLogView. Each with...Filter method
 * parses a filter JSON string, appends one timestamp is_between entry to its filter_list array,
 * and returns the new string. The bounds of that entry are worked out from the current date or
 * given by the caller. That string is then passed as data to loadCallLogs, which wraps it with
 * paging, sorting and an optional code and id into a request body. loadCallLogs keeps a single
 * subscription, cancelled before each new request and in onDetach, and reports loading, records,
 * empty results and errors to the attached view on the main thread.
 */
package competent.groove.feetport.ui.newCallTracking.presenter;

import android.content.Context;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.newCallTracking.model.CallRecord;
import competent.groove.feetport.ui.newCallTracking.model.RecordList;
import competent.groove.feetport.ui.newCallTracking.view.CallLogView;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;
import rx.Subscription;

public final class CallLogPresenter extends BasePresenter<CallLogView> {

    @Inject
    public PrefsDataManager mPrefsDataManager;
    /**
     * Field-injected and must be set before loadCallLogs runs, because every request takes its
     * auth headers from here through getApiHeaders.
     */
    @Inject
    public ApiHeaders mApiHeaders;
    /**
     * Holds the request in flight; loadCallLogs cancels it before starting another, and onDetach
     * cancels it so no callback reaches a view that is gone.
     */
    private Subscription subscription;
    /**
     * Filled by setRestService from the injected constructor; loadCallLogs reads it through
     * getRestService to make the call.
     */
    public ApiService2 restService;

    public CallLogPresenter() {
    }

    @Inject
    public CallLogPresenter(Context context,
                            DataManager mDataManager,
                            ApiService2 mRestService) {
        // Runs the no-argument constructor first, then passes the three dependencies to the
        // setters; the rest service ends up in restService, which loadCallLogs needs.
        this();
        setDataManager(mDataManager);
        setRestService(mRestService);
        setContext(context);
    }

    public final void setContext(Context context) {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling here stops pending onNext, onCompleted and onError calls, each of which
        // requires a non-null view and would fail requireNonNull once none is attached.
        SubscriptionUtils.unsubscribe(subscription);
    }

    public final void setDataManager(DataManager mDataManager) {
    }

    public final ApiHeaders getApiHeaders() {
        return this.mApiHeaders;
    }

    public final ApiService2 getRestService() {
        return this.restService;
    }

    public final void setRestService(ApiService2 apiService2) {
        this.restService = apiService2;
    }

    public final String getFilterData(String data) {
        // Returns data unchanged; no filter entry is added.
        return data;
    }

    /**
     * Posts one page of call logs for the filter JSON in data. The body is {limit, page,
     * sort:{active: sortName, direction: order}, operation:["CALL_LOG"], code, id, filter}, with
     * code and id left out when their strings are empty. For example, pageNo 2, limit 20 and code
     * "" give limit 20, page 2 and no code key. Invalid data JSON, or a null code or itemId,
     * throws before any request is made and is rethrown unchecked through sneakyThrow.
     */
    public final void loadCallLogs(String data, String sortName, String order, int pageNo, int limit, String code, String itemId, final boolean isForSwipe) {
        try {
            // data must be a JSON object string, such as one returned by the with...Filter
            // methods; it is sent as the filter value.
            JSONObject filter = new JSONObject(data);
            JSONObject sort = new JSONObject();
            sort.put("active", sortName);
            sort.put("direction", order);
            JSONArray operations = new JSONArray();
            operations.put("CALL_LOG");
            JSONObject body = new JSONObject();
            body.put("limit", limit);
            body.put("page", pageNo);
            body.put("sort", sort);
            body.put("operation", operations);
            if (code.length() > 0) {
                body.put("code", code);
            }
            if (itemId.length() > 0) {
                body.put("id", itemId);
            }
            body.put("filter", filter);
            // getRestService().getSmsCollectionLogs receives this Gson form, not the org.json
            // object built above.
            JsonObject requestBody = JsonUtils.INSTANCE.toJsonObject(body);
            if (isForSwipe) {
                CallLogView mvpView = (CallLogView) getMvpView();
                Objects.requireNonNull(mvpView);
                mvpView.showLoading();
            }
            try {
                CallLogView mvpView = (CallLogView) getMvpView();
                Objects.requireNonNull(mvpView);
                mvpView.showLoading();
                timber.log.Timber.d("getCallLog");
                // Drops any earlier request first, so a slower older response cannot overwrite the
                // list shown for this one.
                SubscriptionUtils.unsubscribe(subscription);
                // Network work runs on the io scheduler and the callbacks run on the Android main
                // thread, where the view may be touched.
                subscription = getRestService().getSmsCollectionLogs(getApiHeaders().getAuthHeaders(), requestBody)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Response<competent.groove.feetport.ui.newCallTracking.model.ApiResponse>>() {
                            @Override
                            public void onNext(Response<competent.groove.feetport.ui.newCallTracking.model.ApiResponse> response) {
                                timber.log.Timber.d("response");
                                CallLogView mvpView = (CallLogView) getMvpView();
                                Objects.requireNonNull(mvpView);
                                mvpView.hideLoading();
                                try {
                                    // HTTP 204 carries no body, so it is shown as an empty list
                                    // instead of being read as an ApiResponse.
                                    if (response.code() == 204) {
                                        CallLogView callLogView = (CallLogView) getMvpView();
                                        Objects.requireNonNull(callLogView);
                                        callLogView.showCallLogs(new ArrayList<>());
                                    } else {
                                        competent.groove.feetport.ui.newCallTracking.model.ApiResponse responses = response.body();
                                        // An error code (null body), a null status or any status
                                        // other than 200 ends in the catch below, which shows an error.
                                        if (responses.getStatus() != null && (responses.getStatus().intValue() == 200)) {
                                            CallLogView callLogView = (CallLogView) getMvpView();
                                            Objects.requireNonNull(callLogView);
                                            RecordList recordList = responses.getData();
                                            // Null data or records throw here, and the catch below
                                            // prints them and shows an error.
                                            Objects.requireNonNull(recordList);
                                            List<CallRecord> callLog = recordList.getRecords();
                                            Objects.requireNonNull(callLog);
                                            callLogView.showCallLogs(callLog);
                                        } else {
                                            // Thrown only to reach the catch below, so a non-200
                                            // status is reported the same way as any other
                                            // unusable body.
                                            throw new IllegalStateException("Unexpected status " + responses.getStatus());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A 2xx reply whose body failed the checks above gets a
                                    // generic message; any other code is wrapped as an
                                    // HttpException so the view handles it like a failed call.
                                    if (response.isSuccessful()) mvpView.showError(com.feetport.bsnl.sfas.salesport.R.string.something_went_wrong);
                                    else mvpView.handleRetrofitError(new retrofit2.adapter.rxjava.HttpException(response));
                                }
                            }

                            @Override
                            public void onCompleted() {
                                CallLogView mvpView = (CallLogView) getMvpView();
                                Objects.requireNonNull(mvpView);
                                // onNext has already hidden loading; hiding it again here leaves
                                // the spinner off on this path too.
                                mvpView.hideLoading();
                                timber.log.Timber.d("completed");
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Because the call emits Response objects, HTTP error codes arrive
                                // in onNext; this receives failures that produced no Response, and
                                // hands the raw throwable to the view.
                                CallLogView mvpView = (CallLogView) getMvpView();
                                Objects.requireNonNull(mvpView);
                                mvpView.hideLoading();
                                CallLogView mvpView2 = (CallLogView) getMvpView();
                                Objects.requireNonNull(mvpView2);
                                mvpView2.handleRetrofitError(e);
                                timber.log.Timber.d("error");
                            }
                        });
            } catch (Exception e) {
                // Failures while starting the request are printed and only hide loading; they are
                // neither reported to the view nor rethrown.
                e.printStackTrace();
                CallLogView mvpView = (CallLogView) getMvpView();
                Objects.requireNonNull(mvpView);
                mvpView.hideLoading();
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Appends a single-day entry whose value_from and value_to are both formatDateDaysBefore(0).
     * data must hold a filter_list array, or getJSONArray throws and the JSONException is rethrown
     * unchecked. Each call appends, so running it on an already filtered string leaves two
     * timestamp entries.
     */
    public final String withTodayFilter(String data) {
        try {
            JSONObject json = new JSONObject(data);
            JSONArray filterList = json.getJSONArray("filter_list");
            JSONObject timestampFilter = new JSONObject();
            timestampFilter.put("field", "timestamp");
            timestampFilter.put("label", "Timestamp");
            timestampFilter.put("interface_id", "1");
            timestampFilter.put("operator", "is_between");
            timestampFilter.put("is_hover", false);
            DateUtils dateUtils = DateUtils.INSTANCE;
            timestampFilter.put("value_from", dateUtils.formatDateDaysBefore(0));
            timestampFilter.put("value_to", dateUtils.formatDateDaysBefore(0));
            filterList.put(timestampFilter);
            return json.toString();
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Same as withTodayFilter, except that both bounds come from formatDateDaysBefore(1).
     */
    public final String withYesterdayFilter(String data) {
        try {
            JSONObject json = new JSONObject(data);
            JSONArray filterList = json.getJSONArray("filter_list");
            JSONObject timestampFilter = new JSONObject();
            timestampFilter.put("field", "timestamp");
            timestampFilter.put("label", "Timestamp");
            timestampFilter.put("interface_id", "1");
            timestampFilter.put("operator", "is_between");
            timestampFilter.put("is_hover", false);
            DateUtils dateUtils = DateUtils.INSTANCE;
            timestampFilter.put("value_from", dateUtils.formatDateDaysBefore(1));
            timestampFilter.put("value_to", dateUtils.formatDateDaysBefore(1));
            filterList.put(timestampFilter);
            return json.toString();
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    public final String formatDateWeeksAgo(int weeksAgo) {
        String startDateStr = "";
        try {
            Calendar calander = Calendar.getInstance();
            calander.setFirstDayOfWeek(Calendar.MONDAY);
            // Shifts by days relative to the first day of the week
            calander.add(Calendar.DAY_OF_WEEK, calander.getFirstDayOfWeek() - weeksAgo);
            startDateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calander.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return startDateStr;
    }

    // Formats the Monday of the current week shifted by days.
    private String formatDateFromWeekStart(int days) {
        Calendar calendar = Calendar.getInstance();
        // Days back to the most recent Monday, counting today as zero. Calendar.MONDAY is 2 and
        // SUNDAY is 1, so Wednesday (4) gives (4-2+7)%7 = 2, Sunday gives (1-2+7)%7 = 6 and Monday
        // gives 0. Adding 7 keeps the remainder from going negative.
        int sinceMonday = (calendar.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 7) % 7;
        // On a Wednesday with days -7 this adds -9, which lands on the Monday one week before this
        // week's Monday.
        calendar.add(Calendar.DATE, days - sinceMonday);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.getTime());
    }


    /**
     * Both bounds are counted from the current week's Monday, so the range is the same whichever
     * weekday today is. data must hold a filter_list array.
     */
    public final String withPreviousWeekFilter(String data) {
        try {
            JSONObject json = new JSONObject(data);
            JSONArray filterList = json.getJSONArray("filter_list");
            JSONObject timestampFilter = new JSONObject();
            timestampFilter.put("field", "timestamp");
            timestampFilter.put("label", "Timestamp");
            timestampFilter.put("interface_id", "1");
            timestampFilter.put("operator", "is_between");
            timestampFilter.put("is_hover", false);
            // From Monday through Sunday of the previous calendar week.
            timestampFilter.put("value_from", formatDateFromWeekStart(-7));
            // -1 is the Sunday just before this week's Monday, so both bounds fall inside the same
            // earlier week.
            timestampFilter.put("value_to", formatDateFromWeekStart(-1));
            filterList.put(timestampFilter);
            return json.toString();
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * value_from is formatDateFromWeekStart(0), which is today's date when today is Monday. data
     * must hold a filter_list array.
     */
    public final String withWeekToDateFilter(String data) {
        try {
            JSONObject json = new JSONObject(data);
            JSONArray filterList = json.getJSONArray("filter_list");
            JSONObject timestampFilter = new JSONObject();
            timestampFilter.put("field", "timestamp");
            timestampFilter.put("label", "Timestamp");
            timestampFilter.put("interface_id", "1");
            timestampFilter.put("operator", "is_between");
            timestampFilter.put("is_hover", false);
            // Starts on Monday of the current week and ends today.
            timestampFilter.put("value_from", formatDateFromWeekStart(0));
            timestampFilter.put("value_to", DateUtils.INSTANCE.formatDateDaysBefore(0));
            filterList.put(timestampFilter);
            return json.toString();
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Returns the last day of the month monthsAgo months from now, as yyyy-MM-dd. The value is
     * added, so -1 means last month and a positive value a later month. Returns an empty string if
     * anything throws.
     */
    public final String getMonthEndDate(int monthsAgo) {
        String endDateStr = "";
        try {
            Calendar calendar = Calendar.getInstance();
            // Shifting the month can clamp the day (31 March minus one month gives the last day of
            // February); the next line then sets that month's true last day, 28 or 29 for
            // February.
            calendar.add(Calendar.MONTH, monthsAgo);
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            Date endDate = calendar.getTime();
            endDateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(endDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return endDateStr;
    }

    /**
     * Returns the first day of the month monthsAgo months from now, as yyyy-MM-dd, with the same
     * sign rule as getMonthEndDate. Because the day is set after the month shift, clamping has no
     * effect. An empty result on failure would be used as the filter bound as it is.
     */
    public final String getMonthStartDate(int monthsAgo) {
        String startDateStr = "";
        try {
            Calendar let = Calendar.getInstance();
            let.add(Calendar.MONTH, monthsAgo);
            let.set(Calendar.DATE, let.getActualMinimum(Calendar.DATE));
            Date startDate = let.getTime();
            startDateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(startDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return startDateStr;

    }

    public final String withMonthToDateFilter(String data) {
        try {
            JSONObject json = new JSONObject(data);
            JSONArray filterList = json.getJSONArray("filter_list");
            JSONObject timestampFilter = new JSONObject();
            timestampFilter.put("field", "timestamp");
            timestampFilter.put("label", "Timestamp");
            timestampFilter.put("interface_id", "1");
            timestampFilter.put("operator", "is_between");
            timestampFilter.put("is_hover", false);
            // The range starts on the first of the current month and ends at
            // formatDateDaysBefore(0).
            timestampFilter.put("value_from", getMonthStartDate(0));
            timestampFilter.put("value_to", DateUtils.INSTANCE.formatDateDaysBefore(0));
            filterList.put(timestampFilter);
            return json.toString();
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Covers the whole previous month; for any day in March the bounds are the first and last day
     * of February, including the 29th in leap years.
     */
    public final String withLastMonthFilter(String data) {
        try {
            JSONObject json = new JSONObject(data);
            JSONArray filterList = json.getJSONArray("filter_list");
            JSONObject timestampFilter = new JSONObject();
            timestampFilter.put("field", "timestamp");
            timestampFilter.put("label", "Timestamp");
            timestampFilter.put("interface_id", "1");
            timestampFilter.put("operator", "is_between");
            timestampFilter.put("is_hover", false);
            timestampFilter.put("value_from", getMonthStartDate(-1));
            timestampFilter.put("value_to", getMonthEndDate(-1));
            filterList.put(timestampFilter);
            return json.toString();
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Appends the caller's bounds without checking their format or order, so they reach the server
     * exactly as given.
     */
    public final String withDateRange(String data, String startDate, String endDate) {
        try {
            JSONObject json = new JSONObject(data);
            JSONArray filterList = json.getJSONArray("filter_list");
            JSONObject timestampFilter = new JSONObject();
            timestampFilter.put("field", "timestamp");
            timestampFilter.put("label", "Timestamp");
            timestampFilter.put("interface_id", "1");
            timestampFilter.put("operator", "is_between");
            timestampFilter.put("is_hover", false);
            timestampFilter.put("value_from", startDate);
            timestampFilter.put("value_to", endDate);
            filterList.put(timestampFilter);
            return json.toString();
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as it is, keeping its type and stack
        // trace. The declared RuntimeException return only lets callers write throw
        // sneakyThrow(error) and is never reached.
        throw (T) thrown;
    }
}

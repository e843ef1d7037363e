/*
 * Loads SMS log records page by page from the rest service and appends them to a CallLogListView.
 * The loadSmsLog and loadSmsLogByCode methods build the same JSON body and differ only in the
 * endpoint they call. The withTimestampFilter methods add a date-range item to a filter string
 * before it goes into a load call. A load runs its request on the IO scheduler and delivers
 * results on the Android main thread. Both load methods share one subscription, so starting either
 * one cancels any request still pending from the other.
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
import competent.groove.feetport.ui.newCallTracking.model.ApiResponse;
import competent.groove.feetport.ui.newCallTracking.model.CallRecord;
import competent.groove.feetport.ui.newCallTracking.model.RecordList;
import competent.groove.feetport.ui.newCallTracking.view.CallLogListView;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;
import rx.Subscription;

import retrofit2.adapter.rxjava.HttpException;

public final class SmsLogPresenter
extends BasePresenter<CallLogListView> {
    @Inject public PrefsDataManager mPrefsDataManager;
    /**
     * Must be filled by field injection before any load method runs, because each request reads
     * its auth headers from it.
     */
    @Inject public ApiHeaders mApiHeaders;
    public ApiService2 restService;
    /**
     * Holds only the latest request; it is replaced on each load.
     */
    private Subscription subscription;

    public SmsLogPresenter() {

    }

    public final ApiHeaders getApiHeaders() {
        return this.mApiHeaders;
    }

    /**
     * The body sent holds limit, page, a sort object and a filter parsed from search, and code and
     * id go to the item endpoint. For example, with search {"filter_list":[]}, sort_key timestamp,
     * sort_direction desc, page 2 and limit 20, the body holds limit 20, page 2, sort {active:
     * timestamp, direction: desc} and that filter.
     */
    public final void loadSmsLogByCode(String search, String sort_key, String sort_direction, int page, int limit, String code, String id, boolean showDialog) {
        try {
            String void_fields = search;
            String unpostablePostalCode = sort_key;
            String checked = sort_direction;
            JSONArray selection_fields_name = new JSONArray();
            selection_fields_name.put("SMS_LOG");
            // The search text must be a JSON object; if not, JSONException jumps to the outer
            // catch and reaches the caller before any loading indicator is shown.
            JSONObject filter = new JSONObject(void_fields);
            JSONObject root = new JSONObject();
            JSONObject sort = new JSONObject();
            sort.put("active", unpostablePostalCode);
            sort.put("direction", checked);
            root.put("limit", limit);
            root.put("page", page);
            root.put("sort", sort);
            root.put("filter", filter);
            // The org.json tree is converted to a Gson JsonObject, which is the type the rest
            // service takes as the request body.
            final JsonObject jsonObject = JsonUtils.INSTANCE.toJsonObject(root);

            // When showDialog is false, the list is updated without a loading indicator, although
            // hideLoading is still called when the request ends.
            if (showDialog) {
                ((CallLogListView) this.getView()).showLoading();
            }
            try {
                timber.log.Timber.d("getSmsLog");
                // Cancelling the previous request first stops an older page from appending its
                // records after a newer request has started.
                SubscriptionUtils.unsubscribe(this.subscription);
                // Network work runs on the IO scheduler, and each Observer callback runs on the
                // main thread, so the view can be touched from them directly.
                this.subscription = this.getRestService().getSmsThreadsForItem(this.getApiHeaders().getAuthHeaders(), jsonObject, code, id).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ApiResponse>>(){

                    // Called after onNext on success, so hideLoading runs twice for a single
                    // request.
                    @Override
                    public void onCompleted() {
                        ((CallLogListView) SmsLogPresenter.this.getView()).hideLoading();
                        timber.log.Timber.d("completed");
                    }

                    @Override
                    public void onNext(Response<ApiResponse> response) {
                        timber.log.Timber.d("response");
                        ((CallLogListView) SmsLogPresenter.this.getView()).hideLoading();

                        try {
                            // A 204 response has no body, so an empty list is appended instead of
                            // reading the body. This lets the view see a page with no records.
                            if (response.code() == 204) {
                                ((CallLogListView) SmsLogPresenter.this.getView()).appendCallLogs(new ArrayList<>());
                            }else{
                                // For an unsuccessful response the body is null, so the next line
                                // throws; the catch below logs it and the list is left unchanged.
                                ApiResponse it2 = response.body();
                                Integer n = it2.getStatus();
                                // Only an inner status of exactly 200 appends records; any other
                                // or null status leaves the view unchanged and shows no error.
                                if (n != null && n == 200) {
                                    CallLogListView callLogListView = (CallLogListView) SmsLogPresenter.this.getView();
                                    RecordList recordList = it2.getData();
                                    // A missing data object or record list throws here and lands
                                    // in the catch below, so nothing is appended for that page.
                                    if (recordList == null) {
                                        throw new NullPointerException();
                                    }
                                    List<CallRecord> smslogRecords = recordList.getRecords();
                                    if (smslogRecords == null) {
                                        throw new NullPointerException();
                                    }
                                    callLogListView.appendCallLogs(smslogRecords);
                                }

                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The view first handles the error, and then an HTTP 204 error also appends an
                    // empty page, as a 204 response does in onNext.
                    @Override
                    public void onError(Throwable throwable) {
                        ((CallLogListView) SmsLogPresenter.this.getView()).hideLoading();
                        ((CallLogListView) SmsLogPresenter.this.getView()).handleRetrofitError(throwable);
                        timber.log.Timber.d("error");
                        if (throwable instanceof HttpException) {
                            if (((HttpException)throwable).code() == 204) {
                                ((CallLogListView) SmsLogPresenter.this.getView()).appendCallLogs(new ArrayList<>());
                            }
                        }

                    }
                });
            }
            catch (Exception e) {
                // A failure while building or subscribing to the request still hides the loading
                // indicator, so it is not left on screen.
                e.printStackTrace();
                ((CallLogListView) this.getView()).hideLoading();
            }
        }
        catch (JSONException e) {
            // The JSONException leaves unchecked, so callers get it without declaring it.
            throw rethrow(e);
        }
    }

    public final ApiService2 getRestService() {
        return this.restService;
    }

    /**
     * Builds the same body as loadSmsLogByCode (see the example there) but calls the endpoint that
     * takes no code or id. Its results go to the same view in the same way.
     */
    public final void loadSmsLog(String search, String sort_key, String sort_direction, int page, int limit, boolean showDialog) {
        try {
            String void_fields = search;
            String unpostablePostalCode = sort_key;
            String checked = sort_direction;
            JSONArray selection_fields_name = new JSONArray();
            selection_fields_name.put("SMS_LOG");
            JSONObject filter = new JSONObject(void_fields);
            JSONObject root = new JSONObject();
            JSONObject sort = new JSONObject();
            sort.put("active", unpostablePostalCode);
            sort.put("direction", checked);
            root.put("limit", limit);
            root.put("page", page);
            root.put("sort", sort);
            root.put("filter", filter);
            final JsonObject jsonObject = JsonUtils.INSTANCE.toJsonObject(root);

            if (showDialog) {
                ((CallLogListView) this.getView()).showLoading();
            }
            try {
                timber.log.Timber.d("getSmsLog");
                SubscriptionUtils.unsubscribe(this.subscription);
                // Because of the shared subscription, this also cancels a pending loadSmsLogByCode
                // request.
                this.subscription = this.getRestService().getSmsThreads(this.getApiHeaders().getAuthHeaders(), jsonObject).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ApiResponse>>(){

                    @Override
                    public void onCompleted() {
                        ((CallLogListView) SmsLogPresenter.this.getView()).hideLoading();
                        timber.log.Timber.d("completed");
                    }

                    @Override
                    public void onNext(Response<ApiResponse> response) {
                        timber.log.Timber.d("response");
                        ((CallLogListView) SmsLogPresenter.this.getView()).hideLoading();

                        try {
                            if (response.code() == 204) {
                                ((CallLogListView) SmsLogPresenter.this.getView()).appendCallLogs(new ArrayList<>());
                            }else{
                                ApiResponse it2 = response.body();
                                Integer n = it2.getStatus();
                                if (n != null && n == 200) {
                                    CallLogListView callLogListView = (CallLogListView) SmsLogPresenter.this.getView();
                                    RecordList recordList = it2.getData();
                                    if (recordList == null) {
                                        throw new NullPointerException();
                                    }
                                    List<CallRecord> smslogRecords = recordList.getRecords();
                                    if (smslogRecords == null) {
                                        throw new NullPointerException();
                                    }
                                    callLogListView.appendCallLogs(smslogRecords);
                                }

                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ((CallLogListView) SmsLogPresenter.this.getView()).hideLoading();
                        ((CallLogListView) SmsLogPresenter.this.getView()).handleRetrofitError(throwable);
                        timber.log.Timber.d("error");
                        if (throwable instanceof HttpException) {
                            if (((HttpException)throwable).code() == 204) {
                                ((CallLogListView) SmsLogPresenter.this.getView()).appendCallLogs(new ArrayList<>());
                            }
                        }

                    }
                });
            }
            catch (Exception e) {
                e.printStackTrace();
                ((CallLogListView) this.getView()).hideLoading();
            }
        }
        catch (JSONException e) {
            throw rethrow(e);
        }
    }

    /**
     * This is the constructor the injector uses. Only the rest service is kept, because the
     * setters for the context and the data manager drop their arguments.
     */
    @Inject
    public SmsLogPresenter(Context context, DataManager mDataManager, ApiService2 mRestService) {
        this();
        this.setDataManager(mDataManager);
        this.setRestService(mRestService);
        this.setContext(context);
    }

    /**
     * Returns the filter string unchanged, with no timestamp item added, unlike the
     * withTimestampFilter methods.
     */
    public final String passThrough(String call) {
        return call;
    }

    public final void setContext(Context context) {
        // The context is not kept
    }

    public final void setDataManager(DataManager dataManager) {
        // The data manager is not kept
    }

    /**
     * Parses the filter, appends one is_between item on the timestamp field, and returns the whole
     * object as new text. For example, {"filter_list":[]} becomes a list with one item whose
     * value_from is formatted 14 days back and whose value_to is formatted 7 days back.
     */
    public final String withTimestampFilterDays14To7(String call) {
        try {
            JSONObject filter = new JSONObject(call);
            // The input must already contain a filter_list array; if the key is missing,
            // getJSONArray throws a JSONException, which is rethrown unchecked.
            JSONArray filter_list = filter.getJSONArray("filter_list");
            JSONObject item1 = new JSONObject();
            item1.put("field", "timestamp");
            item1.put("label", "Timestamp");
            item1.put("interface_id", "1");
            item1.put("operator", "is_between");
            item1.put("is_hover", false);
            DateUtils dateUtils = DateUtils.INSTANCE;
            item1.put("value_from", dateUtils.formatDateDaysBefore(14));
            DateUtils dateUtils2 = DateUtils.INSTANCE;
            item1.put("value_to", dateUtils2.formatDateDaysBefore(7));
            // The item is added after any existing filters; calling this twice on the same text
            // gives two timestamp items.
            filter_list.put(item1);
            String string3 = filter.toString();
            return string3;
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    /**
     * Same item as the 14-to-7 version, with bounds 30 days back and 0 days back.
     */
    public final String withTimestampFilterDays30To0(String call) {
        try {
            JSONObject filter = new JSONObject(call);
            JSONArray filter_list = filter.getJSONArray("filter_list");
            JSONObject item1 = new JSONObject();
            item1.put("field", "timestamp");
            item1.put("label", "Timestamp");
            item1.put("interface_id", "1");
            item1.put("operator", "is_between");
            item1.put("is_hover", false);
            DateUtils dateUtils = DateUtils.INSTANCE;
            item1.put("value_from", dateUtils.formatDateDaysBefore(30));
            DateUtils dateUtils2 = DateUtils.INSTANCE;
            item1.put("value_to", dateUtils2.formatDateDaysBefore(0));
            filter_list.put(item1);
            String string3 = filter.toString();
            return string3;
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    /**
     * Same item, with bounds 7 days back and 0 days back.
     */
    public final String withTimestampFilterDays7To0(String call) {
        try {
            JSONObject filter = new JSONObject(call);
            JSONArray filter_list = filter.getJSONArray("filter_list");
            JSONObject item1 = new JSONObject();
            item1.put("field", "timestamp");
            item1.put("label", "Timestamp");
            item1.put("interface_id", "1");
            item1.put("operator", "is_between");
            item1.put("is_hover", false);
            DateUtils dateUtils = DateUtils.INSTANCE;
            item1.put("value_from", dateUtils.formatDateDaysBefore(7));
            DateUtils dateUtils2 = DateUtils.INSTANCE;
            item1.put("value_to", dateUtils2.formatDateDaysBefore(0));
            filter_list.put(item1);
            String string3 = filter.toString();
            return string3;
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    /**
     * Both bounds come from formatDateDaysBefore(0), so value_from and value_to hold the same
     * formatted value.
     */
    public final String withTimestampFilterDays0To0(String call) {
        try {
            JSONObject filter = new JSONObject(call);
            JSONArray filter_list = filter.getJSONArray("filter_list");
            JSONObject item1 = new JSONObject();
            item1.put("field", "timestamp");
            item1.put("label", "Timestamp");
            item1.put("interface_id", "1");
            item1.put("operator", "is_between");
            item1.put("is_hover", false);
            DateUtils dateUtils = DateUtils.INSTANCE;
            item1.put("value_from", dateUtils.formatDateDaysBefore(0));
            DateUtils dateUtils2 = DateUtils.INSTANCE;
            item1.put("value_to", dateUtils2.formatDateDaysBefore(0));
            filter_list.put(item1);
            String string3 = filter.toString();
            return string3;
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    /**
     * Same item, with bounds 1 day back and 0 days back.
     */
    public final String withTimestampFilterDays1To0(String call) {
        try {
            JSONObject filter = new JSONObject(call);
            JSONArray filter_list = filter.getJSONArray("filter_list");
            JSONObject item1 = new JSONObject();
            item1.put("field", "timestamp");
            item1.put("label", "Timestamp");
            item1.put("interface_id", "1");
            item1.put("operator", "is_between");
            item1.put("is_hover", false);
            DateUtils dateUtils = DateUtils.INSTANCE;
            item1.put("value_from", dateUtils.formatDateDaysBefore(1));
            DateUtils dateUtils2 = DateUtils.INSTANCE;
            item1.put("value_to", dateUtils2.formatDateDaysBefore(0));
            filter_list.put(item1);
            String string3 = filter.toString();
            return string3;
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    /**
     * Same item, with bounds 60 days back and 30 days back, so the range ends where the 30-to-0
     * range begins.
     */
    public final String withTimestampFilterDays60To30(String call) {
        try {
            JSONObject filter = new JSONObject(call);
            JSONArray filter_list = filter.getJSONArray("filter_list");
            JSONObject item1 = new JSONObject();
            item1.put("field", "timestamp");
            item1.put("label", "Timestamp");
            item1.put("interface_id", "1");
            item1.put("operator", "is_between");
            item1.put("is_hover", false);
            DateUtils dateUtils = DateUtils.INSTANCE;
            item1.put("value_from", dateUtils.formatDateDaysBefore(60));
            DateUtils dateUtils2 = DateUtils.INSTANCE;
            item1.put("value_to", dateUtils2.formatDateDaysBefore(30));
            filter_list.put(item1);
            String string3 = filter.toString();
            return string3;
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    /**
     * Load methods read this through getRestService, so it must be set before a load method runs.
     */
    public final void setRestService(ApiService2 aPIService2) {
        this.restService = aPIService2;
    }

    // Lets a checked exception pass on without a throws clause
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original exception object is thrown unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}

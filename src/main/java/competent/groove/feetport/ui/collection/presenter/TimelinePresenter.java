/*
 * Fetches a customer's activity log from the server and turns each log entry into a timeline row
 * for TimelineView. loadTimeline builds a request from canonical_name and id, signs it with a
 * SHA-256 hash of the payload plus the API salt from DataManager, and sends it through ApiService2
 * on the IO scheduler. The response is handled on the main thread: a 204 yields an empty list,
 * otherwise each element of the "data" array becomes a TimelineViewModel with a title, type tag,
 * date and time. One Rx subscription is kept and replaced on each call, and mApiHeaders must be
 * injected before loadTimeline runs. On failure the exception is printed and the loading indicator
 * hidden, with no error shown to the user.
 */
package competent.groove.feetport.ui.collection.presenter;

import android.content.Context;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.NetworkError;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.collection.view.TimelineView;
import competent.groove.feetport.ui.collection.model.TimelineViewModel;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.Sha256Util;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TimelinePresenter extends BasePresenter<TimelineView> {
    /**
     * Source of the API salt that loadTimeline appends to the payload before hashing.
     */
    private DataManager dataManager;
    private final ApiService2 restService;
    /**
     * Field-injected after construction; loadTimeline reads it through getMApiHeaders, and a null
     * value ends in the outer catch, which hides the loading indicator.
     */
    @Inject public ApiHeaders mApiHeaders;
    @Inject public NetworkError networkError;

    /**
     * Null until the first loadTimeline call.
     */
    private rx.Subscription subscription;

    @Inject
    public TimelinePresenter(Context context, DataManager mDataManager, PrefsDataManager mPrefsDataManager, ApiService2 mRestService) {
        this.dataManager = mDataManager;
        this.restService = mRestService;
    }

    /**
     * canonical_name and id go into the request, while customer_name is used only to word the row
     * titles.
     */
    public final void loadTimeline(String canonical_name, String id, String customer_name) {
        try {
            MvpView view = getView();
            ((TimelineView) view).showLoading();

            JSONObject data = new JSONObject();
            try {
                // String concatenation turns a null argument into the text "null", so both keys
                // are always present in the payload.
                data.put("canonical_name", "" + canonical_name);
                data.put("id", "" + id);
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            JSONObject request_object = new JSONObject();
            // The payload is sent as JSON text under "data", not as a nested object.
            request_object.put("data", data.toString());

            String salt = dataManager.getApiSalt();

            Sha256Util sha256Util = Sha256Util.INSTANCE;
            // The hash must cover exactly the text sent under "data", so both use data.toString()
            // on the same unmodified object; for example, with payload text P and salt S the
            // signed value is sha256(P + S).
            String sig = data.toString();
            String sig2 = sig + salt;
            String secureHash = sha256Util.sha256(sig2);

            Map<String, String> map = getMApiHeaders().getSignedHeaders(secureHash);

            timber.log.Timber.d("getLinkedData map " + map);
            timber.log.Timber.d("getLinkedData request_object " + request_object);

            JsonObject jsObject = JsonUtils.INSTANCE.toJsonObject(request_object);
            // subscription holds only the latest request, and each call cancels the previous one.
            if (subscription != null) {
                subscription.unsubscribe();
            }
            // The network call runs on the IO scheduler, and the callbacks run on the main thread
            // so they can touch the view.
            subscription = restService.getCollectionItemLogs(map, jsObject)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.Observer<retrofit2.Response<JsonObject>>() {

                        @Override
                        public void onCompleted() {}

                        @Override
                        public void onError(Throwable e) {
                            try {
                                MvpView errorView = getView();
                                ((TimelineView) errorView).hideLoading();
                            }
                            catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onNext(retrofit2.Response<JsonObject> jsonObjectResponse) {
                            try {
                                try {
                                    MvpView responseView = getView();
                                    ((TimelineView) responseView).hideLoading();

                                    JSONArray jsonArray = null;
                                    // A 204 has no body to parse, so an empty list is shown
                                    // instead of reading "data".
                                    if (jsonObjectResponse.code() == 204) {
                                        responseView = TimelinePresenter.this.getView();
                                        ArrayList<TimelineViewModel> emptyList = new ArrayList<>();
                                        ((TimelineView) responseView).showTimeline(emptyList);
                                    } else {
                                        JsonObject body = jsonObjectResponse.body();
                                        JsonUtils jsonUtils = JsonUtils.INSTANCE;
                                        JSONObject obj = jsonUtils.toJSONObject(body);

                                        // A missing "data" array throws a JSONException that the
                                        // catch at 407 absorbs, so showTimeline is not called.
                                        jsonArray = obj.getJSONArray("data");

                                        ArrayList<TimelineViewModel> logList = new ArrayList<>();
                                        final int count = jsonArray.length();
                                        String date = "";
                                        String time = "";
                                        String prevDate = "";

                                        if (count > 0) {
                                            int i = 0;
                                            do {
                                                int index = i++;
                                                final TimelineViewModel timelineModel = new TimelineViewModel();
                                                final JSONObject object = jsonArray.getJSONObject(index);
                                                // getString throws if any of these keys is missing,
                                                // which abandons the whole list, not just that
                                                // entry.
                                                final String timestamp = object.getString("timestamp");
                                                final String username = object.getString("username");
                                                timelineModel.setTaskUnqId(object.getString("task_unq_id"));

                                                // date is cleared per entry so a failed parse leaves
                                                // it empty; if only the time formatter fails, the
                                                // entry keeps its date and gets an empty time.
                                                date = "";
                                                DateUtils dateUtils = DateUtils.INSTANCE;
                                                try {
                                                    date = dateUtils.formatIsoAsShortDate(timestamp);
                                                    time = dateUtils.formatIsoAsTime12hUtc(timestamp);
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                    time = "";
                                                }

                                                final String collection_used_str = "collection_used";
                                                String message = username;
                                                String type2 = "";

                                                // Operation names are matched ignoring case.
                                                // collection_used is split into order or task by
                                                // msg; SMS_LOG and CALL_LOG get their own wording;
                                                // any other operation keeps the bare username as the
                                                // title with an empty type.
                                                if ( !kotlin.text.StringsKt.equals(object.getString("operation"), collection_used_str, true) ) {
                                                    if (kotlin.text.StringsKt.equals(object.getString("operation"), "SMS_LOG", true)) {
                                                        message = username + " sent a message to " + customer_name;
                                                        type2 = "sms";
                                                    } else if (kotlin.text.StringsKt.equals(object.getString("operation"), "CALL_LOG", true)) {
                                                        message = username + " called " + customer_name;
                                                        type2 = "call";
                                                    }
                                                } else {
                                                    try {
                                                        String msg = object.getString("msg");
                                                        // This prefix check is case-sensitive: a msg of
                                                        // "order 12" gives an order row, while "Order 12"
                                                        // falls through to task.
                                                        if (kotlin.text.StringsKt.startsWith(msg, "order", false) ) {
                                                            message = username + " took an order for " + customer_name;
                                                            type2 = "order";
                                                        } else {
                                                            message = username + " completed task at " + customer_name + " 's location";
                                                            type2 = "task";
                                                        }
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                        message = username + " completed task at " + customer_name + " 's location";
                                                        type2 = "task";
                                                    }
                                                }

                                                timelineModel.setTitle(message);
                                                timelineModel.setType(type2);
                                                // hide the date when it matches the previous entry's
                                                if (index != 0 && kotlin.text.StringsKt.equals(date, prevDate, true)) {
                                                    date = "";
                                                } else {
                                                    prevDate = date;
                                                }

                                                timelineModel.setDate(date);
                                                timelineModel.setTime(time);
                                                logList.add(timelineModel);
                                            } while (i < count);
                                        }

                                        // The whole list is handed over once, after every entry
                                        // has been converted.
                                        responseView = TimelinePresenter.this.getView();
                                        ((TimelineView) responseView).showTimeline(logList);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Runs after the inner try whether or not parsing succeeded, so
                                // the indicator is hidden even when the catch at 407 swallowed an
                                // error.
                                MvpView finalView = TimelinePresenter.this.getView();
                                ((TimelineView) finalView).hideLoading();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Reached when getting the view or hiding the indicator above
                                // itself throws, and makes one more attempt to hide it.
                                MvpView errorView = TimelinePresenter.this.getView();
                                ((TimelineView) errorView).hideLoading();
                            }
                        }
                    });
        } catch (JSONException ex) {
            // Covers failures while the request is built or sent, such as the put at 277, the salt
            // lookup or missing headers; nothing is sent and the indicator is hidden.
            ex.printStackTrace();
            MvpView view = getView();
            ((TimelineView) view).hideLoading();
        } catch (Exception ex) {
            ex.printStackTrace();
            MvpView view = getView();
            ((TimelineView) view).hideLoading();
        }

    }

    /**
     * Gives loadTimeline the injected headers object whose getSignedHeaders turns the payload hash
     * into the request headers.
     */
    public final ApiHeaders getMApiHeaders() {
        return this.mApiHeaders;
    }

}

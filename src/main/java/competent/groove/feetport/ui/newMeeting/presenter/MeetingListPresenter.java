/*
 * Loads pages of meetings for a MeetingListView, adds day labels to them, and sends a single-item
 * request for a meeting id. loadMeetingList posts limit, timestamp and flow_direction to the list
 * endpoint. On a 200 body it replaces the kept meetingList with the new page, sets each item's
 * date label and passes the list to showMeetings. loadMeeting calls deleteMeetingItem and reports
 * success through showProgress. Both methods share one subscription, so starting either cancels
 * the other, and both read the injected apiHeaders, which the constructor does not set.
 */
package competent.groove.feetport.ui.newMeeting.presenter;

import android.content.Context;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.newMeeting.model.MeetingListData;
import competent.groove.feetport.ui.newMeeting.model.MeetingListResponse;
import competent.groove.feetport.ui.newMeeting.view.MeetingListView;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;
import rx.Subscription;

public final class MeetingListPresenter extends BasePresenter<MeetingListView> {

    public ApiService2 mRestService;
    @Inject
    public ApiHeaders apiHeaders;

    /**
     * The only list instance the presenter keeps. It is handed to showMeetings itself and returned
     * by getMeetingList, so anyone holding it sees it cleared and refilled by the next successful
     * page.
     */
    private final ArrayList<MeetingListData> meetingList = new ArrayList<>();
    /**
     * Shared by loadMeeting and loadMeetingList; a new call to either cancels whichever request is
     * still pending.
     */
    private Subscription disposable;

    public MeetingListPresenter() {}

    @Inject
    public MeetingListPresenter(
        Context context,
        DataManager dataManager,
        PrefsDataManager prefsDataManager,
        ApiService2 mRestService
    ) {
        this();
        setContext(context);
        setPrefsDataManager(prefsDataManager);
        this.mRestService = mRestService;
    }

    /**
     * Calls the service's deleteMeetingItem endpoint for meetingId. On status 200 it passes show
     * back to the view through showProgress, so the caller decides what the view displays after
     * success.
     */
    public final void loadMeeting(String meetingId, boolean show) {
        SubscriptionUtils.unsubscribe(disposable);
        Map<String, String> authHeaders = apiHeaders.getAuthHeaders();
        getMvpView().showLoading();
        disposable = mRestService
            .deleteMeetingItem(authHeaders, meetingId)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new Observer<JsonObject>() {
                @Override
                public void onNext(JsonObject response) {
                    getMvpView().hideLoading();
                    try {
                        // optInt yields 0 when status is missing or not numeric, so such a body
                        // counts as failure and the view gets no message.
                        if (JsonUtils.INSTANCE.getJSONObject(response).optInt("status") == 200) {
                            timber.log.Timber.d("ischedked: " + show);
                            getMvpView().showProgress(show);
                        }
                    } catch (Exception e) {
                        // A response that cannot be read is ignored.
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    getMvpView().hideLoading();
                    getMvpView().handleRetrofitError(throwable);
                }

                @Override
                public void onCompleted() {
                    getMvpView().hideLoading();
                }

            });

    }

    /**
     * Requests one page of at most page_size meetings, sending timestamp and flow_direction as
     * given; flow_direction is passed back to showMeetings with the result.
     */
    public final void loadMeetingList(String timestamp, String flow_direction, int page_size, boolean flag) {
        try {
            JSONObject body = new JSONObject();
            JSONObject order = new JSONObject();
            order.put("active", "id");
            order.put("direction", "asc");
            body.put("limit", page_size);
            body.put("timestamp", timestamp);
            body.put("flow_direction", flow_direction);
            JsonObject mRequestJson = JsonUtils.INSTANCE.getJsonObject(
                body
            );
            // Cancellation comes after the body is built, so a JSONException from put leaves any
            // earlier request running.
            SubscriptionUtils.unsubscribe(disposable);
            Map<String, String> authHeaders = apiHeaders.getAuthHeaders();
            getMvpView().showLoading();
            disposable = mRestService
                .getMeetingList(
                    authHeaders, mRequestJson
                )
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<MeetingListResponse>>() {
                    @Override
                    public void onNext(Response<MeetingListResponse> response) {
                        try {
                            timber.log.Timber.d("list size1 : " + meetingList.size());
                            // A 204 has no body, so the view gets a fresh empty list instead of a
                            // read of response.body(), and meetingList keeps its previous
                            // contents.
                            if (response.code() == 204) {
                                getMvpView().hideLoading();
                                getMvpView().showMeetings(new ArrayList<>(), flow_direction);
                            } else {
                                // For any other code the body is read; Retrofit gives a null body
                                // for non-2xx responses, so getStatus throws and the outer catch
                                // reports the error.
                                MeetingListResponse listMeetingList =
                                response.body();
                                Integer status = listMeetingList.getStatus();
                                // A non-200 status sends nothing to the view here; loading is then
                                // hidden only when onCompleted runs.
                                if (
                                    status != null && status == 200) {
                                    ArrayList<MeetingListData> list = new ArrayList<>();
                                    // The page replaces the list rather than adding to it. If
                                    // getData returns null, addAll throws before the clear, so
                                    // meetingList keeps its previous contents and the view gets the error.
                                    list.addAll(listMeetingList.getData());
                                    meetingList.clear();
                                    meetingList.addAll(list);
                                    timber.log.Timber.d("list size : " + meetingList.size());
                                    if (!meetingList.isEmpty()) {
                                        String format = "";
                                        // Each label is compared only with the last label set, not
                                        // with all earlier ones. Items dated 3 Mar, 3 Mar, 4 Mar
                                        // get labels like "03 Mar", "", "04 Mar", but an unsorted
                                        // 3 Mar, 4 Mar, 3 Mar shows "03 Mar" twice.
                                        for (int i = 0; i < meetingList.size(); i++) {
                                            try {
                                                // The meeting date is parsed as ISO in the default
                                                // zone, written back as an ISO timestamp and
                                                // reformatted to day and short month. A null meeting
                                                // date or parse result throws into the per-item
                                                // catch.
                                                Date date = Objects.requireNonNull(DateUtils.INSTANCE.parseIsoDateDefaultZone(
                                                    Objects.requireNonNull(meetingList.get(i).getMeetingDate())
                                                ));
                                                String simpleDateFormat = DateUtils.INSTANCE.formatIsoTimestamp(date);
                                                String tempFormat =
                                                    DateUtils.INSTANCE.reformatDateNullSafe(
                                                        simpleDateFormat,
                                                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                                        "dd MMM"
                                                    );

                                                // Only the first meeting of each day shows the date.
                                                if (Objects.equals(tempFormat, format)) {
                                                    meetingList.get(i).setDateShow("");
                                                } else {
                                                    meetingList.get(i)
                                                        .setDateShow(
                                                            tempFormat
                                                        );
                                                    format = tempFormat;
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                // A failed item gets an empty label and leaves
                                                // format unchanged, so the next good item is
                                                // compared with the last label that was actually
                                                // set.
                                                meetingList.get(i).setDateShow("");
                                            }
                                        }
                                        getMvpView().hideLoading();
                                        getMvpView().showMeetings(meetingList, flow_direction);
                                    } else {
                                        // An empty 200 page still clears meetingList, so the view
                                        // receives the same emptied list instance.
                                        getMvpView().hideLoading();
                                        getMvpView().showMeetings(meetingList, flow_direction);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getMvpView().hideLoading();
                            getMvpView().handleRetrofitError(e);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        timber.log.Timber.d("list size3 : " + throwable);
                        getMvpView().hideLoading();
                        getMvpView().handleRetrofitError(throwable);
                    }

                    @Override
                    public void onCompleted() {
                        timber.log.Timber.d("list size2 : " + meetingList.size());
                        getMvpView().hideLoading();
                    }
                });
        } catch (JSONException e) {
            // JSONObject.put declares JSONException; rethrow passes it on to the caller unchecked
            // and unwrapped.
            throw rethrow(e);
        }

    }

    public final ApiHeaders getApiHeaders() {
        return apiHeaders;
    }

    public final ApiService2 getMRestService() {
        return mRestService;
    }

    public final ArrayList<MeetingListData> getMeetingList() {
        return meetingList;
    }

    public final void setMRestService(ApiService2 mRestService) {
        this.mRestService = mRestService;
    }

    public final void setContext(Context context) {
        // The context is not kept.
    }

    public final void setPrefsDataManager(PrefsDataManager prefsDataManager) {
        // The preferences manager is not kept.
    }

    // Throws a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and checks nothing, so the original exception is thrown as it
        // is. The RuntimeException return type is never produced; it only lets callers write throw
        // rethrow(e).
        throw (T) thrown;
    }
}

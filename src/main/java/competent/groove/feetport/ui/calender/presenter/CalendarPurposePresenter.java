/*
 * Presents leave purposes to a LeavePurposeView and submits leave applications. loadLeavePurposes
 * reads the stored purposes and hands the view both their titles and the full results. applyLeave
 * signs the leave JSON with a SHA-256 hash over the data plus the API salt and posts it on the io
 * scheduler. On a response it clears AppConstants' cached array and writes one local attendance
 * entry per requested day through insertLeaveDays and insertLeaveDate. mApiHeaders must be
 * injected before applyLeave, because getApiHeaders throws otherwise.
 */
package competent.groove.feetport.ui.calender.presenter;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.LeavePurpose;
import competent.groove.feetport.data.db.model.SyncQueueManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.calender.views.LeavePurposeView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.Sha256Util;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

import timber.log.Timber;

public final class CalendarPurposePresenter extends BasePresenter<LeavePurposeView> {
    /**
     * Field-injected after construction and read only through getApiHeaders.
     */
    @Inject
    public ApiHeaders mApiHeaders;

    private DataManager dataManager;
    /**
     * Holds the current leave-application request; applyLeave unsubscribes it before starting a
     * new one.
     */
    private Subscription subscription;
    private final ApiService2 restService;

    @Inject
    public CalendarPurposePresenter(DataManager mDataManager, ApiService2 mRestService) {
        this.dataManager = mDataManager;
        this.restService = mRestService;
    }



    /**
     * Titles keep the order of the stored results. An empty result gives an empty title list and
     * both view calls still happen, while a null result is caught before either call.
     */
    public final Unit loadLeavePurposes() {
        try {
            RealmResults<LeavePurpose> purposes = this.dataManager.getLeavePurposes();
            ArrayList<String> leavePurposesName = new ArrayList<>();
            Intrinsics.checkNotNull(purposes);
            // alength is the last index, or -1 when there are no purposes; the guard uses it to
            // skip the do-while.
            int alength = purposes.size() - 1;
            if (alength >= 0) {
                int index = 0;
                do {
                    LeavePurpose p = (LeavePurpose) purposes.get(index++);
                    leavePurposesName.add(p.getTitle());
                } while (index <= alength);
            }

            LeavePurposeView mvpView = (LeavePurposeView) getMvpView();
            mvpView.showPurposeNames(leavePurposesName);
            mvpView = (LeavePurposeView) getMvpView();
            // Titles go to the view first, then the results they came from, in the same order, so
            // the view gets index-matched lists.
            mvpView.showLeavePurposes(purposes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Unit.INSTANCE;
    }

    /**
     * leave_data must carry days, leave_request_id and remarks for the local writes that follow a
     * successful response; proof is optional.
     */
    public final void applyLeave(final JSONObject leave_data) {
        try {
            Timber.d("applyLeave " + leave_data);
            checkViewAttached();
            SubscriptionUtils.unsubscribe(this.subscription);
            LeavePurposeView mvpView = (LeavePurposeView) getMvpView();
            mvpView.showLoading();
            JSONObject request_object = new JSONObject();
            // The leave JSON is sent as a string under data, not as a nested object.
            request_object.put("data", leave_data.toString());
            String apiSalt = dataManager.getApiSalt();
            Sha256Util sha256util = Sha256Util.INSTANCE;
            // The hash covers exactly the string sent under data, followed by the salt, and the
            // signed headers are built from it.
            String hash = sha256util.sha256(leave_data.toString() + apiSalt);
            Map<String, String> map = this.getApiHeaders().getSignedHeaders(hash);
            Timber.d("applyLeave map " + map);
            Timber.d("applyLeave request_object " + request_object);
            // Converts the org.json request into a Gson JsonObject because the REST call takes
            // that type.
            JsonObject jsonObject = JsonUtils.INSTANCE.toJsonObject(request_object);
            subscription = this.restService.applyLeave(map, jsonObject).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<JsonObject>() {
                @Override
                public void onCompleted() {
                    Timber.d("Completed successfully");
                    LeavePurposeView mvpView2 = (LeavePurposeView) getMvpView();
                    mvpView2.hideLoading();
                }

                @Override
                public void onNext(JsonObject response) {
                    try {
                        Timber.i("Next event trigger");
                        // The cached array in AppConstants is reset to empty on every successful
                        // response, before the local leave entries are written.
                        AppConstants.INSTANCE.setCachedArray(new JSONArray());
                        insertLeaveDays(leave_data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // hideContent runs even if the local writes failed; hiding the loading
                    // indicator is left to onCompleted.
                    LeavePurposeView mvpView2 = (LeavePurposeView) getMvpView();
                    mvpView2.hideContent();
                }

                @Override
                public void onError(Throwable throwable) {
                    // On failure nothing is written locally and the cached array is kept.
                    LeavePurposeView mvpView2 = (LeavePurposeView) getMvpView();
                    mvpView2.hideLoading();
                    mvpView2 = (LeavePurposeView) getMvpView();
                    mvpView2.handleRetrofitError(throwable);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * days is read as a string and parsed as a JSON array of date strings. Each date's index goes
     * to insertLeaveDate, which uses it for the record id and for the proof-upload check.
     */
    private void insertLeaveDays(JSONObject leave_data) {
        try {
            JSONArray leaveDates = new JSONArray(leave_data.getString("days"));
            Timber.d("leavedates " + leaveDates);
            int size = leaveDates.length();

            // insertLeaveDate catches its own errors, so a failure on one date does not stop the
            // rest.
            for (int i = 0; i < size; ++i) {
                String date = leaveDates.getString(i);
                this.insertLeaveDate(date, leave_data, i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes one leave-applied entry for a single date; i is that date's position in the days
     * list.
     */
    public final void insertLeaveDate(String date, JSONObject leaveData, int i) {
        try {
            Timber.d("insertleaveData date  " + date);

            // Both dates must parse. An unparseable date fails checkNotNull and is skipped by the
            // outer catch.
            Date current = DateUtils.INSTANCE.startOfTodayLocalDate();
            Date attenDate = DateUtils.INSTANCE.parseIsoDateDefault(date);
            Intrinsics.checkNotNull(attenDate);
            // Only dates strictly after the start of today become new records with leaveAppliedCode. Today
            // and earlier dates are written through saveValues instead.
            if (attenDate.after(current)) {
                try {
                    JSONObject attendance = new JSONObject();
                    // Adding i to the current time separates ids created in the same millisecond.
                    // At time 1000, dates at index 0, 1 and 2 get p_1000, p_1001 and p_1002.
                    attendance.put("id", "p_" + (DateUtils.INSTANCE.currentMillis() + i));
                    attendance.put("attend_status", "" + AppConstants.INSTANCE.getLeaveAppliedCode());
                    attendance.put("created_at", "" + DateUtils.INSTANCE.currentIsoGmtString());
                    attendance.put("date_for", date);
                    // A missing leave_request_id or remarks throws here, and the record for this
                    // date is not saved.
                    attendance.put("leave_request_id", leaveData.getString("leave_request_id"));
                    attendance.put("remarks", leaveData.getString("remarks"));

                    // proof is optional; if it is missing, the record is saved without it.
                    try {
                        attendance.put("proof", leaveData.getString("proof"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Only index 0 can queue a proof upload, and only when the save succeeded; the
                    // queued entry uses the record id for both its action and task ids. If the
                    // first listed date is today or earlier, it takes the saveValues branch
                    // instead, and no upload is queued for the whole application.
                    if (dataManager.saveJsonObject(attendance) && i == 0) {
                        SyncQueueManager syncQueueManager = new SyncQueueManager();
                        syncQueueManager.setAction_name(AppConstants.INSTANCE.getUploadProofKey());
                        syncQueueManager.setTimestamp(DateUtils.INSTANCE.currentMillis());
                        syncQueueManager.setAction_unq_id(attendance.getString("id"));
                        syncQueueManager.setTask_unq_id(attendance.getString("id"));
                        this.dataManager.saveSyncQueue(syncQueueManager);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            } else {
                // No proof or remarks are stored on this path; only the date, the leave-applied
                // code and leave_request_id are passed.
                this.dataManager.saveValues(date, AppConstants.INSTANCE.getLeaveAppliedCode(), leaveData.getString("leave_request_id"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Throws UninitializedPropertyAccessException if mApiHeaders has not been injected; the throw
     * null is never reached.
     */
    public final ApiHeaders getApiHeaders() {
        ApiHeaders apiHeaders = this.mApiHeaders;
        if (apiHeaders != null) {
            return apiHeaders;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mApiHeaders");
            throw null;
        }
    }
}

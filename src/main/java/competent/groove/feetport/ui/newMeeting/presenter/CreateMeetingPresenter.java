/*
 * Sends a new or edited meeting to the REST service and checks the meeting form before that,
 * reporting each outcome to the attached MeetingItemView. createMeeting and updateMeeting follow
 * the same path: they convert the org.json body to a Gson JsonObject, cancel the request held in
 * the shared subscription, show loading, and run the call on the io scheduler with results
 * delivered on the Android main thread. In both, a 200 response's data goes to showMeeting and
 * failures go to handleRetrofitError. The apiHeaders field is filled by field injection, not by
 * the constructor, so it must be set before either request method runs.
 */
package competent.groove.feetport.ui.newMeeting.presenter;

import android.content.Context;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.newMeeting.model.CreateMeetingResponse;
import competent.groove.feetport.ui.newMeeting.view.MeetingItemView;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.JsonUtils;

import java.util.Date;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;

public final class CreateMeetingPresenter extends BasePresenter<MeetingItemView> {
    /**
     * Read at the start of each request for the auth header map, before loading is shown, so a
     * null here throws without the view ever showing loading.
     */
    @Inject
    public ApiHeaders apiHeaders;
    public Context context;
    public ApiService2 mRestService;
    /**
     * createMeeting and updateMeeting share this subscription, so starting either one cancels the
     * other's pending result.
     */
    private Subscription disposable;

    /**
     * Leaves context, mRestService and apiHeaders null, so a presenter built this way needs the
     * setters and injection before any request or validation.
     */
    public CreateMeetingPresenter() {}

    @Inject
    public CreateMeetingPresenter(
        Context context,
        DataManager dataManager,
        PrefsDataManager prefsDataManager,
        ApiService2 mRestService
    ) {
        this();
        this.context = context;
        setPrefsDataManager(prefsDataManager);
        this.mRestService = mRestService;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling here keeps a response that arrives after detach from reaching this
        // presenter's callbacks.
        SubscriptionUtils.unsubscribe(disposable);
    }

    /**
     * Posts the form data as a new meeting. Cancelling the held subscription first means that with
     * two quick calls, only the second call's result is delivered to the view.
     */
    public final void createMeeting(JSONObject data) {
        JsonObject jsonObject = JsonUtils.INSTANCE.getJsonObject(data);
        SubscriptionUtils.unsubscribe(disposable);
        Map<String, String> authHeaders = apiHeaders.getAuthHeaders();
        getMvpView().showLoading();
        // Network work runs on the io scheduler and every callback below runs on the main thread,
        // so the view can be touched directly.
        disposable = mRestService
            .createMeeting(authHeaders, jsonObject)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new Observer<CreateMeetingResponse>() {
                @Override
                public void onNext(CreateMeetingResponse response) {
                    // Loading is hidden before the status is checked, so it goes away even when
                    // nothing is shown; onCompleted hides it again afterwards.
                    getMvpView().hideLoading();
                    try {
                        // A null or non-200 status shows nothing. Null data makes requireNonNull
                        // throw, and the catch below passes it to the view.
                        Integer status = response.getStatus();
                        if (status != null && status == 200) {
                            getMvpView().showMeeting(Objects.requireNonNull(response.getData()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().handleRetrofitError(e);
                    }

                }

                @Override
                public void onError(Throwable throwable) {
                    // onError ends the stream without onCompleted, so loading has to be hidden
                    // here as well.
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
     * Same flow as createMeeting, but the body goes to the update endpoint for meetingId, which is
     * passed through unchecked, and the result replaces the shared subscription in the same way.
     */
    public final void updateMeeting(String meetingId, JSONObject data) {
        JsonObject jsonObject = JsonUtils.INSTANCE.getJsonObject(data);
        SubscriptionUtils.unsubscribe(disposable);
        Map<String, String> authHeaders = apiHeaders.getAuthHeaders();
        getMvpView().showLoading();
        disposable = mRestService
            .updateMeetingItem(authHeaders, meetingId, jsonObject)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new Observer<CreateMeetingResponse>() {
                @Override
                public void onNext(CreateMeetingResponse response) {
                    getMvpView().hideLoading();
                    try {
                        Integer status = response.getStatus();
                        if (status != null && status == 200) {
                            getMvpView().showMeeting(Objects.requireNonNull(response.getData()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().handleRetrofitError(e);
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
     * Runs the checks in a fixed order, reports only the first failure through showError and
     * returns false; true means every check passed. Each string that is read must be non-null
     * because isEmpty is called on it, but address is read only when inPerson is true and
     * confernce_by only when it is false.
     */
    public final boolean validateInput(
        String title,
        String date,
        String startTime,
        String endTime,
        String tag_contact,
        String tag_team,
        boolean inPerson,
        String address,
        String confernce_by,
        String conference_link
    ) {
        // Taken once, so the start-time check compares against the moment validation began.
        Date currentTime = new Date();
        // The combined message appears only when all four fields are empty; if just title and date
        // are empty, the title message is shown instead.
        if (title.isEmpty() && date.isEmpty() && startTime.isEmpty() && endTime.isEmpty()) {
            getMvpView().showError(context.getString(R.string.please_fill_all_fields));
            return false;
        } else if (title.isEmpty()) {
            getMvpView().showError(context.getString(R.string.please_enter_title));
            return false;
        } else if (date.isEmpty()) {
            getMvpView().showError(context.getString(R.string.please_choose_date));
            return false;
        } else if (startTime.isEmpty()) {
            getMvpView().showError(context.getString(R.string.please_choose_start_time));
            return false;
        } else if (!currentTime.before(DateUtils.INSTANCE.parseShortDateTime12h(date + " " + startTime))) {
            getMvpView().showError(context.getString(R.string.please_choose_valid_start_time));
            return false;
        } else if (endTime.isEmpty()) {
            getMvpView().showError(context.getString(R.string.please_choose_end_time));
            return false;
        } else if (!DateUtils.INSTANCE.parseShortDateTime12h(date + " " + startTime)
                .before(DateUtils.INSTANCE.parseShortDateTime12h(date + " " + endTime))
        ) {
            getMvpView().showError(context.getString(R.string.please_choose_valid_end_time));
            return false;
        } else if (tag_contact.isEmpty()) {
            getMvpView().showError(context.getString(R.string.please_choose_tag_contact));
            return false;
        } else if (inPerson && address.isEmpty()) {
            getMvpView().showError(context.getString(R.string.please_enter_location));
            return false;
        } else if (!inPerson && confernce_by.isEmpty()) {
            getMvpView().showError(context.getString(R.string.please_choose_conference_type));
            return false;

        }
        return true;
    }

    public final ApiHeaders getApiHeaders() {
        return apiHeaders;
    }

    public final Context getContext() {
        return context;
    }

    public final ApiService2 getMRestService() {
        return mRestService;
    }

    /**
     * validateInput reads its messages through this context, so a null context makes validateInput
     * throw once it reaches a failing check.
     */
    public final void setContext(Context context) {
        this.context = context;
    }

    /**
     * Takes effect for the next request; a request already subscribed keeps the service it started
     * with.
     */
    public final void setMRestService(ApiService2 mRestService) {
        this.mRestService = mRestService;
    }

    public final void setPrefsDataManager(PrefsDataManager prefsDataManager) {
        // The preferences manager is not kept.
    }
}

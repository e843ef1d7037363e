/*
 * Runs a one-time setup sequence that downloads a user's assigned configuration from a REST
 * service, stores each part locally through DataManager, then marks setup complete in preferences
 * and reports success to an IntroView. Each load method makes one ApiService2 call with Rx, doing
 * the network work on the io scheduler and delivering results on the Android main thread. Every
 * step's onNext except the last stores its response and then starts the next load method, so the
 * steps form one chain from loadMetaData, which no other step calls, to loadCadreInfo. Flags from
 * DataManager decide which optional steps run. All steps share the single subscription field. A
 * network error goes to the view's handleRetrofitError and ends the chain at that step, while a
 * 204 response or a local parse or storage exception is mostly logged and the chain moves on.
 */
package competent.groove.feetport.ui.intro_permissions;

import android.content.Context;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.AssignedQuizTopics;
import competent.groove.feetport.data.db.model.ColllectionMetaData;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.TaxDetails;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.utils.DeviceInfo;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.Sha256Util;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;
import rx.Subscription;

import timber.log.Timber;

/**
 * The chain runs in this order: metadata, then workflow list, file modules, collection metadata,
 * then (only when quiz is allowed) quiz topics, role permissions, topic user data and attempted
 * quiz, then conveyance, submitted claims, tax details, analytics summary, assigned analytics and
 * attendance data, then (only when attendance is allowed) attendance summary, then (only when area
 * mapping is on) fencing area, then assigned collection meta, then (only when reminders are on)
 * reminders, then beat plan and finally cadre info.
 */
public final class IntroSlidePresenter extends BasePresenter<IntroView> {

    /**
     * Used only to read the device id in loadMetaData and the setup-complete string resource in
     * loadCadreInfo.
     */
    private final Context context;
    private final DataManager dataManager;
    private final PrefsDataManager prefsDataManager;
    /**
     * Holds the subscription of the request most recently started; every step and sendUserId
     * overwrite it, so only one request is tracked at a time.
     */
    private Subscription subscription;
    /**
     * Source of every request in the chain; the method called on it decides both the endpoint and
     * whether the result arrives as a typed list or a raw Response<JsonObject>.
     */
    private final ApiService2 restService;

    /**
     * Returns the field-injected FormData. Field injection happens after the constructor returns,
     * so this is still null while the constructor runs.
     */
    public final FormData getFormData() {
        return this.formData;
    }

    @Inject
    public FormData formData;

    /**
     * Returns the field-injected header provider. Plain steps use getUserHeaders; the steps that
     * send a body or a signature use getSignedHeaders.
     */
    public final ApiHeaders getApiHeaders() {
        return this.mApiHeaders;
    }

    @Inject
    public ApiHeaders mApiHeaders;

    /**
     * Only stores its collaborators and starts no request; the chain begins when the view calls
     * loadMetaData.
     */
    @Inject
    public IntroSlidePresenter(Context context, DataManager mDataManager, PrefsDataManager prefsDataManager
            , ApiService2 mRestService) {
        this.context = context;
        this.dataManager = mDataManager;
        this.prefsDataManager = prefsDataManager;

        this.restService = mRestService;

    }

    /**
     * Reads the intro-completed flag from preferences. None of the setup steps here change it;
     * loadCadreInfo sets a separate setup-complete flag.
     */
    public final boolean isIntroShown() {
        return this.prefsDataManager.isIntroCompleted();
    }

    /**
     * First step of the chain: fetches the assigned forms metadata, saves it, and then hands over
     * to loadWorkFlowList.
     */
    public final Unit loadMetaData() {
        Timber.d("getMetaData");
        // The previous subscription is passed to SubscriptionUtils.unsubscribe before being
        // replaced. Each step is started from the previous step's onNext, so the subscription
        // released here is usually the one whose callback is still running.
        SubscriptionUtils.unsubscribe(subscription);
        Map headers = getApiHeaders().getUserHeaders();
        String qrCode = "";
        // The HTTP call runs on the io scheduler and the observer runs on the Android main thread,
        // so every DataManager save below also runs on the main thread.
        Subscription s = this.restService.getAssignedFormsMeta(headers, qrCode).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<List<? extends FormsMetaData>>() {
            @Override
            public void onNext(List<? extends FormsMetaData> mDataList) {
                Timber.d("getDummyData onNextinserted ");
                // The device id is stored before the forms are saved. A failure reading it is only
                // logged, and the forms are still saved.
                try {
                    String deviceId = DeviceInfo.Companion.getHelper().getDeviceId(context);
                    prefsDataManager.setDeviceId(deviceId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Saves the received forms list; this happens before the workflow step, which
                // reads workflow ids back from DataManager.
                dataManager.saveFormsAndClear(mDataList);

                // Runs only after the form list is saved. An exception here is logged and does not
                // stop the chain.
                try{
                    getFormData().removeNonPriorityForms();
                }catch(Exception e){
                    e.printStackTrace();
                }

                // The next step is started outside both try blocks, so it runs even when the
                // device id or the form pruning fails.
                loadWorkFlowList();


            }

            @Override
            public void onCompleted() {
                Timber.d("getDummyData onCompleted ");
            }

            @Override
            public void onError(Throwable e) {
                // The view handles the error and no next step is started, so setup stops here
                // until this method is called again.
                Timber.d("getDummyData error " + e);
                MvpView d = IntroSlidePresenter.this.getMvpView();
                ((IntroView)d).handleRetrofitError(e);
            }
        });
        this.subscription = s;
        return Unit.INSTANCE;
    }

    /**
     * Fetches the submitted claims, flattens their trips for storage, and then hands over to
     * loadTaxDetails.
     */
    public final Unit loadSubmittedClaims() {
        Timber.d("getSubmittedClaims");
        SubscriptionUtils.unsubscribe(subscription);
        Map headers = getApiHeaders().getUserHeaders();
        Subscription s = this.restService.getClaimList(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((new Observer<Response<JsonObject>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                MvpView d = IntroSlidePresenter.this.getMvpView();
                ((IntroView)d).handleRetrofitError(e);
            }

            @Override
            public void onNext(Response<JsonObject> jsonObjectResponse) {
                try {
                    // A 204 No Content response skips parsing and saving, but the chain still
                    // continues below.
                    if (jsonObjectResponse.code() != HttpURLConnection.HTTP_NO_CONTENT) {
                        try {
                            JSONObject json = JsonUtils.INSTANCE.toJSONObject(jsonObjectResponse.body());
                            // "data" is read as text and parsed again, so it must hold JSON array
                            // text; anything else throws and is caught, leaving nothing saved.
                            JSONArray dataArray = new JSONArray(json.getString("data"));
                            JSONArray new_claims_array = new JSONArray();
                            // Flattens the claims of every entry into one array
                            for(int i = 0; i < dataArray.length(); i++) {
                                // Every entry must have a "claims" array. If one lacks it,
                                // getJSONArray throws, the whole loop is abandoned and neither
                                // claim trips nor claims are stored.
                                for(int j = 0; j < dataArray.getJSONObject(i).getJSONArray("claims").length(); j++) {
                                    new_claims_array.put(dataArray.getJSONObject(i).getJSONArray("claims").get(j));
                                }
                            }
                            Timber.d("claims_array  "+new_claims_array);
                            // Claims are saved only when the trip insert reports success. For
                            // example, data of [{"claims":[a,b]},{"claims":[c]}] gives trips
                            // [a,b,c]; if inserting those returns false, the two claim entries are
                            // not saved.
                            if(dataManager.insertClaimTrips(new_claims_array)){
                                dataManager.saveClaims(dataArray);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                // Called after both catch blocks, so tax details load whether or not the claims
                // were stored.
                loadTaxDetails();
            }
        }));
        this.subscription = s;
        return Unit.INSTANCE;
    }

    /**
     * Fetches the tap targets, saves them, and then picks the next step from the attendance and
     * area-mapping flags.
     */
    public final Unit loadAttendanceData() {
        Timber.d("getAttendanceData");
        SubscriptionUtils.unsubscribe(subscription);
        Map headers = getApiHeaders().getUserHeaders();
        Subscription s = this.restService.getTapTargets(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((new Observer<Response<JsonObject>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                MvpView d = IntroSlidePresenter.this.getMvpView();
                ((IntroView)d).handleRetrofitError(e);
            }

            @Override
            public void onNext(Response<JsonObject> jsonObjectResponse) {
                try {
                    if (jsonObjectResponse.code() != HttpURLConnection.HTTP_NO_CONTENT){
                        JsonObject jsonObject = jsonObjectResponse.body();
                        Timber.d("on next response jsonObject  "+jsonObject);
                        DataManager manager = dataManager;
                        manager.saveResponseData(jsonObject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Three possible next steps. For example, attendance "0" with area mapping "1"
                // goes straight to loadFencingAreaData. Attendance "1" goes through
                // loadAttendanceSummary, which applies the same area-mapping choice afterwards.
                if(isAttendanceAllowed()){
                    loadAttendanceSummary();
                } else {
                    if(isAreaMappingEnabled()){
                        loadFencingAreaData();
                    } else {
                        loadAssignedCollectionMeta();
                    }
                }
            }
        }));
        this.subscription = s;
        return Unit.INSTANCE;
    }

    /**
     * Fetches the assigned targets and continues to loadAttendanceData. The outer try only catches
     * failures while building the request, not those in the callbacks.
     */
    public final Unit loadAssignedAnalytics() {
        try{
            Timber.d("getAssignedAnalytics");
            SubscriptionUtils.unsubscribe(subscription);
            Map headers = getApiHeaders().getUserHeaders();
            Subscription s = this.restService.getAssignedTargets(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((new Observer<Response<JsonObject>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {
                    MvpView d = IntroSlidePresenter.this.getMvpView();
                    ((IntroView)d).handleRetrofitError(throwable);
                }

                @Override
                public void onNext(Response<JsonObject> jsonObjectResponse) {
                    try {
                        // hideLoading runs before the 204 check, so the loading indicator is
                        // cleared even when there is nothing to save.
                        MvpView d = IntroSlidePresenter.this.getMvpView();
                        ((IntroView)d).hideLoading();
                        if (jsonObjectResponse.code() != HttpURLConnection.HTTP_NO_CONTENT) {
                            JsonObject jsonObject = jsonObjectResponse.body();
                            DataManager manager = dataManager;
                            manager.saveTargets(jsonObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Called outside the try, so the chain continues even if hideLoading or
                    // saveTargets throws.
                    loadAttendanceData();

                }
            }));
            this.subscription = s;
        }catch(Exception e){
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    /**
     * Runs only when quiz is allowed. It saves the assigned quiz topics and continues to
     * loadRolePermissions, which starts the rest of the quiz-related steps.
     */
    public final Unit loadQuizTopics() {
        Timber.d("getQuizTopics");
        SubscriptionUtils.unsubscribe(subscription);
        Map headers = getApiHeaders().getUserHeaders();
        Subscription s = this.restService.getAssignedQuizTopics(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((new Observer<List<? extends AssignedQuizTopics>>() {
            @Override
            public void onCompleted() {
                Timber.d("getQuizTopics onCompleted ");
            }

            @Override
            public void onError(Throwable e) {
                Timber.d("getQuizTopics error " + e);
                MvpView d = IntroSlidePresenter.this.getMvpView();
                ((IntroView)d).handleRetrofitError(e);
            }

            @Override
            public void onNext(List<? extends AssignedQuizTopics> mDataList) {
                Timber.d("getQuizTopics onNextinserted " );
                try {
                    dataManager.saveTopics(mDataList);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached whether or not saveTopics throws, since that exception is caught above.
                loadRolePermissions();

            }
        }));
        this.subscription = s;
        return Unit.INSTANCE;
    }

    /**
     * Runs only when area mapping is enabled. It stores the user's area data and continues to
     * loadAssignedCollectionMeta.
     */
    public final Unit loadFencingAreaData() {
        Timber.d("getMyFencingAreaData");
        SubscriptionUtils.unsubscribe(subscription);
        Map headers = getApiHeaders().getUserHeaders();
        Subscription s = this.restService.getMyArea(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((new Observer<Response<JsonObject>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                MvpView d = IntroSlidePresenter.this.getMvpView();
                ((IntroView)d).handleRetrofitError(e);
            }

            @Override
            public void onNext(Response<JsonObject> jsonObject) {
                try {
                    if (jsonObject.code() != HttpURLConnection.HTTP_NO_CONTENT) {
                        JSONObject responseJson = JsonUtils.INSTANCE.toJSONObject(jsonObject.body());
                        // Unlike the steps that parse "data" from text, this one requires "data"
                        // to already be a JSON array; otherwise it throws and nothing is saved.
                        JSONArray jsonArray = responseJson.getJSONArray("data");
                        dataManager.saveLastLocation(jsonArray);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadAssignedCollectionMeta();
            }
        }));
        this.subscription = s;
        return Unit.INSTANCE;
    }

    /**
     * Saves collection metadata, then goes to loadRemindersData when reminders are on, or straight
     * to loadBeatPlanMeta otherwise. Both paths end in loadBeatPlanMeta.
     */
    public final Unit loadAssignedCollectionMeta() {
        Timber.d("getAssignedCollectionMeta");
        SubscriptionUtils.unsubscribe(subscription);
        Map headers = getApiHeaders().getUserHeaders();
        Subscription s = this.restService.getAssignedCollectionsMeta(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((new Observer<List<? extends ColllectionMetaData>>() {
            @Override
            public void onCompleted() {
                Timber.d("ColllectionMetaData onCompleted ");
            }

            @Override
            public void onError(Throwable e) {
                Timber.d("getAssignedCollectionMeta error " + e);
                MvpView d = IntroSlidePresenter.this.getMvpView();
                ((IntroView)d).handleRetrofitError(e);
            }

            @Override
            public void onNext(List<? extends ColllectionMetaData> mDataList) {
                Timber.d("getAssignedCollectionMeta onNextinserted ");
                try {
                    dataManager.saveCollectionMeta(mDataList);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The flag is read after the save. For example, is_reminder "1" adds the reminders
                // step; null, "0" or an unreadable company skips it.
                if(isReminderEnabled()){
                    loadRemindersData();
                } else {
                    loadBeatPlanMeta();
                }
            }
        }));
        this.subscription = s;
        return Unit.INSTANCE;
    }

    /**
     * Second step: asks for the workflows whose ids are already stored in DataManager, using a
     * signed request, then continues to loadFileModules.
     */
    public final Unit loadWorkFlowList() {
        Timber.d("getWorkFlowList");
        // The ids come from DataManager after loadMetaData has saved the forms, so this step
        // depends on that save having run first.
        JSONArray workFlowIds = this.dataManager.getWorkflowsJson();
        Timber.d("workFlowIds "+workFlowIds);
        JSONObject request_object = new JSONObject();
        try {
            // If this put fails, request_object stays empty, and both the body and the signature
            // are built from "{}".
            request_object.put("workflow", workFlowIds);
            Timber.d("request_object "+request_object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // The payload is sent as a string inside "data", not as a nested object. The exact
            // same serialized text is what gets hashed below, so both must be built from the same
            // request_object.
            jsonObject.put("data", "" + request_object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObject body = JsonUtils.INSTANCE.toJsonObject(jsonObject);
        // The unsubscribe comes after the body is built but before the request is made; building
        // the body starts no network work.
        SubscriptionUtils.unsubscribe(subscription);
        String apiSalt = this.dataManager.getApiSalt();

        // The request is signed with a hash of the payload and the API salt
        String signature = Sha256Util.INSTANCE.sha256("" + request_object + apiSalt);
        // For example, if request_object serializes to {"workflow":[3,7]}, the hashed input is
        // that text followed directly by the salt, and the hash goes into the signed headers.
        Map headers =   this.getApiHeaders().getSignedHeaders(signature);
        Subscription s = this.restService.getAssignedWorkflows(headers, body).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((new Observer<Response<JsonObject>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                MvpView d = IntroSlidePresenter.this.getMvpView();
                ((IntroView)d).handleRetrofitError(throwable);
            }

            @Override
            public void onNext(Response<JsonObject> jsonObjectResponse) {
                try {
                    MvpView d = IntroSlidePresenter.this.getMvpView();
                    ((IntroView)d).hideLoading();
                    // On 204 nothing is saved, but loadFileModules still runs.
                    if (jsonObjectResponse.code() != HttpURLConnection.HTTP_NO_CONTENT) {
                        JsonObject jsonObject = jsonObjectResponse.body();
                        DataManager manager = dataManager;
                        manager.saveJsonData(jsonObject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the catch, so a failed save still moves on.
                loadFileModules();
            }
        }));
        this.subscription = s;
        return Unit.INSTANCE;
    }

    /**
     * Returns true only when the company's quiz flag equals "1", ignoring case. For example, "1"
     * gives true, while "0", "true" or null give false. An exception, such as a null company, is
     * caught and also gives false.
     */
    public final boolean isQuizAllowed() {
        boolean is_quiz_allowed = false;
        try {
            String isQuizAllowed = this.dataManager.getCompany().is_quiz_allowed();
            Timber.d("isQuizAllowed  "+isQuizAllowed);

            if (isQuizAllowed != null) {
                if(isQuizAllowed.equalsIgnoreCase("1")){
                    is_quiz_allowed = true;
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }



        return is_quiz_allowed;
    }

    /**
     * Part of the quiz path. It requests the quiz user data, tries to parse it, and continues to
     * loadAttemptedQuiz whatever the response.
     */
    public final Unit loadTopicsUserData() {
        Timber.d("getTopicsUserData");
        JSONObject request_object = new JSONObject();
        SubscriptionUtils.unsubscribe(subscription);
        Map headers = getApiHeaders().getUserHeaders();
        Subscription s = this.restService.getQuizUserData(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((new Observer<Response<JsonObject>>() {
            @Override
            public void onCompleted() {
                Timber.d("getTopicsUserData onCompleted ");
            }

            @Override
            public void onError(Throwable e) {
                Timber.d("getTopicsUserData error " + e);
                MvpView d = IntroSlidePresenter.this.getMvpView();
                ((IntroView)d).handleRetrofitError(e);
            }

            @Override
            public void onNext(Response<JsonObject> jsonObjectResponse) {
                Timber.d("getTopicsUserData onNextinserted ");


                try {
                    JSONArray dataArray = new JSONArray();
                    if (jsonObjectResponse.code() != HttpURLConnection.HTTP_NO_CONTENT) {
                        JSONObject json_result = JsonUtils.INSTANCE.toJSONObject(jsonObjectResponse.body());
                        dataArray = new JSONArray(json_result.getString("data"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached on 204, on parse failure and on success alike.
                loadAttemptedQuiz();
            }
        }));
        this.subscription = s;
        return Unit.INSTANCE;
    }

    /**
     * Same rule as isQuizAllowed, applied to the attendance value from DataManager: only "1",
     * ignoring case, gives true, and null or any exception gives false.
     */
    public final boolean isAttendanceAllowed() {
        boolean is_attendance_allowed = false;
        try {
            String isAttendanceAllowed = this.dataManager.getAttendanceAllowed();
            if (isAttendanceAllowed != null) {
                if(isAttendanceAllowed.equalsIgnoreCase("1")){
                    is_attendance_allowed = true;
                }
            }

        }
        catch(Exception e){
            e.printStackTrace();
        }




        return is_attendance_allowed;
    }

    /**
     * Part of the quiz path. It stores user roles and workflow permissions, then continues to
     * loadTopicsUserData.
     */
    public final Unit loadRolePermissions() {
        Timber.d("getRolePermissions");
        SubscriptionUtils.unsubscribe(subscription);
        Map headers = getApiHeaders().getUserHeaders();
        Subscription s = this.restService.getRole(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((new Observer<Response<JsonObject>>() {
            @Override
            public void onCompleted() {
                Timber.d("getRolePermissions onCompleted ");
            }

            @Override
            public void onError(Throwable e) {
                Timber.d("getRolePermissions error " + e);
                MvpView d = IntroSlidePresenter.this.getMvpView();
                ((IntroView)d).handleRetrofitError(e);
            }

            @Override
            public void onNext(Response<JsonObject> jsonObjectResponse) {
                Timber.d("getRolePermissions onNextinserted ");


                try {
                    JSONArray dataArray = new JSONArray();
                    JSONArray permissionsArray = new JSONArray();
                    if (jsonObjectResponse.code() != HttpURLConnection.HTTP_NO_CONTENT) {
                        JSONObject json_result = JsonUtils.INSTANCE.toJSONObject(jsonObjectResponse.body());
                        // Both arrays are parsed before either insert. A missing or non-array
                        // "wf_permission" therefore throws before insertUserRoles, and neither set
                        // is stored.
                        dataArray = new JSONArray(json_result.getString("data"));
                        permissionsArray = new JSONArray(json_result.getString("wf_permission"));

                        dataManager.insertUserRoles(dataArray);

                        dataManager.insertWfUserRoles(permissionsArray);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after the catch, so a failed role save does not stop the quiz path.
                loadTopicsUserData();

            }
        }));
        this.subscription = s;
        return Unit.INSTANCE;
    }

    /**
     * Saves the collection metadata forms with saveForms, not saveFormsAndClear. It then picks the
     * quiz path or jumps to loadConveyance.
     */
    public final Unit loadCollectionMetaData() {
        Timber.d("getCollectionMetaData");
        SubscriptionUtils.unsubscribe(subscription);
        Map headers = getApiHeaders().getUserHeaders();
        Subscription s = this.restService.getAssignedCollectionMeta(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((new Observer<List<? extends FormsMetaData>>() {
            @Override
            public void onCompleted() {
                Timber.d("getCollectionMetaData onCompleted ");
            }

            @Override
            public void onError(Throwable e) {
                Timber.d("getCollectionMetaData error " + e);
                MvpView d = IntroSlidePresenter.this.getMvpView();
                ((IntroView)d).handleRetrofitError(e);
            }

            @Override
            public void onNext(List<? extends FormsMetaData> mDataList) {
                Timber.d("getCollectionMetaData onNextinserted " );
                try {
                    dataManager.saveForms(mDataList);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // When quiz is not allowed, quiz topics, role permissions, topic user data and
                // attempted quiz are all skipped.
                if(isQuizAllowed()){
                    loadQuizTopics();
                } else {
                    loadConveyance();
                }
            }
        }));
        this.subscription = s;
        return Unit.INSTANCE;
    }

    /**
     * Saves the conveyance data and continues to loadSubmittedClaims. Both the quiz path and the
     * non-quiz path meet here.
     */
    public final Unit loadConveyance() {
        Timber.d("getConveyance");
        SubscriptionUtils.unsubscribe(subscription);
        Map headers = getApiHeaders().getUserHeaders();
        Subscription s = this.restService.getConveyance(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((new Observer<Response<JsonObject>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                MvpView d = IntroSlidePresenter.this.getMvpView();
                ((IntroView)d).handleRetrofitError(e);
            }

            @Override
            public void onNext(Response<JsonObject> jsonObjectResponse) {
                try {
                    if (jsonObjectResponse.code() != HttpURLConnection.HTTP_NO_CONTENT) {

                        DataManager manager = dataManager;
                        // The cast only restates the declared body type. A 2xx response with no
                        // body gives null here, and whatever saveDataArray does with it is caught
                        // below.
                        JsonObject responseBody = (JsonObject)jsonObjectResponse.body();
                        manager.saveDataArray(responseBody);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadSubmittedClaims();
            }
        }));
        this.subscription = s;
        return Unit.INSTANCE;
    }

    /**
     * Retrofit delivers tax details as a typed list, so this step has no 204 check. It saves the
     * list and continues to loadAnalyticsSummary.
     */
    public final Unit loadTaxDetails() {
        Timber.d("getTaxDetails");
        SubscriptionUtils.unsubscribe(subscription);
        Map headers = getApiHeaders().getUserHeaders();
        Subscription s = this.restService.getTaxDetails(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((new Observer<List<? extends TaxDetails>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MvpView d = IntroSlidePresenter.this.getMvpView();
                ((IntroView)d).handleRetrofitError(e);
            }

            @Override
            public void onNext(List<? extends TaxDetails> mDataList) {
                try {
                    dataManager.saveTaxes(mDataList);
                }catch(Exception e) {
                    e.printStackTrace();
                }
                loadAnalyticsSummary();
            }
        }));
        this.subscription = s;
        return Unit.INSTANCE;
    }

    /**
     * Last step. It stores cadre data, sets the setup-complete preference, and shows the success
     * message. The outer try only catches failures while building the request.
     */
    public final Unit loadCadreInfo() {
        try{
            SubscriptionUtils.unsubscribe(subscription);
            Map headers = getApiHeaders().getUserHeaders();
            Subscription s = this.restService.getClaimCadreInfo(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((new Observer<Response<JsonObject>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {
                    MvpView d = IntroSlidePresenter.this.getMvpView();
                    ((IntroView)d).handleRetrofitError(throwable);
                }

                @Override
                public void onNext(Response<JsonObject> jsonObjectResponse) {
                    try {
                        MvpView d = IntroSlidePresenter.this.getMvpView();
                        ((IntroView)d).hideLoading();
                        // On 204 the view shows the no-content error, but execution still falls
                        // through to the completion block below.
                        if (jsonObjectResponse.code() != HttpURLConnection.HTTP_NO_CONTENT) {
                            JsonObject jsonObject = jsonObjectResponse.body();
                            JSONObject json_result = JsonUtils.INSTANCE.toJSONObject(jsonObject);
                            Timber.d("getCadreInfo "+json_result);
                            DataManager manager = dataManager;
                            // data must be an array here. If it is not, the cadres are not
                            // stored, but the setup is still marked complete below.
                            JSONArray tasks_array2 = json_result.getJSONArray("data");
                            manager.insertTasks(tasks_array2);
                        } else{
                            d = IntroSlidePresenter.this.getMvpView();
                            ((IntroView)d).showError(R.string.error_no_content);
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Last step of the setup chain: mark the setup as complete
                        prefsDataManager.setSetupComplete(true);
                        // The success message is shown only if setSetupComplete did not throw,
                        // since both are in the same try.
                        MvpView view = IntroSlidePresenter.this.getMvpView();
                        ((IntroView)view).onSuccess("" + context.getResources().getString(R.string.Feetport_setup_complete));
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            }));
            this.subscription = s;
        } catch(Exception e) {
            e.printStackTrace();
        }

        return Unit.INSTANCE;
    }

    /**
     * Same rule as the other flags, applied to the company's area-mapping value: only "1",
     * ignoring case, enables the fencing-area step.
     */
    public final boolean isAreaMappingEnabled() {
        boolean is_area_mapping = false;
        try {
            String areaMapping = this.dataManager.getCompany().is_area_mapping();
            if (areaMapping != null) {
                if(areaMapping.equalsIgnoreCase("1")){
                    is_area_mapping = true;
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }



        return is_area_mapping;
    }

    /**
     * Same rule, applied to the company's reminder value: only "1", ignoring case, adds the
     * reminders step.
     */
    public final boolean isReminderEnabled() {
        boolean is_reminder = false;
        try {
            String isReminder  = this.dataManager.getCompany().is_reminder();
            Timber.d("isReminder  "+isReminder);

            if (isReminder != null) {
                if(isReminder.equalsIgnoreCase("1")){
                    is_reminder = true;
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }



        return is_reminder;
    }

    /**
     * Third step. It reads the file-manager modules response, stores its "data" array, and
     * continues to loadCollectionMetaData.
     */
    public final Unit loadFileModules() {
        Timber.d("getFileModules");
        SubscriptionUtils.unsubscribe(subscription);
        Map headers = getApiHeaders().getUserHeaders();
        Subscription s = this.restService.getFileManagerModules(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((new Observer<Response<JsonObject>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                MvpView d = IntroSlidePresenter.this.getMvpView();
                ((IntroView)d).handleRetrofitError(throwable);
            }

            @Override
            public void onNext(Response<JsonObject> jsonObjectResponse) {
                try {
                    MvpView view = IntroSlidePresenter.this.getMvpView();
                    ((IntroView)view).hideLoading();
                    if (jsonObjectResponse.code() != HttpURLConnection.HTTP_NO_CONTENT) {
                        JsonObject responseBody = (JsonObject)jsonObjectResponse.body();
                        JSONObject filesData = JsonUtils.INSTANCE.toJSONObject(responseBody);
                        Timber.d("filesData "+filesData);
                        // "data" must be a JSON array. Otherwise this throws, nothing is stored,
                        // and the chain still continues.
                        JSONArray jsonArray = filesData.getJSONArray("data");
                        dataManager.saveAttendanceOk(jsonArray);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadCollectionMetaData();
            }
        }));
        this.subscription = s;
        return Unit.INSTANCE;
    }

    /**
     * Runs only when reminders are on. It stores the reminder array, then always continues to
     * loadBeatPlanMeta.
     */
    public final Unit loadRemindersData() {
        try{
            SubscriptionUtils.unsubscribe(subscription);
            Map headers = getApiHeaders().getUserHeaders();
            Subscription s = this.restService.getReminders(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((new Observer<Response<JsonObject>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {
                    MvpView d = IntroSlidePresenter.this.getMvpView();
                    ((IntroView)d).handleRetrofitError(throwable);
                }

                @Override
                public void onNext(Response<JsonObject> jsonObjectResponse) {
                    try {
                        MvpView d = IntroSlidePresenter.this.getMvpView();
                        ((IntroView)d).hideLoading();
                        if (jsonObjectResponse.code() != HttpURLConnection.HTTP_NO_CONTENT) {
                            JsonObject jsonObject = jsonObjectResponse.body();
                            JSONObject json_result = JsonUtils.INSTANCE.toJSONObject(jsonObject);
                            Timber.d("getRemindersData "+json_result);
                            JSONArray tasks_array2 = new JSONArray(json_result.getString("data"));
                            DataManager manager = dataManager;
                            manager.saveJson(tasks_array2);
                        } else{
                            // A 204 shows the no-content error to the user, but the chain still
                            // continues to the beat plan step.
                            d = IntroSlidePresenter.this.getMvpView();
                            ((IntroView)d).showError(R.string.error_no_content);
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                    }

                    loadBeatPlanMeta();
                }
            }));
            this.subscription = s;
        } catch(Exception e) {
            e.printStackTrace();
        }

        return Unit.INSTANCE;
    }

    /**
     * Fetches and saves the assigned beat plans, then starts loadCadreInfo. It is reached either
     * from reminders or directly from loadAssignedCollectionMeta.
     */
    public final Unit loadBeatPlanMeta() {
        try{
            Timber.d("getBeatPlanMeta");
            SubscriptionUtils.unsubscribe(subscription);
            Map headers = getApiHeaders().getUserHeaders();
            Subscription s = this.restService.getAssignedBeatPlan(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((new Observer<Response<JsonObject>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {
                    MvpView view = IntroSlidePresenter.this.getMvpView();
                    ((IntroView)view).handleRetrofitError(throwable);
                }

                    @Override
                    public void onNext(Response<JsonObject> jsonObjectResponse) {
                        try {
                            MvpView view = IntroSlidePresenter.this.getMvpView();
                            ((IntroView)view).hideLoading();
                            if (jsonObjectResponse.code() != HttpURLConnection.HTTP_NO_CONTENT) {
                                JsonObject responseBody = (JsonObject)jsonObjectResponse.body();
                                DataManager manager = dataManager;
                                manager.saveBeatPlans(responseBody);
                            }

                            // Unlike the other steps, the next step here is called inside the try.
                            // An exception from hideLoading or saveBeatPlans therefore
                            // skips loadCadreInfo, and setSetupComplete is never reached.
                            loadCadreInfo();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
            }));
            this.subscription = s;
        } catch(Exception e) {
            e.printStackTrace();
        }

        return Unit.INSTANCE;
    }

    /**
     * Sends the user id to the terms-of-use endpoint as a signed request, separate from the setup
     * chain. On a response it clears route data through DataManager.
     */
    public final void sendUserId() {
        JSONObject request_object = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            // The id is added as a string, so the payload is {"user_id":"<id>"} and the hashed
            // text matches that exact serialization.
            request_object.put("user_id", "" + this.dataManager.getUserId());
            jsonObject.put("data", "" + request_object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObject body = JsonUtils.INSTANCE.toJsonObject(jsonObject);
        // Shares the subscription field with the setup steps. Calling this while setup is running
        // passes the running step's subscription to unsubscribe.
        SubscriptionUtils.unsubscribe(subscription);
        String apiSalt = this.dataManager.getApiSalt();

        // Built the same way as the workflow signature: the serialized request_object text
        // followed directly by the salt.
        String signature = Sha256Util.INSTANCE.sha256("" + request_object + apiSalt);
        Map headers = this.getApiHeaders().getSignedHeaders(signature);
        Subscription s = this.restService.acceptTermsOfUse(headers, body).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((new Observer<Response<JsonObject>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                MvpView d = IntroSlidePresenter.this.getMvpView();
                ((IntroView)d).handleRetrofitError(throwable);
            }

            @Override
            public void onNext(Response<JsonObject> jsonObjectResponse) {
                try {
                    MvpView d = IntroSlidePresenter.this.getMvpView();
                    ((IntroView)d).hideLoading();
                    DataManager manager = dataManager;
                    // resetRouteData runs for any response code, since there is no 204 or success
                    // check here.
                    manager.resetRouteData();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }));
        this.subscription = s;
    }

    /**
     * Runs only when attendance is allowed. It stores the archived geo attendance, then applies
     * the same area-mapping choice that loadAttendanceData applies when attendance is off.
     */
    public final Unit loadAttendanceSummary() {
        Timber.d("getAttendanceData");
        SubscriptionUtils.unsubscribe(subscription);
        Map headers = getApiHeaders().getUserHeaders();
        // This response is a plain JsonObject with no b() check. Every body goes straight to
        // saveGeoAttendanceArchive.
        Subscription s = this.restService.getArchivedGeoAttendance(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((new Observer<JsonObject>() {
            @Override
            public void onNext(JsonObject response) {
                try {
                    dataManager.saveGeoAttendanceArchive(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both attendance branches end in the same choice, so loadAssignedCollectionMeta
                // is always reached either directly or through loadFencingAreaData.
                if(isAreaMappingEnabled()){
                    loadFencingAreaData();
                } else {
                    loadAssignedCollectionMeta();
                }
            }

            @Override
            public void onCompleted() {
            }


            @Override
            public void onError(Throwable e) {
                MvpView d = IntroSlidePresenter.this.getMvpView();
                ((IntroView)d).handleRetrofitError(e);
            }
        }));
        this.subscription = s;
        return Unit.INSTANCE;
    }

    /**
     * Last quiz step. It sends the stored quiz ids in the signature, stores the quiz metadata, and
     * continues to loadConveyance.
     */
    public final Unit loadAttemptedQuiz() {
        Timber.d("getAttemptedQuiz");
        // The ids come from DataManager's current state, so the earlier quiz-topic save determines
        // what is sent.
        JSONArray QuzIds = this.dataManager.getCardsPlaceholderJsonArray();
        Timber.d("getAttemptedQuiz QuzIds "+QuzIds);
        JSONObject request_object = new JSONObject();
        try {
            request_object.put("quiz_ids", QuzIds);
            Timber.d("getAttemptedQuiz request_object "+request_object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("data", "" + request_object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonUtils.INSTANCE.toJsonObject(jsonObject);
        SubscriptionUtils.unsubscribe(subscription);
        String apiSalt = this.dataManager.getApiSalt();

        // For example, with ids [4,9] the hashed input is {"quiz_ids":[4,9]} followed by the salt.
        String signature = Sha256Util.INSTANCE.sha256("" + request_object + apiSalt);
        Map headers = this.getApiHeaders().getSignedHeaders(signature);
        Subscription s = this.restService.getQuizAttempt(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((new Observer<Response<JsonObject>>() {
            @Override
            public void onCompleted() {
                Timber.d("getAttemptedQuiz onCompleted ");
            }

            @Override
            public void onError(Throwable e) {
                // The view is told of the error and loadConveyance is not started, so setup stops
                // at this step.
                Timber.d("getAttemptedQuiz error " + e);
                MvpView d = IntroSlidePresenter.this.getMvpView();
                ((IntroView)d).handleRetrofitError(e);
            }

            @Override
            public void onNext(Response<JsonObject> jsonObjectResponse) {
                Timber.d("getAttemptedQuiz onNextinserted ");

                try {
                    JSONArray quizArray = new JSONArray();
                    if (jsonObjectResponse.code() != HttpURLConnection.HTTP_NO_CONTENT) {
                        JSONObject response = JsonUtils.INSTANCE.toJSONObject(jsonObjectResponse.body());
                        // "data" is parsed from text, and only a non-204 response reaches
                        // parseQuizMeta.
                        quizArray = new JSONArray(response.getString("data"));
                        dataManager.parseQuizMeta(quizArray);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Called after the catch, so parse or storage failures still lead to
                // loadConveyance.
                loadConveyance();
            }
        }));
        this.subscription = s;
        return Unit.INSTANCE;
    }

    /**
     * Fetches the dashboards, saves them through saveWorkflow, and continues to
     * loadAssignedAnalytics.
     */
    public final Unit loadAnalyticsSummary() {
        try{
            Timber.d("getAssignedAnalytics");
            SubscriptionUtils.unsubscribe(subscription);
            Map headers = getApiHeaders().getUserHeaders();
            Subscription s = this.restService.getDashboards(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((new Observer<Response<JsonObject>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {
                    MvpView d = IntroSlidePresenter.this.getMvpView();
                    ((IntroView)d).handleRetrofitError(throwable);
                }

                @Override
                public void onNext(Response<JsonObject> jsonObjectResponse) {
                    try {
                        MvpView view = IntroSlidePresenter.this.getMvpView();
                        ((IntroView)view).hideLoading();
                        if (jsonObjectResponse.code() != HttpURLConnection.HTTP_NO_CONTENT) {
                            JsonObject responseBody = (JsonObject)jsonObjectResponse.body();
                            DataManager manager = dataManager;
                            manager.saveWorkflow(responseBody);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Outside the try, so the targets step runs even when hideLoading or
                    // saveWorkflow throws.
                    loadAssignedAnalytics();

                }
            }));
            this.subscription = s;
        }catch(Exception e){
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}

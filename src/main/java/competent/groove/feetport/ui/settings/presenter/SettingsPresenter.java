/*
 * Refreshes stored app data from the server as a chain of requests: most steps save their response
 * through dataManager and then start the next step from onNext, while any onError ends the chain.
 * From loadDummyData the order is dashboard menu, workflows, profile, file modules, forms, quiz
 * topics, role permissions, meetings, quiz user data, conveyance, taxes, dashboards, targets,
 * collections, cadre info, beat plans and reminders. Quiz topics, conveyance, targets and
 * reminders run only when their company flag is "1". Each step replaces the single subscription
 * field, so onDetach cancels the request in flight.
 */
package competent.groove.feetport.ui.settings.presenter;

import android.content.Context;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.AssignedQuizTopics;
import competent.groove.feetport.data.db.model.ColllectionMetaData;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.LoginUser;
import competent.groove.feetport.data.db.model.TaxDetails;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.settings.view.SettingsView;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.Sha256Util;
import competent.groove.feetport.utils.image.ImageDownloader;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;
import rx.Subscription;

/**
 * getView() comes from BasePresenter. Every callback here null-checks the view before using it, so
 * a callback that arrives after the view is gone throws at that check.
 */
public final class SettingsPresenter extends BasePresenter<SettingsView> {
    /**
     * Set by field injection after the constructor has run. Until then it is null, and getFormData
     * throws instead of returning it.
     */
    @Inject
    public FormData formData;

    /**
     * Supplies the plain user headers that every step sends, and the signed headers used only by
     * loadWorkflowList.
     */
    @Inject
    public ApiHeaders mApiHeaders;

    /**
     * Read only through getRolesPermissions, which only isKioskEnabled calls.
     */
    @Inject
    public RolesPermissions rolesPermissions;

    /**
     * Every step writes its response here, and the company flags and the API salt are read from
     * here.
     */
    private final DataManager dataManager;

    private Context context;

    /**
     * Also written by ProfilePicUploadCallback through getPrefsDataManager after a profile image
     * load.
     */
    private PrefsDataManager prefsDataManager;

    private final ApiService2 restService;

    /**
     * Holds only the newest step's request. Each load method cancels the old value before storing
     * its own, so one cancel in onDetach stops the chain wherever it is.
     */
    private Subscription subscription;

    @Inject
    public SettingsPresenter(
            Context context,
            DataManager mDataManager,
            PrefsDataManager prefsDataManager,
            ApiService2 mRestService) {
        // Throws on any null argument before a field is assigned, so a presenter never exists
        // half-built.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mDataManager, "mDataManager");
        Intrinsics.checkNotNullParameter(prefsDataManager, "prefsDataManager");
        Intrinsics.checkNotNullParameter(mRestService, "mRestService");
        this.context = context;
        dataManager = mDataManager;
        this.prefsDataManager = prefsDataManager;
        restService = mRestService;
    }

    /**
     * Also cancels the step in flight, so no later step of the chain runs against a missing view.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        SubscriptionUtils.unsubscribe(subscription);
    }

    public final Context getContext() {
        return context;
    }

    public final PrefsDataManager getPrefsDataManager() {
        return prefsDataManager;
    }

    /**
     * When field injection has not yet set mApiHeaders, this throws
     * UninitializedPropertyAccessException instead of returning null. The throw null after it is
     * never reached; it only lets the branch end without a return.
     */
    public final ApiHeaders getApiHeaders() {
        ApiHeaders mApiHeaders = this.mApiHeaders;
        if (mApiHeaders != null) {
            return mApiHeaders;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mApiHeaders");
            throw null;
        }
    }

    /**
     * Same guard as getApiHeaders. Only loadDummyData calls it, and there inside a try, so a
     * missing formData is printed and the chain goes on.
     */
    public final FormData getFormData() {
        FormData formData = this.formData;
        if (formData != null) {
            return formData;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("formData");
            throw null;
        }
    }

    /**
     * Same guard as getApiHeaders. isKioskEnabled turns the thrown exception into false.
     */
    public final RolesPermissions getRolesPermissions() {
        RolesPermissions rolesPermissions = this.rolesPermissions;
        if (rolesPermissions != null) {
            return rolesPermissions;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rolesPermissions");
            throw null;
        }
    }

    /**
     * One of three steps that show the loading indicator, and the only one that signs its headers
     * over the request body.
     */
    public final Unit loadWorkflowList() {
        timber.log.Timber.d("getWorkFlowList");
        SettingsView view = getView();
        // Throws when no view is attached, before any request is built or any earlier request is
        // cancelled.
        Intrinsics.checkNotNull(view);
        view.showLoading();

        // On Android, putting a null value removes the key, so a null array from the store would
        // leave request_object as {}.
        JSONArray workFlowIds = dataManager.getWorkflowsJson();
        timber.log.Timber.d(Intrinsics.stringPlus("workFlowIds ", workFlowIds));

        JSONObject request_object = new JSONObject();
        try {
            request_object.put("workflow", workFlowIds);
            timber.log.Timber.d(Intrinsics.stringPlus("request_object ", request_object));
        } catch (JSONException error) {
            error.printStackTrace();
        }

        JSONObject requestObject = new JSONObject();
        try {
            // The inner object goes in as a string, not as a nested object. Workflow ids [3,7]
            // give {"workflow":[3,7]}, sent as {"data":"{\"workflow\":[3,7]}"}.
            requestObject.put("data", Intrinsics.stringPlus("", request_object));
        } catch (JSONException error) {
            error.printStackTrace();
        }

        JsonObject jsonObject = JsonUtils.INSTANCE.toJsonObject(requestObject);
        // When this is reached from loadDynamicDashboardMenu, it cancels the subscription whose
        // onNext is still running. That result has already been handled.
        SubscriptionUtils.unsubscribe(subscription);

        // the request body together with the salt signs the request headers
        String salt = dataManager.getApiSalt();
        // The digest covers the same text that is sent as the data value, followed by the salt.
        // For ids [3,7] it hashes {"workflow":[3,7]} with the salt appended.
        String signed = Sha256Util.INSTANCE.sha256("" + request_object + salt);
        Map<String, String> headers = getApiHeaders().getSignedHeaders(signed);

        // The call runs on the io scheduler, and its callbacks come back on the Android main
        // thread so they can touch the view.
        subscription = restService.getAssignedWorkflows(headers, jsonObject)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<JsonObject>>() {
                    @Override
                    public void onNext(Response<JsonObject> jsonObjectResponse) {
                        Intrinsics.checkNotNullParameter(jsonObjectResponse, "jsonObjectResponse");
                        try {
                            SettingsView view2 = getView();
                            Intrinsics.checkNotNull(view2);
                            view2.hideLoading();

                            // A 204 reply carries no body, so it is shown as an error message
                            // instead of being saved. The profile step below still runs.
                            if (jsonObjectResponse.code() == 204) {
                                SettingsView view3 = getView();
                                Intrinsics.checkNotNull(view3);
                                view3.showError(R.string.error_no_content);
                            } else {
                                // A null body on any other status fails the check and is caught.
                                // Nothing is saved, but the chain goes on.
                                JsonObject wf_response = jsonObjectResponse.body();
                                Intrinsics.checkNotNull(wf_response);
                                dataManager.saveJsonData(wf_response);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // If the view is gone, the block above has already failed at its view
                        // check. loadUserProfile then throws at its own view check before
                        // subscribing, so the catch goes straight to loadFileModules and the
                        // profile step is skipped.
                        try {
                            loadUserProfile();
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadFileModules();
                        }
                    }


                    @Override
                    public void onError(Throwable throwable) {
                        Intrinsics.checkNotNullParameter(throwable, "throwable");

                        // A failure here ends the chain: no later step runs, and only the view is
                        // told.
                        SettingsView view2 = getView();
                        Intrinsics.checkNotNull(view2);
                        view2.hideLoading();

                        SettingsView view3 = getView();
                        Intrinsics.checkNotNull(view3);
                        view3.handleRetrofitError(throwable);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        // Returns as soon as the request is subscribed. The response arrives later on the main
        // thread, so the return value says nothing about the outcome.
        return Unit.INSTANCE;
    }

    /**
     * Unlike most steps, its onError only hides the loading indicator. It reports nothing to the
     * view and ends the chain silently.
     */
    public final void loadUserProfile() {
        SettingsView view = getView();
        Intrinsics.checkNotNull(view);
        view.showLoading();

        SubscriptionUtils.unsubscribe(subscription);
        Map<String, String> headers = getApiHeaders().getUserHeaders();

        subscription = restService
                .getMyProfile(headers)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        SettingsView view = getView();
                        Intrinsics.checkNotNull(view);
                        view.hideLoading();

                        timber.log.Timber.d("getUserProfileData onNextinserted ");
                        try {
                            // A failed save is printed, and the user read below is then whatever
                            // the store already held.
                            dataManager.saveLoginUser(jsonObject);
                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                        try {
                            // With no stored user or no picture value, a null check throws and the
                            // catch skips the image load.
                            LoginUser loginUser = dataManager.getLoginUserAlt();
                            Intrinsics.checkNotNull(loginUser);
                            String profilePic = loginUser.getProfile_pic();
                            Intrinsics.checkNotNull(profilePic);

                            if (StringsKt.startsWith(profilePic, "http://", false)
                                    || StringsKt.startsWith(profilePic, "https://", false)) {
                                // The callback stores whatever path it receives in the
                                // preferences, off this chain. The chain does not wait for it.
                                ImageDownloader.instance.loadImage(profilePic, getContext(), new ProfilePicUploadCallback(SettingsPresenter.this));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            Company company = dataManager.getCompany();
                            Intrinsics.checkNotNull(company);
                            // The flag is compared with plain equality, so only exactly "1" turns
                            // it on. A null flag or any other text turns it off, and a missing
                            // company throws into the catch and leaves the preference as it was.
                            if (company.is_ta_notifi() != null) {
                                Company company2 = dataManager.getCompany();
                                Intrinsics.checkNotNull(company2);
                                if (Intrinsics.areEqual(company2.is_ta_notifi(), "1")) {
                                    getPrefsDataManager().setTaNotificationEnabled(true);
                                } else {
                                    getPrefsDataManager().setTaNotificationEnabled(false);
                                }
                            } else {
                                getPrefsDataManager().setTaNotificationEnabled(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs even if every block above failed, because each failure is caught on
                        // its own.
                        loadFileModules();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        timber.log.Timber.d(Intrinsics.stringPlus("Throwable error ", e));

                        SettingsView view = getView();
                        Intrinsics.checkNotNull(view);
                        view.hideLoading();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Neither shows nor hides the loading indicator. Reached after dashboards, directly or through
     * loadTargets.
     */
    public final Unit loadMetaData() {
        timber.log.Timber.d("getMetaData");

        SubscriptionUtils.unsubscribe(subscription);
        Map<String, String> headers = getApiHeaders().getUserHeaders();

        subscription = restService.getAssignedCollectionsMeta(headers)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<? extends ColllectionMetaData>>() {
                    @Override
                    public void onCompleted() {
                        timber.log.Timber.d("ColllectionMetaData onCompleted ");
                    }

                    @Override
                    public void onNext(List<? extends ColllectionMetaData> collections) {
                        timber.log.Timber.d("getAssignedCollectionMeta onNextinserted ");
                        // This save is not inside a try, so an exception from it leaves onNext
                        // before loadCadreInfo starts.
                        dataManager.saveCollections(collections);
                        loadCadreInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        timber.log.Timber.d(Intrinsics.stringPlus("getAssignedCollectionMeta error ", e));

                        SettingsView view = getView();
                        Intrinsics.checkNotNull(view);
                        // Ends the chain, so cadre info, beat plans and reminders are not fetched.
                        view.handleRetrofitError(e);
                    }
                });
        return Unit.INSTANCE;
    }

    /**
     * Reminders follow only when their company flag is "1". Otherwise the chain ends here.
     */
    public final Unit loadBeatPlanMeta() {
        // The outer try catches failures while the request is being built, such as getApiHeaders
        // throwing before injection. They are printed instead of thrown into the calling step's
        // onNext.
        try {
            timber.log.Timber.d("getBeatPlanMeta");

            SubscriptionUtils.unsubscribe(subscription);
            Map<String, String> headers = getApiHeaders().getUserHeaders();

            subscription = restService.getAssignedBeatPlan(headers)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<JsonObject>>() {
                        @Override
                        public void onNext(Response<JsonObject> jsonObjectResponse) {
                            Intrinsics.checkNotNullParameter(jsonObjectResponse, "jsonObjectResponse");
                            try {
                                SettingsView view = getView();
                                Intrinsics.checkNotNull(view);
                                view.hideLoading();

                                // A 204 shows the no-content message. The reminder check below
                                // still runs.
                                if (jsonObjectResponse.code() == 204) {
                                    SettingsView view2 = getView();
                                    Intrinsics.checkNotNull(view2);
                                    view2.showError(R.string.error_no_content);
                                } else {
                                    JsonObject collect_meta = jsonObjectResponse.body();
                                    Intrinsics.checkNotNull(collect_meta);
                                    dataManager.saveBeatPlans(collect_meta);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Runs after the save attempt whether it succeeded, failed or got a
                            // 204.
                            if (isReminderEnabled()) {
                                loadReminders();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Intrinsics.checkNotNullParameter(throwable, "throwable");

                            SettingsView view = getView();
                            Intrinsics.checkNotNull(view);
                            view.handleRetrofitError(throwable);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    /**
     * Like loadBeatPlanMeta, its outer try keeps errors raised while building the request from
     * reaching the caller.
     */
    public final Unit loadCadreInfo() {
        try {
            SubscriptionUtils.unsubscribe(subscription);
            Map<String, String> headers = getApiHeaders().getUserHeaders();

            subscription = restService.getClaimCadreInfo(headers)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<JsonObject>>() {
                        @Override
                        public void onNext(Response<JsonObject> jsonObjectResponse) {
                            Intrinsics.checkNotNullParameter(jsonObjectResponse, "jsonObjectResponse");
                            try {
                                // Several steps hide the indicator without showing it. It may
                                // already be hidden by an earlier step.
                                SettingsView view = getView();
                                Intrinsics.checkNotNull(view);
                                view.hideLoading();

                                if (jsonObjectResponse.code() == 204) {
                                    SettingsView view2 = getView();
                                    Intrinsics.checkNotNull(view2);
                                    view2.showError(R.string.error_no_content);
                                } else {
                                    JsonObject cadre = jsonObjectResponse.body();
                                    // The Gson body is turned into an org.json object so that
                                    // getJSONArray can be used. A missing or non-array data key
                                    // throws, and the tasks are not inserted.
                                    JSONObject cadreJson = JsonUtils.INSTANCE.toJSONObject(cadre);

                                    timber.log.Timber.d(Intrinsics.stringPlus("getCadreInfo ", cadreJson));

                                    JSONArray jsonArray = cadreJson.getJSONArray("data");
                                    dataManager.insertTasks(jsonArray);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Runs even after a 204 or a failed insert, because the failures above
                            // are caught.
                            loadBeatPlanMeta();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Intrinsics.checkNotNullParameter(throwable, "throwable");

                            SettingsView view = getView();
                            Intrinsics.checkNotNull(view);
                            view.handleRetrofitError(throwable);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    /**
     * Saves assigned forms, then moves to quiz topics when quiz is allowed, or straight to role
     * permissions otherwise.
     */
    public final Unit loadCollectionMetaData() {
        timber.log.Timber.d("getCollectionMetaData");
        SubscriptionUtils.unsubscribe(subscription);
        Map<String, String> headers = getApiHeaders().getUserHeaders();

        subscription = restService.getAssignedFormsMeta(headers)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<? extends FormsMetaData>>() {
                    @Override
                    public void onCompleted() {
                        timber.log.Timber.d("getCollectionMetaData onCompleted ");
                    }

                    @Override
                    public void onNext(List<? extends FormsMetaData> collections) {
                        timber.log.Timber.d("getCollectionMetaData onNextinserted ");

                        try {
                            // A failed save is printed, and the branch below still runs.
                            dataManager.saveForms(collections);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The flag check catches its own errors, so this catch only sees failures
                        // from starting the next step, such as missing headers.
                        try {
                            if (isQuizAllowed()) {
                                loadQuizTopics();
                            } else {
                                loadRolePermissions();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        timber.log.Timber.d(Intrinsics.stringPlus("getCollectionMetaData error ", e));

                        SettingsView view = getView();
                        Intrinsics.checkNotNull(view);
                        view.handleRetrofitError(e);
                    }
                });
        return Unit.INSTANCE;
    }

    public final Unit loadQuizTopics() {
        timber.log.Timber.d("getQuizTopics");
        // Reached only from loadCollectionMetaData when quizzes are allowed.
        SubscriptionUtils.unsubscribe(subscription);
        Map<String, String> headers = getApiHeaders().getUserHeaders();

        subscription = restService.getAssignedQuizTopics(headers)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<? extends AssignedQuizTopics>>() {
                    @Override
                    public void onCompleted() {
                        timber.log.Timber.d("getQuizTopics onCompleted ");
                    }

                    @Override
                    public void onNext(List<? extends AssignedQuizTopics> collections) {
                        timber.log.Timber.d("getQuizTopics onNextinserted ");
                        try {
                            dataManager.saveTopics(collections);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached whether or not saveTopics succeeded.
                        loadRolePermissions();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        timber.log.Timber.d(Intrinsics.stringPlus("getQuizTopics error ", e));

                        SettingsView view = getView();
                        Intrinsics.checkNotNull(view);
                        view.handleRetrofitError(e);
                    }
                });
        return Unit.INSTANCE;
    }

    /**
     * Reached from loadTopicsUserData directly, or through loadConveyance, so it runs whether or
     * not claim management is on.
     */
    public final Unit loadTaxDetails() {
        timber.log.Timber.d("getTaxDetails");
        SubscriptionUtils.unsubscribe(subscription);
        Map<String, String> headers = getApiHeaders().getUserHeaders();

        subscription = restService.getTaxDetails(headers)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<? extends TaxDetails>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<? extends TaxDetails> tax_details) {
                        try {
                            // A failed save is printed, and the dashboards step still starts.
                            dataManager.saveTaxes(tax_details);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        loadAssignedAnalytics();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");

                        SettingsView view = getView();
                        Intrinsics.checkNotNull(view);
                        view.handleRetrofitError(e);
                    }
                });
        return Unit.INSTANCE;
    }

    public final Unit loadAssignedAnalytics() {
        try {
            timber.log.Timber.d("getAssignedAnalytics");

            // Reached only through loadTaxDetails, after taxes have been handled.
            SubscriptionUtils.unsubscribe(subscription);
            Map<String, String> headers = getApiHeaders().getUserHeaders();

            subscription = restService.getDashboards(headers)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<JsonObject>>() {
                        @Override
                        public void onNext(Response<JsonObject> jsonObjectResponse) {
                            Intrinsics.checkNotNullParameter(jsonObjectResponse, "jsonObjectResponse");
                            try {
                                SettingsView view = getView();
                                Intrinsics.checkNotNull(view);
                                view.hideLoading();

                                // A 204 shows the no-content message and saves nothing. The target
                                // branch below still runs.
                                if (jsonObjectResponse.code() == 204) {
                                    SettingsView view2 = getView();
                                    Intrinsics.checkNotNull(view2);
                                    view2.showError(R.string.error_no_content);
                                } else {
                                    JsonObject analytics = jsonObjectResponse.body();
                                    Intrinsics.checkNotNull(analytics);
                                    dataManager.saveWorkflow(analytics);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // When targets are enabled, loadTargets runs first and then calls
                            // loadMetaData itself, so both branches reach loadMetaData.
                            if (isTargetEnabled()) {
                                loadTargets();
                            } else {
                                loadMetaData();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Intrinsics.checkNotNullParameter(throwable, "throwable");

                            SettingsView view = getView();
                            Intrinsics.checkNotNull(view);
                            view.handleRetrofitError(throwable);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Unit.INSTANCE;
    }

    public final Unit loadDynamicDashboardMenu() {
        try {
            timber.log.Timber.d("getDynamicDashboardMenu");

            // Started by loadDummyData. Its own onNext does not touch the loading indicator, which
            // loadDummyData has already hidden.
            SubscriptionUtils.unsubscribe(subscription);
            Map<String, String> headers = getApiHeaders().getUserHeaders();

            subscription = restService.getDynamicHomeScreens(headers)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<JsonObject>() {
                        @Override
                        public void onNext(JsonObject jsonObjectResponse) {
                            Intrinsics.checkNotNullParameter(jsonObjectResponse, "jsonObjectResponse");
                            try {
                                Intrinsics.stringPlus("a Dynamic dashboadrsss===>", jsonObjectResponse);

                                // A missing data key or a non-array value throws here.
                                // loadWorkflowList sits in the same try, so the chain then stops
                                // without telling the view.
                                JsonArray data_array = jsonObjectResponse.get("data").getAsJsonArray();

                                dataManager.saveCollectionArray(data_array);
                                loadWorkflowList();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Intrinsics.checkNotNullParameter(throwable, "throwable");

                            SettingsView view = getView();
                            Intrinsics.checkNotNull(view);
                            view.handleRetrofitError(throwable);
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    public final Unit loadFileModules() {
        timber.log.Timber.d("getFileModules");
        // Reached from loadUserProfile, or from loadWorkflowList when the profile step cannot
        // start.
        SubscriptionUtils.unsubscribe(subscription);
        Map<String, String> headers = getApiHeaders().getUserHeaders();

        subscription = restService.getFileManagerModules(headers)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<JsonObject>>() {
                    @Override
                    public void onNext(Response<JsonObject> jsonObjectResponse) {
                        Intrinsics.checkNotNullParameter(jsonObjectResponse, "jsonObjectResponse");
                        try {
                            SettingsView view = getView();
                            Intrinsics.checkNotNull(view);
                            view.hideLoading();

                            // Unlike most 204 checks here, no content is skipped silently, with no
                            // error shown.
                            if (jsonObjectResponse.code() != 204) {
                                JsonObject fileModules = jsonObjectResponse.body();
                                JSONObject fileModulesJson = JsonUtils.INSTANCE.toJSONObject(fileModules);

                                timber.log.Timber.d(Intrinsics.stringPlus("filesData ", fileModulesJson));
                                // A missing data array throws, which skips the save but not the
                                // next step.
                                JSONArray jsonArray = fileModulesJson.getJSONArray("data");

                                dataManager.saveAttendanceOk(jsonArray);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Always runs after a response, so forms are fetched even when the file
                        // modules could not be stored.
                        loadCollectionMetaData();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Intrinsics.checkNotNullParameter(throwable, "throwable");

                        SettingsView view = getView();
                        Intrinsics.checkNotNull(view);
                        view.handleRetrofitError(throwable);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        return Unit.INSTANCE;
    }

    public final Unit loadScheduledMeetings() {
        timber.log.Timber.d("getScheduledMeetings");
        // Reached only from loadRolePermissions.
        SubscriptionUtils.unsubscribe(subscription);
        Map<String, String> headers = getApiHeaders().getUserHeaders();

        subscription = restService.getMyMeetings(headers)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<JsonObject>>() {
                    @Override
                    public void onCompleted() {
                        timber.log.Timber.d("getScheduledMeetings onCompleted ");
                    }

                    @Override
                    public void onNext(Response<JsonObject> jsonObjectResponse) {
                        Intrinsics.checkNotNullParameter(jsonObjectResponse, "jsonObjectResponse");
                        timber.log.Timber.d("getScheduledMeetings onNextinserted ");
                        try {
                            JSONArray arrays;
                            if (jsonObjectResponse.code() == 204) {
                                arrays = new JSONArray();
                            } else {
                                JsonObject json = jsonObjectResponse.body();
                                JSONObject json2 = JsonUtils.INSTANCE.toJSONObject(json);

                                // data is read as text and parsed again. On Android, getString
                                // turns an array value into its JSON text, so this accepts an
                                // array or a string holding one.
                                JSONArray array = new JSONArray(json2.getString("data"));
                                int collSize = array.length();
                                // copy the ids from the nested meeting and collection objects to each entry
                                if (collSize > 0) {
                                    // The guarded do-while visits each index from 0 to collSize-1.
                                    // With 3 entries it handles 0, 1 and 2; after 2, next becomes
                                    // 3 and the loop breaks.
                                    int index = 0;
                                    do {
                                        int next = index + 1;
                                        JSONObject jsonObj = array.getJSONObject(index);
                                        // getJSONObject throws when either nested object is
                                        // missing. That abandons the loop, and no entry is saved.
                                        // optString does not throw for a missing id.
                                        JSONObject meetingData = jsonObj.getJSONObject("m_meeting_data");
                                        JSONObject colData = jsonObj.getJSONObject("collection");
                                        String colId = colData.optString("col_id");
                                        String colUnqId = meetingData.optString("collection_unq_id");

                                        // Entries are changed in place, so the array saved below
                                        // carries the copied ids at the top level of each entry.
                                        jsonObj.put("collection_unq_id", colUnqId);
                                        jsonObj.put("col_id", colId);

                                        if (next >= collSize) break;
                                        index = next;
                                    } while (true);
                                }
                                dataManager.saveArray(array);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs even when parsing or saving failed.
                        loadTopicsUserData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        timber.log.Timber.d(Intrinsics.stringPlus("getScheduledMeetings error ", e));

                        SettingsView view = getView();
                        Intrinsics.checkNotNull(view);
                        view.handleRetrofitError(e);
                    }
                });
        return Unit.INSTANCE;
    }

    public final Unit loadTopicsUserData() {
        timber.log.Timber.d("getTopicsUserData");

        new JSONObject();
        SubscriptionUtils.unsubscribe(subscription);
        Map<String, String> headers = getApiHeaders().getUserHeaders();

        subscription = restService.getQuizUserData(headers)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<JsonObject>>() {
                    @Override
                    public void onCompleted() {
                        timber.log.Timber.d("getTopicsUserData onCompleted ");
                    }

                    @Override
                    public void onNext(Response<JsonObject> jsonObjectResponse) {
                        Intrinsics.checkNotNullParameter(jsonObjectResponse, "jsonObjectResponse");
                        timber.log.Timber.d("getTopicsUserData onNextinserted ");
                        try {
                            JSONArray arrays;
                            if (jsonObjectResponse.code() == 204) {
                                arrays = new JSONArray();
                            } else {
                                JsonObject json = jsonObjectResponse.body();
                                JSONObject json2 = JsonUtils.INSTANCE.toJSONObject(json);
                                new JSONArray(json2.getString("data"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // When claim management is on, conveyance runs first and then calls
                        // loadTaxDetails itself, so both branches reach the tax step.
                        if (isClaimManagementEnabled()) {
                            loadConveyance();
                        } else {
                            loadTaxDetails();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        timber.log.Timber.d(Intrinsics.stringPlus("getTopicsUserData error ", e));

                        SettingsView view = getView();
                        Intrinsics.checkNotNull(view);
                        view.handleRetrofitError(e);
                    }
                });
        return Unit.INSTANCE;
    }

    /**
     * True only when the stored company's flag equals "1", ignoring case. A null flag, any other
     * value such as "0", or no stored company (the null check throws into the catch) gives false.
     */
    public final boolean isClaimManagementEnabled() {
        try {
            Company company = dataManager.getCompany();
            Intrinsics.checkNotNull(company);
            String claim_management = company.is_claim_management();
            timber.log.Timber.d(Intrinsics.stringPlus("is_claim_management  ", claim_management));

            if (claim_management == null) {
                return false;
            }
            return StringsKt.equals(claim_management, "1", true);
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }
    }

    /**
     * Same rule for the reminder flag. It decides whether loadBeatPlanMeta goes on to
     * loadReminders or the chain ends.
     */
    public final boolean isReminderEnabled() {
        try {
            Company company = dataManager.getCompany();
            Intrinsics.checkNotNull(company);
            String is_reminder = company.is_reminder();
            timber.log.Timber.d(Intrinsics.stringPlus("isReminder  ", is_reminder));
            if (is_reminder == null) {
                return false;
            }
            return StringsKt.equals(is_reminder, "1", true);
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }
    }

    /**
     * Same rule for the quiz flag. It decides whether loadCollectionMetaData fetches quiz topics
     * before role permissions.
     */
    public final boolean isQuizAllowed() {
        try {
            Company company = dataManager.getCompany();
            Intrinsics.checkNotNull(company);
            String is_quiz = company.is_quiz_allowed();
            timber.log.Timber.d(Intrinsics.stringPlus("is_quiz  ", is_quiz));

            if (is_quiz == null) {
                return false;
            }

            return StringsKt.equals(is_quiz, "1", true);
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }
    }

    /**
     * Same rule for the target flag. It decides whether loadAssignedAnalytics fetches targets
     * before loadMetaData.
     */
    public final boolean isTargetEnabled() {
        try {
            Company company = dataManager.getCompany();
            Intrinsics.checkNotNull(company);
            String is_target = company.is_target();
            timber.log.Timber.d(Intrinsics.stringPlus("isTarget ", is_target));

            if (is_target == null) {
                return false;
            }

            return StringsKt.equals(is_target, "1", true);
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }
    }

    /**
     * Gives false when rolesPermissions has not been injected, since getRolesPermissions then
     * throws into the catch.
     */
    public final boolean isKioskEnabled() {
        try {
            boolean is_kiosk = getRolesPermissions().isKioskModeEnabled();

            timber.log.Timber.d(Intrinsics.stringPlus("is_kiosk  ", is_kiosk));

            return is_kiosk;
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }
    }

    /**
     * Reached from loadQuizTopics, or straight from loadCollectionMetaData when quizzes are not
     * allowed.
     */
    public final Unit loadRolePermissions() {
        timber.log.Timber.d("getRolePermissions");

        SubscriptionUtils.unsubscribe(subscription);
        Map<String, String> headers = getApiHeaders().getUserHeaders();

        subscription = restService.getRole(headers)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<JsonObject>>() {
                    @Override
                    public void onCompleted() {
                        timber.log.Timber.d("getRolePermissions onCompleted ");
                    }

                    @Override
                    public void onNext(Response<JsonObject> jsonObjectResponse) {
                        Intrinsics.checkNotNullParameter(jsonObjectResponse, "jsonObjectResponse");
                        timber.log.Timber.d("getRolePermissions onNextinserted ");
                        try {
                            JSONArray arrays;
                            if (jsonObjectResponse.code() == 204) {
                                arrays = new JSONArray();
                            } else {
                                JsonObject json = jsonObjectResponse.body();
                                JSONObject json2 = JsonUtils.INSTANCE.toJSONObject(json);

                                // Both arrays are parsed before either insert. A bad data value or
                                // a bad wf_permission value therefore skips both inserts, never
                                // just one.
                                JSONArray array = new JSONArray(json2.getString("data"));
                                JSONArray arra3 = new JSONArray(json2.getString("wf_permission"));

                                dataManager.insertUserRoles(array);
                                dataManager.insertWfUserRoles(arra3);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Runs even after a 204 or a failed parse.
                        loadScheduledMeetings();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        timber.log.Timber.d(Intrinsics.stringPlus("getRolePermissions error ", e));

                        SettingsView view = getView();
                        Intrinsics.checkNotNull(view);
                        view.handleRetrofitError(e);
                    }
                });
        return Unit.INSTANCE;
    }

    public final Unit loadConveyance() {
        timber.log.Timber.d("getConveyance");
        // Reached only from loadTopicsUserData when claim management is enabled.
        SubscriptionUtils.unsubscribe(subscription);
        Map<String, String> headers = getApiHeaders().getUserHeaders();

        subscription = restService.getConveyance(headers)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<JsonObject>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Response<JsonObject> jsonObjectResponse) {
                        Intrinsics.checkNotNullParameter(jsonObjectResponse, "jsonObjectResponse");
                        try {
                            // A 204 skips the save silently. The chain moves on to taxes either
                            // way.
                            if (jsonObjectResponse.code() != 204) {
                                JsonObject conveyance = jsonObjectResponse.body();
                                Intrinsics.checkNotNull(conveyance);
                                dataManager.saveDataArray(conveyance);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        loadTaxDetails();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");

                        SettingsView view = getView();
                        Intrinsics.checkNotNull(view);
                        view.handleRetrofitError(e);
                    }
                });
        return Unit.INSTANCE;
    }

    public final Unit loadTargets() {
        try {
            // Reached only from loadAssignedAnalytics when targets are enabled.
            timber.log.Timber.d("getTargets");
            SubscriptionUtils.unsubscribe(subscription);
            Map<String, String> headers = getApiHeaders().getUserHeaders();

            subscription = restService.getAssignedTargets(headers)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<JsonObject>>() {
                        @Override
                        public void onNext(Response<JsonObject> jsonObjectResponse) {
                            Intrinsics.checkNotNullParameter(jsonObjectResponse, "jsonObjectResponse");

                            try {
                                SettingsView view = getView();
                                Intrinsics.checkNotNull(view);
                                view.hideLoading();

                                // A 204 shows the no-content message. loadMetaData below still
                                // runs.
                                if (jsonObjectResponse.code() == 204) {
                                    SettingsView view2 = getView();
                                    Intrinsics.checkNotNull(view2);
                                    view2.showError(R.string.error_no_content);
                                } else {
                                    JsonObject tar_details = jsonObjectResponse.body();
                                    Intrinsics.checkNotNull(tar_details);
                                    dataManager.saveTargets(tar_details);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Hands on to the same step that loadAssignedAnalytics calls when
                            // targets are off.
                            loadMetaData();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Intrinsics.checkNotNullParameter(throwable, "throwable");

                            SettingsView view = getView();
                            Intrinsics.checkNotNull(view);
                            view.handleRetrofitError(throwable);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Unit.INSTANCE;
    }

    /**
     * Last step of the chain: its onNext starts nothing after saving.
     */
    public final Unit loadReminders() {
        try {
            SubscriptionUtils.unsubscribe(subscription);
            Map<String, String> headers = getApiHeaders().getUserHeaders();

            subscription = restService.getReminders(headers)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<JsonObject>>() {
                        @Override
                        public void onNext(Response<JsonObject> jsonObjectResponse) {
                            Intrinsics.checkNotNullParameter(jsonObjectResponse, "jsonObjectResponse");
                            try {
                                SettingsView view = getView();
                                Intrinsics.checkNotNull(view);
                                view.hideLoading();

                                if (jsonObjectResponse.code() == 204) {
                                    SettingsView view2 = getView();
                                    Intrinsics.checkNotNull(view2);
                                    view2.showError(R.string.error_no_content);
                                } else {
                                    JsonObject reminder_task = jsonObjectResponse.body();
                                    JSONObject reminderJson = JsonUtils.INSTANCE.toJSONObject(reminder_task);

                                    timber.log.Timber.d(Intrinsics.stringPlus("getRemindersData ", reminderJson));
                                    // data is read as text and parsed again as an array. A missing
                                    // key or invalid JSON text throws, and nothing is saved.
                                    JSONArray jsonArray = new JSONArray(reminderJson.getString("data"));

                                    dataManager.saveJson(jsonArray);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Intrinsics.checkNotNullParameter(throwable, "throwable");

                            SettingsView view = getView();
                            Intrinsics.checkNotNull(view);
                            view.handleRetrofitError(throwable);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    /**
     * Head of the chain. It replaces the stored forms, then starts the dashboard menu step, which
     * leads into every later step.
     */
    public final Unit loadDummyData() {
        timber.log.Timber.d("getMetaData");

        SettingsView view = getView();
        Intrinsics.checkNotNull(view);
        // Shows the indicator before the request, and both callbacks hide it again.
        view.showLoading();

        SubscriptionUtils.unsubscribe(subscription);
        Map<String, String> headers = getApiHeaders().getUserHeaders();

        // Uses the two-argument form of getAssignedFormsMeta. loadCollectionMetaData later fetches
        // forms again with headers only and saves them without clearing.
        subscription = restService.getAssignedFormsMeta(headers, "")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<? extends FormsMetaData>>() {
                    @Override
                    public void onCompleted() {
                        timber.log.Timber.d("getDummyData onCompleted ");
                    }

                    @Override
                    public void onNext(List<? extends FormsMetaData> collections) {
                        timber.log.Timber.d("getDummyData onNextinserted ");

                        SettingsView view = getView();
                        Intrinsics.checkNotNull(view);
                        view.hideLoading();

                        // Not inside a try, so an exception here leaves onNext before the menu
                        // step starts.
                        dataManager.saveFormsAndClear(collections);

                        try {
                            // Runs after the forms are replaced, so it works on the fresh set. A
                            // failure, including formData not yet injected, is printed and the
                            // chain goes on.
                            getFormData().removeNonPriorityForms();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        loadDynamicDashboardMenu();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        timber.log.Timber.d(Intrinsics.stringPlus("getDummyData error ", e));

                        SettingsView view = getView();
                        Intrinsics.checkNotNull(view);
                        view.hideLoading();

                        SettingsView view2 = getView();
                        Intrinsics.checkNotNull(view2);
                        view2.handleRetrofitError(e);
                    }
                });
        return Unit.INSTANCE;
    }

    /**
     * Static accessor that lets code outside the class read a given presenter's private
     * dataManager.
     */
    public static final DataManager getDataManager(SettingsPresenter presenter) {
        return presenter.dataManager;
    }
}

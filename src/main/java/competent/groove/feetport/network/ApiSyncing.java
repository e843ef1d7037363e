/*
 * Pulls the signed-in user's working data from the backend and stores it locally through
 * DataManager: leave and attendance corrections, quiz topics and assignments, form and workflow
 * metadata, dashboards, fencing areas, reminders, role permissions, claims, tasks and the profile.
 * Each request method cancels the one shared subscription, builds plain headers or headers signed
 * with a SHA-256 of the request text plus the API salt, runs the call on the IO scheduler and
 * handles the reply on the Android main thread. Some replies start the next fetch, as in form
 * metadata then workflow list then collection metadata, or quiz topics then quizzes for one topic.
 * Because one field holds the subscription, starting any fetch drops whichever request is still in
 * flight, so callers must run these one at a time. Most failures are only logged, and no result
 * reaches the caller.
 */
package competent.groove.feetport.network;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.AssignedQuizTopics;
import competent.groove.feetport.data.db.model.AssignedTopicsLevelsStatus;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.NotificationKeys;
import competent.groove.feetport.utils.Sha256Util;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Subscription;

/**
 * Three collaborators come through the constructor and three more through public field injection.
 * The field-injected ones are filled only after construction, so they are still null inside the
 * constructor.
 */
@Singleton
public final class ApiSyncing {

    /**
     * Used only by fetchTerritoryTaskData, which asks it to build the pending-task request JSON.
     */
    @Inject public TaskData dataSettings;
    public final TaskData getDataSettings() {
        return this.dataSettings;
    }

    /**
     * Used after new form metadata is stored, to remove forms that are not marked as priority.
     */
    @Inject public FormData formData;

    public final FormData getFormData() {
        return this.formData;
    }

    private final DataManager dataManager;

    private final PrefsDataManager prefsDataManager;

    private final ApiService2 restService;

    /**
     * Supplies both the plain header map and the signed map that carries a request hash.
     */
    @Inject public ApiHeaders mApiHeaders;

    public final ApiHeaders getApiHeaders() {
        return this.mApiHeaders;
    }

    /**
     * The only live request for the whole singleton. Every fetch unsubscribes it before storing
     * its own, so a second call, including a chained one started from a callback, drops the
     * earlier stream.
     */
    private Subscription subscription;

    /**
     * DataManager receives every parsed response, PrefsDataManager holds the notification flag and
     * ApiService2 defines the endpoints.
     */
    @Inject
    public ApiSyncing(DataManager mDataManager, PrefsDataManager mPrefsManager, ApiService2 mRestService) {
        this.dataManager = mDataManager;
        this.prefsDataManager = mPrefsManager;
        this.restService = mRestService;
    }

    /**
     * Reads the data object of the attendance-status reply and stores its leave approvals and its
     * missing-out corrections separately. The outer catch covers only failures that occur while
     * the request is being set up. Failures in the reply are caught inside onNext.
     */
    public final void syncLeaveData() {
        try {
            SubscriptionUtils.unsubscribe(this.subscription);
            Map<String, String> headers = getApiHeaders().getHeaders();
            // The stream emits the Retrofit Response wrapper, so an HTTP error status arrives in
            // onNext with a null body rather than in onError. Parsing then fails and the failure
            // is only printed.
            this.subscription = this.restService.getAttendanceStatus(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<Response<JsonObject>>() {

                @Override
                public void onNext(Response<JsonObject> leaveData) {
                    try {
                        timber.log.Timber.i("Next event trigger");
                        JSONObject resData = JsonUtils.INSTANCE.toJSONObject(leaveData.body());
                        // Both arrays are looked up before either save. If either key is missing,
                        // getJSONArray throws and neither list is stored, even when the other one
                        // was present.
                        JSONObject attendanceData = resData.getJSONObject("data");
                        JSONArray leave_array = attendanceData.getJSONArray("leave_approval");
                        JSONArray missing_out = attendanceData.getJSONArray("missing_out_correction");
                        String leaveLabel = "leave_array  ";
                        timber.log.Timber.d(leaveLabel + leave_array);
                        timber.log.Timber.d("missing_out  " + missing_out);
                        // An empty array skips its save, so an empty list from the server leaves
                        // whatever DataManager already holds unchanged.
                        if (leave_array.length() != 0) {
                            ApiSyncing.this.dataManager.saveLeaveApprovals(leave_array);
                        }

                        if (missing_out.length() != 0) {
                            ApiSyncing.this.dataManager.saveAttendanceStatus(missing_out);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onCompleted() {
                    timber.log.Timber.d("Completed successfully");
                }

                @Override
                public void onError(Throwable throwable) {
                    timber.log.Timber.e(throwable, "getAttendanceStatus error");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a quiz_ids request from a JSON array supplied by DataManager, hashes it with the salt
     * for the signed headers and stores the reply's data array through saveFlag. The returned Unit
     * comes back at once, before any reply, and says nothing about the outcome.
     */
    public final Unit fetchAssignedQuiz() {
        String message = "getAssignedQuiz";
        timber.log.Timber.d(message);
        JSONArray QuzIds = this.dataManager.newEmptyJsonArray();
        String idsLabel = "getAssignedQuiz QuzIds ";
        timber.log.Timber.d(idsLabel + QuzIds);
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("quiz_ids", QuzIds);
            timber.log.Timber.d("getAssignedQuiz request_object " + requestObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject request_data = new JSONObject();

        try {
            request_data.put("data", "" + requestObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonUtils.INSTANCE.toJsonObject(request_data);
        SubscriptionUtils.unsubscribe(this.subscription);
        String apiSalt = this.dataManager.getApiSalt();
        // The headers carry a hash of the request and the API salt
        String salt = requestObject + apiSalt;
        Sha256Util sha256Util = Sha256Util.INSTANCE;
        // The hash input is the request object's string form followed directly by the salt, with
        // no separator. For example, an object printed as {"quiz_ids":[3,4]} with salt S is hashed
        // as {"quiz_ids":[3,4]}S.
        String sha = sha256Util.sha256(salt);
        Map<String, String> headers = getApiHeaders().getSignedHeaders(sha);
        // The endpoint receives only the headers, so the quiz ids reach the server solely through
        // the hash in the signed headers.
        this.subscription = this.restService.getAssignedQuiz(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<Response<JsonObject>>() {

            @Override
            public void onCompleted() {
                timber.log.Timber.d("getAssignedQuiz onCompleted ");
            }

            @Override
            public void onNext(Response<JsonObject> jsonObjectResponse) {
                timber.log.Timber.d("getAssignedQuiz onNextInserted ");

                try {
                    JSONArray data_array;
                    // A 204 reply has no body, so an empty array is stored instead. saveFlag is
                    // therefore still called, and an earlier list can be replaced by nothing.
                    if (jsonObjectResponse.code() == 204) {
                        data_array = new JSONArray();
                        DataManager manager = ApiSyncing.this.dataManager;
                        manager.saveFlag(data_array);
                    } else {
                        JsonUtils utils = JsonUtils.INSTANCE;
                        JsonObject data = jsonObjectResponse.body();
                        JSONObject jobject = utils.toJSONObject(data);
                        // data is read as text and reparsed into an array. If that text is not a
                        // JSON array, the constructor throws, the catch below prints it and
                        // nothing is saved.
                        data_array = new JSONArray(jobject.getString("data"));
                        DataManager manager = ApiSyncing.this.dataManager;
                        manager.saveFlag(data_array);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.d("getAssignedQuiz error " + e);
            }
        });
        return Unit.INSTANCE;
    }

    /**
     * Fetches the assigned quiz topics as already-mapped model objects and hands the whole list to
     * saveTopics.
     */
    public final Unit fetchQuizTopics() {
        try {
            String message = "getQuizTopics";
            timber.log.Timber.d(message);
            SubscriptionUtils.unsubscribe(this.subscription);
            Map<String, String> headers = getApiHeaders().getHeaders();
            // The stream is typed to the body list and not to a Response, so an HTTP error status
            // goes to onError, where it is only logged.
            this.subscription = this.restService.getAssignedQuizTopics(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<List<? extends AssignedQuizTopics>>() {

                @Override
                public void onCompleted() {
                    timber.log.Timber.d("getQuizTopics onCompleted ");
                }

                @Override
                public void onNext(List<? extends AssignedQuizTopics> quiz_data) {

                    timber.log.Timber.d("getQuizTopics onNextinserted ");

                    try {
                        DataManager manager = ApiSyncing.this.dataManager;
                        manager.saveTopics(quiz_data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable e) {
                    timber.log.Timber.d("getQuizTopics error " + e);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Unit.INSTANCE;
    }

    /**
     * Fetches the levels and quizzes assigned under one topic and stores the raw list. Only when
     * that save reports success does it also write one Pending status row per quiz.
     */
    public final void fetchAssignedQuizByTopic(String topic_id) {
        String message = "getAssignedQuiz v2";
        timber.log.Timber.d(message);
        SubscriptionUtils.unsubscribe(this.subscription);
        Map<String, String> headers = getApiHeaders().getHeaders();
        // Prefixing with "" turns a null topic_id into the text "null", so the request still goes
        // out.
        this.subscription = this.restService.getAssignedQuizListByTopic(headers, "" + topic_id).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<Response<JsonObject>>() {

            @Override
            public void onCompleted() {
                timber.log.Timber.d("getAssignedQuiz onCompleted ");
            }

            @Override
            public void onNext(Response<JsonObject> jsonObjectResponse) {
                timber.log.Timber.d("getAssignedQuiz onNextinserted ");

                try {
                    JSONArray data_array;
                    // On 204 the empty array is saved, but the status loop lives only in the else
                    // branch, so no status rows are written.
                    if (jsonObjectResponse.code() == 204) {
                        data_array = new JSONArray();
                        DataManager manager = ApiSyncing.this.dataManager;
                        manager.saveFlag(data_array);
                    } else {
                        JsonUtils utils = JsonUtils.INSTANCE;
                        JsonObject data = jsonObjectResponse.body();
                        JSONObject jobject = utils.toJSONObject(data);
                        data_array = new JSONArray(jobject.getString("data"));
                        DataManager manager = ApiSyncing.this.dataManager;
                        // Status rows are written only when saveFlag returns true. A false result
                        // leaves the raw data saved without any per-quiz statuses.
                        if (manager.saveFlag(data_array)) {
                            try {
                                int levelCount = data_array.length();
                                // The do-while loops need this guard because they run their body
                                // once before checking. An empty data array would otherwise hit
                                // getJSONObject(0) and throw.
                                if (levelCount > 0) {
                                    int z = 0;

                                    do {
                                        int level = z++;
                                        String arrayLabel = "getAssignedQuiz data_array ";
                                        timber.log.Timber.d(arrayLabel + data_array.length());
                                        // A level without a quizes array throws here. The inner
                                        // catch then ends the whole walk, so levels after it get
                                        // no rows, while rows saved before it stay saved. For
                                        // example, levels [{2 quizzes}, {3 quizzes}] write 5 rows
                                        // when both are well formed.
                                        int quizCount = data_array.getJSONObject(level).getJSONArray("quizes").length();
                                        if (quizCount > 0) {
                                            int quizIndex = 0;

                                            do {
                                                int qIndex = quizIndex++;
                                                AssignedTopicsLevelsStatus status = new AssignedTopicsLevelsStatus();
                                                status.setLevel_id("" + data_array.getJSONObject(level).getString("level_id"));
                                                status.setTopic_id(topic_id);
                                                status.setQuiz_id(data_array.getJSONObject(level).getJSONArray("quizes").getJSONObject(qIndex).getString("auto_id"));
                                                // The id joins topic and level with "_" and puts the
                                                // quiz id after a second "_". For example,
                                                // topic "7", level "2" and quiz "15" give "7_2_15".
                                                status.setId(status.getTopic_id() + "_" + status.getLevel_id() + "_" + status.getQuiz_id());
                                                // Every row is reset to Pending whenever this runs,
                                                // whatever status a stored row with the same id had
                                                // before.
                                                status.setQuiz_status("Pending");
                                                timber.log.Timber.d("getAssignedQuiz setQuiz_id " + status.getQuiz_id());
                                                // One save per quiz. A failure part-way leaves only
                                                // the rows saved before it.
                                                ApiSyncing.this.dataManager.saveTopicStatus(status);
                                            } while (quizIndex < quizCount);
                                        }
                                    } while (z < levelCount);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.d("getAssignedQuiz error " + e);
            }
        });
    }

    /**
     * Same topic fetch and save as fetchQuizTopics, but a successful reply then starts
     * fetchAssignedQuizByTopic for the given topic.
     */
    public final void fetchQuizTopicsThenAssigned(String topic_id) {

        try {
            String message = "getQuizTopics";
            timber.log.Timber.d(message);
            SubscriptionUtils.unsubscribe(this.subscription);
            Map<String, String> headers = getApiHeaders().getHeaders();
            this.subscription = this.restService.getAssignedQuizTopics(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<List<? extends AssignedQuizTopics>>() {

                @Override
                public void onCompleted() {
                    timber.log.Timber.d("getQuizTopics onCompleted ");
                }

                @Override
                public void onNext(List<? extends AssignedQuizTopics> quiz_data) {

                    timber.log.Timber.d("getQuizTopics onNextinserted ");

                    try {
                        DataManager manager = ApiSyncing.this.dataManager;
                        manager.saveTopics(quiz_data);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // This sits outside the try, so the per-topic fetch runs even when saveTopics
                    // threw. An error reply goes to onError and starts nothing. Because the new
                    // fetch replaces the shared subscription, it drops the topic stream that is
                    // delivering this reply.
                    ApiSyncing.this.fetchAssignedQuizByTopic(topic_id);
                }

                @Override
                public void onError(Throwable e) {
                    timber.log.Timber.d("getQuizTopics error " + e);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the assigned collection form metadata and adds it with saveForms. It is also the
     * last step of the chain that starts in fetchMetaData and runs through fetchWorkFlowList.
     */
    public final Unit fetchCollectionMetaData() {
        String message = "getCollectionMetaData";
        timber.log.Timber.d(message);
        SubscriptionUtils.unsubscribe(this.subscription);
        Map<String, String> headers = getApiHeaders().getHeaders();
        this.subscription = this.restService.getAssignedCollectionMeta(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<List<? extends FormsMetaData>>() {

            @Override
            public void onCompleted() {
                timber.log.Timber.d("getCollectionMetaData onCompleted ");
            }

            @Override
            public void onNext(List<? extends FormsMetaData> formsData) {
                timber.log.Timber.d("getCollectionMetaData onNextInserted ");

                try {
                    DataManager manager = ApiSyncing.this.dataManager;
                    // saveForms is used here, whereas fetchMetaData uses saveFormsAndClear. Only
                    // that one clears anything first.
                    manager.saveForms(formsData);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.d("getCollectionMetaData error " + e);
            }
        });

        return Unit.INSTANCE;
    }

    /**
     * Fetches dashboard definitions and passes the raw JSON body to saveWorkflow unless the reply
     * is 204. Both completion and error are ignored without logging.
     */
    public final Unit fetchAssignedAnalytics() {
        try {
            String message = "getAssignedAnalytics";
            timber.log.Timber.d(message);
            SubscriptionUtils.unsubscribe(this.subscription);
            Map<String, String> headers = getApiHeaders().getHeaders();
            this.subscription = this.restService.getDashboards(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<Response<JsonObject>>() {

                @Override
                public void onCompleted() {
                }

                @Override
                public void onNext(Response<JsonObject> jsonObjectResponse) {

                    try {
                        if (jsonObjectResponse.code() != 204) {
                            JsonObject data = jsonObjectResponse.body();
                            DataManager manager = ApiSyncing.this.dataManager;
                            // An HTTP error status still lands in onNext with a null body. This
                            // check throws, the catch prints it and nothing is saved.
                            Objects.requireNonNull(data);
                            manager.saveWorkflow(data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable throwable) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Unit.INSTANCE;
    }

    /**
     * Fetches the dynamic home-screen layout, stores its data array and then tells local listeners
     * to rebuild the home screen.
     */
    public final void fetchDynamicDashboardMenu(Context context) {
        try {
            String message = "getDynamicDashboardMenu";
            timber.log.Timber.d(message);
            SubscriptionUtils.unsubscribe(this.subscription);
            Map<String, String> headers = getApiHeaders().getHeaders();
            // The body type is emitted directly, so HTTP error statuses arrive in onError and are
            // only logged.
            this.subscription = this.restService.getDynamicHomeScreens(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<JsonObject>() {

                @Override
                public void onCompleted() {
                    timber.log.Timber.d("getDynamicHomeScreen onCompleted ");
                }

                @Override
                public void onNext(JsonObject jsonObjectResponse) {
                    timber.log.Timber.d("getDynamicHomeScreen onNextInserted ");

                    try {
                        String dashboardLog = "a Dynamic dashboadrsss===>" + jsonObjectResponse;
                        DataManager manager = ApiSyncing.this.dataManager;
                        // Gson's get returns null for a missing key, so a reply without data
                        // throws here. Nothing is saved and no broadcast is sent.
                        JsonArray dataArray = jsonObjectResponse.get("data").getAsJsonArray();
                        manager.saveCollectionArray(dataArray);
                        // The broadcast is sent only after the save returns without throwing, so
                        // receivers can read the new layout at once.
                        Intent intent = new Intent(NotificationKeys.INSTANCE.getHomeBuilder());
                        Context broadcastContext = context;
                        // A null context throws after the layout is already saved. The catch
                        // swallows it, so the data is stored but no broadcast goes out.
                        Objects.requireNonNull(broadcastContext);
                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(broadcastContext).sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable throwable) {
                    timber.log.Timber.d("getDynamicHomeScreen error " + throwable);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches metadata for the named forms and replaces stored forms with it. It then prunes
     * non-priority forms and starts fetchWorkFlowList, which in turn starts
     * fetchCollectionMetaData.
     */
    public final void fetchMetaData(String form_names) {
        String nameLabel = "getMetaData form name ==>";
        timber.log.Timber.d(nameLabel + form_names);
        SubscriptionUtils.unsubscribe(this.subscription);
        Map<String, String> headers = getApiHeaders().getHeaders();
        this.subscription = this.restService.getAssignedFormsMeta(headers, form_names).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<List<? extends FormsMetaData>>() {

            @Override
            public void onCompleted() {
                timber.log.Timber.d("getDummyData onCompleted ");
            }

            @Override
            public void onNext(List<? extends FormsMetaData> formsData) {
                timber.log.Timber.d("getDummyData onNextInserted ");

                try {
                    // Each step has its own try, so a failed save still lets the pruning run, and
                    // a failed pruning still lets the chain continue.
                    ApiSyncing.this.dataManager.saveFormsAndClear(formsData);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    ApiSyncing.this.getFormData().removeNonPriorityForms();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This call sits outside every try, so the workflow fetch runs after any outcome
                // of the two steps above. It runs only on a reply, though, and never from onError.
                ApiSyncing.this.fetchWorkFlowList();
            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.d("getDummyData error " + e);
            }
        });
    }

    /**
     * Fetches the user's fencing areas and stores the data array through saveLastLocation,
     * skipping 204 replies. Errors are dropped without logging.
     */
    public final Unit fetchMyFencingAreaData() {
        String message = "getMyFencingAreaData";
        timber.log.Timber.d(message);
        SubscriptionUtils.unsubscribe(this.subscription);
        Map<String, String> headers = getApiHeaders().getHeaders();
        this.subscription = this.restService.getMyArea(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<Response<JsonObject>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(Response<JsonObject> jsonObject) {

                try {
                    if (jsonObject.code() != 204) {
                        JsonUtils utils = JsonUtils.INSTANCE;
                        JsonObject data = jsonObject.body();
                        JSONObject jObject = utils.toJSONObject(data);
                        // Unlike the other handlers, this reads data with getJSONArray, so it must
                        // be a real JSON array. Array text inside a string throws and nothing is
                        // saved.
                        JSONArray data_array = jObject.getJSONArray("data");
                        DataManager manager = ApiSyncing.this.dataManager;
                        manager.saveLastLocation(data_array);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
            }
        });
        return Unit.INSTANCE;
    }

    /**
     * Fetches reminders and stores the reply's data array through saveJson, skipping 204. Parse
     * failures are printed and errors are ignored.
     */
    public final Unit fetchRemindersData() {
        try {
            SubscriptionUtils.unsubscribe(this.subscription);
            Map<String, String> headers = getApiHeaders().getHeaders();
            this.subscription = this.restService.getReminders(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<Response<JsonObject>>() {

                @Override
                public void onCompleted() {
                }

                @Override
                public void onNext(Response<JsonObject> jsonObjectResponse) {

                    try {
                        if (jsonObjectResponse.code() != 204) {
                            JsonObject data = jsonObjectResponse.body();
                            JSONObject jobject = JsonUtils.INSTANCE.toJSONObject(data);
                            String remindersLabel = "getRemindersData ";
                            timber.log.Timber.d(remindersLabel + jobject);
                            // data is read as text and reparsed, so either a JSON array or a
                            // string holding array text is accepted.
                            JSONArray data_array = new JSONArray(jobject.getString("data"));
                            DataManager manager = ApiSyncing.this.dataManager;
                            manager.saveJson(data_array);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable throwable) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Unit.INSTANCE;
    }

    /**
     * Fetches role permissions and stores two lists: the data roles through insertUserRoles and
     * the workflow roles through insertWfUserRoles.
     */
    public final Unit fetchRolePermissions() {
        String message = "getRolePermissions";
        timber.log.Timber.d(message);
        SubscriptionUtils.unsubscribe(this.subscription);
        Map<String, String> headers = getApiHeaders().getHeaders();
        this.subscription = this.restService.getRole(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<Response<JsonObject>>() {

            @Override
            public void onCompleted() {
                timber.log.Timber.d("getRolePermissions onCompleted ");
            }

            @Override
            public void onNext(Response<JsonObject> jsonObjectResponse) {
                timber.log.Timber.d("getRolePermissions onNextinserted ");

                try {
                    JSONArray data_array;
                    if (jsonObjectResponse.code() == 204) {
                        data_array = new JSONArray();
                    } else {
                        JsonUtils utils = JsonUtils.INSTANCE;
                        JsonObject data = jsonObjectResponse.body();
                        JSONObject jobject = utils.toJSONObject(data);
                        data_array = new JSONArray(jobject.getString("data"));
                        // Both arrays are parsed before either insert. A bad or missing
                        // wf_permission therefore stops the data roles from being stored as well.
                        JSONArray user_permission = new JSONArray(jobject.getString("wf_permission"));
                        ApiSyncing.this.dataManager.insertUserRoles(data_array);

                        // This runs only if insertUserRoles did not throw. A failure there leaves
                        // the workflow roles unchanged.
                        ApiSyncing.this.dataManager.insertWfUserRoles(user_permission);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.d("getRolePermissions error " + e);
            }
        });
        return Unit.INSTANCE;
    }

    /**
     * Fetches submitted claims for the given trip ids. It flattens each trip's claims into one
     * list for insertClaimTrips and stores the full trip list only if that insert reports success.
     */
    public final void fetchSubmittedClaims(String trip_ids) {
        String message = "getSubmittedClaims";
        timber.log.Timber.d(message);
        SubscriptionUtils.unsubscribe(this.subscription);
        Map<String, String> headers = getApiHeaders().getHeaders();
        // This check comes after the shared subscription is already cancelled. A null trip_ids
        // therefore throws out of this method with no request running and the previous one gone.
        Objects.requireNonNull(trip_ids);
        this.subscription = restService.getSubmittedClaims(headers, trip_ids).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<Response<JsonObject>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(Response<JsonObject> jsonObjectResponse) {

                try {
                    if (jsonObjectResponse.code() != 204) {
                        try {
                            JsonUtils utils = JsonUtils.INSTANCE;
                            JsonObject data = jsonObjectResponse.body();
                            JSONObject jObject = utils.toJSONObject(data);
                            JSONArray data_array = new JSONArray(jObject.getString("data"));
                            // Claims from all trips are joined in trip order. For example, trips
                            // [{claims:[a,b]}, {claims:[c]}] give [a,b,c]. A trip without a claims
                            // key throws and nothing is stored.
                            JSONArray claims_array = new JSONArray();
                            int tripCount = data_array.length();
                            if (tripCount > 0) {
                                int z = 0;

                                do {
                                    int level = z++;
                                    int claimCount = data_array.getJSONObject(level).getJSONArray("claims").length();
                                    if (claimCount > 0) {
                                        int claimIndex = 0;

                                        do {
                                            int cIndex = claimIndex++;
                                            JSONArray claims = data_array.getJSONObject(level).getJSONArray("claims");
                                            claims_array.put(claims.get(cIndex));
                                        } while (claimIndex < claimCount);
                                    }
                                } while (z < tripCount);
                            }

                            timber.log.Timber.d("claims_array  " + claims_array);
                            DataManager claimManager = ApiSyncing.this.dataManager;
                            // saveClaims runs only on a true result, so the trip list and the
                            // flattened claims are not stored unless the claim insert succeeded
                            // first.
                            if (claimManager.insertClaimTrips(claims_array)) {
                                ApiSyncing.this.dataManager.saveClaims(data_array);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Sends requestObject as text inside a data field and signs the call with the SHA-256 of
     * signature plus the salt. The caller must pass a signature whose text matches what the server
     * hashes. A non-204 body is stored through saveQuizData.
     */
    public final void fetchTaskData(String signature, JSONObject requestObject) {
        String message = "getTaskData";
        timber.log.Timber.d(message);
        JSONObject request_data = new JSONObject();

        try {
            // A null requestObject throws NullPointerException here. It is not caught by the
            // JSONException handler, so it leaves the method before the previous subscription is
            // cancelled.
            request_data.put("data", requestObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String ddstring = "" + request_data;
        timber.log.Timber.d(ddstring);

        // The body sent is {"data": "<request JSON as one string>"}, with the inner object kept as
        // escaped text rather than nested JSON.
        JsonObject params = JsonUtils.INSTANCE.toJsonObject(request_data);
        SubscriptionUtils.unsubscribe(this.subscription);
        String apiSalt = this.dataManager.getApiSalt();
        // Only the signature argument is hashed, not request_data. fetchTerritoryTaskData passes
        // the request object's own text, so the hash covers exactly the inner data string.
        String salt = signature + apiSalt;
        Sha256Util sha256Util = Sha256Util.INSTANCE;
        String sha = sha256Util.sha256(salt);
        Map<String, String> headers = getApiHeaders().getSignedHeaders(sha);
        this.subscription = this.restService.getTasks(headers, params).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<Response<JsonObject>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(Response<JsonObject> jsonObjectResponse) {

                try {
                    if (jsonObjectResponse.code() != 204) {
                        JsonObject data = jsonObjectResponse.body();
                        DataManager manager = ApiSyncing.this.dataManager;
                        Objects.requireNonNull(data);
                        manager.saveQuizData(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable throwable) {
                String errorLabel = "Throwable error ";
                timber.log.Timber.d(errorLabel + throwable);
            }
        });
    }

    /**
     * Fetches the profile, stores it as the logged-in user and then sets the TA-notification
     * preference from the company record that DataManager returns afterwards.
     */
    public final Unit fetchUserProfileData() {
        SubscriptionUtils.unsubscribe(this.subscription);
        Map<String, String> headers = getApiHeaders().getHeaders();
        this.subscription = this.restService.getMyProfile(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<JsonObject>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(JsonObject object) {
                timber.log.Timber.d("getUserProfileData onNextInserted ");
                DataManager manager = ApiSyncing.this.dataManager;
                // This save sits outside the try, so if it throws the notification flag below is
                // never updated.
                manager.saveLoginUser(object);

                try {
                    Company company = ApiSyncing.this.dataManager.getCompany();
                    Objects.requireNonNull(company);
                    PrefsDataManager prefs;
                    // Only the exact text "1" enables the flag. For example, "0", any other text
                    // or null stores false. A null company throws, the catch prints it and the
                    // flag is left as it was.
                    if (company.is_ta_notifi() != null) {
                        company = ApiSyncing.this.dataManager.getCompany();
                        Objects.requireNonNull(company);
                        if (Objects.equals(company.is_ta_notifi(), "1")) {
                            prefs = ApiSyncing.this.prefsDataManager;
                            prefs.setTaNotificationEnabled(true);
                        } else {
                            prefs = ApiSyncing.this.prefsDataManager;
                            prefs.setTaNotificationEnabled(false);
                        }
                    } else {
                        prefs = ApiSyncing.this.prefsDataManager;
                        prefs.setTaNotificationEnabled(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.d("Throwable error " + e);
            }
        });

        return Unit.INSTANCE;
    }

    /**
     * Signs and posts the stored workflow ids, then saves the reply. Whether the reply succeeds or
     * fails, it goes on to fetchCollectionMetaData.
     */
    public final Unit fetchWorkFlowList() {
        String message = "getWorkFlowList";
        timber.log.Timber.d(message);
        JSONArray workFlowIds = this.dataManager.getWorkflowsJson();
        String idsLabel = "workFlowIds ";
        timber.log.Timber.d(idsLabel + workFlowIds);
        JSONObject requestObject = new JSONObject();

        try {
            requestObject.put("workflow", workFlowIds);
            timber.log.Timber.d("request_object " + requestObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject request_data = new JSONObject();

        try {
            // For example, ids [5,9] give requestObject {"workflow":[5,9]} and a body of
            // {"data":"{\"workflow\":[5,9]}"}. The hash below is taken over the same inner text
            // plus the salt.
            request_data.put("data", "" + requestObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObject params = JsonUtils.INSTANCE.toJsonObject(request_data);
        SubscriptionUtils.unsubscribe(this.subscription);
        String apiSalt = this.dataManager.getApiSalt();
        String salt = requestObject + apiSalt;
        Sha256Util sha256Util = Sha256Util.INSTANCE;
        String sha = sha256Util.sha256(salt);
        Map<String, String> headers = getApiHeaders().getSignedHeaders(sha);
        this.subscription = this.restService.getAssignedWorkflows(headers, params).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<Response<JsonObject>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(Response<JsonObject> jsonObjectResponse) {

                try {
                    // No 204 check is made. An empty or error reply has a null body, which makes
                    // the check throw, so nothing is saved and the chain below still runs.
                    JsonObject data = jsonObjectResponse.body();
                    DataManager manager = ApiSyncing.this.dataManager;
                    Objects.requireNonNull(data);
                    manager.saveJsonData(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // The collection fetch runs from onNext as well as from onError, so collection
                    // metadata is requested even when the workflow call fails. It replaces the
                    // shared subscription each time.
                    ApiSyncing.this.fetchCollectionMetaData();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable throwable) {
                timber.log.Timber.e(throwable, "getAssignedWorkflows error");
                try {
                    ApiSyncing.this.fetchCollectionMetaData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return Unit.INSTANCE;
    }

    /**
     * Builds the pending-task request for one territory through TaskData and sends it with
     * fetchTaskData, using the request's own text as the signature.
     */
    public final void fetchTerritoryTaskData(String requestParams, String territory) {

        try {
            TaskData taskData = this.getDataSettings();
            // Prefixing with "" turns a null territory into the text "null" instead of throwing.
            String territoryId = "" + territory;
            JSONObject requestObject = taskData.buildPendingTaskJson(requestParams, territoryId);
            String requestParams_temp = requestObject.toString();
            // The same string is used as the signature and as the body's data text, so the signed
            // hash matches what is sent.
            this.fetchTaskData(requestParams_temp, requestObject);
        } catch (NullPointerException np) {
            np.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}

/*
 * Builds the dashboard's form list from the local store and keeps its sync counters current. For
 * each form, loadFormList wraps every non-null territory with a selection flag and three task
 * counts, adds the sync counters in a SyncDataModel, and hands both to the view. requestTaskData
 * asks TaskData for a request, and fetchTaskData signs it, sends it off the main thread, and saves
 * the returned tasks. The presenter holds at most one network subscription and one countdown
 * timer, and replaces each on a new call. Every view call goes through getView() without a null
 * check, so the view should stay attached while loads, requests and the timer run.
 */
package competent.groove.feetport.ui.dashboard.formListNew;

import android.os.CountDownTimer;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormTerritories;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.dashboard.model.SyncDataModel;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.ui.newTask.model.FormSelection;
import competent.groove.feetport.ui.newTask.model.TerritorySelection;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.Sha256Util;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Subscription;

public final class FormsNewPresenter extends BasePresenter<FormsNewView> {


    /**
     * Source of forms, tasks, counters and the secret token; only the injecting constructor sets
     * it and apiService, so the no-argument constructor leaves both null.
     */
    private DataManager dataManager;
    private ApiService2 apiService;
    /**
     * The single getTasks subscription in flight; fetchTaskData drops it before starting another,
     * so an older response cannot reach the view after a newer request.
     */
    private Subscription disposable;
    private CountDownTimer timer;


    /**
     * Set by field injection after construction, not by the constructor.
     */
    @Inject
    public TaskData dataSettings;

    @Inject
    public ApiHeaders mApiHeaders;

    public FormsNewPresenter() {
    }

    @Inject
    public FormsNewPresenter(DataManager dataManager, ApiService2 apiService) {
        this();
        this.dataManager = dataManager;
        this.apiService = apiService;

    }


    /**
     * Returns 0 when the store throws, so a failing counter shows as zero instead of stopping the
     * list load; the two counters below follow the same rule.
     */
    private int getUnsentFormCount() {
        int count = 0;
        try {
            count = dataManager.getUnsentFormCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }


    private int getSentFormCount() {
        int counts = 0;
        try {
            counts = dataManager.getSentFormCount();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return counts;
    }


    public int getSyncCount() {
        int counts = 0;
        try {
            counts = dataManager.getSyncCount();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return counts;
    }

    /**
     * Forms whose territory list is null or empty are skipped entirely, and null territories
     * inside a list are skipped, so neither appears in the view.
     */
    public void loadFormList() {
        ArrayList<FormsMetaData> activityList = dataManager.getFormsMetaDataList();
        ArrayList<FormSelection> itemFormData = new ArrayList<>();
        for (int i = 0; i < activityList.size(); i++) {
            FormsMetaData fieldActivity = activityList.get(i);
            if (fieldActivity.getOrg() == null || fieldActivity.getOrg().isEmpty()) {
                continue;
            }
            FormSelection itemList = new FormSelection();
            itemList.setFormsMetaData(fieldActivity);
            ArrayList<TerritorySelection> itemData = new ArrayList<>();
            for (int j = 0; j < fieldActivity.getOrg().size(); j++) {
                if (fieldActivity.getOrg().get(j) != null) {
                    TerritorySelection territoryItem = new TerritorySelection();
                    FormTerritories subActivity = fieldActivity.getOrg().get(j);
                    territoryItem.setTerritory(subActivity);
                    // A territory is marked selected only when the stored selected task has this
                    // form's id and the stored territory code equals this territory's code; with
                    // no selected task, nothing is selected.
                    if (dataManager.getSelectedTask() != null) {
                        territoryItem.setSelected(Objects.equals(dataManager.getSelectedTask().getForm_id(), itemList.getFormsMetaData().getForm_id()) && Objects.equals(subActivity.getCode(), dataManager.getSelectedTerritoryCode()));

                    } else {
                        territoryItem.setSelected(false);
                    }
                    // today's route plan placeholder territory carries no counts
                    if ("##default_today_route_plan##".equalsIgnoreCase(subActivity.getName())) {
                        territoryItem.setPosition(0);
                        territoryItem.setCount(0);
                        territoryItem.setIndex(0);

                    } else {
                        // Count is the number of key tasks, plus one when a task is in progress
                        // here; for example, 3 key tasks and one in progress give 4.
                        ArrayList<TaskMetaData> keyTask = dataManager.getKeyTasks(fieldActivity.getForm_id(), subActivity.getCode());
                        // a task in progress for this territory counts as one more
                        if  (dataManager.getInProgressTask(fieldActivity.getForm_id(), subActivity.getCode()) != null){
                            territoryItem.setCount(keyTask.size() +1);
                        }else {
                            territoryItem.setCount(keyTask.size());
                        }
                        // Index carries the KPI task count for this form and territory.
                        ArrayList<TaskMetaData> kpiTask = dataManager.getKpiTasks(fieldActivity.getForm_id(), subActivity.getCode());
                        territoryItem.setIndex(kpiTask.size());
                        // The five lists below are looked up by territory code alone, so the same
                        // territory under two forms gets the same position value.
                        ArrayList<TaskMetaData> pendingTaskd = dataManager.getPendingTasks(subActivity.getCode());
                        ArrayList<TaskMetaData> notReachedTaskd = dataManager.getNotReachedTasks(subActivity.getCode());
                        ArrayList<TaskMetaData> migrationTaskd = dataManager.getMigrationTasks(subActivity.getCode());
                        ArrayList<TaskMetaData> upgrationTaskd = dataManager.getUpgradationTasks(subActivity.getCode());
                        ArrayList<TaskMetaData> newConnectionTaskd = dataManager.getNewConnectionTasks(subActivity.getCode());
                        // Position is the sum of the five lists; for example, 2 pending, 1 not
                        // reached, 0 migration, 0 upgrade and 3 new connections give 6.
                        int itemCount = pendingTaskd.size() + notReachedTaskd.size() + migrationTaskd.size() + upgrationTaskd.size() + newConnectionTaskd.size();
                        territoryItem.setPosition(itemCount);

                    }

                   itemData.add(territoryItem);

                }
            }
            itemList.setTerritoryItems(itemData);
            itemFormData.add(itemList);
        }
        SyncDataModel syncData = new SyncDataModel();
        // The first three counters already swallow their errors, so only getTaskCount can throw
        // here, and the list is still shown when it does.
        try {
            syncData.setSyncCount(getSyncCount());
            syncData.setUnsentFormCount(getUnsentFormCount());
            syncData.setSentFormCount(getSentFormCount());
            syncData.setTaskCount(dataManager.getTaskCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getView().hideLoading();
        getView().showFormList(itemFormData, syncData);

    }

    public void loadActivities() {
        loadFormList();
    }

    /** Polls the sync counters for two minutes; the view reloads the list when they run out. */
    public void refresh() {
        startTimer();
    }

    public void refreshForm(String formId, String territoryCode) {
        requestTaskData(formId, territoryCode);
    }

    public void retryAll() {
        showPendingSyncPrompt();
    }

    public TaskData getDataSettings() {
        return dataSettings;
    }

    public ApiHeaders getApiHeaders() {
        return mApiHeaders;
    }

    /**
     * The body sent is {"data": "<requestObject as text>"}, and the headers carry a SHA-256 hash
     * of the signature followed by the stored secret token, so signature must be the same text the
     * server checks.
     */
    public void fetchTaskData(String signature, JSONObject requestObject) {
        timber.log.Timber.d("getTaskData");
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("data", requestObject.toString());
        } catch (JSONException e) {

            e.printStackTrace();
        }
        timber.log.Timber.d("" + jsonBody);
        JsonObject requestBody = JsonUtils.INSTANCE.toJsonObject(jsonBody);
        // Cancel the previous request before replacing the field, so its callbacks stop.
        SubscriptionUtils.unsubscribe(disposable);
        String secretToken = dataManager.getSecretToken();
        String hashString = Sha256Util.Companion.sha256(signature + secretToken);
        Map<String, String> headers = getApiHeaders().getSignedHeaders(hashString);
        // The network call runs on the IO scheduler, and every callback runs on the Android main
        // thread, where the view can be touched.
        disposable = apiService.getTasks(headers, requestBody).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<Response<JsonObject>>() {
            @Override
            public void onCompleted() {
                getView().hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                getView().hideLoading();
                getView().handleRetrofitError(e);
            }

            @Override
            public void onNext(Response<JsonObject> jsonObjectResponse) {
                try {
                    getView().hideLoading();
                    // Retrofit counts 204 as successful but gives no body, so it is checked first
                    // to keep a null body away from saveTaskData.
                    if (jsonObjectResponse.code() == 204) {
                        getView().showError(R.string.error_no_content);
                    } else if (!jsonObjectResponse.isSuccessful()) {
                        // Wraps a non-2xx response in HttpException, so the view handles it the
                        // same way as transport errors from onError.
                        getView().handleRetrofitError(new retrofit2.adapter.rxjava.HttpException(jsonObjectResponse));
                    } else {
                        JsonObject jsonObject = jsonObjectResponse.body();
                        dataManager.saveTaskData(jsonObject);
                        getView().onSyncSuccess();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    getView().showError(R.string.something_went_wrong);
                }
                getView().hideLoading();

            }
        });

    }

    /**
     * The built request's text is used as both the signed signature and the payload, so the hash
     * matches exactly what is sent. A build failure is only printed: no request goes out and the
     * view is not told.
     */
    public void requestTaskData(String territorySegment, String fetchTaskPath) {
        try {
            JSONObject requestObject = getDataSettings().buildPendingTaskJson(territorySegment, fetchTaskPath);

            fetchTaskData(requestObject.toString(), requestObject);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    public void startTimer() {
        try {
            // Runs for two minutes with one tick per second, about 120 updates. Each call replaces
            // the stored timer, cancelling the previous one first.
            if (timer != null) {
                timer.cancel();
            }
            timer = new CountDownTimer(120000, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Each tick reports the pending sync count, or the total task count when
                    // nothing is waiting to sync.
                    int counts = getSyncCount();
                    if (counts == 0) {
                        counts = dataManager.getTaskCount();
                    }

                    timber.log.Timber.d("startTimer counts " + counts);
                    getView().updateTimer(counts, timer);
                }

                public void onFinish() {
                    // A final count of 0 marks the end of the countdown.
                    getView().updateTimer(0, timer);
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPendingSyncPrompt() {
        // The prompt appears only when the prompt setting is on and a sync is pending; otherwise
        // the call does nothing.
        if (dataManager.isSyncPromptEnabled() && dataManager.hasPendingSync()) {
            getView().showSyncPrompt();
        }
    }
}

/*
 * Presenter for a beat plan item's action screen. It reorders the local task queue, sends stage
 * changes and item-detail requests to the server, reports attendance and GPS state, and sends the
 * user on to a task form or a task list. Starting a task goes through startNewTask, which takes
 * either the customer path or the territory path. Both paths build one JSON entry per territory of
 * each form whose workflow allows manual tasks, ask the user to choose when there is more than
 * one, and then either reopen an existing task or open the task list to create one. Network calls
 * share one subscription field, so a new request cancels any pending one, and onDetach cancels it
 * as well.
 */
package competent.groove.feetport.ui.beatPlan.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.data.db.model.customerDetail360.CustomerDetailResponse;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.beatPlan.view.BeatActionView;
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.tasklist.FormsTaskList;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.dialog.WorkflowBottomSheet;
import competent.groove.feetport.utils.callback.IntCallback;
import competent.groove.feetport.utils.dialogs.CustomAlerts;
import competent.groove.feetport.utils.dialogs.callbacks.DualStringDialogCallback;

import io.realm.RealmResults;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter bound to a BeatActionView. Every public method catches its own exceptions and logs
 * them, so a failure ends the action quietly and is not passed to the caller.
 */
public final class BeatActionPresenter extends BasePresenter<BeatActionView> {

    /**
     * The one in-flight request shared by updateStage and assignToMe. Each call unsubscribes the
     * previous request before storing its own, so only the latest response reaches the view.
     */
    private rx.Subscription disposable;
    private DataManager dataManager;
    private PrefsDataManager prefsDataManager;
    private Activity activity;
    /**
     * Retrofit-style service that returns rx Observables. Requests run on the io scheduler and
     * deliver their results on the Android main thread.
     */
    private ApiService2 restService;

    @Inject
    public FormData formSettings;

    /**
     * Read through getApiHeaders. updateStage sends the auth headers and assignToMe sends the user
     * headers.
     */
    @Inject
    public ApiHeaders mApiHeaders;

    /**
     * Injected constructor. The activity it keeps is used as the context for dialogs, string
     * resources and every screen this presenter starts.
     */
    @Inject
    public BeatActionPresenter(DataManager mDataManager, PrefsDataManager mPrefsManager, Activity context, ApiService2 mRestService) {
        this.dataManager = mDataManager;
        this.prefsDataManager = mPrefsManager;
        this.activity = context;
        this.restService = mRestService;
    }

    // Saves the queue position of a task together with the current date.
    private void updateQueue(String unq_id, int queueValue, boolean isDone) {
        dataManager.saveAttendance(unq_id, queueValue, DateUtils.INSTANCE.currentIsoGmtDate(), isDone);
    }

    // Resets the selected task's queue to 0 and decrements the queue of the tasks before it.
    private boolean updateQueueOrder(ArrayList<TaskMetaData> activitiesList, int selectedPosition) {
        // Walks from index 0 up to selectedPosition, inclusive. For example, with queues 5, 4, 7
        // and selectedPosition 2, it saves 4, 3 and then 0, and every save marks the task as not
        // done. A negative position saves nothing. Every branch returns true.
        int queueCount = 0;
        if (selectedPosition >= 0) {
            for (int x = 0; selectedPosition >= x; x++) {
                queueCount = activitiesList.get(x).getQueue();

                if (x == selectedPosition) {
                    queueCount = 0;
                } else {
                    queueCount = queueCount - 1;
                }

                // Each task is written one at a time, so an exception partway through leaves the
                // earlier tasks updated and the later ones unchanged.
                updateQueue(activitiesList.get(x).getUnq_id(), queueCount, false);
                if (x == selectedPosition) {
                    return true;
                }
            }

            return true;
        } else {
            return true;
        }
    }

    public final void addToToday(String with, String unqId) {
        try {

            // The list order sets the new queue value below, because the queue of the first entry
            // is used as the base.
            ArrayList activitiesList = dataManager.getQueuedTasks(with);
            // An empty list throws at this point, and the catch ends the call with no save and no
            // message.
            int queueCount = ((TaskMetaData)activitiesList.get(0)).getQueue();

            int incrementor = activitiesList.size() - 1;
            if (incrementor >= 0) {

                for (int i = 0; i <= incrementor; i++) {
                    int z = i + 1;

                    // Matches the unique id ignoring case. Only the first match is handled, and
                    // the method returns right after handling it.
                    if (StringsKt.equals(((TaskMetaData)activitiesList.get(i)).getUnq_id(), unqId, true)) {
                        int queue = ((TaskMetaData)activitiesList.get(i)).getQueue();

                        timber.log.Timber.d("addToToday queue  " + queue);

                        // A queue of 0 puts the task after the first entry. For example, if the
                        // first task's queue is 3, this task is saved with 4 and marked done. Any
                        // other queue sends the task through updateQueueOrder, which sets its
                        // queue to 0 and decrements the queues of the tasks before it.
                        if (queue == 0) {
                            int queueValue = queueCount + 1;
                            timber.log.Timber.d("queue_value  " + queueValue + " queue_count  " + queueCount);
                            updateQueue(unqId, queueValue, true);
                            getMvpView().showQueueMessage(R.string.action_remove_queue);
                        } else {
                            if (updateQueueOrder(activitiesList, i)) {
                                getMvpView().showQueueMessage(R.string.action_add_queue);
                            }
                        }

                        return;
                    }

                    // Reached only after the last element has been checked without a match, so an
                    // unknown unqId changes nothing and shows no message.
                    if (z > incrementor) {
                        return;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateStage(String collectionId, String itemId, String currentState, String nextState) {
        try {
            getMvpView().showLoading();

            // The request body is {"stage_from": currentState, "stage_to": nextState}. It is
            // converted to a Gson JsonObject because the service accepts that type.
            JSONObject requestObj = new JSONObject();
            requestObj.put("stage_from", currentState);
            requestObj.put("stage_to", nextState);
            JsonObject requestBody = JsonUtils.INSTANCE.toJsonObject(requestObj);

            // Cancels any pending stage or item request so that its callback cannot reach the view
            // after this new request starts.
            SubscriptionUtils.unsubscribe(this.disposable);

            // Loading is hidden in onNext and in onError, the two ways this request can end.
            this.disposable = this.restService.updateCollectionStage(this.getApiHeaders().getAuthHeaders(), requestBody, collectionId, itemId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<JsonObject>() {
                @Override
                public void onNext(JsonObject response) {
                    BeatActionPresenter.this.getMvpView().hideLoading();

                    try {
                        JSONObject jsonResponse = JsonUtils.INSTANCE.toJSONObject(response);
                        // The status is read from the response body, not from the HTTP code. Any
                        // status other than 200 only hides the loader and does not notify the
                        // view.
                        if (jsonResponse.getInt("status") == 200) {
                            BeatActionPresenter.this.getMvpView().onStageUpdated();
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception nested) {
                            nested.printStackTrace();
                            BeatActionPresenter.this.getMvpView().hideLoading();
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    timber.log.Timber.e(throwable.getMessage());
                    BeatActionPresenter.this.getMvpView().handleRetrofitError(throwable);
                    BeatActionPresenter.this.getMvpView().hideLoading();
                }

                @Override
                public void onCompleted() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final Activity getActivity() {
        return this.activity;
    }

    /**
     * Territory path for an item that has a territory id. The form is looked up by the item's
     * activity name first and by its code if the name finds nothing. A null result fails the
     * workflow check, which leaves the list empty.
     */
    public final void handleCollectionTerritories(String beatId, BeatPlanItem model, String action) {
        final BeatPlanItem beatPlan=model;
        String actionName=action;
        FormsMetaData activityData = null;

        try{
            timber.log.Timber.d("getCollectionTerritories getActivity  " + beatPlan.getActivity());
            activityData =dataManager.getFormsMetaByName( beatPlan.getActivity());
            if(activityData==null){
                activityData=dataManager.getFormsMetaByCode(beatPlan.getActivity());
            }

            timber.log.Timber.d("getCollectionTerritories collection activityData " + activityData);

            final JSONArray activities = new JSONArray();

        // The list stays empty unless the form's workflow has at least one state that allows
        // manual tasks.
        if (hasManualTaskWorkflow(activityData)) {
                        try{
                            // For a "schedule" action (case ignored), territories are added only
                            // when the form is flagged as a scheduler. Any other action adds every
                            // territory of the form.
                            if (StringsKt.equals(actionName, "schedule", true)) {
                                timber.log.Timber.d("getCollectionTerritories is_scheduler  " + isScheduler(activityData));
                                if (isScheduler(activityData)) {
                                        int i=0;
                                        // Builds one entry per org unit with six keys.
                                        // launchFormsTaskList later reads all six with getString,
                                        // so a key must be present for the task list to open.
                                        int iterations = activityData.getOrg().size()-1;
                                        if(iterations>=0) {
                                            while(i<=iterations) {
                                                try {
                                                    JSONObject data = new JSONObject();
                                                    data.put("territory",activityData.getOrg().get(i).getName());
                                                    data.put("activity",activityData.getForm_name());
                                                    data.put("canonical_name",activityData.getCanonical_name());
                                                    data.put("form_shortcode",activityData.getForm_shortcode());
                                                    data.put("form_id",activityData.getForm_id());
                                                    data.put("territory_code",activityData.getOrg().get(i).getCode());
                                                    activities.put(data);
                                                }catch(JSONException e){
                                                    e.printStackTrace();
                                                }catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                i=i+1;
                                            }
                                         }
                                }
                            }else {
                                        int i=0;

                                        int iterations = activityData.getOrg().size()-1;
                                        if(iterations>=0) {
                                            while (i <= iterations) {
                                                try {
                                                    JSONObject data = new JSONObject();
                                                    data.put("territory",activityData.getOrg().get(i).getName());
                                                    data.put("activity",activityData.getForm_name());
                                                    data.put("canonical_name",activityData.getCanonical_name());
                                                    data.put("form_shortcode",activityData.getForm_shortcode());
                                                    data.put("form_id",activityData.getForm_id());
                                                    data.put("territory_code",activityData.getOrg().get(i).getCode());
                                                    activities.put(data);
                                                }catch(JSONException e){
                                                    e.printStackTrace();
                                                }catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                i=i+1;
                                            }
                                        }

                            }

                        }catch(Exception e){
                            e.printStackTrace();
                            }
        }

            timber.log.Timber.d("activities  " + activities);
            // With two or more entries the user picks one from a bottom sheet. With exactly one
            // entry it is used directly. With none, getJSONObject(0) throws and the outer catch
            // ends the action with nothing shown.
            if (activities.length() > 1){


                final WorkflowBottomSheet sheet = new WorkflowBottomSheet();
                // The chosen index refers back into the same activities array. The sheet is
                // dismissed before any lookup or navigation takes place.
                sheet.showActivities(activities, this.activity, new IntCallback() {
                    @Override
                    public void onIntResult(int item) {
                        sheet.dismiss();

                            try {
                                timber.log.Timber.d("activities json "+ activities.getJSONObject(item));
                                // Looks for a task already made for this beat item in the chosen
                                // territory. A null result, which includes a failed query, goes
                                // straight to the create path.
                                final TaskMetaData taskMetaData = BeatActionPresenter.findTask(BeatActionPresenter.this, beatPlan.getId(), activities.getJSONObject(item).getString("territory_code"));
                                if (taskMetaData != null) {
                                    // The dialog offers to resume the existing task or to create a
                                    // new one.
                                    CustomAlerts.alertDialogs.showTwoButtonDialog(BeatActionPresenter.this.activity, "", BeatActionPresenter.this.getActivity().getResources().getString(R.string.beat_task_already_created), BeatActionPresenter.this.getActivity().getResources().getString(R.string.dialog_button_yes), BeatActionPresenter.this.getActivity().getResources().getString(R.string.dialog_text_create_new), new DualStringDialogCallback() {
                                        @Override
                                        public void onDialogSubmit(String primary, String secondary, Dialog dialog) {
                                            try {
                                                // A "yes" result (case ignored) reopens the stored
                                                // task. Any other result opens the task list for the
                                                // same entry so that a new task can be created.
                                                if (StringsKt.equals(primary, "yes", true)) {
                                                    BeatActionPresenter.openTaskForm(BeatActionPresenter.this, taskMetaData, beatPlan);
                                                } else {

                                                    try {
                                                        JSONObject data = activities.getJSONObject(item);
                                                        BeatActionPresenter.openFormsTaskList(BeatActionPresenter.this, data, beatPlan, actionName);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    });
                                } else {

                                    try {
                                        JSONObject data = activities.getJSONObject(item);
                                        BeatActionPresenter.openFormsTaskList(BeatActionPresenter.this, data, beatPlan, actionName);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                    }
                });
            } else {

                    try {
                        // The single-entry case does the same existing-task check as the picker
                        // callback, using entry 0.
                        final TaskMetaData taskMetaData = queryTaskMetaData(beatPlan.getId(), activities.getJSONObject(0).getString("territory_code"));
                        if (taskMetaData != null) {
                            CustomAlerts.AlertDialogs alertDialogs = CustomAlerts.alertDialogs;
                            Activity context = this.activity;

                            alertDialogs.showTwoButtonDialog(context, "", this.activity.getResources().getString(R.string.beat_task_already_created), this.activity.getResources().getString(R.string.dialog_button_yes), this.activity.getResources().getString(R.string.dialog_text_create_new), new DualStringDialogCallback() {
                                @Override
                                public void onDialogSubmit(String primary, String secondary, Dialog dialog) {
                                    try {
                                        if (StringsKt.equals(primary, "yes", true)) {
                                            BeatActionPresenter.openTaskForm(BeatActionPresenter.this, taskMetaData, beatPlan);
                                        } else {
                                            try {
                                                JSONObject data = activities.getJSONObject(0);
                                                BeatActionPresenter.openFormsTaskList(BeatActionPresenter.this, data, beatPlan, actionName);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                            );

                        } else {

                            try {
                                JSONObject data = activities.getJSONObject(0);

                                // Called directly here instead of through the static helper,
                                // because this code runs in the presenter and not inside an
                                // anonymous callback.
                                launchFormsTaskList(data, beatPlan, actionName);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Customer path for an item with no territory id. Entries from every assigned activity are
     * collected into one list, so two activities with three territories each give a picker with
     * six rows. A null assigned-activities list returns at once with no message.
     */
    public final void handleCustomerCollection(String beatId, final BeatPlanItem model, String action) {
            final String actionName = action;

        try {
            timber.log.Timber.d("getCustomerCollectionActivitiesList getActivity  " + model.getActivity());
            timber.log.Timber.d("getCustomerCollectionActivitiesList getAssigned_activities  " + model.getAssignedActivities());

            JSONArray activities = new JSONArray();


            if (model.getAssignedActivities() == null) {
                return;
            }

            int incrementor = model.getAssignedActivities().size() - 1;
                if (incrementor >= 0) {

                    for (int index = 0; index <= incrementor; index++) {
                        // Each activity is resolved by name and then by code. An activity that
                        // resolves to null fails the workflow check and adds no entries.
                        FormsMetaData formsMetaData = dataManager.getFormsMetaByName( model.getAssignedActivities().get(index));
                        FormsMetaData tempActivityData=null;
                        if (formsMetaData == null) {
                            tempActivityData=dataManager.getFormsMetaByCode(model.getAssignedActivities().get(index));
                        } else {
                            tempActivityData=formsMetaData;
                        }

                        timber.log.Timber.d("getCustomerCollectionActivitiesList collection activityData " + tempActivityData);


                        // The rules for including entries match the territory path: the workflow
                        // must allow manual tasks, and a "schedule" action also requires the
                        // scheduler flag.
                        if (hasManualTaskWorkflow(tempActivityData)){
                            try {
                                if(StringsKt.equals(actionName, "schedule", true)) {
                                    timber.log.Timber.d("getCustomerCollectionActivitiesList is_scheduler  " + isScheduler(tempActivityData));
                                    if (isScheduler(tempActivityData)) {

                                        int incrementorTerritories = tempActivityData.getOrg().size() - 1;
                                        if (incrementorTerritories >= 0) {

                                            for (int i = 0; i <= incrementorTerritories; i++) {
                                                int z = i + 1;
                                                try {
                                                    JSONObject data = new JSONObject();
                                                    data.put("territory",tempActivityData.getOrg().get(i).getName());
                                                    data.put("activity",tempActivityData.getForm_name());
                                                    data.put("canonical_name",tempActivityData.getCanonical_name());
                                                    data.put("form_shortcode",tempActivityData.getForm_shortcode());
                                                    data.put("form_id",tempActivityData.getForm_id());
                                                    data.put("territory_code",tempActivityData.getOrg().get(i).getCode());
                                                    activities.put(data);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                                // This only fires after the last org unit, which is
                                                // also where the for condition would stop the loop.
                                                if (z > incrementorTerritories) {
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }else{
                                    int incrementorTerritories = tempActivityData.getOrg().size() - 1;
                                    if (incrementorTerritories >= 0){
                                        for (int i = 0; i <= incrementorTerritories; i++) {
                                            int z = i + 1;
                                            try {
                                                JSONObject data = new JSONObject();
                                                data.put("territory",tempActivityData.getOrg().get(i).getName());
                                                data.put("activity",tempActivityData.getForm_name());
                                                data.put("canonical_name",tempActivityData.getCanonical_name());
                                                data.put("form_shortcode",tempActivityData.getForm_shortcode());
                                                data.put("form_id",tempActivityData.getForm_id());
                                                data.put("territory_code",tempActivityData.getOrg().get(i).getCode());
                                                activities.put(data);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            if (z > incrementorTerritories) {
                                                break;
                                            }
                                        }
                                    }

                                }
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }

                timber.log.Timber.d("activities  " + activities);


                // The picker, the existing-task check and the launch work the same way as on the
                // territory path, using model in place of beatPlan. An empty list again throws at
                // getJSONObject(0) and is caught.
                if (activities.length() > 1) {
                    final WorkflowBottomSheet sheet = new WorkflowBottomSheet();
                    sheet.showActivities(activities, this.activity, new IntCallback() {
                        @Override
                        public void onIntResult(int item) {
                            sheet.dismiss();
                           try {
                                timber.log.Timber.d("activities json "+ activities.getJSONObject(item));
                                final TaskMetaData taskMetaData = BeatActionPresenter.findTask(BeatActionPresenter.this, model.getId(), activities.getJSONObject(item).getString("territory_code"));
                                if (taskMetaData != null) {

                                    CustomAlerts.alertDialogs.showTwoButtonDialog(BeatActionPresenter.this.activity, "", BeatActionPresenter.this.getActivity().getResources().getString(R.string.beat_task_already_created), BeatActionPresenter.this.getActivity().getResources().getString(R.string.dialog_button_yes), BeatActionPresenter.this.getActivity().getResources().getString(R.string.dialog_text_create_new), new DualStringDialogCallback() {
                                        @Override
                                        public void onDialogSubmit(String primary, String secondary, Dialog dialog) {

                                          try {
                                                if (StringsKt.equals(primary, "yes", true)) {
                                                    BeatActionPresenter.openTaskForm(BeatActionPresenter.this, taskMetaData, model);
                                                } else {
                                                    try {
                                                        JSONObject data = activities.getJSONObject(item);
                                                        BeatActionPresenter.openFormsTaskList(BeatActionPresenter.this, data, model, actionName);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    });
                                } else {

                                    try {
                                        JSONObject data = activities.getJSONObject(item);
                                        BeatActionPresenter.openFormsTaskList(BeatActionPresenter.this, data, model, actionName);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } else {

                    try {
                        // The beat item id and the chosen territory code select the existing task,
                        // if there is one.
                        final TaskMetaData taskMetaData = queryTaskMetaData(model.getId(), activities.getJSONObject(0).getString("territory_code"));
                        if (taskMetaData != null) {
                            CustomAlerts.AlertDialogs alertDialogs = CustomAlerts.alertDialogs;
                            Activity context = this.activity;
                            String message = this.activity.getResources().getString(R.string.beat_task_already_created);

                            alertDialogs.showTwoButtonDialog(context, "", message, this.activity.getResources().getString(R.string.dialog_button_yes), this.activity.getResources().getString(R.string.dialog_text_create_new), new DualStringDialogCallback() {
                                @Override
                                public void onDialogSubmit(String primary, String secondary, Dialog dialog) {
                                    try {
                                        if (StringsKt.equals(primary, "yes", true)) {
                                            BeatActionPresenter.openTaskForm(BeatActionPresenter.this, taskMetaData, model);
                                        } else {
                                            try {
                                                JSONObject data = activities.getJSONObject(0);
                                                BeatActionPresenter.openFormsTaskList(BeatActionPresenter.this, data, model, actionName);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                            );

                        } else {


                            try {
                                JSONObject data = activities.getJSONObject(0);

                                launchFormsTaskList(data, model, actionName);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }

    /**
     * Fetches the data for one beat plan item and passes it to showCustomerDetail. Like
     * updateStage, it replaces any pending request and shows a loader until the response or error
     * arrives.
     */
    public final void assignToMe(String beatId, String itemId) {
        try{
            getMvpView().showLoading();

            timber.log.Timber.d("assignToMe");
            SubscriptionUtils.unsubscribe(this.disposable);
            this.disposable = this.restService.getBeatPlanItemData(this.getApiHeaders().getUserHeaders(), beatId, itemId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<CustomerDetailResponse>() {
                @Override
                public void onNext(CustomerDetailResponse response) {
                    BeatActionPresenter.this.getMvpView().hideLoading();

                    try {
                        Integer status = response.getStatus();
                        if(status !=null){
                            // Calls the view only when the status is present and equal to 200. A
                            // null status or any other value only hides the loader.
                            if(status == 200){
                                BeatActionPresenter.this.getMvpView().showCustomerDetail(response.getData());
                            }
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception nested) {
                            nested.printStackTrace();
                            BeatActionPresenter.this.getMvpView().hideLoading();
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    timber.log.Timber.e(throwable.getMessage());
                    BeatActionPresenter.this.getMvpView().handleRetrofitError(throwable);
                    BeatActionPresenter.this.getMvpView().hideLoading();
                }

                @Override
                public void onCompleted() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final ApiHeaders getApiHeaders() {
        return this.mApiHeaders;
    }

    @Override
    public void onDetach() {
        // Unsubscribing first stops any late response from calling getMvpView() after the view has
        // been detached.
        SubscriptionUtils.unsubscribe(this.disposable);
        super.onDetach();
    }

    /**
     * Shows the assign-to-me option unless the item is already assigned to the current user,
     * compared ignoring case. An item with no assigned user always shows it.
     */
    public final void updateUserAccess(String assigned_beat_user_id) {

        try{
            String user_id=dataManager.getUserId();
            timber.log.Timber.d("user_id " + user_id +" beat_user_id " +assigned_beat_user_id);
            if(assigned_beat_user_id!=null){
                if(StringsKt.equals(assigned_beat_user_id, user_id, true)){
                    getMvpView().showAssignToMe(false);
                }else{
                    getMvpView().showAssignToMe(true);
                }
            }else{
                getMvpView().showAssignToMe(true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Writes the chosen territory, form and activity to preferences, and sets the form source to
     * the beat plan source, before starting FormsTaskList. The item is passed as an extra along
     * with the source and the action text.
     */
    private final void launchFormsTaskList(JSONObject data, BeatPlanItem model, String action) {
        try {
            // getString throws when a key is missing. In org.json, putting a null value removes
            // the key, so a form with a null field stops here and no screen opens. Preference
            // writes made before the failing key are kept.
            this.prefsDataManager.setTerritory(data.getString("territory"));
            this.prefsDataManager.setCanonicalName(data.getString("canonical_name"));
            this.prefsDataManager.setFormShortcode(data.getString("form_shortcode"));
            this.prefsDataManager.setFormId(data.getString("form_id"));
            this.prefsDataManager.setActivityName(data.getString("activity"));
            this.prefsDataManager.setTerritoryCode(data.getString("territory_code"));
            this.prefsDataManager.setFormSource(AppConstants.INSTANCE.getBeatPlanSource());
            try {
               // The source and action are sent as strings through "" + concatenation, so a null
               // action arrives as the text "null".
               Intent intent = new Intent(this.activity, FormsTaskList.class);
                intent.putExtra(AppConstants.INSTANCE.getSourceKey(), "" + AppConstants.INSTANCE.getBeatPlanSource());
                intent.putExtra(AppConstants.param1Key,model);
                intent.putExtra(AppConstants.INSTANCE.getParam2Key(), "" + action);
                this.activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Despite its name, this reports whether a geo attendance record exists for the start of today
     * in GMT ISO form. Any stored record gives true, and an empty result or an exception gives
     * false.
     */
    public final boolean isStrictGeoAttendance() {
        boolean canMarkAttendance = false;
        try {
            String current_date = DateUtils.INSTANCE.startOfTodayIsoGmt();
            RealmResults attendanceList = this.dataManager.getGeoAttendanceByCode(current_date);
            timber.log.Timber.d("is_strict_geo_attendance attendanceList " + attendanceList + " current_date " + current_date);
            canMarkAttendance = attendanceList.size() != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return canMarkAttendance;
    }

    /**
     * Returns the stored GPS setting, or false when reading it throws.
     */
    public final boolean isGeoAttendanceEnabled() {
        boolean gpsEnabled = false;
        try {
            gpsEnabled = this.dataManager.isGpsEnabled();
            return gpsEnabled;
        } catch (Exception e) {
            e.printStackTrace();
            return gpsEnabled;
        }
    }

    /**
     * Reads the scheduler flag from the first form_settings entry only. It must equal "true"
     * exactly, with case significant. Null settings, an empty list or a null flag all give false.
     */
    public final boolean isScheduler(FormsMetaData activityData) {
        boolean isScheduler = false;
        try {
            if (activityData.getForm_settings().get(0).getGeneral().is_scheduler()!=null) {
                isScheduler = activityData.getForm_settings().get(0).getGeneral().is_scheduler().equals("true");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isScheduler;
    }

    /**
     * True only when the form, found by activity name alone, allows manual tasks, is a scheduler
     * and has at least one org unit. The entries are built only so they can be counted. A form
     * found only by its code is not considered, so such an item returns false.
     */
    public final boolean hasSchedulerActivities(BeatPlanItem model) {
        boolean hasSchedulerActivity = false;
        try {
            FormsMetaData activityData = dataManager.getFormsMetaByName(model.getActivity());
            final JSONArray activities = new JSONArray();
            if (hasManualTaskWorkflow(activityData)) {

                try {
                    timber.log.Timber.d("action is_scheduler  " + isScheduler(activityData));
                    if (isScheduler(activityData)) {

                                int i=0;
                                int iterations = activityData.getOrg().size()-1;
                                if (iterations >= 0) {
                                while(i <= iterations) {
                                    try {
                                        JSONObject data = new JSONObject();
                                        data.put("territory",activityData.getOrg().get(i).getName());
                                        data.put("activity",activityData.getForm_name());
                                        data.put("canonical_name",activityData.getCanonical_name());
                                        data.put("form_shortcode",activityData.getForm_shortcode());
                                        data.put("form_id",activityData.getForm_id());
                                        data.put("territory_code",activityData.getOrg().get(i).getCode());
                                        activities.put(data);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    i =i+1;
                                   }
                                }

                        timber.log.Timber.d("action is_scheduler activities  " + activities.length());
                        // For example, a scheduler form with two territories builds two entries,
                        // so the result is true. With no territories the result stays false.
                        if (activities.length() > 0) {
                            hasSchedulerActivity = true;
                        }
                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasSchedulerActivity;
    }

    /**
     * Reports whether the workflow state named by state allows manual tasks, using only the first
     * form_settings entry. The first state entry that matches decides, and a state with no match
     * gives false.
     */
    // The beat action screen's names. Starting a task goes to the customer's assigned
    // activities, or to the territory's when the item has a territory; each checks for a task
    // already begun, so resuming takes the same path.
    public final boolean isSchedulerExist(BeatPlanItem model) {
        // Reports whether the item's form has scheduler territories, by delegating to
        // hasSchedulerActivities.
        return hasSchedulerActivities(model);
    }

    public final boolean isGpsRequired() {
        // Same result as isGeoAttendanceEnabled.
        return isGeoAttendanceEnabled();
    }

    /**
     * Routing rule: a null or empty territory id sends the item down the customer path, and any
     * other value sends it down the territory path. beatId and action are passed through
     * unchanged.
     */
    public final void startNewTask(String beatId, BeatPlanItem model, String action) {
        if (model.getTerritoryId() == null || model.getTerritoryId().length() == 0) {
            handleCustomerCollection(beatId, model, action);
        } else {
            handleCollectionTerritories(beatId, model, action);
        }
    }

    /**
     * Takes exactly the same route as startNewTask. The existing-task check inside each path is
     * what leads the user back to a task already under way.
     */
    public final void updateTaskStatus(String beatId, BeatPlanItem model, String action) {
        startNewTask(beatId, model, action);
    }

    /** The item's customer detail, fetched from the collection the user is working in. */
    public final void loadCustomerDetail(String itemId) {
        // The collection name saved in preferences is passed as the beat id of the item request.
        assignToMe(prefsDataManager.getCollectionName(), itemId);
    }

    /**
     * Only the first form_settings entry is searched, and its state names are compared ignoring
     * case.
     */
    public final boolean isStateManualAllowed(FormsMetaData activityData, String state) {
        boolean manualAllowed = false;
        try {
            int incrementor = activityData.getForm_settings().get(0).getState().size() - 1;
            if (incrementor >= 0) {

                for (int i = 0;i <= incrementor;i++) {
                    int z = i + 1;
                    // For example, with states "open" (manual "false") and "visit" (manual
                    // "TRUE"), a lookup of "Visit" returns true. The comparison of the flag also
                    // ignores case.
                    if (StringsKt.equals(activityData.getForm_settings().get(0).getState().get(i).getState(), state, true)) {
                        String allowManualTask = activityData.getForm_settings().get(0).getState().get(i).is_allow_manual_task();
                        return allowManualTask.equalsIgnoreCase("true");
                    }

                    if (z > incrementor) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception yields true. This covers null settings, an empty settings list, and a
            // matching state whose manual flag is null.
            manualAllowed = true;
        }

        return manualAllowed;
    }

    /**
     * Returns the stored task for this beat item and territory code. An exception gives null,
     * which every caller treats as meaning no task exists yet.
     */
    private final TaskMetaData queryTaskMetaData(String itemId, String with) {
        TaskMetaData taskMetaData = null;
        try {
             taskMetaData = dataManager.getTaskByBeat(itemId, with);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return taskMetaData;
    }

    // True when any workflow state of the form allows manual tasks.
    private final boolean hasManualTaskWorkflow(FormsMetaData  activityData) {
        boolean hasManualWF = false;
        try {
                   // The workflow id is turned into a string with "" + concatenation, so a null id
                   // is looked up as the text "null".
                   ArrayList<WorkFlow> workflowStates = dataManager.getWorkFlows("" + activityData.getWorkflow());
                    boolean anyAllowed = false;
                    int incrementor = workflowStates.size() - 1;
                    if (incrementor >= 0) {
                        for (int i = 0; i <= incrementor; i++) {
                            int z = i + 1;
                            // Every state is checked with no early exit. Because
                            // isStateManualAllowed returns true on an exception, a form with
                            // unreadable settings counts as allowing manual tasks whenever its
                            // workflow has at least one state.
                            if (isStateManualAllowed(activityData, workflowStates.get(i).getAuto_id())) {
                                anyAllowed = true;
                            }
                            if (z > incrementor) {
                                break;
                            }
                        }
                    }
                    hasManualWF = anyAllowed;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasManualWF;
    }

    /**
     * Stores the task's id, territory and state in preferences, then starts TaskDynamicForm.
     */
    private final void startTaskForm(TaskMetaData taskMetaData, BeatPlanItem model) {
            try {
                this.prefsDataManager.setTaskUnqId(taskMetaData.getUnq_id());
                this.prefsDataManager.setTerritory(taskMetaData.getTerritory());
                this.prefsDataManager.setTaskState(taskMetaData.getState());

                try {
                    Intent intent = new Intent(this.activity, TaskDynamicForm.class);
                    // The clear-top and clear-task flags are applied to the form's launch.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    timber.log.Timber.d("Geofencing getIntent actionnn task");
                    intent.putExtra(AppConstants.param1Key, "collection");
                    // Sends the item's position as "latitude,longitude". For example, 12.5 and
                    // 77.25 become "12.5,77.25". Null coordinates become the text "null".
                    intent.putExtra(AppConstants.INSTANCE.getParam2Key(), "" + model.getLatitude() + "," + model.getLongitude());
                    this.activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    /**
     * Static bridges to the private helpers, used from the anonymous picker and dialog callbacks
     * with an explicit presenter argument.
     */
    public static final TaskMetaData findTask(BeatActionPresenter presenter, String  id, String with) {
        return presenter.queryTaskMetaData(id, with);
    }

    /**
     * Forwards to startTaskForm on the given presenter.
     */
    public  static final void openTaskForm(BeatActionPresenter presenter, TaskMetaData taskMetaData, BeatPlanItem model) {
        presenter.startTaskForm(taskMetaData,model);
    }

    /**
     * Forwards to launchFormsTaskList on the given presenter.
     */
    public static final void openFormsTaskList(BeatActionPresenter presenter, JSONObject  data, BeatPlanItem model, String action) {
        presenter.launchFormsTaskList(data, model, action);
    }

    /**
     * Returns one of three status strings, or "" if anything throws, such as a null company.
     */
    public final String getAttendanceStatus() {
        String attendanceStatus = "";

        try{
            // This is evaluated before the company check, so the attendance query runs even when
            // the result will not use it.
            boolean canMarkAttendance = isStrictGeoAttendance();
            Company company = dataManager.getCompany();

            // Attendance counts as allowed only when the company value is "1". Any other value,
            // including null, gives "attendance_not_required".
            boolean attendanceAllowed =StringsKt.equals(company.getAttendance_allowed(), "1", true);

            if(attendanceAllowed){
                String is_strict_geo_attendance =dataManager.getStrictGeoAttendance();
                timber.log.Timber.d("is_strict_geo_attendance is_geo_attendance " + is_strict_geo_attendance);
                // For example, with attendance allowed, strict mode "TRUE" and a record for today,
                // the result is "attendance_marked". With no record for today it is
                // "attendance_required". Strict mode that is not "true" (case ignored) gives
                // "attendance_not_required".
                if(StringsKt.equals(is_strict_geo_attendance, "true", true)){
                    if(canMarkAttendance){
                        attendanceStatus="attendance_marked";
                    }else{
                        attendanceStatus="attendance_required";
                    }
                }else{
                        attendanceStatus="attendance_not_required";
                    }
            }else{
                attendanceStatus="attendance_not_required";
                }
        }catch(Exception e){
            e.printStackTrace();
        }

        return attendanceStatus;
    }
}

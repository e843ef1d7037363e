/*
 * Records a user's action on a task and works out the task's next state, reporting each result to
 * the attached TaskSearchView. Both record methods stamp the action time first. They then either
 * wait for a GPS fix from GpsLocationTracker or use "0" when GPS is off, store the action through
 * DataManager, and add a SyncQueueManager entry when the store succeeds. resolveTaskState combines
 * the task's key/value data, the form's state settings and the workflow for the stored task format
 * id to choose the next state. Exceptions are caught and printed inside each method, not passed to
 * the caller, and one that escapes the inner guards skips the view callback.
 */
package competent.groove.feetport.ui.tasklist.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormSettings;
import competent.groove.feetport.data.db.model.FormStateSettings;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.RealmString;
import competent.groove.feetport.data.db.model.SyncQueueManager;
import competent.groove.feetport.data.db.model.TaskData;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.db.model.TaskMovementDetails;
import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.tracking.callbacks.TrackingCallback;
import competent.groove.feetport.tracking.trackers.GpsLocationTracker;
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.tasklist.view.TaskSearchView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.LocationStatusHelper;

import io.realm.RealmList;

import java.util.Date;
import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ActionMvpPresenter extends BasePresenter<TaskSearchView> {
    /**
     * Used for the location log, sync queue, form, task and workflow reads and writes; the
     * anonymous GPS callbacks reach it through getDataManager.
     */
    private DataManager dataManager;
    /**
     * Read only by resolveTaskState, for the task format id and nothing else.
     */
    private PrefsDataManager prefsDataManager;
    /**
     * Needed both for the GPS on/off check and to build each GpsLocationTracker.
     */
    private Context context;

    @Inject
    public ActionMvpPresenter(DataManager mDataManager, PrefsDataManager mPrefsManager, Context context) {
        super();
        this.dataManager = mDataManager;
        this.prefsDataManager = mPrefsManager;
        this.context = context;
    }

    /**
     * Returns true only when the state's override flag is exactly the string "true", compared
     * case-sensitively; "TRUE", a null flag, or a null state (whose checkNotNull throws and is
     * caught here) all give false.
     */
    private boolean isTaskMovementOverridden(FormStateSettings state) {
        boolean isTaskMovementOverridden = false;
        try {
            Intrinsics.checkNotNull(state);
            if (state.is_override_task_movement() != null) {
                isTaskMovementOverridden = Intrinsics.areEqual(state.is_override_task_movement(), "true");
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return isTaskMovementOverridden;
    }

    /**
     * Lets the anonymous TrackingCallback instances in both record methods reach this presenter's
     * DataManager once a location arrives.
     */
    public final DataManager getDataManager() {
        return this.dataManager;
    }

    /**
     * Records a task action with where it happened through updateLocationLog, which, unlike
     * saveLocationIndex in recordTaskActionSimple, also receives task_movement_in, then reports
     * through onTaskActionRecorded.
     */
    public final void recordTaskAction(final int task_info, final int move_state, final String unq_id, final int task_movement_in) {
        // Taken before any GPS wait, so the stored time is when the action was requested, not when
        // the fix came in.
        final Date action_time = DateUtils.INSTANCE.currentIsoGmtDate();
        LocationStatusHelper locationStatusHelper = LocationStatusHelper.INSTANCE;
        if (locationStatusHelper.isGpsEnabled(locationStatusHelper.getTag(), this.context)) {
            new GpsLocationTracker(this.context, new TrackingCallback() {
                @Override
                public void deliver(LocationTrackingRequest location) {
                    // A null location is dropped: nothing is stored, nothing is queued and the
                    // view is not told.
                    if (location != null) {
                        timber.log.Timber.d("default log getLocation lat  " + location.getLatitude() + " longitude  " + location.getLongitude() + " speed  " + location.getSpeed() + " addresss  " + location.getAddress());
                        try {
                            Intrinsics.checkNotNull(unq_id);
                            AppConstants appConstants = AppConstants.INSTANCE;
                            // The location is stored as "latitude,longitude", so 12.97 and 77.59
                            // give "12.97,77.59"; the hold status from AppConstants goes with
                            // every entry.
                            if (ActionMvpPresenter.this.getDataManager().updateLocationLog(task_info, location.getLatitude() + "," + location.getLongitude(), move_state, unq_id, action_time, task_movement_in, appConstants.getHoldStatus())) {
                                try {
                                    // Added only when the log update returned true; both its
                                    // action id and task id are unq_id and its name is the
                                    // update-state key, and a failure here is printed without
                                    // stopping the view callback.
                                    SyncQueueManager sync_queue_manager = new SyncQueueManager();
                                    sync_queue_manager.setAction_unq_id(unq_id);
                                    sync_queue_manager.setAction_name(appConstants.getUpdateStateKey());
                                    sync_queue_manager.setTimestamp(DateUtils.INSTANCE.currentMillis());
                                    sync_queue_manager.setTask_unq_id(unq_id);
                                    ActionMvpPresenter.this.getDataManager().saveSyncQueue(sync_queue_manager);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Reached whether updateLocationLog returned true or false; a null
                            // view throws into the catch below, so the callback is skipped only
                            // then or when an earlier step threw.
                            TaskSearchView view = (TaskSearchView) ActionMvpPresenter.this.getMvpView();
                            Intrinsics.checkNotNull(view);
                            view.onTaskActionRecorded();
                        } catch (NullPointerException e2) {
                            e2.printStackTrace();
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                }
            }).restartTracking();
        } else {
            // GPS is off: the action is stored with "0" as its location
            try {
                // A null unq_id throws here into the catch, so nothing is stored and the view is
                // not notified.
                Intrinsics.checkNotNull(unq_id);
                AppConstants appConstants = AppConstants.INSTANCE;
                // Same store, queue and notify sequence as the GPS callback, but run straight away
                // on the calling thread instead of after a fix.
                if (this.dataManager.updateLocationLog(task_info, "0", move_state, unq_id, action_time, task_movement_in, appConstants.getHoldStatus())) {
                    try {
                        SyncQueueManager sync_queue_manager = new SyncQueueManager();
                        sync_queue_manager.setAction_unq_id(unq_id);
                        sync_queue_manager.setAction_name(appConstants.getUpdateStateKey());
                        sync_queue_manager.setTimestamp(DateUtils.INSTANCE.currentMillis());
                        sync_queue_manager.setTask_unq_id(unq_id);
                        this.dataManager.saveSyncQueue(sync_queue_manager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                TaskSearchView view = (TaskSearchView) getMvpView();
                Intrinsics.checkNotNull(view);
                view.onTaskActionRecorded();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finds the state a task moves to for taskAction and hands it to onMoveStateResolved, reading
     * the task format id from preferences, the form by formId and the task by taskUnqId.
     */
    public final void resolveTaskState(String taskAction, String formId, String taskUnqId) {
        // Stays "" unless the workflow or an override state sets it, and the view then receives
        // "".
        String move_to_state = "";
        try {
            int task_format_id = this.prefsDataManager.getTaskFormatId();
            final FormsMetaData formObject = this.dataManager.getFormsMetaData(formId);
            Intrinsics.checkNotNull(taskUnqId);
            TaskMetaData taskObject = this.dataManager.getTaskMetaData(taskUnqId);
            Intrinsics.checkNotNull(taskObject);
            RealmList<TaskData> taskDataRealmList = taskObject.getData();
            // Task data as key to value so override rules can look up a field by name; when two
            // entries share a key the later one wins.
            final HashMap map = new HashMap();
            Intrinsics.checkNotNull(taskDataRealmList);
            int stop = taskDataRealmList.size() - 1;
            for (int i = 0; i <= stop; i++) {
                TaskData taskData = taskDataRealmList.get(i);
                Intrinsics.checkNotNull(taskData);
                String key = taskData.getKey();
                TaskData taskData2 = taskDataRealmList.get(i);
                Intrinsics.checkNotNull(taskData2);
                map.put(key, taskData2.getValue());
            }
            Intrinsics.checkNotNull(formObject);
            RealmList<FormSettings> form_settings = formObject.getForm_settings();
            Intrinsics.checkNotNull(form_settings);
            // Only the first form settings entry is used; an empty list throws here, the outer
            // catch takes it, and the view gets no result.
            FormSettings formSettings = form_settings.get(0);
            Intrinsics.checkNotNull(formSettings);
            RealmList<FormStateSettings> settingsList = formSettings.getState();
            try {
                // The workflow is looked up by the format id as text, so 5 becomes "5"; errors
                // here have their own catch, so the override rules below still run.
                WorkFlow workFlowObject = this.dataManager.getWorkFlow("" + task_format_id);
                if (workFlowObject != null) {
                    RealmList<TaskMovementDetails> taskMovementDetails = workFlowObject.getTask_movement_to();
                    Intrinsics.checkNotNull(taskMovementDetails);
                    int stop2 = taskMovementDetails.size() - 1;
                    for (int i2 = 0; i2 <= stop2; i2++) {
                        TaskMovementDetails movementDetailsObject = taskMovementDetails.get(i2);
                        Intrinsics.checkNotNull(movementDetailsObject);
                        // Actions match ignoring case and there is no break, so when several
                        // movements share an action the last one in the list decides.
                        if (StringsKt.equals(taskAction, movementDetailsObject.getAction(), true)) {
                            TaskMovementDetails movementDetailsObject2 = taskMovementDetails.get(i2);
                            Intrinsics.checkNotNull(movementDetailsObject2);
                            move_to_state = movementDetailsObject2.getState();
                        }
                    }
                }
            } catch (Exception exc) {
                exc.printStackTrace();
            }
            Intrinsics.checkNotNull(settingsList);
            int stop3 = settingsList.size() - 1;
            // A state that overrides task movement picks the next state from a task field's value
            for (int i3 = 0; i3 <= stop3; i3++) {
                FormStateSettings stateSettingsObject = settingsList.get(i3);
                Intrinsics.checkNotNull(stateSettingsObject);
                String stateFormat = stateSettingsObject.getState();
                // A setting counts only when its state text parses to the task format id and its
                // override flag is "true"; a non-numeric state makes parseInt throw, which ends
                // the method in the outer catch with no view call.
                if (stateFormat != null && stateFormat.length() != 0 && Integer.parseInt(stateFormat) == task_format_id
                        && isTaskMovementOverridden(settingsList.get(i3))) {
                    FormStateSettings stateSettingsObject2 = settingsList.get(i3);
                    Intrinsics.checkNotNull(stateSettingsObject2);
                    String col_name = stateSettingsObject2.getMove_state_on_field();
                    // The task's value for the field the setting names; a field missing from the
                    // task gives null, and the loop below then changes nothing.
                    String col_value = (String) map.get(col_name);
                    timber.log.Timber.d("col_value " + col_value);
                    FormStateSettings stateSettingsObject3 = settingsList.get(i3);
                    Intrinsics.checkNotNull(stateSettingsObject3);
                    RealmList<RealmString> realmList = stateSettingsObject3.getMove_state_if_value();
                    Intrinsics.checkNotNull(realmList);
                    int stop5 = realmList.size() - 1;
                    // Example: format id 5, a setting with state "5" overriding on field "status"
                    // with allowed values ["done"], task data status="Done", and taskAction equal
                    // to the finish status; "Done" matches "done" ignoring case, so move_to_state
                    // becomes that setting's finish target.
                    for (int j = 0; j <= stop5; j++) {
                        if (col_value != null) {
                            RealmString realmString = realmList.get(j);
                            Intrinsics.checkNotNull(realmString);
                            timber.log.Timber.d("col_value stateValuesAllowed" + realmString.getValue());
                            RealmString realmString2 = realmList.get(j);
                            Intrinsics.checkNotNull(realmString2);
                            if (StringsKt.equals(col_value, realmString2.getValue(), true)) {
                                AppConstants appConstants = AppConstants.INSTANCE;
                                if (StringsKt.equals(taskAction, appConstants.getFinishStatus(), true)) {
                                    FormStateSettings stateSettingsObject4 = settingsList.get(i3);
                                    Intrinsics.checkNotNull(stateSettingsObject4);
                                    move_to_state = stateSettingsObject4.getMove_state_on_finish();
                                    timber.log.Timber.d("col_value move_state" + move_to_state);
                                    // Leaves only this value loop; a later qualifying setting can
                                    // still overwrite move_to_state.
                                    break;
                                }
                                // An action that is neither finish nor hold keeps the workflow
                                // result even on a value match, and the loop moves on to the next
                                // allowed value.
                                if (StringsKt.equals(taskAction, appConstants.getHoldStatus(), true)) {
                                    FormStateSettings stateSettingsObject5 = settingsList.get(i3);
                                    Intrinsics.checkNotNull(stateSettingsObject5);
                                    move_to_state = stateSettingsObject5.getMove_state_on_hold();
                                    timber.log.Timber.d("col_value move_state" + move_to_state);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when nothing above threw; a null view throws into the outer catch, so
            // no result is delivered.
            TaskSearchView view = (TaskSearchView) getMvpView();
            Intrinsics.checkNotNull(view);
            view.onMoveStateResolved(move_to_state);
        } catch (Exception exc2) {
            exc2.printStackTrace();
        }
    }

    /**
     * Same flow as recordTaskAction, but stores through saveLocationIndex, which takes no
     * task_movement_in.
     */
    public final void recordTaskActionSimple(final int task_info, final int move_state, final String unq_id) {
        final Date action_time = DateUtils.INSTANCE.currentIsoGmtDate();
        LocationStatusHelper locationStatusHelper = LocationStatusHelper.INSTANCE;
        if (locationStatusHelper.isGpsEnabled(locationStatusHelper.getTag(), this.context)) {
            new GpsLocationTracker(this.context, new TrackingCallback() {
                @Override
                public void deliver(LocationTrackingRequest location) {
                    // As in recordTaskAction, a null location means nothing is stored and the view
                    // is not told.
                    if (location != null) {
                        timber.log.Timber.d("default log getLocation lat  " + location.getLatitude() + " longitude  " + location.getLongitude() + " speed  " + location.getSpeed() + " addresss  " + location.getAddress());
                        try {
                            Intrinsics.checkNotNull(unq_id);
                            AppConstants appConstants = AppConstants.INSTANCE;
                            // The location is again "latitude,longitude", with the hold status
                            // passed alongside.
                            if (ActionMvpPresenter.this.getDataManager().saveLocationIndex(task_info, location.getLatitude() + "," + location.getLongitude(), move_state, unq_id, action_time, appConstants.getHoldStatus())) {
                                try {
                                    SyncQueueManager sync_queue_manager = new SyncQueueManager();
                                    sync_queue_manager.setAction_unq_id(unq_id);
                                    sync_queue_manager.setAction_name(appConstants.getUpdateStateKey());
                                    sync_queue_manager.setTimestamp(DateUtils.INSTANCE.currentMillis());
                                    sync_queue_manager.setTask_unq_id(unq_id);
                                    ActionMvpPresenter.this.getDataManager().saveSyncQueue(sync_queue_manager);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Runs even when saveLocationIndex returned false or the queue write
                            // failed.
                            TaskSearchView view = (TaskSearchView) ActionMvpPresenter.this.getMvpView();
                            Intrinsics.checkNotNull(view);
                            view.onTaskActionRecorded();
                        } catch (NullPointerException e2) {
                            e2.printStackTrace();
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                }
            }).restartTracking();
        } else {
            // GPS is off: the action is stored with "0" as its location
            try {
                // A null unq_id throws into the catch below, skipping the store and the view
                // callback.
                Intrinsics.checkNotNull(unq_id);
                AppConstants appConstants = AppConstants.INSTANCE;
                // Runs synchronously with "0" as the location, followed by the same
                // queue-and-notify steps.
                if (this.dataManager.saveLocationIndex(task_info, "0", move_state, unq_id, action_time, appConstants.getHoldStatus())) {
                    try {
                        SyncQueueManager sync_queue_manager = new SyncQueueManager();
                        sync_queue_manager.setAction_unq_id(unq_id);
                        sync_queue_manager.setAction_name(appConstants.getUpdateStateKey());
                        sync_queue_manager.setTimestamp(DateUtils.INSTANCE.currentMillis());
                        sync_queue_manager.setTask_unq_id(unq_id);
                        this.dataManager.saveSyncQueue(sync_queue_manager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                TaskSearchView view = (TaskSearchView) getMvpView();
                Intrinsics.checkNotNull(view);
                view.onTaskActionRecorded();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

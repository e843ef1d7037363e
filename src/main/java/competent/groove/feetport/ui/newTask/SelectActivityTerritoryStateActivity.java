/*
 * Screen where the user picks an activity, a territory and a workflow state, then starts or
 * resumes a task for the chosen form. The choices arrive through static fields set by
 * Launcher.newIntent, so that call must come before the screen is created, and the spinner
 * listeners write the picked names and codes into resultBundle. Saving checks those codes, copies
 * the form and territory into preferences and asks the presenter to load the form; onCreate does
 * this at once when there is a single choice. View callbacks such as showFormDetails and showInfo
 * then lead through startManualTask and proceedWithTask to a task start, resume or defer.
 */
package competent.groove.feetport.ui.newTask;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.fcm.service.NotificationActions;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.syncManager.service.SyncQueueManagerService;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.ui.newTask.summary.NewCreateTaskActivity;
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;
import competent.groove.feetport.ui.tasklist.presenter.TaskMvpPresenter;
import competent.groove.feetport.ui.tasklist.view.TaskListView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.AppHelper;
import competent.groove.feetport.utils.LocationStatusHelper;
import competent.groove.feetport.utils.PiwikTracker;
import competent.groove.feetport.utils.ValueKeys;
import competent.groove.feetport.utils.dialogs.CustomAlerts;
import competent.groove.feetport.utils.local.LocalUtils;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import net.steamcrafted.materialiconlib.MaterialMenuInflater;

import org.json.JSONArray;
import org.json.JSONException;

public final class SelectActivityTerritoryStateActivity extends BaseActivity implements TaskListView {
    private TaskMetaData taskMetaData;
    private FormsMetaData formsMetaData;
    private BeatPlanItem beatModel;
    private String uniqueId;
    /**
     * Set from the chosen workflow's w_id in onCreate or from the bundle's stateCode on save; used
     * when the allowed-state list does not hold exactly one entry.
     */
    private String stateCode = "";
    /**
     * Read by deferTask to decide whether the task flag is cleared.
     */
    private String activityCode = "";
    @Inject
    public PrefsDataManager prefsDataManager;
    /**
     * Stage passed to updateTaskState when deferring; set to 2 just before each deferTask call.
     */
    private int actionStage;
    /**
     * Collects activityName, activityCode, terName, terCode, stateName and stateCode from the
     * spinner listeners; the activity listener replaces it on each activity choice.
     */
    private Bundle resultBundle = new Bundle();

    @Inject
    public PiwikTracker piwikTracker;
    @Inject
    public DataManager dataManager;
    @Inject
    public TaskMvpPresenter mPresenter;
    @Inject
    public TaskData taskData;
    @Inject
    public FormData formSettings;
    @Inject
    public FinishPresenter mFinishPresenter;
    /**
     * Shared by every instance and must be set by newIntent before the screen opens, since
     * populateSpinners iterates it directly; the latest newIntent call replaces it.
     */
    private static ArrayList<JsonObject> activityList;
    private static HashMap<String, JSONArray> territoryMap;
    private static HashMap<String, java.util.ArrayList<WorkFlow>> workFlowMap;
    /**
     * Kotlin-style companion holding the static data accessors and the intent builders.
     */
    public static final SelectActivityTerritoryStateActivity.Launcher launcher = new SelectActivityTerritoryStateActivity.Launcher((DefaultConstructorMarker) null);

    /**
     * Static accessors let the spinner listeners in this package read and replace an instance's
     * bundle.
     */
    public static Bundle getResultBundle(SelectActivityTerritoryStateActivity activity) {
        return activity.resultBundle;
    }

    public static void setResultBundle(SelectActivityTerritoryStateActivity activity, Bundle bundle) {
        activity.resultBundle = bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_select_territory_state);
        ActivityComponent component = this.activityComponent();
        // Injection must run before any getter below, because the getters throw while their fields
        // are still null.
        Intrinsics.checkNotNull(component);
        component.inject(this);
        this.getPresenter().onAttach(this);
        this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayShowHomeEnabled(true);

        try {
            // The extra is only checked for presence; its value is not kept, and a missing one is
            // printed and ignored.
            String param = this.getIntent().getStringExtra(AppConstants.param1Key);
            Intrinsics.checkNotNull(param);
            Intrinsics.checkNotNullExpressionValue(param, "intent.getStringExtra(Constants.INTENT_PARAM1)!!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // May be null; a null beat model later sends task start through the choose-customer
            // check and skips resume when not from a beat plan.
            this.beatModel = (BeatPlanItem) this.getIntent().getParcelableExtra(AppConstants.Companion.getINTENT_DATA());
            Timber.d("BeatModel: " + this.beatModel);
        } catch (Exception ex) {
        }

        Toolbar toolbar;

        try {
            toolbar = (Toolbar) this.findViewById(R.id.toolbar);
            String title;
            title = this.getString(R.string.activity_selection);
            toolbar.setTitle(title);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));
            actionBar = this.getSupportActionBar();
            Intrinsics.checkNotNull(actionBar);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar = this.getSupportActionBar();
            Intrinsics.checkNotNull(actionBar);
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            ModifyThemeColour modifyThemeColour = this.getModifyThemeColour();
            toolbar = (Toolbar) this.findViewById(R.id.toolbar);
            Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
            modifyThemeColour.applyToolbarColor(this, toolbar);
            this.getModifyThemeColour().applyStatusBarColor(this);

            Drawable navigationIcon;
            try {
                toolbar = (Toolbar) this.findViewById(R.id.toolbar);
                navigationIcon = toolbar.getNavigationIcon();
                // A toolbar without a navigation icon throws here, and only the icon tint is
                // skipped, since the toolbar and status bar colours were already applied.
                Intrinsics.checkNotNull(navigationIcon);
                Intrinsics.checkNotNullExpressionValue(navigationIcon, "toolbar.navigationIcon!!");
                navigationIcon.setColorFilter(this.getModifyThemeColour().getIconColor(), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Needs the static activity list set by the launcher.
        populateSpinners();

        // With only one activity holding a single territory and a single state, select it directly
        try {
            // Entry 1 is the only entry examined; the shortcut needs exactly one territory and one
            // workflow for it, otherwise the user chooses through the spinners.
            if (activityList.size() == 2 && territoryMap.get(activityList.get(1).get("name").getAsString()).length() == 1 && workFlowMap.get(activityList.get(1).get("name").getAsString()).size() == 1) {

                FormsMetaData formsMetaData = getDataManager().getFormsMetaByCode(activityList.get(1).get("code").getAsString());
                getPrefsDataManager().setFormName(formsMetaData.getForm_name());
                getPrefsDataManager().setCanonicalName(formsMetaData.getCanonical_name());
                getPrefsDataManager().setFormShortcode(formsMetaData.getForm_shortcode());
                getPrefsDataManager().setFormId(formsMetaData.getForm_id());
                getPrefsDataManager().setFormName(formsMetaData.getForm_name());
                getPrefsDataManager().setTerritoryCode(territoryMap.get(activityList.get(1).get("name").getAsString()).getJSONObject(0).getString("code"));
                getPrefsDataManager().setTerritoryName(territoryMap.get(activityList.get(1).get("name").getAsString()).getJSONObject(0).getString("name"));
                // Takes the workflow's w_id, while the spinner path stores the auto id;
                // openTaskDetail and resume read this only when the allowed-state list does not
                // have exactly one entry.
                stateCode = workFlowMap.get(activityList.get(1).get("name").getAsString()).get(0).getW_id();
                activityCode = activityList.get(1).get("code").getAsString();
                getPresenter().loadForm(formsMetaData.getForm_id());
            }
        } catch (JSONException ex) {
            // Only JSONException is caught and it is rethrown unchecked, so it ends onCreate like
            // any other exception raised in this block.
            throw sneakyThrow(ex);
        }

    }

    /**
     * Builds the activity spinner in activity-list order, which the listener relies on to index
     * the list by position, and gives the territory spinner a one-item prompt until an activity is
     * picked.
     */
    public final void populateSpinners() {
        List<String> activityNames = new ArrayList<>();

        // Populate the activity names
        for (JsonObject activity : activityList) {
            activityNames.add(activity.get("name").getAsString());
        }

        // Create an ArrayAdapter using the activity names and a default spinner layout
        ArrayAdapter<String> activityAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, activityNames);

        // Set the adapter to the spinner
        ((Spinner) findViewById(R.id.activitySpinner)).setAdapter(activityAdapter);

        ArrayList<String> territoryList = new ArrayList<>();
        territoryList.add(getString(R.string.territory_selection));
        ArrayAdapter<String> territoryAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, territoryList);
        ((Spinner) findViewById(R.id.territorySpinner)).setAdapter(territoryAdapter);

        ((Spinner) this.findViewById(R.id.activitySpinner)).setOnItemSelectedListener(new ActivitySpinnerListener(activityNames, this));
    }

    @Override
    public void showNoTasks() {
        try {
            // Clears the back stack and opens the task creation screen, passing the converge chat
            // data on only when its flag is set.
            Intent intent = new Intent((Context) this, NewCreateTaskActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (this.getIntent().getBooleanExtra("isConvergeChat", false)) {
                intent.putExtra("isConvergeChat", this.getIntent().getBooleanExtra("isConvergeChat", false));
                intent.putExtra("convergeChatData", this.getIntent().getStringExtra("convergeChatData"));
            }

            this.startActivity(intent);
            this.hideLoading();
            this.finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Tracked in its own try, so a failure to open the next screen does not skip the event.
        try {
            PiwikTracker tracker = this.getPiwikTracker();
            String title = this.getResources().getString(R.string.piwik_title_tasklist);
            String action = this.getResources().getString(R.string.action_open_existing_task);
            tracker.trackEvent(this, title, action);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Each getter here returns its injected field, or throws UninitializedPropertyAccessException
     * with the field's name if injection has not run.
     */
    public final PrefsDataManager getPrefsDataManager() {
        PrefsDataManager manager = this.prefsDataManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefsDataManager");
        }

        return manager;
    }

    public final DataManager getDataManager() {
        DataManager manager = this.dataManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataManager");
        }

        return manager;
    }

    public final FormData getFormSettings() {
        FormData settings = this.formSettings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formSettings");
        }

        return settings;
    }

    public final FinishPresenter getFinishPresenter() {
        FinishPresenter presenter = this.mFinishPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFinishPresenter");
        }

        return presenter;
    }

    public final TaskMvpPresenter getPresenter() {
        TaskMvpPresenter presenter = this.mPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }

        return presenter;
    }

    public final PiwikTracker getPiwikTracker() {
        PiwikTracker tracker = this.piwikTracker;
        if (tracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("piwikTracker");
        }

        return tracker;
    }


    public final TaskData getTaskData() {
        TaskData data = this.taskData;
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("taskData");
        }

        return data;
    }


    /**
     * The task-list callbacks with empty bodies do nothing on this screen.
     */
    @Override
    public void showPendingTasks(ArrayList<TaskMetaData> list) {
    }

    @Override
    public void clearSearch() {

    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void showTasks(ArrayList<TaskMetaData> list, ArrayList<TaskListAdapterModel> arrayList) {

    }

    @Override
    public void setRefreshing(boolean isShow) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void showSuccess(String title, String text) {

    }

    @Override
    public void showSyncIndicator(boolean syncDone) {

    }

    @Override
    public void showInfo(String infoText, String from) {
try{
    // Marked or not-required attendance lets the task go ahead, but only for the manual_task
    // source; any other text is treated as attendance still needed.
    if (Intrinsics.areEqual(infoText, "attendance_marked") || Intrinsics.areEqual(infoText, "attendance_not_required")) {
        if (Intrinsics.areEqual(from, "manual_task")) {
           this.proceedWithTask(this.beatModel, false);
        }

    } else {
        this.hideLoading();
       this.showMarkAttendanceAction(this.getResources().getString(R.string.text_task_attendance_mandatory_error));
    }
}
catch (Exception ex){
    ex.printStackTrace();
}
    }

    /**
     * Filters the form's workflow states to those the presenter allows, then uses the stored
     * current task id, the saved session and the latest task id to decide between opening a new
     * task, deferring the running one first, showing a priority error or resuming.
     */
    private void proceedWithTask(BeatPlanItem selectedBeat, boolean fromBeatPlan) {
        try {
            ValueKeys.INSTANCE.setEnabled(false);
            // Loaded here when showFormDetails has not supplied the form.
            if (this.formsMetaData == null) {
               this.formsMetaData = this.getFormSettings().loadFormsMetaData();
            }
            ArrayList<WorkFlow> states = getFormSettings().getWorkFlows("" + this.formsMetaData.getWorkflow());
            ArrayList<WorkFlow> list = new ArrayList<>();
            try {
                Intrinsics.checkNotNull(states);
                int i = 0;
                // Example: four states where only the second is allowed leave one entry in list,
                // and that single entry is later used as the state directly.
                int size = states.size() - 1;
                if (size >= 0) {
                    while (true) {
                        int index = i + 1;
                        String stateCode = states.get(i).getAuto_id();
                        Boolean isAllowed = getPresenter().isStateAllowed(formsMetaData, stateCode);
                        if (isAllowed) {
                            list.add(states.get(i));
                        }
                        // index runs one past i, so the loop stops after handling the last index,
                        // size.
                        if (index > size) {
                           break;
                        } else {
                           i = index;
                        }
                    }
                }
                Timber.d("maualstates allowed list  " + list);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            CharSequence storedProjectId = getPrefsDataManager().getCurrentTaskId();
            Intrinsics.checkNotNull(storedProjectId);
            // An empty stored id means no task is running.
            boolean isProjectIdEmpty = storedProjectId.length() == 0;
            if (isProjectIdEmpty) {
                // A non-empty latest task id blocks a new start with a priority error, and the
                // message depends on whether task priority is enabled.
                if (getTaskData().getLatestTaskUnqId() != null) {
                   CharSequence latestTaskId = getTaskData().getLatestTaskUnqId();
                    Intrinsics.checkNotNull(latestTaskId);
                    if (latestTaskId.length() > 0) {
                        if (getTaskData().isTaskPriorityEnabled()) {
                            showError(R.string.error_start_priority_task);
                        } else {
                            showError(R.string.error_start_highest_priority_task);
                        }
                    } else {
                       openTaskDetail(list, fromBeatPlan);
                    }
                } else {
                   openTaskDetail(list, fromBeatPlan);
                }
            } else {
                hideLoading();
                // Without a saved session the stored task id is cleared and the case is handled as
                // if no task were running.
                if (!getPresenter().hasSavedSession()) {
                    getPrefsDataManager().setTaskUnqId("");

                    boolean latestTaskUnqIdEmpty = false;
                    if (getTaskData().getLatestTaskUnqId() == null) {
                       latestTaskUnqIdEmpty = true;
                    }
                    if (!latestTaskUnqIdEmpty && getTaskData().getLatestTaskUnqId().length() != 0) {
                        if (getTaskData().isTaskPriorityEnabled()) {
                           showError(R.string.error_start_priority_task);
                        } else {
                           showError(R.string.error_start_highest_priority_task);
                        }
                    } else {
                       openTaskDetail(list, fromBeatPlan);
                    }
                } else if (getFormSettings().isManualDeferAllowed()) {
                   Timber.d("actionDefeeeer");
                   showError(R.string.error_auto_defer_task);
                    actionStage = 2;
                   deferTask();
                   Timber.d("actionDefeeeer 1111");
                   getPrefsDataManager().setTaskUnqId("");

                    boolean latestTaskUnqIdEmpty = false;
                    if (getTaskData().getLatestTaskUnqId() == null) {
                       latestTaskUnqIdEmpty = true;
                    }
                    if (!latestTaskUnqIdEmpty && getTaskData().getLatestTaskUnqId().length() != 0) {
                        if (getTaskData().isTaskPriorityEnabled()) {
                           showError(R.string.error_start_priority_task);
                        } else {
                           showError(R.string.error_start_highest_priority_task);
                        }
                    } else {
                       openTaskDetail(list, fromBeatPlan);
                    }
                } else {
                   // Otherwise the running task is resumed, using the only allowed state's auto id
                   // or else the screen's stateCode; with no beat model and not from a beat plan,
                   // only the error is shown.
                   showError(R.string.error_title_task_already_started);

                    try {
                       Timber.d("maualstates allowed dataModel  " + beatModel);
                        if (beatModel != null) {
                            if (list.size() == 1) {
                                showLoading();
                                try {
                                    EmptyAction noOp = EmptyAction.instance;
                                   getPresenter().resumeTask(list.get(0).getAuto_id(), formsMetaData, beatModel, fromBeatPlan);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                               getPresenter().resumeTask(stateCode.toString(), formsMetaData, beatModel, fromBeatPlan);
                            }
                        } else if (fromBeatPlan) {
                            try {
                                if (list.size() == 1) {
                                    showLoading();
                                   getPresenter().resumeTask(list.get(0).getAuto_id(), formsMetaData, beatModel, fromBeatPlan);
                                } else {
                                   getPresenter().resumeTask(stateCode.toString(), formsMetaData, beatModel, fromBeatPlan);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Runs after every branch, including caught failures.
        this.hideLoading();
    }

    /**
     * Starts the sync service, then starts a task with the only allowed state's auto id or, when
     * there are zero or several allowed states, with the screen's stateCode.
     */
    private void openTaskDetail(ArrayList<WorkFlow> allowedStates, boolean fromBeatPlan) {
        try {
            ValueKeys.INSTANCE.setEnabled(false);
           SyncQueueManagerService.Companion.start((Context) this, getPrefsDataManager().isSyncEnabled());
            if (allowedStates.size() != 1) {
                new LocalUtils();
                try {
                    // When the state asks for a customer on creation, there is no beat model and a
                    // form is found for the stored form id, the task starts only if that form's
                    // canonical name is non-empty, and the general start below is skipped either
                    // way.
                    if (getFormSettings().isChooseCustomerOnCreate(stateCode.toString())
                            && beatModel == null
                            && getPresenter().findFormByActivity("" + getPrefsDataManager().getFormId()) != null) {
                        FormsMetaData form = getPresenter().findFormByActivity("" + getPrefsDataManager().getFormId());
                        Intrinsics.checkNotNull(form);
                        CharSequence canonicalName = form.getCanonical_name();
                        Intrinsics.checkNotNull(canonicalName);
                        if (canonicalName.length() != 0) {
                            Timber.d("collectionMapped open customer view");
                            getPresenter().startTask(stateCode.toString(), formsMetaData, beatModel, fromBeatPlan);
                        }
                        return;
                    }
                    getPresenter().startTask(stateCode.toString(), formsMetaData, beatModel, fromBeatPlan);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Returns here so the single-state path below runs only for exactly one allowed
                // state.
                return;
            }
            // The loading indicator is shown only on the single-state path.
            showLoading();
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        try {
            String firstStateId = allowedStates.get(0).getAuto_id();
            if (getFormSettings().isChooseCustomerOnCreate(firstStateId)
                    && beatModel == null
                    && getPresenter().findFormByActivity("" + getPrefsDataManager().getFormId()) != null) {
                FormsMetaData form = getPresenter().findFormByActivity("" + getPrefsDataManager().getFormId());
                Intrinsics.checkNotNull(form);
                CharSequence canonicalName = form.getCanonical_name();
                Intrinsics.checkNotNull(canonicalName);
                if (canonicalName.length() != 0) {
                    Timber.d("collectionMapped open customer view");
                    getPresenter().startTask(allowedStates.get(0).getAuto_id(), formsMetaData, beatModel, fromBeatPlan);
                }
                return;
            }
            getPresenter().startTask(allowedStates.get(0).getAuto_id(), formsMetaData, beatModel, fromBeatPlan);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Defers the current task: leaves lock task mode, resolves the task's unique id, updates its
     * stage to actionStage, queues a sync and, when notifications are enabled, sends a defer
     * notification.
     */
    private void deferTask() {
        try {
            // stopLockTask exists from Lollipop on, so older devices skip this step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AppHelper appHelper = AppHelper.INSTANCE;
                Context context = (Context) this;
                Timber.d("pinScreen lockmode ****  " + appHelper.isInLockTaskMode(context));
                if (appHelper.isInLockTaskMode(context)) {
                   stopLockTask();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // The task is fetched once and cached in taskMetaData for later calls.
            if (taskMetaData == null) {
               taskMetaData = getPresenter().fetchCurrentTask();
                Timber.d("data_object  " + taskMetaData);
                TaskMetaData currentTask = taskMetaData;
                Intrinsics.checkNotNull(currentTask);
                uniqueId = currentTask.getUnq_id();
            } else {
                TaskMetaData currentTask = taskMetaData;
                Intrinsics.checkNotNull(currentTask);
                uniqueId = currentTask.getUnq_id();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // The task flag is cleared only when isIAmHereOnce is false for activityCode.
            if (!getFormSettings().isIAmHereOnce(activityCode)) {
               getPresenter().setTaskFlag(false, uniqueId);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The stored task id is cleared whether or not the fetch above succeeded.
        getPrefsDataManager().setTaskUnqId("");
        Timber.d("actionDefeeeer unique id " + uniqueId + " action_stage  " + actionStage);
        getPresenter().updateTaskState(actionStage, uniqueId);
        getFinishPresenter().updateTaskStage(taskMetaData);
        Context context = (Context) this;
        SyncQueueManagerService.Companion startInternal = SyncQueueManagerService.Companion;
        Boolean networkPref = getPrefsDataManager().isSyncEnabled();
        Intrinsics.checkNotNull(networkPref);
        startInternal.start(context, networkPref);
        try {
            if (getPrefsDataManager().isNotificationEnabled()) {
                // Started as a foreground service with the defer action in the intent data extra.
                Intent intent = new Intent(this, NotificationActions.class);
                intent.putExtra(AppConstants.Companion.getINTENT_DATA(), "defer");
                ContextCompat.startForegroundService((Context) this, intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        SyncQueueManagerService.Companion startLocal = SyncQueueManagerService.Companion;
        Boolean networkSaved = getPrefsDataManager().isSyncEnabled();
        Intrinsics.checkNotNull(networkSaved);
        startLocal.start(context, networkSaved);
        Timber.d("actionDefeeeer 11112222");
    }

    @Override
    public void startCountdown(int timeInterval, CountDownTimer countDownTimer) {

    }

    @Override
    public void showStatus(boolean isGpsEmabled, String from) {
        // When GPS is required, the flow continues only if getGpsStatus returns 1; otherwise a
        // snackbar asks for GPS to be enabled.
        if (isGpsEmabled) {
            if (LocationStatusHelper.INSTANCE.getGpsStatus((Context) this) == 1) {
                this.checkNetworkForTask(from);
            } else {
                this.showSnackBarGpsAction(this.getResources().getString(R.string.enable_gps));
            }
        } else {
            this.checkNetworkForTask(from);
        }

    }
    private void checkNetworkForTask(String from) {
        try {
            // Offline only adds a network error action; the attendance check for manual_task runs
            // in both cases, and other sources do nothing.
            if (LocationStatusHelper.INSTANCE.isNetworkConnected((Context) this)) {
                if (Intrinsics.areEqual(from, "manual_task")) {
                   getPresenter().checkAttendanceStatus("manual_task");
                }
            } else {
               showNetworkErrorAction(getResources().getString(R.string.error_network_connectivity));
                if (Intrinsics.areEqual(from, "manual_task")) {
                   getPresenter().checkAttendanceStatus("manual_task");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    /**
     * An expiring app version only shows the update dialog; otherwise loading is shown, a saved
     * session is deferred first when manual defer is allowed, and the attendance status is
     * requested for manual_task.
     */
    public final void startManualTask() {
        if (getPresenter().isAppVersionExpiring()) {
            CustomAlerts.Companion.showUpdateAppDialog(this, this.getString(R.string.update_app_about_to_expire_version_message));
        } else {
            this.showLoading();
            if (getPresenter().hasSavedSession()) {
                if (getFormSettings().isManualDeferAllowed()) {
                    Timber.d("actionDefeeeer");
                    this.showError(R.string.error_auto_defer_task);
                    this.actionStage = 2;
                    this.deferTask();
                    Timber.d("actionDefeeeer 1111");
                    getPresenter().showAttendanceStatus("manual_task");
                } else {
                    getPresenter().showAttendanceStatus("manual_task");
                }
            } else {
                getPresenter().showAttendanceStatus("manual_task");
            }
        }
    }
    @Override
    public void showFormDetails(FormsMetaData forms) {
        // Stored so proceedWithTask uses this form instead of loading one.
        formsMetaData = forms;
        startManualTask();
    }

    @Override
    public void showOfflineTasks(ArrayList<TaskMetaData> list) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void hideNoTasks() {

    }
    public static final class Launcher {
        private Launcher() {
        }

        public final ArrayList<JsonObject> getActivityList() {
            return SelectActivityTerritoryStateActivity.activityList;
        }

        public final HashMap<String, JSONArray> getTerritoryMap() {
            return SelectActivityTerritoryStateActivity.territoryMap;
        }

        public final HashMap<String, java.util.ArrayList<WorkFlow>> getWorkFlowMap() {
            return SelectActivityTerritoryStateActivity.workFlowMap;
        }

        public final void setActivityList(ArrayList<JsonObject> list) {
            SelectActivityTerritoryStateActivity.activityList = list;
        }

        public final void setTerritoryMap(HashMap<String, JSONArray> map) {
            SelectActivityTerritoryStateActivity.territoryMap = map;
        }

        public final void setWorkFlowMap(HashMap<String, java.util.ArrayList<WorkFlow>> map) {
            SelectActivityTerritoryStateActivity.workFlowMap = map;
        }

        /**
         * Stores the data in the static fields rather than in the intent, so the new screen reads
         * it in onCreate.
         */
        public final Intent newIntent(Context ctx, ArrayList<JsonObject> activitiesArray, HashMap<String, JSONArray> territories, HashMap<String, java.util.ArrayList<WorkFlow>> workFlows) {
            this.setActivityList(activitiesArray);
            this.setTerritoryMap(territories);
            this.setWorkFlowMap(workFlows);
            return new Intent(ctx, SelectActivityTerritoryStateActivity.class);
        }

        public final Intent createIntent(Context ctx, ArrayList<JsonObject> activitiesArray, HashMap<String, JSONArray> territories, HashMap<String, java.util.ArrayList<WorkFlow>> workFlows) {
            return newIntent(ctx, activitiesArray, territories, workFlows);
        }

        /**
         * Constructor taking Kotlin's default-constructor marker, which is ignored.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
       // Menu icons are tinted with the theme's icon colour.
       MaterialMenuInflater menuInflater = MaterialMenuInflater.with((Context) this);
        menuInflater.setDefaultColor(this.getModifyThemeColour().getIconColor());
        menuInflater.inflate(R.menu.menu_reminders, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == 16908332) {
           finish();
        }
        else if(item.getItemId() == R.id.save_reminder){
             // Checks activityCode, terCode and stateCode in that order; the first null or empty
             // one shows the error and nothing is saved.
             String ac = resultBundle.getString("activityCode");
            if(ac ==null || ac.length() == 0){
                showError(getString(R.string.please_select_all_fields));
            }
            else {

                ac = resultBundle.getString("terCode");
                if(ac ==null || ac.length() == 0){
                    showError(getString(R.string.please_select_all_fields));
                }
                else {
                    ac = resultBundle.getString("stateCode");
                    if(ac ==null || ac.length() == 0){
                        showError(getString(R.string.please_select_all_fields));
                    }
                    else {
                        // Form details are looked up by the chosen activity code and stored in
                        // preferences with the chosen territory before the form is loaded.
                        FormsMetaData formsMetaData = getDataManager().getFormsMetaByCode(resultBundle.getString("activityCode"));
                        getPrefsDataManager().setFormName(formsMetaData.getForm_name());
                        getPrefsDataManager().setCanonicalName(formsMetaData.getCanonical_name());
                        getPrefsDataManager().setFormShortcode(formsMetaData.getForm_shortcode());
                        getPrefsDataManager().setFormId(formsMetaData.getForm_id());
                        getPrefsDataManager().setFormName(formsMetaData.getForm_name());
                        getPrefsDataManager().setTerritoryCode(resultBundle.getString("terCode"));
                        getPrefsDataManager().setTerritoryName(resultBundle.getString("terName"));


                        // On this path stateCode is a workflow auto id taken from the state
                        // spinner's map.
                        stateCode =resultBundle.getString("stateCode");
                        activityCode =resultBundle.getString("activityCode");
                        getPresenter().loadForm(formsMetaData.getForm_id());

                    }
                }
            }
        }

        // Every item, handled or not, is also passed to the base class.
        return super.onOptionsItemSelected(item);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original exception object is thrown unchanged,
        // and the RuntimeException return type lets the caller write throw sneakyThrow(ex).
        throw (T) thrown;
    }
}

/*
 * Lets the user pick a form, one of its territories and a workflow state from a list of groups
 * handed in through a static field, then starts a manual task for that choice.
 * Companion.createIntent stores the groups, and onCreate builds the list; when there is only one
 * possible choice, onCreate skips the selection step. A selection or a FAB tap writes the form and
 * territory into PrefsDataManager, sets stateCode and activityCode, and asks the presenter to load
 * the form. The rest runs through TaskListView callbacks: showFormDetails calls startManualTask,
 * showStatus leads to an attendance check, and showInfo opens startTaskFlow. startTaskFlow may
 * defer a running task before proceedWithTask creates the new one.
 */
package competent.groove.feetport.ui.newTask;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormTerritories;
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
import competent.groove.feetport.ui.newTask.adapter.TerritorySelectionAdapter;
import competent.groove.feetport.ui.newTask.model.FormFilterData;
import competent.groove.feetport.ui.newTask.summary.NewCreateTaskActivity;
import competent.groove.feetport.ui.tasklist.CustomerCollectionActivity;
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;
import competent.groove.feetport.ui.tasklist.presenter.TaskMvpPresenter;
import competent.groove.feetport.ui.tasklist.view.TaskListView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.AppHelper;
import competent.groove.feetport.utils.LocationStatusHelper;
import competent.groove.feetport.utils.PiwikTracker;
import competent.groove.feetport.utils.ValueKeys;
import competent.groove.feetport.utils.dialog.WorkflowBottomSheet;
import competent.groove.feetport.utils.callback.IntCallback;
import competent.groove.feetport.utils.dialogs.CustomAlerts;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Serves as the TaskListView that the injected TaskMvpPresenter is attached to in onCreate, and as
 * the selection listener of TerritorySelectionAdapter. Most TaskListView methods are left empty
 * because this screen shows no task list.
 */
public final class SelectActivityTerritoryActivity extends BaseActivity implements TaskListView, TerritorySelectionAdapter.OnSelectionListener {

   /**
    * Shared across instances and set only through Companion.createIntent before this activity
    * starts. onCreate closes the screen when it is null, setupRecycler fails on null, and every index from the adapter is an index
    * into this list.
    */
   private static List<FormFilterData> formGroups;
   /**
    * Task record that deferPendingTask reads its unique id from. It is filled from
    * DataManager.getTaskGamma the first time a defer runs, then kept for later defers and for
    * FinishPresenter.updateTaskStage.
    */
   private TaskMetaData taskMetaData;
   /**
    * Consulted by startTaskFlow for a pending priority task, which blocks starting a manual one.
    */
   @Inject
   public TaskData taskData;

   /**
    * Supplies the manual defer permission, the workflow list for a form, the
    * choose-customer-on-create flag per state and the isIAmHereOnce check per activity code.
    */
   @Inject
   public FormData formSettings;
   /**
    * Stage passed to updateTaskState when a pending task is deferred. Both callers set it to 2
    * right before deferPendingTask; it is 0 until then.
    */
   private int actionStage;

   /**
    * Receives this activity through onAttach in onCreate; the calls made on it below are how every
    * step of the task flow is started.
    */
   @Inject
   public TaskMvpPresenter mPresenter;
   /**
    * Used only to update the stage of the deferred task in deferPendingTask.
    */
   @Inject
   public FinishPresenter mFinishPresenter;
   /**
    * createIntent fills formGroups before returning the Intent. A caller that builds its own
    * Intent without it reaches onCreate with whatever list an earlier call left, or with null,
    * which closes the screen.
    */
   public static final SelectActivityTerritoryActivity.Companion Companion = new SelectActivityTerritoryActivity.Companion((DefaultConstructorMarker)null);

   /** Companion.createIntent on the class itself, under the names the contact tabs call. */
   public static Intent createIntent(Context context, List<FormFilterData> dataList) {
      return Companion.createIntent(context, dataList);
   }

   public static Intent getStartIntent(Context context, List<FormFilterData> dataList) {
      return Companion.createIntent(context, dataList);
   }

   public static Intent newIntent(Context context, List<FormFilterData> dataList) {
      return Companion.createIntent(context, dataList);
   }

   /**
    * Records a screen view when showNoTasks hands off to the task creation screen.
    */
   @Inject
   public PiwikTracker piwikTracker;

   /**
    * Persistent store that receives the chosen form (name, canonical name, short code, id) and
    * territory (code, name) before loadForm. The active task id is also read and cleared here.
    */
   @Inject
   public PrefsDataManager prefsDataManager;
   /**
    * Mirror of the adapter's last showFab flag; onFabClick does nothing while it is false.
    */
   private boolean manualSelected;
   /**
    * Created in setupRecycler with this activity as its listener, so its picks arrive in
    * onSelectionChanged.
    */
   private TerritorySelectionAdapter adapter;

   @Inject
   public DataManager dataManager;

   /**
    * Auto id of the chosen workflow state. proceedWithTask uses it whenever the form has other
    * than exactly one manually allowed state, and startTaskFlow passes it to continueManualTask in
    * the same case. It stays empty until auto-selection, the FAB or the state sheet sets it.
    */
   private String stateCode = "";

   /**
    * Form loaded for the current choice. showFormDetails sets it; startTaskFlow reads it from
    * formSettings.loadFormsMetaData if it is still null. Its workflow value selects the workflow
    * list filtered in startTaskFlow.
    */
   private FormsMetaData formsMetaData;

   /**
    * Optional beat plan item parcelled into the intent. When non-null, the customer collection
    * screen is skipped and the item is passed to createManualTask or continueManualTask.
    */
   private BeatPlanItem beatModel;
   /**
    * Index into formGroups of the group last reported by the adapter. It is -1 until then;
    * onFabClick reads it only after manualSelected is true.
    */
   private int selectedIndex = -1;

   /**
    * Unique id of the task being deferred, taken from taskMetaData; stays null if loading the task
    * throws.
    */
   private String  uniqueId;

   /**
    * Form id of the chosen activity; deferPendingTask checks isIAmHereOnce against it.
    */
   private String activityCode = "";

   /**
    * Working set of the choice under the keys activityName, activityCode, terName, terCode,
    * stateName and stateCode. onSelectionChanged replaces it on a new pick and blanks the first
    * four on a deselection. The FAB and the state sheet add the two state keys and require
    * activityCode, terCode and stateCode to be non-empty.
    */
   private Bundle resultBundle = new Bundle();

   /**
    * Injection and onAttach run first so every getter below finds its field set. Each optional
    * setup step sits in its own try, so a missing extra, toolbar or icon only logs and the screen
    * still opens.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_select_territory);
      ActivityComponent component = this.activityComponent();
      // checkNotNull throws NullPointerException here, outside any try, so a missing activity
      // component stops creation.
      Intrinsics.checkNotNull(component);
      component.inject(this);
      this.getPresenter().onAttach(this);
      this.setSupportActionBar((Toolbar)this.findViewById(R.id.toolbar));
      androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
      Intrinsics.checkNotNull(actionBar);
      actionBar.setDisplayHomeAsUpEnabled(true);
      androidx.appcompat.app.ActionBar actionBar1 = this.getSupportActionBar();
      Intrinsics.checkNotNull(actionBar1);
      actionBar1.setDisplayShowHomeEnabled(true);

      try {
         // The value is only read and null-checked. A missing param1 extra throws inside the try
         // and is logged, so the extra is not required.
         String param1 = this.getIntent().getStringExtra(AppConstants.param1Key);
         Intrinsics.checkNotNull(param1);
         Intrinsics.checkNotNullExpressionValue(param1, "intent.getStringExtra(Constants.INTENT_PARAM1)!!");
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         // Null when the extra is absent; the later flow treats a null beat model as a plain
         // manual task without a beat plan item.
         this.beatModel = (BeatPlanItem)this.getIntent().getParcelableExtra(AppConstants.INSTANCE.getIntentParamKey());
         timber.log.Timber.d(Intrinsics.stringPlus("BeatModel: ", this.beatModel));
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         ((Toolbar)this.findViewById(R.id.toolbar)).setTitle(this.getString(R.string.activity_selection));
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         this.setSupportActionBar((Toolbar)this.findViewById(R.id.toolbar));
         androidx.appcompat.app.ActionBar supportActionBar = this.getSupportActionBar();
         Intrinsics.checkNotNull(supportActionBar);
         supportActionBar.setDisplayShowHomeEnabled(true);
         supportActionBar = this.getSupportActionBar();
         Intrinsics.checkNotNull(supportActionBar);
         supportActionBar.setDisplayHomeAsUpEnabled(true);
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         ModifyThemeColour themeColour = this.getModifyThemeColour();
         int toolbarId = R.id.toolbar;
         Toolbar toolbar = (Toolbar)this.findViewById(toolbarId);
         Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
         themeColour.applyToolbarColors(this, toolbar);
         themeColour = this.getModifyThemeColour();
         themeColour.applyStatusBarColor(this);

         // Kept in its own try so a toolbar without a navigation icon, where checkNotNull throws,
         // still keeps the toolbar and status bar colours already applied.
         try {
            toolbar = (Toolbar)this.findViewById(toolbarId);
            Drawable navigationIcon = toolbar.getNavigationIcon();
            Intrinsics.checkNotNull(navigationIcon);
            Intrinsics.checkNotNullExpressionValue(navigationIcon, "toolbar.navigationIcon!!");
            navigationIcon.setColorFilter(this.getModifyThemeColour().getPrimaryColorInt(), PorterDuff.Mode.SRC_ATOP);
         } catch (Exception e) {
            e.printStackTrace();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      // The FAB starts grey with a dark grey check because nothing is selected yet;
      // onSelectionChanged recolours it. Any failure in this block is dropped without logging.
      try {
         int fabId = R.id.fab;
         ((FloatingActionButton)this.findViewById(fabId)).setColorNormal(this.getModifyThemeColour().parseColorSafe("#c4c4c4"));
         ((FloatingActionButton)this.findViewById(fabId)).setColorPressed(this.getModifyThemeColour().parseColorSafe("#c4c4c4"));
         ((FloatingActionButton)this.findViewById(fabId)).setImageDrawable(this.getDrawableWithColor("check", this.getResources().getColor(R.color.grey_dark_secondary)));
         // The click handler is static and receives the activity explicitly, so it reads state
         // through the activity's getters and resultBundle.
         SelectActivityTerritoryActivity activity = this;
         ((FloatingActionButton)this.findViewById(fabId)).setOnClickListener(view -> onFabClick(activity, view));
      } catch (Exception e) {
      }
      // Closes at once when the activity is started without createIntent having stored a list;
      // setupRecycler and every index lookup below need the list.
      if (formGroups == null) {
         this.finish();
         return;
      }
      // The adapter is bound before auto-selection, so the list is shown even when the single
      // choice is taken automatically.
      this.setupRecycler();
      Collection<FormFilterData> groups = formGroups;
      Intrinsics.checkNotNull(groups);
      // Auto-selection applies when exactly one group holds exactly one territory and one workflow
      // state, leaving nothing to choose. Example: groups [G] with territories [T] and workflows
      // [W] store G's form and T in preferences, set stateCode to W's auto id and activityCode to
      // G's form id, and call loadForm without any tap. Two territories in G fall through and wait
      // for the user. The group's territory and workflow lists must be non-null or checkNotNull
      // throws.
      if (!groups.isEmpty() && formGroups.size() == 1) {
         ArrayList<FormTerritories> territories = formGroups.get(0).getTerritories();
         Intrinsics.checkNotNull(territories);
         if (territories.size() == 1) {
            ArrayList<WorkFlow> workFlows = formGroups.get(0).getWorkFlows();
            Intrinsics.checkNotNull(workFlows);
            if (workFlows.size() == 1) {
               FormsMetaData formMeta = formGroups.get(0).getFormsMetaData();
               PrefsDataManager prefs = this.getPrefsDataManager();
               Intrinsics.checkNotNull(formMeta);
               prefs.setFormName(formMeta.getForm_name());
               this.getPrefsDataManager().setCanonicalName(formMeta.getCanonical_name());
               this.getPrefsDataManager().setFormShortcode(formMeta.getForm_shortcode());
               this.getPrefsDataManager().setFormId(formMeta.getForm_id());
               this.getPrefsDataManager().setFormName(formMeta.getForm_name());
               ArrayList<FormTerritories> territoryList = formGroups.get(0).getTerritories();
               Intrinsics.checkNotNull(territoryList);
               this.getPrefsDataManager().setTerritoryCode(territoryList.get(0).getCode());
               territoryList = formGroups.get(0).getTerritories();
               Intrinsics.checkNotNull(territoryList);
               this.getPrefsDataManager().setTerritoryName(territoryList.get(0).getName());
               ArrayList<WorkFlow> stateList = formGroups.get(0).getWorkFlows();
               Intrinsics.checkNotNull(stateList);
               WorkFlow firstState = stateList.get(0);
               Intrinsics.checkNotNull(firstState);
               String autoId = firstState.getAuto_id();
               Intrinsics.checkNotNull(autoId);
               this.stateCode = autoId;
               FormsMetaData firstForm = formGroups.get(0).getFormsMetaData();
               Intrinsics.checkNotNull(firstForm);
               String formId = firstForm.getForm_id();
               Intrinsics.checkNotNull(formId);
               this.activityCode = formId;
               // Same call that the FAB and the state sheet end with once a full choice is made.
               this.getPresenter().loadForm(formMeta.getForm_id());
            }
         }
      }
   }

   /**
    * Adapter callback with the indices of the picked group and territory; showFab true means a
    * full form-and-territory pick, false a deselection. selectedIndex is updated in both cases,
    * but onFabClick ignores it while manualSelected is false.
    */
   @Override
   public void onSelectionChanged(int groupIndex, int territoryIndex, boolean showFab) {

      this.manualSelected = showFab;
      this.selectedIndex = groupIndex;
      if (showFab) {
         // A fresh Bundle drops any stateName and stateCode left from a previous pick, so a state
         // must be chosen again on the next FAB tap. territoryIndex must be a valid index into
         // that group's territory list.
         this.resultBundle = new Bundle();
         Bundle bundle = this.resultBundle;
         List<FormFilterData> groups = formGroups;
         Intrinsics.checkNotNull(groups);
         FormsMetaData metaData = groups.get(groupIndex).getFormsMetaData();
         Intrinsics.checkNotNull(metaData);
         bundle.putString("activityName", metaData.getForm_name());
         bundle = this.resultBundle;
         groups = formGroups;
         Intrinsics.checkNotNull(groups);
         metaData = groups.get(groupIndex).getFormsMetaData();
         Intrinsics.checkNotNull(metaData);
         bundle.putString("activityCode", metaData.getForm_id());
         bundle = this.resultBundle;
         groups = formGroups;
         Intrinsics.checkNotNull(groups);
         ArrayList<FormTerritories> territories = groups.get(groupIndex).getTerritories();
         Intrinsics.checkNotNull(territories);
         bundle.putString("terName", territories.get(territoryIndex).getName());
         bundle = this.resultBundle;
         groups = formGroups;
         Intrinsics.checkNotNull(groups);
         territories = groups.get(groupIndex).getTerritories();
         Intrinsics.checkNotNull(territories);
         bundle.putString("terCode", territories.get(territoryIndex).getCode());
         // The FAB switches to the primary dark colour with a primary-coloured check to show it
         // can now be used.
         int fabId = R.id.fab;
         ((FloatingActionButton)this.findViewById(fabId)).setColorNormal(this.getModifyThemeColour().getPrimaryDarkColorInt());
         ((FloatingActionButton)this.findViewById(fabId)).setColorPressed(this.getModifyThemeColour().getPrimaryDarkColorInt());
         ((FloatingActionButton)this.findViewById(fabId)).setImageDrawable(this.getDrawable("check", this.getModifyThemeColour().getPrimaryColor(), 24));
      } else {
         // Only the four selection keys are blanked, and the Bundle itself is kept. Old state keys
         // may remain, but the FAB does not act while manualSelected is false.
         this.resultBundle.putString("activityName", "");
         this.resultBundle.putString("activityCode", "");
         this.resultBundle.putString("terName", "");
         this.resultBundle.putString("terCode", "");
         int fabId = R.id.fab;
         ((FloatingActionButton)this.findViewById(fabId)).setColorNormal(this.getModifyThemeColour().parseColorSafe("#c4c4c4"));
         ((FloatingActionButton)this.findViewById(fabId)).setColorPressed(this.getModifyThemeColour().parseColorSafe("#c4c4c4"));
         ((FloatingActionButton)this.findViewById(fabId)).setImageDrawable(this.getDrawableWithColor("check", this.getModifyThemeColour().parseColorSafe("#767676")));
      }

   }

   /**
    * Up/home clears DataManager data before closing; a clear that throws is only logged, so the
    * screen still finishes. The item is still passed to super, home included.
    */
   @Override
   public boolean onOptionsItemSelected(MenuItem item) {

      Intrinsics.checkNotNullParameter(item, "item");
      if (item.getItemId() == android.R.id.home) {
         try {
            this.getDataManager().clearData();
         } catch (Exception e) {
            e.printStackTrace();
         }
         this.finish();
      }

      return super.onOptionsItemSelected(item);
   }

   /**
    * Entry point once the form is loaded. An app version inside the presenter's range only shows
    * the update alert and stops. Otherwise loading is shown and, if a saved session exists and
    * manual defer is allowed, the pending task is deferred with stage 2 first. Every non-alert
    * path ends in showAttendanceStatus with the manual_task action, the same tag that
    * checkNetworkAndAct and showInfo match on.
    */
   public final void startManualTask() {

      if (this.getPresenter().isAppVersionInRange()) {
         CustomAlerts.alertDialogs.showAlert(this, this.getString(R.string.update_app_about_to_expire_version_message));
      } else {
         // This loading indicator is hidden by showInfo when attendance fails, and at the end of
         // startTaskFlow.
         this.showLoading();
         if (this.getPresenter().hasSavedSession()) {
            if (this.getFormSettings().isManualDeferAllowed()) {
               timber.log.Timber.d("actionDefeeeer");
               this.showError(R.string.error_auto_defer_task);
               this.actionStage = 2;
               this.deferPendingTask();
               timber.log.Timber.d("actionDefeeeer 1111");
               this.getPresenter().showAttendanceStatus("manual_task");
            } else {
               this.getPresenter().showAttendanceStatus("manual_task");
            }
         } else {
            this.getPresenter().showAttendanceStatus("manual_task");
         }
      }
   }

   /**
    * Puts the currently active task aside so a new manual task can start. It leaves lock task
    * mode, resolves the task's unique id, updates the task to actionStage, clears the active task
    * id, starts the sync queue and, when notifications are on, starts the defer notification.
    * Callers must set actionStage before calling.
    */
   private final void deferPendingTask() {

      try {
         // stopLockTask needs API 21 and is called only while AppHelper.isInLockTaskMode reports
         // the app as pinned.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppHelper appHelper = AppHelper.INSTANCE;
            timber.log.Timber.d(Intrinsics.stringPlus("pinScreen lockmode ****  ", appHelper.isInLockTaskMode(this)));
            if (appHelper.isInLockTaskMode(this)) {
               this.stopLockTask();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         // taskMetaData is reused once loaded, so repeated defers in one screen session act on the
         // same task record.
         TaskMetaData task = this.taskMetaData;
         if (task == null) {
            this.taskMetaData = this.getDataManager().getTaskGamma();
            timber.log.Timber.d(Intrinsics.stringPlus("data_object  ", this.taskMetaData));
            TaskMetaData loadedTask = this.taskMetaData;
            Intrinsics.checkNotNull(loadedTask);
            this.uniqueId = loadedTask.getUnq_id();
         } else {
            Intrinsics.checkNotNull(task);
            this.uniqueId = task.getUnq_id();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         // The task flag is cleared only when isIAmHereOnce is false for the current activity
         // code. A failure is logged and the defer continues.
         if (!this.getFormSettings().isIAmHereOnce(this.activityCode)) {
            this.getPresenter().setTaskFlag(false, this.uniqueId);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.getPrefsDataManager().setActiveTaskId("");

      timber.log.Timber.d("actionDefeeeer unique id " + this.uniqueId + " action_stage  " + this.actionStage);
      // uniqueId may still be null here if loading the task failed above; the stage update is not
      // guarded by a try.
      this.getPresenter().updateTaskState(this.actionStage, this.uniqueId);
      this.getFinishPresenter().updateTaskStage(this.taskMetaData);
      SyncQueueManagerService.Companion syncService = SyncQueueManagerService.Companion;
      Boolean syncEnabled = this.getPrefsDataManager().isSyncEnabled();
      Intrinsics.checkNotNull(syncEnabled);
      // Sync starts with the stored preference flag; isSyncEnabled must not return null or
      // checkNotNull throws.
      syncService.start(this, syncEnabled);

      try {
         // With notifications on, NotificationActions is started as a foreground service with
         // "defer" under the intent parameter key. A failure here is logged only.
         if (this.getPrefsDataManager().isNotificationEnabled()) {
            Intent intent = new Intent(this, NotificationActions.class);
            intent.putExtra(AppConstants.INSTANCE.getIntentParamKey(), "defer");
            androidx.core.content.ContextCompat.startForegroundService(this, intent);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      syncService = SyncQueueManagerService.Companion;
      syncEnabled = this.getPrefsDataManager().isSyncEnabled();
      Intrinsics.checkNotNull(syncEnabled);
      syncService.start(this, syncEnabled);
      timber.log.Timber.d("actionDefeeeer 11112222");
   }

   /**
    * Runs once attendance is confirmed for a manual task. It collects the workflow states that may
    * be started manually, then uses the active task id to decide whether a new task can start. A
    * saved session is deferred when manual defer is allowed and otherwise blocks the start. An
    * allowed start still yields to a pending priority task before proceedWithTask. A blocked start
    * shows an error and resumes the existing task through continueManualTask. Loading is hidden at
    * the end, including after a caught exception.
    */
   private final void startTaskFlow(BeatPlanItem beatModel, boolean fileStart) {
      try {
         ValueKeys.INSTANCE.setEnabled(false);
         if (this.formsMetaData == null) {
            // showFormDetails normally sets the form; this loads it from settings when it has not
            // arrived.
            this.formsMetaData = this.getFormSettings().loadFormsMetaData();
         }

         FormData formData = this.getFormSettings();
         FormsMetaData localFormsMeta = this.formsMetaData;
         Intrinsics.checkNotNull(localFormsMeta);
         // stringPlus turns the workflow value into a string, so a null workflow becomes the text
         // "null" rather than a null argument.
         ArrayList<WorkFlow> allWorkFlows = formData.getWorkFlows(Intrinsics.stringPlus("", localFormsMeta.getWorkflow()));
         ArrayList<WorkFlow> manualStates = new ArrayList<>();

         // Keep only the workflow states that may be started manually
         try {
            // A null workflow list or a null entry aborts the filter with a logged exception,
            // leaving manualStates with only the states added so far, possibly none.
            Intrinsics.checkNotNull(allWorkFlows);
            for (int i = 0; i < allWorkFlows.size(); i++) {
               WorkFlow workFlow = allWorkFlows.get(i);
               Intrinsics.checkNotNull(workFlow);
               if (this.getPresenter().isStateManualAllowed(this.formsMetaData, workFlow.getAuto_id())) {
                  WorkFlow allowedState = allWorkFlows.get(i);
                  Intrinsics.checkNotNull(allowedState);
                  manualStates.add(allowedState);
               }
            }

            timber.log.Timber.i(Intrinsics.stringPlus("maualstates allowed list  ", manualStates));
         } catch (Exception e) {
            e.printStackTrace();
         }

         CharSequence activeTaskId = this.getPrefsDataManager().getActiveUnqId();
         Intrinsics.checkNotNull(activeTaskId);
         boolean canStart = true;
         // Example: an empty active id skips this block and canStart stays true. A non-empty id
         // without a saved session just clears the id. With a saved session the task is deferred
         // if allowed; otherwise canStart becomes false.
         if (activeTaskId.length() != 0) {
            this.hideLoading();
            if (!this.getPresenter().hasSavedSession()) {
               this.getPrefsDataManager().setActiveTaskId("");
            } else if (this.getFormSettings().isManualDeferAllowed()) {
               timber.log.Timber.d("actionDefeeeer");
               this.showError(R.string.error_auto_defer_task);
               this.actionStage = 2;
               this.deferPendingTask();
               timber.log.Timber.d("actionDefeeeer 1111");
               this.getPrefsDataManager().setActiveTaskId("");
            } else {
               canStart = false;
            }
         }

         if (canStart) {
            // A non-null, non-empty priority task blocks the start with one of two messages,
            // chosen by hasPriorityTask. A null or empty priority task lets the new task proceed.
            if (this.getTaskData().getPriorityTask() != null) {
               CharSequence priorityTask = this.getTaskData().getPriorityTask();
               Intrinsics.checkNotNull(priorityTask);
               if (priorityTask.length() > 0) {
                  if (this.getTaskData().hasPriorityTask()) {
                     this.showError(R.string.error_start_priority_task);
                  } else {
                     this.showError(R.string.error_start_highest_priority_task);
                  }
               } else {
                  this.proceedWithTask(manualStates, fileStart);
               }
            } else {
               this.proceedWithTask(manualStates, fileStart);
            }
         } else {
            // Blocked start. After the error, the existing flow is resumed with
            // continueManualTask, but only when a beat model is present or fileStart is true; with
            // neither, nothing else happens. The state passed is the auto id of the single manual
            // state, or stateCode when there are zero or several.
            this.showError(R.string.error_title_task_already_started);
            try {
               timber.log.Timber.i(Intrinsics.stringPlus("maualstates allowed dataModel  ", this.beatModel));
               if (this.beatModel != null) {
                  if (manualStates.size() == 1) {
                     this.showLoading();
                     try {
                        NoOpAction noOp = NoOpAction.INSTANCE;
                        TaskMvpPresenter presenter = this.getPresenter();
                        String autoId = manualStates.get(0).getAuto_id();
                        Intrinsics.checkNotNull(autoId);
                        FormsMetaData metaData = this.formsMetaData;
                        Intrinsics.checkNotNull(metaData);
                        presenter.continueManualTask(autoId, metaData, this.beatModel, fileStart);
                     } catch (Exception e) {
                        e.printStackTrace();
                     }
                  } else {
                     TaskMvpPresenter presenter = this.getPresenter();
                     String state = stateCode.toString();
                     FormsMetaData metaData = this.formsMetaData;
                     Intrinsics.checkNotNull(metaData);
                     presenter.continueManualTask(state, metaData, this.beatModel, fileStart);
                  }
               } else if (fileStart) {
                  if (manualStates.size() == 1) {
                     this.showLoading();
                     TaskMvpPresenter presenter = this.getPresenter();
                     String autoId = manualStates.get(0).getAuto_id();
                     Intrinsics.checkNotNull(autoId);
                     FormsMetaData metaData = this.formsMetaData;
                     Intrinsics.checkNotNull(metaData);
                     presenter.continueManualTask(autoId, metaData, this.beatModel, fileStart);
                  } else {
                     TaskMvpPresenter presenter = this.getPresenter();
                     String state = stateCode.toString();
                     FormsMetaData metaData = this.formsMetaData;
                     Intrinsics.checkNotNull(metaData);
                     presenter.continueManualTask(state, metaData, this.beatModel, fileStart);
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.hideLoading();
   }

   /**
    * Creates the new manual task. With exactly one manually allowed state, that state's auto id is
    * used; with zero or several, the user's stateCode is used. In both branches, a state needing a
    * customer on creation with no beat model opens CustomerCollectionActivity when the preference
    * form id maps to a form with a non-empty canonical name. A mapped form with an empty canonical
    * name ends without action. Every other case calls createManualTask.
    */
   private final void proceedWithTask(ArrayList<WorkFlow> manualStates, boolean fileStart) {
      try {
         ValueKeys.INSTANCE.setEnabled(false);
         // Sync is started before either branch runs.
         SyncQueueManagerService.Companion syncService = SyncQueueManagerService.Companion;
         Boolean syncEnabled = this.getPrefsDataManager().isSyncEnabled();
         Intrinsics.checkNotNull(syncEnabled);
         syncService.start(this, syncEnabled);
         if (manualStates.size() != 1) {
            new WorkflowBottomSheet();
            try {
               if (this.getFormSettings().isChooseCustomerOnCreate(stateCode.toString())) {
                  if (this.beatModel == null) {
                     if (this.getPresenter().findFormByActivity(Intrinsics.stringPlus("", this.getPrefsDataManager().getFormId())) != null) {
                        FormsMetaData form = this.getPresenter().findFormByActivity(Intrinsics.stringPlus("", this.getPrefsDataManager().getFormId()));
                        Intrinsics.checkNotNull(form);
                        CharSequence canonicalName = form.getCanonical_name();
                        Intrinsics.checkNotNull(canonicalName);
                        if (canonicalName.length() > 0) {
                           timber.log.Timber.d("collectionMapped open customer view");
                           this.openCustomerCollection(stateCode.toString());
                        }
                        return;
                     }
                     FormsMetaData metaData = this.formsMetaData;
                     Intrinsics.checkNotNull(metaData);
                     this.getPresenter().createManualTask(stateCode.toString(), metaData, this.beatModel, fileStart);
                     return;
                  }
                  FormsMetaData metaData = this.formsMetaData;
                  Intrinsics.checkNotNull(metaData);
                  this.getPresenter().createManualTask(stateCode.toString(), metaData, this.beatModel, fileStart);
                  return;
               }
               FormsMetaData metaData = this.formsMetaData;
               Intrinsics.checkNotNull(metaData);
               this.getPresenter().createManualTask(stateCode.toString(), metaData, this.beatModel, fileStart);
               return;
            } catch (Exception e) {
               e.printStackTrace();
               return;
            }
         }
         // Loading is shown only on the single-state path; the other path has already returned.
         this.showLoading();
      } catch (Exception e) {
         e.printStackTrace();
         return;
      }

      try {
         FormData formData = this.getFormSettings();
         String manualState = manualStates.get(0).getAuto_id();
         Intrinsics.checkNotNull(manualState);

         if (formData.isChooseCustomerOnCreate(manualState)) {
            if (this.beatModel == null) {
               if (this.getPresenter().findFormByActivity(Intrinsics.stringPlus("", this.getPrefsDataManager().getFormId())) != null) {
                  FormsMetaData form = this.getPresenter().findFormByActivity(Intrinsics.stringPlus("", this.getPrefsDataManager().getFormId()));
                  Intrinsics.checkNotNull(form);
                  CharSequence canonicalName = form.getCanonical_name();
                  Intrinsics.checkNotNull(canonicalName);
                  if (canonicalName.length() > 0) {
                     timber.log.Timber.d("collectionMapped open customer view");
                     String selectedState = manualStates.get(0).getAuto_id();
                     Intrinsics.checkNotNull(selectedState);
                     this.openCustomerCollection(selectedState);
                  }
                  return;
               }
               String selectedState = manualStates.get(0).getAuto_id();
               Intrinsics.checkNotNull(selectedState);
               FormsMetaData metaData = this.formsMetaData;
               Intrinsics.checkNotNull(metaData);
               this.getPresenter().createManualTask(selectedState, metaData, this.beatModel, fileStart);
               return;
            }
            String selectedState = manualStates.get(0).getAuto_id();
            Intrinsics.checkNotNull(selectedState);
            FormsMetaData metaData = this.formsMetaData;
            Intrinsics.checkNotNull(metaData);
            this.getPresenter().createManualTask(selectedState, metaData, this.beatModel, fileStart);
            return;
         }
         String selectedState = manualStates.get(0).getAuto_id();
         Intrinsics.checkNotNull(selectedState);
         FormsMetaData metaData = this.formsMetaData;
         Intrinsics.checkNotNull(metaData);
         this.getPresenter().createManualTask(selectedState, metaData, this.beatModel, fileStart);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Passes the preference form id under the intent parameter key and the workflow state id as
    * param1; this activity stays open underneath.
    */
   private final void openCustomerCollection(String workflowId) {
      try {
         Intent intent = new Intent(this, CustomerCollectionActivity.class);
         intent.putExtra(AppConstants.INSTANCE.getIntentParamKey(), Intrinsics.stringPlus("", this.getPrefsDataManager().getFormId()));
         intent.putExtra(AppConstants.param1Key, workflowId);
         this.startActivity(intent);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * FAB handler; nothing happens until the adapter reports a full selection. A group with no
    * workflow states shows the no-permission error. With one state it is taken directly; with
    * several, the user picks one in showStateDialog. Once activityCode, terCode and stateCode are
    * all non-empty, the form and territory are written to preferences, stateCode and activityCode
    * are set, and loadForm is called. Otherwise please_select_all_fields is shown.
    */
   private static final void onFabClick(SelectActivityTerritoryActivity activity, View view) {
      if (!activity.isManualSelected()) {
         return;
      }
      List<FormFilterData> groups = formGroups;
      Intrinsics.checkNotNull(groups);
      ArrayList<WorkFlow> manualStates = groups.get(activity.getSelectedIndex()).getWorkFlows();
      Intrinsics.checkNotNull(manualStates);

      if (manualStates.isEmpty()) {
         activity.showError(activity.getString(R.string.no_manual_create_task_permission));
         return;
      }

      groups = formGroups;
      Intrinsics.checkNotNull(groups);
      manualStates = groups.get(activity.getSelectedIndex()).getWorkFlows();
      Intrinsics.checkNotNull(manualStates);
      // Example: states [W] put W's label and auto id into resultBundle as stateName and stateCode
      // before the completeness check below.
      if (manualStates.size() == 1) {
         groups = formGroups;
         Intrinsics.checkNotNull(groups);
         ArrayList<WorkFlow> states = groups.get(activity.getSelectedIndex()).getWorkFlows();
         Intrinsics.checkNotNull(states);
         WorkFlow state = states.get(0);
         Intrinsics.checkNotNull(state);
         timber.log.Timber.d(Intrinsics.stringPlus("", state.getAuto_id()));
         Bundle bundle = activity.resultBundle;
         state = states.get(0);
         Intrinsics.checkNotNull(state);
         bundle.putString("stateName", state.getLabel());
         bundle = activity.resultBundle;
         state = states.get(0);
         Intrinsics.checkNotNull(state);
         bundle.putString("stateCode", state.getAuto_id());

         // activityCode and terCode come from onSelectionChanged; if a form id or territory code
         // was null or empty, this check fails and the error below is shown.
         CharSequence value = activity.resultBundle.getString("activityCode");
         if (value != null && value.length() != 0) {
            value = activity.resultBundle.getString("terCode");
            if (value != null && value.length() != 0) {
               value = activity.resultBundle.getString("stateCode");
               if (value != null && value.length() != 0) {
                  List<FormFilterData> formList = formGroups;
                  Intrinsics.checkNotNull(formList);
                  FormsMetaData formMeta = formList.get(activity.getSelectedIndex()).getFormsMetaData();
                  PrefsDataManager prefs = activity.getPrefsDataManager();
                  Intrinsics.checkNotNull(formMeta);
                  prefs.setFormName(formMeta.getForm_name());
                  activity.getPrefsDataManager().setCanonicalName(formMeta.getCanonical_name());
                  activity.getPrefsDataManager().setFormShortcode(formMeta.getForm_shortcode());
                  activity.getPrefsDataManager().setFormId(formMeta.getForm_id());
                  activity.getPrefsDataManager().setFormName(formMeta.getForm_name());
                  activity.getPrefsDataManager().setTerritoryCode(activity.resultBundle.getString("terCode"));
                  activity.getPrefsDataManager().setTerritoryName(activity.resultBundle.getString("terName"));
                  String selectedState = activity.resultBundle.getString("stateCode");
                  Intrinsics.checkNotNull(selectedState);
                  Intrinsics.checkNotNullExpressionValue(selectedState, "resultBundle.getString(\"stateCode\")!!");
                  activity.setStateCode(selectedState);
                  String selectedActivity = activity.resultBundle.getString("activityCode");
                  Intrinsics.checkNotNull(selectedActivity);
                  Intrinsics.checkNotNullExpressionValue(selectedActivity, "resultBundle.getString(\"activityCode\")!!");
                  activity.setActivityCode(selectedActivity);
                  activity.getPresenter().loadForm(formMeta.getForm_id());
                  return;
               }
            }
         }

         activity.showError(activity.getString(R.string.please_select_all_fields));
      } else {
         int groupIndex = activity.getSelectedIndex();
         groups = formGroups;
         Intrinsics.checkNotNull(groups);
         ArrayList<WorkFlow> states = groups.get(activity.getSelectedIndex()).getWorkFlows();
         Intrinsics.checkNotNull(states);
         activity.showStateDialog(groupIndex, states);
      }
   }

   /**
    * Lists the group's states in a WorkflowBottomSheet; the chosen position is used as an index
    * into states. The sheet is dismissed before the choice is validated. The same store-and-load
    * steps as a single-state FAB tap then run, using the groupIndex captured when the sheet opened
    * rather than the current selectedIndex.
    */
   private final void showStateDialog(int groupIndex, ArrayList<WorkFlow> states) {
      WorkflowBottomSheet sheet = new WorkflowBottomSheet();
      sheet.showStates(states, this, new IntCallback() {
         @Override
         public void onIntResult(int position) {
            SelectActivityTerritoryActivity activity = SelectActivityTerritoryActivity.this;
            WorkFlow state = states.get(position);
            Intrinsics.checkNotNull(state);
            timber.log.Timber.d(Intrinsics.stringPlus("", state.getAuto_id()));
            sheet.dismiss();
            Bundle bundle = access$getResultBundle$p(activity);
            state = states.get(position);
            Intrinsics.checkNotNull(state);
            bundle.putString("stateName", state.getLabel());
            bundle = access$getResultBundle$p(activity);
            state = states.get(position);
            Intrinsics.checkNotNull(state);
            bundle.putString("stateCode", state.getAuto_id());
            CharSequence value = access$getResultBundle$p(activity).getString("activityCode");
            if (value != null && value.length() != 0) {
               value = access$getResultBundle$p(activity).getString("terCode");
               if (value != null && value.length() != 0) {
                  value = access$getResultBundle$p(activity).getString("stateCode");
                  if (value != null && value.length() != 0) {
                     // This is the same static formGroups list, read through the Companion from
                     // inside the callback.
                     List<FormFilterData> groups = SelectActivityTerritoryActivity.Companion.getFormGroups();
                     Intrinsics.checkNotNull(groups);
                     FormsMetaData formMeta = groups.get(groupIndex).getFormsMetaData();
                     PrefsDataManager prefs = activity.getPrefsDataManager();
                     Intrinsics.checkNotNull(formMeta);
                     prefs.setFormName(formMeta.getForm_name());
                     activity.getPrefsDataManager().setCanonicalName(formMeta.getCanonical_name());
                     activity.getPrefsDataManager().setFormShortcode(formMeta.getForm_shortcode());
                     activity.getPrefsDataManager().setFormId(formMeta.getForm_id());
                     activity.getPrefsDataManager().setFormName(formMeta.getForm_name());
                     activity.getPrefsDataManager().setTerritoryCode(access$getResultBundle$p(activity).getString("terCode"));
                     activity.getPrefsDataManager().setTerritoryName(access$getResultBundle$p(activity).getString("terName"));
                     String selectedState = access$getResultBundle$p(activity).getString("stateCode");
                     Intrinsics.checkNotNull(selectedState);
                     Intrinsics.checkNotNullExpressionValue(selectedState, "resultBundle.getString(\"stateCode\")!!");
                     activity.setStateCode(selectedState);
                     String selectedActivity = access$getResultBundle$p(activity).getString("activityCode");
                     Intrinsics.checkNotNull(selectedActivity);
                     Intrinsics.checkNotNullExpressionValue(selectedActivity, "resultBundle.getString(\"activityCode\")!!");
                     activity.setActivityCode(selectedActivity);
                     activity.getPresenter().loadForm(formMeta.getForm_id());
                     return;
                  }
               }
            }
            activity.showError(activity.getString(R.string.please_select_all_fields));
         }
      });
   }

   /**
    * Only the manual_task action leads anywhere, and it calls checkAttendanceStatus whether or not
    * a network connection exists. When offline, a network error with an action is shown first.
    * Exceptions are logged.
    */
   private final void checkNetworkAndAct(String action) {
      try {
         if (LocationStatusHelper.INSTANCE.isNetworkConnected(this)) {
            if (Intrinsics.areEqual(action, "manual_task")) {
               this.getPresenter().checkAttendanceStatus("manual_task");
            }
         } else {
            this.showNetworkErrorAction(this.getResources().getString(R.string.error_network_connectivity));
            if (Intrinsics.areEqual(action, "manual_task")) {
               this.getPresenter().checkAttendanceStatus("manual_task");
            }
         }

      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Attendance result callback. Any action other than attendance_marked or
    * attendance_not_required hides loading and asks the user to mark attendance. A passing action
    * calls startTaskFlow(null, false), but only when param1 is manual_task.
    */
   @Override
   public void showInfo(String action, String param1) {
      try {
         if (!Intrinsics.areEqual(action, "attendance_marked") && !Intrinsics.areEqual(action, "attendance_not_required")) {
            this.hideLoading();
            this.showMarkAttendanceAction(this.getResources().getString(R.string.text_task_attendance_mandatory_error));
         } else if (Intrinsics.areEqual(param1, "manual_task")) {
            this.startTaskFlow((BeatPlanItem)null, false);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Must run after the null check on formGroups. Sticky headers are turned off, and the activity
    * is the selection listener, so the adapter's group indices map directly onto formGroups.
    */
   public final void setupRecycler() {
      ((StickyHeaderLayout)this.findViewById(R.id.stickyLayout)).setSticky(false);
      this.adapter = new TerritorySelectionAdapter(this, this.getModifyThemeColour(), this.getDataManager(), this);
      ((RecyclerView)this.findViewById(R.id.recyclerView)).setAdapter(this.adapter);
      TerritorySelectionAdapter territoryAdapter = this.adapter;
      Intrinsics.checkNotNull(territoryAdapter);
      territoryAdapter.setGroups(formGroups);
   }

   /**
    * Each injected-field getter below throws UninitializedPropertyAccessException when called
    * before component.inject in onCreate has set its field.
    */
   public final DataManager getDataManager() {
      DataManager dataManager = this.dataManager;
      if (dataManager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dataManager");
         throw null;
      }
      return dataManager;
   }

   public final FormData getFormSettings() {
      FormData formSettings = this.formSettings;
      if (formSettings == null) {
         Intrinsics.throwUninitializedPropertyAccessException("formSettings");
         throw null;
      }
      return formSettings;
   }

   public final FinishPresenter getFinishPresenter() {
      FinishPresenter finishPresenter = this.mFinishPresenter;
      if (finishPresenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mFinishPresenter");
         throw null;
      }
      return finishPresenter;
   }

   public final TaskMvpPresenter getPresenter() {
      TaskMvpPresenter presenter = this.mPresenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
         throw null;
      }
      return presenter;
   }

   public final PiwikTracker getPiwikTracker() {
      PiwikTracker piwikTracker = this.piwikTracker;
      if (piwikTracker == null) {
         Intrinsics.throwUninitializedPropertyAccessException("piwikTracker");
         throw null;
      }
      return piwikTracker;
   }

   public final TaskData getTaskData() {
      TaskData taskData = this.taskData;
      if (taskData == null) {
         Intrinsics.throwUninitializedPropertyAccessException("taskData");
         throw null;
      }
      return taskData;
   }

   public final PrefsDataManager getPrefsDataManager() {
      PrefsDataManager prefsDataManager = this.prefsDataManager;
      if (prefsDataManager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefsDataManager");
         throw null;
      }
      return prefsDataManager;
   }

   public final int getSelectedIndex() {
      return this.selectedIndex;
   }

   public final boolean isManualSelected() {
      return this.manualSelected;
   }

   /**
    * Task list callbacks that this screen leaves empty because it shows no list.
    */
   @Override
   public void showTasks(ArrayList<TaskMetaData> pendingTaskList, ArrayList<TaskListAdapterModel> taskList) {
   }

   /**
    * Stores the loaded form so startTaskFlow does not load it again, then runs the manual task
    * checks.
    */
   @Override
   public void showFormDetails(FormsMetaData formsMetaData) {
      this.formsMetaData = formsMetaData;
      this.startManualTask();
   }

   /**
    * Replaces this screen with NewCreateTaskActivity, adding CLEAR_TOP and CLEAR_TASK to the
    * intent, then finishes. The screen view is tracked in a separate try, so it runs even if
    * navigation failed.
    */
   @Override
   public void showNoTasks() {
      try {
         Intent intent = (new Intent(this, NewCreateTaskActivity.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

         this.startActivity(intent);
         this.hideLoading();
         this.finish();
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         PiwikTracker piwikTracker = this.getPiwikTracker();
         String screenTitle = this.getResources().getString(R.string.piwik_title_tasklist);
         String actionName = this.getResources().getString(R.string.action_open_existing_task);
         piwikTracker.trackScreenView(this, screenTitle, actionName);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public void clearSearch() {
   }

   /**
    * With restart true, the GPS status must be 1 before the network and attendance step; any other
    * status only shows the enable-GPS snackbar. With restart false, the GPS check is skipped.
    */
   @Override
   public void showStatus(boolean restart, String action) {
      if (restart) {
         if (LocationStatusHelper.INSTANCE.getGpsStatus(this) == 1) {
            this.checkNetworkAndAct(action);
         } else {
            this.showSnackBarGpsAction(this.getResources().getString(R.string.enable_gps));
         }
      } else {
         this.checkNetworkAndAct(action);
      }
   }

   @Override
   public void showOfflineTasks(ArrayList<TaskMetaData> pendingTaskList) {
   }

   @Override
   public void showPendingTasks(ArrayList<TaskMetaData> pendingTaskList) {
   }

   @Override
   public void showSyncIndicator(boolean status) {
   }

   @Override
   public void setRefreshing(boolean refreshing) {
   }

   @Override
   public void refresh() {
   }

   @Override
   public void showEmptyState() {
   }

   @Override
   public void hideNoTasks() {
   }

   @Override
   public void startCountdown(int secs, CountDownTimer countDownTimer) {
   }

   @Override
   public void showSuccess(String message, String status) {
   }

   @Override
   public void _$_clearFindViewByIdCache() {
   }

   /**
    * Static accessors the Companion uses to replace and read formGroups.
    */
   public static final void access$setFormGroups$cp(List<FormFilterData> groups) {
      formGroups = groups;
   }

   public static final List<FormFilterData> access$getFormGroups$cp() {
      return formGroups;
   }

   /**
    * A null argument is rejected by checkNotNullParameter, so activityCode never becomes null.
    */
   public final void setActivityCode(String activityCode) {
      Intrinsics.checkNotNullParameter(activityCode, "<set-?>");
      this.activityCode = activityCode;
   }

   /**
    * Lets the anonymous IntCallback in showStateDialog read the activity's current resultBundle,
    * including a Bundle that replaced the one in place when the sheet opened.
    */
   public static final Bundle access$getResultBundle$p(SelectActivityTerritoryActivity activity) {
      return activity.resultBundle;
   }

   public final void setStateCode(String stateCode) {
      Intrinsics.checkNotNullParameter(stateCode, "<set-?>");
      this.stateCode = stateCode;
   }

   /**
    * Zero-argument function object whose invoke does nothing and returns Unit; INSTANCE is its one
    * shared value.
    */
   private static final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
      public static final NoOpAction INSTANCE = new NoOpAction();

      NoOpAction() {
         super(0);
      }

      @Override
      public Unit invoke() {
         this.run();
         return Unit.INSTANCE;
      }

      public final void run() {
      }
   }

   /**
    * Holder of the static access to formGroups. createIntent overwrites the list on every call, so
    * the last call decides the groups for any instance created afterwards and for instances still
    * running.
    */
   public static final class Companion {
      private Companion() {
      }

      public final List<FormFilterData> getFormGroups() {
         return SelectActivityTerritoryActivity.access$getFormGroups$cp();
      }

      public final void setFormGroups(List<FormFilterData> groups) {
         SelectActivityTerritoryActivity.access$setFormGroups$cp(groups);
      }

      /**
       * dataList must be non-null or checkNotNullParameter throws; context is passed to the Intent
       * unchecked.
       */
      public final Intent createIntent(Context context, List<FormFilterData> dataList) {
         Intrinsics.checkNotNullParameter(dataList, "dataList");
         this.setFormGroups(dataList);
         return new Intent(context, SelectActivityTerritoryActivity.class);
      }

      /**
       * The marker argument is ignored; this only runs the private constructor.
       */
      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}

/*
 * Shows the scheduled tasks in a sticky-header list and carries out the actions taken on them.
 * onCreateView injects dependencies, attaches the fragment to the presenter, reads listMode and
 * startAction from the arguments and records the host activity. onResume then loads tasks in the
 * stored sort order, and the results arrive through view callbacks such as showTasks. Reschedule,
 * start-now and create requests go to the presenter as action strings. showStatus passes such a
 * string to an attendance check, and showInfo sends it to the matching private handler, which
 * reads selectedTask and actionStage, so those must be set before the request.
 */
package competent.groove.feetport.ui.tasklist.scheduled;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.fcm.service.NotificationActions;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.syncManager.service.SyncQueueManagerService;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm;
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView;
import competent.groove.feetport.ui.dynamicform.finish_fragment.model.PaymentModel;
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.search.SearchActivity;
import competent.groove.feetport.ui.search.SearchViewActivity;
import competent.groove.feetport.ui.tasklist.FormsTaskList;
import competent.groove.feetport.ui.tasklist.adapter.CountdownViewHolder;
import competent.groove.feetport.ui.tasklist.adapter.TaskListAdapter2;
import competent.groove.feetport.ui.tasklist.callbacks.TaskActionCallback;
import competent.groove.feetport.ui.tasklist.completed.CompletedFragment;
import competent.groove.feetport.ui.tasklist.model.ActionDataModel;
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;
import competent.groove.feetport.ui.tasklist.pending.PendingFragment;
import competent.groove.feetport.ui.tasklist.presenter.TaskMvpPresenter;
import competent.groove.feetport.ui.tasklist.view.TaskListView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.LocationStatusHelper;
import competent.groove.feetport.utils.PiwikTracker;
import competent.groove.feetport.utils.dialog.TaskActionDialog;
import competent.groove.feetport.utils.dialog.WorkflowBottomSheet;
import competent.groove.feetport.utils.callback.StringCallback;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.text.StringsKt;

import net.steamcrafted.materialiconlib.MaterialMenuInflater;

import org.json.JSONArray;
import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public final class ScheduledFragment extends BaseFragment implements TaskListView, FinishView, RecyclerView.OnItemTouchListener, TaskActionCallback {
    /**
     * Holds tintOverflowIcon, which needs no fragment state and is reached through this single
     * instance.
     */
    public static final Companion Companion = new Companion();

    /**
     * Set only in onCreateView, when both the start action argument and the stored task start
     * action equal the beat key, and then handed to startWorkflow for the new task.
     */
    private BeatPlanItem beatPlanData;

    @Inject
    public CustomTapTarget customTapTarget;

    /**
     * Used for manual defer, the I-am-here-once check, the workflow list and reloading form
     * metadata. The separately injected form_settings below is read only for the scheduler check
     * in showSyncIndicator.
     */
    @Inject
    public FormData formSettings;

    @Inject
    public FormData form_settings;

    @Inject
    public DataManager mDataManager;

    @Inject
    public FinishPresenter mFinishPresenter;

    @Inject
    public PrefsDataManager mPrefsDataManager;

    @Inject
    public TaskMvpPresenter mPresenter;

    @Inject
    public PiwikTracker piwikTracker;

    /**
     * Set by showFormDetails and replaced in startWorkflow when not valid. startWorkflow calls
     * isValid on it, so while it is still null that call throws and no workflow starts.
     */
    private FormsMetaData formsMeta;

    /**
     * Created on the first non-empty showTasks, together with the sticky-header layout manager,
     * and reused after that.
     */
    private TaskListAdapter2 adapter;

    /**
     * Becomes true only in showSyncIndicator, when manual entry is allowed and the form is a
     * scheduler, and nothing in this class sets it back to false. It is passed to the action
     * dialog and read by enableManualTaskAfterDelay.
     */
    private boolean manualTaskAllowed;

    /**
     * Holds the stage reported with the tapped action. The defer path in onActionClicked sets it
     * to 2 for a while, and startNowTask stores it against the task id when an action is already
     * selected.
     */
    private int actionStage;

    /**
     * Read from the arguments under the scanner extra key and compared with the task list key
     * (menu) and the search list key. With no arguments it stays empty, so neither matches and no
     * menu is built.
     */
    private String listMode = "";

    private String startAction = "";

    /**
     * Assigned only when the list is not in search mode, so it stays null inside the search
     * screen. Most of its uses sit inside try blocks that log the resulting exception.
     */
    private FormsTaskList taskListHost;

    /**
     * The task that the next attendance-gated handler or deleteScheduledTask acts on. It is set
     * from the tapped row, or loaded by unique id in the action dialog callback.
     */
    private TaskMetaData selectedTask;

    /**
     * The workflow key from prefs, read in onCreateView and passed to loadForm, the I-am-here-once
     * check and the search intent.
     */
    private String pendingAction = "";

    /**
     * Null until onCreateOptionsMenu runs in task-list mode. Callbacks guard scheduleTaskMenuItem
     * and stateMenuItem with null checks, while updateSortMenuTitles depends on its catch block
     * instead.
     */
    private MenuItem timeMenuItem, priorityMenuItem, scheduleTimeMenuItem, routeMenuItem, stateMenuItem, scheduleTaskMenuItem;

    /**
     * These views are bound by ButterKnife in onCreateView and are null before that call.
     */
    @BindView(R.id.lnr_empty_wrapper)
    public LinearLayout lnr_empty_wrapper;
    @BindView(R.id.text_empty_title)
    public TextView text_empty_title;

    @BindView(R.id.text_empty_subtitle)
    public TextView text_empty_subtitle;

    @BindView(R.id.ic_empty_image)
    public ImageView ic_empty_image;

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;

    /**
     * Runs 500 ms after an empty task list. With manual tasks allowed and no flow active yet, it
     * shows the manual-task tap target once and marks the flow active, so later empty loads skip
     * the target. A detached fragment (null activity) returns before the flag is set, so the
     * target can still appear next time. Without manual tasks it only marks the flow active.
     */
    private static final void enableManualTaskAfterDelay(ScheduledFragment fragment) {
        if (fragment.manualTaskAllowed) {
            if (!fragment.getPrefsDataManager().isFlowActive()) {
                CustomTapTarget customTapTarget = fragment.getCustomTapTarget();

                FragmentActivity activity = fragment.getActivity();
                if (activity == null) {
                    return;
                }
                customTapTarget.showManualTaskTarget(activity, false, null, null);

                fragment.getPrefsDataManager().setFlowActive(true);

                // Returns early only when all seven prefs flags read false. If any one is true,
                // the refresh-required flag is set.
                if (!fragment.getPrefsDataManager().isLocationRequired() && !fragment.getPrefsDataManager().isCheckinRequired() && !fragment.getPrefsDataManager().isFlowActive() && !fragment.getPrefsDataManager().isOfflineMode() && !fragment.getPrefsDataManager().isSyncPending() && !fragment.getPrefsDataManager().isTimerActive() && !fragment.getPrefsDataManager().isTrackingEnabled()) {
                    return;
                }

                fragment.getPrefsDataManager().setRefreshRequired(true);
            }
        } else {
            fragment.getPrefsDataManager().setFlowActive(true);
            if (!fragment.getPrefsDataManager().isLocationRequired() && !fragment.getPrefsDataManager().isCheckinRequired() && !fragment.getPrefsDataManager().isFlowActive() && !fragment.getPrefsDataManager().isOfflineMode() && !fragment.getPrefsDataManager().isSyncPending() && !fragment.getPrefsDataManager().isTimerActive() && !fragment.getPrefsDataManager().isTrackingEnabled()) {
                return;
            }
            fragment.getPrefsDataManager().setRefreshRequired(true);
        }

    }

    /**
     * This and the other empty view callbacks in this class do nothing on this screen; the
     * presenters may call them without effect.
     */
    @Override
    public void showAmount(double amount) {
    }

    @Override
    public void showLocationEnabled(String isLocationEnable) {
    }

    @Override
    public void showTitle(String message) {
    }

    @Override
    public void showWarning(String message) {
    }

    @Override
    public void showCount(int count) {
    }

    @Override
    public void showDialog(String title, String message) {
    }

    @Override
    public void showAlert(String title, String message) {
    }

    @Override
    public void showToast(String title, String message) {
    }

    /**
     * Status and action are compared without case. Any status other than attendance marked or not
     * required stops the loading indicator and offers a retry. An action outside the three known
     * names is ignored.
     */
    @Override
    public void showInfo(String status, String action) {
        try {
            if (!StringsKt.equals(status, "attendance_marked", true) && !StringsKt.equals(status, "attendance_not_required", true)) {
                this.hideLoading();
                this.showErrorSnackbarWithRetry(this.getResources().getString(R.string.text_task_attendance_mandatory_error));
            } else if (StringsKt.equals(action, "create_schedule_task", true)) {
                this.startCreateSchedule();
            } else if (StringsKt.equals(action, "re_schedule_task", true)) {
                this.rescheduleTask();
            } else if (StringsKt.equals(action, "start_now_task", true)) {
                this.startNowTask();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final void startCreateSchedule() {
        try {
            // A null beat plan item creates the task without beat data, as when the menu is used
            // rather than a beat start.
            this.startWorkflow(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Acts on selectedTask, the row's task the action dialog recorded: its state is marked deleted,
     * then it is removed from the list. Sync starts last, so the queued change is included. A
     * notification failure is caught on its own and does not stop the sync.
     */
    private final void deleteScheduledTask() {
        try {
            this.showError(this.getString(R.string.task_deleted));
            TaskMvpPresenter presenter = this.getPresenter();
            AppConstants constants = AppConstants.INSTANCE;
            presenter.updateTaskState(constants.getDeletedTaskStage(), this.selectedTask.getUnq_id());
            this.getPresenter().removeCurrentTask(this.selectedTask);

            try {
                if (this.getPrefsDataManager().isNotificationEnabled()) {
                    Intent intent = new Intent(this.taskListHost, NotificationActions.class);
                    intent.putExtra(constants.getScannerExtraKey(), "delete");
                    // The id is joined to an empty string, so a null id is sent as the text "null"
                    // instead of throwing.
                    intent.putExtra(AppConstants.param1Key, "" + this.selectedTask.getUnq_id());
                    FormsTaskList host = this.taskListHost;
                    ContextCompat.startForegroundService(host, intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            SyncQueueManagerService.Companion syncService = SyncQueueManagerService.Companion;
            FragmentActivity activity = this.requireActivity();
            syncService.start(activity, this.getPrefsDataManager().isSyncEnabled());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the selected task's id, territory and state in prefs before refresh starts the form
     * activity. Nothing is changed in the task's stage here.
     */
    private final void rescheduleTask() {
        try {
            PrefsDataManager prefs = this.getPrefsDataManager();
            prefs.setTaskUnqId(this.selectedTask.getUnq_id());
            prefs = this.getPrefsDataManager();
            prefs.setTerritory(this.selectedTask.getTerritory());
            prefs = this.getPrefsDataManager();
            prefs.setTaskState(this.selectedTask.getState());
            this.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the selected task only when no action is stored in prefs. Otherwise it records
     * actionStage against the task, switches to the pending tab and reports that a task is already
     * started.
     */
    private final void startNowTask() {
        try {
            timber.log.Timber.d("actionDefeeeer actionStartNow  " + this.getPrefsDataManager().getSelectedAction());
            // String.valueOf turns a null action into "null", which has length 4. So only an empty
            // or all-blank action, such as "" or "  " trimmed to length 0, takes the start branch.
            if (String.valueOf(this.getPrefsDataManager().getSelectedAction()).trim().length() == 0) {
                this.showLoading();
                timber.log.Timber.d("actionDefeeeer actionStartNow vtask_data " + this.selectedTask.getUnq_id());
                PrefsDataManager prefs = this.getPrefsDataManager();
                prefs.setTaskUnqId(this.selectedTask.getUnq_id());
                prefs = this.getPrefsDataManager();
                prefs.setTaskUnqId(this.selectedTask.getUnq_id());
                prefs = this.getPrefsDataManager();
                prefs.setTerritory(this.selectedTask.getTerritory());
                prefs = this.getPrefsDataManager();
                prefs.setTerritory(this.selectedTask.getTerritory());
                prefs = this.getPrefsDataManager();
                prefs.setTaskState(this.selectedTask.getState());
                // refresh only hides loading and starts the form activity, so the stage update,
                // the finish-presenter update and the sync below still run in this call.
                this.refresh();
                TaskMvpPresenter presenter = this.getPresenter();
                int startedStage = AppConstants.INSTANCE.getStartedTaskStage();
                presenter.updateTaskState(startedStage, this.selectedTask.getUnq_id());
                this.getFinishPresenter().updateTaskStage(this.selectedTask);
                SyncQueueManagerService.Companion syncService = SyncQueueManagerService.Companion;
                FragmentActivity activity = this.requireActivity();
                syncService.start(activity, this.getPrefsDataManager().isSyncEnabled());
                return;
            }
            this.getDataManager().updateUniqueId(this.actionStage, this.selectedTask.getUnq_id());
            FormsTaskList host = this.taskListHost;
            host.showFragment(false, new PendingFragment(), false, null);
            host = this.taskListHost;
            // Tab index 1 is the pending list shown in the line above, which keeps the bottom bar
            // in step with the fragment.
            host.getBottomNavigationBar().selectTab(1);
            this.showError(R.string.error_title_task_already_started);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both branches ask the presenter for the same attendance check. Without a network connection,
     * a snackbar with a fix action is shown first. An action outside the three names triggers no
     * check.
     */
    private final void handleNetworkAction(String action) {
        try {
            LocationStatusHelper statusHelper = LocationStatusHelper.INSTANCE;
            FragmentActivity activity = this.requireActivity();
            if (statusHelper.isNetworkConnected(activity)) {
                if (StringsKt.equals(action, "create_schedule_task", true)) {
                    this.getPresenter().checkAttendanceStatus("create_schedule_task");
                } else if (StringsKt.equals(action, "re_schedule_task", true)) {
                    this.getPresenter().checkAttendanceStatus("re_schedule_task");
                } else if (StringsKt.equals(action, "start_now_task", true)) {
                    this.getPresenter().checkAttendanceStatus("start_now_task");
                }
            } else {
                this.showErrorSnackbarWithFix(this.getResources().getString(R.string.error_network_connectivity));
                if (StringsKt.equals(action, "create_schedule_task", true)) {
                    this.getPresenter().checkAttendanceStatus("create_schedule_task");
                } else if (StringsKt.equals(action, "re_schedule_task", true)) {
                    this.getPresenter().checkAttendanceStatus("re_schedule_task");
                } else if (StringsKt.equals(action, "start_now_task", true)) {
                    this.getPresenter().checkAttendanceStatus("start_now_task");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private final void showScheduledEmptyState() {
        try {
            this.getLnrEmptyWrapper().setVisibility(View.VISIBLE);
            this.getIcEmptyImage().setImageResource(R.drawable.ic_scheduledtask);
            this.getTextEmptyTitle().setText(this.getResources().getString(R.string.empty_title_scheduled));
            // INVISIBLE keeps the subtitle's space in the layout, so the empty image and title sit
            // where they do in the search empty state.
            this.getTextEmptySubtitle().setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private final void showSearchEmptyState() {
        try {
            this.getLnrEmptyWrapper().setVisibility(View.VISIBLE);
            this.getIcEmptyImage().setImageResource(R.drawable.ic_empty_search_in_task);
            this.getTextEmptyTitle().setText(this.getResources().getString(R.string.empty_title_search_in_task));
            this.getTextEmptySubtitle().setText(this.getResources().getString(R.string.empty_sub_title_search_in_task));
            this.getTextEmptySubtitle().setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void proceedWithState() {
    }

    @Override
    public void showNoTasks() {
    }

    @Override
    public void hideNoTasks() {
    }

    @Override
    public void clearSearch() {
    }

    /**
     * Sort modes are stored as localized display strings, so they match only against the same
     * resources. Route, priority, an unset mode or any exception load by schedule time.
     */
    private final void applySortOrder() {
        try {
            String sortMode = this.getPrefsDataManager().getSortMode();
            if (StringsKt.equals(sortMode, this.getResources().getString(R.string.schedule_time), true)) {
                this.getPresenter().loadScheduledTasks();
            } else if (StringsKt.equals(sortMode, this.getResources().getString(R.string.time), true)) {
                this.getPresenter().loadTasksByTime();
            } else if (StringsKt.equals(sortMode, this.getResources().getString(R.string.state), true)) {
                this.getPresenter().loadUserTasks();
            } else {
                this.getPresenter().loadScheduledTasks();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback load also covers failures in getResources or the prefs read, so the
            // list is still requested when the sort mode cannot be resolved.
            this.getPresenter().loadScheduledTasks();
        }

    }

    /**
     * Resets all five sort titles, then adds a suffix to the active mode only: ascending when the
     * stored order equals the empty value, descending otherwise. For example, mode "Time" with an
     * empty order shows Time plus the ascending suffix. Before the menu exists the items are null,
     * and the empty catch silently drops the update.
     */
    private final void updateSortMenuTitles() {
        try {
            String sortMode = this.getPrefsDataManager().getSortMode();
            String sortOrder = this.getPrefsDataManager().getSortOrder();
            timber.log.Timber.d("setSortingOprions " + sortMode + "type  " + sortOrder);
            this.stateMenuItem.setTitle(this.getResources().getString(R.string.state));
            this.routeMenuItem.setTitle(this.getResources().getString(R.string.route));
            this.timeMenuItem.setTitle(this.getResources().getString(R.string.time));
            this.priorityMenuItem.setTitle(this.getResources().getString(R.string.priority));
            this.scheduleTimeMenuItem.setTitle(this.getResources().getString(R.string.schedule_time));
            if (StringsKt.equals(sortMode, this.getResources().getString(R.string.state), true)) {
                if (StringsKt.equals(sortOrder, AppConstants.INSTANCE.getEmptyValue(), true)) {
                    this.stateMenuItem.setTitle(this.getResources().getString(R.string.state)
                            + this.getResources().getString(R.string.sort_by_asc));
                } else {
                    this.stateMenuItem.setTitle(this.getResources().getString(R.string.state)
                            + this.getResources().getString(R.string.sort_by_desc));
                }
            } else if (StringsKt.equals(sortMode, this.getResources().getString(R.string.route), true)) {
                if (StringsKt.equals(sortOrder, AppConstants.INSTANCE.getEmptyValue(), true)) {
                    this.routeMenuItem.setTitle(this.getResources().getString(R.string.route)
                            + this.getResources().getString(R.string.sort_by_asc));
                } else {
                    this.routeMenuItem.setTitle(this.getResources().getString(R.string.route)
                            + this.getResources().getString(R.string.sort_by_desc));
                }
            } else if (StringsKt.equals(sortMode, this.getResources().getString(R.string.time), true)) {
                if (StringsKt.equals(sortOrder, AppConstants.INSTANCE.getEmptyValue(), true)) {
                    this.timeMenuItem.setTitle(this.getResources().getString(R.string.time)
                            + this.getResources().getString(R.string.sort_by_asc));
                } else {
                    this.timeMenuItem.setTitle(this.getResources().getString(R.string.time)
                            + this.getResources().getString(R.string.sort_by_desc));
                }
            } else if (StringsKt.equals(sortMode, this.getResources().getString(R.string.priority), true)) {
                if (StringsKt.equals(sortOrder, AppConstants.INSTANCE.getEmptyValue(), true)) {
                    this.priorityMenuItem.setTitle(this.getResources().getString(R.string.priority)
                            + this.getResources().getString(R.string.sort_by_asc));
                } else {
                    this.priorityMenuItem.setTitle(this.getResources().getString(R.string.priority)
                            + this.getResources().getString(R.string.sort_by_desc));
                }
            } else if (StringsKt.equals(sortMode, this.getResources().getString(R.string.schedule_time), true)) {
                if (StringsKt.equals(sortOrder, AppConstants.INSTANCE.getEmptyValue(), true)) {
                    this.scheduleTimeMenuItem.setTitle(this.getResources().getString(R.string.schedule_time)
                            + this.getResources().getString(R.string.sort_by_asc));
                } else {
                    this.scheduleTimeMenuItem.setTitle(this.getResources().getString(R.string.schedule_time)
                            + this.getResources().getString(R.string.sort_by_desc));
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void showFormDetails(FormsMetaData formsMetaData) {
        // Kept for startWorkflow, which needs the form's workflow id and state rules when a task
        // is created.
        this.formsMeta = formsMetaData;
        TaskMvpPresenter presenter = this.getPresenter();
        presenter.checkManualEntry(formsMetaData);
    }

    @Override
    public void showItems(JSONArray jsonArray) {
    }

    @Override
    public void showMessage(String taskId, String message) {
    }

    @Override
    public void showOfflineTasks(ArrayList<TaskMetaData> tasks) {
        // Hides the state sort item when exactly one task is reported. No branch shows it again
        // for other counts.
        if (tasks.size() == 1) {
            MenuItem stateMenuItem = this.stateMenuItem;
            if (stateMenuItem != null) {
                stateMenuItem.setVisible(false);
            }
        }

    }

    @Override
    public void showPayment(PaymentModel paymentModel) {
    }

    @Override
    public void showPendingTasks(ArrayList<TaskMetaData> tasks) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void showQrCode(Bitmap bitmap) {
    }

    @Override
    public void showResult(boolean isSuccess, String message) {
    }

    @Override
    public void showSnack(String message, String status) {
    }

    @Override
    public void showStatus(boolean isLocationEnabled, String message) {
        // When location is required, GPS status must be 1 before the action in message goes on to
        // the network and attendance step. Any other status stops it with a prompt to enable GPS.
        // When location is not required it goes straight on.
        if (isLocationEnabled) {
            LocationStatusHelper status = LocationStatusHelper.INSTANCE;
            FragmentActivity activity = this.requireActivity();
            if (status.getGpsStatus(activity) == 1) {
                this.handleNetworkAction(message);
                return;
            }

            this.showEnableLocationSnackbar(this.getResources().getString(R.string.enable_gps));
        } else {
            this.handleNetworkAction(message);
        }
    }

    @Override
    public void showSyncIndicator(boolean isManualEntry) {
        try {
            timber.log.Timber.d("isManualEntry isManualTaskAllowed  " + isManualEntry);
            // The schedule menu item appears only when manual entry is allowed and the secondary
            // form settings mark a scheduler. In every other case it is hidden.
            if (isManualEntry) {
                if (this.getFormSettingsSecondary().isScheduler()) {
                    MenuItem item = this.scheduleTaskMenuItem;
                    if (item != null) {
                        item.setVisible(true);
                    }
                    this.manualTaskAllowed = true;
                } else {
                    MenuItem item = this.scheduleTaskMenuItem;
                    if (item != null) {
                        item.setVisible(false);
                    }
                }
            } else {
                MenuItem item = this.scheduleTaskMenuItem;
                if (item != null) {
                    item.setVisible(false);
                }
            }

            // Inactive tasks are loaded whatever the outcome above, unless an exception is thrown
            // earlier in the try.
            this.getPresenter().loadInactiveTasks();
        } catch (Exception e) {
        }

    }

    /**
     * A non-empty list updates the adapter with theme, tap-target, prefs, activity and data
     * sources. An empty list schedules the manual-task prompt and shows an empty state chosen by
     * listMode.
     */
    @Override
    public void showTasks(ArrayList<TaskMetaData> tasks, ArrayList<TaskListAdapterModel> modelData) {
        timber.log.Timber.d("schedulerlist  " + tasks + "  model  " + modelData);
        if (tasks.size() != 0) {
            if (this.adapter == null) {
                this.adapter = new TaskListAdapter2(this);
                this.getRecyclerview().setLayoutManager(new StickyHeaderLayoutManager());
                this.getRecyclerview().setAdapter(this.adapter);
            }

            this.adapter.updateData(this.getModifyThemeColour(), this.getCustomTapTarget(), this.getPrefsDataManager(), this.getActivity(), this.getDataManager(), tasks, modelData);
        } else {
            try {
                ScheduledFragment fragment = this;
                // Handler() with no argument binds to the calling thread's Looper, so this must
                // run on a thread that has one, such as the main thread. The 500 ms delay lets the
                // empty view settle before the prompt.
                new Handler().postDelayed(() -> enableManualTaskAfterDelay(fragment), 500L);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String mode = this.listMode;
            AppConstants constants = AppConstants.INSTANCE;
            // Search mode shows the search empty state. Every other mode, including an empty or
            // null listMode, shows the scheduled empty state.
            if (StringsKt.equals(mode, constants.getSearchListKey(), true)) {
                this.showSearchEmptyState();
            } else if (StringsKt.equals(this.listMode, constants.getSearchListKey(), true)) {
                this.showSearchEmptyState();
            } else {
                this.showScheduledEmptyState();
            }
        }

    }

    @Override
    public void startCountdown(int timeLeft, CountDownTimer countDownTimer) {
    }

    /**
     * Clearing the task stack makes the form activity the new root. The host intent's task_action
     * extra is joined to an empty string, so a missing extra is passed on as "null".
     */
    @Override
    public void refresh() {
        try {
            this.hideLoading();
            Intent intent = new Intent(this.getActivity(), TaskDynamicForm.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("task_action", "" + this.requireActivity().getIntent().getStringExtra("task_action"));
            this.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reschedule is matched against the localized label, START NOW against a fixed literal. Every
     * other action name goes the start-now way. With a saved session and manual defer allowed, the
     * current task is deferred before the tapped task's attendance check.
     */
    @Override
    public void onActionClicked(String actionName, int actionStage, TaskMetaData taskData) {
        try {
            if (StringsKt.equals(actionName, this.getString(R.string.text_reschedule), true)) {
                try {
                    this.selectedTask = taskData;
                    this.getPresenter().showAttendanceStatus("re_schedule_task");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                timber.log.Timber.d("actionDefeeeer  " + actionName);
                if (StringsKt.equals(actionName, "START NOW", true)) {
                    if (this.getPresenter().hasSavedSession()) {
                        if (this.getFormSettings().isManualDeferAllowed()) {
                            timber.log.Timber.d("actionDefeeeer");
                            this.showError(R.string.error_auto_defer_task);
                            // Stage 2 is the value written for the deferred current task below.
                            this.actionStage = 2;
                            try {
                                TaskMetaData task1 = this.getPresenter().fetchCurrentTask();
                                try {
                                    // The task flag is cleared only when the I-am-here step is not
                                    // limited to once for the pending workflow key.
                                    if (!this.getFormSettings().isIAmHereOnce(this.pendingAction)) {
                                        this.getPresenter().setTaskFlag(false, task1.getUnq_id());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The stored task id is cleared after the current task was
                                // fetched, so task1 still holds the deferred task.
                                this.getPrefsDataManager().setTaskUnqId("");
                                timber.log.Timber.d("actionDefeeeer unique id scheduled task previous " + task1.getUnq_id() + " action_stage  " + this.actionStage);
                                // The field, which was just set to 2, is used here rather than
                                // the method parameter that shadows it.
                                this.getPresenter().updateTaskState(this.actionStage, task1.getUnq_id());
                                this.getFinishPresenter().updateTaskStage(task1);
                                SyncQueueManagerService.Companion syncService = SyncQueueManagerService.Companion;
                                FragmentActivity activity = this.requireActivity();
                                syncService.start(activity, this.getPrefsDataManager().isSyncEnabled());
                                try {
                                    if (this.getPrefsDataManager().isNotificationEnabled()) {
                                        Intent intent = new Intent(this.taskListHost, NotificationActions.class);
                                        intent.putExtra(AppConstants.INSTANCE.getScannerExtraKey(), "defer");
                                        FormsTaskList host = this.taskListHost;
                                        ContextCompat.startForegroundService(host, intent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                syncService = SyncQueueManagerService.Companion;
                                activity = this.requireActivity();
                                // Sync is started a second time after the notification request, in
                                // addition to the start just above.
                                syncService.start(activity, this.getPrefsDataManager().isSyncEnabled());
                                timber.log.Timber.d("actionDefeeeer 11112222");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            timber.log.Timber.d("actionDefeeeer 1111");

                            // After the defer, the tapped row's task and stage replace the fields,
                            // so the attendance flow acts on the new task and not on the deferred
                            // one.
                            this.selectedTask = taskData;
                            this.actionStage = actionStage;
                            this.getPresenter().showAttendanceStatus("start_now_task");
                        } else {
                            this.selectedTask = taskData;
                            this.actionStage = actionStage;
                            this.getPresenter().showAttendanceStatus("start_now_task");
                        }
                    } else {
                        this.selectedTask = taskData;
                        this.actionStage = actionStage;
                        this.getPresenter().showAttendanceStatus("start_now_task");
                    }
                } else {
                    this.selectedTask = taskData;
                    this.actionStage = actionStage;
                    this.getPresenter().showAttendanceStatus("start_now_task");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog reports a string. "hold" moves the row's task to the hold status under the
     * list's form. "delete_task" removes the row's task. Any
     * other string is ignored.
     */
    @Override
    public void onActionSelected(CountdownViewHolder binding, ActionDataModel listModel) {
        try {
            TaskActionDialog actionDialog = new TaskActionDialog();
            FragmentActivity activity = this.requireActivity();
            actionDialog.displayForTask(listModel, activity, this.manualTaskAllowed, new StringCallback() {
                @Override
                public void onStringResult(String result) {
                    if (StringsKt.equals(result, "hold", true)) {
                        try {
                            TaskMvpPresenter presenter = ScheduledFragment.this.getPresenter();
                            String holdStatus = AppConstants.INSTANCE.getHoldStatus();
                            String formId = ScheduledFragment.this.getPrefsDataManager().getFormId();
                            String taskUnqId = listModel.getUnqId();
                            presenter.moveTaskToState(holdStatus, formId, taskUnqId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (StringsKt.equals(result, "delete_task", true)) {
                        try {
                            // The task is loaded from the database by the row's unique id, because
                            // deleteScheduledTask reads selectedTask rather than the row model.
                            ScheduledFragment.this.selectedTask = ScheduledFragment.this.getDataManager().getTaskByUnqId(listModel.getUnqId());
                            ScheduledFragment.deleteTaskFromFragment(ScheduledFragment.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

    }

    /**
     * A static entry point into the private delete routine, called from the dialog's anonymous
     * callback.
     */
    public static final void deleteTaskFromFragment(ScheduledFragment fragment) {
        fragment.deleteScheduledTask();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is built only in task-list mode. Search mode and an empty listMode add no
        // items, so the item fields stay null.
        if (StringsKt.equals(this.listMode, AppConstants.INSTANCE.getTaskListKey(), true)) {
            MaterialMenuInflater iconInflater = MaterialMenuInflater.with(this.getActivity());
            iconInflater.setDefaultColor(this.getModifyThemeColour().getIconColor());
            iconInflater.inflate(R.menu.menu_scheduled, menu);

            this.stateMenuItem = menu.findItem(R.id.state);
            this.scheduleTaskMenuItem = menu.findItem(R.id.schedule_task);
            this.timeMenuItem = menu.findItem(com.feetport.bsnl.sfas.salesport.R.id.time);
            this.scheduleTimeMenuItem = menu.findItem(R.id.schedule_time);
            this.routeMenuItem = menu.findItem(R.id.shortest_route);
            this.priorityMenuItem = menu.findItem(R.id.priority);
            // The form is loaded with the pending workflow key each time the menu is created,
            // after the items are cached.
            this.getPresenter().loadForm(this.pendingAction);
            try {
                Companion.tintOverflowIcon(this.taskListHost.getToolbar(), this.getModifyThemeColour().getIconColor());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Must follow the findItem calls above, because the title update uses all five sort
            // items.
            this.updateSortMenuTitles();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Each sort item first calls setSortMode, which stores the mode and flips the direction,
        // then reloads. Priority and route use their own loaders here, while onResume loads both
        // by schedule time. Every id, known or not, returns true, so no selection reaches the base
        // class.
        switch (menuItem.getItemId()) {
            case R.id.priority:
            {
                this.setSortMode(this.getResources().getString(R.string.priority));
                this.getPresenter().loadActionTasks("scheduled");
                return true;
            }
            case R.id.schedule_task:
                try {
                    this.getPresenter().showAttendanceStatus("create_schedule_task");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            case R.id.schedule_time:
            {
                timber.log.Timber.d("schedule_time");
                this.setSortMode(this.getResources().getString(R.string.schedule_time));
                this.getPresenter().loadScheduledTasks();
                return true;
            }
            case R.id.search:
                this.openSearch();
                return true;
            case R.id.shortest_route:
            {
                timber.log.Timber.d("shortest_route");
                this.setSortMode(this.getResources().getString(R.string.route));
                this.getPresenter().sortByDistance("scheduled");
                return true;
            }
            case R.id.state:
            {
                this.setSortMode(this.getResources().getString(R.string.state));
                this.getPresenter().loadUserTasks();
                return true;
            }
            case com.feetport.bsnl.sfas.salesport.R.id.time:
            {
                this.setSortMode(this.getResources().getString(R.string.time));
                this.getPresenter().loadTasksByTime();
                return true;
            }
            default:
                return true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning false lets every touch pass through to the list's children.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * A card tap stores the task's id, territory and state in prefs and opens the form. Loading is
     * shown first and hidden again by refresh.
     */
    @Override
    public void onTaskSelected(TaskMetaData tasksData) {
        this.showLoading();
        timber.log.Timber.d("onCardAction " + tasksData.getUnq_id());
        this.getPrefsDataManager().setTaskUnqId(tasksData.getUnq_id());
        this.getPrefsDataManager().setTerritory(tasksData.getTerritory());
        this.getPrefsDataManager().setTaskState(tasksData.getState());
        this.refresh();
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater is cloned with the scheduled theme, so the layout takes that theme whatever
        // the host activity uses.
        View view = inflater.cloneInContext(new ContextThemeWrapper(this.getActivity(), R.style.AppScheduledTheme)).inflate(R.layout.fragment_scheduled, container, false);
        ActivityComponent component = this.activityComponent();
        // Injection has to come first: the injected presenter and prefs fields are null until this
        // call, and both are used right below.
        component.inject(this);

        this.getPresenter().attachView(this);
        ButterKnife.bind(this, view);

        try {
            timber.log.Timber.d("task_start_action oncreateview");
            // The pending key is read before it is cleared, so the clearing cannot lose the value
            // kept here.
            this.pendingAction = this.getPrefsDataManager().getWorkflowKey();
            this.getPrefsDataManager().setPendingAction("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Bundle arguments = this.getArguments();
            if (arguments != null) {
                AppConstants constants = AppConstants.INSTANCE;
                // getString returns null when the key is absent. The case-insensitive compares
                // below accept null and simply report no match.
                this.listMode = arguments.getString(constants.getScannerExtraKey());
                try {
                    this.startAction = arguments.getString(AppConstants.param1Key);
                    timber.log.Timber.d("task_start_action " + this.startAction);
                    // A beat start needs both the argument and the stored task start action to
                    // equal the beat key. The form is then loaded and the workflow started with
                    // the parcelable beat plan item.
                    if (StringsKt.equals(this.startAction, constants.getBeatKey(), true) && StringsKt.equals(this.getPrefsDataManager().getTaskStartAction(), constants.getBeatKey(), true)) {
                        this.getPresenter().loadForm(this.pendingAction);
                        this.beatPlanData = (BeatPlanItem) arguments.getParcelable(constants.getGeofenceKey());
                        this.startWorkflow(this.beatPlanData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (StringsKt.equals(this.listMode, AppConstants.INSTANCE.getSearchListKey(), true)) {
                try {
                    // only checks that the host is the search screen
                    SearchActivity searchActivity = (SearchActivity) this.getActivity();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Outside search mode the host must be the task-list activity. Any other host
                // throws a ClassCastException, which is caught, and taskListHost stays null.
                FormsTaskList host = (FormsTaskList) this.getActivity();
                this.taskListHost = host;
                host.getLnrImagesLayout().setBackgroundColor(this.getModifyThemeColour().getBackgroundColor());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The workflow key is read again after setup, and this value is the one kept for the menu,
        // search and defer steps.
        this.pendingAction = this.getPrefsDataManager().getWorkflowKey();
        return view;
    }

    /**
     * Each step has its own try, so a null host in search mode does not stop screen tracking or
     * the task load.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            FormsTaskList host = this.taskListHost;
            host.getBottomNavigationBar().setVisibility(View.VISIBLE);
            host = this.taskListHost;
            host.getLnrImagesLayout().setVisibility(View.VISIBLE);
            host = this.taskListHost;
            host.getToolbar().setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            PiwikTracker tracker = this.getPiwikTracker();
            FragmentActivity activity = this.requireActivity();
            tracker.trackScreenView(activity, this.getResources().getString(R.string.piwik_title_tasklist), this.getResources().getString(R.string.action_visit_scheduled_list));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            timber.log.Timber.d("onResume scheduled");
            this.applySortOrder();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The search screen starts as a new task root and gets the pending workflow key under the
     * scanner extra key.
     */
    public void openSearch() {
        try {
            Intent intent = new Intent(this.getActivity(), SearchViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(AppConstants.INSTANCE.getScannerExtraKey(), this.pendingAction);
            this.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setProgress(int progress) {
    }

    /**
     * Stores the mode, switches the direction and updates the menu titles. For example, an order
     * equal to the empty value becomes the dash label (descending), and the next tap restores the
     * empty value (ascending). The flip happens even when a different mode is chosen.
     */
    public final void setSortMode(String type) {
        try {
            this.getPrefsDataManager().setSortMode("" + type);
            String sortOrder = this.getPrefsDataManager().getSortOrder();
            AppConstants constants = AppConstants.INSTANCE;
            // each selection flips the sort direction
            if (StringsKt.equals(sortOrder, constants.getEmptyValue(), true)) {
                this.getPrefsDataManager().setSortOrder(constants.getDashLabel());
            } else {
                this.getPrefsDataManager().setSortOrder(constants.getEmptyValue());
            }

            this.updateSortMenuTitles();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
    }

    /**
     * An empty message queues the completed stage as a plain action. A numeric message, such as
     * "3", is passed as hold state 3. A non-numeric one, such as "ok", fails parseInt and falls
     * back to the plain action. Both routes then switch to the completed tab.
     */
    @Override
    public void showSuccess(String message, String taskId) {
        try {
            if (message.length() == 0) {
                TaskMvpPresenter presenter = this.getPresenter();
                AppConstants constants = AppConstants.INSTANCE;
                presenter.queueTaskAction(constants.getCompletedTaskStage(), constants.getQueuedCompletedStages(), taskId);
            } else {
                try {
                    int holdState = Integer.parseInt(message);
                    timber.log.Timber.d("hold sate " + message);
                    TaskMvpPresenter presenter = this.getPresenter();
                    AppConstants constants = AppConstants.INSTANCE;
                    presenter.queueTaskUpdate(constants.getCompletedTaskStage(), constants.getQueuedCompletedStages(), taskId, holdState);
                } catch (Exception e) {
                    e.printStackTrace();
                    TaskMvpPresenter presenter = this.getPresenter();
                    AppConstants constants = AppConstants.INSTANCE;
                    presenter.queueTaskAction(constants.getCompletedTaskStage(), constants.getQueuedCompletedStages(), taskId);
                }
            }

            FormsTaskList host = this.taskListHost;
            host.showFragment(false, new CompletedFragment(), false, null);
            host = this.taskListHost;
            // Tab index 2 is the completed list shown in the line above.
            host.getBottomNavigationBar().selectTab(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startTimer(String message, CountDownTimer countDownTimer) {
    }

    public final boolean isManualTaskAllowed() {
        return this.manualTaskAllowed;
    }

    /**
     * The form's workflows are filtered to those the presenter allows to start manually. For
     * example, if 2 of 3 are allowed, the sheet lists those 2. With exactly 1, the task is created
     * at once with loading shown. With none, an empty sheet is shown. If the filter throws
     * partway, the workflows added so far are still used.
     */
    public final void startWorkflow(BeatPlanItem beatPlanData) {
        try {
            if (!this.formsMeta.isValid()) {
                this.formsMeta = this.getFormSettings().loadFormsMetaData();
            }

            FormData formData = this.getFormSettings();
            // The workflow id is joined to an empty string, so a null id is looked up as the text
            // "null".
            ArrayList<WorkFlow> workflows = formData.getWorkFlows("" + this.formsMeta.getWorkflow());
            ArrayList<WorkFlow> allowedWorkflows = new ArrayList<>();
            try {
                for (int index = 0; index < workflows.size(); index++) {
                    String autoId = workflows.get(index).getAuto_id();
                    if (this.getPresenter().isStateManualAllowed(this.formsMeta, autoId)) {
                        allowedWorkflows.add(workflows.get(index));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            timber.log.Timber.d("task_start_action workflowList " + allowedWorkflows.size());
            if (allowedWorkflows.size() == 1) {
                this.showLoading();
                TaskMvpPresenter presenter = this.getPresenter();
                String autoId = allowedWorkflows.get(0).getAuto_id();
                presenter.createTaskWithState(autoId, beatPlanData);
            } else {
                WorkflowBottomSheet workflowSheet = new WorkflowBottomSheet();
                FragmentActivity activity = this.requireActivity();
                workflowSheet.showStates(allowedWorkflows, activity, new ScheduledWorkflowCallback(workflowSheet, this, allowedWorkflows, beatPlanData));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final CustomTapTarget getCustomTapTarget() {
        return this.customTapTarget;
    }

    public final FormData getFormSettings() {
        return this.formSettings;
    }

    /**
     * Returns the second injected FormData, read here only for the scheduler check in
     * showSyncIndicator.
     */
    public final FormData getFormSettingsSecondary() {
        return this.form_settings;
    }

    public final LinearLayout getLnrEmptyWrapper() {
        return this.lnr_empty_wrapper;
    }

    public final ImageView getIcEmptyImage() {
        return this.ic_empty_image;
    }

    public final DataManager getDataManager() {
        return this.mDataManager;
    }

    public final FinishPresenter getFinishPresenter() {
        return this.mFinishPresenter;
    }

    public final PrefsDataManager getPrefsDataManager() {
        return this.mPrefsDataManager;
    }

    public final TaskMvpPresenter getPresenter() {
        return this.mPresenter;
    }

    public final PiwikTracker getPiwikTracker() {
        return this.piwikTracker;
    }

    public final RecyclerView getRecyclerview() {
        return this.recyclerview;
    }

    public final TextView getTextEmptySubtitle() {
        return this.text_empty_subtitle;
    }

    public final TextView getTextEmptyTitle() {
        return this.text_empty_title;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The overflow icon is wrapped and mutated before tinting, so the tint does not change
         * other drawables that share its constant state. A toolbar with no overflow icon is left
         * as it is.
         */
        public final void tintOverflowIcon(Toolbar toolbar, int color) {
            Drawable overflowIcon = toolbar.getOverflowIcon();
            if (overflowIcon != null) {
                Drawable drawable = DrawableCompat.wrap(overflowIcon);
                DrawableCompat.setTint(drawable.mutate(), color);
                toolbar.setOverflowIcon(drawable);
            }

        }
    }
}

/*
 * Lists pending tasks for the current workflow in a sticky-header list, or pending search results
 * when the arguments name the search view, and carries out the task actions offered on each card
 * and in the toolbar menu. A card action stores the task in taskMetaData and its position in
 * actionStage, then asks TaskMvpPresenter to validate it. showStatus, handleTaskAction and
 * showInfo then pass the action through a GPS check and, for every action except defer, an
 * attendance check, before startTask, finishTask, returnTask, deleteTask or createManualTask run.
 * Many of these paths end in refresh, which opens the task form and finishes the host activity.
 */
package competent.groove.feetport.ui.tasklist.pending;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.SyncQueueManager;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.db.model.TaskStateUpdate;
import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.fcm.service.NotificationActions;
import competent.groove.feetport.tracking.trackers.GpsLocationTracker;
import competent.groove.feetport.syncManager.service.SyncQueueManagerService;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm;
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView;
import competent.groove.feetport.ui.dynamicform.finish_fragment.model.PaymentModel;
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.ui.search.SearchActivity;
import competent.groove.feetport.ui.search.SearchViewActivity;
import competent.groove.feetport.ui.search.model.FilteredDataModel;
import competent.groove.feetport.ui.tasklist.CustomerCollectionActivity;
import competent.groove.feetport.ui.tasklist.FormsTaskList;
import competent.groove.feetport.ui.tasklist.adapter.CountdownViewHolder;
import competent.groove.feetport.ui.tasklist.adapter.StickyTaskAdapter;
import competent.groove.feetport.ui.tasklist.callbacks.TaskActionCallback;
import competent.groove.feetport.ui.tasklist.completed.CompletedFragment;
import competent.groove.feetport.ui.tasklist.model.ActionDataModel;
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;
import competent.groove.feetport.ui.tasklist.presenter.TaskMvpPresenter;
import competent.groove.feetport.ui.tasklist.view.TaskListView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.AppHelper;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.LocationStatusHelper;
import competent.groove.feetport.utils.PiwikTracker;
import competent.groove.feetport.utils.ValueKeys;
import competent.groove.feetport.utils.dialog.MoveStateBottomSheetCallback;
import competent.groove.feetport.utils.dialog.TaskActionDialog;
import competent.groove.feetport.utils.dialog.WorkflowBottomSheet;
import competent.groove.feetport.utils.callback.StringCallback;
import competent.groove.feetport.utils.dialogs.CustomAlerts;
import competent.groove.feetport.utils.dialogs.callbacks.VoidCallback;
import competent.groove.feetport.utils.sensor.StepCounter;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import kotlin.text.StringsKt;

import net.steamcrafted.materialiconlib.MaterialMenuInflater;

import org.json.JSONArray;
import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

/**
 * Serves as the view for two presenters, TaskMvpPresenter and FinishPresenter, both attached in
 * onCreateView, and as the StickyTaskAdapter's action callback. Its callbacks share the selected
 * task, its unique id and its action stage through the fields below.
 */
public final class PendingFragment extends BaseFragment implements TaskListView, FinishView, TaskActionCallback {
    /**
     * Static holder for the toolbar tinting helper that onCreateOptionsMenu uses.
     */
    public static final Companion Companion = new Companion();

    /**
     * Created on the first non-empty result in showTasks and reused afterwards, so the layout
     * manager and adapter are attached to the RecyclerView only once.
     */
    private StickyTaskAdapter taskListAdapter;
    /**
     * The sort and create-task menu items are assigned only in onCreateOptionsMenu, and only for
     * the pending tasks view, so they stay null in the search view and before the menu is built.
     */
    private MenuItem stateMenuItem;
    /**
     * Host activity when the fragment runs in the pending tasks view; onCreateView casts
     * getActivity() to it, and its toolbar, header and tabs are driven from here.
     */
    private FormsTaskList taskList;
    /**
     * Host activity when the arguments name the search view; only its toolbar and header layout
     * are used.
     */
    private SearchActivity searchActivity;
    private MenuItem createTaskMenuItem;
    private MenuItem routeMenuItem;
    private MenuItem priorityMenuItem;
    private MenuItem timeMenuItem;
    private MenuItem queueMenuItem;
    /**
     * Form description delivered through showFormDetails; createManualTask replaces it with the
     * form settings' copy when it reports itself invalid.
     */
    private FormsMetaData formsMetaData;
    /**
     * Set to true by showAlert when the sms argument is "sms" or "email". Nothing in this class
     * sets it back to false, so after the first such call every later showAlert takes the refresh
     * path.
     */
    private boolean messageSent;
    /**
     * Unique id of the task currently being acted on. The return and delete actions set it on
     * click, while start, defer and finish copy it from taskMetaData when they run.
     */
    private String uniqueId;
    /**
     * Card position from onActionClicked, or 2 just before an automatic defer; it is passed as the
     * stage to updateActionStage, moveTask and moveTaskToState.
     */
    private int actionStage;
    /**
     * Task picked from a card; deferTask falls back to the presenter's current task when this is
     * still null.
     */
    private TaskMetaData taskMetaData;
    /**
     * Search criteria (text, field, timeline, pending flag) read from the arguments under KEY_DATA
     * in the search view.
     */
    private FilteredDataModel filteredDataModel;
    /**
     * Beat plan item read from the arguments when the fragment is started by the beat plan action.
     * While it is set, refresh adds collection and geofence extras, and it is passed on to every
     * manual task creation.
     */
    private BeatPlanItem beatPlanData;
    /**
     * The fragment's arguments, kept so refresh can forward their "action_tab" value.
     */
    private Bundle savedBundle;
    /**
     * True only when the presenter reports manual entry and the second form settings allow
     * scheduling; TaskActionDialog receives it when a card's action menu opens.
     */
    private boolean manualTaskAllowed;

    @Inject
    public CustomTapTarget customTapTarget;
    /**
     * Two FormData instances are injected. getFormSettings returns this one, which is used for
     * workflow, priority, defer and media settings.
     */
    @Inject
    public FormData formSettings;
    /**
     * Returned by getFormSettingsAlt and read only for isScheduleAllowed in showSyncIndicator.
     */
    @Inject
    public FormData form_settings;
    /**
     * The four views below make up the empty state that showEmptyPendingState and
     * showEmptySearchState fill in.
     */
    @BindView(R.id.ic_empty_image)
    public ImageView ic_empty_image;
    /**
     * Hidden in onCreateView in favour of the sticky list layout.
     */
    @BindView(R.id.layout_recycler)
    public LinearLayout layout_recycler;
    @BindView(R.id.layout_sticky_recycler)
    public LinearLayout layout_sticky_recycler;
    @BindView(R.id.lnr_empty_wrapper)
    public LinearLayout lnr_empty_wrapper;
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
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @Inject
    public TaskData taskData;
    @BindView(R.id.text_empty_subtitle)
    public TextView text_empty_subtitle;
    @BindView(R.id.text_empty_title)
    public TextView text_empty_title;

    /**
     * These start as empty strings so the case-insensitive comparisons have a value before
     * onCreateView reads the arguments. activityView selects the pending or search mode, and
     * taskStartAction holds the argument that can trigger manual task creation.
     */
    private String workflowKey = "";
    private String activityView = "";
    private String taskStartAction = "";

    /**
     * Opens the customer collection screen for the current form. startWorkflowTasks passes the
     * single workflow state's auto id, which travels as KEY_DATA next to the form code under the
     * extra key.
     */
    private void openCustomerCollection(String unqId) {
        try {
            Intent intent = new Intent(getActivity(), CustomerCollectionActivity.class);
            // Concatenating with "" turns the form code into the String the extra needs.
            intent.putExtra(AppConstants.INSTANCE.getExtraKey(), "" + getPrefsDataManager().getFormCode());
            intent.putExtra(AppConstants.KEY_DATA, unqId);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty state for a pending list with no tasks. The subtitle is made INVISIBLE rather than
     * GONE, so it keeps its space in the layout.
     */
    private void showEmptyPendingState() {
        try {
            getLnrEmptyWrapper().setVisibility(View.VISIBLE);
            getIcEmptyImage().setImageResource(R.drawable.ic_pendingtask);
            getTextEmptyTitle().setText(getResources().getString(R.string.empty_title_pending));
            getTextEmptySubtitle().setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty state for a search that found nothing, or that does not cover pending tasks; unlike
     * the pending state it shows the subtitle.
     */
    private void showEmptySearchState() {
        try {
            getLnrEmptyWrapper().setVisibility(View.VISIBLE);
            getIcEmptyImage().setImageResource(R.drawable.ic_empty_search_in_task);
            getTextEmptyTitle().setText(getResources().getString(R.string.empty_title_search_in_task));
            getTextEmptySubtitle().setText(getResources().getString(R.string.empty_sub_title_search_in_task));
            getTextEmptySubtitle().setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the list on every onResume. In the search view it runs the saved search; otherwise
     * it sorts by the sort key stored in preferences. The presenter then answers through
     * showTasks.
     */
    private void refreshTaskList() {
        AppConstants constants = AppConstants.INSTANCE;
        // Strings are compared with the Kotlin helper, which ignores case and accepts null, so a
        // missing argument simply falls through to the pending branch.
        if (StringsKt.equals(activityView, constants.getSearchView(), true)) {
            try {
                timber.log.Timber.d("oncreate search_model.getPending_state() " + filteredDataModel.getPending_state());
                // A null pending flag does nothing. A value equal to "true", ignoring case (so
                // "TRUE" also matches), searches with the pending status. Any other value shows
                // the empty search state, because the search excluded pending tasks.
                if (filteredDataModel.getPending_state() != null) {
                    if (StringsKt.equals(filteredDataModel.getPending_state(), "true", true)) {
                        showLoading();
                        getTaskPresenter().searchTasks(filteredDataModel.getSearchText(), filteredDataModel.getSearchField(),
                                constants.getStatusPending(), getSearchTimelineDate(filteredDataModel.getTimeline()));
                    } else {
                        showEmptySearchState();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showLoading();
            try {
                // Keys are matched against the localized menu titles, the same strings that
                // setSortMode stores, so a stored key only matches in the language it was saved
                // in.
                String sortKey = getPrefsDataManager().getSortKey();
                if (StringsKt.equals(sortKey, getResources().getString(R.string.state), true)) {
                    getTaskPresenter().sortByState();
                } else if (!StringsKt.equals(sortKey, getResources().getString(R.string.route), true)) {
                    if (StringsKt.equals(sortKey, getResources().getString(R.string.time), true)) {
                        getTaskPresenter().sortByTime();
                    } else if (StringsKt.equals(sortKey, getResources().getString(R.string.priority), true)) {
                        getTaskPresenter().sortByPriority("pending");
                    }
                }
            } catch (Exception e) {
                // If reading preferences or resources throws, the list is still loaded, sorted by
                // time.
                e.printStackTrace();
                // default sorting is by time
                getTaskPresenter().sortByTime();
            }
        }
    }

    /**
     * Rebuilds the sort menu titles so that only the active key shows a direction suffix. Every
     * title is reset first, then the one matching the stored key gets the ascending or descending
     * suffix. Example: key "Time" with the ascending type gives "Time" plus the sort_by_asc text,
     * while the other four titles stay plain.
     */
    private void updateSortMenuTitles() {
        try {
            String sortKey = getPrefsDataManager().getSortKey();
            String sortType = getPrefsDataManager().getSortType();
            // Any other stored sort type, including an empty one, counts as descending in the
            // branches below.
            timber.log.Timber.d("setSortingOprions " + sortKey + "type  " + sortType);
            stateMenuItem.setTitle(getResources().getString(R.string.state));
            routeMenuItem.setTitle(getResources().getString(R.string.route));
            timeMenuItem.setTitle(getResources().getString(R.string.time));
            priorityMenuItem.setTitle(getResources().getString(R.string.priority));
            queueMenuItem.setTitle(getResources().getString(R.string.queue));
            if (StringsKt.equals(sortKey, getResources().getString(R.string.state), true)) {
                if (StringsKt.equals(sortType, AppConstants.INSTANCE.getSortAsc(), true)) {
                    stateMenuItem.setTitle(getResources().getString(R.string.state) + getResources().getString(R.string.sort_by_asc));
                } else {
                    stateMenuItem.setTitle(getResources().getString(R.string.state) + getResources().getString(R.string.sort_by_desc));
                }
            } else if (StringsKt.equals(sortKey, getResources().getString(R.string.route), true)) {
                if (StringsKt.equals(sortType, AppConstants.INSTANCE.getSortAsc(), true)) {
                    routeMenuItem.setTitle(getResources().getString(R.string.route) + getResources().getString(R.string.sort_by_asc));
                } else {
                    routeMenuItem.setTitle(getResources().getString(R.string.route) + getResources().getString(R.string.sort_by_desc));
                }
            } else if (StringsKt.equals(sortKey, getResources().getString(R.string.time), true)) {
                if (StringsKt.equals(sortType, AppConstants.INSTANCE.getSortAsc(), true)) {
                    timeMenuItem.setTitle(getResources().getString(R.string.time) + getResources().getString(R.string.sort_by_asc));
                } else {
                    timeMenuItem.setTitle(getResources().getString(R.string.time) + getResources().getString(R.string.sort_by_desc));
                }
            } else if (StringsKt.equals(sortKey, getResources().getString(R.string.priority), true)) {
                if (StringsKt.equals(sortType, AppConstants.INSTANCE.getSortAsc(), true)) {
                    priorityMenuItem.setTitle(getResources().getString(R.string.priority) + getResources().getString(R.string.sort_by_asc));
                } else {
                    priorityMenuItem.setTitle(getResources().getString(R.string.priority) + getResources().getString(R.string.sort_by_desc));
                }
            } else if (StringsKt.equals(sortKey, getResources().getString(R.string.queue), true)) {
                if (StringsKt.equals(sortType, AppConstants.INSTANCE.getSortAsc(), true)) {
                    queueMenuItem.setTitle(getResources().getString(R.string.queue) + getResources().getString(R.string.sort_by_asc));
                } else {
                    queueMenuItem.setTitle(getResources().getString(R.string.queue) + getResources().getString(R.string.sort_by_desc));
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Turns the allowed workflow states into a new manual task. With exactly one state it goes
     * straight to the presenter. With any other count it shows a bottom sheet, and the tapped
     * row's auto id is used. startTask is passed through to the presenter, and formsMetaData and
     * beatPlanData are read from the fields.
     */
    private void startWorkflowTasks(ArrayList<WorkFlow> ifTransitions, boolean startTask) {
        try {
            ValueKeys.INSTANCE.setEnabled(false);
            // The sync service is started before either path, so queued items go out even if task
            // creation never completes.
            SyncQueueManagerService.Companion.start(requireActivity(), getPrefsDataManager().isSyncEnabled());
            if (ifTransitions.size() != 1) {
                WorkflowBottomSheet bottomSheet = new WorkflowBottomSheet();
                bottomSheet.showStates(ifTransitions, requireActivity(), new MoveStateBottomSheetCallback() {
                    @Override
                    public void onClicked(int position) {
                        bottomSheet.dismiss();
                        showLoading();
                        getTaskPresenter().createManualTask(ifTransitions.get(position).getAuto_id(), formsMetaData,
                                beatPlanData, startTask);
                    }

                    @Override
                    public void onMapped(int position) {
                    }
                });
                // The sheet's callback carries on, so the single-state path below must not run.
                return;
            }
            showLoading();
        } catch (Exception e) {
            e.printStackTrace();
            // Returning here keeps a failure in the picker setup from falling into the
            // single-state path.
            return;
        }
        try {
            FormData formData = getFormSettings();
            String autoId = ifTransitions.get(0).getAuto_id();
            // Auto-mapped form flows get extra handling only when no beat plan is present; with a
            // beat plan, or for other flows, a task is created directly.
            if (formData.isAutoMapformFlow(autoId)) {
                if (beatPlanData == null) {
                    // When a form is registered under the current form code, that form decides the
                    // outcome. A non-empty canonical name opens customer collection, and an empty
                    // one ends the method without creating a task. Only when no such form exists
                    // is a task created.
                    if (getTaskPresenter().getFormByKey("" + getPrefsDataManager().getFormCode()) != null) {
                        FormsMetaData mappedForm = getTaskPresenter().getFormByKey("" + getPrefsDataManager().getFormCode());
                        CharSequence canonicalName = mappedForm.getCanonical_name();
                        if (canonicalName.length() != 0) {
                            timber.log.Timber.d("collectionMapped open customer view");
                            openCustomerCollection(ifTransitions.get(0).getAuto_id());
                        }
                        return;
                    }
                    getTaskPresenter().createManualTask(ifTransitions.get(0).getAuto_id(), formsMetaData, beatPlanData, startTask);
                    return;
                }
                getTaskPresenter().createManualTask(ifTransitions.get(0).getAuto_id(), formsMetaData, beatPlanData, startTask);
                return;
            }
            getTaskPresenter().createManualTask(ifTransitions.get(0).getAuto_id(), formsMetaData, beatPlanData, startTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the selected task. The task's id, territory and state go into preferences, refresh
     * opens the task form and finishes the host, and then the action stage is recorded. The start
     * is posted to the notification service when notifications are on; otherwise the stage record
     * is written here.
     */
    private void startTaskAction() {
        try {
            showLoading();
            getPrefsDataManager().setTaskUnqId(uniqueId);
            getPrefsDataManager().setTaskUnqId(uniqueId);
            getPrefsDataManager().setTerritory(taskMetaData.getTerritory());
            getPrefsDataManager().setTerritory(taskMetaData.getTerritory());
            getPrefsDataManager().setTaskState(taskMetaData.getState());
            // refresh finishes the host activity but returns at once, so the stage update,
            // notification and sync calls below still run in this same call.
            refresh();
            getTaskPresenter().updateActionStage(actionStage, uniqueId);
            try {
                if (getPrefsDataManager().isNotificationEnabled()) {
                    Intent notifIntent = new Intent(taskList, NotificationActions.class);
                    notifIntent.putExtra(AppConstants.INSTANCE.getExtraKey(), "start");
                    ContextCompat.startForegroundService(taskList, notifIntent);
                } else {
                    // This is the only place in the start path where the stage record is written;
                    // with notifications enabled it is left to the service started above.
                    updateFormStage();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            SyncQueueManagerService.Companion.start(requireActivity(), getPrefsDataManager().isSyncEnabled());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defers the running or selected task. It leaves screen pinning if active, resolves the task,
     * clears its captured data unless the workflow keeps media, clears the stored task id, records
     * the stage, hands the task to the finish presenter, then starts sync and posts the defer
     * notification. Each step has its own try block, so a failure in one does not skip the others.
     */
    private void deferTask() {
        try {
            // Lock task mode, and stopLockTask, exist from Lollipop on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AppHelper appHelper = AppHelper.INSTANCE;
                timber.log.Timber.d("pinScreen lockmode ****  " + appHelper.isInLockTaskMode(requireActivity()));
                if (appHelper.isInLockTaskMode(requireActivity())) {
                    requireActivity().stopLockTask();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // When no card was picked, as in an automatic defer from the create-task menu, the
            // presenter's current task is used. If that is null too, the exception is caught and
            // uniqueId keeps its old value.
            if (taskMetaData == null) {
                taskMetaData = getTaskPresenter().getCurrentTask();
                timber.log.Timber.d("data_object  " + taskMetaData);
                uniqueId = taskMetaData.getUnq_id();
            } else {
                uniqueId = taskMetaData.getUnq_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Media kept by the workflow survives the defer; otherwise the task's stored data is
            // cleared, with false passed as the first argument.
            if (!getFormSettings().isMediaRetained(workflowKey)) {
                getTaskPresenter().clearTaskData(false, uniqueId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing the stored task id means the form no longer treats this task as the one in
        // progress.
        getPrefsDataManager().setTaskUnqId("");
        timber.log.Timber.d("actionDefeeeer unique id " + uniqueId + " action_stage  " + actionStage);
        getTaskPresenter().updateActionStage(actionStage, uniqueId);
        getFinishPresenter().setTaskMetaData(taskMetaData);
        SyncQueueManagerService.Companion.start(requireActivity(), getPrefsDataManager().isSyncEnabled());
        try {
            if (getPrefsDataManager().isNotificationEnabled()) {
                Intent notifIntent = new Intent(taskList, NotificationActions.class);
                notifIntent.putExtra(AppConstants.INSTANCE.getExtraKey(), "defer");
                ContextCompat.startForegroundService(taskList, notifIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SyncQueueManagerService.Companion.start(requireActivity(), getPrefsDataManager().isSyncEnabled());
        timber.log.Timber.d("actionDefeeeer 11112222");
    }

    /**
     * Deletes the task held in taskMetaData, whose id onActionClicked already copied into
     * uniqueId. The confirmation is shown first, then the deleted status is recorded, the task is
     * removed from the presenter's list, the notification service is told with the id, and sync
     * starts.
     */
    private void deleteTask() {
        try {
            showError(getString(R.string.task_deleted));
            AppConstants constants = AppConstants.INSTANCE;
            getTaskPresenter().updateActionStage(constants.getStatusDeleted(), uniqueId);
            getTaskPresenter().removeCurrentTask(taskMetaData);
            try {
                if (getPrefsDataManager().isNotificationEnabled()) {
                    Intent notifIntent = new Intent(taskList, NotificationActions.class);
                    notifIntent.putExtra(constants.getExtraKey(), "delete");
                    // The id is passed as a String; concatenating with "" turns a null id into
                    // "null".
                    notifIntent.putExtra(AppConstants.KEY_DATA, "" + uniqueId);
                    ContextCompat.startForegroundService(taskList, notifIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            SyncQueueManagerService.Companion.start(requireActivity(), getPrefsDataManager().isSyncEnabled());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishing goes through the task form. If the task was checked in it sets the flag and opens
     * the form for this id. Otherwise it shows the check-in error but still opens the form, so
     * both branches end in refresh.
     */
    private void finishTask() {
        try {
            if (taskMetaData.is_m_here_enable()) {
                uniqueId = taskMetaData.getUnq_id();
                ValueKeys.INSTANCE.setEnabled(true);
                refresh();
            } else {
                showError(getString(R.string.check_in_task_to_finish_error));
                refresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the task through the finish presenter under the current workflow key; the
     * confirmation is shown right after the call is made.
     */
    private void returnTask() {
        try {
            getFinishPresenter().completeTask(workflowKey, uniqueId, AppConstants.INSTANCE.getActionReturn());
            showError(getString(R.string.task_returned));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides whether the selected task may start. With no stored current task, or a stored one
     * the presenter no longer reports as running (that stale id is cleared first), the priority
     * rule applies. A running task blocks the start with an error.
     */
    private void startTask() {
        ValueKeys.INSTANCE.setEnabled(false);
        uniqueId = taskMetaData.getUnq_id();
        // The priority rule, repeated in both branches: a null or empty priority id lets any task
        // start. In strict order the task must pass isPriorityTask. Otherwise it must equal the
        // priority id, ignoring case. Example: priority id "T7" in non-strict mode starts "t7",
        // but "T8" gets the highest-priority error.
        if (getPrefsDataManager().getCurrentTaskId().length() == 0) {
            if (getTaskData().getPriorityTaskId() != null) {
                if (getTaskData().getPriorityTaskId().length() != 0) {
                    if (getTaskData().isPriorityOrderStrict()) {
                        if (getTaskData().isPriorityTask(uniqueId)) {
                            startTaskAction();
                        } else {
                            showError(R.string.error_start_priority_task);
                        }
                    } else if (StringsKt.equals(getTaskData().getPriorityTaskId(), uniqueId, true)) {
                        startTaskAction();
                    } else {
                        showError(R.string.error_start_highest_priority_task);
                    }
                } else {
                    startTaskAction();
                }
            } else {
                startTaskAction();
            }
        } else if (getTaskPresenter().isTaskRunning()) {
            showError(R.string.error_title_task_already_started);
            timber.log.Timber.d("actionDefeeeer  111");
        } else {
            getPrefsDataManager().setTaskUnqId("");
            if (getTaskData().getPriorityTaskId() != null) {
                if (getTaskData().getPriorityTaskId().length() != 0) {
                    if (getTaskData().isPriorityOrderStrict()) {
                        if (getTaskData().isPriorityTask(uniqueId)) {
                            startTaskAction();
                        } else {
                            showError(R.string.error_start_priority_task);
                        }
                    } else if (StringsKt.equals(getTaskData().getPriorityTaskId(), uniqueId, true)) {
                        startTaskAction();
                    } else {
                        showError(R.string.error_start_highest_priority_task);
                    }
                } else {
                    startTaskAction();
                }
            } else {
                startTaskAction();
            }
        }
    }

    /**
     * Reloads form settings, then writes the stage record for taskMetaData. A settings failure is
     * logged and the stage record is still written.
     */
    private void updateFormStage() {
        try {
            timber.log.Timber.d("mPrefmanager  " + getPrefsDataManager());
            try {
                getFormSettings().loadFormSettings();
                timber.log.Timber.d("mPrefmanager getFormCanonicalName " + getPrefsDataManager().getCanonicalName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateTaskStage(taskMetaData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a manual task, optionally tied to a beat plan and optionally started at once. The
     * form's workflow states are filtered to those the presenter allows, and then gated like
     * startTask. Here, however, a non-empty priority task id always blocks creation; strict order
     * only chooses which message is shown.
     */
    private void createManualTask(BeatPlanItem beatPlan, boolean startTask) {
        try {
            // If formsMetaData is still null this throws; the outer catch then ends the method,
            // which reaches hideLoading.
            timber.log.Timber.d("createMaualTask data valid " + formsMetaData.isValid());
            ValueKeys.INSTANCE.setEnabled(false);
            if (!formsMetaData.isValid()) {
                formsMetaData = getFormSettings().getFormsMetaData();
            }
            // The workflow value is turned into a String key for looking up its states.
            ArrayList<WorkFlow> allowedStates = getFormSettings().getWorkflowStates("" + getFormsMetaData().getWorkflow());
            ArrayList<WorkFlow> stateList = new ArrayList<>();
            // A failure while filtering keeps the states already collected, and creation goes on
            // with them.
            try {
                for (int i = 0; i < allowedStates.size(); i++) {
                    String autoId = allowedStates.get(i).getAuto_id();
                    if (getTaskPresenter().isStateAllowed(getFormsMetaData(), autoId)) {
                        stateList.add(allowedStates.get(i));
                    }
                }
                timber.log.Timber.i("maualstates allowed list  " + stateList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // No stored current task: only the priority check stands between the user and the
            // state picker.
            if (getPrefsDataManager().getCurrentTaskId().length() == 0) {
                if (getTaskData().getPriorityTaskId() != null) {
                    if (getTaskData().getPriorityTaskId().length() != 0) {
                        if (getTaskData().isPriorityOrderStrict()) {
                            showError(R.string.error_start_priority_task);
                        } else {
                            showError(R.string.error_start_highest_priority_task);
                        }
                    } else {
                        startWorkflowTasks(stateList, startTask);
                    }
                } else {
                    startWorkflowTasks(stateList, startTask);
                }
            } else {
                hideLoading();
                // A stored id whose task is no longer running is stale. It is cleared, and the
                // same priority check follows.
                if (!getTaskPresenter().isTaskRunning()) {
                    getPrefsDataManager().setTaskUnqId("");
                    if (getTaskData().getPriorityTaskId() != null) {
                        if (getTaskData().getPriorityTaskId().length() != 0) {
                            if (getTaskData().isPriorityOrderStrict()) {
                                showError(R.string.error_start_priority_task);
                            } else {
                                showError(R.string.error_start_highest_priority_task);
                            }
                        } else {
                            startWorkflowTasks(stateList, startTask);
                        }
                    } else {
                        startWorkflowTasks(stateList, startTask);
                    }
                } else if (getFormSettings().isAutoDeferEnabled()) {
                    timber.log.Timber.d("actionDefeeeer");
                    showError(R.string.error_auto_defer_task);
                    setActionStage(2);
                    deferTask();
                    timber.log.Timber.d("actionDefeeeer 1111");
                    getPrefsDataManager().setTaskUnqId("");
                    if (getTaskData().getPriorityTaskId() != null) {
                        if (getTaskData().getPriorityTaskId().length() != 0) {
                            if (getTaskData().isPriorityOrderStrict()) {
                                showError(R.string.error_start_priority_task);
                            } else {
                                showError(R.string.error_start_highest_priority_task);
                            }
                        } else {
                            startWorkflowTasks(stateList, startTask);
                        }
                    } else {
                        startWorkflowTasks(stateList, startTask);
                    }
                } else {
                    showError(R.string.error_title_task_already_started);
                    timber.log.Timber.i("maualstates allowed dataModel  " + beatPlan);
                    // For a beat plan with several states the user picks one and a plain manual
                    // task is created; with a single state this branch only shows the loading
                    // indicator.
                    if (beatPlan != null) {
                        try {
                            if (stateList.size() == 1) {
                                showLoading();
                            } else {
                                WorkflowBottomSheet bottomSheet = new WorkflowBottomSheet();
                                bottomSheet.showStates(stateList, requireActivity(), new MoveStateBottomSheetCallback() {
                                    @Override
                                    public void onClicked(int position) {
                                        bottomSheet.dismiss();
                                        showLoading();
                                        getTaskPresenter().createManualTask(stateList.get(position).getAuto_id(),
                                                formsMetaData, beatPlan, startTask);
                                    }

                                    @Override
                                    public void onMapped(int position) {
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (startTask) {
                        try {
                            if (stateList.size() == 1) {
                                showLoading();
                                getTaskPresenter().createAndStartManualTask(stateList.get(0).getAuto_id(),
                                        getFormsMetaData(), beatPlan, startTask);
                            } else {
                                WorkflowBottomSheet bottomSheet = new WorkflowBottomSheet();
                                bottomSheet.showStates(stateList, requireActivity(), new MoveStateBottomSheetCallback() {
                                    @Override
                                    public void onClicked(int position) {
                                        bottomSheet.dismiss();
                                        showLoading();
                                        getTaskPresenter().createAndStartManualTask(stateList.get(position).getAuto_id(),
                                                formsMetaData, beatPlan, startTask);
                                    }

                                    @Override
                                    public void onMapped(int position) {
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after every branch and after any caught exception, so the loading indicator is
        // hidden whenever this method returns normally.
        hideLoading();
    }

    /**
     * Maps a search timeline label to the earliest date the search should cover, comparing against
     * the localized labels and ignoring case. The "all" label, an unmatched label, or a failure
     * returns null. Example: the search_timeline_15days label gives DateUtils.getLast15DaysDate().
     */
    private Date getSearchTimelineDate(String timeline) {
        Date date = null;
        try {
            if (!StringsKt.equals(timeline, getString(R.string.search_timeline_all), true)) {
                if (StringsKt.equals(timeline, getString(R.string.search_timeline_30days), true)) {
                    date = DateUtils.INSTANCE.getLast30DaysDate();
                } else if (StringsKt.equals(timeline, getString(R.string.search_timeline_15days), true)) {
                    date = DateUtils.INSTANCE.getLast15DaysDate();
                } else if (StringsKt.equals(timeline, getString(R.string.search_timeline_yesterday), true)) {
                    date = DateUtils.yesterdayDate();
                } else if (StringsKt.equals(timeline, getString(R.string.search_timeline_today), true)) {
                    date = DateUtils.INSTANCE.getTodayDate();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Defer is carried out directly. Every other action goes through the attendance check, whose
     * result returns in showInfo.
     */
    private void handleTaskAction(String actionType) {
        try {
            LocationStatusHelper locationStatusHelper = LocationStatusHelper.INSTANCE;
            // Without a network connection the snackbar is shown, but the action still proceeds,
            // so work can continue offline.
            if (locationStatusHelper.isNetworkAvailable(requireActivity())) {
                if (StringsKt.equals(actionType, "manual_task", true)) {
                    getTaskPresenter().checkAttendance("manual_task");
                } else if (StringsKt.equals(actionType, "start", true)) {
                    getTaskPresenter().checkAttendance("start");
                } else if (StringsKt.equals(actionType, "defer", true)) {
                    deferTask();
                } else if (StringsKt.equals(actionType, "finish", true)) {
                    // When online, finish checks attendance only in direct finish mode; in any
                    // other mode it just reloads the pending list.
                    if (getTaskData().getFinishMode() == AppConstants.INSTANCE.getDirectFinishMode()) {
                        getTaskPresenter().checkAttendance("finish");
                    } else {
                        reloadPendingTasks();
                    }
                } else if (StringsKt.equals(actionType, "return", true)) {
                    getTaskPresenter().checkAttendance("return");
                } else if (StringsKt.equals(actionType, "delete", true)) {
                    getTaskPresenter().checkAttendance("delete");
                }
            } else {
                // Offline, finish always goes through the attendance check, whatever the finish
                // mode.
                showNetworkError(getResources().getString(R.string.error_network_connectivity));
                if (StringsKt.equals(actionType, "manual_task", true)) {
                    getTaskPresenter().checkAttendance("manual_task");
                } else if (StringsKt.equals(actionType, "start", true)) {
                    getTaskPresenter().checkAttendance("start");
                } else if (StringsKt.equals(actionType, "defer", true)) {
                    deferTask();
                } else if (StringsKt.equals(actionType, "finish", true)) {
                    getTaskPresenter().checkAttendance("finish");
                } else if (StringsKt.equals(actionType, "return", true)) {
                    getTaskPresenter().checkAttendance("return");
                } else if (StringsKt.equals(actionType, "delete", true)) {
                    getTaskPresenter().checkAttendance("delete");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the search screen as a fresh task, because the flags clear the existing stack, and
     * passes the workflow key so the search stays within this workflow.
     */
    public void openSearch() {
        try {
            Intent intent = new Intent(getActivity(), SearchViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(AppConstants.INSTANCE.getExtraKey(), workflowKey);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the presenter's flag to show or hide the route sort item, then asks for the sort
     * options. The route item may still be null here, in which case the exception is logged and
     * loading goes on.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        try {
            routeMenuItem.setVisible(refreshing);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the visibility change fails, because it sits outside the try block.
        getTaskPresenter().loadSortOptions();
    }

    @Override
    public void showTasks(ArrayList<TaskMetaData> updatedList, ArrayList<TaskListAdapterModel> adapterList) {
        hideLoading();
        timber.log.Timber.d("updatedate " + updatedList.size());
        if (updatedList.size() != 0) {
            if (taskListAdapter == null) {
                taskListAdapter = new StickyTaskAdapter(this);
                getRecyclerview().setLayoutManager(new StickyHeaderLayoutManager());
                getRecyclerview().setAdapter(taskListAdapter);
            }
            // The adapter receives the toolbar of whichever host activity is active, which is why
            // the two hosts need separate branches.
            if (StringsKt.equals(activityView, AppConstants.INSTANCE.getSearchView(), true)) {
                taskListAdapter.setData(
                        getModifyThemeColour(),
                        getCustomTapTarget(),
                        getPrefsDataManager(),
                        getDataManager(),
                        requireActivity(),
                        searchActivity.getToolbar(),
                        activityView,
                        updatedList,
                        adapterList);
            } else {
                taskListAdapter.setData(
                        getModifyThemeColour(),
                        getCustomTapTarget(),
                        getPrefsDataManager(),
                        getDataManager(),
                        requireActivity(),
                        taskList.getToolbar(),
                        activityView,
                        updatedList,
                        adapterList);
            }
        } else {
            AppConstants constants = AppConstants.INSTANCE;
            if (StringsKt.equals(activityView, constants.getSearchView(), true)) {
                showEmptySearchState();
            } else {
                showEmptyPendingState();
            }
            try {
                // The guide appears only in the pending view and only while preferences report no
                // refresh yet; right after it, the refresh-required flag is set.
                if (!StringsKt.equals(activityView, constants.getSearchView(), true) && !getPrefsDataManager().isRefreshed()) {
                    getCustomTapTarget().showTapTarget(taskList, taskList.getToolbar(), false, false, false, null, null, null,
                            getPrefsDataManager().getTapTargetData());
                    getPrefsDataManager().setRefreshRequired(true);
                    // The beat plan guide is marked as shown when any plan, geofence, collection
                    // or scheduler feature is on.
                    if (getPrefsDataManager().isBeatPlanAllowed() || getPrefsDataManager().isGeofenceOn()
                            || getPrefsDataManager().isVisitPlanAllowed() || getPrefsDataManager().isRoutePlanAllowed()
                            || getPrefsDataManager().isCollectionAllowed() || getPrefsDataManager().isSchedulerAllowed()
                            || getPrefsDataManager().isRefreshed()) {
                        getPrefsDataManager().setBeatPlanGuideShown(true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTaskSelected(TaskMetaData task) {
        showLoading();
        timber.log.Timber.d("onCardAction " + task.getUnq_id());
        getPrefsDataManager().setTaskUnqId(task.getUnq_id());
        getPrefsDataManager().setTerritory(task.getTerritory());
        getPrefsDataManager().setTaskState(task.getState());
        refresh();
    }

    @Override
    public void showDialog(String moveState, String action) {
        try {
            // If the loading indicator cannot be shown, the method returns before tracking or
            // moving anything.
            showLoading();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            if (StringsKt.equals(action, AppConstants.INSTANCE.getActionReturn(), true)) {
                getPiwikTracker().trackEvent(requireActivity(), getResources().getString(R.string.piwik_title_task),
                        getResources().getString(R.string.action_return_task));
            } else {
                getPiwikTracker().trackEvent(requireActivity(), getResources().getString(R.string.piwik_title_task),
                        getResources().getString(R.string.action_finish_task));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            timber.log.Timber.i("return workflow moveState move_state " + moveState);
            AppConstants constants = AppConstants.INSTANCE;
            if (moveState != null && moveState.length() != 0) {
                try {
                    int state = Integer.parseInt(moveState);
                    // Only the complete action maps to the completed status; every other action,
                    // not just return, is treated as a return.
                    if (StringsKt.equals(action, constants.getActionComplete(), true)) {
                        getTaskPresenter().moveTaskToState(constants.getStatusCompleted(), actionStage, uniqueId, taskMetaData,
                                state, constants.getActionComplete());
                    } else {
                        getTaskPresenter().moveTaskToState(constants.getStatusReturned(), actionStage, uniqueId, taskMetaData,
                                state, constants.getActionReturn());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (StringsKt.equals(action, constants.getActionComplete(), true)) {
                        getTaskPresenter().moveTask(constants.getStatusCompleted(), actionStage, uniqueId, taskMetaData,
                                constants.getActionComplete());
                    } else {
                        getTaskPresenter().moveTask(constants.getStatusReturned(), actionStage, uniqueId, taskMetaData,
                                constants.getActionReturn());
                    }
                }
            } else {
                if (StringsKt.equals(action, constants.getActionComplete(), true)) {
                    getTaskPresenter().moveTask(constants.getStatusCompleted(), actionStage, uniqueId, taskMetaData,
                            constants.getActionComplete());
                } else {
                    getTaskPresenter().moveTask(constants.getStatusReturned(), actionStage, uniqueId, taskMetaData,
                            constants.getActionReturn());
                }
            }
            // The stored task id is cleared, so no task counts as in progress any more.
            getPrefsDataManager().setTaskUnqId("");
            try {
                if (getPrefsDataManager().isNotificationEnabled()) {
                    Intent intent = new Intent(getActivity(), NotificationActions.class);
                    intent.putExtra(constants.getExtraKey(), "today");
                    requireActivity().stopService(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A completion switches the host to the completed list and selects tab 2. A return
            // stays here and reloads the list sorted by time.
            if (StringsKt.equals(action, constants.getActionComplete(), true)) {
                taskList.replaceFragment(false, new CompletedFragment(), false, null);
                taskList.getTabLayout().selectTab(2);
                return;
            }
            try {
                getTaskPresenter().sortByTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setActionStage(int actionStage) {
        this.actionStage = actionStage;
    }

    @Override
    public void showAlert(String sms, String mail) {
        if (!StringsKt.equals(sms, "none", true) && !StringsKt.equals(sms, "", true)) {
            if (StringsKt.equals(sms, "sms", true)) {
                messageSent = true;
            } else if (StringsKt.equals(sms, "email", true)) {
                messageSent = true;
            }
        }
        if (messageSent) {
            ValueKeys.INSTANCE.setEnabled(true);
            refresh();
        } else {
            getFinishPresenter().continueFinish();
        }
    }

    @Override
    public void showItems(JSONArray items) {
        try {
            if (items.length() == 0) {
                getFinishPresenter().finishTask(uniqueId, "finish");
            } else {
                ValueKeys.INSTANCE.setEnabled(true);
                showError(getString(R.string.error_validate_before_sync));
                refresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the chosen sort key and flips the stored direction on every call, whichever key was
     * active before, so choosing a different key also reverses the direction. Example: ascending
     * time, then tapping priority, gives descending priority.
     */
    public final void setSortMode(String sortBy) {
        try {
            getPrefsDataManager().setSortKey("" + sortBy);
            String sortType = getPrefsDataManager().getSortType();
            AppConstants constants = AppConstants.INSTANCE;
            if (StringsKt.equals(sortType, constants.getSortAsc(), true)) {
                getPrefsDataManager().setSortType(constants.getSortDesc());
            } else {
                getPrefsDataManager().setSortType(constants.getSortAsc());
            }
            updateSortMenuTitles();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a stage record for the task and queues it for sync. One millisecond timestamp serves
     * as both the stage action id and the action id the sync queue entry points to. The queue
     * entry is added only when updateTaskState reports success.
     */
    public final void updateTaskStage(TaskMetaData dataModel) {
        timber.log.Timber.d("defaultupdateTaskStage log to check updateTaskStage action notification ");
        DateUtils dateUtils = DateUtils.INSTANCE;
        long actionUniqueId = dateUtils.getCurrentTimeMillis();
        String canonicalName = getPrefsDataManager().getCanonicalName();
        TaskStateUpdate mTaskStateUpdate = new TaskStateUpdate();
        mTaskStateUpdate.setId(dataModel.getId());
        mTaskStateUpdate.setStage_action_id(actionUniqueId);
        mTaskStateUpdate.setForm_id(dataModel.getForm_id());
        mTaskStateUpdate.setUnq_id(dataModel.getUnq_id());
        mTaskStateUpdate.setStage(dataModel.getStage());
        mTaskStateUpdate.setState(dataModel.getState());
        mTaskStateUpdate.setTimestamp(dateUtils.getCurrentTimestamp());
        mTaskStateUpdate.setCanonical_name("" + canonicalName);
        mTaskStateUpdate.setTerritory(dataModel.getTerritory());
        mTaskStateUpdate.setAction_unq_id("" + actionUniqueId);
        // Coordinates are attached only when tracking is enabled and GPS is on; in every other
        // case they are stored as empty strings.
        if (getPrefsDataManager().isTrackingEnabled()) {
            LocationStatusHelper locationStatusHelper = LocationStatusHelper.INSTANCE;
            if (locationStatusHelper.isGpsEnabled(locationStatusHelper.getTag(), getContext())) {
                // In the GPS case the record is saved inside the location callback. Nothing is
                // written until a fix arrives, and it is written again for every fix the tracker
                // reports.
                new GpsLocationTracker(requireContext(), new GpsLocationTracker.GpsLocationCallback() {
                    @Override
                    public void onLocation(Location currentLocation) {
                        mTaskStateUpdate.setLatitude("" + currentLocation.getLatitude());
                        mTaskStateUpdate.setLongitude("" + currentLocation.getLongitude());
                        if (getDataManager().updateTaskState(mTaskStateUpdate)) {
                            SyncQueueManager syncQueueManager = new SyncQueueManager();
                            syncQueueManager.setAction_name(AppConstants.INSTANCE.getActionTaskState());
                            syncQueueManager.setAction_unq_id("" + actionUniqueId);
                            syncQueueManager.setTask_unq_id(dataModel.getUnq_id());
                            syncQueueManager.setTimestamp(DateUtils.INSTANCE.getCurrentTimeMillis());
                            getDataManager().saveSyncQueue(syncQueueManager);
                        }
                    }
                }).restartTracking();
            } else {
                mTaskStateUpdate.setLatitude("");
                mTaskStateUpdate.setLongitude("");
                if (getDataManager().updateTaskState(mTaskStateUpdate)) {
                    SyncQueueManager syncQueueManager = new SyncQueueManager();
                    syncQueueManager.setAction_name(AppConstants.INSTANCE.getActionTaskState());
                    syncQueueManager.setAction_unq_id("" + actionUniqueId);
                    syncQueueManager.setTask_unq_id(dataModel.getUnq_id());
                    syncQueueManager.setTimestamp(dateUtils.getCurrentTimeMillis());
                    getDataManager().saveSyncQueue(syncQueueManager);
                }
            }
        } else {
            mTaskStateUpdate.setLatitude("");
            mTaskStateUpdate.setLongitude("");
            if (getDataManager().updateTaskState(mTaskStateUpdate)) {
                SyncQueueManager syncQueueManager = new SyncQueueManager();
                syncQueueManager.setAction_name(AppConstants.INSTANCE.getActionTaskState());
                syncQueueManager.setAction_unq_id("" + actionUniqueId);
                syncQueueManager.setTask_unq_id(dataModel.getUnq_id());
                syncQueueManager.setTimestamp(dateUtils.getCurrentTimeMillis());
                getDataManager().saveSyncQueue(syncQueueManager);
            }
        }
    }

    /**
     * Confirming the dialog completes the current task through proceedWithState.
     */
    @Override
    public void showSnack(String message, String subMessage) {
        // The dialog has a single OK action, so confirming is the only way on.
        try {
            CustomAlerts.Companion.showOkDialog(requireActivity(), message, subMessage, new VoidCallback() {
                @Override
                public void onTriggered() {
                    try {
                        proceedWithState();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showOfflineTasks(ArrayList<TaskMetaData> pendingTasks) {
        if (pendingTasks.size() == 1) {
            stateMenuItem.setVisible(false);
        }
        try {
            priorityMenuItem.setVisible(getFormSettings().isPrioritySortEnabled());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void proceedWithState() {
        try {
            getFinishPresenter().completeTask(workflowKey, uniqueId, AppConstants.INSTANCE.getActionComplete());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSyncIndicator(boolean isManualEntry) {
        timber.log.Timber.d("isManualEntry isManualTaskAllowed  " + isManualEntry);
        if (isManualEntry) {
            try {
                if (getFormSettingsAlt().isScheduleAllowed()) {
                    manualTaskAllowed = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (createTaskMenuItem != null) {
                createTaskMenuItem.setVisible(true);
            }
            getPrefsDataManager().setManualTaskAllowed(true);
        } else {
            if (createTaskMenuItem != null) {
                createTaskMenuItem.setVisible(false);
            }
        }
        getTaskPresenter().checkRouteSorting(formsMetaData);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        timber.log.Timber.d("task_start_action ttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timber.log.Timber.d("task_start_action oncreate");
    }

    @Override
    public void refresh() {
        try {
            Intent intent = new Intent(getActivity(), TaskDynamicForm.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (beatPlanData != null) {
                timber.log.Timber.d("Geofencing getIntent actionnn task");
                intent.putExtra(AppConstants.KEY_DATA, "collection");
                try {
                    intent.putExtra(AppConstants.INSTANCE.getGeofenceKey(),
                            String.valueOf(beatPlanData.getLatitude()) + "," + beatPlanData.getLongitude());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The action tab is forwarded only when the arguments carry one; a null
                    // savedBundle throws here and is caught without stopping the launch.
                    if (savedBundle.getString("action_tab") != null) {
                        intent.putExtra(AppConstants.INSTANCE.getActionTabKey(), savedBundle.getString("action_tab"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            startActivity(intent);
            hideLoading();
            requireActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            getPiwikTracker().trackEvent(requireActivity(), getResources().getString(R.string.piwik_title_tasklist),
                    getResources().getString(R.string.action_open_existing_task));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored selected action is cleared before the dialog opens. "hold" holds the row's task
     * under the list's form. "schedule" reopens the form and passes on the host's task_action extra, where a
     * missing extra becomes "null".
     */
    @Override
    public void onActionSelected(CountdownViewHolder countdown, ActionDataModel task) {
        try {
            getPrefsDataManager().setSelectedAction("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        timber.log.Timber.d("btnClicked");
        try {
            new TaskActionDialog().displayForTask(task, requireActivity(), manualTaskAllowed, new StringCallback() {
                @Override
                public void onStringResult(String result) {
                    // Results other than "hold" and "schedule" are ignored.
                    if (StringsKt.equals(result, "hold", true)) {
                        try {
                            // Holds the task under the form id stored in preferences, not under
                            // the task's own form.
                            getTaskPresenter().putTaskOnHold(AppConstants.INSTANCE.getStatusHold(),
                                    getPrefsDataManager().getFormId(), task.getUnqId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (StringsKt.equals(result, "schedule", true)) {
                        try {
                            hideLoading();
                            Intent intent = new Intent(getActivity(), TaskDynamicForm.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("task_action", "" + requireActivity().getIntent().getStringExtra("task_action"));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showInfo(String status, String action) {
        try {
            if (!StringsKt.equals(status, "attendance_marked", true) && !StringsKt.equals(status, "attendance_not_required", true)) {
                hideLoading();
                showErrorMessage(getResources().getString(R.string.text_task_attendance_mandatory_error));
            } else if (StringsKt.equals(action, "start", true)) {
                startTask();
            } else if (StringsKt.equals(action, "manual_task", true)) {
                // Manual task from the menu, with no beat plan.
                createManualTask(null, false);
            } else if (StringsKt.equals(action, "finish", true)) {
                finishTask();
            } else if (StringsKt.equals(action, "return", true)) {
                returnTask();
            } else if (StringsKt.equals(action, "delete", true)) {
                deleteTask();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActionClicked(String actionType, int position, TaskMetaData dataObject) {
        if (actionType == getString(R.string.text_start)) {
            if (getTaskPresenter().isTaskRunning()) {
                // If a task is running and auto-defer is on, it is deferred with stage 2 before
                // taskMetaData is replaced. That defers the previously selected task, or the
                // presenter's current one if none was selected.
                if (getFormSettings().isAutoDeferEnabled()) {
                    timber.log.Timber.d("actionDefeeeer");
                    showError(R.string.error_auto_defer_task);
                    actionStage = 2;
                    deferTask();
                    timber.log.Timber.d("actionDefeeeer 1111");
                    taskMetaData = dataObject;
                    actionStage = position;
                    // An app close to expiry shows the update dialog instead of starting the task.
                    if (getTaskPresenter().isAppExpiring()) {
                        CustomAlerts.Companion.showUpdateAppDialog(requireActivity(),
                                getString(R.string.update_app_about_to_expire_version_message));
                    } else {
                        getTaskPresenter().validateAction("start");
                    }
                } else {
                    taskMetaData = dataObject;
                    actionStage = position;
                    if (getTaskPresenter().isAppExpiring()) {
                        CustomAlerts.Companion.showUpdateAppDialog(requireActivity(),
                                getString(R.string.update_app_about_to_expire_version_message));
                    } else {
                        getTaskPresenter().validateAction("start");
                    }
                }
            } else {
                taskMetaData = dataObject;
                actionStage = position;
                if (getTaskPresenter().isAppExpiring()) {
                    CustomAlerts.Companion.showUpdateAppDialog(requireActivity(),
                            getString(R.string.update_app_about_to_expire_version_message));
                } else {
                    getTaskPresenter().validateAction("start");
                }
            }
        } else if (actionType == getString(R.string.text_finish)) {
            actionStage = position;
            taskMetaData = dataObject;
            getTaskPresenter().validateAction("finish");
        } else if (actionType == getString(R.string.text_defer)) {
            try {
                taskMetaData = dataObject;
                actionStage = position;
                getTaskPresenter().validateAction("defer");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (actionType == getString(R.string.text_return)) {
            uniqueId = dataObject.getUnq_id();
            actionStage = position;
            taskMetaData = dataObject;
            getTaskPresenter().validateAction("return");
        } else if (actionType == getString(R.string.text_delete)) {
            uniqueId = dataObject.getUnq_id();
            actionStage = position;
            taskMetaData = dataObject;
            getTaskPresenter().validateAction("delete");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (StringsKt.equals(activityView, AppConstants.INSTANCE.getPendingTasksView(), true)) {
            MaterialMenuInflater iconManager = MaterialMenuInflater.with(getActivity());
            iconManager.setDefaultColor(getModifyThemeColour().getIconColor());
            iconManager.inflate(R.menu.menu_forms_tasklist, menu);
            createTaskMenuItem = menu.findItem(R.id.create_task);
            stateMenuItem = menu.findItem(R.id.state);
            routeMenuItem = menu.findItem(R.id.shortest_route);
            timeMenuItem = menu.findItem(com.feetport.bsnl.sfas.salesport.R.id.time);
            priorityMenuItem = menu.findItem(R.id.priority);
            queueMenuItem = menu.findItem(R.id.queue);
            // The queue sort item is always hidden in this menu.
            queueMenuItem.setVisible(false);
            // Asks for the form details; their answer arrives in showFormDetails, which goes on to
            // the manual entry check.
            getTaskPresenter().loadFormDetails(workflowKey);
            try {
                Companion.setMenuIconColor(taskList.getToolbar(), getModifyThemeColour().getIconColor());
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateSortMenuTitles();
        }
    }

    @Override
    public void showStatus(boolean enabled, String action) {
        if (enabled) {
            if (LocationStatusHelper.INSTANCE.getGpsStatus(requireActivity()) == 1) {
                handleTaskAction(action);
            } else {
                showInfoMessage(getResources().getString(R.string.enable_gps));
            }
        } else {
            handleTaskAction(action);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pending, container, false);
        activityComponent().inject(this);
        getTaskPresenter().onAttach(this);
        getFinishPresenter().onAttach(this);
        ButterKnife.bind(this, view);
        try {
            timber.log.Timber.d("task_start_action oncreateview");
            // The workflow key must be read before the arguments are handled, because
            // loadFormDetails and createManualTask below use it.
            workflowKey = getPrefsDataManager().getWorkflowKey();
            getPrefsDataManager().initTaskSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            savedBundle = getArguments();
            timber.log.Timber.d("task_start_action oncreate bundle " + savedBundle);
            if (savedBundle != null) {
                AppConstants constants = AppConstants.INSTANCE;
                activityView = savedBundle.getString(constants.getExtraKey());
                timber.log.Timber.d("oncreate activity_view " + activityView);
                try {
                    taskStartAction = savedBundle.getString(AppConstants.KEY_DATA);
                    timber.log.Timber.d("task_start_action " + taskStartAction);
                    // A beat plan start only runs when the arguments and the stored preference
                    // both name the beat plan action.
                    if (StringsKt.equals(taskStartAction, constants.getBeatPlanAction(), true)) {
                        if (StringsKt.equals(getPrefsDataManager().getTaskStartAction(), constants.getBeatPlanAction(), true)) {
                            getTaskPresenter().loadFormDetails(workflowKey);
                            beatPlanData = savedBundle.getParcelable(constants.getGeofenceKey());
                            createManualTask(beatPlanData, false);
                        }
                    } else if (StringsKt.equals(taskStartAction, constants.getAutoStartAction(), true)) {
                        try {
                            try {
                                getTaskPresenter().loadFormDetails(workflowKey);
                            } catch (NullPointerException ignored) {
                            }
                            createManualTask(null, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // In the search view KEY_DATA holds the parceled search criteria rather than a
                // start action.
                if (StringsKt.equals(activityView, AppConstants.INSTANCE.getSearchView(), true)) {
                    filteredDataModel = savedBundle.getParcelable(AppConstants.KEY_DATA);
                    timber.log.Timber.d("oncreate search_model " + filteredDataModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (StringsKt.equals(activityView, AppConstants.INSTANCE.getSearchView(), true)) {
                // The cast matches the mode; a host of the wrong type throws ClassCastException,
                // which is caught, leaving the host field null.
                searchActivity = (SearchActivity) getActivity();
            } else {
                taskList = (FormsTaskList) getActivity();
                taskList.getHeaderLayout().setBackgroundColor(getModifyThemeColour().getPrimaryColor());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            getLayoutStickyRecycler().setVisibility(View.VISIBLE);
            getLayoutRecycler().setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    // The network error and the GPS prompt, as the completed list shows them.
    private void showNetworkError(String message) {
        showErrorSnackbarWithFix(message);
    }

    private void showInfoMessage(String message) {
        showEnableLocationSnackbar(message);
    }

    public void reloadPendingTasks() {
        // Always sorts by time, whatever sort key is stored.
        getTaskPresenter().sortByTime();
    }

    // The presenter asks for a reload after a task's state changed.
    @Override
    public void hideNoTasks() {
        reloadPendingTasks();
    }

    @Override
    public void clearSearch() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AppHelper appHelper = AppHelper.INSTANCE;
                timber.log.Timber.d("pinScreen lockmode ****  " + appHelper.isInLockTaskMode(requireActivity()));
                if (appHelper.isInLockTaskMode(requireActivity())) {
                    requireActivity().stopLockTask();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        hideLoading();
        getFinishPresenter().clearTask();
        getPrefsDataManager().setTaskUnqId("");
    }

    public final CustomTapTarget getCustomTapTarget() {
        return customTapTarget;
    }

    public final FormsMetaData getFormsMetaData() {
        return formsMetaData;
    }

    public final BeatPlanItem getBeatPlanData() {
        return beatPlanData;
    }

    public final FormData getFormSettings() {
        return formSettings;
    }

    public final FormData getFormSettingsAlt() {
        return form_settings;
    }

    public final ImageView getIcEmptyImage() {
        return ic_empty_image;
    }

    public final LinearLayout getLayoutRecycler() {
        return layout_recycler;
    }

    @Override
    public void showResult(boolean validate, String message) {
        try {
            timber.log.Timber.d("isValidationRequired validate " + validate);
            if (validate) {
                ValueKeys.INSTANCE.setEnabled(true);
                showError(getString(R.string.error_validate_before_sync));
                refresh();
            } else {
                try {
                    getFinishPresenter().syncTask();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mItem) {
        switch (mItem.getItemId()) {
            case R.id.create_task:
                if (getTaskPresenter().isAppExpiring()) {
                    CustomAlerts.Companion.showUpdateAppDialog(requireActivity(),
                            getString(R.string.update_app_about_to_expire_version_message));
                } else {
                    showLoading();
                    if (getTaskPresenter().isTaskRunning()) {
                        // Creating a task while another is running and auto-defer is on defers the
                        // running one first; every case then validates the manual_task action.
                        if (getFormSettings().isAutoDeferEnabled()) {
                            timber.log.Timber.d("actionDefeeeer");
                            showError(R.string.error_auto_defer_task);
                            actionStage = 2;
                            deferTask();
                            timber.log.Timber.d("actionDefeeeer 1111");
                            getTaskPresenter().validateAction("manual_task");
                        } else {
                            getTaskPresenter().validateAction("manual_task");
                        }
                    } else {
                        getTaskPresenter().validateAction("manual_task");
                    }
                }
                return true;
            case R.id.priority: {
                showLoading();
                String priority = getResources().getString(R.string.priority);
                setSortMode(priority);
                getTaskPresenter().sortByPriority("pending");
                return true;
            }
            case R.id.queue: {
                showLoading();
                String queue = getResources().getString(R.string.queue);
                setSortMode(queue);
                getTaskPresenter().sortByQueue();
                return true;
            }
            case R.id.search:
                openSearch();
                return true;
            case R.id.shortest_route: {
                timber.log.Timber.d("shortest_route");
                showLoading();
                String route = getResources().getString(R.string.route);
                setSortMode(route);
                getTaskPresenter().sortByRoute("pending");
                return true;
            }
            case R.id.state: {
                showLoading();
                String state = getResources().getString(R.string.state);
                setSortMode(state);
                getTaskPresenter().sortByState();
                return true;
            }
            case com.feetport.bsnl.sfas.salesport.R.id.time: {
                showLoading();
                String time = getResources().getString(R.string.time);
                setSortMode(time);
                getTaskPresenter().sortByTime();
                return true;
            }
            default:
                return true;
        }
    }

    public final LinearLayout getLayoutStickyRecycler() {
        return layout_sticky_recycler;
    }

    public final LinearLayout getLnrEmptyWrapper() {
        return lnr_empty_wrapper;
    }

    public final DataManager getDataManager() {
        return mDataManager;
    }

    @Override
    public void showSuccess(String status, String uniqueId) {
        try {
            AppConstants constants = AppConstants.INSTANCE;
            if (status.length() == 0) {
                getTaskPresenter().holdTask(constants.getStatusCompleted(), constants.getStageCompleted(), uniqueId);
            } else {
                try {
                    int holdState = Integer.parseInt(status);
                    timber.log.Timber.d("hold sate " + status);
                    getTaskPresenter().holdTaskToState(constants.getStatusCompleted(), constants.getStageCompleted(), uniqueId, holdState);
                } catch (Exception e) {
                    e.printStackTrace();
                    getTaskPresenter().holdTask(constants.getStatusCompleted(), constants.getStageCompleted(), uniqueId);
                }
            }
            taskList.replaceFragment(false, new CompletedFragment(), false, null);
            taskList.getTabLayout().selectTab(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final FinishPresenter getFinishPresenter() {
        return mFinishPresenter;
    }

    @Override
    public void showFormDetails(FormsMetaData formsMetaData) {
        this.formsMetaData = formsMetaData;
        getTaskPresenter().checkManualEntry(formsMetaData);
    }

    public final PrefsDataManager getPrefsDataManager() {
        return mPrefsDataManager;
    }

    public final TaskMvpPresenter getTaskPresenter() {
        return mPresenter;
    }

    public final PiwikTracker getPiwikTracker() {
        return piwikTracker;
    }

    @Override
    public void onResume() {
        super.onResume();
        timber.log.Timber.d("defaultlog for on resume");
        try {
            if (StringsKt.equals(activityView, AppConstants.INSTANCE.getSearchView(), true)) {
                searchActivity.getHeaderLayout().setVisibility(View.VISIBLE);
            } else {
                taskList.getTabLayout().setVisibility(View.VISIBLE);
                taskList.getHeaderLayout().setVisibility(View.VISIBLE);
                taskList.getToolbar().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            refreshTaskList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            getPiwikTracker().trackEvent(requireActivity(), getResources().getString(R.string.piwik_title_tasklist),
                    getResources().getString(R.string.action_visit_pending_list));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Step counting runs only while the fragment is resumed; onPause stops it.
            StepCounter.instance.startListening();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final RecyclerView getRecyclerview() {
        return recyclerview;
    }

    @Override
    public void showToast(String title, String message) {
        try {
            CustomAlerts.Companion.showOkCancelDialog(requireActivity(), title, message, new VoidCallback() {
                @Override
                public void onTriggered() {
                    try {
                        proceedWithState();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final TaskData getTaskData() {
        return taskData;
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            StepCounter.instance.stopListening();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final TextView getTextEmptySubtitle() {
        return text_empty_subtitle;
    }

    public final TextView getTextEmptyTitle() {
        return text_empty_title;
    }

    /**
     * These interface callbacks do nothing on this screen.
     */
    @Override
    public void showMessage(String title, String message) {
    }

    @Override
    public void setProgress(int progress) {
    }

    @Override
    public void showTitle(String taskTitle) {
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void showWarning(String warning) {
    }

    @Override
    public void showAmount(double amount) {
    }

    @Override
    public void showCount(int count) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void showQrCode(Bitmap qrImage) {
    }

    @Override
    public void showPayment(PaymentModel paymentData) {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showPendingTasks(ArrayList<TaskMetaData> pendingTasks) {
    }

    @Override
    public void startCountdown(int progress, CountDownTimer completeTimer) {
    }

    @Override
    public void startTimer(String timerText, CountDownTimer completeTimer) {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showLocationEnabled(String isLocationEnable) {
    }

    @Override
    public void showNoTasks() {
    }

    /**
     * Stateless holder; its constructor is private, so the single instance is the one in the
     * enclosing class's Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        // Tints the toolbar's overflow icon with the given colour
        public final void setMenuIconColor(Toolbar toolbar, int color) {
            Drawable overflowIcon = toolbar.getOverflowIcon();
            if (overflowIcon != null) {
                // The overflow icon is wrapped and mutated before tinting, so the colour applies
                // to this toolbar's drawable without changing other drawables that share its
                // state.
                Drawable drawable = DrawableCompat.wrap(overflowIcon);
                DrawableCompat.setTint(drawable.mutate(), color);
                toolbar.setOverflowIcon(drawable);
            }
        }
    }
}

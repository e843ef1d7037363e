/*
 * Shows the completed tasks in a paged list and lets the user re-sort them, retry or cancel their
 * sync, follow them up or retrieve them. Pages come from the task presenter using a sort field and
 * order taken from saved preferences. Each result reaches showTasks, which appends it to two
 * parallel lists and hands both lists to the adapter. Sort menu taps save a new field and order,
 * then reload from offset zero. Several presenter callbacks reload as many rows as are already
 * loaded. Opening a task saves its ids in preferences and starts TaskDynamicForm with the selected
 * task and model as JSON.
 */
package competent.groove.feetport.ui.newTask.myCompleted;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.Gson;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.beatPlan.adapter.EndlessScrollListener;
import competent.groove.feetport.ui.calender.adapter.CalendarTab;
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm;
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView;
import competent.groove.feetport.ui.dynamicform.finish_fragment.model.PaymentModel;
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.newTask.adapter.NewTaskAdapter2;
import competent.groove.feetport.ui.newTask.adapter.NewTaskListener;
import competent.groove.feetport.ui.newTask.presenter.TaskFullDetailPresenter;
import competent.groove.feetport.ui.newTask.search.SearchTaskActivity;
import competent.groove.feetport.ui.newTask.view.TaskItemView;
import competent.groove.feetport.ui.tasklist.adapter.CountdownViewHolder;
import competent.groove.feetport.ui.tasklist.callbacks.TaskActionCallback;
import competent.groove.feetport.ui.tasklist.model.ActionDataModel;
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;
import competent.groove.feetport.ui.tasklist.presenter.TaskMvpPresenter;
import competent.groove.feetport.ui.tasklist.view.TaskListView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.LocationStatusHelper;
import competent.groove.feetport.utils.PiwikTracker;
import competent.groove.feetport.utils.dialog.TaskActionDialog;
import competent.groove.feetport.utils.dialog.WorkflowBottomSheet;
import competent.groove.feetport.utils.callback.IntCallback;
import competent.groove.feetport.utils.callback.StringCallback;
import competent.groove.feetport.utils.dialogs.CustomAlerts;
import competent.groove.feetport.utils.dialogs.callbacks.VoidCallback;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;
import competent.groove.feetport.utils.sensor.StepCounter;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import net.steamcrafted.materialiconlib.MaterialMenuInflater;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements many view and callback interfaces so one object can be attached to the task, finish
 * and full-detail presenters. Many of those callbacks have empty bodies here, so those events
 * leave the screen unchanged.
 */
public final class MyCompletedFragment extends BaseFragment implements TaskListView, FinishView, TaskActionCallback, CalendarTab, NewTaskListener.Listener, TaskItemView {

    /**
     * Read through getSyncDataManager and used only for sync-queue flag and queue updates. The
     * separate dataManager field below goes to the adapter through getDataManager.
     */
    @Inject
    public DataManager mDataManager;
    @Inject
    public DataManager dataManager;
    @Inject
    public FinishPresenter mFinishPresenter;
    /**
     * Holds the saved sort field and order, the current task and state ids, and the values stored
     * when a task is opened.
     */
    @Inject
    public PrefsDataManager mPrefsDataManager;
    @Inject
    public RolesPermissions rolesPermissions;
    @Inject
    public TaskMvpPresenter mPresenter;
    /**
     * Supplies the follow-up and retrieve flags, the workflows, the form name and the primary
     * colour used for menu tinting.
     */
    @Inject
    public FormData formSettings;
    @Inject
    public TaskFullDetailPresenter taskFullDetailPresenter;
    @Inject
    public PiwikTracker piwikTracker;
    @Inject
    public CustomTapTarget customTapTarget;
    /**
     * Offset of the next page request. It is set to the number of loaded tasks when scrolling and
     * reset to 0 before every full reload.
     */
    private int pageOffset;
    /**
     * Count handed in by startCountdown. Once the loaded tasks reach this number, showTasks
     * cancels the countdown.
     */
    private int totalCount;
    /**
     * Timer handed in by startCountdown. It is cancelled when the task count is reached, when
     * there is no network, or when the view is destroyed.
     */
    private CountDownTimer countDownTimer;
    /**
     * Parallel to taskModels: both are appended together in showTasks and cleared together before
     * each reload, so an index means the same row in both. onItemClick indexes this list by
     * adapter position.
     */
    private List<TaskMetaData> tasks = new ArrayList<>();
    private List<TaskListAdapterModel> taskModels = new ArrayList<>();
    private NewTaskAdapter2 adapter;
    public View rootView;
    /**
     * Set by the follow-up and retrieve actions and by showTaskItem. handleFollowUp and refresh
     * read it later, so it must be set before those run.
     */
    private TaskMetaData selectedTask;
    public MenuItem stateItem;
    public MenuItem timeReceivedItem;
    public MenuItem timeCompletedItem;
    public MenuItem timeSyncItem;
    public MenuItem searchItem;
    /**
     * Column name sent to the server, either "f_complete_date" or "created_date". It stays empty
     * until setupRecyclerView picks one.
     */
    private String sortField = "";
    /**
     * Either "asc" or "desc"; it is sent with every page request together with sortField.
     */
    private String sortOrder = "";
    private boolean hasLoadedData;
    private boolean hasRestoredState;
    /**
     * Arrives through showFormDetails after loadForm. The adapter gets whatever value this field
     * holds at the moment setupRecyclerView runs.
     */
    private FormsMetaData formsMetaData;
    private TaskListAdapterModel selectedModel;

    /**
     * Resets the four sort titles, then adds an ascending or descending suffix to the one matching
     * the saved sort field, compared ignoring case. A saved order equal to the empty-value
     * constant means ascending and any other value means descending. For example, field "time
     * completed" with the dash label gives the completed item the descending suffix. If the menu
     * items are not set yet, their getters throw and the catch drops the update.
     */
    private void updateSortMenuTitles() {
        try {
            String sortField = getPrefsDataManager().getSortField();
            String orderType = getPrefsDataManager().getSortOrder();
            timber.log.Timber.d("setSortingOprions " + sortField + "type  " + orderType);
            // All titles are reset first so a suffix left from an earlier sort mode never stays on
            // an item that is no longer the active one.
            getStateItem().setTitle(getResources().getString(R.string.state));
            getTimeCompletedItem().setTitle(getResources().getString(R.string.menu_time_completed));
            getTimeReceivedItem().setTitle(getResources().getString(R.string.time));
            getTimeSyncItem().setTitle(getResources().getString(R.string.menu_sync_time));
            // A "state" sort only changes titles here; onOptionsItemSelected does not refetch for
            // it.
            if (StringsKt.equals(sortField, getResources().getString(R.string.state), true)) {
                if (StringsKt.equals(orderType, AppConstants.INSTANCE.getEmptyValue(), true)) {
                    getStateItem().setTitle(getResources().getString(R.string.state) + getResources().getString(R.string.sort_by_asc));
                } else {
                    getStateItem().setTitle(getResources().getString(R.string.state) + getResources().getString(R.string.sort_by_desc));
                }
            } else if (StringsKt.equals(sortField, getResources().getString(R.string.menu_time_completed), true)) {
                if (StringsKt.equals(orderType, AppConstants.INSTANCE.getEmptyValue(), true)) {
                    getTimeCompletedItem().setTitle(
                            getResources().getString(R.string.menu_time_completed) +
                                    getResources().getString(R.string.sort_by_asc));
                } else {
                    getTimeCompletedItem().setTitle(
                            getResources().getString(R.string.menu_time_completed) +
                                    getResources().getString(R.string.sort_by_desc));
                }
            } else if (StringsKt.equals(sortField, getResources().getString(R.string.time), true)) {
                if (StringsKt.equals(orderType, AppConstants.INSTANCE.getEmptyValue(), true)) {
                    getTimeReceivedItem().setTitle(getResources().getString(R.string.time) + getResources()
                            .getString(R.string.sort_by_asc));
                } else {
                    getTimeReceivedItem().setTitle(getResources().getString(R.string.time) + getResources()
                            .getString(R.string.sort_by_desc));
                }
            } else if (StringsKt.equals(sortField, getResources().getString(R.string.menu_sync_time), true)) {
                if (StringsKt.equals(orderType, AppConstants.INSTANCE.getEmptyValue(), true)) {
                    getTimeSyncItem().setTitle(getResources().getString(R.string.menu_sync_time) + getResources()
                            .getString(R.string.sort_by_asc));
                } else {
                    getTimeSyncItem().setTitle(getResources().getString(R.string.menu_sync_time) + getResources()
                            .getString(R.string.sort_by_desc));
                }
            }
        } catch (Exception ignored) {
        }
    }

    // Prompt workflow state for manual follow-up
    private void handleFollowUp() {
        // Called from showInfo once attendance is marked or not required. It acts on selectedTask,
        // which the follow-up action sets first. When follow-up is restricted, an alert is shown
        // and no workflow change is made.
        try {
            timber.log.Timber.d("isFollowUpRestricted formSettings.isFollowUpRestricted() " + getFormSettings()
                    .isFollowUpRestricted());
            // check if follow up is restricted
            if (getFormSettings().isFollowUpRestricted()) {
                // follow up restricted, show alert
                CustomAlerts.Companion.showFinishDialog(requireActivity(), "", "" + getString(R.string.follow_up_restricted_alert), false);
                return;
            }

            // follow up allowed
            promptWorkflowState(selectedTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // apply the only allowed manual state directly, otherwise let the user pick one
    private void promptWorkflowState(final TaskMetaData data) {
        // get follow up states
        final ArrayList<WorkFlow> workFlows = getFormSettings().getWorkFlows("" + getFormSettings()
                .loadFormsMetaData()
                .getWorkflow());
        // Manual-allowed workflows, kept in the order getWorkFlows returns them. The bottom
        // sheet's position index points into this list.
        final ArrayList<WorkFlow> allowedStates = new ArrayList<>();
        try {
            // check manual states allowed
            for (int i = 0, size = workFlows.size(); i < size; i++) {
                // loadFormsMetaData is called again for each workflow while checking whether a
                // manual move to it is allowed.
                final String autoId = workFlows.get(i).getAuto_id();
                boolean allowedManual = getPresenter().isStateManualAllowed(getFormSettings()
                        .loadFormsMetaData(), autoId);
                if (allowedManual) allowedStates.add(workFlows.get(i));
            }
            timber.log.Timber.i("maualstates allowed list  " + allowedStates);
            // allowed states list has only one state
            if (allowedStates.size() == 1) {
                // With exactly one allowed state, it is applied without asking. For example, three
                // workflows of which one is manual-allowed with auto_id "4" lead to
                // moveToWorkflowState(data, 4). A non-numeric auto_id throws
                // NumberFormatException, which the catch below logs.
                showLoading();
                getPresenter().moveToWorkflowState(data, Integer.parseInt(allowedStates.get(0)
                        .getAuto_id()));
            } else {
                // otherwise display state selection
                final WorkflowBottomSheet bottomSheet = new WorkflowBottomSheet();
                // Zero or several allowed states open the picker. The chosen position selects the
                // state and the sheet is dismissed before the move; unlike the single-state path,
                // no loading indicator is shown here.
                bottomSheet.showStates(allowedStates, requireActivity(), new IntCallback() {
                    @Override
                    public void onIntResult(int position) {
                        bottomSheet.dismiss();
                        getPresenter().moveToWorkflowState(data, Integer.parseInt(allowedStates.get(position)
                                .getAuto_id()));
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the empty layout with the completed-task image and title. The message view is set
     * INVISIBLE, not GONE, so it keeps its space in the layout.
     */
    private void showEmptyView() {
        try {
            getRootView().findViewById(R.id.emptyLayout)
                    .setVisibility(View.VISIBLE);
            ((ImageView) getRootView().findViewById(R.id.emptyImage)).setImageResource(R.drawable.ic_completetask);
            ((RobotoRegularTextView) getRootView().findViewById(R.id.emptyTitle)).setText(
                    getResources()
                            .getString(R.string.empty_title_completed));
            getRootView().findViewById(R.id.emptyMessage)
                    .setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the adapter (mode 1) with endless scrolling and requests the first page of 10. Both
     * lists are cleared first. The "data" argument must exist, because requireArguments throws
     * when the fragment has no arguments bundle.
     */
    private void setupRecyclerView() {
        final Context context = requireContext();
        adapter = new NewTaskAdapter2(context, getModifyThemeColour(), 1, getRolesPermissions(), formsMetaData, getDataManager(), this);
        ((RecyclerView) getRootView().findViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(requireContext()));
        ((RecyclerView) getRootView().findViewById(R.id.recyclerView)).setAdapter(adapter);
        ((RecyclerView) getRootView().findViewById(R.id.recyclerView)).addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                timber.log.Timber.d("onscroll");
                // The next page starts after the rows already held. For example, after two pages
                // of 10 the offset is 20 and the next 10 rows are requested.
                pageOffset = (tasks.size());
                getPresenter().fetchTaskPage(requireArguments().getString("data"), sortField, sortOrder, pageOffset, 10);
            }
        });
        // Only the dash label maps to "desc" and every other saved value to "asc". setSortMode
        // writes only the dash label or the empty-value constant, so this matches the titles set
        // by updateSortMenuTitles.
        sortOrder = Intrinsics.areEqual(getPrefsDataManager().getSortOrder(), AppConstants.INSTANCE.getDashLabel()) ? "desc" : "asc";
        // Clearing here stops the first page from being appended after rows left over from an
        // earlier load.
        tasks.clear();
        taskModels.clear();
        try {
            String savedSortField = getPrefsDataManager().getSortField();
            timber.log.Timber.d(getResources().getString(R.string.menu_time_completed) + " == " + getPrefsDataManager()
                    .getSortField());
            // Maps the saved menu label to a column: "time received" uses created_date, while
            // "time completed", "sync time", "state" and any other label use f_complete_date.
            // Every branch, including the catch, starts at offset 0 with 10 rows, so a preferences
            // failure still loads a list.
            if (StringsKt.equals(savedSortField, getResources().getString(R.string.menu_time_completed), true)) {
                pageOffset = 0;
                sortField = "f_complete_date";
                getPresenter().fetchTaskPage(requireArguments().getString("data"), sortField, sortOrder, pageOffset, 10);
            } else if (StringsKt.equals(savedSortField, getResources().getString(R.string.time), true)) {
                pageOffset = 0;
                sortField = "created_date";
                getPresenter().fetchTaskPage(requireArguments().getString("data"), sortField, sortOrder, pageOffset, 10);
            } else if (StringsKt.equals(savedSortField, getResources().getString(R.string.menu_sync_time), true)) {
                pageOffset = 0;
                sortField = "f_complete_date";
                getPresenter().fetchTaskPage(requireArguments().getString("data"), sortField, sortOrder, pageOffset, 10);
            } else {
                pageOffset = 0;
                sortField = "f_complete_date";
                getPresenter().fetchTaskPage(requireArguments().getString("data"), sortField, sortOrder, pageOffset, 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
            pageOffset = 0;
            sortField = "f_complete_date";
            getPresenter().fetchTaskPage(requireArguments().getString("data"), sortField, sortOrder, pageOffset, 10);
        }
    }

    public final void setSearchItem(MenuItem menuItem) {
        // Kotlin's null check throws immediately if a null item is passed. The other menu-item and
        // root-view setters below behave the same way.
        Intrinsics.checkNotNullParameter(menuItem, "<set-?>");
        this.searchItem = menuItem;
    }

    @Override
    public void showTasks(ArrayList<TaskMetaData> taskList, ArrayList<TaskListAdapterModel> modelList) {
        try {
            tasks.addAll(taskList);
            taskModels.addAll(modelList);
            timber.log.Timber.d("updateData  list  " + tasks.size() + "//" + taskModels.size());
            hideLoading();
            try {
                // Stops the countdown once every expected task is loaded. If no timer was set, the
                // NullPointerException is logged and loading continues.
                if (totalCount == tasks.size()) {
                    countDownTimer.cancel();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // This checks the accumulated size, so a later empty page after earlier rows still
            // leaves the list visible.
            if (tasks.size() == 0) {
                getRootView().findViewById(R.id.recyclerView)
                        .setVisibility(View.GONE);
                showEmptyView();
                return;
            }
            try {
                getFormSettings().isFollowUp();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            boolean is_task_retrieval = false;
            try {
                // The retrieve flag read here is only logged; the adapter receives just the
                // follow-up flag.
                is_task_retrieval = getFormSettings().isAllowRetrieveTask();
                getFormSettings().getTaskRetrieveTimeout();
            } catch (Exception e) {
                e.printStackTrace();
            }
            timber.log.Timber.d("is_task_retrieval  " + is_task_retrieval);
            getRootView().findViewById(R.id.recyclerView)
                    .setVisibility(View.VISIBLE);
            getRootView().findViewById(R.id.emptyLayout)
                    .setVisibility(View.GONE);
            // Throws if setupRecyclerView failed and the adapter is still null; the outer catch
            // logs it.
            adapter.setData(tasks, taskModels, getFormSettings().isFollowUp());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onTaskSelected(TaskMetaData data) {
        // Stores the task's unique id, territory and state in preferences. refresh then serializes
        // the selectedTask field, not this parameter.
        getPrefsDataManager().setTaskUnqId(data.getUnq_id());
        getPrefsDataManager().setTerritory(data.getTerritory());
        getPrefsDataManager().setTaskState(data.getState());
        refresh();
    }

    /**
     * Saves the chosen field and flips the saved order each time it is called. An empty-value
     * order becomes the dash label with "desc"; any other order becomes the empty value with
     * "asc". For example, two taps on the same item go asc, then desc, then asc. It does not fetch
     * anything itself; callers reload afterwards if needed.
     */
    public final void setSortMode(String mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        try {
            MyCompletedFragment mycompleted = this;
            mycompleted.getPrefsDataManager().setSortField("" + mode);
            String sortMode = mycompleted.getPrefsDataManager().getSortOrder();
            if (StringsKt.equals(sortMode, AppConstants.INSTANCE.getEmptyValue(), true)) {
                mycompleted.getPrefsDataManager().setSortOrder(AppConstants.INSTANCE.getDashLabel());
                mycompleted.sortOrder = "desc";
            } else {
                mycompleted.getPrefsDataManager().setSortOrder(AppConstants.INSTANCE.getEmptyValue());
                mycompleted.sortOrder = "asc";
            }
            mycompleted.updateSortMenuTitles();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setStateItem(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "<set-?>");
        this.stateItem = menuItem;
    }

    public final void setTimeCompletedItem(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "<set-?>");
        this.timeCompletedItem = menuItem;
    }

    public final void setTimeReceivedItem(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "<set-?>");
        this.timeReceivedItem = menuItem;
    }

    public final void setTimeSyncItem(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "<set-?>");
        this.timeSyncItem = menuItem;
    }

    public final void setRootView(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.rootView = view;
    }

    @Override
    public void showNoTasks() {
        try {
            Context context = getContext();
            Intent intent = new Intent(context, TaskDynamicForm.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PiwikTracker piwikTracker = getPiwikTracker();
            piwikTracker.trackScreenView(requireActivity(), getResources().getString(R.string.piwik_title_tasklist), getResources().getString(R.string.action_open_existing_task));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(int position) {
        getPrefsDataManager().setTaskUnqId(tasks.get(position)
                .getUnq_id());
        getPrefsDataManager().setTerritory(tasks.get(position)
                .getTerritory());
        getPrefsDataManager().setTaskState(tasks.get(position)
                .getState());
        getTaskFullDetailPresenter().loadTaskFullView(getFormSettings().getFormName(), String.valueOf(tasks.get(position)
                .getId()));
    }

    @Override
    public void refresh() {
        try {
            Context context = getContext();
            Intent intent = new Intent(context, TaskDynamicForm.class);
            intent.putExtra("isOnline", true);
            intent.putExtra("taskData", new Gson().toJson(selectedTask));
            intent.putExtra("modelData", new Gson().toJson(selectedModel));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PiwikTracker piwikTracker = getPiwikTracker();
            piwikTracker.trackScreenView(requireActivity(), getResources().getString(R.string.piwik_title_tasklist), getResources().getString(R.string.action_open_existing_task));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageChanged(int i) {
    }

    @Override
    public void onActionSelected(CountdownViewHolder holder, ActionDataModel actionDataModel) {
        try {
            TaskActionDialog dialog = new TaskActionDialog();
            dialog.displayForTask(actionDataModel, requireActivity(), false, new StringCallback() {
                @Override
                public void onStringResult(String result) {
                    if (StringsKt.equals(result, "hold", true)) {
                        try {
                            getPresenter().moveTaskToState(AppConstants.INSTANCE.getHoldStatus(), getPrefsDataManager().getCurrentTaskId(), getPrefsDataManager()
                                    .getCurrentStateId() + "");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showInfo(String key, String value) {
        try {
            if (StringsKt.equals(key, "attendance_marked", true) || StringsKt.equals(key, "attendance_not_required", true)) {
                handleFollowUp();
            } else {
                hideLoading();
                showErrorSnackbarWithRetry(getResources()
                        .getString(R.string.text_task_attendance_mandatory_error));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActionClicked(String action, int position, TaskMetaData taskMetaData) {
        String unqId = taskMetaData.getUnq_id();
        if (StringsKt.equals(action, getString(R.string.retry_sync), true)) {
            if (!LocationStatusHelper.INSTANCE.isNetworkConnected(MyCompletedFragment.this.requireActivity())) {
                showErrorSnackbarWithFix(getResources().getString(R.string.error_network_connectivity));
            } else {
                // The task is resubmitted at the completed stage, and its sync-queue error flag is
                // then reset to 0.
                getPresenter().completeTask(AppConstants.INSTANCE.getCompletedTaskStage(), position, unqId, taskMetaData);
                getSyncDataManager().updateSyncQueueErrorFlag(unqId, 0);
            }
        } else if (StringsKt.equals(action, getString(R.string.retry_all), true)) {
            if (!LocationStatusHelper.INSTANCE.isNetworkConnected(MyCompletedFragment.this.requireActivity())) {
                showErrorSnackbarWithFix(getResources().getString(R.string.error_network_connectivity));
            } else {
                getPresenter().resetTaskList(taskMetaData.getForm_id());
            }
        } else if (StringsKt.equals(action, getString(R.string.cancel_sync), true)) {
            // Discarding marks the queue entry with the action-failed flag and sets its queue
            // value to 0.
            getPresenter().discardTask(AppConstants.INSTANCE.getCompletedTaskStage(), position, unqId);
            getSyncDataManager().updateSyncQueueErrorFlag(unqId, AppConstants.INSTANCE.getActionFailedFlag());
            getSyncDataManager().updateQueue(unqId, 0);
            getSyncDataManager().updateQueue(unqId, 0);
        } else if (StringsKt.equals(action, getString(R.string.text_follow_up), true)) {
            try {
                // start follow up state workflow
                selectedTask = taskMetaData;
                // Starts the follow-up chain. The attendance result comes back through showInfo,
                // which calls handleFollowUp.
                getPresenter().showAttendanceStatus("follow_up");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (StringsKt.equals(action, getResources().getString(R.string.text_retrieve), true)) {
            try {
                selectedTask = taskMetaData;
                try {
                    getPresenter().retrieveTask(taskMetaData);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        super.onCreateOptionsMenu(menu, menuInflater);
        MaterialMenuInflater iconMenuInflater = MaterialMenuInflater.with(getContext());
        iconMenuInflater.setDefaultColor(getModifyThemeColour().parseColorSafe(getFormSettings().getPrimaryColor()));
        iconMenuInflater.inflate(R.menu.menu_completed, menu);
        MenuItem stateMenuItem = menu.findItem(R.id.state);
        Intrinsics.checkNotNullExpressionValue(stateMenuItem, "menu.findItem(R.id.state)");
        setStateItem(stateMenuItem);
        MenuItem timeReceivedMenuItem = menu.findItem(R.id.time_received);
        Intrinsics.checkNotNullExpressionValue(timeReceivedMenuItem, "menu.findItem(R.id.time_received)");
        setTimeReceivedItem(timeReceivedMenuItem);
        MenuItem timeCompletedMenuItem = menu.findItem(R.id.time_completed);
        Intrinsics.checkNotNullExpressionValue(timeCompletedMenuItem, "menu.findItem(R.id.time_completed)");
        setTimeCompletedItem(timeCompletedMenuItem);
        MenuItem timeSyncMenuItem = menu.findItem(R.id.time_sync);
        Intrinsics.checkNotNullExpressionValue(timeSyncMenuItem, "menu.findItem(R.id.time_sync)");
        setTimeSyncItem(timeSyncMenuItem);
        getTimeSyncItem().setVisible(false);
        MenuItem searchMenuItem = menu.findItem(R.id.search);
        Intrinsics.checkNotNullExpressionValue(searchMenuItem, "menu.findItem(R.id.search)");
        setSearchItem(searchMenuItem);
        getSearchItem().setVisible(false);
        updateSortMenuTitles();
        try {
            Toolbar toolbar = (Toolbar) requireActivity().findViewById(R.id.toolbar);
            Intrinsics.checkNotNullExpressionValue(toolbar, "requireActivity().toolbar");
            ModifyThemeColour colourUtil = getModifyThemeColour();
            int color = colourUtil.parseColorSafe(getFormSettings().getPrimaryColor());
            tintOverflowIcon(toolbar, color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the injected field or throws UninitializedPropertyAccessException if injection in
     * onCreateView has not run yet. The other injected getters below follow the same rule.
     */
    public final DataManager getDataManager() {
        DataManager dataManager = this.dataManager;
        if (dataManager != null) {
            return dataManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataManager");
        throw null;
    }

    @Override
    public void showStatus(boolean enabled, String source) {
        if (enabled) {
            if (LocationStatusHelper.INSTANCE.getGpsStatus(requireActivity()) == 1) {
                getPresenter().checkAttendanceStatus("" + source);
            } else {
                showEnableLocationSnackbar(getResources().getString(R.string.enable_gps));
            }
        } else {
            getPresenter().checkAttendanceStatus("" + source);
        }

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        View view = layoutInflater.inflate(R.layout.fragment_completed, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "layoutInflater.inflate(R.layout.fragment_completed, viewGroup, false)");
        setRootView(view);
        ActivityComponent component = activityComponent();
        Intrinsics.checkNotNull(component);
        component.inject(this);
        getPresenter().attachView(this);
        getFinishPresenter().attachView(this);
        getTaskFullDetailPresenter().attachView(this);
        getPresenter().loadForm(getPrefsDataManager().getCurrentTaskId());
        try {
            getArguments();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!hasLoadedData && !hasRestoredState) {
                try {
                    loadCompletedList();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Exception e3) {
        }
        return view;
    }

    /**
     * Builds the search request: empty name, module "tasks", the saved canonical name under
     * "cannonical_name", and an empty "filter_list" array. openSearch passes it as the "data"
     * extra.
     */
    public final JSONObject buildSearchParams() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", "");
        json.put("module", "tasks");
        json.put("cannonical_name", getPrefsDataManager().getCanonicalName());
        JSONArray filters = new JSONArray();
        json.put("filter_list", filters);
        return json;
    }

    @Override
    public void showTaskItem(TaskMetaData data, TaskListAdapterModel model) {
        MyCompletedFragment.this.selectedModel = model;
        MyCompletedFragment.this.selectedTask = data;
        refresh();
    }

    @Override
    public void hideNoTasks() {
        try {
            timber.log.Timber.d("refreshAdapter");
            pageOffset = 0;
            int loadedCount = tasks.size();
            tasks.clear();
            taskModels.clear();
            if (loadedCount > 0) {
                getPresenter().fetchTaskPage(requireArguments().getString("data"), sortField, sortOrder, 0, loadedCount);
            } else {
                getPresenter().fetchTaskPage(requireArguments().getString("data"), sortField, sortOrder, 0, 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final FormData getFormSettings() {
        FormData formData = formSettings;
        if (formData != null) {
            return formData;
        }
        Intrinsics.throwUninitializedPropertyAccessException("formSettings");
        throw null;
    }

    @Override
    public void clearSearch() {
        pageOffset = 0;
        int loadedCount = tasks.size();
        tasks.clear();
        taskModels.clear();
        if (loadedCount > 0) {
            getPresenter().fetchTaskPage(requireArguments().getString("data"), sortField, sortOrder, 0, loadedCount);
        } else {
            getPresenter().fetchTaskPage(requireArguments().getString("data"), sortField, sortOrder, 0, 10);
        }
        getFinishPresenter().startSyncService();
    }


    /**
     * Returns the live list, so changes made by callers also change the rows that the adapter
     * indexes.
     */
    public final List<TaskMetaData> getTasks() {
        return this.tasks;
    }

    public final DataManager getSyncDataManager() {
        DataManager dataManager = mDataManager;
        if (dataManager != null) {
            return dataManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mDataManager");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (countDownTimer != null) {
                Intrinsics.checkNotNull(countDownTimer);
                countDownTimer.cancel();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final FinishPresenter getFinishPresenter() {
        FinishPresenter finishPresenter = mFinishPresenter;
        if (finishPresenter != null) {
            return finishPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mFinishPresenter");
        throw null;
    }

    public final PrefsDataManager getPrefsDataManager() {
        PrefsDataManager prefsDataManager = mPrefsDataManager;
        if (prefsDataManager != null) {
            return prefsDataManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPrefsDataManager");
        throw null;
    }

    public final TaskMvpPresenter getPresenter() {
        TaskMvpPresenter taskMvpPresenter = mPresenter;
        if (taskMvpPresenter != null) {
            return taskMvpPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    public final PiwikTracker getPiwikTracker() {
        PiwikTracker piwikTracker = this.piwikTracker;
        if (piwikTracker != null) {
            return piwikTracker;
        }
        Intrinsics.throwUninitializedPropertyAccessException("piwikTracker");
        throw null;
    }

    public final RolesPermissions getRolesPermissions() {
        RolesPermissions rolesPermissions = this.rolesPermissions;
        if (rolesPermissions != null) {
            return rolesPermissions;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rolesPermissions");
        throw null;
    }

    public final MenuItem getSearchItem() {
        MenuItem menuItem = searchItem;
        if (menuItem != null) {
            return menuItem;
        }
        Intrinsics.throwUninitializedPropertyAccessException("search");
        throw null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        switch (menuItem.getItemId()) {
            case R.id.search:
                openSearch();
                return true;
            case R.id.state:
                // Loading is hidden again right away because no fetch follows. The other branches
                // leave hiding to showTasks.
                showLoading();
                String state = getResources().getString(R.string.state);
                Intrinsics.checkNotNullExpressionValue(state, "resources.getString(R.string.state)");
                setSortMode(state);
                hideLoading();

                return true;
            case R.id.time_completed:
                showLoading();
                String completed = getResources().getString(R.string.menu_time_completed);
                Intrinsics.checkNotNullExpressionValue(completed, "resources.getString(R.string.menu_time_completed)");
                setSortMode(completed);
                pageOffset = 0;
                sortField = "f_complete_date";
                tasks.clear();
                taskModels.clear();
                getPresenter().fetchTaskPage(requireArguments().getString("data"), sortField, sortOrder, 0, 10);
                return true;

            case R.id.time_received:
                showLoading();
                String received = getResources().getString(R.string.time);
                Intrinsics.checkNotNullExpressionValue(received, "resources.getString(R.string.time)");
                setSortMode(received);
                pageOffset = 0;
                sortField = "created_date";
                tasks.clear();
                taskModels.clear();
                getPresenter().fetchTaskPage(requireArguments().getString("data"), sortField, sortOrder, 0, 10);
                return true;

            case R.id.time_sync:
                showLoading();
                String sync = getResources().getString(R.string.menu_sync_time);
                Intrinsics.checkNotNullExpressionValue(sync, "resources.getString(R.string.menu_sync_time)");
                setSortMode(sync);
                pageOffset = 0;
                sortField = "f_complete_date";
                tasks.clear();
                taskModels.clear();
                getPresenter().fetchTaskPage(requireArguments().getString("data"), sortField, sortOrder, 0, 10);
                return true;

            default:
                return true;
        }
    }

    public final String getSortOrder() {
        return this.sortOrder;
    }

    public final String getSortField() {
        return this.sortField;
    }

    public final MenuItem getStateItem() {
        MenuItem menuItem = this.stateItem;
        if (menuItem != null) {
            return menuItem;
        }
        Intrinsics.throwUninitializedPropertyAccessException("stateItem");
        throw null;
    }

    @Override
    public void showPendingTasks(ArrayList<TaskMetaData> pendingTasks) {
        int loadedCount = tasks.size();
        tasks.clear();
        taskModels.clear();
        if (loadedCount > 0) {
            getPresenter().fetchTaskPage(requireArguments().getString("data"), sortField, sortOrder, 0, loadedCount);
        } else {
            getPresenter().fetchTaskPage(requireArguments().getString("data"), sortField, sortOrder, 0, 10);
        }
        getFinishPresenter().startSyncService();
    }

    @Override
    public void showSuccess(String hold_status, String taskId) {
        try {
            if (hold_status.length() == 0) {
                getPresenter().queueTaskAction(AppConstants.INSTANCE.getCompletedTaskStage(), AppConstants.INSTANCE.getQueuedCompletedStages(), taskId);
            } else {
                try {
                    int holdState = Integer.parseInt(hold_status);
                    timber.log.Timber.d("hold sate " + hold_status);
                    getPresenter().queueTaskUpdate(AppConstants.INSTANCE.getCompletedTaskStage(), AppConstants.INSTANCE.getQueuedCompletedStages(), taskId, holdState);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    getPresenter().queueTaskAction(AppConstants.INSTANCE.getCompletedTaskStage(), AppConstants.INSTANCE.getQueuedCompletedStages(), taskId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final TaskFullDetailPresenter getTaskFullDetailPresenter() {
        TaskFullDetailPresenter taskFullDetailPresenter = this.taskFullDetailPresenter;
        if (taskFullDetailPresenter != null) {
            return taskFullDetailPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("taskFullDetailPresenter");
        throw null;
    }

    @Override
    public void startCountdown(int count, CountDownTimer dialogTimer) {
        try {
            countDownTimer = dialogTimer;
            totalCount = count;

            if (!LocationStatusHelper.INSTANCE.isNetworkConnected(MyCompletedFragment.this.requireActivity())) {
                Intrinsics.checkNotNull(countDownTimer);
                countDownTimer.cancel();
            }
            showLoading();
            int loadedCount = tasks.size();
            tasks.clear();
            taskModels.clear();
            if (loadedCount > 0) {
                getPresenter().fetchTaskPage(requireArguments().getString("data"), sortField, sortOrder, 0, loadedCount);
            } else {
                getPresenter().fetchTaskPage(requireArguments().getString("data"), sortField, sortOrder, 0, 10);
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void showFormDetails(FormsMetaData data) {
        formsMetaData = data;
    }

    public final MenuItem getTimeCompletedItem() {
        MenuItem menuItem = this.timeCompletedItem;
        if (menuItem != null) {
            return menuItem;
        }
        Intrinsics.throwUninitializedPropertyAccessException("timeCompleted");
        throw null;
    }

    public final MenuItem getTimeReceivedItem() {
        MenuItem menuItem = this.timeReceivedItem;
        if (menuItem != null) {
            return menuItem;
        }
        Intrinsics.throwUninitializedPropertyAccessException("timeReceived");
        throw null;
    }

    @Override
    public void showEmptyState() {
        try {
            timber.log.Timber.d("moveToPending");
            CustomAlerts.Companion.showActionDialog(requireActivity(), "" + getString(R.string.title_dialog_retrieve), "" + getString(R.string.message_dialog_retrieve), "" + getString(R.string.action_dialog_retrieve), new VoidCallback() {
                @Override
                public void onTriggered() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final MenuItem getTimeSyncItem() {
        MenuItem menuItem = this.timeSyncItem;
        if (menuItem != null) {
            return menuItem;
        }
        Intrinsics.throwUninitializedPropertyAccessException("timeSync");
        throw null;
    }

    public final View getRootView() {
        View view = this.rootView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view_");
        throw null;
    }

    /**
     * Sets up the list and first page, then records the screen visit. Each step has its own try,
     * so tracking still runs if setup fails.
     */
    public final void loadCompletedList() {
        try {
            setupRecyclerView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PiwikTracker piwikTracker = getPiwikTracker();
            piwikTracker.trackScreenView(requireActivity(), getResources().getString(R.string.piwik_title_tasklist), getResources().getString(R.string.action_visit_completed_list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The title comes from the saved form name, and "data" carries the JSON built by
     * buildSearchParams. JSON errors are logged, and no activity opens in that case.
     */
    public void openSearch() {
        try {
            Intent intent = new Intent(requireContext(), SearchTaskActivity.class);
            intent.putExtra("title", getPrefsDataManager().getFormName());
            intent.putExtra("data", buildSearchParams().toString());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            StepCounter.instance.stopListening();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Tint the toolbar overflow icon with the given colour
    public final void tintOverflowIcon(Toolbar toolbar, int color) {
        // The drawable is wrapped and mutated so the tint applies to this toolbar's icon and not
        // to other users of the same drawable. When the toolbar has no overflow icon, nothing
        // changes.
        final Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon != null) {
            final Drawable wrapped = DrawableCompat.wrap(overflowIcon);
            DrawableCompat.setTint(wrapped.mutate(), color);
            toolbar.setOverflowIcon(wrapped);
        }
    }

    /**
     * This override and the ones after it have empty bodies, so the events they receive leave the
     * list, menu and dialogs unchanged.
     */
    @Override
    public void showDialog(String title, String message) {

    }

    @Override
    public void onTabDeselected() {

    }

    @Override
    public void showMessage(String title, String message) {

    }

    @Override
    public void setProgress(int progress) {

    }

    @Override
    public void showAlert(String title, String message) {

    }

    @Override
    public void onTabSelected() {

    }

    @Override
    public void showItems(JSONArray jsonArray) {

    }

    @Override
    public void showToast(String title, String message) {

    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void showOfflineTasks(ArrayList<TaskMetaData> tasks) {

    }

    @Override
    public void proceedWithState() {

    }

    @Override
    public void showSyncIndicator(boolean animate) {

    }

    @Override
    public void showLocationEnabled(String isLocationEnable) {

    }

    @Override
    public void setRefreshing(boolean show) {

    }

    @Override
    public void showAmount(double value) {

    }

    @Override
    public void showCount(int count) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onProgressTick(int progress) {

    }

    @Override
    public void showQrCode(Bitmap bitmap) {

    }

    @Override
    public void onStatusChanged(int transactionState) {

    }

    @Override
    public void showPayment(PaymentModel paymentModel) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showResult(boolean success, String result) {

    }

    /**
     * Countdown state here comes only through startCountdown; this callback does not change
     * countDownTimer.
     */
    @Override
    public void startTimer(String request, CountDownTimer countDownTimer) {

    }

    @Override
    public void showSnack(String message, String title) {

    }

    @Override
    public void showWarning(String warning) {

    }

}

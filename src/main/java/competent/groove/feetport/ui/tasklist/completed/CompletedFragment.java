/*
 * Shows the user's completed tasks for the current form, or in search mode the completed tasks
 * that match a filter passed in the fragment arguments. onCreateView injects dependencies and
 * attaches this view to the task and finish presenters. It then reads the list mode and calls
 * loadTasks, which either runs a filtered search or picks a load call from the sort field stored
 * in preferences. The presenters answer through the view callbacks, chiefly showTasks, which
 * builds the adapter once and feeds it rows or shows one of two empty states. Row actions go to
 * the presenter, and a follow-up first waits for an attendance check whose answer comes back
 * through showInfo.
 */
package competent.groove.feetport.ui.tasklist.completed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm;
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView;
import competent.groove.feetport.ui.dynamicform.finish_fragment.model.PaymentModel;
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.search.SearchActivity;
import competent.groove.feetport.ui.search.SearchViewActivity;
import competent.groove.feetport.ui.search.model.FilteredDataModel;
import competent.groove.feetport.ui.tasklist.FormsTaskList;
import competent.groove.feetport.ui.tasklist.adapter.CountdownViewHolder;
import competent.groove.feetport.ui.tasklist.adapter.TaskListAdapter;
import competent.groove.feetport.ui.tasklist.callbacks.TaskActionCallback;
import competent.groove.feetport.ui.tasklist.model.ActionDataModel;
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;
import competent.groove.feetport.ui.tasklist.presenter.TaskMvpPresenter;
import competent.groove.feetport.ui.tasklist.view.TaskListView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.LocationStatusHelper;
import competent.groove.feetport.utils.PiwikTracker;
import competent.groove.feetport.utils.dialog.TaskActionDialog;
import competent.groove.feetport.utils.callback.StringCallback;
import competent.groove.feetport.utils.dialogs.CustomAlerts;
import competent.groove.feetport.utils.dialogs.callbacks.VoidCallback;
import competent.groove.feetport.utils.sensor.StepCounter;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import javax.inject.Inject;

import net.steamcrafted.materialiconlib.MaterialMenuInflater;

import org.json.JSONArray;
import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

import timber.log.Timber;

/**
 * Serves as the view for both TaskMvpPresenter and FinishPresenter and as the adapter's
 * TaskActionCallback, so results from either presenter and taps on list rows all arrive in this
 * one list screen.
 */
public final class CompletedFragment extends BaseFragment implements TaskListView,
        FinishView, RecyclerView.OnItemTouchListener,
        TaskActionCallback {

    /**
     * A single static tinter shared by every instance; it holds no state, so sharing it carries no
     * per-fragment data.
     */
    public static final CompletedFragment.ToolbarIconTinter toolbarHelper = new CompletedFragment.ToolbarIconTinter();
    /**
     * Injected fields are filled by activityComponent().inject(this) in onCreateView and stay null
     * before that call.
     */
    @Inject
    public PrefsDataManager mPrefsDataManager;
    @Inject
    public DataManager mDataManager;
    @Inject
    public CustomTapTarget customTapTarget;
    @Inject
    public TaskMvpPresenter mPresenter;
    @Inject
    public FinishPresenter mFinishPresenter;
    @Inject
    public FormData formSettings;
    /**
     * ButterKnife views are bound in onCreateView after inflation; the empty-state and list
     * methods assume that binding has already happened.
     */
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerview;
    @BindView(R.id.lnr_empty_wrapper)
    public LinearLayout lnr_empty_wrapper;
    @BindView(R.id.text_empty_title)
    public TextView text_empty_title;
    @BindView(R.id.ic_empty_image)
    public ImageView ic_empty_image;
    @Inject
    public PiwikTracker piwikTracker;
    /**
     * Created lazily on the first non-empty showTasks, together with its layout manager, and
     * reused for every later result.
     */
    private TaskListAdapter adapter;
    /**
     * The four sort menu items are assigned only when onCreateOptionsMenu runs in completed list
     * mode. Otherwise they stay null, and updateSortMenuTitles throws and swallows the exception.
     */
    private MenuItem stateMenuItem;
    private MenuItem timeReceivedMenuItem;
    private MenuItem timeCompletedMenuItem;
    private MenuItem timeSyncMenuItem;
    /**
     * The hosting activity in non-search mode, set by casting the context in onCreateView; it
     * stays null in search mode.
     */
    private FormsTaskList formsTaskList;
    /**
     * Handed in by the presenter through startCountdown; it is cancelled once a loaded list
     * reaches count1, when the device is offline, or in onDestroyView.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set from the arguments in onCreateView. An empty or null value fails the search-mode check
     * and follows the plain loading path, but it also fails the completed-mode check, so no menu
     * is inflated.
     */
    private String listMode = "";
    @BindView(R.id.text_empty_subtitle)
    public TextView text_empty_subtitle;
    /**
     * Expected task count from startCountdown; showTasks cancels the countdown when a result of
     * exactly this size arrives.
     */
    private int count1;
    /**
     * Parcelable filter read from the arguments only in search mode; null otherwise.
     */
    private FilteredDataModel filteredModel;
    /**
     * Row chosen for follow-up or retrieve, kept here because the follow-up only continues later,
     * inside showInfo, after the attendance check returns.
     */
    private TaskMetaData selectedTask;

    
    /**
     * Fragments need a public no-argument constructor so the framework can re-create them; all
     * setup happens in onCreateView.
     */
    public CompletedFragment() {
    }

    /**
     * Runs only after showInfo confirms attendance. When follow-ups are restricted, an alert is
     * shown instead. Otherwise the presenter creates a follow-up for selectedTask, and a null
     * selectedTask makes requireNonNull throw, which is caught and printed.
     */
    private void proceedWithTask() {
        try {
            Timber.d("isFollowUpRestricted formSettings.isFollowUpRestricted() " + getFormSettings().isFollowUpRestricted());
            if (getFormSettings().isFollowUpRestricted()) {
                CustomAlerts.AlertDialogs.showFinishDialog(requireActivity(), "", "" + getString(R.string.follow_up_restricted_alert), false);
            } else {
                getPresenter().createFollowUp(Objects.requireNonNull(selectedTask));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a localized timeline label into the cutoff date for a search, comparing it
     * case-insensitively with string resources. For example, the today label gives getTodayDate
     * and the 15-days label gives getDate15DaysAgo. The all label, an unrecognized label, or a
     * null label (the NPE is caught) all give null.
     */
    private Date getDateForTimeline(String timeline) {
        Date calculatedDate = null;
        try {
            if (!timeline.equalsIgnoreCase(getString(R.string.search_timeline_all))) {
                if (timeline.equalsIgnoreCase(getString(R.string.search_timeline_30days))) {
                    calculatedDate = DateUtils.INSTANCE.getDate30DaysAgo();
                } else if (timeline.equalsIgnoreCase(getString(R.string.search_timeline_15days))) {
                    calculatedDate = DateUtils.INSTANCE.getDate15DaysAgo();
                } else if (timeline.equalsIgnoreCase(getString(R.string.search_timeline_yesterday))) {
                    calculatedDate = DateUtils.yesterdayDate();
                } else if (timeline.equalsIgnoreCase(getString(R.string.search_timeline_today))) {
                    calculatedDate = DateUtils.INSTANCE.getTodayDate();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calculatedDate;
    }

    /**
     * The subtitle is made INVISIBLE rather than GONE, so it keeps its place in the layout while
     * hidden.
     */
    private void showCompletedEmptyState() {
        try {
            lnr_empty_wrapper.setVisibility(View.VISIBLE);
            ic_empty_image.setImageResource(R.drawable.ic_completetask);
            text_empty_title.setText(getResources().getString(R.string.empty_title_completed));
            text_empty_subtitle.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the completed empty state, this one fills in and shows the subtitle as well.
     */
    private void showSearchEmptyState() {
        try {
            lnr_empty_wrapper.setVisibility(View.VISIBLE);
            ic_empty_image.setImageResource(R.drawable.ic_empty_search_in_task);
            text_empty_title.setText(getResources().getString(R.string.empty_title_search_in_task));
            text_empty_subtitle.setText(getResources().getString(R.string.empty_sub_title_search_in_task));
            text_empty_subtitle.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses between a filtered search and a sorted load; in both paths the result arrives later
     * through showTasks.
     */
    private void loadTasks() {
        if (AppConstants.INSTANCE.getSearchListMode().equalsIgnoreCase(listMode)) {
            try {
                // If filteredModel is null, the next call throws and the catch below absorbs it,
                // so neither loading nor an empty state is shown.
                assert filteredModel != null;
                // A search runs only when hasFilters is the text "true" in any case. The query is
                // limited to the completed status and uses the cutoff from the timeline label.
                // With no filters, the search empty state is shown at once.
                if ("true".equalsIgnoreCase(filteredModel.getHasFilters())) {
                    showLoading();
                    getPresenter().searchTasks(filteredModel.getSearchKey(), filteredModel.getSearchValue(), AppConstants.INSTANCE.getCompletedStatus(), getDateForTimeline(filteredModel.getTimeline()));
                } else {
                    showSearchEmptyState();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Loading is shown before the presenter call; showTasks hides it when the data comes
            // back.
            showLoading();
            try {
                // The stored sort field is matched against the same localized labels that
                // saveSortMode writes. An unknown or empty value, like any exception, falls back
                // to loading by received time.
                String sortMode = getPrefsDataManager().getSortField();
                if (getResources().getString(R.string.menu_time_completed).equalsIgnoreCase(sortMode))
                    getPresenter().loadTasksByCompletedTime();
                else if (getResources().getString(R.string.time).equalsIgnoreCase(sortMode))
                    getPresenter().loadTasksByReceivedTime();
                else if (getResources().getString(R.string.menu_sync_time).equalsIgnoreCase(sortMode))
                    getPresenter().loadTasksBySyncTime();
                else if (getResources().getString(R.string.state).equalsIgnoreCase(sortMode))
                    getPresenter().loadTasksByState();
                else
                    getPresenter().loadTasksByReceivedTime();
            } catch (Exception e) {
                e.printStackTrace();
                getPresenter().loadTasksByReceivedTime();
            }
        }

    }

    /**
     * Rebuilds the sort menu labels so that only the active sort field carries an order suffix.
     * For example, field "state" with an ascending order gives the state item its base label plus
     * the ascending suffix, and the other three get plain labels. Any failure, such as null menu
     * items or a null stored field, is swallowed.
     */
    private void updateSortMenuTitles() {
        try {
            String sortType = getPrefsDataManager().getSortField();
            String sortOrder = getPrefsDataManager().getSortOrder();
            Timber.d("setSortingOprions " + sortType + "type  " + sortOrder);
            // Every title is reset first so that a suffix left from a field that was active before
            // is removed.
            stateMenuItem.setTitle(getResources().getString(R.string.state));
            timeCompletedMenuItem.setTitle(getResources().getString(R.string.menu_time_completed));
            timeReceivedMenuItem.setTitle(getResources().getString(R.string.time));
            timeSyncMenuItem.setTitle(getResources().getString(R.string.menu_sync_time));
            if (sortType.equalsIgnoreCase(getResources().getString(R.string.state))) {
                if (AppConstants.INSTANCE.getSortAscending().equalsIgnoreCase(sortOrder)) {
                    stateMenuItem.setTitle(getResources().getString(R.string.state) + getResources().getString(R.string.sort_by_asc));
                } else {
                    stateMenuItem.setTitle(getResources().getString(R.string.state) + getResources().getString(R.string.sort_by_desc));
                }
            } else if (sortType.equalsIgnoreCase(getResources().getString(R.string.menu_time_completed))) {
                if (AppConstants.INSTANCE.getSortAscending().equalsIgnoreCase(sortOrder)) {
                    timeCompletedMenuItem.setTitle(getResources().getString(R.string.menu_time_completed) + getResources().getString(R.string.sort_by_asc));
                } else {
                    timeCompletedMenuItem.setTitle(getResources().getString(R.string.menu_time_completed) + getResources().getString(R.string.sort_by_desc));
                }
            } else if (sortType.equalsIgnoreCase(getResources().getString(R.string.time))) {
                if (AppConstants.INSTANCE.getSortAscending().equalsIgnoreCase(sortOrder)) {
                    timeReceivedMenuItem.setTitle(getResources().getString(R.string.time) + getResources().getString(R.string.sort_by_asc));
                } else {
                    timeReceivedMenuItem.setTitle(getResources().getString(R.string.time) + getResources().getString(R.string.sort_by_desc));
                }
            } else if (sortType.equalsIgnoreCase(getResources().getString(R.string.menu_sync_time))) {
                if (AppConstants.INSTANCE.getSortAscending().equalsIgnoreCase(sortOrder)) {
                    timeSyncMenuItem.setTitle(getResources().getString(R.string.menu_sync_time) + getResources().getString(R.string.sort_by_asc));
                } else {
                    timeSyncMenuItem.setTitle(getResources().getString(R.string.menu_sync_time) + getResources().getString(R.string.sort_by_desc));
                }
            }
        } catch (Exception e) {

        }


    }

    /**
     * Presenter callback with both the raw tasks and the adapter's section models. It hides
     * loading, may stop the countdown, and then shows either an empty state or the rows.
     */
    @Override
    public void showTasks(ArrayList<TaskMetaData> metaDataArrayList, ArrayList<TaskListAdapterModel> taskListAdapterModels) {
        try {
            Timber.d("updateData  list  " + metaDataArrayList.size());
            hideLoading();
            try {
                // countDownTimer is null until startCountdown runs; the exception from calling
                // cancel on null is caught here so the rest of the method still runs.
                if (count1 == metaDataArrayList.size()) {
                    countDownTimer.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty result shows the search empty state in search mode and the completed empty
            // state in any other mode.
            if (metaDataArrayList.size() == 0) {
                if (AppConstants.INSTANCE.getSearchListMode().equalsIgnoreCase(listMode)) {
                    showSearchEmptyState();
                } else {
                    showCompletedEmptyState();
                }

            } else {
                lnr_empty_wrapper.setVisibility(View.GONE);
                // The adapter and StickyHeaderLayoutManager are set only once; later results reuse
                // the same adapter through loadTasks.
                if (adapter == null) {
                    adapter = new TaskListAdapter(this);
                    recyclerview.setAdapter(adapter);
                    recyclerview.setLayoutManager(new StickyHeaderLayoutManager());
                }
                // The follow-up flag falls back to false when the form settings cannot be read.
                boolean isFollowUP;
                try {
                    isFollowUP = getFormSettings().isFollowUp();
                } catch (Exception e) {
                    e.printStackTrace();
                    isFollowUP = false;
                }
                try {
                    // Retrieval defaults to disabled with a zero timeout when the settings call
                    // throws, so rows are still loaded.
                    boolean isTaskRetrievalEnabled = false;
                    int retry_time = 0;
                    try {
                        isTaskRetrievalEnabled = getFormSettings().isAllowRetrieveTask();
                        retry_time = getFormSettings().getTaskRetrieveTimeout();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Timber.d("is_task_retrieval  " + isTaskRetrievalEnabled);
                    assert adapter != null;
                    // Hands the rows, theme colours and flags to the adapter. A null
                    // taskListAdapterModels makes requireNonNull throw here, which is caught, so
                    // the adapter keeps its previous rows.
                    adapter.loadTasks(getModifyThemeColour(),
                            getCustomTapTarget(), getDataManager(),
                            getPrefsDataManager(), requireActivity(),
                            listMode, metaDataArrayList,
                            Objects.requireNonNull(taskListAdapterModels), isFollowUP, isTaskRetrievalEnabled, retry_time);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the task's id, territory and state to preferences before refresh opens the form
     * screen, so the writes happen before that activity starts.
     */
    @Override
    public void onTaskSelected(TaskMetaData taskMetaDataSelected) {
        getPrefsDataManager().setSelectedTaskId(taskMetaDataSelected.getUnq_id());
        getPrefsDataManager().setSelectedTerritory(taskMetaDataSelected.getTerritory());
        getPrefsDataManager().setSelectedState(taskMetaDataSelected.getState());
        refresh();
    }

    public CustomTapTarget getCustomTapTarget() {
        return customTapTarget;
    }

    /**
     * Starts TaskDynamicForm with the CLEAR_TOP and CLEAR_TASK flags; any failure to start it is
     * only printed.
     */
    @Override
    public void refresh() {
        try {
            Intent dynamic_form = new Intent(getContext(), TaskDynamicForm.class);
            dynamic_form.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(dynamic_form);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the action dialog for the tapped row. A null form id or row unique id makes
     * requireNonNull throw inside the callback, where it is caught, so no hold is requested.
     */
    @Override
    public void onActionSelected(CountdownViewHolder holder, ActionDataModel actionDataModel) {
        try {
            TaskActionDialog dialog = new TaskActionDialog();
            dialog.displayForTask(actionDataModel, requireActivity(), false, new StringCallback() {
                @Override
                public void onStringResult(String result) {
                    // Only a "hold" result acts on the row's task; any other result is ignored.
                    if ("hold".equalsIgnoreCase(result)) {
                        try {
                            getPresenter().holdTask(AppConstants.INSTANCE.getHoldType(),
                                    Objects.requireNonNull(getPrefsDataManager().getFormId()),
                                    Objects.requireNonNull(actionDataModel.getUnqId()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public FormData getFormSettings() {
        return formSettings;
    }

    /**
     * Receives the attendance check result. The two accepted types continue the pending follow-up.
     * Any other type hides loading and shows a retry snackbar saying attendance is mandatory.
     */
    @Override
    public void showInfo(String type, String message) {
        try {
            if ("attendance_marked".equalsIgnoreCase(type) || "attendance_not_required".equalsIgnoreCase(type)) {
                proceedWithTask();
            } else {
                hideLoading();
                showErrorSnackbarWithRetry(getResources().getString(R.string.text_task_attendance_mandatory_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FormsTaskList getFormsTaskList() {
        return formsTaskList;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    /**
     * Sends a row action to the presenter by comparing the action text with localized labels; an
     * action that matches none of them is ignored.
     */
    @Override
    public void onActionClicked(String action, int adapterPosition, TaskMetaData item) {
        String taskUUID = item.getUnq_id();
        if (getString(R.string.retry_sync).equalsIgnoreCase(action)) {
            // Both retry actions need a network connection; without one, a snackbar with a fix
            // action is shown and nothing is sent.
            if (!LocationStatusHelper.INSTANCE.isNetworkConnected(requireActivity()))
                showErrorSnackbarWithFix(getResources().getString(R.string.error_network_connectivity));
            else {
                getPresenter().retryTaskSync(AppConstants.INSTANCE.getCompletedStatus(), adapterPosition, taskUUID, item);
                // Sets the stored sync status to 0 right after the retry is requested;
                // requireNonNull throws here if the row has no unique id.
                getDataManager().updateTaskSyncStatus(Objects.requireNonNull(taskUUID), 0);
            }
        } else if (getString(R.string.retry_all).equalsIgnoreCase(action)) {
            if (!LocationStatusHelper.INSTANCE.isNetworkConnected(requireActivity()))
                showErrorSnackbarWithFix(getResources().getString(R.string.error_network_connectivity));
            else
                getPresenter().retryAllTaskSync(item.getForm_id());
        } else if (getString(R.string.cancel_sync).equalsIgnoreCase(action)) {
            // Cancelling updates the presenter, marks the task's sync as disabled and resets its
            // retry count to 0, in that order.
            getPresenter().cancelTaskSync(AppConstants.INSTANCE.getCompletedStatus(), adapterPosition, taskUUID);
            getDataManager().updateTaskSyncStatus(Objects.requireNonNull(taskUUID), AppConstants.INSTANCE.getTaskSyncDisabled());
            getDataManager().updateTaskRetryCount(taskUUID, 0);
        } else if (getString(R.string.text_follow_up).equalsIgnoreCase(action)) {
            try {
                // The task is stored before the attendance check because the answer arrives later
                // in showInfo, which reads selectedTask through proceedWithTask.
                selectedTask = item;
                getPresenter().checkAttendance("follow_up");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (getResources().getString(R.string.text_retrieve).equalsIgnoreCase(action)) {
            try {
                selectedTask = item;
                try {
                    getPresenter().retrieveTask(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The sort menu exists only in completed list mode; search mode and an empty mode inflate
        // no menu at all.
        if (AppConstants.INSTANCE.getCompletedListMode().equalsIgnoreCase(listMode)) {
            MaterialMenuInflater materialMenuInflater = MaterialMenuInflater.with(getContext());
            materialMenuInflater.setDefaultColor(getModifyThemeColour().getIconColor());
            materialMenuInflater.inflate(R.menu.menu_completed, menu);

            stateMenuItem = menu.findItem(R.id.state);
            timeReceivedMenuItem = menu.findItem(R.id.time_received);
            timeCompletedMenuItem = menu.findItem(R.id.time_completed);
            timeSyncMenuItem = menu.findItem(R.id.time_sync);

            // The presenter prepares the sort menu before the titles are rebuilt below. Tinting
            // needs the host toolbar, so in any mode without formsTaskList it fails and is only
            // printed.
            getPresenter().prepareSortMenu();
            try {
                toolbarHelper.tintOverflowIcon(formsTaskList.getToolbar(), getModifyThemeColour().getIconColor());
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateSortMenuTitles();
        }
    }

    public ImageView getEmptyImage() {
        return ic_empty_image;
    }

    /**
     * When GPS is required, the task opens only if getGpsStatus returns 1; otherwise a snackbar
     * asks to enable location. Without that requirement the task opens directly.
     */
    @Override
    public void showStatus(boolean isgpsRequired, String guid) {
        if (isgpsRequired) {
            if (LocationStatusHelper.INSTANCE.getGpsStatus(requireActivity()) == 1) {
                getPresenter().openTask("" + guid);
            } else {
                showEnableLocationSnackbar(getResources().getString(R.string.enable_gps));
            }
        } else {
            getPresenter().openTask("" + guid);
        }
    }

    @Override
    public void setRefreshing(boolean refresh) {

    }

    @Override
    public void showSyncIndicator(boolean syncing) {

    }

    @Override
    public void showDialog(String title, String message) {

    }

    @Override
    public void showMessage(String message, String fallback) {

    }

    @Override
    public void showSnack(String message, String fallback) {

    }

    @Override
    public void setProgress(int value) {

    }

    @Override
    public void showAlert(String message, String fallback) {

    }

    @Override
    public void showItems(JSONArray jsonItems) {

    }

    @Override
    public void showToast(String message, String fallback) {

    }

    @Override
    public void showTitle(String message) {

    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showNoTasks() {

    }


    /**
     * Inflates the layout through an inflater cloned with AppCompletedTheme, so this fragment's
     * views take that theme without changing the activity. Injection must come before attachView
     * because the presenters are injected. Binding and reading the arguments must come before
     * loadTasks, which uses the bound views and listMode.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(getContext(), R.style.AppCompletedTheme));
        View view = localInflater.inflate(R.layout.fragment_completed,
                container, false);
        activityComponent().inject(this);
        getPresenter().attachView(this);
        getFinishPresenter().attachView(this);
        ButterKnife.bind(this, view);
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // A bundle without this key gives a null listMode, which then behaves like a
                // non-search mode in every check below.
                listMode = bundle.getString(AppConstants.INSTANCE.getSearchTermKey());
                if (AppConstants.INSTANCE.getSearchListMode().equalsIgnoreCase(listMode)) {
                    filteredModel = bundle.getParcelable(AppConstants.param1Key);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (AppConstants.INSTANCE.getSearchListMode().equalsIgnoreCase(listMode)) {
                try {
                    SearchActivity searchActivity = (SearchActivity) getContext();
                } catch (ClassCastException ce) {
                    ce.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // If the host is not a FormsTaskList, the cast exception is caught and
                    // formsTaskList stays null. The next line then throws, and the outer catch
                    // absorbs it, so loading still proceeds.
                    formsTaskList = (FormsTaskList) getContext();
                } catch (ClassCastException ce) {
                    ce.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The host's images strip takes the background colour of the current theme.
                formsTaskList.getLnrImagesLayout().setBackgroundColor(getModifyThemeColour().getBackgroundColor());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The first load happens here, once per created view; onResume relies on the
            // presenter's refreshOnResume instead.
            loadTasks();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * In non-search mode it makes the host's tab bar, images layout and toolbar visible again. It
     * then asks the presenter to refresh and records a screen view for the completed list. Each
     * step has its own catch, so one failure does not block the others.
     */
    @Override
    public void onResume() {
        super.onResume();
        Timber.d("default log for on resume");
        try {
            if (AppConstants.INSTANCE.getSearchListMode().equalsIgnoreCase(listMode)) {
                try {
                    SearchActivity searchActivity = (SearchActivity) getContext();
                } catch (ClassCastException ce) {
                    ce.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                formsTaskList.getTabBar().setVisibility(View.VISIBLE);
                formsTaskList.getLnrImagesLayout().setVisibility(View.VISIBLE);
                formsTaskList.getToolbar().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            getPresenter().refreshOnResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            getPiwikTracker().trackScreenView(requireActivity(),
                    getResources().getString(R.string.piwik_title_tasklist),
                    getResources().getString(R.string.action_visit_completed_list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the shared step counter singleton whenever this screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            StepCounter.instance.stopListening();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Cancels the countdown when the view is destroyed, so a running timer does not outlive the
     * views it updates.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (countDownTimer != null)
                countDownTimer.cancel();
        } catch (NullPointerException ne) {
            ne.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public DataManager getDataManager() {
        return mDataManager;
    }

    /**
     * Clearing the search reloads the list by received time and starts the sync service.
     */
    @Override
    public void clearSearch() {
        getPresenter().loadTasksByReceivedTime();
        getFinishPresenter().startSyncService();
    }

    public FinishPresenter getFinishPresenter() {
        return mFinishPresenter;
    }

    @Override
    public void showFormDetails(FormsMetaData formsMetaData) {
    }


    public PrefsDataManager getPrefsDataManager() {
        return mPrefsDataManager;
    }

    public TaskMvpPresenter getPresenter() {
        return mPresenter;
    }

    public PiwikTracker getPiwikTracker() {
        return piwikTracker;
    }

    public RecyclerView getRecyclerView() {
        return recyclerview;
    }

    public TextView getEmptySubtitle() {
        return text_empty_subtitle;
    }

    public TextView getEmptyTitle() {
        return text_empty_title;
    }

    public LinearLayout getEmptyWrapper() {
        return lnr_empty_wrapper;
    }

    /**
     * Returning false lets the RecyclerView handle every touch itself.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void proceedWithState() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showLocationEnabled(String isLocationEnable) {

    }

    /**
     * Here hideProgress reloads the list by received time instead of hiding any indicator.
     */
    @Override
    public void hideProgress() {
        getPresenter().loadTasksByReceivedTime();
    }

    @Override
    public void showQrCode(Bitmap generateBarCode) {

    }

    @Override
    public void showOfflineTasks(ArrayList<TaskMetaData> list) {

    }

    /**
     * Reloads the list by received time rather than changing any visibility directly.
     */
    @Override
    public void hideNoTasks() {
        try {
            Timber.d("refreshAdapter");
            getPresenter().loadTasksByReceivedTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCount(int count) {

    }

    /**
     * An empty holdState updates the normal status. A numeric one, such as "2", is parsed and
     * passed to updateTaskHoldStatus. A non-numeric one fails to parse and falls back to the
     * normal status update. After that, the host loads a new CompletedFragment with no arguments
     * and selects tab index 2; a null holdState or null host throws and is caught.
     */
    @Override
    public void showSuccess(String holdState, String tasKId) {
        try {
            if (holdState.length() == 0) {
                getPresenter().updateTaskStatus(AppConstants.INSTANCE.getCompletedStatus(),
                        AppConstants.INSTANCE.getNextStatus(), tasKId);
            } else {
                try {
                    int holdStateVal = Integer.parseInt(holdState);
                    Timber.d("hold sate " + holdState);
                    getPresenter().updateTaskHoldStatus(AppConstants.INSTANCE.getCompletedStatus(),
                            AppConstants.INSTANCE.getNextStatus(), tasKId, holdStateVal);
                } catch (Exception e) {
                    e.printStackTrace();
                    getPresenter().updateTaskStatus(AppConstants.INSTANCE.getCompletedStatus(),
                            AppConstants.INSTANCE.getNextStatus(), tasKId);
                }
            }
            formsTaskList.loadFragment(false, new CompletedFragment(), false, null);
            formsTaskList.getTabBar().selectTab(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the timer and the expected count, cancels the timer at once when offline, then shows
     * loading and reloads by received time. showTasks cancels the timer when a result of size
     * count arrives. Exceptions here are swallowed without logging.
     */
    @Override
    public void startCountdown(int count, CountDownTimer customCountDown) {
        try {
            countDownTimer = customCountDown;
            count1 = count;
            if (!LocationStatusHelper.INSTANCE.isNetworkConnected(requireActivity())) {
                countDownTimer.cancel();
            }
            showLoading();
            getPresenter().loadTasksByReceivedTime();
        } catch (Exception e) {
        }
    }

    @Override
    public void startTimer(String guid, CountDownTimer countDownTimer) {

    }

    /**
     * Stores the chosen field and then toggles the stored order on every call, including when a
     * different field is picked. For example, if the order is ascending and the user switches from
     * state to sync time, sync time becomes descending. Titles are rebuilt afterwards.
     */
    public void saveSortMode(String sortMode) {
        try {
            getPrefsDataManager().setSortField("" + sortMode);
            String sortOrder = getPrefsDataManager().getSortOrder();
            // Selecting the active sort field again flips its order
            if (AppConstants.INSTANCE.getSortAscending().equalsIgnoreCase(sortOrder)) {
                getPrefsDataManager().saveSortOrder(AppConstants.INSTANCE.getSortDescending());
            } else {
                getPrefsDataManager().saveSortOrder(AppConstants.INSTANCE.getSortAscending());
            }
            updateSortMenuTitles();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each sort item shows loading, saves the field (which also flips the order), then asks the
     * presenter for the matching load. Every item returns true, including ids not listed here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.search:
                openSearch();
                return true;
            case R.id.state:
                showLoading();
                saveSortMode(getResources().getString(R.string.state));
                getPresenter().loadTasksByState();
                return true;
            case R.id.time_received:
                showLoading();
                saveSortMode(getResources().getString(R.string.time));
                getPresenter().loadTasksByReceivedTime();
                return true;
            case R.id.time_completed:
                showLoading();
                saveSortMode(getResources().getString(R.string.menu_time_completed));
                getPresenter().loadTasksByCompletedTime();
                return true;
            case R.id.time_sync:
                showLoading();
                saveSortMode(getResources().getString(R.string.menu_sync_time));
                getPresenter().loadTasksBySyncTime();
                return true;
        }
        return true;
    }

    /**
     * Opens the search screen with the CLEAR_TOP and CLEAR_TASK flags, passing the current task id
     * from preferences as the search term extra.
     */
    public void openSearch() {
        try {
            Intent searchScreen = new Intent(getContext(), SearchViewActivity.class);
            searchScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            searchScreen.putExtra(AppConstants.INSTANCE.getSearchTermKey(), "" + getPrefsDataManager().getCurrentTaskId());
            startActivity(searchScreen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showResult(boolean isSuccess, String msg) {

    }

    /**
     * The list passed in is not used; the screen reloads by received time and starts the sync
     * service, like clearSearch.
     */
    @Override
    public void showPendingTasks(ArrayList<TaskMetaData> list) {
        getPresenter().loadTasksByReceivedTime();
        getFinishPresenter().startSyncService();
    }

    /**
     * Shows the retrieve dialog; confirming it selects tab index 1 of the host. In search mode the
     * host is null, so the selection throws and is caught.
     */
    @Override
    public void showEmptyState() {
        try {
            Timber.d("moveToPending");
            CustomAlerts.AlertDialogs.showActionDialog(requireActivity(),
                    "" + getString(R.string.title_dialog_retrieve),
                    "" + getString(R.string.message_dialog_retrieve),
                    "" + getString(R.string.action_dialog_retrieve),
                    new VoidCallback() {
                        @Override
                        public void onTriggered() {
                            try {
                                getFormsTaskList().getTabBar().selectTab(1);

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
    public void showAmount(double sum) {

    }

    @Override
    public void showPayment(PaymentModel paymentModel) {

    }


    /**
     * The private constructor keeps the static toolbarHelper as the only instance.
     */
    public static final class ToolbarIconTinter {

        private ToolbarIconTinter() {
        }

        /**
         * A toolbar without an overflow icon is left unchanged. Otherwise the icon is wrapped for
         * tinting and mutated, so the tint does not spread to other drawables that share its
         * state, and is then set back on the toolbar.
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

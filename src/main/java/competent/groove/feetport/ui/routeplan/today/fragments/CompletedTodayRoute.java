/*
 * Fragment that lists the tasks completed on today's route under sticky headers and handles the
 * actions offered on each row. onCreateView binds the views, injects dependencies and attaches the
 * fragment to PendingTodayRoutePresenter and FinishPresenter. Those presenters then call back
 * through RoutePlanView and FinishView, and updateData fills the adapter from the completed list.
 * Visibility can arrive through setUserVisibleHint before the view exists, so three flags hold it
 * until onCreateView can set up the list. selectedTask is shared between the action handlers and
 * the later attendance and form callbacks, which store task and form details in PrefsDataManager
 * before starting TaskDynamicForm.
 */
package competent.groove.feetport.ui.routeplan.today.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormTerritories;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.calender.adapter.CalendarTab;
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm;
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView;
import competent.groove.feetport.ui.dynamicform.finish_fragment.model.PaymentModel;
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.routeplan.best.model.RoutePlanListAdapterModel;
import competent.groove.feetport.ui.routeplan.today.TodayRouteActivity;
import competent.groove.feetport.ui.routeplan.today.presenter.PendingTodayRoutePresenter;
import competent.groove.feetport.ui.routeplan.today.sticky.RoutePlanStickyAdapter2;
import competent.groove.feetport.ui.routeplan.today.view.RoutePlanView;
import competent.groove.feetport.ui.tasklist.adapter.CountdownViewHolder;
import competent.groove.feetport.ui.tasklist.callbacks.TaskActionCallback;
import competent.groove.feetport.ui.tasklist.model.ActionDataModel;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.LocationStatusHelper;
import competent.groove.feetport.utils.dialogs.CustomAlerts;
import competent.groove.feetport.utils.dialogs.callbacks.VoidCallback;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

import timber.log.Timber;

public final class CompletedTodayRoute extends BaseFragment implements CalendarTab
        , RoutePlanView, FinishView, TaskActionCallback {


    /**
     * Static entry for creating the fragment; newInstance returns one whose flags are all false
     * and whose injected fields are not set yet.
     */
    public static final Factory factory = new Factory(null);
    /**
     * Injected fields stay null until activityComponent().inject runs in onCreateView, so the
     * getters below return null before then.
     */
    @Inject
    public DataManager mDataManager;
    @Inject
    public PrefsDataManager mPrefsDataManager;

    @Inject
    public PendingTodayRoutePresenter mPresenter;

    @Inject
    public FinishPresenter mFinishPresenter;

    @Inject
    public CustomTapTarget customTapTarget;

    @Inject
    public FormData formSettings;

    /**
     * Set by ButterKnife.bind in onCreateView; showEmpty and updateData assume these are bound.
     */
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;

    @BindView(R.id.lnr_wrapper_empty_screens)
    public LinearLayout lnr_empty_wrapper;

    @BindView(R.id.text_empty_title)
    public TextView text_empty_title;

    @BindView(R.id.text_empty_sub_title)
    public TextView text_empty_subtitle;

    @BindView(R.id.ic_empty_image)
    public ImageView ic_empty_image;

    /**
     * One adapter per fragment instance: setupRecyclerView attaches it, and updateData passes it
     * each new completed list.
     */
    private RoutePlanStickyAdapter2 adapter = new RoutePlanStickyAdapter2(this);

    /**
     * Task the next form or follow-up step acts on. onTaskSelected and the follow-up and retrieve
     * actions set it; openDynamicForm and checkFollowUpRestricted read it.
     */
    private TaskMetaData selectedTask;

    /**
     * Visibility flags. pendingVisible records a visible state seen while isResumed() was false,
     * userVisible one seen while it was true, and visibilityChanged that any visible state was
     * seen.
     */
    private boolean pendingVisible;

    private boolean visibilityChanged;
    private boolean userVisible;

    /**
     * Host activity, cached by onUserVisible so it can hide the header.
     */
    private TodayRouteActivity activity4;

    /**
     * Last timer handed to onSyncStarted, kept so onDestroyView can cancel it.
     */
    private CountDownTimer countDownTimer;

    public CompletedTodayRoute() {
        new ArrayList<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Only the most recent timer is cancelled; onSyncStarted overwrites any earlier one.
            if(countDownTimer != null)
                countDownTimer.cancel();

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showEmpty() {
        lnr_empty_wrapper.setVisibility(View.VISIBLE);
        ic_empty_image.setImageResource(R.drawable.ic_completetask);
        text_empty_title.setText(R.string.empty_title_completed);
        // INVISIBLE rather than GONE, so the subtitle keeps its space in the empty-state layout.
        text_empty_subtitle.setVisibility(View.INVISIBLE);
    }

    @Override
    public void proceedWithState() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        // Hiding progress reloads the completed tasks with false, the same argument the refresh
        // paths use; only onTabSelected passes true.
        getPresenter().loadCompletedTasksAsync(false);
    }

    @Override
    public void setProgress(int progress) {

    }

    @Override
    public void onTaskSelected(TaskMetaData task) {
        selectedTask = task;
        // Task id, territory and state go to preferences before openDynamicForm runs, and
        // openDynamicForm reads the form id from selectedTask.
        getPrefsDataManager().setTaskUnqId(task.getUnq_id());
        getPrefsDataManager().setTerritory(task.getTerritory());
        getPrefsDataManager().setTaskState(task.getState());
        openDynamicForm();
    }


    @Override
    public void onTabDeselected() {
        Timber.d("pendingtodayroute completed on onPauseFragment");
    }

    @Override
    public void onTabSelected() {
        Timber.d("pendingtodayroute completed on onPauseFragment");
        try {
            // Selecting the tab reloads with true; a failure is logged and leaves the list as it
            // was.
            getPresenter().loadCompletedTasksAsync(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChecked(boolean isLocationRequired, String cmtType) {
        // When location is required, only a GPS status of exactly 1 goes on to the attendance
        // check; any other value shows the enable-GPS snackbar. The "" + cmtType concatenation
        // turns a null type into the text "null".
        if (isLocationRequired) {

            if (LocationStatusHelper.INSTANCE.getGpsStatus(requireActivity()) == 1) {
                getPresenter().checkAttendance("" + cmtType);
            } else {
                showEnableLocationSnackbar(getResources().getString(R.string.enable_gps));
            }

        } else {
            getPresenter().checkAttendance("" + cmtType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wraps getActivity() in the completed theme, so this tab's views are styled apart from the host.
        inflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppCompletedTheme));
        View view = inflater
                .inflate(R.layout.fragment_completed, container, false);

        try {
            // Views are bound first so that later callbacks such as updateData find them. A
            // failure in any step is logged and skips the rest of this block, but the view is
            // still returned.
            ButterKnife.bind(this, view);
            activityComponent().inject(this);
            getPresenter().attachView(this);
            getFinishPresenter().attachView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Replays a visible hint that arrived before the view existed. At that point
            // setUserVisibleHint only set pendingVisible, because setupRecyclerView needs the
            // bound recyclerView.
            if (!userVisible && pendingVisible) {
                Timber.d("PendingTodayRoute userVisible visible only on create ");
                onUserVisible();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    public final CustomTapTarget getCustomTapTarget() {
        return this.customTapTarget;
    }

    public final PrefsDataManager getPrefsDataManager() {
        return this.mPrefsDataManager;
    }

    public final PendingTodayRoutePresenter getPresenter() {
        return this.mPresenter;
    }

    public final FinishPresenter getFinishPresenter() {
        return this.mFinishPresenter;
    }

    public final DataManager getDataManager() {
        return this.mDataManager;
    }

    public final FormData getFormSettings() {
        return this.formSettings;
    }

    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visible with isResumed() true sets userVisible and sets up the list. Visible with isResumed() false
        // marks the state pending and sets up the list only if getView() is non-null. Hidden clears
        // both flags, but only once a visible state has been seen.
        if (!(isVisibleToUser && this.isResumed())) {
            if (isVisibleToUser) {
                this.userVisible = false;
                this.pendingVisible = true;
                this.visibilityChanged = true;
                Timber.d("PendingTodayRoute userVisible visible only");
                if (this.getView() != null) {
                    Timber.d("PendingTodayRoute userVisible visible only iff ");
                    // getView() is null before onCreateView returns; in that case the pending flag
                    // lets onCreateView do the setup instead.
                    this.onUserVisible();
                }
            } else if (this.visibilityChanged) {
                this.userVisible = this.pendingVisible = false;
                Timber.d("PendingTodayRoute userVisible not visible");
            }


        } else {
            this.userVisible = true;
            this.pendingVisible = false;
            this.visibilityChanged = true;
            Timber.d("PendingTodayRoute userVisible visible and resumed");
            this.onUserVisible();
        }

    }

    /**
     * Hides the activity's header view and sets up the list.
     */
    public final void onUserVisible() {
        try {
            this.activity4 = (TodayRouteActivity) this.getActivity();
            // A host that is not a TodayRouteActivity throws here, and the catch lets the list
            // setup below still run.
            this.activity4.getHeaderView().setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Timber.d("PendingTodayRoute userVisible load data");
            this.setupRecyclerView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void setupRecyclerView() {
        try {
            // Each call sets the same adapter but a new StickyHeaderLayoutManager, so every
            // visible hint replaces the layout manager.
            getRecyclerView().setAdapter(this.adapter);

            final StickyHeaderLayoutManager layoutManager = new StickyHeaderLayoutManager();
            getRecyclerView().setLayoutManager(layoutManager);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void updateData(ArrayList<RoutePlanListAdapterModel> modelPendingList, ArrayList<RoutePlanListAdapterModel> modelCompletedList, boolean isFollowUp) {
        try {
            // A null completed list throws here and is caught before hideLoading runs, so nothing
            // on screen changes.
            Timber.d("updateData  modelCompletedList list  " + modelCompletedList.size());
            hideLoading();
            boolean followUpEnabled;
            try {
                // Follow-up support is read from form settings, not from the isFollowUp argument;
                // any failure counts as disabled.
                followUpEnabled = getFormSettings().isFollowUpEnabled();
            } catch (Exception e) {
                e.printStackTrace();
                followUpEnabled = false;
            }
            adapter.setItems(getBaseActivity(), getCustomTapTarget(), getDataManager(), getPrefsDataManager(), getActivity(),
                    modelCompletedList, followUpEnabled);
            // The empty wrapper is hidden first and shown again only for an empty list, so a list
            // that becomes non-empty clears the empty screen.
            lnr_empty_wrapper.setVisibility(View.GONE);
            if (modelCompletedList.isEmpty()) showEmpty();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTasksLoaded(ArrayList<TaskMetaData> tasks) {
        // The loaded tasks themselves are not used; the list is reloaded through the presenter and
        // the sync service is started.
        getPresenter().loadCompletedTasksAsync(false);
        getFinishPresenter().startSyncService();
    }

    @Override
    public void onSyncStarted(int count, CountDownTimer countDownTimer) {
      try {
          // Stored even when cancelled just below, so onDestroyView may cancel it a second time.
          this.countDownTimer = countDownTimer;
          // Offline, the timer is cancelled at once; online, it keeps running.
          if (!LocationStatusHelper.INSTANCE.isNetworkConnected(requireActivity())
                  && countDownTimer != null) {
              try {
                  countDownTimer.cancel();
              } catch (NullPointerException e) {
                  e.printStackTrace();
              }
          }
          // updateData hides this loading indicator again.
          showLoading();
          getPresenter().loadCompletedTasksAsync(false);
      } catch (Exception e) {
          e.printStackTrace();
      }
    }


    @Override
    public void showTitle(String title) {

    }


    @Override
    public void showQrCode(Bitmap bmApp) {

    }

    @Override
    public void showAmount(double amount) {

    }

    @Override
    public void startTimer(String unq_id, CountDownTimer countDownTimer) {

    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void showLocationEnabled(String isLocationEnable) {

    }

    @Override
    public void setProgressVisible(boolean isVisible) {
    }

    @Override
    public void onRefreshRequested() {
        getPresenter().loadCompletedTasksAsync(false);
        getFinishPresenter().startSyncService();
    }

    @Override
    public void onActionClicked(String action, int position, TaskMetaData task) {
        String unq_id = task.getUnq_id();
        // Actions are matched against string resources, ignoring case and in this order; an action
        // that matches none does nothing. Only the two retry actions check for a network
        // connection.
        if (getString(R.string.retry_sync).equalsIgnoreCase(action)) {
            if (!LocationStatusHelper.INSTANCE.isNetworkConnected(requireActivity())) {
                showErrorSnackbarWithFix(getResources().getString(R.string.error_network_connectivity));
            } else {
                // Retry commits the movement with completedTaskStage, then sets the alternate queue value for
                // this task to 0.
                getPresenter().commitTaskMovement(AppConstants.INSTANCE.getCompletedTaskStage(),position,unq_id,task);
                getDataManager().updateSyncQueueErrorFlag(unq_id,0);
            }
        } else if (getString(R.string.retry_all).equalsIgnoreCase(action)) {
            if (!LocationStatusHelper.INSTANCE.isNetworkConnected(requireActivity())) {
                showErrorSnackbarWithFix(getResources().getString(R.string.error_network_connectivity));
            } else {
                // Retry all passes only the task's form id to the presenter, not the row position
                // or unq_id.
                getPresenter().refreshTasksAfterUpdate(task.getForm_id());
            }
        } else if (getString(R.string.cancel_sync).equalsIgnoreCase(action)) {
            // Cancel saves with completedTaskStage, sets the alternate queue value to actionFailedFlag and the main queue
            // value to 0.
            getPresenter().saveTaskAndRefresh(AppConstants.INSTANCE.getCompletedTaskStage(),position,unq_id);
            getDataManager().updateSyncQueueErrorFlag(unq_id,AppConstants.INSTANCE.getActionFailedFlag());
            getDataManager().updateQueue(unq_id,0);
        } else if (getString(R.string.text_follow_up).equalsIgnoreCase(action)) {
            try {
                // selectedTask is kept because showInfo later hands it to createManualTask once
                // attendance passes.
                selectedTask = task;
                getPresenter().showSyncStatus("follow_up");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getResources().getString(R.string.text_retrieve).equalsIgnoreCase(action)) {
            try {
                selectedTask = task;
                // The retrieve runs only after the user confirms. The callback uses the task
                // captured from this call, not selectedTask, so a later selection cannot change
                // which task is retrieved.
                CustomAlerts.alertDialogs.showActionDialog(requireActivity(),
                        "" + getString(R.string.title_dialog_retrieve),
                        "" + getString(R.string.message_dialog_retrieve),
                        "" + getString(R.string.action_dialog_retrieve),
                        new VoidCallback() {
                            @Override
                            public void onTriggered() {
                                try {

                                    getPresenter().retrieveTaskData(task);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSyncStopped() {
        try {
            getPresenter().loadCompletedTasksAsync(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActionSelected(CountdownViewHolder holder, ActionDataModel model) {

    }

    @Override
    public void showInfo(String status, String message) {
        try {
            // Only these two statuses, in any letter case, continue to the follow-up check; any
            // other status hides loading and shows the attendance-mandatory snackbar.
            if ("attendance_marked".equalsIgnoreCase(status) || "attendance_not_required".equalsIgnoreCase(status)) {
                checkFollowUpRestricted();
            } else {
                hideLoading();
                showErrorSnackbarWithRetry(getResources().getString(R.string.text_task_attendance_mandatory_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openDynamicForm() {
        try {
            // If selectedTask is null, this throws and skips the whole block, yet the form
            // activity below still starts.
            getPrefsDataManager().setFormId(selectedTask.getForm_id());
            getPrefsDataManager().setTerritory(selectedTask.getTerritory());
            FormsMetaData test = getFormSettings().loadFormsMetaData();
            try {
                RealmList<FormTerritories> org = test.getOrg();
                assert org != null;
                // The first org entry whose code equals the task territory, ignoring case,
                // supplies the territory name; e.g. territory "n01" matches code "N01". With no
                // match the stored name is left unchanged, and a null entry ends the scan through
                // the inner catch.
                for (int i = 0, orgSize = org.size(); i < orgSize; i++) {
                    if (StringsKt.equals(Objects.requireNonNull(org.get(i)).getCode(), selectedTask.getTerritory(), true)) {
                        getPrefsDataManager().setTerritoryName(Objects.requireNonNull(org.get(i)).getName());
                        break;
                    }


                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            // The inner try keeps a failed territory lookup from skipping these three form fields.
            getPrefsDataManager().setCanonicalName(test.getCanonical_name());
            getPrefsDataManager().setFormShortcode(test.getForm_shortcode());
            getPrefsDataManager().setFormName(test.getForm_name());

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Intent intent = new Intent(getActivity(), TaskDynamicForm.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |

                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The source extra marks this launch as coming from the route plan.
            intent.putExtra(AppConstants.INSTANCE.getSourceKey(), "route_plan");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    private void checkFollowUpRestricted() {
        try {
            Timber.d("isFollowUpRestricted " + "formSettings.isFollowUpRestricted() " + getFormSettings().isFollowUpRestricted());
            // A restricted form only shows an alert with an empty title; otherwise a follow-up
            // task is created from selectedTask.
            if(getFormSettings().isFollowUpRestricted()) {
                CustomAlerts.alertDialogs.showFinishDialog(requireActivity(),
                        "",
                        "" + getString(R.string.follow_up_restricted_alert),
                        false

                );
            } else {
                getPresenter().createManualTask(selectedTask);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final class Factory {
        private Factory() {
        }

        public final CompletedTodayRoute newInstance() {
            return new CompletedTodayRoute();
        }

        /**
         * Constructor that takes a marker argument, used by the static factory field; it ignores
         * the marker.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void showDialog(String title, String message) {

    }

    @Override
    public void showMessage(String title, String message) {

    }


    @Override
    public void showToast(String title, String message) {

    }

    @Override
    public void showPayment(PaymentModel paymentModel) {

    }


    @Override
    public void showItems(JSONArray items) {

    }

    @Override
    public void showResult(boolean success, String message) {

    }

    @Override
    public void showCount(int count) {

    }

    @Override
    public void showSnack(String title, String message) {

    }

    @Override
    public void showAlert(String title, String message) {

    }
}

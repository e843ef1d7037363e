package competent.groove.feetport.ui.routeplan.today.view;

import android.os.CountDownTimer;

import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.routeplan.best.model.RoutePlanListAdapterModel;

import java.util.ArrayList;

/**
 * View contract for the today route-plan screens. updateData passes the pending and completed
 * lists separately; CompletedTodayRoute uses only the completed one.
 */
public interface RoutePlanView extends MvpView {

    void updateData(ArrayList<RoutePlanListAdapterModel> modelPendingList, ArrayList<RoutePlanListAdapterModel> modelCompletedList, boolean isFollowUp);

    void openDynamicForm();

    void showInfo(String status, String message);

    void onRefreshRequested();

    void onSyncStopped();

    void onLocationChecked(boolean isLocationRequired, String cmtType);

    /**
     * The timer is passed in so the view can keep it and cancel it later.
     */
    void onSyncStarted(int count, CountDownTimer countDownTimer);

    void onTasksLoaded(ArrayList<TaskMetaData> metaData);
    void setProgressVisible(boolean isVisible);

    // Names PendingTodayRoutePresenter uses for the calls above.
    default void setRoutePlanData(ArrayList<RoutePlanListAdapterModel> modelPendingList, ArrayList<RoutePlanListAdapterModel> modelCompletedList, boolean isFollowUp) {
        updateData(modelPendingList, modelCompletedList, isFollowUp);
    }

    default void onAttendanceStatus(String status, String action) {
        showInfo(status, action);
    }

    /** A task action was queued: reload the list and start the sync service. */
    default void onTaskUpdated() {
        onRefreshRequested();
    }

    default void refreshTasks() {
        onSyncStopped();
    }

    default void showPriorityTasks(ArrayList<TaskMetaData> tasks) {
        onTasksLoaded(tasks);
    }

    default void onGpsStatus(boolean isGpsEnabled, String action) {
        onLocationChecked(isGpsEnabled, action);
    }

    /** A retrieved task was stored: reload the list and start the sync service. */
    default void onTaskRetrieved(int position, TaskMetaData task) {
        onRefreshRequested();
    }

    /** The follow-up task is stored: open its form. */
    default void onFollowUpTaskCreated() {
        openDynamicForm();
    }
}

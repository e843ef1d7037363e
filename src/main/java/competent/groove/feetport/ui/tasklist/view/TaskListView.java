/*
 * View contract for a task list screen. Through it the screen is told its refreshing and sync
 * state, status, info and success messages, and form details. It also receives task lists with or
 * without adapter models, offline and pending lists, empty and no-task states, and countdown
 * timers paired with an int.
 */
package competent.groove.feetport.ui.tasklist.view;

import android.os.CountDownTimer;

import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;

import java.util.ArrayList;

public interface TaskListView extends MvpView {
    void clearSearch();

    void hideNoTasks();

    void refresh();

    void setRefreshing(boolean z);

    void showEmptyState();

    void showFormDetails(FormsMetaData formsMetaData);

    void showInfo(String str, String str2);

    void showNoTasks();

    void showOfflineTasks(ArrayList<TaskMetaData> arrayList);

    void showPendingTasks(ArrayList<TaskMetaData> arrayList);

    void showStatus(boolean z, String str);

    void showSuccess(String str, String str2);

    void showSyncIndicator(boolean z);

    void showTasks(ArrayList<TaskMetaData> arrayList, ArrayList<TaskListAdapterModel> arrayList2);

    void startCountdown(int i, CountDownTimer countDownTimer);
}

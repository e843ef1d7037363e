/*
 * Callbacks the forms presenter uses to push the territory list with its counts, sync results, the
 * sync prompt and countdown ticks to the screen.
 */
package competent.groove.feetport.ui.dashboard.formslist;

import android.os.CountDownTimer;

import competent.groove.feetport.data.db.model.FormTerritories;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.dashboard.model.SyncDataModel;
import competent.groove.feetport.ui.dashboard.model.TaskConutsModel;

import java.util.ArrayList;
import java.util.HashMap;

public interface FormsView extends MvpView {

  public void showSyncSuccess();
  /**
   * activityList is keyed by form id, and total_task_counts holds count models in formList order.
   */
  public void showFormsList(ArrayList<FormTerritories> formList, HashMap<String, FormsMetaData> activityList, ArrayList<TaskConutsModel> total_task_counts, String error_log, SyncDataModel syncCounts);
  public void showSyncDialog();
  /**
   * Receives the current count, or 0 when the countdown ends, together with the timer that
   * produced it.
   */
  public void updateTimer(int count, CountDownTimer timer);
}

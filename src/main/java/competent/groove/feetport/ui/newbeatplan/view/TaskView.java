/*
 * View contract that receives task metadata along with its list row model, and customer details.
 * Both callbacks may throw JSONException, so their callers must catch or declare it.
 */
package competent.groove.feetport.ui.newbeatplan.view;

import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.db.model.customerDetail360.CustomerDetailData;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;

import org.json.JSONException;

public interface TaskView extends MvpView {
  void showTaskMeta(TaskMetaData taskMetaData, TaskListAdapterModel taskListAdapterModel) throws JSONException;
  void showCustomerDetail(CustomerDetailData customerDetailData) throws JSONException;
}

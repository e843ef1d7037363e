/*
 * View contract that delivers tasks, through two separate calls, either as adapter-ready models or
 * as a raw JSON array.
 */
package competent.groove.feetport.ui.collection.view;

import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;
import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;

import org.json.JSONArray;

public interface TaskListView extends MvpView {

    public void showTaskList(ArrayList<TaskListAdapterModel> taskViewModelList);

    public void showTasksJson(JSONArray taskJsonArray);

}

/*
 * View contract that AssignMeActivity implements: onDataLoaded takes a raw page of tasks, and
 * showTaskList takes an array with its adapter models.
 */
package competent.groove.feetport.ui.tasklist.assigntome;

import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;

import java.util.ArrayList;

import org.json.JSONArray;

public interface AssignMeView extends MvpView {
    void onDataLoaded(JSONArray jSONArray);

    void showTaskList(JSONArray jSONArray, ArrayList<TaskListAdapterModel> arrayList);
}

/*
 * Display contract for a form's task screen. A presenter pushes tasks as a raw JSON array together
 * with their metadata and adapter models in one call, along with form details, titled messages, a
 * status flag with its message, and the empty state.
 */
package competent.groove.feetport.ui.newTask.view;

import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public interface TaskFormView extends MvpView {
    void showTasks(JSONArray jsonArray, List<? extends TaskMetaData> list,ArrayList<TaskListAdapterModel> taskListAdapterModels);

    void showMessage(String title,String message);

    void hideLoading4();

    void showFormDetails(FormsMetaData formsMetaData);

    void showEmptyState();

    void showStatus(boolean status,String statusMessage);

    // After a move or assignment the list is cleared and loaded again, as showEmptyState does.
    default void refreshTasks() {
        showEmptyState();
    }
}

package competent.groove.feetport.ui.newTask.view;

import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;

public interface TaskItemView extends MvpView {
    /**
     * Shows one task from its metadata and its list adapter model.
     */
    void showTaskItem(TaskMetaData metaData, TaskListAdapterModel model);
}

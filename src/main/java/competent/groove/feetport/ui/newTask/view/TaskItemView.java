package competent.groove.feetport.ui.newTask.view;

import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;

public interface TaskItemView extends MvpView {
    /**
     * Shows one task from its metadata and its list adapter model.
     */
    default void showTaskItem(TaskMetaData metaData, TaskListAdapterModel model) {
        onTaskItemShown(metaData, model);
    }

    /** The same, for the screens that name it so. */
    default void onTaskItemShown(TaskMetaData metaData, TaskListAdapterModel model) {
    }

    /** The full view of a task has loaded: it is shown as the task item. */
    default void showTaskDetails(TaskMetaData metaData, TaskListAdapterModel model) {
        showTaskItem(metaData, model);
    }
}

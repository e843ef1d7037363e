/*
 * View contract for task screens: one call delivers the task items, another delivers task metadata
 * together with a task list entry.
 */
package competent.groove.feetport.ui.collection.view;

import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.ui.collection.model.task.TaskItem;
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;
import competent.groove.feetport.ui.base.MvpView;

import java.util.List;

public interface CollectionTaskView extends MvpView
{
    public void showTaskItems(List<TaskItem> taskItemList);
    public void showTaskMeta(TaskMetaData taskMetaData,TaskListAdapterModel taskItem);

}

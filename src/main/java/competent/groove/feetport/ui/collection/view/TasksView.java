/*
 * View contract for a task screen that can show a reminder, task metadata with its list entry, an
 * order task, a list of order collection details, or meeting list data. showTaskMeta is declared
 * to throw JSONException, so callers must handle or pass on that exception.
 */
package competent.groove.feetport.ui.collection.view;

import competent.groove.feetport.data.db.model.Reminders;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.ui.collection.model.feed.CollectionDetail;
import competent.groove.feetport.ui.collection.model.order.OrderTaskData;
import competent.groove.feetport.ui.newMeeting.model.MeetingListData;
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;
import competent.groove.feetport.ui.base.MvpView;

import java.util.List;

import org.json.JSONException;

public interface TasksView extends MvpView {

    public void showReminder(Reminders reminder);
    public void showTaskMeta(TaskMetaData taskMeta, TaskListAdapterModel taskItem) throws JSONException;
    public void showOrderTask(OrderTaskData taskItem);
    public void showOrderList(List<CollectionDetail> orderList);
    public void showMeetingList(MeetingListData meetingList);

}

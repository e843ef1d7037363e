/*
 * View callbacks for meeting lists: three NewMeetingsModel lists passed in one call, and a task
 * list with row models matching the pair UpComingMeetingsAdapter.setData reads index by index.
 */
package competent.groove.feetport.ui.meetings.listener;

import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.meetings.model.NewMeetingsModel;
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;

import java.util.ArrayList;

public interface MeetingTaskView extends MvpView {
    void showMeetingGroups(ArrayList<NewMeetingsModel> mToday,ArrayList<NewMeetingsModel> mTomorrow,ArrayList<NewMeetingsModel> mUpcoming);
    void showTasks(ArrayList<TaskMetaData> taskList, ArrayList<TaskListAdapterModel> models);
}

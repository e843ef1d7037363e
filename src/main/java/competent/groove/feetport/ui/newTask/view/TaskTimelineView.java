/*
 * Display contract for a task timeline: show or hide loading, show or clear the entries, and react
 * to a retry.
 */
package competent.groove.feetport.ui.newTask.view;

import competent.groove.feetport.data.db.model.taskTimeline.TaskTimelineData;
import competent.groove.feetport.ui.base.MvpView;

import java.util.List;

public interface TaskTimelineView extends MvpView {

    void showTimelineLoading();

    void hideTimelineLoading();

    void onRetry();

    void showTimeline(List<? extends TaskTimelineData> list);

    void clearTimeline();

}

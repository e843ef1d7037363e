/*
 * Callbacks of a schedule view: string setters for the meeting's fields, notices, errors and
 * hints, a Gson JsonObject list with its JSONArray and WorkFlow maps, the new schedule model to
 * show, and a signal once a schedule is saved.
 */
package competent.groove.feetport.ui.meetings.listener;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.data.db.model.scheduleMeeting.NewMeetingSchedule;
import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public interface MeetingScheduleView extends MvpView {
    void showTime(String type);
    void showDate(String type);
    void showAddress(String type);
    void showName(String type);
    void showStage(String stage);
    void showTitle(String type);
    void showEmptyTitle(String stage);
    void showSubtitle(String type);
    void showJsonMeetings(ArrayList<JsonObject> response, HashMap<String,JSONArray> iData,HashMap<String,ArrayList<WorkFlow>> workFlows);
    void showStatus(String type);
    void showSummary(String type);
    void showError(String type);
    void showHint(String type);
    void showNotice(String str);

    /** The meeting's activity name, as the controller hands it on. */
    default void showMeetingActivity(String activity) {
        // Implementers that don't override it show the activity name through showNotice, like any
        // other notice.
        showNotice(activity);
    }
    void showNewSchedule(NewMeetingSchedule model);
    void onScheduleSaved();
}

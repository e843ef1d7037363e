/*
 * View callbacks that hand over meeting data with two String-keyed maps, one to JSONArray and one
 * to WorkFlow lists; showMeetingData takes plain strings where showJsonMeetings takes org.json
 * objects.
 */
package competent.groove.feetport.ui.meetings.listener;

import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public interface MeetingListView extends MvpView {
    void showMeetingData(ArrayList<String> date, HashMap<String,JSONArray> data,HashMap<String,ArrayList<WorkFlow>> grd);
    void showJsonMeetings(ArrayList<JSONObject> response, HashMap<String,JSONArray> iData,HashMap<String,ArrayList<WorkFlow>> workFlows);
}

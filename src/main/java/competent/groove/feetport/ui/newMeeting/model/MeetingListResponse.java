package competent.groove.feetport.ui.newMeeting.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A page of meetings from the meeting list service.
 */
public class MeetingListResponse {

    @SerializedName("status")
    private Integer status;

    @SerializedName("data")
    private ArrayList<MeetingListData> data;

    public Integer getStatus() {
        return status;
    }

    public ArrayList<MeetingListData> getData() {
        return data;
    }
}

package competent.groove.feetport.ui.newMeeting.model;

import com.google.gson.annotations.SerializedName;

/**
 * The meeting service's answer to creating or changing a meeting: the status and the meeting as
 * stored.
 */
public class CreateMeetingResponse {

    @SerializedName("status")
    private Integer status;

    @SerializedName("data")
    private MeetingListData data;

    public Integer getStatus() {
        return status;
    }

    public MeetingListData getData() {
        return data;
    }
}

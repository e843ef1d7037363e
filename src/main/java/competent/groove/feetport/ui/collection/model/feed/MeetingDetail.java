/*
 * Gson-mapped meeting record: a date, start and end times as strings, a meeting type, an online
 * meeting type, location metadata, a title, a meeting id and a numeric record id. Each field fills
 * from its @SerializedName key and stays null if that key is absent.
 */
package competent.groove.feetport.ui.collection.model.feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import competent.groove.feetport.ui.newMeeting.model.LocationMetaData;

public final class MeetingDetail {
    @Expose
    @SerializedName("meeting_date")
    private String meetingDate;

    @Expose
    @SerializedName("meeting_time_from")
    private String meetingTimeFrom;

    @Expose
    @SerializedName("meeting_time_to")
    private String meetingTimeTo;
    /**
     * Named meetingType in Java but mapped to the JSON key type, and reached through setType and
     * getType rather than through a meetingType accessor.
     */
    @Expose
    @SerializedName("type")
    private String meetingType;

    @Expose
    @SerializedName("online_meet_type")
    private String onlineMeetType;

    /**
     * Holds the nested location object from location_detail as a single reference, and an absent
     * key leaves it null.
     */
    @Expose
    @SerializedName("location_detail")
    private LocationMetaData locationDetail;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Two ids sit side by side: meetingId is a string from meeting_id, and recordId is a boxed
     * integer from record_id. Nothing here links the two.
     */
    @Expose
    @SerializedName("meeting_id")
    private String meetingId;

    @Expose
    @SerializedName("record_id")
    private Integer recordId;

    public MeetingDetail() {
    }

    public final LocationMetaData getLocationDetail() {
        return this.locationDetail;
    }

    public final String getMeetingId() {
        return this.meetingId;
    }

    /**
     * Start and end times are plain strings, so nothing here checks their format or that the start
     * comes before the end.
     */
    public final String getMeetingTimeFrom() {
        return this.meetingTimeFrom;
    }

    public final String getMeetingTimeTo() {
        return this.meetingTimeTo;
    }


    public final String getOnlineMeetType() {
        return this.onlineMeetType;
    }


    public final String getTitle() {
        return this.title;
    }

    public final void setLocationDetail(LocationMetaData locationMetaData) {
        this.locationDetail = locationMetaData;
    }

    public final void setMeetingDate(String str) {
        this.meetingDate = str;
    }


    public final void setMeetingId(String str) {
        this.meetingId = str;
    }


    public final void setMeetingTimeFrom(String str) {
        this.meetingTimeFrom = str;
    }

    public final void setMeetingTimeTo(String str) {
        this.meetingTimeTo = str;
    }

    public final void setOnlineMeetType(String str) {
        this.onlineMeetType = str;
    }

    public final void setRecordId(Integer num) {
        this.recordId = num;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final void setType(String str) {
        this.meetingType = str;
    }

    // Getters for the fields the feed presenter sets as properties.
    public final String getMeetingDate() {
        return this.meetingDate;
    }

    public final Integer getRecordId() {
        return this.recordId;
    }

    public final String getType() {
        return this.meetingType;
    }
}

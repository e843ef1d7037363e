package competent.groove.feetport.ui.newMeeting.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One meeting as the meeting service lists and returns it: title, time, contact, team, place or
 * online link, and the reminder. dateShow is the day label the list shows above the first meeting
 * of a day; it is set on the phone.
 */
public class MeetingListData {

    @SerializedName("id")
    private String id;

    @SerializedName("meeting_id")
    private String meetingId;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("meeting_date")
    private String meetingDate;

    @SerializedName("meeting_time_from")
    private String meetingTimeFrom;

    @SerializedName("meeting_time_to")
    private String meetingTimeTo;

    @SerializedName("type")
    private String type;

    @SerializedName("contact_collection")
    private String contactCollection;

    @SerializedName("contact_id")
    private String contactId;

    @SerializedName("team_members")
    private ArrayList<TeamMember> teamMembers;

    @SerializedName("remind_before")
    private String remindBefore;

    @SerializedName("contact_meta")
    private ContactMetaData contactMeta;

    @SerializedName("location_detail")
    private LocationMetaData locationDetail;

    @SerializedName("online_meet_type")
    private String onlineMeetType;

    @SerializedName("online_meet_id")
    private String onlineMeetId;

    @SerializedName("created_by")
    private String createdBy;

    private transient String dateShow = "";

    public String getId() {
        return id;
    }

    /** The meeting's id; the list sends it as meeting_id, a single meeting as id. */
    public String getMeetingId() {
        return meetingId != null ? meetingId : id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getMeetingDate() {
        return meetingDate;
    }

    public String getMeetingTimeFrom() {
        return meetingTimeFrom;
    }

    public String getMeetingTimeTo() {
        return meetingTimeTo;
    }

    public String getType() {
        return type;
    }

    public String getContactCollection() {
        return contactCollection;
    }

    public String getContactId() {
        return contactId;
    }

    public ArrayList<TeamMember> getTeamMembers() {
        return teamMembers;
    }

    public String getRemindBefore() {
        return remindBefore;
    }

    public ContactMetaData getContactMeta() {
        return contactMeta;
    }

    public LocationMetaData getLocationDetail() {
        return locationDetail;
    }

    public String getOnlineMeetType() {
        return onlineMeetType;
    }

    public String getOnlineMeetId() {
        return onlineMeetId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getDateShow() {
        return dateShow == null ? "" : dateShow;
    }

    public void setDateShow(String dateShow) {
        this.dateShow = dateShow;
    }

    /** A user invited to the meeting. */
    public static class TeamMember {

        @SerializedName("id")
        private String id;

        @SerializedName("first_name")
        private String firstName;

        @SerializedName("username")
        private String username;

        public String getId() {
            return id;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getUsername() {
            return username;
        }

        /** The member's name, as the meeting detail screen reads it. */
        public String a() {
            return firstName;
        }
    }
}

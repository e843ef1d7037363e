package competent.groove.feetport.data.db.model.scheduleMeeting;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored NewMeetingSchedule. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names. Rows are keyed by uuid.
 */
public class NewMeetingSchedule extends RealmObject {

    private String every;
    private String frequency;
    private String is_stop;
    private String next_timestamp;
    private String start_date;
    private String start_time;
    private String task_state_name;
    private String to_time;
    private String minute_before;
    private String schedule_for;
    private MeetingTask task;
    private boolean is_meeting;
    private MMeetingData m_meeting_data;
    private MeetingCollection collection;
    private String send_to_mobile_timestamp;
    @PrimaryKey
    private String uuid;
    private String col_id;
    private String repeat;
    private String collection_unq_id;
    private String mMeetingData;

    public final String getMMeetingData() {
        return mMeetingData;
    }

    public final MeetingCollection getCollection() {
        return collection;
    }

    public final MeetingTask getTask() {
        return task;
    }

    public final boolean is_meeting() {
        return is_meeting;
    }

    public final boolean get_meeting() {
        return is_meeting;
    }

    public final void set_meeting(boolean is_meeting) {
        this.is_meeting = is_meeting;
    }

    /** The meeting's own data, as the meeting screens read it. */
    public final MMeetingData getmMeetingData() {
        return m_meeting_data;
    }

    public final String getTo_time() {
        return this.to_time;
    }

    public final String getStart_time() {
        return this.start_time;
    }
}

package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Realm-stored Meetings. Fields follow the schema RealmSchemaMigration builds and the members its
 * callers use; JSON imports match keys to these field names. Rows are keyed by timestamp_id.
 */
public class Meetings extends RealmObject {

    @PrimaryKey
    private long timestamp_id;
    private Date meeting_date;
    private Date meeting_from_time;
    private Date meeting_to_time;
    private String meeting_title;
    private String meeting_coll_id;

    public final void setTimestamp_id(long timestamp_id) {
        this.timestamp_id = timestamp_id;
    }

    public final void setMeeting_title(String meeting_title) {
        this.meeting_title = meeting_title;
    }

    public final void setMeeting_date(Date meeting_date) {
        this.meeting_date = meeting_date;
    }

    public final void setMeeting_from_time(Date meeting_from_time) {
        this.meeting_from_time = meeting_from_time;
    }

    public final void setMeeting_to_time(Date meeting_to_time) {
        this.meeting_to_time = meeting_to_time;
    }
}

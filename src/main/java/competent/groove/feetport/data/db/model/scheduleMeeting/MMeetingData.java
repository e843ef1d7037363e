package competent.groove.feetport.data.db.model.scheduleMeeting;

import io.realm.RealmObject;

/**
 * Realm-stored MMeetingData. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names.
 */
public class MMeetingData extends RealmObject {

    private String activity;
    private String collection_unq_id;
    private String title;
    private String date;
    private String time_to;
    private String address;
    private String name;
    private String team;
    private String video;
    private String reminder;
    private String desc;
    private String attachment;
    private String unq_id;
    private int id;

    // The meeting screens read the meeting through these.
    public final String getActivity() {
        return this.activity;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getTime_to() {
        return this.time_to;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getName() {
        return this.name;
    }

    public final String getVideo() {
        return this.video;
    }

    public final String getReminder() {
        return this.reminder;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String getAttachment() {
        return this.attachment;
    }

    public final String getUnq_id() {
        return this.unq_id;
    }
}

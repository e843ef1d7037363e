package competent.groove.feetport.data.db.model.scheduleMeeting;

import io.realm.RealmObject;

/**
 * Realm-stored MeetingTask. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names.
 */
public class MeetingTask extends RealmObject {

    private String company_domain;
    private String company;
    private String activity_code;
    private int activity_id;
    private String activity;
    private String state;
    private int id;
    private int stage;
    private int mobile_user;

    public final String getActivity_code() {
        return activity_code;
    }

    public final String getActivity() {
        return activity;
    }

    public final int getStage() {
        return this.stage;
    }
}

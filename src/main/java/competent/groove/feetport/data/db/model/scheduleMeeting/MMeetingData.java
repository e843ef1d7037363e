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
}

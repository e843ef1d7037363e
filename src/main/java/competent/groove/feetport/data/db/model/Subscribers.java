package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored Subscribers. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names. Rows are keyed by auto_id.
 */
public class Subscribers extends RealmObject {

    @PrimaryKey
    private String auto_id;
    private String subscriber_name;
    private String subscriber_city;
    private String subscriber_state;
    private String subscriber_phone;
    private String subscriber_email;
    private String subscriber_grade;
}

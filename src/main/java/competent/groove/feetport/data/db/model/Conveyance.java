package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored Conveyance. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names. Rows are keyed by auto_id.
 */
public class Conveyance extends RealmObject {

    @PrimaryKey
    private String auto_id;
    private String label;
    private String rate;
    private String speed;
}

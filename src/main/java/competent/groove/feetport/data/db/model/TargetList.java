package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored TargetList. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names.
 */
public class TargetList extends RealmObject {

    private String target_id;
    private String target_value;
    private String scheme_id;
}

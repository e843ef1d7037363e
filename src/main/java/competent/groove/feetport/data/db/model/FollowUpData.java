package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored FollowUpData. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names.
 */
public class FollowUpData extends RealmObject {

    // One filled value of a follow-up: the field's column name and its value.
    private String key;
    private String value;

    public final String getKey() {
        return key;
    }

    public final String getValue() {
        return value;
    }
}

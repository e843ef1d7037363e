package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored RealmStringMapEntry. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class RealmStringMapEntry extends RealmObject {

    private String value;
    private String key;

    public final String getKey() {
        return key;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final void setKey(String key) {
        this.key = key;
    }
}

package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored RealmString. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names.
 */
public class RealmString extends RealmObject {

    private String value;

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}

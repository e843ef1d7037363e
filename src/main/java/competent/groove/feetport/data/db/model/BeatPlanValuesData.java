package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored BeatPlanValuesData. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class BeatPlanValuesData extends RealmObject {

    private String key;
    private String value;

    public final String getKey() {
        return key;
    }

    public final String getValue() {
        return value;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}

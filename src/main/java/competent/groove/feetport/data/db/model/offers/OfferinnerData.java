package competent.groove.feetport.data.db.model.offers;

import io.realm.RealmObject;

/**
 * Realm-stored OfferinnerData. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class OfferinnerData extends RealmObject {

    private String key;
    private String value;

    public final String getValue() {
        return value;
    }

    public final String getKey() {
        return key;
    }
}

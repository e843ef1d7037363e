package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored CollectionPermission. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class CollectionPermission extends RealmObject {

    private String name;
    private String label;
    private String isPermit;

    // The contacts presenter checks a permission by its name and its "1"/"0" flag.
    public final String getName() {
        return this.name;
    }

    public final String isPermit() {
        return this.isPermit;
    }
}

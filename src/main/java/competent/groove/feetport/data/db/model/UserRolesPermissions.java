package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored UserRolesPermissions. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class UserRolesPermissions extends RealmObject {

    private String name;
    private String label;
    private String isPermit;

    public final String getName() {
        return name;
    }

    public final String isPermit() {
        return isPermit;
    }
}

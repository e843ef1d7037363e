package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored CollectionDataPermission. Fields follow the schema RealmSchemaMigration builds and
 * the members its callers use; JSON imports match keys to these field names.
 */
public class CollectionDataPermission extends RealmObject {

    private String name;
    private String code;
    private RealmList<CollectionPermission> permissions;

    // Read by the contacts presenter's permission check.
    public final String getCode() {
        return this.code;
    }

    public final RealmList<CollectionPermission> getPermissions() {
        return this.permissions;
    }
}

package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored GroupPermission. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class GroupPermission extends RealmObject {

    private String module;
    private RealmList<CollectionDataPermission> permissions;

    // Read by the contacts presenter's permission check.
    public final String getModule() {
        return this.module;
    }

    public final RealmList<CollectionDataPermission> getPermissions() {
        return this.permissions;
    }
}

package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored UserRolesActions. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class UserRolesActions extends RealmObject {

    private String name;
    private String label;
    private String link;
    private String icon;
    private String position;
    private String is_admin;
    private String isPermit;
    private String opened;
    private RealmList<UserRolesPermissions> permission;

    public final String getName() {
        return name;
    }

    public final RealmList<UserRolesPermissions> getPermission() {
        return permission;
    }
}

package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored UserRoles. Fields follow the schema RealmSchemaMigration builds and the members its
 * callers use; JSON imports match keys to these field names.
 */
public class UserRoles extends RealmObject {

    private String name;
    private String label;
    private String from;
    private String to;
    private String icon;
    private String is_admin;
    private String position;
    private RealmList<UserRolesActions> actions;

    public final RealmList<UserRolesActions> getActions() {
        return actions;
    }
}

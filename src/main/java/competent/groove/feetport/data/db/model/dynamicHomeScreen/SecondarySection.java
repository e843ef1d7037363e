package competent.groove.feetport.data.db.model.dynamicHomeScreen;

import io.realm.RealmObject;

/**
 * Realm-stored SecondarySection. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class SecondarySection extends RealmObject {

    private String key;
    private String icon;
    private String type;

    public final String getKey() {
        return key;
    }

    public final String getIcon() {
        return icon;
    }

    public final String getType() {
        return type;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setType(String type) {
        this.type = type;
    }
}

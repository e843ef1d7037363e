package competent.groove.feetport.data.db.model.dynamicHomeScreen;

import io.realm.RealmObject;

/**
 * Realm-stored PrimarySection. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class PrimarySection extends RealmObject {

    private String key;
    private String _case;

    public final String getKey() {
        return key;
    }

    public final String get_case() {
        return _case;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void set_case(String _case) {
        this._case = _case;
    }
}

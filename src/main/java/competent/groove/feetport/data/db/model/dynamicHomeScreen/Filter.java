package competent.groove.feetport.data.db.model.dynamicHomeScreen;

import io.realm.RealmObject;

/**
 * Realm-stored Filter. Fields follow the schema RealmSchemaMigration builds and the members its
 * callers use; JSON imports match keys to these field names.
 */
public class Filter extends RealmObject {

    private String collection_col;
    private String type;
    private String label;

    public final String getLabel() {
        return label;
    }

    public final String getType() {
        return type;
    }
}

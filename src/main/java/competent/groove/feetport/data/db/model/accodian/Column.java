package competent.groove.feetport.data.db.model.accodian;

import io.realm.RealmObject;

/**
 * Realm-stored Column. Fields follow the schema RealmSchemaMigration builds and the members its
 * callers use; JSON imports match keys to these field names.
 */
public class Column extends RealmObject {

    private String label;

    public final String getLabel() {
        return label;
    }
}

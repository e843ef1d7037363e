package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored FormsFieldsPriority. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class FormsFieldsPriority extends RealmObject {

    private String col;

    public final String getCol() {
        return col;
    }

    public final void setCol(String col) {
        this.col = col;
    }
}

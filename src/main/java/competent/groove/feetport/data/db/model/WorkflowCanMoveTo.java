package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored WorkflowCanMoveTo. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class WorkflowCanMoveTo extends RealmObject {

    private int auto_id;
    private String label;

    public final int getAuto_id() {
        return auto_id;
    }

    public final void setAuto_id(int auto_id) {
        this.auto_id = auto_id;
    }

    public final String getLabel() { return label; }
}

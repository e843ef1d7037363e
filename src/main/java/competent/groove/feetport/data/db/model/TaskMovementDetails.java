package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored TaskMovementDetails. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class TaskMovementDetails extends RealmObject {

    private String action;
    private String state;
    private String label;
    private String avail;

    public final String getAction() {
        return action;
    }

    public final String getState() {
        return state;
    }

    public final String getLabel() {
        return label;
    }

    public final String getAvail() {
        return avail;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setAvail(String avail) {
        this.avail = avail;
    }
}

package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored WorkFlowMetaBackwardState. Fields follow the schema RealmSchemaMigration builds and
 * the members its callers use; JSON imports match keys to these field names.
 */
public class WorkFlowMetaBackwardState extends RealmObject {

    private String id;
    private String label;

    public final String getId() {
        return id;
    }

    public final String getLabel() {
        return label;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setLabel(String label) {
        this.label = label;
    }
}

package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored MastersSelectionOptions. Fields follow the schema RealmSchemaMigration builds and
 * the members its callers use; JSON imports match keys to these field names.
 */
public class MastersSelectionOptions extends RealmObject {
    private String label;

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }
}

package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored DashboardGraphsData. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class DashboardGraphsData extends RealmObject {

    private String label;
    private float values;

    public final float getValues() {
        return values;
    }

    public final String getLabel() {
        return label;
    }

    public final void setValues(float values) {
        this.values = values;
    }

    public final void setLabel(String label) {
        this.label = label;
    }
}

package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored CollectionState. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class CollectionState extends RealmObject {

    private String label;
    private String color;
    private String value;

    public final String getValue() {
        return value;
    }

    public final String getColor() {
        return color;
    }

    public final String getLabel() {
        return label;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final void setColor(String color) {
        this.color = color;
    }

    public final void setLabel(String label) {
        this.label = label;
    }
}

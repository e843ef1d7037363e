package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored LinkingCollectionSettings. Fields follow the schema RealmSchemaMigration builds and
 * the members its callers use; JSON imports match keys to these field names.
 */
public class LinkingCollectionSettings extends RealmObject {

    private String type;
    private String target_type;
    private String target_canonical_name;
    private String my_linked_field;
    private String target_linked_field;
    private String label;

    public final String getType() {
        return type;
    }

    public final String getTarget_type() {
        return target_type;
    }

    public final String getTarget_canonical_name() {
        return target_canonical_name;
    }

    public final String getMy_linked_field() {
        return my_linked_field;
    }

    public final String getTarget_linked_field() {
        return target_linked_field;
    }

    public final String getLabel() {
        return label;
    }
}

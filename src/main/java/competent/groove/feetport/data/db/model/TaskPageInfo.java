package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored TaskPageInfo. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names.
 */
public class TaskPageInfo extends RealmObject {

    private String label_name;
    private String validate_mode;
    private int total_fields;
    private int total_filled_fields;

    public final String getLabel_name() {
        return label_name;
    }

    public final String getValidate_mode() {
        return validate_mode;
    }

    public final int getTotal_fields() {
        return total_fields;
    }

    public final int getTotal_filled_fields() {
        return total_filled_fields;
    }

    public final void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public final void setValidate_mode(String validate_mode) {
        this.validate_mode = validate_mode;
    }

    public final void setTotal_fields(int total_fields) {
        this.total_fields = total_fields;
    }

    public final void setTotal_filled_fields(int total_filled_fields) {
        this.total_filled_fields = total_filled_fields;
    }
}

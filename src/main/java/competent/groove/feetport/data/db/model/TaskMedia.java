package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored TaskMedia. Fields follow the schema RealmSchemaMigration builds and the members its
 * callers use; JSON imports match keys to these field names. Rows are keyed by row_unq_id.
 */
public class TaskMedia extends RealmObject {

    @PrimaryKey
    private String row_unq_id;
    private String task_unq_id;
    private String form_id;
    private String col_name;
    private String col_value;
    private String interface_type;
    private boolean uploaded_status;

    public final String getInterface_type() {
        return interface_type;
    }

    public final String getCol_name() {
        return col_name;
    }

    public final String getCol_value() {
        return col_value;
    }

    public final boolean getUploaded_status() {
        return uploaded_status;
    }

    public final void setRow_unq_id(String row_unq_id) {
        this.row_unq_id = row_unq_id;
    }

    public final void setTask_unq_id(String task_unq_id) {
        this.task_unq_id = task_unq_id;
    }

    public final void setForm_id(String form_id) {
        this.form_id = form_id;
    }

    public final void setCol_name(String col_name) {
        this.col_name = col_name;
    }

    public final void setCol_value(String col_value) {
        this.col_value = col_value;
    }

    public final void setInterface_type(String interface_type) {
        this.interface_type = interface_type;
    }

    public final void setUploaded_status(boolean uploaded_status) {
        this.uploaded_status = uploaded_status;
    }
}

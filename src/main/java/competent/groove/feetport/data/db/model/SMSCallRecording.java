package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored SMSCallRecording. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class SMSCallRecording extends RealmObject {

    private String collection;
    private String column_name;
    private String is_allow_call_monitoring;
    private String name;
    private String picture;
    private String last_name;
    private String module_binding;
    private RealmList<SMSCallDataCaptureFields> data_capture_fields;

    public final RealmList<SMSCallDataCaptureFields> getData_capture_fields() {
        return data_capture_fields;
    }

    public final String getCollection() {
        return collection;
    }

    public final String getColumn_name() {
        return column_name;
    }

    public final String getName() {
        return name;
    }

    public final void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String is_allow_call_monitoring() {
        return is_allow_call_monitoring;
    }
}

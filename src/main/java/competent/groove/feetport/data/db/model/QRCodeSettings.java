package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored QRCodeSettings. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class QRCodeSettings extends RealmObject {

    private String auto_id;
    private String template_name;
    private String type;
    private String sub_type;
    private String allow_edit_match_fields;
    private String allow_edit_result_data;

    public final String getAuto_id() {
        return auto_id;
    }

    public final String getAllow_edit_match_fields() {
        return allow_edit_match_fields;
    }

    public final String getAllow_edit_result_data() {
        return allow_edit_result_data;
    }
}

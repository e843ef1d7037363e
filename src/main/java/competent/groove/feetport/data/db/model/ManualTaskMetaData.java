package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored ManualTaskMetaData. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class ManualTaskMetaData extends RealmObject {

    private String form_canonical_name;
    private String form_code;
    private String field_id;
    private String territory;
    private String state;
    private String f_initiate_date;
    private String unq_id;
    private String action_unq_id;
    private String latitude;
    private String longitude;
    private String col_unq_id;
    private String id;
    private String data;

    public final String getId() {
        return id;
    }

    public final String getForm_canonical_name() {
        return form_canonical_name;
    }

    public final String getForm_code() {
        return form_code;
    }

    public final String getField_id() {
        return field_id;
    }

    public final String getTerritory() {
        return territory;
    }

    public final String getState() {
        return state;
    }

    public final String getF_initiate_date() {
        return f_initiate_date;
    }

    public final String getLatitude() {
        return latitude;
    }

    public final String getLongitude() {
        return longitude;
    }

    public final String getCol_unq_id() {
        return col_unq_id;
    }

    public final String getData() {
        return data;
    }
}

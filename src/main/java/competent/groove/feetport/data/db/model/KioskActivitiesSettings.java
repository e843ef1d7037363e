package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored KioskActivitiesSettings. Fields follow the schema RealmSchemaMigration builds and
 * the members its callers use; JSON imports match keys to these field names. Rows are keyed by
 * activity_code.
 */
public class KioskActivitiesSettings extends RealmObject {

    @PrimaryKey
    private String activity_code;
    private String territory_code;
    private String state_id;
    private String activity_name;
    private String territory_name;
    private String state_name;
    private String canonical_name;
    private String form_id;

    public final String getTerritory_name() {
        return territory_name;
    }

    public final String getState_name() {
        return state_name;
    }

    public final String getState_id() {
        return state_id;
    }

    public final String getTerritory_code() {
        return territory_code;
    }

    public final String getForm_id() {
        return form_id;
    }

    public final String getCanonical_name() {
        return canonical_name;
    }

    public final String getActivity_code() {
        return activity_code;
    }

    public final String getActivity_name() {
        return activity_name;
    }

    public final void setActivity_code(String activity_code) {
        this.activity_code = activity_code;
    }

    public final void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public final void setCanonical_name(String canonical_name) {
        this.canonical_name = canonical_name;
    }

    public final void setForm_id(String form_id) {
        this.form_id = form_id;
    }

    public final void setTerritory_code(String territory_code) {
        this.territory_code = territory_code;
    }

    public final void setTerritory_name(String territory_name) {
        this.territory_name = territory_name;
    }

    public final void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public final void setState_id(String state_id) {
        this.state_id = state_id;
    }
}

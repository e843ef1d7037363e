package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored ChecknAddressFields. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class ChecknAddressFields extends RealmObject {

    private String checkin_value;
    private String checkin_field;

    public final String getCheckin_value() {
        return checkin_value;
    }

    public final String getCheckin_field() {
        return checkin_field;
    }

    public final void setCheckin_value(String checkin_value) {
        this.checkin_value = checkin_value;
    }

    public final void setCheckin_field(String checkin_field) {
        this.checkin_field = checkin_field;
    }
}

package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored LeavePurpose. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names.
 */
public class LeavePurpose extends RealmObject {

    private String title;
    private String auto_id;
    private String minimum_day;

    public final String getTitle() {
        return title;
    }

    public final String getAuto_id() {
        return auto_id;
    }

    public final String getMinimum_day() {
        return minimum_day;
    }

    public final void setAuto_id(String auto_id) {
        this.auto_id = auto_id;
    }

    public final void setMinimum_day(String minimum_day) {
        this.minimum_day = minimum_day;
    }
}

package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored Conveyance. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names. Rows are keyed by auto_id.
 */
public class Conveyance extends RealmObject {

    @PrimaryKey
    private String auto_id;
    private String label;
    private String rate;
    private String speed;

    public final String getLabel() {
        return label;
    }

    public final String getAuto_id() {
        return auto_id;
    }

    public final String getSpeed() {
        return speed;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setAuto_id(String auto_id) {
        this.auto_id = auto_id;
    }

    public final void setSpeed(String speed) {
        this.speed = speed;
    }
}

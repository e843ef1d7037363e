package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Realm-stored BeatPlanMeta. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names. Rows are keyed by auto_id.
 */
public class BeatPlanMeta extends RealmObject {

    @PrimaryKey
    private String auto_id;
    private String beat_name;
    private String duration;
    private Date start_date;
    private String collection;
    private String restrict_type;
    private String activity;

    public final String getCollection() {
        return collection;
    }

    public final String getAuto_id() {
        return auto_id;
    }

    public final String getBeat_name() {
        return beat_name;
    }

    public final String getRestrict_type() {
        return restrict_type;
    }

    public final String getActivity() {
        return activity;
    }
}

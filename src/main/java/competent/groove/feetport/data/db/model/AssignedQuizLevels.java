package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored AssignedQuizLevels. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class AssignedQuizLevels extends RealmObject {

    private String levels_name;
    private String auto_id;
    private String time_to_read;
    private String image_count;
    private String doc_count;
    private String video_count;
    private String formatted_time_to_read;

    public final String getAuto_id() {
        return auto_id;
    }

    public final String getLevels_name() {
        return levels_name;
    }
}

package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored AssignedQuizTopicsDocs. Fields follow the schema RealmSchemaMigration builds and
 * the members its callers use; JSON imports match keys to these field names.
 */
public class AssignedQuizTopicsDocs extends RealmObject {

    private String level_name;
    private String file_id;
    private String level_id;
    private String time_to_read;
    private String formatted_time_to_read;
    private String validation;
    private String min_time_to_read;
    private AssignedQuizTopicsFile file;

    public final AssignedQuizTopicsFile getFile() {
        return file;
    }

    public final String getValidation() {
        return validation;
    }

    public final String getTime_to_read() {
        return time_to_read;
    }

    public final String getMin_time_to_read() {
        return min_time_to_read;
    }

    public final String getFile_id() {
        return file_id;
    }

    public final String getLevel_id() {
        return level_id;
    }

    public final String getLevel_name() {
        return level_name;
    }
}

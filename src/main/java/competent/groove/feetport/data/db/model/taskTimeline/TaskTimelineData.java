package competent.groove.feetport.data.db.model.taskTimeline;

import io.realm.RealmObject;

/**
 * Realm-stored TaskTimelineData. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class TaskTimelineData extends RealmObject {

    private String auto_id;
    private String username;
    private String operation;
    private String message;
    private String timestamp;

    // The timeline rows show these.
    public final String getOperation() {
        return operation;
    }

    public final String getTimestamp() {
        return timestamp;
    }

    public final String getUsername() {
        return username;
    }
}

package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored SyncQueueManager. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class SyncQueueManager extends RealmObject {

    private String action_unq_id;
    private String action_name;
    private int error_flag;
    private long timestamp;
    private int counts;
    private String task_unq_id;
    private long id;

    public final String getAction_name() {
        return action_name;
    }

    public final String getAction_unq_id() {
        return action_unq_id;
    }

    public final String getTask_unq_id() {
        return task_unq_id;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final int getCounts() {
        return counts;
    }

    public final int getError_flag() {
        return error_flag;
    }

    public final long getId() {
        return id;
    }

    public final void setAction_name(String action_name) {
        this.action_name = action_name;
    }

    public final void setAction_unq_id(String action_unq_id) {
        this.action_unq_id = action_unq_id;
    }

    public final void setTask_unq_id(String task_unq_id) {
        this.task_unq_id = task_unq_id;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setCounts(int counts) {
        this.counts = counts;
    }

    public final void setError_flag(int error_flag) {
        this.error_flag = error_flag;
    }

    public final void setId(long id) {
        this.id = id;
    }
}

package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored LocationErrorLogs. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names. Rows are keyed by
 * Timestamp.
 */
public class LocationErrorLogs extends RealmObject {

    @PrimaryKey
    private long Timestamp;
    private String activity_code;
    private String task_id;
    private String msg;
    private String meta;

    public final long getTimestamp() {
        return Timestamp;
    }

    public final String getActivity_code() {
        return activity_code;
    }

    public final String getTask_id() {
        return task_id;
    }

    public final String getMsg() {
        return msg;
    }

    public final String getMeta() {
        return meta;
    }

    public final void setTimestamp(long Timestamp) {
        this.Timestamp = Timestamp;
    }

    public final void setActivity_code(String activity_code) {
        this.activity_code = activity_code;
    }

    public final void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setMeta(String meta) {
        this.meta = meta;
    }
}

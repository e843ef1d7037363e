package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored AuditLogs. Fields follow the schema RealmSchemaMigration builds and the members its
 * callers use; JSON imports match keys to these field names.
 */
public class AuditLogs extends RealmObject {

    private String tag;
    private String message;
    private String timestamp;

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}

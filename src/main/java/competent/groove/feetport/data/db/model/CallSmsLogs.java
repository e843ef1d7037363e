package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored CallSmsLogs. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names. Rows are keyed by timestamp.
 */
public class CallSmsLogs extends RealmObject {

    private String callSmsLogsData;
    private String number;
    @PrimaryKey
    private String timestamp;
}

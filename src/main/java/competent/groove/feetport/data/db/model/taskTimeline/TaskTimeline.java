package competent.groove.feetport.data.db.model.taskTimeline;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored TaskTimeline. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names. Rows are keyed by task_unq_id.
 */
public class TaskTimeline extends RealmObject {

    @PrimaryKey
    private String task_unq_id;
    private RealmList<TaskTimelineData> records;

    public final RealmList<TaskTimelineData> getRecords() {
        return records;
    }
}

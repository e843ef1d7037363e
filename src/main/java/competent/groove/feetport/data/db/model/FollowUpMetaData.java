package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored FollowUpMetaData. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class FollowUpMetaData extends RealmObject {

    // The ids are numbers (TaskData compares them with task ids); data holds the filled values.
    private long id;
    private RealmList<FollowUpData> data;
    private long parent_id;

    public final long getId() {
        return id;
    }

    public final RealmList<FollowUpData> getData() {
        return data;
    }

    public final long getParent_id() {
        return parent_id;
    }
}

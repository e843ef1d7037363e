package competent.groove.feetport.data.db.model.scheduleMeeting;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored MeetingCollection. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class MeetingCollection extends RealmObject {

    private String collection;
    private String col_id;
    private RealmList<String> team_id;

    public final String getCol_id() {
        return col_id;
    }

    public final String getCollection() {
        return collection;
    }
}

package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored FollowUpMetaData. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class FollowUpMetaData extends RealmObject {

    private String id;
    private String data;
    private String parent_id;

    public final String getId() {
        return id;
    }

    public final String getData() {
        return data;
    }

    public final String getParent_id() {
        return parent_id;
    }
}

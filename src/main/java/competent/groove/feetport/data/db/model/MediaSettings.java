package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored MediaSettings. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names.
 */
public class MediaSettings extends RealmObject {

    // "1" (portrait) or another value (landscape).
    private String orientation;

    public final String getOrientation() {
        return orientation;
    }
}

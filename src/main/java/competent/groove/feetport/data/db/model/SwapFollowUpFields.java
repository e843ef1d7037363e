package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored SwapFollowUpFields. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class SwapFollowUpFields extends RealmObject {

    private String from;
    private String to;

    public final String getFrom() {
        return from;
    }

    public final String getTo() {
        return to;
    }

    public final void setFrom(String from) {
        this.from = from;
    }

    public final void setTo(String to) {
        this.to = to;
    }
}

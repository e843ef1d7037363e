package competent.groove.feetport.data.db.model.accodian;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored Accordian. Fields follow the schema RealmSchemaMigration builds and the members its
 * callers use; JSON imports match keys to these field names. Rows are keyed by uuid.
 */
public class Accordian extends RealmObject {

    private int status;
    private RealmList<Datum> data;
    @PrimaryKey
    private String uuid;
    private String message;
    private String fulldata;
    private String last_updated;

    public final RealmList<Datum> getData() {
        return data;
    }

    public final String getLast_updated() {
        return last_updated;
    }

    public final String getUuid() {
        return uuid;
    }

    public final String getMessage() {
        return message;
    }

    public final String getFulldata() {
        return fulldata;
    }

    public final void setLast_updated(String last_updated) {
        this.last_updated = last_updated;
    }

    public final void setFulldata(String fulldata) {
        this.fulldata = fulldata;
    }

    public final void setData(RealmList<Datum> data) {
        this.data = data;
    }
}

package competent.groove.feetport.data.db.model.dynamicContact;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored DynamicContactDataResponse. Fields follow the schema RealmSchemaMigration builds
 * and the members its callers use; JSON imports match keys to these field names. Rows are keyed by
 * uuid.
 */
public class DynamicContactDataResponse extends RealmObject {

    private int status;
    private RealmList<DynamicContactData> data;
    private String message;
    @PrimaryKey
    private String uuid;

    public final RealmList<DynamicContactData> getData() {
        return data;
    }

    public final void setData(RealmList<DynamicContactData> data) {
        this.data = data;
    }
}

package competent.groove.feetport.data.db.model.analatics;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored AnalaticsInnerDatum. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class AnalaticsInnerDatum extends RealmObject {

    private String secondary_group;
    private RealmList<AnalaticsDatum_> data;

    public final RealmList<AnalaticsDatum_> getData() {
        return data;
    }

    public final String getSecondary_group() {
        return secondary_group;
    }
}

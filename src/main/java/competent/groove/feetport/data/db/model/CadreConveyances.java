package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored CadreConveyances. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class CadreConveyances extends RealmObject {

    private String conveyance;
    private String rate;

    public String getConveyance() {
        return conveyance;
    }

    public String getRate() {
        return rate;
    }
}

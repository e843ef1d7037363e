package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored CadreInfo. Fields follow the schema RealmSchemaMigration builds and the members its
 * callers use; JSON imports match keys to these field names.
 */
public class CadreInfo extends RealmObject {

    private String name;
    private String tariff_allowed;
    private String notes;
    private RealmList<CadreConveyances> conveyances;

    public final String getName() {
        return name;
    }

    public final RealmList<CadreConveyances> getConveyances() {
        return conveyances;
    }
}

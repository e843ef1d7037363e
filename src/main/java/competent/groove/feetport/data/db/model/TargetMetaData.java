package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored TargetMetaData. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class TargetMetaData extends RealmObject {

    private String name;
    private String start_date;
    private String end_date;
    private String scheme_id;
    private RealmList<TargetList> target_list;
}

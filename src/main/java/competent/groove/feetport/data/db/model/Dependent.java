package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored Dependent. Fields follow the schema RealmSchemaMigration builds and the members its
 * callers use; JSON imports match keys to these field names.
 */
public class Dependent extends RealmObject {
}

package competent.groove.feetport.data.db.model.dynamicHomeScreen;

import io.realm.RealmObject;

/**
 * Realm-stored MatchCondition. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class MatchCondition extends RealmObject {

    private String collection_col;
    private String user_field;
    private String type;
}

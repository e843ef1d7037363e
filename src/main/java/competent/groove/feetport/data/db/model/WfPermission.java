package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored WfPermission. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names.
 */
public class WfPermission extends RealmObject {

    private String w_id;
    private RealmList<Integer> allowed_states;

    /** The state ids this workflow permission lets the user move tasks to. */
    public final RealmList<Integer> getAllowedStates() {
        return allowed_states;
    }
}

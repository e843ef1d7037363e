package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored GraphsAnalytics. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class GraphsAnalytics extends RealmObject {

    private String tab_label;
    private String is_fav;
    private String max_interval;
    private int drop_down_selection_position;
}

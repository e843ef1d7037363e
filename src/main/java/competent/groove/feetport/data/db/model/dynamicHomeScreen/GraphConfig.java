package competent.groove.feetport.data.db.model.dynamicHomeScreen;

import io.realm.RealmObject;

/**
 * Realm-stored GraphConfig. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names.
 */
public class GraphConfig extends RealmObject {

    private int auto_id;
    private String report_name;
    private String graph_type;
    private int refresh_interval;
    private boolean is_dynamic_params;
    private int max_interval;
    private int form_id;
    private String canonical_name;
    private String f_type;

    public final String getGraph_type() {
        return graph_type;
    }

    public final void setGraph_type(String graph_type) {
        this.graph_type = graph_type;
    }
}

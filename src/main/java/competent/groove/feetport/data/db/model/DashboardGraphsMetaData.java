package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored DashboardGraphsMetaData. Fields follow the schema RealmSchemaMigration builds and
 * the members its callers use; JSON imports match keys to these field names. Rows are keyed by
 * auto_id.
 */
public class DashboardGraphsMetaData extends RealmObject {

    @PrimaryKey
    private String auto_id;
    private RealmList<DashboardGraphsData> graph_data;

    public final RealmList<DashboardGraphsData> getGraph_data() {
        return graph_data;
    }

    public final void setGraph_data(RealmList<DashboardGraphsData> graph_data) {
        this.graph_data = graph_data;
    }
}

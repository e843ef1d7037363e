package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored DashBoardLineGraphsMetaData. Fields follow the schema RealmSchemaMigration builds
 * and the members its callers use; JSON imports match keys to these field names. Rows are keyed by
 * auto_id.
 */
public class DashBoardLineGraphsMetaData extends RealmObject {

    @PrimaryKey
    private String auto_id;
    private RealmList<DashboardLineGraphsData> graph_data;

    public final String getAuto_id() {
        return auto_id;
    }

    public final RealmList<DashboardLineGraphsData> getGraph_data() {
        return graph_data;
    }

    public final void setGraph_data(RealmList<DashboardLineGraphsData> graph_data) {
        this.graph_data = graph_data;
    }
}

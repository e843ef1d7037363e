package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored DashboardLineGraphsData. Fields follow the schema RealmSchemaMigration builds and
 * the members its callers use; JSON imports match keys to these field names.
 */
public class DashboardLineGraphsData extends RealmObject {

    private RealmList<RealmString> label;
    private RealmList<RealmString> values;

    public final RealmList<RealmString> getLabel() {
        return label;
    }

    public final RealmList<RealmString> getValues() {
        return values;
    }

    public final void setLabel(RealmList<RealmString> label) {
        this.label = label;
    }

    public final void setValues(RealmList<RealmString> values) {
        this.values = values;
    }
}

package competent.groove.feetport.data.db.model.accodian;

import competent.groove.feetport.data.db.model.analatics.AnalaticsDatum_;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored InnerDatum. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names.
 */
public class InnerDatum extends RealmObject {

    private String secondary_group;
    private RealmList<AnalaticsDatum_> data;

    public final String getSecondary_group() {
        return secondary_group;
    }

    public final RealmList<AnalaticsDatum_> getData() {
        return data;
    }

    public final void setSecondary_group(String secondary_group) {
        this.secondary_group = secondary_group;
    }

    public final void setData(RealmList<AnalaticsDatum_> data) {
        this.data = data;
    }
}

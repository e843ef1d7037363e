package competent.groove.feetport.data.db.model.analatics;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored AnalaticsDatum. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class AnalaticsDatum extends RealmObject {

    private String max_value;
    private String primary_group;
    private RealmList<AnalaticsInnerDatum> inner_data;
    private RealmList<AnalaticsLayoutValue> layout;

    public final String getMax_value() {
        return max_value;
    }

    public final String getPrimary_group() {
        return primary_group;
    }

    public final RealmList<AnalaticsInnerDatum> getInner_data() {
        return inner_data;
    }

    public final RealmList<AnalaticsLayoutValue> getLayout() {
        return layout;
    }

    public final void setMax_value(String max_value) {
        this.max_value = max_value;
    }

    public final void setPrimary_group(String primary_group) {
        this.primary_group = primary_group;
    }

    public final void setInner_data(RealmList<AnalaticsInnerDatum> inner_data) {
        this.inner_data = inner_data;
    }

    public final void setLayout(RealmList<AnalaticsLayoutValue> layout) {
        this.layout = layout;
    }
}

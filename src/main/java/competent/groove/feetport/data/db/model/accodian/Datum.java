package competent.groove.feetport.data.db.model.accodian;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored Datum. Fields follow the schema RealmSchemaMigration builds and the members its
 * callers use; JSON imports match keys to these field names.
 */
public class Datum extends RealmObject {

    private String primary_group;
    private RealmList<Column> columns;
    private RealmList<InnerDatum> inner_data;

    public final String getPrimary_group() {
        return primary_group;
    }

    public final RealmList<Column> getColumns() {
        return columns;
    }

    public final RealmList<InnerDatum> getInner_data() {
        return inner_data;
    }

    public final void setPrimary_group(String primary_group) {
        this.primary_group = primary_group;
    }

    public final void setColumns(RealmList<Column> columns) {
        this.columns = columns;
    }

    public final void setInner_data(RealmList<InnerDatum> inner_data) {
        this.inner_data = inner_data;
    }
}

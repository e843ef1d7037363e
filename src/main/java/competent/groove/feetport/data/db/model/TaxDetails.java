package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored TaxDetails. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names. Rows are keyed by auto_id.
 */
public class TaxDetails extends RealmObject {

    @PrimaryKey
    private String auto_id;
    private String name;
    private String tax;
    private String type;
    private String tax_type;
    private RealmList<RealmString> group;

    public final String getType() {
        return type;
    }

    public final RealmList<RealmString> getGroup() {
        return group;
    }

    public final String getName() {
        return name;
    }

    public final String getTax() {
        return tax;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setGroup(RealmList<RealmString> group) {
        this.group = group;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setTax(String tax) {
        this.tax = tax;
    }
}

package competent.groove.feetport.data.db.model.card;

import io.realm.RealmObject;

/**
 * Realm-stored CardsInnerDatum. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class CardsInnerDatum extends RealmObject {

    private String sec_group;
    private String value;

    public final String getSec_group() {
        return sec_group;
    }

    public final String getValue() {
        return value;
    }

    public final void setSec_group(String sec_group) {
        this.sec_group = sec_group;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}

package competent.groove.feetport.data.db.model.card;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored CardsDatum. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names.
 */
public class CardsDatum extends RealmObject {

    private String primary_group;
    private RealmList<CardsInnerDatum> inner_data;

    public final String getPrimary_group() {
        return primary_group;
    }

    public final RealmList<CardsInnerDatum> getInner_data() {
        return inner_data;
    }

    public final void setPrimary_group(String primary_group) {
        this.primary_group = primary_group;
    }

    public final void setInner_data(RealmList<CardsInnerDatum> inner_data) {
        this.inner_data = inner_data;
    }
}

package competent.groove.feetport.data.db.model.offers;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored OfferInnerDataList. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class OfferInnerDataList extends RealmObject {

    private RealmList<OfferinnerData> inner_data;

    public final RealmList<OfferinnerData> getInnerData() {
        return inner_data;
    }
}

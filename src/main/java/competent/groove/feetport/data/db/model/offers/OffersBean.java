package competent.groove.feetport.data.db.model.offers;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored OffersBean. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names. Rows are keyed by uuid.
 */
public class OffersBean extends RealmObject {

    private int status;
    @PrimaryKey
    private String uuid;
    private String message;
    private String fulldata;
    private RealmList<OfferInnerDataList> data;

    public final String getUuid() {
        return uuid;
    }

    public final RealmList<OfferInnerDataList> getData() {
        return data;
    }

    public final void setFulldata(String fulldata) {
        this.fulldata = fulldata;
    }
}

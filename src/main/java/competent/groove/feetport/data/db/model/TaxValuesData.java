package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored TaxValuesData. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names.
 */
public class TaxValuesData extends RealmObject {

    private String name;
    private String rate;
    private String amount;

    public final String getName() {
        return name;
    }

    public final String getRate() {
        return rate;
    }

    public final String getAmount() {
        return amount;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRate(String rate) {
        this.rate = rate;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }
}

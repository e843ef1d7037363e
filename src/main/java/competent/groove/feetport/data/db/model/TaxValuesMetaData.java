package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored TaxValuesMetaData. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class TaxValuesMetaData extends RealmObject {

    private String rate;
    private String total;
    private String total_tax;
    private String is_tax;
    private RealmList<TaxValuesData> detail;

    public final String getRate() {
        return rate;
    }

    public final String getTotal() {
        return total;
    }

    public final String getTotal_tax() {
        return total_tax;
    }

    public final String getIs_tax() {
        return is_tax;
    }

    public final RealmList<TaxValuesData> getDetail() {
        return detail;
    }

    public final void setRate(String rate) {
        this.rate = rate;
    }

    public final void setTotal(String total) {
        this.total = total;
    }

    public final void setTotal_tax(String total_tax) {
        this.total_tax = total_tax;
    }

    public final void setIs_tax(String is_tax) {
        this.is_tax = is_tax;
    }

    public final void setDetail(RealmList<TaxValuesData> detail) {
        this.detail = detail;
    }
}

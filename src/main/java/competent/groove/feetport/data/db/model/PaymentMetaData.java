package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored PaymentMetaData. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names. Rows are keyed by
 * task_unq_id.
 */
public class PaymentMetaData extends RealmObject {

    @PrimaryKey
    private String task_unq_id;
    private String type;
    private String status;
    private String transaction_id;
    private String remarks;
    private String meta_data;

    public final String getType() {
        return type;
    }

    public final String getStatus() {
        return status;
    }

    public final String getTransaction_id() {
        return transaction_id;
    }

    public final String getRemarks() {
        return remarks;
    }

    public final String getMeta_data() {
        return meta_data;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public final void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public final void setMeta_data(String meta_data) {
        this.meta_data = meta_data;
    }
}

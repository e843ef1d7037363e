package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Realm-stored OrderDispatchData. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names. Rows are keyed by
 * item_id.
 */
public class OrderDispatchData extends RealmObject {

    private String collection;
    @PrimaryKey
    private String item_id;
    private String col_item_id;
    private String task_id;
    private String price;
    private String quantity;
    private String discount;
    private String discount_value;
    private String dispatch_qnty;
    private String total;
    private Date created_date;
    private Date dispatch_date;
    private RealmList<OrderDispatchValuesData> data;
    private String task_unq_id;

    public final RealmList<OrderDispatchValuesData> getData() {
        return data;
    }

    public final String getPrice() {
        return price;
    }

    public final String getTotal() {
        return total;
    }

    public final String getQuantity() {
        return quantity;
    }

    public final String getDispatch_qnty() {
        return dispatch_qnty;
    }

    public final String getItem_id() {
        return item_id;
    }

    public final void setDispatch_qnty(String dispatch_qnty) {
        this.dispatch_qnty = dispatch_qnty;
    }
}

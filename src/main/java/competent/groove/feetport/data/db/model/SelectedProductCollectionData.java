package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored SelectedProductCollectionData. Fields follow the schema RealmSchemaMigration builds
 * and the members its callers use; JSON imports match keys to these field names. Rows are keyed by
 * unq_id.
 */
public class SelectedProductCollectionData extends RealmObject {

    private String latitude;
    private String longitude;
    private String is_restrict;
    private String task_count;
    private String currency;
    private String id;
    @PrimaryKey
    private String unq_id;
    private String last_used_at;
    private String last_used_by;
    private String last_used_by_type;
    private String collection_canonical_name;
    private int quantity;
    private double price;
    private RealmList<SelectedProductCollectionValuesData> data;
    private String is_tax;
    private String exempt_tax_reason;
    private String intra_tax;
    private String inter_tax;
    private String type;
    private String u_number;
    private String discount;
    private String discount_type;
    private String exempt_name;
    private double total_price;

    public final int getQuantity() {
        return quantity;
    }

    public final double getPrice() {
        return price;
    }

    public final RealmList<SelectedProductCollectionValuesData> getData() {
        return data;
    }

    public final double getTotal_price() {
        return total_price;
    }

    public final String getId() {
        return id;
    }

    public final String getCollection_canonical_name() {
        return collection_canonical_name;
    }

    public final String getDiscount() {
        return discount;
    }

    public final String getDiscount_type() {
        return discount_type;
    }

    public final void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public final void setPrice(double price) {
        this.price = price;
    }

    public final void setData(RealmList<SelectedProductCollectionValuesData> data) {
        this.data = data;
    }

    public final void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setCollection_canonical_name(String collection_canonical_name) {
        this.collection_canonical_name = collection_canonical_name;
    }

    public final void setDiscount(String discount) {
        this.discount = discount;
    }

    public final void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public final String is_tax() {
        return is_tax;
    }

    public final String is_restrict() {
        return is_restrict;
    }

    public final String getCurrency() {
        return currency;
    }

    public final String getLast_used_at() {
        return last_used_at;
    }

    public final String getLast_used_by() {
        return last_used_by;
    }

    public final String getLast_used_by_type() {
        return last_used_by_type;
    }

    public final String getLatitude() {
        return latitude;
    }

    public final String getLongitude() {
        return longitude;
    }

    public final String getTask_count() {
        return task_count;
    }

    public final String getUnq_id() {
        return unq_id;
    }
}

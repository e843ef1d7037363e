package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored OrderValuesMetaData. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class OrderValuesMetaData extends RealmObject {

    private String collection_name;
    private String price_unit;
    private String order_package_name;
    private int product_package;
    private TaxValuesMetaData tax_data;
    private String discount;
    private String discount_allowed;
    private String discount_type;
    private String discount_amount;
    private String item_response;
    private String quantity_per_item;
    private String price_per_item;
    private String total_price_per_item;
    private String order_id;
    private String collection_id;
    private String total_order_all_items;
    private String searh_value_per_item;
    // The task the order belongs to (OrderFragment's current task); orders are read and replaced by it.
    private String task_unq_id;
    // The order's info values as key/value pairs (OrderFragment shows them by collection item).
    private RealmList<TaskData> data;

    public final TaxValuesMetaData getTax_data() {
        return tax_data;
    }

    public final String getQuantity_per_item() {
        return quantity_per_item;
    }

    public final String getPrice_per_item() {
        return price_per_item;
    }

    public final String getDiscount() {
        return discount;
    }

    public final String getDiscount_amount() {
        return discount_amount;
    }

    public final String getTotal_price_per_item() {
        return total_price_per_item;
    }

    public final String getDiscount_type() {
        return discount_type;
    }

    public final String getDiscount_allowed() {
        return discount_allowed;
    }

    public final int getProduct_package() {
        return product_package;
    }

    public final String getOrder_id() {
        return order_id;
    }

    public final String getPrice_unit() {
        return price_unit;
    }

    public final String getCollection_name() {
        return collection_name;
    }

    public final String getCollection_id() {
        return collection_id;
    }

    public final String getTotal_order_all_items() {
        return total_order_all_items;
    }

    public final String getSearh_value_per_item() {
        return searh_value_per_item;
    }

    public final RealmList<TaskData> getData() {
        return data;
    }

    public final String getItem_response() {
        return item_response;
    }

    public final String getOrder_package_name() {
        return order_package_name;
    }

    public final void setTax_data(TaxValuesMetaData tax_data) {
        this.tax_data = tax_data;
    }

    public final void setQuantity_per_item(String quantity_per_item) {
        this.quantity_per_item = quantity_per_item;
    }

    public final void setPrice_per_item(String price_per_item) {
        this.price_per_item = price_per_item;
    }

    public final void setDiscount(String discount) {
        this.discount = discount;
    }

    public final void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public final void setTotal_price_per_item(String total_price_per_item) {
        this.total_price_per_item = total_price_per_item;
    }

    public final void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public final void setDiscount_allowed(String discount_allowed) {
        this.discount_allowed = discount_allowed;
    }

    public final void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public final void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public final void setCollection_name(String collection_name) {
        this.collection_name = collection_name;
    }

    public final void setCollection_id(String collection_id) {
        this.collection_id = collection_id;
    }

    public final void setTotal_order_all_items(String total_order_all_items) {
        this.total_order_all_items = total_order_all_items;
    }

    public final void setProduct_package(int product_package) {
        this.product_package = product_package;
    }

    public final void setData(RealmList<TaskData> data) {
        this.data = data;
    }

    public final void setOrder_package_name(String order_package_name) {
        this.order_package_name = order_package_name;
    }
}

/*
 * Holds one ordered item as Gson reads it from a JSON object. Each field is bound to the
 * snake_case key named in its @SerializedName, and the getters only return the stored value. It
 * sits in the order_data list of OrderTaskData, carries its own rows as OrderDataKeyValue entries
 * and a nested TaxDetail, and several getters return the same field under a second name. Numbers
 * are boxed, so a key missing from the JSON makes its getter return null, not zero.
 */
package competent.groove.feetport.ui.collection.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class OrderData {
    @SerializedName("created_date")
    @Expose
    private String createdDate;


    @SerializedName("data")
    @Expose
    private List<OrderDataKeyValue> data;

    @SerializedName("task_id")
    @Expose
    private Integer taskId;

    @SerializedName("task_unq_id")
    @Expose
    private String taskUnqId;

    @SerializedName("order_id")
    @Expose
    private String orderId;

    @SerializedName("collection_id")
    @Expose
    private String collectionId;

    @SerializedName("collection_name")
    @Expose
    private String collectionName;

    @SerializedName("order_package_name")
    @Expose
    private String orderPackageName;

    @SerializedName("price_per_item")
    @Expose
    private Double pricePerItem;

    @SerializedName("price_unit")
    @Expose
    private String priceUnit;

    @SerializedName("quantity_per_item")
    @Expose
    private Double quantityPerItem;

    @SerializedName("total_price_per_item")
    @Expose
    private Double totalPricePerItem;

    /**
     * Unlike the Double price fields, the all-items total is a String, so Gson keeps it as the
     * text it was sent as.
     */
    @SerializedName("total_order_all_items")
    @Expose
    private String totalOrderAllItems;

    /**
     * The key is spelled "searh_value_per_item", and the field and getter keep that spelling; Gson
     * fills the field only if this string matches the JSON key exactly.
     */
    @SerializedName("searh_value_per_item")
    @Expose
    private String searhValuePerItem;



    @SerializedName("item_response")
    @Expose
    private String itemResponse;

    @SerializedName("tax_data")
    @Expose
    private TaxDetail taxData;

    /**
     * Returns the same list object as getKeyValues, or null when the JSON has no data key.
     */
    public final List<OrderDataKeyValue> getData() {
        return data;
    }

    public final Double getPricePerItem() {
        return pricePerItem;
    }

    public final String getPriceUnit() {
        return priceUnit;
    }

    public final Double getQuantityPerItem() {
        return quantityPerItem;
    }

    public final Double getTotalPricePerItem() {
        return totalPricePerItem;
    }

    public final String getSearhValuePerItem() {
        return searhValuePerItem;
    }

    /** The item's key-value rows, as the order adapter names them. */
    public final List<OrderDataKeyValue> getKeyValues() {
        return this.data;
    }

    // The order row's names: the item is the order package, its quantity the quantity per item
    // and its currency the price unit.
    public final String getItemName() {
        return this.orderPackageName;
    }

    public final Double getQuantity() {
        return this.quantityPerItem;
    }

    public final String getCurrency() {
        return this.priceUnit;
    }
}

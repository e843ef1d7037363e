/*
 * Sums up one order task as Gson reads it: the task's ids, its creation time and from_now text,
 * counts of items and quantity, a total amount with its currency, and the order_data list of
 * OrderData items. Getters return the fields as read, and boxed types mean missing keys come back
 * as null.
 */
package competent.groove.feetport.ui.collection.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class OrderTaskData {
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    @SerializedName("from_now")
    @Expose
    private String fromNow;
    @SerializedName("items")
    @Expose
    private Integer items;
    @SerializedName("order_data")
    @Expose
    private List<OrderData> orderData;

    @SerializedName("task_id")
    @Expose
    private Integer taskId;

    @SerializedName("task_unq_id")
    @Expose
    private String taskUnqId;

    @SerializedName("total_amount")
    @Expose
    private Double totalAmount;

    @SerializedName("quantity")
    @Expose
    private Integer quantity;

    @SerializedName("currency")
    @Expose
    private String currency;

    public final String getCreatedDate() {
        return createdDate;
    }

    public final String getCurrency() {
        return currency;
    }

    public final String getFromNow() {
        return fromNow;
    }

    /**
     * items and quantity are separate counts from the JSON; nothing here checks either against the
     * size of getOrderData().
     */
    public final Integer getItems() {
        return items;
    }

    public final List<OrderData> getOrderData() {
        return orderData;
    }

    public final Integer getQuantity() {
        return quantity;
    }

    public final Integer getTaskId() {
        return taskId;
    }

    public final Double getTotalAmount() {
        return totalAmount;
    }
}

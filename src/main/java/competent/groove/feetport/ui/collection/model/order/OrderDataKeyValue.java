/*
 * One row of an order item, filled by Gson from a JSON object's key, label and value; each getter
 * returns its field as read, or null when absent.
 */
package competent.groove.feetport.ui.collection.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class OrderDataKeyValue {
    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("label")
    @Expose
    private String label;

    @SerializedName("value")
    @Expose
    private String value;

    public final String getLabel() {
        return label;
    }

    public final String getValue() {
        return value;
    }

    public final String getKey() {
        return this.key;
    }
}

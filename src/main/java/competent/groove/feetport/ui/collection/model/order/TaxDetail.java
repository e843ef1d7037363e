/*
 * The tax block of an order item, read by Gson from tax_data: an is_tax integer, a rate, a total
 * and a detail list whose element type is left open.
 */
package competent.groove.feetport.ui.collection.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TaxDetail {
    @SerializedName("is_tax")
    @Expose
    private Integer isTax;

    @SerializedName("rate")
    @Expose
    private Double rate;

    @SerializedName("detail")
    @Expose
    private List<? extends Object> detail ;

    @SerializedName("total")
    @Expose
    private Double total;
}

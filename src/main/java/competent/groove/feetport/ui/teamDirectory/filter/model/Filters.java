/*
 * Describes one filter row: field, operator, value, label, hover flag and interface id. Gson maps
 * the "value" key to the valueObject field. The class has no accessors.
 */
package competent.groove.feetport.ui.teamDirectory.filter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Filters {

    @Expose
    @SerializedName("field")
    private String field;

    @Expose
    @SerializedName("interface_id")
    private String interfaceId;

    @Expose
    @SerializedName("is_hover")
    private Boolean isHover;

    @Expose
    @SerializedName("label")
    private String label;

    @Expose
    @SerializedName("operator")
    private String operator;

    @Expose
    @SerializedName("value")
    private String valueObject;
}

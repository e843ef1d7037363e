package competent.groove.feetport.data.db.model.customerDetail360;

import com.google.gson.annotations.SerializedName;

/**
 * One field of a contact as the item-data reply carries it: the key and value the forms look up,
 * and the label, icon and type the detail list shows. Gson fills the fields by name.
 */
public class CustomerDetailFullItem {

    private String key;
    private String value;
    @SerializedName("field_value")
    private String fieldValue;
    private String icon;
    @SerializedName("interface_id")
    private String interfaceId;
    @SerializedName("label_name")
    private String labelName;
    @SerializedName("sub_type")
    private String subType;

    public final String getKey() {
        return key;
    }

    /** Same as getKey(); the name some callers use. */
    public final String c() {
        return key;
    }

    public final String getValue() {
        return value;
    }

    /** Same as getValue(); the name some callers use. */
    public final String f() {
        return value;
    }

    public final String getFieldValue() {
        return fieldValue;
    }

    public final String getIcon() {
        return icon;
    }

    public final String getInterfaceId() {
        return interfaceId;
    }

    public final String getLabelName() {
        return labelName;
    }

    public final String getSubType() {
        return subType;
    }
}

package competent.groove.feetport.ui.collection.model;

/**
 * One field of a customer record as the detail list shows it: label, value, icon, the interface it is
 * entered with and its sub type. The detail list reads these as title, value, type and input type.
 */
public class CollectionDetailModel {
    private String labelName;
    private String fieldValue;
    private String icon;
    private String interfaceId;
    private String subType;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getInterfaceId() {
        return interfaceId;
    }

    public void setInterfaceId(String interfaceId) {
        this.interfaceId = interfaceId;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getTitle() {
        return labelName;
    }

    public String getValue() {
        return fieldValue;
    }

    public String getType() {
        return interfaceId;
    }

    public String getInputType() {
        return subType;
    }
}

/*
 * Holds one displayed row of scanned code data. It stores the label the row is assigned to, the
 * labels it may switch to, its scanned value, and two flags that lock the label choice and the
 * value text. The presenter fills it through the setters and the view reads it back.
 */
package competent.groove.feetport.ui.dynamicform.qrCode.model;

import java.util.List;

public final class QRCodeModel {

    /**
     * Starts as Select until a caller assigns a label.
     */
    private String label_name = "Select";
    /**
     * Stored as given, not copied, so models handed the same list share it; it is null until set.
     */
    private List<String> labelsList;
    private String value = "";
    private String value_to_display = "";
    /**
     * False by default, which leaves the label choice enabled.
     */
    private boolean isIs_spinner_disable;

    public final boolean getIsIs_spinner_disable() {
        return isIs_spinner_disable;
    }

    public final void setIsIs_spinner_disable(boolean isIs_spinner_disable) {
        this.isIs_spinner_disable = isIs_spinner_disable;
    }

    public final boolean getIsIs_text_disable() {
        return isIs_text_disable;
    }

    public final void setIsIs_text_disable(boolean isIs_text_disable) {
        this.isIs_text_disable = isIs_text_disable;
    }

    private boolean isIs_text_disable;

    private String type = "";

    // Text put after the value when the values of one label are joined.
    private String suffix = "";

    /**
     * Returns the same field as getLabel_name.
     */
    public final String getLabelName() {
        return label_name;
    }

    public final String getSuffix() {
        return suffix;
    }

    public final String getLabel_name() {
        return label_name;
    }

    public final List<String> getLabelsList() {
        return labelsList;
    }

    public final String getValue() {
        return value;
    }

    public final String getValue_to_display() {
        return value_to_display;
    }


    public final void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public final void setLabelsList(List<String> labelsList) {
        this.labelsList = labelsList;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final void setValue_to_display(String value_to_display) {
        this.value_to_display = value_to_display;
    }
}

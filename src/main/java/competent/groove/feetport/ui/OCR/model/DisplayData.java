/*
 * Mutable holder for one label name, type and value; its setters throw on null, so the getters
 * never return null.
 */
package competent.groove.feetport.ui.OCR.model;

import kotlin.jvm.internal.Intrinsics;

public final class DisplayData {
    /**
     * Defaults to "Select", the same placeholder loadLabels puts first in its label list.
     */
    private String label_name = "Select";
    private String type = "";
    private String value = "";

    public final String getLabelName() {
        return this.label_name;
    }

    public final String getType() {
        return this.type;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setLabelName(String label_name) {
        Intrinsics.checkNotNullParameter(label_name, "<set-?>");
        this.label_name = label_name;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setValue(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.value = value;
    }
}

/*
 * Holds the outcome of a finish step as plain mutable fields with get and set pairs. The three
 * strings start empty, while the errors list and the items array start null until their setters
 * run. All flags default to false. Every setter except setNotified only stores its argument, and
 * setNotified ignores its value. Visible and success each have an is- and a get- accessor that
 * read the same field.
 */
package competent.groove.feetport.ui.dynamicform.finish_fragment;

import java.util.List;

import org.json.JSONArray;

public final class FinishState
{
     private String message = "";
     private String reference = "";
     private String orderId = "";

     /**
      * Null until setErrors runs; the list is stored by reference, not copied.
      */
     private List<String> errors;
     /**
      * Null until setItems runs, so readers of getItems must handle null.
      */
     private JSONArray items;

     /**
      * All three are false until set; nothing here derives one flag from another.
      */
     private boolean enabled, visible, success;

    public String getMessage() {
        return message;
    }

    public String getOrderId() {
        return orderId;
    }
    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public JSONArray getItems() {
        return items;
    }

    public void setErrors(List<String> errors) {
        this.errors = errors;
    }

    public void setItems(JSONArray items) {
        this.items = items;
    }

    public String getReference() {
        return reference;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    // The value is not stored.
    public void setNotified(boolean notified) {
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    // Kotlin callers read and write these as visible, success and isRequired.
    private boolean required;

    /**
     * Returns the same field as isVisible.
     */
    public boolean getVisible() {
        return visible;
    }

    /**
     * Returns the same field as isSuccess.
     */
    public boolean getSuccess() {
        return success;
    }

    public boolean isRequired() {
        return required;
    }

    /**
     * False by default, so a state counts as not required unless this is called with true.
     */
    public void setRequired(boolean required) {
        this.required = required;
    }
}

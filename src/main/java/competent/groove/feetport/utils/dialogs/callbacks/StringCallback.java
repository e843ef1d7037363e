/*
 * Callback that hands one selected string value to its receiver.
 */
package competent.groove.feetport.utils.dialogs.callbacks;

public interface StringCallback {
    void onSelected(String selectedValue);
}

/*
 * Callback that delivers one String result, its parameter named unit_id.
 */
package competent.groove.feetport.utils.callback;

public interface StringCallback {
    void onStringResult(String unit_id);
}

/*
 * Callback that delivers one int result to its implementer.
 */
package competent.groove.feetport.utils.callback;

public interface IntCallback {
    void onIntResult(int value);
}

/*
 * Callback through which a caller receives one string result.
 */
package competent.groove.feetport.ui.homeBuilder.callbacks;

public interface TextCallback {
    void onResult(String str);
}

/*
 * Callback that delivers three String results together in one call.
 */
package competent.groove.feetport.utils.callback;

public interface TripleStringCallback {
    void onTripleResult(String s1, String s2, String s3);
}

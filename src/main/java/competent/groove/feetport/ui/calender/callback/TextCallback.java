/*
 * Single-method callback through which a string result is handed back to its receiver.
 */
package competent.groove.feetport.ui.calender.callback;

public interface TextCallback {
    void onText(String str);
}

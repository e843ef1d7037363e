/*
 * Callback that hands back a JSONObject result together with two array-key strings and an action
 * id.
 */
package competent.groove.feetport.ui.tasklist.callbacks;

import org.json.JSONObject;

// ---------------- Interfaces ----------------
public interface JsonResponseCallback {
    void onResponseReceived(String arraykey_filter, String arraykey, int action_id, JSONObject resultObject);

}

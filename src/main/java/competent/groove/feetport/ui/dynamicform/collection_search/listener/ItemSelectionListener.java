/*
 * Callback that reports the JSON object of the list row the user chose.
 */
package competent.groove.feetport.ui.dynamicform.collection_search.listener;

import org.json.JSONObject;

public interface ItemSelectionListener {
    void onItemSelected(JSONObject jSONObject);
}

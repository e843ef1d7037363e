/*
 * Reports a click on a list item as a string plus that item's JSON object.
 */
package competent.groove.feetport.ui.dynamicform.templatedialog;

import org.json.JSONObject;

/**
 * Item click listener.
 */
public interface ItemClickListener {
    void onItemClick(String str, JSONObject jSONObject);
}

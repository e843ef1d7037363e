/*
 * Delivers a JSON array result; the suggestion filter callbacks implement it.
 */
package competent.groove.feetport.ui.claimManagment.adapter;

import org.json.JSONArray;

public interface JsonResultCallback
{
    void onResult(JSONArray res);
}

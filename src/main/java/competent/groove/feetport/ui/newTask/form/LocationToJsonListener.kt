/*
 * Writes a delivered location into the given JSON object under the keys latitude and longitude,
 * replacing any values already stored under those keys.
 */
package competent.groove.feetport.ui.newTask.form

import competent.groove.feetport.tracking.callbacks.TrackingCallback
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest
import org.json.JSONException
import org.json.JSONObject

class LocationToJsonListener(private val json: JSONObject) :
    TrackingCallback {
    override fun deliver(request: LocationTrackingRequest?) {

        try {
            // Prefixing "" stores each coordinate as a string, so 12.5 is put as "12.5" rather
            // than as a number.
            json.put("latitude", "" +request!!.getLatitude());
            json.put("longitude","" + request.getLongitude());
        } catch (e: JSONException) {
            e.printStackTrace();
        }
    }


}

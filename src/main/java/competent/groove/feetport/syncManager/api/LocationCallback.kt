/*
 * Copies the latitude and longitude of a delivered tracking request into a JSONObject shared with
 * the caller, which sees the added keys through its own reference.
 */
package competent.groove.feetport.syncManager.api

import competent.groove.feetport.tracking.callbacks.TrackingCallback
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest

import org.json.JSONException
import org.json.JSONObject

class LocationCallback(private val json: JSONObject) : TrackingCallback {

    /**
     * Both values are stored as strings; a null request throws from the !!, which the
     * JSONException catch does not handle.
     */
    override fun deliver(request:LocationTrackingRequest?) {
        try {
            json.put("latitude", "" + request!!.latitude);
            json.put("longitude", "" + request.longitude);

        } catch (e: JSONException) {
            e.printStackTrace();
        }
    }

}

// The name the task-state sync uses for this callback.
typealias StateLocationCallback = LocationCallback

/*
 * Writes each delivered location into the shared JSONObject as string latitude and longitude
 * fields, replacing the values from any earlier delivery.
 */
package competent.groove.feetport.ui.dynamicform.activity.presenter

import competent.groove.feetport.tracking.callbacks.TrackingCallback
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest
import org.json.JSONException
import org.json.JSONObject

class LocationJsonListener(val jsonObject: JSONObject) : TrackingCallback {

    /**
     * The location must not be null: the resulting exception is not a JSONException, so the catch
     * below does not handle it.
     */
    override fun deliver(location: LocationTrackingRequest?) {
        try {
            jsonObject.put("latitude", "" + location!!.latitude)
            jsonObject.put("longitude", "" + location.longitude)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}

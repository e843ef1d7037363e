/*
 * Fills a location form field from a tracking result. Loading is hidden on every delivery, null
 * included. A non-null request writes "latitude,longitude", such as "12.9,77.5", into the box and
 * disables editing.
 */
package competent.groove.feetport.ui.newTask.form

import android.widget.EditText
import competent.groove.feetport.tracking.callbacks.TrackingCallback
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest

class LocationFieldListener(private val fragment: ActivityNewFragment, private val text: EditText) :
    TrackingCallback {
    override fun deliver(request: LocationTrackingRequest?) {
        fragment.hideLoading()
        if (request != null) {
            text.setText("" + request.getLatitude() + "," + request.getLongitude());
            text.setEnabled(false);
        }
    }

}

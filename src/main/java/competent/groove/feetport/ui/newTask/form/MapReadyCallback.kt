/*
 * Sets up a form field's map once Google Maps reports it ready. A non-null, non-empty saved
 * location string is applied with applyMapSelection. Otherwise loading is shown and updateMapView
 * fills the map using the container and label.
 */
package competent.groove.feetport.ui.newTask.form

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import timber.log.Timber

class MapReadyCallback(
    private val location: String?,
    private val fragment: ActivityNewFragment,
    private val mapContainer: View,
    private val label: String
) : OnMapReadyCallback {
    override fun onMapReady(mMap: GoogleMap) {
        try {
            Timber.d("map onMapReady")
            if (location != null && location.isNotEmpty()) {
                ActivityNewFragment.applyMapSelection(fragment,location, mMap)
            } else {
                fragment.showLoading()
                ActivityNewFragment.updateMapView(fragment,mMap, mapContainer, label)

            }
        } catch (e: SecurityException) {
            // SecurityException and any other exception are both printed, and loading is hidden so
            // the indicator does not stay up after a failed setup.
            e.printStackTrace()
            fragment.hideLoading()
        } catch (e: Exception) {
            e.printStackTrace()
            fragment.hideLoading()
        }
    }

}

/*
 * Shows one day's attendance on a Google map: geofence circles and marked-in/marked-out markers
 * for the date stored in the fragment arguments. onCreateView inflates the layout, injects
 * dependencies, attaches the presenter and starts the MapView. Each onResume calls initMap, which
 * obtains the map asynchronously, stores it in googleMap, starts location tracking and asks the
 * presenter to load the date. The presenter answers through showAttendanceDetails, which shows or
 * hides the two sections and draws on the map. All drawing methods dereference googleMap with !!,
 * so they depend on the map callback having run first; their failures are caught and only printed.
 */
package competent.groove.feetport.ui.calender

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.feetport.bsnl.sfas.salesport.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.GeoAttendanceMarked
import competent.groove.feetport.data.db.model.MyGeoFencingArea
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.tracking.callbacks.TrackingCallback
import competent.groove.feetport.tracking.trackers.GpsLocationTracker
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.calender.views.AttendanceDetailView
import competent.groove.feetport.ui.calender.presenter.AttendanceDetailPresenter
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.LocationStatusHelper
import io.realm.RealmResults
import java.util.ArrayList
import javax.inject.Inject

/**
 * Implements AttendanceDetailView so that AttendanceDetailPresenter can push the loaded geofences
 * and attendance records back into this fragment.
 */
class AttendanceDetailFragment : BaseFragment(), AttendanceDetailView {

    companion object Factory {
        // The Java callers' name for this companion.
        @JvmField val factory: Factory = this
        /**
         * A single array serves both the self-check in hasLocationPermission and the runtime
         * request, so the permission that is checked is always the one that is requested.
         */
        private val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

        /**
         * Stores the date under "selectedDate", the key the selectedDate getter reads; a null
         * param1 reaches loadDetailsForDate as null.
         */
        fun newInstance(param1: String?): AttendanceDetailFragment {
            val fragment = AttendanceDetailFragment()
            fragment.arguments = Bundle().apply { putString("selectedDate", param1) }
            return fragment
        }
    }

    /**
     * Kept in this fragment's arguments, so each instance loads its own date, also when it is
     * recreated.
     */
    private val selectedDate: String?
        get() = arguments?.getString("selectedDate")

    @Inject
    lateinit var mPresenter: AttendanceDetailPresenter
    private var fencingLatitude: String? = ""
    private var fencingLongitude: String? = ""
    private var fencingRadius: String? = ""
    /**
     * Assigned in onCreateView; every lifecycle method that looks up the MapView reads it, so none
     * of them may run before onCreateView.
     */
    lateinit var rootView: View
    @Inject
    lateinit var mDataManager: DataManager

    @Inject
    lateinit var mPrefsDataManager: PrefsDataManager
    /**
     * Stays null until the getMapAsync callback in initMap runs; drawing before then throws on !!
     * and is swallowed by the caller's catch.
     */
    var googleMap: GoogleMap? = null

    /**
     * Expects lat_lon as "latitude,longitude". For example, "12.9,77.6" splits into 12.9 and 77.6.
     * If the comma is missing, separated[1] throws, the exception is caught below and no marker is
     * drawn. A null lat_lon returns before any drawing.
     */
    private fun showMarkedIn(geoAttendanceMarked: GeoAttendanceMarked) {
        try {
            val latLng = geoAttendanceMarked.lat_lon ?: return
            val separated = latLng.split(",")
            val latitude = separated[0].toDouble()
            val longitude = separated[1].toDouble()
            val latLng1 = LatLng(latitude, longitude)
            // Hue 120 gives the green default marker. The title is the marked_in_at text with
            // {{time}} replaced by created_at formatted as a 12-hour time.
            googleMap!!.addMarker(
                MarkerOptions().position(latLng1).title(
                    getString(R.string.marked_in_at).replace(
                        "{{time}}",
                        DateUtils.formatIsoAsTime12hUtc(geoAttendanceMarked.created_at)
                    )
                ).draggable(false)
            ).setIcon(BitmapDescriptorFactory.defaultMarker(120.0f))

            // Centres the camera on this marker at zoom 12; when several records are drawn, the
            // last one decides where the camera ends up.
            val currentLocationCamera: CameraPosition = CameraPosition.Builder()
                .target(latLng1)
                .zoom(12f)
                .build()
            googleMap!!.animateCamera(
                CameraUpdateFactory.newCameraPosition(
                    currentLocationCamera
                )
            )
            // Each call replaces the map's single marker click listener; the in and out handlers
            // behave the same, so it does not matter which one was set last.
            googleMap!!.setOnMarkerClickListener { consumeMarkerClickIn(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Returning true consumes the click so the map skips its default marker handling.
    private fun consumeMarkerClickIn(it: Marker): Boolean {
        it.showInfoWindow()
        return true
    }

    /**
     * Mirrors showMarkedIn, using the marked_out_at title and hue 0, which gives the red default
     * marker.
     */
    private fun showMarkedOut(geoAttendanceMarked: GeoAttendanceMarked) {
        try {
            val latLng = geoAttendanceMarked.lat_lon ?: return
            val separated = latLng.split(",")
            val latitude = separated[0].toDouble()
            val longitude = separated[1].toDouble()
            val latLng1 = LatLng(latitude, longitude)
            googleMap!!.addMarker(
                MarkerOptions().position(latLng1).title(
                    getString(R.string.marked_out_at).replace(
                        "{{time}}",
                        DateUtils.formatIsoAsTime12hUtc(geoAttendanceMarked.created_at)
                    )
                ).draggable(false)
            ).setIcon(BitmapDescriptorFactory.defaultMarker(0.0f))


            val currentLocationCamera: CameraPosition = CameraPosition.Builder()
                .target(latLng1)
                .zoom(12f)
                .build()
            googleMap!!.animateCamera(
                CameraUpdateFactory.newCameraPosition(
                    currentLocationCamera
                )
            )

            googleMap!!.setOnMarkerClickListener { consumeMarkerClickOut(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun consumeMarkerClickOut(it: Marker): Boolean {
        it.showInfoWindow()
        return true
    }

    /**
     * Returns true without checking anything when geo attendance is off. Otherwise it returns
     * false as soon as any listed permission is not granted. A null preference makes the !! throw.
     */
    private fun hasLocationPermission(): Boolean {
        if (mPrefsDataManager.isGeoAttendanceEnabled!!) {
            // Marshmallow+ requires explicit FINE_LOCATION permission.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return true
            }
            for (p in locationPermissions) {
                if (ContextCompat.checkSelfPermission(requireActivity(), p)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Copies the area's coordinates into the fencing fields, resolves the radius from the
     * logged-in user's geo_attendance_radius, and then draws. A null area leaves the fields
     * unchanged, but drawFencingCircle still runs with the previous values.
     */
    private fun applyFencingArea(myGeoFencingArea: MyGeoFencingArea?) {
        try {
            myGeoFencingArea?.let {
                fencingLatitude = it.latitude
                fencingLongitude = it.longitude
                try {
                    val userAlt = mDataManager.loginUserAlt!!
                    // String concatenation turns a null radius into the text "null", which is why
                    // the check below also compares against "null"; a radius of 250 becomes "250".
                    fencingRadius = "" + userAlt.geo_attendance_radius
                    timber.log.Timber.d("fencing_radius  *********  $fencingRadius")
                    // Fall back to a 1000 m radius when none is configured.
                    if (fencingRadius.isNullOrEmpty() || fencingRadius.equals("null", ignoreCase = true)) {
                        fencingRadius = "1000"
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    // Also covers a null loginUserAlt, where the !! throws; the radius then falls
                    // back to "1000" as well.
                    fencingRadius = "1000"
                }

            }

            drawFencingCircle()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun fetchCurrentLocation() {
        timber.log.Timber.d("getlocation")
        try {
            val gpsTracker = GpsLocationTracker(requireActivity(), TrackingCallback { locationTrackingRequest ->
                if (locationTrackingRequest != null) {
                    rootView.findViewById<View>(R.id.mapView).visibility = View.VISIBLE
                    val currentLocation =
                        LatLng(locationTrackingRequest.latitude!!.toDouble(), locationTrackingRequest.longitude!!.toDouble())

                    val currentLocationCamera: CameraPosition =
                        CameraPosition.Builder().target(currentLocation)
                            .zoom(12f).build()
                    googleMap!!.animateCamera(
                        CameraUpdateFactory.newCameraPosition(
                            currentLocationCamera
                        )
                    )
                }


            })
            gpsTracker.startTracking()
        } catch (ex: SecurityException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }


    /**
     * setMyLocationEnabled below is only reached after hasLocationPermission, which is why the
     * missing-permission lint check is suppressed here.
     */
    @SuppressLint("MissingPermission")
    private fun initMap() {

        try {
            MapsInitializer.initialize(requireActivity().applicationContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val mapFragment =
            rootView.findViewById<MapView>(R.id.mapView)
        mapFragment.getMapAsync { map ->
            try {
                this@AttendanceDetailFragment.googleMap = map
                // Both checks are needed, because hasLocationPermission alone returns true when
                // geo attendance is off.
                if (mPrefsDataManager.isGeoAttendanceEnabled!! && hasLocationPermission()) {
                    this@AttendanceDetailFragment.googleMap!!.setMyLocationEnabled(true)
                }


                try {
                    startLocationTracking()
                    try {
                        // The nested try lets a loading failure be logged without skipping the
                        // permission step below. startLocationTracking catches its own exceptions,
                        // so this call is still reached.
                        mPresenter.loadDetailsForDate(selectedDate)
                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                try {
                    // The request is only reached with geo attendance on, because
                    // hasLocationPermission returns true otherwise. When permission is granted but
                    // GPS is off, a snackbar asks the user to enable GPS instead of locating.
                    if (!hasLocationPermission()) {
                        requestLocationPermission()
                    } else if (mPrefsDataManager.isGeoAttendanceEnabled!!) {
                        if (LocationStatusHelper.isGpsEnabled(
                                LocationStatusHelper.tag,
                                requireActivity().applicationContext
                            )
                        ) {
                            fetchCurrentLocation()
                        } else {
                            try {
                                showEnableLocationSnackbar(getString(R.string.enable_gps))
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }

                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            } catch (ex: SecurityException) {
                ex.printStackTrace()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
    }

    /**
     * Request code 100 must match the check in onRequestPermissionsResult, or the result is
     * ignored.
     */
    private fun requestLocationPermission() {
        ActivityCompat.requestPermissions(
            requireActivity(),
            locationPermissions,
            100
        )
    }

    /**
     * Uses the same camera-moving callback as fetchCurrentLocation, but only when geo attendance
     * is on, and it calls restartTracking instead of startTracking.
     */
    private fun startLocationTracking() {
        try {
            if (mPrefsDataManager.isGeoAttendanceEnabled!!) {
                val gpsTracker = GpsLocationTracker(
                    requireActivity(),
                    TrackingCallback { locationTrackingRequest ->
                        if (locationTrackingRequest != null) {
                            rootView.findViewById<View>(R.id.mapView).visibility = View.VISIBLE
                            val currentLocation =
                                LatLng(
                                    locationTrackingRequest.latitude!!.toDouble(),
                                    locationTrackingRequest.longitude!!.toDouble()
                                )

                            val currentLocationCamera: CameraPosition =
                                CameraPosition.Builder().target(currentLocation)
                                    .zoom(12f).build()
                            googleMap!!.animateCamera(
                                CameraUpdateFactory.newCameraPosition(
                                    currentLocationCamera
                                )
                            )
                        }


                    })
                gpsTracker.restartTracking()
            }
        } catch (ex: SecurityException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Builds the circle from the fencing fields; CircleOptions takes its radius in metres, so the
     * "1000" fallback gives a 1 km circle. Each call adds a new circle and earlier ones stay, so
     * every area in the list keeps its own circle.
     */
    private fun drawFencingCircle() {
        try {
            val latLng = LatLng(fencingLatitude!!.toDouble(), fencingLongitude!!.toDouble())
            timber.log.Timber.d("showDefinedLocation  $latLng fencing loc  $fencingLatitude longi $fencingLongitude")

            val map = googleMap!!
            val options = CircleOptions()
                .center(latLng)
                .radius(fencingRadius!!.toDouble())
                .strokeWidth(2f)
                .strokeColor(Color.parseColor("#62b8c8"))
                .fillColor(Color.parseColor("#5062b8c8"))
            map.addCircle(options)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * A null list and an empty list both hide their section. Geofence areas are drawn in list
     * order, and every attendance record becomes one marker.
     */
    override fun showAttendanceDetails(
        geofencingarea: ArrayList<MyGeoFencingArea>?,
        markedInOut: RealmResults<GeoAttendanceMarked>?
    ) {
        try {
            timber.log.Timber.d("onResponse myGeoFencingAreas  $geofencingarea")
            if (geofencingarea != null) {
                if (geofencingarea!!.size == 0) {
                    rootView!!.findViewById<LinearLayout>(R.id.geoFencingLayout).visibility = View.GONE
                } else {
                    rootView!!.findViewById<LinearLayout>(R.id.geoFencingLayout).visibility = View.VISIBLE
                    var item = 0
                    // The loop covers indices 0 through size - 1; a list of size 3 applies items
                    // 0, 1 and 2.
                    while (item <= geofencingarea.size - 1) {
                        applyFencingArea(geofencingarea[item])
                        item++
                    }
                }
            } else {
                rootView!!.findViewById<LinearLayout>(R.id.geoFencingLayout).visibility = View.GONE
            }

            if (markedInOut != null) {
                if (markedInOut!!.size == 0) {
                    rootView!!.findViewById<LinearLayout>(R.id.attendanceMarkedLayout).visibility = View.GONE
                } else {
                    rootView!!.findViewById<LinearLayout>(R.id.attendanceMarkedLayout).visibility = View.VISIBLE
                    var item = 0
                    while (item <= markedInOut!!.size - 1) {
                        // A null record throws on the !!, and the outer catch then stops the loop,
                        // so later records are not drawn.
                        val element = markedInOut!![item]!!
                        // A record whose state equals AppConstants.countryCode, ignoring case, is
                        // drawn as marked-in; every other record is drawn as marked-out.
                        if (element.state.equals(AppConstants.countryCode, ignoreCase = true)) {
                            showMarkedIn(element)
                        } else {
                            showMarkedOut(element)
                        }
                        item++
                    }
                }
            } else {
                rootView!!.findViewById<LinearLayout>(R.id.attendanceMarkedLayout).visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Injection must come before attachView, because mPresenter is lateinit; if injection fails,
     * the access throws and is caught here. The MapView receives onCreate with the saved state
     * before initMap calls getMapAsync.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(
            R.layout.fragment_attendance_detail_location,
            container,
            false
        )
        try {
            activityComponent()!!.inject(this)
            mPresenter.attachView(this)
            rootView.findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState);
            rootView.findViewById<MapView>(R.id.mapView).onResume();
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return rootView
    }

    /**
     * The MapView requires its owner to forward lifecycle events by hand; this method and the next
     * two pass destroy, low-memory and pause on to it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        rootView.findViewById<MapView>(R.id.mapView).onDestroy();
    }

    override fun onLowMemory() {
        super.onLowMemory()
        rootView.findViewById<MapView>(R.id.mapView).onLowMemory();
    }

    override fun onPause() {
        super.onPause()
        rootView.findViewById<MapView>(R.id.mapView).onPause();
    }

    /**
     * Reads the current permission state through checkSelfPermission, not grantResults. For each
     * granted permission it locates the user if GPS is on; otherwise it opens the system location
     * settings screen.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == 100) {
            for (p in permissions) {
                if (ContextCompat.checkSelfPermission(requireActivity(), p)
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    if (LocationStatusHelper.isGpsEnabledFor(
                            requireActivity().applicationContext
                        )
                    ) {
                        fetchCurrentLocation()
                    } else {
                        try {
                            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                    }
                }
            }
        }
    }

    /**
     * Resumes the MapView and re-runs initMap each time, so the map callback, tracking and detail
     * loading repeat on every resume.
     */
    override fun onResume() {
        super.onResume()
        try {
            timber.log.Timber.d("map on resume ")
            if (rootView.findViewById<MapView>(R.id.mapView) != null) {
                rootView.findViewById<MapView>(R.id.mapView).onResume();
                initMap()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}

/*
 * Shows tracked locations on a Google Map, driven by presenter callbacks through
 * LocationAnalysisView. showUsers draws an overview with one marker per record and a
 * tap-for-details card. Picking one user and a calendar date asks the presenter for that day,
 * which comes back through showLocationDetails as markers, a route polyline and a card list whose
 * scrolling pans the map. googleMap is set asynchronously by getMapAsync and dereferenced with !!
 * by every drawing callback, so those callbacks need the map ready. isOverviewMode, set by
 * whichever callback drew last, decides at tap time how marker clicks behave.
 */
package competent.groove.feetport.ui.dashboard.newLocationAnalysis

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.feetport.bsnl.sfas.salesport.R
import com.github.clans.fab.FloatingActionButton
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oushangfeng.marqueelayout.MarqueeLayout
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest
import competent.groove.feetport.tracking.callbacks.TrackingCallback
import competent.groove.feetport.tracking.trackers.GpsLocationTracker
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.cards.LocationCardAdapter
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.model.LocationDetail
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.model.LocationRecord
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.model.MarkerPoint
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.model.TravelSummary
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.presenter.AllUserListPresenter
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.view.LocationAnalysisView
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions
import competent.groove.feetport.ui.teamDirectory.users.UserProfileTeamDirectoryActivity
import competent.groove.feetport.ui.teamDirectory.users.UserSelectionActivity
import competent.groove.feetport.ui.teamDirectory.users.model.UserListRecords
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import devs.mulham.horizontalcalendar.HorizontalCalendar
import devs.mulham.horizontalcalendar.HorizontalCalendarView
import java.util.Calendar
import javax.inject.Inject

/**
 * Shows location tracking points on a Google Map.
 */
class ShowLocationTrackingNewActivity :
    BaseActivity(),
    LocationAnalysisView,
    LocationCardAdapter.CloseListener {
    /**
     * Injected in onCreate by activityComponent()!!.inject(this) and attached to this view right
     * after, so its results arrive through the show methods below.
     */
    @Inject
    lateinit var mPresenter: AllUserListPresenter

    /**
     * Gates the screen in onCreate: canViewBirdEye decides whether the all-user list is loaded,
     * canViewLocation whether the user picker text is shown.
     */
    @Inject
    lateinit var rolesPermissions: RolesPermissions
    /**
     * Records last passed to showUsers; marker tags there are indexes into this list, so it has to
     * stay the list the markers were drawn from. Null until showUsers runs.
     */
    var trackingPoints: List<LocationRecord>? = null
    /**
     * Rebuilt on every showTravelSummaries call and handed to the marquee layout.
     */
    private var summaryAdapter: com.oushangfeng.marqueelayout.MarqueeLayoutAdapter<TravelSummary>? = null
    /**
     * Removed from the map in showCurrentLocation when non-null.
     */
    var selectedMarker: Marker? = null
    /**
     * Id of the user picked in onActivityResult; 0 means none picked, which keeps the info button
     * inert. The calendar listener sends it with each chosen date.
     */
    var selectedUserId = 0
    /**
     * Result of the last user pick, serialised back into the picker intent as selectedList.
     */
    var selectedUsers: List<UserListRecords>? = null

    /**
     * Vertices of the route polyline in order: each detail point, followed by the sub-locations of
     * plain tracking points. Cleared by both showUsers and showLocationDetails.
     */
    private val routePoints = mutableListOf<LatLng>()
    /**
     * True after showUsers, false after showLocationDetails or a user pick; the marker click
     * listeners read it when a marker is tapped, not when they are set.
     */
    var isOverviewMode = true
    /**
     * Last first-visible card position seen by the scroll listener; -1 makes the next scroll event
     * move the camera.
     */
    var lastVisiblePosition = -1

    /**
     * Kept so showLocationDetails can remove the previous listener before adding one; otherwise
     * listeners bound to older detail lists would stack up.
     */
    private var cardScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Set in the getMapAsync callback; null until then.
     */
    var googleMap: GoogleMap? = null

    /**
     * Builds a marquee adapter over the summaries and starts it scrolling. Title and value text
     * are set the same way for every item; only the icon differs.
     */
    override fun showTravelSummaries(summaries: List<TravelSummary>) {
        summaryAdapter =
            object : com.oushangfeng.marqueelayout.MarqueeLayoutAdapter<TravelSummary>(summaries) {
                override fun getItemLayoutId(): Int = R.layout.layout_location_user_travel_data

                override fun initView(
                    view: View,
                    i: Int,
                    item: TravelSummary,
                ) {
                    // The match is exact and case-sensitive, so any other title, including a
                    // differently worded total, gets the flat-seat icon.
                    if (item.title == "Total Travel") {
                        view.findViewById<TextView>(R.id.travelTitleText).text = item.title
                        view.findViewById<TextView>(R.id.travelValueText).text = item.value
                        view.findViewById<ImageView>(R.id.travelIcon).setImageDrawable(getDrawable("directions_car_filled", 20))
                    } else {
                        view.findViewById<TextView>(R.id.travelTitleText).text = item.title
                        view.findViewById<TextView>(R.id.travelValueText).text = item.value
                        view.findViewById<ImageView>(R.id.travelIcon).setImageDrawable(getDrawable("airline_seat_flat", 20))
                    }
                }
            }
        // The adapter is set before start() is called on the same layout.
        findViewById<MarqueeLayout>(R.id.marqueeLayout).setAdapter(summaryAdapter)
        findViewById<MarqueeLayout>(R.id.marqueeLayout).start()
    }

    /**
     * Overview mode: one red marker per record, camera fitted to all of them, and a click listener
     * that fills the info card from the tapped record. With null or empty records only the fields
     * are reset and whatever is already on the map stays drawn.
     */
    override fun showUsers(records: List<LocationRecord>?) {
        trackingPoints = records
        isOverviewMode = true
        routePoints.clear()

        // Also protects LatLngBounds.Builder.build, which throws when no point was included.
        if (records != null && records.isNotEmpty()) {
            // Clearing removes markers, circles and polylines from earlier calls, including
            // circles from showDailyTravel and showDailyIdle.
            googleMap!!.clear()
            val boundsBuilder = LatLngBounds.Builder()

            for (i in records.indices) {
                // Latitude and longitude are non-null-asserted; a record missing either throws and
                // ends the loop with the markers added so far left on the map.
                val latLng =
                    LatLng(
                        records[i].latitude!!,
                        records[i].longitude!!,
                    )
                boundsBuilder.include(latLng)

                val marker =
                    MarkerOptions().apply {
                        position(latLng)
                        // Title uses the pattern pair HH:mm:ss to h:mm a, so a stored 14:05:00
                        // would read 2:05 PM.
                        title(DateUtils.reformatDateNullSafe(records[i].time, "HH:mm:ss", "h:mm a"))
                        draggable(false)
                        icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_red))
                    }

                // i is the position in records. The click handler below indexes trackingPoints,
                // which is this same list, with marker.tag cast to Int.
                googleMap!!.addMarker(marker).setTag(i)
            }

            val bounds = boundsBuilder.build()
            // 10 px of padding around the fitted bounds; showLocationDetails uses 80.
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 10)

            googleMap!!.moveCamera(cameraUpdate)

            // A GoogleMap keeps one marker click listener, so this replaces the one set by
            // showLocationDetails and vice versa. Returning true at the end suppresses the map's
            // default tap behaviour of centring on the marker and opening its title window.
            googleMap!!.setOnMarkerClickListener { marker ->
                try {
                    // A tag that is not an Int throws ClassCastException, caught by the outer
                    // catch so the tap is still consumed.
                    val tag = marker.tag as Int

                    if (isOverviewMode) {
                        // Overview Mode (all markers)
                        timber.log.Timber.d("Marker position $tag")

                        // Swaps the bottom area to the single info card, hiding the user list
                        // container and calendar.
                        findViewById<LinearLayout>(R.id.userListContainer).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.cardView).visibility = View.VISIBLE
                        findViewById<HorizontalCalendarView>(R.id.calendarView).visibility = View.GONE

                        try {
                            // A failure inside, such as a null date or time hit by !!, stops
                            // filling at that point, so fields set before it show the new record
                            // while later ones keep the previous record's text.
                            val record = trackingPoints!![marker.tag as Int]
                            if (record != null) {
                                findViewById<TextView>(R.id.userNameText).text =
                                    trackingPoints!![marker.tag as Int].userName
                                findViewById<TextView>(R.id.batteryText).text =
                                    trackingPoints!![marker.tag as Int].battery.toString()

                                // The temperature row is shown only for records that carry one,
                                // with a ℃ suffix; otherwise the whole row is hidden so text from
                                // an earlier tap is not left visible.
                                if (trackingPoints!![marker.tag as Int].temperature != null) {
                                    findViewById<LinearLayout>(R.id.temperatureLayout).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.temperatureText).text =
                                        "${trackingPoints!![
                                            marker.tag as Int,
                                        ].temperature}℃"
                                } else {
                                    findViewById<LinearLayout>(R.id.temperatureLayout).visibility = View.GONE
                                }

                                // The date arrives as an ISO UTC timestamp with milliseconds and
                                // is shown as day, short month and two-digit year.
                                findViewById<TextView>(R.id.dateText).text =
                                    DateUtils.reformatDate(
                                        trackingPoints!![marker.tag as Int].date!!,
                                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                        "dd MMM yy",
                                    )
                                findViewById<TextView>(R.id.timeText).text =
                                    DateUtils.reformatDate(
                                        trackingPoints!![marker.tag as Int].time!!,
                                        "HH:mm:ss",
                                        "h:mm a",
                                    )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // Route mode (start, end markers)
                        timber.log.Timber.d("Marker position $tag")

                        // In route mode a tap brings back the card list container and scrolls it
                        // to the tapped marker's index.
                        findViewById<LinearLayout>(R.id.userListContainer).visibility = View.VISIBLE
                        findViewById<HorizontalCalendarView>(R.id.calendarView).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.cardView).visibility = View.GONE

                        // Scroll the card list to the clicked marker
                        findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(marker.tag as Int)
                    }
                } catch (e: Exception) {
                    // Exceptions are only printed; the listener still returns true.
                    e.printStackTrace()
                }

                // Return true to consume the event
                true
            }
        }
    }

    /**
     * Draws a red circle for each point with its own radius, which is non-null-asserted here,
     * unlike in showDailyIdle. The map is not cleared, so circles add to what is drawn until the
     * next clear in showUsers or showLocationDetails.
     */
    override fun showDailyTravel(list: List<MarkerPoint>?) {
        if (list != null && list.isNotEmpty()) {
            for (i in list.indices) {
                val point = LatLng(list[i].latitude!!, list[i].longitude!!)
                drawGeofenceCircle(point, list[i].radius!!, "#C62828")
            }
        }
    }

    /**
     * Same as showDailyTravel in blue, except that a missing radius falls back to 500 metres.
     */
    override fun showDailyIdle(list: List<MarkerPoint>?) {
        if (list != null && list.isNotEmpty()) {
            for (i in list.indices) {
                val point = LatLng(list[i].latitude!!, list[i].longitude!!)
                if (list[i].radius != null) {
                    drawGeofenceCircle(point, list[i].radius!!, "#4978F1")
                } else {
                    drawGeofenceCircle(point, 500, "#4978F1")
                }
            }
        }
    }

    /**
     * Route mode for one user's day: clears the map, draws markers and a polyline from details,
     * fills the card list from the same list and links card scrolling to the camera. Marker tags
     * are indexes into details, the list handed to LocationCardAdapter, so a tag can go straight
     * to smoothScrollToPosition.
     */
    override fun showLocationDetails(details: List<LocationDetail>?) {
        // Set before anything is drawn, so taps on the new markers are handled in route mode.
        isOverviewMode = false
        routePoints.clear()
        findViewById<LinearLayout>(R.id.cardView).visibility = View.GONE
        // Cleared even when details is null or empty, which leaves an empty map with the info card
        // hidden.
        googleMap!!.clear()

        if (details != null && details.isNotEmpty()) {
            val boundsBuilder = LatLngBounds.Builder()

            for (i in details.indices) {
                // A non-null taskId marks a task event: it joins the route and the bounds, but
                // gets a marker only when its status code matches one of the cases below, so a
                // null status or any other code draws no marker.
                if (details[i].taskId != null) {
                    val point =
                        LatLng(
                            details[i].latitude!!,
                            details[i].longitude!!,
                        )
                    routePoints.add(point)
                    boundsBuilder.include(point)
                    if (details[i].taskStatus != null) {
                        // Start and secondary start share the start icon; check-in and finish each
                        // have their own.
                        when (details[i].taskStatus!!.code) {
                            AppConstants.startTaskType,
                            AppConstants.startTaskSecondaryType,
                            -> {
                                val marker =
                                    MarkerOptions().apply {
                                        position(point)
                                        title(DateUtils.reformatDateNullSafe(details[i].time, "HH:mm:ss", "h:mm a"))
                                        draggable(false)
                                        icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_start_task))
                                    }
                                googleMap!!.addMarker(marker).setTag(i)
                            }

                            AppConstants.checkInType -> {
                                val marker =
                                    MarkerOptions().apply {
                                        position(point)
                                        title(DateUtils.reformatDateNullSafe(details[i].time, "HH:mm:ss", "h:mm a"))
                                        draggable(false)
                                        icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_check_in))
                                    }
                                googleMap!!.addMarker(marker).setTag(i)
                            }

                            AppConstants.finishTaskType -> {
                                val marker =
                                    MarkerOptions().apply {
                                        position(point)
                                        title(DateUtils.reformatDateNullSafe(details[i].time, "HH:mm:ss", "h:mm a"))
                                        draggable(false)
                                        icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_finsih_task))
                                    }
                                googleMap!!.addMarker(marker).setTag(i)
                            }
                        }
                    }
                } else {
                    // Plain tracking point: its position goes into the route and the bounds, then
                    // each sub-location is appended to the route only. Example: A (task), B
                    // (tracking with s1, s2), C (task) give route A, B, s1, s2, C and bounds over
                    // A, B, C, so sub-locations can fall outside the fitted view.
                    val point =
                        LatLng(
                            details[i].latitude!!,
                            details[i].longitude!!,
                        )
                    routePoints.add(point)
                    boundsBuilder.include(point)

                    // subLocations is non-null-asserted, so a tracking point without that list
                    // throws and stops drawing.
                    val routeList = details[i].subLocations!!
                    if (routeList.isNotEmpty()) {
                        for (x in routeList.indices) {
                            val newLocation =
                                LatLng(
                                    details[i].subLocations!![x].latitude!!,
                                    details[i].subLocations!![x].longitude!!,
                                )
                            routePoints.add(newLocation)
                        }
                    }

                    val marker =
                        MarkerOptions().apply {
                            position(point)
                            title(DateUtils.reformatDateNullSafe(details[i].time, "HH:mm:ss", "h:mm a"))
                            draggable(false)
                            icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_regular_tracking))
                        }
                    googleMap!!.addMarker(marker).setTag(i)
                }
            }

            val bounds = boundsBuilder.build()
            // 80 px of padding here versus 10 in showUsers.
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 80)

            // Add cards
            val cardAdapter = LocationCardAdapter(this, details, this)
            // Cards come from the full details list, including entries that got no marker, so card
            // positions match details indexes.
            findViewById<RecyclerView>(R.id.recyclerView).adapter = cardAdapter

            // The camera fits the bounds first; the polyline is added after all markers.
            googleMap!!.moveCamera(cameraUpdate)
            // Draws routePoints as they stand now; the finished line does not follow later changes
            // to the list.
            drawRoutePolyline()

            // In route mode a tap scrolls the card list to the tag, which is the details index of
            // the tapped marker.
            googleMap!!.setOnMarkerClickListener { marker ->
                try {
                    val tag = marker.tag as Int

                    if (isOverviewMode) {
                        // Overview Mode (all markers)
                        timber.log.Timber.d("Marker position $tag")

                        findViewById<LinearLayout>(R.id.userListContainer).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.cardView).visibility = View.VISIBLE
                        findViewById<HorizontalCalendarView>(R.id.calendarView).visibility = View.GONE

                        try {
                            val record = trackingPoints!![marker.tag as Int]
                            if (record != null) {
                                findViewById<TextView>(R.id.userNameText).text =
                                    trackingPoints!![marker.tag as Int]
                                        .userName
                                findViewById<TextView>(R.id.batteryText).text =
                                    trackingPoints!![marker.tag as Int]
                                        .battery
                                        .toString()

                                // Temperature is shown through toString here, without the ℃ suffix
                                // or the row hiding used by the listener in showUsers.
                                findViewById<TextView>(R.id.temperatureText).text =
                                    trackingPoints!![marker.tag as Int]
                                        .temperature
                                        .toString()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // Route mode (start, end markers)
                        timber.log.Timber.d("Marker position $tag")

                        findViewById<LinearLayout>(R.id.userListContainer).visibility = View.VISIBLE
                        findViewById<HorizontalCalendarView>(R.id.calendarView).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.cardView).visibility = View.GONE

                        // Scroll the card list to the clicked marker
                        findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(marker.tag as Int)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Return true to consume the event
                true
            }

            // Removing the previous listener first leaves exactly one scroll listener, bound to
            // this call's details.
            cardScrollListener?.let { findViewById<RecyclerView>(R.id.recyclerView).removeOnScrollListener(it) }
            // Reset so the first scroll event over the new cards always pans the camera.
            lastVisiblePosition = -1
            findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(
                        recyclerView: RecyclerView,
                        dx: Int,
                        dy: Int,
                    ) {
                        super.onScrolled(recyclerView, dx, dy)

                        // The cast requires the RecyclerView to use a LinearLayoutManager; any
                        // other manager throws here.
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                        timber.log.Timber.d("First item visible $firstVisibleItemPosition")

                        // Only move the camera when the first visible item changes
                        if (lastVisiblePosition != firstVisibleItemPosition) {
                            lastVisiblePosition = firstVisibleItemPosition
                            // Reads details by adapter position, relying on cards being in details
                            // order.
                            val markerLocation =
                                LatLng(
                                    details[firstVisibleItemPosition].latitude!!,
                                    details[firstVisibleItemPosition].longitude!!,
                                )
                            // Zoom 24 is far closer than the zoom 12 used for the current
                            // location; moveCamera jumps without animation.
                            val cameraPosition =
                                CameraPosition
                                    .Builder()
                                    .target(markerLocation)
                                    .zoom(24f)
                                    .build()
                            googleMap!!.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                        }
                    }
                }.also { cardScrollListener = it },
            )
        }
    }

    /**
     * Adds one blue, 5 px, geodesic polyline through routePoints in list order. It never removes
     * an earlier line; showLocationDetails clears the map before calling it.
     */
    fun drawRoutePolyline() {
        val polylineOptions =
            PolylineOptions().apply {
                width(5f)
                color(Color.BLUE)
                geodesic(true)
            }
        for (point in routePoints) {
            polylineOptions.add(point)
        }
        googleMap!!.addPolyline(polylineOptions)
    }

    /**
     * The layout is set first because every findViewById below depends on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_location_tracking_points)

        // Injection has to precede the presenter and permission calls below, since both fields are
        // lateinit and throw if read earlier.
        activityComponent()!!.inject(this)
        mPresenter.attachView(this)

        // Only starts the asynchronous map setup; googleMap is still null when this returns.
        initMapView(savedInstanceState)

        // The all-user overview is requested only when canViewBirdEye is true.
        if (rolesPermissions.canViewBirdEye()) {
            mPresenter.loadUserList()
        }
        if (rolesPermissions.canViewLocation()) {
            findViewById<TextView>(R.id.userListTv).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.userListTv).visibility = View.GONE
        }
        findViewById<TextView>(R.id.userListTv).text = getString(R.string.select_user)
        // Calendar and user list container start hidden; the calendar appears after a user is
        // picked or a card is closed.
        findViewById<HorizontalCalendarView>(R.id.calendarView).visibility = View.GONE
        findViewById<LinearLayout>(R.id.userListContainer).visibility = View.GONE

        // Theme colouring failures are swallowed silently, leaving default colours.
        try {
            modifyThemeColour.applyToolbarColors(this, findViewById<Toolbar>(R.id.locationToolbar))
            modifyThemeColour.applyStatusBarColor(this)
        } catch (exp: Exception) {
        }

        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            onBackPressed()
        }

        // Opens the single-select user picker with request code 101, which onActivityResult
        // matches; the previous selection goes along as JSON.
        findViewById<TextView>(R.id.userListTv).setOnClickListener {
            val intent = Intent(this, UserSelectionActivity::class.java)
            intent.putExtra("isMultiSelect", false)
            intent.putExtra("selectedList", Gson().toJson(selectedUsers))
            startActivityForResult(intent, 101)
        }

        // start date (12 months back)
        val startDate = Calendar.getInstance()
        // The calendar runs from twelve months before now up to now, so future dates cannot be
        // picked.
        startDate.add(Calendar.MONTH, -12)

        // end date (today)
        val endDate = Calendar.getInstance()
        // Adding 0 days leaves endDate at the current moment.
        endDate.add(Calendar.DATE, 0)

        // configure calendar
        val calendarView =
            HorizontalCalendar.Builder(this, R.id.calendarView).apply {
                range(startDate, endDate)
                datesNumberOnScreen(7) // number of visible days
            }.build().apply {
                findViewById<HorizontalCalendarView>(
                    R.id.calendarView,
                )
                    .setBackgroundColor(modifyThemeColour.getPrimaryDarkColorInt())

                // Each date tap reloads attendance data for selectedUserId on that date; the id is
                // sent as it stands, 0 if no user has been picked.
                setCalendarListener(
                    object : devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener() {
                        override fun onDateSelected(
                            date: Calendar?,
                            position: Int,
                        ) {
                            // Load the selected user's data for the chosen date
                            val selectedDate = date!!.time
                            // The log uses formatIsoTimestamp while the request uses
                            // formatDateIso, so the two strings differ in format.
                            timber.log.Timber.d("Selected Date: ${DateUtils.formatIsoTimestamp(selectedDate)}")
                            mPresenter.loadAttendanceData(selectedUserId, DateUtils.formatDateIso(date.time))
                        }
                    },
                )
            }
        try {
            // Tint and icon are applied only on Lollipop and later; older devices keep the default
            // button look.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                findViewById<FloatingActionButton>(R.id.fabExit).backgroundTintList =
                    ColorStateList
                        .valueOf(modifyThemeColour.getPrimaryDarkColorInt())
                findViewById<FloatingActionButton>(R.id.fabExit).setImageDrawable(getDrawable("info", modifyThemeColour.getPrimaryColor(), 24))
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }

        // Opens the picked user's profile; with no user picked (id 0) the tap does nothing.
        findViewById<FloatingActionButton>(R.id.fabExit).setOnClickListener {
            if (selectedUserId != 0) {
                val intent = Intent(this, UserProfileTeamDirectoryActivity::class.java)
                intent.putExtra("userId", selectedUserId)
                startActivity(intent)
            }
        }
    }

    /**
     * Only request 101 with RESULT_OK and non-null data is handled. The JSON in extra "data" is
     * parsed to a user list, of which only the first entry is used, matching the single-select
     * picker. The day's data is then requested for today, and the calendar and info button are
     * shown.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            selectedUsers =
                Gson().fromJson(
                    data.getStringExtra("data"),
                    object : TypeToken<List<UserListRecords>>() {}.type,
                )

            if (selectedUsers!!.isNotEmpty()) {
                selectedUserId = selectedUsers!![0].userId!!
                // Switched to route mode before the presenter answers, so taps on markers still on
                // the map are handled as route taps.
                isOverviewMode = false

                findViewById<TextView>(R.id.userListTv).text = selectedUsers!![0].name
                // Requests the picked user's data for today's date taken in GMT.
                mPresenter.loadAttendanceData(selectedUserId, DateUtils.formatDateIso(DateUtils.currentIsoGmtDate()))
                findViewById<HorizontalCalendarView>(R.id.calendarView).visibility = View.VISIBLE
                findViewById<FloatingActionButton>(R.id.fabExit).visibility = View.VISIBLE
            }
        }
    }

    /**
     * This and the next three overrides forward the activity lifecycle to the MapView, as the Maps
     * SDK requires for a MapView; a failure there is only printed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (findViewById<MapView>(R.id.mapView) != null) {
                findViewById<MapView>(R.id.mapView).onDestroy()
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        try {
            if (findViewById<MapView>(R.id.mapView) != null) {
                findViewById<MapView>(R.id.mapView).onLowMemory()
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            if (findViewById<MapView>(R.id.mapView) != null) {
                findViewById<MapView>(R.id.mapView).onPause()
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }

    /**
     * initMapView already called MapView.onResume once during onCreate; this call follows on every
     * resume.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (findViewById<MapView>(R.id.mapView) != null) {
                findViewById<MapView>(R.id.mapView).onResume()
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }

    /**
     * Initializes the MapView.
     */
    fun initMapView(savedInstanceState: Bundle?) {
        // MapView.onCreate receives the activity's saved state and runs before getMapAsync;
        // onResume is called right away so the map starts drawing.
        try {
            findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)
            findViewById<MapView>(R.id.mapView).onResume()
        } catch (exp: Exception) {
            exp.printStackTrace()
        }

        try {
            // Initialises the Maps SDK before the map is requested; a failure is only printed.
            MapsInitializer.initialize(this)
        } catch (exp: Exception) {
            exp.printStackTrace()
        }

        // The callback runs later; only then is googleMap set and the camera sent to the device's
        // location.
        findViewById<MapView>(R.id.mapView).getMapAsync { mGoogleMap ->
            try {
                googleMap = mGoogleMap
                showCurrentLocation()
            } catch (exp: SecurityException) {
                exp.printStackTrace()
            } catch (exp: Exception) {
                exp.printStackTrace()
            }
        }
    }

    /**
     * Shows the current location on the map.
     */
    private fun showCurrentLocation() {
        // Starts a GpsLocationTracker whose callback centres the camera on each delivered location
        // at zoom 12 and then hides the loading indicator; a null delivery only hides it.
        // Exceptions while starting also hide the indicator so it does not stay on screen.
        try {
            timber.log.Timber.d("showCurrentLocation")
            val tracker =
                GpsLocationTracker(
                    this,
                    object : TrackingCallback {
                        override fun deliver(request: LocationTrackingRequest?) {
                            if (request != null) {
                                val currentLocation =
                                    LatLng(request.latitude!!.toDouble(), request.longitude!!.toDouble())
                                try {
                                    if (selectedMarker != null) {
                                        selectedMarker!!.remove()
                                    }
                                    val cameraPosition =
                                        CameraPosition
                                            .Builder()
                                            .target(currentLocation)
                                            .zoom(12f)
                                            .build()
                                    googleMap!!.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                                } catch (exp: Exception) {
                                    exp.printStackTrace()
                                }

                                // request.clear() runs only after the coordinates have been read
                                // and the camera moved.
                                request.clear()
                                hideLoading()
                            } else {
                                hideLoading()
                            }
                        }
                    },
                )
            tracker.restartTracking()
        } catch (exp: SecurityException) {
            exp.printStackTrace()
            hideLoading()
        } catch (exp: Exception) {
            exp.printStackTrace()
            hideLoading()
        }
    }

    /**
     * Draws a geofence circle on the map.
     */
    private fun drawGeofenceCircle(
        point: LatLng,
        radius: Int,
        color: String,
    ) {
        // Outlines the circle in the given colour at 2 px, with the radius taken as metres, and
        // fills it with the same colour at lower alpha. Example: "#C62828" becomes "#50C62828",
        // ARGB with alpha 0x50 (80 of 255, about 31 percent). Color.parseColor throws on a
        // malformed string, which the catch only prints.
        try {
            timber.log.Timber.d("showDefinedLocation  $point fencing loc  ${point.latitude} longi ${point.longitude}")
            googleMap!!.addCircle(
                CircleOptions().apply {
                    center(point)
                    radius(radius.toDouble())
                    strokeWidth(2f)
                    strokeColor(Color.parseColor(color))
                    // Same colour with a "50" alpha prefix for the fill
                    fillColor(Color.parseColor(color.replace("#", "#50")))
                },
            )
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }

    /**
     * Called by the card adapter when its close action fires: hides the user list container and
     * shows the date calendar again.
     */
    override fun close() {
        findViewById<LinearLayout>(R.id.userListContainer).visibility = View.GONE
        findViewById<HorizontalCalendarView>(R.id.calendarView).visibility = View.VISIBLE
    }
}

/*
 * Loads a tab of contacts through ContactsPresenter and shows them either as a RecyclerView list
 * or as markers on a Google Map, from which the user opens a detail screen, a contact sheet or an
 * action dialog. The presenter answers through showDataModels, which stores the rows in
 * beatTaskDataModels, requests the map and fills a new ContactsAdapter. When the map is ready,
 * refreshMarkers turns the same rows into markers titled with their row index, so a marker tap
 * leads back to the row drawn in the details card. setUserVisibleHint, onCreateView and onResume
 * share the isDataLoaded and isVisibleToUser flags, so the first fetch runs only once the tab is
 * both visible and has its views. The options menu switches between list and map, or asks for the
 * list again with a different field name, and the MapView is driven from the fragment's own
 * lifecycle callbacks.
 */
package competent.groove.feetport.ui.newbeatplan.connected

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.feetport.bsnl.sfas.salesport.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.google.gson.JsonObject

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.WorkFlow
import competent.groove.feetport.data.db.model.customerDetail360.CustomerDetailData
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.tracking.callbacks.TrackingCallback
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.beatPlan.views.BeatActionView
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem
import competent.groove.feetport.ui.beatPlan.presenter.BeatActionPresenter
import competent.groove.feetport.ui.calender.adapter.CalendarTab
import competent.groove.feetport.ui.collection.NewCustomerDetailActivity
import competent.groove.feetport.ui.newTask.SelectActivityTerritoryActivity
import competent.groove.feetport.ui.newTask.model.FormFilterData
import competent.groove.feetport.ui.newTask.view.FormDataView
import competent.groove.feetport.ui.newTask.presenter.CreateTaskFromContactPresenter
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts
import competent.groove.feetport.ui.newbeatplan.adapter.ContactsAdapter
import competent.groove.feetport.ui.newbeatplan.listener.OnItemSelectedListener
import competent.groove.feetport.ui.newbeatplan.model.DataModel
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter
import competent.groove.feetport.ui.newbeatplan.view.BeatPlanDataView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.dialog.ContactActionDialog
import competent.groove.feetport.utils.dialog.ContactActionDialog2
import competent.groove.feetport.utils.taptargets.CustomTapTarget

import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

import net.steamcrafted.materialiconlib.MaterialIconView

import org.json.JSONArray

/**
 * Of the presenter callbacks from these interfaces, only showDataModels and showWorkFlows change
 * the screen; the other overrides near the end of the class have empty bodies.
 */
class ThisWeekFragment :
    BaseFragment(),
    BeatPlanDataView,
    BeatActionView,
    CalendarTab,
    FormDataView {

    /**
     * The injected presenters and managers are filled by activityComponent()!!.inject(this) in
     * onCreateView. Reading them before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var contactsPresenter: ContactsPresenter
    @Inject
    lateinit var dataManager: DataManager
    @Inject
    lateinit var beatActionPresenter: BeatActionPresenter
    @Inject
    lateinit var taskFromContactPresenter: CreateTaskFromContactPresenter
    @Inject
    lateinit var prefsDataManager: PrefsDataManager
    @Inject
    lateinit var customTapTarget: CustomTapTarget

    /**
     * The bound views are set by ButterKnife.bind in onCreateView, after injection, so no view can
     * be touched before the fragment's view exists.
     */
    @BindView(R.id.rel_map_view)
    lateinit var rel_map_view: RelativeLayout
    @BindView(R.id.rel_list_view)
    lateinit var rel_list_view: RelativeLayout
    /**
     * A MapView does not follow the fragment lifecycle by itself, so onCreate, onResume, onPause,
     * onLowMemory and onDestroy are each passed to it from the matching fragment callback.
     */
    @BindView(R.id.mapView)
    lateinit var mMapView: MapView
    @BindView(R.id.recyclerview)
    lateinit var recyclerview: RecyclerView
    @BindView(R.id.cardview1)
    lateinit var cardview1: CardView
    /**
     * The details card for one map marker. bindCardDetails shows it; a tap on empty map or opening
     * the detail screen hides it.
     */
    @BindView(R.id.card_details)
    lateinit var card_details: RelativeLayout
    @BindView(R.id.btn_contacts)
    lateinit var btn_contacts: Button
    @BindView(R.id.btn_actions)
    lateinit var btn_actions: Button

    @BindView(R.id.text_name_letter)
    lateinit var text_name_letter: TextView
    @BindView(R.id.text_name)
    lateinit var text_name: TextView
    @BindView(R.id.text_stage)
    lateinit var text_stage: TextView
    @BindView(R.id.text_store_name)
    lateinit var text_store_name: TextView
    @BindView(R.id.text_percentage)
    lateinit var text_percentage: TextView
    @BindView(R.id.lnr_empty_wrapper)
    lateinit var lnr_empty_wrapper: LinearLayout
    @BindView(R.id.ic_empty_image)
    lateinit var ic_empty_image: ImageView
    @BindView(R.id.text_empty_title)
    lateinit var text_empty_title: TextView
    @BindView(R.id.text_empty_subtitle)
    lateinit var text_empty_subtitle: TextView
    @BindView(R.id.text_contact_date)
    lateinit var text_contact_date: TextView
    @BindView(R.id.text_created_date)
    lateinit var text_created_date: TextView
    @BindView(R.id.text_distance)
    lateinit var text_distance: TextView

    @BindView(R.id.text_used_date)
    lateinit var text_used_date: TextView
    @BindView(R.id.text_new_contact)
    lateinit var text_new_contact: TextView
    @BindView(R.id.icon_used)
    lateinit var icon_used: MaterialIconView
    @BindView(R.id.icon_created)
    lateinit var icon_created: MaterialIconView
    @BindView(R.id.icon_contacted)
    lateinit var icon_contacted: MaterialIconView


    @BindView(R.id.icon_business)
    lateinit var icon_business: MaterialIconView
    /**
     * A new adapter is created on every setupRecyclerView call. showDataModels reaches it with !!,
     * so setupRecyclerView must run before a load result arrives.
     */
    private var contactsAdapter: ContactsAdapter? = null
    /**
     * isDataLoaded is set to true only when a visible hint arrives while the fragment is resumed.
     * isVisibleToUser records a visible hint that came before the views were ready, so the load
     * can wait for onCreateView or onResume. hasVisibilityChanged lets a hidden hint clear both
     * flags only after some visible hint has been seen.
     */
    private var isDataLoaded = false
    private var isVisibleToUser = false
    private var hasVisibilityChanged = false
    /**
     * Set in onCreateOptionsMenu by casting the host activity. bindCardDetails uses it for default
     * colours and the tap target uses it for its toolbar, so those steps fail into their catch
     * blocks while it is null.
     */
    private var beatPlanContacts: BeatPlanContacts? = null
    /**
     * These stay null until onCreateOptionsMenu finds them, and onOptionsItemSelected swaps their
     * visibility when the view type changes.
     */
    private var mapViewMenuItem: MenuItem? = null
    private var listViewMenuItem: MenuItem? = null
    /**
     * Set only in onMapReady. refreshMarkers, addMarker4 and fetchCurrentLocation dereference it
     * with !!, so none of them works before the map is ready.
     */
    var googleMap: GoogleMap? = null
    /**
     * Holds the last list from the presenter. Each marker title is an index into this list, so
     * replacing the list without redrawing the markers would send taps to the wrong rows.
     */
    var beatTaskDataModels: ArrayList<DataModel>? = null
        private set
    /**
     * Passed as the sixth argument of every loadContacts call. The code in this class only ever
     * assigns the value list.
     */
    private var currentViewType: String = "list"
    private var sourceType: String = "connected"
    /**
     * Read by showWorkFlows as an intent extra. Nothing in this class assigns it, so it stays null
     * unless set from outside through the public setter.
     */
    var selectedBeatPlan: BeatPlanItem? = null
    /**
     * Markers are added only for rows that have coordinates, so a marker's place in this list can
     * differ from its row index. For that reason selectMarkerColor matches on the title, not on
     * the list position.
     */
    private var mapMarkers = ArrayList<Marker>()

    /**
     * Runs only when the map-view preference is on, and walks a chain: request the permission if
     * it is missing, otherwise move to the device location if GPS is on, otherwise show a
     * snackbar. A null preference throws at the !! and is only logged.
     */
    private fun checkLocationAndLoad() {
        try {
            val locationStatus = prefsDataManager.isMapViewEnabled!!
            if (locationStatus) {
                if (!hasLocationPermission()) {
                    requestLocationPermission()
                } else {
                    if (LocationStatusHelper.isGpsEnabled(LocationStatusHelper.tag, requireActivity().applicationContext)) {
                        fetchCurrentLocation()
                    } else {
                        try {
                            showEnableLocationSnackbar(getString(R.string.enable_gps))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * The map is requested again on every call, and the map arrives later through onMapReady. Each
     * call therefore replaces googleMap and redraws every marker from the current
     * beatTaskDataModels.
     */
    private fun initMap() {
        try {
            // MapsInitializer runs before getMapAsync so BitmapDescriptorFactory can be used when
            // the markers are drawn. A failure here is logged, and the map is still requested.
            MapsInitializer.initialize(requireActivity().applicationContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mMapView.getMapAsync(object : OnMapReadyCallback {
            // No permission check is made before setMyLocationEnabled. A missing grant shows up as
            // a SecurityException, and that handler asks for the permission.
            @SuppressLint("MissingPermission")
            override fun onMapReady(mMap: GoogleMap) {
                try {
                    this@ThisWeekFragment.googleMap = mMap
                    this@ThisWeekFragment.refreshMarkers()
                    // The my-location layer follows the same map-view preference that gates
                    // checkLocationAndLoad and the map menu item.
                    googleMap!!.setMyLocationEnabled(prefsDataManager.isMapViewEnabled!!)
                } catch (e: SecurityException) {
                    e.printStackTrace()
                    requestLocationPermission()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

    }
    /**
     * ActivityCompat.requestPermissions is called on the activity, so the result reaches the
     * activity's onRequestPermissionsResult with code LOCATION_REQUEST_CODE, not this fragment's
     * callback.
     */
    private fun requestLocationPermission() {
        ActivityCompat.requestPermissions(activity!!, LOCATION_PERMISSIONS, LOCATION_REQUEST_CODE)

    }
    /**
     * The subtitle is made INVISIBLE rather than GONE, so it keeps its space and the title stays
     * where it is in the layout.
     */
    private fun showEmptyState() {
        try {
            timber.log.Timber.d("modelArrayList lnr_empty_wrapper visible")
            lnr_empty_wrapper.visibility = View.VISIBLE
            ic_empty_image.setImageResource(R.drawable.file_emptyscreen_docs)
            text_empty_title.text = getResources().getString(R.string.empty_title_data_pending)
            text_empty_subtitle.visibility = View.INVISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Paints the marker titled selectedIndex green and every other marker with the default icon.
     * Passing -1 matches no marker, which resets all of them. With no markers total is -1 and the
     * loop does not run.
     */
    private fun selectMarkerColor(selectedIndex: Int) {
        try {
            val total = mapMarkers.size - 1

            for (i in 0..total) {
                timber.log.Timber.d("setMarkersDefaultColor $selectedIndex" + "value 1 " + i)
                // addMarker4 writes titles with Int.toString, so selectedIndex must be turned into
                // text the same way. For example, index 3 matches the title "3".
                if (mapMarkers[i].title == selectedIndex.toString()) {
                    mapMarkers[i]
                        .setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_customer_view_green))
                    timber.log.Timber.d("setMarkersDefaultColor green")
                } else {
                    mapMarkers[i]
                        .setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_customer_view))
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the details card from beatTaskDataModels[position] and rebinds the three click
     * listeners so they capture this position. Any exception that escapes the inner try blocks
     * skips the last step, so the card keeps its current visibility. An index outside the list or
     * a null list behave this way.
     */
    private fun bindCardDetails(position: Int) {

        try {
            try {
                // Shows the first character of col1; for example, "Alpha" gives "A". An empty or
                // null col1 throws here, and the letter keeps its previous text.
                val value = beatTaskDataModels!![position]!!.col1!![0]
                text_name_letter.text = "" + value
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Concatenating a null col1 with "" gives the text "null" rather than an empty label,
            // and the same holds for the other "" + fields below.
            text_name.text = "" + beatTaskDataModels!![position]!!.col1

            // A non-empty stage shows the stage badge and tints the icons and backgrounds with the
            // row's color. Color.parseColor takes forms such as "#4CAF50"; a null or malformed
            // value throws and stops the tinting partway through.
            if (beatTaskDataModels!![position]!!.stage != null &&
                (beatTaskDataModels!![position]!!.stage?.length != 0) ) {
                text_stage.text = "" + beatTaskDataModels!![position]!!.stage
                text_stage.visibility = View.VISIBLE
                try {
                    icon_business.setColor(Color.parseColor(beatTaskDataModels!![position]!!.color))
                    icon_created.setColor(Color.parseColor(beatTaskDataModels!![position]!!.color))
                    (text_name_letter.background as StateListDrawable).setColorFilter(
                        Color.parseColor(beatTaskDataModels!![position]!!.color),
                        PorterDuff.Mode.SRC
                    )
                    (text_stage.background as GradientDrawable).setColor(
                        Color.parseColor(
                            beatTaskDataModels!![position]!!.color
                        )
                    )
                    (text_percentage.background as GradientDrawable).setColor(
                        Color.parseColor(
                            beatTaskDataModels!![position]!!.color
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                text_stage.text = ""
                text_stage.visibility = View.GONE
                try {
                    // Without a stage, every tint falls back to colorPrimaryDark, which is read
                    // through the host activity. If beatPlanContacts is still null, this block
                    // fails and is only logged.
                    icon_business.setColor(beatPlanContacts!!.resources.getColor(R.color.colorPrimaryDark))
                    icon_created.setColor(beatPlanContacts!!.resources.getColor(R.color.colorPrimaryDark))
                    (text_name_letter.background as StateListDrawable).setColorFilter(
                        beatPlanContacts!!.resources.getColor(R.color.colorPrimaryDark),
                        PorterDuff.Mode.SRC
                    )
                    (text_stage.background as GradientDrawable).setColor(beatPlanContacts!!.resources.getColor(R.color.colorPrimaryDark))
                    (text_percentage.background as GradientDrawable).setColor(beatPlanContacts!!.resources.getColor(R.color.colorPrimaryDark))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            text_store_name.text = "" + beatTaskDataModels!![position]!!.col2
            text_percentage.text = "" + beatTaskDataModels!![position]!!.percentageTime
            // created is treated as a day count. For example, "3" becomes "3d ago".
            text_created_date.text = "" + beatTaskDataModels!![position]!!.created + "d ago"

            // The contacted date and its icon are shown only for a non-empty value. A null or
            // empty value hides both, so no "d ago" text appears without a number.
            if (beatTaskDataModels!![position]!!.contacted != null && beatTaskDataModels!![position]!!.contacted?.length != 0) {
                text_contact_date.text = "" + beatTaskDataModels!![position]!!.contacted + "d ago"

                text_contact_date.visibility = View.VISIBLE
                icon_contacted.visibility = View.VISIBLE
            } else {
                text_contact_date.visibility = View.GONE
                icon_contacted.visibility = View.GONE
            }

            if (beatTaskDataModels!![position]!!.lastUsed != null && beatTaskDataModels!![position]!!.lastUsed?.length != 0) {
                text_used_date.text = "" + beatTaskDataModels!![position]!!.lastUsed + "d ago"

                text_used_date.visibility = View.VISIBLE
                icon_used.visibility = View.VISIBLE
            } else {
                text_used_date.visibility = View.GONE
                icon_used.visibility = View.GONE
            }
            try {
                text_distance.text = "" + beatTaskDataModels!![position]!!.distance
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A new listener is set on each bind and captures the current position. allowedTask is
            // true only when the forms meta for the current collection has a non-empty
            // assigned_activities list.
            btn_actions.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    try {
                        // If no meta exists for the collection, the !! below throws and no dialog
                        // opens.
                        val indexType = dataManager.getFormsMetaByKey(prefsDataManager.collectionName)
                        var allowedTask = true
                        if (indexType!!.assigned_activities == null || indexType!!.assigned_activities!!.isEmpty()) {
                            allowedTask = false
                        }

                        val contactActionDialog = ContactActionDialog()
                        contactActionDialog.showContactActions(activity!!, contactsPresenter, allowedTask, ListActionHandler(this@ThisWeekFragment, position))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })

            // Opens the contact sheet with the row's email, phone, address and the last call and
            // SMS states, and hands results to CallListHandler for this position.
            btn_contacts.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    try {
                        val contactActionDialog = ContactActionDialog2()
                        contactActionDialog.showContactSheet(
                            activity!!,
                            beatTaskDataModels!![position]!!.email,
                            beatTaskDataModels!![position]!!.phoneNumber,
                            beatTaskDataModels!![position]!!.address,
                            beatTaskDataModels!![position]!!.callState,
                            beatTaskDataModels!![position]!!.callTimestamp,
                            beatTaskDataModels!![position]!!.smsState,
                            beatTaskDataModels!![position]!!.smsTimestamp,
                            CallListHandler(this@ThisWeekFragment, position)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })


            // Builds a BeatPlanItem from the row, opens NewCustomerDetailActivity with it, then
            // hides the card.
            cardview1.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        try {
                            val listItem = BeatPlanItem().apply {
                                id = "" + beatTaskDataModels!![position]!!.id
                                collectionName = "" + prefsDataManager.collectionName
                                assignedActivity = beatTaskDataModels!![position]!!.assignedActivity
                                col1 = beatTaskDataModels!![position]!!.col1
                                remarks = ""
                                col2 = beatTaskDataModels!![position]!!.col2
                                phoneNumber = beatTaskDataModels!![position]!!.phoneNumber
                                address = beatTaskDataModels!![position]!!.address
                                email = beatTaskDataModels!![position]!!.email
                                callState = beatTaskDataModels!![position]!!.callState
                                callTimestamp = beatTaskDataModels!![position]!!.callTimestamp
                                smsState = beatTaskDataModels!![position]!!.smsState
                                smsTimestamp = beatTaskDataModels!![position]!!.smsTimestamp
                                try {
                                    // The ISO contacted date is changed to a short day-month-year
                                    // form. If parsing fails, contactedDate is left unset and the
                                    // item is still sent.
                                    contactedDate =
                                        "" + DateUtils.formatDayMonthYearShort(DateUtils.parseIsoDateDefaultZone(beatTaskDataModels!![position]!!.contactedDate))
                                }catch (e: Exception) {
                                    e.printStackTrace()

                                }
                                valuesData = beatTaskDataModels!![position]!!.valuesData
                                stage = beatTaskDataModels!![position]!!.stage
                                color = beatTaskDataModels!![position]!!.color
                            }
                            val intent = Intent(activity,NewCustomerDetailActivity::class.java)
                            intent.putExtra(AppConstants.beatPlanItemKey(), listItem)
                            // The full row also goes as Gson JSON under "data", so the detail
                            // screen gets fields that were not copied into BeatPlanItem.
                            intent.putExtra("data", Gson().toJson(beatTaskDataModels!![position]))
                            startActivity(intent)
                            card_details.visibility = View.GONE

                        } catch (e: Exception) {
                            try {
                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })

            card_details.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears every drawn marker and starts a new marker list before adding markers, so no marker
     * from an earlier list can keep pointing at an old index. If the list is empty, it tries to
     * centre on the device location instead. A null map or list throws and is only logged.
     */
    private fun refreshMarkers() {
        try {
            googleMap!!.clear()

            mapMarkers = ArrayList<Marker>()

            timber.log.Timber.d("addMarker updateMarkersOnMap beatTaskDataModels  " + beatTaskDataModels!!.size)
            if (beatTaskDataModels!!.size == 0) {
                checkLocationAndLoad()
            } else {
                // For example, 5 rows give total = 4 and indexes 0..4. An empty list would give
                // total = -1, but that case takes the other branch.
                val total = beatTaskDataModels!!.size - 1
                for (i in 0..total) {
                    addMarker4(i,beatTaskDataModels!![i]!!.latitude ,beatTaskDataModels!![i]!!.longitude )
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        
    }
    
    private fun addMarker4(id: Int, lat: String?, longi: String?) {
        try {
            if (lat != null && longi != null ) {
                timber.log.Timber.d("addMarker lat " + lat + " longi  " + longi)
                val currentLatLng =
                    LatLng(lat!!.toDouble(), longi!!.toDouble())
                try {
                    mMapView.onResume()
                }catch (e:Exception){
                    e.printStackTrace()
                }
                val marker = googleMap!!.addMarker(
                    MarkerOptions()
                        .position(currentLatLng)
                        .title(id.toString() + "")
                        .draggable(false)
                )

                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_customer_view))
                // The camera moves to every marker as it is added, so after the refreshMarkers
                // loop it targets the last row that had coordinates.
                val cameraPosition = CameraPosition.Builder()
                    .target(currentLatLng).zoom(12F).build()

                googleMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                mapMarkers.add(marker)

                // Both map listeners are set again for each marker with the same body, so the one
                // set last is in effect. Returning true consumes the tap, so the default info
                // window and camera move are skipped in favour of the custom recolour, camera move
                // and card.
                googleMap!!.setOnMarkerClickListener(object : GoogleMap.OnMarkerClickListener {
                    override fun onMarkerClick(marker: Marker): Boolean {
                        // Turns the title back into a row index. For example, "2" selects
                        // beatTaskDataModels[2] for colouring, the camera and the card.
                        val pos = marker.title.toInt()
                        timber.log.Timber.d("markerclicked pos  " + pos  +beatTaskDataModels!![pos]!!.col1 )
                        selectMarkerColor(pos)

                        try {
                            val currentLatLng =
                                LatLng(beatTaskDataModels!![pos]!!.latitude!!.toDouble(), beatTaskDataModels!!.get(pos)!!.longitude!!.toDouble())
                            val cameraPosition = CameraPosition.Builder()
                                .target(currentLatLng).zoom(12F).bearing(90F)
                                .tilt(30F)
                                .build()
                            googleMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                        bindCardDetails(pos)
                        return true
                    }
                })

                // A tap on empty map passes -1 to selectMarkerColor, which matches no title and
                // resets every marker to the default icon, and hides the card.
                googleMap!!.setOnMapClickListener(object : GoogleMap.OnMapClickListener {
                    override fun onMapClick(latLng: LatLng) {

                        timber.log.Timber.d("markerclicked onMapClick  ")
                        selectMarkerColor(-1)
                        card_details.visibility = View.GONE

                    }
                })

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    /**
     * Before API 23, permissions are granted at install time, so only newer versions check each
     * entry in LOCATION_PERMISSIONS at runtime.
     */
    private fun hasLocationPermission(): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) true else LOCATION_PERMISSIONS.all { p ->
            ContextCompat.checkSelfPermission(activity!!, p) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Starts polling through GpsLocationTracker. Each non-null location it delivers moves the
     * camera to that point at zoom 17, closer than the zoom 12 used for markers. A null delivery
     * is ignored.
     */
    private fun fetchCurrentLocation() {
        timber.log.Timber.d("getlocation")

        val gpsLocationTracker = competent.groove.feetport.tracking.trackers.GpsLocationTracker(activity!!, object :TrackingCallback{
            override fun deliver(trackingRequest: LocationTrackingRequest?) {
                if(trackingRequest != null){
                    val currentLatLng =
                        LatLng(trackingRequest.latitude!!.toDouble(), trackingRequest.longitude!!.toDouble())
                    googleMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 17f))
                }

            }

        })
        gpsLocationTracker.startPolling()
    }

    /**
     * Sets up a new adapter, then asks for the list with the created_date field and the current
     * view type. The result comes back through showDataModels.
     */
    fun reloadContacts() {

        try {

            setupRecyclerView()
            contactsPresenter.loadContacts(sourceType, "7", "created_date", "", 0, currentViewType, "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Old rows disappear as soon as this runs, because the new adapter stays empty until
     * showDataModels passes it data.
     */
    fun setupRecyclerView() {

        try {
            recyclerview.layoutManager = LinearLayoutManager(activity)
            contactsAdapter = ContactsAdapter()
            recyclerview.adapter = contactsAdapter
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCountLoaded(list: Int) {

    }
    /**
     * LOCATION_REQUEST_CODE identifies this permission request in the result callback, and only
     * fine location is requested.
     */
    companion object {
    private const val LOCATION_REQUEST_CODE = 100
    private val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * The overflow icon is wrapped and mutated before tinting, so the tint applies to this
     * toolbar's copy and not to the shared drawable state. A toolbar without an overflow icon is
     * left unchanged.
     */
    fun applyOverflowTint(toolbar: Toolbar, tintColor: Int) {
        val icon = toolbar.overflowIcon
        if (icon != null) {
            val wrapped = DrawableCompat.wrap(icon)
            DrawableCompat.setTint(wrapped.mutate(), tintColor)
            toolbar.overflowIcon = wrapped
        }
    }
}
    /**
     * Inflates the menu with icons in the theme icon colour and shows the map tap target. The map
     * item is shown only when the map-view preference is on, and current_stage is shown only when
     * the presenter reports column states enabled. Last, it stores the host activity as
     * beatPlanContacts and tints its overflow icon.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        val iconMenuInflater = net.steamcrafted.materialiconlib.MaterialMenuInflater.with(activity)
        iconMenuInflater.setDefaultColor(modifyThemeColour.iconColor)
        iconMenuInflater.inflate(R.menu.menu_new_beatplan, menu)

        try {
            timber.log.Timber.d(" BeatPlanContacts taptarget")

            customTapTarget.showNewBeatPlanMapTarget(activity!!, beatPlanContacts!!.getToolbar())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
           mapViewMenuItem = menu.findItem(R.id.map_view)
             listViewMenuItem = menu.findItem(R.id.list_view)
        }catch (e:Exception){
            e.printStackTrace()
        }
        mapViewMenuItem!!.isVisible = prefsDataManager.isMapViewEnabled!!
        menu.findItem(R.id.created_at).isVisible = true
        menu.findItem(R.id.updated_at).isVisible = true
        menu.findItem(R.id.current_stage).isVisible = contactsPresenter.isColStatesEnabled
        menu.findItem(R.id.last_contacted).isVisible = true
        menu.findItem(R.id.last_meeting).isVisible = true
        menu.findItem(R.id.distance).isVisible = true

        try {
            // A host that is not a BeatPlanContacts throws ClassCastException here. It is
            // swallowed, and beatPlanContacts keeps its old value.
            beatPlanContacts = activity as BeatPlanContacts?
            applyOverflowTint(beatPlanContacts!!.getToolbar(), modifyThemeColour.iconColor)
        }catch (e:Exception){

        }


    }
    /**
     * Order matters: inject before attachView, because the presenters are lateinit. Bind views
     * before mMapView.onCreate, because the MapView comes from binding. A visible hint that
     * arrived before the view existed triggers the deferred load here, and isDataLoaded is not set
     * by this path.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_manual, container, false)
        activityComponent()!!.inject(this)
        contactsPresenter.attachView(this)
        beatActionPresenter.attachView(this)
        taskFromContactPresenter.attachView(this)
        ButterKnife.bind(this, view)
        mMapView.onCreate(savedInstanceState)
        try {
            if (!isDataLoaded && isVisibleToUser) {
                try {
                    reloadContacts()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    mMapView.onResume()
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {

        }
        return view
    }

    /**
     * Map teardown runs after the presenters are detached and super.onDestroyView has run. A
     * failure in it is only logged.
     */
    override fun onDestroyView() {
        // The presenters let go of the tab with its view, so a page still loading is dropped.
        contactsPresenter.onDetach()
        beatActionPresenter.onDetach()
        taskFromContactPresenter.onDetach()
        super.onDestroyView()

        try {
            mMapView.onDestroy()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    /**
     * The map item hides the list, shows the map and calls initMap, which draws markers from the
     * rows already loaded without a new fetch. The list item reloads. Every other handled item
     * reloads with a different field name and keeps the current view type, and super always
     * decides the return value.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.map_view) {
            try {
                mapViewMenuItem!!.isVisible = false
                listViewMenuItem!!.isVisible = true
                rel_list_view.visibility = View.GONE
                rel_map_view.visibility = View.VISIBLE
                initMap()

            }catch (e:Exception){
                e.printStackTrace()
            }


        } else if (item.itemId == R.id.list_view) {

            try {
                mapViewMenuItem!!.isVisible = true
                listViewMenuItem!!.isVisible = false
                rel_list_view.visibility = View.VISIBLE
                rel_map_view.visibility = View.GONE

                try {
                    currentViewType = "list"
                    setupRecyclerView()
                    contactsPresenter.loadContacts(sourceType, "7", "created_date", "", 0, currentViewType, "")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }catch (e:Exception){
                e.printStackTrace()
            }


        } else if (item.itemId == R.id.created_at) {
            // The reloads in the branches below differ only in the third argument: created_date,
            // modified_date, state, last_used_at, last_used or distance.
            setupRecyclerView()
            contactsPresenter.loadContacts(sourceType, "7", "created_date", "", 0, currentViewType, "")

        } else if (item.itemId == R.id.updated_at) {
            setupRecyclerView()
            contactsPresenter.loadContacts(sourceType, "7", "modified_date", "", 0, currentViewType, "")

        } else if (item.itemId == R.id.current_stage) {
            setupRecyclerView()
            contactsPresenter.loadContacts(sourceType, "7", "state", "", 0, currentViewType, "")

        } else if (item.itemId == R.id.last_contacted) {
            setupRecyclerView()
            contactsPresenter.loadContacts(sourceType, "7", "last_used_at", "", 0, currentViewType, "")

        }else if (item.itemId == R.id.last_meeting) {
            setupRecyclerView()
            contactsPresenter.loadContacts(sourceType, "7", "last_used", "", 0, currentViewType, "")

        }
        else if (item.itemId == R.id.distance) {
            setupRecyclerView()
            contactsPresenter.loadContacts(sourceType, "7", "distance", "", 0, currentViewType, "")

        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Passes low-memory events to the MapView, as its lifecycle requires.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        mMapView.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        try {
            mMapView.onPause()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Reloads only when a visible hint is still waiting and BeatPlanContacts has flagged a refresh
     * or an added contact. Both static flags are cleared before the load, so the next resume does
     * not load again unless one is set again.
     */
    override fun onResume() {
        super.onResume()
        timber.log.Timber.d("fragmentResume : "+ isDataLoaded +" // fragmentVisible : "+ isVisibleToUser )

        if (!isDataLoaded && isVisibleToUser) {
            val isChange = BeatPlanContacts.isContactAddEnabled
            timber.log.Timber.d("isChange : "+ isChange)
            if (BeatPlanContacts.isTabRefreshPending() || BeatPlanContacts.isContactAddEnabled) {
                BeatPlanContacts.setTabRefreshPending(false)
                BeatPlanContacts.isContactAddEnabled = false

                timber.log.Timber.d("isChange1 : false")
                setupRecyclerView()
                contactsPresenter.loadContacts(sourceType, "7", "created_date", "", 0, currentViewType, "")
            }
        }

    }

    /**
     * Three cases. Visible with isResumed() true loads at once and marks the data loaded. Visible
     * otherwise defers the load to onCreateView or onResume by setting isVisibleToUser. Hidden
     * after an earlier visible hint clears both flags, so the next show loads again.
     */
    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)

        try {
            if (visible && isResumed()) {
                isDataLoaded = true
                isVisibleToUser = false
                hasVisibilityChanged = true
                try {
                    reloadContacts()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // The MapView is resumed together with the immediate load, so the map can draw
                    // when this tab becomes visible while already resumed.
                    mMapView.onResume()
                }catch (e:Exception){
                    e.printStackTrace()
                }

                timber.log.Timber.d("ThisWeekFragment FormsFragment setUserVisibleHint 111 ")

            } else if (visible) {
                isDataLoaded = false
                isVisibleToUser = true
                hasVisibilityChanged = true
                timber.log.Timber.d("ThisWeekFragment FormsFragment setUserVisibleHint 222 ")
            } else if (!visible && hasVisibilityChanged) {
                isVisibleToUser = false
                isDataLoaded = false
                timber.log.Timber.d("ThisWeekFragment FormsFragment setUserVisibleHint 333 ")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Stores the new rows, requests the map so markers are redrawn, then shows either the empty
     * state or the filled adapter. A null list is stored as null before the !! throws, so markers
     * and list stay empty and the error is only logged.
     */
    override fun showDataModels(modelArrayList: ArrayList<DataModel>?) {
        try {
            beatTaskDataModels = modelArrayList

            timber.log.Timber.d("modelArrayList " + modelArrayList!!.size)

            try {
                initMap()
            }catch (e:Exception){
                e.printStackTrace()
                hideLoading()
            }

            try {
                if (modelArrayList.size == 0) {
                    showEmptyState()
                    text_new_contact.visibility = View.GONE
                } else {
                    timber.log.Timber.d("modelArrayList lnr_empty_wrapper elseee ")
                    lnr_empty_wrapper.visibility = View.GONE
                    text_new_contact.visibility = View.VISIBLE
                    text_new_contact.setText(R.string.showing_contact_this_week_sub_title)

                    // allowedTask needs the collection's forms meta to have assigned activities. A
                    // missing meta throws at the !! and skips the adapter update.
                    val indexType =
                        dataManager.getFormsMetaByKey(prefsDataManager.collectionName)
                    var allowedTask = true
                    if (indexType!!.assigned_activities == null || indexType!!.assigned_activities!!.isEmpty()) {
                        allowedTask = false
                    }
                    // The adapter offers create actions if any one option is open: a meeting, a
                    // task with assigned activities, or a reminder. For example, task allowed but
                    // with no assigned activities, and neither other option, gives false.
                    var allowedCreateAction = false
                    if (contactsPresenter.canCreateMeeting() ||
                        (contactsPresenter.canCreateTask() && allowedTask) || contactsPresenter.canCreateReminder()
                    ) {
                        allowedCreateAction = true
                    }
                    contactsAdapter!!.setData(
                        customTapTarget,
                        activity,
                        modelArrayList,
                        allowedCreateAction,
                        object : OnItemSelectedListener {
                            // The action is matched ignoring case: "contact" opens the contact
                            // sheet and "open_detail_view" opens the detail screen. Any other
                            // value opens the actions dialog. A null action fails both equals
                            // checks and also takes the last branch.
                            override fun onItemSelected(action: String?, position: Int) {
                                if (action.equals("contact", ignoreCase = true)) {
                                    val contactActionDialog =
                                        ContactActionDialog2()
                                    contactActionDialog.showContactSheet(
                                        activity!!,
                                        modelArrayList[position]!!.email,
                                        modelArrayList[position]!!.phoneNumber,
                                        modelArrayList[position]!!.address,
                                        modelArrayList[position]!!.callState,
                                        modelArrayList[position]!!.callTimestamp,
                                        modelArrayList[position]!!.smsState,
                                        modelArrayList[position]!!.smsTimestamp,
                                        CallContactHandler(modelArrayList, position)
                                    )
                                } else if (action.equals("open_detail_view", ignoreCase = true)) {
                                    try {
                                        // This builds the same BeatPlanItem as the map card's
                                        // click handler, but reads from the list captured with
                                        // this adapter instead of beatTaskDataModels.
                                        val listItem = BeatPlanItem().apply {
                                            id = "" + modelArrayList[position]!!.id
                                            collectionName = "" + prefsDataManager.collectionName
                                            assignedActivity = modelArrayList[position]!!.assignedActivity
                                            col1 = modelArrayList[position]!!.col1
                                            remarks = ""
                                            col2 = modelArrayList[position]!!.col2
                                            phoneNumber = modelArrayList[position]!!.phoneNumber
                                            address = modelArrayList[position]!!.address
                                            email = modelArrayList[position]!!.email
                                            callState = modelArrayList[position]!!.callState
                                            callTimestamp = modelArrayList[position]!!.callTimestamp
                                            smsState = modelArrayList[position]!!.smsState
                                            smsTimestamp = modelArrayList[position]!!.smsTimestamp
                                            try {
                                                contactedDate =
                                                    "" + DateUtils.formatDayMonthYearShort(DateUtils.parseIsoDateDefaultZone(modelArrayList[position]!!.contactedDate))
                                            }catch (e: Exception) {
                                                e.printStackTrace()

                                            }
                                            valuesData = modelArrayList[position]!!.valuesData
                                            stage = modelArrayList[position]!!.stage
                                            color = modelArrayList[position]!!.color
                                        }

                                        val intent = Intent(activity,NewCustomerDetailActivity::class.java)
                                        intent.putExtra(AppConstants.beatPlanItemKey(), listItem)
                                        intent.putExtra("data", Gson().toJson(modelArrayList[position]))
                                        startActivity(intent)

                                    } catch (e: Exception) {
                                        try {
                                            e.printStackTrace()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                } else {
                                    val contactActionDialog =
                                        ContactActionDialog()
                                    // allowedTask here was worked out for this list when it was
                                    // loaded, not when the row is tapped.
                                    contactActionDialog.showContactActions(
                                        activity!!,
                                        contactsPresenter,
                                        allowedTask,
                                        ThisWeekContactActionHandler(this@ThisWeekFragment, modelArrayList, position)
                                    )
                                }
                            }
                        })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * This callback and the empty ones below leave the tab unchanged when the presenters call
     * them.
     */
    override fun onToggleResult(isFavorite: Boolean) {

    }
    override fun showFormData(
        treeSet: ArrayList<JsonObject>,
        workFlowsMap: HashMap<String, JSONArray>,
        workFlowsObjMap: HashMap<String, ArrayList<WorkFlow>>
    ) {

    }
    /**
     * Opens the activity and territory picker for the given workflows and adds the collection name
     * and selectedBeatPlan as extras. A null collection name is sent as the text "null".
     */
    override fun showWorkFlows(flowList: ArrayList<FormFilterData>) {
        val intent = SelectActivityTerritoryActivity.getStartIntent(
            getContext(),
            flowList
        )!!
        // toString on a null collection name gives "null", so this extra is never null.
        intent.putExtra(AppConstants.param1Key, prefsDataManager.collectionName.toString() + "")
        intent.putExtra(AppConstants.beatPlanItemKey(), selectedBeatPlan)
        startActivity(intent)
    }

    override fun showJsonContacts(arrayContacts: JSONArray) {

    }
    override fun onTabDeselected() {

    }

    override fun onTabSelected() {

    }
    override fun onRefreshComplete() {

    }
    override fun onCustomerDetailLoaded(data: CustomerDetailData) {

    }
}

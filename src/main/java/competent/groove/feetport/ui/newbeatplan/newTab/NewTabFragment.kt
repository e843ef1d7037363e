/*
 * Shows contacts as a list and, when map view is enabled in preferences, as markers on a map,
 * inside a tab hosted by BeatPlanContacts. Every load goes through contactsPresenter.loadContacts,
 * and the rows come back to showDataModels. That method stores them in beatTaskModels, fills a
 * fresh adapter and, if the map is showing, redraws the markers. Each marker's title holds its row
 * index, so a tap leads back into beatTaskModels and fills the detail card through
 * bindCardDetails. The options menu swaps between the list and the map, or reloads with another
 * sort key, and onResume reloads when the host's static flags ask for it.
 */
package competent.groove.feetport.ui.newbeatplan.newTab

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
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.WorkFlow
import competent.groove.feetport.data.db.model.customerDetail360.CustomerDetailData
import competent.groove.feetport.data.db.model.dynamicHomeScreen.ItemsShortcuts
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.beatPlan.views.BeatActionView
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem
import competent.groove.feetport.ui.beatPlan.presenter.BeatActionPresenter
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
import competent.groove.feetport.utils.dialog.CallDialogCallback
import competent.groove.feetport.utils.dialog.ContactActionDialog
import competent.groove.feetport.utils.dialog.ContactSheetDialog
import competent.groove.feetport.utils.dialog.OnActionListener
import competent.groove.feetport.utils.taptargets.CustomTapTarget
import competent.groove.feetport.tracking.callbacks.TrackingCallback
import competent.groove.feetport.tracking.trackers.GpsLocationTracker
import javax.inject.Inject
import net.steamcrafted.materialiconlib.MaterialIconView
import net.steamcrafted.materialiconlib.MaterialMenuInflater
import org.json.JSONArray

/**
 * The three view interfaces let the presenters attached in onCreateView call back into this
 * fragment; contact rows arrive through showDataModels and workflow choices through showWorkFlows.
 */
class NewTabFragment : BaseFragment(), BeatPlanDataView, BeatActionView, FormDataView {

    @BindView(R.id.text_name_letter)
    lateinit var text_name_letter: TextView
    @BindView(R.id.recyclerview)
    lateinit var recyclerview: RecyclerView
    @BindView(R.id.text_new_contact)
    lateinit var text_new_contact: TextView
    @BindView(R.id.text_empty_title)
    lateinit var text_empty_title: TextView
    @BindView(R.id.text_empty_subtitle)
    lateinit var text_empty_subtitle: TextView
    @BindView(R.id.lnr_empty_wrapper)
    lateinit var lnr_empty_wrapper: LinearLayout
    @BindView(R.id.ic_empty_image)
    lateinit var ic_empty_image: ImageView
    /**
     * rel_list_view and rel_map_view are the two panels; onOptionsItemSelected shows one and hides
     * the other when the view mode changes.
     */
    @BindView(R.id.rel_list_view)
    lateinit var rel_list_view: RelativeLayout
    @BindView(R.id.rel_map_view)
    lateinit var rel_map_view: RelativeLayout
    /**
     * Every contact load and every permission query about creating meetings, tasks or reminders
     * goes through this presenter; its results come back through showDataModels.
     */
    @Inject
    lateinit var contactsPresenter: ContactsPresenter

    /**
     * Used here only to look up forms metadata by collection name, which decides which contact
     * actions are offered.
     */
    @Inject
    lateinit var dataManager: DataManager

    /**
     * Supplies the map view switch, the collection name and the selected key that are copied into
     * the detail screen's BeatPlanItem.
     */
    @Inject
    lateinit var prefsDataManager: PrefsDataManager

    /**
     * Handed to the adapter with every new data set in showDataModels.
     */
    @Inject
    lateinit var customTapTarget: CustomTapTarget

    /**
     * Attached in onCreateView and detached in onDestroyView, together with contactsPresenter.
     */
    @Inject
    lateinit var beatActionPresenter: BeatActionPresenter

    @Inject
    lateinit var taskFromContactPresenter: CreateTaskFromContactPresenter
    /**
     * The views from text_name down to icon_business, plus text_name_letter, belong to the detail
     * card over the map; bindCardDetails fills them for one tapped marker.
     */
    @BindView(R.id.text_name)
    lateinit var text_name: TextView
    @BindView(R.id.text_store_name)
    lateinit var text_store_name: TextView
    @BindView(R.id.text_stage)
    lateinit var text_stage: TextView
    @BindView(R.id.text_percentage)
    lateinit var text_percentage: TextView
    @BindView(R.id.text_used_date)
    lateinit var text_used_date: TextView
    @BindView(R.id.icon_used)
    lateinit var icon_used: MaterialIconView
    @BindView(R.id.text_contact_date)
    lateinit var text_contact_date: TextView
    @BindView(R.id.icon_contacted)
    lateinit var icon_contacted: MaterialIconView
    @BindView(R.id.btn_actions)
    lateinit var btn_actions: Button
    @BindView(R.id.btn_contacts)
    lateinit var btn_contacts: Button
    @BindView(R.id.cardview1)
    lateinit var cardview1: CardView
    /**
     * MapView does not follow the fragment lifecycle by itself, so onCreateView, onResume,
     * onPause, onLowMemory and onDestroy each forward to it.
     */
    @BindView(R.id.mMapView)
    lateinit var mMapView: MapView
    @BindView(R.id.card_details)
    lateinit var card_details: RelativeLayout
    @BindView(R.id.text_distance)
    lateinit var text_distance: TextView
    @BindView(R.id.text_created_date)
    lateinit var text_created_date: TextView
    @BindView(R.id.icon_created)
    lateinit var icon_created: MaterialIconView
    @BindView(R.id.icon_business)
    lateinit var icon_business: MaterialIconView

    /**
     * Only fine location is asked for; hasLocationPermission requires every entry in this array to
     * be granted.
     */
    private val locationPermissions = arrayOf(
            "android.permission.ACCESS_FINE_LOCATION"
    )

    /**
     * Host activity cast, set in onCreateOptionsMenu or onCreateView, whichever runs first; it
     * provides the toolbar, the shortcut item and the resources for the fallback colours.
     */
    private var beatPlanContacts: BeatPlanContacts? = null
    private var contactsAdapter: ContactsAdapter? = null
    /**
     * Request code passed to requestPermissions, so the grant result comes back tagged with 100.
     */
    private var requestCode = 100
    /**
     * Both toolbar items are kept so they can trade visibility when the view mode changes; they
     * stay null until onCreateOptionsMenu has run.
     */
    private var mapMenuItem: MenuItem? = null
    private var listMenuItem: MenuItem? = null
    /**
     * Null until onMapReady fires; showDataModels checks it before redrawing markers.
     */
    var googleMap: GoogleMap? = null
    /**
     * Rows from the latest showDataModels call. A marker's title is an index into this list, so
     * the markers have to be rebuilt whenever the list is replaced.
     */
    var beatTaskModels: ArrayList<DataModel>? = null
        private set
    /**
     * Stays empty unless the host has a shortcut item, in which case onCreateView copies its
     * canonical value; every loadContacts call passes it as the fourth argument.
     */
    private var canonicalId = ""
    /**
     * Passed as the first argument of every loadContacts call in this class.
     */
    private var contactFilter = "new"
    /**
     * Nothing in this class assigns it; showWorkFlows forwards it, possibly null, to the next
     * screen.
     */
    var customerDetail: BeatPlanItem? = null


    companion object {
        /**
         * Tints the toolbar's overflow icon. DrawableCompat.wrap makes tinting work on every API
         * level, and mutate keeps the tint off other views that share the same drawable state. A
         * null toolbar throws at the !!, while a toolbar without an overflow icon is left alone.
         */
        fun tintOverflowIcon(toolbar: Toolbar?, tintColor: Int) {
            val overflowIcon = toolbar!!.overflowIcon
            if (overflowIcon != null) {
                val wrapDrawable = DrawableCompat.wrap(overflowIcon)
                DrawableCompat.setTint(wrapDrawable.mutate(), tintColor)
                toolbar.overflowIcon = wrapDrawable
            }
        }
    }

    /**
     * Reached only when updateMarkersOnMap finds no rows, so an empty map is centred on the user
     * instead. With map view off nothing happens; otherwise it asks for permission, shows a
     * snackbar when GPS is off, or fetches a fix. A null preference makes the !! throw, and the
     * outer catch logs it.
     */
    private fun checkLocationSettings() {
        try {
            val mapisEnabled = prefsDataManager.isMapViewEnabled!!
            if (mapisEnabled) {
                if (!hasLocationPermission()) {
                    requestLocationPermission()
                } else {
                    if (LocationStatusHelper.isGpsEnabled(
                                    LocationStatusHelper.getTag(),
                                    requireActivity().applicationContext
                            )
                    ) {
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

    private fun initMap() {
        try {
            // MapsInitializer is called first so that factories such as BitmapDescriptorFactory
            // and CameraUpdateFactory can be used; if it fails, the error is logged and
            // getMapAsync still runs.
            MapsInitializer.initialize(requireActivity().applicationContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // onMapReady stores the map, draws markers for the rows already held, and only then turns
        // on the my-location layer. Without the location permission setMyLocationEnabled throws
        // SecurityException, which is caught, so the markers already drawn stay.
        mMapView.getMapAsync(object : OnMapReadyCallback {
            @SuppressLint("MissingPermission")
            override fun onMapReady(mMap: GoogleMap) {
                try {
                    googleMap = mMap
                    updateMarkersOnMap()
                    googleMap!!.setMyLocationEnabled(prefsDataManager.isMapViewEnabled!!)
                } catch (se: SecurityException) {
                    se.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun requestLocationPermission() {
        // Asks through the host activity, so the user's answer is delivered there with requestCode
        // 100.
        ActivityCompat.requestPermissions(activity!!, locationPermissions, requestCode)
    }

    /**
     * Shown when a load returns zero rows; the subtitle is made INVISIBLE rather than GONE, so it
     * still keeps its space in the layout.
     */
    private fun showEmptyState() {
        try {
            lnr_empty_wrapper.visibility = View.VISIBLE
            ic_empty_image.setImageResource(R.drawable.file_emptyscreen_docs)
            text_empty_title.text = getResources().getString(R.string.empty_title_data_pending)
            text_empty_subtitle.visibility = View.INVISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * First load after the view is built, always sorted by created_date and using the current
     * contactFilter, canonicalId and viewMode.
     */
    fun initView() {
        try {
            setupRecyclerView()
            contactsPresenter.loadContacts(contactFilter, "", "created_date", canonicalId, 0, viewMode, "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a new, empty adapter every time, so the previous rows disappear until showDataModels
     * fills it. Every loadContacts call in this class is preceded by this call, which keeps
     * contactsAdapter non-null when showDataModels uses it with !!.
     */
    fun setupRecyclerView() {
        try {
            recyclerview.layoutManager = LinearLayoutManager(this.activity)
            contactsAdapter = ContactsAdapter()
            recyclerview.adapter = contactsAdapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Markers currently on the map, in the order they were added; setMarkersDefaultColor walks
     * this list to recolour them.
     */
    private var mapMarkers = ArrayList<Marker>()
    /**
     * Starts as list and is passed to every loadContacts call as the sixth argument.
     */
    private var viewMode = "list"

    /**
     * The menu is inflated through MaterialMenuInflater so its icons take the theme's icon colour.
     * The map item shows only when map view is enabled in preferences, and current_stage only when
     * contactsPresenter.isColStatesEnabled() returns true.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val iMenu = MaterialMenuInflater.with(activity)
        iMenu.setDefaultColor(modifyThemeColour.iconColor)
        iMenu.inflate(R.menu.menu_new_beatplan, menu)
        try {
            // findItem returns null for an id that is not in the menu; the !! uses further down
            // would then throw outside this try.
            mapMenuItem = menu.findItem(R.id.map_view)
            listMenuItem = menu.findItem(R.id.list_view)
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mapMenuItem!!.isVisible = prefsDataManager.isMapViewEnabled!!
        menu.findItem(R.id.created_at).isVisible = true
        menu.findItem(R.id.updated_at).isVisible = true
        menu.findItem(R.id.current_stage).isVisible = contactsPresenter.isColStatesEnabled()
        menu.findItem(R.id.last_contacted).isVisible = true
        menu.findItem(R.id.last_meeting).isVisible = true
        menu.findItem(R.id.distance).isVisible = true
        // Casting the host and tinting are best effort: the empty catch means a host that is not
        // BeatPlanContacts, or one with a null toolbar, simply leaves the overflow icon untinted.
        try {
            beatPlanContacts = activity as BeatPlanContacts
            tintOverflowIcon(
                    beatPlanContacts!!.toolbar,
                    modifyThemeColour.iconColor
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Order matters here. Injection must come before the presenters attach, and ButterKnife.bind
     * must come before initView because setupRecyclerView touches the bound recyclerview.
     * canonicalId is read before initView, so every load, the first included, carries the
     * shortcut's value.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_manual, container, false)
        activityComponent()!!.inject(this)
        contactsPresenter.attachView(this)
        beatActionPresenter.attachView(this)
        taskFromContactPresenter.attachView(this)
        ButterKnife.bind(this, view)
        try {
            // MapView needs onCreate with the saved state before any other call, and resuming it
            // right away makes it live even while the map panel is hidden.
            mMapView.onCreate(savedInstanceState)
            mMapView.onResume()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // onCreateOptionsMenu may already have set the host; otherwise it is cast here. A host
            // of another type throws ClassCastException, which is logged and leaves canonicalId
            // empty.
            if (beatPlanContacts == null) {
                beatPlanContacts = activity as BeatPlanContacts
            }
            if (beatPlanContacts!!.shortcutItem != null) {
                val itemsshortcuts: ItemsShortcuts = beatPlanContacts!!.shortcutItem!!
                canonicalId = itemsshortcuts.canonical
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        initView()
        return view
    }

    /** The presenters let go of the tab with its view, so a load still running is dropped. */
    override fun onDestroyView() {
        contactsPresenter.onDetach()
        beatActionPresenter.onDetach()
        taskFromContactPresenter.onDetach()
        super.onDestroyView()
    }

    /**
     * MapView must also be told when its host is destroyed; this is done when the fragment ends,
     * not when its view does.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mMapView != null) {
            mMapView.onDestroy()
        }
    }

    /**
     * The six sort items differ only in the third loadContacts argument, and each first resets the
     * adapter, so the list stays empty until the sorted rows arrive. Every branch falls through to
     * super, so the return value comes from the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.map_view) {
            try {
                mapMenuItem!!.isVisible = false
                listMenuItem!!.isVisible = true
                rel_list_view.visibility = View.GONE
                rel_map_view.visibility = View.VISIBLE
                // Markers are drawn in onMapReady from the rows already in beatTaskModels, so
                // switching to the map does not reload contacts.
                initMap()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (item.itemId == R.id.list_view) {
            try {
                mapMenuItem!!.isVisible = true
                listMenuItem!!.isVisible = false
                rel_list_view.visibility = View.VISIBLE
                rel_map_view.visibility = View.GONE
                try {
                    // Going back to the list reloads with created_date, so any other sort chosen
                    // earlier is dropped.
                    viewMode = "list"
                    setupRecyclerView()
                    contactsPresenter.loadContacts(contactFilter, "", "created_date", canonicalId, 0, viewMode, "")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (item.itemId == R.id.created_at) {
            setupRecyclerView()
            contactsPresenter.loadContacts(contactFilter, "", "created_date", canonicalId, 0, viewMode, "")
        } else if (item.itemId == R.id.updated_at) {
            setupRecyclerView()
            contactsPresenter.loadContacts(contactFilter, "", "modified_date", canonicalId, 0, viewMode, "")
        } else if (item.itemId == R.id.current_stage) {
            setupRecyclerView()
            contactsPresenter.loadContacts(contactFilter, "", "state", canonicalId, 0, viewMode, "")
        } else if (item.itemId == R.id.last_contacted) {
            setupRecyclerView()
            contactsPresenter.loadContacts(contactFilter, "", "last_used_at", canonicalId, 0, viewMode, "")
        } else if (item.itemId == R.id.last_meeting) {
            setupRecyclerView()
            contactsPresenter.loadContacts(contactFilter, "", "last_used", canonicalId, 0, viewMode, "")
        } else if (item.itemId == R.id.distance) {
            setupRecyclerView()
            contactsPresenter.loadContacts(contactFilter, "", "distance", canonicalId, 0, viewMode, "")
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Low memory is forwarded because MapView relies on its host to pass it on, just as it does
     * with the lifecycle calls.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        if (mMapView != null) {
            mMapView.onLowMemory()
        }
    }

    /**
     * Pause is forwarded so the MapView is paused together with the fragment, matching the resume
     * in onResume.
     */
    override fun onPause() {
        super.onPause()
        if (mMapView != null) {
            mMapView.onPause()
        }
    }

    /**
     * The MapView is resumed before the refresh check, so the map is live again even when no
     * reload happens.
     */
    override fun onResume() {
        super.onResume()
        try {
            timber.log.Timber.d("map on resume ")
            if (mMapView != null) {
                mMapView.onResume()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        timber.log.Timber.d("isChange : " + BeatPlanContacts.isContactAddEnabled())
        // Either static flag on BeatPlanContacts triggers a reload. Both are cleared first, so
        // coming back again without new changes does not reload, and the reload always sorts by
        // created_date whatever sort was active.
        if (BeatPlanContacts.isTabRefreshPending() || BeatPlanContacts.isContactAddEnabled()) {
            timber.log.Timber.d("onResume : true")
            BeatPlanContacts.setTabRefreshPending(false)
            BeatPlanContacts.setContactAddEnabled(false)
            timber.log.Timber.d("isChange1 : false")
            setupRecyclerView()
            contactsPresenter.loadContacts(contactFilter, "", "created_date", canonicalId, 0, viewMode, "")
        }
    }

    /**
     * Presenter callback with a new set of rows. The list is stored before anything else, so the
     * markers and the detail card read the same rows the adapter shows. Markers are rebuilt only
     * when the map is ready and showing; otherwise onMapReady draws them after the next switch to
     * the map.
     */
    override fun showDataModels(modelArrayList: ArrayList<DataModel>?) {
        try {
            beatTaskModels = modelArrayList
            if (googleMap != null && rel_map_view.visibility == View.VISIBLE) updateMarkersOnMap()
            // A null list makes this !! throw, and the outer catch logs it after beatTaskModels
            // has already been set to null.
            timber.log.Timber.d("modelArrayList " + modelArrayList!!.size)
            try {
                if (modelArrayList.size == 0) {
                    showEmptyState()
                    text_new_contact.visibility = View.GONE
                } else {
                    lnr_empty_wrapper.visibility = View.GONE
                    text_new_contact.visibility = View.VISIBLE
                    text_new_contact.setText(R.string.showing_contact_new_sub_title)
                    // Forms metadata is looked up by the current collection name. If there is no
                    // entry, the !! throws, the inner catch logs it, and the adapter keeps the
                    // empty state that setupRecyclerView gave it.
                    val formsMetaData: FormsMetaData = dataManager.getFormsMetaByKey(prefsDataManager.collectionName)!!
                    val activity: List<*>? = formsMetaData.assigned_activities
                    val isEmpty: Boolean = (activity == null || activity.isEmpty())
                    // Actions are offered when any creation right exists: meetings, reminders, or
                    // tasks, and tasks count only if the form has assigned activities. For
                    // example, task rights alone with an empty assigned_activities list give
                    // false.
                    val canCreateTask = contactsPresenter.canCreateMeeting() || (contactsPresenter.canCreateTask() && !isEmpty) || contactsPresenter.canCreateReminder()
                    contactsAdapter!!.setData(customTapTarget, this.activity, modelArrayList, canCreateTask, object : OnItemSelectedListener {

                        // contact and open_detail_view are matched ignoring case; any other value
                        // of what opens the action dialog for that row.
                        override fun onItemSelected(what: String, position: Int) {
                            if (what.equals("contact", ignoreCase = true)) {
                                val contactSheetDialog = ContactSheetDialog()
                                // The row is read from the captured modelArrayList rather than
                                // beatTaskModels, so position stays tied to the list this adapter
                                // was given.
                                contactSheetDialog.showContactSheet(this@NewTabFragment.activity!!, modelArrayList[position].email, modelArrayList[position].phoneNumber, modelArrayList[position].address, modelArrayList[position].callState, modelArrayList[position].callTimestamp, modelArrayList[position].smsState, modelArrayList[position].smsTimestamp, competent.groove.feetport.ui.newbeatplan.newTab.ContactCallListener(modelArrayList, position))
                            } else if (what.equals("open_detail_view", ignoreCase = true)) {
                                try {
                                    // Copies the row into a BeatPlanItem for the detail screen.
                                    // The description is always blank, and the selected key and
                                    // collection come from preferences, not from the row.
                                    val dataBeats = BeatPlanItem()
                                    dataBeats.setId("" + modelArrayList[position].id)
                                    dataBeats.setSelectedKey("" + prefsDataManager.selectedKey)
                                    dataBeats.setCollection(prefsDataManager.collectionName)
                                    dataBeats.setAssignedActivity(modelArrayList[position].assignedActivity)
                                    dataBeats.setCol1(modelArrayList[position].col1)
                                    dataBeats.setDescription("")
                                    dataBeats.setCol2(modelArrayList[position].col2)
                                    dataBeats.setPhoneNumber(modelArrayList[position].phoneNumber)
                                    dataBeats.setAddress(modelArrayList[position].address)
                                    dataBeats.setEmail(modelArrayList[position].email)
                                    dataBeats.setCallState(modelArrayList[position].callState)
                                    dataBeats.setCallTimestamp(modelArrayList[position].callTimestamp)
                                    dataBeats.setSmsState(modelArrayList[position].smsState)
                                    dataBeats.setSmsTimestamp(modelArrayList[position].smsTimestamp)
                                    try {
                                        // contactedDate is parsed as an ISO date and reformatted
                                        // in short form; a missing or unreadable value throws, is
                                        // logged, and the screen still opens without a contacted
                                        // date.
                                        dataBeats.setContactedDate("" + DateUtils.formatDayMonthYearShort(DateUtils.parseIsoDateDefaultZone(modelArrayList[position].contactedDate)))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                    dataBeats.setValuesData(modelArrayList[position].valuesData)
                                    dataBeats.setStage(modelArrayList[position].stage)
                                    dataBeats.setColor(modelArrayList[position].color)
                                    val intent = Intent(this@NewTabFragment.activity, NewCustomerDetailActivity::class.java)
                                    // The detail screen receives the row twice: as the
                                    // BeatPlanItem under the customer detail key, and as the whole
                                    // DataModel serialised by Gson under data.
                                    intent.putExtra(AppConstants.getCustomerDetailKey(), dataBeats)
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
                                // The forms metadata is read again when the user taps, so any
                                // change to the collection since the list loaded is picked up.
                                val formsMetaData1: FormsMetaData = dataManager.getFormsMetaByKey(prefsDataManager.collectionName)!!
                                val activity1: List<*>? = formsMetaData1.assigned_activities
                                // isEmpty1 is true when the form has assigned activities, the same
                                // value the map card passes as !isEmpty.
                                val isEmpty1: Boolean = activity1 != null && !activity1.isEmpty()
                                val contactActionDialog = ContactActionDialog()
                                contactActionDialog.showContactActions(this@NewTabFragment.activity!!, contactsPresenter, isEmpty1, competent.groove.feetport.ui.newbeatplan.newTab.ContactActionListener(this@NewTabFragment, modelArrayList, position))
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

    private class ContactListCallListener(private val invoker: NewTabFragment, private val position: Int) : CallDialogCallback {

        override fun messageLeftClick(msg: String) {}
        override fun messageRightClick(msg: String) {}
        override fun closeCallDialog() {}
        override fun callLeftClick() {}
        override fun callRightClick() {}
    }

    private class ContactListActionListener(private val invoker: NewTabFragment, private val position: Int) : OnActionListener {

        override fun call() {}

        override fun whatsapp() {}

        override fun sms() {}
    }

    /**
     * Clears every marker and then adds one per row, or falls back to checkLocationSettings when
     * there are no rows. Starting a new mapMarkers list keeps its entries in step with the markers
     * now on the map. A null beatTaskModels or googleMap throws here and is logged, so no markers
     * are drawn.
     */
    private fun updateMarkersOnMap() {
        try {
            googleMap!!.clear()
            mapMarkers = ArrayList<Marker>()
            timber.log.Timber.d("addMarker updateMarkersOnMap beatTaskDataModels  " + beatTaskModels!!.size)
            if (beatTaskModels!!.size == 0) {

                checkLocationSettings()
            } else {

                // With three rows this calls addMarker with 0, 1 and 2, and each index becomes
                // that marker's title.
                for (i in 0..beatTaskModels!!.size - 1) {
                    addMarker(i, beatTaskModels!![i].latitude, beatTaskModels!![i].longitude)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    private fun addMarker(pos: Int, lati: String?, logi: String?) {
        if (lati != null && logi != null) {
            try {
                timber.log.Timber.d("addMarker lat " + lati + " longi  " + logi)
                val latitude = lati.toDouble()
                val longitude = logi.toDouble()
                val latLng = LatLng(latitude, longitude)
                try {
                    mMapView.onResume()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The marker title holds the index into beatTaskModels
                val options = MarkerOptions().position(latLng).title("" + pos).draggable(false)
                val marker: Marker = googleMap!!.addMarker(options)
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_customer_view))
                // Each marker moves the camera to itself at zoom 12, and a new camera animation
                // cancels the one still running, so the camera ends on the last row with valid
                // coordinates.
                val cameraPosition = CameraPosition.Builder().target(latLng).zoom(12f).build()
                googleMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))

                mapMarkers.add(marker)
                // GoogleMap keeps a single marker click listener, so each addMarker call replaces
                // it. The handler reads the tapped marker's title, not the pos captured here, so
                // whichever listener was installed last serves every marker.
                googleMap!!.setOnMarkerClickListener { marker ->
                    val pos = marker.title
                    timber.log.Timber.d("markerclicked pos  " + pos.toInt() + beatTaskModels!![pos.toInt()].col1)
                    // Highlights the tapped marker, recentres with a rotated, tilted view at zoom
                    // 12, then fills the card. Returning true suppresses the default behaviour of
                    // centring the camera and opening an info window that would show the bare
                    // index title.
                    setMarkersDefaultColor(pos.toInt())
                    try {
                        val latitude1 = this.beatTaskModels!![pos.toInt()].latitude!!.toDouble()
                        val longitude1 = this.beatTaskModels!![pos.toInt()].longitude!!.toDouble()
                        val op1 = LatLng(latitude1, longitude1)
                        val cameraPosition1 = CameraPosition.Builder().target(op1).zoom(12f).bearing(90f).tilt(30f).build()
                        googleMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition1))

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val position = pos.toInt()
                    bindCardDetails(position)
                    true
                }
                // Tapping empty map resets every marker's icon and hides the card; like the marker
                // listener, this listener is replaced on every addMarker call.
                googleMap!!.setOnMapClickListener(object : GoogleMap.OnMapClickListener {
                    override fun onMapClick(point: LatLng) {
                        timber.log.Timber.d("markerclicked onMapClick  ")
                        setMarkersDefaultColor(-1)
                        card_details.visibility = View.GONE
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fills the card for one row and shows it. The card's buttons get new click listeners each
     * time, so they always act on the last bound position. The initial letter, the colour tints
     * and the distance each have their own try, so a failure there does not stop the card from
     * showing.
     */
    private fun bindCardDetails(position: Int) {
        try {
            try {
                // An empty col1 throws on [0], and the letter then keeps whatever the previously
                // bound row left there.
                text_name_letter.text = "" + beatTaskModels!![position].col1[0]
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                text_name.text = "" + beatTaskModels!![position].col1
                // When there is a stage, the row's color tints the icons and backgrounds;
                // otherwise colorPrimaryDark from the host's resources is used. parseColor throws
                // on a string it cannot read before any tint is applied, so the views keep their
                // previous colours.
                if (beatTaskModels!![position].stage != null && beatTaskModels!![position].stage!!.length != 0) {
                    text_stage.text = "" + beatTaskModels!![position].stage
                    text_stage.visibility = View.VISIBLE
                    try {
                        icon_business.setColor(Color.parseColor(beatTaskModels!![position].color))
                        icon_created.setColor(Color.parseColor(beatTaskModels!![position].color))
                        (text_name_letter.background as StateListDrawable).setColorFilter(Color.parseColor(beatTaskModels!![position].color), PorterDuff.Mode.SRC)
                        (text_stage.background as GradientDrawable).setColor(Color.parseColor(beatTaskModels!![position].color))
                        (text_percentage.background as GradientDrawable).setColor(Color.parseColor(beatTaskModels!![position].color))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    text_stage.text = ""
                    text_stage.visibility = View.GONE
                    try {
                        icon_business.setColor(beatPlanContacts!!.resources.getColor(R.color.colorPrimaryDark))
                        icon_created.setColor(beatPlanContacts!!.resources.getColor(R.color.colorPrimaryDark))
                        (text_name_letter.background as StateListDrawable).setColorFilter((beatPlanContacts!!.resources.getColor(R.color.colorPrimaryDark)), PorterDuff.Mode.SRC)
                        (text_stage.background as GradientDrawable).setColor((beatPlanContacts!!.resources.getColor(R.color.colorPrimaryDark)))
                        (text_percentage.background as GradientDrawable).setColor((beatPlanContacts!!.resources.getColor(R.color.colorPrimaryDark)))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                text_store_name.text = "" + beatTaskModels!![position].col2
                text_percentage.text = "" + beatTaskModels!![position].percentageTime
                // Age fields show the raw value followed by a day suffix, so a created value of 3
                // reads 3d ago.
                text_created_date.text = "" + beatTaskModels!![position].created + "d ago"
                // The contacted and last used lines hide both the text and the icon when the value
                // is null or empty, so the card never shows a bare suffix.
                if (beatTaskModels!![position].contacted != null && beatTaskModels!![position].contacted!!.length != 0) {
                    text_contact_date.text = "" + beatTaskModels!![position].contacted + "d ago"
                    text_contact_date.visibility = View.VISIBLE
                    icon_contacted.visibility = View.VISIBLE
                } else {
                    text_contact_date.visibility = View.GONE
                    icon_contacted.visibility = View.GONE
                }
                if (beatTaskModels!![position].lastUsed != null && beatTaskModels!![position].lastUsed!!.length != 0) {
                    text_used_date.text = "" + beatTaskModels!![position].lastUsed + "d ago"
                    text_used_date.visibility = View.VISIBLE
                    icon_used.visibility = View.VISIBLE
                } else {
                    text_used_date.visibility = View.GONE
                    icon_used.visibility = View.GONE
                }
                try {
                    text_distance.setText("" + beatTaskModels!![position].distance)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The action dialog receives true when the form has assigned activities, computed
                // at the moment of the tap.
                btn_actions.setOnClickListener {
                    try {
                        val formsMetaData: FormsMetaData = dataManager.getFormsMetaByKey(prefsDataManager.collectionName)!!
                        val activity: List<*>? = formsMetaData.assigned_activities
                        val isEmpty: Boolean = (activity == null || activity.isEmpty())
                        val contactActionDialog = ContactActionDialog()
                        contactActionDialog.showContactActions(this.activity!!, contactsPresenter, !isEmpty, competent.groove.feetport.ui.newbeatplan.newTab.ContactListActionListener(this@NewTabFragment, position))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                btn_contacts.setOnClickListener {
                    try {
                        val contactSheetDialog = ContactSheetDialog()
                        contactSheetDialog.showContactSheet(activity!!, beatTaskModels!![position].email, beatTaskModels!![position].phoneNumber, beatTaskModels!![position].address, beatTaskModels!![position].callState, beatTaskModels!![position].callTimestamp, beatTaskModels!![position].smsState, beatTaskModels!![position].smsTimestamp, competent.groove.feetport.ui.newbeatplan.newTab.ContactListCallListener(this@NewTabFragment, position))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Builds the same BeatPlanItem and data extra as the list's open_detail_view path,
                // but reads from beatTaskModels. It also hides the card, so the card is no longer
                // showing when the user returns.
                cardview1.setOnClickListener {
                    try {
                        val dataBeats = BeatPlanItem()
                        dataBeats.setId("" + beatTaskModels!![position].id)
                        dataBeats.setSelectedKey("" + prefsDataManager.selectedKey)
                        dataBeats.setCollection(prefsDataManager.collectionName)
                        dataBeats.setAssignedActivity(beatTaskModels!![position].assignedActivity)
                        dataBeats.setCol1(beatTaskModels!![position].col1)
                        dataBeats.setDescription("")
                        dataBeats.setCol2(beatTaskModels!![position].col2)
                        dataBeats.setPhoneNumber(beatTaskModels!![position].phoneNumber)
                        dataBeats.setAddress(beatTaskModels!![position].address)
                        dataBeats.setEmail(beatTaskModels!![position].email)
                        dataBeats.setCallState(beatTaskModels!![position].callState)
                        dataBeats.setCallTimestamp(beatTaskModels!![position].callTimestamp)
                        dataBeats.setSmsState(beatTaskModels!![position].smsState)
                        dataBeats.setSmsTimestamp(beatTaskModels!![position].smsTimestamp)
                        try {
                            dataBeats.setContactedDate("" + DateUtils.formatDayMonthYearShort(DateUtils.parseIsoDateDefaultZone(beatTaskModels!![position].contactedDate)))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        dataBeats.setValuesData(beatTaskModels!![position].valuesData)
                        dataBeats.setStage(beatTaskModels!![position].stage)
                        dataBeats.setColor(beatTaskModels!![position].color)
                        val intent = Intent(activity, NewCustomerDetailActivity::class.java)
                        intent.putExtra(AppConstants.getCustomerDetailKey(), dataBeats)
                        intent.putExtra("data", Gson().toJson(beatTaskModels!![position]))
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
                card_details.visibility = View.VISIBLE
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private class ContactActionListener(private val invoker: NewTabFragment, private val beatTaskModels: ArrayList<DataModel>, private val pos: Int) : OnActionListener {

        override fun call() {}

        override fun whatsapp() {}

        override fun sms() {}
    }

    private class ContactCallListener(private val beatTaskModels: ArrayList<DataModel>, private val pos: Int) : CallDialogCallback {

        override fun messageLeftClick(msg: String) {}

        override fun messageRightClick(msg: String) {}

        override fun closeCallDialog() {}

        override fun callLeftClick() {}

        override fun callRightClick() {}

    }

    /**
     * The marker whose title is the row index value gets the green icon and every other marker
     * gets the default icon. Passing -1 matches no title, so all markers reset.
     */
    private fun setMarkersDefaultColor(value: Int) {
        try {
            for (i in 0..mapMarkers.size - 1) {
                timber.log.Timber.d("setMarkersDefaultColor " + value + "value 1 " + i)
                // Titles are compared as text, so a value of 2 matches only the marker whose title
                // is 2, and every other marker goes back to the default icon on the same pass.
                if (mapMarkers[i].title == "" + value) {
                    mapMarkers[i].setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_customer_view_green))
                    timber.log.Timber.d("setMarkersDefaultColor green")
                } else {
                    mapMarkers[i].setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_customer_view))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Before Android 6.0 permissions are granted at install time, so this returns true; from 6.0
     * on it returns false at the first permission that has not been granted.
     */
    private fun hasLocationPermission(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        } else {
            for (i in locationPermissions) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(activity!!, i) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
            return true
        }
    }

    /**
     * Starts a GPS tracker and, when it delivers a fix, zooms the map to level 17 on it; null
     * events are ignored. This is reached only through updateMarkersOnMap, which has already used
     * googleMap, so the map exists when the camera moves.
     */
    private fun fetchCurrentLocation() {
        timber.log.Timber.d("getlocation")
        GpsLocationTracker(
                activity!!,
                object : TrackingCallback {
                    override fun deliver(event: LocationTrackingRequest?) {
                        if (event != null) {
                            val op = LatLng(event.latitude!!.toDouble(), event.longitude!!.toDouble())
                            googleMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(op, 17f))
                        }
                    }
                }).start()
    }

    override fun showFormData(list: ArrayList<JsonObject>?, newTitlesListMap: HashMap<String, JSONArray>?, stageFormItemsMap: HashMap<String, ArrayList<WorkFlow>>?) {

    }

    /**
     * Opens the territory selection screen for the given workflows. The selected key goes under
     * param1Key and customerDetail under the customer detail key; if newIntent returns null, the
     * !! throws.
     */
    override fun showWorkFlows(formItemList: ArrayList<FormFilterData>) {
        val intent = SelectActivityTerritoryActivity.newIntent(getContext(), formItemList)!!
        intent.putExtra(AppConstants.param1Key, "" + prefsDataManager.selectedKey)
        intent.putExtra(AppConstants.getCustomerDetailKey(), customerDetail)
        startActivity(intent)
    }

    override fun showJsonContacts(customerDetailList: JSONArray?) {

    }


    override fun onRequestFinished() {

    }

    override fun onAssignedActivityTerritory(assignedActivityTerritory: Boolean) {

    }

    override fun onTypeChanged(type: Int) {

    }

    override fun onCustomerDetailLoaded(customerDetail: CustomerDetailData?) {

    }
}

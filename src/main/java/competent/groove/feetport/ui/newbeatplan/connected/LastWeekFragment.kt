/*
 * Shows a contacts tab either as a recycler list or as a map with one marker per contact, loading
 * its rows through ContactsPresenter and receiving them back in showDataModels. Every load first
 * replaces the adapter with setupRecycler and then calls loadContacts with the tab type, a sort
 * key and the current view mode. Loads are started from onCreateView, setUserVisibleHint, onResume
 * (when BeatPlanContacts flags a refresh) and the options menu. In map mode, initMapView leads to
 * onMapReady, which draws markers titled with list indices; tapping a marker binds that contact
 * into a details card. The fragmentResumed, fragmentVisible and visibilityChanged flags carry
 * visibility state between setUserVisibleHint, onCreateView and onResume, while the presenters are
 * attached in onCreateView and detached in onDestroyView.
 */
package competent.groove.feetport.ui.newbeatplan.connected

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.feetport.bsnl.sfas.salesport.R

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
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
import competent.groove.feetport.tracking.trackers.GpsLocationTracker
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem
import competent.groove.feetport.ui.beatPlan.presenter.BeatActionPresenter
import competent.groove.feetport.ui.beatPlan.views.BeatActionView
import competent.groove.feetport.ui.calender.adapter.CalendarTab
import competent.groove.feetport.ui.collection.NewCustomerDetailActivity
import competent.groove.feetport.ui.newTask.SelectActivityTerritoryActivity
import competent.groove.feetport.ui.newTask.model.FormFilterData
import competent.groove.feetport.ui.newTask.presenter.CreateTaskFromContactPresenter
import competent.groove.feetport.ui.newTask.view.FormDataView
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
 * Of the interface callbacks, only showDataModels and showWorkFlows have bodies here; the rest are
 * left empty.
 */
class LastWeekFragment : BaseFragment(), BeatPlanDataView, BeatActionView,CalendarTab, FormDataView {

    /**
     * Injected in onCreateView, attached to this fragment there and detached in onDestroyView;
     * nothing else in this class calls it.
     */
    @Inject
    lateinit var beatActionPresenter: BeatActionPresenter

    /**
     * Attached in onCreateView and detached in onDestroyView, like the other two presenters.
     */
    @Inject
    lateinit var taskFromContactPresenter: CreateTaskFromContactPresenter

    /**
     * Passed straight to ContactsAdapter.setData each time rows arrive.
     */
    @Inject
    lateinit var customTapTarget: CustomTapTarget

    /**
     * Gets a new LinearLayoutManager and a new ContactsAdapter every time setupRecycler runs.
     */
    @BindView(R.id.recyclerview)
    lateinit var recyclerview: RecyclerView

    /**
     * Its visibility doubles as the map-mode flag: showDataModels redraws markers only while it is
     * VISIBLE and a map has been stored.
     */
    @BindView(R.id.rel_map_view)
    lateinit var rel_map_view: RelativeLayout
    @BindView(R.id.ic_empty_image)
    lateinit var ic_empty_image: ImageView
    @BindView(R.id.text_empty_title)
    lateinit var text_empty_title: TextView
    @BindView(R.id.text_empty_subtitle)
    lateinit var text_empty_subtitle: TextView
    /**
     * showEmptyState makes this wrapper visible for an empty result, and showDataModels hides it
     * again once rows arrive.
     */
    @BindView(R.id.lnr_empty_wrapper)
    lateinit var lnr_empty_wrapper: LinearLayout

    /**
     * Hidden for an empty result; otherwise it shows the last-week subtitle string.
     */
    @BindView(R.id.text_new_contact)
    lateinit var text_new_contact: TextView

    /**
     * Both menu items are looked up in onCreateOptionsMenu, and onOptionsItemSelected shows one
     * while hiding the other, so only the opposite view mode is offered.
     */
    private var mapViewMenuItem: MenuItem? = null
    private var listViewMenuItem: MenuItem? = null
    /**
     * Hidden while the map container is shown, and the reverse.
     */
    @BindView(R.id.rel_list_view)
    lateinit var rel_list_view: RelativeLayout
    /**
     * MapView needs its lifecycle forwarded by hand: onCreate in onCreateView, onResume from
     * several places, and onPause, onLowMemory and onDestroy from the matching fragment callbacks.
     */
    @BindView(R.id.map_view)
    lateinit var mMapView: MapView
    /**
     * Stays null until onMapReady stores the map; showDataModels checks for it before drawing
     * markers.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Holds the latest list from showDataModels. Marker titles and bindContact index into it, so a
     * marker titled "5" refers to element 5 of this list.
     */
    var beatTaskDataModels: ArrayList<DataModel>? = null
        private set
    // Read and set by the contact option listeners; setBeatPlanDetails/getBeatPlanDetails below
    // are the same field under the JVM names, so the property's own accessors take other names.
    @get:JvmName("beatPlanDetailsValue") @set:JvmName("beatPlanDetailsValue")
    var beatPlanDetails: BeatPlanItem? = null

    /**
     * The views from text_name through btn_contacts make up the details card that bindContact
     * fills for one contact after a marker tap.
     */
    @BindView(R.id.text_name)
    lateinit var text_name: TextView

    /**
     * Bound to R.id.text_nickname, but bindContact fills it with the first character of the
     * contact's name.
     */
    @BindView(R.id.text_nickname)
    lateinit var text_name_letter: TextView

    /**
     * Bound to R.id.text_status, but it receives the contact's storeName.
     */
    @BindView(R.id.text_status)
    lateinit var text_store_name: TextView

    @BindView(R.id.text_stage)
    lateinit var text_stage: TextView

    @BindView(R.id.text_percentage)
    lateinit var text_percentage: TextView

    @BindView(R.id.icon_created)
    lateinit var icon_created: MaterialIconView

    @BindView(R.id.icon_contacted)
    lateinit var icon_contacted: MaterialIconView

    @BindView(R.id.icon_used)
    lateinit var icon_used: MaterialIconView

    @BindView(R.id.icon_business)
    lateinit var icon_business: MaterialIconView

    @BindView(R.id.text_created_date)
    lateinit var text_created_date: TextView

    @BindView(R.id.text_contact_date)
    lateinit var text_contact_date: TextView

    @BindView(R.id.text_used_date)
    lateinit var text_used_date: TextView

    @BindView(R.id.text_distance)
    lateinit var text_distance: TextView

    /**
     * bindContact makes it VISIBLE; a map click or opening the detail screen sets it to GONE.
     */
    @BindView(R.id.card_details)
    lateinit var card_details: RelativeLayout

    /**
     * Tapping this card opens the customer detail screen for the contact last bound.
     */
    @BindView(R.id.card_view_1)
    lateinit var cardview1: CardView

    @BindView(R.id.btn_actions)
    lateinit var btn_actions: Button

    @BindView(R.id.btn_contacts)
    lateinit var btn_contacts: Button

    /**
     * Rebuilt from empty in updateMarkers and holds only the markers that were actually added. A
     * contact with missing or unparsable coordinates adds no marker, so an index here can differ
     * from a list index, which is why highlightMarker matches on titles.
     */
    private var mapMarkers = ArrayList<Marker>()
    /**
     * Replaced in setupRecycler. showDataModels dereferences it with !!, so setupRecycler must run
     * before a result arrives; every load path here calls it first.
     */
    private  var contactsAdapter: ContactsAdapter? = null
    /**
     * The three flags form a small state machine driven by setUserVisibleHint. Shown while
     * attached gives resumed=true, visible=false. Shown before being added gives resumed=false,
     * visible=true, so onCreateView does the load. Hidden after a show clears both flags.
     */
    private var fragmentResumed = false
    private var fragmentVisible = false
    /**
     * Set on the first visible hint and never cleared here; it keeps a hide that arrives before
     * any show from touching the other two flags.
     */
    private var visibilityChanged = false
    /**
     * The host activity, cast in onCreateOptionsMenu; it supplies the toolbar to tint and the
     * fallback colours in bindContact. It stays null until the menu is created.
     */
    private var beatPlanContacts: BeatPlanContacts? = null
    /**
     * These tab and loading callbacks have no effect in this fragment.
     */
    override fun onTabSelected() {
    }

    override fun onTabDeselected() {
    }

    override fun onDataCleared() {
    }

    override fun onPositionChanged(isPositionChanged: Int) {
    }

    override fun onLoadingStateChanged(isLoading: Boolean) {
    }

    override fun onCustomerDetailLoaded(customerData: CustomerDetailData?) {
    }

    @Inject
    lateinit var dataManager: DataManager
    @Inject
    lateinit var contactsPresenter: ContactsPresenter
    /**
     * Supplies the form code, collection name and map-view flag that are read throughout this
     * class.
     */
    @Inject
    lateinit var prefsDataManager: PrefsDataManager

    /**
     * Sent as the first argument of every loadContacts call and never reassigned in this class.
     */
    private var tabType = "connected"
    /**
     * Passed to every loadContacts call. Only the list menu action writes it, and it writes the
     * same "list" value, so switching to the map leaves it unchanged.
     */
    private var viewMode: String = "list"
    /**
     * Injection must happen before attachView, and ButterKnife.bind before mMapView.onCreate,
     * because the lateinit fields are unset until those calls run. Without that order, the first
     * access throws UninitializedPropertyAccessException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
     val view = inflater.inflate(R.layout.fragment_manual, container, false)
     activityComponent()!!.inject(this)
     contactsPresenter.attachView(this)
     beatActionPresenter.attachView(this)
     taskFromContactPresenter.attachView(this)
     ButterKnife.bind(this, view)
     // MapView requires onCreate before any of its other lifecycle calls, including the onResume
     // calls made below and in setUserVisibleHint.
     mMapView.onCreate(savedInstanceState)
     try {
        // Covers a setUserVisibleHint(true) that arrived before the fragment was added. That
        // branch left fragmentResumed false and fragmentVisible true, so the first load and map
        // resume happen here, once the views are bound.
        if (!fragmentResumed && fragmentVisible) {
         try {
          reloadContacts()
         } catch (e: Exception) {
          e.printStackTrace()
         }
         try {
          mMapView.onResume()
         } catch (e: Exception) {
          e.printStackTrace()
         }
        }
     } catch (e: Exception) {
     }
     return view
    }

    override fun showJsonContacts(jsonArray: JSONArray?) {
    }

    /**
     * Resets the adapter and asks for the default created_date ordering with empty string
     * arguments. The rows arrive later through showDataModels, and any sort picked from the menu
     * is not kept for this reload.
     */
    fun reloadContacts() {
     try {
      setupRecycler()
      contactsPresenter.loadContacts(tabType, "14", "created_date", "", 0, viewMode, "")
     } catch (e: Exception) {
      e.printStackTrace()
     }
    }

    override fun showFormData(forms: ArrayList<JsonObject>?, formTags: HashMap<String, JSONArray>?, wfMap: HashMap<String, java.util.ArrayList<WorkFlow>>?) {
    }

    /**
     * Refreshes only after the tab was shown while attached (fragmentResumed true, fragmentVisible
     * false), and only when BeatPlanContacts flags a pending tab refresh or an added contact.
     */
    override fun onResume() {
     super.onResume()
     timber.log.Timber.d("fragmentResume : " + fragmentResumed + " // fragmentVisible : " + fragmentVisible)
     if (fragmentResumed && !fragmentVisible) {
      val isChange = BeatPlanContacts.isContactAddEnabled
      timber.log.Timber.d("isChange : $isChange")
      if (BeatPlanContacts.isTabRefreshPending() || isChange) {
       // Both flags are cleared before loading, so each signal triggers one reload rather than one
       // on every later resume.
       BeatPlanContacts.setTabRefreshPending(false)
       BeatPlanContacts.setContactAddEnabled(false)
       timber.log.Timber.d("isChange1 : false")
       timber.log.Timber.d("List Refresh")
       setupRecycler()
       // Unlike the other loads, this one passes the stored form code as the fourth argument
       // instead of an empty string.
       contactsPresenter.loadContacts(tabType, "14", "created_date", "" + prefsDataManager.getFormCode(), 0, viewMode, "")
      }
     }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
     super.setUserVisibleHint(isVisibleToUser)
     try {
      // Shown while already attached: views exist, so the list is reloaded and the map resumed
      // immediately. The flags are set so that onResume can later apply pending refreshes.
      if (isVisibleToUser && isAdded) {
       fragmentResumed = true
       fragmentVisible = false
       visibilityChanged = true
       try {
        reloadContacts()
       } catch (e: Exception) {
        e.printStackTrace()
       }
       try {
        mMapView.onResume()
       } catch (e: Exception) {
        e.printStackTrace()
       }
       timber.log.Timber.d("FormsFragment setUserVisibleHint 111 ")
      } else if (isVisibleToUser) {
       // Visible before being added: the list is loaded later in onCreateView
       fragmentResumed = false
       fragmentVisible = true
       visibilityChanged = true
       timber.log.Timber.d("FormsFragment setUserVisibleHint 222 ")
      } else if (!isVisibleToUser && visibilityChanged) {
       // Hidden after an earlier show: clearing both flags stops onResume from refreshing until
       // the tab is shown again.
       fragmentVisible = false
       fragmentResumed = false
       timber.log.Timber.d("FormsFragment setUserVisibleHint 333 ")
      }
     } catch (e: Exception) {
      e.printStackTrace()
     }
    }

    override fun onDestroyView() {
        // The presenters let go of the tab with its view, so a page still loading is dropped.
        contactsPresenter.onDetach()
        beatActionPresenter.onDetach()
        taskFromContactPresenter.onDetach()
        super.onDestroyView()
        try {
            if (mMapView != null) {
                // Ends the MapView lifecycle begun in onCreateView; the next onCreateView inflates
                // a new layout with its own MapView.
                mMapView.onDestroy()
            }
        }catch (e : java.lang.Exception){
            e.printStackTrace()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        try {
            if (mMapView != null) {
                // Forwarded because MapView has to receive onLowMemory from its host.
                mMapView.onLowMemory()
            }
        }catch (e : java.lang.Exception){
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            if (mMapView != null) {
                // The matching map onResume is sent from setUserVisibleHint, onCreateView and
                // addMarker, not from this fragment's onResume.
                mMapView.onPause()
            }
        }catch (e : java.lang.Exception){
            e.printStackTrace()
        }
    }

    /**
     * Runs each time the map menu item is chosen. MapsInitializer prepares the Maps factory
     * classes before getMapAsync, whose callback onMapReady runs later on the main thread.
     */
    private fun initMapView() {
        try {
            MapsInitializer.initialize(requireContext().applicationContext)
        }catch (e : java.lang.Exception){
            e.printStackTrace()
        }

        // Every call registers a new callback, so each switch to the map stores the map again and
        // redraws all markers.
        mMapView.getMapAsync(this::onMapReady)
    }

    /**
     * The map is stored first because updateMarkers reads it back through getGoogleMap().
     * setMyLocationEnabled needs a granted location permission, and the SecurityException it
     * throws without one is caught here.
     */
    @SuppressLint("MissingPermission")
    private fun onMapReady(googleMap: GoogleMap) {
        try {
            setGoogleMap(googleMap)
            updateMarkers()
            // A null map-view preference throws on !!, and the catch absorbs it.
            getGoogleMap()!!.setMyLocationEnabled(prefsDataManager.isMapViewEnabled()!!)
        } catch (e: SecurityException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Copies contact pos of beatTaskDataModels into the details card and rewires the card's three
     * click listeners for that index; only onMarkerClick calls it.
     */
    private fun bindContact(pos: Int) {
            try {
                // An empty name throws on [0]; its own try block lets the rest of the card still
                // bind.
                text_name_letter.text = beatTaskDataModels!![pos].name[0].toString() + ""
            }catch (e : java.lang.Exception){
                e.printStackTrace()
            }
            try {
                text_name.text = beatTaskDataModels!![pos].name + ""
                // With a non-empty stage, stageColor is parsed by Color.parseColor (for example
                // "#FF5722") and tints two icons and three backgrounds. Otherwise colorPrimaryDark
                // is used and the stage label is removed.
                if (beatTaskDataModels!![pos].stage!=null&&beatTaskDataModels!![pos].stage!!.length!=0) {
                    text_stage.text = beatTaskDataModels!![pos].stage + ""
                    text_stage.visibility = View.VISIBLE
                    // The casts expect a StateListDrawable and GradientDrawables as backgrounds. A
                    // bad colour string or a different drawable throws here, which leaves the
                    // remaining tints at their earlier colours.
                    try {
                        icon_business.setColor(Color.parseColor(beatTaskDataModels!![pos].stageColor.toString()))
                        icon_created.setColor(Color.parseColor(beatTaskDataModels!![pos].stageColor.toString()))
                        (text_name_letter.background as StateListDrawable).setColorFilter(Color.parseColor(beatTaskDataModels!![pos].stageColor.toString()), PorterDuff.Mode.SRC)
                        (text_stage.background as GradientDrawable).setColor(Color.parseColor(beatTaskDataModels!![pos].stageColor.toString()))
                        (text_percentage.background as GradientDrawable).setColor(Color.parseColor(beatTaskDataModels!![pos].stageColor.toString()))
                    }catch (e : java.lang.Exception){
                        e.printStackTrace()
                    }
                }else{
                    text_stage.text = ""
                    text_stage.visibility = View.GONE
                    try {
                        icon_business.setColor(beatPlanContacts!!.getResources().getColor(R.color.colorPrimaryDark))
                        icon_created.setColor(beatPlanContacts!!.getResources().getColor(R.color.colorPrimaryDark))
                        (text_name_letter.background as StateListDrawable).setColorFilter(beatPlanContacts!!.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC)
                        (text_stage.background as GradientDrawable).setColor(beatPlanContacts!!.getResources().getColor(R.color.colorPrimaryDark))
                        (text_percentage.background as GradientDrawable).setColor(beatPlanContacts!!.getResources().getColor(R.color.colorPrimaryDark))
                    }catch (e : java.lang.Exception){
                        e.printStackTrace()
                    }
                }

                text_store_name.text = beatTaskDataModels!![pos].storeName + ""

                text_percentage.text = beatTaskDataModels!![pos].percentage + ""
                // The day counts are shown with a suffix, so createdDays "3" becomes "3d ago".
                text_created_date.text = beatTaskDataModels!![pos].createdDays + "d ago"

                // The contacted and used rows, together with their icons, are hidden when the
                // count is null or empty, so an unknown value takes no space.
                if (beatTaskDataModels!![pos].lastContactedDays!=null&&beatTaskDataModels!![pos].lastContactedDays!!.length != 0) {
                    text_contact_date.text = beatTaskDataModels!![pos].lastContactedDays + "d ago"
                    text_contact_date.visibility = View.VISIBLE
                    icon_contacted.visibility = View.VISIBLE
                } else {
                    text_contact_date.visibility = View.GONE
                    icon_contacted.visibility = View.GONE
                }

                if (beatTaskDataModels!![pos].lastUsedDays!=null && beatTaskDataModels!![pos].lastUsedDays!!.length != 0) {
                    text_used_date.text = beatTaskDataModels!![pos].lastUsedDays + "d ago"
                    text_used_date.visibility = View.VISIBLE
                    icon_used.visibility = View.VISIBLE
                } else {
                    text_used_date.visibility = View.GONE
                    icon_used.visibility = View.GONE
                }

                try {
                    text_distance.text = "" + beatTaskDataModels!![pos].distance
                }catch (e : java.lang.Exception){
                    e.printStackTrace()
                }

                // The listeners capture pos, and each bind replaces the previous ones, so the
                // buttons always act on the contact bound last.
                btn_actions.setOnClickListener {
                    try {
                        // Whether the form metadata lists assigned activities is passed to the
                        // action dialog as isAssignedTags; a null metadata result throws into the
                        // catch and no dialog opens.
                        val formsMetaData = dataManager.getFormsMetaByKey(prefsDataManager.getCollectionName())
                        val assignedTags = formsMetaData!!.getAssigned_activities()
                        val isAssignedTags = assignedTags != null && assignedTags.isNotEmpty()
                        // Inside this lambda, this is the fragment, so the listener receives the
                        // fragment and the bound index.
                        ContactActionDialog().showContactActions(activity!!,contactsPresenter, isAssignedTags, ListContactOptionListener(this, pos))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                btn_contacts.setOnClickListener {
                    try {
                        ContactActionDialog2().showContactSheet(activity!!,beatTaskDataModels!![pos].email,beatTaskDataModels!![pos].phoneNumber,
                            beatTaskDataModels!![pos].address,beatTaskDataModels!![pos].callState,
                            beatTaskDataModels!![pos].callTimestamp,beatTaskDataModels!![pos].smsState,
                            beatTaskDataModels!![pos].smsTimestamp, ListContactCallListener(this, pos))

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                cardview1.setOnClickListener {
                    try {
                        // Builds a BeatPlanItem field by field from the model. The creation date
                        // is reformatted through DateUtils, and a parse failure only leaves date
                        // unset.
                        val beatPlanItem =  BeatPlanItem()
                        beatPlanItem.id = "" + beatTaskDataModels!![pos].id
                        beatPlanItem.formKey = "" + prefsDataManager.getFormCode()
                        beatPlanItem.code = beatTaskDataModels!![pos].code
                        beatPlanItem.name = beatTaskDataModels!![pos].name
                        beatPlanItem.description = ""
                        beatPlanItem.storeName = beatTaskDataModels!![pos].storeName
                        beatPlanItem.mobile = beatTaskDataModels!![pos].mobile
                        beatPlanItem.email = beatTaskDataModels!![pos].email
                        beatPlanItem.phone = beatTaskDataModels!![pos].phone
                        beatPlanItem.whatsapp = beatTaskDataModels!![pos].whatsapp
                        beatPlanItem.alternatePhone = beatTaskDataModels!![pos].alternatePhone
                        beatPlanItem.address = beatTaskDataModels!![pos].address
                        beatPlanItem.website = beatTaskDataModels!![pos].website
                        try {
                            beatPlanItem.date = "" + DateUtils.formatDayMonthYearShort(DateUtils.parseIsoDateDefaultZone(beatTaskDataModels!![pos].createdAt))
                        }catch (e : java.lang.Exception){
                            e.printStackTrace()
                        }
                        beatPlanItem.category = beatTaskDataModels!![pos].category

                        beatPlanItem.stage = beatTaskDataModels!![pos].stage
                        beatPlanItem.stageColor = beatTaskDataModels!![pos].stageColor


                        val intent = Intent(getActivity(), NewCustomerDetailActivity::class.java)
                        intent.putExtra(AppConstants.beatPlanItemKey, beatPlanItem)
                    // The whole model also travels as JSON under "data", next to the BeatPlanItem
                    // extra.
                    intent.putExtra("data", Gson().toJson(beatTaskDataModels!![pos]))
                        startActivity(intent)
                        // Hides the card once the detail screen is launched, so returning to the
                        // map shows no stale selection.
                        card_details.visibility = View.GONE
                    }catch (e : java.lang.Exception){
                        try {
                            e.printStackTrace()
                        }catch (e : java.lang.Exception){
                            try {
                                e.printStackTrace()
                            }catch (e : java.lang.Exception){
                                e.printStackTrace()
                            }
                        }
                    }

                }
                // Reached only if nothing above threw outside its own inner try, so a failed bind
                // leaves the card in its previous state.
                card_details.visibility = View.VISIBLE
            }catch (e : java.lang.Exception){
                e.printStackTrace()
            }

    }
    /**
     * Returning true consumes the tap, so the map skips its default behaviour of centring and
     * opening an info window, and the camera move below applies instead.
     */
    private fun onMarkerClick(marker: Marker): Boolean {
        // The marker title holds the index of the contact in the list
        val pos = marker.getTitle().toInt()
        timber.log.Timber.d("markerclicked pos  " + pos + beatTaskDataModels!![pos].name)
        highlightMarker(pos)

        try {
            val latlng = LatLng(beatTaskDataModels!![pos].latitude
                .toDouble(), beatTaskDataModels!![pos].longitude.toDouble())

            // Unlike the camera move in addMarker, this one also rotates and tilts the view.
            val cameraPosition = CameraPosition.Builder()
                .target(latlng)              // Sets the center of the map
                .zoom(12F)
                .bearing(90F)
                .tilt(30F)
                .build()
            getGoogleMap()!!.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))

        } catch (e: Exception) {
            e.printStackTrace()
        }

        bindContact(pos)
        return true
    }

    /**
     * Clears every marker from the map and starts a new marker list. An empty result falls back to
     * the device location through checkLocationEnabled; otherwise one marker is tried for each
     * list index.
     */
    private fun updateMarkers() {
        try {
            getGoogleMap()!!.clear()
            mapMarkers = ArrayList<Marker>()
            timber.log.Timber.d("addMarker updateMarkersOnMap beatTaskDataModels  " + beatTaskDataModels!!.size)


            if (beatTaskDataModels!!.size == 0) {

                checkLocationEnabled()

            } else {
                // Each added marker starts a camera animation toward itself, so the last contact
                // with valid coordinates ends up as the camera target.
                for (i in 0 until beatTaskDataModels!!.size) {

                    addMarker(i, beatTaskDataModels!![i].latitude, beatTaskDataModels!![i].longitude)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    private fun addMarker(position: Int, lati: String?, longi: String?) {

        if (lati != null && longi != null) {
            try {

                timber.log.Timber.d("addMarker lat $lati longi  $longi")

                val latitude = lati.toDouble()
                val longitude = longi.toDouble()

                val latLng = LatLng(latitude, longitude)
                try {
                    mMapView.onResume()
                } catch (exx: Exception) {
                    exx.printStackTrace()
                }

                // The title carries the list index as text, which onMarkerClick and
                // highlightMarker read back.
                val mm = getGoogleMap()!!.addMarker(MarkerOptions().position(latLng).title("" + position).draggable(false))

                mm.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_customer_view))

                val cameraPosition = CameraPosition.Builder()
                    .target(latLng)              // Sets the center of the map to the marker
                    .zoom(12F)                 // Sets the zoom
                    .build()                    // Creates a CameraPosition from the builder

                getGoogleMap()!!.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                mapMarkers.add(mm)
                // Both map listeners are set again on every successful marker, so only the last
                // assignment is in effect. They are set only when at least one marker was added.
                getGoogleMap()!!.setOnMarkerClickListener(this::onMarkerClick)
                getGoogleMap()!!.setOnMapClickListener(object : GoogleMap.OnMapClickListener {
                    override fun onMapClick(latLng: LatLng) {
                        timber.log.Timber.d("markerclicked onMapClick  ")
                        // A tap on empty map space deselects every marker and hides the details
                        // card.
                        highlightMarker(-1)
                        card_details.visibility = View.GONE
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
    /**
     * The marker whose title holds position gets the green icon and all others the default one.
     * Any value outside the range resets them all.
     */
    private fun highlightMarker(position: Int) {
        try {
            for (iii in 0 until mapMarkers.size) {
                timber.log.Timber.d("setMarkersDefaultColor " + position + "value 1 " + iii)
                // Titles are compared instead of indexing mapMarkers, because skipped contacts
                // shift marker positions. Position 3 matches only the marker titled "3".
                if (mapMarkers[iii].title == "" + position) {
                    mapMarkers[iii].setIcon(
                        BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_customer_view_green)
                    )
                    timber.log.Timber.d("setMarkersDefaultColor green")
                } else {
                    mapMarkers[iii].setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_customer_view))
                }


            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun showDataModels(modelArrayList: ArrayList<DataModel>?) {
        try {
            // Stored before anything else, so the markers and later taps index into this list.
            beatTaskDataModels = modelArrayList
            modelArrayList!!
            // Markers are redrawn here only in map mode with a ready map. Otherwise onMapReady
            // draws them from the stored list when the map arrives.
            if (rel_map_view.visibility == View.VISIBLE && getGoogleMap() != null) {
                updateMarkers()
            }
            timber.log.Timber.d("modelArrayList " + modelArrayList.size)
            try {
                if (modelArrayList.size == 0) {
                    showEmptyState()
                    text_new_contact.visibility= View.GONE
                } else {
                    lnr_empty_wrapper.visibility = View.GONE
                    text_new_contact.visibility= View.VISIBLE
                    text_new_contact.setText(R.string.showing_contact_last_week_sub_title)

                    val formsMetaData = dataManager.getFormsMetaByKey(prefsDataManager.getCollectionName())
                    val assignedTags = formsMetaData!!.getAssigned_activities()
                    val isAssignedTags = assignedTags != null && assignedTags.isNotEmpty()
                    // && binds tighter than ||, so this reads meeting || (task && assigned) ||
                    // reminder. With only task permission and no assigned activities, it is false.
                    val showTags = contactsPresenter.hasMeetingPermission() || contactsPresenter.hasTaskPermission() && isAssignedTags || contactsPresenter.hasReminderPermission()

                    // Relies on setupRecycler having created the adapter before this load.
                    contactsAdapter!!.setData(customTapTarget, activity, modelArrayList, showTags, object:OnItemSelectedListener{
                        override fun onItemSelected(action: String?, position: Int) {
                            // "contact" opens the contact sheet and "open_detail_view" opens the
                            // customer detail, both case-insensitively; any other action opens the
                            // action dialog.
                            if (action.equals("contact", ignoreCase = true)) {
                                ContactActionDialog2().showContactSheet(activity!!,modelArrayList[position].email,modelArrayList[position].phoneNumber,
                                    modelArrayList[position].address,modelArrayList[position].callState,
                                    modelArrayList[position].callTimestamp,modelArrayList[position].smsState,
                                    modelArrayList[position].smsTimestamp, ContactCallListener(modelArrayList, position))
                            } else if (action.equals("open_detail_view", ignoreCase = true)) {
                                try {
                                    val beatPlanItem = BeatPlanItem()
                                    beatPlanItem.id = "" + modelArrayList[position].id
                                    beatPlanItem.formKey = "" + prefsDataManager.getFormCode()
                                    beatPlanItem.code = modelArrayList[position].code
                                    beatPlanItem.name = modelArrayList[position].name
                                    beatPlanItem.description = ""
                                    beatPlanItem.storeName = modelArrayList[position].storeName
                                    beatPlanItem.mobile = modelArrayList[position].mobile
                                    beatPlanItem.email = modelArrayList[position].email
                                    beatPlanItem.phone = modelArrayList[position].phone
                                    beatPlanItem.whatsapp = modelArrayList[position].whatsapp
                                    beatPlanItem.alternatePhone = modelArrayList[position].alternatePhone
                                    beatPlanItem.address = modelArrayList[position].address
                                    beatPlanItem.website = modelArrayList[position].website
                                    try {
                                        beatPlanItem.date = "" + DateUtils.formatDayMonthYearShort(DateUtils.parseIsoDateDefaultZone(modelArrayList[position].createdAt))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    beatPlanItem.category = modelArrayList[position].category

                                    beatPlanItem.stage = modelArrayList[position].stage
                                    beatPlanItem.stageColor = modelArrayList[position].stageColor
                                    val intent = Intent(getActivity(), NewCustomerDetailActivity::class.java)
                                    intent.putExtra(AppConstants.beatPlanItemKey, beatPlanItem)
                                    intent.putExtra("data", Gson().toJson(modelArrayList[position]))
                                    startActivity(intent)
                                } catch (e: java.lang.Exception) {
                                    try {
                                        e.printStackTrace()
                                    } catch (e2: java.lang.Exception) {
                                        e2.printStackTrace()
                                    }
                                }
                            } else {
                                // this@LastWeekFragment is needed because, inside the anonymous
                                // listener, plain this is the listener.
                                ContactActionDialog().showContactActions(activity!!,contactsPresenter, isAssignedTags, ContactOptionListener(this@LastWeekFragment, modelArrayList, position))
                            }
                        }
                    })
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun showEmptyState() {
        try {
            lnr_empty_wrapper.visibility = View.VISIBLE
            ic_empty_image.setImageResource(R.drawable.file_emptyscreen_docs)
            text_empty_title.text = resources.getString(R.string.empty_title_data_pending)
            // INVISIBLE rather than GONE keeps the subtitle's space in the layout.
            text_empty_subtitle.visibility = View.INVISIBLE

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Does anything only when the map-view preference is true. It requests permission first,
     * checks GPS only once permission is granted, and otherwise shows a snackbar asking for GPS.
     */
    private fun checkLocationEnabled() {
        try {
            if (prefsDataManager.isMapViewEnabled()!!) {
                if (!hasLocationPermission()) {
                    requestLocationPermission()
                } else if (LocationStatusHelper.isGpsEnabled(LocationStatusHelper.tag, requireContext().applicationContext)) {
                    fetchCurrentLocation()
                } else {
                    try {
                        showEnableLocationSnackbar(getString(R.string.enable_gps))

                    }catch (e : java.lang.Exception){
                        e.printStackTrace()
                    }
                }

            }
        }catch (e : java.lang.Exception){
            e.printStackTrace()
        }
    }
    private fun hasLocationPermission(): Boolean {
        // Before Android 6.0, permissions are granted at install time, so no runtime check is
        // needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        return LOCATION_PERMISSIONS.all {
            androidx.core.content.ContextCompat.checkSelfPermission(activity!!, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Each non-null location the tracker delivers moves the camera to that point at zoom 17.
     */
    private fun fetchCurrentLocation() {
            timber.log.Timber.d("getlocation"   )
        val gpsLocationTracker = GpsLocationTracker(activity!!, object : TrackingCallback {
            override fun deliver(request: LocationTrackingRequest?) {
                if (request != null) {
                    val latLng = LatLng(java.lang.Double.parseDouble(request.latitude!!), java.lang.Double.parseDouble(request.longitude!!))
                    getGoogleMap()!!.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17f))
                }

            }
        })
        gpsLocationTracker.startPolling()

    }

    private fun requestLocationPermission() {
        // The request code identifies this request in the permission result callback.
        androidx.core.app.ActivityCompat.requestPermissions(activity!!, LOCATION_PERMISSIONS, LOCATION_PERMISSION_REQUEST)
    }

    /**
     * MaterialMenuInflater inflates the menu with icons tinted in the toolbar icon colour. The map
     * item follows the map-view preference, and the current_stage sort follows the presenter's
     * states setting.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val toolbarMenuIcon = net.steamcrafted.materialiconlib.MaterialMenuInflater.with(activity)
        toolbarMenuIcon.setDefaultColor(modifyThemeColour.toolbarIconColor)
        toolbarMenuIcon.inflate(R.menu.menu_new_beatplan, menu)
        try {
            mapViewMenuItem = menu.findItem(R.id.map_view)
            listViewMenuItem = menu.findItem(R.id.list_view)
        }catch (e : java.lang.Exception){
            try {
                e.printStackTrace()
            }catch (e : java.lang.Exception){
                e.printStackTrace()
            }
        }
        mapViewMenuItem!!.isVisible = prefsDataManager.isMapViewEnabled()!!

        menu.findItem(R.id.created_at).isVisible = true
        menu.findItem(R.id.updated_at).isVisible = true
        menu.findItem(R.id.current_stage).isVisible = contactsPresenter.isColStatesEnabled()
        menu.findItem(R.id.last_contacted).isVisible = true
        menu.findItem(R.id.last_meeting).isVisible = true
        menu.findItem(R.id.distance).isVisible = true
        try {
            // If the host is not a BeatPlanContacts, the cast throws and the empty catch leaves
            // beatPlanContacts null and the overflow icon untinted.
            beatPlanContacts = ( activity as BeatPlanContacts)
            applyOverflowTint(beatPlanContacts!!.getToolbar() , modifyThemeColour.toolbarIconColor)
        }catch (e : java.lang.Exception){

        }
    }
    /**
     * The map item only swaps containers and initialises the map, while the list item reloads.
     * Each sort item reloads with its own key: updated_at sends "modified_date", last_contacted
     * sends "last_used_at" and last_meeting sends "last_used". The superclass result is always
     * returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.map_view) {
            try {
                mapViewMenuItem!!.isVisible = false
                listViewMenuItem!!.isVisible = true
                rel_list_view.visibility = View.GONE
                rel_map_view.visibility = View.VISIBLE
                initMapView()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (item.itemId == R.id.list_view) {
            try {
                mapViewMenuItem!!.isVisible = true
                listViewMenuItem!!.isVisible = false
                rel_list_view.visibility = View.VISIBLE
                rel_map_view.visibility = View.GONE
                try {
                    viewMode = "list"
                    setupRecycler()
                    contactsPresenter.loadContacts(tabType, "14", "created_date", "", 0, viewMode, "")
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (item.itemId == R.id.created_at) {
            setupRecycler()
            contactsPresenter.loadContacts(tabType, "14", "created_date", "", 0, viewMode, "")
        } else if (item.itemId == R.id.updated_at) {
            setupRecycler()
            contactsPresenter.loadContacts(tabType, "14", "modified_date", "", 0, viewMode, "")
        } else if (item.itemId == R.id.current_stage) {
            setupRecycler()
            contactsPresenter.loadContacts(tabType, "14", "state", "", 0, viewMode, "")
        } else if (item.itemId == R.id.last_contacted) {
            setupRecycler()
            contactsPresenter.loadContacts(tabType, "14", "last_used_at", "", 0, viewMode, "")
        } else if (item.itemId == R.id.last_meeting) {
            setupRecycler()
            contactsPresenter.loadContacts(tabType, "14", "last_used", "", 0, viewMode, "")
        } else if (item.itemId == R.id.distance) {
            setupRecycler()
            contactsPresenter.loadContacts(tabType, "14", "distance", "", 0, viewMode, "")
        }
        return super.onOptionsItemSelected(item)
    }

    fun setGoogleMap(googleMap: GoogleMap?) {
        this.googleMap = googleMap
    }

    fun getGoogleMap(): GoogleMap? {
        return googleMap
    }
    fun setupRecycler() {
        try {
            val mLayoutManager = LinearLayoutManager(activity)
            recyclerview.setLayoutManager(mLayoutManager)
            contactsAdapter = ContactsAdapter()
            recyclerview.setAdapter(contactsAdapter)
        }catch (e : java.lang.Exception){
            e.printStackTrace()
        }

    }

    fun setBeatPlanDetails(beatPlanDetails : BeatPlanItem?){
        this.beatPlanDetails = beatPlanDetails
    }

    fun getBeatPlanDetails(): BeatPlanItem? {
        return beatPlanDetails
    }

    /**
     * Opens territory selection for the given forms, along with the form code and whatever
     * BeatPlanItem was last stored in beatPlanDetails (null if none was stored).
     */
    override fun showWorkFlows(forms: ArrayList<FormFilterData>) {
        val intent =
            SelectActivityTerritoryActivity.createIntent(getContext(), forms)!!
        intent.putExtra(AppConstants.param1Key, "" + prefsDataManager.getFormCode())
        intent.putExtra(AppConstants.beatPlanItemKey, beatPlanDetails)
        startActivity(intent)
    }

    companion object {
        /**
         * Passed to requestPermissions to identify the request.
         */
        private const val LOCATION_PERMISSION_REQUEST = 100
        private val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

        /**
         * The overflow icon is wrapped so it can be tinted on older platform versions, and mutated
         * so the tint does not reach other users of the same drawable. The result is set back on
         * the toolbar, and a toolbar with no overflow icon is left alone.
         */
        fun applyOverflowTint(toolbar: Toolbar, color: Int) {
            val overflowIcon = toolbar.overflowIcon
            if (overflowIcon != null) {
                val wrapped: Drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(overflowIcon)
                androidx.core.graphics.drawable.DrawableCompat.setTint(wrapped.mutate(), color)
                toolbar.overflowIcon = wrapped
            }
        }
    }
}

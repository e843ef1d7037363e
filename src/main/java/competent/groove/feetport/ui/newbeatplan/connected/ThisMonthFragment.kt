/*
 * Shows one tab of contacts, either as a RecyclerView list or as Google Maps markers, and opens
 * contact sheets, action dialogs and a detail screen for a chosen contact. A load starts from
 * setUserVisibleHint, onCreateView or onResume, depending on when the tab became visible, or from
 * the options menu. Each load first attaches a fresh adapter, and the list to show arrives in
 * showDataModels. showDataModels keeps that list in beatTaskDataModels, which the map code shares:
 * marker titles hold list indices, and marker clicks, setMarkerColors and showCardDetails read
 * rows back through them. The MapView needs the fragment's lifecycle calls forwarded to it and
 * only hands over a GoogleMap in initMap's async callback, so marker drawing waits for googleMap
 * to be set.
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
import competent.groove.feetport.tracking.trackers.GpsLocationTracker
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
import competent.groove.feetport.ui.newbeatplan.adapter.ConnectedAdapter
import competent.groove.feetport.ui.newbeatplan.listener.OnItemSelectedListener
import competent.groove.feetport.ui.newbeatplan.model.DataModel
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter
import competent.groove.feetport.ui.newbeatplan.view.BeatPlanDataView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.dialog.ContactActionDialog
import competent.groove.feetport.utils.dialog.ContactSheetDialog
import competent.groove.feetport.utils.taptargets.CustomTapTarget
import timber.log.Timber
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject
import net.steamcrafted.materialiconlib.MaterialIconView
import net.steamcrafted.materialiconlib.MaterialMenuInflater
import org.json.JSONArray

/**
 * Implements five view interfaces so the three injected presenters can call back into this tab;
 * several of those callbacks have empty bodies further down.
 */
class ThisMonthFragment : BaseFragment(),BeatPlanDataView,BeatActionView,CalendarTab,FormDataView {

    @BindView(R.id.recyclerview)
    lateinit var  recyclerview:RecyclerView
    /**
     * The card inside card_details; its click listener, set in showCardDetails, opens the detail
     * screen for the contact of the last tapped marker.
     */
    @BindView(R.id.cardview1)
    lateinit var  cardview1:CardView
    /**
     * Set only by setUserVisibleHint: true after a visible hint while resumed, false after a
     * visible hint before resume and after a hidden hint.
     */
    private var isFragmentActive = false
    /**
     * Replaced by a new ConnectedAdapter on each setupRecyclerView call, so the rows on screen
     * come from the latest setData call in showDataModels.
     */
    private  var  connectedAdapter:ConnectedAdapter?=null

    @BindView(R.id.btn_actions)
    lateinit var  btn_actions:Button
    @BindView(R.id.lnr_empty_wrapper)
    lateinit var   lnr_empty_wrapper:LinearLayout
    @BindView(R.id.btn_contacts)
    lateinit var   btn_contacts:Button
    @BindView(R.id.text_new_contact)
    lateinit var   text_new_contact:TextView
    @BindView(R.id.text_empty_title)
    lateinit var   text_empty_title:TextView
    @BindView(R.id.rel_list_view)
    lateinit var   rel_list_view:RelativeLayout
    @BindView(R.id.rel_map_view)
    lateinit var   rel_map_view:RelativeLayout
    @BindView(R.id.ic_empty_image)
    lateinit var   ic_empty_image:ImageView
    @BindView(R.id.text_empty_subtitle)
    lateinit var   text_empty_subtitle:TextView

    /**
     * The views from text_name to icon_used belong to the map's detail card and are filled by
     * showCardDetails for the tapped marker.
     */
    @BindView(R.id.text_name)
    lateinit var  text_name:TextView
    @BindView(R.id.text_store_name)
    lateinit var  text_store_name:TextView
    @BindView(R.id.text_stage)
    lateinit var  text_stage:TextView
    @BindView(R.id.text_contact_date)
    lateinit var  text_contact_date:TextView
    @BindView(R.id.text_created_date)
    lateinit var  text_created_date:TextView
    @BindView(R.id.text_used_date)
    lateinit var  text_used_date:TextView
    @BindView(R.id.text_percentage)
    lateinit var  text_percentage:TextView
    @BindView(R.id.text_distance)
    lateinit var  text_distance:TextView
    @BindView(R.id.text_name_letter)
    lateinit var  text_name_letter:TextView
    @BindView(R.id.icon_business)
    lateinit var  icon_business:MaterialIconView
    @BindView(R.id.icon_contacted)
    lateinit var  icon_contacted:MaterialIconView
    @BindView(R.id.icon_created)
    lateinit var  icon_created:MaterialIconView
    @BindView(R.id.icon_used)
    lateinit var  icon_used:MaterialIconView

    /**
     * True only between a visible hint that came before resume and the next hint; onCreateView
     * reads it to start the deferred load.
     */
    private var isFragmentVisible = false
    /**
     * Stays false until the first visible hint, so a hidden hint that arrives first leaves both
     * flags untouched.
     */
    private var hasVisibilityChanged = false
    /**
     * Set in onCreateOptionsMenu by casting the host activity. If that cast fails it stays null,
     * and the default-colour branch of showCardDetails then throws into its catch.
     */
    private var beatPlanContacts: BeatPlanContacts? = null
    @BindView(R.id.mMapView)
    lateinit var mMapView: MapView
    /**
     * Both items are looked up in onCreateOptionsMenu and toggled in onOptionsItemSelected, so the
     * switch on offer is the opposite of the view on screen.
     */
    private var mapViewMenuItem: MenuItem? = null
    private var listViewMenuItem: MenuItem? = null
    @BindView(R.id.card_details)
    lateinit var  card_details:RelativeLayout
    /**
     * Null until onMapReady in initMap runs. showDataModels checks it before redrawing, while the
     * marker and location code uses !! because it is reached only after that callback.
     */
    var googleMap: GoogleMap? = null
    /**
     * The last list passed to showDataModels. Marker titles are indices into it, and
     * showDataModels redraws the markers when it replaces the list while the map is shown.
     */
    var beatTaskDataModels: ArrayList<DataModel>?=null
        private set


    /**
     * Holds the markers of the current redraw in index order. Rows skipped for missing coordinates
     * leave no entry, so a marker's place in this list can differ from its title.
     */
    private var mapMarkers = ArrayList<Marker>()
    /**
     * Passed as the sixth argument of every load, and set back to "list" when the list menu item
     * is chosen.
     */
    private var viewMode:String="list"
    /**
     * Passed as the first argument of each load; nothing in this class changes it.
     */
    private var connectionType:String="connected"

    /**
     * Only read here, as the beat plan item extra in showWorkFlows.
     */
    var customerDetail: BeatPlanItem? = null

    @Inject
    lateinit var contactsPresenter:ContactsPresenter

    @Inject
    lateinit var customTapTarget:CustomTapTarget

    @Inject
    lateinit var beatActionPresenter: BeatActionPresenter

    @Inject
    lateinit var prefsDataManager: PrefsDataManager

    @Inject
    lateinit var taskFromContactPresenter:CreateTaskFromContactPresenter

    @Inject
    lateinit var dataManager: DataManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_manual, container, false)

        // Injection must run before attachView, because the presenters are lateinit fields and
        // reading one before injection throws.
        activityComponent()!!.inject(this)
        contactsPresenter.attachView(this)
        beatActionPresenter.attachView(this)
        taskFromContactPresenter.attachView(this)


        // Binding must come before mMapView.onCreate and before any load below, because both read
        // views that stay lateinit until bind.
        ButterKnife.bind(this,view)

        // MapView needs the host's lifecycle calls forwarded to it, starting with onCreate and the
        // saved state; onPause, onLowMemory and onDestroy are forwarded in the methods below.
        mMapView.onCreate(savedInstanceState)

        try {
            // The contacts load here only when the visible hint arrived before the view existed.
            // In that case setUserVisibleHint took the branch with isResumed() false and set only
            // isFragmentVisible.
            if (!isFragmentActive && isFragmentVisible) {
                try {
                    reloadContacts()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    // The map is resumed here or in setUserVisibleHint, alongside the contacts
                    // load; the fragment's own onResume does not resume it.
                    mMapView.onResume()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }


        }catch (e:Exception){}


        return view
    }


    override fun onDestroyView() {
        // The presenters let go of the tab with its view, so a page still loading is dropped.
        contactsPresenter.onDetach()
        beatActionPresenter.onDetach()
        taskFromContactPresenter.onDetach()
        super.onDestroyView()

        try {
            // The map is destroyed after super.onDestroyView, and the try keeps a failing map call
            // from breaking the fragment's teardown.
            mMapView.onDestroy()
        }
        catch (ex: Exception){
            ex.printStackTrace()
        }
    }


    override fun onLowMemory() {
        super.onLowMemory()

        try {
            mMapView.onLowMemory()
        }
        catch (ex: Exception){
            ex.printStackTrace()
        }

    }

    override fun onPause() {
        super.onPause()

        try {
            // Pauses the map that was resumed when the tab's contacts loaded.
            mMapView.onPause()
        }
        catch (ex: Exception){
            ex.printStackTrace()
        }
    }


    /**
     * This reloads only when isFragmentActive is true and isFragmentVisible is false, which is the
     * state left by a visible hint with isResumed() true. It also needs one of the two BeatPlanContacts
     * flags to be set.
     */
    override fun onResume() {
        super.onResume()

        Timber.d("fragmentResume : "+isFragmentActive + " // " + "fragmentVisible : "+isFragmentVisible)
        if (isFragmentActive && !isFragmentVisible) {
            Timber.d("isChange : "+BeatPlanContacts.isContactAddEnabled())
            if (BeatPlanContacts.isTabRefreshPending() || BeatPlanContacts.isContactAddEnabled()) {
                // Both flags are cleared before the load, so the same pending change does not
                // trigger another reload on the next resume.
                BeatPlanContacts.setTabRefreshPending(false);
                BeatPlanContacts.setContactAddEnabled(false)
                val isChange1 = false
                Timber.d("isChange1 : "+isChange1)
                Timber.d("List Refresh")
                // The same adapter reset and arguments as reloadContacts, written out inline.
                setupRecyclerView()
                contactsPresenter.loadContacts(connectionType, "30", "created_date", "", 0, viewMode,"")
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        try {
            // With isResumed() true, the contacts reload at once and isFragmentActive is set. Otherwise
            // only isFragmentVisible is set, and onCreateView does the load later.
            if (isVisibleToUser && isResumed()) {

                // Trace: a tab that is already resumed gets a true hint, so it becomes active and
                // not visible and loads at once. A later onResume takes its reload branch only if
                // a BeatPlanContacts flag is set.
                isFragmentActive = true
                isFragmentVisible = false
                hasVisibilityChanged = true

                try {
                    reloadContacts()

                    try {
                        mMapView.onResume()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }


                Timber.d("FormsFragment setUserVisibleHint 111 ")

            } else if (isVisibleToUser) {
                // Visible but not yet resumed, for example when the hint arrives before the view
                // exists. onCreateView then sees isFragmentVisible true and isFragmentActive false
                // and loads.
                isFragmentActive = false
                isFragmentVisible = true
                hasVisibilityChanged = true
                Timber.d("FormsFragment setUserVisibleHint 222 ")
            } else if (!isVisibleToUser && hasVisibilityChanged) {
                // Hidden after an earlier visible hint: both flags are cleared, so neither
                // onCreateView nor onResume loads until the tab is shown again.
                isFragmentVisible = false
                isFragmentActive = false
                Timber.d("FormsFragment setUserVisibleHint 333 ")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Rebuilds the adapter and requests contacts with "created_date" as the third argument. Any
     * exception is printed and that load is skipped.
     */
    fun reloadContacts(){
        try {
            setupRecyclerView()
            contactsPresenter.loadContacts(connectionType, "30", "created_date", "", 0, viewMode,"")
        }
        catch (ex: Exception){
            ex.printStackTrace()
        }
    }

    /**
     * A new adapter is attached on every call, so the list stays empty until showDataModels passes
     * data to it. Any exception, such as recyclerview not yet bound, is printed and ignored.
     */
    fun setupRecyclerView() {
        try {
            recyclerview.layoutManager =
                LinearLayoutManager(getActivity())

            connectedAdapter = ConnectedAdapter()

            recyclerview.adapter = connectedAdapter
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val iconLib = MaterialMenuInflater.with(getActivity())
        iconLib.setDefaultColor(modifyThemeColour.getPrimaryColorInt())
        iconLib.inflate(R.menu.menu_new_beatplan, menu)

        try {
            mapViewMenuItem = menu.findItem(R.id.map_view)
            listViewMenuItem = menu.findItem(R.id.list_view)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        // The map switch shows only when the map preference is on. A null preference or a missing
        // menu item throws here, outside any try.
        mapViewMenuItem!!.isVisible = prefsDataManager.isMapViewEnabled()!!
        menu.findItem(R.id.created_at).isVisible=true
        menu.findItem(R.id.updated_at).isVisible=true
        // Only the stage item depends on the presenter; the other five items are always made
        // visible.
        menu.findItem(R.id.current_stage).isVisible=contactsPresenter.isColStatesEnabled()
        menu.findItem(R.id.last_contacted).isVisible=true
        menu.findItem(R.id.last_meeting).isVisible=true
        menu.findItem(R.id.distance).isVisible=true
        try {
            // Keeps the activity for the resource lookups in showCardDetails. If the cast or the
            // toolbar tint fails, the empty catch leaves the menu as it was inflated.
            beatPlanContacts =  getActivity() as BeatPlanContacts?
            tintOverflowIcon(beatPlanContacts!!.getToolbar(), modifyThemeColour.getPrimaryColorInt())
        } catch (exception: Exception) {
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.map_view) {
            try {
                mapViewMenuItem!!.isVisible = false
                listViewMenuItem!!.isVisible = true
                rel_list_view.visibility = View.GONE
                rel_map_view.visibility = View.VISIBLE
                // initMap draws markers from the list already held once the map is ready; it does
                // not start a new load.
                initMap()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else if (item.itemId == R.id.list_view) {
            try {
                mapViewMenuItem!!.isVisible = true
                listViewMenuItem!!.isVisible = false
                rel_list_view.visibility = View.VISIBLE
                rel_map_view.visibility = View.GONE
                try {
                    // Going back to the list always reloads, so the list shows fresh data rather
                    // than the rows kept for the map.
                    viewMode = "list"
                    setupRecyclerView()
                    contactsPresenter.loadContacts(connectionType, "30", "created_date", "", 0, viewMode, "")
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else if (item.itemId == R.id.created_at) {
            // Each of these items rebuilds the adapter first, then loads with the same arguments
            // as reloadContacts except the third, which comes from the item chosen, from
            // "created_date" to "distance".
            setupRecyclerView()
            contactsPresenter.loadContacts(connectionType, "30", "created_date", "", 0, viewMode, "")
        } else if (item.itemId == R.id.updated_at) {
            setupRecyclerView()
            contactsPresenter.loadContacts(connectionType, "30", "modified_date", "", 0, viewMode, "")
        } else if (item.itemId == R.id.current_stage) {
            setupRecyclerView()
            contactsPresenter.loadContacts(connectionType, "30", "state", "", 0, viewMode, "")
        } else if (item.itemId == R.id.last_contacted) {
            setupRecyclerView()
            contactsPresenter.loadContacts(connectionType, "30", "last_used_at", "", 0, viewMode, "")
        } else if (item.itemId == R.id.last_meeting) {
            setupRecyclerView()
            contactsPresenter.loadContacts(connectionType, "30", "last_used", "", 0, viewMode, "")
        } else if (item.itemId == R.id.distance) {
            setupRecyclerView()
            contactsPresenter.loadContacts(connectionType, "30", "distance", "", 0, viewMode, "")
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showDataModels(modelArrayList: ArrayList<DataModel>?) {
        try {

            // Stored before the redraw, which reads this field. A null list is stored too; the !!
            // on the size log then throws into the outer catch, and the list part of the screen
            // stays as it was.
            beatTaskDataModels=modelArrayList
            // Markers follow the new list only while the map is on screen. While the list is
            // shown, initMap redraws them the next time the map is opened.
            if (googleMap != null && rel_map_view.visibility == View.VISIBLE) {
                redrawMapMarkers()
            }
            Timber.d("modelArrayList "+modelArrayList!!.size)

            try{
                // An empty list shows the empty state and hides the caption above the list; no
                // adapter data is set.
                if(modelArrayList.size==0){
                    showEmptyState()
                    text_new_contact.visibility=View.GONE

                }
                else{
                    lnr_empty_wrapper.visibility=View.GONE
                    text_new_contact.visibility=View.VISIBLE
                    text_new_contact.setText(R.string.showing_contact_this_month_sub_title)



                    val recentModelArrayList: ArrayList<DataModel> = modelArrayList

                    // The adapter is rebuilt again here, so the rows go into an adapter created
                    // after this result arrived.
                    setupRecyclerView()

                    // If no forms meta exists for the collection, !! throws into the inner catch. The
                    // adapter has just been rebuilt empty and the empty wrapper is already hidden,
                    // so the screen shows a blank list.
                    val formsMetaData = dataManager.getFormsMetaByKey(prefsDataManager.getCollectionName())!!
                    val assignedActivities = formsMetaData.getAssigned_activities()
                    val hasActivities = assignedActivities != null && !assignedActivities.isEmpty()

                    // Worked flags: with no assigned activities, showCall and showEvent are false
                    // whatever canCreateTask returns. If canCreateMeeting and canCreateReminder
                    // are also false, showFormActions is false.
                    val showCall = hasActivities
                    val showMeeting = contactsPresenter.canCreateMeeting()
                    val showEvent = contactsPresenter.canCreateTask() && showCall
                    val showReminder = contactsPresenter.canCreateReminder()

                    val showFormActions = showMeeting || showEvent || showReminder

                    // The listener indexes recentModelArrayList, the list handed to setData, with
                    // the position it receives.
                    connectedAdapter!!.setData(customTapTarget,getActivity(),recentModelArrayList, showFormActions, object : OnItemSelectedListener{
                        override fun onItemSelected(type: String, position: Int) {
                            // The type is matched without regard to case. "contact" opens the
                            // contact sheet, "open_detail_view" opens the detail screen, and any
                            // other value opens the action dialog.
                            if (type.equals("contact",ignoreCase = true)) {
                                val contactSheetDialog = ContactSheetDialog()
                                contactSheetDialog.showContactSheet(
                                    getActivity()!!,
                                    recentModelArrayList[position].getEmail(),
                                    recentModelArrayList[position].getPhoneNumber(),
                                    recentModelArrayList[position].getAddress(),
                                    recentModelArrayList[position].getCallState(),
                                    recentModelArrayList[position].getCallTimestamp(),
                                    recentModelArrayList[position].getSmsState(),
                                    recentModelArrayList[position].getSmsTimestamp(),
                                    CallListListener(recentModelArrayList,position)
                                )
                            } else if (type.equals("open_detail_view",ignoreCase = true)) {
                                try {
                                    // Copies the row's fields into a BeatPlanItem, with an empty
                                    // description and the form id from preferences; the cardview1
                                    // click in showCardDetails copies the same fields.
                                    val beatPlanItem = BeatPlanItem()
                                    beatPlanItem.setId("" + recentModelArrayList[position].getId())
                                    beatPlanItem.setFormId("" + prefsDataManager.getFormId())
                                    beatPlanItem.setAssignedActivity(recentModelArrayList[position].getAssignedActivity())
                                    beatPlanItem.setCol1(recentModelArrayList[position].getCol1())
                                    beatPlanItem.setDescription("")
                                    beatPlanItem.setCol2(recentModelArrayList[position].getCol2())
                                    beatPlanItem.setPhoneNumber(recentModelArrayList[position].getPhoneNumber())
                                    beatPlanItem.setAddress(recentModelArrayList[position].getAddress())
                                    beatPlanItem.setEmail(recentModelArrayList[position].getEmail())
                                    beatPlanItem.setCallState(recentModelArrayList[position].getCallState())
                                    beatPlanItem.setCallTimestamp(recentModelArrayList[position].getCallTimestamp())
                                    beatPlanItem.setSmsState(recentModelArrayList[position].getSmsState())
                                    beatPlanItem.setSmsTimestamp(recentModelArrayList[position].getSmsTimestamp())

                                    try {
                                        // If lastUsedAt is missing or not an ISO date, the parse
                                        // throws and the item keeps no last-used value, but the
                                        // screen still opens.
                                        beatPlanItem.setLastUsedAt(""+DateUtils.formatDayMonthYearShort(DateUtils.parseIsoDateDefaultZone(recentModelArrayList[position].getLastUsedAt())))
                                    }
                                    catch (ex: Exception){
                                        ex.printStackTrace()
                                    }

                                    beatPlanItem.setValuesData(recentModelArrayList[position].getValuesData())
                                    beatPlanItem.setStage(recentModelArrayList[position].getStage())
                                    beatPlanItem.setColor(recentModelArrayList[position].getColor())

                                    val intent = Intent(getActivity(), NewCustomerDetailActivity::class.java)
                                    intent.putExtra(AppConstants.beatPlanItemKey,beatPlanItem)
                                    // The full row also travels as Gson JSON under "data", beside
                                    // the BeatPlanItem extra.
                                    intent.putExtra("data",Gson().toJson(
                                        recentModelArrayList[position]))
                                    startActivity(intent)
                                }
                                catch (ex: Exception){
                                    ex.printStackTrace()
                                }
                            } else {
                                val contactActionDialog = ContactActionDialog()
                                // showCall goes in as the dialog's third argument; it comes from
                                // the forms meta read when this list was shown.
                                contactActionDialog.showContactActions(
                                    getActivity()!!,
                                    contactsPresenter,
                                    showCall,
                                    ContactActionListener(this@ThisMonthFragment,recentModelArrayList,position))
                            }
                        }
                    })

                }
            }
            catch (ex: Exception){
                ex.printStackTrace()
            }

        }
        catch (ex: Exception){
            ex.printStackTrace()
        }
    }

    /**
     * The CalendarTab callbacks do nothing here; loading is driven by the visible hint and by
     * resume instead.
     */
    override fun onTabSelected() {
    }

    override fun onTabDeselected() {
    }

    /**
     * Opens the workflow picker with the current form id and customerDetail. If createIntent
     * returns null, the !! throws and nothing starts.
     */
    override fun showWorkFlows(workFlows: ArrayList<FormFilterData>) {
        val intent = SelectActivityTerritoryActivity.createIntent(getContext(), workFlows)!!
        intent.putExtra(AppConstants.param1Key, "" + prefsDataManager.getFormId())
        intent.putExtra(AppConstants.beatPlanItemKey, customerDetail)
        startActivity(intent)
    }

    /**
     * The remaining view callbacks have empty bodies, so calls to them change nothing on this tab.
     */
    override fun showJsonContacts(jsonData: JSONArray?) {
    }

    override fun onDataLoaded() {
    }

    override fun onLoadingFailed(status: Int) {
    }

    override fun showFormData(assignedStages: ArrayList<JsonObject>?, columns: HashMap<String, JSONArray>?, activities: HashMap<String, ArrayList<WorkFlow>>?) {
    }

    override fun onRefreshChanged(refreshPending: Boolean) {
    }

    override fun onCustomerDetailLoaded(customerDetailData: CustomerDetailData?) {
    }


    private fun initMap()
    {
        try {
            // Initialised before the async map request, so BitmapDescriptorFactory and
            // CameraUpdateFactory can be used in the callback.
            MapsInitializer.initialize(requireActivity().applicationContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mMapView.getMapAsync(object : OnMapReadyCallback {
            @SuppressLint("MissingPermission")
            override fun onMapReady(mMap: GoogleMap) {

                try {

                    // Stored first, because redrawMapMarkers and the location code read googleMap.
                    googleMap = mMap

                    // Markers are drawn before the my-location call, so a SecurityException from
                    // that call still leaves the markers on the map.
                    redrawMapMarkers()

                    googleMap!!.setMyLocationEnabled(prefsDataManager.isMapViewEnabled()!!)

                } catch (ex: SecurityException) {
                    ex.printStackTrace()
                    // Permission is asked here only when there are contacts. With an empty list,
                    // checkLocationSettings, reached from the redraw, may already have asked for
                    // it.
                    if (!beatTaskDataModels.isNullOrEmpty()) {
                        requestLocationPermission()
                    }
                }
                catch (ex: Exception){
                    ex.printStackTrace()
                }
            }
        })

    }

    private fun checkLocationSettings() {

        try {

            // When the map preference is on there are three outcomes: no permission means a
            // request; permission with GPS on centres the map on the current fix; permission with
            // GPS off shows a snackbar asking to enable it. With the preference off nothing
            // happens.
            if (prefsDataManager.isMapViewEnabled()!!) {

                if (!hasLocationPermission()) {
                    requestLocationPermission()
                } else if (LocationStatusHelper.isGpsEnabled(LocationStatusHelper.tag, requireActivity().applicationContext)) {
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
        catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun hasLocationPermission(): Boolean {

        // Below API 23 permissions are granted at install, so there is nothing to check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }

        // Returns false at the first permission not granted; with the single fine-location entry
        // this is one check.
        for (permission in LOCATION_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(getActivity()!!, permission) != PackageManager.PERMISSION_GRANTED)
                return false
        }

        return true

    }

    /**
     * The request goes through the activity with code 100, so its result is delivered to the
     * activity rather than to this fragment's own permission callback.
     */
    private fun requestLocationPermission() {
        ActivityCompat.requestPermissions(getActivity()!!, LOCATION_PERMISSIONS, REQUEST_LOCATION_PERMISSION)
    }

    private fun fetchCurrentLocation() {

        Timber.d("getlocation")

        val activity = getActivity()!!

        // Moves the camera to the delivered fix at zoom 17, closer than the zoom 12 used for
        // markers; a null request is ignored.
        val locationListener = object : TrackingCallback {

            override fun deliver(trackingRequest: LocationTrackingRequest?) {
                if (trackingRequest != null) {
                    val latLng = LatLng(
                        trackingRequest.getLatitude()!!.toDouble(),
                        trackingRequest.getLongitude()!!.toDouble()
                    )
                    googleMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17f))
                }
            }
        }

        // One fix: the tracker stops after delivering it, so the camera moves once. A delivery
        // with null latitude or longitude throws at !!.
        val locationTracker = GpsLocationTracker(activity,locationListener)
        locationTracker.startTracking()

    }

    private fun redrawMapMarkers() {

        try {
            // clear removes everything drawn on the map, so mapMarkers is replaced as well instead
            // of keeping stale Marker references.
            googleMap!!.clear()

            mapMarkers = ArrayList()

            var i = 0

            Timber.d("addMarker updateMarkersOnMap beatTaskDataModels  "+beatTaskDataModels!!.size)

            // With no contacts there is nothing to frame, so the map checks location settings and
            // centres on the user instead.
            if (beatTaskDataModels!!.size == 0) {
                checkLocationSettings()
            } else {

                // Walks indices 0 to size-1. For 3 rows sizeOfDbForms is 2 and addMarker3 receives
                // 0, 1 and 2. The >= 0 test always passes in this branch because the list is
                // non-empty.
                val sizeOfDbForms = beatTaskDataModels!!.size - 1

                if (sizeOfDbForms >= 0) {
                    do {

                        // Each added marker animates the camera, so after the loop the camera
                        // heads for the last row that got a marker.
                        addMarker3(i, beatTaskDataModels!![i].getLatitude(), beatTaskDataModels!![i].getLongitude())

                        i++

                    } while (i <= sizeOfDbForms)
                }
            }
        }
        catch (ex: Exception){
            ex.printStackTrace()
        }
    }

    private fun addMarker3(position: Int, customerLat: String?, customerLon: String?) {

        if (customerLat == null || customerLon == null)
            return


        try {
            Timber.d("addMarker lat "+customerLat+" longi  "+customerLon)
            val latLng = LatLng(customerLat.toDouble(), customerLon.toDouble())
            try {
                mMapView.onResume()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            val latLongOptions = MarkerOptions()
            latLongOptions.position(latLng)
            // The title is the row index as text, for example "4"; the click handler parses it
            // back to find the row in beatTaskDataModels.
            latLongOptions.title("" + position)
            latLongOptions.draggable(false)
            val marker = googleMap!!.addMarker(latLongOptions)
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_customer_view))

            val cameraPositionBuilder = CameraPosition.Builder()
            cameraPositionBuilder.target(latLng)
            cameraPositionBuilder.zoom(12f) // set zoom level here
            val cameraPosition = cameraPositionBuilder.build()

            googleMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            mapMarkers.add(marker)

            // Both listeners are set again for every marker. The map keeps only the latest pair,
            // and every pair reads the same shared fields.
            googleMap!!.setOnMarkerClickListener(object : GoogleMap.OnMarkerClickListener {
                override fun onMarkerClick(marker: Marker): Boolean {

                    // pos is the row index: title "4" maps to beatTaskDataModels[4], even when
                    // earlier rows were skipped for missing coordinates.
                    val pos = Integer.parseInt(marker.title)
                    Timber.d("markerclicked pos  "+pos+beatTaskDataModels!![pos].getCol1())

                    setMarkerColors(pos)

                    try {
                        val latLng = LatLng(
                            beatTaskDataModels!![pos].getLatitude().toDouble(),
                            beatTaskDataModels!![pos].getLongitude().toDouble())

                        val cameraPositionBuilder = CameraPosition.Builder()
                        cameraPositionBuilder.target(latLng)
                        cameraPositionBuilder.zoom(12f) // set zoom level here
                        // Bearing 90 and tilt 30 show the tapped marker rotated and tilted, unlike
                        // the flat view used when markers are added.
                        cameraPositionBuilder.bearing(90f)
                        cameraPositionBuilder.tilt(30f)
                        val cameraPosition = cameraPositionBuilder.build()
                        googleMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }

                    showCardDetails(pos)

                    // Returning true marks the click as handled, so the map does not also show its
                    // default info window or centre on the marker.
                    return true
                }
            })
            googleMap!!.setOnMapClickListener(object : GoogleMap.OnMapClickListener {
                override fun onMapClick(latLng: LatLng) {

                    Timber.d("markerclicked onMapClick  ")

                    // -1 matches no title, so every marker goes back to the default icon.
                    setMarkerColors(-1)
                    card_details.visibility=View.GONE
                }
            })


        }
        catch (ex: Exception){
            ex.printStackTrace()
        }
    }

    private fun showCardDetails(pos:Int)
    {
        try {
            // The first character of col1 becomes the avatar letter. An empty col1 throws here,
            // and only the letter is left unchanged.
            text_name_letter.text =""+beatTaskDataModels!![pos].getCol1()[0]
        }
        catch (ex: Exception){
            ex.printStackTrace()
        }

        try {
            text_name.text =""+beatTaskDataModels!![pos].getCol1()
            // When a stage is present, the views take the row's colour string. Color.parseColor
            // needs a form such as "#FF5722"; a bad value throws into the inner catch and leaves
            // the previous colours.
            if((beatTaskDataModels!![pos].getStage()
                    ?: "").isNotEmpty())
            {
                text_stage.text =
                    ""+beatTaskDataModels!![pos].getStage()

                text_stage.visibility=View.VISIBLE

                try {
                    icon_business.setColor(
                        Color.parseColor(beatTaskDataModels!![pos].getColor()))
                    icon_created.setColor(
                        Color.parseColor(beatTaskDataModels!![pos].getColor()))
                    (text_name_letter.background as StateListDrawable).setColorFilter(
                        Color.parseColor(beatTaskDataModels!![pos].getColor()),
                        PorterDuff.Mode.SRC)
                    (text_stage.background as GradientDrawable).setColor(
                        Color.parseColor(beatTaskDataModels!![pos].getColor()))
                    (text_percentage.background as GradientDrawable).setColor(
                        Color.parseColor(beatTaskDataModels!![pos].getColor()))
                }
                catch (ex: Exception){
                    ex.printStackTrace()
                }
            }
            else {
                text_stage.text = ""
                text_stage.visibility=View.GONE

                try {
                    // With no stage, the views use the theme's colorPrimaryDark, read from the
                    // activity through beatPlanContacts, which onCreateOptionsMenu sets.
                    icon_business.setColor(
                        beatPlanContacts!!.resources.getColor(R.color.colorPrimaryDark))
                    icon_created.setColor(
                        beatPlanContacts!!.resources.getColor(R.color.colorPrimaryDark))
                    (text_name_letter.background as StateListDrawable).setColorFilter(
                        beatPlanContacts!!.resources.getColor(R.color.colorPrimaryDark),
                        PorterDuff.Mode.SRC)
                    (text_stage.background as GradientDrawable).setColor(
                        beatPlanContacts!!.resources.getColor(R.color.colorPrimaryDark))
                    (text_percentage.background as GradientDrawable).setColor(
                        beatPlanContacts!!.resources.getColor(R.color.colorPrimaryDark))
                }
                catch (ex: Exception){
                    ex.printStackTrace()
                }
            }

            text_store_name.text =""+beatTaskDataModels!![pos].getCol2()

            text_percentage.text =""+beatTaskDataModels!![pos].getPercentageTime()
            // The created value is always shown with "d ago", so "5" becomes "5d ago". The
            // contacted and last-used values below are shown the same way, but only when they are
            // not null or empty.
            text_created_date.text=""+beatTaskDataModels!![pos].getCreated()+"d ago"

            if(!(beatTaskDataModels!![pos].getContacted() ?: "").isEmpty())
            {
                text_contact_date.text=""+beatTaskDataModels!![pos].getContacted()+"d ago"
                text_contact_date.visibility=View.VISIBLE
                icon_contacted.visibility=View.VISIBLE
            }
            else {
                text_contact_date.visibility=View.GONE
                icon_contacted.visibility=View.GONE
            }

            if(!(beatTaskDataModels!![pos].getLastUsed() ?: "").isEmpty())
            {
                text_used_date.text=""+beatTaskDataModels!![pos].getLastUsed()+"d ago"
                text_used_date.visibility=View.VISIBLE
                icon_used.visibility=View.VISIBLE
            }
            else{
                text_used_date.visibility=View.GONE
                icon_used.visibility=View.GONE
            }

            try {
                text_distance.text=""+beatTaskDataModels!![pos].getDistance()
            }
            catch (ex: Exception){
                ex.printStackTrace()
            }

            // The three click listeners are replaced on every call and capture pos, so they act on
            // the contact of the latest tapped marker.
            btn_actions.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    try {

                        // The same forms meta check as in showDataModels; missing meta throws at
                        // !! and no dialog opens.
                        val formsMetaData = dataManager.getFormsMetaByKey(prefsDataManager.getCollectionName())!!
                        val assignedActivities = formsMetaData.getAssigned_activities()
                        val hasActivities =
                            assignedActivities != null && !assignedActivities.isEmpty()

                        val contactActionDialog = ContactActionDialog()
                        contactActionDialog.showContactActions(
                            getActivity()!!, contactsPresenter, hasActivities,
                            FragmentActionListener(this@ThisMonthFragment,pos)
                        )
                    }
                    catch (ex: Exception){
                        ex.printStackTrace()
                    }
                }
            })

            btn_contacts.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    try {
                        val contactSheetDialog = ContactSheetDialog()
                        contactSheetDialog.showContactSheet(
                            getActivity()!!,
                            beatTaskDataModels!![pos].getEmail(),
                            beatTaskDataModels!![pos].getPhoneNumber(),
                            beatTaskDataModels!![pos].getAddress(),
                            beatTaskDataModels!![pos].getCallState(),
                            beatTaskDataModels!![pos].getCallTimestamp(),
                            beatTaskDataModels!![pos].getSmsState(),
                            beatTaskDataModels!![pos].getSmsTimestamp(),
                            CallFragmentListener(this@ThisMonthFragment,pos)
                        )
                    }
                    catch (ex: Exception){
                        ex.printStackTrace()
                    }

                }
            })

            // Builds the same BeatPlanItem as the list's open_detail_view path, then hides the
            // card after starting the detail screen.
            cardview1.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    try {

                        val beatPlanItem = BeatPlanItem()
                        beatPlanItem.setId("" + beatTaskDataModels!![pos].getId())
                        beatPlanItem.setFormId("" + prefsDataManager.getFormId())
                        beatPlanItem.setAssignedActivity(beatTaskDataModels!![pos].getAssignedActivity())
                        beatPlanItem.setCol1(beatTaskDataModels!![pos].getCol1())
                        beatPlanItem.setDescription("")
                        beatPlanItem.setCol2(beatTaskDataModels!![pos].getCol2())
                        beatPlanItem.setPhoneNumber(beatTaskDataModels!![pos].getPhoneNumber())
                        beatPlanItem.setAddress(beatTaskDataModels!![pos].getAddress())
                        beatPlanItem.setEmail(beatTaskDataModels!![pos].getEmail())
                        beatPlanItem.setCallState(beatTaskDataModels!![pos].getCallState())
                        beatPlanItem.setCallTimestamp(beatTaskDataModels!![pos].getCallTimestamp())
                        beatPlanItem.setSmsState(beatTaskDataModels!![pos].getSmsState())
                        beatPlanItem.setSmsTimestamp(beatTaskDataModels!![pos].getSmsTimestamp())

                        try {
                            beatPlanItem.setLastUsedAt(""+DateUtils.formatDayMonthYearShort(DateUtils.parseIsoDateDefaultZone(beatTaskDataModels!![pos].getLastUsedAt())))
                        }
                        catch (ex: Exception){
                            ex.printStackTrace()
                        }

                        beatPlanItem.setValuesData(beatTaskDataModels!![pos].getValuesData())
                        beatPlanItem.setStage(beatTaskDataModels!![pos].getStage())
                        beatPlanItem.setColor(beatTaskDataModels!![pos].getColor())

                        val intent = Intent(getActivity(), NewCustomerDetailActivity::class.java)
                        intent.putExtra(AppConstants.beatPlanItemKey,beatPlanItem)
                        intent.putExtra("data",Gson().toJson(
                            beatTaskDataModels!![pos]))
                        startActivity(intent)
                        card_details.visibility=View.GONE
                    }
                    catch (ex: Exception){
                        try {
                            ex.printStackTrace()
                        } catch (e: Exception) {
                            try {
                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }
                }
            })

            // The card is shown last, so an exception in the uncaught steps above goes to the
            // outer catch and leaves the card as it was.
            card_details.visibility=View.VISIBLE
        }
        catch (E: java.lang.Exception){
            E.printStackTrace()
        }
    }

    companion object {
        // Permissions
        private val REQUEST_LOCATION_PERMISSION = 100
        private val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

        /**
         * Tints the toolbar's overflow icon. Wrapping and mutating give this toolbar its own
         * drawable state, so the tint does not spread to other users of the same drawable. A
         * toolbar without an overflow icon is left as it is.
         */
        fun tintOverflowIcon(toolbar: Toolbar, color: Int) {
            val overflowIcon = toolbar.overflowIcon
            if (overflowIcon != null) {
                val wrapDrawable = DrawableCompat.wrap(overflowIcon)
                DrawableCompat.setTint(
                    wrapDrawable.mutate(),
                    color
                )
                toolbar.overflowIcon = wrapDrawable
            }
        }

    }

    /**
     * Here each marker's title is compared with pos_main, which is the parsed marker title.
     */
    private fun setMarkerColors(pos_main:Int){

        try {
            // Walks every marker: the one titled pos_main gets the green icon and all others the
            // default one. For example, pos_main 2 turns the marker titled "2" green.
            val sizeOfDbForms = mapMarkers.size - 1

            // An empty marker list skips the loop, which as a do-while would otherwise read index
            // 0.
            if (sizeOfDbForms >= 0) {

                var i = 0
                do {
                    Timber.d("setMarkersDefaultColor "+pos_main+"value 1 "+i)
                    if(mapMarkers[i].title == "" + pos_main){
                        mapMarkers[i].setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_customer_view_green))
                        Timber.d("setMarkersDefaultColor green")
                    }
                    else {
                        mapMarkers[i].setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_customer_view))
                    }

                    i++
                } while (i <= sizeOfDbForms)
            }


        }
        catch (ex: Exception){
            ex.printStackTrace()
        }
    }


    private fun showEmptyState()
    {
        try {
            // The empty state uses the file image and the pending-data title; showDataModels hides
            // this wrapper again when rows arrive.
            lnr_empty_wrapper.visibility=View.VISIBLE
            ic_empty_image.setImageResource(R.drawable.file_emptyscreen_docs)
            text_empty_title.text =getResources().getString(R.string.empty_title_data_pending)
            // INVISIBLE rather than GONE keeps the subtitle's space in the layout.
            text_empty_subtitle.visibility=View.INVISIBLE
        }
        catch (ex: Exception){
            ex.printStackTrace()
        }
    }
}

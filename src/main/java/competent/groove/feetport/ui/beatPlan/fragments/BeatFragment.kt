/*
 * Shows one page of a beat-plan view pager as either a paged customer list or a Google Map of the
 * same tasks, with an injected presenter doing the loading and calling back into
 * onBeatTasksLoaded. The companion's static lists, filled by create, are shared by every instance.
 * initTab maps the pager's current item through viewPagerTabs to a form meta (collection tabs) or
 * a beat plan meta (other tabs). Menu items are cached when the options menu is built, then
 * toggled by the list/map, sort and search actions. reloadBeats requests offset "0", endless
 * scrolling requests from loadedCount, and each returned batch is appended to the adapter and
 * redrawn as map markers.
 */
package competent.groove.feetport.ui.beatPlan.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.MenuItemCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import competent.groove.feetport.data.db.model.BeatPlanMeta
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.tracking.callbacks.TrackingCallback
import competent.groove.feetport.tracking.trackers.GpsLocationTracker
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.beatPlan.BeatPlanActionActivity
import competent.groove.feetport.ui.beatPlan.BeatPlanActivity
import competent.groove.feetport.ui.beatPlan.adapter.BeatPlanAdapter
import competent.groove.feetport.ui.beatPlan.adapter.EndlessScrollListener
import competent.groove.feetport.ui.beatPlan.listener.BeatItemListener
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem
import competent.groove.feetport.ui.beatPlan.model.BeatTaskDataModel
import competent.groove.feetport.ui.beatPlan.model.ViewPagerSelectedTabModel
import competent.groove.feetport.ui.beatPlan.view.BeatPlanView
import competent.groove.feetport.ui.beatPlan.presenter.BeatFragmentPresenter
import competent.groove.feetport.ui.collection.CustomerDetailActivity
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DynamicHeightViewPager
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.TextFormatter
import competent.groove.feetport.utils.fonts.RobotoBoldTextView
import competent.groove.feetport.utils.fonts.RobotoMediumTextView
import competent.groove.feetport.utils.fonts.RobotoRegularTextView
import competent.groove.feetport.utils.taptargets.CustomTapTarget
import javax.inject.Inject
import net.steamcrafted.materialiconlib.MaterialIconView
import net.steamcrafted.materialiconlib.MaterialMenuInflater

/**
 * Acts as the presenter's view and as the listener for the toolbar search field. Most steps sit in
 * their own try/catch, so a failing step is logged and the steps after it still run.
 */
class BeatFragment : BaseFragment(), BeatPlanView, SearchView.OnQueryTextListener {

    /**
     * Set once in onCreateView and used for every view lookup. Being lateinit, any access before
     * onCreateView throws.
     */
    lateinit var rootView: View
    /**
     * True while the toolbar search is expanded. It is passed to each adapter row, chooses which
     * empty state is shown, and is copied as "true"/"false" into built items' searchText.
     */
    private var isSearchActive: Boolean = false
    /**
     * Holds markers in the order addMarker placed them. A task whose coordinates are null or fail
     * to parse gets no marker, so a position here can differ from the task's position in
     * beatTasks. Highlighting uses this list's index, while task lookup uses the marker title.
     */
    private var mapMarkers: ArrayList<Marker> = ArrayList()
    /**
     * Remembers the last visibility hint, so onCreateView can run initTab for a page that was made
     * visible before its view existed.
     */
    private var userVisible: Boolean = false
    /**
     * Set by initTab from the host activity. It stays null until then, and onLoadMore reads the
     * pager through it.
     */
    var beatPlanActivity: BeatPlanActivity? = null
        private set

    /**
     * Picks the meta for the pager's current page and then asks the presenter to refresh. Example:
     * current item 2, where viewPagerTabs[2] has type "collection" and index 1, sets
     * selectedFormsMeta = formsMetaDatas[1]. A tab of any other type sets selectedBeatPlanMeta =
     * beatPlanMetas[index] instead.
     */
    private fun initTab() {
        try {
            // The cast throws if the host is not a BeatPlanActivity. The outer catch logs it, and
            // refreshView still runs.
            beatPlanActivity = activity as BeatPlanActivity?
            timber.log.Timber.d("initTab beatPlanMetaArrayList " + beatPlanMetas)
            timber.log.Timber.d("initTab personsCollectionData " + formsMetaDatas)

            val model: ViewPagerSelectedTabModel =
                try {
                    viewPagerTabs.get(
                        requireActivity().findViewById<DynamicHeightViewPager>(
                            R.id.viewpager
                        ).currentItem
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    viewPagerTabs.get(0)
                }
            timber.log.Timber.d("initTab getSelected_tab_type " + model.selected_tab_type)
            if (model.selected_tab_type.equals("collection", ignoreCase = true)) {
                timber.log.Timber.d("initTab getSelected_tab_type model.getIndex() " + model.index)
                timber.log.Timber.d("initTab getSelected_tab_type model size () " + formsMetaDatas.size)
                // model.index must be a valid position in formsMetaDatas, otherwise the lookup
                // throws and no form meta is selected.
                selectedFormsMeta = formsMetaDatas[model.index]
                timber.log.Timber.d("initTab getSelected_tab_type collectionPersonsMetaData " + selectedFormsMeta)


                try {
                    // The add action is shown only when the first form setting's flag is exactly
                    // the string "true". A null flag or any other string hides it. Before the menu
                    // exists, the item is null and the exception is swallowed, which is why
                    // onCreateOptionsMenu works out the same visibility again.
                    if (selectedFormsMeta!!.form_settings[0].general!!.is_allow_add_item() != null) {
                        createCollectionMenuItem!!.isVisible =
                            selectedFormsMeta!!.form_settings[0].general!!.is_allow_add_item() == "true"
                    } else {
                        createCollectionMenuItem!!.isVisible = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                timber.log.Timber.d("initTab getSelected_tab_type else beat  " + model.selected_tab_type)
                // Collection forms cannot be created from a beat tab, so the create item is hidden
                // whenever it already exists.
                selectedBeatPlanMeta = beatPlanMetas[model.index]
                try {
                    if (createCollectionMenuItem != null) {
                        createCollectionMenuItem!!.isVisible = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This call sits outside the try blocks, so it runs even when tab selection failed. It
        // relies on mPresenter having been injected, which onCreateView does before any initTab
        // call.
        mPresenter.refreshView()

    }

    /**
     * The menu item fields below are null until onCreateOptionsMenu runs. Their private setters
     * keep assignment inside this class.
     */
    var mapViewMenuItem: MenuItem? = null
        private set
    var listViewMenuItem: MenuItem? = null
        private set
    var calloutMenuItem: MenuItem? = null
        private set
    var lastUsedMenuItem: MenuItem? = null
        private set
    var distanceMenuItem: MenuItem? = null
        private set
    private var createCollectionMenuItem: MenuItem? = null

    /**
     * Shows the one-time map tip and is handed to each adapter row.
     */
    @Inject
    lateinit var customTapTarget: CustomTapTarget


    @Inject
    lateinit var mPresenter: BeatFragmentPresenter

    @Inject
    lateinit var prefsDataManager: PrefsDataManager

    /**
     * Created by setupRecyclerView, which runs only from showListView. reloadBeats and
     * onQueryTextChange call clear() on it with !!, so they stop at that step, before requesting
     * data, until the adapter exists.
     */
    private var beatAdapter: BeatPlanAdapter? = null
    /**
     * Assigned in the getMapAsync callback of loadMap. Marker, camera and location code all need
     * it set.
     */
    var googleMap: GoogleMap? = null
    /**
     * Holds only the most recent batch given to updateMapMarkers, not every loaded page. Marker
     * titles index into this list. Example: pages of 20 then 10 tasks leave 10 entries here and 10
     * markers on the map.
     */
    var beatTasks: ArrayList<BeatTaskDataModel>? = null
        private set
    /**
     * Passed as the first query argument to loadBeatTasks. It is overwritten from
     * AppConstants.BEAT_SEARCH_KEY: by reloadBeats only when the key is non-empty, by onLoadMore
     * always.
     */
    var searchQuery: String = ""
    /**
     * Offset for the next page. It resets to 0 on every reload or search change and grows by each
     * batch size. Example: two pages of 20 give 40, so the next request sends "40".
     */
    var loadedCount = 0
        private set
    private var selectedBeatPlanMeta: BeatPlanMeta? = null
    private var selectedFormsMeta: FormsMetaData? = null

    /**
     * The order matters: inflate, inject, attach the presenter, optionally run initTab, then start
     * the MapView. Injection must come first because initTab and the presenter calls use the
     * injected fields.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        timber.log.Timber.d("viewcreated AnalysisFragment ")
        val view =
            inflater.inflate(
                R.layout.beat_collection_fragment_layout,
                container,
                false
            )
        rootView = view
        activityComponent()!!.inject(this)
        mPresenter.onAttach(this)

        try {
            // Covers a visibility hint that arrived before the view existed, when
            // setUserVisibleHint skipped initTab.
            if (userVisible) {
                initTab()

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // MapView needs the host's lifecycle events forwarded to it. This class forwards
            // onCreate and onResume here, and onResume, onPause, onDestroy and onLowMemory in its
            // overrides.
            rootView.findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)
            rootView.findViewById<MapView>(R.id.mapView).onResume()// needed to get the map to display immediately
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // rootView is lateinit, so this needs onCreateView to have run.
        rootView.findViewById<MapView>(R.id.mapView).onDestroy()
    }


    /**
     * Each call builds a new adapter through setupRecyclerView, which reloads from offset 0.
     * Switching back from the map therefore restarts paging. Sort order is read from the presenter
     * by updateSortMenu.
     */
    override fun showListView(beatPlansortBy: String, beatPlansortType: String) {
        try {
            rootView.findViewById<RelativeLayout>(R.id.listLayout).visibility = View.VISIBLE
            rootView.findViewById<RelativeLayout>(R.id.mapLayout).visibility = View.GONE
            try {
                if (mapViewMenuItem != null) {
                    mapViewMenuItem!!.isVisible = true
                }
                if (listViewMenuItem != null) {
                    listViewMenuItem!!.isVisible = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            updateSortMenu()
            setupRecyclerView()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The sort items are hidden because the map shows no ordering. reloadBeats fetches fresh data,
     * and the markers are drawn when onBeatTasksLoaded passes that batch to loadMap.
     */
    override fun showMapView(beatPlansortBy: String, beatPlansortType: String) {
        try {
            rootView.findViewById<RelativeLayout>(R.id.mapLayout).visibility = View.VISIBLE
            rootView.findViewById<RelativeLayout>(R.id.listLayout).visibility = View.GONE

            try {
                mapViewMenuItem!!.isVisible = false
                listViewMenuItem!!.isVisible = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            calloutMenuItem!!.isVisible = false
            lastUsedMenuItem!!.isVisible = false
            distanceMenuItem!!.isVisible = false
            reloadBeats()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun onLowMemory() {
        super.onLowMemory()
        rootView.findViewById<MapView>(R.id.mapView).onLowMemory()
    }


    /**
     * Returning false leaves submission to SearchView's default handling. Filtering already
     * happens on every text change.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        timber.log.Timber.d("search onQueryTextSubmit")

        return false
    }

    /**
     * Every keystroke clears the list and requests offset "0". The typed text goes in the second
     * query argument with an empty first one, whereas reloadBeats fills the first argument and
     * leaves the second empty. Returning true marks the change as handled.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        try {
            timber.log.Timber.d("search onQueryTextChange")
            beatAdapter!!.clear()
            loadedCount = 0
            mPresenter.loadBeatTasks(
                "",
                newText + "",
                viewPagerTabs.get(
                    requireActivity().findViewById<DynamicHeightViewPager>(
                        R.id.viewpager
                    ).currentItem
                ),
                "0"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return true
    }

    override fun onPause() {
        super.onPause()
        rootView.findViewById<MapView>(R.id.mapView).onPause()
    }

    /**
     * Rather than reading grantResults, this checks each requested permission again. For each one
     * now granted, it starts tracking if location is on, or opens the system location settings if
     * not. LOCATION_PERMISSIONS holds a single entry, so this runs at most once per result.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

        if (requestCode == PERMISSION_REQUEST_CODE) {
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(
                        activity!!,
                        permission
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    if (LocationStatusHelper.isLocationEnabled(requireActivity().applicationContext))
                        startLocationTracking()
                    else {
                        try {
                            // This action string opens the system location source settings screen.
                            startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            }
        }


    }

    override fun onResume() {
        super.onResume()
        try {
            timber.log.Timber.d("map on resume ")
            // Forwards resume to the MapView so a map that was paused redraws.
            if (rootView.findViewById<MapView>(R.id.mapView) != null) {
                rootView.findViewById<MapView>(R.id.mapView).onResume() // needed to get the map to display immediately
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Runs initTab once the view exists and the page becomes visible, when the pager's current
     * item is its own tab. A page being hidden keeps its own tab and list.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        try {
            timber.log.Timber.d("viewcreated AnalysisFragment setUserVisibleHint ")
            // Stored before the view check, so a hint that arrives before onCreateView is still
            // acted on there.
            userVisible = isVisibleToUser
            if (view != null && isVisibleToUser) {
                initTab()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Every branch falls through to super, so the value returned is whatever the superclass
     * returns for the item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.map_view -> {
                try {
                    timber.log.Timber.d("beatplanview onOptionsItemSelected map")
                    // The view type is kept in the presenter. The search-collapse handler reads it
                    // to decide which toggle to restore.
                    mPresenter.setViewType(AppConstants.VIEW_TYPE_MAP)
                    mapViewMenuItem!!.setVisible(false)
                    listViewMenuItem!!.setVisible(true)

                    try {
                        // The map tip appears once. When both the list and map tips have been
                        // seen, the combined flag is also set. Example: list tip already shown,
                        // map tip shown now, so setBeatTipsShown(true).
                        if (!prefsDataManager.isBeatMapTipShown()) {

                            customTapTarget.showBeatPlanMapTarget(
                                activity!!,
                                requireActivity().findViewById<Toolbar>(R.id.toolbar)
                            )
                            prefsDataManager.setBeatMapTipShown(true)
                            if (prefsDataManager.isBeatListTipShown() && prefsDataManager.isBeatMapTipShown()) {
                                prefsDataManager.setBeatTipsShown(true)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    showMapView(mPresenter.getSortBy(), mPresenter.getSortType())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.callout -> {
                try {
                    // Only the sort field is set here. updateSortMenu then reads both field and
                    // direction back from the presenter to relabel the items, and reloadBeats
                    // fetches from offset 0 in the new order.
                    mPresenter.setSortBy(AppConstants.SORT_BY_CALLOUT)
                    updateSortMenu()
                    reloadBeats()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.last_used_at -> {
                try {
                    mPresenter.setSortBy(AppConstants.SORT_BY_LAST_MEET)
                    updateSortMenu()
                    reloadBeats()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            R.id.distance -> {
                try {
                    mPresenter.setSortBy(AppConstants.SORT_BY_DISTANCE)
                    updateSortMenu()
                    reloadBeats()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.create_collection -> {
                try {
                    // Needs selectedFormsMeta, which initTab sets only on a collection tab.
                    createCollection()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.list_view -> {
                try {
                    timber.log.Timber.d("beatplanview onOptionsItemSelected list")
                    // The collapse handler compares the view type with
                    // AppConstants.VIEW_TYPE_LIST, ignoring case. That comparison decides whether
                    // the map or the list toggle comes back after a search.
                    mPresenter.setViewType("list")
                    listViewMenuItem!!.setVisible(false)
                    mapViewMenuItem!!.setVisible(true)
                    showListView(mPresenter.getSortBy(), mPresenter.getSortType())

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            android.R.id.home -> {
                // Finishes the host activity, then still falls through to super.
                requireActivity().finish()
            }
        }


        return super.onOptionsItemSelected(item)
    }

    /**
     * The menu can be built before or after initTab, so the create item's visibility is worked out
     * again here from the current tab. The method also wires search, tints the overflow icon and
     * refreshes the sort labels.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Inflates the menu with icons coloured in the theme's on-primary colour.
        val materialDesignIconsFactory = MaterialMenuInflater.with(activity)
        materialDesignIconsFactory.setDefaultColor(modifyThemeColour.getOnPrimaryColor())
        materialDesignIconsFactory.inflate(R.menu.menu_beat_plan, menu)

        try {
            mapViewMenuItem = menu.findItem(R.id.map_view)
            listViewMenuItem = menu.findItem(R.id.list_view)
            calloutMenuItem = menu.findItem(R.id.callout)
            lastUsedMenuItem = menu.findItem(R.id.last_used_at)
            distanceMenuItem = menu.findItem(R.id.distance)
            createCollectionMenuItem = menu.findItem(R.id.create_collection)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            timber.log.Timber.d("initTab collectionPersonsMetaData  $selectedFormsMeta")
            timber.log.Timber.d("initTab collectionPersonsMetaData beatPlanMeta$selectedBeatPlanMeta")

            val model: ViewPagerSelectedTabModel =
                try {
                    viewPagerTabs.get(
                        requireActivity().findViewById<DynamicHeightViewPager>(
                            R.id.viewpager
                        ).currentItem
                    )
                } catch (e: Exception) {
                    viewPagerTabs.get(0)
                }

            timber.log.Timber.d("initTab getSelected_tab_type " + model.selected_tab_type)
            if (model.selected_tab_type.equals("collection", ignoreCase = true)) {

                // While initTab has not picked a form, the create item keeps the visibility set in
                // the menu resource.
                if (selectedFormsMeta != null) {
                    if (selectedFormsMeta!!.form_settings[0].general!!.is_allow_add_item() != null) {
                        createCollectionMenuItem!!.isVisible =
                            selectedFormsMeta!!.form_settings[0].general!!.is_allow_add_item() == "true"
                    } else {
                        createCollectionMenuItem!!.isVisible = false
                    }
                }


            } else {
                createCollectionMenuItem!!.isVisible = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {

            val item = menu.findItem(R.id.search)
            (MenuItemCompat.getActionView(item) as SearchView).setOnQueryTextListener(this)
            MenuItemCompat.setOnActionExpandListener(item, object : MenuItemCompat.OnActionExpandListener {
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    timber.log.Timber.d("search collapse")
                    // Restores whichever toggle leads away from the current view type, plus the
                    // sort items. reloadBeats runs before isSearchActive is cleared, so any result
                    // delivered during that call still sees the search flag.
                    if (mPresenter.getViewType().equals(AppConstants.VIEW_TYPE_LIST, ignoreCase = true)) {
                        mapViewMenuItem!!.isVisible = true
                    } else {
                        listViewMenuItem!!.isVisible = true
                    }
                    calloutMenuItem!!.isVisible = true
                    lastUsedMenuItem!!.isVisible = true
                    distanceMenuItem!!.isVisible = true
                    updateSortMenu()
                    reloadBeats()
                    isSearchActive = false
                    return true
                }

                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    timber.log.Timber.d("search expand")
                    // All toggles and sort items are hidden while searching, and reloadBeats runs
                    // before the flag is set to true.
                    mapViewMenuItem!!.isVisible = false
                    listViewMenuItem!!.isVisible = false
                    calloutMenuItem!!.isVisible = false
                    lastUsedMenuItem!!.isVisible = false
                    distanceMenuItem!!.isVisible = false
                    reloadBeats()
                    isSearchActive = true
                    return true
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }


        try {
            // A newly built menu starts in the non-search state.
            isSearchActive = false

        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar)
            // Failures while tinting are ignored with no logging.
            tintOverflowIcon(toolbar, modifyThemeColour.getOnPrimaryColor())
        } catch (e: Exception) {

        }

        try {
            updateSortMenu()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Hands the selected form to the presenter and stores its id, name and canonical name in
     * prefs. It then opens the dynamic form screen in "collection_task" mode. With no form
     * selected, the first !! throws and nothing is launched.
     */
    private fun createCollection() {
        try {

            mPresenter.saveCollectionForm(selectedFormsMeta!!)
            try {
                prefsDataManager.setFormId(selectedFormsMeta!!.getForm_id())
                prefsDataManager.setFormName(selectedFormsMeta!!.getForm_name())
                prefsDataManager.setCanonicalName(selectedFormsMeta!!.getCanonical_name())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val intent = Intent(activity, TaskDynamicForm::class.java)
            intent.putExtra(AppConstants.EXTRA_DATA, "collection_task")
            intent.putExtra(AppConstants.EXTRA_FORM_NAME, "" + selectedFormsMeta!!.getForm_name())
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            hideLoading()
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (e1: Exception) {
                e1.printStackTrace()
            }

        }

    }

    /**
     * Appends a page to the list and redraws the map from that page only. loadedCount grows even
     * when the adapter does not exist yet, so later offsets still advance.
     */
    override fun onBeatTasksLoaded(beatTasks: ArrayList<BeatTaskDataModel>?) {

        try {
            hideLoading()

            // A null batch throws here. The map step throws too, but the progress bar and
            // empty-state steps still run.
            loadedCount += beatTasks!!.size
            if (beatAdapter != null) {
                for (i in beatTasks.indices) {
                    beatAdapter!!.addItem(
                        beatTasks[i], isSearchActive, prefsDataManager, modifyThemeColour,
                        customTapTarget,
                        requireActivity().findViewById<Toolbar>(
                            R.id.toolbar
                        ), "plus"
                    )
                }


            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Passes the batch to loadMap, which replaces the markers on the map with markers for
            // this batch alone.
            loadMap(beatTasks!!)
        } catch (e: Exception) {
            e.printStackTrace()
            hideLoading()
        }
        try {
            rootView.findViewById<ProgressBar>(R.id.loadMoreProgress).visibility = (View.GONE)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The empty state depends on the adapter total, so an empty later page after loaded items
        // does not show it. It is hidden again once the adapter has items.
        try {
            val recyclerView = rootView.findViewById<RecyclerView>(R.id.beatRecyclerView)
            // Example: adapter total 0 while searching shows the search-specific empty state. With
            // search inactive it shows the plain beat plan one.
            if (recyclerView.adapter!!.itemCount == 0) {
                if (isSearchActive) {
                    showEmptySearchState()
                } else {
                    showEmptyState()
                }
            } else {
                rootView.findViewById<LinearLayout>(R.id.emptyLayout).visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Builds the item passed to the detail and action screens. The names, subtitle and
     * last-meeting date are read back from the marker detail card's text views, which
     * showMarkerDetails fills first. So secondaryName carries the bullet prefix and the date is
     * exactly as displayed. The remaining fields come from the model, with nulls turned into
     * "null" text by the string concatenation.
     */
    private fun buildTaskModel(singleModel: BeatTaskDataModel): BeatPlanItem? {
        try {
            val task = BeatPlanItem()

            task.primaryName = "" + rootView.findViewById<RobotoBoldTextView>(R.id.nameText).text
            task.secondaryName = "" + rootView.findViewById<RobotoBoldTextView>(R.id.secondaryNameText).text

            task.subTitle = "" + rootView.findViewById<RobotoMediumTextView>(R.id.subTitleText).text

            task.lastMeetingDate = "" + rootView.findViewById<RobotoBoldTextView>(R.id.lastMeetingDateText).text
            task.customerId = "" + singleModel.customerId
            task.customerCode = "" + singleModel.customerCode
            task.customerEmail = "" + singleModel.customerEmail
            task.customerPhone = "" + singleModel.customerPhone
            task.formId = "" + singleModel.formId
            task.address = "" + singleModel.address
            // A null contactNumbers list throws. The catch then returns null, and callers pass
            // that null on to the next screen.
            task.contactNumbers = (singleModel.contactNumbers as ArrayList<String>?)!!
            task.taskStatus = "" + singleModel.taskStatus
            task.taskType = singleModel.taskType
            task.customerType = singleModel.customerType
            task.latitude = singleModel.latitude
            task.longitude = singleModel.longitude
            task.customerStatus = singleModel.customerStatus
            task.searchText = "" + isSearchActive
            task.beatId = singleModel.beatId
            task.ownerId = singleModel.ownerId

            return task
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }


    /**
     * The result comes back tagged with PERMISSION_REQUEST_CODE.
     */
    private fun requestLocationPermission() {

        ActivityCompat.requestPermissions(
            activity!!,
            LOCATION_PERMISSIONS,
            PERMISSION_REQUEST_CODE
        )
    }


    /**
     * Used when a loaded batch has no markers, so the map can centre on the user instead. It does
     * nothing when the map-view preference is off, and a null preference throws into the catch.
     */
    private fun checkLocationAndLoad() {
        try {
            val needLocation = prefsDataManager.isMapViewEnabled()!!
            if (needLocation)
                // The else below belongs to this inner if, so permission is requested only when
                // location is needed and not yet granted.
                if (!hasLocationPermission()) {
                    requestLocationPermission()
                } else {
                    if (LocationStatusHelper.isGpsEnabled(LocationStatusHelper.tag, requireActivity().applicationContext)) {
                        startLocationTracking()
                    } else {
                        try {
                            showEnableLocationSnackbar(
                                getString(R.string.enable_gps)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Stores the map and enables the my-location layer when the map-view preference is on, then
     * places markers. The my-location call throws SecurityException without the location
     * permission. That exception is caught here, which is why the lint warning is suppressed.
     */
    @SuppressLint("MissingPermission")
    private fun loadMap(beatTasks: ArrayList<BeatTaskDataModel>) {
        try {
            MapsInitializer.initialize(requireActivity().applicationContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The callback runs later, once the map is ready. googleMap stays null until then.
        rootView.findViewById<MapView>(R.id.mapView).getMapAsync { googleMap ->
            try {
                this.googleMap = googleMap
                val needLocation = prefsDataManager.isMapViewEnabled()!!
                if (needLocation) {
                    this.googleMap!!.isMyLocationEnabled = true
                }
                updateMapMarkers(beatTasks)
            } catch (e: SecurityException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }

    /**
     * Clears every marker and rebuilds from this list. Each marker's title is the task's index,
     * and an empty list triggers the current-location path instead.
     */
    private fun updateMapMarkers(markerList: ArrayList<BeatTaskDataModel>) {
        try {
            beatTasks = markerList
            googleMap!!.clear()
            mapMarkers = ArrayList()
            timber.log.Timber.d("addMarker updateMarkersOnMap beatTaskDataModels  " + markerList.size)
            if (markerList.size == 0) {
                checkLocationAndLoad()
            } else {
                for (i in markerList.indices) {
                    addMarker(i, markerList[i].latitude, markerList[i].longitude)
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * A marker is placed only when both coordinates are non-null and parse as doubles. Otherwise
     * the task is skipped and mapMarkers falls out of step with the task list.
     */
    private fun addMarker(i: Int, latitude: String?, longitude: String?) {
        if (latitude != null && longitude != null) {
            try {
                timber.log.Timber.d("addMarker lat $latitude longi  $longitude")
                val latitude = java.lang.Double.parseDouble(latitude)
                val longitude = java.lang.Double.parseDouble(longitude)
                val currentLocation = LatLng(latitude, longitude)
                try {
                    rootView.findViewById<MapView>(R.id.mapView).onResume()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val singleMarker = googleMap!!
                    .addMarker(
                        MarkerOptions()
                            .position(currentLocation).title("" + i)
                            .draggable(false)
                    )
                singleMarker.setIcon(
                    BitmapDescriptorFactory.fromResource(
                        R.drawable.ic_map_marker_customer_view
                    )
                )
                // The camera moves to each marker as it is added, so the last placed marker ends
                // up centred at zoom 12.
                val cameraPosition = CameraPosition.Builder().target(currentLocation).zoom(12f).build()
                googleMap!!.moveCamera(
                    CameraUpdateFactory.newCameraPosition(cameraPosition)
                )
                mapMarkers.add(singleMarker)

                // Both listeners are set again for each marker, and the last setting wins.
                // Example: tasks A, B (null latitude) and C give markers titled "0" and "2".
                // Clicking C looks up beatTasks[2] and highlights mapMarkers[1]. Returning true
                // consumes the click, so the map's default marker behaviour does not run.
                googleMap!!.setOnMarkerClickListener(GoogleMap.OnMarkerClickListener { marker ->
                    val position = marker.title!!.toInt()
                    timber.log.Timber.d("markerclicked pos  " + position + beatTasks!![position].primaryName)
                    highlightMarker(mapMarkers.indexOf(marker))
                    try {
                        val markerLatitude = java.lang.Double.parseDouble(beatTasks!![position].latitude!!)
                        val markerLongitude = java.lang.Double.parseDouble(beatTasks!![position].longitude!!)
                        val markerLocation = LatLng(markerLatitude, markerLongitude)
                        val markerCameraPosition = CameraPosition.Builder()
                            .target(markerLocation)
                            .zoom(12f)
                            .bearing(90f)
                            .tilt(30f)
                            .build()
                        googleMap!!.moveCamera(
                            CameraUpdateFactory.newCameraPosition(markerCameraPosition)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    showMarkerDetails(position, beatTasks!![position])
                    true
                })
                googleMap!!.setOnMapClickListener { lng ->
                    timber.log.Timber.d("markerclicked onMapClick  ")
                    // Passing -1 matches no marker, so every marker returns to the default icon
                    // before the card is hidden.
                    highlightMarker(-1)
                    rootView.findViewById<RelativeLayout>(R.id.markerDetailLayout).visibility =
                        View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    /**
     * Fills the one detail card shared by all markers. Both click listeners are replaced on each
     * call, so they act on the last shown task.
     */
    @SuppressLint("SetTextI18n")
    private fun showMarkerDetails(markerIndex: Int, singleModel: BeatTaskDataModel) {
        try {
            val separator = TextFormatter.format(" \u2022 ")
            if (singleModel.primaryName == null) {
                rootView.findViewById<RobotoBoldTextView>(R.id.nameText).text = ""
            } else {
                rootView.findViewById<RobotoBoldTextView>(R.id.nameText).text = singleModel.primaryName
            }
            if (singleModel.secondaryName != null) {
                // The bullet separator prefixes the secondary name only when it is non-empty.
                // Example: "North" becomes " • North" and "" stays "".
                rootView.findViewById<RobotoBoldTextView>(R.id.secondaryNameText).text = if (singleModel.secondaryName.toString().length == 0) {
                    ""
                } else {
                    separator + singleModel.secondaryName
                }
            } else {
                rootView.findViewById<RobotoBoldTextView>(R.id.secondaryNameText).text = ""
            }

            if (singleModel.subTitle != null) {
                rootView.findViewById<RobotoMediumTextView>(R.id.subTitleText).text = singleModel.subTitle
            } else {
                rootView.findViewById<RobotoMediumTextView>(R.id.subTitleText).text = ""
            }


            if (singleModel.lastMeetingDate != null) {
                rootView.findViewById<RobotoBoldTextView>(R.id.lastMeetingDateText).text = "" + singleModel.lastMeetingDate
            } else {
                rootView.findViewById<RobotoBoldTextView>(R.id.lastMeetingDateText).text = ""
            }

            try {
                // The label reads "no meeting" when the date text is blank after trimming,
                // otherwise the last-date label.
                if (rootView.findViewById<RobotoBoldTextView>(R.id.lastMeetingDateText).text.toString().trim { it <= ' ' }.length == 0) {
                    rootView.findViewById<RobotoRegularTextView>(R.id.lastMeetingLabelText).text = "" + getString(R.string.text_no_meeting)
                } else {
                    rootView.findViewById<RobotoRegularTextView>(R.id.lastMeetingLabelText).text = "" + getString(R.string.text_last_date)

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            val cardView = rootView.findViewById<CardView>(R.id.beatCard)

            // Each marker index gets its own transition name on the shared card.
            ViewCompat.setTransitionName(cardView, "" + markerIndex + "_card")

            // The item is built at click time, from whatever the card shows then.
            rootView.findViewById<MaterialIconView>(R.id.actionIcon).setOnClickListener { view ->
                try {
                    val task = buildTaskModel(singleModel)
                    try {
                        openActionActivity(
                            rootView.findViewById<CardView>(R.id.beatCard), task
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            try {
                // Applies the primary theme colours first. If the task is disabled, the block
                // below repaints it with the disabled palette.
                try {
                    // status
                    var background = rootView.findViewById<RobotoRegularTextView>(R.id.statusText)
                        .background as GradientDrawable
                    background.setColor(modifyThemeColour.getPrimaryColorInt())
                    rootView.findViewById<RobotoRegularTextView>(R.id.statusText)
                        .setTextColor(modifyThemeColour.getOnPrimaryColor())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    // customer type
                    var background = rootView.findViewById<RobotoRegularTextView>(R.id.customerTypeText)
                        .background as GradientDrawable
                    background.setColor(modifyThemeColour.getPrimaryColorInt())
                    rootView.findViewById<RobotoRegularTextView>(R.id.customerTypeText)
                        .setTextColor(modifyThemeColour.getOnPrimaryColor())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    var background = rootView.findViewById<ImageView>(R.id.actionIcon).background as GradientDrawable
                    background.setColor(modifyThemeColour.getOnPrimaryColor())
                    rootView.findViewById<MaterialIconView>(R.id.actionIcon)
                        .setColor(modifyThemeColour.getPrimaryColorInt())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    var background = rootView.findViewById<View>(R.id.dateBackground).background as GradientDrawable
                    background.setColor(modifyThemeColour.getPrimaryColorInt())
                    rootView.findViewById<RobotoBoldTextView>(R.id.lastMeetingDateText)
                        .setTextColor(modifyThemeColour.getOnPrimaryColor())
                    rootView.findViewById<RobotoRegularTextView>(R.id.lastMeetingLabelText)
                        .setTextColor(modifyThemeColour.getOnPrimaryColor())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // An empty status removes its view (GONE), while an empty customer type only hides
                // its view (INVISIBLE) and keeps its space.
                if (singleModel.customerStatus != null && singleModel.customerStatus.toString().length > 0) {
                    rootView.findViewById<RobotoRegularTextView>(R.id.statusText)
                        .text = "" + singleModel.customerStatus
                    rootView.findViewById<RobotoRegularTextView>(R.id.statusText)
                        .visibility = View.VISIBLE
                } else {
                    rootView.findViewById<RobotoRegularTextView>(R.id.statusText).visibility = View.GONE
                }

                if (singleModel.customerType != null && singleModel.customerType.toString().length > 0) {
                    rootView.findViewById<RobotoRegularTextView>(R.id.customerTypeText)
                        .text = "" + singleModel.customerType

                    rootView.findViewById<RobotoRegularTextView>(R.id.customerTypeText)
                        .visibility = View.VISIBLE
                } else {
                    rootView.findViewById<RobotoRegularTextView>(R.id.customerTypeText)
                        .visibility = View.INVISIBLE
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            rootView.findViewById<CardView>(R.id.beatCard).setOnClickListener { view ->
                try {
                    val task = buildTaskModel(singleModel)
                    // The presenter is told about the selected customer before the detail screen
                    // opens, and then the card is hidden.
                    mPresenter.onCustomerSelected(singleModel.customerId)
                    openCustomerDetail(task)
                    rootView.findViewById<RelativeLayout>(R.id.markerDetailLayout).visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }



            try {
                // The card is reused, so the action icon is enabled again before the disabled
                // check. Otherwise it would stay disabled after a disabled task was shown.
                rootView.findViewById<ImageView>(R.id.actionIcon).setEnabled(true)
                // Only a status equal to AppConstants.DISABLED_TASK_STATUS, ignoring case,
                // switches to the disabled look. The date background keeps the primary colour, and
                // only its text turns to the disabled colour.
                if (singleModel.taskStatus.equals(AppConstants.DISABLED_TASK_STATUS, ignoreCase = true)) {
                    rootView.findViewById<ImageView>(R.id.actionIcon)
                        .setEnabled(false)
                    try {

                        var background = rootView.findViewById<RobotoRegularTextView>(R.id.statusText)
                            .background as GradientDrawable
                        background.setColor(modifyThemeColour.getDisabledColor())
                        rootView.findViewById<RobotoRegularTextView>(R.id.statusText)
                            .setTextColor(modifyThemeColour.getDisabledTextColor())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        var background = rootView.findViewById<RobotoRegularTextView>(R.id.customerTypeText)
                            .background as GradientDrawable
                        background.setColor(modifyThemeColour.getDisabledColor())
                        rootView.findViewById<RobotoRegularTextView>(R.id.customerTypeText)
                            .setTextColor(modifyThemeColour.getDisabledTextColor())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        var background = rootView.findViewById<ImageView>(R.id.actionIcon).background as GradientDrawable
                        background.setColor(modifyThemeColour.getDisabledTextColor())
                        rootView.findViewById<MaterialIconView>(R.id.actionIcon)
                            .setColor(modifyThemeColour.getDisabledColor())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        var background = rootView.findViewById<View>(R.id.dateBackground).background as GradientDrawable
                        background.setColor(modifyThemeColour.getPrimaryColorInt())
                        rootView.findViewById<RobotoBoldTextView>(R.id.lastMeetingDateText)
                            .setTextColor(modifyThemeColour.getDisabledTextColor())
                        rootView.findViewById<RobotoRegularTextView>(R.id.lastMeetingLabelText)
                            .setTextColor(modifyThemeColour.getDisabledTextColor())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The card is made visible only after every field and colour is set.
            rootView.findViewById<RelativeLayout>(R.id.markerDetailLayout).visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Opens the action screen with the built item as EXTRA_DATA. A null item is passed through
     * as-is.
     */
    private fun openActionActivity(cardView: View?, singleModel: BeatPlanItem?) {
        try {
            val intent = Intent(activity, BeatPlanActionActivity::class.java)
            intent.putExtra(AppConstants.EXTRA_DATA, singleModel)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun showEmptySearchState() {
        try {
            rootView.findViewById<LinearLayout>(R.id.emptyLayout).visibility = View.VISIBLE
            rootView.findViewById<ImageView>(R.id.emptyImage)
                .setImageResource(R.drawable.ic_empty_searchinbeatplan)
            rootView.findViewById<RobotoRegularTextView>(R.id.emptyTitleText).text = getString(R.string.empty_title_search_in_beatplan)
            rootView.findViewById<RobotoRegularTextView>(R.id.emptySubTitleText).text = getString(R.string.empty_sub_title_search_in_beatplan)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Gives the marker at index ind the green icon and every other marker the default one. Any
     * index outside the list, such as -1, resets them all.
     */
    private fun highlightMarker(ind: Int) {
        try {
            for (i in mapMarkers.indices) {
                timber.log.Timber.d("setMarkersDefaultColor " + ind + "value 1 " + i)
                if (i == ind) {
                    mapMarkers[i].setIcon(
                        BitmapDescriptorFactory.fromResource(
                            R.drawable.ic_map_marker_customer_view_green
                        )
                    )
                    timber.log.Timber.d("setMarkersDefaultColor green")
                } else {
                    mapMarkers[i].setIcon(
                        BitmapDescriptorFactory.fromResource(
                            R.drawable.ic_map_marker_customer_view
                        )
                    )
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun openCustomerDetail(singleModel: BeatPlanItem?) {
        try {
            val intent = Intent(activity, CustomerDetailActivity::class.java)
            intent.putExtra(AppConstants.EXTRA_DATA, singleModel)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun showEmptyState() {
        try {
            rootView.findViewById<LinearLayout>(R.id.emptyLayout).visibility = View.VISIBLE
            rootView.findViewById<ImageView>(R.id.emptyImage).setImageResource(R.drawable.ic_empty_beat_plan)
            rootView.findViewById<RobotoRegularTextView>(R.id.emptyTitleText).text = getString(R.string.empty_title_beatplan)
            rootView.findViewById<RobotoRegularTextView>(R.id.emptySubTitleText).text = getString(R.string.empty_sub_title_beatplan)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Restarts paging at offset 0 for the current tab. Loading is hidden right after the request
     * is made, and onBeatTasksLoaded hides it again when data arrives.
     */
    private fun reloadBeats() {
        try {


            showLoading()
            beatAdapter!!.clear()
            loadedCount = 0

            // A non-empty global search key replaces searchQuery. An empty key keeps the previous
            // query here, while onLoadMore copies the key even when it is empty. Example:
            // searchQuery "abc" with an empty key reloads with "abc", but the next page is
            // requested with "".
            if (AppConstants.BEAT_SEARCH_KEY.length > 0)
                searchQuery = AppConstants.BEAT_SEARCH_KEY


            mPresenter.loadBeatTasks(
                searchQuery, "",
                viewPagerTabs.get(
                    requireActivity().findViewById<DynamicHeightViewPager>(
                        R.id.viewpager
                    ).currentItem
                ),
                "0"
            )

            hideLoading()

            try {
                // Old scroll listeners are removed first, so each reload leaves exactly one paging
                // listener on the list.
                rootView.findViewById<RecyclerView>(R.id.beatRecyclerView).clearOnScrollListeners()
                rootView.findViewById<RecyclerView>(R.id.beatRecyclerView).addOnScrollListener(object : EndlessScrollListener() {
                    override fun onLoadMore() {
                        try {
                            timber.log.Timber.d("loadmoredata")
                            rootView.findViewById<ProgressBar>(R.id.loadMoreProgress).visibility = View.VISIBLE
                            try {
                                searchQuery = AppConstants.BEAT_SEARCH_KEY
                                // The offset is the count loaded so far, taken from the pager
                                // reached through beatPlanActivity. If that is null, the call
                                // throws and the progress bar is hidden again.
                                mPresenter.loadBeatTasks(
                                    searchQuery + "",
                                    "",
                                    viewPagerTabs.get(
                                        beatPlanActivity!!.getViewPager().currentItem
                                    ),
                                    loadedCount.toString() + ""
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                rootView.findViewById<ProgressBar>(R.id.loadMoreProgress).visibility =
                                    View.GONE
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Starts each list with an empty adapter and a new layout manager, then loads the first page.
     * Row clicks notify the presenter and open customer details, and action clicks open the action
     * screen.
     */
    private fun setupRecyclerView() {
        rootView.findViewById<RecyclerView>(R.id.beatRecyclerView).layoutManager = LinearLayoutManager(activity)
        beatAdapter = BeatPlanAdapter(activity!!, ArrayList<BeatTaskDataModel>(), object : BeatItemListener {
            override fun onItemClick(v: String?, singleModel: BeatPlanItem?) {

                try {
                    mPresenter.onCustomerSelected(v)
                    openCustomerDetail(singleModel)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onActionClick(holder: BeatPlanAdapter.BeatPlanViewHolder?, singleModel: BeatPlanItem?) {
                try {
                    openActionActivity(
                        holder!!.itemView.findViewById<CardView>(R.id.beatCard),
                        singleModel
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })
        rootView.findViewById<RecyclerView>(R.id.beatRecyclerView).adapter = beatAdapter
        reloadBeats()

    }

    /**
     * Makes all three sort items visible and resets them to their base titles. It then adds the
     * direction suffix to the active one only. Example: distance with type ascending gives
     * sort_by_distance + sort_by_asc, and any type other than ascending gets the descending
     * suffix. If the menu does not exist yet, the exception is ignored.
     */
    private fun updateSortMenu() {
        try {
            val beatPlansortBy = mPresenter.getSortBy()
            val beatPlansortType = mPresenter.getSortType()
            timber.log.Timber.d("setSortingOprions " + beatPlansortBy + "type  " + beatPlansortType)
            calloutMenuItem!!.isVisible = true
            lastUsedMenuItem!!.isVisible = true
            distanceMenuItem!!.isVisible = true

            calloutMenuItem!!.title = getString(R.string.sort_by_callout)
            distanceMenuItem!!.title = getString(R.string.sort_by_distance)
            lastUsedMenuItem!!.title = getString(R.string.sort_by_last_meet)
            if (beatPlansortBy.equals(AppConstants.SORT_BY_CALLOUT, ignoreCase = true)) {
                if (beatPlansortType.equals(AppConstants.SORT_TYPE_ASC, ignoreCase = true)) {
                    calloutMenuItem!!.title = getString(R.string.sort_by_callout) + getString(R.string.sort_by_asc)
                } else {
                    calloutMenuItem!!.title = getString(R.string.sort_by_callout) + getString(R.string.sort_by_desc)

                }
            } else if (beatPlansortBy.equals(AppConstants.SORT_BY_DISTANCE, ignoreCase = true)) {
                if (beatPlansortType.equals(AppConstants.SORT_TYPE_ASC, ignoreCase = true)) {
                    distanceMenuItem!!.title = getString(R.string.sort_by_distance) + getString(R.string.sort_by_asc)
                } else {
                    distanceMenuItem!!.title = getString(R.string.sort_by_distance) + getString(R.string.sort_by_desc)
                }
            } else if (beatPlansortBy.equals(AppConstants.SORT_BY_LAST_MEET, ignoreCase = true)) {
                if (beatPlansortType.equals(AppConstants.SORT_TYPE_ASC, ignoreCase = true)) {
                    lastUsedMenuItem!!.title = getString(R.string.sort_by_last_meet) + getString(R.string.sort_by_asc)
                } else {
                    lastUsedMenuItem!!.title = getString(R.string.sort_by_last_meet) + getString(R.string.sort_by_desc)
                }
            }
        } catch (e: Exception) {

        }

    }

    /**
     * Below Android M, permissions are granted at install time, so this returns true. From M on,
     * every entry in LOCATION_PERMISSIONS must be granted.
     */
    private fun hasLocationPermission(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        for (permission in LOCATION_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(
                    activity!!,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Each delivered fix moves the camera to zoom 17, closer than the marker zoom of 12. It needs
     * googleMap to be set and both coordinate strings to parse. A null request is ignored.
     */
    private fun startLocationTracking() {
        timber.log.Timber.d("getlocation")
        GpsLocationTracker(
            activity!!,
            object : TrackingCallback {
                override fun deliver(request: LocationTrackingRequest?) {
                    if (request != null) {
                        val currentLocation = LatLng(
                            java.lang.Double.parseDouble(request.latitude!!),
                            java.lang.Double.parseDouble(request.longitude!!)
                        )
                        googleMap!!.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                currentLocation,
                                17f
                            )
                        )
                    }
                }
            }).startTracking()
    }

    /**
     * These lists are static, so every BeatFragment reads whatever the latest create call stored.
     * Pages differ only through the pager's current item, which initTab looks up.
     */
    companion object {

        var beatPlanMetas = ArrayList<BeatPlanMeta>()
        var formsMetaDatas = ArrayList<FormsMetaData>()
        var viewPagerTabs = ArrayList<ViewPagerSelectedTabModel>()

        fun create(
            beatPlanMetaArrayList: ArrayList<BeatPlanMeta>?,
            formsMetaDatas: ArrayList<FormsMetaData>?,
            viewPagerSlectedTabModelArrayList: ArrayList<ViewPagerSelectedTabModel>
        ): BeatFragment {
            // Null lists throw here, before any fragment is constructed.
            beatPlanMetas = beatPlanMetaArrayList!!
            BeatFragment.formsMetaDatas = formsMetaDatas!!
            viewPagerTabs = viewPagerSlectedTabModelArrayList
            timber.log.Timber.d("initTab init  beatPlanMetaArrayList " + beatPlanMetas)
            timber.log.Timber.d("initTab init personsCollectionData $formsMetaDatas")
            timber.log.Timber.d("initTab init viewPagerSlectedTabModelArrayList size " + viewPagerSlectedTabModelArrayList.size)
            val fragment = BeatFragment()
            return fragment
        }

        fun tintOverflowIcon(toolbar: Toolbar, color: Int) {


            val overflowIcon = toolbar.overflowIcon

            if (overflowIcon != null) {

                // Wrap drawable so we can change its color regardless of API level.

                val wrapDrawable = DrawableCompat.wrap(overflowIcon)
                DrawableCompat.setTint(wrapDrawable.mutate(), color)
                toolbar.overflowIcon = wrapDrawable
            }
        }

        /**
         * Matched in onRequestPermissionsResult to recognise the result of
         * requestLocationPermission.
         */
        private val PERMISSION_REQUEST_CODE = 100
        /**
         * Fine location is the only permission checked and requested.
         */
        private val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
    }
}

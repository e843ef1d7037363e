/*
 * Shows the candidate tasks for one collection form, lets the user pick one, and then starts it.
 * In `onCreate`, dependencies are injected, views are bound and themed, and the start button is
 * disabled before `init` runs. `init` turns the form named in the intent into a `BeatPlanItem2`,
 * and `setupList`/`loadTasks` use it as the filter for paged searches through
 * `beatFragmentPresenter`. Each page returns through `appendTasks`, which advances the shared
 * `offset`. Adapter actions set `selectedTask` and toggle the start button, the button calls
 * `mPresenter.createOrder`, and `refresh` opens `NewCreateTaskActivity` with the selection's
 * location before finishing.
 */
package competent.groove.feetport.ui.tasklist

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.feetport.bsnl.sfas.salesport.R
import com.github.clans.fab.FloatingActionButton

import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.beatPlan.adapter.BeatPlanAdapter
import competent.groove.feetport.ui.beatPlan.listener.BeatItemListener
import competent.groove.feetport.ui.beatPlan.adapter.EndlessScrollListener
import competent.groove.feetport.ui.beatPlan.view.BeatPlanView
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem2
import competent.groove.feetport.ui.beatPlan.model.BeatTaskDataModel
import competent.groove.feetport.ui.beatPlan.presenter.BeatFragmentPresenter
import competent.groove.feetport.ui.newTask.summary.NewCreateTaskActivity
import competent.groove.feetport.ui.tasklist.presenter.CustomerCollectionPresenter
import competent.groove.feetport.ui.tasklist.view.RefreshView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.taptargets.CustomTapTarget

import timber.log.Timber

import net.steamcrafted.materialiconlib.MaterialMenuInflater

import javax.inject.Inject

/**
 * Acts as the view for two presenters: `RefreshView` supplies `refresh`, and `BeatPlanView`
 * supplies `appendTasks` and the two task callbacks, which are empty here. It also listens to the
 * toolbar search box.
 */
class CustomerCollectionActivity : BaseActivity(), RefreshView, BeatPlanView,
    SearchView.OnQueryTextListener {

    /**
     * The injected fields are filled by `component.inject(this)` in `onCreate`, so none of them
     * can be used before that call.
     */
    @Inject lateinit var mPresenter: CustomerCollectionPresenter
    @Inject lateinit var prefsDataManager: PrefsDataManager
    @Inject lateinit var beatFragmentPresenter: BeatFragmentPresenter
    @Inject lateinit var customTapTarget: CustomTapTarget


    /**
     * Set by `init` and passed as the task filter to every search call; it stays null if `init`
     * fails before creating it.
     */
    var collectionTask : BeatPlanItem2? = null
    /**
     * The bound views are usable only after `ButterKnife.bind(this)` in `onCreate`.
     */
    @BindView(R.id.recyclerview) lateinit var recyclerview: RecyclerView
    @BindView(R.id.btn_start_task) lateinit var btn_start_task: Button
    @BindView(R.id.fabSearch) lateinit var fabSearch: FloatingActionButton

    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar
    @BindView(R.id.btn_cancel) lateinit var btn_cancel: Button
    @BindView(R.id.frame_layout) lateinit var frame_layout: FrameLayout

    /**
     * Created in `setupList`; the loading, search and paging code all reach it with `!!`.
     */
    var adapter: BeatPlanAdapter? = null
    /**
     * Taken from the intent's `param1Key` and sent to `createOrder` as `""+ taskId`, so a missing
     * extra is sent as the text "null".
     */
    var taskId: String? = null
    /**
     * Number of items appended so far, used as the next page offset. Every fresh load resets it to
     * 0, and `appendTasks` adds each page's size, e.g. two pages of 20 give 40.
     */
    var offset:Int = 0
    var searchQuery: String = ""

    /**
     * Becomes true on the first non-empty query text and stays true until the search view
     * collapses, so clearing the text afterwards still reruns the search with empty text.
     */
    var searching: Boolean = false
    private var mapViewItem: MenuItem? = null
    private var listViewItem: MenuItem? = null
    var searchItem: MenuItem? = null
    
    private var searchView: SearchView? = null
    private var sortDistanceItem: MenuItem? = null
    private var sortCalloutItem: MenuItem? = null
    private var sortLastUsedItem: MenuItem? = null
    private var createCollectionItem: MenuItem? = null

    /**
     * True while the search action view is expanded; `onLoadMore` requests no further pages while
     * it is set.
     */
    var searchExpanded: Boolean= false
    
    companion object {

        /**
         * Wraps the overflow drawable so the tint applies on every API level, and mutates it so
         * other users of the same drawable keep their colour. A null toolbar throws; the caller in
         * `onCreate` catches that.
         */
        fun tintOverflowIcon(toolbar: Toolbar?, color: Int) {
            val overflowIcon = toolbar!!.overflowIcon
            overflowIcon?.let {
                val wrapDrawable = DrawableCompat.wrap(overflowIcon)
                DrawableCompat.setTint(wrapDrawable.mutate(), color)
                toolbar.overflowIcon = wrapDrawable
            }
        }

    }

    /**
     * Greys out and disables the start button. From Lollipop on it tints the existing background,
     * which keeps its shape; older versions replace the background with a plain colour.
     */
    private fun disableFinishButtons() {
        try{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val color: ColorStateList? = AppCompatResources.getColorStateList(this, R.color.grey_medium_primary)
                btn_start_task.setBackgroundTintList(color)
            } else {
                btn_start_task.setBackgroundColor(resources.getColor(R.color.grey_medium_primary))
            }
            btn_start_task.isEnabled = false
        }catch (ex:Exception){
            ex.printStackTrace()
        }

    }

    /**
     * Mirror of `disableFinishButtons`: applies the sync colour and enables the start button.
     */
    private fun enableFinishButtons() {
        try{
            Timber.d("enable finish buttons")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val color: ColorStateList? = AppCompatResources.getColorStateList(this, R.color.colorSync)
                btn_start_task.setBackgroundTintList(color)
            } else {
                btn_start_task.setBackgroundColor(resources.getColor(R.color.colorSync))
            }
            btn_start_task.isEnabled = true
        }catch (ex:Exception){
            ex.printStackTrace()
        }

    }

    /**
     * Holds the last item the adapter reported for any action other than "message";
     * `btn_start_task` and `refresh` read it.
     */
    var selectedTask: BeatPlanItem? = null

    /**
     * Starts a fresh listing: it empties the adapter, resets `offset`, requests page "0" and
     * installs a new paging listener. Results arrive through `appendTasks`.
     */
    private fun loadTasks(task: BeatPlanItem2?){
        try{
            showLoading()
            adapter!!.clearItems()
            offset=0
            // A non-empty shared query replaces the local one; an empty shared query leaves
            // `searchQuery` unchanged.
            if(AppConstants.searchQueryTemp.length != 0){
                searchQuery=AppConstants.searchQueryTemp
            }

            beatFragmentPresenter.searchBeatPlansAtLocation(searchQuery, "", task,"0")

            hideLoading()

            try{
                // Removing old listeners first means repeated calls, such as each sort pick, leave
                // one listener and so one next-page request per scroll.
                recyclerview.clearOnScrollListeners()
                recyclerview.addOnScrollListener(object : EndlessScrollListener() {
                    public override fun onLoadMore() {
                        try{
                            Timber.d("loadmoredata")
                            try{

                                // Unlike the first page, later pages always take
                                // `AppConstants.searchQueryTemp`, even when it is empty.
                                searchQuery = AppConstants.searchQueryTemp
                                if(!searchExpanded  )
                                    // The accumulated count becomes the page offset text, e.g. 40
                                    // items gives "40".
                                    beatFragmentPresenter.searchBeatPlansAtLocation(searchQuery, "", task,""+offset)

                            }catch (ex:Exception){
                                ex.printStackTrace()
                            }

                        }catch (ex:Exception){
                            ex.printStackTrace()
                        }
                    }
                })

            }catch (ex:Exception){
                ex.printStackTrace()
            }

        }catch (ex:Exception){
            ex.printStackTrace()
        }

    }

    /**
     * Creates the adapter with an empty list and the listener that drives selection, then triggers
     * the first load for the given task.
     */
    private fun setupList(task: BeatPlanItem2) {

        recyclerview.setLayoutManager(LinearLayoutManager(this))
        adapter = BeatPlanAdapter(this, ArrayList(), object : BeatItemListener {
            override fun onViewHolderBound(
                holder: BeatPlanAdapter.BeatPlanViewHolder?,
                item: BeatPlanItem?
            ) {
            }


            // The adapter reports an action string and an item. "enable_start" stores the item and
            // enables the start button. "message" keeps the earlier selection and shows an error.
            // Any other string stores the item and disables the button.
            override fun onItemAction(s: String?, item: BeatPlanItem?) {
                try{
                    // The item is stored for every action except the "message" case, where the
                    // selection is refused.
                    if(!s.equals("message",true)){
                        selectedTask = item
                    }
                    if(s.equals("enable_start",true)){
                        enableFinishButtons()
                    }else if(s.equals("message",true)){
                        showError("You have already selected one task.");
                    }
                    else{
                        disableFinishButtons();
                    }

                }catch (ex:Exception){
                    ex.printStackTrace()
                }

            }
        })

        recyclerview.setAdapter(adapter)

        loadTasks(task)
    }

    /**
     * Opens the new-task screen and closes this one. With a selection, it adds "collection" under
     * `param1Key` and the location as "latitude,longitude", e.g. "12.9,77.6"; a failure building
     * the location still lets the screen open.
     */
    override fun refresh() {
        // need to start new created task screen
        try{
            var intent =  Intent(this,NewCreateTaskActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            if ( selectedTask != null ) {
                Timber.d("Geofencing getIntent actionnn task")
                intent.putExtra(AppConstants.param1Key, "collection");

                try{
                    intent.putExtra(AppConstants.locationKey, selectedTask!!.getLatitude().toString() + "," + selectedTask!!.getLongitude());

                }catch (ex:Exception){
                    ex.printStackTrace()
                }

            }

            startActivity(intent)

            hideLoading()
            finish()

        }catch (ex:Exception){
            ex.printStackTrace()
        }

    }

    override fun onTaskChanged(key: String?, value: String?) {

    }

    override fun onTaskAction(key: String?, value: String?) {

    }

    /**
     * Reads the form id and task id from the intent, looks up the form, and fills `collectionTask`
     * from it before building the list. A missing form id throws before the `try`; `onCreate`
     * catches that, and the list is then never set up.
     */
    fun init(){
        val activity_name = intent.getStringExtra(AppConstants.formIdKey);
        taskId = intent.getStringExtra(AppConstants.param1Key);

        val form: FormsMetaData? = mPresenter.findFormByActivity(activity_name!!)
        try{
            val beatPlanItemList = ArrayList<BeatPlanItem2>()
            collectionTask  = BeatPlanItem2()
            collectionTask!!.setCanonicalName(form!!.canonical_name)
            collectionTask!!.setFormType("collection")
            collectionTask!!.setFormName(form.form_name)
            collectionTask!!.setStatus(0)
            collectionTask!!.setDescription("")

            try{
                // Uses the value of the form's first assigned activity; a null or empty list is
                // caught and leaves the activity name unset.
                collectionTask!!.setActivityName(""+ form.assigned_activities!![0]!!.value)
            }catch (ex:Exception){
                ex.printStackTrace()
            }
            try{
                val activityName = ArrayList<String>()
                collectionTask!!.setActivityNames(activityName)
            }catch (ex:Exception){
                ex.printStackTrace()
            }

            try{
                supportActionBar!!.setTitle("${form.form_name}")
            }catch (ex:Exception){
                ex.printStackTrace()
            }

            collectionTask!!.setRemarks("")

            beatPlanItemList.add(collectionTask!!)


            val formsMetaDataList = ArrayList<FormsMetaData>()
            formsMetaDataList.add(form)

            // The list is set up only after `collectionTask` is fully filled, because every later
            // search sends it as the filter.
            setupList(collectionTask!!)


        }catch (ex:Exception){
            ex.printStackTrace()
        }


    }

    /**
     * Order matters here: injection comes before `attachView`, binding comes before the toolbar
     * and buttons are touched, and the start button is disabled before `init` so nothing can start
     * until the adapter reports a selection.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_collection)
        val component = activityComponent()
        component!!.inject(this)
        mPresenter.attachView(this)
        beatFragmentPresenter.attachView(this)
        ButterKnife.bind(this)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        try {

            Timber.d("catalogus  modifyThemeColour " + modifyThemeColour)

            Timber.d("catalogus  toolbar " + modifyThemeColour)

            modifyThemeColour.applyToolbarTheme(this, toolbar);
            modifyThemeColour.applyTheme(this);

            try {
                val upArrow = toolbar.getNavigationIcon()
                upArrow!!.setColorFilter(modifyThemeColour.getThemeColour(), PorterDuff.Mode.SRC_ATOP);

            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Tinting uses the same theme colour as the up arrow so the overflow icon matches the
            // toolbar.
            tintOverflowIcon(toolbar, modifyThemeColour.getThemeColour())
        } catch (e: Exception) {

        }

        try{
            disableFinishButtons()
        }catch (ex:Exception){
            ex.printStackTrace()
        }
        try{

                init()

        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    /**
     * Inflates the shared beat-plan menu in the theme colour, then hides the entries this screen
     * does not use. The search entry stays hidden until the search button reveals it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        val materialMenuInflater = MaterialMenuInflater.with(this)
        materialMenuInflater.setDefaultColor(modifyThemeColour.getThemeColour())
        materialMenuInflater.inflate(R.menu.menu_beat_plan, menu)

        try{
            mapViewItem = menu.findItem(R.id.map_view)
            mapViewItem!!.setVisible(false)

            listViewItem = menu.findItem(R.id.list_view)
            listViewItem!!.setVisible(false)

            sortCalloutItem = menu.findItem(R.id.callout)
            sortLastUsedItem = menu.findItem(R.id.last_used_at)
            sortDistanceItem = menu.findItem(R.id.distance)

            createCollectionItem = menu.findItem(R.id.create_collection)
            createCollectionItem!!.setVisible(false)

        }catch (ex:java.lang.Exception){
            ex.printStackTrace()
        }

        try{
            //searching
            searchItem = menu.findItem(R.id.search)
            searchItem!!.setVisible(false)

            // The `SearchView` sends its text changes to this activity's `onQueryTextChange`.
            searchView = MenuItemCompat.getActionView(searchItem) as SearchView
            searchView!!.setOnQueryTextListener(this)

            MenuItemCompat.setOnActionExpandListener(searchItem, object : MenuItemCompat.OnActionExpandListener {
                // On collapse, the search button comes back, the search state is cleared, and the
                // list reloads from offset "0" with `searchBeatPlans`, passing an empty text
                // argument.
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {

                    Timber.d("search collapse")

                    fabSearch.setVisibility(View.VISIBLE)
                    searchItem!!.setVisible(false)
                    searching = false
                    adapter!!.clearItems()
                    offset=0
                    searchExpanded  = false
                    beatFragmentPresenter.searchBeatPlans(searchQuery, "", collectionTask,"0")

                    return true // Return true to collapse action view
                }

                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    Timber.d("search expand")
                    searchExpanded  = true
                    return true // Return true to expand action view
                }
            })

        }catch (ex:java.lang.Exception){
            ex.printStackTrace()
        }



        return true
    }

    /**
     * Each sort entry saves its key, refreshes the sort titles and reloads from the first page.
     * Every path, including home, still falls through to `super`.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            finish()
        } else if (item.getItemId() == R.id.callout) {
            try{
                beatFragmentPresenter.saveFilterValue(AppConstants.calloutKey)
                updateSortingTitles()

                loadTasks(collectionTask);
            }catch (ex:Exception){
                ex.printStackTrace()
            }
        } else if (item.getItemId() == R.id.distance) {
            try{
                beatFragmentPresenter.saveFilterValue(AppConstants.distanceKey)
                updateSortingTitles()

                loadTasks(collectionTask);
            }catch (ex:Exception){
                ex.printStackTrace()
            }

        } else if (item.getItemId() == R.id.last_used_at) {
            try{
                beatFragmentPresenter.saveFilterValue(AppConstants.lastUsedAtKey)
                updateSortingTitles()

                loadTasks(collectionTask);
            }catch (ex:Exception){
                ex.printStackTrace()
            }

        }

        return super.onOptionsItemSelected(item)
    }
    /**
     * Resets all three sort titles, then adds an ascending or descending suffix only to the one
     * matching the stored sort type. For example, a stored distance key with the empty order value
     * gives the distance title plus the ascending text, while the other two titles stay plain.
     */
    private fun updateSortingTitles (){
        try{
            var sortType = beatFragmentPresenter.getStoredUserId()
            var orderType = beatFragmentPresenter.getStoredOrderType()
            Timber.d("setSortingOprions " +sortType+"type  "+orderType)
            sortCalloutItem!!.setVisible(true)
            sortLastUsedItem!!.setVisible(true)
            sortDistanceItem!!.setVisible(true)

            sortCalloutItem!!.setTitle(resources.getString(R.string.sort_by_callout))
            sortDistanceItem!!.setTitle(resources.getString(R.string.sort_by_distance))
            sortLastUsedItem!!.setTitle(resources.getString(R.string.sort_by_last_meet))

            if(sortType.equals(AppConstants.calloutKey,true)){
                // An order type equal to AppConstants.getEmptyValue() is shown as ascending, and any
                // other value as descending.
                if(orderType.equals(AppConstants.getEmptyValue(),true)){
                    sortCalloutItem!!.setTitle(resources.getString(R.string.sort_by_callout) + (resources.getString(R.string.sort_by_asc)))
                }else{
                    sortCalloutItem!!.setTitle(resources.getString(R.string.sort_by_callout) +(resources.getString(R.string.sort_by_desc)))
                }
            } else if(sortType.equals(AppConstants.distanceKey,true)){
                if(orderType.equals(AppConstants.getEmptyValue(),true)){
                    sortDistanceItem!!.setTitle(resources.getString(R.string.sort_by_distance) + (resources.getString(R.string.sort_by_asc)))
                }else{
                    sortDistanceItem!!.setTitle(resources.getString(R.string.sort_by_distance) +(resources.getString(R.string.sort_by_desc)))
                }

            }else if(sortType.equals(AppConstants.lastUsedAtKey,true)){
                if(orderType.equals(AppConstants.getEmptyValue(),true)){
                    sortLastUsedItem!!.setTitle(resources.getString(R.string.sort_by_last_meet) + (resources.getString(R.string.sort_by_asc)))
                }else{
                    sortLastUsedItem!!.setTitle(resources.getString(R.string.sort_by_last_meet) +(resources.getString(R.string.sort_by_desc)))
                }

            }

        }catch (ex:Exception){

        }


    }
    /**
     * Each change after searching starts restarts the list at offset 0, sending `searchQuery` as
     * the first argument and the typed text as the second. Returning false leaves the
     * `SearchView`'s default handling in place.
     */
    override fun onQueryTextChange(newText:String):Boolean {
        Timber.d("search onQueryTextChange  " + newText);

        if (newText.length !=  0) {
            searching   = true;
        }
        if(searching){
            try{
                adapter!!.clearItems()
                offset=0
                beatFragmentPresenter.searchBeatPlans(searchQuery, newText, collectionTask,""+0)

            }catch (ex:Exception){
                ex.printStackTrace()
            }

        }

        return false;

    }
    /**
     * Submitting does nothing extra, because every change is already searched in
     * `onQueryTextChange`.
     */
    override fun onQueryTextSubmit(s: String): Boolean {
        Timber.d( "search onQueryTextSubmit");

        return false;
    }
    @OnClick(R.id.fabSearch, R.id.btn_start_task)
    fun onClick(view: View){

        when(view.getId()){
            R.id.fabSearch ->{
                fabSearch.setVisibility(View.GONE)
                searchItem!!.setVisible(true)
                // Expanding the item fires `onMenuItemActionExpand`, which sets `searchExpanded`
                // and so pauses paging while the search is open.
                searchItem!!.expandActionView()
            }
            R.id.btn_start_task ->{
                try{
                    // Hands the chosen item to the presenter; the start button is enabled only by
                    // the adapter's "enable_start" action.
                    mPresenter.createOrder(""+ taskId, selectedTask, false)
                }catch (ex:Exception){
                    ex.printStackTrace()
                }

            }
        }
    }

    /**
     * Adds one page of results. `offset` grows by the page size first, e.g. from 20 by 15 to 35,
     * and each item is then passed to the adapter with the shared theme, tap-target and toolbar
     * objects. A null list throws and is caught, leaving `offset` unchanged.
     */
    override fun appendTasks(itemsList: ArrayList<BeatTaskDataModel?>?) {
        try{
            try{
                hideLoading();
                offset +=itemsList!!.size;

                if (adapter != null) {
                    for(i in 0..itemsList.size-1) {
                        adapter!!.setData(itemsList.get(i)!!, false,prefsDataManager,modifyThemeColour,customTapTarget,toolbar,"tick")
                    }

                }
            }catch (ex:Exception){
                ex.printStackTrace()
            }

            try{
                val listAdapter = recyclerview.getAdapter()
                listAdapter!!.getItemCount();
            }catch (ex:Exception){
                ex.printStackTrace()
            }

        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }


}

/*
 * Shows one stored home-screen item, looked up by UUID, as cards, analytics, accordion or a
 * tabular list. It binds a matching adapter to either the RecyclerView or the AdaptiveTableLayout
 * and shows only that one. onCreateView injects dependencies, attaches the presenter, then calls
 * loadArguments, which reads the record from DataManager and sets the filters and the last-updated
 * label. The presenter answers through showCards, showAnalytics or showAccordion; with reload
 * true, these re-read the record and refresh that state. The filter button needs both configured
 * filters from the home-screen tree and a non-empty "filters_data" array in the record's JSON.
 */
package competent.groove.feetport.ui.homeBuilder.cardViewDynamic

import android.app.Dialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cleveroad.adaptivetablelayout.AdaptiveTableLayout
import com.feetport.bsnl.sfas.salesport.R
import com.github.clans.fab.FloatingActionButton

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.accodian.Accordian
import competent.groove.feetport.data.db.model.accodian.Column
import competent.groove.feetport.data.db.model.analatics.Analatics
import competent.groove.feetport.data.db.model.card.Cards
import competent.groove.feetport.data.db.model.dynamicHomeScreen.Filter
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.homeBuilder.adapter.HomeBuilderCardViewAdapter
import competent.groove.feetport.ui.homeBuilder.adapter.HomeBuilderListStickyHeadetAdapter
import competent.groove.feetport.ui.homeBuilder.adapter.HomeBuilderAccordionAdapter
import competent.groove.feetport.ui.homeBuilder.adapter.HomeBuilderAnalyticsAdapter
import competent.groove.feetport.ui.homeBuilder.adapter.AccordianAdapter
import competent.groove.feetport.utils.fonts.RobotoRegularTextView

import io.realm.RealmList

import javax.inject.Inject

import net.steamcrafted.materialiconlib.MaterialMenuInflater

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Two display modes share the layout: recyclerNotification serves cards, analytics and accordion,
 * and the table serves list. Each path that binds an adapter sets one of them VISIBLE and the
 * other GONE.
 */
class CardDetailedFragment : BaseFragment(),CardViewView{
    lateinit var rootView: View
    /**
     * The "index" argument picks the content kind in loadArguments: 0 is cards, 1 analytics, 2
     * accordion and 3 list. Any other value leaves contentType empty, so nothing is bound.
     */
    private var index = 0
    /**
     * parentIndex, menuPosition and itemClickPosition locate the item as
     * getHomeScreens()[parentIndex].menu[menuPosition].body[itemClickPosition]. loadFilters and
     * updateCategoryFlag both follow this path.
     */
    private var parentIndex=0
    private var itemClickPosition=0
    private var menuPosition=0
    /**
     * Copied from the body item's is_category by updateCategoryFlag, and read in
     * onCreateOptionsMenu. It keeps its last value when that field is null.
     */
    private var isCategory=false
    /**
     * Null until first parsed, and set back to null whenever parsing fails. A missing record
     * leaves it unchanged. loadFilters hides the filter button unless it holds at least one
     * element.
     */
    private var filtersData : JSONArray?=null
    /**
     * Adapters are rebuilt on each render rather than updated in place. The one exception is
     * showAccordion, which also calls updateData on its new sticky-header adapter.
     */
    private var cardsAdapter: HomeBuilderCardViewAdapter? = null
    private var analyticsAdapter: HomeBuilderAnalyticsAdapter? = null
    private var accordianAdapter: HomeBuilderAccordionAdapter? = null
    private var listAdapter: AccordianAdapter? = null

    private var stickyHeaderAdapter: HomeBuilderListStickyHeadetAdapter? = null

    /**
     * Set in onAttach from the host activity. It receives filter lists and filter-button taps.
     */
    lateinit var listener: CardDetailedListener

    /**
     * Assigned in onCreateOptionsMenu, so they are null before the menu is created.
     */
    private var infoItem: MenuItem? = null
    private var categoryItem: MenuItem? = null
    private var refreshItem: MenuItem? = null

    /**
     * Injected in onCreateView through activityComponent(). loadArguments reads from it, so
     * injection must come first.
     */
    @Inject
    lateinit var mDataManager: DataManager

    /**
     * Attached to this fragment in onCreateView. It is asked to load data for contentType by the
     * menu refresh and by sendRequest.
     */
    @Inject
    lateinit var mPresenter: CardViewPresenter

    /**
     * Set by loadArguments to "cards", "analytics", "accordion" or "list". renderContent matches
     * it case-insensitively, and it is the first argument of mPresenter.loadData.
     */
    private var contentType = ""
    /**
     * uuid keys every DataManager record lookup. requestData goes to the analytics, accordion and
     * list adapters but not the card adapter. helpContent fills the info dialog and decides
     * whether the info item shows. data is JSON text used as the refresh request body.
     */
    private var uuid = ""
    private var requestData = ""
    private var helpContent = ""
    private var data = ""

    /**
     * Holds the last non-null filter list read from the configuration. loadFilters overwrites it
     * only when a non-null list is found, so it can hold an earlier result. It is passed as the
     * third argument of onFiltersReady.
     */
    private var filters:List<Filter>? = ArrayList()

    /**
     * The cast requires the host to be CardView2Activity; any other host throws ClassCastException
     * here, before the view exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as CardView2Activity
    }

    /**
     * Presenter callback that binds the passed cards to the RecyclerView and hides the table. Both
     * cards and reload are dereferenced with !!, so a null for either throws. With reload true,
     * the record is read again from DataManager by uuid, and the filters, category flag and label
     * are refreshed from that copy rather than from the argument.
     */
    override fun showCards(key: String?, contentType: String?, cards: Cards?, reload: Boolean?) {
        cardsAdapter = HomeBuilderCardViewAdapter(requireActivity(), cards!!)
        rootView.findViewById<RecyclerView>(R.id.recyclerNotification).adapter = cardsAdapter
        rootView.findViewById<RecyclerView>(R.id.recyclerNotification).visibility = View.VISIBLE
        rootView.findViewById<AdaptiveTableLayout>(R.id.table).visibility = View.GONE

        if (reload!!) {
            val cards = mDataManager.getCard(uuid)

            // With no stored record, the filter button and label are hidden, and filtersData keeps
            // its previous value.
            if(cards==null){
                rootView.findViewById<FloatingActionButton>(R.id.fabFilter).visibility= View.GONE
                rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.GONE
            }else{
                // Unlike loadArguments, this runs loadFilters without checking whether the
                // record's data list is empty.
                filtersData = parseCardsFilters(cards)
                loadFilters()
                updateCategoryFlag()

                // The label shows only for a non-null, non-empty last_updated. A value v gives the
                // last_updated_on string resource, a space, then v.
                if(cards.last_updated==null){
                    rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.GONE
                }else if( cards.last_updated!!.isEmpty()){
                    rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.GONE
                }
                else{
                    rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.VISIBLE
                    rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).text= getString(R.string.last_updated_on)+" "+cards.last_updated

                }
            }
        }
    }


    /**
     * Rebinds content from the stored record for the current contentType without touching the
     * filters or the last-updated label. Each branch asserts the record exists with !!, so an
     * unknown uuid throws. An empty or unrecognised contentType matches no branch and changes
     * nothing.
     */
    fun renderContent(){

        // accordion




        if (contentType.equals("accordion",ignoreCase = true)) { // Accordion
            val accordians = mDataManager.getAccordian(uuid)
            accordianAdapter = HomeBuilderAccordionAdapter(requireActivity(), accordians!!, modifyThemeColour, requestData)
            rootView.findViewById<RecyclerView>(R.id.recyclerNotification).adapter = accordianAdapter
            rootView.findViewById<RecyclerView>(R.id.recyclerNotification).visibility = View.VISIBLE
            rootView.findViewById<AdaptiveTableLayout>(R.id.table).visibility = View.GONE
        }

        //list
        else if (contentType.equals("list",ignoreCase = true)) { // List
            // List mode shows the table. The AccordianAdapter is still set on the hidden
            // RecyclerView, while the sticky-header adapter built from the same record fills the
            // visible table.
            val accordians = mDataManager.getAccordian(uuid)
            listAdapter = AccordianAdapter(requireActivity(), accordians!!, modifyThemeColour, requestData)
            rootView.findViewById<RecyclerView>(R.id.recyclerNotification).adapter = listAdapter
            rootView.findViewById<RecyclerView>(R.id.recyclerNotification).visibility = View.GONE
            rootView.findViewById<AdaptiveTableLayout>(R.id.table).visibility = View.VISIBLE

            stickyHeaderAdapter = HomeBuilderListStickyHeadetAdapter(requireActivity(), accordians, modifyThemeColour, requestData)

            rootView.findViewById<AdaptiveTableLayout>(R.id.table).setAdapter(stickyHeaderAdapter)
        }

        // Analytics


        else if (contentType.equals("analytics",ignoreCase = true)) { // Analytics
            val analatics = mDataManager.getAnalatics(uuid)
            analyticsAdapter = HomeBuilderAnalyticsAdapter(requireActivity(), analatics!!, modifyThemeColour, requestData)
            rootView.findViewById<RecyclerView>(R.id.recyclerNotification).adapter = analyticsAdapter
            rootView.findViewById<RecyclerView>(R.id.recyclerNotification).visibility = View.VISIBLE
            rootView.findViewById<AdaptiveTableLayout>(R.id.table).visibility = View.GONE
        }


        //cards

        else if (contentType.equals("cards",ignoreCase = true)) { // Cards


            val cards = mDataManager.getCard(uuid)
            cardsAdapter = HomeBuilderCardViewAdapter(requireActivity(), cards!!)
            rootView.findViewById<RecyclerView>(R.id.recyclerNotification).adapter=(cardsAdapter)
            rootView.findViewById<RecyclerView>(R.id.recyclerNotification).visibility= View.VISIBLE
            rootView.findViewById<AdaptiveTableLayout>(R.id.table).visibility= View.GONE
        }
    }

    /**
     * Inflates the menu with icons tinted in the theme's primary colour through
     * MaterialMenuInflater. The info item is visible only when helpContent has at least one
     * character.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val inflaterMenu = MaterialMenuInflater.with(requireContext())
        inflaterMenu.setDefaultColor(modifyThemeColour.primaryColorInt)
        inflaterMenu.inflate(R.menu.menu_card_view, menu)

        infoItem = menu.findItem(R.id.info)
        refreshItem = menu.findItem(R.id.refresh)

        infoItem!!.isVisible = helpContent.length > 0

        categoryItem = menu.findItem(R.id.category)
        categoryItem!!.setShowAsAction(2)
        // Html.fromHtml renders the font tag, so the category title text itself carries the
        // primary colour.
        val yourData = "<font color='" + modifyThemeColour.getPrimaryColourHex() + "'>Category</font>"
        categoryItem!!.title = Html.fromHtml(yourData)

        if(isCategory){
            categoryItem!!.isVisible = false
        }
        categoryItem!!.isVisible=false

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_card_detailed, container, false)
        // rootView must be assigned, and injection done, before loadArguments runs. That method
        // calls findViewById on rootView and reads mDataManager, so either lateinit being unset
        // would throw UninitializedPropertyAccessException.
        rootView = view

        // activityComponent() is asserted non-null. Injection fills mDataManager and mPresenter
        // before the presenter is attached.
        activityComponent()!!.inject(this)
        mPresenter.attachView(this)

        loadArguments()
        return view
    }


    /**
     * Same flow as showCards, for analytics: bind the passed data, then on reload re-read the
     * record by uuid and refresh the filters, category flag and label. Both analatics and reload
     * must be non-null.
     */
    override fun showAnalytics(key: String?, contentType: String?, analatics: Analatics?, reload: Boolean?) {
        analyticsAdapter = HomeBuilderAnalyticsAdapter(requireActivity() , analatics!!, modifyThemeColour , requestData)
        rootView.findViewById<RecyclerView>(R.id.recyclerNotification).adapter = (analyticsAdapter)
        rootView.findViewById<RecyclerView>(R.id.recyclerNotification).visibility = View.VISIBLE
        rootView.findViewById<AdaptiveTableLayout>(R.id.table).visibility = View.GONE

        if (reload!!) {
            val analatics = mDataManager.getAnalatics(uuid)

            if(analatics==null){
                rootView.findViewById<FloatingActionButton>(R.id.fabFilter).visibility= View.GONE
                rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.GONE
            }else{
                filtersData = parseAnalyticsFilters(analatics!!)
                loadFilters()
                updateCategoryFlag()

                if(analatics!!.last_updated==null){
                    rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.GONE
                }else if( analatics.last_updated!!.isEmpty()){
                    rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.GONE
                }
                else{
                    rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.VISIBLE
                    rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).text= getString(R.string.last_updated_on)+" "+analatics.last_updated

                }
            }

        }






    }

    /**
     * Returns the "filters_data" array from the record's fulldata JSON. A JSONException, raised
     * for malformed text, a missing key or a non-array value, is logged and gives null. For
     * example, {"filters_data":[]} gives an empty array, while {} gives null.
     */
    private fun parseAnalyticsFilters(analatics: Analatics): JSONArray? {
        try {
            var data =analatics.fulldata;
            val json = JSONObject(data)
            val filters = json.getJSONArray("filters_data")
            return filters
        } catch (e: JSONException) {

            e.printStackTrace()
        }
        return null
    }
    /**
     * Same extraction for accordion records, used by both the accordion and list modes. Unlike the
     * other two parsers, it is public.
     */
    fun parseAccordianFilters(accordians:Accordian):JSONArray?{
        try {
            var data =accordians.fulldata;
            val json = JSONObject(data)
            val filters = json.getJSONArray("filters_data")
            return filters
        } catch (e: JSONException) {

            e.printStackTrace()
        }
        return null
    }

    /**
     * Same extraction for card records. A null result later hides the filter button in
     * loadFilters.
     */
    private fun parseCardsFilters(cards: Cards): JSONArray? {
        try {
            var data =cards.fulldata;
            val json = JSONObject(data)
            val filters = json.getJSONArray("filters_data")
            return filters
        }catch (e: JSONException){
            e.printStackTrace()
        }
        return null
    }


    /**
     * Reads the launch arguments, then builds the initial view for the kind chosen by index.
     * getString results are asserted with !!, so the keys "UUid", "RequestData", "helpContent" and
     * "data" must be present; the int keys default to 0. Each branch looks up the record by uuid
     * and hides the button and label when it is absent. Otherwise it parses filters, binds the
     * adapter, loads filters only for non-empty data, and sets the label from last_updated.
     */
    fun loadArguments() {
        index = requireArguments().getInt("index", 0)
        uuid = requireArguments().getString("UUid")!!
        requestData = requireArguments().getString("RequestData")!!
        parentIndex =requireArguments().getInt("parentIndex",0)
        itemClickPosition =requireArguments().getInt("itemClickPosition",0)
        menuPosition =requireArguments().getInt("menuPosition",0)
        helpContent =requireArguments().getString("helpContent")!!
        data =requireArguments().getString("data")!!

        // The filter button takes the theme's dark primary colour, whatever the content kind.
        rootView.findViewById<FloatingActionButton>(R.id.fabFilter).setColorNormal(modifyThemeColour.getPrimaryDarkColorInt())
        if (index == 0) { // Cards
            contentType = "cards"
            mDataManager.getCards()
            var cards = mDataManager.getCard(uuid)
            rootView.findViewById<RecyclerView>(R.id.recyclerNotification).visibility = View.VISIBLE
            rootView.findViewById<AdaptiveTableLayout>(R.id.table).visibility = View.GONE

            if(cards==null){
                rootView.findViewById<FloatingActionButton>(R.id.fabFilter).visibility= View.GONE
                rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.GONE
            }else{
                filtersData = parseCardsFilters(cards)
                cardsAdapter = HomeBuilderCardViewAdapter(requireContext() , cards!!)
                rootView.findViewById<RecyclerView>(R.id.recyclerNotification).adapter = (cardsAdapter)

                // An empty data list hides the filter button without consulting the configuration.
                // loadFilters and updateCategoryFlag run only when there is something to filter.
                if(cards.data!!.isNotEmpty()){
                    loadFilters()
                    updateCategoryFlag()
                }else{
                    rootView.findViewById<FloatingActionButton>(R.id.fabFilter).visibility= View.GONE
                }

                // Any exception while reading last_updated or setting the label is logged, and the
                // label is left hidden.
                try {
                    if(cards!!.last_updated==null){
                        rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.GONE
                    }else if( cards!!.last_updated!!.isEmpty()){
                        rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.GONE
                    }
                    else{
                        rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.VISIBLE
                        rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).text= "Last updated on "+cards!!.last_updated

                    }
                }catch (e:Exception){
                    e.printStackTrace()
                    rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.GONE
                }
            }
        } else if (index == 1) { // Analytics
            contentType = "analytics"
            mDataManager.getAnalaticsList()
            var analatics = mDataManager.getAnalatics(uuid)
            rootView.findViewById<RecyclerView>(R.id.recyclerNotification).visibility = View.VISIBLE
            rootView.findViewById<AdaptiveTableLayout>(R.id.table).visibility = View.GONE

            if(analatics==null){
                rootView.findViewById<FloatingActionButton>(R.id.fabFilter).visibility= View.GONE
                rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.GONE
            }else{
                filtersData = parseAnalyticsFilters(analatics)
                analyticsAdapter = HomeBuilderAnalyticsAdapter(requireActivity() , analatics!! , modifyThemeColour , requestData)
                rootView.findViewById<RecyclerView>(R.id.recyclerNotification).adapter = (analyticsAdapter)

                if(analatics.data!!.isNotEmpty()){
                    loadFilters()
                    updateCategoryFlag()
                }else{
                    rootView.findViewById<FloatingActionButton>(R.id.fabFilter).visibility= View.GONE
                }

                try {
                    if(analatics!!.last_updated==null){
                        rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.GONE
                    }else if( analatics!!.last_updated!!.isEmpty()){
                        rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.GONE
                    }
                    else{
                        rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.VISIBLE
                        rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).text= "Last updated on "+analatics!!.last_updated

                    }
                }catch (e:Exception){
                    e.printStackTrace()
                    rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.GONE
                }
            }
        } else if (index == 2) { // Accordion
            contentType = "accordion"
            mDataManager.getAccordians()
            var accordians = mDataManager.getAccordian(uuid)
            rootView.findViewById<RecyclerView>(R.id.recyclerNotification).visibility = View.VISIBLE
            rootView.findViewById<AdaptiveTableLayout>(R.id.table).visibility = View.GONE

            if(accordians==null){
                rootView.findViewById<FloatingActionButton>(R.id.fabFilter).visibility= View.GONE
                rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.GONE
            }else{
                filtersData = parseAccordianFilters(accordians!!)
                accordianAdapter = HomeBuilderAccordionAdapter(requireContext() , accordians!! , modifyThemeColour,requestData)
                rootView.findViewById<RecyclerView>(R.id.recyclerNotification).adapter = (accordianAdapter)

                if(accordians.data!!.isNotEmpty()){
                    loadFilters()
                    updateCategoryFlag()
                }else{
                    rootView.findViewById<FloatingActionButton>(R.id.fabFilter).visibility= View.GONE
                }

                try {
                    if(accordians!!.last_updated==null){
                        rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.GONE
                    }else if( accordians!!.last_updated!!.isEmpty()){
                        rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.GONE
                    }
                    else{
                        rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.VISIBLE
                        rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).text= "Last updated on "+accordians!!.last_updated

                    }
                }catch (e:Exception){
                    e.printStackTrace()
                    rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.GONE
                }
            }
        }

        else if (index == 3) { // List
            contentType = "list"
            mDataManager.getAccordians()
            var accordians = mDataManager.getAccordian(uuid)


            if(accordians==null){
                rootView.findViewById<FloatingActionButton>(R.id.fabFilter).visibility= View.GONE
                rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.GONE
            }else{
                filtersData = parseAccordianFilters(accordians!!)

                // The header columns come from the first row, and this read happens before the
                // data emptiness check below. An empty list gets no header columns.
                var mHeaders : RealmList<Column> = if (accordians.data!!.isNotEmpty()) accordians.data!!.get(0)!!.columns!! else RealmList()


                // Wide tables force landscape: 3 or more header columns give
                // SCREEN_ORIENTATION_LANDSCAPE, while 2 columns, or 0 for an empty list, give
                // portrait.
                if(mHeaders.size>=3) {
                    requireActivity(). setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }else{
                    requireActivity(). setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                rootView.findViewById<RecyclerView>(R.id.recyclerNotification).visibility = View.GONE
                rootView.findViewById<AdaptiveTableLayout>(R.id.table).visibility = View.VISIBLE

                // The RecyclerView is hidden in this mode, yet it still receives the
                // AccordianAdapter.
                listAdapter = AccordianAdapter(requireActivity(), accordians, modifyThemeColour, requestData)
                rootView.findViewById<RecyclerView>(R.id.recyclerNotification).adapter = listAdapter



                stickyHeaderAdapter = HomeBuilderListStickyHeadetAdapter(requireActivity(), accordians, modifyThemeColour, requestData)

                rootView.findViewById<AdaptiveTableLayout>(R.id.table).setAdapter(stickyHeaderAdapter)
                // F(true) is called right after the table adapter is attached, as in
                // showAccordion.
                stickyHeaderAdapter!!.F(true)


                if(accordians.data!!.isNotEmpty()){
                    loadFilters()
                    updateCategoryFlag()
                }else{
                    rootView.findViewById<FloatingActionButton>(R.id.fabFilter).visibility= View.GONE

                }

                try {
                    if(accordians!!.last_updated==null){
                        rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.GONE
                    }else if( accordians!!.last_updated!!.isEmpty()){
                        rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.GONE
                    }
                    else{
                        rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.VISIBLE
                        rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).text= getString(R.string.last_updated_on)+" "+accordians!!.last_updated

                    }
                }catch (e:Exception){
                    e.printStackTrace()
                    rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.GONE
                }
            }
        }

        // The click listener is set after the branches, so it exists for every index, including
        // those that bound nothing. Taps go to the host through onFabClick.
        rootView.findViewById<FloatingActionButton>(R.id.fabFilter).setOnClickListener{
                fab -> onFabClick(fab)
        }
    }

    /**
     * Forwards a filter-button tap to the host activity through the listener.
     */
    private fun onFabClick(view: View?) {
        listener!!.onFilterClick()
    }

    /**
     * Presenter callback for both accordion and list records; the contentType parameter, not the
     * field, picks the mode. Kotlin's nullable String equals returns false for a null receiver, so
     * null or any value other than "accordion" (in any case) selects table mode. accordian must be
     * non-null.
     */
    override fun showAccordion(key: String?, contentType: String?, accordian: Accordian?, reload: Boolean?) {

        if (contentType.equals("accordion",ignoreCase = true)) { // Accordion
            accordianAdapter = HomeBuilderAccordionAdapter(requireContext(), accordian!!, modifyThemeColour, requestData)
            rootView.findViewById<RecyclerView>(R.id.recyclerNotification).adapter = accordianAdapter

            rootView.findViewById<RecyclerView>(R.id.recyclerNotification).visibility = View.VISIBLE
            rootView.findViewById<AdaptiveTableLayout>(R.id.table).visibility = View.GONE
        }

        else{
            rootView.findViewById<RecyclerView>(R.id.recyclerNotification).visibility = View.GONE
            rootView.findViewById<AdaptiveTableLayout>(R.id.table).visibility = View.VISIBLE

            listAdapter = AccordianAdapter(requireActivity(), accordian!!, modifyThemeColour, requestData)
            // The table's adapter is cleared before the new sticky-header adapter is attached.
            rootView.findViewById<AdaptiveTableLayout>(R.id.table).setAdapter(null)
            rootView.findViewById<RecyclerView>(R.id.recyclerNotification).adapter = listAdapter

            stickyHeaderAdapter = HomeBuilderListStickyHeadetAdapter(requireActivity(), accordian, modifyThemeColour, requestData)
            rootView.findViewById<AdaptiveTableLayout>(R.id.table).setAdapter(stickyHeaderAdapter)
            stickyHeaderAdapter!!.F(true)

            // updateData receives the same record the adapter was just built with.
            stickyHeaderAdapter!!.updateData(accordian)
        }

        // On reload, the stored record is read again by uuid and shadows the parameter for the
        // filters and the label. reload must not be null.
        if (reload!!) {
            var accordian = mDataManager.getAccordian(uuid)

            if(accordian==null){
                rootView.findViewById<FloatingActionButton>(R.id.fabFilter).visibility= View.GONE
                rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.GONE
            }else{
                filtersData = parseAccordianFilters(accordian!!)
                loadFilters()
                updateCategoryFlag()

                if(accordian!!.last_updated==null){
                    rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.GONE
                }else if( accordian.last_updated!!.isEmpty()){
                    rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.GONE
                }
                else{
                    rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).visibility= View.VISIBLE
                    rootView.findViewById<RobotoRegularTextView>(R.id.txtUpdatedOn).text=  getString(R.string.last_updated_on)+" "+accordian.last_updated

                }
            }
        }
    }

    /**
     * Asks the presenter to load the current contentType with the given body and false as the
     * third argument; the menu refresh passes true instead.
     */
    fun sendRequest(body: JSONObject? , refresh:Boolean){
        mPresenter.loadData(""+contentType,body,false)
    }
    /**
     * Info opens the help dialog. Refresh parses the "data" argument as the request body; if it is
     * not valid JSON, the exception is logged and loadData still runs with a null body.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.info) {
          showInfoDialog()
        }else if (item.itemId == R.id.refresh) {
            var json: JSONObject? = null
            try {
                json= JSONObject(data)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            mPresenter.loadData(""+contentType,json,true)
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds a dialog from dialog_card_info with the title "Note" and helpContent as the message.
     * The OK button dismisses it, and setCancelable(true) lets the back key cancel it. Any failure
     * while building it is logged, and no dialog is shown.
     */
    private fun showInfoDialog() {
        try {


            val dialog = Dialog(requireContext())
            try {
                // requestWindowFeature has to run before setContentView, because the window
                // rejects feature requests once content has been added.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            dialog.setContentView(R.layout.dialog_card_info)
            val btn_ok = dialog.findViewById<View>(R.id.btn_ok) as TextView
            val textTitle = dialog.findViewById<View>(R.id.text_title) as TextView
            textTitle.text = "Note"
            val textMsg = dialog.findViewById<View>(R.id.txtMsg) as TextView

            textMsg.text = helpContent

            btn_ok.setOnClickListener{
                    view -> dismissDialog(dialog,view)
            }


            dialog.setCancelable(true)
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dismisses the dialog that the OK button belongs to, logging any exception instead of
     * throwing it.
     */
    private fun dismissDialog(dialog: Dialog, view: View?) {
        try {
            dialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Implemented by the host activity. onFiltersReady receives the configured filters, the
     * record's filters_data array and the fragment's stored filter list. loadFilters calls it only
     * when the filter button becomes visible. onFilterClick reports taps on that button.
     */
    interface CardDetailedListener {
        fun onFiltersReady(filters:List<Filter> , data: JSONArray? , filters2:List<Filter>?)
        fun onFilterClick()
    }


    /**
     * Looks up the body item's configured filter list and decides whether the filter button is
     * visible. Any null along the path, or an index out of range, throws inside the try, is
     * logged, and leaves the list empty. The button shows and onFiltersReady fires only when the
     * list is non-empty and filtersData has at least one element. For example, 2 configured
     * filters with an empty filters_data array still hide it.
     */
    private fun loadFilters() {


        var filters:List<Filter>? = ArrayList()
        try {
            if (mDataManager.getHomeScreens()!![parentIndex]!!.menu!![menuPosition]!!.body!![itemClickPosition]!!.data_provider!!.configuration!!.filter != null) {
                filters= mDataManager.getHomeScreens()!![parentIndex]!!.menu!![menuPosition]!!.body!![itemClickPosition]!!.data_provider!!.configuration!!.filter
                // When a list is found, the local variable and the field hold the same list, so
                // onFiltersReady receives it as both its first and third argument.
                this.filters = filters
            }

        }catch (e:Exception){
            e.printStackTrace()
        }

        if(filters==null){
            filters = ArrayList()
        }

        if(filters.isEmpty()) {
            rootView.findViewById<FloatingActionButton>(R.id.fabFilter).visibility= View.GONE
        } else {
            if(filtersData==null){
                rootView.findViewById<FloatingActionButton>(R.id.fabFilter).visibility= View.GONE
            }else if(filtersData!!.length()<=0) {
                rootView.findViewById<FloatingActionButton>(R.id.fabFilter).visibility= View.GONE
            }else {
                rootView.findViewById<FloatingActionButton>(R.id.fabFilter).visibility= View.VISIBLE
                listener.onFiltersReady(filters , filtersData , this.filters)
            }
        }
    }


    /**
     * Copies is_category from the same body item loadFilters reads. With no try here, a null along
     * the path or an index out of range throws to the caller. Every caller runs it right after
     * loadFilters.
     */
    fun updateCategoryFlag(){
        if (mDataManager.getHomeScreens()!![parentIndex]!!.menu!![menuPosition]!!.body!![itemClickPosition]!!.is_category != null) {
            isCategory=mDataManager.getHomeScreens()!![parentIndex]!!.menu!![menuPosition]!!.body!![itemClickPosition]!!.is_category!!
        }
    }

}

/*
 * Lets the user pick manual files from tabs built from the file modules of one id, and returns the
 * picks as a JSON array. onCreate clears the shared selection on a fresh start, injects the
 * presenter and binds the views, then init titles the toolbar, applies theme colours and calls
 * setupBottomNavigation. That method adds one tab per module in list order, opens the first
 * module's picker through openFragment, and selects a tab chosen from the launch intent. The
 * selection lives in a companion list that the pickers fill; onSelect recolours the FAB, and a FAB
 * tap with items sends them back under "data" with RESULT_OK. Back either finishes or reopens the
 * current tab at the folder prefix the presenter stored.
 */
package competent.groove.feetport.ui.manuals

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import butterknife.BindView
import butterknife.ButterKnife
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.feetport.bsnl.sfas.salesport.R
import com.github.clans.fab.FloatingActionButton
import com.google.gson.Gson
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FileModules
import competent.groove.feetport.injection.component.ActivityComponent
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.base.MvpView
import competent.groove.feetport.ui.manuals.fragments.DocPickerFragment
import competent.groove.feetport.ui.manuals.fragments.GalleryPickerFragment
import competent.groove.feetport.ui.manuals.fragments.LinkPickerFragment
import competent.groove.feetport.ui.manuals.fragments.VideosPickerFragment
import competent.groove.feetport.ui.manuals.model.ManualModel
import competent.groove.feetport.ui.manuals.model.ModelMetaData
import competent.groove.feetport.ui.manuals.presenter.ManualPresenter
import competent.groove.feetport.ui.tasklist.adapter.CountdownViewHolder
import competent.groove.feetport.utils.AppConstants
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class FilePickerActivity : BaseActivity(),
    MvpView,
    DocPickerFragment.SelectionListener
{
    // Implements DocPickerFragment.SelectionListener. It only restyles the FAB from the size of
    // selectedModels and never changes the selection.
    override fun onSelect()
    {
        // An empty selection gets the same grey background init starts with, which marks the FAB
        // as inactive. A tap then does nothing, because the click handler checks the list too.
        if (selectedModels.isEmpty())
        {
            fabSelection.colorNormal = modifyThemeColour.parseColour("#c4c4c4")
            fabSelection.colorPressed = modifyThemeColour.parseColour("#c4c4c4")
            fabSelection.setImageDrawable(
                getDrawableWithColor(
                    "check", modifyThemeColour.parseColour("#767676")
                ))
        }
        else
        {
            // With at least one item, the FAB takes the theme's primary colour and a 24-sized
            // check icon drawn in the contrast colour.
            fabSelection.colorNormal = modifyThemeColour.primaryColour()
            fabSelection.colorPressed = modifyThemeColour.primaryColour()
            fabSelection.setImageDrawable(
                getDrawable("check",modifyThemeColour.contrastColour(), 24))

        }
    }

    companion object
    {
        // Returns the list object itself, not a copy. Anything a caller adds or removes changes
        // what the FAB shows and what the result sends.
        fun getSelectedModels(): MutableList<ManualModel>
        {
            return selectedModels
        }

        // Held in the companion, so the selection is shared by every instance and outlives a
        // single picker. It is emptied after a result is sent and when a new picker starts.
        private var selectedModels = mutableListOf<ManualModel>()

        // The same selection as the adapters fill it, one tapped model at a time.
        @Suppress("UNCHECKED_CAST")
        val models: MutableList<ManualModel?>
            get() = selectedModels as MutableList<ManualModel?>
    }

    // These lateinit views are filled only by ButterKnife.bind in onCreate. Reading them earlier
    // throws UninitializedPropertyAccessException.
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.bottom_navigation)
    lateinit var bottomNavigationBar: BottomNavigationBar
    @BindView(R.id.fabSelection)
    lateinit var fabSelection: FloatingActionButton

    // Read from the intent in init. It is the id given to the presenter for the modules and the id
    // argument openFragment receives for non-link tabs.
    var autoId: String? = ""
    // With moduleId, this replaces autoId and the module type as openFragment's id and type
    // arguments whenever a link tab is opened.
    var linkAutoId: String? = ""
    var moduleId: String? = ""

    // Must be injected before init runs, because setupBottomNavigation asks it for the modules and
    // openCurrentSection reads its stored prefixes.
    @Inject
    lateinit var mPresenter: ManualPresenter

    @Inject
    lateinit var dataManager: DataManager
    // Tab positions are indexes into this list: onTabSelected and openCurrentSection both look a
    // module up by the bar's position. This holds only while exactly one tab is added per module,
    // in order.
    var fileModules: ArrayList<FileModules>? = null
    // Flags of the module whose picker is being opened. openFragment hands it to the fragment as
    // "meta_data", and it is replaced on every open.
    var metaData: ModelMetaData? = null
    private var metaDataList: ArrayList<ModelMetaData>? = null
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // A null bundle means a fresh launch, so an earlier picker's selection is dropped. On
        // recreation the companion list is left alone, so the picks survive a rotation.
        if (savedInstanceState == null) selectedModels.clear()
        setContentView(R.layout.activity_manual)
        // Throws if no component is available. Injection must come before onAttach and init, which
        // both use mPresenter.
        val component: ActivityComponent = activityComponent()!!
        component.inject(this)
        mPresenter.onAttach(this)
        // Views are bound before init, which touches the toolbar, the bar and the FAB.
        ButterKnife.bind(this)
        setSupportActionBar(toolbar)
        init()
    }


    private fun init()
    {
        try
        {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            try
            {
                // The title comes from the scannerPackage extra, or the getParamKey extra when
                // that is missing. If both are null, autoId is null and "" + null shows the title
                // "null".
                autoId = intent.getStringExtra(AppConstants.scannerPackage) ?: intent.getStringExtra(AppConstants.getParamKey())
                supportActionBar!!.setTitle("" + autoId)
            }
            catch (e: Exception)
            {
                e.printStackTrace()
            }
            try
            {
                metaDataList = ArrayList()
            }
            catch (e: Exception)
            {
                e.printStackTrace()
            }
            try
            {
                timber.log.Timber.d("catalogus  modifyThemeColour $modifyThemeColour")
                timber.log.Timber.d("catalogus  toolbar $modifyThemeColour")
                // Toolbar and status bar take the theme colours before the bottom bar is built,
                // which also reads those colours.
                modifyThemeColour.applyToolbarColour(this, toolbar)
                modifyThemeColour.applyStatusBarColour(this)

                try
                {
                    // The up arrow exists only because home-as-up was enabled above. If the icon
                    // is null, the !! throws and is caught, and the arrow keeps its default tint.
                    val upArrow: Drawable = toolbar.navigationIcon!!
                    upArrow.setColorFilter(modifyThemeColour.iconColour(), PorterDuff.Mode.SRC_ATOP)
                }
                catch (e: Exception)
                {
                    e.printStackTrace()
                }
                try
                {
                    // Kept in its own try, so a failure while building tabs does not stop the rest
                    // of init.
                    setupBottomNavigation()
                }
                catch (e: Exception)
                {
                    e.printStackTrace()
                }
            }
            catch (e: Exception)
            {
                e.printStackTrace()
            }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }

        try
        {
            // This block sits outside the outer try. The FAB is therefore set up even when the
            // toolbar or tab setup failed.
            fabSelection.visibility = View.VISIBLE
            fabSelection.colorNormal = modifyThemeColour.parseColour("#c4c4c4")
            fabSelection.colorPressed = modifyThemeColour.parseColour("#c4c4c4")
            fabSelection.setImageDrawable(
                getDrawableWithColor(
                    "check",
                    resources.getColor(R.color.grey_dark_secondary)
                )
            )

            // Taps with an empty selection are ignored, so no empty result is ever sent.
            fabSelection.setOnClickListener()
            {
                if (selectedModels.isNotEmpty())
                {
                    val resultIntent = Intent()
                    // The array is turned into a String here. Clearing the list afterwards cannot
                    // change the result already placed in the intent.
                    resultIntent.putExtra("data", getSelectedModelsJson().toString())
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                    // finish() only schedules the close, so the clear still runs. It empties the
                    // shared list for the next picker.
                    selectedModels.clear()
                }
            }
        }
        catch (e: Exception)
        {
        }
    }

    // Set by onTabSelected to the tab the user last chose.
    var selectedPosition = 0


    // JSON text of screenJson when a shortcut's screen path begins with the current module type,
    // otherwise "". openFragment passes it to the fragment as a starting folder.
    var previousPrefix = ""
    // Acts only for a shortcut launch whose type is "specific". Otherwise previousPrefix keeps its
    // last value. Example: screen "docs/reports/q1", autoId "A1" and company code "X" give Prefix
    // "v2/X/fm/A1/docs/reports/q1", label "q1" and type "dir". With s "docs" that JSON becomes
    // previousPrefix; with s "videos" it becomes "".
    private fun buildSpecificPrefix(s: String?)
    {
        try
        {
            if (intent.getBooleanExtra(AppConstants.isShortcutKey, false) && "specific".equals(
                    intent.getStringExtra("type"), true))
            {
                // A missing "screen" extra or a null company makes a !! throw. The catch below
                // leaves previousPrefix unchanged.
                val cls = intent.getStringExtra("screen")!!.split("/")
                screenJson = JSONObject()
                screenJson!!.put(
                    "Prefix",
                    ("v2/" + dataManager.getCompany()!!.unique_code + "/" + "fm" + "/" + autoId + "/" + intent.getStringExtra(
                        "screen"))
                )
                screenJson!!.put("label", cls[cls.size - 1])
                screenJson!!.put("type", "dir")
                // Only the first path segment is compared, ignoring case, with the module type.
                previousPrefix = if (cls[0].equals(s, ignoreCase = true)) screenJson.toString() else ""
            }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    private fun setupBottomNavigation()
    {
        try
        {
            // The bar is hidden, so tabs change here only through selectModuleTab and the
            // listener, not through taps on the bar.
            bottomNavigationBar.visibility = View.GONE
            bottomNavigationBar.setBackgroundStyle(1)

            try
            {
                bottomNavigationBar.setBarBackgroundColor(modifyThemeColour.getPrimaryColorHex())
                // A null result makes fileModules!! throw. The catch at the end of this block then
                // skips every tab and the first fragment, but the listener is still registered.
                fileModules = mPresenter.getFileModules(autoId)
                timber.log.Timber.d("modulesList  $fileModules")
                for (j in fileModules!!.indices)
                {
                    // Known types get a fixed icon and a string-resource label. Any other type
                    // gets the docs icon and the module's own label, so there is still one tab per
                    // module.
                    when
                    {
                        "link".equals(fileModules!![j].type, ignoreCase = true) ->
                        {
                            val item = BottomNavigationItem(R.drawable.ic_link, "" + getString(R.string.link))
                            item.setActiveColor(modifyThemeColour.primaryColour())
                            item.setInActiveColor(modifyThemeColour.inactiveColour())
                            bottomNavigationBar.addItem(item)
                            var currentPos = selectedPosition
                            // Values above 2 are capped at 2, for example 3 becomes 2.
                            // initialise() runs after every addItem, so the bar is rebuilt each
                            // time and the last call covers all tabs.
                            if (currentPos > 2)
                            {
                                currentPos = 2
                            }
                            bottomNavigationBar.setFirstSelectedPosition(currentPos)
                            bottomNavigationBar.initialise()
                        }
                        "docs".equals(fileModules!![j].type, ignoreCase = true) ->
                        {
                            val item = BottomNavigationItem(R.drawable.ic_text_box_multiple, "" + getString(R.string.docs))
                            item.setActiveColor(modifyThemeColour.primaryColour())
                            item.setInActiveColor(modifyThemeColour.inactiveColour())
                            bottomNavigationBar.addItem(item)
                            var currentPos = selectedPosition
                            if (currentPos > 2)
                            {
                                currentPos = 2
                            }
                            bottomNavigationBar.setFirstSelectedPosition(currentPos)
                            bottomNavigationBar.initialise()

                        }

                        "picture".equals(fileModules!![j].type, ignoreCase = true) ->
                        {
                            val item = BottomNavigationItem(R.drawable.ic_image_white, "" + getString(R.string.picture))
                            item.setActiveColor(modifyThemeColour.primaryColour())
                            item.setInActiveColor(modifyThemeColour.inactiveColour())
                            bottomNavigationBar.addItem(item)
                            var currentPos = selectedPosition
                            if (currentPos > 2)
                            {
                                currentPos = 2
                            }
                            bottomNavigationBar.setFirstSelectedPosition(currentPos)
                            bottomNavigationBar.initialise()
                        }
                        "videos".equals(fileModules!![j].type, ignoreCase = true) ->
                        {
                            val item = BottomNavigationItem(R.drawable.ic_video, "" + getString(R.string.videos))
                            item.setActiveColor(modifyThemeColour.primaryColour())
                            item.setInActiveColor(modifyThemeColour.inactiveColour())
                            bottomNavigationBar.addItem(item)
                            var currentPos = selectedPosition
                            if (currentPos > 2)
                            {
                                currentPos = 2
                            }
                            bottomNavigationBar.setFirstSelectedPosition(currentPos)
                            bottomNavigationBar.initialise()
                        }
                        else ->
                        {
                            val item = BottomNavigationItem(R.drawable.ic_text_box_multiple, "" + fileModules!![j].label)
                            item.setActiveColor(modifyThemeColour.primaryColour())
                            item.setInActiveColor(modifyThemeColour.inactiveColour())
                            bottomNavigationBar.addItem(item)
                            var currentPos = selectedPosition
                            if (currentPos > 2)
                            {
                                currentPos = 2
                            }
                            bottomNavigationBar.setFirstSelectedPosition(currentPos)
                            bottomNavigationBar.initialise()
                        }
                    }
                    // A shortcut launch uses the "screen" extra as the link id; otherwise the
                    // module's auto_id is used. If several link modules exist, the last one wins.
                    if ("link".equals(fileModules!![j].type, ignoreCase = true))
                    {
                        linkAutoId = if (intent.getBooleanExtra(AppConstants.isShortcutKey, false)) intent.getStringExtra("screen")
                        else fileModules!![j].auto_id
                        moduleId = fileModules!![j].module_id
                    }

                    try
                    {
                        val mData = ModelMetaData()
                        mData.isDownload = fileModules!![j].meta!!.is_download
                        mData.isExternalShare = fileModules!![j].meta!!.is_external_share
                        mData.isInternalShare = fileModules!![j].meta!!.is_internal_share
                        mData.isShare = fileModules!![j].meta!!.is_share
                        mData.isEditTemplate = fileModules!![j].meta!!.is_edit_template
                        mData.isPersonalContact = fileModules!![j].meta!!. is_personal_contact
                        metaDataList!!.add(mData)

                    }
                    catch (e: Exception)
                    {
                        e.printStackTrace()
                    }

                }
                // Opens the first module's picker directly instead of selecting a tab. An empty
                // module list throws on index 0 and is caught below, so nothing is shown.
                try
                {
                    var fragment: BaseFragment? = null
                    var positionFragment = fileModules!![0].type
                    buildSpecificPrefix(positionFragment)
                    // A first type outside these four leaves fragment null. openFragment then
                    // throws at fragment!!, the catch below takes it, and the frame stays empty.
                    if ("docs".equals(positionFragment, ignoreCase = true))
                    {
                        fragment = DocPickerFragment()
                    }
                    else if ("videos".equals(positionFragment, ignoreCase = true))
                    {
                        fragment = VideosPickerFragment()
                    }
                    else if ("picture".equals(positionFragment, ignoreCase = true))
                    {
                        fragment = GalleryPickerFragment()
                    }
                    else if ("link".equals(positionFragment, ignoreCase = true))
                    {
                        fragment = LinkPickerFragment()
                        linkAutoId = if (intent.getBooleanExtra(AppConstants.isShortcutKey, false)) intent.getStringExtra("screen")
                        else fileModules!![0].auto_id
                        moduleId = fileModules!![0].module_id
                    }
                    // A module without meta throws at the first !! after the fresh ModelMetaData
                    // was assigned. The fragment then gets default flags.
                    try
                    {
                        metaData = ModelMetaData()
                        metaData!!.isDownload = fileModules!![0].meta!!.is_download
                        metaData!!.isExternalShare = fileModules!![0].meta!!.is_external_share
                        metaData!!.isInternalShare = fileModules!![0].meta!!.is_internal_share
                        metaData!!.isShare = fileModules!![0].meta!!.is_share
                        metaData!!.isEditTemplate = fileModules!![0].meta!!.is_edit_template
                        metaData!!.isPersonalContact = fileModules!![0].meta!!.is_personal_contact
                    }
                    catch (e: Exception)
                    {
                        e.printStackTrace()
                    }
                    // Link tabs pass the link id and module id in openFragment's id and type
                    // slots. Every other tab passes autoId and the module type.
                    if ("link".equals(positionFragment, ignoreCase = true))
                    {
                        openFragment(
                            false,
                            fragment,
                            false,
                            null,
                            linkAutoId,
                            moduleId, previousPrefix)
                    }
                    else
                    {
                        openFragment(
                            false,
                            fragment,
                            false,
                            null,
                            autoId,
                            positionFragment,previousPrefix)
                    }
                }
                catch (e: Exception)
                {
                    e.printStackTrace()

                }

            }
            catch (e: Exception)
            {
                e.printStackTrace()
            }

            // Registered before the tab selection below, which goes through the bar with
            // selectTab.
            bottomNavigationBar.setTabSelectedListener(object : BottomNavigationBar.OnTabSelectedListener
            {
                override fun onTabSelected(position: Int)
                {
                    try
                    {
                        selectedPosition = position
                        var fragment: BaseFragment? = null
                        // Relies on tab order matching fileModules order, as set up when the tabs
                        // were added.
                        val typeKey = fileModules!![position].type
                        buildSpecificPrefix(typeKey)
                        if ("docs".equals(typeKey, ignoreCase = true))
                        {
                            fragment = DocPickerFragment()
                        }
                        else if ("videos".equals(typeKey, ignoreCase = true))
                        {
                            fragment = VideosPickerFragment()
                        }
                        else if ("picture".equals(typeKey, ignoreCase = true))
                        {
                            fragment = GalleryPickerFragment()
                        }
                        else if ("link".equals(typeKey, ignoreCase = true))
                        {
                            // Unlike the first-tab path, this does not recompute linkAutoId or
                            // moduleId. It uses the values the tab-building loop left.
                            fragment = LinkPickerFragment()
                        }
                        try
                        {
                            // A fresh object is assigned before the !! reads. A missing meta
                            // therefore gives default flags, not the previous tab's flags.
                            metaData = ModelMetaData()
                            metaData!!.isDownload = fileModules!![position].meta!!.is_download
                            metaData!!.isExternalShare = fileModules!![position].meta!!.is_external_share
                            metaData!!.isInternalShare = fileModules!![position].meta!!.is_internal_share
                            metaData!!.isShare = fileModules!![position].meta!!.is_share
                            metaData!!.isEditTemplate = fileModules!![position].meta!!.is_edit_template
                            metaData!!.isPersonalContact = fileModules!![position].meta!!.is_personal_contact
                        }
                        catch (e: Exception)
                        {
                        }
                        if ("link".equals(typeKey, ignoreCase = true))
                        {
                            openFragment(
                                false,
                                fragment,
                                false,
                                null,
                                linkAutoId,
                                moduleId, previousPrefix)
                        }
                        else
                        {
                            openFragment(
                                false,
                                fragment,
                                false,
                                null,
                                autoId,
                                typeKey,previousPrefix)
                        }
                    }
                    catch (e: Exception)
                    {
                        e.printStackTrace()
                    }

                }

                // Re-selecting the active tab does nothing, so the open folder is not reloaded.
                override fun onTabReselected(position: Int)
                {
                }

                override fun onTabUnselected(position: Int)
                {
                }
            })

            // The tab selected below is found by module type in fileModules: docs, videos,
            // picture, and link for any other screen; an empty screen keeps the first tab.
            val isShortcut = intent.getBooleanExtra(AppConstants.isShortcutKey, false)
            if (!isShortcut)
            {
                try
                {
                    // The intent says "links", plural, while the module type it selects is "link".
                    if ("links".equals(intent.getStringExtra("type"), ignoreCase = true))
                    {
                        selectModuleTab("link")
                    }
                }
                catch (e: Exception)
                {
                }

            }
            else
            {
                if ("specific".equals(intent.getStringExtra("type"), ignoreCase = true))
                {
                    // A missing "screen" extra throws on !!. The outer catch ends setup with the
                    // first module's tab still shown.
                    val path = intent.getStringExtra("screen")!!.split("/")
                    if (path.isNotEmpty())
                    {
                        if ("docs".equals(path[0], ignoreCase = true))
                        {
                            selectModuleTab("docs")
                        }
                        else if ("videos".equals(path[0], ignoreCase = true))
                        {
                            selectModuleTab("videos")
                        }
                        else if ("picture".equals(path[0], ignoreCase = true))
                        {
                            selectModuleTab("picture")
                        }
                        else if (path[0].isNotEmpty())
                        {
                            selectModuleTab("link")
                        }

                    }
                }
                else if ("links".equals(intent.getStringExtra("type"), ignoreCase = true))
                {
                    selectModuleTab("link")
                }
                else
                {
                    // For other shortcut types the screen path's first segment picks the tab, the
                    // same way as for "specific".
                    val path = intent.getStringExtra("screen")!!.split("/")

                    if (path.isNotEmpty())
                    {
                        if ("docs".equals(path[0], ignoreCase = true))
                        {
                            selectModuleTab("docs")
                        }
                        else if ("videos".equals(path[0], ignoreCase = true))
                        {
                            selectModuleTab("videos")
                        }
                        else if ("picture".equals(path[0], ignoreCase = true))
                        {
                            selectModuleTab("picture")
                        }
                        else if (path[0].isNotEmpty())
                        {
                            selectModuleTab("link")
                        }

                    }
                }


            }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }

    }

    // Finds the first module whose type matches, ignoring case, and selects its tab. For example,
    // modules [docs, link] with "link" select tab 1. No match or a null list gives -1, and the
    // current tab stays.
    private fun selectModuleTab(type: String)
    {
        val index = fileModules?.indexOfFirst { type.equals(it.type, ignoreCase = true) } ?: -1
        if (index >= 0) bottomNavigationBar.selectTab(index)
    }

    // Built only by buildSpecificPrefix. Its text becomes previousPrefix.
    private var screenJson: JSONObject? = null

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        // The toolbar's up arrow goes through the same back handling. The call to super still runs
        // and its result is returned.
        if (item.itemId == android.R.id.home)
        {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    // super is never called. Back closes the picker only through the finish calls here and in
    // openCurrentSection, and any exception is swallowed, leaving the screen open.
    override fun onBackPressed()
    {
        try
        {
            val isShortcut = intent.getBooleanExtra(AppConstants.isShortcutKey, false)
            // A shortcut launch opened one screen directly, so back closes at once.
            if (isShortcut)
            {
                finish()
                return
            }
            openCurrentSection()
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    // Reopens the current tab at its stored folder; with nothing stored the picker closes.
    private fun openCurrentSection()
    {
        try
        {
            timber.log.Timber.d("Current pos ${bottomNavigationBar.currentSelectedPosition}")
            // The bar's current position is used as an index into fileModules, as in
            // onTabSelected.
            val item = fileModules!![bottomNavigationBar.currentSelectedPosition]
            val type = item.type
            val isDocs = "docs".equals(type, ignoreCase = true)

            var fragment: BaseFragment? = null
            // Starts as "". A link tab or an unrecognised type therefore reaches the empty check
            // below and finishes without opening anything.
            var storedPath: String? = ""
            when
            {
                isDocs ->
                {
                    fragment = DocPickerFragment()
                    // The prefix comes from the presenter. If it is null, the !! below throws, the
                    // catch swallows it, and back does nothing.
                    storedPath = mPresenter.docsPrefix
                }
                "videos".equals(type, ignoreCase = true) ->
                {
                    fragment = VideosPickerFragment()
                    storedPath = mPresenter.videosPrefix
                }
                "picture".equals(type, ignoreCase = true) ->
                {
                    fragment = GalleryPickerFragment()
                    storedPath = mPresenter.picturePrefix
                }
                "link".equals(type, ignoreCase = true) ->
                {
                    finish()
                }
            }

            if (storedPath!!.isEmpty())
            {
                finish()
                return
            }

            openFragment(
                false,
                fragment,
                false,
                null,
                autoId,
                type,
                storedPath.toString())
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    // Puts the arguments into a Bundle, then replaces the frame with the fragment. holder is read
    // only when useCardTransition is true. Every call in this class passes false, null and false
    // for the first three arguments.
    fun openFragment(addToBackStack: Boolean,
                     fragment: Fragment?,
                     useCardTransition: Boolean,
                     holder: CountdownViewHolder?, autId: String?,
                     presentTypeKey: String?,
                     previous_prefix: String)
    {

        timber.log.Timber.d("auto id :$autId//$presentTypeKey//$previous_prefix")
        try
        {
            val metaDataBundle = Bundle()
            metaDataBundle.putString("action_intent", "file_manager")
            metaDataBundle.putString(AppConstants.param1Key, "" + autId)
            // The key is AppConstants.code3d turned into a String. Null values for autId or
            // presentTypeKey arrive as the text "null".
            metaDataBundle.putString("" + AppConstants.code3d, "" + presentTypeKey)
            metaDataBundle.putString(AppConstants.printPackage, "" + previous_prefix)
            // metaData may still be null if no module's meta has been read. The fragment then gets
            // a null parcelable.
            metaDataBundle.putParcelable("meta_data", metaData)

            // A null fragment throws here and is caught. fragment!! below then throws again
            // outside any try, so the exception reaches the caller.
            fragment!!.setArguments(metaDataBundle)

        }
        catch (e: Exception)
        {
            e.printStackTrace()

        }

        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        val newFragmentName = fragment!!.javaClass.name
        // If a back-stack entry named after this fragment class exists, it is popped back to and
        // the new instance is not added. Only the transition, the optional back-stack entry and
        // the commit apply then.
        val f = manager.popBackStackImmediate(newFragmentName, 0)
        if (!f)
        {
            transaction.replace(R.id.frame_layout, fragment)
            // A card transition needs a non-null holder whose item view contains R.id.cardView.
            if (useCardTransition)
            {
                transaction.addSharedElement(
                    holder!!.itemView.findViewById<CardView>(R.id.cardView),
                    "cardTransition")
            }
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        // With addToBackStack false the replace is not recorded, and back goes to onBackPressed
        // instead of restoring the earlier fragment.
        if (addToBackStack) transaction.addToBackStack(newFragmentName)
        // As with any commit, calling this after the activity's state has been saved throws
        // IllegalStateException.
        transaction.commit()

    }

    // Each model is serialised with Gson and parsed into a JSONObject. An item that fails parsing
    // is skipped: a null entry becomes "null", which JSONObject rejects. Three items with one null
    // therefore give an array of two.
    fun getSelectedModelsJson(): JSONArray
    {
        val arr = JSONArray()
        if (selectedModels.isEmpty())
        {
            return  arr
        }
        for (i in selectedModels.indices)
        {
            try
            {
                arr.put(JSONObject(Gson().toJson(selectedModels[i])))
            }
            catch (e: JSONException)
            {
                e.printStackTrace()
            }
        }
        return arr
    }
}

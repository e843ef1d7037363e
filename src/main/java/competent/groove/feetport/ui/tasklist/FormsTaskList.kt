/*
 * Runs the task list screen: a toolbar, a strip of per-media count rows, and a three-tab bottom
 * bar (Scheduled, Pending, Completed) that swaps fragments into the frame layout. onCreate injects
 * dependencies, binds views, styles the toolbar, resolves an optional shortcut form, then builds
 * the bottom bar, whose starting tab is picked from intent extras. Selecting a tab asks
 * TaskListPresenter for the matching tasks and passes a new fragment to showFragment, which packs
 * the beat plan values read from the intent into the fragment's arguments. The presenter reports
 * media counts back through showCounts, which reveals and fills the matching rows.
 */
package competent.groove.feetport.ui.tasklist

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import butterknife.BindView
import butterknife.ButterKnife

import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem
import competent.groove.feetport.ui.tasklist.adapter.CountdownViewHolder
import competent.groove.feetport.ui.tasklist.completed.CompletedFragment
import competent.groove.feetport.ui.tasklist.pending.PendingFragment
import competent.groove.feetport.ui.tasklist.presenter.TaskListPresenter
import competent.groove.feetport.ui.tasklist.scheduled.ScheduledFragment
import competent.groove.feetport.ui.tasklist.view.TaskCountView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.PiwikTracker

import javax.inject.Inject

import net.steamcrafted.materialiconlib.MaterialIconView

/**
 * Implements TaskCountView so the presenter attached in onCreate can push counts back into
 * showCounts.
 */
class FormsTaskList : BaseActivity(), TaskCountView {

    /**
     * Filled by activityComponent().inject in onCreate; it must be injected before attachView
     * runs.
     */
    @Inject
    lateinit var mPresenter: TaskListPresenter

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.bottom_navigation_bar)
    lateinit var bottomNavigationBar: BottomNavigationBar
    /**
     * Each count key in showCounts owns one row, label and icon from these bindings; the shown
     * code only ever makes a row visible, never hides it.
     */
    @BindView(R.id.lnrImage)
    lateinit var lnr_image: LinearLayout

    @BindView(R.id.lnrSign)
    lateinit var lnr_sign: LinearLayout

    @BindView(R.id.lnrCollection)
    lateinit var lnr_collection: LinearLayout

    @BindView(R.id.lnrLocation)
    lateinit var lnr_location: LinearLayout

    @BindView(R.id.lnrText)
    lateinit var lnr_text: LinearLayout

    @BindView(R.id.collection)
    lateinit var collection: TextView

    @BindView(R.id.signature)
    lateinit var signature: TextView

    @BindView(R.id.image)
    lateinit var image: TextView

    @BindView(R.id.location)
    lateinit var location: TextView

    @BindView(R.id.text)
    lateinit var text: TextView

    @BindView(R.id.collection_icon)
    lateinit var collection_icon: MaterialIconView

    @BindView(R.id.location_icon)
    lateinit var location_icon: MaterialIconView

    @BindView(R.id.signature_icon)
    lateinit var signature_icon: MaterialIconView

    @BindView(R.id.image_icon)
    lateinit var image_icon: MaterialIconView

    @BindView(R.id.text_icon)
    lateinit var text_icon: MaterialIconView

    @BindView(R.id.lnrImagesLayout)
    lateinit var lnr_imagesLayout: LinearLayout
    /**
     * lnrImagesLayout and headerLayout both return the same bound lnrImagesLayout view, and
     * tabLayout and tabBar both return the same bottom bar.
     */
    val lnrImagesLayout: LinearLayout get() = lnr_imagesLayout
    // The task list fragments' names: the bottom tab bar, the header strip, and showFragment.
    val tabLayout: BottomNavigationBar get() = bottomNavigationBar
    val tabBar: BottomNavigationBar get() = bottomNavigationBar
    val headerLayout: LinearLayout get() = lnr_imagesLayout
    /**
     * replaceFragment and loadFragment add no behaviour of their own; both forward every argument
     * unchanged to showFragment.
     */
    fun replaceFragment(canBack: Boolean, mFragment: Fragment?, isRetained: Boolean, data: CountdownViewHolder?) = showFragment(canBack, mFragment, isRetained, data)
    fun loadFragment(canBack: Boolean, mFragment: Fragment?, isRetained: Boolean, data: CountdownViewHolder?) = showFragment(canBack, mFragment, isRetained, data)

    @Inject
    lateinit var prefsDataManager: PrefsDataManager

    @Inject
    lateinit var piwikTracker: PiwikTracker


    /**
     * Starts at 1 (Pending) and is overwritten on every tab selection. setupBottomNavigation
     * clamps it to at most 2 for the first selected position, so a value of 5 starts on Completed.
     */
    private var tabIndex = 1

    /**
     * Read from prefs in onCreate and handed to the presenter's loadForCategory.
     */
    private var lastCategory = ""

    /**
     * These three values are read from intent extras only when the scannerPackage extra is neither
     * completed, add_order nor pending. showFragment then forwards them into every fragment's
     * arguments.
     */
    private var beatPlanAction: String? = ""
    private var actionTab: String? = ""
    private var beatPlanItem: BeatPlanItem? = null
    /**
     * Only the first fragment shown receives this value, because showFragment sets it back to ""
     * after each commit.
     */
    private var extraAction: String? = ""

    /*Request pending tasks*/
    private fun requestPendingTasks() {

        mPresenter.loadPendingTasks()

    }

    /*Request scheduled tasks*/
    private fun requestScheduledTasks() {

        mPresenter.loadScheduledTasks()

    }

    private fun setupBottomNavigation() {

        bottomNavigationBar.setBackgroundStyle(1)


        try {

            // A failure to theme the bar background is logged and skipped, so the tabs are still
            // built.
            bottomNavigationBar.setBarBackgroundColor(modifyThemeColour.barBackgroundColour())

        } catch (e: Exception) {

            e.printStackTrace()

        }


        // Pending tasks are requested before any tab exists, so pending data is loaded even when
        // the screen opens on another tab.
        requestPendingTasks()

        val item1 = BottomNavigationItem(R.drawable.ic_alarm_white_24dp, "Scheduled")
        item1.setActiveColor(modifyThemeColour.activeColour())
        item1.setInActiveColor(modifyThemeColour.inactiveColour())

        val item2 = BottomNavigationItem(R.drawable.ic_create_white_24dp, "Pending")
        item2.setActiveColor(modifyThemeColour.activeColour())
        item2.setInActiveColor(modifyThemeColour.inactiveColour())

        val item3 = BottomNavigationItem(R.drawable.ic_done_white_24dp, "Completed")
        item3.setActiveColor(modifyThemeColour.activeColour())
        item3.setInActiveColor(modifyThemeColour.inactiveColour())


        bottomNavigationBar.addItem(item1)
        bottomNavigationBar.addItem(item2)
        bottomNavigationBar.addItem(item3)

        // Only values above 2 are clamped, so the first selected position always falls within the
        // three items added above.
        bottomNavigationBar.setFirstSelectedPosition(if (tabIndex > 2) 2 else tabIndex)




        bottomNavigationBar.initialise()

        // The listener is registered after initialise(), and the tab fragments are created only
        // inside this callback.
        bottomNavigationBar.setTabSelectedListener(object : BottomNavigationBar.OnTabSelectedListener {

            override fun onTabSelected(position: Int) {
                setTabIndex(position)

                var fragment: BaseFragment? = null
                // Only positions 0 to 2 produce a fragment; each of them also records the index
                // through setTabIndex first.
                when (position) {

                    0 -> {

                        //SCHEDULED
                        requestScheduledTasks()
                        fragment = ScheduledFragment()

                    }
                    1 -> {
                        //PENDING
                        requestPendingTasks()
                        fragment = PendingFragment()
                    }
                    2 -> {

                        //COMPLETED
                        mPrefsManager.setBeatPlanFilter("")
                        setBeatPlanItem(null)
                        fragment = CompletedFragment()

                    }

                }

                // canBack is false here, so tab switches never add entries to the back stack.
                showFragment(false, fragment, false, null)


            }

            override fun onTabReselected(position: Int) {

            }

            override fun onTabUnselected(position: Int) {

            }


        })

        /*inital selction of bottom tab*/
        try {

            val action: String?

            if (intent.getStringExtra(AppConstants.scannerPackage) != null) {


                if (intent.getStringExtra(AppConstants.scannerPackage).equals("completed", ignoreCase = true)) {

                    bottomNavigationBar.selectTab(2)

                } else if (intent.getStringExtra(AppConstants.scannerPackage).equals("add_order", ignoreCase = true) || intent.getStringExtra(AppConstants.scannerPackage).equals("pending", ignoreCase = true)) {

                    try {

                        bottomNavigationBar.selectTab(1)

                    } catch (e: Exception) {

                        e.printStackTrace()

                    }


                } else {

                    try {

                        extraAction = intent.getStringExtra(AppConstants.scannerPackage)
                        // The cast accepts a null extra, and a parcelable of another type throws
                        // here. Either way the exception is caught, and the starting tab is still
                        // chosen below.
                        beatPlanItem = intent.getParcelableExtra<Parcelable>(AppConstants.param1Key) as BeatPlanItem?
                        beatPlanAction = intent.getStringExtra(AppConstants.INSTANCE.getParam2Key())
                        actionTab = intent.getStringExtra(AppConstants.printPackage)

                    } catch (e: Exception) {

                        e.printStackTrace()

                    }

                    try {

                        timber.log.Timber.d("beat_plan_ction  " + beatPlanAction)


                        if (beatPlanAction != null) {


                            action = beatPlanAction

                            // The match is case-insensitive, so "Schedule" opens the Scheduled tab
                            // (0). Every other non-null action, and a null one, opens Pending (1).
                            if (action.equals("schedule", ignoreCase = true)) {

                                bottomNavigationBar.selectTab(0)

                            } else {

                                bottomNavigationBar.selectTab(1)

                            }

                        } else {


                            bottomNavigationBar.selectTab(1)


                        }


                    } catch (e: Exception) {


                        e.printStackTrace()


                    }


                }
            } else {


                bottomNavigationBar.selectTab(1)

            }
        } catch (e: Exception) {


            e.printStackTrace()

            bottomNavigationBar.selectTab(1)

        }


    }

    /**
     * Attaches arguments to mFragment, then swaps it into frame_layout using its class name as the
     * back stack name. If an entry with that name is already on the back stack,
     * popBackStackImmediate returns to it instead of replacing. extraAction is cleared afterwards
     * so it is delivered only once.
     */
    fun showFragment(canBack: Boolean, mFragment: Fragment?, isRetained: Boolean, data: CountdownViewHolder?) {

        try {

            val bundle = Bundle()

            // Every branch marks the launch origin with taskListKey under scannerPackage. Only an
            // add_order launch swaps the beat plan values for productOrderKey under param1Key.
            if (intent.getStringExtra(AppConstants.scannerPackage) != null) {


                if (intent.getStringExtra(AppConstants.scannerPackage).equals("add_order", ignoreCase = true)) {

                    bundle.putString(AppConstants.scannerPackage, AppConstants.taskListKey)
                    bundle.putString(AppConstants.param1Key, AppConstants.productOrderKey)

                } else {

                    bundle.putString(AppConstants.scannerPackage, AppConstants.taskListKey)
                    bundle.putString(AppConstants.param1Key, extraAction)
                    bundle.putParcelable(AppConstants.getGeofenceKey(), beatPlanItem)
                    bundle.putString(AppConstants.printPackage, beatPlanAction)
                    bundle.putString("action_tab", actionTab)

                }

            } else {

                // This branch writes the same keys as the one above; the "" + prefix only changes
                // the value if actionTab is null, which then arrives as the text "null".
                bundle.putString(AppConstants.scannerPackage, AppConstants.taskListKey)
                bundle.putString(AppConstants.param1Key, extraAction)
                bundle.putParcelable(AppConstants.getGeofenceKey(), beatPlanItem)
                bundle.putString(AppConstants.printPackage, beatPlanAction)
                bundle.putString("action_tab", "" + actionTab)

            }


            // Errors while building or attaching the arguments are caught and logged, so the
            // transaction below still runs.
            mFragment!!.setArguments(bundle)


        } catch (e: Exception) {


            e.printStackTrace()

        }

        val ft = supportFragmentManager.beginTransaction()

        // The class name serves both as the back stack entry name and as the lookup key for
        // popBackStackImmediate, so two fragments of the same class share one entry.
        val fm = mFragment!!.javaClass.name


        // Only replace when the fragment is not already on the back stack
        if (!supportFragmentManager.popBackStackImmediate(fm, 0)) {
            ft.replace(R.id.frame_layout, mFragment)
        }

        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)

        if (canBack)
            // Only calls with canBack true can be returned to by the pop above; tab switches pass
            // false.
            ft.addToBackStack(fm)

        ft.commit()


        try {


            extraAction = ""


        } catch (e: Exception) {


            e.printStackTrace()
        }

    }

    /**
     * Called with null when the Completed tab opens, so the next showFragment puts a null beat
     * plan item into the arguments.
     */
    fun setBeatPlanItem(model: BeatPlanItem?){

        beatPlanItem = model

    }

    fun setTabIndex(params: Int) {
        tabIndex = params
    }

    /**
     * The order matters here. Injection must happen before ButterKnife binding and attachView, and
     * setSupportActionBar must come before the supportActionBar calls. The shortcut form and the
     * category are settled before the bottom bar is built and its first tab is selected.
     */
    @SuppressLint("SetTextI18n")
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forms_task_list)
        this.activityComponent()!!.inject(this)
        ButterKnife.bind(this)
        mPresenter.attachView(this)



        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        try {
            val version = prefsDataManager.getVersion()

            // The app version from prefs is the default title; a shortcut launch below replaces it
            // with the form name.
            supportActionBar!!.setTitle("" + version)

        } catch (e: Exception) {

            e.printStackTrace()


        }


        try {

            timber.log.Timber.d("catalogus  modifyThemeColour " + modifyThemeColour)

            timber.log.Timber.d("catalogus  toolbar " + modifyThemeColour)
            modifyThemeColour.applyToolbar(this, toolbar)
            modifyThemeColour.applyTheme(this)

            try {

                // The up arrow exists only after setDisplayHomeAsUpEnabled, and tinting it to
                // iconColour keeps it readable on the themed toolbar.
                val upArrow = toolbar.navigationIcon

                upArrow!!.setColorFilter(modifyThemeColour.iconColour(), PorterDuff.Mode.SRC_ATOP)

            } catch (e: Exception) {

                e.printStackTrace()
            }


        } catch (e: Exception) {

            e.printStackTrace()
        }

        /*Intent to open shortcut task list*/

        if (intent.getBooleanExtra(AppConstants.isShortcutKey, false)) {

            // Shortcut launches name their form by the "canonical" extra. A match stores the
            // form's name and id in prefs for later screens and shows the name as the title.
            val FORM_CANONICAL_LOOKUP_QUERY = intent.getStringExtra("canonical")
            val formMetaData = mDataManager.getFormByCanonical(FORM_CANONICAL_LOOKUP_QUERY)
            if (formMetaData != null) {


                try {



                    val formName = formMetaData.getForm_name()


                    mPrefsManager.setFormName(formName)

                    supportActionBar!!.setTitle("" + formName)

                    mPrefsManager.setFormId(formMetaData.getForm_id())
                } catch (e: Exception) {

                    e.printStackTrace()
                }


            } else {


                // finish() does not end onCreate, so the bottom bar setup and tracking below still
                // run before the activity closes.
                Toast.makeText(this@FormsTaskList, "Activity not assigned", Toast.LENGTH_SHORT).show()

                finish()
            }


        }


        lastCategory = mPrefsManager.getCategory()
        setupBottomNavigation()

        // Loads category-specific data for the category read just above; it runs after
        // setupBottomNavigation has already requested pending tasks.
        mPresenter.loadForCategory(lastCategory)

        try {


            piwikTracker.trackScreenView(this@FormsTaskList, resources.getString(R.string.piwik_title_dashboard),
                    resources.getString(R.string.action_reaches_dashboard))


        } catch (e: Exception) {

            e.printStackTrace()
        }


        try {

            // Screenshots are blocked only when prefs disallow them and the company's
            // isDeleteScreenShot flag equals "1" in any case. FLAG_SECURE then keeps the window
            // out of screenshots and non-secure displays.
            if (!mPrefsManager.isScreenshotAllowed()) {
                val mCompany = mDataManager.getCompany()!!

                if (mCompany.getIsDeleteScreenShot() != null) {

                    val mCompany1 = mDataManager.getCompany()!!
                    if (mCompany1.getIsDeleteScreenShot().equals("1", ignoreCase = true)) {


                        try {

                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                                window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
                            }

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




    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        when (id) {

            // The home (up) button closes the activity rather than navigating back through
            // fragments; the event still goes on to super afterwards.
            android.R.id.home -> finish()

        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        try {

            // Records the current screen in prefs each time the activity returns to the
            // foreground.
            mPrefsManager.setCurrentScreen(AppConstants.countryLabel)
        } catch (e: Exception) {


            e.printStackTrace()
        }

    }

    /**
     * A null map throws at the first !! and is only logged, so the rows stay as they were. Keys
     * match case-insensitively, and unknown keys are ignored.
     */
    override fun showCounts(mapCounts: HashMap<String, Int>?) {

        try {

            timber.log.Timber.d("mapCounts mapMediaCounts $mapCounts")


            val size = mapCounts!!.size

            // One LayoutParams object taken from the image row, with weight 1 and centred, is
            // applied to every row made visible. The visible rows therefore split the strip
            // evenly: two rows share it half and half.
            val params = lnr_image!!.getLayoutParams() as LinearLayout.LayoutParams
            params.weight = 1.0f
            params.gravity = Gravity.CENTER

            // Example: {"images_counts"=3, "text_counts"=0} shows the image row with "3" and the
            // text row with "0". Both are tinted iconColour, and any other rows keep their current
            // state.
            for ((key, value) in mapCounts!!) {


                if (key.equals("images_counts", ignoreCase = true)) {
                    lnr_image!!.setVisibility(View.VISIBLE)
                    lnr_image!!.setLayoutParams(params)
                    this.image!!.setText("" + value)
                    this.image!!.setTextColor(modifyThemeColour.iconColour())
                    image_icon!!.setColor(modifyThemeColour.iconColour())
                }

                if (key.equals("signature_counts", ignoreCase = true)) {
                    lnr_sign!!.setVisibility(View.VISIBLE)
                    lnr_sign!!.setLayoutParams(params)
                    this.signature!!.setText("" + value)
                    this.signature!!.setTextColor(modifyThemeColour.iconColour())
                    signature_icon!!.setColor(modifyThemeColour.iconColour())
                }

                if (key.equals("collection_counts", ignoreCase = true)) {
                    lnr_collection!!.setVisibility(View.VISIBLE)
                    lnr_collection!!.setLayoutParams(params)
                    this.collection!!.setText("" + value)
                    this.collection!!.setTextColor(modifyThemeColour.iconColour())
                    collection_icon!!.setColor(modifyThemeColour.iconColour())
                }

                if (key.equals("location_counts", ignoreCase = true)) {
                    lnr_location!!.setVisibility(View.VISIBLE)
                    lnr_location!!.setLayoutParams(params)
                    location!!.setText("" + value)
                    location!!.setTextColor(modifyThemeColour.iconColour())
                    location_icon!!.setColor(modifyThemeColour.iconColour())
                }

                if (key.equals("text_counts", ignoreCase = true)) {
                    lnr_text!!.setVisibility(View.VISIBLE)
                    lnr_text!!.setLayoutParams(params)
                    text!!.setText("" + value)
                    text!!.setTextColor(modifyThemeColour.iconColour())
                    text_icon!!.setColor(modifyThemeColour.iconColour())
                }

            }


        } catch (e: Exception) {


            e.printStackTrace()
        }


    }
}

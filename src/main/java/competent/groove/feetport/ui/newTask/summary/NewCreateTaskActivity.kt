/*
 * Hosts a swipeable set of task pages (summary, previous follow-up, form, order or dispatch,
 * finish or schedule) in a ViewPager, or a two-page collection flow when the launch event is
 * collection_task. onCreate reads the launch extras into taskEvent, kioskMode and intentParam. It
 * then colours the toolbar, status bar and navigation bar from the injected FormData and resolves
 * formId and the title. Only after that does it call setupViewPager, because building the tabs
 * reads formId and kioskMode. The starting tab comes from the TaskData stage, and notification or
 * tab extras can then override it. Back and Up either exit kiosk mode, run a device credential
 * check for a pinned started task, or call goBack to reach the task stage list; onDestroy resets
 * the mode and removes a scheduled-stage task that never got a date.
 */
package competent.groove.feetport.ui.newTask.summary

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.viewpager.widget.ViewPager
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.TaskMetaData
import com.google.gson.Gson
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.fcm.service.NotificationActions
import competent.groove.feetport.syncManager.service.SyncQueueManagerService
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.comments.CommentsActivity
import competent.groove.feetport.ui.dynamicform.DynamicFormListener
import competent.groove.feetport.ui.dynamicform.adapter.FormPagerAdapter
import competent.groove.feetport.ui.dynamicform.finish_fragment.FinishFragment
import competent.groove.feetport.ui.dynamicform.followup.FragmentPreviousFollowUp
import competent.groove.feetport.ui.dynamicform.order.DispatchFragment
import competent.groove.feetport.ui.dynamicform.order.OrderFragment
import competent.groove.feetport.ui.dynamicform.pagebreak.PageBreakFragment
import competent.groove.feetport.ui.dynamicform.presenter.FormData
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions
import competent.groove.feetport.ui.dynamicform.presenter.TaskData
import competent.groove.feetport.ui.kiosk.KioskActivity
import competent.groove.feetport.ui.newTask.TaskStageListActivity
import competent.groove.feetport.ui.newTask.form.ActivityNewFragment
import competent.groove.feetport.ui.scheduler.fragments.SchedulerFragment
import competent.groove.feetport.utils.AppHelper
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.PiwikTracker
import competent.groove.feetport.utils.ValueKeys
import competent.groove.feetport.utils.dialogs.CustomAlerts
import competent.groove.feetport.utils.dialogs.callbacks.VoidCallback
import competent.groove.feetport.utils.themecolors.ModifyThemeColour
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_new_create_task.*
import org.json.JSONObject

/** The pages read the launching intent's action through this name. */
fun NewCreateTaskActivity.getIntentAction(): String = intentAction

/**
 * Outside callers get read-only access to the adapter, the form page, formId, intentAction and the
 * summary page, plus goBack, setCurrentTab, discardTask and isScreenPinEnabled. The setters stay
 * private, so only this activity changes those values.
 */
open class NewCreateTaskActivity : BaseActivity() {

    /**
     * Created in setupPagerAdapter during onCreate and null before that. The button listeners and
     * onPageSelected dereference it with !!, so they depend on setupViewPager having run.
     */
    var pagerAdapter: FormPagerAdapter? = null
        private set
    /**
     * Set only when the form tab is a single ActivityNewFragment, in the collection flow or when
     * there are no page breaks. With page breaks it stays null, and the next and previous handlers
     * use it only after checking that the current page is an ActivityNewFragment.
     */
    var activityFragment: ActivityNewFragment? = null
        private set
    /**
     * Set only when getPageBreakInfo returns a non-empty list; the page-break page then replaces
     * the single form page.
     */
    private var pageBreakFragment: PageBreakFragment? = null
    /**
     * True when the INTENT_PARAM_ extra equals "kiosk" in any letter case. It drops the Summary
     * tab and changes the initial tab and the order tab index. It also turns Back and Up into a
     * kiosk exit that discards the current task.
     */
    private var kioskMode: Boolean = false
    /**
     * Stays empty in the collection_task flow, which never assigns it. Otherwise it comes from the
     * param1Key extra in kiosk mode or from the stored prefs form id, and setupTabs and
     * selectInitialTab pass it to FormData lookups.
     */
    var formId: String = ""
        private set
    /**
     * Filled by checkDeviceSecurity before it calls startDeviceCredentialConfirm, which
     * dereferences it with !!.
     */
    private var keyguardManager: KeyguardManager? = null
    /**
     * Holds the raw INTENT_PARAM_ extra. "collection_task" selects the collection tabs, the theme
     * colours and the title; "kiosk" sets kioskMode. When the extra is missing the value stays
     * empty and the normal task flow runs.
     */
    private var taskEvent: String = ""
    /**
     * A second read of the same INTENT_PARAM_ extra at the end of onCreate;
     * navigateToTaskStageList checks it for "route_plan".
     */
    var intentAction: String = ""
        private set
    /**
     * Null in kiosk mode because the Summary tab is not added; onPageSelected checks for null
     * before scheduling through it.
     */
    var summaryFragment: CreateSummaryFragment? = null
        private set

    @Inject
    lateinit var piwikTracker: PiwikTracker

    @Inject
    lateinit var formSettings: FormData

    /**
     * Holds the param1Key extra, used as the toolbar title in the collection_task flow.
     */
    private var intentParam:String = ""

    @Inject
    lateinit var taskSettings: TaskData

    @Inject
    lateinit var rolesPermissions: RolesPermissions

    @Inject
    lateinit var prefsDataManager: PrefsDataManager


    companion object {
        /**
         * Request code for the device credential screen; onActivityResult matches it to decide
         * whether to unpin the screen and leave.
         */
        private const val requestCodeCredentials = 1
    }


    /**
     * The steps run in a set order. Injection comes first because every settings object below is
     * used straight after. kioskMode is read from the launch extras before the header colours and title. The
     * tabs are built after that, then screen pinning is applied, and last comes FLAG_SECURE.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The layout must be set before the synthetic view references below, such as toolbar,
        // viewpager and the three buttons, are touched.
        setContentView(R.layout.activity_new_create_task)
        activityComponent()!!.inject(this)

        setSupportActionBar(toolbar)

        try {
            // A missing extra makes the !! throw. That skips the kiosk and intentParam assignments
            // as well, so taskEvent and intentParam stay empty and kioskMode stays false.
            taskEvent = intent.getStringExtra(AppConstants.INTENT_PARAM_)!!

            if (taskEvent == null)
                taskEvent = "task"

            // The match ignores case, so "KIOSK" also turns kiosk mode on.
            kioskMode = taskEvent.equals("kiosk", ignoreCase = true)

            this.intentParam = intent.getStringExtra(AppConstants.param1Key)!!
        } catch (exp: Exception) {
            exp.printStackTrace()
        }

        // isOnline defaults to false when absent; the same flag is read again below and in the
        // next button handler.
        taskSettings.setTaskPreloaded(intent.getBooleanExtra("isOnline", false))
        // An online task (search, stage lists) comes as JSON; the tabs read it as the current task, as the Finish tab does.
        if (intent.getBooleanExtra("isOnline", false)) taskSettings.setTask(true, Gson().fromJson(intent.getStringExtra("taskData"), TaskMetaData::class.java))

        val actionBar = supportActionBar
        // The Up arrow raises android.R.id.home, which onOptionsItemSelected routes the same way
        // as Back.
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)

        try {
            // The button colours and the click listeners share one try block. A null
            // primaryDarkColor throws at the !!, which leaves all three buttons without listeners
            // as well as without colours.
            commentButton.colorNormal = modifyThemeColour.parseColorSafe(formSettings.primaryDarkColor!!)

            commentButton.colorPressed = modifyThemeColour.parseColorSafe(formSettings.primaryDarkColor!!)

            commentButton.setImageDrawable(getDrawable("comment", formSettings.primaryColor))

            nextButton.colorNormal = modifyThemeColour.parseColorSafe(formSettings.primaryDarkColor!!)

            nextButton.colorPressed = modifyThemeColour.parseColorSafe(formSettings.primaryDarkColor!!)

            nextButton.setImageDrawable(getDrawable("arrow_forward", formSettings.primaryColor))

            // The previous button takes the theme primary colour from modifyThemeColour, while
            // next and comment use the form's primaryDarkColor.
            previousButton.colorNormal = modifyThemeColour.getPrimaryColorInt()

            previousButton.colorPressed = modifyThemeColour.getPrimaryColorInt()

            previousButton.setImageDrawable(getDrawable("arrow_back", formSettings.primaryColor))

            // onPageSelected repeats this permission check every time page 0 is shown.
            if(rolesPermissions.canCommentTask())
            {
                commentButton.visibility = View.VISIBLE
            }
            else
            {
                commentButton.visibility = View.GONE
            }

            commentButton.setOnClickListener {
                try {
                    openComments()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            nextButton.setOnClickListener {
                if (pagerAdapter!!.getFragmentAt(viewpager.currentItem) is ActivityNewFragment) {
                    if (ActivityNewFragment.FACTORY.isSubmitMode()) {
                        // activityFragment is the single form page added by setupTabs or
                        // setupCollectionTabs, so this call reaches the same page that the type
                        // check above found.
                        activityFragment!!.submitPage()
                    } else {
                        viewpager.currentItem = viewpager.currentItem + 1
                    }
                } else {
                    if (formSettings.isIAmHere(formId)) {
                        if (taskSettings.taskStage == AppConstants.scheduledStage) {
                            // nothing to do for scheduled stage
                        } else {
                            if (!intent.getBooleanExtra("isOnline", false)) {
                                if (taskSettings.taskStage == AppConstants.completedTaskStage) {
                                    // we can complete task without checkIn
                                } else {
                                    // checkIn task which is checked for iAmHere
                                    showError("Please checkIn first.")
                                }
                            }
                        }
                    } else {
                        // task is not checked for iAmHere event
                    }
                    viewpager.currentItem = viewpager.currentItem + 1
                }
            }

            // Mirrors the next handler: in submit mode the form page steps back through its own
            // pages, otherwise the pager moves one tab left. ViewPager clamps index -1 to 0.
            previousButton.setOnClickListener {
                if (pagerAdapter!!.getFragmentAt(viewpager.currentItem) is ActivityNewFragment) {
                    if (ActivityNewFragment.FACTORY.isSubmitMode()) {
                        activityFragment!!.showPreviousPage()
                    } else {
                        viewpager.currentItem = viewpager.currentItem - 1
                    }
                } else {
                    viewpager.currentItem = viewpager.currentItem - 1
                }
            }


        } catch (ex: Exception) {
            ex.printStackTrace()
        }


        try {
            // formId is still empty at this point; it is assigned further down in this block.
            timber.log.Timber.d("getFormsMetaData  form_id 1111  " + formId)
            timber.log.Timber.d("getFormsMetaData  form_id task_event  " + taskEvent)


            // collection_task uses the theme colours and intentParam as the title. Every other
            // event uses the form's colours and a form title taken from the launch extras or the
            // stored prefs.
            if (taskEvent != null) {
                if (taskEvent!!.equals("collection_task", ignoreCase = true)) {
                    // In this branch every colour comes from modifyThemeColour, and formSettings
                    // colours are not read.
                    toolbar.setTitleTextColor(modifyThemeColour.getPrimaryColorInt())

                    toolbar.setBackgroundColor(modifyThemeColour.getPrimaryDarkColorInt())

                    try {
                        modifyThemeColour.applyStatusBarColor(this)
                    } catch (exp: Exception) {
                        exp.printStackTrace()
                    }


                    try {
                        // Prefixing "" turns intentParam into the title text; an empty intentParam
                        // gives an empty title.
                        supportActionBar!!.setTitle("" + intentParam)
                    } catch (exp: Exception) {
                        exp.printStackTrace()
                    }


                    try {
                        val upArrow = toolbar.navigationIcon
                        val c = modifyThemeColour.getPrimaryColorInt()
                        // A missing navigation icon makes the !! throw. This try contains it, so
                        // the rest of the header setup continues.
                        upArrow!!.setColorFilter(c, PorterDuff.Mode.SRC_ATOP)
                    } catch (exp: Exception) {
                        exp.printStackTrace()
                    }
                } else {
                    // These two parseColor calls sit outside any inner try. A bad or null colour
                    // throws to the outer catch and skips the rest of this block, including the
                    // formId assignment, which leaves formId empty for setupTabs.
                    toolbar.setTitleTextColor(Color.parseColor(formSettings.primaryColor))

                    toolbar.setBackgroundColor(Color.parseColor(formSettings.primaryDarkColor))

                    try {

                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            val window = window
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                            // The status bar gets primaryDarkColor passed through adjustBrightness
                            // with 0.8. System bar backgrounds must be drawn and translucent
                            // status cleared for statusBarColor to take effect.
                            window.statusBarColor = ModifyThemeColour.adjustBrightness(Color.parseColor(formSettings.primaryDarkColor), 0.8)

                        }

                    } catch (exp: Exception) {
                        exp.printStackTrace()
                    }


                    try {

                        val windows = window
                        val statusBarColor = ModifyThemeColour.adjustBrightness(Color.parseColor(formSettings.primaryDarkColor), 0.8)

                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // The navigation bar gets the same adjusted colour as the status
                                // bar.
                                windows.navigationBarColor = statusBarColor
                            }
                        }


                    } catch (exp: Exception) {
                        exp.printStackTrace()
                    }

                    try {
                        // In kiosk mode, formId and the title come from the INTENT_PARAM1 and
                        // titleKey extras, the title else from form_name as KioskActivity sends
                        // it. If INTENT_PARAM1 is missing, the !! throws and the
                        // catch falls back to the stored default form id and title.
                        if (kioskMode) {
                            try {
                                // In kiosk mode the form id comes from the same param1Key extra
                                // that onCreate already stored in intentParam.
                                formId = intent.getStringExtra(AppConstants.param1Key)!!

                                // titleKey is preferred, and the form name key is read only when
                                // titleKey is absent.
                                val title = intent.getStringExtra(AppConstants.titleKey) ?: intent.getStringExtra(AppConstants.getFormNameKey())

                                timber.log.Timber.d("getTerritory_name  task form form_id  $formId")
                                timber.log.Timber.d("getTerritory_name  task form title_name  $title")
                                supportActionBar!!.setTitle("" + title)

                            } catch (exp: Exception) {
                                exp.printStackTrace()

                                // A null stored form id throws here as well. That throw escapes to
                                // the catch one level up, so formId keeps its old value and no
                                // title is set.
                                formId = prefsDataManager.getFormId()!!
                                // savePreferences runs right after formId is taken from prefs; the
                                // kiosk path with a valid extra does not call it.
                                formSettings.savePreferences()

                                val title = prefsDataManager.getFormName()

                                timber.log.Timber.d("getTerritory_name  task form form_id  $formId")
                                timber.log.Timber.d("getTerritory_name  task form title_name  $title")
                                supportActionBar!!.setTitle("" + title)

                            }

                        } else {
                            // Outside kiosk mode, formId and the title always come from the stored
                            // prefs.
                            formId = prefsDataManager.getFormId()!!
                            formSettings.savePreferences()

                            val title = prefsDataManager.getFormName()

                            timber.log.Timber.d("getTerritory_name  task form form_id  $formId")
                            timber.log.Timber.d("getTerritory_name  task form title_name  $title")

                            supportActionBar!!.setTitle("" + title)


                        }
                    } catch (exp: Exception) {
                        exp.printStackTrace()
                    }


                    try {
                        val upArrow = toolbar.navigationIcon

                        val c = Color.parseColor(formSettings.primaryColor)
                        // Tints the Up arrow with the form's primaryColor so it matches the title
                        // text.
                        upArrow!!.setColorFilter(c, PorterDuff.Mode.SRC_ATOP)
                    } catch (exp: Exception) {
                        exp.printStackTrace()
                    }
                }
            } else {
                toolbar.setTitleTextColor(Color.parseColor(formSettings.primaryColor))

                toolbar.setBackgroundColor(Color.parseColor(formSettings.primaryDarkColor))

                try {

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        val window = window
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        window.statusBarColor = ModifyThemeColour.adjustBrightness(Color.parseColor(formSettings.primaryDarkColor), 0.8)

                    }

                } catch (exp: Exception) {
                    exp.printStackTrace()
                }


                try {

                    val windows = window
                    val statusBarColor = ModifyThemeColour.adjustBrightness(Color.parseColor(formSettings.primaryDarkColor), 0.8)

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            windows.navigationBarColor = statusBarColor
                        }
                    }


                } catch (exp: Exception) {
                    exp.printStackTrace()
                }



                try {
                    if (kioskMode) {
                        try {
                            formId = intent.getStringExtra(AppConstants.param1Key)!!

                            val title = intent.getStringExtra(AppConstants.titleKey)

                            timber.log.Timber.d("getTerritory_name  task form form_id  $formId")
                            timber.log.Timber.d("getTerritory_name  task form title_name  $title")
                            supportActionBar!!.setTitle("" + title)

                        } catch (exp: Exception) {
                            formId = prefsDataManager.getFormId()!!
                            formSettings.savePreferences()

                            val title = prefsDataManager.getFormName()


                            supportActionBar!!.setTitle("" + title)

                        }

                    } else {
                        formId = prefsDataManager.getFormId()!!
                        formSettings.savePreferences()

                        val title = prefsDataManager.getFormName()


                        supportActionBar!!.setTitle("" + title)
                    }
                } catch (exp: Exception) {
                    exp.printStackTrace()
                }


                try {
                    val upArrow = toolbar.navigationIcon

                    val c = Color.parseColor(formSettings.primaryColor)
                    upArrow!!.setColorFilter(c, PorterDuff.Mode.SRC_ATOP)
                } catch (exp: Exception) {
                    exp.printStackTrace()
                }
            }


            try {
                if (intent.getStringExtra(AppConstants.INTENT_PARAM_) != null) {
                    if (intent.getStringExtra(AppConstants.INTENT_PARAM_).equals("kiosk", ignoreCase = true)) {
                        kioskMode = true
                    }
                }
            } catch (exp: Exception) {
                exp.printStackTrace()
            }

        } catch (exp: Exception) {
            exp.printStackTrace()
        }


        timber.log.Timber.d("default log to check dynamic form on create ")


        // The loading indicator is hidden at every exit of setupPagerAdapter, including its
        // failure paths.
        showLoading()

        // Must run after formId and kioskMode are settled, because setupTabs and selectInitialTab
        // read both.
        setupViewPager()


        try {
            // Pinning applies only to events other than collection_task, at stage startedTaskStage, when the
            // first form setting has is_screen_pin "true". The isInLockTaskMode check keeps
            // startLockTask from being called on a screen that is already pinned.
            if (!taskEvent!!.equals("collection_task", ignoreCase = true)) {
                if (taskSettings.taskStage == AppConstants.startedTaskStage) {
                    try {
                        if (isScreenPinEnabled()) {

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                timber.log.Timber.d("pinScreen lockmode ****  " + AppHelper.isInLockTaskMode(this@NewCreateTaskActivity))

                                if (!AppHelper.isInLockTaskMode(this@NewCreateTaskActivity)) {
                                    // startLockTask pins the screen; onBackPressed and the Up
                                    // handler later check this pinned state before leaving.
                                    startLockTask()
                                }
                            }
                        }
                    } catch (exp: Exception) {
                        exp.printStackTrace()
                    }
                }
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }


        try {
            // A missing extra throws at the !! and leaves intentAction empty, which
            // navigateToTaskStageList treats as a plain return to the task stage list.
            intentAction = intent.getStringExtra(AppConstants.INTENT_PARAM_)!!

            timber.log.Timber.d("saveClose back intent111   $intentAction")
        } catch (exp: Exception) {
            exp.printStackTrace()
        }

        try {
            // FLAG_SECURE is set only when prefs disallow screenshots and the company's
            // isDeleteScreenShot value is "1". The window content then cannot appear in
            // screenshots or on non-secure displays.
            if (!mPrefsManager.isScreenshotAllowed) {
                if (mDataManager.getCompany()!!.isDeleteScreenShot() != null) {
                    if (mDataManager.getCompany()!!.isDeleteScreenShot() == "1") {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                window.setFlags(
                                        WindowManager.LayoutParams.FLAG_SECURE,
                                        WindowManager.LayoutParams.FLAG_SECURE)
                            }
                        } catch (exp: Exception) {
                            exp.printStackTrace()
                        }

                    }
                }
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }


    }


    /**
     * "route_plan" in any letter case only finishes, returning to the screen below. Every other
     * value, including empty, starts TaskStageListActivity with CLEAR_TOP and CLEAR_TASK and then
     * finishes this activity.
     */
    private fun navigateToTaskStageList() {
        try {
            if (intentAction == null || intentAction!!.isEmpty()) {
                try {
                    val intent = Intent(this@NewCreateTaskActivity, TaskStageListActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)

                    startActivity(intent)

                    finish()
                } catch (exp: Exception) {
                    exp.printStackTrace()
                }


            } else if (intentAction.equals("route_plan", ignoreCase = true)) {
                finish()
            } else {
                try {
                    val intent = Intent(this@NewCreateTaskActivity, TaskStageListActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)


                    startActivity(intent)

                    finish()
                } catch (exp: Exception) {
                    exp.printStackTrace()
                }


            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }


    }

    /**
     * The collection flow builds two tabs: the collection entry form at index 0 and Finish at
     * index 1. Both receive a Bundle whose INTENT_PARAM_ is empty.
     */
    private fun setupCollectionTabs() {
        try {
            val extra = Bundle()
            extra.putString(AppConstants.INTENT_PARAM_, "")

            activityFragment = ActivityNewFragment.FACTORY.create(false, 0, 0)


            pagerAdapter!!.addFragment(activityFragment!!, "" + resources.getString(R.string.tab_name_collection_entry), "", "", extra)

            pagerAdapter!!.addFragment(FinishFragment(), "" + resources.getString(R.string.tab_name_finish), "", "", extra)


            // form tab
            viewpager.currentItem = 0

            // The adapter is attached after both tabs are added. This flow never calls
            // selectInitialTab, so none of the stage or extra based tab choices apply.
            viewpager.adapter = pagerAdapter


        } catch (exp: Exception) {
            exp.printStackTrace()
        }

    }


    /**
     * Tabs are added in a fixed order: Summary (skipped in kiosk), Previous (only with a parent
     * task), Form, then Order or Dispatch, then Finish, or Schedule at stage scheduledStage. For example,
     * non-kiosk with a parent, no page breaks, orderAction "order" and stage completedTaskStage gives Summary
     * 0, Previous 1, Form 2, Order 3, Finish 4. Kiosk without a parent gives Form 0 and Finish 1.
     * selectInitialTab picks tabs by fixed index (0, 1, 2, last), so changing this order changes
     * what those indexes select.
     */
    private fun setupTabs() {
        try {
            // One Bundle is built here and handed to every tab added below.
            val extra = Bundle()

            try {
                // isCreated is always true here. modelData and taskData pass through as given and
                // are null when absent.
                extra.putString("modelData", intent.getStringExtra("modelData"))
                extra.putBoolean("isCreated", true)
                // An online task (from a task list or the search) hands its task to the Finish tab.
                extra.putBoolean("isOnline", intent.getBooleanExtra("isOnline", false))
                extra.putString("taskData", intent.getStringExtra("taskData"))
            } catch (exp: Exception) {
                exp.printStackTrace()
            }

            try {
                timber.log.Timber.d("Geofencing getIntent " + intent.getStringExtra(AppConstants.param1Key))

                // A "collection" param1Key in any case rewrites the bundle's INTENT_PARAM_ to
                // "collection" and its param1Key to the titleKey extra for every tab.
                if (intent.getStringExtra(AppConstants.param1Key) != null) {
                    if (intent.getStringExtra(AppConstants.param1Key).equals("collection", ignoreCase = true)) {
                        extra.putString(AppConstants.INTENT_PARAM_, "collection")
                        extra.putString(AppConstants.param1Key, "" + intent.getStringExtra(AppConstants.titleKey))
                    }
                }
            } catch (exp: Exception) {
                exp.printStackTrace()
            }

            try {
                // Converge chat data is copied only when the flag is true; selectInitialTab also
                // reads this flag to start on index 1 instead of 0.
                if (intent.getBooleanExtra("isConvergeChat", false)) {

                    extra.putBoolean("isConvergeChat", intent.getBooleanExtra("isConvergeChat", false))
                    extra.putString("convergeChatData", intent.getStringExtra("convergeChatData"))
                }
            } catch (exp: Exception) {
                exp.printStackTrace()
            }



            // add summary here
            if (!kioskMode) {
                summaryFragment = CreateSummaryFragment()
                pagerAdapter!!.addFragment(summaryFragment!!, getString(R.string.summary), "", "", extra)
            }


            // A parent task puts Previous between Summary and Form; outside kiosk mode this moves
            // Form from index 1 to 2.
            if (taskSettings.hasParentTask()) {
                // add previous tab
                try {
                    pagerAdapter!!.addFragment(FragmentPreviousFollowUp(), "" + resources.getString(R.string.tab_name_previous), "", "", extra)
                } catch (exp: Exception) {
                    exp.printStackTrace()
                }

            }

            // A non-empty page break list makes the form tab a PageBreakFragment and stores the
            // breaks in taskSettings. A null or empty list gives a single ActivityNewFragment, the
            // only page type the next and previous buttons treat specially.
            if (formSettings.getPageBreakInfo() != null) {
                val page_breaks = formSettings.getPageBreakInfo()!!
                if (page_breaks.size != 0) {
                    pageBreakFragment = PageBreakFragment()
                    pagerAdapter!!.addFragment(pageBreakFragment!!, "" + resources.getString(R.string.tab_name_form), "", "", extra)
                    taskSettings.savePageBreaks(formSettings.getPageBreakInfo())
                } else {
                    activityFragment = ActivityNewFragment.FACTORY.create(false, 0, 0)

                    pagerAdapter!!.addFragment(activityFragment!!, "" + resources.getString(R.string.tab_name_form), "", "", extra)
                }
            } else {
                activityFragment = ActivityNewFragment.FACTORY.create(false, 0, 0)

                pagerAdapter!!.addFragment(activityFragment!!, "" + resources.getString(R.string.tab_name_form), "", "", extra)
            }


            val orderAction = formSettings.getOrderAction(formId)
            timber.log.Timber.d("order_action  $orderAction")

            // orderAction "false" adds nothing. "order" adds Order and "dispatch" adds Dispatch.
            // "true" adds Order only at stage completedTaskStage, and any other value adds no tab. None of
            // these tabs is added at stage scheduledStage.
            if (!orderAction.equals("false", ignoreCase = true)) {
                if (taskSettings.taskStage != AppConstants.scheduledStage) {
                    if (orderAction.equals("order", ignoreCase = true)) {
                        pagerAdapter!!.addFragment(OrderFragment(), "" + resources.getString(R.string.tab_name_order), "", "", extra)
                    } else if (orderAction.equals("dispatch", ignoreCase = true)) {
                        pagerAdapter!!.addFragment(DispatchFragment(), "" + resources.getString(R.string.tab_name_dispatch), "", "", extra)
                    } else if (orderAction.equals("true", ignoreCase = true) && taskSettings.taskStage == AppConstants.completedTaskStage) {
                        pagerAdapter!!.addFragment(OrderFragment(), "" + resources.getString(R.string.tab_name_order), "", "", extra)
                    }
                }
            }

            // Finish and Schedule are mutually exclusive: stage scheduledStage gets only Schedule, and
            // every other stage gets only Finish. At any stage other than scheduledStage the last index
            // is therefore Finish.
            if (taskSettings.taskStage != AppConstants.scheduledStage) {
                // add finish here
                pagerAdapter!!.addFragment(FinishFragment(), "" + resources.getString(R.string.tab_name_finish), "", "", extra)
            }

            if (taskSettings.taskStage == AppConstants.scheduledStage) {
                pagerAdapter!!.addFragment(SchedulerFragment(), "" + resources.getString(R.string.tab_name_schedule), "", "", extra)
            }


            // form tab
            viewpager.adapter = pagerAdapter


            // Reads the adapter count to find the last tab, so it must come after the adapter is
            // attached.
            selectInitialTab()

            try{
                ValueKeys.onModeChanged(0)
                ValueKeys.onDisplayChanged(0)
            }catch(exp:Exception)
            {
                exp.printStackTrace()
            }


        } catch (exp: Exception) {
            exp.printStackTrace()
        }

    }

    private fun selectInitialTab() {
        try {
            timber.log.Timber.d("selected_task_stage  " + taskSettings.taskStage)
            // Completed and code2 stages share this branch. Outside kiosk mode, index 0 is Summary
            // and index 1 is the tab after it.
            if (taskSettings.taskStage == AppConstants.completedTaskStage || taskSettings.taskStage == AppConstants.code2) {
                // select tab based on kiosk mode
                // if kiosk mode is enabled select first tab
                if (kioskMode) {
                    viewpager.currentItem = 0
                } else {
                    if (formSettings.isIAmHere(formId)) {
                        if (taskSettings.taskStage != AppConstants.scheduledStage) {
                            viewpager.currentItem = 1
                        }
                    } else {
                        viewpager.currentItem = 0
                    }


                }

            } else if (taskSettings.taskStage == AppConstants.startedTaskStage) {
                try {
                    timber.log.Timber.d("selected_task_stage taskdynamic finish *****  " + ValueKeys.getIsEnabled())
                    // At stage startedTaskStage, either ValueKeys.getIsEnabled() or a locked task sends the
                    // user straight to the last tab, which is Finish at this stage.
                    if(ValueKeys.getIsEnabled())
                    {
                        // Here the last index is Finish, because startedTaskStage never adds
                        // Schedule. For example, with Summary, Form, Order and Finish the count is
                        // 4 and index 3 is chosen.
                        viewpager.currentItem = viewpager.adapter!!.count - 1
                        timber.log.Timber.d("taskdynamic finish *****  " + viewpager.currentItem + "  counts  " + viewpager.adapter!!.count)
                    }
                    else if (taskSettings.isTaskLocked) {
                        viewpager.currentItem = viewpager.adapter!!.count - 1
                    } else {
                        if (kioskMode) {
                            // active own task
                            taskSettings.startTask()

                            if (intent.getBooleanExtra("isConvergeChat", false)) {
                                // Converge chat launches open index 1 instead of 0.
                                viewpager.currentItem = 1
                            } else {
                                viewpager.currentItem = 0
                            }

                        } else {
                            if (formSettings.isIAmHere(formId)) {
                                if (taskSettings.taskStage == AppConstants.scheduledStage) {
                                    // plan task start from form page
                                } else {
                                    if (taskSettings.isMHereEnabled) {
                                        viewpager.currentItem = 1     // task tab
                                    } else {
                                        // I am here not executed
                                        if (intent.getBooleanExtra("isConvergeChat", false)) {
                                            viewpager.currentItem = 1
                                        } else {
                                            viewpager.currentItem = 0
                                        }

                                    }
                                }
                            } else {
                                // active own task
                                taskSettings.startTask()
                                // for i am here not clicked start with form page
                                if (intent.getBooleanExtra("isConvergeChat", false)) {
                                    viewpager.currentItem = 1
                                } else {
                                    viewpager.currentItem = 0
                                }


                            }
                        }
                    }
                } catch (exp: Exception) {
                    exp.printStackTrace()

                    // Any failure above falls back to the same choice as the plain path: index 1
                    // for converge chat, otherwise 0.
                    if (intent.getBooleanExtra("isConvergeChat", false)) {
                        viewpager.currentItem = 1
                    } else {
                        viewpager.currentItem = 0
                    }
                }


            }

            try {
                if (intent != null) {
                    if (intent.getStringExtra(AppConstants.INTENT_PARAM_) != null) {
                        timber.log.Timber.d("taskdynamic intent  " + intent.getStringExtra(AppConstants.INTENT_PARAM_))

                        // "finish" and "finish_notify" both jump to the last tab; only
                        // "finish_notify" also resets the stored notification action to
                        // "notification".
                        if (intent.getStringExtra(AppConstants.INTENT_PARAM_).equals("finish", ignoreCase = true) || intent.getStringExtra(AppConstants.INTENT_PARAM_).equals("finish_notify", ignoreCase = true)) {
                            if(intent.getStringExtra(AppConstants.INTENT_PARAM_).equals("finish_notify", ignoreCase = true))
                            { // this block is to remove notification shared preferences value
                                mPrefsManager.setNotificationAction("notification")
                            }
                            viewpager.currentItem = viewpager.adapter!!.count - 1
                        } else if(intent.getStringExtra(AppConstants.INTENT_PARAM_).equals("check_in_notify", ignoreCase = true)) {
                            try {
                                // "check_in_notify" stores that action and opens index 0.
                                mPrefsManager.setNotificationAction("check_in_notify")

                                viewpager.currentItem = 0
                            } catch (exp:Exception)
                            {
                                exp.printStackTrace()
                            }

                        }
                    }
                }

                // tabKey runs after the INTENT_PARAM_ checks, so it overrides them when both are
                // set.
                if (intent.getStringExtra(AppConstants.tabKey) != null) {

                    if (intent.getStringExtra(AppConstants.tabKey).equals("task_tab", ignoreCase = true)) {

                        try {
                            if (formSettings.isIAmHere(formId)) {
                                viewpager.currentItem = 1
                            } else {
                                viewpager.currentItem = 0
                            }
                        } catch (exp: Exception) {
                            exp.printStackTrace()

                        }


                    } else if (intent.getStringExtra(AppConstants.tabKey).equals("order_tab", ignoreCase = true)) {
                        // The order tab index depends on isIAmHere: 2 when it is true, otherwise
                        // 1 in kiosk mode and 2 outside it.
                        if (formSettings.isIAmHere(formId)) {
                            viewpager.currentItem = 2
                        } else {
                            viewpager.currentItem = if (kioskMode) 1 else 2
                        }
                    }
                }
            } catch (exp: Exception) {
                exp.printStackTrace()
            }

        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }


    /**
     * Builds a JSON payload of activity_code, task_id and type "task", passes its string form in
     * INTENT_PARAM_ together with unq_id, and opens CommentsActivity. A null current task throws
     * at the !! and is caught, so no screen opens.
     */
    private fun openComments()
    {
        try {

            val task = taskSettings.loadCurrentTask()

            val bundle = JSONObject()
            bundle.put("activity_code",""+mPrefsManager.getActivityCode())
            bundle.put("task_id",""+task!!.id)
            bundle.put("type","task")

            val intent = Intent(this, CommentsActivity::class.java)
            intent.putExtra(""+AppConstants.INTENT_PARAM_,""+bundle)
            intent.putExtra("unq_id",task.unq_id)
            startActivity(intent)
        } catch (exp: java.lang.Exception) {
            exp.printStackTrace()
        }

    }


    private fun setupViewPager() {
            // TabLayout is linked before the adapter exists. setupWithViewPager listens for
            // adapter changes by default, so it picks up the adapter that setupPagerAdapter
            // attaches.
            tabs.setupWithViewPager(viewpager)
            setupPagerAdapter(viewpager)
            resetState()
    }

    private fun setupPagerAdapter(viewPager: ViewPager) {
        try {
            // A new adapter is created on each call, backed by the activity's own fragment
            // manager.
            pagerAdapter = FormPagerAdapter(supportFragmentManager)

            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // Index of the page last reported as selected. It starts at 0 to match the first
                // page, and onPageSelected pauses this page before resuming the new one.
                private var currentPosition: Int = 0

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    timber.log.Timber.d("onPageScrolled $position offset   $positionOffset  pixels $positionOffsetPixels")
                }

                override fun onPageScrollStateChanged(state: Int) {
                    timber.log.Timber.d("onPageScrollStateChanged  " + state)
                }

                // For a move from 0 to 2, page 0 gets onFormPause, page 2 gets onFormResume, and
                // currentPosition becomes 2. If either page is not a DynamicFormListener the cast
                // throws: currentPosition keeps its old value and the button visibility below is
                // not updated.
                override fun onPageSelected(position: Int) {
                    try {
                        (pagerAdapter!!.getItemAt(currentPosition) as DynamicFormListener).onFormPause()
                        (pagerAdapter!!.getItemAt(position) as DynamicFormListener).onFormResume()
                        currentPosition = position
                        timber.log.Timber.d("onPageSelected  $position")

                        // Page 0 hides previous and next and shows comment only with the
                        // permission. Every other page hides all three buttons, so this listener
                        // never makes previous or next visible.
                        if (position == 0) {
                            previousButton.visibility = View.GONE

                            if(rolesPermissions.canCommentTask())
                            {
                                commentButton.visibility = View.VISIBLE
                            }
                            else
                            {
                                commentButton.visibility = View.GONE
                            }

                            nextButton.visibility = View.GONE
                        } else {

                            // Outside kiosk mode, each selection of a non-zero page schedules the
                            // task again whenever the summary has any weekday selected.
                            if(position !=0 && summaryFragment != null)
                            {
                                val isSchedule = summaryFragment!!.getWeekdaySelection().hasSelection()
                                if(isSchedule) {
                                    summaryFragment!!.scheduleTask()
                                }
                            }

                            previousButton.visibility = View.GONE
                            commentButton.visibility = View.GONE
                            nextButton.visibility = View.GONE
                        }


                    } catch (exp: Exception) {
                        exp.printStackTrace()
                    }

                }
            })

            // Uses the taskEvent read in onCreate, so this must run after that read.
            if (taskEvent.equals("collection_task", ignoreCase = true)) {
                timber.log.Timber.d("onPageSelected  createCollectionTabs")

                setupCollectionTabs()

                modifyThemeColour.applyPrimaryTabColors(tabs)
            } else {
                setupTabs()


                // The tab strip background matches the toolbar's primaryDarkColor.
                tabs.setBackgroundColor(Color.parseColor(formSettings.primaryDarkColor))

                // The unselected tab text colour is primaryColor with "#" replaced by
                // AppConstants.color80, and the result must still parse as a colour. The selected
                // text and the indicator use primaryColor unchanged.
                tabs.setTabTextColors(Color.parseColor(formSettings.primaryColor!!.replace("#", AppConstants.color80)),
                        Color.parseColor(formSettings.primaryColor))

                tabs.setSelectedTabIndicatorColor(Color.parseColor(formSettings.primaryColor))
            }


            // hideLoading is retried in the catch, and the outer catch calls it as well, so a
            // failed build does not leave the indicator showing.
            try {
                hideLoading()
            } catch (exp: Exception) {
                exp.printStackTrace()
                hideLoading()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            hideLoading()
        }
    }

    private fun resetState() {


    }


    /**
     * At API 21 or lower the user goes straight back. Otherwise a secure keyguard opens the
     * credential screen, whose result arrives in onActivityResult. An unsecured device shows a
     * dialog whose confirm callback calls goBack, so the user stays on the screen until they
     * confirm.
     */
    private fun checkDeviceSecurity() {
        try {
            keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                timber.log.Timber.d("not supported on lollipop and pre lolipop devices")
                goBack()
            } else {
                // Check if the device is secured with any password or PIN
                if (keyguardManager!!.isKeyguardSecure) {
                    startDeviceCredentialConfirm(requestCodeCredentials)
                } else {
                    timber.log.Timber.d("device is not secured with any password or pin")

                    CustomAlerts.showConfirmDialog(this, "", resources.getString(R.string.text_enable_seurity),
                            object : VoidCallback {
                                override fun onTriggered() {
                                    goBack()
                                }
                            })
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    private fun startDeviceCredentialConfirm(requestCode: Int) {
        try {
            // The platform returns null when no secure lock is set, and then nothing is started.
            val secureIntent = keyguardManager!!.createConfirmDeviceCredentialIntent(null, null)
            if (secureIntent != null) {
                // Start activity for result
                startActivityForResult(secureIntent, requestCode)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // asks for the device credentials before leaving a pinned task screen
    private fun startLockTaskIfNeeded() {
        // Below API 21 this does nothing. At exactly API 21 checkDeviceSecurity sends the user
        // back without a prompt, and from API 22 the credential check runs.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                checkDeviceSecurity()
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }

    /**
     * Every exit from this screen ends in navigateToTaskStageList except the kiosk exit, which
     * opens KioskActivity itself.
     */
    fun goBack() {
        try {
            timber.log.Timber.d("onback  " + taskSettings.taskStage)

            navigateToTaskStageList()
        } catch (exp: Exception) {
            exp.printStackTrace()

        }

    }

    fun setCurrentTab(position: Int) {
        // ViewPager clamps an out-of-range position to the first or last page.
        viewpager.currentItem = position
    }

    /**
     * The unq_id is first passed to isOk, then the task is looked up by unq_id. A nonzero id
     * queues a delete entry for sync, and id 0 deletes the stored row locally. A null lookup
     * throws at the !! and is caught, so nothing is queued or deleted after isOk.
     */
    fun discardTask(currentTask: TaskMetaData) {
        mDataManager.isOk(currentTask!!.unq_id)
        try {
            val taskData = mDataManager.getTaskByUnqId(currentTask!!.unq_id!!)
            if (taskData!!.id != 0L) {
                try {

                    // mark task is deleted and upload deleted to server
                    enqueueSyncAction(currentTask!!.unq_id!!)


                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            } else {
                // delete task from database using associated unique id
                mDataManager.deleteStringKeyThree(currentTask!!.unq_id)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.

        try {
            // The menu icons take the theme primary colour in the collection flow and the form's
            // primaryColor otherwise.
            if (taskEvent.equals("collection_task", ignoreCase = true)) {
                val inflater = net.steamcrafted.materialiconlib.MaterialMenuInflater.with(this)
                inflater.setDefaultColor(modifyThemeColour.getPrimaryColorInt())
                inflater.inflate(R.menu.menu_dynamic_form, menu)
            } else {
                val inflater = net.steamcrafted.materialiconlib.MaterialMenuInflater.with(this)
                inflater.setDefaultColor(Color.parseColor("" + formSettings.primaryColor))
                inflater.inflate(R.menu.menu_dynamic_form, menu)
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }


        // The comment item ends up hidden in every branch, so comments are reached only through
        // the floating comment button, which also calls openComments.
        try {
            if (!taskEvent.equals("collection_task", ignoreCase = true)) {
                if (formSettings!!.isCommentsAllowed) {
                    menu.findItem(R.id.comment).isVisible = false
                } else {
                    menu.findItem(R.id.comment).isVisible = false
                }
            } else {
                menu.findItem(R.id.comment).isVisible = false
            }

        } catch (exp: Exception) {
            exp.printStackTrace()
        }


        try {
            // Reset, OCR configuration and voice input are hidden on this screen in every case.
            menu.findItem(R.id.reset).isVisible = false
            menu.findItem(R.id.configure_ocr).isVisible = false
            menu.findItem(R.id.voice_input).isVisible = false

            commentMenuItem = menu.findItem(R.id.comment)

        } catch (exp: Exception) {
            exp.printStackTrace()
        }


        // Returning true shows the menu even when the inflation above failed and was caught.
        return true
    }

    private var commentMenuItem: MenuItem? = null

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        when (item.itemId) {
            // Home behaves like back. Kiosk mode exits kiosk, and a pinned startedTaskStage task with
            // is_lock_task_on_screen_pin "true" asks for device credentials before leaving. The
            // screen view is tracked afterwards in every case.
            android.R.id.home -> {
                try {
                    timber.log.Timber.d("is_kiosk onOptionsItemSelected $kioskMode")
                    // Kiosk mode is checked before the stage and pinning checks, so a kiosk task
                    // always goes through exitKioskMode.
                    if (kioskMode) {
                        exitKioskMode()
                    } else {
                        if (taskSettings.taskStage == AppConstants.startedTaskStage) {
                            if (AppHelper.isInLockTaskMode(this)) {
                                val formsMetaData = formSettings.loadFormsMetaData()
                                // If the first form setting or its general block is missing, the
                                // !! throws and the catch swallows it. The user stays on the
                                // screen, though the tracking call below still runs.
                                if (formsMetaData!!.form_settings!![0]!!.general!!.is_lock_task_on_screen_pin.equals("true", ignoreCase = true)) {
                                    startLockTaskIfNeeded()
                                } else goBack()

                            } else {
                                goBack()
                            }
                        } else {
                            goBack()
                        }
                    }

                } catch (exp: Exception) {
                    exp.printStackTrace()
                }

                try {
                    // Runs after navigation has started, whichever branch was taken, including a
                    // failed one.
                    piwikTracker.trackScreenView(this,
                            resources.getString(R.string.piwik_title_tasklist),
                            resources.getString(R.string.action_back_to_activity))
                } catch (exp: Exception) {
                    exp.printStackTrace()
                }
            }


            // The comment item opens the same comments screen as the floating button.
            R.id.comment -> try {
                openComments()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
        // super's result is returned for every item, home and comment included.
        return super.onOptionsItemSelected(item)
    }


    /**
     * Runs only in kiosk mode, in this order: the current task is discarded, a delete request for
     * its notification goes to NotificationActions, the stored task unq_id is cleared, sync
     * starts, and KioskActivity opens on its dashboard. A null current task throws at the !! and
     * the catch skips every later step, so the user stays on this screen.
     */
    private fun exitKioskMode() {
        try {
            if (kioskMode) {

                mDataManager.updateUniqueId(AppConstants.code7, mPrefsManager.getCurrentTaskId()!!)

                val currentTask = taskSettings.loadCurrentTask()

                discardTask(currentTask!!)

                // remove notification on discard task
                try {

                    // The notification step is skipped when notifications are disabled, and the
                    // task id is sent as a string.
                    if (prefsDataManager.isNotificationEnabled) {
                        val serviceIntent = Intent(this@NewCreateTaskActivity, NotificationActions::class.java)
                        serviceIntent.putExtra(AppConstants.INTENT_PARAM_, "delete")
                        serviceIntent.putExtra(AppConstants.param1Key, "" + mPrefsManager.getCurrentTaskId())

                        // ContextCompat uses startForegroundService on API 26 and above and
                        // startService below it.
                        androidx.core.content.ContextCompat.startForegroundService(this@NewCreateTaskActivity, serviceIntent)
                    }

                } catch (exp: Exception) {
                    exp.printStackTrace()
                }


                // Cleared after discardTask, which still works from the loaded task's own unq_id.
                prefsDataManager.setTaskUnqId("")

                // Started after discardTask, so any delete entry it queued is already saved when
                // sync starts.
                SyncQueueManagerService.start(this@NewCreateTaskActivity, prefsDataManager.isSyncEnabled!!)


                // KioskActivity opens with "dashboard_kiosk" and the clear flags, and this
                // activity finishes straight after.
                val intent = Intent(this@NewCreateTaskActivity, KioskActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)

                intent.putExtra(AppConstants.INTENT_PARAM_, "dashboard_kiosk")

                startActivity(intent)


                finish()
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }

    }

    /**
     * Both the action and task unq ids are set to the same unqId, and the entry is stamped with
     * the current time. A failure while saving is caught, so the task is then neither queued nor
     * deleted.
     */
    private fun enqueueSyncAction(unqId: String) {
        try {
            val queueModel = SyncQueueManager()
            queueModel.setAction_name(AppConstants.deleteTaskKey)
            queueModel.setAction_unq_id("" + unqId)
            queueModel.setTask_unq_id("" + unqId)

            queueModel.setTimestamp(DateUtils.currentMillis())

            mDataManager.saveSyncQueue(queueModel)
        } catch (exp: Exception) {
            exp.printStackTrace()
        }

    }

    override fun onResume() {
        try {
            super.onResume()

            timber.log.Timber.d("default log to check dynamic form resume ")
        } catch (exp: Exception) {
            exp.printStackTrace()
        }


    }

    /**
     * Mode is reset to 0 on every destroy, and a scheduledStage task left without a date is removed.
     */
    override fun onDestroy() {
        try {
            super.onDestroy()
            timber.log.Timber.d("on activity destroyed " + AppConstants.getMode())

            // The mode is reset on every destroy, including recreation after a configuration
            // change.
            AppConstants.setMode(0)

            timber.log.Timber.d("onDestroy FinishFragment ")

            // for scheduled stage remove task on navigate off from activity page
            try {
                // Runs after super.onDestroy on any destroy of this screen, not only when the user
                // leaves it.
                handleScheduledTaskDestroy()
            } catch (exp: Exception) {
                exp.printStackTrace()
            }

        } catch (exp: Exception) {
            exp.printStackTrace()
        }

    }

    /**
     * Only stage scheduledStage is handled. A null f_scheduled_date deletes the row keyed by the stored
     * pref task id. A set date leaves the task untouched whatever its action is.
     */
    private fun handleScheduledTaskDestroy() {
        try {

            if (taskSettings.taskStage == AppConstants.scheduledStage) {
                val taskData = taskSettings.loadCurrentTask()

                timber.log.Timber.d("onDestroy taskData  $taskData")

                // A null current task throws at the !!, and the outer catch skips the cleanup.
                timber.log.Timber.d("onDestroy taskData schedule date " + taskData!!.f_scheduled_date)
                if (taskData.f_scheduled_date == null) {
                    // unschedule task remove from list
                    try {

                        timber.log.Timber.d("onDestroy taskData task id " + prefsDataManager.getCurrentTaskId())

                        // Deletes by the prefs task id, not by the loaded taskData's own id.
                        mDataManager.deleteStringKeyThree(prefsDataManager.getCurrentTaskId())

                        // finish is called here while the activity is already being destroyed.
                        finish()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                } else {
                    if (taskData.action == null) {

                    } else if (taskData.action.equals(AppConstants.scheduleKey, ignoreCase = true)) {
                        // task scheduled, activity exit without do anything

                    } else if (taskData.action.equals(AppConstants.followupKey, ignoreCase = true)) {
                        // task followup, activity exit without do anything

                    }
                }
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }

    }

    /**
     * Kiosk mode exits to the kiosk dashboard. A startedTaskStage task that is pinned, with
     * is_lock_task_on_screen_pin "true", must pass the device credential check first. Every other
     * case goes straight to goBack.
     */
    override fun onBackPressed() {
        try {
            if (kioskMode) {
                exitKioskMode()
            } else {
                if (taskSettings.taskStage == AppConstants.startedTaskStage) {
                    if (AppHelper.isInLockTaskMode(this)) {
                        val formsMetaData = formSettings.loadFormsMetaData()
                        // A missing first form setting throws at the !!; the catch swallows it and
                        // Back then does nothing.
                        if (formsMetaData!!.form_settings!![0]!!.general!!.is_lock_task_on_screen_pin.equals("true", ignoreCase = true)) {
                            startLockTaskIfNeeded()
                        } else goBack()

                    } else {
                        goBack()
                    }
                } else
                    goBack()


            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }

    }


    /**
     * Any null along the path or an empty form_settings list throws and is caught, giving false.
     * "TRUE" in any letter case counts as on.
     */
    fun isScreenPinEnabled(): Boolean {
        try {
            val formsMetaData = formSettings.loadFormsMetaData()
            return formsMetaData!!.form_settings!![0]!!.general!!.is_screen_pin.equals("true", ignoreCase = true)
        } catch (exp: Exception) {
            exp.printStackTrace()
        }

        return false
    }

    /**
     * this is called when an activity you launched exits,
     * giving you the requestCode you started it with,
     * the resultCode it returned, and any additional data from it.
     * The resultCode will be RESULT_CANCELED if the activity explicitly
     * returned that, didn't return any result, or crashed during its operation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            timber.log.Timber.d("onActivityResult  $requestCode result $resultCode")
            if (requestCode == 9371) {
                timber.log.Timber.d("onActivityResult REQUEST_CODE_UNLOCK")

            }
            // Only RESULT_OK unpins the screen (outside kiosk mode) and leaves through goBack; any
            // other result keeps the user on the screen, still pinned.
            if (requestCode == requestCodeCredentials) {
                if (resultCode == Activity.RESULT_OK) {
                    timber.log.Timber.d("onActivityResult REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS RESULT_OK")
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            timber.log.Timber.d("onActivityResult pinScreen lockmode ****  " + AppHelper.isInLockTaskMode(this))
                            if (AppHelper.isInLockTaskMode(this) && !kioskMode) {
                                // Unpinning comes before goBack, so the screen is no longer pinned
                                // when navigation starts.
                                stopLockTask()
                            }
                        }

                    } catch (exp: Exception) {
                        exp.printStackTrace()
                    }

                    goBack()

                } else {

                    timber.log.Timber.d("onActivityResult REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS")
                }
            }

        } catch (exp: Exception) {
            exp.printStackTrace()
        }

    }
}

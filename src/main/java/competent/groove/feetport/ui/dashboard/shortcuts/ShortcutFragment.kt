/*
 * Shows a two-column, draggable grid of dashboard module shortcuts and turns taps on them into
 * navigation, home-screen shortcuts, a support chat or a call-log screen. In onCreateView, after
 * injection, shortcutItems is built either from the saved comma-separated preference or from the
 * presenter's file modules, and then mPresenter.loadShortcuts() is called. The ShortcutView
 * callback displayShortcuts then runs showShortcuts, which filters shortcutItems against the
 * extraPerms map into the adapter. The host activity is reached through the ShortcutNavigator and
 * TextCallback casts made in onAttach. The adapter's current order is handed to the presenter's
 * saveOrder in onStop and onDestroy.
 */
package competent.groove.feetport.ui.dashboard.shortcuts

import android.Manifest
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import androidx.recyclerview.widget.GridLayoutManager
import com.feetport.bsnl.sfas.salesport.R
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.woxthebox.draglistview.DragListView
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.smartlocation.utils.LocationUtils
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter
import competent.groove.feetport.ui.dashboard.DashBoardStaticModulesActivity
import competent.groove.feetport.ui.dashboard.model.FreshChatModel
import competent.groove.feetport.ui.dashboard.shortcuts.adapter.ShortcutAdapter
import competent.groove.feetport.ui.dashboard.shortcuts.listener.ShortcutClickListener
import competent.groove.feetport.ui.dashboard.shortcuts.view.ShortcutView
import competent.groove.feetport.ui.dashboard.shortcuts.model.ShortcutModels
import competent.groove.feetport.ui.dashboard.shortcuts.presenter.ShortcutPresenter
import competent.groove.feetport.ui.homeBuilder.callbacks.TextCallback
import competent.groove.feetport.ui.newCallTracking.CallLogListActivity
import competent.groove.feetport.ui.newGeoAttendance.AttendanceInfoActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.BrandConfig
import competent.groove.feetport.utils.dialogs.CustomAlerts
import competent.groove.feetport.utils.dialogs.callbacks.VoidCallback
import timber.log.Timber
import javax.inject.Inject

class ShortcutFragment : BaseFragment(), ShortcutView {

    /**
     * Bound in onCreateView and configured again each time showShortcuts builds a new adapter.
     */
    private lateinit var dragListView: DragListView
    /**
     * Each entry pairs an id with a module key. The id is the module's index in the source list it
     * came from, not its place in the grid.
     */
    private lateinit var shortcutItems: ArrayList<Pair<Long, String>>
    /**
     * Created only in showShortcuts. onResume, onStop, onDestroy and createPinnedShortcut read it
     * inside try blocks, so a call made before it exists throws and the exception is caught.
     */
    private lateinit var gridAdapter: ShortcutAdapter
    /**
     * Stays null when the host activity does not implement TextCallback, because the failed cast
     * in onAttach is caught.
     */
    private var homeHost: TextCallback? = null
    /**
     * Set in onAttach only when the attaching context implements ShortcutNavigator, and cleared in
     * onDetach. The `!!` uses in the click listener throw when it is null.
     */
    var navigator: ShortcutNavigator? = null
        private set


    /**
     * Used only by showRetryDialog, which starts its alarm before opening attendance info.
     */
    @Inject
    lateinit var locationUtils: LocationUtils

    /**
     * Supplies the login user and the company whose fields are copied into the support chat
     * profile.
     */
    @Inject
    lateinit var mDatamanager: DataManager

    /**
     * Attached to this view in onCreateView. It supplies the default module list, loads the
     * shortcuts and saves the order.
     */
    @Inject
    lateinit var mPresenter: ShortcutPresenter

    /**
     * Answers the attendance status check and whether call-log and SMS sync are mandatory for the
     * call_log shortcut.
     */
    @Inject
    lateinit var modulesConfigPresenter: ModulesConfigPresenter

    /**
     * Holds the saved shortcut order as one comma-separated string. An empty string means no order
     * has been saved yet.
     */
    @Inject
    lateinit var prefsDataManager: PrefsDataManager

    /**
     * Adds a home-screen shortcut for the given module action. Below Android O it sends the
     * launcher install broadcast. From O upward it asks ShortcutManager to pin one through
     * createPinnedShortcut. Every exception is only printed, so a failure shows the user nothing.
     */
    private fun createShortcut(action: String) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // LEGACY IMPLEMENTATION

            try {

                // Defaults used when no branch overrides them. An unknown action such as "orders"
                // keeps the today icon and shows the action text itself as the label.
                var title = ""
                var imgId = R.drawable.ic_sh_today

                when {
                    // All matches ignore case, so "Today" and "TODAY" pick this branch.
                    action.equals("today", true) -> {

                        title = getString(R.string.shortcut_name_today)
                    }

                    action.equals("attendance", true) -> {

                        title = getString(R.string.shortcut_name_attendance)
                        imgId = R.drawable.ic_sh_attendance
                    }

                    action.equals("activities", true) -> {

                        title = getString(R.string.shortcut_name_activities)
                        imgId = R.drawable.ic_sh_activities
                    }

                    action.equals("beat_plan", true) -> {

                        title = getString(R.string.text_collection_customer)
                        imgId = R.drawable.ic_sh_beatplan
                    }

                    action.equals("products", true) -> {

                        title = "Products"
                        imgId = R.drawable.ic_sh_product
                    }

                    action.equals("learning", true) -> {

                        title = "Learning"
                        imgId = R.drawable.ic_sh_learning
                    }

                    action.equals("kiosk", true) -> {

                        title = "Kiosk Mode"
                        imgId = R.drawable.ic_sh_kiosk
                    }

                    action.equals("performance", true) -> {

                        title = getString(R.string.shortcut_name_performance)
                        imgId = R.drawable.ic_sh_performance
                    }

                    action.equals("calendar", true) -> {

                        title = getString(R.string.shortcut_name_calendar)
                        imgId = R.drawable.ic_sh_calendar
                    }

                    action.equals("profile", true) -> {

                        title = getString(R.string.shortcut_name_profile)
                        imgId = R.drawable.ic_sh_profile
                    }

                    action.equals("self_help", true) -> {

                        title = getString(R.string.shortcut_name_selfhelp)
                        imgId = R.drawable.ic_sh_selfhelp
                    }

                    // Both this legacy path and the pinned path have a video_manual case.
                    action.equals("video_manual", true) -> {

                        title = getString(R.string.shortcut_name_video_manual)
                        imgId = R.drawable.ic_sh_videomanual
                    }

                    action.equals("settings", true) -> {

                        title = getString(R.string.shortcut_name_setting)
                        imgId = R.drawable.ic_sh_settings
                    }

                    action.equals("expenses", true) -> {

                        title = getString(R.string.shortcut_name_expenses)
                        imgId = R.drawable.ic_sh_expenses
                    }

                    action.equals("reminders", true) -> {

                        title = getString(R.string.shortcut_name_reminders)
                        imgId = R.drawable.ic_alarm_white_24dp
                    }

                    action.equals("meetings", true) -> {

                        // If the meetings string or drawable lookup throws, the shortcut falls
                        // back to the app logo icon with an empty label.
                        try {

                            title = getString(R.string.shortcut_name_meetings)
                            imgId = R.drawable.ic_sh_meetings
                        } catch (e: Exception) {
                            e.printStackTrace()
                            imgId = R.drawable.ic_fp_logo
                            title = ""
                        }
                    }

                    else -> {

                        title = action
                    }
                }

                // The launcher fires this intent. It opens ShortcutIntentActivity with the action
                // text under the AppConstants.scannerPackage key. NEW_TASK and CLEAR_TOP make it
                // start in its own task and clear any activities stacked above an existing
                // instance.
                val intentToLaunchApp = Intent(requireContext(), ShortcutIntentActivity::class.java)
                intentToLaunchApp.putExtra(AppConstants.scannerPackage, "$action")
                intentToLaunchApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intentToLaunchApp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                val intent = Intent()
                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
                        intentToLaunchApp)
                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "$title")
                // Sends "duplicate" as false together with the install request.
                intent.putExtra("duplicate", false)
                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                        Intent.ShortcutIconResource.fromContext(
                                requireContext(),
                                imgId))

                // This is the launcher broadcast action used for installing shortcuts before
                // pinned shortcuts existed.
                intent.action = "com.android.launcher.action.INSTALL_SHORTCUT"
                requireContext().sendBroadcast(intent)

                // The success message goes through showError because the shown code has no
                // separate info display.
                showError(R.string.shortcut_created)

            } catch (ex: Exception) {

                ex.printStackTrace()
            }

        } else {

            // Pinned shortcuts for Android O and higher
            try {

                createPinnedShortcut(action)
            } catch (ex: Exception) {

                ex.printStackTrace()
            }
        }
    }


    /**
     * Opens the call log list only when every requested permission is granted. If any is denied,
     * nothing opens; the rationale callback continues the request.
     */
    private fun requestPermissions(permissions: Array<String?>) {

        Dexter.withActivity(requireActivity())
                .withPermissions(*permissions)
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(
                            multiplePermissionsReport: MultiplePermissionsReport
                    ) {

                        if (multiplePermissionsReport.areAllPermissionsGranted()) {

                            val intent = Intent(requireContext(), CallLogListActivity::class.java)
                            startActivity(intent)
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                            list: List<PermissionRequest>,
                            permissionToken: PermissionToken
                    ) {
                        permissionToken.continuePermissionRequest()
                    }
                })
                .check()

    }


    /**
     * Runs only on API 26 and higher, where ShortcutManager supports pin requests. Its label and
     * icon table matches the legacy branch, with the same fallback for unknown actions.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun createPinnedShortcut(action: String) {

        val shortcutManager = requireActivity()
                .getSystemService(ShortcutManager::class.java)

        var title = ""
        var imgId = R.drawable.ic_sh_today

        when {
            action.equals("today", true) -> {

                title = getString(R.string.shortcut_name_today)
            }

            action.equals("attendance", true) -> {

                title = getString(R.string.shortcut_name_attendance)
                imgId = R.drawable.ic_sh_attendance
            }

            action.equals("activities", true) -> {

                title = getString(R.string.shortcut_name_activities)
                imgId = R.drawable.ic_sh_activities
            }

            action.equals("beat_plan", true) -> {

                title = getString(R.string.text_collection_customer)
                imgId = R.drawable.ic_sh_beatplan
            }

            action.equals("products", true) -> {

                title = "Products"
                imgId = R.drawable.ic_sh_product
            }

            action.equals("learning", true) -> {

                title = "Learning"
                imgId = R.drawable.ic_sh_learning
            }

            action.equals("kiosk", true) -> {

                title = "Kiosk Mode"
                imgId = R.drawable.ic_sh_kiosk
            }

            action.equals("performance", true) -> {

                title = getString(R.string.shortcut_name_performance)
                imgId = R.drawable.ic_sh_performance
            }

            action.equals("calendar", true) -> {

                title = getString(R.string.shortcut_name_calendar)
                imgId = R.drawable.ic_sh_calendar
            }

            action.equals("profile", true) -> {

                title = getString(R.string.shortcut_name_profile)
                imgId = R.drawable.ic_sh_profile
            }

            action.equals("self_help", true) -> {

                title = getString(R.string.shortcut_name_selfhelp)
                imgId = R.drawable.ic_sh_selfhelp
            }

            action.equals("settings", true) -> {

                title = getString(R.string.shortcut_name_setting)
                imgId = R.drawable.ic_sh_settings
            }

            action.equals("expenses", true) -> {

                title = getString(R.string.shortcut_name_expenses)
                imgId = R.drawable.ic_sh_expenses
            }

            action.equals("reminders", true) -> {

                title = getString(R.string.shortcut_name_reminders)
                imgId = R.drawable.ic_alarm_white_24dp
            }

            action.equals("meetings", true) -> {

                title = getString(R.string.shortcut_name_meetings)
                imgId = R.drawable.ic_sh_meetings
            }

            action.equals("video_manual", true) -> {

                title = getString(R.string.shortcut_name_video_manual)
                imgId = R.drawable.ic_sh_videomanual
            }

            else -> {

                title = action
            }
        }

        // ShortcutInfo rejects an intent that has no action, so ACTION_VIEW is set even though the
        // target class is explicit.
        val redirectIntent = Intent(requireContext(), ShortcutIntentActivity::class.java)
        redirectIntent.putExtra(AppConstants.scannerPackage, "$action")
        redirectIntent.action = Intent.ACTION_VIEW

        if (shortcutManager.isRequestPinShortcutSupported) {

            // The shortcut id is the action text, so pinning the same action again reuses the same
            // id rather than adding a second entry.
            val shortcutInfo = ShortcutInfo.Builder(requireActivity(), "$action")
                    .setShortLabel("$title")
                    .setLongLabel("$title")
                    .setIcon(Icon.createWithResource(
                            requireActivity(),
                            imgId))
                    .setIntent(redirectIntent).build()

            // With a null callback the app gets no result back. The launcher handles the
            // confirmation on its own.
            shortcutManager.requestPinShortcut(shortcutInfo, null)

            gridAdapter.notifyDataSetChanged()

        } else {

            // Shown when the current launcher cannot pin shortcuts.
            showError(getString(R.string.pinned_shortcuts_not_available))
        }
    }


    /**
     * Rebuilds the grid adapter from shortcutItems, not from the models argument, so shortcutItems
     * must already be filled. An item is kept only if it is not one of the always-present modules,
     * not blocked on the restricted brand variant, and mapped to "true" (any case) in extraPerms.
     * A key missing from the map gives null, which never equals "true". For example, items
     * (0,today), (1,profile), (2,expenses) with extraPerms {profile: "TRUE", expenses: "false"}
     * leave only (1,profile).
     */
    private fun showShortcuts(shortcutModels: ArrayList<ShortcutModels>, extraPerms: HashMap<String, String>) {

        dragListView.setLayoutManager(GridLayoutManager(requireContext(), 2))
        val listCopy = ArrayList<Pair<Long, String>>()

        filLoop@ for (j in shortcutItems.indices) {

            val item = shortcutItems[j].second
            // support, settings and today are never placed in the filtered list.
            val isMandatorySet = item.equals("support", true)
                    || item.equals("settings", true)
                    || item.equals("today", true)

            // On the restricted variant, attendance and call_log are dropped whatever extraPerms
            // says.
            val isRestricted = BrandConfig.isRestrictedVariant()
                    && (item.equals("attendance", true)
                    || item.equals("call_log", true))

            if (isMandatorySet) continue@filLoop
            if (isRestricted) continue@filLoop
            if (extraPerms[item].equals("true", true)) listCopy.add(shortcutItems[j])
        }


        gridAdapter = ShortcutAdapter(
                listCopy,
                modifyThemeColour(),
                requireActivity(),
                R.layout.grid_item,
                R.id.item_layout,
                true,
                extraPerms,
                object : ShortcutClickListener {

                    // Routes a tap by the module key. The title is used as extra data: it is the
                    // action for createShortcut and the reminders marker for calendar.
                    override fun onShortcutClick(module: String, title: String) {

                        when {
                            module.equals("support", true) -> {

                                // The restricted variant ignores support taps.
                                if (!BrandConfig.isRestrictedVariant()) {

                                    openSupportChat()
                                }
                            }

                            module.equals("createShortcut", true) -> {

                                // For this module the title carries the module action that the
                                // home-screen shortcut should open.
                                createShortcut(title)
                            }

                            module.equals("attendance", true) -> {

                                try {

                                    modulesConfigPresenter.checkAttendanceStatus()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            module.equals("disable", true) -> {

                                try {

                                    val disableShortcuts = "" + requireActivity()
                                            .resources.getString(R.string
                                            .error_on_click_disable_shortcut_fields)

                                    // Before showing the dialog, the {{app_name}} placeholder in
                                    // the message is replaced, case-sensitively, with
                                    // BrandConfig.appName. The OK callback does nothing.
                                    CustomAlerts.alertDialogs.showActionDialog(
                                            requireActivity(),
                                            "",
                                            "" + disableShortcuts
                                                    .replace("{{app_name}}", BrandConfig
                                                            .appName, ignoreCase = false),
                                            "" + requireActivity().resources.getString(R.string
                                                    .dialog_button_ok),
                                            object : VoidCallback {

                                                override fun onTriggered() {

                                                }
                                            })

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            module.equals("activities", true) -> {

                                try {

                                    navigator!!.openSection("activities", getString(R.string.shortcut_name_activities))
                                } catch (exception: Exception) {

                                    exception.printStackTrace()
                                }
                            }

                            module.equals("performance", true) -> {

                                try {

                                    // Performance opens the same "activities" section as the
                                    // activities branch and differs only in its title.
                                    navigator!!.openSection("activities", getString(R.string.shortcut_name_performance))
                                } catch (exception: Exception) {

                                    exception.printStackTrace()
                                }
                            }

                            module.equals("contacts", true) -> {

                                // Unlike the branches above, this call has no try block, so a null
                                // navigator throws from the click handler.
                                navigator!!.openSection(module, getString(R.string.contact_collection))
                            }

                            module.equals("calendar", true) -> {

                                // The reminders title opens DashBoardStaticModulesActivity as a
                                // non-dynamic calendar screen on tab 0. Any other title goes
                                // through the navigator.
                                if (title.equals("reminders", true)) {

                                    val intent = Intent(
                                            requireContext(),
                                            DashBoardStaticModulesActivity::class.java)
                                    intent.putExtra("isDynamic", false)
                                    intent.putExtra("key", module)
                                    intent.putExtra("selectedTab", 0)
                                    intent.putExtra("title", getString(R.string.shortcut_name_calendar))
                                    startActivity(intent)

                                } else {

                                    navigator!!.openSection(module, getString(R.string.shortcut_name_calendar))
                                }
                            }

                            module.equals("call_log", true) -> {

                                val callLogForceSync = modulesConfigPresenter.isMandatoryCallSync()

                                // Despite the name, this is true when call-log sync is mandatory
                                // and READ_CALL_LOG is still missing, which means a permission
                                // request is needed.
                                val callPermissionGranted =
                                    (callLogForceSync && requireContext().checkCallingOrSelfPermission(
                                            android.Manifest.permission.READ_CALL_LOG
                                    ) != PackageManager.PERMISSION_GRANTED)

                                val smsForceSync = modulesConfigPresenter.isMandatorySmsSync()

                                // True when SMS sync is mandatory and either READ_SMS or
                                // RECEIVE_SMS is missing. For example, if both syncs are
                                // mandatory, the call log is granted and RECEIVE_SMS is missing,
                                // only the SMS pair is requested.
                                val smsPermissionGranted = if (smsForceSync) {

                                    requireContext().checkCallingOrSelfPermission(
                                            android.Manifest.permission.READ_SMS
                                    ) != PackageManager.PERMISSION_GRANTED ||
                                            requireContext().checkCallingOrSelfPermission(
                                                    android.Manifest.permission.RECEIVE_SMS
                                            ) != PackageManager.PERMISSION_GRANTED

                                } else false

                                // When neither sync is mandatory, or every needed permission is
                                // already held, the call log list opens directly. Otherwise it
                                // opens only after requestPermissions sees every requested
                                // permission granted.
                                when {
                                    callPermissionGranted && smsPermissionGranted -> {

                                        requestPermissions(
                                                arrayOf(
                                                        Manifest.permission.READ_CALL_LOG,
                                                        Manifest.permission.READ_SMS,
                                                        Manifest.permission.RECEIVE_SMS
                                                )
                                        )
                                    }

                                    callPermissionGranted -> {

                                        requestPermissions(arrayOf(Manifest.permission.READ_CALL_LOG))
                                    }

                                    smsPermissionGranted -> {

                                        requestPermissions(
                                                arrayOf(
                                                        Manifest.permission.READ_SMS,
                                                        Manifest.permission.RECEIVE_SMS
                                                )
                                        )
                                    }

                                    else -> {
                                        val intent = Intent(
                                                requireContext(),
                                                CallLogListActivity::class.java)
                                        startActivity(intent)
                                    }
                                }
                            }
                        }
                    }

                })

        // The adapter is passed with true, and horizontal dragging is enabled because items move
        // across the two grid columns.
        dragListView.setAdapter(gridAdapter, true)
        dragListView.setCanDragHorizontally(true)
        dragListView.setCustomDragItem(null)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {

            // Casting to the nullable type still throws when the activity does not implement
            // TextCallback. The exception is caught and homeHost stays null.
            homeHost = activity as TextCallback?
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {

            // A host that does not implement ShortcutNavigator leaves navigator null, so every
            // navigator-based shortcut tap fails.
            navigator = context as ShortcutNavigator
        } catch (e: Exception) {

            e.printStackTrace()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tells the host that this fragment adds entries to the options menu.
        setHasOptionsMenu(true)
    }


    /**
     * Called by a presenter through ShortcutView and by the retry dialog. The loading indicator is
     * shown only while startActivity is being called.
     */
    override fun openAttendanceInfo() {
        try {

            showLoading()


            startActivity(Intent(requireActivity(),
                    AttendanceInfoActivity::class.java))

            hideLoading()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.shortcut_fragment, container, false)

        try {

            // Injection must run first. Every injected lateinit field used below would throw
            // before it. If it fails, the outer catch returns the bare view and no shortcuts are
            // loaded.
            activityComponent()!!.inject(this)
            mPresenter.attachView(this)

            modulesConfigPresenter.attachView(this)

            dragListView = view.findViewById(R.id.drag_list_view)
            dragListView.recyclerView.isVerticalScrollBarEnabled = true
            // The drag start and end callbacks are empty. Order is saved later from the adapter's
            // item list in onStop and onDestroy.
            dragListView.setDragListListener(object : DragListView.DragListListenerAdapter() {

                override fun onItemDragStarted(position: Int) {

                }

                override fun onItemDragEnded(fromPosition: Int, toPosition: Int) {

                }
            })

            // Initialize items

            shortcutItems = ArrayList()

            try {

                // No saved order yet, so the presenter's file modules are filtered and numbered by
                // their position.
                if (prefsDataManager.getShortcutsPref()
                                .equals("", true)) {

                    val items = mPresenter.getFileModules()

                    val modules = mPresenter.filterModules(items)

                    for (i in modules.indices) {
                        shortcutItems.add(Pair(i.toLong(), "${modules[i]}"))
                    }

                } else {

                    val savedModules = prefsDataManager.getShortcutsPref()!!
                    // The saved order is split on commas, and meetings, catalogs and video_manual
                    // are skipped. Ids keep their index in the saved text, so
                    // "today,meetings,profile" gives (0,today) and (2,profile).
                    val splitModule = savedModules.split(",").toTypedArray()

                    for (i in splitModule.indices) {

                        if (!splitModule[i].equals("meetings", true) &&
                                !splitModule[i].equals("catalogs", true) &&
                                !splitModule[i].equals("video_manual", true)) {

                            shortcutItems.add(Pair(i.toLong(), "${splitModule[i]}"))
                        }
                    }
                }

                // Called only after shortcutItems is filled, because showShortcuts filters that
                // list when the shortcuts are displayed.
                mPresenter.loadShortcuts()

            } catch (e: Exception) {
                e.printStackTrace()

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return view
    }


    /**
     * Fills the support chat user profile from the login user and company, then opens
     * conversations filtered to the "issue" tag.
     */
    fun openSupportChat() {

        try {

            val fchatData = FreshChatModel()
            val company = mDatamanager.companyAlt

            // Fields are copied one at a time, so a failure keeps the fields already set. If the
            // company is null, email through username are filled and only companyCode stays null.
            try {

                showLoading()

                val user = mDatamanager.loginUser!!

                fchatData.email = user.email
                fchatData.firstName = user.first_name
                fchatData.lastName = user.last_name
                fchatData.phone = user.mobile_no
                fchatData.username = user.username
                fchatData.companyCode = company!!.unique_code
            } catch (e: Exception) {
                e.printStackTrace()
            }


            val freshChatUser = Freshchat.getInstance(requireContext()).user

            // A missing field is sent as empty text. A missing last name, for example, is sent
            // as "".
            freshChatUser.setFirstName("" + (fchatData.firstName ?: ""))
            freshChatUser.setLastName("" + (fchatData.lastName ?: ""))
            freshChatUser.setEmail("" + (fchatData.email ?: ""))
            // The first phone argument is passed empty, and only the number is set.
            freshChatUser.setPhone("", "" + (fchatData.phone ?: ""))

            Freshchat.getInstance(requireContext()).setUser(freshChatUser)


            // Username and company code are sent as custom user properties rather than as profile
            // fields.
            val reportProperty = HashMap<String, String>()
            reportProperty["username"] = "" + (fchatData.username ?: "")
            reportProperty["companycode"] = "" + (fchatData.companyCode ?: "")

            Freshchat.getInstance(requireContext()).setUserProperties(reportProperty)


            //Filter by specific tags
            val tags = ArrayList<String>()
            tags.add("issue")

            // Only conversations under the "issue" tag are shown, and "issue" is also passed as
            // the filter's title.
            val groupTags = ConversationOptions().filterByTags(tags, "issue")
            hideLoading()
            Freshchat.showConversations(requireActivity(), groupTags)

        } catch (exception: Exception) {

            exception.printStackTrace()
            val x = "" + exception
        }
    }

    /**
     * Saves the adapter's current order once more on destroy. If the adapter was never built, the
     * lateinit access throws and the exception is caught.
     */
    override fun onDestroy() {
        super.onDestroy()

        try {

            Timber.d("saveOrder on destroy")
            mPresenter.saveOrder(gridAdapter.itemList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the message in an OK dialog under the oops title. Dismissing it does nothing.
     */
    override fun showErrorDialog(str: String) {

        try {

            CustomAlerts.alertDialogs.showOkDialog(requireActivity(),
                    getString(R.string.error_title_oops),
                    str,
                    object : VoidCallback {

                        override fun onTriggered() {

                        }
                    })

        } catch (exception: Exception) {

            exception.printStackTrace()
        }
    }


    override fun onDetach() {
        super.onDetach()

        navigator = null
    }


    /**
     * On confirm, the location alarm is started and then attendance info opens, even when starting
     * the alarm throws.
     */
    override fun showRetryDialog(str: String) {

        try {

            CustomAlerts.alertDialogs.showConfirmDialog(requireActivity(),
                    getString(R.string.error_title_oops),
                    str,
                    object : VoidCallback {

                        override fun onTriggered() {

                            try {
                                locationUtils.startAlarm()
                            } catch (exception: Exception) {

                                exception.printStackTrace()
                            }

                            openAttendanceInfo()
                        }
                    })

        } catch (exception: Exception) {

            exception.printStackTrace()
        }
    }


    override fun onPause() {
        super.onPause()

        try {

            Timber.d("saveOrder on pause")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The ShortcutView entry point for loaded shortcuts. Any failure while building the grid is
     * only printed.
     */
    override fun displayShortcuts(modules: ArrayList<ShortcutModels>, extraPerms: HashMap<String, String>) {
        try {

            showShortcuts(modules, extraPerms)
        } catch (exception: Exception) {

            exception.printStackTrace()
        }
    }


    /**
     * The language is applied before super.onResume. A missing arguments bundle makes
     * requireArguments throw, and that case is skipped silently, so the host gets no title.
     */
    override fun onResume() {

        switchLanguageFromPrefs()

        super.onResume()

        try {

            val title = requireArguments().getString("title", "")

            homeHost?.onResult(title)

        } catch (e: Exception) {
        }

        try {

            // Redraws the grid on each resume. Before the first displayShortcuts call the adapter
            // does not exist, and the exception is caught.
            gridAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }


    /**
     * Implemented by the host context to open a dashboard section by module key with a display
     * title.
     */
    interface ShortcutNavigator {

        fun openSection(
                key: String,
                title: String
        )
    }

    /**
     * Saves the adapter's item order each time the fragment stops, so a reordered grid is kept
     * even if onDestroy never runs.
     */
    override fun onStop() {
        super.onStop()

        try {

            Timber.d("saveOrder on sttop")
            mPresenter.saveOrder(gridAdapter.itemList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

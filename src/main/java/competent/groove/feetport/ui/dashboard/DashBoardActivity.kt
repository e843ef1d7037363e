/*
 * Runs the main dashboard screen: onCreate themes the views, then either starts the first
 * structure sync behind a location-permission request with the setup panel locked open, or
 * finishes setup and loads the dashboard. Bottom tabs come from the first five entries of
 * mDataManager.getDynamicHomeScreens(), and entries 5 to 11 become drawer items dynamic1 to
 * dynamic7 that open DashBoardStaticModulesActivity. DashboardPresenter answers through the
 * DashboardView overrides, which fill the drawer header and move the setup panel from syncing to
 * complete. selectedIndex links the selected tab to the two configurable toolbar buttons, and
 * kioskRequested tells the kiosk flow apart from app lock, since both confirm device credentials
 * under request code 1.
 */
package competent.groove.feetport.ui.dashboard

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.app.Dialog
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.feetport.bsnl.sfas.salesport.R
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.guardanis.applock.UnlockActivity
import com.mikepenz.iconics.IconicsDrawable
import com.sothree.slidinguppanel.SlidingUpPanelLayout

import competent.groove.feetport.data.db.model.GeoAttendanceMarked
import competent.groove.feetport.data.db.model.dynamicHomeScreen.ItemsShortcuts
import competent.groove.feetport.network.azureRequest.AzureRequestApi
import competent.groove.feetport.network.uploadprofilepic.UploadCallback
import competent.groove.feetport.smartlocation.utils.LocationUtils
import competent.groove.feetport.trackingCall.service.CallTrackingService
import competent.groove.feetport.ui.Quiz.newlearningmodule.NewLearningActivity
import competent.groove.feetport.ui.about.About
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.calender.CalendarActivity
import competent.groove.feetport.ui.camera.CameraPortraitActivity
import competent.groove.feetport.ui.camera.model.CameraSettings
import competent.groove.feetport.ui.claimManagment.ClaimManagementActivity
import competent.groove.feetport.ui.dashboard.customer.CustomerFragment
import competent.groove.feetport.ui.dashboard.formslist.FormsFragment
import competent.groove.feetport.ui.dashboard.model.FreshChatModel
import competent.groove.feetport.ui.dashboard.shortcuts.ShortcutFragment
import competent.groove.feetport.ui.dashboard.shortcuts.PinnedShortcuts
import competent.groove.feetport.ui.geoattendance.GeoAttendanceActivity
import competent.groove.feetport.ui.homeBuilder.callbacks.TextCallback
import competent.groove.feetport.ui.homeBuilder.fragments.DynamicHomeScreenFragment
import competent.groove.feetport.ui.homeBuilder.shortcuts.ShortcutLauncher
import competent.groove.feetport.ui.kiosk.KioskActivity
import competent.groove.feetport.ui.manuals.WebViewActivity
import competent.groove.feetport.ui.meetings.ActivityMeetings
import competent.groove.feetport.ui.newCallTracking.CallNotDetectLogFeedbackActivity
import competent.groove.feetport.ui.newRoutePlan.fragments.TodayNewFragment
import competent.groove.feetport.ui.reminders.RemindersFragment
import competent.groove.feetport.ui.reminders.RemindersListActivity
import competent.groove.feetport.ui.search.SearchViewActivity
import competent.groove.feetport.ui.settings.SettingsActivity
import competent.groove.feetport.ui.tapTargets.TapTargetsActivity
import competent.groove.feetport.ui.userlogin.LoginActivity
import competent.groove.feetport.ui.userprofile.UserProfileActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.BrandConfig
import competent.groove.feetport.utils.DeviceInfo
import competent.groove.feetport.utils.DividerView
import competent.groove.feetport.utils.Logout
import competent.groove.feetport.utils.MediaUtils
import competent.groove.feetport.utils.NotificationKeys
import competent.groove.feetport.utils.PiwikTracker
import competent.groove.feetport.utils.ThemePicker
import competent.groove.feetport.utils.ValueKeys
import competent.groove.feetport.utils.dialogs.CustomAlerts
import competent.groove.feetport.utils.dialogs.callbacks.StringCallback
import competent.groove.feetport.utils.dialogs.callbacks.VoidCallback
import competent.groove.feetport.utils.fonts.RobotoBoldTextView
import competent.groove.feetport.utils.fonts.RobotoRegularTextView
import competent.groove.feetport.utils.IconSet.IconName as FontIcon
import competent.groove.feetport.utils.IconHelper
import competent.groove.feetport.utils.image.ImageDownloader
import competent.groove.feetport.utils.image.ImageLoader
import competent.groove.feetport.utils.image.SasUrlResolver
import competent.groove.feetport.utils.taptargets.CustomTapTarget

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView
import net.steamcrafted.materialiconlib.MaterialMenuInflater

import pl.bclogic.pulsator4droid.library.PulsatorLayout

import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.inject.Inject

import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.cert.CertificateException
import java.util.Locale
import java.util.TimeZone

/**
 * The implemented interfaces let the presenter and the hosted fragments call back into this
 * activity. The overrides below, such as onResult, openSection, onTabNavigate, retrySync and the
 * DashboardView setters, are those entry points. They all act on views and fields that onCreate
 * and setupNavigationHeader have bound.
 */
class DashBoardActivity : BaseActivity(), DashboardView, ShortcutFragment.ShortcutNavigator,
    TextCallback, DynamicHomeScreenFragment.ShortcutCallback, TodayNewFragment.TodayListener {

    /**
     * The injected instance is used only for the profile-picture action dialog. Every other alert
     * in this class goes through static CustomAlerts calls.
     */
    @Inject
    lateinit var customAlerts: CustomAlerts

    /**
     * Attached to this view in onCreate right after injection. Every presenter call in the class
     * depends on that order, because the field is lateinit and is filled only by inject(this).
     */
    @Inject
    lateinit var mPresenter: DashboardPresenter

    @Inject
    lateinit var mLogout: Logout

    @Inject
    lateinit var piwikTracker: PiwikTracker

    /**
     * Passed to ShortcutLauncher.open when a toolbar action button of type "shortcut" is pressed.
     */
    @Inject
    lateinit var configPresenter: ModulesConfigPresenter

    /**
     * Location updates are restarted through this object when the user acknowledges the retry
     * alert, before the data sync is retried.
     */
    @Inject
    lateinit var locationUtils: LocationUtils

    @Inject
    lateinit var customTapTarget: CustomTapTarget

    @Inject
    lateinit var azureRequestApi: AzureRequestApi

    /**
     * Taken from the drawer menu and hidden each time setupNavigationHeader runs. Only
     * setLogoutVisible can show it again, and that call fails inside its catch if the header has
     * not been built yet.
     */
    private var logoutMenuItem: MenuItem? = null

    /**
     * This and the header views below are re-bound by every setupNavigationHeader call. The
     * presenter setters dereference them with !!, so the header must be set up before those
     * setters run.
     */
    private var emailView: TextView? = null
    private var nameView: TextView? = null
    private var designationView: TextView? = null
    private var dividerView: DividerView? = null
    private var startTimeView: TextView? = null
    private var endTimeView: TextView? = null
    private var profileImageView: ImageView? = null
    private var headerLayout: LinearLayout? = null
    private var playIcon: MaterialIconView? = null
    private var stopIcon: MaterialIconView? = null
    /**
     * Holds the drawable most recently built by setHeaderColor or onAttendanceMarked, just before
     * it is assigned to a menu item.
     */
    private var currentIcon: Drawable? = null
    /**
     * Keeps the last colour code passed to setHeaderColor. Every drawer icon in that pass is
     * tinted with it.
     */
    private var currentColor: String? = null
    /**
     * This and the toolbar items below stay null until onCreateOptionsMenu inflates the menu.
     * Until then, updateActionButtons throws on them and stops inside its catch.
     */
    private var attendanceMenuItem: MenuItem? = null
    private var selectedNavItem: MenuItem? = null
    private var plannerMenuItem: MenuItem? = null
    private var searchMenuItem: MenuItem? = null
    private var firstButtonMenuItem: MenuItem? = null
    private var secondButtonMenuItem: MenuItem? = null
    private var callNotDetectMenuItem: MenuItem? = null
    /**
     * onResume dismisses this dialog once battery optimisation is ignored for the app, and
     * getUpdateDialog exposes it.
     */
    private var updateDialog: Dialog? = null

    /**
     * Set by the presenter through setFreshChatModel. openFreshchatSupport dereferences it with
     * !!, so while it is null the support screen does not open; the exception is caught.
     */
    private var freshChatModel: FreshChatModel? = null
    /**
     * Turned true in onResume after the first profile-picture prompt. Its current value is passed
     * on with every profile-picture upload.
     */
    private var uploadStarted = false
    private var shiftTimeLayout: LinearLayout? = null

    /**
     * Set by openKiosk. When device credentials are confirmed under request code 1, a true value
     * sends the user to KioskActivity. The app-lock probe uses the same request code, and this
     * flag is what tells the two flows apart.
     */
    private var kioskRequested: Boolean = false

    /**
     * Position of the selected bottom tab, used as an index into the dynamic home screens.
     * onOptionsItemSelected and onCreateOptionsMenu read it to decide what the two toolbar buttons
     * do and show. It starts at 0.
     */
    private var selectedIndex: Int = 0

    /**
     * Encrypted only to probe whether the stored key can be used. The ciphertext is thrown away;
     * only whether doFinal throws matters.
     */
    private val cipherInput = byteArrayOf(0x1, 0x2, 0x3, 0x4, 0x5, 0x6)
    /**
     * Obtained lazily by confirmDeviceCredentials and checkDeviceSecurity. promptDeviceCredential
     * depends on checkDeviceSecurity having filled it first.
     */
    private var keyguardManager: KeyguardManager? = null

    /**
     * Set true just before the camera opens for a profile picture and cleared by showSyncStatus.
     * While it is true, onResume does not prompt for the picture again when the camera screen
     * returns.
     */
    private var cameraPending = false
    /**
     * Requested with code 233. onRequestPermissionsResult expects exactly one grant result, which
     * matches this one-element array.
     */
    private val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

    private var localBroadcastManager: LocalBroadcastManager? = null

    /**
     * Kept so that setupDrawer, which runs on every onResume, can remove the previous toggle's
     * listener before adding a new one. Without it, drawer listeners would pile up with each
     * resume.
     */
    private var activeDrawerToggle: DrawerToggle? = null

    /**
     * headerPosition and sectionPosition are put into each DynamicHomeScreenFragment's arguments.
     * onTabSelected resets both to 0 whenever the chosen tab differs from currentTab.
     */
    private var headerPosition: Int = 0
    private var sectionPosition: Int = 0
    /**
     * Set only by onTabNavigate. onTabSelected compares the chosen tab against it to decide
     * whether the stored header and section positions still apply.
     */
    private var currentTab: Int = 0

    /**
     * Registered in onResume and unregistered in onStop. Any non-null broadcast rebuilds the
     * bottom tabs and the drawer header, and rebuilding the tabs selects tab 0 again.
     */
    private var refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                setupBottomNavigation()
                setupNavigationHeader()
            }
        }
    }

    /**
     * Order matters here: the layout must be set before any findViewById call, and inject must run
     * before mPresenter is used. Three start paths follow. If the structure is not yet refreshed,
     * the panel is locked and either location permission is requested or the sync starts. If the
     * structure is refreshed and setup is complete, the dashboard loads. If it is refreshed but
     * setup is not complete, the panel is locked and onSuccess runs directly.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dash_board)
        val mActivityComponent = activityComponent()
        mActivityComponent!!.inject(this)
        mPresenter.onAttach(this)
        // onResume and onStop use this manager to register and unregister refreshReceiver.
        localBroadcastManager = LocalBroadcastManager.getInstance(this)

        try {
            setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
            try {

                // Theming sits in its own try, so a failure here skips the rest of the theming but
                // not the sync and setup flow below it.
                modifyThemeColour.applyToolbarTheme(this, findViewById<Toolbar>(R.id.toolbar))
                modifyThemeColour.applyStatusBarTheme(this)

                findViewById<MaterialIconView>(R.id.collapseIcon).setColor(
                    modifyThemeColour.getIconColor()
                )
                findViewById<MaterialIconView>(R.id.headerActionIcon).setColor(
                    modifyThemeColour.getIconColor()
                )
                findViewById<RobotoRegularTextView>(R.id.collapseText).setTextColor(
                    modifyThemeColour.getIconColor()
                )

                findViewById<LinearLayout>(R.id.collapsedPanel).setBackgroundColor(
                    modifyThemeColour.getPrimaryDarkColorInt()
                )
                findViewById<RobotoRegularTextView>(R.id.settingUpText).text =
                    getString(R.string.setting_up) + " " + getString(com.feetport.bsnl.sfas.salesport.R.string.app_name)
                findViewById<LinearLayout>(R.id.settingUpPanel).setBackgroundColor(
                    modifyThemeColour.getPrimaryDarkColorInt()
                )
                findViewById<RobotoRegularTextView>(R.id.settingUpText).setTextColor(
                    modifyThemeColour.getIconColor()
                )

                // The BmOnMove brand gets its own sync logo, launcher icon and white panel
                // backgrounds. Every other brand uses the default logo and colorBGPermissions.
                if (BrandConfig.isBmOnMove()) {
                    findViewById<ImageView>(R.id.syncLogo).setImageResource(R.drawable.bm_logo_on_sync)
                    findViewById<ImageView>(R.id.launcherIcon).setImageResource(R.mipmap.ic_launcher_bm_on_move_round)
                    findViewById<LinearLayout>(R.id.permissionsPanel).setBackgroundColor(
                        resources.getColor(
                            R.color.white
                        )
                    )
                    findViewById<PulsatorLayout>(R.id.pulsatorLayout).setBackgroundColor(
                        resources.getColor(
                            R.color.white
                        )
                    )
                } else {
                    findViewById<ImageView>(R.id.syncLogo).setImageResource(R.drawable.ic_fp_logo_new)
                    findViewById<ImageView>(R.id.launcherIcon).setImageResource(R.mipmap.ic_launcher)
                    findViewById<LinearLayout>(R.id.permissionsPanel).setBackgroundColor(
                        resources.getColor(
                            R.color.colorBGPermissions
                        )
                    )
                    findViewById<PulsatorLayout>(R.id.pulsatorLayout).setBackgroundColor(
                        resources.getColor(
                            R.color.colorBGPermissions
                        )
                    )
                }

                // Builds the tabs before any sync has run. If fewer than five home screens are
                // stored, the item loop throws inside its own try. The items added so far stay and
                // initialise is skipped, but the tab listener is still installed.
                setupBottomNavigation()
                try {
                    findViewById<RobotoRegularTextView>(R.id.syncStatusText).text =
                        "Syncing With " + mDataManager.getCompanyName()
                    findViewById<ProgressBar>(R.id.syncProgress).visibility = View.VISIBLE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            timber.log.Timber.d("updateAppversion  getStructureRefresh  " + mPrefsManager.getStructureRefresh())
            // A false structure-refresh flag marks the first run. On that path the structure must
            // be synced before the dashboard can load.
            if (!mPrefsManager.getStructureRefresh()) {
                // The setup panel is kept expanded and untouchable, so the user cannot drag it
                // away while the sync runs.
                lockSlidingPanelExpanded()
                // Sync waits for location permission when it is required. After a request, it
                // starts from onRequestPermissionsResult once code 233 comes back granted.
                if (!hasLocationPermissions()) {
                    requestLocationPermission()
                } else {
                    mPresenter.syncStructure()
                }
            } else {
                timber.log.Timber.d("updateAppversion  getSetUpComplete  " + mPrefsManager.getSetUpComplete())
                if (mPrefsManager.getSetUpComplete()) {
                    findViewById<View>(R.id.positionView).visibility = View.GONE
                    mPresenter.loadDashboard()
                } else {
                    try {
                        lockSlidingPanelExpanded()
                        // Setup was interrupted after the structure refresh, so the completion
                        // path is reused with a fixed message instead of syncing again.
                        onSuccess("Set Up Complete")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Recorded on every start path, whether or not setup has finished.
            mPrefsManager.setDashboardOpened(true)

            findViewById<PulsatorLayout>(R.id.pulsatorLayout).start()

            try {
                // On API 21 and above the key is probed first. A UserNotAuthenticatedException
                // leads to device-credential confirmation with request code 1, and any other key
                // failure is rethrown and caught around the probe, so the unlock screen still
                // opens. The UnlockActivity result, request code 99, matches no branch in
                // onActivityResult.
                if (mPrefsManager.isAppLockEnabled()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        try {
                            generateSymmetricKeyCheck()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    if (com.guardanis.applock.i.b.i(this)) {
                        startActivityForResult(Intent(this, UnlockActivity::class.java), 99)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                piwikTracker.trackEvent(
                    this,
                    resources.getString(R.string.piwik_title_dashboard),
                    resources.getString(R.string.action_reaches_dashboard)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                setupFreshchat()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                findViewById<MaterialIconView>(R.id.headerActionIcon).setOnClickListener { }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    checkImmediateUpdate()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                timber.log.Timber.d("onCheckedChanged isEnable getEnableSupport  " + mPrefsManager.getEnableSupport())

                // Screenshots are blocked with FLAG_SECURE only when support mode is off and the
                // company's isDeleteScreenShot value is exactly "1". A null company throws here,
                // and the outer catch skips the flag.
                if (!mPrefsManager.getEnableSupport()) {
                    if (mDataManager.getCompany()!!.isDeleteScreenShot() != null &&
                        mDataManager.getCompany()!!.isDeleteScreenShot() == "1"
                    ) {
                        try {
                            window.setFlags(
                                WindowManager.LayoutParams.FLAG_SECURE,
                                WindowManager.LayoutParams.FLAG_SECURE
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called back with a title, which replaces the toolbar title. The support action bar was
     * installed in onCreate.
     */
    override fun onResult(title: String?) {
        supportActionBar!!.title = title
    }

    /**
     * The error text is ignored; the user is always logged out with the fixed reason "Logout".
     */
    override fun onLogout(error: String?) {
        try {
            mLogout.logoutUser("Logout")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the tabs and header, then colours the header. That order matters, because
     * setHeaderColor needs the header layout that setupNavigationHeader binds. If the app already
     * ignores battery optimisation, the collapse text leads to onDownloadPanelClick and the method
     * returns. Otherwise it opens the system battery-optimisation request and wires the collapse
     * text to onUpdateCompleteClick. An exception in the first part returns early and skips the
     * request.
     */
    override fun onSuccess(message: String?) {
        try {
            setupBottomNavigation()
            setupNavigationHeader()
            setHeaderColor(modifyThemeColour.getAccentColorCode())
            findViewById<RobotoRegularTextView>(R.id.collapseText).visibility = View.VISIBLE
            findViewById<RobotoRegularTextView>(R.id.syncStatusText).text = "Set Up Complete"
            findViewById<ProgressBar>(R.id.syncProgress).visibility = View.GONE

            timber.log.Timber.d(message)

            findViewById<RobotoRegularTextView>(R.id.collapseText).text =
                "" + resources.getString(R.string.slilding_layout_collapse_text)
            try {
                if (DeviceInfo.isIgnoringBatteryOptimizations(this)) {

                    findViewById<RobotoRegularTextView>(R.id.collapseText).text =
                        "" + resources.getString(R.string.slilding_layout_collapse_text)

                    findViewById<MaterialIconView>(R.id.collapseIcon).visibility = View.VISIBLE
                    // With face recognition on, the user is asked for a profile picture here if
                    // none exists. If one exists, nothing happens, because this call does not ask
                    // for a direct upload.
                    if (mPresenter.isFaceRecognition()) {
                        startProfilePicUpload(false)
                    }

                    findViewById<RobotoRegularTextView>(R.id.collapseText).setOnClickListener {
                        onDownloadPanelClick(this)
                    }
                    // Returning here skips the battery-optimisation request below, which is needed
                    // only while the app is still optimised.
                    return
                }
                findViewById<RobotoRegularTextView>(R.id.collapseText).text =
                    "" + resources.getString(R.string.slilding_layout_collapse_text)
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            // The package: URI names this app, so the system asks the user to exempt only this
            // package. If no activity can handle the intent, the exception is logged and the
            // listener below is still set.
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.data = Uri.parse("package:" + applicationContext.packageName)
            startActivity(intent)
        } catch (e: Exception) {
            try {
                timber.log.Timber.d("Unable to handle intent")
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        }
        try {
            findViewById<RobotoRegularTextView>(R.id.collapseText)
                .setOnClickListener {
                    onUpdateCompleteClick(
                        this
                    )
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wired to the collapse text when onAppVersionChecked reports no update. This handler,
     * onUpdateCompleteClick, onSetupPanelClick and the direct-upload branch of
     * startProfilePicUpload all run the same unlock steps, so a change to one usually needs the
     * others. The thisRun parameter is always the activity itself.
     */
    private fun onUpdatePanelClick(thisRun: DashBoardActivity) {
        try {
            thisRun.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
                .setPanelState(
                    SlidingUpPanelLayout.PanelState.COLLAPSED
                )
            thisRun.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
                .isEnabled = true
            thisRun.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
                .setTouchEnabled(true)
            thisRun.showNotificationViews()
            // The theme-dialog flag is cleared before the dialog is decided on, so the dialog is
            // offered at most once. For the BmOnMove brand or a fixed theme, the flag is still
            // cleared but no dialog is shown.
            val shouldShowTheme = thisRun.mPrefsManager.getShowThemeDialog()!!
            if (shouldShowTheme) {
                thisRun.mPrefsManager.setShowThemeDialog(false)
                if (!BrandConfig.isBmOnMove() && !BrandConfig.hasFixedTheme()) {
                    thisRun.showThemeDialog()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With face recognition on, this hands off to startProfilePicUpload(true). That call prompts
     * for a picture if none exists and otherwise runs the same unlock steps. Without face
     * recognition, the panel is unlocked here directly.
     */
    private fun onDownloadPanelClick(thisRun: DashBoardActivity) {
        try {
            timber.log.Timber.d("text_downloading_title on Click else")
            if (thisRun.mPresenter.isFaceRecognition()) {
                thisRun.startProfilePicUpload(true)
            } else {
                thisRun.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
                    .setPanelState(
                        SlidingUpPanelLayout.PanelState.COLLAPSED
                    )
                thisRun.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
                    .isEnabled = true
                thisRun.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
                    .setTouchEnabled(true)
                thisRun.showNotificationViews()
                val shouldShowTheme = thisRun.mPrefsManager.getShowThemeDialog()!!
                if (shouldShowTheme) {
                    thisRun.mPrefsManager.setShowThemeDialog(false)
                    if (!BrandConfig.isBmOnMove() && !BrandConfig.hasFixedTheme()) {
                        thisRun.showThemeDialog()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wired to the collapse text after the battery-optimisation request in onSuccess. It collapses
     * and unlocks the panel, hides the notification views and offers the one-time theme dialog.
     */
    private fun onUpdateCompleteClick(thisRun: DashBoardActivity) {
        try {
            timber.log.Timber.d("text_downloading_title on Click if")
            thisRun.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
                .setPanelState(
                    SlidingUpPanelLayout.PanelState.COLLAPSED
                )
            thisRun.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
                .isEnabled = true
            thisRun.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
                .setTouchEnabled(true)
            thisRun.showNotificationViews()
            val shouldShowTheme = thisRun.mPrefsManager.getShowThemeDialog()!!
            if (shouldShowTheme) {
                thisRun.mPrefsManager.setShowThemeDialog(false)
                if (!BrandConfig.isBmOnMove() && !BrandConfig.hasFixedTheme()) {
                    thisRun.showThemeDialog()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks the Play Core update manager for update info asynchronously. Only when an update is
     * available and the immediate type is allowed does it start the blocking immediate flow. The
     * result of that flow comes back to onActivityResult under request code 10001.
     */
    private fun checkImmediateUpdate() {
        try {
            val appUpdateManager = AppUpdateManagerFactory.create(this)
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                ) {
                    timber.log.Timber.d("isUpdateAvailable  iff  2")
                    try {
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            this,
                            10001
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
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
     * Despite the name, this looks only for an update already in progress that this app started,
     * and resumes it as an immediate flow. Because onResume calls it each time, an immediate
     * update the user left is brought back on return.
     */
    fun checkFlexibleUpdate() {
        try {
            val appUpdateManager = AppUpdateManagerFactory.create(this)
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    timber.log.Timber.d("isUpdateAvailable  iff  2")
                    try {
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            this,
                            10001
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setEmail(email: String?) {
        emailView!!.text = email
    }

    /**
     * Only the first character is upper-cased, using the default locale; for example, "field
     * agent" becomes "Field agent". An empty name leaves the view unchanged, and a null name
     * throws inside the catch.
     */
    override fun setName(empName: String?) {
        try {
            if (empName!!.isNotEmpty()) {
                val employeeName = empName.substring(0, 1).uppercase(Locale.getDefault()) + empName.substring(
                    1
                )
                nameView!!.text = employeeName
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setDesignation(designation: String?) {
        designationView!!.text = designation
    }

    /**
     * String concatenation turns a null value into the text "null" here and in setShiftEnd.
     */
    override fun setShiftStart(startShift: String?) {
        startTimeView!!.text = "" + startShift
    }

    override fun setShiftEnd(endShift: String?) {
        endTimeView!!.text = "" + endShift
    }

    /**
     * Stored image paths are resolved to loadable URLs against the current company before loading.
     * Tapping the picture then asks the launcher to pin a home-screen shortcut through
     * onShortcutClick.
     */
    override fun setProfileImage(imgUrl: String?) {
        ImageLoader.load(SasUrlResolver.resolve(imgUrl, mDataManager.getCompany()!!), profileImageView, this)
        try {
            profileImageView!!.setOnClickListener { onShortcutClick(this) }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Derives tints by replacing the "#" of the colour code with an alpha prefix from
     * AppConstants. For example, "#1A2B3C" becomes the dayNotRecorded prefix followed by "1A2B3C",
     * and Color.parseColor must accept the result. The name gets the full colour; email,
     * designation, shift times, the play and stop icons and the divider get the dayNotRecorded
     * tint.
     */
    override fun setHeaderTextColor(colorCode: String?) {

        timber.log.Timber.d("color_code 12 $colorCode")
        val dayNotRecorded =
            colorCode!!.replace("#", AppConstants.dayNotRecordedAlpha())
        val dayNotRecordedFuture =
            colorCode.replace("#", AppConstants.dayNotRecordedFutureAlpha())
        val endShiftStatus =
            colorCode.replace("#", AppConstants.endShiftAlpha())
        val defaultText =
            colorCode.replace("#", AppConstants.defaultTextAlpha())

        nameView!!.setTextColor(Color.parseColor(colorCode))
        emailView!!.setTextColor(Color.parseColor(dayNotRecorded))
        designationView!!.setTextColor(Color.parseColor(dayNotRecorded))
        startTimeView!!.setTextColor(Color.parseColor(dayNotRecorded))
        endTimeView!!.setTextColor(Color.parseColor(dayNotRecorded))

        try {
            timber.log.Timber.d("color_code 1 $colorCode")
            playIcon!!.setColor(Color.parseColor(dayNotRecorded))
            stopIcon!!.setColor(Color.parseColor(dayNotRecorded))
            dividerView!!.setBackgroundColor(Color.parseColor(dayNotRecorded))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Before the drawer header has been built, the menu item is null and the exception is caught.
     */
    override fun setLogoutVisible(isVisible: Boolean) {
        try {
            logoutMenuItem!!.isVisible = isVisible
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The argument is a string resource id. The alert's callback does nothing, so dismissing it
     * only closes it.
     */
    override fun showErrorAlert(errorMessage: Int) {
        try {
            val message = resources.getString(errorMessage)
            CustomAlerts.showAlert(
                this, getString(R.string.error_title_oops),
                message, object : VoidCallback {
                    override fun onTriggered() {
                    }
                }
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Acts only after the toolbar menu exists. It recolours the attendance icon with the bar
     * colour, opens GeoAttendanceActivity and hides the loading indicator. The marked record and
     * the state are not used beyond logging.
     */
    override fun onAttendanceMarked(marked: GeoAttendanceMarked?, state: String?) {
        try {
            if (attendanceMenuItem != null) {
                currentIcon =
                    IconHelper.buildColoredIcon(
                        this,
                        MaterialDrawableBuilder.IconValue.ACCOUNT_LOCATION,
                        modifyThemeColour.getBarColorCode()
                    )
                attendanceMenuItem!!.icon = currentIcon

                timber.log.Timber.d("attendancemarked state  $state")
                startActivity(Intent(this, GeoAttendanceActivity::class.java))
                hideLoading()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun showMessage(error: Int) {
        try {
            CustomAlerts.showMessage(
                this,
                resources.getString(R.string.error_title_oops),
                getString(error),
                false
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The dialog returns a string. Only "yes", in any case, logs the user out; any other answer,
     * including null, leaves the session as it is.
     */
    override fun showLogoutConfirmation(message: Int) {
        try {
            CustomAlerts.showConfirmation(
                this, getString(message),
                object : StringCallback {
                    override fun onSelected(string: String?) {
                        try {
                            if (string.equals("yes", ignoreCase = true)) {
                                mPresenter.logOutUser()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun showInfo(message: String?) {
        try {
            CustomAlerts.showInfo(this, message)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The items are stored for later use, and the call-logging item appears only where call
     * monitoring is allowed. Tab selection can run before the menu exists, while these fields are
     * still null and updateActionButtons gives up inside its catch. Calling it here applies the
     * current tab's buttons once the items exist.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val iconMenuInflater = MaterialMenuInflater.with(this)
        iconMenuInflater.setDefaultColor(modifyThemeColour.getIconColor())
        iconMenuInflater.inflate(R.menu.menu_dashboard, menu)
        attendanceMenuItem = menu.findItem(R.id.attendance)
        plannerMenuItem = menu.findItem(R.id.planner)
        searchMenuItem = menu.findItem(R.id.search)
        firstButtonMenuItem = menu.findItem(R.id.firstBtn)
        secondButtonMenuItem = menu.findItem(R.id.secondBtn)
        callNotDetectMenuItem = menu.findItem(R.id.callNotDetect)
        callNotDetectMenuItem!!.isVisible = hasCallMonitoringAllowed()
        if (callNotDetectMenuItem!!.isVisible) {
            // Where calls are monitored, ended calls are matched to customers for the log popup.
            startService(Intent(this, CallTrackingService::class.java))
        }

        updateActionButtons(selectedIndex)

        return true
    }

    /**
     * Results are dispatched by request code. The camera code uploads the profile picture, 10001
     * reports on the update flow, 1 handles device-credential confirmation for app lock or kiosk,
     * and 2 turns app lock off. Any other code only reaches the logging checks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == AppConstants.cameraRequestCode()) {
            try {
                // A cancelled camera screen can return null data. The !! then throws, the catch
                // takes it, and no upload starts.
                val mSettings: CameraSettings? =
                    data!!.getParcelableExtra(AppConstants.keyData())
                val path: String? = mSettings?.getImagePath()

                val internalFilePath = MediaUtils.getInternalFilePath(this, path)
                MediaUtils.loadBitmapFromPath(internalFilePath)

                timber.log.Timber.d("updateProfilePic path ****  $internalFilePath")

                // The content type is worked out from the camera's original path, while the upload
                // reads from the internal copy found above.
                val contentType = mPresenter.getContentType(path!!)

                // The status line says an upload is running. showSyncStatus later replaces this
                // text and clears cameraPending.
                findViewById<RobotoRegularTextView>(R.id.syncStatusText).text = "Uploading profile picture"

                mPresenter.uploadProfilePic(internalFilePath, "" + contentType, uploadStarted)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (requestCode == 10001) {
            if (resultCode != Activity.RESULT_OK) {
                timber.log.Timber.d("Update flow failed! Result code: $resultCode")
            }
        } else {
            try {
                if (requestCode == 9371) {
                    timber.log.Timber.d("REQUEST_CODE_UNLOCK")
                }
                if (requestCode == 1 /* REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS */) {

                    // After a confirmed credential on API 23 and above, the authentication-bound
                    // key is generated again under the same alias. If kiosk entry was requested,
                    // KioskActivity starts with the same extras that openKiosk uses when app lock
                    // is already on. A key failure throws, the catch below takes it, and the kiosk
                    // launch is skipped.
                    if (resultCode == Activity.RESULT_OK) {
                        timber.log.Timber.d("REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS RESULT_OK")
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            generateSymmetricKey()
                        }
                        timber.log.Timber.d("iskioskkk  ${mPresenter.isKioskMode()}")
                        if (kioskRequested) {

                            val intent = Intent(this, KioskActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            intent.putExtra(AppConstants.keyData(), "dashboard_kiosk")
                            intent.putExtra(AppConstants.KEY_SCREEN, "pin_screen")
                            startActivity(intent)

                        }

                    } else {
                        timber.log.Timber.d("REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS")
                    }
                }
                if (requestCode == 2 /* REQUEST_CODE_CONFIRM_STOP_CREDENTIALS */) {
                    if (resultCode == Activity.RESULT_OK) {
                        timber.log.Timber.d("REQUEST_CODE_CONFIRM_STOP_CREDENTIALS RESULT_OK")
                        // A confirmed stop-credential result switches app lock off in preferences.
                        mPrefsManager.setAppLockEnabled(false)
                    } else {
                        timber.log.Timber.d("REQUEST_CODE_CONFIRM_STOP_CREDENTIALS")
                    }
                }

                if (requestCode == 1) {
                    timber.log.Timber.d("RESULT_OK 1 ")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Creates an AES key under the alias "fp_key" in AndroidKeyStore, for CBC mode with PKCS7
     * padding. The key can be used only within 5 seconds of the user authenticating. After that
     * window, the probe in generateSymmetricKeyCheck fails with UserNotAuthenticatedException,
     * which prompts for credentials again. Every checked key-store failure is rethrown as a
     * RuntimeException.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun generateSymmetricKey() {
        try {
            val keyStore =
                KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            val keyGen =
                KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            val builder = KeyGenParameterSpec.Builder(
                "" + "fp_key",
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setUserAuthenticationRequired(true)
                .setUserAuthenticationValidityDurationSeconds(5)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            keyGen.init(builder.build())
            keyGen.generateKey()
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Failed to create a symmetric key", e)
        } catch (e: NoSuchProviderException) {
            throw RuntimeException("Failed to create a symmetric key", e)
        } catch (e: InvalidAlgorithmParameterException) {
            throw RuntimeException("Failed to create a symmetric key", e)
        } catch (e: KeyStoreException) {
            throw RuntimeException("Failed to create a symmetric key", e)
        } catch (e: CertificateException) {
            throw RuntimeException("Failed to create a symmetric key", e)
        } catch (e: IOException) {
            throw RuntimeException("Failed to create a symmetric key", e)
        }
    }

    // Encrypting with the authentication-bound key fails until the user has confirmed device credentials.
    private fun generateSymmetricKeyCheck(): Boolean {
        try {
            val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            // The alias must match the one in generateSymmetricKey. If no key exists yet, getKey
            // returns null and the cast throws. That exception's trace does not mention
            // UserNotAuthenticatedException, so it is rethrown without a credential prompt.
            val key = keyStore.getKey("fp_key", null) as SecretKey
            val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key)
            cipher.doFinal(cipherInput)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            val writer = StringWriter()
            e.printStackTrace(PrintWriter(writer))
            // The exception is recognised by searching its printed stack trace, so a matching
            // cause anywhere in the chain counts.
            if (!writer.toString().contains("UserNotAuthenticatedException")) {
                throw RuntimeException(e)
            }
            confirmDeviceCredentials()
            return false
        }
    }

    /**
     * Launches the system credential screen under request code 1.
     * createConfirmDeviceCredentialIntent returns null when no secure lock screen is set, and then
     * nothing is launched.
     */
    @TargetApi(21)
    private fun confirmDeviceCredentials() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            val intent = keyguardManager!!.createConfirmDeviceCredentialIntent(null, null)
            if (intent != null) {
                startActivityForResult(intent, 1)
            }
        }
    }

    /**
     * The two configurable buttons read the action_buttons of the screen at selectedIndex. Type
     * "link" opens the URL in WebViewActivity when open_in is "webview", and otherwise with
     * ACTION_VIEW. Type "shortcut" copies its properties into an ItemsShortcuts and launches it.
     * Any other type does nothing. The superclass result is returned for every item, handled or
     * not.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.firstBtn) {
            val modulesList = mDataManager.getDynamicHomeScreens()
            val screen = modulesList!![selectedIndex]!!
            if (screen.action_buttons!!.first_button != null) {
                val firstButton = screen.action_buttons!!.first_button!!
                val mModuleLabel = screen.label

                if (firstButton.type.equals("link", true)) {
                    val properties = firstButton.properties!!

                    if (properties.open_in.equals("webview", true)) {
                        val event1 = Intent(this, WebViewActivity::class.java)
                        event1.putExtra("title", mModuleLabel)
                        event1.putExtra("isTitleChange", true)
                        event1.putExtra(
                            AppConstants.keyData(),
                            properties.url
                        )
                        startActivity(event1)
                    } else {
                        val webpage = Uri.parse(properties.url)
                        val intent = Intent(Intent.ACTION_VIEW, webpage)
                        startActivity(intent)
                    }
                } else {
                    if (firstButton.type.equals("shortcut", true)) {
                        val module_property = screen.action_buttons!!.first_button!!.properties
                        val item1 = ItemsShortcuts()
                        item1.type = module_property!!.type
                        item1.canonical = module_property.canonical
                        item1.module = module_property.module
                        item1.screen = module_property.screen
                        ShortcutLauncher.open(
                            this,
                            item1, configPresenter
                        )
                    }
                }
            }

        } else if (item.itemId == R.id.secondBtn) {
            val modulesList = mDataManager.getDynamicHomeScreens()
            val screen = modulesList!![selectedIndex]!!
            if (screen.action_buttons!!.second_button != null) {
                val secondButton = screen.action_buttons!!.second_button!!
                val mModuleLabel = screen.label

                if (secondButton.type.equals("link", true)) {
                    val properties = secondButton.properties!!

                    if (properties.open_in.equals("webview", true)) {
                        val event1 = Intent(this, WebViewActivity::class.java)
                        event1.putExtra("title", mModuleLabel)
                        event1.putExtra("isTitleChange", true)
                        event1.putExtra(
                            AppConstants.keyData(),
                            properties.url
                        )
                        startActivity(event1)
                    } else {
                        val webpage = Uri.parse(properties.url)
                        val intent = Intent(Intent.ACTION_VIEW, webpage)
                        startActivity(intent)
                    }
                } else {
                    if (secondButton.type.equals("shortcut", true)) {
                        val module_property = secondButton.properties
                        val item1 = ItemsShortcuts()
                        item1.type = module_property!!.type
                        item1.canonical = module_property.canonical
                        item1.module = module_property.module
                        item1.screen = module_property.screen
                        ShortcutLauncher.open(
                            this,
                            item1, configPresenter
                        )
                    }
                }
            }

        } else if (item.itemId == android.R.id.home) {
            // The home button closes the dashboard.
            finish()
        } else if (item.itemId == R.id.attendance) {
            // The attendance result comes back through onAttendanceMarked.
            mPresenter.markAttendance()
        } else if (item.itemId == R.id.search) {

            try {
                val event1 = Intent(
                    this, SearchViewActivity::class
                        .java
                )
                event1.putExtra(
                    AppConstants.keyData(),
                    ""
                )
                startActivity(event1)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (item.itemId == R.id.planner) {

            try {
                openContacts()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (item.itemId == R.id.callNotDetect) {

            val event1 = Intent(
                this,
                CallNotDetectLogFeedbackActivity::class.java
            )
            startActivity(event1)
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * On every resume, in this order: the event is tracked, the time zone is checked, the
     * post-refresh dialog and picture prompt are handled, the drawer is rebuilt (which also
     * reloads the header), archive data is deleted, background receivers are enabled, the version
     * check is registered, any in-progress update is resumed, and the refresh receiver is
     * registered again.
     */
    override fun onResume() {
        super.onResume()

        try {
            piwikTracker.trackEvent(
                this,
                resources.getString(R.string.piwik_title_dashboard),
                resources.getString(R.string.action_back_to_dashboard)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            setupTimezone()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        timber.log.Timber.d("updateAppversion  onResumeDb " + mPrefsManager.getSetUpComplete())
        if (mPrefsManager.getStructureRefresh()) {
            try {

                if (updateDialog != null) {
                    if (updateDialog!!.isShowing) {
                        // The dialog is dismissed only once the app ignores battery optimisation.
                        // The collapse text then leads to onSetupPanelClick.
                        val isEnable = DeviceInfo.isIgnoringBatteryOptimizations(this)
                        if (isEnable && updateDialog != null && updateDialog!!.isShowing) {
                            updateDialog!!.dismiss()
                            findViewById<RobotoRegularTextView>(R.id.collapseText).text =
                                "" + resources.getString(R.string.slilding_layout_collapse_text)
                            findViewById<RobotoRegularTextView>(R.id.collapseText)
                                .setOnClickListener {
                                    onSetupPanelClick(
                                        this
                                    )
                                }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // cameraPending stops a second prompt when this resume comes from the camera
                // screen opened by the first prompt.
                if (mPresenter.isFaceRecognition() && !cameraPending) {
                    startProfilePicUpload(false)
                    uploadStarted = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        try {
            setupDrawer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            mPresenter.deleteArchiveData()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Background receivers are enabled for any tracking interval other than -1. A null
            // user or interval throws and is caught, and then no receivers are enabled.
            val interval = mDataManager.getLoginUser()!!.track_interval!!
            timber.log.Timber.d("interval  $interval")
            if (interval != -1) {
                mPresenter.enableBackgroundReceivers()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            mPresenter.registerVersionCheck()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                checkFlexibleUpdate()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Unregistering first avoids a second registration when the activity resumes without
            // an onStop in between.
            localBroadcastManager!!.unregisterReceiver(refreshReceiver)
            localBroadcastManager!!.registerReceiver(
                refreshReceiver,
                IntentFilter(NotificationKeys.refreshAction())
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        timber.log.Timber.d("Dashbord onStop")
        // Refresh broadcasts sent while the screen is stopped are not received. onResume registers
        // the receiver again.
        localBroadcastManager!!.unregisterReceiver(refreshReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            timber.log.Timber.d("Dashbord onDestroy")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The sync starts only for request code 233 with exactly one granted result. A denial does
        // nothing, and the setup panel stays locked expanded.
        if (requestCode == 233 && grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            try {
                mPresenter.syncStructure()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Compares the stored zone id with the device default, ignoring case. For example, a stored
     * "Asia/Kolkata" against a current "Asia/Dubai" shows the alert and then stores "Asia/Dubai",
     * so the next resume stays silent. An empty stored zone shows no alert. A null stored zone
     * throws before the current zone is saved.
     */
    private fun setupTimezone() {
        try {
            val currentZone = TimeZone.getDefault().id
            val selectedZone = mPrefsManager.getSelectedTimezone()
            timber.log.Timber.d("timezone$currentZone")
            timber.log.Timber.d("timezone selected_zone $selectedZone")
            if (selectedZone!!.isNotEmpty() && !selectedZone.equals(currentZone, ignoreCase = true)) {

                val message =
                    "Timezone has been updated to ${DeviceInfo.timeZoneName()}" + "\n \n" + "This timezone has been automatically updated from your ${DeviceInfo.deviceName()} device"

                CustomAlerts.showAlert(this, "Alert!", message, object : VoidCallback {
                    override fun onTriggered() {
                        try {
                            // The profile update runs only after the user dismisses the alert. If
                            // it throws, the loading indicator is hidden.
                            mPresenter.updateProfileData()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            hideLoading()
                        }
                    }
                })
            }
            // The current zone is saved even when no alert was shown, so each change is announced
            // once.
            mPrefsManager.setSelectedTimezone(currentZone)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun setFreshChatModel(chatModel: FreshChatModel?) {
        freshChatModel = chatModel
    }

    /**
     * Wired in onResume after the update dialog closes. It runs the same unlock steps as the other
     * panel handlers.
     */
    private fun onSetupPanelClick(thisRun: DashBoardActivity) {
        try {
            thisRun.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
                .setPanelState(
                    SlidingUpPanelLayout.PanelState.COLLAPSED
                )
            thisRun.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
                .isEnabled = true
            thisRun.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
                .setTouchEnabled(true)
            thisRun.showNotificationViews()
            val shouldShowTheme = thisRun.mPrefsManager.getShowThemeDialog()!!
            if (shouldShowTheme) {
                thisRun.mPrefsManager.setShowThemeDialog(false)
                if (!BrandConfig.isBmOnMove() && !BrandConfig.hasFixedTheme()) {
                    thisRun.showThemeDialog()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Records the kiosk request first. Without app lock, a dialog explains kiosk mode, then
     * checkDeviceSecurity asks for device credentials, and onActivityResult opens the kiosk on
     * success. With app lock already on, the kiosk opens at once.
     */
    @TargetApi(21)
    private fun openKiosk() {
        try {
            kioskRequested = true
            if (!mPrefsManager.isAppLockEnabled()) {
                try {
                    CustomAlerts.showDialogWithButton(
                        this,
                        "",
                        "" + resources.getString(
                            R.string.title_kiosk_dialog
                        ),
                        "" + resources.getString(
                            R.string.dialog_button_ok
                        ),
                        object :
                            VoidCallback {
                            override fun onTriggered() {
                                checkDeviceSecurity()
                            }
                        })
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else {
                val intent = Intent(this, KioskActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.putExtra(AppConstants.keyData(), "dashboard_kiosk")
                intent.putExtra(AppConstants.KEY_SCREEN, "pin_screen")
                startActivity(intent)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Works only above API 21; on older versions it just logs. On a device without a secure lock,
     * the user is told to enable one and app lock is switched off.
     */
    private fun checkDeviceSecurity() {
        try {
            keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                timber.log.Timber.d("not supported on pre lolipop devices")
            } else {
                if (keyguardManager!!.isKeyguardSecure) {
                    promptDeviceCredential(1)
                } else {
                    timber.log.Timber.d("device is not secured with any password or pin")
                    CustomAlerts.showMessage(
                        this,
                        "",
                        resources.getString(R.string.text_enable_seurity),
                        false
                    )
                    mPrefsManager.setAppLockEnabled(false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requires keyguardManager to be set already, which checkDeviceSecurity does just before
     * calling it. A null intent launches nothing.
     */
    private fun promptDeviceCredential(requestCode: Int) {
        try {
            val intent = keyguardManager!!.createConfirmDeviceCredentialIntent(null, null)
            if (intent != null) {
                startActivityForResult(intent, requestCode)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupFreshchat() {
        try {
            val config = FreshchatConfig(
                "" + resources.getString(R.string.chat_id),
                "" + resources.getString(R.string.chat_key)
            )
            // The app id and key are read from string resources and passed to the Freshchat SDK
            // once per onCreate.
            Freshchat.getInstance(applicationContext).init(config)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the Freshchat user from freshChatModel and sends the phone number with an empty
     * country code. It then stores username and companycode as user properties and opens the
     * conversations tagged "issue".
     */
    private fun openFreshchatSupport() {
        try {
            var user = Freshchat.getInstance(applicationContext).user
            // A null field is sent as empty text.
            user.setFirstName("" + (freshChatModel!!.firstName ?: ""))
            user.setLastName("" + (freshChatModel!!.lastName ?: ""))
            user.setEmail("" + (freshChatModel!!.email ?: ""))
            user.setPhone("", "" + (freshChatModel!!.phone ?: ""))
            Freshchat.getInstance(applicationContext).setUser(user)

            var map = HashMap<String, String>()
            map.put("username", "" + (freshChatModel!!.username ?: ""))
            map.put("companycode", "" + (freshChatModel!!.companyCode ?: ""))

            Freshchat.getInstance(applicationContext).setUserProperties(map)

            val tags: MutableList<String> = ArrayList()
            tags.add("issue")
            // The second argument of filterByTags is the title of the filtered conversation view.
            Freshchat.showConversations(this, ConversationOptions().filterByTags(tags, "issue"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the "contacts" module as a static screen at index 0.
     */
    private fun openContacts() {
        openStaticModule(0, "static", "contacts", getString(R.string.contacts))
    }

    /**
     * Unchecks the remembered drawer item. Drawer actions that open a dynamic module call it, so
     * no item stays highlighted.
     */
    fun clearSelectedNavItem() {
        try {
            if (selectedNavItem != null) {
                if (selectedNavItem!!.isChecked) {
                    selectedNavItem!!.isChecked = false
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun setSelectedNavItem(menuItem: MenuItem?) {
        selectedNavItem = menuItem
    }

    private fun openAbout() {
        try {
            startActivity(Intent(this, About::class.java))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            piwikTracker.trackEvent(
                this,
                resources.getString(R.string.piwik_title_dashboard),
                resources.getString(R.string.action_open_about)
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun openCalendar() {
        try {
            openStaticModule(0, "static", "calendar", getString(R.string.shortcut_name_calendar))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun openClaimManagement() {
        try {
            startActivity(
                Intent(
                    this,
                    ClaimManagementActivity::class.java
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openTapTargets() {
        try {
            startActivity(
                Intent(
                    this,
                    TapTargetsActivity::class.java
                )
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun openLearning() {
        try {
            startActivity(
                Intent(
                    this,
                    NewLearningActivity::class.java
                )
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun openSettings() {
        try {
            startActivity(
                Intent(
                    this,
                    SettingsActivity::class.java
                )
            )
            // The dashboard finishes after starting settings, so leaving settings does not return
            // to this instance. The tracking call below still runs.
            finish()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            piwikTracker.trackEvent(
                this,
                resources.getString(R.string.piwik_title_dashboard),
                getString(R.string.action_open_settings)
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    fun openProfile() {
        try {
            startActivity(
                Intent(
                    this,
                    UserProfileActivity::class.java
                )
            )

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            piwikTracker.trackEvent(
                this,
                resources.getString(R.string.piwik_title_dashboard),
                getString(R.string.action_open_profile)
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Clears the bar and adds five items built from the first five home screens, with the same
     * icons and colours in both brand branches. The branches differ only in how the first selected
     * position is capped: at the module count for BmOnMove, and at 4 otherwise. The final
     * selectTab(0) then selects the first tab on every rebuild.
     */
    private fun setupBottomNavigation() {
        try {

            findViewById<BottomNavigationBar>(R.id.bottomNavigationBar).clearAll()

            findViewById<BottomNavigationBar>(R.id.bottomNavigationBar).setBackgroundStyle(
                BottomNavigationBar.BACKGROUND_STYLE_STATIC
            )
            findViewById<BottomNavigationBar>(R.id.bottomNavigationBar).setMode(BottomNavigationBar.MODE_DEFAULT)
            try {
                findViewById<BottomNavigationBar>(R.id.bottomNavigationBar)
                    .setBarBackgroundColor(
                        modifyThemeColour.getBarColorCode()
                    )

                val tabItems = mDataManager.getDynamicHomeScreens()

                if (BrandConfig.isBmOnMove()) {
                    val modules = mDataManager.getDynamicHomeScreens()
                    // The loop needs at least five screens, each with a non-null label. With
                    // fewer, it throws into the inner catch, which also skips initialise.
                    for (index in 0..4) {
                        val tabItem = com.ashokvarma.bottomnavigation.BottomNavigationItem(
                            createTabIcon(
                                tabItems!![index]!!.icon
                            ), tabItems[index]!!.label!!
                        )
                        tabItem.setActiveColor(modifyThemeColour.getPrimaryColor())
                        tabItem.setInActiveColor(modifyThemeColour.getInactiveColor())
                        findViewById<BottomNavigationBar>(R.id.bottomNavigationBar).addItem(tabItem)
                    }

                    findViewById<BottomNavigationBar>(R.id.bottomNavigationBar).setFirstSelectedPosition(
                        Math.min(selectedIndex, modules!!.size)
                    )
                } else {
                    for (index in 0..4) {
                        val tabItem = com.ashokvarma.bottomnavigation.BottomNavigationItem(
                            createTabIcon(
                                tabItems!![index]!!.icon
                            ), tabItems[index]!!.label!!
                        )
                        tabItem.setActiveColor(modifyThemeColour.getPrimaryColor())
                        tabItem.setInActiveColor(modifyThemeColour.getInactiveColor())
                        findViewById<BottomNavigationBar>(R.id.bottomNavigationBar).addItem(tabItem)
                    }

                    findViewById<BottomNavigationBar>(R.id.bottomNavigationBar).setFirstSelectedPosition(
                        Math.min(
                            selectedIndex,
                            4
                        )
                    )
                }

                findViewById<BottomNavigationBar>(R.id.bottomNavigationBar).initialise()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            findViewById<BottomNavigationBar>(R.id.bottomNavigationBar).setTabSelectedListener(object :
                BottomNavigationBar.OnTabSelectedListener {

                // Each case stores the position, clears the header and section positions when the
                // tab differs from currentTab, builds the fragment and refreshes the toolbar
                // buttons; the cases differ only by index. For BmOnMove every tab is a
                // DynamicHomeScreenFragment. Otherwise the screen type decides the fragment.
                override fun onTabSelected(position: Int) {
                    try {
                        setSelectedIndex(position)
                        var fragment: Fragment? = null

                        when (position) {
                            0 -> {

                                if (currentTab != 0) {
                                    setHeaderPosition(0)
                                    setSectionPosition(0)
                                }
                                fragment = if (BrandConfig.isBmOnMove()) {
                                    createDynamicFragment(position)
                                } else {
                                    createFragmentForIndex(0)
                                }
                                updateActionButtons(0)
                            }
                            1 -> {

                                if (currentTab != 1) {
                                    setHeaderPosition(0)
                                    setSectionPosition(0)
                                }
                                fragment = if (BrandConfig.isBmOnMove()) {
                                    createDynamicFragment(position)
                                } else {
                                    createFragmentForIndex(1)
                                }
                                updateActionButtons(1)
                            }
                            2 -> {

                                if (currentTab != 2) {
                                    setHeaderPosition(0)
                                    setSectionPosition(0)
                                }
                                fragment = if (BrandConfig.isBmOnMove()) {
                                    createDynamicFragment(position)
                                } else {
                                    createFragmentForIndex(2)
                                }

                                updateActionButtons(2)
                            }
                            3 -> {

                                if (currentTab != 3) {
                                    setHeaderPosition(0)
                                    setSectionPosition(0)
                                }
                                fragment = if (BrandConfig.isBmOnMove()) {
                                    createDynamicFragment(position)
                                } else {
                                    createFragmentForIndex(3)
                                }
                                updateActionButtons(3)
                            }
                            4 -> {

                                if (currentTab != 4) {
                                    setHeaderPosition(0)
                                    setSectionPosition(0)
                                }
                                fragment = if (BrandConfig.isBmOnMove()) {
                                    createDynamicFragment(position)
                                } else {
                                    createFragmentForIndex(4)
                                }
                                updateActionButtons(4)
                            }
                        }
                        // When no screens are stored, createFragmentForIndex returns null.
                        // replaceFragment then throws, and the catch below takes it, so the
                        // container keeps its previous fragment.
                        replaceFragment(fragment)

                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                // Tapping the tab already shown does nothing, so its fragment keeps its state.
                override fun onTabReselected(position: Int) {
                }

                override fun onTabUnselected(position: Int) {
                }
            })

            findViewById<BottomNavigationBar>(R.id.bottomNavigationBar).selectTab(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When the screen at this position has action_buttons, both buttons show with icons from the
     * icon font, or from getIconResource when the font has no match, and planner, attendance and
     * search are hidden. Without action_buttons, the buttons are hidden and planner and attendance
     * show only for static screens. Search is hidden in every case.
     */
    fun updateActionButtons(mPosition: Int) {
        try {
            if (mDataManager.getDynamicHomeScreens() != null) {
                val moduleProperty = mDataManager.getDynamicHomeScreens()!![mPosition]!!

                if (moduleProperty.action_buttons != null) {

                    if (createModuleIcon(moduleProperty.action_buttons!!.first_button!!.icon, modifyThemeColour.getIconColor()) != null) {
                        firstButtonMenuItem!!.icon = createModuleIcon(moduleProperty.action_buttons!!.first_button!!.icon, modifyThemeColour.getIconColor())
                    } else {
                        // getIconResource returns 0 for any name other than its four known names.
                        firstButtonMenuItem!!.setIcon(getIconResource(moduleProperty.action_buttons!!.first_button!!.icon))
                    }
                    if (createModuleIcon(moduleProperty.action_buttons!!.second_button!!.icon, modifyThemeColour.getIconColor()) != null) {
                        secondButtonMenuItem!!.icon = createModuleIcon(moduleProperty.action_buttons!!.second_button!!.icon, modifyThemeColour.getIconColor())
                    } else {
                        secondButtonMenuItem!!.setIcon(getIconResource(moduleProperty.action_buttons!!.second_button!!.icon))
                    }

                    firstButtonMenuItem!!.isVisible = true
                    secondButtonMenuItem!!.isVisible = true

                    plannerMenuItem!!.isVisible = false
                    attendanceMenuItem!!.isVisible = false
                    searchMenuItem!!.isVisible = false

                } else {

                    firstButtonMenuItem!!.isVisible = false
                    secondButtonMenuItem!!.isVisible = false
                    if (moduleProperty.type.equals("static", true)) {
                        plannerMenuItem!!.isVisible = true
                        attendanceMenuItem!!.isVisible = true
                        searchMenuItem!!.isVisible = false
                    } else {
                        plannerMenuItem!!.isVisible = false
                        attendanceMenuItem!!.isVisible = false
                        searchMenuItem!!.isVisible = false
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the exact string "true" allows monitoring. A missing user, a missing recording block or
     * any other value gives false.
     */
    private fun hasCallMonitoringAllowed(): Boolean {
        try {
            if (mDataManager.getLoginUser()!!.sms_call_recording!!.is_allow_call_monitoring != null) {
                return (mDataManager.getLoginUser()!!.sms_call_recording!!.is_allow_call_monitoring == "true")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Marks the update as notified, hides the notification and position views and unlocks the
     * panel collapsed. It then downloads the company logo when its URL is http or https. The
     * downloaded path is stored with setLogoPicPath, and onShortcutClick reads it back through
     * getLogoPath for the shortcut icon.
     */
    private fun showNotificationViews() {
        try {
            timber.log.Timber.d("updateAppversion setUpNotificationView")
            mPrefsManager.setUpdateNotified(true)
            mPrefsManager.setUpdateNotified(true)
            findViewById<RelativeLayout>(R.id.notificationLayout).visibility =
                View.GONE
            findViewById<View>(R.id.positionView).visibility = View.GONE
            findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
                .setPanelState(
                    SlidingUpPanelLayout.PanelState.COLLAPSED
                )
            findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
                .isEnabled = true
            findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
                .setTouchEnabled(true)
            try {
                val logo_url = mDataManager.getLogoUrl()!!
                if (logo_url.startsWith("http://") || logo_url.startsWith("https://")) {

                    ImageDownloader.download(
                        logo_url, applicationContext, object : UploadCallback {
                            override fun onComplete(status: String?) {
                                try {
                                    timber.log.Timber.d("logo_url status  $status")
                                    mPrefsManager.setLogoPicPath(status)
                                    timber.log.Timber.d("logo_url status getLogoPicPath 1111 " + mPrefsManager.getLogoPath())
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    )
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showThemeDialog() {
        ThemePicker.show(this, modifyThemeColour)
    }

    /**
     * Available from API 26 onward. The shortcut id is the company name, so a shortcut is
     * requested only when none with that id is pinned yet. It opens LoginActivity with a VIEW
     * action. Its icon is the downloaded logo when that file exists, and the bundled logo
     * otherwise. Nothing is requested if the launcher does not support pinning.
     */
    private fun onShortcutClick(thisRun: DashBoardActivity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                var shortcutManager =
                    thisRun.getSystemService(ShortcutManager::class.java)

                var shortcutId = "" + thisRun.mDataManager.getCompanyName()

                val shortcutIds =
                    PinnedShortcuts.getPinnedShortcutIds(thisRun.applicationContext)
                timber.log.Timber.d("logo_url shortcutIds  $shortcutIds")
                if (!shortcutIds.contains(shortcutId)) {
                    val message = "" + shortcutId

                    val launchIntent =
                        Intent(thisRun.applicationContext, LoginActivity::class.java)
                    launchIntent.action = "android.intent.action.VIEW"

                    val status: String? = thisRun.mPrefsManager.getLogoPath()
                    timber.log.Timber.d("logo_url path  $status")
                    var icon: Bitmap? =
                        BitmapFactory.decodeResource(thisRun.resources, R.drawable.ic_fp_logo)
                    if (status != null && status.length != 0) {
                        val mFile: File = File(status)
                        if (mFile.exists()) {
                            timber.log.Timber.d("logo_url img exist  $status")
                            val options = BitmapFactory.Options()
                            icon = BitmapFactory.decodeFile(mFile.absolutePath, options)
                            timber.log.Timber.d("logo_url bitmap  $icon")
                        }
                    }
                    if (shortcutManager.isRequestPinShortcutSupported) {
                        val pinShortcutInfo = ShortcutInfo.Builder(
                            thisRun.applicationContext,
                            "" + shortcutId
                        ).setShortLabel(message)
                            .setLongLabel(message)
                            .setIcon(Icon.createWithBitmap(icon))
                            .setIntent(launchIntent).build()
                        shortcutManager.requestPinShortcut(pinShortcutInfo, null)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true when location is not required or the device is below API 23. Otherwise it
     * returns false as soon as any listed permission is not granted.
     */
    private fun hasLocationPermissions(): Boolean {
        if (mPrefsManager.isLocationRequired()!!) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return true
            }
            for (permission in locationPermissions) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }

    private fun requestLocationPermission() {
        ActivityCompat.requestPermissions(
            this,
            locationPermissions,
            233
        )
    }

    /**
     * Matches four icon names, ignoring case. Any other name, or null, returns 0.
     */
    fun getIconResource(mIcon: String?): Int {
        return if (mIcon.equals("history", ignoreCase = true)) {
            R.drawable.ic_baseline_history_24
        } else if (mIcon.equals("backup", ignoreCase = true)) {
            R.drawable.ic_baseline_backup
        } else if (mIcon.equals("settings_input_antenna", ignoreCase = true)) {
            R.drawable.ic_baseline_settings_input_antenna_24
        } else if (mIcon.equals("copyright", ignoreCase = true)) {
            R.drawable.ic_baseline_copyright_24
        } else 0
    }

    fun replaceFragment(fragment: Fragment?) {
        val mFragmentManager = supportFragmentManager
        val mFragmentTransaction = mFragmentManager.beginTransaction()
        mFragmentTransaction.replace(R.id.frame_layout, fragment!!)
        mFragmentTransaction.commit()
    }

    /**
     * Looks for a static screen with this key among the bottom-tab screens only: the first five
     * entries, or all of them when there are fewer. For example, with "calendar" at index 2, tab 2
     * is selected. With "calendar" at index 6, it is not searched, so the key opens
     * DashBoardStaticModulesActivity instead.
     */
    override fun openSection(key: String, label: String) {
        var moduleExist = -1

        val modulesList = mDataManager.getDynamicHomeScreens()!!

        if (!modulesList.isEmpty()) {
            if (mDataManager.getDynamicHomeScreens()!!.size >= 5) {
                for (item in 0..4) {
                    if (mDataManager.getDynamicHomeScreens()!![item]!!.type.equals("static", ignoreCase = true)) {
                        if (mDataManager.getDynamicHomeScreens()!![item]!!.key.equals(key, ignoreCase = true)) {
                            moduleExist = item
                            break
                        }
                    }
                }
            } else {
                for (item in 0 until mDataManager.getDynamicHomeScreens()!!.size) {
                    if (mDataManager.getDynamicHomeScreens()!![item]!!.type.equals("static", ignoreCase = true)) {
                        if (mDataManager.getDynamicHomeScreens()!![item]!!.key.equals(key, ignoreCase = true)) {
                            moduleExist = item
                            break
                        }
                    }
                }
            }
        }

        if (moduleExist == -1) {
            openStaticModule(0, "static", key, label)
        } else {
            findViewById<BottomNavigationBar>(R.id.bottomNavigationBar).selectTab(moduleExist)
        }
    }

    /**
     * isDynamic is false only for type "static", ignoring case, so a null type counts as dynamic.
     * The "calendar" key also opens the module on its tab 2, and "activities" on tab 1. Other keys
     * add no tab extra.
     */
    fun openStaticModule(mPosition: Int, type: String?, key: String?, title: String?) {
        val intent = Intent(this, DashBoardStaticModulesActivity::class.java)
        if (type.equals("static", ignoreCase = true)) {
            intent.putExtra("isDynamic", false)
        } else {
            intent.putExtra("isDynamic", true)
        }
        intent.putExtra("index", mPosition)
        intent.putExtra("key", key)
        intent.putExtra("title", title)
        if (key.equals("calendar", ignoreCase = true)) {
            intent.putExtra("selectedTab", 2)
        } else if (key.equals("activities", ignoreCase = true)) {
            intent.putExtra("selectedTab", 1)
        }
        startActivity(intent)
    }

    /**
     * currentTab is stored before selectTab, so onTabSelected sees the same tab and keeps the
     * stored positions. For example, onTabNavigate(2, 3, 1) sets currentTab to 2, headerPosition
     * to 3 and sectionPosition to 1. Selecting tab 2 then builds its dynamic fragment with header
     * 3 and section 1.
     */
    override fun onTabNavigate(headerPosition: Int, sectionPosition: Int, subSectionPosition: Int) {

        currentTab = headerPosition

        this.headerPosition = sectionPosition

        this.sectionPosition = subSectionPosition

        findViewById<BottomNavigationBar>(R.id.bottomNavigationBar).selectTab(headerPosition)
    }

    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }

    fun getUpdateDialog(): Dialog? {
        return updateDialog
    }

    /**
     * Builds a new drawer toggle on every call and swaps it in for the previous listener. The
     * toolbar's navigation click opens the drawer, and the arrow takes the theme's icon colour.
     * The drawer header is then rebuilt, and the presenter is asked to load the header colour.
     */
    fun setupDrawer() {
        try {

            val drawerToggle = DrawerToggle(
                this, findViewById<View>(R.id.drawerLayout), findViewById<View>(
                    R.id.toolbar
                )
            )
            drawerToggle.setDrawerIndicatorEnabled(true)
            activeDrawerToggle?.let { findViewById<DrawerLayout>(R.id.drawerLayout).removeDrawerListener(it) }
            activeDrawerToggle = drawerToggle
            findViewById<DrawerLayout>(R.id.drawerLayout)
                .addDrawerListener(drawerToggle)

            drawerToggle.setDrawerIndicatorEnabled(true)
            drawerToggle.setToolbarNavigationClickListener(this::openDrawer)
            drawerToggle.drawerArrowDrawable.setColor(
                modifyThemeColour.getIconColor()
            )
            // Brings the indicator into line with the drawer's current open or closed state.
            drawerToggle.syncState()

            setupNavigationHeader()

            mPresenter.loadHeaderColor()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openDrawer(view: View) {
        findViewById<DrawerLayout>(R.id.drawerLayout)
            .openDrawer(GravityCompat.START)
    }

    /**
     * Tapping the drawer header closes the drawer and opens the user profile.
     */
    private fun onDrawerButtonClick(view: View) {
        try {
            findViewById<DrawerLayout>(R.id.drawerLayout)
                .closeDrawer(GravityCompat.START)
            openProfile()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Closes the drawer, then checks and remembers the item before acting on it. Returning true
     * keeps the item shown as selected in NavigationView, and returning false does not. The
     * dynamic entries clear that selection and open the home screen at a fixed index: dynamicN
     * uses index N + 4, so dynamic3 opens entry 7, the same entry that setupNavigationHeader used
     * for its title.
     */
    private fun onNavigationItemSelected(item: MenuItem): Boolean {
        findViewById<DrawerLayout>(R.id.drawerLayout)
            .closeDrawer(GravityCompat.START)
        item.isChecked = true
        setSelectedNavItem(item)
        when (item.itemId) {
            R.id.about -> {
                openAbout()
                return true
            }
            R.id.calender -> {
                openCalendar()
                return true
            }
            R.id.product -> {
                openStaticModule(0, "static", "products", getString(R.string.products))
                return true
            }
            R.id.claim_management -> {
                openClaimManagement()
                return true
            }
            R.id.customers -> {
                try {
                    openContacts()
                    return true
                } catch (e: Exception) {
                    e.printStackTrace()
                    try {
                        openLearning()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    clearSelectedNavItem()
                    val screen = mDataManager.getDynamicHomeScreens()!![5]!!
                    openStaticModule(5, screen.type, screen.key, screen.label)
                }
            }
            R.id.help -> {
                openTapTargets()
                return true
            }
            R.id.logout -> {
                try {
                    mPresenter.confirmLogout()
                    return true
                } catch (e: Exception) {
                    e.printStackTrace()
                    return false
                }
            }
            R.id.meetings -> {
                try {
                    startActivity(Intent(this, ActivityMeetings::class.java))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
            R.id.quiz -> {
                try {
                    openLearning()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
            R.id.reminders -> {
                try {
                    startActivity(Intent(this, RemindersListActivity::class.java))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
            R.id.setting -> {
                openSettings()
                return true
            }
            // Opens the chat, then clears the stored support message and tracks the event, each in
            // its own try.
            R.id.support -> {
                openFreshchatSupport()
                try {
                    mPrefsManager.setSupportMessage("")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    piwikTracker.trackEvent(
                        this,
                        resources.getString(R.string.piwik_title_dashboard),
                        resources.getString(R.string.action_open_support)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
            R.id.welcome -> {
                openKiosk()
                return true
            }
            R.id.dynamic1 -> {
                clearSelectedNavItem()
                val screen = mDataManager.getDynamicHomeScreens()!![5]!!
                openStaticModule(5, screen.type, screen.key, screen.label)
            }
            R.id.dynamic2 -> {
                clearSelectedNavItem()
                val screen = mDataManager.getDynamicHomeScreens()!![6]!!
                openStaticModule(6, screen.type, screen.key, screen.label)
            }
            R.id.dynamic3 -> {
                clearSelectedNavItem()
                val screen = mDataManager.getDynamicHomeScreens()!![7]!!
                openStaticModule(7, screen.type, screen.key, screen.label)
            }
            R.id.dynamic4 -> {
                clearSelectedNavItem()
                val screen = mDataManager.getDynamicHomeScreens()!![8]!!
                openStaticModule(8, screen.type, screen.key, screen.label)
            }
            R.id.dynamic5 -> {
                clearSelectedNavItem()
                val screen = mDataManager.getDynamicHomeScreens()!![9]!!
                openStaticModule(9, screen.type, screen.key, screen.label)
            }
            R.id.dynamic6 -> {
                clearSelectedNavItem()
                val screen = mDataManager.getDynamicHomeScreens()!![10]!!
                openStaticModule(10, screen.type, screen.key, screen.label)
            }
            R.id.dynamic7 -> {
                clearSelectedNavItem()
                val screen = mDataManager.getDynamicHomeScreens()!![11]!!
                openStaticModule(11, screen.type, screen.key, screen.label)
            }
        }
        return false
    }

    /**
     * Binds the header views into the fields that the presenter setters use, applies the brand
     * name and logo, hides logout and shows the shift times except for BmOnMove. It then shows one
     * dynamic drawer item per home screen beyond the fifth, resets the selection and installs the
     * listeners. It runs from onSuccess, the refresh receiver and setupDrawer.
     */
    private fun setupNavigationHeader() {
        val navigationView =
            findViewById<NavigationView>(
                R.id.navigationView
            )
        val headerLayout = navigationView.getHeaderView(0)
        val txtName = headerLayout.findViewById<TextView>(R.id.txtAppName)
        designationView = headerLayout.findViewById(R.id.text_designation)
        emailView = headerLayout.findViewById(R.id.text_email)
        nameView = headerLayout.findViewById(R.id.text_name)
        profileImageView = headerLayout.findViewById(R.id.iv_profile_pic)
        val imgAppLogo = headerLayout.findViewById<ImageView>(R.id.imgAppLogo)
        // The local headerLayout is the whole header view. The field is its inner
        // lnr_header_layout, which setHeaderColor colours and which opens the profile when tapped.
        this.headerLayout = headerLayout.findViewById(R.id.lnr_header_layout)
        startTimeView = headerLayout.findViewById(R.id.text_start_time)
        endTimeView = headerLayout.findViewById(R.id.text_end_time)
        playIcon = headerLayout.findViewById(R.id.ic_play)
        stopIcon = headerLayout.findViewById(R.id.ic_stop)
        dividerView = headerLayout.findViewById(R.id.dividerView)
        shiftTimeLayout = headerLayout.findViewById(R.id.lnrShiftTime)

        headerLayout.findViewById<RobotoBoldTextView>(R.id.headerAppName).text = BrandConfig.appName()
        headerLayout.findViewById<ImageView>(R.id.headerAppLogo).setImageResource(BrandConfig.appLogo())

        val menu = navigationView.menu

        logoutMenuItem = menu.findItem(R.id.logout)
        logoutMenuItem!!.isVisible = false

        if (BrandConfig.isBmOnMove()) {
            shiftTimeLayout!!.visibility = View.GONE
        } else {
            shiftTimeLayout!!.visibility = View.VISIBLE
        }

        try {
            val modules = mDataManager.getDynamicHomeScreens()!!
            // Each item dynamicN is shown only when the list has more than N + 4 entries. For
            // example, 8 entries show dynamic1 to dynamic3, titled from entries 5 to 7, and hide
            // dynamic4 to dynamic7.
            if (modules.size > 5) {
                menu.findItem(R.id.dynamic1).isVisible = true
                menu.findItem(R.id.dynamic1).title = modules[5]!!.label
            } else {
                menu.findItem(R.id.dynamic1).isVisible = false
            }
            if (modules.size > 6) {
                menu.findItem(R.id.dynamic2).isVisible = true
                menu.findItem(R.id.dynamic2).title = modules[6]!!.label
            } else {
                menu.findItem(R.id.dynamic2).isVisible = false
            }
            if (modules.size > 7) {
                menu.findItem(R.id.dynamic3).isVisible = true
                menu.findItem(R.id.dynamic3).title = modules[7]!!.label
            } else {
                menu.findItem(R.id.dynamic3).isVisible = false
            }
            if (modules.size > 8) {
                menu.findItem(R.id.dynamic4).isVisible = true
                menu.findItem(R.id.dynamic4).title = modules[8]!!.label
            } else {
                menu.findItem(R.id.dynamic4).isVisible = false
            }
            if (modules.size > 9) {
                menu.findItem(R.id.dynamic5).isVisible = true
                menu.findItem(R.id.dynamic5).title = modules[9]!!.label
            } else {
                menu.findItem(R.id.dynamic5).isVisible = false
            }
            if (modules.size > 10) {
                menu.findItem(R.id.dynamic6).isVisible = true
                menu.findItem(R.id.dynamic6).title = modules[10]!!.label
            } else {
                menu.findItem(R.id.dynamic6).isVisible = false
            }
            if (modules.size > 11) {
                menu.findItem(R.id.dynamic7).isVisible = true
                menu.findItem(R.id.dynamic7).title = modules[11]!!.label
            } else {
                menu.findItem(R.id.dynamic7).isVisible = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (selectedNavItem != null) {
                if (selectedNavItem!!.isChecked) {
                    selectedNavItem!!.isChecked = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        findViewById<NavigationView>(R.id.navigationView)
            .setNavigationItemSelectedListener(this::onNavigationItemSelected)
        this.headerLayout!!.setOnClickListener(this::onDrawerButtonClick)

        try {
            // The user details fill the header fields bound above, so this call has to come after
            // the binding.
            mPresenter.loadUserDetails()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Colours the header background and retints each known drawer icon with the same colour. The
     * madeBy item keeps its own drawable, and the dynamic items take their module's icon. In the
     * text colour list, states are matched in order, so a checked item gets the header colour and
     * every other enabled item is black.
     */
    override fun setHeaderColor(colorCode: String?) {
        headerLayout!!.setBackgroundColor(Color.parseColor(colorCode))
        val menu = findViewById<NavigationView>(R.id.navigationView).menu
        currentColor = colorCode
        for (index in 0 until menu.size()) {
            val item = menu.getItem(index)
            when (item.itemId) {
                R.id.about -> {
                    currentIcon = IconHelper.buildColoredIcon(this, MaterialDrawableBuilder.IconValue.INFORMATION, currentColor)
                    item.icon = currentIcon
                }
                R.id.calender -> {
                    currentIcon = IconHelper.buildColoredIcon(this, MaterialDrawableBuilder.IconValue.CALENDAR_RANGE, currentColor)
                    item.icon = currentIcon
                }
                R.id.claim_management -> {
                    currentIcon = IconHelper.buildColoredIcon(this, MaterialDrawableBuilder.IconValue.RECEIPT, currentColor)
                    item.icon = currentIcon
                }
                R.id.customers -> {
                    currentIcon = IconHelper.buildColoredIcon(this, MaterialDrawableBuilder.IconValue.ACCOUNT_MULTIPLE, currentColor)
                    item.icon = currentIcon
                }
                R.id.help -> {
                    currentIcon = IconHelper.buildColoredIcon(this, MaterialDrawableBuilder.IconValue.ADJUST, currentColor)
                    item.icon = currentIcon
                }
                R.id.logout -> {
                    currentIcon = IconHelper.buildColoredIcon(this, MaterialDrawableBuilder.IconValue.EXIT_TO_APP, currentColor)
                    item.icon = currentIcon
                }
                R.id.madeBy -> {
                    currentIcon = resources.getDrawable(R.drawable.ic_flag)
                    item.icon = currentIcon
                }
                R.id.meetings -> {
                    currentIcon = IconHelper.buildColoredIcon(this, MaterialDrawableBuilder.IconValue.ACCOUNT_GROUP, currentColor)
                    item.icon = currentIcon
                }
                R.id.product -> {
                    currentIcon = IconHelper.buildColoredIcon(this, MaterialDrawableBuilder.IconValue.CUBE, currentColor)
                    item.icon = currentIcon
                }
                R.id.quiz -> {
                    currentIcon = IconHelper.buildColoredIcon(this, MaterialDrawableBuilder.IconValue.SCHOOL, currentColor)
                    item.icon = currentIcon
                }
                R.id.reminders -> {
                    currentIcon = IconHelper.buildColoredIcon(this, MaterialDrawableBuilder.IconValue.ALARM, currentColor)
                    item.icon = currentIcon
                }
                R.id.setting -> {
                    currentIcon = IconHelper.buildColoredIcon(this, MaterialDrawableBuilder.IconValue.SETTINGS, currentColor)
                    item.icon = currentIcon
                }
                R.id.support -> {
                    currentIcon = IconHelper.buildColoredIcon(this, MaterialDrawableBuilder.IconValue.HELP_CIRCLE, currentColor)
                    item.icon = currentIcon
                }
                R.id.welcome -> {
                    currentIcon = IconHelper.buildColoredIcon(this, MaterialDrawableBuilder.IconValue.ARRANGE_BRING_FORWARD, currentColor)
                    item.icon = currentIcon
                }
                R.id.dynamic1 -> {
                    currentIcon = createDynamicIcon(5, currentColor)
                    item.icon = currentIcon
                }
                R.id.dynamic2 -> {
                    currentIcon = createDynamicIcon(6, currentColor)
                    item.icon = currentIcon
                }
                R.id.dynamic3 -> {
                    currentIcon = createDynamicIcon(7, currentColor)
                    item.icon = currentIcon
                }
                R.id.dynamic4 -> {
                    currentIcon = createDynamicIcon(8, currentColor)
                    item.icon = currentIcon
                }
                R.id.dynamic5 -> {
                    currentIcon = createDynamicIcon(9, currentColor)
                    item.icon = currentIcon
                }
                R.id.dynamic6 -> {
                    currentIcon = createDynamicIcon(10, currentColor)
                    item.icon = currentIcon
                }
                R.id.dynamic7 -> {
                    currentIcon = createDynamicIcon(11, currentColor)
                    item.icon = currentIcon
                }
            }
        }
        try {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(android.R.attr.state_pressed)
            )
            val colors = intArrayOf(
                Color.parseColor(colorCode),
                resources.getColor(R.color.colorBlack),
                resources.getColor(R.color.colorBlack),
                resources.getColor(R.color.colorBlack),
                resources.getColor(R.color.colorBlack)
            )
            val colorList = ColorStateList(states, colors)
            findViewById<NavigationView>(R.id.navigationView).setItemTextColor(colorList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any status message clears cameraPending, which lets onResume prompt for the profile picture
     * again. Error messages are also shown as an error.
     */
    override fun showSyncStatus(message: String?, isError: Boolean) {
        try {
            findViewById<RobotoRegularTextView>(R.id.syncStatusText).text = "" + message
            timber.log.Timber.d(message)
            cameraPending = false
            if (isError) {
                showError(message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When the app was updated, the stored string is cleared and the panel is locked expanded with
     * the updated text. The theme dialog is flagged to show, and the presenter is notified. When
     * it was not updated, the picture prompt may run, the completion texts are shown and the
     * collapse text leads to onUpdatePanelClick. In the resource texts, every {{app_name}}
     * placeholder is replaced by BrandConfig.appName().
     */
    override fun onAppVersionChecked(isUpdated: Boolean) {
        if (isUpdated) {
            try {
                mPrefsManager.setPrefString("")
                lockSlidingPanelExpanded()
                val string = resources.getString(R.string.slilding_layout_header_app_updated)
                findViewById<RobotoRegularTextView>(R.id.syncStatusText).text =
                    "" + string.replace("{{app_name}}", BrandConfig.appName())
                mPrefsManager.setShowThemeDialog(true)
                mPresenter.onAppUpdated()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                if (mPresenter.isFaceRecognition()) {
                    startProfilePicUpload(false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val collapseText = resources.getString(R.string.slilding_layout_collapse_text_update_version)
                findViewById<RobotoRegularTextView>(R.id.collapseText).text =
                    "" + collapseText.replace("{{app_name}}", BrandConfig.appName())
                findViewById<RobotoRegularTextView>(R.id.collapseText).visibility = View.VISIBLE
                val completeText = resources.getString(R.string.slilding_layout_complete_text_app_updated)
                findViewById<RobotoRegularTextView>(R.id.syncStatusText).text =
                    completeText.replace("{{app_name}}", BrandConfig.appName())
                findViewById<ProgressBar>(R.id.syncProgress).visibility = View.GONE
                mPrefsManager.setUpdateNotified(true)
                findViewById<RobotoRegularTextView>(R.id.collapseText).setOnClickListener {
                    onUpdatePanelClick(this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * After the user acknowledges the alert, location updates are restarted and the sync is
     * retried. A failure to restart location is logged and does not stop the retry.
     */
    override fun showRetryAlert(errorMessage: Int) {
        try {
            val message = resources.getString(errorMessage)
            CustomAlerts.showErrorAlert(
                this, getString(R.string.error_title_oops), message,
                object : VoidCallback {
                    override fun onTriggered() {
                        try {
                            locationUtils.startLocationUpdates()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        retrySync()
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun retrySync() {
        try {
            showLoading()
            mPresenter.refreshData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSetupNotification() {
        try {
            showNotificationViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With no stored profile picture, the user is asked first. On confirmation, the front camera
     * opens with preview, no gallery, punch type "In" and no watermark, and the result returns to
     * onActivityResult under the camera request code. With a picture and isDirectUpload set, the
     * panel is unlocked instead. With a picture and no direct upload, nothing happens.
     */
    fun startProfilePicUpload(isDirectUpload: Boolean) {
        try {
            if (!mPresenter.hasProfilePic()) {
                try {
                    customAlerts.showActionDialog(
                        this,
                        "",
                        "" + resources.getString(R.string.text_upload_profile_pic),
                        object : VoidCallback {
                            override fun onTriggered() {
                                try {
                                    // Set before the camera opens, so the onResume that follows
                                    // the camera screen does not prompt again.
                                    cameraPending = true
                                    val mCameraPrefs =
                                        CameraSettings()
                                    mCameraPrefs.setCameraFacing(
                                        ValueKeys.frontCamera()
                                    )
                                    mCameraPrefs.setDefaultCamera(
                                        ValueKeys.frontCamera()
                                    )
                                    mCameraPrefs.setShowPreview("true")
                                    mCameraPrefs.setAllowGallery(
                                        ValueKeys.no()
                                    )
                                    mCameraPrefs.setImageQuality(
                                        ValueKeys.imageQuality()
                                    )
                                    mCameraPrefs.setPunchType("In")
                                    mCameraPrefs.setTitle(AppConstants.profilePicTitle())
                                    mCameraPrefs.setWatermarkEnabled("false")
                                    val i = Intent(
                                        this@DashBoardActivity,
                                        CameraPortraitActivity::class.java
                                    )
                                    i.putExtra(
                                        AppConstants.keyData(),
                                        mCameraPrefs
                                    )
                                    startActivityForResult(
                                        i,
                                        AppConstants.cameraRequestCode()
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (isDirectUpload) {
                val i = R.id.slidingLayout
                findViewById<SlidingUpPanelLayout>(i)
                    .setPanelState(
                        SlidingUpPanelLayout.PanelState.COLLAPSED
                    )
                findViewById<SlidingUpPanelLayout>(i)
                    .isEnabled = true
                findViewById<SlidingUpPanelLayout>(i)
                    .setTouchEnabled(true)
                showNotificationViews()
                val shouldShowTheme = mPrefsManager.getShowThemeDialog()!!
                if (shouldShowTheme) {
                    mPrefsManager.setShowThemeDialog(false)
                    if (!BrandConfig.isBmOnMove() && !BrandConfig.hasFixedTheme()) {
                        showThemeDialog()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setSectionPosition(mPosition: Int) {
        sectionPosition = mPosition
    }

    fun setHeaderPosition(mPosition: Int) {
        headerPosition = mPosition
    }

    fun getProfileImage(): ImageView? {
        return profileImageView
    }

    fun getCurrentTab(): Int {
        return currentTab
    }

    /**
     * Expanding the panel and then disabling touch and the layout keeps the setup panel on screen
     * until one of the unlock handlers collapses it again.
     */
    fun lockSlidingPanelExpanded() {
        try {
            findViewById<SlidingUpPanelLayout>(
                R.id.slidingLayout
            ).setPanelState(
                SlidingUpPanelLayout.PanelState.EXPANDED
            )
            findViewById<SlidingUpPanelLayout>(
                R.id.slidingLayout
            ).setTouchEnabled(false)
            findViewById<SlidingUpPanelLayout>(
                R.id.slidingLayout
            ).isEnabled = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Arguments carry the tab index and the stored header and section positions, which
     * onTabNavigate can set before a tab is selected.
     */
    fun createDynamicFragment(index: Int): Fragment {
        val fragment: Fragment = DynamicHomeScreenFragment()
        val bundle = Bundle()
        bundle.putInt("index", index)
        bundle.putInt("header", headerPosition)
        bundle.putInt("section", sectionPosition)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Screens of type "dynamic" get a DynamicHomeScreenFragment, and all others get a static
     * fragment chosen by key. With no screens, the result is null. An index beyond the list
     * throws.
     */
    fun createFragmentForIndex(index: Int): Fragment? {
        val modules = mDataManager.getDynamicHomeScreens()
        val fragment: Fragment?
        if (modules != null && modules.size > 0) {
            if (modules[index]!!.type.equals("dynamic", ignoreCase = true)) {
                fragment = createDynamicFragment(index)
            } else {
                modules[index]!!.label
                fragment = createStaticFragment(modules[index]!!.key, modules[index]!!.label)
            }
        } else {
            fragment = null
        }
        return fragment
    }

    /**
     * Unknown keys, like "home", fall back to ShortcutFragment. CalendarActivity is assigned to a
     * Fragment here, so it is used as a fragment. Each fragment gets the title in its arguments.
     */
    private fun createStaticFragment(key: String?, title: String?): Fragment {
        val fragment: Fragment
        if (key.equals("alerts", ignoreCase = true)) {
            fragment = RemindersFragment()
        } else if (key.equals("activities", ignoreCase = true)) {
            fragment = FormsFragment()
        } else if (key.equals("calendar", ignoreCase = true)) {
            fragment = CalendarActivity()
        } else if (key.equals("contacts", ignoreCase = true)) {
            fragment = CustomerFragment()
        } else if (key.equals("home", ignoreCase = true)) {
            fragment = ShortcutFragment()
        } else {
            fragment = ShortcutFragment()
        }
        val bundle = Bundle()
        bundle.putString("title", title)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Looks up the icon-font constant named "ic_" plus the icon value, so "calendar" looks up
     * ic_calendar. When no such constant exists, valueOf throws and the ic_home icon is used
     * instead.
     */
    fun createTabIcon(mIcon: String?): Drawable {
        return try {
            val icon = IconicsDrawable(this)
            icon.icon(FontIcon.valueOf("ic_" + mIcon))
            icon.sizeDp(24)
            icon
        } catch (e: Exception) {
            e.printStackTrace()
            val icon = IconicsDrawable(this)
            icon.icon(FontIcon.valueOf("ic_home"))
            icon.sizeDp(24)
            icon
        }
    }

    /**
     * Uses the same lookup as createTabIcon but tints with SRC_IN. It returns null when no
     * constant matches, and updateActionButtons then falls back to getIconResource.
     */
    fun createModuleIcon(mIcon: String?, color: Int): Drawable? {
        return try {
            val icon = IconicsDrawable(this)
            icon.icon(FontIcon.valueOf("ic_" + mIcon))
            icon.sizeDp(24)
            icon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            icon
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Draws the icon of the screen at this index in the given colour. If the colour filter fails,
     * the icon is kept without it. A missing list, an index past its end, an unknown icon name or
     * an unparseable colour all give the material HOME icon in the same colour.
     */
    private fun createDynamicIcon(index: Int, selectedColour: String?): Drawable? {
        val modules = mDataManager.getDynamicHomeScreens()
        var icon: Drawable? = null
        if (modules != null && !modules.isEmpty() && index <= modules.size - 1) {
            try {
                val iconDrawable = IconicsDrawable(this)
                iconDrawable.icon(FontIcon.valueOf("ic_" + modules[index]!!.icon))
                iconDrawable.color(Color.parseColor(selectedColour))
                iconDrawable.sizeDp(24)
                try {
                    iconDrawable.setColorFilter(
                        modifyThemeColour.parseColor(selectedColour!!),
                        PorterDuff.Mode.SRC_IN
                    )
                    icon = iconDrawable
                } catch (e: Exception) {
                    icon = iconDrawable
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return icon ?: IconHelper.buildColoredIcon(
            this,
            MaterialDrawableBuilder.IconValue.HOME,
            selectedColour
        )
    }
}

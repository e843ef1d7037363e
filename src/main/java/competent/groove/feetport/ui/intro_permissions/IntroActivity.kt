/*
 * Builds a permission onboarding slide sequence and, once the user accepts the terms on the final
 * slide, marks onboarding done and opens the dashboard. onCreate reads an organisation name and a
 * call permission flag from the launching Intent and injects dependencies. It then appends slides
 * in a fixed order: welcome, storage, optional location, optional phone, call log, SMS and
 * contacts, a battery slide on the default brand only, and the terms slide last. The brand flag
 * picks background colours and which finish handler is attached. Both finish handlers read the
 * checkbox in the terms fragment's view, check location settings when tracking is enabled, and
 * call startDashboard, which records completion and finishes this activity.
 */
package competent.groove.feetport.ui.intro_permissions

import android.Manifest.permission
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox

import androidx.viewpager.widget.ViewPager

import com.feetport.bsnl.sfas.salesport.R

import com.heinrichreimersoftware.materialintro.app.OnNavigationBlockedListener
import com.heinrichreimersoftware.materialintro.slide.FragmentSlide
import com.heinrichreimersoftware.materialintro.slide.SimpleSlide

import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.device.location.tracking.FusedLocationManager
import competent.groove.feetport.ui.base.BaseSlideActivity
import competent.groove.feetport.ui.dashboard.DashBoardActivity
import competent.groove.feetport.utils.BrandConfig
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.MediaUtils
import competent.groove.feetport.utils.themecolors.ModifyThemeColour

import javax.inject.Inject

class IntroActivity : BaseSlideActivity() {

    /**
     * Holds a colour resource id (an R.color value), not a resolved ARGB colour. It is set once in
     * onCreate before any slide is built and passed to every builder's backgroundDark.
     */
    private var themeColor: Int = 0
    @Inject
    lateinit var modifyThemeColour: ModifyThemeColour
    /**
     * Both injected fields are set only by the inject call in onCreate. If that call throws, the
     * catch leaves them uninitialised, and every later read of prefsDataManager throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var prefsDataManager: PrefsDataManager

    /**
     * Used as the fallback when the Intent has no value under AppConstants.param1Key. It is
     * inserted into the location, call and contact descriptions at the moment each slide is built,
     * so changing it later does not reach slides already added.
     */
    private var organizationName: String = "Fieldtrack Test Organization"

    /**
     * Returns the default until onCreate has read the Intent extra, and the extra's value after
     * that.
     */
    fun getOrganizationName(): String {
        return organizationName
    }

    /**
     * Only the value "1", compared ignoring case, adds the phone state, call log, SMS and contacts
     * slides. Any other string, for example "true", leaves all four out.
     */
    private var callPermissions: String = "0"

    /**
     * Only the two finish handlers call this. They do so after the terms box is ticked and, when
     * tracking is on, after the location checks pass.
     */
    private fun startDashboard() {
        timber.log.Timber.d("onclickdashboard")

        // The completion flag is written before the log file. A failed storage write, which the
        // catch below absorbs, therefore does not stop onboarding from being marked complete.
        prefsDataManager.setIntroCompleted(true)

        try {
            // Appends a sign-in line with the current timestamp key under the given code. Any
            // exception, such as storage access not being granted, is printed and the flow
            // continues to the dashboard.
            MediaUtils.writeFileExternalStorage(
                "User has Signed in Fieldtrack. " + DateUtils.currentTimestampKey(),
                "FP011", applicationContext
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val intentDashboard = Intent(this, DashBoardActivity::class.java)
        startActivity(intentDashboard)
        // Finishing removes the intro from the back stack, so pressing Back on the dashboard does
        // not return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Here the Next button only advances pages. Completion goes through the call-to-action
        // listener on the terms slide.
        setButtonNextFunction(BUTTON_NEXT_FUNCTION_NEXT)

        try {
            // The extra is read before injection and separately from it, so a missing extra keeps
            // the default name instead of storing null.
            organizationName = intent.getStringExtra(AppConstants.param1Key) ?: organizationName

            activityComponent()!!.inject(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Add my IntroActivity listener.
        addOnNavigationBlockedListener(object : OnNavigationBlockedListener {
            // The direction argument is never read, so forward and backward blocks are handled the
            // same way.
            override fun onNavigationBlocked(current: Int, direction: Int) {
                // Only the final position passes this check. On the alternate brand no
                // BatteryOptFragment is ever created, so the cast below throws and the empty
                // catch swallows it.
                if (current < slides.size - 1) {
                    // On earlier pages the block only triggers this prompt. No permission is
                    // requested from here.
                    showSnackbar("Please grant Permission")
                } else {
                    try {
                        val currentFragment = getSlide(current).fragment
                        (currentFragment as BatteryOptFragment).logBatteryDialog()
                    } catch (e: Exception) {
                    }
                }
            }
        })

        addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // This runs on every scroll callback. Back is hidden only at position 0, and Next is
            // hidden only at index slides.size - 1.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Show the "Back" button unless it's the first slide
                setButtonBackVisible(position != 0)

                //Show the "Next" button unless it's the last slide.
                setButtonNextVisible(position != slides.size - 1)
            }
            override fun onPageScrollStateChanged(position: Int) {}
            override fun onPageSelected(position: Int) {}
        })

        try {
            // getStringExtra returns null when the key is absent. The !! then throws, the catch
            // prints the error, and callPermissions keeps its "0" default.
            callPermissions = intent.getStringExtra("call_permissions")!!
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This is computed before the first builder runs, so every slide gets the same dark
        // background resource for its brand.
        themeColor = if (BrandConfig.isAlternateBrand) R.color.colorTodayBlue else R.color.colorPrimary

        // ****************************WELCOME FRAGMENT****************************
        try {
            // Each slide block has its own try. An exception while building one slide skips only
            // that slide, the later blocks still run, and every following slide moves down one
            // index.
            if (BrandConfig.isAlternateBrand) {
                val introBuilder = SimpleSlide.Builder().apply {
                    background(R.color.white)
                    backgroundDark(themeColor)
                    image(R.drawable.intro_access_welcome)
                    title("Welcome!")
                    description("We will take 15-30 seconds of your time to setup ${getString(R.string.app_name)}. You can read through the permissions and why they are important for your app usage.")
                    scrollable(true)
                }
                addSlide(introBuilder.build())
            } else {
                val introBuilder = SimpleSlide.Builder().apply {
                    background(R.color.colorBGPermissions)
                    backgroundDark(themeColor)
                    image(R.drawable.intro_access_welcome)
                    title("Welcome!")
                    description("We will take 15-30 seconds of your time to setup ${getString(R.string.app_name)}. You can read through the permissions and why they are important for your app usage.")
                    scrollable(true)
                }
                addSlide(introBuilder.build())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // ****************************STORAGE FRAGMENT****************************
        try {
            // In the material-intro library, a slide built with permissions(...) cannot move
            // forward until those permissions are granted. Such refusals are what reach the
            // navigation-blocked listener above.
            if (BrandConfig.isAlternateBrand) {
                val introBuilder = SimpleSlide.Builder().apply {
                    background(R.color.white)
                    backgroundDark(themeColor)
                    permissions(arrayOf(permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE))
                    image(R.drawable.intro_access_storage)
                    title("Access to Storage")
                    description(getString(R.string.app_name) + " requires this permission to store files like photos, audio recordings, videos, PDFs etc. \n\nAllow this permission to move forward.")
                    scrollable(true)
                }
                addSlide(introBuilder.build())
            } else {
                val introBuilder = SimpleSlide.Builder().apply {
                    background(R.color.colorBGPermissions)
                    backgroundDark(themeColor)
                    permissions(arrayOf(permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE))
                    image(R.drawable.intro_access_storage)
                    title("Access to Storage")
                    description(getString(R.string.app_name) + " requires this permission to store files like photos, audio recordings, videos, PDFs etc. \n\nAllow this permission to move forward.")
                    scrollable(true)
                }
                addSlide(introBuilder.build())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // ****************************LOCATION FRAGMENT****************************
        try {
            // isTrackingEnabled() is nullable. A null makes !! throw, the catch prints it, and the
            // location slide is left out exactly as when tracking is off. The same flag later
            // decides whether the finish handlers check GPS.
            if (prefsDataManager.isTrackingEnabled()!!) {
                if (BrandConfig.isAlternateBrand) {
                    val introBuilder = SimpleSlide.Builder().apply {
                        background(R.color.white)
                        backgroundDark(themeColor)
                        permissions(arrayOf(permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION))
                        image(R.drawable.intro_access_location)
                        title("Access to Location")
                        description(organizationName + " has made it mandatory to tag your location. This permission is required for check-in at any task visit and for attendance. \n\nYour location may be tagged in the background as per the mandate enabled by $organizationName")
                        scrollable(true)
                    }
                    addSlide(introBuilder.build())
                } else {
                    val introBuilder = SimpleSlide.Builder().apply {
                        background(R.color.colorBGPermissions)
                        backgroundDark(themeColor)
                        permissions(arrayOf(permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION))
                        image(R.drawable.intro_access_location)
                        title("Access to Location")
                        description(organizationName + " has made it mandatory to tag your location. This permission is required for check-in at any task visit and for attendance. \n\nYour location may be tagged in the background as per the mandate enabled by $organizationName")
                        scrollable(true)
                    }
                    addSlide(introBuilder.build())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // ****************************CALL FRAGMENT****************************
        try {
            // A "1" flag adds three slides in a row: phone state, call log, then SMS, followed by
            // contacts in the next block. Example on the default brand with tracking on and flag
            // "1": welcome 0, storage 1, location 2, phone 3, call log 4, SMS 5, contacts 6,
            // battery 7, terms 8, so slides.size - 1 is 8.
            if (callPermissions.equals("1", true)) {
                if (BrandConfig.isAlternateBrand) {
                    val introBuilder = SimpleSlide.Builder().apply {
                        background(R.color.white)
                        backgroundDark(themeColor)
                        permissions(arrayOf(permission.READ_PHONE_STATE))
                        image(R.drawable.intro_access_mak_calls)
                        title("Access to Make Phone Calls")
                        description(organizationName + " has made it easy to keep a track of phone calls made to your customers. " + getString(R.string.app_name) + " requires this permission to detect if a you are calling a customer.")
                    }
                    addSlide(introBuilder.build())

                    val introBuilderCallLog = SimpleSlide.Builder().apply {
                        background(R.color.white)
                        backgroundDark(themeColor)
                        permissions(arrayOf(permission.READ_CALL_LOG))
                        image(R.drawable.call_log_permission)
                        title("Call Logging")
                        description("By allowing this, " + getString(R.string.app_name) + " will be able to check your call logs for contacts & leads stored making a 1-click process for saving call feedback.")
                    }
                    addSlide(introBuilderCallLog.build())

                    val introBuilderSMS = SimpleSlide.Builder().apply {
                        background(R.color.white)
                        backgroundDark(themeColor)
                        permissions(arrayOf(permission.READ_SMS, permission.RECEIVE_SMS))
                        image(R.drawable.sms_log_permission)
                        title("SMS Sync")
                        description("By allowing this, " + getString(R.string.app_name) + " will be able to sync the SMS for your mapped contacts & leads (ONLY) to track the communication in simple way.")
                    }
                    addSlide(introBuilderSMS.build())
                } else {
                    val introBuilder = SimpleSlide.Builder().apply {
                        background(R.color.colorBGPermissions)
                        backgroundDark(themeColor)
                        permissions(arrayOf(permission.READ_PHONE_STATE))
                        image(R.drawable.intro_access_mak_calls)
                        title("Access to Make Phone Calls")
                        description(organizationName + " has made it easy to keep a track of phone calls made to your customers. " + getString(R.string.app_name) + " requires this permission to detect if a you are calling a customer.")
                    }
                    addSlide(introBuilder.build())

                    val introBuilderCallLog = SimpleSlide.Builder().apply {
                        background(R.color.colorBGPermissions)
                        backgroundDark(themeColor)
                        permissions(arrayOf(permission.READ_CALL_LOG))
                        image(R.drawable.call_log_permission)
                        title("Call Logging")
                        description("By allowing this, " + getString(R.string.app_name) + " will be able to check your call logs for contacts & leads stored making a 1-click process for saving call feedback.")
                    }
                    addSlide(introBuilderCallLog.build())

                    val introBuilderSMS = SimpleSlide.Builder().apply {
                        background(R.color.colorBGPermissions)
                        backgroundDark(themeColor)
                        permissions(arrayOf(permission.READ_SMS, permission.RECEIVE_SMS))
                        image(R.drawable.sms_log_permission)
                        title("SMS Sync")
                        description("By allowing this, " + getString(R.string.app_name) + " will be able to sync the SMS for your mapped contacts & leads (ONLY) to track the communication in simple way.")
                    }
                    addSlide(introBuilderSMS.build())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // ****************************CONTACT FRAGMENT****************************
        try {
            // This uses the same flag as the call slides but its own try. A failure while building
            // the call slides therefore does not drop the contacts slide.
            if (callPermissions.equals("1", true)) {
                if (BrandConfig.isAlternateBrand) {
                    val introBuilder = SimpleSlide.Builder().apply {
                        background(R.color.white)
                        backgroundDark(themeColor)
                        permissions(arrayOf(permission.READ_CONTACTS))
                        image(R.drawable.intro_access_contact)
                        title("Access to Contacts")
                        description(organizationName + " allows you to tag calls for your customers directly into the app. Also, you can set reminders to call them at any given time. \n\nAccess to contacts helps the application use this feature. ")
                    }
                    addSlide(introBuilder.build())
                } else {
                    val introBuilder = SimpleSlide.Builder().apply {
                        background(R.color.colorBGPermissions)
                        backgroundDark(themeColor)
                        permissions(arrayOf(permission.READ_CONTACTS))
                        image(R.drawable.intro_access_contact)
                        title("Access to Contacts")
                        description(organizationName + " allows you to tag calls for your customers directly into the app. Also, you can set reminders to call them at any given time. \n\nAccess to contacts helps the application use this feature. ")
                    }
                    addSlide(introBuilder.build())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Declared without a value and assigned only in the default-brand branch below. Nothing
        // reads it outside that branch.
        val tabBatteryPt1: FragmentSlide.Builder
        // ****************************BATTERY OPTIMISATION FRAGMENT****************************
        if (!BrandConfig.isAlternateBrand) {
            // Once the terms slide is added, this slide sits at slides.size - 2. On the alternate
            // brand it is absent, so the terms slide follows the last permission slide directly.
            // For example, with tracking off and flag "0" the slides are welcome 0, storage 1,
            // terms 2.
            tabBatteryPt1 = FragmentSlide.Builder().apply {
                background(R.color.colorBGPermissions)
                backgroundDark(themeColor)
                fragment(BatteryOptFragment())
            }
            addSlide(tabBatteryPt1.build())
        }

        // Keep this block last in onCreate. Both finish handlers cast the entry at slides.size - 1
        // to IntroTermsConditions, so anything added after it would make that cast fail.
        if (BrandConfig.isAlternateBrand) {
            // ****************************FINISH FRAGMENT****************************
            val introTabBuilder = FragmentSlide.Builder().apply {
                background(R.color.white)
                backgroundDark(themeColor)
                buttonCtaLabel(R.string.tab_name_finish)
                // Only the terms slide has a CTA listener. This listener and its default-brand
                // twin below are the only routes that can reach startDashboard.
                buttonCtaClickListener { onFinishClickedWhite(this@IntroActivity, it) }
                fragment(IntroTermsConditions())
            }
            addSlide(introTabBuilder.build())
        } else {
            // ****************************FINISH FRAGMENT****************************
            val introTabBuilder = FragmentSlide.Builder().apply {
                background(R.color.colorBGPermissions)
                backgroundDark(themeColor)
                buttonCtaLabel(R.string.tab_name_finish)
                buttonCtaClickListener { onFinishClickedBgPermissions(this@IntroActivity, it) }
                fragment(IntroTermsConditions())
            }
            addSlide(introTabBuilder.build())
        }
    }

    /**
     * Expects the terms slide to be last and its view to exist. It checks the box first. Only when
     * tracking is enabled does it also require GPS to be on and the location mode to equal
     * AppConstants.requiredLocationMode() before opening the dashboard.
     */
    private fun onFinishClickedWhite(activity: IntroActivity, view: View) {
        // The lambda's View argument is shadowed here and never read. The checkbox is looked up in
        // the terms slide's view instead, and !! throws if getView() returns null.
        val view = (activity.getSlide(slides.size - 1)
            .fragment as IntroTermsConditions).getView()
        val checkBox = view!!.findViewById<View>(R.id.terms_checkbox) as CheckBox

        if (checkBox.isChecked) {
            if (prefsDataManager.isTrackingEnabled()!!) {
                // When GPS is off, the mode check is skipped and the code goes straight to the
                // snackbar and the settings request. That branch is not inside the try below.
                if (LocationStatusHelper.isGpsEnabled(LocationStatusHelper.getTag(), activity)) {
                    try {
                        val location_mode = LocationStatusHelper.getLocationMode(activity)
                        timber.log.Timber.i("onclickdashboard location_mode  $location_mode")
                        // A mode that is on but differs from the required value is handled like
                        // GPS off. The snackbar is shown, a settings check is started, and the
                        // user stays here to tap Finish again.
                        if (location_mode == AppConstants.requiredLocationMode()) startDashboard() else {
                            showSnackbar("Please enable  GPS.")
                            // The request code 101 is passed as given. A new FusedLocationManager
                            // is created on every tap, and this method reads no result from the
                            // check.
                            FusedLocationManager(activity).checkLocationSettings(101)
                        }
                    } catch (e: Exception) {
                        // Any exception from reading the mode, starting the dashboard or running
                        // the settings check is only printed. The tap then has no visible effect.
                        e.printStackTrace()
                    }
                } else {
                    showSnackbar("Please enable  GPS.")
                    FusedLocationManager(activity).checkLocationSettings(101)
                }
            } else {
                // With tracking disabled, no location state is checked before leaving.
                startDashboard()
            }
        } else {
            // An unticked box only shows this message, and the user stays on the terms slide.
            showSnackbar("Please accept terms and conditions first")
        }
    }

    /**
     * Runs the same steps as onFinishClickedWhite and is attached to the terms slide on the
     * default brand. Here too the view parameter is shadowed and never read.
     */
    private fun onFinishClickedBgPermissions(activity: IntroActivity, view: View) {
        val view = (activity.getSlide(slides.size - 1)
            .fragment as IntroTermsConditions).getView()
        // The !! throws if the terms fragment has no view yet. The cast on the line above throws
        // if the last slide is not IntroTermsConditions.
        val checkBox = view!!.findViewById<View>(R.id.terms_checkbox) as CheckBox

        if (checkBox.isChecked) {
            if (prefsDataManager.isTrackingEnabled()!!) {
                if (LocationStatusHelper.isGpsEnabled(LocationStatusHelper.getTag(), activity)) {
                    try {
                        val location_mode = LocationStatusHelper.getLocationMode(activity)
                        timber.log.Timber.i("onclickdashboard location_mode  $location_mode")
                        // Uses the same exact-match rule as the other handler. Only a mode equal
                        // to AppConstants.requiredLocationMode() leads to the dashboard.
                        if (location_mode == AppConstants.requiredLocationMode()) startDashboard() else {
                            showSnackbar("Please enable  GPS.")
                            FusedLocationManager(activity).checkLocationSettings(101)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    showSnackbar("Please enable  GPS.")
                    FusedLocationManager(activity).checkLocationSettings(101)
                }
            } else {
                startDashboard()
            }
        } else {
            showSnackbar("Please accept terms and conditions first")
        }
    }
}

/*
 * Shows a home-style attendance summary: a profile header, the mark in/out button with a
 * shift-time line, and cards for meetings, nearby customers, pending expenses, absents and unread
 * updates, plus shortcuts to other screens. onCreate injects the dependencies and attaches this
 * activity to InfoPresenter. Each onResume checks whether an app update is needed and then calls
 * init, which themes the views, counts notifications and asks the presenter to check the
 * attendance state. The presenter answers through the InfoView overrides here.
 * updateMarkedAttendance then asks the presenter to load the user name, claims, attendance state
 * and modules config, and their results come back through the other overrides. The calendar dialog
 * is tracked in dialogFragment so that a later dismissAttendanceDialog call can close it.
 */
package competent.groove.feetport.ui.newGeoAttendance

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.feetport.bsnl.sfas.salesport.R
import com.mikepenz.iconics.view.IconicsImageView
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.GeoAttendanceMarked
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.Quiz.QuizQuestionActivity
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.calender.fragments.CalendarTabsFragment
import competent.groove.feetport.ui.claimManagment.ClaimManagementActivity
import competent.groove.feetport.ui.dashboard.DashBoardStaticModulesActivity
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter
import competent.groove.feetport.ui.geoattendance.GeoAttendanceActivity
import competent.groove.feetport.ui.geoattendance.info.InfoPresenter
import competent.groove.feetport.ui.geoattendance.info.InfoView
import competent.groove.feetport.ui.newGeoAttendance.response.GeoAttendanceListener
import competent.groove.feetport.ui.userprofile.UserProfileActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.NotificationKeys
import competent.groove.feetport.utils.dialogs.CustomAlerts
import competent.groove.feetport.utils.dialogs.DialogActions
import competent.groove.feetport.utils.image.ImageLoader
import competent.groove.feetport.utils.image.SasUrlResolver
import io.realm.RealmResults
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Implements InfoView, so the presenter fills every card on this screen by calling these overrides
 * rather than through return values.
 */
class AttendanceInfoActivity : BaseActivity(), InfoView {

    /**
     * Injected in onCreate before attachView. Any use of it before injection throws, because the
     * property is lateinit.
     */
    @Inject
    lateinit var mPresenter: InfoPresenter

    /**
     * Decides whether leave and claim data are requested in updateMarkedAttendance.
     */
    @Inject
    lateinit var configPresenter: ModulesConfigPresenter

    /**
     * Supplies the login user, the company, the company name and the stored notifications read by
     * the methods below.
     */
    @Inject
    lateinit var dataManager: DataManager

    /**
     * Written in init to record the geo attendance tag each time the screen resumes.
     */
    @Inject
    lateinit var mPrefsDataManager: PrefsDataManager


    /**
     * Holds the most recently shown calendar dialog so dismissAttendanceDialog can close it. It
     * stays null until showAttendanceDialog runs.
     */
    private var dialogFragment: CalendarTabsFragment? = null


    /**
     * Upper-cases only the first character and keeps the rest as given, so "abc" becomes "Abc". An
     * empty name leaves the header text untouched. A null name throws at the !!, the local catch
     * prints it, and the method carries on to bind the login user details and click listeners.
     */
    @SuppressLint("SetTextI18n", "DefaultLocale", "RestrictedApi")
    override fun showUserName(name: String?) {

        try {
            if (name!!.isNotEmpty()) {
                val first = name.substring(0, 1)
                val last = name.substring(1)

                val upper = first.uppercase(Locale.getDefault())

                val capitalized = upper + last
                findViewById<TextView>(R.id.userNameText).text = capitalized
            }
        } catch (ex: Exception) {
            try {
                ex.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Employee code, designation and business unit come from the stored login user, not from
        // the name argument.
        val loginUser = dataManager.loginUser



        // The code is shown with a trailing space appended.
        findViewById<TextView>(R.id.empCodeText).text =
            loginUser!!.emp_code + " "
        findViewById<TextView>(R.id.designationText).text =
            loginUser.designation
        findViewById<TextView>(R.id.businessUnitText).text =
            loginUser.business_unit


        // Listeners are set here rather than in onCreate, so they exist only after the presenter
        // has delivered a name. Each later call replaces the previous listeners.
        findViewById<CardView>(R.id.profileCard).setOnClickListener{
            openUserProfile(this,it)
        }

        findViewById<TextView>(R.id.markAttendanceText).setOnClickListener {
            openGeoAttendance(this,it)
        }


        findViewById<LinearLayout>(R.id.markAttendanceLayout).setOnClickListener {
            openGeoAttendanceFromCard(this,it)
        }

        //opening the calendar dialog
        findViewById<TextView>(R.id.attendanceCalendarText).setOnClickListener {

            openDialogFromButton(this,it)

        }



        findViewById<TextView>(R.id.alertsText).setOnClickListener {

            openAlerts(this,it)
        }



        /**
         * Opening Claim Management Page
         * */
        findViewById<TextView>(R.id.claimsText).setOnClickListener {

            openClaimManagement(this,it)
        }

        /**
         * Opening The calender page
         * */
        findViewById<TextView>(R.id.calendarText).setOnClickListener {

            openCalendar(this,it)
        }

        /**
         * Opening the contacts page
         * */
        findViewById<TextView>(R.id.contactsText).setOnClickListener {

            openContacts(this,it)
        }
    }

    /**
     * Despite its name, this loads the profile picture. The image path is resolved against the
     * stored company by SasUrlResolver and then handed to ImageLoader. A null company throws at
     * the !!, and the catch prints it, leaving the image unchanged.
     */
    @SuppressLint("RestrictedApi")
    override fun showLeaveDates(imagePath: String?) {

        try {

            val company = dataManager.company

            val fullImageUrl = SasUrlResolver.resolveUrl(imagePath, company!!)


            ImageLoader.loadProfileImage(
                fullImageUrl,
                findViewById<ImageView>(R.id.profileImage),
                this
            )

        } catch (ex: Exception) {

            ex.printStackTrace()
        }


    }

    /**
     * Only delegates to the presenter's loadLastAttendance. Any exception is printed instead of
     * propagating to the caller.
     */
    override fun clearMarkedAttendance() {

        try {
            mPresenter.loadLastAttendance()
        } catch (ex: Exception) {

            ex.printStackTrace()

        }


    }

    /**
     * A null listener changes nothing, so both cards keep their previous visibility.
     */
    override fun setAttendanceCallback(listener: GeoAttendanceListener?) {

        if (listener != null) {

            // A card is hidden only when its count is exactly 0. Both a null count and a non-zero
            // count show it, so a count of 3 reads "3 " followed by the meetings text.
            if (listener.meetingsTodayCount() == null || listener.meetingsTodayCount() != 0) {
                findViewById<CardView>(R.id.meetingsCard).visibility = View.VISIBLE
                findViewById<TextView>(R.id.meetingsText).text =
                    "" + listener.meetingsTodayCount() + " " +
                            getString(R.string.meetings_scheduled_for_today)

            } else {
                findViewById<CardView>(R.id.meetingsCard).visibility = View.GONE
            }

            // Follows the same rule as meetings: hidden only for 0. A count of 5 reads as the "you
            // have" string, then 5, then the nearby-customers string.
            if (listener.nearbyCustomersCount() == null || listener.nearbyCustomersCount() != 0) {
                findViewById<CardView>(R.id.nearbyCustomersCard).visibility = View.VISIBLE
                findViewById<TextView>(R.id.nearbyCustomersText).text = getString(
                    R.string.you_have
                ) + " " + listener.nearbyCustomersCount() + " " + getString(R.string.customers_in_the_nearby_area_to_meet)
            } else {
                findViewById<CardView>(R.id.nearbyCustomersCard).visibility = View.GONE
            }


        }

    }

    /**
     * The order matters here. The layout must be set before findViewById, and injection must
     * finish before attachView because mPresenter is lateinit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendance_info)
        activityComponent()!!.inject(this)
        mPresenter.attachView(this)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        try {
            // Theme failures are caught separately, so a broken colour setup does not stop the
            // title from being set below.
            this.modifyThemeColour.applyToolbarColors(this, findViewById(R.id.toolbar))
            this.modifyThemeColour.applyStatusBarColor(this)
            try {
                // Tints the back arrow with the primary colour. When the toolbar has no navigation
                // icon, the !! throws into the inner catch and only the tint is skipped.
                val upArrow = findViewById<Toolbar>(R.id.toolbar).navigationIcon
                upArrow!!.setColorFilter(
                    this.modifyThemeColour.primaryColorInt,
                    PorterDuff.Mode.SRC_ATOP
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        supportActionBar!!.setTitle(getString(R.string.hello))
    }

    /**
     * The home arrow closes this activity, but the event is still passed to super, and its result
     * is what gets returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs the update check and init on every resume, so counts and button labels refresh after
     * returning from the screens opened here.
     */
    override fun onResume() {
        super.onResume()

        try {
            if (mPresenter.isAppUpdateRequired()) {
                CustomAlerts.alertDialogs.showUpdateDialog(
                    this,
                    getString(R.string.update_app_about_to_expire_version_message)
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }


        init()
    }


    /**
     * Function opening the Alerts Page
     * **/
    private fun openAlerts(activity: AttendanceInfoActivity, view: View) {
        val intent = Intent(activity, DashBoardStaticModulesActivity::class.java)
        intent.putExtra("key", "alerts")
        intent.putExtra("title", getString(R.string.alerts))
        intent.putExtra(AppConstants.isShortcutKey, true)
        intent.putExtra(AppConstants.scannerPackage, "updates")
        activity.startActivity(intent)
    }

    /**
     * Function opening the Calender Page
     * **/
    private fun openCalendar(activity: AttendanceInfoActivity, view: View) {
        val intent = Intent(activity, DashBoardStaticModulesActivity::class.java)
        intent.putExtra("key", "calendar")
        intent.putExtra("title", getString(R.string.calendar))
        intent.putExtra("selectedTab",1)
        activity.startActivity(intent)
    }

    /**
     * Applies the theme colours and refreshes the screen state
     */
    @SuppressLint("SetTextI18n", "ResourceAsColor")
    fun init() {

        try {
            // A failure while storing or logging the tag is printed and does not block the rest of
            // init.
            mPrefsDataManager.setAttendanceTag(AppConstants.geoAttendanceTag)
            timber.log.Timber.d("oncreategeoAAA "+mPrefsDataManager.attendanceTag)
        } catch (ex: Exception) {

            ex.printStackTrace()
        }


        findViewById<TextView>(R.id.markAttendanceText).setTextColor(modifyThemeColour.primaryDarkColorInt)

        try {

            // Wrapped on its own so that a presenter failure still lets the icons, colours and
            // updates card below be set.
            mPresenter.checkAttendanceState()

        } catch (e: java.lang.Exception) {
            e.printStackTrace()

        }

        // This icon and the designation badge use the dark primary colour, while the icons that
        // follow share the fixed grey passed to parseColorSafe.
        findViewById<IconicsImageView>(R.id.assignmentIndIcon).setIcon(
            getIconicsDrawable(
                "assignment_ind",
                24,
                modifyThemeColour.primaryDarkColorInt
            )
        )
        findViewById<TextView>(R.id.designationText).background.setColorFilter(
            modifyThemeColour.primaryDarkColorInt,
            PorterDuff.Mode.SRC_IN
        )


        findViewById<IconicsImageView>(R.id.howToRegIcon).setIcon(
            getIconicsDrawable(
                "how_to_reg",
                24,
                modifyThemeColour.parseColorSafe("#565656")
            )
        )

        findViewById<IconicsImageView>(R.id.chatBubbleIcon).setIcon(
            getIconicsDrawable(
                "chat_bubble",
                24, modifyThemeColour.parseColorSafe("#565656")
            )
        )

        findViewById<IconicsImageView>(R.id.assignmentIcon).setIcon(
            getIconicsDrawable(
                "assignment",
                24,
                modifyThemeColour.parseColorSafe("#565656")
            )
        )

        findViewById<IconicsImageView>(R.id.directionsRunIcon).setIcon(
            getIconicsDrawable(
                "directions_run",
                24, modifyThemeColour.parseColorSafe("#565656")
            )
        )

        findViewById<IconicsImageView>(R.id.notificationsIcon).setIcon(
            getIconicsDrawable(
                "notifications",
                24, modifyThemeColour.parseColorSafe("#565656")
            )
        )


        findViewById<IconicsImageView>(R.id.groupIcon).setIcon(
            getIconicsDrawable(
                "group",
                24,
                modifyThemeColour.parseColorSafe("#565656")
            )
        )
        findViewById<IconicsImageView>(R.id.personIcon).setIcon(
            getIconicsDrawable(
                "person",
                24, modifyThemeColour.parseColorSafe("#565656")
            )
        )
        findViewById<IconicsImageView>(R.id.mapIcon).setIcon(
            getIconicsDrawable(
                "map",
                24, modifyThemeColour.parseColorSafe("#565656")
            )
        )


        findViewById<LinearLayout>(R.id.markAttendanceLayout).background.setColorFilter(
            modifyThemeColour.primaryDarkColorInt,
            PorterDuff.Mode.SRC_IN
        )
        findViewById<TextView>(R.id.themedLabelText).setTextColor(modifyThemeColour.primaryDarkColorInt)
        findViewById<TextView>(R.id.claimsText).setTextColor(modifyThemeColour.primaryDarkColorInt)
        findViewById<TextView>(R.id.themedLinkText).setTextColor(modifyThemeColour.primaryDarkColorInt)
        findViewById<TextView>(R.id.alertsText).setTextColor(modifyThemeColour.primaryDarkColorInt)
        findViewById<TextView>(R.id.calendarText).setTextColor(modifyThemeColour.primaryDarkColorInt)
        findViewById<TextView>(R.id.attendanceCalendarText).setTextColor(modifyThemeColour.primaryDarkColorInt)
        findViewById<TextView>(R.id.contactsText).setTextColor(modifyThemeColour.primaryDarkColorInt)


        // The updates card counts stored notifications under the custom notification key.
        val message = dataManager.getNotifications(NotificationKeys.customNotification)

        // A null list and an empty list both hide the card and set the text to 0. A list of 4
        // shows the card reading "4 " followed by the updates text.
        if (message != null) {
            timber.log.Timber.d("Message List size1 : " + message.size)
            if (message.size == 0) {
                findViewById<CardView>(R.id.updatesCard).visibility = View.GONE
                findViewById<TextView>(R.id.updatesText).text =
                    "" + 0 + " " + getString(R.string.updates_waiting_for_you_to_see)
            } else {
                findViewById<CardView>(R.id.updatesCard).visibility = View.VISIBLE
                findViewById<TextView>(R.id.updatesText).text =
                    "" + message.size + " " + getString(R.string.updates_waiting_for_you_to_see)
            }

        } else {
            timber.log.Timber.d("Message List size2 : " + 0)
            findViewById<CardView>(R.id.updatesCard).visibility = View.GONE
            findViewById<TextView>(R.id.updatesText).text =
                "" + 0 + " " + getString(R.string.updates_waiting_for_you_to_see)
        }


    }

    /**
     * Despite its name, this fills the pending-expense card. A count of 0 hides the card. A count
     * of 2 with amount "1500" reads the "your" string, 2, the "pending expenses worth" string,
     * then the rupee sign and 1500.
     */
    override fun showMarkedTime(amount: String?, count: Int) {

        if (count == 0) {
            findViewById<TextView>(R.id.pendingExpenseText).text = getString(R.string.no_expense_pending)
            findViewById<CardView>(R.id.pendingExpenseCard).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.pendingExpenseText).text =
                getString(R.string.your) + " " + count + " " + getString(R.string.pending_expenses_worth) + " \u20b9" + amount

            findViewById<CardView>(R.id.pendingExpenseCard).visibility = View.VISIBLE
        }
    }


    /**
     * Updating the title of
     * open/Mark In /Out button
     * @param geoAttendance object
     * @param state value
     * * */
    override fun updateMarkedAttendance(geoAttendance: GeoAttendanceMarked?, state: String?) {

        try {

            val loginUser = dataManager.loginUser

            if (geoAttendance == null) {


                findViewById<TextView>(R.id.attendanceStatusText).text =
                    getString(R.string.ready_to_mark_in)


                // A missing login user or shift start throws here. The outer catch absorbs it, so
                // the rest of the try block, including loadUserName and the leave and claim loads,
                // is skipped for that call. loadModulesConfig still runs.
                val shiftStartTime = loginUser?.shift_start!!
                val nowTime = DateUtils.nowDate()
                // Before the parsed shift start, the "starts in" text is shown, otherwise the
                // "started at" text. Either way the {{time}} placeholder is replaced with the
                // 24-hour shift time converted by convertTime24To12.
                if (nowTime!!.before(DateUtils.parseShiftTime(shiftStartTime))) {
                    findViewById<TextView>(R.id.shiftTimeText).text =
                        getString(R.string.your_shift_start_in).replace(
                            "{{time}}",
                            DateUtils.convertTime24To12(shiftStartTime),
                            false
                        )
                } else {

                    findViewById<TextView>(R.id.shiftTimeText).text =
                        getString(R.string.your_shift_started_at).replace(
                            "{{time}}",
                            DateUtils.convertTime24To12(shiftStartTime),
                            false
                        )
                }

            } else {

                timber.log.Timber.d("attendancemarked state  $state")
                // Fetched once before branching, so both the mark-in and mark-out paths act on the
                // same quiz.
                val quiz = mPresenter.getPendingQuiz()

                // The equals comparison is case-insensitive, and a null state never matches, so a
                // null state falls to the mark-out branch.
                if (state.equals(AppConstants.countryCode, true)) {


                    findViewById<TextView>(R.id.markAttendanceText).text = getString(R.string.mark_in_cap)
                    findViewById<TextView>(R.id.markAttendanceText).setTextColor(
                        modifyThemeColour.primaryDarkColorInt
                    )
                    findViewById<TextView>(R.id.attendanceStatusText).text =
                        getString(R.string.ready_to_mark_in)


                    val shiftStartTime = loginUser?.shift_start!!

                    val nowTime = DateUtils.nowDate()!!

                    if (nowTime.before(DateUtils.parseShiftTime(shiftStartTime))) {

                        findViewById<TextView>(R.id.shiftTimeText).text =
                            getString(R.string.your_shift_start_in).replace(
                                "{{time}}",
                                DateUtils.convertTime24To12(shiftStartTime),
                                false
                            )

                    } else {

                        findViewById<TextView>(R.id.shiftTimeText).text =
                            getString(R.string.your_shift_started_at).replace(
                                "{{time}}",
                                DateUtils.convertTime24To12(shiftStartTime),
                                false
                            )
                    }


                    // The quiz opens after the labels are set. Its auto_id goes under the
                    // scannerPackage key and its name under param1Key.
                    if (quiz != null) {

                        try {

                            val intent = Intent(this, QuizQuestionActivity::class.java)
                            intent.putExtra(AppConstants.scannerPackage, quiz.auto_id)
                            intent.putExtra(AppConstants.param1Key, quiz.quiz_name)
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()

                        }
                    }


                } else {

                    findViewById<TextView>(R.id.markAttendanceText).text =
                        getString(R.string.mark_out_cap)
                    findViewById<TextView>(R.id.attendanceStatusText).text =
                        getString(R.string.ready_to_mark_out)


                    val shiftEndTime = loginUser?.shift_end!!

                    val nowTime = DateUtils.nowDate()!!
                    // Before shift end the button text turns red, and at or after shift end it
                    // turns green. The {{time}} placeholder in the shift line is filled the same
                    // way as for the shift start.
                    if (nowTime.before(DateUtils.parseShiftTime(shiftEndTime))) {
                        findViewById<TextView>(R.id.shiftTimeText).text =
                            getString(R.string.your_shift_end_in).replace(
                                "{{time}}",
                                DateUtils.convertTime24To12(shiftEndTime),
                                false
                            )

                        findViewById<TextView>(
                            R.id.markAttendanceText
                        ).setTextColor(
                            resources.getColor(R.color.app_red_color)
                        )

                    } else {

                        findViewById<TextView>(R.id.shiftTimeText).text =
                            getString(R.string.your_shift_ended_at).replace(
                                "{{time}}",
                                DateUtils.convertTime24To12(shiftEndTime),
                                false
                            )


                        findViewById<TextView>(
                            R.id.markAttendanceText
                        ).setTextColor(
                            resources.getColor(R.color.search_green_btn)
                        )

                    }
                    // A pending quiz takes precedence: when one exists it opens, and the
                    // minimum-stay check below is not run for this call.
                    if (quiz != null) {
                        try {

                            val intent = Intent(this, QuizQuestionActivity::class.java)
                            intent.putExtra(AppConstants.scannerPackage, quiz.auto_id)
                            intent.putExtra(AppConstants.param1Key, quiz.quiz_name)
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()

                        }

                    } else {

                        try {
                            val isMinTimeEnabled = mPresenter.isMinimumTimeToOut()
                            if (isMinTimeEnabled) {

                                // The elapsed time is measured from the record's created_at,
                                // parsed by DateUtils with an ISO-like pattern, up to the current
                                // device time.
                                val minTimeInMinutes = mPresenter.getMinimumTimeInMinutes()
                                val attendance_in_date = DateUtils.parseDateWithPattern(
                                    geoAttendance.created_at,
                                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                                )

                                val current_date = Date()

                                val duration: Long = current_date.time - attendance_in_date!!.time
                                // toMinutes truncates, so 89 minutes and 59 seconds count as 89.
                                val time_minutes = TimeUnit.MILLISECONDS.toMinutes(duration)

                                timber.log.Timber.d("attendancemarked in attendance_in_date  $attendance_in_date")
                                timber.log.Timber.d("attendancemarked in current_date  $current_date")
                                timber.log.Timber.d("attendancemarked in duration  $duration")
                                timber.log.Timber.d("attendancemarked in time_minutes  $time_minutes")
                                timber.log.Timber.d("attendancemarked out time  $minTimeInMinutes")


                                // The earliest allowed mark-out time is the mark-in time plus the
                                // minimum. For example, a 90-minute minimum after a 09:00 mark-in
                                // gives 10:30, which is then formatted in 12-hour form.
                                val calendar = Calendar.getInstance()
                                calendar.time = attendance_in_date
                                calendar.add(
                                    Calendar.MINUTE,
                                    minTimeInMinutes.toInt()
                                )


                                val attendance_out_date = calendar.time

                                val formattedDate =
                                    DateUtils.formatTime12h(attendance_out_date)


                                /**
                                 * Checking the minimum time is exceeded
                                 * or not
                                 * **/
                                if ((minTimeInMinutes > time_minutes)) {


                                    // With a minimum of 90, this gives hours 1 and mins 30.
                                    val hours = minTimeInMinutes / 60
                                    val mins = minTimeInMinutes % 60


                                    // 0 hours gives an empty phrase, 1 gives "1 hour. ", and 2 or
                                    // more give "N hours. ".
                                    val hourString =
                                        if (hours > 0) {
                                            if (hours > 1) {
                                                "$hours hours. "
                                            } else {
                                                "$hours hour. "
                                            }
                                        } else {
                                            ""
                                        }

                                    // Minutes are omitted when the minimum is a whole number of
                                    // hours, so 120 yields only "2 hours. ".
                                    val minutesString =
                                        if (mins > 0) {
                                            "$mins mins. "
                                        } else {
                                            ""
                                        }


                                    // Built from the company name, the mandatory-stay text, the
                                    // duration phrases and the formatted earliest mark-out time.
                                    // With 90 and 10:30, it reads the company name, the rule text,
                                    // "1 hour. 30 mins. ", the "you can logout after" text and
                                    // 10:30 formatted by formatTime12h.
                                    val message =
                                        dataManager.getCompanyName() + " " +
                                                getString(R.string.has_made_it_mandatory_to_stay_logged_in_for_minimum_of) + " " +
                                                hourString + minutesString + getString(R.string.you_can_logout_after) + " " + formattedDate


                                    // The dialog has an empty title and a single OK button.
                                    CustomAlerts.alertDialogs.showActionDialog(
                                        this,
                                        "",
                                        message,
                                        this.getString(R.string.ok),
                                        object : DialogActions.VoidCallback {
                                            // Tapping OK hides any loading indicator and closes
                                            // this screen, so the user cannot go on to mark out
                                            // from here.
                                            override fun onTriggered() {
                                                try {

                                                    this@AttendanceInfoActivity.hideLoading()
                                                    this@AttendanceInfoActivity.finish()
                                                } catch (ex: Exception) {
                                                    ex.printStackTrace()
                                                }


                                            }
                                        })

                                }


                            }
                        } catch (e: Exception) {

                            e.printStackTrace()
                        }

                    }

                }
            }

            // Runs for every branch unless an earlier line threw. It asks the presenter to reload
            // the user name, which in turn rebinds the header and its listeners.
            mPresenter.loadUserName()

            // The leave and claim requests are sent only for modules enabled in the config.
            if (configPresenter.isLeaveManagement()){
                mPresenter.showAttendanceState()
            }

            if (configPresenter.isClaimManagement()){
                mPresenter.loadClaimsCount()
            }
        } catch (ex: java.lang.Exception) {

            ex.printStackTrace()
        }

        // Placed outside the try block, so the modules config is requested even when the
        // attendance handling above failed.
        mPresenter.loadModulesConfig()


    }


     /**
      * A failure to start the profile screen is printed, and the user stays on this screen.
      */
     private  fun openUserProfile(activity: AttendanceInfoActivity,v: View) {


         try {
             activity.startActivity(Intent(activity, UserProfileActivity::class.java))
         } catch (ex: java.lang.Exception) {

             ex.printStackTrace()

         }



    }

     /**
      * Sends the button's current label as the title, so the attendance screen receives whatever
      * Mark In or Mark Out text updateMarkedAttendance last set.
      */
     private fun openGeoAttendance(activity: AttendanceInfoActivity,v: View) {



        val intent = Intent(activity, GeoAttendanceActivity::class.java)
        intent.putExtra("title", findViewById<TextView>(
            R.id
                .markAttendanceText).text.toString())
        activity.startActivity(intent)

    }

     /**
      * Behaves the same as the text tap, so the whole card and the label open the attendance
      * screen with the same title.
      */
     private fun openGeoAttendanceFromCard(activity: AttendanceInfoActivity,v: View) {



        val intent = Intent(activity, GeoAttendanceActivity::class.java)
        intent.putExtra("title", findViewById<TextView>(
            R.id
                .markAttendanceText).text.toString())

        activity.startActivity(intent)
    }

     /**
      * Routes the calendar text tap to showAttendanceDialog on the same activity.
      */
     private fun openDialogFromButton(activity: AttendanceInfoActivity,v: View) {
        activity.showAttendanceDialog()
    }
    /**
     * Function opening the Claim Management Page
     * **/
     private   fun openClaimManagement(activity: AttendanceInfoActivity,v: View) {
        activity.startActivity(Intent(activity, ClaimManagementActivity::class.java))
    }

    /**
     * Function opening the Contact Page
     * **/
     private fun openContacts(activity: AttendanceInfoActivity,v: View) {
        val intent = Intent(activity, DashBoardStaticModulesActivity::class.java)
        intent.putExtra("key", "contacts")
        intent.putExtra("title", getString(R.string.customers))
        intent.putExtra("selectedTab",2)
        activity.startActivity(intent)
    }

    /**
     * A count of 0 hides the absents card and sets the no-absents text. Otherwise the card shows
     * the presenter's text exactly as given.
     */
    override fun showLastAttendance(text: String?, count: Int) {

        if (count == 0) {
            findViewById<TextView>(R.id.absentsText).text = getString(R.string.no_absents_in_this_month)
            findViewById<CardView>(R.id.absentsCard).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.absentsText).text = text
            findViewById<CardView>(R.id.absentsCard).visibility = View.VISIBLE
        }


    }

    /**
     * Function opening the calendar dialog fragment
     * **/
    fun showAttendanceDialog() {


        try {

            val ft = supportFragmentManager.beginTransaction()
            val prev = supportFragmentManager.findFragmentByTag("dialog")
            if (prev != null) {
                ft.remove(prev)
            }
            ft.addToBackStack(null)
            // The fragment is built with the current theme colours and the data manager, and the
            // reference is kept for dismissAttendanceDialog.
            val newFragment: CalendarTabsFragment =  CalendarTabsFragment.newInstance(modifyThemeColour,dataManager)
            dialogFragment = newFragment
            dialogFragment!!.show(ft, "dialog")
        } catch (ex: Exception) {

            ex.printStackTrace()
        }


    }

    /**
     * Dismissing the calendar dialog fragment view
     * **/
    fun dismissAttendanceDialog() {
        try {
            dialogFragment!!.dismiss()
        } catch (ex: java.lang.Exception) {

            ex.printStackTrace()
        }


    }

    override fun showAttendanceRecords(
        totalShift: Int,
        shortName: String?,
        shiftShort: Boolean,
        geoAttendance: RealmResults<GeoAttendanceMarked>?
    ) {
    }


}

/*
 * Shows the first tab of the geo attendance screen: a greeting, the profile image, the shift
 * start, the day's in and out punch times, and a check for a missed logout. Setup in onCreateView
 * injects dependencies, attaches the presenter, binds the views with ButterKnife and then asks the
 * presenter for the attendance state. The presenter replies through the InfoView callbacks, which
 * fill or hide the bound views. After a mark-out it may open a pending quiz or warn that the
 * minimum logged-in time has not passed. MissingLogoutDialogListener sends the reason and time for
 * a missed logout back to the presenter.
 */
package competent.groove.feetport.ui.geoattendance.info

import android.app.Dialog
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.feetport.bsnl.sfas.salesport.R
import com.github.clans.fab.FloatingActionButton
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.AssignedQuiz
import competent.groove.feetport.data.db.model.GeoAttendanceMarked
import competent.groove.feetport.data.db.model.LoginUser
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.Quiz.QuizQuestionActivity
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dynamicform.DynamicFormListener
import competent.groove.feetport.ui.geoattendance.GeoAttendanceActivity
import competent.groove.feetport.ui.newGeoAttendance.response.GeoAttendanceListener
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.dialogs.CustomAlerts
import competent.groove.feetport.utils.dialogs.callbacks.DualStringDialogCallback
import competent.groove.feetport.utils.dialogs.callbacks.VoidCallback
import competent.groove.feetport.utils.image.ImageLoader
import competent.groove.feetport.utils.image.SasUrlResolver
import competent.groove.feetport.utils.taptargets.CustomTapTarget
import io.realm.RealmResults
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import net.steamcrafted.materialiconlib.MaterialIconView
import org.json.JSONException
import org.json.JSONObject

/**
 * View half of the InfoPresenter pairing. The presenter is attached in onCreateView and detached
 * in onDestroyView, so its callbacks assume the ButterKnife fields below are bound between those
 * two points.
 */
class InfoFragmnet : BaseFragment(), InfoView, DynamicFormListener {

    @Inject
    lateinit var mPresenter: InfoPresenter

    @Inject
    lateinit var mPrefsDataManager: PrefsDataManager

    @Inject
    lateinit var customTapTarget: CustomTapTarget

    @Inject
    lateinit var mDataManager: DataManager

    @BindView(R.id.mark_attendance_card)
    lateinit var mark_attendance_card: CardView

    @BindView(R.id.ic_pencil)
    lateinit var ic_pencil: MaterialIconView

    @BindView(R.id.text_last_attendance)
    lateinit var text_last_attendance: TextView

    @BindView(R.id.text_leave_applied_dates)
    lateinit var text_leave_applied_dates: TextView

    @BindView(R.id.ic_open_calendar)
    lateinit var ic_open_calendar: RelativeLayout

    @BindView(R.id.ic_int_time)
    lateinit var ic_int_time: MaterialIconView

    @BindView(R.id.ic_out_time)
    lateinit var ic_out_time: MaterialIconView

    @BindView(R.id.text_in_time)
    lateinit var text_in_time: TextView

    @BindView(R.id.text_out_time)
    lateinit var text_out_time: TextView

    @BindView(R.id.in_timings1)
    lateinit var in_timings1: TextView

    @BindView(R.id.in_timings2)
    lateinit var in_timings2: TextView

    @BindView(R.id.out_timings1)
    lateinit var out_timings1: TextView

    @BindView(R.id.out_timings2)
    lateinit var out_timings2: TextView

    @BindView(R.id.pending_task_tv)
    lateinit var pending_task_tv: TextView

    @BindView(R.id.meeting_planned_tv)
    lateinit var meeting_planned_tv: TextView

    /**
     * These three flags are written only by setUserVisibleHint and read in onCreateView.
     */
    private var isVisibleToUser: Boolean = false
    private var wasNotVisibleToUser: Boolean = false
    private var userVisibleHintSet: Boolean = false

    private var unbinder: Unbinder? = null

    @BindView(R.id.lnr_wrppaer_timings)
    lateinit var lnr_wrppaer_timings: LinearLayout

    @BindView(R.id.fab_next_tab)
    lateinit var fab_next_tab: FloatingActionButton

    @BindView(R.id.text_name)
    lateinit var text_name: TextView

    @BindView(R.id.shift_start_time_tv)
    lateinit var shift_start_time_tv: TextView

    @BindView(R.id.imgAttendence)
    lateinit var imgAttendence: ImageView

    @BindView(R.id.imgToday)
    lateinit var imgToday: ImageView

    @BindView(R.id.imgLearning)
    lateinit var imgLearning: ImageView

    @BindView(R.id.lnr_timingsLayout1)
    lateinit var lnr_timingsLayout1: LinearLayout

    @BindView(R.id.lnr_timingsLayout2)
    lateinit var lnr_timingsLayout2: LinearLayout

    @BindView(R.id.in_timings_layout1)
    lateinit var in_timings_layout1: LinearLayout

    @BindView(R.id.out_timings_layout2)
    lateinit var out_timings_layout2: LinearLayout

    @BindView(R.id.in_timings_layout2)
    lateinit var in_timings_layout2: LinearLayout

    @BindView(R.id.ic_user_image)
    lateinit var ic_user_image: ImageView

    @BindView(R.id.mark_in_tv)
    lateinit var mark_in_tv: TextView


    /**
     * Starts the load chain: the presenter's attendance check leads to the view callbacks further
     * down. Any exception it throws is printed and the screen keeps its layout defaults.
     */
    private fun loadAttendanceData() {
        try {
            mPresenter.checkAttendanceState()
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Capitalises only the first character and prefixes the localised greeting, so "ravi" becomes
     * the hi string followed by " Ravi". An empty name leaves the layout's text, and a null name
     * throws at the non-null assertion and is caught.
     */
    override fun showUserName(text: String?) {
        try {

            if (text!!.isNotEmpty()) {
                var name =
                    text.substring(0, 1).uppercase(Locale.getDefault()) +
                            text.substring(1)
                text_name.text = getString(R.string.hi) + " " + name

            }
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }


    /**
     * A count of zero hides the mark-attendance card and any other count shows it. The text is set
     * in both cases.
     */
    override fun showLastAttendance(data: String, attendanceCount: Int) {
        if (attendanceCount == 0) {
            mark_attendance_card.visibility = View.GONE
        } else {
            mark_attendance_card.visibility = View.VISIBLE

        }
        text_leave_applied_dates.text = "" + data
    }

    /**
     * The incoming string goes through SasUrlResolver with the company from DataManager, and the
     * resolved path is loaded into the profile image. A missing company fails the assertion, and
     * that exception is printed like any other load failure.
     */
    override fun showLeaveDates(data: String) {


        try {

            val path = SasUrlResolver.resolveUrl(data, mDataManager.getCompany()!!)
            ImageLoader.loadProfileImage(path, ic_user_image, getActivity())

        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Only asks the presenter to reload the last attendance, which arrives again through the
     * display callbacks.
     */
    override fun clearMarkedAttendance() {
        try {
            mPresenter.loadLastAttendance()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Takes the day's punch records in index order: even indexes fill the in columns and odd
     * indexes the out columns, across up to three rows. titleId is a string resource shown before
     * currentDate, and hasIncompleteTime turns on the missed-logout handling. It always ends by
     * asking the presenter for the absent status, unless an earlier uncaught step fails.
     */
    override fun showAttendanceRecords(
        titleId: Int,
        currentDate: String?,
        hasIncompleteTime: Boolean,
        lastRecords: RealmResults<GeoAttendanceMarked?>?
    ) {
        try {
            val marked_date: String = currentDate.toString()
            val is_missing: Boolean = hasIncompleteTime
            val lastAttendance: RealmResults<GeoAttendanceMarked?>? = lastRecords
            timber.log.Timber.d("getLastAttendance marked_date $marked_date in time  logout missing  $is_missing")
            timber.log.Timber.d("getLastAttendance lastAttendance $lastAttendance in time  logout missing  $is_missing")
            // Only a non-empty list reaches the missed-logout handling. Null or empty lists skip
            // to the title and hide the timing rows below.
            if (lastAttendance != null && lastAttendance.size != 0) {
                text_last_attendance.visibility = View.VISIBLE
                ic_int_time.visibility = View.VISIBLE
                ic_out_time.visibility = View.VISIBLE
                // The first record supplies the start time for the missed-logout message and
                // dialog. The last record is passed on as the entry the logout correction is tied
                // to.
                val marked: GeoAttendanceMarked = lastAttendance.get(0)!!
                val firstCreatedAt = marked.created_at
                val attendanceMarked = lastAttendance[lastAttendance.size - 1]
                timber.log.Timber.d("getlast attendanceMarked  $attendanceMarked")
                // For an incomplete day, the user's missing-attendance flag picks the path. "1"
                // opens the dialog where the user enters a reason and logout time, and any other
                // value only shows an error naming the first record's date and the last record's
                // time.
                if (is_missing == true) {
                    val user: LoginUser = mDataManager.getLoginUserAlt()!!
                    if (user.is_missing_attendance_dialog().equals("1")) {
                        CustomAlerts.showLogoutMissingDialog(
                            requireActivity(),
                            firstCreatedAt!!,
                            MissingLogoutDialogListener(marked_date, this, attendanceMarked)
                        )
                    } else {
                        // The date comes from the first record and the time from the last. With a
                        // 09:05 punch in and a 13:40 last punch, the error reads the first message
                        // text, that date, the second message text, and then 1:40 PM as formatted
                        // by DateUtils.
                        val missingAlert: String = DateUtils.formatIsoAsShortDate(firstCreatedAt)
                        val markedTime: String =
                            DateUtils.formatIsoAsTime12hUtc(attendanceMarked!!.created_at)
                        timber.log.Timber.d("missingAlert  " + missingAlert + " missing time " + markedTime)
                        showError(
                            getString(R.string.missing_logout_text1) + " " + missingAlert + " " + getString(
                                R.string.missing_logout_text2
                            ) + " " + markedTime
                        )
                    }
                }
            }

            // This is kept in its own try so that an invalid titleId does not stop the timing rows
            // from being filled.
            try {
                val title = getString(titleId)
                text_last_attendance.text = "$title $currentDate"
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // Row layout by record count. One record shows only the first in time. Two add the
                // first out time. Three add the second in time. Four add the second out time. Five
                // add the third in time, and six add the third out time. Records after the sixth
                // are never displayed.
                if (lastRecords != null) {
                    if (lastRecords.size != 0) {
                        // With one or two records, only the first row pair is visible. The out
                        // icon and out text are shown only when a second record exists.
                        if (lastRecords.size <= 2) {
                            lnr_timingsLayout2.visibility = View.GONE
                            in_timings_layout1.visibility = View.GONE
                            val firstRecord =
                                DateUtils.formatIsoAsTime12hUtc(lastRecords[0]!!.created_at)
                            text_in_time.text = "" + firstRecord
                            if (lastRecords.size == 2) {
                                val firstRecord2 =
                                    DateUtils.formatIsoAsTime12hUtc(lastRecords[1]!!.created_at)
                                text_out_time.text = "" + firstRecord2
                                ic_out_time.visibility = View.VISIBLE
                                text_out_time.visibility = View.VISIBLE
                            } else {
                                ic_out_time.visibility = View.GONE
                                text_out_time.visibility = View.GONE
                            }
                        } else if (lastRecords.size > 2) {
                            // Three or four records fill the second row's in time from index 2.
                            // The second row's out time and the third row are touched only when
                            // exactly four records exist, and then the third row stays hidden.
                            if (lastRecords.size <= 4) {
                                val firstRecord =
                                    DateUtils.formatIsoAsTime12hUtc(lastRecords[0]!!.created_at)
                                text_in_time.text = "" + firstRecord
                                val firstRecord2 =
                                    DateUtils.formatIsoAsTime12hUtc(lastRecords[1]!!.created_at)
                                text_out_time.text = "" + firstRecord2
                                in_timings_layout1.visibility = View.VISIBLE
                                val firstRecord3 =
                                    DateUtils.formatIsoAsTime12hUtc(lastRecords[2]!!.created_at)
                                in_timings1.text = "" + firstRecord3


                                if (lastRecords.size == 4) {
                                    lnr_timingsLayout2.visibility = View.VISIBLE
                                    val firstRecord4 =
                                        DateUtils.formatIsoAsTime12hUtc(lastRecords[3]!!.created_at)
                                    out_timings1.text = "" + firstRecord4

                                    in_timings_layout2.visibility = View.GONE
                                    out_timings_layout2.visibility = View.GONE
                                }
                            } else if (lastRecords.size > 4) {
                                val firstRecord =
                                    DateUtils.formatIsoAsTime12hUtc(lastRecords[0]!!.created_at)
                                text_in_time.text = "" + firstRecord
                                val firstRecord2 =
                                    DateUtils.formatIsoAsTime12hUtc(lastRecords[1]!!.created_at)
                                text_out_time.text = "" + firstRecord2
                                in_timings_layout1.visibility = View.VISIBLE
                                val firstRecord3 =
                                    DateUtils.formatIsoAsTime12hUtc(lastRecords[2]!!.created_at)
                                in_timings1.text = "" + firstRecord3

                                lnr_timingsLayout2.visibility = View.VISIBLE
                                val firstRecord4 =
                                    DateUtils.formatIsoAsTime12hUtc(lastRecords[3]!!.created_at)
                                out_timings1.text = "" + firstRecord4

                                in_timings_layout2.visibility = View.VISIBLE
                                val firstRecord6 =
                                    DateUtils.formatIsoAsTime12hUtc(lastRecords[4]!!.created_at)
                                in_timings2.text = "" + firstRecord6

                                out_timings_layout2.visibility = View.GONE
                                if (lastRecords.size >= 6) {
                                    out_timings_layout2.visibility = View.VISIBLE
                                    val firstRecord7 =
                                        DateUtils.formatIsoAsTime12hUtc(lastRecords[5]!!.created_at)
                                    out_timings2.text = "" + firstRecord7
                                }
                            }
                        }
                    } else {
                        // An empty list hides both the timings wrapper and the title line, so no
                        // stale times from an earlier call stay visible.
                        lnr_wrppaer_timings.visibility = View.GONE
                        text_last_attendance.visibility = View.GONE
                    }
                } else {
                    lnr_wrppaer_timings.visibility = View.GONE
                    text_last_attendance.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs after the timing rows whether or not their rendering failed, because the inner
            // try catches its own errors.
            mPresenter.showAbsentStatus()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showMarkedTime(recordType: String?, responseCode: Int) {
    }

    // Collects the reason and time for a missed logout and submits them.
    class MissingLogoutDialogListener(
        private val markedDate: String,
        private val fragment: InfoFragmnet,
        private val marked: GeoAttendanceMarked?
    ) : DualStringDialogCallback
    {
        // Both strings must be non-null, since the assertions run before the try. When both are
        // non-empty the dialog is dismissed before the save, so a failure in the conversion below
        // leaves no dialog open.
        override fun onDialogSubmit(
            reason: String?,
            time: String?,
            dialog: Dialog?
        ) {
            if (reason!!.isNotEmpty() && time!!.isNotEmpty()) {
                dialog!!.dismiss()
                try {
                    // The stored short date is turned into the ISO date, and the user's time is
                    // appended after a space. convertMinuteFormatToIso then turns that combined
                    // text into the timestamp sent as time_for.
                    val missingDate: String = DateUtils.convertShortToIsoDate(markedDate)
                    var createdAt: String = "$missingDate $time"
                    timber.log.Timber.d("created_at  $createdAt")
                    createdAt = DateUtils.convertMinuteFormatToIso(createdAt)
                    timber.log.Timber.d("created_at  logout missing date  $createdAt")
                    // The payload has three keys: date_for holds the converted date, time_for the
                    // full timestamp and remarks the reason text. The presenter receives it
                    // together with the last record of the day.
                    val data = JSONObject()
                    data.put("date_for", missingDate)
                    data.put("time_for", createdAt)
                    data.put("remarks", reason)
                    fragment.mPresenter.saveGeofencingData(data, marked)
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Each empty field raises its own validation error, so two errors appear when both
                // are empty. The dialog stays open so the user can correct the input.
                if (reason.isEmpty()) fragment.showError(fragment.getString(R.string.validation_reason_required))
                if (time!!.isEmpty()) fragment.showError(fragment.getString(R.string.validation_timings_required))

            }
        }
    }

    override fun setAttendanceCallback(listener: GeoAttendanceListener) {
    }

    /**
     * The order matters here. Injection must come before attachView, because mPresenter is a
     * lateinit injected field. Binding must come before any view is written, and
     * loadAttendanceData runs last so that any callback it triggers finds the views bound.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_geo_info, container, false)
        activityComponent()!!.inject(this)
        mPresenter.attachView(this)
        unbinder = ButterKnife.bind(this, rootView)

        try {
            // Records the geo attendance tag in preferences each time the view is created. Any
            // failure is only printed.
            mPrefsDataManager.setAttendanceTag(AppConstants.geoAttendanceTag)
            timber.log.Timber.d("oncreategeoAAA " + mPrefsDataManager.getAttendanceTag())

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // A missing login user or shift start fails the non-null assertions outside any try. The
        // shift time is converted from 24-hour to 12-hour form and replaces the {{time}}
        // placeholder, so a shift start of 14:30 becomes 2:30 PM as DateUtils formats it.
        val user: LoginUser = mDataManager.getLoginUser()!!
        val shiftStartTime = user.getShift_start()
        shift_start_time_tv.text = getString(R.string.your_shift_started_at).replace("{{time}}",
                DateUtils.convertTime24To12(shiftStartTime!!))

        // The "yet to mark" prompt is set only when the stored state is empty. "IN" and any other
        // value leave the layout's default text.
        val attendanceState = mPrefsDataManager.getAttendanceState()
        if (attendanceState != "IN") {
            if (attendanceState == "") {
                mark_in_tv.text = getString(R.string.you_are_yet_to_mark) + " " + attendanceState
            }
        }

        try {
            // The next-tab button uses the same grey when pressed and when normal, so it gives no
            // pressed-colour feedback.
            fab_next_tab.setColorPressed(requireActivity().resources.getColor(R.color.dark_gray_color_for_buttons))
            fab_next_tab.setColorNormal(requireActivity().resources.getColor(R.color.dark_gray_color_for_buttons))
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        // Tints the pencil icon and the three section images with the theme colour from
        // modifyThemeColour. SRC_IN keeps each drawable's shape and replaces its colours.
        try {
            ic_pencil.setColor(modifyThemeColour.getThemeColor())
            imgAttendence.getDrawable()
                .setColorFilter(modifyThemeColour.getThemeColor(), PorterDuff.Mode.SRC_IN)
            imgToday.getDrawable()
                .setColorFilter(modifyThemeColour.getThemeColor(), PorterDuff.Mode.SRC_IN)
            imgLearning.getDrawable()
                .setColorFilter(modifyThemeColour.getThemeColor(), PorterDuff.Mode.SRC_IN)


        } catch (ignored: java.lang.Exception) {
            ignored.printStackTrace()
        }
        try {
            if (!isVisibleToUser && wasNotVisibleToUser) {

            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        loadAttendanceData()

        return rootView
    }

    /**
     * The activity is cast to GeoAttendanceActivity. Hosting this fragment anywhere else makes
     * both actions fail inside their try blocks and do nothing.
     */
    @OnClick(R.id.fab_next_tab, R.id.rel_leave_calendar)
    public fun onClick(view: View) {
        when (view.id) {
            // Index 1 is the pager's second page, so this button moves the user from this tab to
            // the next one.
            R.id.fab_next_tab -> {
                try {
                    (activity as GeoAttendanceActivity?)!!.viewPager1.currentItem = 1
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            R.id.rel_leave_calendar -> {
                try {
                    (getActivity() as GeoAttendanceActivity?)!!.showCalendarDialog()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Runs after a punch is saved. The toolbar title follows markedState, and a pending quiz is
     * opened before anything else. The minimum-stay warning is checked only on the mark-out side
     * and only when no quiz is pending. The user name is reloaded in every case, including when
     * marked_attendance is null.
     */
    override fun updateMarkedAttendance(
        marked_attendance: GeoAttendanceMarked?,
        markedState: String?
    ) {
        try {
            val activity = activity as GeoAttendanceActivity?

            if (marked_attendance != null) {

                timber.log.Timber.d("attendancemarked state  $markedState")

                val pendingQuiz: AssignedQuiz? = mPresenter.getPendingQuiz()

                // A markedState equal to AppConstants.countryCode, ignoring case, counts as the
                // mark-in branch. Any other value, including null, takes the mark-out branch.
                if (markedState.equals(AppConstants.countryCode, ignoreCase = true)) {
                    activity!!.toolbar.setTitle("" + resources.getString(R.string.text_mark_in))
                    // The quiz id and name go to QuizQuestionActivity as extras under the keys
                    // from AppConstants.
                    if (pendingQuiz != null) {
                        try {
                            val intent =
                                Intent(activity, QuizQuestionActivity::class.java)
                            intent.putExtra(AppConstants.quizIdKey, pendingQuiz.getAuto_id())
                            intent.putExtra(AppConstants.param1Key, pendingQuiz.getQuiz_name())
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    activity!!.toolbar.setTitle("" + resources.getString(R.string.text_mark_out))
                    try {
                        if (pendingQuiz != null) {
                            try {
                                val intent =
                                    Intent(getActivity(), QuizQuestionActivity::class.java)
                                intent.putExtra(AppConstants.quizIdKey, pendingQuiz.getAuto_id())
                                intent.putExtra(AppConstants.param1Key, pendingQuiz.getQuiz_name())
                                startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            // Checks the configured minimum stay against the minutes since this
                            // record's created_at. The warning appears only while the minimum is
                            // still greater than the elapsed minutes, and otherwise nothing is
                            // shown.
                            if (mPresenter.getIsMinimumTimeToOut()) {
                                val geoTimeMinutes: Long = mPresenter.getMinimumTimeInMinutes()
                                try {
                                    val createdAt = marked_attendance.created_at
                                    var timeInLong: Long = 0
                                    val attendance_in_date: Date? =
                                        DateUtils.parseDateWithPattern(
                                            createdAt,
                                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                                        )
                                    val current_date_formate = Date()
                                    val current_date = current_date_formate.time
                                    // The elapsed time in milliseconds is truncated to whole
                                    // minutes. For example, 30 minutes 59 seconds counts as 30.
                                    timeInLong = current_date - attendance_in_date!!.time
                                    val time_minutes =
                                        TimeUnit.MILLISECONDS.toMinutes(timeInLong)
                                    timber.log.Timber.d("attendancemarked in attendance_in_date  $attendance_in_date")
                                    timber.log.Timber.d("attendancemarked in current_date  $current_date_formate")
                                    timber.log.Timber.d("attendancemarked in duration  $timeInLong")
                                    timber.log.Timber.d("attendancemarked in time_minutes  $time_minutes")
                                    timber.log.Timber.d("attendancemarked out time  $geoTimeMinutes")
                                    // The earliest allowed logout is the in time plus the minimum
                                    // minutes. With an in time of 10:00 and a minimum of 90, this
                                    // gives 11:30.
                                    val cal: Calendar = Calendar.getInstance()
                                    cal.time = attendance_in_date
                                    cal.add(Calendar.MINUTE, geoTimeMinutes.toInt())
                                    val time: String = DateUtils.formatTime12h(cal.time)
                                    if (geoTimeMinutes > time_minutes) {
                                        // The minimum is split into hour and minute parts, and
                                        // zero parts are dropped. 90 gives "1 hour. 30 mins. ",
                                        // 120 gives "2 hours. ", and 45 gives "45 mins. ".
                                        val hours: Long = geoTimeMinutes / 60
                                        val minute: Long = geoTimeMinutes % 60
                                        var hoursString = ""
                                        var minString = ""
                                        if (hours > 0) {
                                            hoursString = if (hours > 1) "$hours hours. " else "$hours hour. "
                                        }
                                        if (minute > 0) {
                                            minString = "$minute mins. "
                                        }
                                        val companyName = mDataManager.getCompanyName()
                                        val message =
                                            "$companyName has made it mandatory to stay logged in for minimum of $hoursString$minString" +
                                                    "You can logout after $time"
                                        // Pressing OK hides the loading indicator and finishes the
                                        // host activity, so the user leaves the attendance screen.
                                        CustomAlerts.showActionDialog(
                                            requireActivity(), "", message, "OK",
                                            object : VoidCallback {
                                                override fun onTriggered() {
                                                    try {
                                                        hideLoading()
                                                        requireActivity().finish()
                                                    } catch (ex: Exception) {
                                                        ex.printStackTrace()
                                                    }
                                                }
                                            })
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Runs even when marked_attendance is null, so the greeting is refreshed after every
            // update callback that reaches this point.
            mPresenter.loadUserName()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Checked on every resume, so the update dialog appears again each time the fragment returns
     * to the foreground while the presenter still reports that an update is required.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (mPresenter.isAppUpdateRequired()) {
                CustomAlerts.showUpdateDialog(
                    requireActivity(),
                    getString(R.string.update_app_about_to_expire_version_message)
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Three cases. If the fragment is visible and added, the flags are marked visible. If it is
     * visible but not yet added, wasNotVisibleToUser is set so onCreateView can tell. If it is
     * hidden after an earlier hint, both flags are cleared. A hidden hint before any visible hint
     * changes nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        try {
            if (isVisibleToUser && isAdded()) {

                this.isVisibleToUser = true
                wasNotVisibleToUser = false
                userVisibleHintSet = true
                timber.log.Timber.d("FormsFragment setUserVisibleHint 111 ")
            } else if (isVisibleToUser) {

                this.isVisibleToUser = false
                wasNotVisibleToUser = true
                userVisibleHintSet = true
                timber.log.Timber.d("FormsFragment setUserVisibleHint 222 ")
            } else if (!isVisibleToUser && userVisibleHintSet) {

                wasNotVisibleToUser = false
                this.isVisibleToUser = false
                timber.log.Timber.d("FormsFragment setUserVisibleHint 333 ")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The presenter is detached and the bindings released before the base class tears down the
     * view, which is the reverse of the order onCreateView set them up. Clearing unbinder means a
     * repeated call does not unbind twice.
     */
    override fun onDestroyView() {
        mPresenter.onDetach()
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    override fun onSessionExpired() {}

    override fun onNetworkError() {}
}

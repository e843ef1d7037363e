/*
 * Shows an attendance calendar that colours absent and leave days and lets the user pick dates,
 * with separate rules for past days, future days and today. onCreateView injects the presenter,
 * attaches it and asks it to load data. showCalendarData, the CalendarView callback, turns the
 * Realm records into date strings and CalendarDay lists, and only then calls setupCalendarView,
 * which installs decorators and listeners that read those lists. Both the single-date listener and
 * the range listener check each day against absentDates and leaveDates by exact string match.
 * Accepted days go through toggleSelectedDate, which keeps selectedDates and the AppConstants
 * cached array in step.
 */
package competent.groove.feetport.ui.calender.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.ButterKnife

import com.feetport.bsnl.sfas.salesport.R
import com.google.android.material.snackbar.Snackbar
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView

import competent.groove.feetport.data.db.model.GeoAttendanceMarked
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.calender.adapter.CalendarTab
import competent.groove.feetport.ui.calender.decorator.HighlightDecorator
import competent.groove.feetport.ui.calender.views.CalendarView
import competent.groove.feetport.ui.calender.presenter.CalendarDatePresenter
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils

import timber.log.Timber

import io.realm.RealmResults

import java.text.SimpleDateFormat
import java.util.Calendar

import javax.inject.Inject

import org.json.JSONArray

class CalendarDateFragment : BaseFragment(), CalendarView, CalendarTab {

    /**
     * Assigned in onCreateView. setupCalendarView and showErrorSnackbar read it, so they must not
     * run before onCreateView, or lateinit throws.
     */
    lateinit var rootView: View

    @Inject
    lateinit var mPresenter: CalendarDatePresenter

    /**
     * Raw date_for strings of absent records, stored exactly as received, even when they fail to
     * parse. A past day can be selected only if its formatted string is in this list.
     */
    val absentDates: ArrayList<String> = arrayListOf<String>()
    /**
     * Holds the raw date_for strings of leave-applied and leave-approved records, but not
     * leave-disapproved ones. A future day whose formatted string is in this list is refused.
     */
    val leaveDates: ArrayList<String> = arrayListOf<String>()


    /**
     * Each list is passed by reference to a HighlightDecorator or just collected. They are filled
     * in showCalendarData before setupCalendarView creates the decorators.
     */
    private val absentDays: MutableList<CalendarDay> = arrayListOf()
    private val presentDays: MutableList<CalendarDay> = arrayListOf()
    private val leaveAppliedDays: MutableList<CalendarDay> = arrayListOf()
    private val leaveApprovedDays: MutableList<CalendarDay> = arrayListOf()
    private val leaveDisapprovedDays: MutableList<CalendarDay> = arrayListOf()
    private val otherDays: MutableList<CalendarDay> = arrayListOf()
    /**
     * Formatted strings of the accepted days, in the order they were added. Its full contents are
     * written to the AppConstants cached array after every change.
     */
    val selectedDates: MutableList<String> = arrayListOf<String>()

    companion object {
        private val dateFormat = SimpleDateFormat.getDateInstance()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.calander_dialog, container, false)
        ButterKnife.bind(this, rootView)

        // Injection has to happen before mPresenter is touched on the next line; otherwise the
        // lateinit property throws.
        activityComponent()!!.inject(this)

        // Hands this fragment to the presenter as its CalendarView before the load is requested.
        mPresenter.onAttach(this)
        mPresenter.loadCalendarData()

        return rootView
    }


    /**
     * Adds the date to the selected dates, or removes it if already selected, and caches the selection
     */

    private fun toggleSelectedDate(date: String) {
        // indexOf compares strings by equals, so a day already present is removed rather than
        // added twice.
        if (selectedDates.indexOf(date) == -1) {
            selectedDates.add(date)
        } else {
            selectedDates.remove(date)
        }
        // The whole list is re-serialised each time, so the cache always mirrors selectedDates
        // after a toggle.
        AppConstants.setCachedArray(JSONArray(selectedDates))
    }

    @SuppressLint("SimpleDateFormat")
    private fun setupCalendarView() {
        try {


            // Each tap clears the cache, formats the day, and compares it with the start of today
            // to pick one of three rules.
            rootView.findViewById<MaterialCalendarView>(R.id.calendarView)!!.setOnDateChangedListener { _, date, selected ->
                Timber.d("ondateselectd date  $date")

                AppConstants.setCachedArray(JSONArray())
                // 'Z' is quoted, so it is a literal letter. The time fields come from date.date in
                // the device's default time zone. The same text is later matched by equality
                // against the stored date_for strings.
                val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                val selectedDate  = df.format(date.date)
                // Parsing the formatted text back gives a Date that is comparable with
                // todayFloored. For example, with today at 00:00, tomorrow falls in the after
                // branch and yesterday in the before branch.
                val parsedDate = DateUtils.parseIsoDateDefault(selectedDate)
                val todayFloored = DateUtils.startOfTodayLocalDate()

                if (selected) {
                    try {
                        when {
                            // If parsing returned null, this throws, the catch below logs it, and
                            // nothing is toggled.
                            parsedDate!!.after(todayFloored) -> {
                                //  marking absent is prevented only if date contain leave
                                if (leaveDates.contains(selectedDate)) {
                                    showErrorSnackbar(
                                        getResources().getString(R.string.text_attendance_selection_leave_error)
                                    )
                                } else {
                                    toggleSelectedDate(selectedDate)
                                }

                            }
                            // Past days may only be picked when they are recorded absences; any
                            // other past day shows the error snackbar.
                            parsedDate.before(todayFloored) -> {


                                Timber.d("date $selectedDate absentDates  $absentDates")
                                //  marking absent is allowed only if date contain absent
                                if (!absentDates.contains(selectedDate)) {
                                    showErrorSnackbar(
                                        getResources().getString(R.string.text_attendance_selection_error)
                                    )
                                } else {
                                    ArrayList<CalendarDay>().add(date)
                                    toggleSelectedDate(selectedDate)
                                }

                            }
                            // Date equality compares exact instants, so this branch is taken only
                            // when the parsed day equals the start of today to the millisecond.
                            parsedDate == todayFloored -> showErrorSnackbar(
                                getResources().getString(R.string.text_attendance_selection_error)
                            )
                        }
                    }catch (e : Exception){
                        e.printStackTrace()
                    }
                }else{

                    when {
                        // Today is toggled only when it is both a leave date and an absent date.
                        parsedDate == todayFloored -> {
                            // toggle the selection if today is both a leave date and an absent date
                            if(leaveDates.contains(selectedDate) && absentDates.contains(selectedDate)) {
                                toggleSelectedDate(selectedDate)
                            }
                        }
                        // Any other selected day leaves selectedDates, and the cache emptied above
                        // is written back without it.
                        selectedDates.contains(selectedDate) -> toggleSelectedDate(selectedDate)

                    }

                }
            }

            // Each decorator gets a colour, a drawable and the list of days to mark. The lists are
            // already filled because this method is called at the end of showCalendarData.
            rootView.findViewById<MaterialCalendarView>(R.id.calendarView)!!.addDecorator(
                HighlightDecorator(
                    R.color.lv_color_red,
                    getContext(),
                    R.drawable.cal_absent_drawable,
                    absentDays
                )
            )
            rootView.findViewById<MaterialCalendarView>(R.id.calendarView)!!.addDecorator(
                HighlightDecorator(
                    R.color.lv_color_orange,
                    getContext(),
                    R.drawable.cal_leave_applied,
                    leaveAppliedDays
                )
            )
            rootView.findViewById<MaterialCalendarView>(R.id.calendarView)!!.addDecorator(
                HighlightDecorator(
                    R.color.lv_color_yellow,
                    getContext(),
                    R.drawable.cal_leave_approved,
                    leaveApprovedDays
                )
            )
            rootView.findViewById<MaterialCalendarView>(R.id.calendarView)!!.addDecorator(
                HighlightDecorator(
                    R.color.lv_color_maroon,
                    getContext(),
                    R.drawable.cal_leave_disapproved,
                    leaveDisapprovedDays
                )
            )
            // In range mode, the listener below receives every day in the chosen span as one list.
            rootView.findViewById<MaterialCalendarView>(R.id.calendarView)!!.setSelectionMode(MaterialCalendarView.SELECTION_MODE_RANGE)
            rootView.findViewById<MaterialCalendarView>(R.id.calendarView)!!.setOnRangeSelectedListener { _, dates ->
                AppConstants.setCachedArray(JSONArray())

                // Clearing first makes each range replace the earlier selection. With the list
                // empty, toggleSelectedDate only adds each distinct day in the span.
                selectedDates.clear()
                for (i in 0 until dates.size) {

                    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    val formattedDate  = df.format(dates[i].date)
                    val selectedDate  = df.format(dates[i].date)
                    val parsedDate = DateUtils.parseIsoDateDefault(selectedDate)
                    val todayFloored = DateUtils.startOfTodayLocalDate()

                    // Applies the same past, future and today rules as the single-date listener,
                    // one day of the span at a time. Refused days are skipped and the rest of the
                    // span is still processed.
                    when {
                        parsedDate!!.after(todayFloored) -> {


                            if (leaveDates.contains(formattedDate)) {
                                showErrorSnackbar(
                                    getResources().getString(R.string.text_attendance_selection_leave_error)
                                )
                            } else {
                                toggleSelectedDate(selectedDate)
                            }

                        }
                        parsedDate.before(todayFloored) -> {


                            Timber.d("date $formattedDate absentDates  $absentDates")
                            //  marking absent is allowed only if date contain absent
                            if (!absentDates.contains(formattedDate)) {
                                showErrorSnackbar(
                                    getResources().getString(R.string.text_attendance_selection_error)
                                )
                            } else {
                                toggleSelectedDate(selectedDate)
                            }

                        }
                        // Today inside a range is never added.
                        parsedDate == todayFloored -> showErrorSnackbar(
                            getResources().getString(R.string.text_attendance_selection_error)
                        )
                    }



                }
            }
        }catch (e : Exception){
            e.printStackTrace()
        }

    }

    /**
     * Shows a short error message on rootView with the text coloured white.
     */
    private fun showErrorSnackbar(
        occurredError: String?,
    ) {
        // A null message throws here because of the !! assertion.
        val snack = Snackbar.make(rootView, occurredError!!, Snackbar.LENGTH_SHORT)
        val view = snack.view
        // Looks up the snackbar's text view by its resource id so that its colour can be changed.
        val tv = view.findViewById<View>(com.feetport.bsnl.sfas.salesport.R.id.snackbar_text) as TextView
        // requireActivity throws if the fragment is no longer attached to an activity.
        tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorWhite))
        snack.show()

    }

    /**
     * Fills the day lists from the presenter's six result sets and then builds the calendar.
     */
    override fun showCalendarData(
        absentData: RealmResults<GeoAttendanceMarked>?,
        presentData: RealmResults<GeoAttendanceMarked>?,
        leaveAppliedData: RealmResults<GeoAttendanceMarked>?,
        leaveApprovedData: RealmResults<GeoAttendanceMarked>?,
        leaveDisapprovedData: RealmResults<GeoAttendanceMarked>?,
        otherData: RealmResults<GeoAttendanceMarked>?
    ) {
        // A null list is treated as empty and a record whose date fails to parse is skipped, so
        // later lists are still filled and setupCalendarView is reached.
        try {
            // A single Calendar instance is reused for every record; setTime overwrites it before
            // each CalendarDay.from call.
            val calendar: Calendar = Calendar.getInstance()
            // An element that is null throws at the !! assertion. The outer catch then stops all
            // later lists and setupCalendarView.
            if (absentData != null) for(i in 0 until absentData.size){

                // The string is added before it is parsed, so an unparsable absence still allows
                // its exact text to be selected.
                absentDates.add(absentData[i]!!.getDate_for())
                val absentDate = DateUtils.parseIsoDateDefault(absentData[i]!!.getDate_for())

                calendar.setTime(absentDate ?: continue)
                val calendarDay: CalendarDay = CalendarDay.from(calendar)
                absentDays.add(calendarDay)

            }

            if (presentData != null) for(i in 0 until  presentData.size){

                val presentDate = DateUtils.parseIsoDateDefault(presentData[i]!!.getDate_for())
                calendar.setTime(presentDate ?: continue)
                val calendarDay: CalendarDay = CalendarDay.from(calendar)
                presentDays.add(calendarDay)
            }

            if (leaveAppliedData != null) for(i in 0 until leaveAppliedData.size){

                // Applied leave counts toward leaveDates as well as getting its own decorator.
                leaveDates.add(leaveAppliedData[i]!!.getDate_for())
                val leaveDate = DateUtils.parseIsoDateDefault(leaveAppliedData[i]!!.getDate_for())
                calendar.setTime(leaveDate ?: continue)
                val calendarDay: CalendarDay = CalendarDay.from(calendar)
                leaveAppliedDays.add(calendarDay)
            }


            if (leaveApprovedData != null) for(i in 0 until leaveApprovedData.size){

                // Approved leave is added to leaveDates too, so both kinds of leave block future
                // selection.
                leaveDates.add(leaveApprovedData[i]!!.getDate_for())

                val leaveDate = DateUtils.parseIsoDateDefault(leaveApprovedData[i]!!.getDate_for())
                calendar.setTime(leaveDate ?: continue)
                val calendarDay: CalendarDay = CalendarDay.from(calendar)
                leaveApprovedDays.add(calendarDay)
            }

            // Disapproved leave is only decorated; it is not added to leaveDates, so such future
            // days stay selectable.
            if (leaveDisapprovedData != null) for(i in 0 until leaveDisapprovedData.size){

                val leaveDate = DateUtils.parseIsoDateDefault(leaveDisapprovedData[i]!!.getDate_for())
                calendar.setTime(leaveDate ?: continue)
                val calendarDay: CalendarDay = CalendarDay.from(calendar)
                leaveDisapprovedDays.add(calendarDay)
            }

            if (otherData != null) for(i in 0 until otherData.size){

                val otherDate = DateUtils.parseIsoDateDefault(otherData[i]!!.getDate_for())
                calendar.setTime(otherDate ?: continue)
                val calendarDay: CalendarDay = CalendarDay.from(calendar)
                otherDays.add(calendarDay)
            }

            // The listeners and decorators are installed only here, after every list has been
            // filled.
            setupCalendarView()

        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * Switching tabs leaves the calendar and the current selection untouched.
     */
    override fun onTabSelected() {
    }

    override fun onTabDeselected() {
    }

}

/*
 * Presents the attendance info screen. It reads the login user, company flags and locally stored
 * attendance records through DataManager, turns them into list rows, status messages and flags,
 * and hands the results to InfoView. Local work runs synchronously: holiday matching, filling
 * empty days of the archive window with absent or holiday records, and building planned-area and
 * past-attendance rows. Network work (archived attendance, assigned areas, module counts and
 * signed attendance updates) runs as RxJava subscriptions on the io scheduler, with results
 * delivered on the Android main thread. fetchAttendanceData chains into fetchMyFencingAreas, and
 * loadModulesConfig may start a GPS tracker whose LocationCallbackListener later calls
 * fetchModuleCount. Most methods catch and print their exceptions, so a failure shows up as a
 * default result (false, 0, null or empty text) rather than a thrown error.
 */
package competent.groove.feetport.ui.geoattendance.info

import android.annotation.SuppressLint
import android.content.Context
import com.feetport.bsnl.sfas.salesport.R
import com.google.gson.JsonObject
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.AssignedQuiz
import competent.groove.feetport.data.db.model.ClaimTrips
import competent.groove.feetport.data.db.model.GeoAttendanceMarked
import competent.groove.feetport.data.db.model.HolidayCalendar
import competent.groove.feetport.data.db.model.MyGeoFencingArea
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.tracking.callbacks.TrackingCallback
import competent.groove.feetport.tracking.trackers.GpsLocationTracker
import competent.groove.feetport.network.ApiHeaders
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.network.utils.SubscriptionUtils
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.calender.HolidayChecker
import competent.groove.feetport.ui.calender.RepeatLabels
import competent.groove.feetport.ui.calender.model.AttendanceAdapterModel
import competent.groove.feetport.ui.calender.model.GeoAttendanceMarkedModel
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter
import competent.groove.feetport.ui.newGeoAttendance.response.GeoAttendanceModuleCountsResponse
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.DeviceInfo
import competent.groove.feetport.utils.JsonUtils
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.Sha256Util
import io.realm.RealmList
import io.realm.RealmResults
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import rx.Observer
import rx.Subscription

/**
 * Context, the REST service, DataManager and prefs come through the constructor, while
 * prefsDataManager, mApiHeaders and configPresenter are field-injected lateinit properties. Those
 * three must be injected before any network or module-config call; reading one earlier throws
 * UninitializedPropertyAccessException. The constructor prefs holds the attendance sync date and
 * state, and prefsDataManager is read only for the tracking flag.
 */
class InfoPresenter @Inject constructor(
    private var context: Context,
    private val restService: ApiService2,
    private val dataManager: DataManager,
    private val prefs: PrefsDataManager
) : BasePresenter<InfoView>() {

    /**
     * This is the shared request slot. fetchMyFencingAreas, fetchAttendanceData and
     * saveGeofencingData all overwrite it.
     */
    private var attendanceRequest: Subscription? = null
    /**
     * Holds only the module-count request. Because it is separate from attendanceRequest,
     * attendance fetches and saves never cancel a module-count call, and a module-count call never
     * cancels them.
     */
    private var moduleCountRequest: Subscription? = null
    /**
     * Read only by loadModulesConfig, through isTrackingEnabled(), whose null result is forced
     * with !!.
     */
    @Inject
    lateinit var prefsDataManager: PrefsDataManager
    /**
     * Supplies the user headers for the fetches, the auth headers for module counts and the signed
     * headers for saveGeofencingData.
     */
    @Inject
    lateinit var mApiHeaders: ApiHeaders
    /**
     * Only isBeatPlan() is used. It decides whether route_plan is added to the module list and
     * whether a module-count fetch happens at all.
     */
    @Inject
    lateinit var configPresenter: ModulesConfigPresenter
    /**
     * Comma-joined module names, rebuilt from empty on each loadModulesConfig call.
     * LocationCallbackListener reads it through getModules when a location arrives, so it carries
     * the value from the most recent loadModulesConfig call.
     */
    private var modules: String = ""

    /**
     * True only when the stored attendance_allowed value equals "1", ignoring case. A null value
     * or any exception gives false. It gates the geo-attendance path of loadAttendanceData and,
     * through isLeaveManagementAllowed, the leave rows of buildAttendanceList.
     */
    fun isGeoAttendanceEnabled(): Boolean {
        var request = false
        try {
            val attendance_allowed = dataManager.getAttendanceAllowed()
            if (attendance_allowed != null)
                request = attendance_allowed.equals("1", ignoreCase = true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return request
    }

    /**
     * Walks the holiday calendar in order and returns true at the first entry matching the ISO
     * date string. An entry is one of three kinds: a specific-date entry (Etype is specificLabel),
     * a weekday entry (Ttype names a weekday) or a day-of-month entry (Ttype is dayLabel). Entries
     * of none of these kinds are skipped. A null calendar makes the !! throw, the outer catch
     * swallows it, and the result is false.
     */
    private fun isHoliday(date: String): Boolean {
        var status = false
        try {
            val holidayCalendar = getHolidays()
            var i = 0
            // The index runs from 0 to size - 1. An empty calendar runs no iterations and returns
            // false.
            while (i <= holidayCalendar!!.size - 1) {
                timber.log.Timber.d("is_holiday  " + holidayCalendar!![i].getTtype())
                // The specific-date test comes first. An entry whose Etype is specificLabel is
                // therefore never tested as a weekday rule, even when its Ttype names a weekday.
                if (holidayCalendar!![i].getEtype()
                        .equals(RepeatLabels.specificLabel, ignoreCase = true)
                ) {
                    val specific_date = holidayCalendar!![i].getS_date()
                    timber.log.Timber.d("is_holiday specific date  $specific_date date $date")
                    // A plain case-insensitive string comparison. S_date matches only if it is
                    // written in exactly the same form as the ISO string built by
                    // convertShortDateToIso.
                    if (date.equals(specific_date, ignoreCase = true))
                        return true
                } else if (listOf(
                        "Sunday",
                        "Monday",
                        "Tuesday",
                        "Wednesday",
                        "Thursday",
                        "Friday",
                        "Saturday"
                    ).any {
                        // Ttype must be an English weekday name, matched ignoring case. For
                        // example, "saturday" matches "Saturday".
                        holidayCalendar!![i].getTtype().equals(it, ignoreCase = true)
                    }
                ) {
                    // The weekday of the date being tested. The entry applies only when this name
                    // equals the entry's Ttype, so a Saturday rule never matches a Monday.
                    var day = HolidayChecker.getDayName(date)
                    timber.log.Timber.d("is_holiday  day $day")
                    if (day.equals(holidayCalendar!![i].getTtype(), ignoreCase = true)) {
                        timber.log.Timber.d("is_holiday  etype " + holidayCalendar!![i].getEtype())
                        // everyLabel on a weekday entry matches every occurrence of that weekday
                        // in any month.
                        if (holidayCalendar!![i].getEtype()
                                .equals(RepeatLabels.everyLabel, ignoreCase = true)
                        )
                            return true
                        // The ordinal labels (first to fifth, and last) match only one occurrence
                        // of the weekday per month. That date is computed below and compared to
                        // the tested date.
                        if (holidayCalendar!![i].getEtype()
                                .equals(
                                    RepeatLabels.firstLabel,
                                    ignoreCase = true
                                ) || holidayCalendar!![i].getEtype()
                                .equals(
                                    RepeatLabels.secondLabel,
                                    ignoreCase = true
                                ) || holidayCalendar!![i].getEtype()
                                .equals(
                                    RepeatLabels.fourthLabel,
                                    ignoreCase = true
                                ) || holidayCalendar!![i].getEtype()
                                .equals(RepeatLabels.fifthLabel, ignoreCase = true) ||
                            holidayCalendar!![i].getEtype()
                                .equals(RepeatLabels.lastLabel, ignoreCase = true) || holidayCalendar!![i].getEtype()
                                .equals(RepeatLabels.thirdLabel, ignoreCase = true)
                        ) {
                            // The first such weekday from getFirstWeekdayDate is moved on by the
                            // label's weeks; lastLabel moves as far as the month allows.
                            val etype = holidayCalendar!![i].getEtype()
                            // Maps the label to a week offset from the month's first such weekday:
                            // first gives 0, second 1, third 2 and fourth 3. fifthLabel and
                            // lastLabel both fall to else and get 4. For example, an entry with
                            // Ttype "Saturday" and Etype equal to secondLabel uses weeks = 1.
                            val weeks = when {
                                etype.equals(RepeatLabels.firstLabel, ignoreCase = true) -> 0
                                etype.equals(RepeatLabels.secondLabel, ignoreCase = true) -> 1
                                etype.equals(RepeatLabels.thirdLabel, ignoreCase = true) -> 2
                                etype.equals(RepeatLabels.fourthLabel, ignoreCase = true) -> 3
                                else -> 4
                            }
                            // The third argument is true only for lastLabel, which tells
                            // shiftWeeks to use the month's limit. fifthLabel passes false with
                            // the same 4-week offset. The result is compared as a string, so
                            // HolidayChecker must return dates in the same form as the input.
                            val required_date = HolidayChecker.shiftWeeks(
                                HolidayChecker.getFirstWeekdayDate(date, day), weeks,
                                etype.equals(RepeatLabels.lastLabel, ignoreCase = true)
                            )
                            timber.log.Timber.d("is_holiday  date $date  required_date  $required_date")
                            if (date.equals(required_date, ignoreCase = true))
                                return true
                        }
                    }
                } else if (holidayCalendar!![i].getTtype()
                        .equals(RepeatLabels.dayLabel, ignoreCase = true)
                ) {
                    // A dayLabel entry with everyLabel matches any date at all, so every day
                    // counts as a holiday while such an entry exists.
                    if (holidayCalendar!![i].getEtype()
                            .equals(RepeatLabels.everyLabel, ignoreCase = true)
                    )
                        return true
                    // lastLabel compares the date against the last date of the tested date's
                    // month, so only that final day matches.
                    if (holidayCalendar!![i].getEtype()
                            .equals(RepeatLabels.lastLabel, ignoreCase = true)
                    ) {
                        val last_day = HolidayChecker.getLastDateOfMonth(
                            DateUtils.getDayOfMonth(date)
                        )

                        if (date.equals(last_day, ignoreCase = true)) {
                            return true
                        }
                    } else {
                        try {

                            // Any other Etype is read as a day-of-month number. For example, "15"
                            // matches only the 15th of the tested date's month. A non-numeric
                            // Etype throws NumberFormatException, which the inner catch absorbs,
                            // so the scan goes on to the next entry.
                            val day_of_month =
                                Integer.parseInt(holidayCalendar!![i].getEtype()!!)
                            val request_date = HolidayChecker.getSpecificDate(
                                day_of_month, DateUtils.getDayOfMonth(date)
                            )

                            if (date.equals(request_date, ignoreCase = true))
                                return true
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
                timber.log.Timber.d("is_holiday  end ")
                i++
            }
        } catch (e: Exception) {
            // An exception outside the day-of-month parse lands here. It ends the whole scan and
            // returns false, even if a later entry would have matched.
            e.printStackTrace()
        }

        // status is never changed after it is set, so a true result comes only from the early
        // returns inside the loop.
        return status
    }

    /**
     * May return null. isHoliday turns that into false through its caught NullPointerException.
     */
    private fun getHolidays(): RealmList<HolidayCalendar>? {
        return dataManager.getHolidayCalendar()
    }

    /**
     * This writes one synthetic record for a day with no attendance. The code is holidayCode when
     * isHoliday matches, otherwise absentCode.
     */
    private fun saveAbsentAttendance(date: String) {
        // The code stays empty if the date conversion below throws. The record is still written in
        // that case, with an empty attend_status.
        var code = ""
        try {
            try {
                // isHoliday expects the ISO form, so the short date used by loadAttendanceData is
                // converted first.
                val is_holiday = isHoliday(DateUtils.convertShortDateToIso(date))
                if (is_holiday) {
                    code = AppConstants.getHolidayCode()
                } else code = AppConstants.getAbsentCode()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val jsonObj = JSONObject()
            // The id is "p_" followed by the current time in milliseconds, built on the device.
            jsonObj.put("id", "p_" + DateUtils.currentMillis())
            jsonObj.put("attend_status", "" + code)
            jsonObj.put("created_at", DateUtils.convertShortDateToIso(date))
            // created_at uses the plain ISO conversion, while date_for uses the start-of-day
            // variant of the same short date.
            jsonObj.put("date_for", DateUtils.convertShortDateToIsoStart(date))
            dataManager.saveJsonObject(jsonObj)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Returns the login user's minimum time in minutes as a Long. It returns 0 when the field is
     * null, the user is missing or the conversion throws.
     */
    fun getMinimumTimeInMinutes(): Long {
        var timer = 0L
        try {
            if (dataManager.getLoginUserAlt()!!.getMinimum_time_in_min() != null) {
                val time = dataManager.getLoginUserAlt()!!.getMinimum_time_in_min()!!
                timer = time.toLong()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return timer
    }

    /**
     * Delegates to isMinimumTimeToOut and gives the same result.
     */
    fun getIsMinimumTimeToOut(): Boolean = isMinimumTimeToOut()

    /**
     * True only when the user's flag is exactly "1". This is a case-sensitive comparison, unlike
     * the ignoreCase checks used for the company flags.
     */
    fun isMinimumTimeToOut(): Boolean {
        var request = false
        try {
            if (dataManager.getLoginUserAlt()!!.is_minimum_time_to_out() != null) {

                request = dataManager.getLoginUserAlt()!!.is_minimum_time_to_out() == "1"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return request
    }

    /**
     * Has no try block, so a missing login user or a null arch_days throws from here.
     * getDatesBefore then returns null, and getAttendanceDates returns an empty list.
     */
    private fun getArchDays(): Int {
        val archDays: Int
        val logInUser = dataManager.getLoginUserAlt()!!
        archDays = logInUser.getArch_days()!!
        return archDays
    }

    /**
     * Returns the past days of the archive window, excluding today. With days = 5, i runs from 0
     * to 4, index 0 is skipped, and the dates for 1, 2, 3 and 4 days ago are added, newest first.
     * Zero or a negative value gives an empty list; an exception gives null.
     */
    private fun getDatesBefore(): ArrayList<Date>? {
        var datesArchList: ArrayList<Date>? = null
        try {
            datesArchList = ArrayList()

            val days = getArchDays()
            timber.log.Timber.d("attendanceDates getBeforeDays days  $days")
            if (days > 0) {
                for (i in 0 until days) {
                    if (i != 0)
                        datesArchList.add(DateUtils.getDateDaysAgo(i))
                }
            }
            timber.log.Timber.d("attendanceDates getBeforeDays  $datesArchList")
        } catch (e: Exception) {
            e.printStackTrace()
            datesArchList = null
        }

        return datesArchList
    }

    /**
     * Returns the days after today up to and including after_date, furthest first. If daysBetween
     * gives 3, i runs 3, 2, 1 (0 is skipped), giving today + 3, today + 2 and today + 1. When
     * after_date is today or earlier, the count is 0 or negative and the list is empty. An
     * exception gives null.
     */
    private fun getDatesAfter(after_date: Date): ArrayList<Date>? {
        var datesArchList: ArrayList<Date>? = null
        try {
            datesArchList = ArrayList()
            val current_date = DateUtils.startOfTodayLocalDate()!!
            val days = DateUtils.daysBetween(current_date, after_date)
            timber.log.Timber.d("attendanceDates getAfterDays days  $days after_date $after_date")
            if (days >= 0) {
                // The descending range makes buildAttendanceList emit its rows from the latest
                // date back toward tomorrow.
                for (i in (days downTo 0)) {
                    if (i != 0)
                        datesArchList.add(DateUtils.addDaysToTodayGmt(i))
                }
            }
            timber.log.Timber.d("attendanceDates getAfterDays  $datesArchList")
        } catch (e: Exception) {
            e.printStackTrace()
            datesArchList = null
        }

        return datesArchList
    }

    /**
     * Builds rows for days after today, up to the later of two dates: the last planned geofencing
     * area date and the last future attendance record date. A day with planned areas gets a
     * "PLANNED" row carrying its area names. A matching attendance record then overrides that
     * row's day, month, status and dateFor. The result is null when anything outside the per-row
     * try blocks throws.
     */
    @SuppressLint("SimpleDateFormat")
    fun buildAttendanceList(): ArrayList<AttendanceAdapterModel>? {
        var models: ArrayList<AttendanceAdapterModel>? = null

        try {
            models = ArrayList<AttendanceAdapterModel>()

            val tempModels = ArrayList<GeoAttendanceMarked>()

            var latest_date: Date? = null
            var myGeoFencingArea: RealmResults<MyGeoFencingArea>? = null
            // Planned areas are read only while area mapping is enabled. Otherwise
            // myGeoFencingArea stays null and contributes no end date.
            if (isAreaMappingEnabled())
                myGeoFencingArea =
                    dataManager.getNotificationsByDate(DateUtils.startOfTodayGmtDate())
            var attendanceList: RealmResults<GeoAttendanceMarked>?
            if (isLeaveManagementAllowed()) {
                // Only records whose date_for parses to a time after the start of today (local)
                // are kept, so today's and past records never extend the range. A record whose
                // date fails to parse is skipped on its own.
                attendanceList = dataManager.getGeoAttendanceLatest()
                if (attendanceList != null && attendanceList.size > 0) {
                    var i = 0
                    while (i < attendanceList.size) {
                        try {
                            val date_for = attendanceList[i].getDate_for()
                            val current_db_date = DateUtils.parseIsoDateDefault(date_for)
                            val current_date = DateUtils.startOfTodayLocalDate()
                            timber.log.Timber.d("current_db_date  $current_db_date" + "current_date  $current_date")
                            if (current_db_date!!.after(current_date))
                                tempModels.add(attendanceList[i])
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        i++
                    }
                }
            }

            try {
                // The area end date is taken from the last element of the query results. It stays
                // null when there are no results or the lookup throws.
                if (myGeoFencingArea == null || myGeoFencingArea.size == 0)
                    latest_date = null
                else
                    latest_date = myGeoFencingArea[myGeoFencingArea.size - 1].getDate()
            } catch (e: Exception) {
                e.printStackTrace()
                latest_date = null
            }

            var date_for_second: Date? = null

            try {
                if (tempModels.size == 0)
                    date_for_second = null
                else
                    date_for_second =
                        DateUtils.parseIsoDateDefault(tempModels.get(tempModels.size - 1).getDate_for())
            } catch (e: Exception) {
                e.printStackTrace()
                date_for_second = null
            }


            // The later of the two candidate dates wins. For example, an area date of the 10th and
            // a record date of the 12th give the 12th. If only one exists, that one is used; if
            // neither exists, no rows are built.
            if (date_for_second != null && latest_date != null) {
                if (date_for_second.after(latest_date)) {
                    latest_date = date_for_second
                }
            } else if (date_for_second != null) {
                latest_date = date_for_second
            }

            if (latest_date != null) {
                val datesList = getDatesAfter(latest_date)
                // getDatesAfter returns null only after its own exception. The !! then throws, and
                // the outer catch makes the whole result null.
                for (index in datesList!!.indices) {
                    var model = AttendanceAdapterModel()
                    try {
                        if (isAreaMappingEnabled()) {
                            val myGeoFencingAreaList =
                                dataManager.getGeoFencingAreasByDate(datesList[index])!!
                            if (myGeoFencingAreaList.size != 0) {
                                // Names are joined with a trailing comma that the substring below
                                // removes. For example, areas "A" and "B" give "A,B," and then
                                // "A,B". The list keeps each name separately.
                                var locations_joined = ""
                                var locations_array = ArrayList<String>()
                                for (i in 0 until myGeoFencingAreaList.size) {
                                    locations_joined += myGeoFencingAreaList[i].getName() + ","
                                    locations_array.add(myGeoFencingAreaList[i].getName()!!)
                                }

                                timber.log.Timber.d("attendancelocatin  $locations_joined")
                                locations_joined = locations_joined.substring(
                                    0,
                                    locations_joined.length - 1
                                )

                                model.location = locations_joined
                                model.locationList = locations_array
                                timber.log.Timber.d("attendancelocatin  11 " + model.location)

                                try {
                                    // The pattern hard-codes midnight and a literal Z but formats
                                    // in the device time zone. The string therefore carries the
                                    // local calendar date, labelled as UTC midnight. The same
                                    // pattern builds the lookup key for getGeoAttendanceByTag
                                    // below.
                                    val date_for =
                                        SimpleDateFormat("yyyy-MM-dd'T'00:00:00.000'Z'").format(datesList[index])

                                    val short_date = DateUtils.formatIsoAsShortDate(date_for)
                                    val attendance_date = DateUtils.extractMonthYear(short_date)
                                    val day_of_month =
                                        DateUtils.extractDayFromShortDate(short_date)
                                    model.day = day_of_month
                                    model.monthYear = attendance_date
                                    model.status = "PLANNED"
                                    model.dateFor = date_for
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        // Runs after the area block, so when both sources cover the same date the
                        // attendance values replace the planned ones. The area location and
                        // locationList stay on the row.
                        if (isLeaveManagementAllowed()) {
                            val date_for =
                                SimpleDateFormat("yyyy-MM-dd'T'00:00:00.000'Z'").format(datesList[index])
                            val attendance = dataManager.getGeoAttendanceByTag(date_for)
                            timber.log.Timber.d("attendancelocatin  attendance " + attendance)
                            if (attendance != null) {
                                val short_date =
                                    DateUtils.formatIsoAsShortDate(attendance.getDate_for())
                                val attendance_date = DateUtils.extractMonthYear(short_date)
                                val day_of_month =
                                    DateUtils.extractDayFromShortDate(short_date)
                                model.day = day_of_month
                                model.monthYear = attendance_date
                                model.status = attendance.getAttend_status()
                                model.dateFor = date_for
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    timber.log.Timber.d(
                        "attendanceAdapterModelList model " + model + " status " +
                                model.status + " time " + model.dateFor
                    )
                    // A date with neither planned areas nor an attendance record leaves dateFor
                    // null and produces no row.
                    if (model.dateFor != null)
                        models.add(model)
                }
            }


            timber.log.Timber.d("attendanceAdapterModelList  $models")
        } catch (e: Exception) {
            e.printStackTrace()
            models = null
        }

        return models
    }


    /**
     * For each record whose state is secondaryStateKey (OUT), this adds the gap since the previous
     * record's created_at. For example, records at 09:00 and then 13:00 add 14,400,000 ms before
     * formatting. missedFlag becomes "true" when any record has the missing-out status.
     */
    private fun calculateTotalDuration(
        tempModels: RealmResults<GeoAttendanceMarked>?,
        modelMain: GeoAttendanceMarkedModel
    ): String? {
        // Stays null if the loop or the formatting throws. A null tempModels is one such case: it
        // throws at the !! and leaves modelMain.missedFlag unset.
        var calculatedDiffTime: String? = null
        try {
            var state: String?
            var timer = 0L
            var requestTimer = false
            // An empty result gives an empty range, so timer stays 0 and the formatted duration is
            // the zero value, with missedFlag "false". The pairing reads record i - 1, so each OUT
            // record is expected to follow its IN record in the query order.
            for (i in 0..tempModels!!.size - 1) {
                state = tempModels.get(i).getState()
                if (state.equals(AppConstants.secondaryStateKey, ignoreCase = true)) {
                    val creation_date = DateUtils.parseIsoDateDefault(tempModels.get(i).getCreated_at())
                    val out_date = DateUtils.parseIsoDateDefault(tempModels.get(i - 1).getCreated_at())
                    timer += creation_date!!.time - out_date!!.time

                }

                if (tempModels.get(i).getAttend_status().equals(AppConstants.INSTANCE.missingOutCode, true))
                    requestTimer = true
            }
            try {
                // Stored on the model as the text "true" or "false", not as a Boolean.
                val reqMsg = requestTimer != false
                modelMain.missedFlag = reqMsg.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            calculatedDiffTime = DateUtils.formatElapsedMinutes(timer)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return calculatedDiffTime
    }

    /**
     * When nothing is stored yet, the list is rebuilt first. loadAttendanceData ends by calling
     * showAbsentStatus itself, so both branches finish with the status message unless the rebuild
     * throws first.
     */
    fun showAttendanceState() {
        val models = dataManager.getGeoAttendanceAll()
        if (models == null || models.isEmpty())
            loadAttendanceData()
        else
            showAbsentStatus()
    }

    /**
     * Summarises the stored records for the view, using the first two dates plus a count. With 5
     * records the message is "d1 , d2  and 3 more days", built from the text_and and
     * text_more_days strings, and the count is 3. With 1 or 2 records the count equals the size.
     * With none, the message is empty and the count is 0.
     */
    fun showAbsentStatus() {
        try {
            val absentList = dataManager.getGeoAttendanceAll()!!
            timber.log.Timber.d("absentList  " + absentList.size)
            var msg = ""
            var request = 0
            if (absentList.size != 0) {
                // The count drops by two only when there are more than two records, because those
                // two are named in the message.
                var rest_days = absentList.size
                if (absentList.size > 2) {
                    rest_days = absentList.size - 2
                }

                val first_index = DateUtils.formatIsoAsShortDate(absentList[0].getDate_for())
                var second_index = ""
                if (absentList.size > 1)
                    second_index = DateUtils.formatIsoAsShortDate(absentList[1].getDate_for())

                request = rest_days
                // If the second date formats to empty text, the message falls back to the first
                // date alone, even when there are more records.
                if (absentList.size > 2 && second_index.length != 0) {
                    msg =
                            first_index + " , " + second_index + "  " + context.resources.getString(R.string.text_and) + " " + rest_days + " " + context.resources.getString(
                        R.string.text_more_days
                    )

                } else if (second_index.length == 0) {
                    msg = first_index
                } else {
                    msg = first_index + " , " + second_index
                }
            }
            // A detached view makes view!! throw here. The catch swallows it, so no message is
            // shown.
            view!!.showLastAttendance(msg, request)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * True only when the company's area-mapping flag equals "1", ignoring case. A missing company
     * or a null flag throws at !! and gives false.
     */
    fun isAreaMappingEnabled(): Boolean {
        var mappingStatus = false
        try {
            val company = dataManager.getCompany()!!
            val area_mapping_status = company.is_area_mapping()!!
            mappingStatus = area_mapping_status.equals("1", ignoreCase = true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return mappingStatus
    }

    /**
     * Reads the company's leave-management flag with the same "1" rule. It does not check whether
     * geo attendance is enabled; isLeaveManagementAllowed adds that check.
     */
    fun isLeaveManagement(): Boolean {
        var isAllowed = false
        try {
            val company = dataManager.getCompany()!!
            val area_mapping_status = company.is_leave_management()!!
            isAllowed = area_mapping_status.equals("1", ignoreCase = true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return isAllowed
    }

    /**
     * Both flags must be on. Geo attendance is checked first, and leave management only when geo
     * attendance is enabled.
     */
    private fun isLeaveManagementAllowed(): Boolean {
        var isAllowed = false
        try {

            if (isGeoAttendanceEnabled())
                isAllowed = isLeaveManagement()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return isAllowed
    }

    // Returns the first assigned quiz that must be taken before attendance and is due today.
    fun getPendingQuiz(): AssignedQuiz? {

        // Quizzes are tested in list order and the first match wins. A quiz qualifies when the
        // company quiz flag is "1", its auto id is not among the quiz metas' ids, and it is marked
        // to show before attendance. It must also have no meta, a meta with no next date, or a
        // next date that is today or earlier. Any failure returns null.
        try {
            val company = dataManager.getCompany()
            val is_allowed = company!!.is_quiz_allowed()!!
            timber.log.Timber.d("isQuizAllowed  " + is_allowed)
            if (is_allowed != null && is_allowed.equals("1", ignoreCase = true)) {
                val mQuizList = dataManager.getAssignedQuizList()
                val completedQuizList = dataManager.getQuizMetas()
                // Holds values typed Any?, so contains relies on equals. An id only matches an
                // auto id of the same type and value; for example, an Int 7 never equals a String
                // "7".
                val completedQuizIds = ArrayList<Any?>()

                try {
                    if (completedQuizList!!.size != 0) {
                        for (i in 0 until completedQuizList.size) {
                            completedQuizIds.add(completedQuizList[i].getQuiz_id())
                        }
                    }
                    timber.log.Timber.d("PendingQuiz completedQuizIds list " + completedQuizIds)

                } catch (e: Exception) {
                    e.printStackTrace()
                }


                // A null quiz list throws at !!, and the outer catch returns null.
                if (mQuizList!!.size != 0) {
                    for (i in 0 until mQuizList.size) {

                        val is_show_before_attendance = mQuizList[i].is_show_before_attendance()!!
                        timber.log.Timber.d("isQuizAllowed  is_show_before_attendance  " + is_show_before_attendance)

                        timber.log.Timber.d("isQuizAllowed  completedQuizIds  " + completedQuizIds)
                        timber.log.Timber.d("isQuizAllowed  assignedQuizArrayList  " + mQuizList.get(i))
                        if (!completedQuizIds.contains(mQuizList[i].getAuto_id())) {
                            if (is_show_before_attendance != null && is_show_before_attendance.equals(
                                    "1",
                                    ignoreCase = true
                                )
                            ) {
                                try {
                                    val quizMetaAnalytics = dataManager.getQuizMeta(
                                        mQuizList[i].getAuto_id()!!
                                    )
                                    if (quizMetaAnalytics == null)
                                        return mQuizList[i]
                                    else {
                                        timber.log.Timber.d(
                                            "isQuizAllowed  quizMetaAnalytics  " + quizMetaAnalytics
                                        )
                                        timber.log.Timber.d(
                                            "isQuizAllowed  quizMetaAnalytics next date " + quizMetaAnalytics.getNext_date()
                                        )
                                        if (quizMetaAnalytics.getNext_date() == null)
                                            return mQuizList[i]
                                        else {
                                            val next_date = quizMetaAnalytics.getNext_date()
                                            timber.log.Timber.d("isQuizAllowed  next_date  " + next_date)
                                            timber.log.Timber.d(
                                                "isQuizAllowed  getDefaultGMTDate  " + DateUtils.startOfTodayGmtDate()
                                            )
                                            // Date equality needs an exact millisecond match with
                                            // the start of today in GMT. A next date later than
                                            // today falls through both branches, and the search
                                            // moves on to the next quiz.
                                            when {
                                                DateUtils.startOfTodayGmtDate() == next_date -> return mQuizList[i]
                                                DateUtils.startOfTodayGmtDate()!!.after(next_date) -> return mQuizList[i]
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Rebuilds the attendance picture in order. It first lists the past archive dates. With geo
     * attendance enabled, it saves absent or holiday records for past dates that have none,
     * re-reads recent records and builds rows for past days with punch times. It then merges
     * future rows from buildAttendanceList ahead of them. With only area mapping enabled, it
     * builds planned rows for past dates instead. It finishes with showAbsentStatus.
     */
    @SuppressLint("SimpleDateFormat")
    fun loadAttendanceData() {
        try {
            // Short-form strings for 1 to days - 1 days ago. These are the candidate dates for
            // synthetic absent records.
            val date_list = getAttendanceDates()

            val modelList = ArrayList<AttendanceAdapterModel>()

            if (isGeoAttendanceEnabled()) {
                val remove_dates = ArrayList<String>()
                val attendanceMarkedModels = ArrayList<GeoAttendanceMarkedModel>()
                val presentAttendanceData = dataManager.getGeoAttendanceRecent()
                timber.log.Timber.d("getAttendancePastData attendanceList " + presentAttendanceData!!.size)
                // Every stored record dated before today adds its short-form date to remove_dates.
                // That is the same form as date_list, so contains below can skip those days. For
                // example, with arch days 4 and a record from 2 days ago, absent records are saved
                // for 1 and 3 days ago.
                for (i in 0 until presentAttendanceData.size) {
                    val date_for = presentAttendanceData[i].getDate_for()
                    val current_date = DateUtils.startOfTodayLocalDate()
                    var selected_date = DateUtils.parseIsoDateDefault(date_for)
                    if (selected_date!!.before(current_date)) {

                        val shortDate = DateUtils.formatIsoAsShortDate(date_for)
                        remove_dates.add(shortDate)

                    }
                }


                // Must run before the re-read below so the new absent and holiday records show up
                // in attendanceData and get rows.
                for (date in date_list) {
                    if (!remove_dates.contains(date))
                        saveAbsentAttendance(date)
                }

                // Re-read rather than reuse presentAttendanceData so the records saved just above
                // are included.
                val attendanceData = dataManager.getGeoAttendanceRecent()
                timber.log.Timber.d("attendanceFutureList  " + attendanceData)
                for (i in 0 until attendanceData!!.size) {
                    val date_for = attendanceData[i].getDate_for()
                    val current_date = DateUtils.startOfTodayLocalDate()
                    val selected_date = DateUtils.parseIsoDateDefault(date_for)
                    timber.log.Timber.d("date $current_date selected_date $selected_date")

                    // Present-code records get punch times, a duration and a location. Records
                    // with any other status get punch times only. In both branches only days
                    // before today become rows; today's record fails the before check.
                    if ((attendanceData[i].getAttend_status()
                            .equals(AppConstants.presentCode, ignoreCase = true))
                    ) {


                        if (selected_date != current_date) {
                            if (selected_date!!.before(current_date)) {

                                // All records of that day. Index 0 is read as the first IN, 1 as
                                // the first OUT, 2 as the second IN and 3 as the second OUT.
                                // Records past the fourth are not shown. For example, three
                                // records fill inTime, outTime and secondInTime and leave
                                // secondOutTime null.
                                val attendanceCurrent = dataManager.getGeoAttendanceByCode(date_for)
                                val attendanceMarkedModel = GeoAttendanceMarkedModel()
                                try {
                                    if (attendanceCurrent!!.size != 0) {
                                        timber.log.Timber.d("attendancePastPrre $attendanceCurrent")

                                        try {
                                            if (attendanceCurrent.size <= 2) {
                                                attendanceMarkedModel.inTime =
                                                    "" + DateUtils.formatIsoAsTime12hUtc(
                                                        attendanceCurrent[0].getCreated_at()
                                                    )
                                                if (attendanceCurrent.size == 2) {
                                                    attendanceMarkedModel.outTime =
                                                        "" + DateUtils.formatIsoAsTime12hUtc(
                                                            attendanceCurrent[1].getCreated_at()
                                                        )

                                                }

                                            } else {

                                                attendanceMarkedModel.inTime =
                                                    "" + DateUtils.formatIsoAsTime12hUtc(
                                                        attendanceCurrent[0].getCreated_at()
                                                    )
                                                attendanceMarkedModel.outTime =
                                                    "" + DateUtils.formatIsoAsTime12hUtc(
                                                        attendanceCurrent[1].getCreated_at()
                                                    )
                                                attendanceMarkedModel.secondInTime =
                                                    "" + DateUtils.formatIsoAsTime12hUtc(
                                                        attendanceCurrent[2].getCreated_at()
                                                    )
                                                if (attendanceCurrent.size >= 4) {


                                                    attendanceMarkedModel.secondOutTime =
                                                        "" + DateUtils.formatIsoAsTime12hUtc(
                                                            attendanceCurrent[3].getCreated_at()
                                                        )
                                                }
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        // Duration and missedFlag come only from this present-code
                                        // branch. Rows for other statuses leave both unset.
                                        var calculatedDiffTime =
                                            calculateTotalDuration(
                                                attendanceCurrent,
                                                attendanceMarkedModel
                                            )
                                        attendanceMarkedModel.duration = calculatedDiffTime
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                val short_date = DateUtils.formatIsoAsShortDate(date_for)
                                try {
                                    val attendance_date = DateUtils.extractMonthYear(short_date)
                                    val day_of_month = DateUtils.extractDayFromShortDate(short_date)
                                    attendanceMarkedModel.day = day_of_month
                                    attendanceMarkedModel.monthYear = attendance_date
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                // Status, leave request id and location come from the record in
                                // attendanceData, not from the day's punch records.
                                attendanceMarkedModel.status = attendanceData[i].getAttend_status()
                                attendanceMarkedModel.leaveRequestId = attendanceData[i].getLeave_request_id()
                                attendanceMarkedModel.location = attendanceData[i].getLocation_name()

                                attendanceMarkedModel.dateFor = date_for

                                attendanceMarkedModels.add(attendanceMarkedModel)

                            }
                        }
                    } else if (selected_date!!.before(current_date)) {

                        // Same punch layout as the present-code branch, but with no duration and
                        // no location. dateFor is set inside the try below, so a failed month or
                        // day extraction leaves that row without a date.
                        val attendanceCurrent = dataManager.getGeoAttendanceByCode(date_for)
                        val attendanceMarkedModel = GeoAttendanceMarkedModel()
                        try {
                            if (attendanceCurrent!!.size != 0) {
                                if (attendanceCurrent.size <= 2) {
                                    attendanceMarkedModel.inTime =
                                        "" + DateUtils.formatIsoAsTime12hUtc(
                                            attendanceCurrent[0].getCreated_at()
                                        )
                                    if (attendanceCurrent.size == 2) {
                                        attendanceMarkedModel.outTime =
                                            "" + DateUtils.formatIsoAsTime12hUtc(
                                                attendanceCurrent[1].getCreated_at()
                                            )

                                    }

                                } else {

                                    attendanceMarkedModel.inTime =
                                        "" + DateUtils.formatIsoAsTime12hUtc(
                                            attendanceCurrent[0].getCreated_at()
                                        )
                                    attendanceMarkedModel.outTime =
                                        "" + DateUtils.formatIsoAsTime12hUtc(
                                            attendanceCurrent[1].getCreated_at()
                                        )
                                    attendanceMarkedModel.secondInTime =
                                        "" + DateUtils.formatIsoAsTime12hUtc(
                                            attendanceCurrent[2].getCreated_at()
                                        )
                                    if (attendanceCurrent.size >= 4) {

                                        attendanceMarkedModel.secondOutTime =
                                            "" + DateUtils.formatIsoAsTime12hUtc(
                                                attendanceCurrent[3].getCreated_at()
                                            )
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val short_date = DateUtils.formatIsoAsShortDate(date_for)
                        try {
                            val attendance_date = DateUtils.extractMonthYear(short_date)
                            val day_of_month = DateUtils.extractDayFromShortDate(short_date)
                            attendanceMarkedModel.day = day_of_month
                            attendanceMarkedModel.monthYear = attendance_date
                            attendanceMarkedModel.dateFor = date_for
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        attendanceMarkedModel.status = attendanceData[i].getAttend_status()
                        attendanceMarkedModel.leaveRequestId = attendanceData[i].getLeave_request_id()

                        attendanceMarkedModels.add(attendanceMarkedModel)
                    }
                }

                // Future rows from buildAttendanceList come first; past rows follow in
                // attendanceData order.
                modelList.clear()
                try {
                    if (buildAttendanceList() != null)
                        modelList.addAll(buildAttendanceList()!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Copies each past-day model into an adapter row field by field. locationList is
                // not copied, so only the joined location text carries over.
                for (i in 0..attendanceMarkedModels.size - 1) {
                    val temp_model = AttendanceAdapterModel()
                    temp_model.day = attendanceMarkedModels.get(i).day
                    temp_model.monthYear = attendanceMarkedModels.get(i).monthYear
                    temp_model.status = attendanceMarkedModels.get(i).status
                    temp_model.dateFor = attendanceMarkedModels.get(i).dateFor
                    temp_model.location = attendanceMarkedModels.get(i).location
                    temp_model.inTime = attendanceMarkedModels[i].inTime
                    temp_model.outTime = attendanceMarkedModels[i].outTime
                    temp_model.secondInTime = attendanceMarkedModels[i].secondInTime
                    temp_model.secondOutTime = attendanceMarkedModels[i].secondOutTime
                    temp_model.duration = attendanceMarkedModels[i].duration
                    temp_model.missedFlag = attendanceMarkedModels[i].missedFlag
                    modelList.add(temp_model)

                }
            } else if (isAreaMappingEnabled()) {
                // Runs only when geo attendance is disabled and area mapping is enabled. A null
                // date list throws at !!, which skips to the outer catch and also skips
                // showAbsentStatus.
                val pastDates = getDatesBefore()
                timber.log.Timber.d("pastDates  " + pastDates)
                for (index in pastDates!!.indices) {
                    var model = AttendanceAdapterModel()
                    try {
                        if (isAreaMappingEnabled()) {
                            val myGeoFencingAreaList = dataManager.getGeoFencingAreasByDate(pastDates[index])
                            timber.log.Timber.d("pastDates myGeoFencingArea  " + myGeoFencingAreaList)
                            if (myGeoFencingAreaList!!.size != 0) {
                                var locations_joined = ""
                                var locations_array = ArrayList<String>()
                                for (i in 0 until myGeoFencingAreaList.size) {
                                    locations_joined += myGeoFencingAreaList[i].getName() + ","
                                    locations_array.add(myGeoFencingAreaList[i].getName()!!)
                                }

                                timber.log.Timber.d("attendancelocatin  $locations_joined")
                                locations_joined = locations_joined.substring(
                                    0,
                                    locations_joined.length - 1
                                )

                                model.location = locations_joined
                                model.locationList = locations_array
                                timber.log.Timber.d("attendancelocatin  11 " + model.location)

                                try {
                                    val date_for =
                                        SimpleDateFormat("yyyy-MM-dd'T'00:00:00.000'Z'").format(pastDates[index])

                                    val short_date = DateUtils.formatIsoAsShortDate(date_for)
                                    val attendance_date = DateUtils.extractMonthYear(short_date)
                                    val day_of_month =
                                        DateUtils.extractDayFromShortDate(short_date)
                                    model.day = day_of_month
                                    model.monthYear = attendance_date
                                    model.status = "PLANNED"
                                    model.dateFor = date_for
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            // Only dates whose areas were found and formatted get a row; other
                            // past dates are dropped.
                            if (model.dateFor != null)
                                modelList.add(model)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Inside the outer try, so any exception thrown above skips the status message.
            showAbsentStatus()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Short-form dates for 1 to days - 1 days ago, matching the window of getDatesBefore.
     * getArchDays throws before any date is added, so a missing user gives an empty list.
     */
    private fun getAttendanceDates(): ArrayList<String> {
        val attendanceList = ArrayList<String>()
        try {
            val current_date = DateUtils.currentDayMonthYear()
            val days = getArchDays()
            if (days > 0) {
                for (i in 0 until days) {
                    if (i != 0)
                        attendanceList.add(DateUtils.formatDateDaysAgo(i))
                }
            }
            timber.log.Timber.d("attendanceDates  $attendanceList")
            return attendanceList
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return attendanceList
    }

    /**
     * Cancels whatever request the shared slot holds, then fetches the user's assigned areas with
     * the user headers. A response other than HTTP 204 (No Content) has its body's "data" array
     * stored through saveLastLocation, and the view's marked attendance is then cleared. A 204
     * leaves both unchanged.
     */
    fun fetchMyFencingAreas() {

        timber.log.Timber.d("getMyFencingAreaData")
        SubscriptionUtils.unsubscribe(attendanceRequest)
        val headers = mApiHeaders.getUserHeaders()

        attendanceRequest = restService.getMyArea(headers)
            .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<JsonObject>> {
                override fun onCompleted() {
                }

                override fun onNext(objectApiResponse: Response<JsonObject>) {
                    try {

                        // A body without a "data" array throws JSONException in getJSONArray. The
                        // catch absorbs it, and nothing is saved or cleared.
                        if (objectApiResponse.code() != 204) {
                            val jsonObject =
                                JsonUtils.toJSONObject(objectApiResponse.body())

                            val force_quote = jsonObject.getJSONArray("data")
                            dataManager.saveLastLocation(force_quote)
                            view!!.clearMarkedAttendance()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                override fun onError(e: Throwable) {
                    view!!.handleRetrofitError(e)
                }
            })

    }

    /**
     * Downloads archived attendance and stores it. It then records today as the sync date and
     * chains into fetchMyFencingAreas. An error reaches the view and leaves the sync date
     * unchanged, so the next checkAttendanceState tries again.
     */
    fun fetchAttendanceData() {

        timber.log.Timber.d("getAttendanceData")
        SubscriptionUtils.unsubscribe(attendanceRequest)
        val headers = mApiHeaders.getUserHeaders()

        attendanceRequest = restService.getArchivedGeoAttendance(headers)
            .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonObject> {
                override fun onCompleted() {
                }

                override fun onNext(meetingData: JsonObject) {

                    // Stored before the sync date is written, so a throw while saving leaves the
                    // day unsynced.
                    dataManager.saveGeoAttendanceArchive(meetingData)

                    // The same start-of-today ISO GMT string that checkAttendanceState compares
                    // against, so a successful fetch runs at most once per day.
                    val time_milliseconds = DateUtils.startOfTodayIsoGmt()
                    prefs.setAttendanceSyncDate(time_milliseconds)
                    // The chained call unsubscribes the archive request that is delivering this
                    // onNext. Its onCompleted does nothing, so nothing is lost if it is not
                    // delivered.
                    fetchMyFencingAreas()
                }

                override fun onError(e: Throwable) {
                    view!!.handleRetrofitError(e)
                }
            })

    }

    /**
     * Looks up today's records by the start-of-today ISO GMT key. When there are none, it fetches
     * the archive unless the stored sync date already equals today. The state and the first
     * record, possibly null, are then always saved to prefs and passed to the view after the
     * catch, so the view is updated even when the lookup failed.
     */
    fun checkAttendanceState() {
        // The state defaults to AppConstants.countryCode. It changes to secondaryStateKey (OUT) only when
        // today's first record carries the countryCode state.
        var attendanceState: String? = AppConstants.countryCode
        var geoAttendanceMarked: GeoAttendanceMarked? = null
        try {
            val date = DateUtils.startOfTodayIsoGmt()
            val attendance = dataManager.getGeoAttendanceMarked(date)
            if (attendance!!.size != 0) {
                geoAttendanceMarked = attendance[0]
                view!!.clearMarkedAttendance()
            } else {
                timber.log.Timber.d("getAttendanceState date **** " + prefs.getAttendanceSyncDate() + "  date  " + date)
                // The comparison ignores case. Any stored text other than today's key, including
                // an empty value, starts a new fetch.
                if (!prefs.getAttendanceSyncDate().equals(date, ignoreCase = true))
                    fetchAttendanceData()
                else
                    view!!.clearMarkedAttendance()
            }
            // Only the first record of today is consulted. Later records do not change the state
            // chosen here.
            var name = geoAttendanceMarked?.getState()
            if (geoAttendanceMarked != null && name != null) {

                if (name.equals(AppConstants.countryCode, ignoreCase = true))
                    attendanceState = AppConstants.secondaryStateKey
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // If the lookup threw before a record was read, the default state is what gets saved here.
        prefs.setAttendanceState(attendanceState)
        view!!.updateMarkedAttendance(geoAttendanceMarked, attendanceState)
    }



    /**
     * Shows the most recent stored attendance day. Today gives text_last_marked_in with is_showing
     * false. An earlier day gives text_last_marked and passes that day's records to the view. An
     * empty list sends 0 as the string id, empty text, false and null records.
     */
    fun loadLastAttendance() {
        try {
            var attendanceList = dataManager.getGeoAttendanceLast()
            var is_showing = false
            var geoAttendanceMarked: RealmResults<GeoAttendanceMarked>? = null
            var selected_date: Date? = null

            var last_attendance = ""
            timber.log.Timber.d("getLastAttendance attendanceList  " + attendanceList)
            var showingLast = 0
            // size - 1 >= 0 is simply a non-empty test.
            if (attendanceList!!.size - 1 >= 0) {
                var time_for = attendanceList[0].getDate_for()
                var current_date = DateUtils.startOfTodayLocalDate()
                selected_date = DateUtils.parseIsoDateDefault(time_for)
                geoAttendanceMarked = dataManager.getGeoAttendanceByCode(time_for)

                // Compared as Date objects. This needs the parsed date_for to equal the start of
                // today, local, to the millisecond; any other time is treated as an earlier day.
                if ((current_date == selected_date)) {
                    last_attendance = DateUtils.formatIsoAsShortDate(time_for)
                    showingLast = R.string.text_last_marked_in
                } else {
                    last_attendance = DateUtils.formatIsoAsShortDate(time_for)
                    // For an earlier day, is_showing stays true only when that day's last punch
                    // has the missing-out status and no miss_attend_req_status.
                    is_showing = true
                    if (geoAttendanceMarked!!.size != 0) {
                        if (geoAttendanceMarked.get(geoAttendanceMarked.size - 1).getAttend_status()
                                .equals(AppConstants.INSTANCE.missingOutCode, true)
                        ) {
                            if (geoAttendanceMarked.get(geoAttendanceMarked.size - 1)
                                    .getMiss_attend_req_status() == null
                            )
                                showingLast = R.string.text_last_marked
                            else {
                                showingLast = R.string.text_last_marked
                                is_showing = false
                            }

                        } else {
                            showingLast = R.string.text_last_marked
                            is_showing = false

                        }
                    } else {
                        showingLast = R.string.text_last_marked
                        is_showing = false
                    }
                }
            } else {
                is_showing = false
            }
            view!!.showAttendanceRecords(showingLast, last_attendance, is_showing, geoAttendanceMarked)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Cancels the previous module-count request, shows loading and requests counts with the auth
     * headers and the given query map. A null map throws at !!, which the catch absorbs.
     */
    fun fetchModuleCount(locationMap: MutableMap<String, String>?) {
        try {
            // Only the module-count slot is cleared, so a repeated call, such as one from a second
            // location delivery, leaves just the latest request running.
            SubscriptionUtils.unsubscribe(moduleCountRequest)
            view!!.showLoading()
            var header = mApiHeaders.getAuthHeaders()
            moduleCountRequest = restService.getModuleCounts(header, locationMap!!)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Observer<GeoAttendanceModuleCountsResponse> {
                    override fun onCompleted() {
                        view!!.hideLoading()
                    }

                    // Loading is hidden on the first item, and again in onCompleted or onError.
                    // Data reaches the view only when the body's status is 200; any other status
                    // ends silently.
                    override fun onNext(module_count_response: GeoAttendanceModuleCountsResponse) {
                        view!!.hideLoading()

                        val status = module_count_response.status
                        if (status != null && status == 200) {


                            view!!.setAttendanceCallback(module_count_response.data)


                        }
                    }

                    override fun onError(e: Throwable) {
                        view!!.hideLoading()
                        view!!.handleRetrofitError(e)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Builds the module list and, only when beat plan is on, requests counts. For example, with
     * the meeting module "1" and beat plan on, modules becomes "meetings,route_plan". With only
     * meetings on, modules is set but no request is made.
     */
    fun loadModulesConfig() {
        var headers_map = HashMap<String, String>()
        modules = ""
        var company = dataManager.getCompany()!!
        // A case-sensitive check for exactly "1".
        var is_meeting = company.is_meeting_module() == "1"
        if (is_meeting) {
            modules = if (modules.isEmpty()) "meetings" else modules + ",meetings"
        }
        // The module-count request is made only inside this block. Without beat plan the method
        // only updates modules.
        if (configPresenter.isBeatPlan()) {
            modules = if (modules.isEmpty()) "route_plan" else modules + ",route_plan"
            // With tracking enabled and GPS on, coordinates come from the tracker callback.
            // Otherwise the request goes out at once with 0.0 coordinates.
            if (prefsDataManager.isTrackingEnabled()!!) {
                if (LocationStatusHelper.isGpsEnabled(LocationStatusHelper.getTag(), context)) {

                    // Creates a new tracker on each call. The listener shares headers_map with
                    // this method, so coordinates and modules are written into that same map
                    // before fetchModuleCount runs.
                    GpsLocationTracker(context, LocationCallbackListener(headers_map, this@InfoPresenter))

                        .restartTracking()
                } else {
                    // 0.0 stands in place of coordinates when GPS is off, the same text
                    // LocationCallbackListener writes for a null location.
                    headers_map.put("latitude", "0.0")
                    headers_map.put("longitude", "0.0")
                    headers_map.put("modules", modules)
                    fetchModuleCount(headers_map)
                }
            } else {
                headers_map.put("latitude", "0.0")
                headers_map.put("longitude", "0.0")
                headers_map.put("modules", modules)
                fetchModuleCount(headers_map)
            }
        }
    }

    /**
     * Read by LocationCallbackListener when a location arrives, so it returns whatever the latest
     * loadModulesConfig built.
     */
    fun getModules(): String {
        return modules
    }

    /**
     * Receives tracked locations for loadModulesConfig. It writes latitude and longitude into the
     * shared map as decimal text, or "0.0" for a null location, adds the presenter's current
     * modules and starts the module-count request.
     */
    internal class LocationCallbackListener(
        private val map: MutableMap<String, String>,
        infoPresenter: InfoPresenter
    ) : TrackingCallback {

        private val presenter: InfoPresenter

        init {
            presenter = infoPresenter
        }

        /**
         * Each delivery rewrites the same map keys and calls fetchModuleCount, which cancels any
         * earlier count request. Repeated deliveries therefore leave only the newest request
         * active.
         */
        override fun deliver(location: LocationTrackingRequest?) {
            if (location != null) {
                val latitude = location.latitude!!.toDouble()
                val longitude = location.longitude!!.toDouble()
                map.put("latitude", "" + latitude)
                map.put("longitude", "" + longitude)

            } else {
                map.put("latitude", "0.0")
                map.put("longitude", "0.0")
            }
            map.put("modules", presenter.getModules())
            presenter.fetchModuleCount(map)
        }
    }

    /**
     * Shows the user's first and last names joined by one space, then loads the company logo. A
     * missing login user throws at !!, which skips both the name and the logo.
     */
    fun loadUserName() {

        try {
            val user = dataManager.getLoginUser()!!
            val user_name = user.getFirst_name() + " " + user.getLast_name()
            view!!.showUserName(user_name)
            loadCompanyLogo()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Reads the company through getCompanyAlt and passes the logo URL to showLeaveDates, the view
     * call used here, only when the URL is non-null and non-empty.
     */
    private fun loadCompanyLogo() {
        try {
            var company = dataManager.getCompanyAlt()!!
            val logo = company.getLogo_url()
            if (logo != null && logo.isNotEmpty())
                view!!.showLeaveDates(logo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sums the amounts of pending claim trips and sends the total as text with the trip count. For
     * example, 120.5 and 79.5 give "200.0" and 2. No trips give "0" and 0. A null list or a null
     * amount throws at !!, and the view gets nothing.
     */
    fun loadClaimsCount() {
        try {
            var claimTrips: ArrayList<ClaimTrips>? = dataManager.getPendingClaimTrips()
            timber.log.Timber.d(
                "getClaimsclaimTrips pendinggg  $claimTrips"
            )
            var amount = 0.0
            // The empty case sends the literal "0", while a non-empty list sends Double text such
            // as "200.0".
            if (claimTrips!!.size == 0)
                view!!.showMarkedTime("0", 0)
            else {
                if (claimTrips.size - 1 >= 0) {
                    for (i in 0..claimTrips.size - 1) {
                        amount += claimTrips.get(i).getAmount()!!
                    }

                    view!!.showMarkedTime(amount.toString() + "", claimTrips.size)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True when the installed build number lies in a half-open range: at least exp_app_build and
     * below abte_app_build. For example, with 40 and 45, build 42 gives true while 39 and 45 give
     * false. A missing check record, null bounds or a parse failure gives false.
     */
    fun isAppUpdateRequired(): Boolean {
        var updateType = false
        try {
            var checkVersion = dataManager.getCheckVersion()
            if (checkVersion != null) {
                val versionCode = DeviceInfo.getAppBuildNumber(context).toInt()
                // Both bounds are parsed on every call. The lower bound is inclusive and the upper
                // bound exclusive.
                updateType =
                    (versionCode >= checkVersion.getExp_app_build()!!.toInt()
                            && versionCode < checkVersion.getAbte_app_build()!!.toInt())

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return updateType
    }

    /**
     * Sends one attendance update signed with a SHA-256 digest of the request text plus the API
     * salt. After a response, it marks the local record as synced for the request's time_for and
     * refreshes the last-attendance display when that update reports success. Loading is shown
     * before the call and hidden on completion or error.
     */
    fun saveGeofencingData(requestObj: JSONObject, marked: GeoAttendanceMarked?) {
        try {
            timber.log.Timber.d("saveGeofencingData")
            checkViewAttached()
            // All network calls in this class except the module count share the single
            // attendanceRequest slot. Starting
            // one passes whatever request is held there to unsubscribe first, so a new call can
            // end a save or fetch still running.
            SubscriptionUtils.unsubscribe(attendanceRequest)
            view!!.showLoading()

            // The body carries the request as a string under "data", not as a nested object.
            val jsonObj = JSONObject()
            jsonObj.put("data", requestObj.toString())

            val secret = dataManager.getApiSalt()

            // The digest covers requestObj.toString() followed by the salt. The same toString()
            // fills the "data" field above, so both must come from the unchanged requestObj for
            // the signature to cover the text that is sent.
            val payload = requestObj.toString() + secret
            val encoded = Sha256Util.sha256(payload)

            val headers = mApiHeaders.getSignedHeaders(encoded)
            timber.log.Timber.d("updateTaskStateApi map " + headers?.keys)
            timber.log.Timber.d("updateTaskStateApi request_object " + jsonObj.toString())

            // Converts the org.json object into the Gson JsonObject type that
            // requestGeoAttendanceUpdate takes.
            val request_object = JsonUtils.toJsonObject(jsonObj)
            attendanceRequest = restService.requestGeoAttendanceUpdate(headers, request_object)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonObject> {
                    override fun onCompleted() {
                        timber.log.Timber.d("Completed successfully")
                        view!!.hideLoading()

                    }

                    // Any response item counts as accepted here; the body itself is not inspected.
                    override fun onNext(jsonObj: JsonObject) {
                        try {


                            timber.log.Timber.i("Next event trigger")
                            try {
                                // A request without time_for throws JSONException, and a null
                                // marked throws at !!. Either way no local record is updated and
                                // the view is not refreshed.
                                val time_for = requestObj.getString("time_for")

                                val is_updated = dataManager.updateFlagPairAlt(
                                    marked!!.getId(),
                                    time_for
                                )
                                if (is_updated)
                                    loadLastAttendance()
                            } catch (e: JSONException) {

                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    // An error leaves the local record unchanged, so it is still unsynced for a
                    // later save.
                    override fun onError(e: Throwable) {
                        view!!.hideLoading()
                        view!!.handleRetrofitError(e)
                    }
                })
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}

/*
 * Builds the rows of the calendar's past attendance list and passes them to the attached view
 * through showAttendanceList. Company and user flags from the data manager pick the branch. With
 * self attendance on, each day in the archive window that has no stored record before today first
 * gets a generated holiday or absent record. The stored records are then read back and turned into
 * rows with check-in and check-out times and worked hours, placed after the upcoming rows from
 * getUpcomingAttendance. With only area mapping on, rows come from the geofencing areas stored for
 * each past date and are marked PLANNED.
 */
package competent.groove.feetport.ui.calender.presenter

import android.annotation.SuppressLint
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.GeoAttendanceMarked
import competent.groove.feetport.data.db.model.HolidayCalendar
import competent.groove.feetport.data.db.model.MyGeoFencingArea
import competent.groove.feetport.network.ApiHeaders
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.calender.HolidayChecker
import competent.groove.feetport.ui.calender.RepeatLabels
import competent.groove.feetport.ui.calender.views.AttendanceListView
import competent.groove.feetport.ui.calender.model.AttendanceAdapterModel
import competent.groove.feetport.ui.calender.model.GeoAttendanceMarkedModel
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import io.realm.RealmList
import io.realm.RealmResults
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import org.json.JSONObject
import timber.log.Timber

/**
 * Every read goes through dataManager: company flags, the logged-in user's archive days, the
 * holiday calendar and stored attendance. A view must be attached before loadAttendanceList runs,
 * because it calls getMvpView()!!.
 */
class PastPresenter @Inject constructor(mDataManager: DataManager,mRestService: ApiService2): BasePresenter<AttendanceListView>() {

    /**
     * Being lateinit, reading this before injection has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mApiHeaders: ApiHeaders

    /**
     * Both fields are assigned once in init from the constructor parameters and never reassigned.
     */
    private val dataManager:DataManager
    private val restService:ApiService2
    init {
        this.dataManager=mDataManager;
        this.restService=mRestService;

    }

    /**
     * Builds the whole list in one synchronous pass over local storage. It may write generated
     * attendance records before reading them back, so calling it changes stored data. Any
     * exception that escapes the inner try blocks lands in the outer catch, and then the view is
     * never updated.
     */
    @SuppressLint("SimpleDateFormat")
    fun loadAttendanceList(){
        try {
            // Holds short-form date strings for 1 to arch_days-1 days ago. Only the
            // self-attendance branch reads it.
            val attendanceList=getAttendanceDates()
            val attendanceAdapterModelList=ArrayList<AttendanceAdapterModel>()
            // Self attendance takes precedence, and area mapping is used only when self attendance
            // is off. With neither flag, an empty list is shown.
            if (isSelfAttendanceEnabled()){
                // Collects the short-form dates of stored records dated before today, so the next
                // loop can tell which archive days already have a record.
                var list_current_date= ArrayList<String>()
                val savedList=dataManager.geoAttendanceRecent
                var serverList= ArrayList<GeoAttendanceMarkedModel>()
                // A null result from geoAttendanceRecent throws here, and the outer catch ends the
                // load without calling the view.
                Timber.d("getAttendancePastData attendanceList "+savedList!!.size)
                for (i in 0 until savedList.size) {
                    val date = DateUtils.startOfTodayLocalDate()
                    var save_date = savedList[i].date_for
                    var parsed_date = DateUtils.parseIsoDateDefault(save_date)
                    // The comparison is strict, so a record dated today is not counted as
                    // existing. An unparsable date_for makes parsed_date null, and the !! aborts
                    // the whole load.
                    if (parsed_date!!.before(date)) list_current_date.add(DateUtils.formatIsoAsShortDate(save_date))
                }
                // Each archive day with no stored record gets a generated one. Example: arch_days
                // = 4 gives days 1, 2 and 3 ago; if only day 2 has a record, days 1 and 3 are
                // saved.
                for (i in 0 until attendanceList.size){
                    if (!list_current_date.contains(attendanceList[i])){
                        // The match is a plain string comparison, so formatDateDaysAgo and
                        // formatIsoAsShortDate must produce the same text for the same day, or the
                        // day is saved again.
                        saveAttendanceRecord(attendanceList[i])
                    }
                }
                // Reads the records again after saving, so the generated absent and holiday days
                // appear in the list.
                val completeList=dataManager.geoAttendanceRecent
                Timber.d("attendanceFutureList  "+completeList)
                // Only records dated before the start of today become rows here. Later dates reach
                // the list through getUpcomingAttendance instead.
                for (i in 0 until completeList!!.size) {
                    val save_date = completeList[i].date_for
                    val date = DateUtils.startOfTodayLocalDate()
                    val selected_date = DateUtils.parseIsoDateDefault(save_date)
                    Timber.d("date " + date + " selected_date " + selected_date)
                    if (selected_date!!.before(date)) {
                        // Present days also get worked hours, the leave flag and the location.
                        // Every other status gets only the punch times and the date fields.
                        if (completeList[i].attend_status.equals(AppConstants.getPresentCode(), true)) {
                            // Fetches the punch entries for this date, which are mapped by
                            // position. Index 0 is the first check-in, 1 the first check-out, 2
                            // the second check-in and 3 the second check-out; entries past the
                            // fourth are not displayed.
                            val savedList=dataManager.getGeoAttendanceByCode(save_date)
                            val geoAttendanceMarkedModel = GeoAttendanceMarkedModel()
                            try {
                                if (savedList!!.size!=0){
                                    Timber.d("attendancePastPrre "+savedList)
                                    // One entry fills only CheckIn1, and two entries also fill
                                    // CheckOut1.
                                    if (savedList.size <= 2) {
                                        try {
                                            var time = savedList[0].created_at
                                            time = DateUtils.formatIsoAsTime12hUtc(time)
                                            geoAttendanceMarkedModel.setCheckIn1("" + time)
                                            if (savedList.size == 2) {
                                                time = savedList[1].created_at
                                                time = DateUtils.formatIsoAsTime12hUtc(time)
                                                geoAttendanceMarkedModel.setCheckOut1("" + time)
                                            }
                                        } catch (e: Exception) {e.printStackTrace()}
                                    } else {
                                        try {
                                            var time = savedList[0].created_at
                                            time = DateUtils.formatIsoAsTime12hUtc(time)
                                            geoAttendanceMarkedModel.setCheckIn1("" + time)
                                            time = savedList[1].created_at
                                            time = DateUtils.formatIsoAsTime12hUtc(time)
                                            geoAttendanceMarkedModel.setCheckOut1("" + time)
                                            time = savedList[2].created_at
                                            time = DateUtils.formatIsoAsTime12hUtc(time)
                                            geoAttendanceMarkedModel.setCheckIn2("" + time)
                                            // With exactly three entries, CheckOut2 stays unset.
                                            if (savedList.size >= 4) {
                                                time = savedList[3].created_at
                                                time = DateUtils.formatIsoAsTime12hUtc(time)
                                                geoAttendanceMarkedModel.setCheckOut2("" + time)
                                            }
                                        } catch (e: Exception) {e.printStackTrace()}
                                    }
                                    // The worked time is computed over every entry, not just the
                                    // four displayed. The same call also sets the model's leave
                                    // flag.
                                    try {val worked_hours = calculateWorkDuration(savedList, geoAttendanceMarkedModel)
                                        geoAttendanceMarkedModel.setWorkedHours(worked_hours)
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } catch (e: Exception) {e.printStackTrace()}
                            // The ISO date_for is reduced to the short form, then split into the
                            // day and the month-year shown on the row. The row's date keeps the
                            // original ISO value.
                            var created_date = save_date
                            created_date = DateUtils.formatIsoAsShortDate(created_date)
                            try {
                                val month_year = DateUtils.extractMonthYear(created_date)
                                val day = DateUtils.extractDayFromShortDate(created_date)
                                geoAttendanceMarkedModel.setDay(day)
                                geoAttendanceMarkedModel.setMonthYear(month_year)
                            }catch (e: Exception) {e.printStackTrace()}
                            // Status, leave request id and location come from the day's summary
                            // record, not from the punch entries.
                            geoAttendanceMarkedModel.setStatus(completeList[i].attend_status)
                            geoAttendanceMarkedModel.setLeaveRequestId(completeList[i].leave_request_id)
                            geoAttendanceMarkedModel.setLocation(completeList[i].location_name)
                            geoAttendanceMarkedModel.setDate(save_date)
                            serverList.add(geoAttendanceMarkedModel)
                        }
                        else {
                            // Non-present days (absent, holiday, leave and so on) get the same
                            // positional punch mapping but no worked hours or location. A failure
                            // here is caught inside this branch and does not reach the present-day
                            // handling.
                            val geoAttendanceMarkedModel = GeoAttendanceMarkedModel()
                            val savedList = dataManager.getGeoAttendanceByCode(save_date)
                            try {
                                if (savedList!!.size!=0){
                                    if (savedList.size <= 2) {
                                        var time = savedList[0].created_at
                                        time = DateUtils.formatIsoAsTime12hUtc(time)
                                        geoAttendanceMarkedModel.setCheckIn1("" + time)
                                        if (savedList.size == 2) {
                                            time = savedList[1].created_at
                                            time = DateUtils.formatIsoAsTime12hUtc(time)
                                            geoAttendanceMarkedModel.setCheckOut1("" + time)
                                        }
                                    } else {
                                        var time = savedList[0].created_at
                                        time = DateUtils.formatIsoAsTime12hUtc(time)
                                        geoAttendanceMarkedModel.setCheckIn1("" + time)
                                        time = savedList[1].created_at
                                        time = DateUtils.formatIsoAsTime12hUtc(time)
                                        geoAttendanceMarkedModel.setCheckOut1("" + time)
                                        time = savedList[2].created_at
                                        time = DateUtils.formatIsoAsTime12hUtc(time)
                                        geoAttendanceMarkedModel.setCheckIn2("" + time)
                                        if (savedList.size >= 4) {
                                            time = savedList[3].created_at
                                            time = DateUtils.formatIsoAsTime12hUtc(time)
                                            geoAttendanceMarkedModel.setCheckOut2("" + time)
                                        }
                                    }
                                }
                            } catch (e: Exception) {e.printStackTrace()}
                            var created_date = save_date
                            created_date = DateUtils.formatIsoAsShortDate(created_date)
                            try {
                                val month_year = DateUtils.extractMonthYear(created_date)
                                val day = DateUtils.extractDayFromShortDate(created_date)
                                geoAttendanceMarkedModel.setDay(day)
                                geoAttendanceMarkedModel.setMonthYear(month_year)
                                // Unlike the present-day branch, the date is set inside this try.
                                // A failure in extractMonthYear or extractDayFromShortDate
                                // therefore leaves the row without a date.
                                geoAttendanceMarkedModel.setDate(save_date)
                            } catch (e: Exception) {e.printStackTrace()}
                            geoAttendanceMarkedModel.setStatus(completeList[i].attend_status)
                            geoAttendanceMarkedModel.setLeaveRequestId(completeList[i].leave_request_id)
                            serverList.add(geoAttendanceMarkedModel)
                        }
                    }
                }
                attendanceAdapterModelList.clear()
                try {
                    // Upcoming rows go first and past rows are appended after them. A null result,
                    // meaning getUpcomingAttendance failed, adds nothing.
                    if (getUpcomingAttendance()!=null) {
                        val futureList=getUpcomingAttendance()!!
                        attendanceAdapterModelList.addAll(futureList)
                    }
                }catch (e: Exception) {e.printStackTrace()}
                // Copies each intermediate model into the adapter's row type, carrying times,
                // worked hours, status, location and the leave flag.
                for (i in 0 until serverList.size){
                    val model=AttendanceAdapterModel()
                    model.setDay( serverList[i].getDay())
                    model.setMonthYear( serverList[i].getMonthYear())
                    model.setStatus(serverList[i].getStatus())
                    model.setDate(serverList[i].getDate())
                    model.setLocation(serverList[i].getLocation())
                    model.setCheckIn1(serverList[i].getCheckIn1())
                    model.setCheckOut1(serverList[i].getCheckOut1())
                    model.setCheckIn2(serverList[i].getCheckIn2())
                    model.setCheckOut2(serverList[i].getCheckOut2())
                    model.setWorkedHours(serverList[i].getWorkedHours())
                    model.setIsLeave(serverList[i].getIsLeave())
                    attendanceAdapterModelList.add(model)
                }


            }else if (isAreaMappingEnabled()){
                // Holds Date objects for 1 to arch_days-1 days ago. A null list, meaning
                // getDatesBefore failed, throws on the !! and ends the load through the outer
                // catch.
                val pastDates=getDatesBefore()
                Timber.d("pastDates  "+pastDates)
                for (i in 0 until pastDates!!.size) {
                    val model=AttendanceAdapterModel()
                    if(isAreaMappingEnabled()){
                        try {
                            // Only dates with at least one stored geofencing area produce a row.
                            // Their names are joined for display and also kept as a separate list.
                            val myGeoFencingArea = dataManager.getGeoFencingAreasByDate(pastDates.get(i)!!)
                            Timber.d("pastDates myGeoFencingArea  "+myGeoFencingArea)
                            if (myGeoFencingArea!!.size != 0) {
                                val names = ArrayList<String>()
                                var location = ""
                                for (i in myGeoFencingArea.indices) {
                                    location += myGeoFencingArea[i].name.toString() + ","
                                    names.add(myGeoFencingArea[i].name!!)
                                }
                                Timber.d("attendancelocatin  $location")
                                // Drops the trailing comma. Example: areas "A" and "B" build
                                // "A,B," which becomes "A,B". The size check above guarantees at
                                // least one comma to remove.
                                location = location.substring(0, location.length - 1)
                                model.setLocation(location)
                                model.setLocationNames(names)
                                Timber.d("attendancelocatin  11 "+model.getLocation())
                                try {
                                    // Formats the date's local calendar day followed by a fixed
                                    // literal midnight suffix. The time part is text in the
                                    // pattern, not taken from the Date.
                                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'00:00:00.000'Z'")
                                    val created_date = sdf.format(pastDates[i]!!)
                                    var created_date_new = DateUtils.formatIsoAsShortDate(created_date)
                                    val month_year = DateUtils.extractMonthYear(created_date_new)
                                    val day = DateUtils.extractDayFromShortDate(created_date_new)
                                    model.setDay(day)
                                    model.setMonthYear(month_year)
                                    model.setStatus("PLANNED")
                                    model.setDate(created_date)
                                }catch (e: Exception) {e.printStackTrace()}
                            }


                           // A row is kept only when its date was set, so a day whose formatting
                           // threw is dropped even though its location was filled.
                           if (model.getDate()!=null) attendanceAdapterModelList.add(model)

                        } catch (e: Exception) {e.printStackTrace()}
                    }
                }

            }

            // getMvpView()!! throws if no view is attached; the outer catch then swallows it and
            // nothing is shown.
            getMvpView()!!.showAttendanceList(attendanceAdapterModelList)
        }catch (e: Exception) {e.printStackTrace()}
    }

    /**
     * Produces rows for each day from tomorrow up to the later of two end dates: the last
     * geofencing area from today onward and the last future leave-type record. Returns an empty
     * list when neither exists, and null when an uncaught step throws.
     */
    @SuppressLint("SimpleDateFormat")
    fun getUpcomingAttendance() : ArrayList<AttendanceAdapterModel>?{
        try {
            val attendanceAdapterModelList=ArrayList<AttendanceAdapterModel>()
            var myGeoFencingArea: RealmResults<MyGeoFencingArea>?=null
            var upcomingAttendanceList=ArrayList<GeoAttendanceMarked>()
            // Queried from the start of today in GMT. Only the last element of the result is used,
            // as the furthest mapped date.
            if (isAreaMappingEnabled()) {
                myGeoFencingArea = dataManager.getNotificationsByDate(DateUtils.startOfTodayGmtDate())
            }
            // Future records are read only when both self attendance and leave management are on.
            if(isLeaveAttendanceEnabled()) {
                val geoAttendanceMarkedList = dataManager.geoAttendanceLatest
                if (geoAttendanceMarkedList != null) {
                    for (i in 0 until geoAttendanceMarkedList.size) {
                        try {
                            val date_for = geoAttendanceMarkedList.get(i)!!.date_for
                            val currentSelectedDate = DateUtils.parseIsoDateDefault(date_for)
                            val currentDate = DateUtils.startOfTodayLocalDate()
                            Timber.d("current_db_date  $currentSelectedDate" + "current_date  $currentDate")
                            // Strictly after the start of today, so a record dated today is not
                            // treated as upcoming.
                            if (currentSelectedDate!!.after(currentDate)) upcomingAttendanceList.add(geoAttendanceMarkedList.get(i))
                        } catch (e: Exception) {e.printStackTrace()}
                    }
                }
            }
            var last_date_mapping: Date?=null
            try {
                if (myGeoFencingArea != null && myGeoFencingArea.size!=0)  last_date_mapping = myGeoFencingArea.get(myGeoFencingArea.size-1)!!.date
            }catch (e: Exception) {e.printStackTrace()}

            var last_date_leave: Date?=null
            try {
                if (upcomingAttendanceList.size!=0){
                    // The last element of the filtered list is taken as the furthest leave date,
                    // following the order returned by geoAttendanceLatest.
                    val date_for =upcomingAttendanceList.get(upcomingAttendanceList.size-1).date_for
                    last_date_leave = DateUtils.parseIsoDateDefault(date_for)
                }
            }catch (e: Exception) {e.printStackTrace()}
            // Picks the later of the two end dates, or whichever one exists. With neither, no rows
            // are built.
            var last_date:Date?=null
            if (last_date_leave!=null && last_date_mapping!=null){
                if (last_date_leave.after(last_date_mapping))  last_date = last_date_leave
                else last_date = last_date_mapping
            }else if (last_date_leave!=null) last_date=last_date_leave
            else if (last_date_mapping!=null) last_date=last_date_mapping
            if (last_date!=null) {
                // The dates run from the furthest day down to tomorrow. Example: last_date three
                // days ahead gives +3, +2, +1, so upcoming rows appear in descending order. A null
                // from getDatesAfter throws here and makes the method return null.
                var datesList = getDatesAfter(last_date)!!
                for (i in 0 until datesList.size) {
                    val model=AttendanceAdapterModel()
                    // Area mapping gives a day its location and the PLANNED status, using the same
                    // comma join as the past branch.
                    if(isAreaMappingEnabled()){
                        try {
                            val myGeoFencingArea = dataManager.getGeoFencingAreasByDate(datesList.get(i)!!)
                            if (myGeoFencingArea!!.size != 0) {
                                val names = ArrayList<String>()
                                var location = ""
                                for (i in myGeoFencingArea.indices) {
                                    location += myGeoFencingArea[i].name.toString() + ","
                                    names.add(myGeoFencingArea[i].name!!)
                                }
                                Timber.d("attendancelocatin  $location")
                                location = location.substring(0, location.length - 1)
                                model.setLocation(location)
                                model.setLocationNames(names)
                                Timber.d("attendancelocatin  11 "+model.getLocation())
                                try {
                                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'00:00:00.000'Z'")
                                    val created_date = sdf.format(datesList[i])
                                    var created_date_new = DateUtils.formatIsoAsShortDate(created_date)
                                    val month_year = DateUtils.extractMonthYear(created_date_new)
                                    val day = DateUtils.extractDayFromShortDate(created_date_new)
                                    model.setDay(day)
                                    model.setMonthYear(month_year)
                                    model.setStatus("PLANNED")
                                    model.setDate(created_date)
                                }catch (e: Exception) {e.printStackTrace()}
                            }
                        } catch (e: Exception) {e.printStackTrace()}
                    }

                    // Runs after the area step on the same model. A stored record for the day
                    // therefore replaces PLANNED and the date fields, while the location from the
                    // areas stays.
                    if (isLeaveAttendanceEnabled()){
                        try {
                            val sdf = SimpleDateFormat("yyyy-MM-dd'T'00:00:00.000'Z'")
                            val created_date = sdf.format(datesList[i]!!)
                            // The lookup key is the formatted midnight string, so a stored record
                            // is found only if its tag matches that exact text.
                            val geoAttendanceMarked=dataManager.getGeoAttendanceByTag("" + created_date)
                            Timber.d("attendancelocatin  attendance "+geoAttendanceMarked)
                            if (geoAttendanceMarked!=null){
                                var ss = DateUtils.formatIsoAsShortDate(geoAttendanceMarked.date_for)
                                val month_year = DateUtils.extractMonthYear(ss)
                                val day = DateUtils.extractDayFromShortDate(ss)
                                model.setDay(day)
                                model.setMonthYear(month_year)
                                model.setStatus(geoAttendanceMarked.attend_status)
                                model.setDate(created_date)
                            }
                        }  catch (e: Exception) {e.printStackTrace()}
                    }
                    Timber.d("attendanceAdapterModelList model "+model + " status "+model.getStatus()+ " time "+model.getDate())
                    // Days with neither mapped areas nor a stored record never get a date, so they
                    // produce no row.
                    if (model.getDate()!=null){
                        attendanceAdapterModelList.add(model)
                    }
                }
            }
            Timber.d("attendanceAdapterModelList  "+attendanceAdapterModelList)
            return attendanceAdapterModelList
        }catch (e: Exception) {e.printStackTrace()}
        return null
    }


    /**
     * Today is skipped because i starts at 0 and 0 is excluded, so the list covers 1 to
     * arch_days-1 days ago. Example: arch_days = 3 gives 1 and 2 days ago, and arch_days of 1 or
     * less gives an empty list. If getArchDays throws, the exception is caught and the empty list
     * is returned.
     */
    private fun getAttendanceDates(): ArrayList<String> {
        val itemList = ArrayList<String>()
        try {
            val currentDate = DateUtils.currentDayMonthYear()
            val years_ago = getArchDays()
            if (years_ago > 0) {
                var i = 0
                while (i < years_ago) {
                    if (i != 0) itemList.add(DateUtils.formatDateDaysAgo(i))
                    i++
                }
            }
            Timber.d("attendanceDates  $itemList")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return itemList
    }


    /**
     * Counts days from the start of today to after_date and returns the Dates from that offset
     * down to tomorrow, skipping offset 0. A negative day count gives an empty list, and any
     * exception gives null.
     */
    private fun getDatesAfter(after_date: java.util.Date): java.util.ArrayList<java.util.Date>? {
        try {
            val itemList = java.util.ArrayList<java.util.Date>()
            val today = DateUtils.startOfTodayLocalDate()
            val days = DateUtils.daysBetween(today!!, after_date)
            Timber.d("attendanceDates getAfterDays days  $days after_date $after_date")
            var i = days

            // counts down from the day offset of after_date to tomorrow
            if (days >= 0) {
                while (i >= 0) {
                    if (i != 0) itemList.add(DateUtils.addDaysToTodayGmt(i))
                    i--
                }
            }

            Timber.d("attendanceDates getAfterDays  $itemList")
            return itemList
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Sums the time from each check-in entry to the entry right after it, whatever that entry's
     * state, then formats the total. Example: in 09:00, out 13:00, in 14:00, out 18:00 adds 4 h +
     * 4 h = 28,800,000 ms. A final check-in with no following entry adds nothing. The leave flag
     * becomes true if any entry has the leave code. Returns null on failure.
     */
    private fun calculateWorkDuration(
        savedList: RealmResults<GeoAttendanceMarked>?,
        geoAttendanceMarkedModel: GeoAttendanceMarkedModel): String? {
        try {
            var workedTimeMillis = 0L
            var is_leave = false
            for (i in 0 until savedList!!.size) {
                // Only check-in entries start an interval, so the gap from a check-out to the next
                // check-in is not counted. The i + 1 bound keeps the next-entry read inside the
                // list.
                if (savedList[i]!!.state.equals(AppConstants.getCheckInState(), true) && i + 1 < savedList.size) {
                    val checkIn = DateUtils.parseIsoDateDefault(savedList[i]!!.created_at)
                    val checkOut = DateUtils.parseIsoDateDefault(savedList[i + 1]!!.created_at)
                    workedTimeMillis = workedTimeMillis + (checkOut!!.time - checkIn!!.time)
                }
                if (savedList[i]!!.attend_status.equals(AppConstants.getLeaveCode(), true)) is_leave =
                    true
            }
            try {
                geoAttendanceMarkedModel.setIsLeave(is_leave.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return DateUtils.formatElapsedMinutes(workedTimeMillis)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }


    /**
     * Covers the same window as getAttendanceDates, 1 to arch_days-1 days ago, but returns Date
     * objects. Returns null if getArchDays or a date call throws.
     */
    private fun getDatesBefore(): java.util.ArrayList<java.util.Date>? {
        try {
            val itemList = java.util.ArrayList<java.util.Date>()

            val years_ago = getArchDays()
            Timber.d("attendanceDates getBeforeDays days  $years_ago")

            if (years_ago > 0) {
                var i = 0
                while (i < years_ago) {
                    if (i != 0) itemList.add(DateUtils.getDateDaysBefore(i))
                    i++
                }
            }

            Timber.d("attendanceDates getBeforeDays  $itemList")
            return itemList
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Stores a generated record for a day that had none. The status is the holiday code when the
     * day matches the holiday calendar, and the absent code otherwise. If the holiday check
     * throws, code stays empty and the record is still saved with that empty status.
     */
    private fun saveAttendanceRecord(date:String?){
        var code=""
        try {
            // isHoliday compares against the ISO form of the date, so holiday s_date values must
            // be stored in that same form to match.
            if (isHoliday(DateUtils.convertShortDateToIso(date)))  code=AppConstants.getHolidayCode() else  code=AppConstants.getAbsentCode()
        }catch (e: Exception) {e.printStackTrace()}

        try {
            var obj=JSONObject()
            // The id is built from "p_" and the current time in milliseconds.
            obj.put("id","p_"+DateUtils.currentMillis())
            obj.put("attend_status",""+code)
            // created_at and date_for come from two different conversions of the same short date.
            obj.put("created_at",DateUtils.convertShortDateToIso(date))
            obj.put("date_for",DateUtils.convertShortDateToIsoStart(date))
            dataManager.saveJsonObject(obj)
        }catch (e: Exception) {e.printStackTrace()}
    }

    /**
     * True only when the company's is_area_mapping equals "1", ignoring case. A missing company or
     * field throws on the !!, is caught, and counts as off.
     */
    fun isAreaMappingEnabled(): Boolean {
        try {
            val companyAlt = dataManager.getCompany()
            return companyAlt!!.is_area_mapping!!.equals("1", true)
        }catch (e: Exception) {e.printStackTrace()}
        return false
    }
    /**
     * Same rule as isAreaMappingEnabled, applied to is_leave_management.
     */
    fun isLeaveManagementEnabled(): Boolean {
        try {
            val companyAlt = dataManager.getCompany()
            return companyAlt!!.is_leave_management!!.equals("1", true)
        }catch (e: Exception) {e.printStackTrace()}
        return false
    }
    /**
     * True only when self attendance and leave management are both on.
     */
    private fun isLeaveAttendanceEnabled(): Boolean {
        try {
            if (isSelfAttendanceEnabled()) return isLeaveManagementEnabled()
         }catch (e: Exception) {e.printStackTrace()}
        return false
    }

    /**
     * Returns true on the first calendar entry that matches. There are three kinds of entry: a
     * specific date (etype is the specific label), a weekday rule (ttype names a weekday), and a
     * day-of-month rule (ttype is the day label). An entry matching none of these is ignored. A
     * null calendar or any uncaught failure returns false, which makes the caller save the day as
     * absent.
     */
    private fun isHoliday(date: String?): Boolean {
        try {
            val holidays=getHolidays()!!
            for (i in 0 until  holidays.size){
                Timber.d("is_holiday  "+holidays.get(i)!!.ttype)
                // The specific-date check comes first and compares whole strings, ignoring case.
                if (holidays.get(i)!!.etype.equals(RepeatLabels.getSpecificLabel(),true)){
                    val specific_date: String? =holidays.get(i)!!.s_date
                    Timber.d("is_holiday specific date  $specific_date date $date")
                    if (date.equals(specific_date,true)) return true
                }else if (holidays.get(i)!!.ttype.equals("Sunday",true) ||
                    holidays.get(i)!!.ttype.equals("Monday",true) ||
                    holidays.get(i)!!.ttype.equals("Tuesday",true) ||
                    holidays.get(i)!!.ttype.equals("Wednesday",true) ||
                    holidays.get(i)!!.ttype.equals("Thursday",true) ||
                    holidays.get(i)!!.ttype.equals("Friday",true) ||
                    holidays.get(i)!!.ttype.equals("Saturday",true)  ){
                    // weekly holiday: compare against the matching weekday occurrence in the month
                    val day=HolidayChecker.getDayName(date)
                    // The weekday name of the checked date is compared with ttype, so the rule
                    // applies only on that weekday.
                    Timber.d("is_holiday  day "+day)
                    if (day.equals(holidays.get(i)!!.ttype,true)){
                        Timber.d("is_holiday  etype "+holidays.get(i)!!.etype)
                        // The every label makes each occurrence of that weekday a holiday.
                        if (holidays.get(i)!!.etype.equals(RepeatLabels.getEveryLabel(),true)) return true
                        else if(holidays.get(i)!!.etype.equals(RepeatLabels.getFirstLabel(),true) || holidays.get(i)!!.etype.equals(RepeatLabels.getSecondLabel(),true) ||
                            holidays.get(i)!!.etype.equals(RepeatLabels.getThirdLabel(),true) || holidays.get(i)!!.etype.equals(RepeatLabels.getFourthLabel(),true) ||
                            holidays.get(i)!!.etype.equals(RepeatLabels.getFifthLabel(),true) || holidays.get(i)!!.etype.equals(RepeatLabels.getLastLabel(),true)){
                            // The first such weekday from getFirstWeekdayDate is moved on by the
                            // label's weeks; the last label moves as far as the month allows.
                            val etype=holidays.get(i)!!.etype
                            // Maps the labels to weeks after the first occurrence: first 0, second
                            // 1, third 2, fourth 3, and fifth or last 4.
                            val weeks=when {
                                etype.equals(RepeatLabels.getFirstLabel(),true) -> 0
                                etype.equals(RepeatLabels.getSecondLabel(),true) -> 1
                                etype.equals(RepeatLabels.getThirdLabel(),true) -> 2
                                etype.equals(RepeatLabels.getFourthLabel(),true) -> 3
                                else -> 4
                            }
                            // Example: a "second Saturday" rule takes the month's first Saturday
                            // and moves it one week on. The date matches only if it equals the
                            // result exactly.
                            val date_sel=HolidayChecker.shiftWeeks(HolidayChecker.getFirstWeekdayDate(date, day),weeks,etype.equals(RepeatLabels.getLastLabel(),true))
                            Timber.d("is_holiday  date $date  required_date  $date_sel")
                            if (date.equals(date_sel,true))  return true
                        }
                    }
                }else if (holidays.get(i)!!.ttype.equals(RepeatLabels.getDayLabel(),true)){
                    // A day-label rule with the every label marks every date as a holiday.
                    if (holidays.get(i)!!.etype.equals(RepeatLabels.getEveryLabel(),true)) return true
                    else if (holidays.get(i)!!.etype.equals(RepeatLabels.getLastLabel(),true)){
                        // The last label marks only the final date of the checked date's month.
                        val date_sel=HolidayChecker.getLastDateOfMonth(DateUtils.getDayOfMonth(date))
                        if (date.equals(date_sel,true))  return true
                    }else {
                        try {
                            // Any other etype is read as a day-of-month number, such as "15" for
                            // the 15th. A non-numeric etype throws NumberFormatException, which is
                            // caught so the loop moves on to the next entry.
                            val day=holidays.get(i)!!.etype?.toInt()
                            val date_sel=HolidayChecker.getSpecificDate(day!!,DateUtils.getDayOfMonth(date))
                            if (date.equals(date_sel,true))  return true
                        }catch (e: Exception) {e.printStackTrace()}
                    }
                }
                Timber.d("is_holiday  end ")
            }

        }catch (e: Exception) {e.printStackTrace()}
        // Reached when no entry matched or when reading the calendar failed.
        return false
    }

    private fun getHolidays(): RealmList<HolidayCalendar>? {
        return dataManager.holidayCalendar
    }

    /**
     * True only when the stored attendance-allowed value equals "1", ignoring case. A null value
     * gives false.
     */
    fun isSelfAttendanceEnabled(): Boolean {
        try {
            val companyAlt = dataManager.getAttendanceAllowed()
            return companyAlt?.equals("1", true) ?: false
        }catch (e: Exception) {e.printStackTrace()}
        return false
    }

    /**
     * Throws if there is no logged-in user or arch_days is null. Every caller shown wraps the call
     * in a try.
     */
    private fun getArchDays():Int{
        val user = dataManager.loginUserAlt
        return user!!.arch_days!!
    }

}

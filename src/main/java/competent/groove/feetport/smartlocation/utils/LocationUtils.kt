package competent.groove.feetport.smartlocation.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.GeoAttendanceMarked
import competent.groove.feetport.data.db.model.HolidayCalendar
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.smartlocation.alarmManager.LocationCancelReceiver
import competent.groove.feetport.smartlocation.alarmManager.LocationReceiver
import competent.groove.feetport.ui.calender.HolidayChecker
import competent.groove.feetport.ui.geoattendance.alarmManager.AttendanceInReciever
import competent.groove.feetport.ui.geoattendance.alarmManager.AttendanceOutReciever
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import io.realm.RealmList
import java.util.Calendar
import javax.inject.Inject
import timber.log.Timber

class LocationUtils @Inject constructor(private val context: Context, private val mDataManager: DataManager, private val mPrefsManager: PrefsDataManager) {

    private var shiftStart: String = ""
    private var shiftEnd: String = ""
    private var trackInterval: Int = 5

    private fun scheduleCancelAlarm(intent: PendingIntent) {
        try {
            val user = mDataManager.loginUser!!
            shiftStart = user.shift_start
            shiftEnd = user.shift_end
            trackInterval = user.track_interval!!.toInt()

            Timber.d("default log to check alarm trigger start_time $shiftStart end_time $shiftEnd" +
                    " interval $trackInterval")

        } catch (e: Exception) {
            // A failed user read does not stop scheduling; the shift fields keep their earlier
            // values, initially "" and 5.
            try {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        }

        try {
            val intent1 = Intent(context, LocationCancelReceiver::class.java)
            // The tracking PendingIntent travels as an extra so LocationCancelReceiver can cancel
            // exactly that alarm.
            intent1.putExtra("key", intent)
            // Request code 0 for this receiver means a later call gets the same PendingIntent, so
            // the new alarm replaces the earlier one.
            val pending = PendingIntent.getBroadcast(context, 0, intent1, 0)
            val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Only the time of day is replaced; the date stays today's.
            val cal = Calendar.getInstance()
            val setHour = DateUtils.extractHourField(shiftEnd)
            val setMin = DateUtils.extractMinuteField(shiftEnd)
            val second = DateUtils.parseSecondField(shiftEnd)
            cal.set(Calendar.HOUR_OF_DAY, setHour)
            cal.set(Calendar.MINUTE, setMin)
            cal.set(Calendar.SECOND, second)
            Timber.d("endAlarm time on cal ${cal[Calendar.HOUR_OF_DAY]} minute  ${cal[Calendar.MINUTE]}")
            try {
                manager.set(AlarmManager.RTC_WAKEUP, cal.timeInMillis, pending)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val holidays: RealmList<HolidayCalendar>
        get() {
            return mDataManager.holidayCalendar
        }

    /**
     * Any failure while reading holidays counts as a working day, so tracking still starts.
     */
    private fun isHoliday(date: String): Boolean {
        try {
            val list = holidays
            return HolidayChecker.isHoliday(date, list)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }


    /**
     * Fires AttendanceInReciever daily, 30 minutes before shift start, and AttendanceOutReciever at
     * shift end, regardless of holidays or
     * attendance.
     */
    fun scheduleAttendanceAlarm() {
        try {
            val user = mDataManager.loginUser!!
            shiftStart = user.shift_start
            shiftEnd = user.shift_end
            trackInterval = user.track_interval!!.toInt()

            Timber.d("default log to check alarm trigger start_time $shiftStart end_time $shiftEnd" +
                    " interval $trackInterval")

        } catch (e: Exception) {
            e.printStackTrace()
        }
        val intent = Intent(context, AttendanceInReciever::class.java)
        val pending = PendingIntent.getBroadcast(context, 0, intent, 0)
        val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val cal = Calendar.getInstance()
        val setHour = DateUtils.extractHourField(shiftStart)
        val setMin = DateUtils.extractMinuteField(shiftStart)
        val second = DateUtils.parseSecondField(shiftStart)
        cal.set(Calendar.HOUR_OF_DAY, setHour)
        cal.set(Calendar.MINUTE, setMin)
        cal.set(Calendar.SECOND, second)
        Timber.d("setInNotificationAlarm  " + cal.time)
        // The reminder fires 30 minutes before shift start, e.g. 09:00:00 gives 08:30:00, then
        // repeats daily.
        cal.add(Calendar.MINUTE, -30)
        Timber.d("setInNotificationAlarm before 30 minutes  " + cal.time)
        manager.setRepeating(AlarmManager.RTC_WAKEUP, cal.timeInMillis, AlarmManager.INTERVAL_DAY, pending)

        // The mark-out reminder fires daily at shift end.
        val out = Calendar.getInstance()
        out.set(Calendar.HOUR_OF_DAY, DateUtils.extractHourField(shiftEnd))
        out.set(Calendar.MINUTE, DateUtils.extractMinuteField(shiftEnd))
        out.set(Calendar.SECOND, DateUtils.parseSecondField(shiftEnd))
        manager.setRepeating(AlarmManager.RTC_WAKEUP, out.timeInMillis, AlarmManager.INTERVAL_DAY,
            PendingIntent.getBroadcast(context, 1, Intent(context, AttendanceOutReciever::class.java), 0))
    }

    /** The dashboard's name for startAlarm, used when it retries after an attendance error. */
    /** Opens the system location settings, where the user turns location on. */
    fun enableLocation() {
        context.startActivity(android.content.Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun startLocationUpdates() = startAlarm()

    /**
     * Starts repeating location tracking at shift start and schedules its cancellation at shift
     * end, unless today is skipped.
     */
    fun startAlarm() {
        try {
            val user = mDataManager.loginUser!!
            shiftStart = user.shift_start
            shiftEnd = user.shift_end
            trackInterval = user.track_interval!!.toInt()

            Timber.d("default log to check alarm trigger start_time $shiftStart end_time $shiftEnd" +
                    " interval $trackInterval")

        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }

        }

        try {
            // A track interval of -1 turns location tracking off entirely.
            if (trackInterval == -1)
                return

            var flag = true
            try {
                // The same date string is the key for both the attendance lookup and the holiday
                // check.
                val currentDate = DateUtils.currentIsoGmtString()
                Timber.d("startAlarm current date :::: $currentDate")
                val attendanceData: GeoAttendanceMarked? = mDataManager.getGeoAttendanceByUnq(currentDate)
                Timber.d("startAlarm attendacne data  :::: $attendanceData")
                if (attendanceData != null) {
                    Timber.d("startAlarm attendance status  :::: ${attendanceData.attend_status}")
                    // A leaveApprovedCode or holidayCode status skips tracking; any other non-null status starts it
                    // without checking holidays.
                    if (attendanceData.attend_status != null ){
                        if (attendanceData.attend_status.equals(AppConstants.getLeaveApprovedCode(), ignoreCase = true)
                            || attendanceData.attend_status.equals(AppConstants.getHolidayCode(), ignoreCase = true)) {
                            flag = false
                        }
                    }else{
                        if(isHoliday(currentDate))
                            flag = false
                    }
                } else {
                    // check if there is a holiday
                    if(isHoliday(currentDate))
                        flag = false
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            Timber.d("startAlarm :::: $flag")

            if (flag) {
                mPrefsManager.setTrackingEnabled(true)
                val intent = Intent(context, LocationReceiver::class.java)
                val pending = PendingIntent.getBroadcast(context, 0, intent, 0)
                val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val cal = Calendar.getInstance()
                val setHour = DateUtils.extractHourField(shiftStart)
                val setMin = DateUtils.extractMinuteField(shiftStart)
                val second = DateUtils.parseSecondField(shiftStart)
                cal.set(Calendar.HOUR_OF_DAY, setHour)
                cal.set(Calendar.MINUTE, setMin)
                cal.set(Calendar.SECOND, second)
                Timber.d("startAlarm time on cal ${cal[Calendar.HOUR_OF_DAY]} minute  ${cal[Calendar.MINUTE]}")
                try {
                    // Minutes to milliseconds: a track interval of 5 repeats every 5 × 60000 =
                    // 300000 ms, starting at the shift start time.
                    manager.setRepeating(AlarmManager.RTC_WAKEUP, cal.timeInMillis, (trackInterval * 60000).toLong(), pending)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // This will cancel schedule alarm after given time
                scheduleCancelAlarm(pending)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}

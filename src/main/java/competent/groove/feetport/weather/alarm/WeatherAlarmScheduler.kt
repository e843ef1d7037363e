package competent.groove.feetport.weather.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.prefs.PrefKeys
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.weather.reciever.WeatherReceiver
import timber.log.Timber
import java.util.Calendar

class WeatherAlarmScheduler(
        private val context: Context,
        private val prefsManager: PrefsDataManager
) {
    /**
     * 30 × 60 × 1000 = 1,800,000 ms, which is half an hour.
     */
    private val intervalMillis: Int = 30 * 60 * 1000
    private var alarmIntent: PendingIntent? = null

    fun scheduleWeatherAlarm(mDataManager: DataManager) {
        try {
            Timber.d("default log to check weather alarm trigger")
            //to know user's shift start time
            val shiftStartTime = mDataManager.loginUser!!.shift_start
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val alarmIntent = Intent(context, WeatherReceiver::class.java)
            alarmIntent.putExtra(PrefKeys.foregroundNotification, prefsManager.isSyncEnabled())
            // The request code and target are fixed, so each call's alarm replaces any earlier one
            // set with this intent.
            val pendingAlarmIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0)
            // to store pending Intent variable in a field
            this.alarmIntent = pendingAlarmIntent
            // to create calendar and set it to the shift start time
            val calendar = Calendar.getInstance()
            //set the value of hour field
            calendar.set(Calendar.HOUR_OF_DAY, DateUtils.extractHourField(shiftStartTime))
            //set the value of minute field
            calendar.set(Calendar.MINUTE, DateUtils.extractMinuteField(shiftStartTime))
            //set the value of second field
            calendar.set(Calendar.SECOND, DateUtils.parseSecondField(shiftStartTime))

            // to check the SDK range and set the alarm
            when {
                // The calendar keeps today's date and only has its hour, minute and second
                // replaced. With a 09:00:00 shift, the alarm is set for 09:30:00 today, and a time
                // already past fires at once.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, (calendar.timeInMillis + intervalMillis), pendingAlarmIntent)
                // Both branches above fire once. Only the oldest branch repeats every 30 minutes,
                // and it starts at shift start with no offset.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> alarmManager.setExact(AlarmManager.RTC_WAKEUP, (calendar.timeInMillis + intervalMillis), pendingAlarmIntent)
                else -> alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, intervalMillis.toLong(), pendingAlarmIntent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

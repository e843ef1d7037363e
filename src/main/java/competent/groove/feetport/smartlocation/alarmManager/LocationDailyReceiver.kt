/*
 * Restarts location alarms on broadcast by injecting LocationUtils through the application's
 * component and then calling startAlarm on it.
 */
package competent.groove.feetport.smartlocation.alarmManager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import competent.groove.feetport.FPApplication
import competent.groove.feetport.smartlocation.utils.LocationUtils
import javax.inject.Inject
import timber.log.Timber

class LocationDailyReceiver : BroadcastReceiver() {

    @Inject
    lateinit var mLocationUtils: LocationUtils

    override fun onReceive(context: Context, intent: Intent) {
        try {
            Timber.d("default log to check alarm LocationDailyReceiver")
            // If injection fails, only the stack trace is printed and mLocationUtils stays
            // uninitialized, so startAlarm's access throws and the outer catch absorbs that too.
            try {
                (context.applicationContext as FPApplication)
                        .component!!.injectLocationDailyReceiver(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            mLocationUtils.startAlarm()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}

/*
 * Cancels an alarm on broadcast: the PendingIntent to cancel arrives in the intent's "key" extra
 * and goes to AlarmManager.cancel, and any exception is printed instead of escaping onReceive.
 */
package competent.groove.feetport.smartlocation.alarmManager

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class LocationCancelReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        try {
            val pendingIntent = intent.getParcelableExtra<PendingIntent>("key")
            val alarmManager = context
                .getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(pendingIntent)
        } catch (n: NullPointerException) {
            n.printStackTrace()
        } catch (n: Exception) {
            n.printStackTrace()
        }

    }
}

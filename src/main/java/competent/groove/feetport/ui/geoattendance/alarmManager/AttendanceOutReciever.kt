package competent.groove.feetport.ui.geoattendance.alarmManager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.FPApplication
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.stickyNotification.StickyNotification
import javax.inject.Inject

/**
 * The shift alarm's receiver: posts the geo-attendance reminder to mark out, with the leave
 * action beside it.
 */
class AttendanceOutReciever : BroadcastReceiver() {
    @Inject
    lateinit var stickyNotification: StickyNotification

    @Inject
    lateinit var mDataManager: DataManager

    override fun onReceive(context: Context, intent: Intent) {
        try {
            (context.applicationContext as FPApplication).component!!.injectAttendanceOutReceiver(this)
            stickyNotification.showGeoAttendanceNotification(context,
                context.getString(R.string.ready_to_mark_out), context.getString(R.string.mark_out_cap), "MARK LEAVE")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

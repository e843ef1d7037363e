package competent.groove.feetport.fcm.service

import android.content.Context
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.utils.DateUtils

/**
 * Decides for the next-task notification whether the user is on duty: strict geo attendance
 * (company attendance "1" and strict attendance "true") needs a geo attendance record for today.
 */
class NotificationActionsPresenter(context: Context, private val dataManager: DataManager, prefsDataManager: PrefsDataManager) {

    fun shouldShowAttendanceReminder(): Boolean {
        return try {
            val attendanceRequired = "1" == dataManager.company!!.attendance_allowed
                    && "true".equals(dataManager.strictGeoAttendance, ignoreCase = true)
            !attendanceRequired || dataManager.getGeoAttendanceByCode(DateUtils.startOfTodayIsoGmt())!!.size != 0
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}

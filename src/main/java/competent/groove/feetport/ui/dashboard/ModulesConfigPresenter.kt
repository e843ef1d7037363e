package competent.groove.feetport.ui.dashboard

import android.content.Context
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.calender.HolidayChecker
import competent.groove.feetport.ui.dashboard.shortcuts.view.ShortcutView
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import javax.inject.Inject

/**
 * Tells which modules the company (and, for kiosk and self-help, the user's role) has switched
 * on, and checks whether attendance may be marked today before the attendance screen opens.
 * A company flag is on only when it is "1".
 */
class ModulesConfigPresenter(private val context: Context, private val dataManager: DataManager, prefsDataManager: PrefsDataManager) : BasePresenter<ShortcutView>() {

    @Inject
    lateinit var rolesPermissions: RolesPermissions

    private fun isOn(flag: String?): Boolean {
        return "1" == flag
    }

    fun isBeatPlan(): Boolean = isOn(dataManager.company?.is_beat_plan())

    fun isReminder(): Boolean = isOn(dataManager.company?.is_reminder())

    fun isMeetingModule(): Boolean = isOn(dataManager.company?.is_meeting_module())

    fun isQuizAllowed(): Boolean = isOn(dataManager.company?.is_quiz_allowed())

    fun isLeaveManagement(): Boolean = isOn(dataManager.company?.is_leave_management())

    fun isClaimManagement(): Boolean = isOn(dataManager.company?.is_claim_management())

    fun isAreaMapping(): Boolean = isOn(dataManager.company?.is_area_mapping())

    /** Attendance is on for the company. */
    fun isSettingEnabled(): Boolean = isOn(dataManager.company?.attendance_allowed)

    fun isKiosk(): Boolean = isOn(dataManager.company?.is_kiosk()) && rolesPermissions.isKioskModeEnabled()

    fun isTapTarget(): Boolean = rolesPermissions.canUseSelfHelp()

    fun hasFormsMetaData(): Boolean = !dataManager.personCollections.isNullOrEmpty()

    /** Same test as LocationService.hasPendingForms: any forms metadata. */
    fun hasPendingForms(): Boolean = hasFormsMetaData()

    fun hasGraphsAnalytics(): Boolean = !dataManager.dashboardGraphs.isNullOrEmpty()

    fun isMandatoryCallSync(): Boolean = isTrue(dataManager.loginUserAlt?.is_mandatory_call_sync())

    fun isMandatorySmsSync(): Boolean = isTrue(dataManager.loginUserAlt?.is_mandatory_sms_sync())

    private fun isTrue(flag: String?): Boolean {
        return "true".equals(flag, ignoreCase = true) || isOn(flag)
    }

    /**
     * Today's first record decides: already marked or a holiday shows an error; present with the
     * company's maximum reached offers the retry dialog; otherwise the attendance screen opens.
     */
    fun checkAttendanceStatus() {
        try {
            val today = DateUtils.currentIsoGmtString()
            val records = dataManager.getGeoAttendanceByKey(today)!!
            val status = if (records.size == 0) null else records[0]!!.attend_status
            if (status.equals(AppConstants.getLeaveApprovedCode(), ignoreCase = true)) {
                mvpView?.showErrorDialog(context.getString(R.string.text_attendance_marked_error))
            } else if (status.equals(AppConstants.getHolidayCode(), ignoreCase = true)) {
                mvpView?.showErrorDialog(context.getString(R.string.text_attendance_holiday_error))
            } else if (status.equals(AppConstants.presentCode, ignoreCase = true)) {
                val max = maxAttendanceAllowed()
                if (max != 0 && max <= records.size) {
                    mvpView?.showRetryDialog(context.getString(R.string.text_max_attendance_allowed_error))
                } else {
                    mvpView?.openAttendanceInfo()
                }
            } else if (HolidayChecker.isHoliday(today, dataManager.holidayCalendar)) {
                mvpView?.showErrorDialog(context.getString(R.string.text_attendance_holiday_error))
            } else {
                mvpView?.openAttendanceInfo()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 0 when the company sets no maximum. */
    private fun maxAttendanceAllowed(): Int {
        return try {
            dataManager.maxAttendance!!.trim().toInt()
        } catch (e: Exception) {
            0
        }
    }
}

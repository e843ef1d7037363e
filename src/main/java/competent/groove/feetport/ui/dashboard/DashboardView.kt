package competent.groove.feetport.ui.dashboard

import competent.groove.feetport.data.db.model.GeoAttendanceMarked
import competent.groove.feetport.ui.base.MvpView
import competent.groove.feetport.ui.dashboard.model.FreshChatModel

/**
 * What DashboardPresenter calls on the dashboard. DashBoardActivity implements the callbacks; the
 * presenter calls some of them under other names, which forward to the callback they feed.
 */
interface DashboardView : MvpView {
    fun onLogout(error: String?)
    fun onSuccess(message: String?)
    fun setEmail(email: String?)
    fun setName(empName: String?)
    fun setDesignation(designation: String?)
    fun setShiftStart(startShift: String?)
    fun setShiftEnd(endShift: String?)
    fun setProfileImage(imgUrl: String?)
    fun setHeaderTextColor(colorCode: String?)
    fun setHeaderColor(colorCode: String?)
    fun setLogoutVisible(isVisible: Boolean)
    fun showErrorAlert(errorMessage: Int)
    fun onAttendanceMarked(marked: GeoAttendanceMarked?, state: String?)
    fun showMessage(error: Int)
    fun showLogoutConfirmation(message: Int)
    fun showInfo(message: String?)
    fun setFreshChatModel(chatModel: FreshChatModel?)
    fun showSyncStatus(message: String?, isError: Boolean)
    fun onAppVersionChecked(isUpdated: Boolean)
    fun showRetryAlert(errorMessage: Int)
    fun retrySync()
    fun onSetupNotification()

    fun showUserName(name: String?) = setName(name)
    fun showDialog(email: String?) = setEmail(email)
    fun showTitle(designation: String?) = setDesignation(designation)
    fun showPrompt(logoUrl: String?) = setProfileImage(logoUrl)
    fun showUrl(primaryColor: String?) = setHeaderColor(primaryColor)
    fun showAttendanceMessage(primaryDarkColor: String?) = setHeaderTextColor(primaryDarkColor)
    fun showToast(shiftStart: String?) = setShiftStart(shiftStart)
    fun showSnackbar(shiftEnd: String?) = setShiftEnd(shiftEnd)
    fun showFreshChat(model: FreshChatModel?) = setFreshChatModel(model)
    fun setTapTargetShown(isVisible: Boolean) = setLogoutVisible(isVisible)
    fun showLogoutAlert(message: Int) = showLogoutConfirmation(message)
    fun showErrorMessage(message: Int) = showErrorAlert(message)
    fun showCount(message: Int) = showMessage(message)
    fun showRetryCount(message: Int) = showRetryAlert(message)
    fun showServerMessage(error: String?) = onLogout(error)
    fun showUpdateRequired(message: String?) = showInfo(message)

    /** Versions differ: the app was updated. Also called with false once the profile is refreshed. */
    fun setKioskMode(isUpdated: Boolean) = onAppVersionChecked(isUpdated)

    /** Versions match: the setup notification views show. */
    fun showNoAttendance() = onSetupNotification()

    /** Attendance may be marked today: the attendance screen opens. */
    fun showMarkAttendance() = onAttendanceMarked(null, null)

    fun showMarkedAttendance(marked: GeoAttendanceMarked?, state: String?) = onAttendanceMarked(marked, state)

    /** The profile picture upload's outcome, for the setup panel's status line. */
    fun showStatus(message: String?, isProfileImage: Boolean) = showSyncStatus(message, false)

    /** The profile picture at filePath has been uploaded to url. */
    fun setMarkAttendanceResult(filePath: String?, url: String?) = showSyncStatus("Profile picture uploaded", false)
}

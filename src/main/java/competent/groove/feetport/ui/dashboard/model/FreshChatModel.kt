package competent.groove.feetport.ui.dashboard.model

/**
 * The user details handed to the support chat.
 */
class FreshChatModel {
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var username: String? = null
    var phone: String? = null
    var companyCode: String? = null

    /** DashboardPresenter sets the phone under this name. */
    var mobileNo: String?
        get() = phone
        set(value) {
            phone = value
        }

    /** DashboardPresenter sets the company code under this name. */
    var uniqueCode: String?
        get() = companyCode
        set(value) {
            companyCode = value
        }
}

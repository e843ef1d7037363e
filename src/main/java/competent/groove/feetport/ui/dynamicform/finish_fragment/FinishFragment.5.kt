package competent.groove.feetport.ui.dynamicform.finish_fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.ViewIds
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dynamicform.DynamicFormListener
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView
import competent.groove.feetport.ui.dynamicform.finish_fragment.model.PaymentModel
import competent.groove.feetport.utils.AppHelper
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.fonts.RobotoRegularButton
import competent.groove.feetport.utils.fonts.RobotoRegularTextView
import org.json.JSONArray

/**
 * Final step of a dynamic form. It shows the closure (OTP) card, the validation error list and the
 * finish, save and cash-transact buttons according to task status.
 */
class FinishFragment : BaseFragment(), FinishView, DynamicFormListener, View.OnClickListener {

    /**
     * Set to "finish" or "save" just before the keyguard is initialised or the task is finished or
     * saved, so the requested action is recorded before any of those run.
     */
    private var pendingAction = ""

    /**
     * Compared against taskId ignoring case. The closure button can only be enabled on a match.
     */
    private var enteredCode: String? = null

    private var taskId: String? = null
    private var closureType: String? = null
    private var agentId: String? = null


    /**
     * Only ever set to true, for the "sms" and "email" closure types; nothing here resets it.
     */
    private var otpRequired = false
    private var paymentModel: PaymentModel? = null

    /**
     * The closure type is matched ignoring case. "none" and "" hide the closure card, while "sms"
     * and "email" fill it from formSettings and show it. Any other value leaves the card's
     * visibility as it was. closure_type must be non-null unless it equals "none".
     */
    override fun showAlert(closure_type: String?, agent_id: String?) {
        closureType = closure_type
        agentId = agent_id
        s.a.a.d("is_otp_required closure_type" + closure_type)
        if (closure_type.equals("none", true)) {
            rootView.findViewById<CardView>(ViewIds.closure_linear).visibility = View.GONE
        } else if (closure_type!!.isEmpty()) {
            rootView.findViewById<CardView>(ViewIds.closure_linear).visibility = View.GONE
        } else if (closure_type.equals("sms", true)) {
            otpRequired = true

            rootView.findViewById<RobotoRegularTextView>(ViewIds.button_otp).text = formSettings.closureTitle
            rootView.findViewById<RobotoRegularTextView>(ViewIds.button_send_mail).text = formSettings.closureMessage

            rootView.findViewById<RobotoRegularButton>(ViewIds.button_closure).text = getString(R.string.closure_generate_sms)

            rootView.findViewById<RobotoRegularButton>(ViewIds.button_closure_resend).text = getString(R.string.resemd_sms)

            rootView.findViewById<CardView>(ViewIds.closure_linear).visibility = View.VISIBLE
        } else if (closure_type.equals("email", true)) {
            otpRequired = true

            rootView.findViewById<RobotoRegularTextView>(ViewIds.button_otp).text = formSettings.closureTitle
            rootView.findViewById<RobotoRegularTextView>(ViewIds.button_send_mail).text = formSettings.closureMessage

            rootView.findViewById<RobotoRegularButton>(ViewIds.button_closure).text = getString(R.string.closure_generate_email)

            rootView.findViewById<RobotoRegularButton>(ViewIds.button_closure_resend).text = getString(R.string.resemd_email)

            rootView.findViewById<CardView>(ViewIds.closure_linear).visibility = View.VISIBLE
        }
        s.a.a.d("is_otp_required is_otp_required" + otpRequired)
        // The closure button stays disabled unless a code was entered, it equals taskId ignoring
        // case, the task is in the finish status with canFinish set, and payment is not done.
        if (!enteredCode.isNullOrEmpty()) {
            if (enteredCode.equals(taskId, true)) {
                if (taskSettings.status == AppConstants.taskStatusFinish && taskSettings.canFinish) {

                    // paymentModel must be set before this path is reached. Any paymentDone value
                    // other than "true" counts as not paid.
                    rootView.findViewById<RobotoRegularButton>(ViewIds.button_closure).isEnabled = paymentModel!!.paymentDone != "true"
                } else {
                    rootView.findViewById<RobotoRegularButton>(ViewIds.button_closure).isEnabled = false
                }
            } else {
                rootView.findViewById<RobotoRegularButton>(ViewIds.button_closure).isEnabled = false
            }
        } else {
            rootView.findViewById<RobotoRegularButton>(ViewIds.button_closure).isEnabled = false
        }
        presenter.loadTaskDetails(taskId)
        try {
            // Wrapped in try so a missing card view leaves the empty-state view as it was instead
            // of aborting showAlert.
            val linear = rootView.findViewById<LinearLayout>(ViewIds.lnr_finish_wrapper)
            s.a.a.d("lnr_finish_wrapper   " + linear.childCount)
            // The empty state is shown only when none of the cards is visible
            if (rootView.findViewById<CardView>(ViewIds.relative_task_details).visibility != View.VISIBLE &&
                    rootView.findViewById<CardView>(ViewIds.card_new_connection).visibility != View.VISIBLE &&
                    rootView.findViewById<CardView>(ViewIds.card_complete_order).visibility != View.VISIBLE &&
                    rootView.findViewById<CardView>(ViewIds.closure_linear).visibility != View.VISIBLE &&
                    rootView.findViewById<CardView>(ViewIds.card_sync).visibility != View.VISIBLE &&
                    rootView.findViewById<CardView>(ViewIds.card_summary).visibility != View.VISIBLE &&
                    rootView.findViewById<CardView>(ViewIds.error_window).visibility != View.VISIBLE &&
                    rootView.findViewById<CardView>(ViewIds.card_order_summary).visibility != View.VISIBLE &&
                    rootView.findViewById<CardView>(ViewIds.card_task_failed).visibility != View.VISIBLE) {
                rootView.findViewById<LinearLayout>(ViewIds.linear_no_data).visibility = View.VISIBLE
            } else {
                rootView.findViewById<LinearLayout>(ViewIds.linear_no_data).visibility = View.GONE
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }

    override fun onResumeFragment() {
        s.a.a.d("framentlifecycle onResume Fragment finish")

        try {
            // The finish tap targets are shown only once, and the shown flag is stored right
            // after.
            if (!prefsDataManager.isFinishTapTargetShown()) {
                customTapTarget.showTapTargets(activity!!,
                        rootView.findViewById<RobotoRegularButton>(ViewIds.button_finish),
                        rootView.findViewById<RobotoRegularButton>(ViewIds.button_cash_transact), "")
                prefsDataManager.setFinishTapTargetShown(true)
                // The finish flag was just set, so this reduces to whether the form and task tap
                // targets were shown earlier.
                if (prefsDataManager.isFormTapTargetShown() && prefsDataManager.isTaskTapTargetShown() && prefsDataManager.isFinishTapTargetShown()) {
                    prefsDataManager.setAllTapTargetsShown(true)
                }
            }

        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // Kept in a separate try so a failure while showing tap targets does not prevent
        // refreshButtons.
        try {
            refreshButtons()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * An empty array, or a non-empty one when validation is optional, hides the error card and
     * enables buttons by task status. Otherwise all actions are disabled and one row is listed per
     * item. A null array throws at the length call and is caught by the outer catch, so nothing
     * changes.
     */
    override fun showItems(arrayValidationItems: JSONArray?) {
        try {
            s.a.a.d("validateData validationArray   " + arrayValidationItems!!.length())

            if (arrayValidationItems.length() > 0) {
                if (!taskSettings.isValidationOptional) {
                    try {
                        // A pending finish request from a notification is dropped when validation
                        // fails. "notification_save" is not cleared by this check.
                        if (prefsDataManager.getNotificationAction().equals("notification", true)) {

                            prefsDataManager.setNotificationAction("")
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }

                    rootView.findViewById<CardView>(ViewIds.error_window).visibility = View.VISIBLE
                    hideCardViews()
                    rootView.findViewById<RobotoRegularButton>(ViewIds.button_cash_transact).isEnabled = false
                    disableFinishButtons()
                    rootView.findViewById<RobotoRegularButton>(ViewIds.button_finish).isEnabled = false
                    disableSecondaryButton()
                    try {
                        // Old rows are removed first so repeated calls do not stack duplicates.
                        val index = rootView.findViewById<LinearLayout>(ViewIds.lnr_error_list).childCount
                        if (index > 0) {
                            rootView.findViewById<LinearLayout>(ViewIds.lnr_error_list).removeAllViews()
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }

                    for (index in 0 until arrayValidationItems.length()) {
                        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val item = inflater.inflate(R.layout.layout_validation_text, null)
                        rootView.findViewById<LinearLayout>(ViewIds.lnr_error_list).addView(item)
                        val textLabelName = item.findViewById<View>(R.id.text_label) as TextView
                        val textErrorMessage = item.findViewById<View>(R.id.text_error) as TextView
                        // Each item must have "label_name" and "error_msg". A missing key throws
                        // after the row was added, and the outer catch stops the loop. That row is
                        // left blank and later items are not listed.
                        val errorJSONObject = arrayValidationItems.getJSONObject(index)
                        textLabelName.text = "" + errorJSONObject.getString("label_name")
                        textErrorMessage.text = "" + errorJSONObject.getString("error_msg")
                    }
                } else {
                    try {
                        rootView.findViewById<CardView>(ViewIds.error_window).visibility = View.GONE
                        // Finish status with canFinish enables everything. The transact status
                        // enables cash transact but not finish. Any other status leaves the
                        // buttons as they were.
                        if (taskSettings.status == AppConstants.taskStatusFinish && taskSettings.canFinish) {
                            rootView.findViewById<RobotoRegularButton>(ViewIds.button_cash_transact).isEnabled = true
                            enableFinishButtons()
                            rootView.findViewById<RobotoRegularButton>(ViewIds.button_finish).isEnabled = true
                            applySubmitStyle()
                            try {

                                s.a.a.d("actionFinish " + prefsDataManager.getNotificationAction())
                                // Carry out the action that was requested from a notification
                                if (prefsDataManager.getNotificationAction().equals("notification", true)) {
                                    try {
                                        // In lock task mode with the screen-pin setting "true",
                                        // the keyguard is initialised instead of finishing
                                        // directly, so pendingAction is set before that to keep
                                        // the choice. form_settings must have at least one entry
                                        // here.
                                        pendingAction = "finish"
                                        if (taskSettings.status == AppConstants.taskStatusFinish) {
                                            if (AppHelper.isInLockTaskMode(activity!!)) {
                                                if (formSettings.formsMetaData!!.form_settings!![0]!!.general!!.is_lock_task_on_screen_pin() == "true") {
                                                    initKeyguardIfSupported()
                                                } else {
                                                    finishTask()
                                                }
                                            } else {
                                                finishTask()
                                            }
                                        } else {
                                            finishTask()
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                } else if (prefsDataManager.getNotificationAction().equals("notification_save", true)) {
                                    try {
                                        // Same flow as the finish request, but the action saves
                                        // and closes with an empty argument.
                                        pendingAction = "save"
                                        if (taskSettings.status == AppConstants.taskStatusFinish) {
                                            if (AppHelper.isInLockTaskMode(activity!!)) {
                                                if (formSettings.formsMetaData!!.form_settings!![0]!!.general!!.is_lock_task_on_screen_pin() == "true") {
                                                    initKeyguardIfSupported()
                                                } else {
                                                    saveAndClose("")
                                                }
                                            } else {
                                                saveAndClose("")
                                            }

                                        } else {
                                            saveAndClose("")
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else if (taskSettings.status == AppConstants.taskStatusTransact) {
                            rootView.findViewById<RobotoRegularButton>(ViewIds.button_cash_transact).isEnabled = true
                            enableFinishButtons()
                            rootView.findViewById<RobotoRegularButton>(ViewIds.button_finish).isEnabled = false
                            disableSecondaryButton()
                        }

                        // Runs after the button states are set. An exception earlier in this try
                        // skips it.
                        initFinishView()
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            } else {
                // Same handling as the optional-validation branch, but outside an inner try. An
                // exception here reaches only the outer catch and skips initFinishView.
                rootView.findViewById<CardView>(ViewIds.error_window).visibility = View.GONE
                if (taskSettings.status == AppConstants.taskStatusFinish && taskSettings.canFinish) {
                    rootView.findViewById<RobotoRegularButton>(ViewIds.button_cash_transact).isEnabled = true
                    enableFinishButtons()
                    rootView.findViewById<RobotoRegularButton>(ViewIds.button_finish).isEnabled = true
                    applySubmitStyle()
                    try {


                        s.a.a.d("actionFinish " + prefsDataManager.getNotificationAction())
                        // Carry out the action that was requested from a notification
                        if (prefsDataManager.getNotificationAction().equals("notification", true)) {
                            try {
                                pendingAction = "finish"
                                if (taskSettings.status == AppConstants.taskStatusFinish) {
                                    if (AppHelper.isInLockTaskMode(activity!!)) {
                                        if (formSettings.formsMetaData!!.form_settings!![0]!!.general!!.is_lock_task_on_screen_pin() == "true") {
                                            initKeyguardIfSupported()

                                        } else {
                                            finishTask()
                                        }
                                    } else {
                                        finishTask()
                                    }
                                } else {
                                    finishTask()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        } else if (prefsDataManager.getNotificationAction().equals("notification_save", true)) {
                            try {
                                pendingAction = "save"
                                if (taskSettings.status == AppConstants.taskStatusFinish) {
                                    if (AppHelper.isInLockTaskMode(activity!!)) {
                                        if (formSettings.formsMetaData!!.form_settings!![0]!!.general!!.is_lock_task_on_screen_pin() == "true") {
                                            initKeyguardIfSupported()

                                        } else {
                                            saveAndClose("")
                                        }
                                    } else {
                                        saveAndClose("")
                                    }
                                } else {
                                    saveAndClose("")
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (taskSettings.status == AppConstants.taskStatusTransact) {
                    rootView.findViewById<RobotoRegularButton>(ViewIds.button_cash_transact).isEnabled = true
                    enableFinishButtons()
                    rootView.findViewById<RobotoRegularButton>(ViewIds.button_finish).isEnabled = false
                    disableSecondaryButton()
                }
                initFinishView()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }


}

package competent.groove.feetport.ui.dynamicform.finish_fragment

import android.app.KeyguardManager
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.ViewIds
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dynamicform.DynamicFormListener
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView
import competent.groove.feetport.ui.dynamicform.finish_fragment.model.PaymentModel
import competent.groove.feetport.ui.newTask.TaskStageListActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.AppHelper
import competent.groove.feetport.utils.dialogs.CustomAlerts
import competent.groove.feetport.utils.dialogs.DialogActions
import competent.groove.feetport.utils.fonts.RobotoMediumButton
import competent.groove.feetport.utils.fonts.RobotoRegularButton
import competent.groove.feetport.utils.fonts.RobotoRegularEditText
import competent.groove.feetport.utils.fonts.RobotoRegularTextView

// Click handling for the finish screen's buttons: saving, scheduling, finishing,
// locking and unlocking the collected payment and requesting OTPs.
class FinishFragment : BaseFragment(), FinishView, View.OnClickListener, DynamicFormListener {
    private var taskId: String? = null
    private var closureType: String? = null
    private var agentId: String? = null
    private var paymentModel: PaymentModel? = null
    private var isPaymentDone = false
    private var isDialogShown = false
    private var keyguardManager: KeyguardManager? = null
    private var canFinish = false
    private var pendingAction = ""

    /**
     * Each branch catches and prints its own exceptions, so a failed action leaves the screen as
     * it was instead of throwing out of the click handler. The btnClose branch has no catch.
     */
    override fun onClick(view: View) {
        when (view.id) {
            // The "isOnline" argument must be set. When it is true the activity just closes;
            // otherwise the task stage list is reopened for this task before closing.
            R.id.btnClose -> if (requireArguments().getBoolean("isOnline")) {
                requireActivity().finish()
            } else {
                val intent = Intent(activity, TaskStageListActivity::class.java)
                intent.addFlags(67141632)
                intent.putExtra(AppConstants.taskStageExtraKey(), "")
                // This needs taskMetaData() to be non-null. The branch has no catch, so a null
                // here throws out of onClick.
                intent.putExtra(AppConstants.param1Key, "" + taskSettings.taskMetaData()!!.unq_id)
                startActivity(intent)
                requireActivity().finish()
            }
            R.id.btnScheduleNow -> try {
                // pendingAction records which button started the flow. It is set before
                // initKeyguardIfSupported() can run, so it already holds "schedule" when that path
                // is taken.
                pendingAction = "schedule"
                try {
                    // The screen pin is checked only when the task mode is the schedule mode and
                    // the device is in lock task mode. Every other combination goes straight to
                    // validateSchedule().
                    if (taskSettings.taskMode() == AppConstants.scheduleTaskMode()) {
                        // In lock task mode a screen pin may be required before going on
                        if (AppHelper.isInLockTaskMode(activity!!)) {
                            // Only the first form_settings entry is read, and only the exact
                            // string "true" counts. A null anywhere in the chain is caught below,
                            // and nothing happens.
                            if (formSettings.formsMetaData()!!
                                    .form_settings!![0]!!.general!!
                                    .is_lock_task_on_screen_pin == "true") {
                                initKeyguardIfSupported()
                            } else {
                                validateSchedule()
                            }
                        } else {
                            validateSchedule()
                        }
                    } else {
                        validateSchedule()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            R.id.btn_finish -> try {
                pendingAction = "finish"
                // canFinish is true only on this path; btn_save_close sets it to false.
                canFinish = true
                try {
                    if (taskSettings.taskMode() == AppConstants.finishTaskMode()) {
                        if (AppHelper.isInLockTaskMode(activity!!)) {
                            if (formSettings.formsMetaData()!!
                                    .form_settings!![0]!!.general!!
                                    .is_lock_task_on_screen_pin == "true") {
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
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            R.id.btn_payment -> try {
                // The second argument of lockTask tells which lock is requested: "payment" here,
                // "otp" for cash and SMS, "marks" for score.
                presenter.lockTask(taskId, "payment")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            R.id.btn_cash -> try {
                presenter.lockTask(taskId, "otp")
                // Cash also disables the pay button. generate_sms requests the same "otp" lock but
                // leaves the button as it is.
                rootView.findViewById<RobotoMediumButton>(ViewIds.payButtonId)!!.isEnabled = false
                rootView.findViewById<RobotoMediumButton>(ViewIds.payButtonId)!!.setTextColor(r7().getColor(R.color.colorDisable))
            } catch (ex: Exception) {
                try {
                    ex.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.btn_print -> try {
                val printModel = PaymentModel()
                printModel.setPrinterString("Demo Printer Test String ******  ")
                printModel.setInvoiceId("ExampleCo")
                printModel.setCustomerCopy("")
                printModel.setType("print")
                launchSwipePayment(printModel)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            R.id.generate_sms -> try {
                presenter.lockTask(taskId, "otp")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The pay button's text acts as the payment state. Collect changes to Lock Payment
            // (disabled), Lock Payment changes to Unlock Payment, and Unlock Payment changes back
            // to Lock Payment. The match ignores case and uses the localized strings. Text
            // matching none of them changes nothing, though a watcher is still added.
            R.id.btn_lock_payment -> try {
                val bText = (rootView.findViewById<RobotoMediumButton>(ViewIds.payButtonId)!!
                    .text)
                s.a.a.d("btn_lock_payment $bText")
                if (rootView.findViewById<RobotoMediumButton>(ViewIds.payButtonId)!!
                        .text.toString().equals("" + requireActivity().resources
                                .getString(R.string.text_collect), ignoreCase = true)) {
                    // Leaving Collect shows the lock layout. The button stays disabled until the
                    // amount watcher sees text.
                    rootView.findViewById<LinearLayout>(ViewIds.lockLayoutId)!!
                        .visibility = View.VISIBLE
                    rootView.findViewById<RobotoMediumButton>(ViewIds.payButtonId)!!
                        .text = requireActivity().resources.getString(R.string.text_lock_payment)
                    rootView.findViewById<RobotoMediumButton>(ViewIds.payButtonId)!!
                        .isEnabled = false
                    rootView.findViewById<RobotoMediumButton>(ViewIds.payButtonId)!!
                        .setTextColor(requireActivity()
                            .resources
                            .getColor(R.color.colorDisable))
                } else if (rootView.findViewById<RobotoMediumButton>(ViewIds.payButtonId)!!
                        .text.toString().equals("" + requireActivity().resources
                                .getString(R.string.text_unlock_payment), ignoreCase = true)) {
                    rootView.findViewById<RobotoRegularEditText>(ViewIds.amountEditId)!!
                        .isEnabled = true
                    rootView.findViewById<RobotoRegularTextView>(ViewIds.amountLabelId)!!
                        .isEnabled = true
                    rootView.findViewById<RobotoMediumButton>(ViewIds.payButtonId)!!
                        .text = requireActivity().resources.getString(R.string.text_lock_payment)
                    rootView.findViewById<RobotoRegularEditText>(ViewIds.amountEditId)!!
                        .setTextColor(r7().getColor(R.color.colorPrimaryDark))
                    rootView.findViewById<RobotoRegularTextView>(ViewIds.amountLabelId)!!
                        .setTextColor(r7().getColor(R.color.colorPrimaryDark))
                    // Unlocking reopens the amount and clears isPaymentDone. Confirm and secondary
                    // stay disabled until the payment is locked again.
                    isPaymentDone = false
                    rootView.findViewById<RobotoMediumButton>(ViewIds.confirmButtonId)!!
                        .isEnabled = false
                    rootView.findViewById<RobotoMediumButton>(ViewIds.confirmButtonId)!!
                        .setTextColor(r7().getColor(R.color.colorDisable))
                    rootView.findViewById<RobotoMediumButton>(ViewIds.secondaryButtonId)!!
                        .isEnabled = false
                    rootView.findViewById<RobotoMediumButton>(ViewIds.secondaryButtonId)!!
                        .setTextColor(r7().getColor(R.color.colorDisable))
                } else if (rootView.findViewById<RobotoMediumButton>(ViewIds.payButtonId)!!
                        .text.toString().equals("" + requireActivity().resources
                                .getString(R.string.text_lock_payment), ignoreCase = true)) {
                    try {
                        val amt = rootView.findViewById<RobotoRegularTextView>(ViewIds.collectedAmountId)!!
                            .text.toString() + ""
                        val amountInDouble = amt.toDouble()
                        val editCollectAmt = rootView.findViewById<RobotoRegularEditText>(ViewIds.amountEditId)!!
                            .text.toString() + ""
                        val editableAmountDouble = editCollectAmt.toDouble()
                        // An entry above the collected total is refused, and an equal entry
                        // passes. With a collected total of "500.0", an entry of "600" shows the
                        // error, while "500" or "450" goes on to lock.
                        if (amountInDouble < editableAmountDouble) {
                            showError(
                                    "Collected Amount should be less than $amountInDouble")
                        } else {
                            // This needs paymentModel to be non-null. A null is caught below
                            // before any field is locked. The confirm and extra buttons follow
                            // isConfirmEnabled(), and the secondary button follows
                            // isSecondaryEnabled().
                            if (!paymentModel!!.isConfirmEnabled()) {
                                rootView.findViewById<RobotoMediumButton>(ViewIds.confirmButtonId)!!
                                    .isEnabled = false
                                rootView.findViewById<RobotoMediumButton>(ViewIds.confirmButtonId)!!
                                    .setTextColor(r7().getColor(R.color.colorDisable))
                                rootView.findViewById<RobotoRegularButton>(ViewIds.extraButtonId)!!
                                    .isEnabled = false
                                rootView.findViewById<RobotoRegularButton>(ViewIds.extraButtonId)!!
                                    .setTextColor(r7().getColor(R.color.colorDisable))
                            } else {
                                rootView.findViewById<RobotoMediumButton>(ViewIds.confirmButtonId)!!
                                    .isEnabled = true
                                rootView.findViewById<RobotoMediumButton>(ViewIds.confirmButtonId)!!
                                    .setTextColor(r7().getColor(R.color.colorGreen))
                            }
                            if (!paymentModel!!.isSecondaryEnabled()) {
                                rootView.findViewById<RobotoMediumButton>(ViewIds.secondaryButtonId)!!
                                    .isEnabled = false
                                rootView.findViewById<RobotoMediumButton>(ViewIds.secondaryButtonId)!!
                                    .setTextColor(r7().getColor(R.color.colorDisable))
                            } else {
                                rootView.findViewById<RobotoMediumButton>(ViewIds.secondaryButtonId)!!
                                    .isEnabled = true
                                rootView.findViewById<RobotoMediumButton>(ViewIds.secondaryButtonId)!!
                                    .setTextColor(r7().getColor(R.color.colorPrimaryDark))
                            }
                            // The inner catch keeps a failed view update from undoing the button
                            // states set above.
                            try {
                                rootView.findViewById<RobotoRegularEditText>(ViewIds.amountEditId)!!
                                    .isEnabled = false
                                rootView.findViewById<RobotoRegularTextView>(ViewIds.amountLabelId)!!
                                    .isEnabled = false
                                rootView.findViewById<RobotoMediumButton>(ViewIds.payButtonId)!!
                                    .text = requireActivity().resources
                                    .getString(R.string.text_unlock_payment)
                                rootView.findViewById<RobotoRegularEditText>(ViewIds.amountEditId)!!
                                    .setTextColor(r7()
                                        .getColor(R.color.colorDisable))
                                rootView.findViewById<RobotoRegularTextView>(ViewIds.amountLabelId)!!
                                    .setTextColor(r7().getColor(R.color.colorDisable))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // addTextChangedListener adds a watcher rather than replacing one, so each click
                // on this button registers one more. All of them do the same toggling.
                rootView.findViewById<EditText>(ViewIds.amountEditId)!!
                    .addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                        override fun afterTextChanged(s: Editable) {
                            // Any non-empty text enables the pay button, even text of only spaces.
                            // Only empty text disables it.
                            if (s.toString().length > 0) {
                                rootView.findViewById<RobotoMediumButton>(ViewIds.payButtonId)!!
                                    .isEnabled = true
                                rootView.findViewById<RobotoMediumButton>(ViewIds.payButtonId)!!
                                    .setTextColor(r7().getColor(R.color.colorPrimaryDark))
                            } else if (s.toString().trim { it <= ' ' }.isEmpty()) {
                                rootView.findViewById<RobotoMediumButton>(ViewIds.payButtonId)!!
                                    .isEnabled = false
                                rootView.findViewById<RobotoMediumButton>(ViewIds.payButtonId)!!
                                    .setTextColor(r7().getColor(R.color.colorDisable))
                            }
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }
            R.id.btn_save_close -> try {
                // This is set before initKeyguardIfSupported() can run, so pendingAction already
                // holds "save" on that path.
                pendingAction = "save"
                canFinish = false
                // A null backward_state takes the save-and-close path. Any other value ends the
                // task through the finish path below. A null anywhere in this lookup chain is
                // caught at the outer catch.
                if (dataManager.getWorkFlow("" + dataManager.getTaskByUnqId(taskId!!)!!.state)!!.meta!!
                                .backward_state == null) {
                    try {
                        if (taskSettings.taskMode() == AppConstants.finishTaskMode()) {
                            if (AppHelper.isInLockTaskMode(activity!!)) {
                                if (formSettings.formsMetaData()!!
                                        .form_settings!![0]!!.general!!
                                        .is_lock_task_on_screen_pin == "true") {
                                    initKeyguardIfSupported()
                                } else {
                                    // A task that was never saved asks for confirmation first. On
                                    // confirm, the deferred action runs with "" and the task's
                                    // data is removed. A saved task is closed directly with
                                    // saveAndClose("").
                                    if (!taskSettings.taskMetaData()!!.is_task_saved) {
                                        CustomAlerts.showSaveCloseDialog(activity!!, object : DialogActions {
                                            override fun onConfirm() {
                                                try {
                                                    FinishFragment.handleDeferredAction(this@FinishFragment, "")
                                                    presenter.removeData(taskUnqId)
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                            }
                                        })
                                    } else {
                                        saveAndClose("")
                                    }
                                }
                            } else {
                                if (!taskSettings.taskMetaData()!!.is_task_saved) {
                                    CustomAlerts.showSaveCloseDialog(activity!!, object : DialogActions {
                                        override fun onConfirm() {
                                            try {
                                                FinishFragment.handleDeferredAction(this@FinishFragment, "")
                                                presenter.removeData(taskUnqId)
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                    })
                                } else {
                                    saveAndClose("")
                                }
                            }
                        } else if (taskSettings.taskMode() != AppConstants.directSaveTaskMode()) {
                            if (!taskSettings.taskMetaData()!!.is_task_saved) {
                                CustomAlerts.showSaveCloseDialog(activity!!, object : DialogActions {
                                    override fun onConfirm() {
                                        try {
                                            FinishFragment.handleDeferredAction(this@FinishFragment, "")
                                            presenter.removeData(taskUnqId)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                })
                            } else {
                                saveAndClose("")
                            }
                        } else {
                            saveAndClose("")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        // The screen-pin rules here are the same as for btn_finish: the pin is
                        // asked only in finish mode while the device is in lock task mode.
                        if (taskSettings.taskMode() == AppConstants.finishTaskMode()) {
                            if (AppHelper.isInLockTaskMode(activity!!)) {
                                if (formSettings.formsMetaData()!!
                                        .form_settings!![0]!!.general!!
                                        .is_lock_task_on_screen_pin == "true") {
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
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            R.id.btn_lock_task_on_score -> {
                try {
                    presenter.lockTask(taskId, "marks")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.btn_resend_sms -> {
                try {
                    // agentId and closureType must be non-null. A null throws after showLoading()
                    // but before the request is made.
                    showLoading()
                    presenter.requestClosureOtp(
                            paymentModel,
                            taskId,
                            "" + dataManager.getTaskByUnqId(taskId!!)!!.id,
                            agentId!!,
                            closureType!!)
                    // The "OTP sent" text is shown and the resend button is hidden only after
                    // requestClosureOtp returns without throwing. A failed request leaves resend
                    // visible.
                    val txtVW = rootView.findViewById<RobotoRegularTextView>(
                            ViewIds.otpSentTextId)
                    txtVW!!.visibility = View.VISIBLE
                    rootView.findViewById<RobotoRegularButton>(ViewIds.resendButtonId)!!
                        .visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Tracking has its own try, so the screen view is still tracked when the OTP
                // request failed.
                try {
                    piwikTracker.trackScreenView(
                            activity!!,
                            r7().getString(R.string.piwik_title_task),
                            r7().getString(R.string.action_request_otp))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}

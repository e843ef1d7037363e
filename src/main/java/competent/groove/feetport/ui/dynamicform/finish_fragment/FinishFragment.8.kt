package competent.groove.feetport.ui.dynamicform.finish_fragment

import android.view.View
import androidx.cardview.widget.CardView
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.ViewIds
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dynamicform.DynamicFormListener
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView
import competent.groove.feetport.ui.dynamicform.finish_fragment.model.PaymentModel
import competent.groove.feetport.ui.dynamicform.presenter.FormData
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.ValueKeys
import competent.groove.feetport.utils.fonts.RobotoRegularButton
import competent.groove.feetport.utils.fonts.RobotoRegularEditText

import javax.inject.Inject

class FinishFragment : BaseFragment(), FinishView, DynamicFormListener, View.OnClickListener {

    private var taskId: String? = null
    private var closureType: String? = null
    private var agentId: String? = null
    private var otpRequired = false
    private var paymentModel: PaymentModel? = null
    private var isPaymentDone = false
    @Inject
    lateinit var formSettings: FormData

    var agentName = ""


    /**
     * Dispatches the finish action on lockMode, compared case-insensitively; any unmatched mode,
     * including an empty one, falls through to the final closure checks.
     */
    override fun showResult(validationRequired: Boolean, lockMode: String) {
        s.a.a.d("isValidationRequired  validate   $validationRequired lock mode  $lockMode")
        if (lockMode.equals("marks", ignoreCase = true)) {
            updateCardVisibility(ValueKeys.getValueOne())

        } else if (lockMode.equals("otp", ignoreCase = true)) {

            showLoading()
            // Requires taskId and agentId to be set and the task to exist locally, otherwise the
            // non-null assertions throw before any OTP call.
            val taskDetail = dataManager.getTaskByUnqId(taskId!!)!!
            // The task's id as text, e.g. id 42 gives "42".
            val taskReferenceId: String = taskDetail.id.toString() + ""

            // While the button still offers to generate the OTP, request one; otherwise verify the entered OTP
            if (rootView.findViewById<RobotoRegularButton>(ViewIds.otpButton)!!.text.toString().equals("" + getString(R.string.closure_generate_sms), ignoreCase = true) || rootView.findViewById<RobotoRegularButton>(ViewIds.otpButton)!!.text.toString().equals("" + getString(R.string.closure_generate_email), ignoreCase = true)) {
                // A tracking failure is only printed so it cannot block the OTP request.
                try {
                    piwikTracker.trackScreenView(getActivity()!!, getResources().getString(R.string.piwik_title_task), getResources().getString(R.string.action_request_otp))
                } catch (e:Exception){
                    e.printStackTrace()
                }
                // closure otp

                if (formSettings.isClosureOtpTotp){
                    try {
                        finishPresenterVM.sendClosureOtp(taskId, taskReferenceId, agentId!!, closureType!!)
                    } catch (e: Exception){
                        e.printStackTrace()
                    }
                } else {
                    finishPresenterVM.requestClosureOtp(paymentModel, taskId, taskReferenceId, agentId!!, closureType!!)
                }


            } else {
                // The entered OTP is read as text at tap time and passed on without local checks.
                val mAgentOtp = "" + rootView.findViewById<RobotoRegularEditText>(ViewIds.otpInput)!!.text
                finishPresenterVM.verifyClosureOtp(taskId, taskReferenceId, agentId!!, mAgentOtp, closureType!!)
            }
        } else if (lockMode.equals("payment", ignoreCase = true)) {
            try {
                launchSwipePayment(paymentModel)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (lockMode.equals("cash_payment", ignoreCase = true)) {
            try {
                finishPresenterVM.initiateCashPayment(paymentModel!!,taskId!!)
            } catch (e: Exception){
                e.printStackTrace()
            }


        } else if (lockMode.equals("collection_task", ignoreCase = true)) {
            // Failures while updating collection item data are printed and not shown to the user.
            try {
                finishPresenterVM.updateCollectionItemData(AppConstants.ONE, AppConstants.ZEROB, taskId)
            } catch (e:Exception){
                e.printStackTrace()
            }


        } else {
            // A visible payment card means payment must be done before the OTP check is reached.
            if (rootView.findViewById<CardView>(ViewIds.paymentCard)!!.visibility == View.VISIBLE){
                if (!isPaymentDone){
                    showError(getString(R.string.error_payment_validation_required))

                } else {
                    try {
                        s.a.a.d("is_otp_required $otpRequired")
                        // Closure messages are processed only after both the payment and OTP gates
                        // pass.
                        if (otpRequired) {
                            showError(getString(R.string.error_otp_validation_required))
                        } else {
                            try {
                                finishPresenterVM.processClosureMessages()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e: Exception){
                        e.printStackTrace()
                    }
                }
            } else {
            // Without the payment card, only the OTP requirement gates closure.
            s.a.a.d("is_otp_required $otpRequired")
            if (otpRequired) {
                showError(getString(R.string.error_otp_validation_required))
            } else {
                try {
                    finishPresenterVM.processClosureMessages()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        }
    }

}

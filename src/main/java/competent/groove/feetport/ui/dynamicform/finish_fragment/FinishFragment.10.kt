package competent.groove.feetport.ui.dynamicform.finish_fragment

import android.app.KeyguardManager
import android.os.CountDownTimer
import android.view.View
import androidx.cardview.widget.CardView

import com.feetport.bsnl.sfas.salesport.R
import com.google.android.material.textfield.TextInputLayout

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView
import competent.groove.feetport.ui.dynamicform.finish_fragment.model.PaymentModel
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter
import competent.groove.feetport.ui.dynamicform.DynamicFormListener
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions
import competent.groove.feetport.ui.dynamicform.presenter.TaskData
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.PiwikTracker
import competent.groove.feetport.utils.ValueKeys
import competent.groove.feetport.utils.dialogs.CustomAlerts
import competent.groove.feetport.utils.dialogs.callbacks.VoidCallback
import competent.groove.feetport.utils.fonts.RobotoMediumButton
import competent.groove.feetport.utils.fonts.RobotoRegularButton
import competent.groove.feetport.utils.fonts.RobotoRegularTextView
import competent.groove.feetport.utils.sensor.StepCounter

import javax.inject.Inject

import org.json.JSONObject

class FinishFragment : BaseFragment(), FinishView, DynamicFormListener, View.OnClickListener {
    lateinit var view1: View
    private var paymentModel: PaymentModel? = null
    var enteredCode: String? = null
    private var isPaymentDone = false
    private var isDialogShown = false
    private var isOffline = false
    var taskId: String? = null
    private var keyguardManager: KeyguardManager? = null
    private var otpRequired = false
    var lastMessage: String = ""
    private var countDownTimer: CountDownTimer? = null

    @Inject
    lateinit var mDataManager: DataManager

    @Inject
    lateinit var mPrefsDataManager: PrefsDataManager

    @Inject
    lateinit var mPresenter: FinishPresenter

    @Inject
    lateinit var piwikTracker: PiwikTracker

    @Inject
    lateinit var rolesPermissions: RolesPermissions

    @Inject
    lateinit var taskSettings: TaskData

    override fun startTimer(remaining: String, time: CountDownTimer) {

        try {
            // The latest timer is kept so that showEmpty can cancel it.
            countDownTimer = time
            // The "done" tick, in any letter case, replaces the countdown text with the resend
            // button. Every other value is shown as the remaining time.
            if (remaining.equals("done", ignoreCase = true)) {
                view1.findViewById<RobotoRegularTextView>(R.id.timerText).setVisibility(View.GONE)
                view1.findViewById<RobotoRegularButton>(R.id.resendOtp).setVisibility(View.VISIBLE)
            } else {
                view1.findViewById<RobotoRegularTextView>(R.id.timerText).text = x7(R.string.retry_timer) + " " + remaining
            }
            // The OTP field and verify label change only while mobileSavedLL is hidden. showEmpty
            // shows that card, so later timer ticks leave the OTP controls alone.
            if (view1.findViewById<CardView>(R.id.mobileSavedLL).getVisibility() != View.VISIBLE) {

                view1.findViewById<TextInputLayout>(R.id.otpTIL).setVisibility(View.VISIBLE)
                // Any label other than the generate or validate SMS text is treated as the email
                // flow. Either SMS label ends as the validate SMS text.
                if ((view1.findViewById<RobotoRegularButton>(R.id.verifyOtp) as RobotoRegularButton).text.toString().equals("" + x7(R.string.closure_generate_sms), ignoreCase = true))
                    view1.findViewById<RobotoRegularButton>(R.id.verifyOtp).setText("" + x7(R.string.closure_validate_sms))
                else if ((view1.findViewById<RobotoRegularButton>(R.id.verifyOtp) as RobotoRegularButton).text.toString().equals("" + x7(R.string.closure_validate_sms), ignoreCase = true))
                    view1.findViewById<RobotoRegularButton>(R.id.verifyOtp).setText("" + x7(R.string.closure_validate_sms))
                else
                    view1.findViewById<RobotoRegularButton>(R.id.verifyOtp).setText("" + x7(R.string.closure_validate_email))

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onResume() {
        super.onResume()
        try {
            s.a.a.d("onresume ****** finish ")
            // Listening starts on every resume and is stopped again in x8.
            StepCounter.startListening()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        try {
            s.a.a.d("Activityfragment finish fragment setUserVisibleHint  " + R7())
            if (isVisibleToUser) {

                // Buttons are refreshed only when C7() is non-null. Both visibility branches still
                // reset isDialogShown and set isOffline.
                if (C7() != null) {
                    isDialogShown = false
                    isOffline = true
                    refreshButtons()
                }
            } else {
                isOffline = true
                isDialogShown = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // The key is stored on every visibility change, both shown and hidden, and any failure
            // is ignored.
            mPrefsDataManager.storeKey(AppConstants.taskClosureDetailsKey)
        } catch (e: Exception) {
        }
    }

    override fun showSnack(title: String, message: String) {


        try {
            // If the fragment has no activity, activity!! throws and no dialog appears.
            CustomAlerts.showOkDialog(activity!!, title, message, object : VoidCallback {
                override fun onTriggered() {
                    try {
                        // hideLoading3 runs only after the user confirms the dialog.
                        hideLoading3()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun showWarning(data: String) {
        try {
            // Pay and cancel are disabled first and are not re-enabled anywhere in this method.
            view1.findViewById<RobotoMediumButton>(R.id.pay).isEnabled = false
            view1.findViewById<RobotoMediumButton>(R.id.pay).setTextColor(r7().getColor(R.color.colorDisable))
            view1.findViewById<RobotoMediumButton>(R.id.cancel).isEnabled = false
            view1.findViewById<RobotoMediumButton>(R.id.cancel).setTextColor(r7().getColor(R.color.colorDisable))
            val cObj = JSONObject()
            // The flag is set before the submit, so it stays true even if submitPaymentObject
            // throws.
            isPaymentDone = true
            cObj.put("task_unq_id", taskId)
            cObj.put("meta_data", data)
            cObj.put("type", "cash")
            mPresenter.submitPaymentObject(cObj)
            // A null paymentModel throws here, and the catch then skips enabling finishTask and
            // verifyOtp.
            if (paymentModel!!.requiresPayment()) {
                updateCardVisibility(ValueKeys.CodeConstants.valueThree)
            }
            view1.findViewById<RobotoRegularButton>(R.id.finishTask).isEnabled = true
            view1.findViewById<RobotoRegularButton>(R.id.finishTask).setBackgroundColor(r7().getColor(R.color.colorPrimary))
            view1.findViewById<RobotoRegularButton>(R.id.verifyOtp).isEnabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun showEmpty() {
        try {
            hideLoading()
            s.a.a.d("otpvalidated")
            updateCardVisibility(ValueKeys.CodeConstants.valueTwo)
            try {
                showError(r7().getString(R.string.complete_task_message))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            view1.findViewById<CardView>(R.id.mobileSavedLL).setVisibility(View.VISIBLE)
            view1.findViewById<CardView>(R.id.mobileSaveFirstLL).setVisibility(View.GONE)
            otpRequired = false
            // This needs startTimer to have run first. Otherwise the exception skips enabling the
            // finish buttons and setting isPaymentDone.
            countDownTimer!!.cancel()
            enableFinishButtons()
            isPaymentDone = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun showError3(data: String) {

    }


    override fun x8() {
        super.x8()
        try {
            StepCounter.stopListening()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}

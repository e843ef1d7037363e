package competent.groove.feetport.ui.dynamicform.finish_fragment

import android.app.Activity.RESULT_OK
import android.app.KeyguardManager
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.facebook.react.bridge.WritableMap
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.qrCodeReader.QrScanner
import competent.groove.feetport.qrCodeReader.ScanCallbacks
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dynamicform.DynamicFormListener
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView
import competent.groove.feetport.ui.dynamicform.finish_fragment.model.PaymentModel
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.AppHelper
import competent.groove.feetport.utils.ValueKeys
import competent.groove.feetport.utils.dialogs.CustomAlerts
import competent.groove.feetport.utils.dialogs.callbacks.VoidCallback
import kotlinx.android.synthetic.main.fragment_finish.view.*

import org.json.JSONObject

class FinishFragment : BaseFragment(), FinishView, DynamicFormListener, View.OnClickListener {

    lateinit var rootView: View
    private lateinit var keyguardManager: KeyguardManager
    private var taskId: String? = null
    private var enteredCode: String? = null
    private var agentName: String = ""
    private var countDownTimer: CountDownTimer? = null
    private var paymentModel: PaymentModel? = null
    private var isOffline: Boolean = false
    private var isDialogShown: Boolean = false
    private var isPaymentDone: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_finish, container, false)
        // Injection must come before attach, because presenter and prefsDataManager are injected
        // fields.
        activityComponent!!.inject(this)
        presenter.attach(this)


        taskId = prefsDataManager.currentTaskId
        agentName = prefsDataManager.currentAgentName
        s.a.a.d("Activityfragment finish_fragment on create")

        // Buttons are refreshed only in offline mode when no dialog is up.
        if (!isDialogShown && isOffline) {
            refreshButtons()
        }

        try {
            // A null or rejected currency symbol is ignored, and the symbol already set stays in
            // use.
            AppConstants.setRupeeSign(formSettings.currencySymbol!!)
        } catch (ex: Exception) {

        }


        setButtonListeners()
        return rootView
    }




    /**
     * Shows the completion percentage on the progress bar.
     */
    override fun showAmount(percentage: Double) {
        s.a.a.d("finish_fragment on create calculatePercentage $percentage")


        // The value is truncated, not rounded. For example, 66.9 shows as 66.
        rootView.progress_bar.progress = percentage.toInt()

        // Tint lists need API 21. A colour string that fails to parse keeps the default tint.
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                rootView.progress_bar.progressTintList =
                        ColorStateList.valueOf(Color.parseColor(formSettings.progressTintColor))
                rootView.progress_bar.progressBackgroundTintList =
                        ColorStateList.valueOf(Color.parseColor(formSettings.progressBackgroundColor))

            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

        // After showing, it asks the presenter for the next value.
        presenter.onPercentageRequested(taskId)
    }

    /**
     * Shows the overall completion on the count progress bar and its label.
     */
    override fun showCount(taskCompletedDbCount: Int) {
        s.a.a.d("finish_fragment on create total compltenes $taskCompletedDbCount")


        rootView.countProgressBar.progress = taskCompletedDbCount
        // For example, 45 gives "45%". The value is used as a percentage without clamping.
        rootView.txt_count.text = taskCompletedDbCount.toString() + "%"

        presenter.onCountRequested(agentName, taskId)
    }

    override fun showQrCode(qrBitmap: Bitmap?) {
        try {
            // Shows the generated QR code on the UI thread.
            requireActivity().runOnUiThread { rootView.img_qrcode.setImageBitmap(qrBitmap) }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    private var pendingAction: String = ""



    override fun showProgress() {
        hideLoading()
        // The OTP field is shown, and only the top button stays enabled until the code is entered.
        rootView.editText_OTP.visibility = View.VISIBLE

        rootView.btn_top.isEnabled = true
        rootView.btn_top.setTextColor(resources.getColor(R.color.colorPrimaryDark))
        rootView.btn_payment_retry.isEnabled = false
        rootView.btn_payment_retry.setTextColor(resources.getColor(R.color.colorDisable))
        rootView.btn_payment_confirm.isEnabled = false
        rootView.btn_payment_confirm.setTextColor(resources.getColor(R.color.colorDisable))
        // Moves the top button on one step: generate SMS goes to validate SMS, and validate SMS
        // stays as it is. Any other label, the email ones included, becomes validate email.
        if (rootView.btn_top.text.toString().equals("" + getString(R.string.closure_generate_sms), true)) {
            rootView.btn_top.text = "" + getString(R.string.closure_validate_sms)
        }else if (rootView.btn_top.text.toString().equals("" + getString(R.string.closure_validate_sms), true)) {
            rootView.btn_top.text = "" + getString(R.string.closure_validate_sms)
        } else {
            rootView.btn_top.text = "" + getString(R.string.closure_validate_email)

        }
        presenter.onOtpVerified()
        try {
            piwikTracker.trackScreenView(activity!!, resources.getString(R.string.piwik_title_task), resources.getString(R.string.action_otp_validated))

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        try {

            showError(resources.getString(R.string.enter_otp_message))

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun h8() {
        // The countdown is cancelled after the parent's handling, so it cannot fire once this
        // runs.
        super.h8()
        try {
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
        } catch (ex: NullPointerException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun showInfo(status: String?, message: String?) {
        try {
            // The match ignores case. A null status matches neither value and shows the
            // mandatory-attendance error.
            if (status.equals("attendance_marked", true) || status.equals("attendance_not_required", true)) {

            } else {

                hideLoading()
                showErrorSnackbarWithRetry(resources.getString(R.string.text_task_attendance_mandatory_error))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun hideLoading3() {
        try {

            // A task version that differs from the form version, ignoring case, blocks finishing.
            // A null task version always goes on to finishWithGeofence. A null metadata object
            // throws and is caught, so neither happens.
            if (taskSettings.taskMetaData!!.version != null && !taskSettings.taskMetaData!!.version.equals(
                    formSettings.formsMetaData!!.version, true)) {

                showError(resources.getString(R.string.version_update_message))

            }else{
                finishWithGeofence()
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }
    override fun showTitle(title: String?) {
        try {
            hideLoading()
            try {
                s.a.a.d("scanQrcode scanBarcode")
                QrScanner().apply {
                    setActivity(this@FinishFragment.activity!!)
                    setBeepEnabled(true)
                    setAutoFocus(true)
                    initialize()
                    configure()
                    setPrompt("Scanning Qrcode...")
                    // The first scan's listener overrides nothing. Only a rescan reports failure
                    // on the OTP field.
                    setListener(object : ScanCallbacks.QrScanListener {})

                    builder.scan()
                }

                // Lets the user start another scan from the top button.
                try {
                    rootView.btn_top.setText("ReScan")
                    // This replaces the click listener that setButtonListeners set on btn_top, so
                    // the top button only rescans from here on.
                    rootView.btn_top.setOnClickListener(object:View.OnClickListener
                    {
                        override fun onClick(v: View) {
                            try {
                                s.a.a.d("scanQrcode scanBarcode ReScan")
                                QrScanner().apply {
                                    setActivity(this@FinishFragment.activity!!)
                                    setBeepEnabled(true)
                                    setAutoFocus(true)
                                    initialize()
                                    configure()
                                    setPrompt("Scanning Qrcode...")
                                    setListener(object : ScanCallbacks.QrScanListener {
                                        override fun onScanFailed(result: WritableMap) {
                                            rootView.editText_OTP.error = "Scan failed please try again!"
                                        }
                                    })


                                    builder.scan()
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    })
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }


            } catch (ex: Exception)
            {
                ex.printStackTrace()
            }
            s.a.a.d("open t otp scanner ")

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun showToast(url:String?,title:String?) {

        try {

            // A null url throws before the dialog opens, and the catch swallows it.
            CustomAlerts.alertDialogs.showWebViewDialog(activity!!,url!!,title,object:VoidCallback {
                override fun onTriggered() {
                    try {
                        // Closing the web view runs the version check, then finishes if the
                        // versions match.
                        hideLoading3()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            })

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, dataIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, dataIntent)
        try {
        hideKeyboard()

            when (requestCode) {
                CREDENTIAL_REQUEST_CODE-> {

                    // -1 is RESULT_OK. Any other result, such as a cancelled credential prompt,
                    // only logs and runs no action.
                    if (resultCode == -1) {
                        s.a.a.d("onActivityResult REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS RESULT_OK")
                        try {

                            if (Build.VERSION.SDK_INT >= 21) {

                                s.a.a.d("onActivityResult pinScreen lockmode ****  " + AppHelper.isInLockTaskMode(activity!!))
                                if (AppHelper.isInLockTaskMode(activity!!)) {
                                   // Lock task mode is left only for non-kiosk tasks. A kiosk task
                                   // stays pinned after the credential check.
                                   if(!taskSettings.taskMetaData!!.is_kiosk) {

                                       requireActivity().stopLockTask()
                                   }
                                }


                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                        // pendingAction starts as "", so anything other than "finish" saves and
                        // closes.
                        if(pendingAction.equals("finish", true))
                        {
                            finishTask()

                        }
                        else
                        {
                            saveAndClose("")

                        }

                    }
                    else
                    {
                        s.a.a.d("onActivityResult REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS")

                    }

                }

                9371->{

                    s.a.a.d("onActivityResult REQUEST_CODE_UNLOCK")

                }
                2000 -> if (resultCode == RESULT_OK && dataIntent != null) {


                    try {
                        val res = dataIntent.getStringExtra(AppConstants.getPAYTM_RESPONSE())
                        if (res != null) {
                            val resJson = JSONObject(res)
                            s.a.a.d("response json   $resJson")
                            val status = resJson.getString("status")
                            if (status.equals("success", true)) {
                                rootView.btn_payment_confirm.isEnabled = false
                                rootView.btn_payment_confirm.setTextColor(resources.getColor(R.color.colorDisable))
                                rootView.txt_paytm_status.text = resources.getString(R.string.text_payment_success)
                                rootView.btn_payment_retry.isEnabled = false
                                rootView.btn_payment_retry.setTextColor(resources.getColor(R.color.colorDisable))

                            } else if (status.equals("error", true)) {

                                showError("" + resJson.getString("remarks"))

                                rootView.txt_paytm_status.text = resources.getString(R.string.text_payment_failed)
                            }
                            // Set whenever a status was read, so an "error" result also counts as
                            // done. A missing "status" key throws earlier and leaves it unchanged.
                            isPaymentDone = true
                            // The entered code goes into the saved JSON as task_unq_id, so the
                            // stored response can be matched to the task.
                            resJson.put("task_unq_id", enteredCode)
                            presenter.saveResponse(resJson)
                            // The card switches to state three only for an error with retry
                            // allowed or a success with confirm allowed. Any other status leaves
                            // the card as it is.
                            if (status.equals("error", true) && paymentModel!!.isRetryAllowed) {
                                updateCardVisibility(ValueKeys.valueThree)
                            } else if (status.equals("success", true) && paymentModel!!.isConfirmAllowed) {
                                updateCardVisibility(ValueKeys.valueThree)

                            }


                        }


                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                }
            }

            // The initiate and top buttons are re-enabled whatever the request code or result,
            // including a cancelled or failed one.
            rootView.btn_payment_initiate.isEnabled = true
            rootView.btn_payment_initiate.setBackgroundColor(resources.getColor(R.color.colorPrimary))
            rootView.btn_top.isEnabled = true

            // Runs for every request code and after every branch. A null dataIntent throws here,
            // and the outer catch takes it; nothing follows, so only this log line is skipped.
            s.a.a.d("Finish on activity result info " + dataIntent!!.getStringExtra(AppConstants.getPAYTM_RESPONSE()))

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    companion object {
        /**
         * 0 is the request code compared in onActivityResult for the device credential prompt.
         */
        private val CREDENTIAL_REQUEST_CODE = 0
    }



}

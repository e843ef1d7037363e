package competent.groove.feetport.ui.dynamicform.finish_fragment

import android.app.KeyguardManager
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.CheckBox
import androidx.cardview.widget.CardView
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.ViewIds
import competent.groove.feetport.fcm.service.NotificationActions
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dynamicform.DynamicFormListener
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView
import competent.groove.feetport.ui.dynamicform.finish_fragment.model.PaymentModel
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.AppHelper
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.dialogs.CustomAlerts
import competent.groove.feetport.utils.dialogs.DialogActions
import competent.groove.feetport.utils.fonts.RobotoMediumButton
import competent.groove.feetport.utils.fonts.RobotoRegularButton
import competent.groove.feetport.utils.fonts.RobotoRegularTextView
import competent.groove.feetport.utils.taptargets.CustomTapTarget
import timber.log.Timber
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Last step of a dynamic form. It shows the payment card, decides which finish buttons stay
 * usable, and gates moving the task to its next stage.
 */
class FinishFragment : BaseFragment(), FinishView, DynamicFormListener, View.OnClickListener {

    private var taskId: String? = null
    /**
     * Compared with taskId, ignoring case, in showPayment. Null or empty leaves every option,
     * confirm and submit control disabled.
     */
    private var enteredCode: String? = null
    private var otpRequired: Boolean = false
    private var paymentModel: PaymentModel? = null
    private var isPaymentDone: Boolean = false
    private var isDialogShown = false
    private var keyguardManager: KeyguardManager? = null

    @Inject
    lateinit var customTapTarget: CustomTapTarget

    /**
     * Stores the payment data, then sets the button states. Any exception is only printed, so the
     * buttons may be left half updated.
     */
    override fun showPayment(paymentData: PaymentModel) {
        try {
            Timber.d("paymentData ${paymentData.status}")
            paymentModel = paymentData

            // Exact, case-sensitive match on the text "true". Null, "TRUE" or any other value
            // hides the payment card and leaves the buttons untouched.
            if (paymentData.status == "true") {

                rootView.findViewById<CardView>(ViewIds.paymentCard).visibility = View.VISIBLE
                rootView.findViewById<RobotoRegularTextView>(ViewIds.paymentMessageText).text =
                    "${paymentData.message}"
                try {
                    Timber.d("paymentamunt ${paymentData.amount}")
                    // The amount is shown only when it is non-null, non-empty and not the literal
                    // text "null" in any case. Otherwise the currency and amount views keep
                    // whatever they showed before.
                    if (paymentData.amount != null && paymentData.amount!!.isNotEmpty() && !paymentData.amount!!.equals(
                            "null",
                            ignoreCase = true
                        )
                    ) {

                        rootView.findViewById<RobotoRegularTextView>(ViewIds.currencyText).text =
                            AppConstants.rupeeSign
                        rootView.findViewById<RobotoRegularTextView>(ViewIds.amountText).text =
                            "${paymentData.amount}"
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Whenever the card is visible, the primary and secondary buttons are disabled in
                // every branch. The branches below only settle the option, confirm and checkbox
                // controls.
                rootView.findViewById<RobotoRegularButton>(ViewIds.primaryButton).isEnabled = false
                rootView.findViewById<RobotoRegularButton>(ViewIds.primaryButton)
                    .setBackgroundColor(resources.getColor(R.color.colorDisable))
                rootView.findViewById<RobotoRegularButton>(ViewIds.secondaryButton).isEnabled = false
                disableFinishButtons()
                disableSecondaryButton()
                if (enteredCode != null && enteredCode!!.isNotEmpty()) {

                    // Case-insensitive, so "ab12" matches a taskId of "AB12".
                    if (enteredCode.equals(taskId, ignoreCase = true)) {
                        // A matching code, task type code3 and an offline task is the only path
                        // that enables the confirm button and checkbox.
                        if (taskSettings.taskType == AppConstants.code3) {
                            if (taskSettings.isOffline) {
                                Timber.d("is_payment_done $isPaymentDone")
                                Timber.d("paymentData digital ${paymentData.digital}")
                                Timber.d("paymentData cash ${paymentData.cash}")

                                rootView.findViewById<RobotoMediumButton>(ViewIds.optionButton).isEnabled = false
                                rootView.findViewById<RobotoMediumButton>(ViewIds.optionButton)
                                    .setTextColor(resources.getColor(R.color.colorDisable))

                                rootView.findViewById<RobotoRegularButton>(ViewIds.secondaryButton).isEnabled = false
                                rootView.findViewById<RobotoRegularButton>(ViewIds.secondaryButton)
                                    .setTextColor(resources.getColor(R.color.colorDisable))

                                rootView.findViewById<RobotoMediumButton>(ViewIds.alternateOptionButton).isEnabled = false
                               rootView.findViewById<RobotoMediumButton>(ViewIds.alternateOptionButton)
                                   .setTextColor(resources.getColor(R.color.colorDisable))

                                // The submit button is not changed on this path, so it keeps its
                                // earlier state.
                                rootView.findViewById<RobotoRegularButton>(ViewIds.confirmButton).isEnabled = true
                                rootView.findViewById<RobotoRegularButton>(ViewIds.confirmButton)
                                    .setTextColor(resources.getColor(R.color.colorPrimary))
                                rootView.findViewById<CheckBox>(ViewIds.confirmCheckBox).isEnabled = true


                            } else {

                                rootView.findViewById<RobotoMediumButton>(ViewIds.alternateOptionButton).isEnabled = false
                                rootView.findViewById<RobotoMediumButton>(ViewIds.alternateOptionButton)
                                    .setTextColor(resources.getColor(R.color.colorDisable))

                                rootView.findViewById<RobotoMediumButton>(ViewIds.optionButton).isEnabled = false
                                rootView.findViewById<RobotoMediumButton>(ViewIds.optionButton)
                                    .setTextColor(resources.getColor(R.color.colorDisable))

                                rootView.findViewById<RobotoRegularButton>(ViewIds.confirmButton).isEnabled = false
                                rootView.findViewById<RobotoRegularButton>(ViewIds.confirmButton)
                                    .setTextColor(resources.getColor(R.color.colorDisable))
                                rootView.findViewById<CheckBox>(ViewIds.confirmCheckBox).isEnabled = false
                                rootView.findViewById<RobotoMediumButton>(ViewIds.submitButton).isEnabled = false
                            }
                        } else {
                            rootView.findViewById<RobotoMediumButton>(ViewIds.alternateOptionButton).isEnabled = false
                            rootView.findViewById<RobotoMediumButton>(ViewIds.alternateOptionButton)
                                .setTextColor(resources.getColor(R.color.colorDisable))

                            rootView.findViewById<RobotoMediumButton>(ViewIds.optionButton).isEnabled = false
                            rootView.findViewById<RobotoMediumButton>(ViewIds.optionButton)
                                .setTextColor(resources.getColor(R.color.colorDisable))

                            rootView.findViewById<RobotoRegularButton>(ViewIds.confirmButton).isEnabled = false
                            rootView.findViewById<RobotoRegularButton>(ViewIds.confirmButton)
                                .setTextColor(resources.getColor(R.color.colorDisable))
                            rootView.findViewById<CheckBox>(ViewIds.confirmCheckBox).isEnabled = false
                            rootView.findViewById<RobotoMediumButton>(ViewIds.submitButton).isEnabled = false
                        }

                    } else {

                        rootView.findViewById<RobotoMediumButton>(ViewIds.alternateOptionButton).isEnabled = false
                        rootView.findViewById<RobotoMediumButton>(ViewIds.alternateOptionButton)
                            .setTextColor(resources.getColor(R.color.colorDisable))

                        rootView.findViewById<RobotoMediumButton>(ViewIds.optionButton).isEnabled = false
                        rootView.findViewById<RobotoMediumButton>(ViewIds.optionButton)
                            .setTextColor(resources.getColor(R.color.colorDisable))

                        rootView.findViewById<RobotoRegularButton>(ViewIds.confirmButton).isEnabled = false
                        rootView.findViewById<RobotoRegularButton>(ViewIds.confirmButton)
                            .setTextColor(resources.getColor(R.color.colorDisable))
                        rootView.findViewById<CheckBox>(ViewIds.confirmCheckBox).isEnabled = false
                        rootView.findViewById<RobotoMediumButton>(ViewIds.submitButton).isEnabled = false
                    }
                } else {

                    rootView.findViewById<RobotoMediumButton>(ViewIds.alternateOptionButton).isEnabled = false
                    rootView.findViewById<RobotoMediumButton>(ViewIds.alternateOptionButton)
                        .setTextColor(resources.getColor(R.color.colorDisable))

                    rootView.findViewById<RobotoMediumButton>(ViewIds.optionButton).isEnabled = false
                    rootView.findViewById<RobotoMediumButton>(ViewIds.optionButton)
                        .setTextColor(resources.getColor(R.color.colorDisable))

                    rootView.findViewById<RobotoRegularButton>(ViewIds.confirmButton).isEnabled = false
                    rootView.findViewById<RobotoRegularButton>(ViewIds.confirmButton)
                        .setTextColor(resources.getColor(R.color.colorDisable))
                    rootView.findViewById<RobotoMediumButton>(ViewIds.submitButton).isEnabled = false
                    rootView.findViewById<CheckBox>(ViewIds.confirmCheckBox).isEnabled = false
                }
            } else {
                rootView.findViewById<CardView>(ViewIds.paymentCard).visibility = View.GONE
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Only code3 tasks that are offline go through the time and GPS checks. code0 moves to
     * "collection_task", and every other type saves and closes with an empty status.
     */
    fun finishTask() {
        try {
            Timber.d("finish")

            if (taskSettings.taskType == AppConstants.code3 && taskSettings.isOffline) {
                if (formSettings.isFinishMandatory()) {
                    val currentMillis = DateUtils.currentMillis
                    // A null taskMetaData throws here. The outer catch only prints it, so the tap
                    // does nothing.
                    val checkinMillis = taskSettings.taskMetaData!!.check_in_time
                    val totalTimeMillis = (currentMillis - checkinMillis)
                    // toMinutes truncates: 119,999 ms is 1 minute.
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(totalTimeMillis)
                    Timber.d("finishtimee time_minutes  $minutes")

                    val minimumFinishTimeRequired = formSettings.getMinFinishMinutes()
                    Timber.d("finishtimee minimum_finish_time_required  $minimumFinishTimeRequired")
                    val cal = Calendar.getInstance()


                    // Earliest finish time = check-in + minimum minutes. Check-in at 10:00 with a
                    // minimum of 90 gives 11:30. toInt() wraps values beyond Int range.
                    cal.timeInMillis = checkinMillis
                    cal.add(Calendar.MINUTE, minimumFinishTimeRequired.toInt())
                    val d1 = cal.time
                    Timber.d("finishtimee minimum_finish_time_required  d1  $d1")
                    val formatTime12h = DateUtils.formatTime12h(d1)

                    if (totalTimeMillis > minutes) {
                        var hours = ""
                        var mins = ""
                        // 90 minutes gives "1 hour. 30 mins ". 120 gives "2 hours. " with no
                        // minutes part. 45 gives only "45 mins ".
                        val hour = minimumFinishTimeRequired / 60L
                        val min = minimumFinishTimeRequired % 60

                        if (hour > 0) {
                            hours = if (hour > 1) "$hour hours. " else "$hour hour. "
                        }
                        if (min > 0) {
                            mins = "$min mins "
                        }
                        val sb = StringBuilder()
                        // The message names dataManager.userName as the one who set the rule.
                        sb.append(dataManager.userName)
                        sb.append(" has made it mandatory to spend a minimum of ")
                        sb.append(hours)
                        sb.append(mins)
                        sb.append("at every location. You can finish after ")
                        sb.append(formatTime12h)
                        val text = sb.toString()
                        // Finishing is blocked only while the elapsed whole minutes are below the
                        // minimum. Equal is allowed. The early return skips the stage update and
                        // the service stop.
                        if (minimumFinishTimeRequired > minutes) {
                            CustomAlerts.showActionDialog(
                                activity!!,
                                "",
                                "$text",
                                "OK",
                                object : DialogActions.VoidCallback {
                                    // Closing the dialog only hides the loading indicator. The
                                    // user has to tap finish again.
                                    override fun onTriggered() {

                                        try {
                                            hideLoading()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }

                                })
                            return
                        }


                    }

                    try {

                        Timber.d("finish  ifff")

                        // With mandatory GPS, the stage is updated only when getGpsStatus returns
                        // 1. Any other value shows the snackbar and leaves the stage unchanged.
                        if (taskSettings.isMandatoryGps) {
                            val gpsstatus = LocationStatusHelper.getGpsStatus(activity!!)
                            if (gpsstatus == 1) {
                                presenter.updateStage(taskId, "finish")
                            } else {
                                showEnableLocationSnackbar(resources.getString(R.string.enable_gps))
                            }
                        } else {
                            presenter.updateStage(taskId, "finish")
                        }
                        // This runs whatever the GPS check gave, including when no stage update
                        // was sent.
                        try {
                            val notificationIntent =
                                Intent(activity, NotificationActions::class.java)
                            // stopService matches the service by component, so this extra does not
                            // change which service is stopped.
                            notificationIntent.putExtra(AppConstants.scannerPackage, "today")
                            requireActivity().stopService(notificationIntent)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {

                        Timber.d("finish  ifff")

                        if (taskSettings.isMandatoryGps) {
                            val gpsstatus = LocationStatusHelper.getGpsStatus(activity!!)
                            if (gpsstatus == 1) {
                                presenter.updateStage(taskId, "finish")
                            } else {
                                showEnableLocationSnackbar(resources.getString(R.string.enable_gps))
                            }
                        } else {
                            presenter.updateStage(taskId, "finish")
                        }
                        try {
                            // Here the service is stopped only when prefs report it running. The
                            // timed branch above stops it without checking.
                            if (prefsDataManager.isServiceRunning) {
                                val notificationIntent =
                                    Intent(activity, NotificationActions::class.java)
                                notificationIntent.putExtra(AppConstants.scannerPackage, "today")
                                requireActivity().stopService(notificationIntent)
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (taskSettings.taskType == AppConstants.code0) {
                presenter.updateStage(taskId, "collection_task")
            } else {

                Timber.d("finish elseeee")
                saveAndClose("")
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Leaves lock task mode unless the task is a kiosk one, then closes the form as "completed".
     * The two try blocks are separate so that a failure while unpinning still lets the form close.
     */
    override fun hideProgress() {

        try {
            // stopLockTask and lock task mode need API 21 (Lollipop) or later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Timber.d("pinScreen lockmode ****  ${AppHelper.isInLockTaskMode(activity!!)}")
                if (AppHelper.isInLockTaskMode(activity!!)) {
                    // Kiosk tasks stay pinned after finishing. A null taskMetaData throws here and
                    // skips the unpin, but the close below still runs.
                    if (!taskSettings.taskMetaData!!.is_kiosk()) {
                        requireActivity().stopLockTask()
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        try {
            hideLoading()
            // Order matters: the presenter is told the pin screen is done before the form is saved
            // and closed.
            presenter.onPinScreenDone()
            saveAndClose("completed")
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }



}

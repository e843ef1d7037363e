package competent.groove.feetport.ui.dynamicform.finish_fragment.presenter

import android.content.Context

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.g.callbacks.TrackingCallback
import competent.groove.feetport.tracking.trackers.GpsLocationTracker
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.dynamicform.finish_fragment.FinishState
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView
import competent.groove.feetport.ui.dynamicform.finish_fragment.model.PaymentModel
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.LocationStatusHelper

import debuglogger.debuglogroot.Logger

import java.util.Date

import org.json.JSONArray

class FinishPresenter : BasePresenter<FinishView?>() {

    private lateinit var context: Context
    private lateinit var apiService: ApiService2
    private lateinit var prefsDataManager: PrefsDataManager
    private var formsMetaData: FormsMetaData? = null
    private lateinit var dataManager: DataManager
    private lateinit var jsonArray: JSONArray
    private lateinit var valuesMap: HashMap<String?, String?>
    private var latitude = 0.0
    private var longitude = 0.0
    private var fieldValues: HashMap<String, FinishState>? = null

    /**
     * Saves the finish location of a task (the current GPS position when tracking
     * is on and GPS is enabled, otherwise "0"), queues the state update and hides
     * the progress view.
     */
    fun submitFinish(stgId: Int, actnId: Int, taskUnqId: String?) {
        // The time is taken before any location lookup, so the stored finish time is when submit
        // was called, not when a GPS fix arrives.
        val timeStamp: Date? = DateUtils.currentIsoGmtDate()

        // This check sits outside every try, so a null flag throws to the caller instead of being
        // logged.
        if (prefsDataManager.isGpsTrackingEnabled!!) {
            if (LocationStatusHelper.isGpsEnabled(
                    LocationStatusHelper.getTag(),
                    context
                )
            ) {
                var tracking: GpsLocationTracker? = null
                tracking = GpsLocationTracker(context, object : TrackingCallback {
                    override fun deliver(trackingRequest: LocationTrackingRequest?) {
                        // Progress is hidden only from this branch, so it stays visible until a
                        // non-null location is delivered.
                        if (trackingRequest != null) {
                            Logger.d(
                                "default log" +
                                        " getLocation" +
                                        " lat  " + trackingRequest.latitude +
                                        " longitude  " + trackingRequest.longitude +
                                        " speed  " + trackingRequest.speed +
                                        "" +
                                        " addresss  " + trackingRequest.address
                            )
                            try {
                                // Stored as "latitude,longitude", e.g. 12.97 and 77.59 become
                                // "12.97,77.59".
                                val coordinates = "${trackingRequest.latitude},${trackingRequest.longitude}"
                                val saved = dataManager.saveLocationIndex(
                                    stgId, coordinates, actnId, taskUnqId!!,
                                    timeStamp, AppConstants.getFinishStatus()
                                )
                                // Only a successful save is queued for sync; both the action and
                                // task ids of the queue entry are the task's unique id.
                                if (saved) {
                                    // Queue the state update for sync.
                                    try {
                                        val syncQueueManager = SyncQueueManager()
                                        syncQueueManager.action_unq_id = taskUnqId
                                        syncQueueManager.action_name = AppConstants.getUpdate_state_key()
                                        syncQueueManager.timestamp = DateUtils.currentMillis()
                                        syncQueueManager.task_unq_id = taskUnqId
                                        dataManager.saveSyncQueue(syncQueueManager)
                                    } catch (ex: Exception) {
                                        // A failed queue write is only logged; the saved location
                                        // stays and progress is still hidden.
                                        ex.printStackTrace()
                                    }
                                }
                                view!!.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
                // The save happens in the callback, not here; this call only starts the tracker
                // that feeds it.
                tracking.restartTracking()
            } else {
                try {
                    // "0" takes the place of coordinates when GPS is switched off on the device.
                    val saved = dataManager.saveLocationIndex(
                        stgId, "0", actnId, taskUnqId!!,
                        timeStamp, AppConstants.getFinishStatus()
                    )
                    if (saved) {
                        // Queue the state update for sync.
                        try {
                            val syncQueueManager = SyncQueueManager()
                            syncQueueManager.action_unq_id = taskUnqId
                            syncQueueManager.action_name = AppConstants.getUpdate_state_key()
                            syncQueueManager.timestamp = DateUtils.currentMillis()
                            syncQueueManager.task_unq_id = taskUnqId
                            dataManager.saveSyncQueue(syncQueueManager)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                    view!!.hideProgress()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            try {
                // "0" is also stored when tracking is disabled in preferences, so no location
                // lookup is made.
                val saved = dataManager.saveLocationIndex(
                    stgId, "0", actnId, taskUnqId!!,
                    timeStamp, AppConstants.getFinishStatus()
                )
                if (saved) {
                    // Queue the state update for sync.
                    try {
                        val syncQueueManager = SyncQueueManager()
                        syncQueueManager.action_unq_id = taskUnqId
                        syncQueueManager.action_name = AppConstants.getUpdate_state_key()
                        syncQueueManager.timestamp = DateUtils.currentMillis()
                        syncQueueManager.task_unq_id = taskUnqId
                        dataManager.saveSyncQueue(syncQueueManager)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                view!!.hideProgress()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Looks up the form state whose number equals the user's state code and shows the payment
     * options and closure OTP alert for it. Nothing is shown when no state matches or any lookup
     * before the inner blocks throws.
     */
    fun showPaymentDetails(formTitle: String?, taskUnqId: String?) {
        var closureOtpValue: String? = null
        var closureOtpCol: String?
        try {
            formsMetaData = dataManager.getFormsMetaByForm(formTitle)
            val stateCode = prefsDataManager.stateCode
            val state = formsMetaData!!.form_settings!![0]!!.state
            val color_model = dataManager.company
            var index: Int = -1
            for (i in state!!.indices) {
                // The first matching entry wins. A non-numeric state string throws here and,
                // through the outer catch, ends the method without showing anything.
                if (state[i]!!.state != null
                    && !state[i]!!.state!!.isEmpty()
                    && state[i]!!.state!!.toInt()
                    == stateCode
                ) {
                    index = i
                    break
                }
            }
            if (index >= 0) {
                closureOtpCol = state[index]!!.closure_otp
                // If this throws, the outer catch skips both the payment view and the alert.
                closureOtpValue = getClosureOtpValue(
                    formsMetaData,
                    state[index]!!.closure_otp_field,
                    taskUnqId
                )
                // Payment setup has its own catch, so a failure here (e.g. no company record)
                // still lets the alert below show.
                try {
                    val paymentModel = PaymentModel()
                    paymentModel.companyName = color_model!!.company_name
                    paymentModel.logoUrl = color_model.logo_url
                    paymentModel.primaryDarkColor = color_model.primary_dark_color
                    paymentModel.primaryColor = color_model.primary_color
                    paymentModel.mswipeUsername = color_model.mswipe_username
                    paymentModel.mswipePwd = color_model.mswipe_pwd
                    paymentModel.razorpayKey = color_model.razorpay_key
                    paymentModel.description = context.resources.getString(R.string.payment_app_descrption)
                    Logger.d(
                        "setttings" +
                                "list" +
                                "payment " + state[index]!!.is_payment
                    )

                    // Case-sensitive match on the literal "true"; null, "TRUE" or any other value
                    // gives a non-payment model.
                    if (state[index]!!.is_payment == "true") {
                        var max_retry: Int
                        paymentModel.isPayment = "true"
                        paymentModel.paymentButtonLabel =
                            state[index]!!.payment_btn_label
                        try {
                            var max_retry_temp: String?
                            max_retry_temp = state[index]!!.payment_max_retry
                            // Null or empty gives 0 retries; a non-numeric value also ends at 0
                            // through the catch.
                            max_retry = if (max_retry_temp != null && !max_retry_temp.isEmpty()) {
                                max_retry_temp.toInt()
                            } else {
                                0
                            }
                            paymentModel.maxRetry = max_retry
                        } catch (e: Exception) {
                            e.printStackTrace()
                            paymentModel.maxRetry = 0
                        }
                        val paymentData = state[index]!!.payment_way
                        if (paymentData != null) {
                            Logger.d("paymentData " + paymentData.size)
                            // 0 entries mean no payment way, 1 entry uses its value, and 2 or more
                            // become "both" whatever the values are.
                            if (paymentData.size == 0) {
                                paymentModel.setHasPaymentWay(false)
                            } else if (paymentData.size > 1) {
                                paymentModel.paymentWay = "both"
                                paymentModel.setHasPaymentWay(true)
                            } else if (paymentData.size == 1) {
                                paymentModel.paymentWay = paymentData[0]!!.value
                                paymentModel.setHasPaymentWay(true)
                            }
                        } else {
                            paymentModel.setHasPaymentWay(false)
                        }
                        paymentModel.setIsCashPayment(
                            state[index]!!.is_cash_payment == "true"
                        )
                        paymentModel.setLockOnPaymentFail(
                            state[index]!!.is_lock_on_payment_fail == "true"
                        )
                        paymentModel.setLockOnPaymentSuccess(
                            state[index]!!.is_lock_on_payment_success == "true"
                        )
                        paymentModel.amountField =
                            state[index]!!.payment_amount_field
                        paymentModel.emailField =
                            state[index]!!.payment_email_field
                        paymentModel.mobileField =
                            state[index]!!.payment_mobile_field
                        fillModel(paymentModel, formsMetaData, taskUnqId)
                        view!!.showPayment(paymentModel)
                    } else {
                        paymentModel.isPayment = "false"
                        view!!.showPayment(paymentModel)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Shown whenever a state matched, whether or not the payment view was shown.
                try {
                    view!!.showAlert(closureOtpCol, closureOtpValue)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun removeData(key: String?) {
        try {
            // A failed delete is only logged and not reported to the caller.
            dataManager.deleteByKey(key)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the stored task value of the form field labelled [fieldname],
     * or an empty string when no field carries that label.
     */
    fun getClosureOtpValue(meta: FormsMetaData?, fieldname: String?, taskUnqID: String?): String? {
        val fields = meta!!.fields
        val taskMeta = dataManager.getTaskByUnqId(taskUnqID!!)
        val pageData = taskMeta!!.data
        // Rebuilt on every call, replacing the map from any earlier call.
        valuesMap = HashMap()
        for (keystag in pageData!!) {
            // If a key repeats in the task data, the later value overwrites the earlier one.
            valuesMap[keystag.key] = keystag.value
        }
        for (field in fields!!) {
            // Label matching ignores case and the first matching field is used.
            if (field.label_name.equals(fieldname, ignoreCase = true)) {
                val closureOtpKey = field.column_name
                // This is null when the field exists but the task has no value under its column.
                // That differs from the "" returned when no field matches.
                val closureOtpValue = valuesMap[closureOtpKey]
                Logger.d(
                    "getClosure_otp_value " +
                            " col_name " + closureOtpKey +
                            " colsure_otp_value " + closureOtpValue +
                            "" +
                            "closure_otp_field  " + fieldname
                )
                return closureOtpValue
            }
        }
        return ""
    }

    fun saveFieldValue(orgkey: String?, etkey: String?) {
        // Both keys must be non-null; a null key throws to the caller.
        dataManager.updateLocationUnq(orgkey!!, etkey!!)
    }
}

package competent.groove.feetport.ui.dynamicform.finish_fragment.presenter

import android.content.Context
import android.os.CountDownTimer
import com.google.gson.JsonObject
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.g.callbacks.TrackingCallback
import competent.groove.feetport.tracking.trackers.GpsLocationTracker
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.network.utils.SubscriptionUtils
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest
import competent.groove.feetport.syncManager.service.SyncQueueManagerService
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView
import competent.groove.feetport.ui.dynamicform.finish_fragment.model.PaymentModel
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.JsonUtils
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.Sha256Util
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Presenter for the finish step of a dynamic form. It builds signed API requests, computes scores
 * and completion, runs the closure countdown and stores collection-item updates.
 */
class FinishPresenter : BasePresenter<FinishView> {

    private val dataManager: DataManager
    private val apiService: ApiService2
    private var prefsDataManager: PrefsDataManager
    private var disposable: r.i? = null
    private var canonicalName: String? = null
    private var jsonArray: JSONArray? = null
    private var context: Context
    private var formsMetaData: FormsMetaData? = null
    private var countDownTimer: CountDownTimer? = null

    private var latitude: Double = 0.0
    private var longitude: Double = 0.0

    fun sendClosureOtp(task_unq_id: String?, task_id: String?, col_value: String, closure_type: String) {
        try {

            s.a.a.d("sendClosureTotp")
            // The previous subscription is released before this one replaces it in the field, so
            // only the latest request can reach the view.
            SubscriptionUtils.dispose(disposable)
            val canonicalName = prefsDataManager.getCanonicalName()
            var obj: JSONObject
            var request_object: JSONObject
            var map: Map<String, String>

            obj = JSONObject()
            // Case is ignored, so "SMS" also sends a mobile number. Any other closure type sends
            // the value as an email.
            if (closure_type.equals(
                    "sms",
                    ignoreCase = true
                )
            )
                obj.put("mobile_number", "" + col_value)
            else
                obj.put("email", "" + col_value)
            obj.put("task_id", task_id)
            obj.put("canonical_name", canonicalName)
            obj.put("task_unq_id", task_unq_id)

            request_object = JSONObject()
            request_object.put("data", obj.toString())

            // the request is signed with a hash of the payload and the API salt
            val salt = dataManager!!.apiSalt
            // The hash covers the inner object's string, the same text placed under "data", not
            // the wrapper, so any field added to obj changes the hash.
            val hash = Sha256Util.sha256(obj!!.toString() + salt)
            map = apiHeaders!!.build(hash!!)
            s.a.a.d("updateTaskStageApi map $map")
            s.a.a.d("updateTaskStageApi request_object $request_object")
            val request_body = JsonUtils.toJsonObject(request_object!!)
            disposable = apiService!!.sendTaskClosureTotp(map!!, request_body)
                .u(r.o.a.b())
                .l(r.j.b.a.b())
                .q(object : r.c<JsonObject>() {
                    override fun onNext(notificationList: JsonObject) {

                        try {
                            val notificationListObj = JsonUtils.toJSONObject(notificationList)
                            // A response without "uuid" throws JSONException, and the title is
                            // then set to an empty string instead.
                            val data = notificationListObj!!.getString("uuid")
                            (view as FinishView).showTitle(data)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            (view as FinishView).showTitle("")
                        }

                    }

                    override fun onError(e: Throwable) {

                        (view as FinishView).hideLoading()
                        (view as FinishView).handleRetrofitError(e)

                    }

                    override fun a() {

                    }
                })

        } catch (e: Exception) {
            e.printStackTrace()

        }

    }

    fun calculateTotalMarks(task_unq_id: String): Double {

        try {
            s.a.a.d("calculateTotalMarks task_unq_id " + task_unq_id)
            val stageInfo = dataManager.getTaskByUnqId(task_unq_id)
            // The running totals live in the latitude and longitude fields. They are reset here so
            // a second call does not add to the first.
            latitude = 0.0
            longitude = 0.0
            val collectionData = stageInfo.data
            for (i in collectionData.indices) {

                val marks = collectionData[i].marks
                val highest_marks = collectionData[i].highest_marks



                // Null, empty or literal "null" marks add nothing. Text that does not parse as a
                // number is logged and skipped. For marks "4", "", "3.5" the total is 7.5.
                if (marks == null || marks.length === 0 || marks.equals("null", ignoreCase = true)) {

                } else {
                    try {
                        latitude += marks.toDouble()
                    } catch (e: Exception) {
                        e.printStackTrace()

                    }
                }


                // The highest-marks sum goes into longitude and is not returned.
                if (highest_marks == null || highest_marks.length === 0 || highest_marks.equals(
                        "null",
                        ignoreCase = true
                    )
                ) {

                } else {
                    try {
                        longitude += highest_marks.toDouble()
                    } catch (e: Exception) {
                        e.printStackTrace()

                    }


                }


            }

            s.a.a.d("calculateTotalMarks  total_scores $latitude")
            return latitude
        } catch (e: Exception) {
            // Any failure outside the per-item parsing, such as the task lookup, yields 0.0
            // instead of a partial sum.
            return 0.0
        }
    }

    fun startTimer() {
        try {
            // Ticks every second for two minutes. The timer is kept in the field so the view
            // receives it on each tick.
            countDownTimer = object : CountDownTimer(120000, 1000) {

                override fun onTick(millisUntilFinished: Long) {
                    // Minutes and seconds are both taken modulo 60. For example, 95000 ms left
                    // gives "01: 35".
                    val text = String.format(
                        Locale.getDefault(), "%02d: %02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    )
                    s.a.a.d("timer text $text")
                    (view as FinishView).startTimer(text, getCountDownTimer())
                }

                // "done" tells the view the countdown has ended. No further ticks follow.
                override fun onFinish() {

                    (view as FinishView).startTimer("done", getCountDownTimer())
                }
            }.start()

            // 120000 for 2 minutes
        } catch (e: Exception) {
            e.printStackTrace()

        }

    }

    fun showCompletionPercentage(task_unq_id: String?) {

        try {
            val stageInfo = dataManager.getTaskByUnqId(task_unq_id!!)
            val valuePercent: Int
            var percentageDouble = 0.0

            s.a.a.d("total_filled_fields " + stageInfo.total_filled_fields + " total_fields " + stageInfo.total_fields)
            // With no filled fields the percentage stays 0.0, which also avoids 0/0 when the task
            // has no fields.
            if (stageInfo.total_filled_fields != 0) {
                percentageDouble =
                    (stageInfo.total_filled_fields * 100).toDouble() / stageInfo.total_fields.toDouble()

            }

            try {
                s.a.a.d("finish_fragment on create total compltenes percentage 111 $percentageDouble")
            } catch (e: Exception) {
                e.printStackTrace()
            }


            try {
                // toInt() truncates. For 3 of 8 fields, 37.5 is shown as 37.
                valuePercent = percentageDouble.toInt()
                (view as FinishView).showCount(valuePercent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun startSyncService() {
        try {

            val syncFrequency = prefsDataManager!!.isSyncEnabled
            SyncQueueManagerService.start(context!!, syncFrequency!!)
        } catch (e: Exception) {
            e.printStackTrace()

        }

    }

    fun initiateCashPayment(model: PaymentModel, task_id: String) {

        try {
            (view as FinishView).showLoading()
            SubscriptionUtils.dispose(disposable)
            var request_object: JSONObject
            var map: Map<String, String>

            val params = JSONObject()
            // Concatenation turns every value into a JSON string. A null field is sent as the text
            // "null".
            params.put("task_id", "" + task_id)
            params.put("contact_number", "" + model.contactNumber)
            params.put("amount", "" + model.amount)


            request_object = JSONObject()
            request_object.put("data", params.toString())

            val salt = dataManager!!.apiSalt
            // As with the closure OTP, the hash is over params, the inner object, not the wrapper.
            val hash = Sha256Util.sha256(params!!.toString() + salt)
            map = apiHeaders!!.build(hash!!)
            s.a.a.d("cashPaymentInitiate map $map")
            s.a.a.d("cashPaymentInitiate request_object $request_object")
            val request_body = JsonUtils.toJsonObject(request_object)
            disposable = apiService!!.initiateCashPayment(map, request_body)
                .u(r.o.a.b())
                .l(r.j.b.a.b())
                .q(object : r.c<JsonObject>() {
                    override fun onNext(notificationList: JsonObject) {
                        (view as FinishView).hideLoading()


                        try {
                            val notificationListObj = JsonUtils.toJSONObject(notificationList)
                            val message = notificationListObj!!.getString("message")

                            (view as FinishView).showError(message)
                            (view as FinishView).showWarning("" + params)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    override fun onError(e: Throwable) {

                        (view as FinishView).hideLoading()
                        (view as FinishView).handleRetrofitError(e)

                    }

                    override fun a() {

                    }
                })

        } catch (e: Exception) {
            // Loading was shown before the try body ran, so it is hidden here too, or it would
            // stay visible after a local failure.
            e.printStackTrace()
            (view as FinishView).hideLoading()
        }

    }

    fun updateCollectionItemData(
        data: Int, position: Int, task_unq_id: String?
    ) {


        // The time is captured before any location lookup, so the stored timestamp is that of the
        // call, not of the GPS fix.
        val currentTime = DateUtils.currentIsoGmtDate()
        s.a.a.d("updateCollectionItemData  $currentTime")


        if (prefsDataManager!!.isLocationTrackingEnabled!!) {

            if (LocationStatusHelper.isGpsEnabled(LocationStatusHelper.getTag(), context)) {
                val locationTracker = GpsLocationTracker(context, object : TrackingCallback() {
                    override fun deliver(trackingRequest: LocationTrackingRequest?) {

                        // When the tracker delivers null, nothing is saved and hideProgress is not
                        // called.
                        if (trackingRequest != null) {
                            s.a.a.d("default log getLocation lat  " + trackingRequest!!.getLatitude() + " longitude  " + trackingRequest!!.getLongitude() + " speed  " + trackingRequest!!.getSpeed() + " addresss  " + trackingRequest!!.getAddress())

                            try {

                                // The location is stored as "latitude,longitude" text.
                                val location =
                                    trackingRequest!!.getLatitude().toString() + "," + trackingRequest!!.getLongitude().toString()
                                val saveItem = dataManager.saveLocationIndex(
                                    data,
                                    location,
                                    position,
                                    task_unq_id!!,
                                    currentTime,
                                    AppConstants.updateCollectionItemKey
                                )
                                // A sync-queue entry is added only when the local save succeeds. A
                                // failure to queue is logged and does not undo the save.
                                if (saveItem) {
                                    try {
                                        val taskStage = SyncQueueManager()
                                        taskStage.action_unq_id = task_unq_id
                                        taskStage.action_name = AppConstants.updateCollectionItemKey
                                        taskStage.timestamp = DateUtils.currentMillis()
                                        taskStage.task_unq_id = task_unq_id
                                        dataManager.saveSyncQueue(taskStage)
                                    } catch (e: Exception) {
                                        e.printStackTrace()

                                    }

                                }

                                (view as FinishView).hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }


                        }
                    }
                }).getLocation()
            } else {
                try {

                    // "0" marks the location as unavailable because GPS is off. The save and queue
                    // steps match the GPS branch.
                    val location = "0"
                    val saveItem = dataManager.saveLocationIndex(
                        data,
                        location,
                        position,
                        task_unq_id!!,
                        currentTime,
                        AppConstants.updateCollectionItemKey
                    )
                    if (saveItem) {
                        try {
                            val taskStage = SyncQueueManager()
                            taskStage.action_unq_id = task_unq_id
                            taskStage.action_name = AppConstants.updateCollectionItemKey
                            taskStage.timestamp = DateUtils.currentMillis()
                            taskStage.task_unq_id = task_unq_id
                            dataManager.saveSyncQueue(taskStage)
                        } catch (e: Exception) {
                            e.printStackTrace()

                        }

                    }

                    (view as FinishView).hideProgress()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } else {

            try {

                // Tracking is disabled, so the same "0" location and the same save-and-queue steps
                // are used.
                val location = "0"
                val saveItem = dataManager.saveLocationIndex(
                    data,
                    location,
                    position,
                    task_unq_id!!,
                    currentTime,
                    AppConstants.updateCollectionItemKey
                )
                if (saveItem) {
                    try {
                        val taskStage = SyncQueueManager()
                        taskStage.action_unq_id = task_unq_id
                        taskStage.action_name = AppConstants.updateCollectionItemKey
                        taskStage.timestamp = DateUtils.currentMillis()
                        taskStage.task_unq_id = task_unq_id
                        dataManager.saveSyncQueue(taskStage)
                    } catch (e: Exception) {
                        e.printStackTrace()

                    }

                }

                (view as FinishView).hideProgress()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }


}

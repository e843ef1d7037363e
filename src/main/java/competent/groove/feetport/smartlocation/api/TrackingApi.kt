/*
 * Uploads stored location tracking rows, nearby-customer checks and location error logs to the
 * server through Rx observables, signing each request. Every upload puts its JSON payload as a
 * string under "data", hashes that same string followed by the API salt with SHA-256, and passes
 * the hash to ApiHeaders to build the signed headers. All uploads share one subscription field and
 * unsubscribe it before subscribing, so starting any upload drops whichever request was still
 * pending. Tracking uploads start from sendPendingTracking and are guarded by the sending flag.
 * Error logs go one stored row at a time, with each success deleting its row and fetching the
 * next.
 */
package competent.groove.feetport.smartlocation.api

import android.content.Context
import com.google.gson.JsonObject
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.LocationErrorLogs
import competent.groove.feetport.data.db.model.LocationTrackingData
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.network.ApiHeaders
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.network.utils.NetworkError
import competent.groove.feetport.network.utils.SubscriptionUtils
import competent.groove.feetport.stickyNotification.StickyNotification
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.JsonUtils
import competent.groove.feetport.utils.Sha256Util
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import rx.Observer
import rx.Subscription
import timber.log.Timber

/**
 * The three lateinit fields below are field-injected and must be set before any send method runs;
 * an early access throws inside the send method's try and is only printed.
 */
class TrackingApi @Inject constructor(
        private val context: Context,
        private val mDataManager: DataManager,
        private val mPrefsManager: PrefsDataManager,
        private val mRestService: ApiService2) {

    @Inject
    lateinit var mApiHeaders: ApiHeaders
    @Inject
    lateinit var networkError: NetworkError
    @Inject
    lateinit var notification: StickyNotification

    /**
     * The one request in flight across every send method; replacing it after an unsubscribe means
     * a new upload of any kind cancels one still pending.
     */
    private var subscription: Subscription? = null
    // true while a tracking upload is in progress
    var sending = false
    /**
     * Holds the rows read by the latest prepareRequestData; only that method reads it.
     */
    private var trackingList: ArrayList<LocationTrackingData>? = null
    /**
     * Posts one batch of tracking rows given as a JSON array. For an array [a, b] the body is
     * {"data": "[a, b]"}, and the signature is the SHA-256 of "[a, b]" with the salt appended. On
     * success the same array is handed to saveResultArray.
     */
    private fun sendTrackingArray(h: JSONArray) {
        try {
            val JsonObject = JSONObject()
            JsonObject.put("data", h.toString())
            val salt = mDataManager.apiSalt
            val signature = Sha256Util.sha256(h.toString() + salt)
            val map = mApiHeaders.getSignedHeaders(signature)
            Timber.d("sendTrackingData " +"map $map")
            Timber.d("sendTrackingData " +"request_object $JsonObject")
            SubscriptionUtils.unsubscribe(subscription)
            val body = JsonUtils.toJsonObject(JsonObject)
            val observable = mRestService.postTrackingData(map, body)
            // The request runs on the io scheduler and the callbacks run on the main thread, so
            // the sending flag and the notifications are changed from the main thread.
            subscription = observable
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<JsonObject> {
                        override fun onError(e: Throwable) {
                            try {
                                val msg = networkError.getErrorMessage(e, context)
                                Timber.d("requestError msg $msg")
                                // A blank message shows nothing. A message containing "440" gets
                                // the action notification with empty text, and any other gets the
                                // plain error notification.
                                if (msg.trim { it <= ' ' }.length > 0) {
                                    if (msg.contains("440")) {
                                        notification.showErrorActionNotification(context,"")
                                    } else {
                                        notification.showErrorNotification(context,msg)
                                    }
                                }
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }
                            // Cleared even when the notification step threw, so a failed upload
                            // lets the next sendPendingTracking start afresh.
                            sending = false
                        }
                        override fun onCompleted() {
                            sending = false
                        }
                        override fun onNext(t: JsonObject?) {
                            try {
                                notification.cancelNotificationOne(context)
                                sending = false
                                // Receives the exact array that was uploaded; its boolean result
                                // only decides whether the deletion is logged.
                                val deleteSend = mDataManager.saveResultArray(h)
                                if (deleteSend) {
                                    sending = false
                                    Timber.d("location data deleted from local database")
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                sending = false
                            }
                        }
                    })
        } catch (e: JSONException) {
            e.printStackTrace()
            sending = false
        } catch (e: Exception) {
            e.printStackTrace()
            sending = false
        }

    }

    /**
     * Marks an upload as running, stamps the tracking API time, reads every stored tracking row
     * and sends them as one array. An empty list clears the flag without a request. A null list
     * fails the !! check, and the catch clears the flag.
     */
    private fun prepareRequestData() {
        try {
            sending = true
            // The stamp is the current time in milliseconds as a string, written before the list
            // is read, so it records the attempt even when nothing is sent.
            mPrefsManager.setTrackingApiTime("" + DateUtils.currentMillis())
            Timber.d("sendTrackingData " +"prepareRequestData time millis  ${DateUtils.currentMillis()}")
            Timber.d("sendTrackingData " +"prepareRequestData setTrackingApiTime millis  ${mPrefsManager.trackingApiTime}")
            trackingList = mDataManager.getLocationTrackingList()
            Timber.d("sendTrackingData " +"prepareRequestData resultsList  $trackingList")
            if (trackingList!!.size != 0) {
                val resultsArray = mDataManager.toTrackingJson(trackingList!!)
                Timber.d("prepareRequestData resultArray else  $resultsArray")
                sendTrackingArray(resultsArray)
            } else {
                sending = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            sending = false
        }

    }

    /**
     * Posts one error log object. The timestamp identifies the stored row to delete once the
     * server accepts it. A failure keeps the row and ends the chain until sendNextErrorLog is
     * called again. This path never reads or changes the sending flag.
     */
    private fun sendLocationErrorLog(h: JSONObject, timestamp: Long) {
        try {
            val JsonObject = JSONObject()
            JsonObject.put("data", h.toString())
            val salt = mDataManager.apiSalt
            val signature = Sha256Util.sha256(h.toString() + salt)
            val map = mApiHeaders.getSignedHeaders(signature)
            Timber.d("sendLocationErrorLogs " +"map $map")
            Timber.d("sendLocationErrorLogs " +"request_object $JsonObject")
            SubscriptionUtils.unsubscribe(subscription)
            val body = JsonUtils.toJsonObject(JsonObject)
            val observable = mRestService.saveLocationErrorLogs(map, body)
            subscription = observable
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<JsonObject> {
                        override fun onError(e: Throwable) {
                            try {
                                val msg = networkError.getErrorMessage(e, context)
                                Timber.d("requesterror msg $msg")
                                if (msg.trim { it <= ' ' }.length > 0) {
                                    // For "440" the message is split on underscores and the second
                                    // piece is shown. A message without an underscore makes index
                                    // 1 throw, and the catch below absorbs that.
                                    if (msg.contains("440")) {
                                        notification.showErrorActionNotification(context,msg.split("_".toRegex()).toTypedArray()[1])
                                    } else {
                                        notification.showErrorNotification(context,msg)
                                    }
                                }
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }

                        }
                        override fun onCompleted() {}
                        override fun onNext(t: JsonObject?) {
                            try {
                                notification.cancelNotificationOne(context)
                                // The row is deleted before the next one is read, so
                                // sendNextErrorLog does not pick up the log that was just sent.
                                mDataManager.deleteLong(timestamp)
                                sendNextErrorLog()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Same request as sendTrackingData, under another name.
     */
    fun requestNearByCustomers(params: JSONObject, captureInfo: String?) = sendTrackingData(params, captureInfo)

    /**
     * Posts a nearby-customer check. On success, h goes to mPrefsManager.getTaskStateUpdate. The
     * method never sets sending but clears it on failure. Because it shares the subscription, it
     * also cancels a tracking upload that is still pending and leaves sending for
     * sendPendingTracking to reset.
     */
    fun sendTrackingData(resultArray: JSONObject, h: String?) {
        try {
            val JsonObject = JSONObject()
            JsonObject.put("data", resultArray.toString())
            val salt = mDataManager.apiSalt
            val signature = Sha256Util.sha256(resultArray.toString() + salt)
            val map = mApiHeaders.getSignedHeaders(signature)
            Timber.d("sendTrackingData " +"map $map")
            Timber.d("sendTrackingData " +"request_object $JsonObject")
            SubscriptionUtils.unsubscribe(subscription)
            val body = JsonUtils.toJsonObject(JsonObject)
            val observable = mRestService.checkNearbyCustomers(map, body)
            subscription = observable
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<JsonObject> {
                        override fun onError(e: Throwable) {
                            try {
                                val msg = networkError.getErrorMessage(e, context)
                                Timber.d("requestError msg $msg")
                                if (msg.trim { it <= ' ' }.length > 0) {
                                    if (msg.contains("440")) {
                                        notification.showErrorActionNotification(context,"")
                                    } else {
                                        notification.showErrorNotification(context,msg)
                                    }
                                }
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }
                            sending = false
                        }
                        override fun onCompleted() {}
                        override fun onNext(t: JsonObject?) {
                            try {
                                notification.cancelNotificationOne(context)

                                mPrefsManager.getTaskStateUpdate(h)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                sending = false
                            }
                        }
                    })
        } catch (e: JSONException) {
            e.printStackTrace()
            sending = false
        } catch (e: Exception) {
            e.printStackTrace()
            sending = false
        }
    }

    /**
     * Reads one stored error log, copies its five fields into a JSON object and uploads it; if no
     * log is stored it sends nothing. It returns Unit in every case, including after a caught
     * exception.
     */
    fun sendNextErrorLog(): Unit? {
        try {
            val locationErrorLogs: LocationErrorLogs? = mDataManager.getLocationErrorLogs()
            if (locationErrorLogs != null) {
                val JsonObject = JSONObject()
                JsonObject.put("activity_code", locationErrorLogs.activity_code)
                JsonObject.put("task_id", locationErrorLogs.task_id)
                JsonObject.put("msg", locationErrorLogs.msg)
                JsonObject.put("meta", locationErrorLogs.meta)
                JsonObject.put("timestamp", locationErrorLogs.timestamp)
                // The log's timestamp doubles as the key passed to deleteLong after success.
                sendLocationErrorLog(JsonObject, locationErrorLogs.timestamp)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Unit
    }

    /**
     * Posts the given object through postQuizFileAnalytics and, on success, passes h to
     * mDataManager.updateRouteStatus. Unlike sendLocationErrorLog, it neither deletes rows nor
     * chains another request, and it leaves sending untouched.
     */
    fun sendLocationErrorLogs(resultArray: JSONObject, h: String?) {
        try {
            val JsonObject = JSONObject()
            JsonObject.put("data", resultArray.toString())
            val salt = mDataManager.apiSalt
            val signature = Sha256Util.sha256(resultArray.toString() + salt)
            val map = mApiHeaders.getSignedHeaders(signature)
            Timber.d("sendLocationErrorLogs " +"map $map")
            Timber.d("sendLocationErrorLogs " +"request_object $JsonObject")
            SubscriptionUtils.unsubscribe(subscription)
            val body = JsonUtils.toJsonObject(JsonObject)
            val observable = mRestService.postQuizFileAnalytics(map, body)
            subscription = observable
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<JsonObject> {
                        override fun onError(e: Throwable) {
                            try {
                                val msg = networkError.getErrorMessage(e, context)
                                Timber.d("requestError msg $msg")
                                if (msg.trim { it <= ' ' }.length > 0) {
                                    if (msg.contains("440")) {
                                        notification.showErrorActionNotification(context,msg.split("_".toRegex()).toTypedArray()[1])
                                    } else {
                                        notification.showErrorNotification(context,msg)
                                    }
                                }
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }

                        }
                        override fun onCompleted() {}
                        override fun onNext(t: JsonObject?) {
                            try {
                                notification.cancelNotificationOne(context)
                                mDataManager.updateRouteStatus(h)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Entry point for tracking uploads. It first unsubscribes whatever request is pending, of any
     * kind, and then starts prepareRequestData when no upload is marked running.
     */
    fun sendPendingTracking() {
        try {
            Timber.d("sendTrackingData " +"locationDefault log to test locationSendTrackingData  $sending")
            // After this unsubscribe, the dropped upload's observer may no longer receive the
            // callback that clears sending, which is why the else branch below does not rely on
            // it.
            SubscriptionUtils.unsubscribe(subscription)
            if (!sending) {
                prepareRequestData()
            } else {
                // This first read only feeds the log line. A null list fails the !! check, and the
                // catch clears sending.
                val list = mDataManager.getLocationTrackingList()
                Timber.d("sendTrackingData " +"locationDefault log to test locationSendTrackingData size ${list!!.size}")
                val list1 = mDataManager.getLocationTrackingList()
                // If rows are waiting, the flag is reset and the upload restarts. With no rows,
                // sending stays true and the next call checks again.
                if (list1!!.size > 0) {
                    sending = false
                    prepareRequestData()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            sending = false
        }

    }
}

package competent.groove.feetport.syncManager.api

import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.gson.JsonObject
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.network.ApiHeaders
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.network.ApiSyncing
import competent.groove.feetport.network.awsrequest.AwsRequestApi
import competent.groove.feetport.network.azureRequest.AzureRequestApi
import competent.groove.feetport.network.minio.MinioFileUploading
import competent.groove.feetport.network.utils.NetworkError
import competent.groove.feetport.stickyNotification.StickyNotification
import competent.groove.feetport.syncManager.SyncProgressNotification
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.JsonUtils
import competent.groove.feetport.utils.Logout
import competent.groove.feetport.utils.Sha256Util
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import r.c
import r.i

/**
 * Singleton, so the mutable fields below (hasError, subscription, retry counters, ids) are shared
 * by every call made through this one instance.
 */
@Singleton
class SyncQueueApi @Inject
internal constructor(
        mDataManager: DataManager,
        mPrefsManager: PrefsDataManager,
        mRestService: ApiService2,
        context: Context

) {

    @Inject
    internal lateinit var mApiHeaders: ApiHeaders

    @Inject
    internal lateinit var logout: Logout
    var dataManager: DataManager = mDataManager
    private var prefsDataManager: PrefsDataManager = mPrefsManager
    private val apiService: ApiService2 = mRestService
    private val context: Context = context
    private var hasError = true
    private var lastTaskId = ""
    private var taskUniqueId = ""
    private var documentType = ""
    private var version = ""
    private var authToken = ""
    private var authToken2 = ""
    private var retryCount = 1
    private var fieldId = ""
    private var currentTag = ""
    private var actionUnqId = ""

    private var subscription: i? = null

    private var taskId: Long = 0

    @Inject
    internal lateinit var networkError: NetworkError

    @Inject
    internal lateinit var apiSyncing: ApiSyncing


    @Inject
    internal lateinit var minioFileUploading: MinioFileUploading

    @Inject
    internal lateinit var notification: StickyNotification

    @Inject
    internal lateinit var syncProgressNotification: SyncProgressNotification

    @Inject
    internal lateinit var awsRequestApi: AwsRequestApi

    @Inject
    internal lateinit var azureRequestApi: AzureRequestApi

    private var retryCount2 = 0

    var syncQueueManager: SyncQueueManager? = null

    private var attachmentPending = false

    private val uploadClaimAttachmentsRunnable = Runnable { runUploadClaimAttachments() }

    private val syncMediaRunnable = Runnable { runSyncMedia() }

    private val deferredSyncRunnable = Runnable { runDeferredSync() }

    private fun hasTask(ts: String): Boolean {
        return dataManager.isTaskSynced(ts)
    }

    // Posts a manual task. The wrapper JSON text is signed and sent as a string under "data". A
    // failure updates the retry count or resets the queue entry for taskUniqueId and documentType.
    // A success hands the response "data" to updateJsonString.
    private fun sendManualTask(wrapper: JSONObject, documentType: String?, taskUniqueId: String?) {
        try {
            val dat = JSONObject()
            dat.put("data", wrapper.toString())
            val apiSalt = dataManager.apiSalt

            // The signature is SHA-256 over the exact wrapper text sent under "data" with apiSalt
            // appended, so the wrapper must not change between the two toString calls.
            val signature = Sha256Util.sha256(wrapper.toString() + apiSalt)
            val head = mApiHeaders.getSignedHeaders(signature)
            val gsonReq = JsonUtils.toJsonObject(dat)
            s.a.a.d("SyncQueueApi manual task request $gsonReq")
            // Only the most recent request's subscription is kept; each call replaces the previous
            // one.
            subscription = apiService
                    .createManualTask(head, gsonReq)
                    .u(r.o.a.b())
                    .l(r.j.b.a.b())
                    .q(object : c<JsonObject>() {

                        override fun onError(e: Throwable) {
                            hasError = true
                            s.a.a.d("SyncQueueApi manual task error $e")
                            s.a.a.d("SyncQueueApi manual task request erroe msg ${networkError.getErrorMessage(e, context)}")
                            try {
                                syncProgressNotification.cancelNotification()
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                            try {
                                val errStg = networkError.getErrorMessage(e, context)
                                if (errStg.trim().isNotEmpty()) {
                                    // An error message containing "440" resets the entry (code2c,
                                    // count 0) right away without using up retries. The catch
                                    // repeats the writes so they still run when showing the
                                    // notification throws.
                                    if (errStg.contains("440")) {
                                        try {
                                            notification.showErrorActionNotification(context, "")
                                            dataManager.updateQueueAlt(taskUniqueId!!, AppConstants.code2c)
                                            dataManager.updateQueue(documentType!!, 0)
                                        } catch (ex: Exception) {
                                            ex.printStackTrace()
                                            dataManager.updateQueueAlt(taskUniqueId!!, AppConstants.code2c)
                                            dataManager.updateQueue(documentType!!, 0)
                                            hasError = true
                                        }

                                    } else if (syncQueueManager!!.counts > 2) {
                                        // retries used up: reset the queue entry and show the error
                                        notification.showErrorNotification(context, errStg)
                                        dataManager.updateQueueAlt(taskUniqueId!!, AppConstants.code2c)
                                        dataManager.updateQueue(documentType!!, 0)
                                    } else {
                                        // Retry count example: counts 0, 1 and 2 are stored as 1,
                                        // 2 and 3. On the next failure counts is 3 (> 2), so the
                                        // entry is reset to 0 and the error is shown.
                                        dataManager.updateQueue(documentType!!, syncQueueManager!!.counts + 1)
                                    }
                                }
                            } catch (ex: Exception) {
                                // Reached when classifying the error throws, for example when
                                // syncQueueManager is null and the !! fails. The entry is reset
                                // first, then the message is read again so the user is still
                                // notified.
                                ex.printStackTrace()
                                dataManager.updateQueueAlt(taskUniqueId!!, AppConstants.code2c)
                                dataManager.updateQueue(documentType!!, 0)
                                val errStg = networkError.getErrorMessage(e, context)
                                if (errStg.trim().isNotEmpty()) {
                                    if (errStg.contains("440")) {
                                        try {
                                            notification.showErrorActionNotification(context, "")
                                            dataManager.updateQueueAlt(taskUniqueId, AppConstants.code2c)
                                            dataManager.updateQueue(documentType, 0)
                                        } catch (ex: Exception) {
                                            ex.printStackTrace()
                                            dataManager.updateQueueAlt(taskUniqueId, AppConstants.code2c)
                                            dataManager.updateQueue(documentType, 0)
                                            hasError = true
                                        }
                                    } else {
                                        notification.showErrorNotification(context, errStg)
                                    }
                                }
                            }
                            // Runs after every error branch above, including the fallback catch.
                            handleError(e)
                        }

                        override fun onNext(response: JsonObject) {

                            try {
                                syncProgressNotification.cancelNotification()
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                            try {
                                val gson = JsonUtils.toJSONObject(response)
                                // The response must carry a "data" object. Otherwise getJSONObject
                                // throws JSONException, which the catch below turns into just
                                // cancelling the notification.
                                val data = gson.getJSONObject("data")
                                s.a.a.d("manual task request response $data")
                                // The notification is cancelled here only when updateJsonString
                                // returns true. Both parse-failure catches cancel it as well.
                                if (dataManager.updateJsonString(data, documentType, taskUniqueId)) {
                                    hasError = true
                                    notification.cancelNotificationOne(context)
                                }
                            } catch (ex: JSONException) {
                                ex.printStackTrace()
                                hasError = true
                                notification.cancelNotificationOne(context)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                hasError = true
                                notification.cancelNotificationOne(context)
                            }
                        }

                        override fun a() {

                        }

                    })
        } catch (e: Exception) {
            e.printStackTrace()
            hasError = true
        }
    }

    // Marks task taskId complete for unique id tk. On success the completion date and state are
    // written locally. On failure the entry is retried or reset with code2d, and its stage is set
    // back with updateStageIdx.
    private fun sendTaskCompletion(result: JSONArray, taskId: Long, tk: String?) {
        try {
            val wrapper = JSONObject()
            val meta = JSONObject()
            val fieldId = dataManager.userId
            // is_complete and field_id go out as strings. With a null tk, "" + tk yields the text
            // "null", which is sent as task_unq_id.
            meta.put("task_id", taskId)
            meta.put("is_complete", "1")
            meta.put("field_id", "" + fieldId)
            meta.put("task_unq_id", "" + tk)
            try {
                meta.put("version", this.version)
            } catch (ex: Exception) {
                ex.printStackTrace()
                meta.put("version", "0")
            }
            wrapper.put("meta", meta)
            wrapper.put("data", result)
            val dat = JSONObject()
            dat.put("data", wrapper.toString())
            val apiSalt = dataManager.apiSalt

            // Same signing rule as sendManualTask: the hash covers the wrapper text plus apiSalt,
            // matching the "data" string byte for byte.
            val signature = Sha256Util.sha256(wrapper.toString() + apiSalt)
            val head = mApiHeaders.getSignedHeaders(signature)
            val gsonReq = JsonUtils.toJsonObject(dat)
            subscription = apiService
                    .markTaskComplete(head, gsonReq)
                    .u(r.o.a.b())
                    .l(r.j.b.a.b())
                    .q(object : c<JsonObject>() {

                        override fun onError(e: Throwable) {
                            try {
                                hasError = true
                                try {
                                    syncProgressNotification.cancelNotification()
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                                try {
                                    val errStg = networkError.getErrorMessage(e, context)
                                    if (errStg.trim().isNotEmpty()) {
                                        // In this method a "440" message only shows the action
                                        // notification. The queue entry and stage are changed only
                                        // when showing it throws.
                                        if (errStg.contains("440")) {
                                            try {
                                                notification.showErrorActionNotification(context, "")
                                            } catch (ex: Exception) {
                                                ex.printStackTrace()
                                                dataManager.updateQueueAlt(tk!!, AppConstants.code2d)
                                                dataManager.updateQueue(tk, 0)
                                                dataManager.updateStageIdx(AppConstants.code5, AppConstants.verifyActivityCode(), tk)
                                                hasError = true
                                            }
                                        } else if (syncQueueManager!!.counts > 2) {
                                            // retries used up: reset the queue entry and show the error
                                            dataManager.updateQueueAlt(tk!!, AppConstants.code2d)
                                            dataManager.updateQueue(tk, 0)
                                            dataManager.updateStageIdx(AppConstants.code5, AppConstants.verifyActivityCode(), tk)
                                            notification.showErrorNotification(context, errStg)
                                        } else {
                                            // tk!! throws when tk is null, and that lands in the
                                            // catch below, which also dereferences tk.
                                            dataManager.updateQueue(tk!!, syncQueueManager!!.counts + 1)
                                        }
                                    }
                                } catch (ex: Exception) {
                                    // Fallback when classification fails: reset the queue entry
                                    // and the stage first, then still try to show the error to the
                                    // user.
                                    ex.printStackTrace()
                                    dataManager.updateQueueAlt(tk!!, AppConstants.code2d)
                                    dataManager.updateQueue(tk, 0)
                                    dataManager.updateStageIdx(AppConstants.code5, AppConstants.verifyActivityCode(), tk)
                                    val errStg = networkError.getErrorMessage(e, context)
                                    if (errStg.trim().isNotEmpty()) {
                                        if (errStg.contains("440")) {
                                            try {
                                                notification.showErrorActionNotification(context, "")

                                            } catch (ex: Exception) {
                                                ex.printStackTrace()
                                                dataManager.updateQueueAlt(tk, AppConstants.code2d)
                                                dataManager.updateQueue(tk, 0)
                                                dataManager.updateStageIdx(AppConstants.code5, AppConstants.verifyActivityCode(), tk)
                                                hasError = true
                                            }
                                        } else {
                                            notification.showErrorNotification(context, errStg)
                                        }
                                    }
                                }
                                handleError(e)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                hasError = true
                            }

                        }

                        override fun onNext(response: JsonObject) {
                            try {
                                try {
                                    syncProgressNotification.cancelNotification()
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                                // The completion time is taken as an ISO GMT string when the
                                // response arrives, not when the request was built.
                                val dPart = DateUtils.currentIsoGmtDate()
                                // The stored key is removed and the action renamed only when
                                // updateLocationDateAlt reports that it wrote the row. Otherwise
                                // the local state is left as it was.
                                if (dataManager.updateLocationDateAlt(AppConstants.code5, AppConstants.code0b, tk!!, dPart)) {
                                    dataManager.deleteStringKeyThree(tk)
                                    dataManager.updateActionNameAlt(tk, AppConstants.updateCompleteStateKey)
                                }
                                hasError = true
                                notification.cancelNotificationOne(context)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                hasError = true
                            }

                        }

                        override fun a() {

                        }

                    })
        } catch (e: Exception) {
            e.printStackTrace()
            hasError = true
        }
    }

    companion object {
        fun start2(context: Context, b: Boolean?) {
            val intent = Intent(context, SyncQueueApi::class.java)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                context.startService(intent)
            } else {
                context.startService(intent)
            }
        }
    }
}

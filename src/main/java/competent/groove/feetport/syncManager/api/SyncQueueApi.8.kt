package competent.groove.feetport.syncManager.api

import android.content.Context
import android.content.Intent
import android.os.Build

import com.feetport.bsnl.sfas.salesport.R
import com.google.gson.JsonObject

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.network.utils.NetworkError
import competent.groove.feetport.network.utils.SubscriptionUtils
import competent.groove.feetport.tracking.trackers.GpsLocationTracker
import competent.groove.feetport.ui.claimManagment.adapter.ItemSelectListener
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.JsonUtils
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.Sha256Util

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import javax.inject.Singleton

import logging.util.Logger

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.adapter.rxjava.HttpException

import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Singleton state such as subscription, hasError and the ids is shared by every sync call, so each
 * new call overwrites what the last one left.
 */
@Singleton
class SyncQueueApi @Inject constructor(
    private var dataManager: DataManager,
    private var prefsDataManager: PrefsDataManager,
    private val apiService: ApiService2,
    private val context: Context
) {
    private var subscription: Subscription? = null
    var dataTimeStamp: Long = 0
    private var syncQueueManager: SyncQueueManager? = null
    var retryCount: Int = 0
    var attachmentPending = false
    private var hasError = false
    var lastTaskId: String? = null
    private var actionId: String? = null
    var authToken: String = ""
    var userId: String = ""
    private var pendingCount = 0
    private var currentTag: String? = null
    private var attachId: String? = null
    var storageUrl: String? = null
    private val retryTask: Runnable = Runnable { processQueue() }

    companion object {
        fun start(context: Context, forceSync: Boolean?) {
            val intent = Intent(context, SyncQueueApi::class.java)
            if (Build.VERSION.SDK_INT < 26) {
                context.startService(intent)
            } else {
                context.startService(intent)
            }
        }
    }

    private fun syncApiUsage(unqId: String?) {
        try {
            val taskData = dataManager.getTaskByUnqId(unqId!!)
            val formsMetaData = dataManager.getFormsMetaByForm(taskData!!.form_id)
            val usageObject = JSONObject()
            try {
                usageObject.put("task_id", taskData.id)
                usageObject.put("form_canonical_name", formsMetaData!!.canonical_name)
                usageObject.put("state", taskData.state)
                usageObject.put("territory", taskData.territory)
                try {
                    // ocr_library_hits must parse as a JSON array. If it does not, only
                    // "api_usage" is left out and the rest of the usage record is still sent.
                    usageObject.put("api_usage", JSONArray(taskData.ocr_library_hits))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                hasError = true
            } catch (e: Exception) {
                e.printStackTrace()
                hasError = true
            }
            val requestObject = JSONObject()
            requestObject.put("data", usageObject.toString())
            val checksumKey = dataManager.getChecksumKey()
            // The checksum is SHA-256 over the same serialized string placed under "data", with
            // the checksum key appended. Sending the payload as a string rather than a nested
            // object keeps the checked bytes exactly as they were hashed.
            val checksum = Sha256Util.sha256(usageObject.toString() + checksumKey)
            val headers = getApiHeaders().getHeaders(checksum)
            val body: JsonObject = JsonUtils.toJsonObject(requestObject)
            // Only one request is tracked at a time. Any earlier in-flight request is unsubscribed
            // before this one replaces it, so its callbacks never run.
            SubscriptionUtils.unsubscribe(subscription)
            subscription = apiService.postApiUsage(headers, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<JsonObject>() {
                    override fun onNext(response: JsonObject) {
                        try {
                            try {
                                getSyncProgressNotification().dismiss()
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                            // On success the entry leaves the queue and both notifications are
                            // dismissed. A dismissal that fails does not stop the removal.
                            getDataManager().removeFromQueue(unqId)
                            hasError = true
                            getStickyNotification().dismiss(context)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            hasError = true
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        try {
                            try {
                                hasError = true
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                            try {
                                getSyncProgressNotification().dismiss()
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                            if (throwable is HttpException) {
                                // A 412 is not retried. The task is marked rejected and removed
                                // from the queue, and the server's error text is shown if there is
                                // any.
                                if (throwable.code() != 412) {
                                    try {
                                        val message = getNetworkError().getErrorMessage(throwable, context)
                                        if (message.trim().length > 0) {
                                            // Session expiry is detected by "440" appearing in the
                                            // error message text, not by the status code. If the
                                            // notice itself cannot be shown, the task is marked
                                            // failed instead.
                                            if (message.contains("440")) {
                                                try {
                                                    getStickyNotification().showSessionExpired(context, "")
                                                } catch (ex: Exception) {
                                                    ex.printStackTrace()
                                                    getDataManager().updateSyncStatus(taskData.unq_id!!, AppConstants.syncFailed)
                                                    getDataManager().updateRetryCount(taskData.unq_id!!, 0)
                                                    getDataManager().updateIndex(AppConstants.indexFailed, AppConstants.indexQueued, taskData.unq_id!!)
                                                    hasError = true
                                                }
                                            } else {
                                                // The retry count grows by one on each failure until
                                                // it exceeds 2. Starting from 0, three failures
                                                // bring it to 3, and the next failure marks the task
                                                // failed, resets the count to 0, moves the index
                                                // from queued to failed and shows the message.
                                                if (getSyncQueueManager()!!.counts > 2) {
                                                    getDataManager().updateSyncStatus(taskData.unq_id!!, AppConstants.syncFailed)
                                                    getDataManager().updateRetryCount(taskData.unq_id!!, 0)
                                                    getDataManager().updateIndex(AppConstants.indexFailed, AppConstants.indexQueued, taskData.unq_id!!)
                                                    getStickyNotification().show(context, message)
                                                } else {
                                                    val count = getSyncQueueManager()!!.counts + 1
                                                    getDataManager().updateRetryCount(taskData.unq_id!!, count)
                                                }
                                            }
                                        }
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                        getDataManager().updateSyncStatus(taskData.unq_id!!, AppConstants.syncFailed)
                                        getDataManager().updateRetryCount(taskData.unq_id!!, 0)
                                        getDataManager().updateIndex(AppConstants.indexFailed, AppConstants.indexQueued, taskData.unq_id!!)
                                        val message = getNetworkError().getErrorMessage(throwable, context)
                                        if (message.trim().length > 0) {
                                            if (message.contains("440")) {
                                                try {
                                                    getStickyNotification().showSessionExpired(context, "")
                                                } catch (ex2: Exception) {
                                                    ex2.printStackTrace()
                                                    getDataManager().updateSyncStatus(taskData.unq_id!!, AppConstants.syncFailed)
                                                    getDataManager().updateRetryCount(taskData.unq_id!!, 0)
                                                    getDataManager().updateIndex(AppConstants.indexFailed, AppConstants.indexQueued, taskData.unq_id!!)
                                                    hasError = true
                                                }
                                            } else {
                                                getStickyNotification().show(context, message)
                                            }
                                        }
                                    }
                                } else {
                                    try {
                                        getDataManager().updateTaskSyncState(AppConstants.stateRejected, unqId)
                                        getDataManager().removeFromQueue(unqId)
                                        val message = NetworkError.getErrorText(throwable)
                                        if (message.trim().length > 0) {
                                            getStickyNotification().show(context, message)
                                        }
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                    }
                                }
                            }
                            // This runs for every error, including 412 and non-HTTP failures, so a
                            // 401, 498 or 404 here logs the user out.
                            handleError(throwable)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            hasError = true
                        }
                    }

                    override fun onCompleted() {}
                })
        } catch (e: Exception) {
            e.printStackTrace()
            hasError = true
        }
    }

    private fun uploadToStorage(fileName: String, uploadType: ItemSelectListener) {
        try {
            Logger.d("bucketExist upload $fileName")
            val company = dataManager.getCompany()!!
            val protocol = company.fs_protocol
            // fs_protocol picks the storage backend by case-insensitive match: "minio", "s3" or
            // "azure-blob". Any other value uploads nothing and never calls uploadType back.
            if (protocol.equals("minio", ignoreCase = true)) {
                minioFileUploading.uploadFile(
                    "",
                    fileName,
                    "claim",
                    UploadResultCallback(uploadType, this, fileName)
                )
            } else {
                val company1 = dataManager.getCompany()!!
                val protocol1 = company1.fs_protocol
                if (protocol1.equals("s3", ignoreCase = true)) {
                    awsRequestApi.uploadFile(lastTaskId,"",fileName,"claim",ImageUploadCallback(uploadType,this,fileName))
                } else {
                    val company2 = dataManager.getCompany()!!
                    val protocol2 = company2.fs_protocol
                    if (protocol2.equals("azure-blob", ignoreCase = true)) {
                        azureRequestApi.uploadFile(
                            lastTaskId,
                            "",
                            fileName,
                            "claim",
                            DocumentUploadCallback(uploadType, this, fileName)
                        )
                    } else {
                        val company3 = dataManager.getCompany()!!
                        val protocol3 = company3.fs_protocol
                        if (protocol3.equals("azure-blob", ignoreCase = true)) {
                            azureRequestApi.uploadFile(
                                lastTaskId,
                                "",
                                fileName,
                                "claim",
                                ReceiptUploadCallback(uploadType, this, fileName)
                            )
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            hasError = true
            // Failures before the upload starts, such as having no company, are reported to the
            // listener as "failed" with an empty first argument.
            uploadType.onItemSelected("", "failed")
        }
    }

    private fun syncManualTask(actionUnqId: String?, taskUnqId: String?) {
        try {
            Logger.d("SyncQueueApi manual task action_unq_id $actionUnqId")
            Logger.d("SyncQueueApi manual task task_unq_id $taskUnqId")
            val jsonData: JSONObject? = dataManager.buildManualTaskJson(context, actionUnqId!!)
            // When no full manual-task JSON can be built, a minimal "meta" payload is assembled
            // from the task state update and the task record.
            if (jsonData != null) {
                sendManualTask(jsonData, actionUnqId, taskUnqId)
            } else {
                try {
                    val taskStateUpdate = dataManager.getTaskStateUpdate(actionUnqId)
                    val data = dataManager.getTaskByTaskId(taskUnqId!!)

                    val taskData = JSONObject()
                    val metaData = JSONObject()
                    // Drops the first three characters of canonical_name to get the short form
                    // code, so "abcXYZ" becomes "XYZ". A name shorter than three characters
                    // throws, and the catch below then only sets hasError, so nothing is sent for
                    // that action.
                    val formShortCode: String = taskStateUpdate!!.canonical_name!!.substring(3, taskStateUpdate.canonical_name!!.length)
                    metaData.put("form_canonical_name", taskStateUpdate.canonical_name + "")
                    metaData.put("form_code", formShortCode + "")
                    metaData.put("field_id", dataManager.user_id + "")
                    metaData.put("territory", data!!.territory)
                    metaData.put("state", "" + taskStateUpdate.state)
                    // The initiate date is the moment of sending, in epoch seconds, not a time
                    // stored on the task.
                    metaData.put("f_initiate_date", DateUtils.currentEpochSeconds().toString() + "")
                    metaData.put("latitude", taskStateUpdate.latitude + "")
                    metaData.put("longitude", taskStateUpdate.longitude + "")
                    metaData.put("title", data.title + "")
                    taskData.put("meta", metaData)
                    sendManualTask(taskData, actionUnqId, taskUnqId)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    hasError = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            hasError = true
        }
    }

    fun handleError(e: Throwable) {
        try {
            var errorMessage: String? = ""
            if (e is HttpException) {
                // 401, 498 and 404 all force a logout.
                if (e.code() == 401 || e.code() == 498 || e.code() == 404) {
                    errorMessage = NetworkError.getErrorText(e)
                    getLogout().logout("")
                } else if (e.code() == 413) {
                    val errorJson = NetworkError.getErrorJson(e)
                    Logger.d("showAttendanceErrorAction screen " + errorJson)
                    errorMessage = errorJson!!.getString("message")
                    var redirection = ""
                    try {
                        redirection = errorJson.getString("screen")
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                } else if (e.code() == 403) {
                    errorMessage = NetworkError.getErrorText(e)
                } else if (e.code() == 500) {
                    errorMessage = context.getString(R.string.something_went_wrong)
                } else if (e.code() == 440) {
                    errorMessage = NetworkError.getErrorText(e)
                } else if (e.code() == 412) {
                    errorMessage = NetworkError.getErrorText(e)
                } else if (e.code() != 417 && e.code() != 406) {
                    errorMessage = context.getString(R.string.something_went_wrong)
                }
            } else if (e is SocketTimeoutException) {
            } else if (e is ConnectException) {
            } else if (e is UnknownHostException) {
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun updateTaskState(actionUnqId: String?) {
        try {
            Logger.d("SyncQueueApi updateTaskStateApi action_unq_id $actionUnqId")
            val taskData = dataManager.getTaskByUnqId(actionUnqId!!)
            Logger.d("SyncQueueApi updatestate task request data $taskData")
            Logger.d("SyncQueueApi all tasks in database " + dataManager.getAllTasks())
            val formsMetaData = dataManager.getFormsMetaByForm(taskData!!.form_id)
            Logger.d("SyncQueueApi state task request formsMetaData $formsMetaData")
            val stateObject = JSONObject()
            val fieldId = dataManager.user_id
            // is_complete is "0" when the task is already synced and "1" otherwise.
            val isComplete = if (dataManager.isTaskSynced(taskData.unq_id)) "0" else "1"
            stateObject.put("task_unq_id", taskData.unq_id)
            stateObject.put("form_short_code", formsMetaData!!.form_shortcode)
            stateObject.put("is_complete", "" + isComplete)
            stateObject.put("field_id", "" + fieldId)
            if (prefsDataManager.isLocationEnabled()!!) {
                if (LocationStatusHelper.hasPermissions(LocationStatusHelper.locationPermissions(), context)) {
                    // With location enabled and permission granted, coordinates are added to this
                    // same stateObject through StateLocationCallback. Otherwise "0.0" is sent for
                    // both.
                    GpsLocationTracker(context, StateLocationCallback(stateObject)).start()
                } else {
                    stateObject.put("latitude", "0.0")
                    stateObject.put("longitude", "0.0")
                }
            } else {
                stateObject.put("latitude", "0.0")
                stateObject.put("longitude", "0.0")
            }
            try {
                // finish_time is in milliseconds and is sent in seconds, so 1700000000000 ms
                // becomes "1700000000". A null finish_time leaves f_complete_date out.
                stateObject.put("f_complete_date", "" + taskData.finish_time!!.time / 1000)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            try {
                stateObject.put("version", taskData.version)
            } catch (ex: Exception) {
                ex.printStackTrace()
                // If the version cannot be added, "0" is sent instead.
                stateObject.put("version", "0")
            }
            postTaskState(stateObject, taskData)
        } catch (e: JSONException) {
            e.printStackTrace()
            hasError = true
        } catch (e: Exception) {
            e.printStackTrace()
            hasError = true
        }
    }
}

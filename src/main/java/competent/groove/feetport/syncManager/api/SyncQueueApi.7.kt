package competent.groove.feetport.syncManager.api

import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.gson.JsonObject
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.network.ApiService
import competent.groove.feetport.network.awsrequest.callback.UploadCallback
import competent.groove.feetport.network.utils.SubscriptionUtils
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.MediaUtils
import javax.inject.Singleton
import q.l_2
import r.c
import r.i_2

/**
 * All request and upload state lives in fields of this one shared instance, so each call
 * overwrites what the previous call left in them.
 */
@Singleton
class SyncQueueApi {
    private lateinit var dataManager: DataManager
    private val apiService: ApiService
    private val context: Context
    private lateinit var prefsDataManager: PrefsDataManager
    private var subscription: i_2? = null
    private var hasError = false
    private var lastTaskId: String? = null
    private var taskId: Long = 0L
    private var syncQueueManager: SyncQueueManager? = null
    private var taskUniqueId: String? = null
    private var documentType: String? = null
    private var version: String? = null
    private var authToken: String? = null
    private var retryCount = 0
    private var fieldId: String? = null
    private var currentTag: String? = null
    private val retryTask: Runnable

    companion object {
        fun start(context: Context, flag: Boolean?) {
            val intent = Intent(context, SyncQueueApi::class.java)
            // Both branches call startService, so the SDK level does not change how the intent is
            // sent.
            if (Build.VERSION.SDK_INT < 26) {
                context.startService(intent)
            } else {
                context.startService(intent)
            }
        }
    }

    private fun deleteReminder(queueTaskId: String?, actionName: String) {
        s.a.a.d("deleteReminder  $queueTaskId")
        // Drops any earlier request held in the shared subscription, so only the latest
        // deleteReminder result reaches these callbacks.
        SubscriptionUtils.unsubscribe(subscription)

        subscription = apiService.deleteReminder(mApiHeaders.getHeaders(), queueTaskId!!)
                .u(r.o.a.b())
                .l(r.j.b.a.b())
                .q(object : c<l_2<JsonObject>>() {
                    override fun onNext(jsonObjectResponse: l_2<JsonObject>) {
                        try {
                            try {
                                // hasError is set on success as well as on every failure path
                                // below.
                                hasError = true
                                try {
                                    syncProgressNotification.hide()
                                    dataManager.updateActionNameAlt(queueTaskId, AppConstants.reminderKey)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } catch (e: NullPointerException) {
                                e.printStackTrace()
                                hasError = true
                                notification.showSyncFailed(context)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                hasError = true
                                notification.showSyncFailed(context)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {
                        try {
                            hasError = true
                            try {
                                syncProgressNotification.hide()
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                            try {
                                var errorString = networkError.getErrorMessage(e, context)

                                // A blank error message skips every queue update and notification
                                // in this branch.
                                if (errorString.trim { it <= ' ' }.toString().isNotEmpty()) {
                                    // For "440" errors the queue row is marked failed and its
                                    // count reset only if showing the message throws.
                                    if (errorString.contains("440")) {
                                        try {
                                            notification.showMessage(context, "")
                                        } catch (exc: Exception) {
                                            exc.printStackTrace()
                                            dataManager.updateQueueAlt(queueTaskId, AppConstants.syncFailedStatus)
                                            dataManager.updateQueue(queueTaskId, 0)
                                            hasError = true
                                        }
                                    } else {
                                        // With counts starting at 0, failures one to three raise
                                        // it to 1, 2 and 3; the fourth sees 3 > 2, marks the entry
                                        // failed and resets the count to 0.
                                        if (syncQueueManager!!.counts > 2) {
                                            s.a.a.d("updateQueueFlag task_id $taskId")

                                            // The failed status is keyed by syncQueueManager's
                                            // task_unq_id, while the count reset uses queueTaskId.
                                            dataManager.updateQueueAlt(syncQueueManager!!.task_unq_id!!, AppConstants.syncFailedStatus)
                                            dataManager.updateQueue(queueTaskId, 0)

                                            notification.showError(context, errorString)

                                        } else
                                            dataManager.updateQueue(queueTaskId, syncQueueManager!!.counts + 1)
                                    }
                                }
                            } catch (exc: Exception) {
                                // If handling the error throws, the entry is marked failed and its
                                // count reset before the message is shown again.
                                exc.printStackTrace()
                                dataManager.updateQueueAlt(queueTaskId, AppConstants.syncFailedStatus)
                                dataManager.updateQueue(queueTaskId, 0)
                                val errorString = networkError.getErrorMessage(e, context)

                                if (errorString.trim { it <= ' ' }.toString().isNotEmpty()) {
                                    if (errorString.contains("440")) {
                                        try {
                                            notification.showMessage(context, "")
                                        } catch (excn: Exception) {
                                            excn.printStackTrace()
                                            dataManager.updateQueueAlt(syncQueueManager!!.task_unq_id!!, AppConstants.syncFailedStatus)
                                            dataManager.updateQueue(queueTaskId, 0)
                                            hasError = true
                                        }
                                    } else
                                        notification.showError(context, errorString)
                                }
                            }

                            // Runs after either handling path, unless an exception escapes to the
                            // outer catch.
                            handleError(e)
                        } catch (exc: Exception) {
                            exc.printStackTrace()
                            hasError = true
                        }
                    }

                    override fun a() {

                    }
                })
    }

    private fun uploadPendingFile() {
        try {
            val geoAttendanceItem = dataManager.getGeoAttendanceByState(taskUniqueId)

            // Document types are matched case-insensitively. If neither key matches, fieldId keeps
            // the value left by an earlier call.
            if (documentType.equals(AppConstants.uploadSelfieKey, true))
                // toString() on a null value yields the text "null", so after either branch
                // fieldId is never null.
                fieldId = geoAttendanceItem!!.selfie_url.toString()
            else if (documentType.equals(AppConstants.uploadProofKey, true))
                fieldId = geoAttendanceItem!!.proof.toString()

            if (fieldId == null) {
                dataManager.updateActionNameAlt(taskUniqueId!!, documentType!!)
                hasError = true
            } else {
                if (fieldId!!.isNotEmpty()) {
                    try {
                        // Keeps the path from the first "/" on, so "a/b.jpg" gives "/b.jpg".
                        // Without a "/", indexOf returns -1, substring throws, and the catch below
                        // records the document type instead.
                        val imageName = fieldId!!.substring(fieldId!!.indexOf("/"), fieldId!!.length)
                        currentTag = MediaUtils.getInternalFilePath(context, imageName)

                        s.a.a.d("myTask  file_url $fieldId file_path  $currentTag image_name  $imageName")

                        // Protocol names are compared case-insensitively. Any other value starts
                        // no upload and leaves the queue entry unchanged.
                        if (dataManager.company!!.fs_protocol.equals("minio", true)) {
                            // The upload callback reports through pendingUnqId and
                            // pendingActionName rather than taskUniqueId and documentType.
                            minioFileUploading.uploadFile(fieldId!!, currentTag, "", object : UploadCallback {
                                override fun onComplete(url: String, status: Boolean) {
                                    s.a.a.d("s3 server response flag  $hasError url  $url")
                                    // On success only the action name is updated. On failure the
                                    // row gets the upload-failed status and its count is reset to
                                    // 0.
                                    if (status) {
                                        try {
                                            dataManager.updateActionNameAlt(pendingUnqId!!, pendingActionName!!)
                                            hasError = true
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    } else {
                                        dataManager.updateQueueAlt(pendingUnqId!!, AppConstants.uploadFailedStatus)
                                        dataManager.updateQueue(pendingUnqId!!, 0)
                                        hasError = true
                                    }
                                }
                            })
                        } else if (dataManager.company!!.fs_protocol.equals("s3", true)) {
                            awsRequestApi.upload("", fieldId!!, currentTag, "", object : UploadCallback {
                                override fun onComplete(url: String, status: Boolean) {
                                    s.a.a.d("s3 server response flag  $hasError url  $url")
                                    if (status) {
                                        try {
                                            dataManager.updateActionNameAlt(pendingUnqId!!, pendingActionName!!)
                                            hasError = true
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    } else {
                                        dataManager.updateQueueAlt(pendingUnqId!!, AppConstants.uploadFailedStatus)
                                        dataManager.updateQueue(pendingUnqId!!, 0)
                                        hasError = true
                                    }
                                }
                            })
                        } else if (dataManager.company!!.fs_protocol.equals("azure-blob", true)) {
                            // The Azure upload is given lastTaskId where the other protocols pass
                            // fieldId.
                            azureRequestApi.upload(lastTaskId, "", currentTag, "", object : UploadCallback {
                                override fun onComplete(url: String, status: Boolean) {
                                    s.a.a.d("azure server response flag  $hasError url  $url")
                                    if (status) {
                                        try {
                                            dataManager.updateActionNameAlt(pendingUnqId!!, pendingActionName!!)
                                            hasError = true
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    } else {
                                        dataManager.updateQueueAlt(pendingUnqId!!, AppConstants.uploadFailedStatus)
                                        dataManager.updateQueue(pendingUnqId!!, 0)
                                        hasError = true
                                    }
                                }
                            })
                        }

                    } catch (exe: Exception) {
                        exe.printStackTrace()
                        hasError = true
                        dataManager.updateActionNameAlt(taskUniqueId!!, documentType!!)
                    }

                } else {
                    dataManager.updateActionNameAlt(taskUniqueId!!, documentType!!)
                    hasError = true
                }
            }
        } catch (exe: Exception) {
            exe.printStackTrace()
            dataManager.updateActionNameAlt(taskUniqueId!!, documentType!!)
            hasError = true
        }
    }
}

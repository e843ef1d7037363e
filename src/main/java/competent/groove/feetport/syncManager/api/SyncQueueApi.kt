/*
 * Drains a local sync queue one entry at a time and mirrors each entry to the server. syncData
 * loads the next entry into syncQueueManager and dispatches on its action name to one sender. Each
 * sender builds a JSON body whose data string is hashed with SHA-256 together with a salt for the
 * headers, subscribes on the io scheduler and handles the result on the main thread. The hasError
 * field is the shared gate: syncData runs only while it is true and clears it, and the callbacks
 * set it back. Failures raise the entry's retry count until it passes 2 and then flag and reset
 * the entry, messages containing 440 take the session-notice path, and each failure ends in
 * handleError. Task completions with media and claims with attachments run longer chains that
 * upload files to the company's storage back end before the final request.
 */
package competent.groove.feetport.syncManager.api

import android.content.Context
import android.content.Intent
import android.os.Build
import com.feetport.bsnl.sfas.salesport.R
import com.google.gson.JsonObject
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormSettings
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.OrderValuesMetaData
import competent.groove.feetport.data.db.model.Reminders
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.TaskStateUpdate
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.network.ApiHeaders
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.network.ApiSyncing
import competent.groove.feetport.network.awsrequest.AwsRequestApi
import competent.groove.feetport.network.awsrequest.callback.UploadCallback
import competent.groove.feetport.network.azureRequest.AzureRequestApi
import competent.groove.feetport.network.minio.MinioFileUploading
import competent.groove.feetport.network.utils.NetworkError
import competent.groove.feetport.network.utils.SubscriptionUtils
import competent.groove.feetport.stickyNotification.StickyNotification
import competent.groove.feetport.syncManager.SyncProgressNotification
import competent.groove.feetport.syncManager.service.SyncQueueManagerService
import competent.groove.feetport.tracking.trackers.GpsLocationTracker
import competent.groove.feetport.ui.claimManagment.adapter.ItemSelectListener
import competent.groove.feetport.ui.dashboard.DashBoardActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.JsonUtils
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.Logout
import competent.groove.feetport.utils.MediaUtils
import competent.groove.feetport.utils.Sha256Util
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import rx.Observer
import rx.Subscription
import retrofit2.adapter.rxjava.HttpException
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * One shared instance holds all the sync state: the entry being worked on, the ids the request in
 * flight refers to, and the gate flag. The constructor arguments fill the plain fields. The
 * lateinit collaborators are filled by field injection after construction, so nothing in the
 * constructor or the init block may call them; init only builds Runnables, which use them later
 * when their threads run.
 */
@Singleton
class SyncQueueApi @Inject
internal constructor(
        mDataManager: DataManager,
        mPrefsManager: PrefsDataManager,
        mRestService: ApiService2,
        context: Context

) {

    // Builds request headers from a hash of each payload joined with a salt. getSignedHeaders is
    // used by sendManualTask, sendTaskCompletion, sendTaskState and uploadTask, getHeaders(hash)
    // by the other senders, and deleteReminder uses getHeaders() with no hash because it sends no
    // body.
    @Inject
    internal lateinit var mApiHeaders: ApiHeaders

    // Called only from handleError, for HTTP status 401, 498 and 404.
    @Inject
    internal lateinit var logout: Logout
    // Every queue, task, media, form and claim read or write in this class goes through this
    // store, so its results decide which branch each callback takes.
    var dataManager: DataManager = mDataManager
    // Read only for the routeList setting in updateTaskStage and the tracking switch in
    // updateTaskState.
    private var prefsDataManager: PrefsDataManager = mPrefsManager
    // One endpoint method per queue action. Each returned Observable is subscribed on
    // Schedulers.io() and observed on the Android main thread, so every onNext and onError below
    // runs on the main thread, while the media and claim threads started here run their own set-up
    // code off it.
    private val apiService: ApiService2 = mRestService
    val context: Context = context
    // Despite its name, this is the gate for syncData: true means no entry is being worked on. It
    // starts true so the first syncData call runs. syncData sets it to false before dispatching,
    // and success paths, failure paths and most catch blocks set it back to true. A path that
    // leaves it false, for example a false result from updateJsonString or
    // updateScheduledTaskStatus, keeps later syncData calls from starting anything.
    private var hasError = true
    // Unique id of the task being sent, also exposed as storageUrl. Callbacks read it when they
    // run, not when their request was made, so a sender that overwrites it in the meantime changes
    // which entry an older callback flags.
    private var lastTaskId = ""
    // Queue entry id for the selfie, proof and claim actions. syncData sets it before starting
    // their threads, and the upload callbacks read it back through pendingUnqId.
    private var taskUniqueId = ""
    // Action name paired with taskUniqueId and read through pendingActionName. uploadPendingFile
    // compares it with the selfie and proof keys to pick which stored url to upload.
    private var documentType = ""
    // Copied from the task by startUpdateThread and sendTaskState, then sent as meta.version by
    // sendTaskCompletion.
    private var version: String? = ""
    // Holds the data.id that the postTaskState response returns for a collection item with media;
    // updateCollectionMedia sends it as task_id.
    private var authToken = ""
    private var authToken2 = ""
    // Used only by syncMedia to number the progress notification.
    private var retryCount = 1
    // The stored file url of the selfie or proof being uploaded, filled in by uploadPendingFile
    // from the attendance record.
    private var fieldId = ""
    // Local path of the file being uploaded. syncMedia sets it from the media row's col_value and
    // uploadPendingFile from the internal file path; uploadToBucket reads it when it starts an
    // upload and keeps a copy for the later delete.
    private var currentTag = ""
    // One-shot marker. updateState(meta, data) sets it to collection_task; when the media list is
    // done, syncMedia reads it to choose updateCollectionMedia over sendTaskCompletion and then
    // clears it.
    private var actionUnqId = ""

    // Shared by most senders. Several of them unsubscribe it before starting, so a newer request
    // stops delivery to the older one's observer; sendManualTask, sendTaskCompletion, submitClaim
    // and updateCollectionMedia replace it without that step.
    private var subscription: Subscription? = null

    // Server id of the task being completed, sent as task_id by sendTaskCompletion.
    // startUpdateThread, sendTaskState and updateState(meta, data) set it before their requests.
    private var taskId: Long = 0

    // Turns a Throwable into the message text the onError handlers test for blank, 440 or 409.
    // updateTaskStage uses its getSyncErrorMessage variant instead.
    @Inject
    internal lateinit var networkError: NetworkError

    // Used only in sendTaskState's 419 handling, to fetch metadata after a form is deleted.
    @Inject
    internal lateinit var apiSyncing: ApiSyncing


    // minioFileUploading, awsRequestApi and azureRequestApi are the three upload back ends. Each
    // upload method picks one by comparing the company's fs_protocol with minio, s3 or azure-blob,
    // ignoring case.
    @Inject
    internal lateinit var minioFileUploading: MinioFileUploading

    // Shows the error, session and refresh notices. Which method is called depends on the sender,
    // so the same failure can look different to the user per action.
    @Inject
    internal lateinit var notification: StickyNotification

    // Progress indicator. syncData shows it when an entry starts, and each callback dismisses or
    // cancels it in its own try before its bookkeeping, so a failing dismiss does not stop the
    // queue writes.
    @Inject
    internal lateinit var syncProgressNotification: SyncProgressNotification

    @Inject
    internal lateinit var awsRequestApi: AwsRequestApi

    @Inject
    internal lateinit var azureRequestApi: AzureRequestApi

    // Index of the claim item the upload loop is on. Volatile because uploadClaimAttachments spins
    // on it while the upload side changes it from outside that loop's thread.
    @Volatile
    private var retryCount2 = 0

    // The entry syncData loaded last. Failure handlers read its counts when they run to choose
    // between one more retry and giving up, so it must still describe the entry whose request
    // failed. updateTaskStage and updateTaskState2 may replace it with getSyncQueueItem.
    var syncQueueManager: SyncQueueManager? = null

    // True while a claim attachment upload is running; the loop starts the next item only once
    // this is false again. Volatile for the same reason as retryCount2.
    @Volatile
    private var attachmentPending = false

    // The claim upload loop's count and pending flag, under the names its ClaimSubmitCallback uses.
    internal var claimUploadCount: Int
        get() = retryCount2
        set(value) { retryCount2 = value }
    internal var syncing: Boolean
        get() = attachmentPending
        set(value) { attachmentPending = value }

    // The JVM name keeps it apart from the private isBusy property's setter.
    @JvmName("markBusy")
    fun setBusy(hasError: Boolean) {
        // Writing true reopens the gate so the next syncData call starts an entry; false keeps it
        // closed.
        this.hasError = hasError
    }

    // The first argument reaches submitClaim as the claim's unique id whatever its name says, and
    // taskArray as the list of attachment urls in item order.
    fun processList(startTime: String?, taskArray: ArrayList<String>) = submitClaim(startTime, taskArray)

    // Runs uploadClaimAttachments through the companion helper, which also logs the claim step.
    private val uploadClaimAttachmentsRunnable = Runnable { runUploadClaimAttachments(this) }

    // Becomes updateRunnable in init. It reads storageUrl when its thread runs, so it uploads
    // media for whatever task lastTaskId names at that moment.
    private val syncMediaRunnable = Runnable { runSyncMedia(this) }

    // Wraps the no-argument updateState, which posts a state update with empty meta and data.
    private val deferredSyncRunnable = Runnable { runDeferredSync() }

    private fun hasTask(ts: String): Boolean {
        return dataManager.isTaskSynced(ts)
    }

    // Posts a manual task built by syncManualTask, updateTaskStage or updateTaskState2. The body
    // holds the wrapper text under data. The documentType and taskUniqueId parameters shadow the
    // fields of the same names, so the callbacks below use the action id and task id passed in,
    // not the selfie or claim values in the fields.
    private fun sendManualTask(wrapper: JSONObject, documentType: String?, taskUniqueId: String?) {
        try {
            val dat = JSONObject()
            dat.put("data", wrapper.toString())
            val apiSalt = dataManager.apiSalt

            // The signature must be computed from exactly the string placed under data; both come
            // from the same wrapper.toString(), so the wrapper must not change between these
            // steps.
            val signature = Sha256Util.sha256(wrapper.toString() + apiSalt)
            val head = mApiHeaders.getSignedHeaders(signature)
            val gsonReq = JsonUtils.toJsonObject(dat)
            timber.log.Timber.d("SyncQueueApi manual task request $gsonReq")
            subscription = apiService
                    .createManualTask(head, gsonReq)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<JsonObject> {

                        // A failure cancels the progress indicator, applies the 440 or retry rule
                        // and then passes the Throwable to handleError, which may log the user out
                        // for some status codes.
                        override fun onError(e: Throwable) {
                            hasError = true
                            timber.log.Timber.d("SyncQueueApi manual task error $e")
                            timber.log.Timber.d("SyncQueueApi manual task request erroe msg ${networkError.getErrorMessage(e, context)}")
                            try {
                                syncProgressNotification.cancelNotification()
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                            try {
                                val errStg = networkError.getErrorMessage(e, context)
                                // A blank message skips every queue write; only handleError runs,
                                // so the entry keeps its count and error flag.
                                if (errStg.trim().isNotEmpty()) {
                                    // An error message containing "440" resets the entry (actionFailedFlag,
                                    // count 0) right away without using up retries. The catch
                                    // repeats the writes so they still run when showing the
                                    // notification throws.
                                    if (errStg.contains("440")) {
                                        try {
                                            notification.showErrorActionNotification(context, "")
                                            dataManager.updateSyncQueueErrorFlag(taskUniqueId!!, AppConstants.actionFailedFlag)
                                            dataManager.updateQueue(documentType!!, 0)
                                        } catch (ex: Exception) {
                                            ex.printStackTrace()
                                            dataManager.updateSyncQueueErrorFlag(taskUniqueId!!, AppConstants.actionFailedFlag)
                                            dataManager.updateQueue(documentType!!, 0)
                                            hasError = true
                                        }

                                    } else if (syncQueueManager!!.counts > 2) {
                                        // retries used up: reset the queue entry and show the error
                                        notification.showErrorNotification(context, errStg)
                                        dataManager.updateSyncQueueErrorFlag(taskUniqueId!!, AppConstants.actionFailedFlag)
                                        dataManager.updateQueue(documentType!!, 0)
                                    } else {
                                        // The count is written under documentType, the action id:
                                        // a count of 1 is written back as 2, and the gate reopens
                                        // only through handleError's caller paths, not here.
                                        dataManager.updateQueue(documentType!!, syncQueueManager!!.counts + 1)
                                    }
                                }
                            } catch (ex: Exception) {
                                // Reached when any step above throws, such as a null
                                // syncQueueManager or id. The entry is reset first, then the
                                // message is checked again without the retry-count test, so a
                                // non-blank message without 440 is shown.
                                ex.printStackTrace()
                                dataManager.updateSyncQueueErrorFlag(taskUniqueId!!, AppConstants.actionFailedFlag)
                                dataManager.updateQueue(documentType!!, 0)
                                val errStg = networkError.getErrorMessage(e, context)
                                if (errStg.trim().isNotEmpty()) {
                                    if (errStg.contains("440")) {
                                        try {
                                            notification.showErrorActionNotification(context, "")
                                            dataManager.updateSyncQueueErrorFlag(taskUniqueId, AppConstants.actionFailedFlag)
                                            dataManager.updateQueue(documentType, 0)
                                        } catch (ex: Exception) {
                                            ex.printStackTrace()
                                            dataManager.updateSyncQueueErrorFlag(taskUniqueId, AppConstants.actionFailedFlag)
                                            dataManager.updateQueue(documentType, 0)
                                            hasError = true
                                        }
                                    } else {
                                        notification.showErrorNotification(context, errStg)
                                    }
                                }
                            }
                            handleError(e)
                        }

                        // The response's data object is handed to updateJsonString with the action
                        // id and task id. Only a true result reopens the gate and clears the
                        // notice; a false one leaves hasError false.
                        override fun onNext(response: JsonObject) {

                            try {
                                syncProgressNotification.cancelNotification()
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                            try {
                                val gson = JsonUtils.toJSONObject(response)
                                val data = gson.getJSONObject("data")
                                timber.log.Timber.d("manual task request response $data")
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

                        override fun onCompleted() {

                        }

                    })
        } catch (e: Exception) {
            // Covers failures while building the request, before any callback exists, so only the
            // gate is reopened and no queue write happens.
            e.printStackTrace()
            hasError = true
        }
    }

    // Marks task taskId complete for unique id tk. On success the completion date and state are
    // written locally. On failure the entry is retried or reset with queueFailedFlag, and its stage is set
    // back with updateStageIdx.
    private fun sendTaskCompletion(result: JSONArray, taskId: Long, tk: String?) {
        try {
            val wrapper = JSONObject()
            val meta = JSONObject()
            // field_id is the signed-in user's id from the store, written as text.
            val fieldId = dataManager.userId
            meta.put("task_id", taskId)
            meta.put("is_complete", "1")
            meta.put("field_id", "" + fieldId)
            meta.put("task_unq_id", "" + tk)
            // If version cannot be put, the string 0 is sent in its place.
            try {
                meta.put("version", this.version)
            } catch (ex: Exception) {
                ex.printStackTrace()
                meta.put("version", "0")
            }
            wrapper.put("meta", meta)
            // data is the media array that syncMedia built, one key/value object per media column
            // of the task.
            wrapper.put("data", result)
            val dat = JSONObject()
            dat.put("data", wrapper.toString())
            val apiSalt = dataManager.apiSalt

            // As in the other signed senders, the hash covers the wrapper text that goes under
            // data, followed by the salt.
            val signature = Sha256Util.sha256(wrapper.toString() + apiSalt)
            val head = mApiHeaders.getSignedHeaders(signature)
            val gsonReq = JsonUtils.toJsonObject(dat)
            subscription = apiService
                    .markTaskComplete(head, gsonReq)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<JsonObject> {

                        // The whole handler sits in a try whose catch only reopens the gate, so a
                        // throw in the bookkeeping skips handleError.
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
                                        // On a 440 message only the session notice is shown; the
                                        // reset with queueFailedFlag and the stage change below
                                        // run only if showing that notice throws.
                                        if (errStg.contains("440")) {
                                            try {
                                                notification.showErrorActionNotification(context, "")
                                            } catch (ex: Exception) {
                                                ex.printStackTrace()
                                                dataManager.updateSyncQueueErrorFlag(tk!!, AppConstants.queueFailedFlag)
                                                dataManager.updateQueue(tk, 0)
                                                dataManager.updateStageIdx(AppConstants.completedTaskStage, AppConstants.mediaFailedCompletedStages(), tk)
                                                hasError = true
                                            }
                                        } else if (syncQueueManager!!.counts > 2) {
                                            // retries used up: reset the queue entry and show the error
                                            dataManager.updateSyncQueueErrorFlag(tk!!, AppConstants.queueFailedFlag)
                                            dataManager.updateQueue(tk, 0)
                                            dataManager.updateStageIdx(AppConstants.completedTaskStage, AppConstants.mediaFailedCompletedStages(), tk)
                                            notification.showErrorNotification(context, errStg)
                                        } else {
                                            dataManager.updateQueue(tk!!, syncQueueManager!!.counts + 1)
                                        }
                                    }
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                    dataManager.updateSyncQueueErrorFlag(tk!!, AppConstants.queueFailedFlag)
                                    dataManager.updateQueue(tk, 0)
                                    dataManager.updateStageIdx(AppConstants.completedTaskStage, AppConstants.mediaFailedCompletedStages(), tk)
                                    val errStg = networkError.getErrorMessage(e, context)
                                    if (errStg.trim().isNotEmpty()) {
                                        if (errStg.contains("440")) {
                                            try {
                                                notification.showErrorActionNotification(context, "")

                                            } catch (ex: Exception) {
                                                ex.printStackTrace()
                                                dataManager.updateSyncQueueErrorFlag(tk, AppConstants.queueFailedFlag)
                                                dataManager.updateQueue(tk, 0)
                                                dataManager.updateStageIdx(AppConstants.completedTaskStage, AppConstants.mediaFailedCompletedStages(), tk)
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

                        // A success cancels the progress indicator first, in its own try, so a
                        // throw there does not skip the completion write.
                        override fun onNext(response: JsonObject) {
                            try {
                                try {
                                    syncProgressNotification.cancelNotification()
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                                // The completion time is the current time in ISO GMT form, taken
                                // when the response arrives, not when the media was captured.
                                val dPart = DateUtils.currentIsoGmtDate()
                                // The stored key is removed and the action renamed only when
                                // updateMarkCompletedData reports that it wrote the row. Otherwise
                                // the local state is left as it was.
                                if (dataManager.updateMarkCompletedData(AppConstants.completedTaskStage, AppConstants.syncedCompletedStages, tk!!, dPart)) {
                                    dataManager.deleteStringKeyThree(tk)
                                    dataManager.updateActionNameAlt(tk, AppConstants.updateCompleteStateKey)
                                }
                                // The gate reopens whether or not updateMarkCompletedData wrote
                                // the row, which ends the media chain started by startUpdateThread
                                // or the state senders.
                                hasError = true
                                notification.cancelNotificationOne(context)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                hasError = true
                            }

                        }

                        override fun onCompleted() {

                        }

                    })
        } catch (e: Exception) {
            e.printStackTrace()
            hasError = true
        }
    }

    companion object {
        /**
         * Starts the queue service. Below API level 26 a plain startService is used; from 26 on
         * the service's own start helper is called with true.
         */
        fun startSync(context: Context, b: Boolean?) {
            val intent = Intent(context, SyncQueueManagerService::class.java)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                context.startService(intent)
            } else {
                SyncQueueManagerService.start(context, true)
            }
        }


        private fun runUploadClaimAttachments(service: SyncQueueApi) {
            timber.log.Timber.d("SyncQueueApi syncData  sned claim image ")
            service.uploadClaimAttachments()

        }

        /**
         * Uses storageUrl, the current lastTaskId, as the task whose media is uploaded.
         */
        private fun runSyncMedia(service: SyncQueueApi) {
            service.syncMedia(service.storageUrl)
        }

        /**
         * Used by the syncTask and updateTaskStage callbacks, which pass this@SyncQueueApi; same
         * effect as markBusy.
         */
        fun setBusy(instance: SyncQueueApi, hasError: Boolean) {
            instance.hasError = hasError
        }

        /**
         * Same as the member processList: startTime becomes the claim's unique id.
         */
        fun processList(
            instance: SyncQueueApi,
            startTime: String,
            taskArray: ArrayList<String>,
        ) {
            instance.submitClaim(startTime, taskArray)
        }
    }

    private var timestamp: Long = 0
    // syncData starts this on a new thread for submit-claim entries, so the attachment loop spins
    // on that thread and not on the caller's.
    private val retryTask: Runnable = Runnable { processQueue() }

    // Sends a task with its field values and scheduler data to the server
    private fun syncTaskToServer(taskUnqId: String?, action: String) {
        try {
            // A null id throws from the !! into the outer catch, which reopens the gate without
            // sending.
            var taskData = dataManager.getTaskByUnqId(taskUnqId!!)

            // The entry is flagged with taskUnqId. Execution continues, so the taskData!! below
            // throws into the outer catch.
            if (taskData == null) {
                dataManager.updateSyncQueueErrorFlag(taskUnqId
                    , AppConstants.actionFailedFlag)
            }

            // form_id must match a stored form; formName!! below throws into the outer catch
            // otherwise, and nothing is sent.
            val formName =
                dataManager.getFormsMetaByForm(taskData!!.form_id)

            val requestObj = JSONObject()
            var taskData2 = JSONObject()
            val fieldId = dataManager.userId

            requestObj.put("task_id", taskData.id)
            requestObj.put("task_unq_id", taskData.unq_id)

            requestObj.put("form_short_code", formName!!.form_shortcode)
            requestObj.put("parent_id", "" + taskData.parent_id)

            requestObj.put("field_id", "" + fieldId)
            requestObj.put("state", taskData.state)
            requestObj.put("action", "" + action)
            requestObj.put("territory", taskData.territory)
            requestObj.put("is_meeting", taskData.is_meeting)
            requestObj.put("title", taskData.title)

            try {
                // f_assigned_date is epoch seconds: an assign_date of 90,500 ms is sent as 90. A
                // null date throws inside this try and leaves the key out.
                requestObj.put(
                    "f_assigned_date",
                    "" + taskData.assign_date!!.time / 1000
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }


            val schedulerData = taskData.scheduler_data

            // A null or unparsable scheduler_data leaves taskData2 as an empty object, so the
            // scheduler_data key is still sent.
            try {
                taskData2 = JSONObject(schedulerData!!)
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // Set before the request goes out; the callbacks read it through storageUrl.
                lastTaskId = taskData.unq_id
                // Field values are read from the store by the task's unique id and sent under
                // data, next to meta and scheduler_data.
                val taskValues = dataManager.buildTaskValuesJson(taskData.unq_id!!)
                val resultArray = JSONObject()
                resultArray.put("meta", requestObj)
                resultArray.put("scheduler_data", taskData2)
                resultArray.put("data", taskValues)

                val request_object = JSONObject()
                request_object.put("data", resultArray.toString())

                // The headers carry a hash of the payload joined with the API salt
                val salt =  dataManager.apiSalt
                val hash = Sha256Util.sha256("" + resultArray.toString() + salt)
                val mHeaders = mApiHeaders.getHeaders(hash)

                val gsonObject = JsonUtils.toJsonObject(request_object)
                // Drops delivery to any earlier request held in subscription before this one
                // replaces it.
                SubscriptionUtils.unsubscribe(subscription)
                subscription = apiService.scheduleTask(mHeaders, gsonObject)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<JsonObject> {
                        override fun onCompleted() {}

                        override fun onNext(result: JsonObject) {
                            val responseReceived: JSONObject
                            val data: JSONObject

                            try {
                                responseReceived = JsonUtils.toJSONObject(result)
                                data = responseReceived.getJSONObject("data")

                                try {
                                    syncProgressNotification.cancel()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                // storageUrl here is lastTaskId, set to this task's unq_id before
                                // the request. A false result returns early with hasError still
                                // false and the notice not refreshed.
                                if (!dataManager.updateScheduledTaskStatus(data, taskUnqId, storageUrl!!)
                                ) {
                                    return
                                }

                                hasError = true
                                notification.refresh(context)

                                try {
                                    // Only follow-up actions read followup_tasks. The field holds
                                    // a JSON array as text, which is parsed before saving; a parse
                                    // failure is caught here on its own and does not undo the
                                    // status update above.
                                    if (action.equals(AppConstants.followupKey, ignoreCase = true)) {
                                        if (responseReceived.has("followup_tasks")) {
                                            val jsonArray = JSONArray(
                                                responseReceived.getString(
                                                    "followup_tasks"
                                                )
                                            )
                                            timber.log.Timber.d("followup_tasks array ******  $jsonArray")
                                            dataManager.saveFollowUpData(jsonArray)
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } catch (e: JSONException) {
                                // A response without data, or a status write that throws, still
                                // reopens the gate and refreshes the notice.
                                e.printStackTrace()

                                hasError = true
                                notification.refresh(context)
                            } catch (e: Exception) {
                                e.printStackTrace()

                                hasError = true
                                notification.refresh(context)
                            }

                        }

                        // Retry rule: each failure adds one to the queue counter. Once counts
                        // exceeds 2, the entry is flagged with actionFailedFlag and the counter goes back to
                        // 0. Starting from 0, the fourth consecutive failure (counts 3) gives up.
                        override fun onError(e: Throwable) {
                            var error: String
                            try {
                                hasError = true

                                try {
                                    syncProgressNotification.cancel()
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }

                                try {
                                    error = networkError.getErrorMessage(
                                        e,
                                        context
                                    )

                                    if (error.trim().length > 0) {
                                        // Only the session notice is shown for a 440 message; the
                                        // flag and count reset below run only if that notice
                                        // throws.
                                        if (error.contains("440")) {
                                            try {
                                                notification.showSessionExpired(
                                                    context,
                                                    ""
                                                )
                                            } catch (ex: Exception) {
                                                ex.printStackTrace()
                                                dataManager.updateSyncQueueErrorFlag(
                                                    storageUrl!!,
                                                    AppConstants.actionFailedFlag
                                                )
                                                dataManager.updateQueue(taskUnqId, 0)
                                                hasError = true
                                            }
                                        } else if (syncQueueManager!!.counts > 2) {
                                            // The error flag is written under storageUrl, the
                                            // task's unq_id, while the count is written under
                                            // taskUnqId, the queue's action id.
                                            dataManager.updateSyncQueueErrorFlag(storageUrl!!, AppConstants.actionFailedFlag)
                                            dataManager.updateQueue(taskUnqId, 0)
                                            notification.showError(context, error)
                                        } else {
                                            dataManager.updateQueue(taskUnqId
                                                , syncQueueManager!!.counts + 1)
                                        }
                                    }
                                } catch (ex: Exception) {
                                    // Any throw above, including a null syncQueueManager, resets
                                    // the entry at once; the message is then checked again without
                                    // the count test.
                                    ex.printStackTrace()
                                    dataManager.updateSyncQueueErrorFlag(storageUrl!!,AppConstants.actionFailedFlag)
                                    dataManager.updateQueue(taskUnqId,0)

                                    error = networkError.getErrorMessage(
                                        e,
                                        context
                                    )

                                    if (error.trim().length > 0) {
                                        if (error.contains("440")) {
                                            try {
                                                notification.showSessionExpired(
                                                    context,
                                                    ""
                                                )

                                            } catch (e2: Exception) {
                                                e2.printStackTrace()
                                                dataManager.updateSyncQueueErrorFlag(
                                                    storageUrl!!,
                                                    AppConstants.actionFailedFlag
                                                )
                                                dataManager.updateQueue(taskUnqId, 0)
                                                hasError = true
                                            }

                                        } else {
                                            notification.showError(context, error)
                                        }
                                    }
                                }

                                handleError(e)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                hasError = true
                            }

                        }
                    })
            } catch (e: JSONException) {
                e.printStackTrace()

                hasError = true
            } catch (e: Exception) {
                e.printStackTrace()

                hasError = true
            }

        } catch (e: Exception) {
            e.printStackTrace()

            hasError = true
        }

    }

    // Sends a reminder to the server
    private fun syncReminder(reminderUnqId: String?, tag: String) {
        try {
            // A null id throws from the !! into the outer catch, which reopens the gate without
            // sending.
            val reminder: Reminders? = dataManager.getReminderById(reminderUnqId!!)

            // The entry is flagged and nothing is sent.
            if (reminder == null) {
                dataManager.updateSyncQueueErrorFlag(reminderUnqId, AppConstants.actionFailedFlag)
                hasError = true
                return
            }

            val requestObj = JSONObject()
            try {
                requestObj.put("title", reminder!!.title)
                requestObj.put("description", reminder.description)
                requestObj.put("date", DateUtils.formatDateTimeSeconds(reminder.date))
                requestObj.put("time", DateUtils.formatDateTimeSeconds(reminder.time))
                requestObj.put("sent_notification_on", reminder.sent_notification_on)
                // collection_code and collection_item_id are sent only together. Every df_ in the
                // code is removed, so df_outlet is sent as outlet.
                if (reminder.collection_code != null) {
                    requestObj.put(
                        "collection_code",
                        reminder.collection_code!!.replace("df_", "")
                    )
                    requestObj.put("collection_item_id", reminder.collection_item_id)
                }
                requestObj.put("action", reminder.action)
                requestObj.put("contact_name", reminder.contact_name)
                requestObj.put("contact_number", reminder.contact_number)
                requestObj.put("reminder_id", reminder.reminder_id)
                requestObj.put("type", reminder.type)
                requestObj.put("contact_type", reminder.contact_type)
                requestObj.put("contact_email", reminder.email_id)

            } catch (e: JSONException) {
                // A failure while filling the object only sets hasError; the request is still sent
                // with the keys put so far.
                e.printStackTrace()

                hasError = true
            } catch (e: Exception) {
                e.printStackTrace()

                hasError = true
            }

            timber.log.Timber.d("request_object  resultArray  $requestObj")


            val compositeRequest = JSONObject()
            compositeRequest.put("data", requestObj.toString())
            val salt = dataManager.apiSalt
            // The hash covers requestObj's text, the same string placed under data.
            val hash = Sha256Util.sha256("" + requestObj.toString() + salt)
            val mHeaders = mApiHeaders.getHeaders(hash)

            val gsonObject = JsonUtils.toJsonObject(compositeRequest)

            timber.log.Timber.d("request_object  $compositeRequest")

            SubscriptionUtils.unsubscribe(subscription)
            subscription = apiService.createReminder(mHeaders, gsonObject)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonObject> {
                    override fun onCompleted() {}

                    override fun onNext(result: JsonObject) {
                        try {
                            // The gate reopens before the response is read, and the converted
                            // response is not kept; only a successful delivery matters here.
                            hasError = true

                            JsonUtils.toJSONObject(result)

                            try {
                                syncProgressNotification.cancel()
                                // The entry's action name is set to reminderKey. This shares a try
                                // with the progress cancel, so if cancelling throws, the rename is
                                // skipped.
                                this@SyncQueueApi.dataManager.updateActionNameAlt(reminderUnqId, AppConstants.reminderKey)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        } catch (ex: NullPointerException) {
                            ex.printStackTrace()
                            hasError = true
                            notification.refresh(context)
                        } catch (e: Exception) {
                            e.printStackTrace()

                            hasError = true
                            notification.refresh(context)
                        }

                    }

                    override fun onError(e: Throwable) {
                        var error: String
                        try {
                            hasError = true

                            try {
                                syncProgressNotification.cancel()
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }


                            try {
                                error = networkError.getErrorMessage(
                                    e,
                                    context
                                )

                                if (error.trim().length > 0) {
                                    if (error.contains("440")) {
                                        try {
                                            notification.showSessionExpired(
                                                context,
                                                ""
                                            )
                                        } catch (ex: Exception) {
                                            ex.printStackTrace()
                                            dataManager.updateSyncQueueErrorFlag(
                                                reminderUnqId,
                                                AppConstants.actionFailedFlag
                                            )
                                            dataManager.updateQueue(reminderUnqId, 0)
                                            hasError = true
                                        }

                                    } else if (syncQueueManager!!.counts > 2) {
                                        // At the retry limit the flag goes to the loaded entry's
                                        // task_unq_id, not to reminderUnqId, while the count is
                                        // reset under reminderUnqId.
                                        timber.log.Timber.d("updateQueueFlag task_id " + reminderUnqId)
                                        dataManager.updateSyncQueueErrorFlag(syncQueueManager!!.task_unq_id!!, AppConstants.actionFailedFlag)
                                        dataManager.updateQueue(reminderUnqId, 0)
                                        notification.showError(context, error)
                                    } else {
                                        dataManager.updateQueue(reminderUnqId
                                            , syncQueueManager!!.counts + 1)
                                    }
                                }
                            } catch (ex: Exception) {
                                // Any throw above resets the entry under reminderUnqId before the
                                // message is checked again.
                                ex.printStackTrace()
                                dataManager.updateSyncQueueErrorFlag(reminderUnqId, AppConstants.actionFailedFlag)
                                dataManager.updateQueue(reminderUnqId, 0)

                                error = networkError.getErrorMessage(
                                    e,
                                    context
                                )

                                if (error.trim().length > 0) {
                                    if (error.contains("440")) {
                                        try {
                                            notification.showSessionExpired(
                                                context,
                                                ""
                                            )

                                        } catch (e2: Exception) {
                                            e2.printStackTrace()
                                            dataManager.updateSyncQueueErrorFlag(
                                                syncQueueManager!!.task_unq_id!!, AppConstants.actionFailedFlag
                                            )
                                            dataManager.updateQueue(reminderUnqId, 0)
                                            hasError = true
                                        }

                                    } else {
                                        notification.showError(context, error)
                                    }
                                }
                            }

                            handleError(e)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            hasError = true
                        }

                    }
                })
        } catch (e: JSONException) {
            e.printStackTrace()

            hasError = true
        } catch (e: Exception) {
            e.printStackTrace()

            hasError = true
        }

    }

    // Posts a state update whose meta and data are empty strings, signed like the others. On
    // success it treats storageUrl, the last task handled, as the finished task: one with media
    // rows moves to the media-pending stage and starts the media thread, any other is marked
    // completed with the current GMT time.
    private fun updateState() {
        try {

            timber.log.Timber.d("stateApiCall SyncQueueApi state updateState ")
            val childJson = JSONObject()
            childJson.put("meta", "")
            childJson.put("data", "")


            val parentJson = JSONObject()
            parentJson.put("data", childJson.toString())


            val secret = dataManager.getApiSalt()
            val stringToHash = childJson.toString() + secret
            val hashedString = Sha256Util.sha256(stringToHash)


            val requestMap = mApiHeaders.getHeaders(hashedString)


            val stateObj = JsonUtils.toJsonObject(parentJson)
            timber.log.Timber.d("stateApiCall SyncQueueApi statetask request $stateObj")
            SubscriptionUtils.unsubscribe(subscription)
            subscription = apiService.updateTaskState(requestMap, stateObj)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonObject> {
                    override fun onNext(resp: JsonObject?) {
                        try {

                            // isMediaTask reads the media rows for storageUrl when the response
                            // arrives; a store error counts as no media.
                            if (isMediaTask(storageUrl)) {
                                dataManager.updateIndex(
                                    AppConstants.completedTaskStage,
                                    AppConstants.mediaPendingCompletedStages,
                                    storageUrl!!
                                )
                                dataManager.updateStringValueAlt(
                                    storageUrl,
                                    AppConstants.updateCompleteStateKey
                                )
                                // hasError is still set true below, while the media thread keeps
                                // running on its own.
                                Thread(updateRunnable).start()
                            } else {

                                val dateForAction = DateUtils.currentIsoGmtDate()
                                if (dataManager.updateMarkCompletedData(
                                        AppConstants.completedTaskStage,
                                        AppConstants.syncedCompletedStages,
                                        storageUrl!!,
                                        dateForAction
                                    )
                                ) {
                                    dataManager.deleteStringKeyThree(storageUrl)
                                    dataManager.updateActionNameAlt(storageUrl!!, AppConstants.updateStateKey)
                                }
                                syncProgressNotification.dismiss()
                            }
                            hasError = true

                            notification.refresh(context)


                        } catch (e: Exception) {
                            e.printStackTrace()
                            hasError = true

                        }
                    }

                    override fun onError(t: Throwable) {
                        try {

                            hasError = true
                            timber.log.Timber.d("stateApiCall SyncQueueApi update state error $t")
                            timber.log.Timber.d("stateApiCall SyncQueueApi errrorrrr state msg " + networkError.getErrorMessage(t, context))

                            // Unlike most senders there is no retry count here: any failure flags
                            // queueFailedFlag, resets the count and moves the stage to
                            // stateFailedCompletedStages at once.
                            dataManager.updateSyncQueueErrorFlag(storageUrl!!, AppConstants.queueFailedFlag)
                            dataManager.updateQueue(storageUrl!!, 0)

                            try {
                                dataManager.updateIndex(
                                    AppConstants.completedTaskStage,
                                    AppConstants.stateFailedCompletedStages,
                                    storageUrl!!
                                )
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }



                            val errorMsg = networkError.getErrorMessage(t, context)
                            if (errorMsg.trim { it <= ' ' }.isNotEmpty()) {
                                // Here the message must start with 440; the other senders accept
                                // 440 anywhere in the text.
                                if (errorMsg.startsWith("440")) {

                                    try {
                                        notification.showSessionExpired(context, "")
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()

                                        dataManager.updateSyncQueueErrorFlag(storageUrl!!, AppConstants.queueFailedFlag)
                                        dataManager.updateQueue(storageUrl!!, 0)

                                        dataManager.updateIndex(
                                            AppConstants.completedTaskStage,
                                            AppConstants.stateFailedCompletedStages,
                                            storageUrl!!
                                        )

                                        hasError = true
                                    }

                                } else {

                                    notification.showError(context, errorMsg)
                                }
                            }
                            handleError(t)

                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            hasError = true

                        }
                    }

                    override fun onCompleted() {

                    }
                })

        } catch (jsonException: JSONException) {
            jsonException.printStackTrace()
            hasError = true


        } catch (ex: Exception) {
            ex.printStackTrace()
            hasError = true

        }
    }

    // Collects one url per claim trip item, in item order, then submits the claim. An item with no
    // attachment_type adds an empty string, an attachment that already starts with http is kept as
    // it is, and any other attachment is treated as a local file and uploaded through
    // uploadToStorage. For three items (no type, a url, a local path), imgArray holds an empty
    // string and the url, and the loop then waits on the upload.
    private fun uploadClaimAttachments() {

        // taskUniqueId is set by syncData before retryTask starts. A null list from
        // getClaimTripItems throws out of this method, which has no catch of its own.
        val mUniqueId = taskUniqueId!!
        val taskList = dataManager.getClaimTripItems(mUniqueId)!!

        timber.log.Timber.d("SyncQueueApi syncData  sned submitClaim ${taskList.size}")

        // Both loop variables are reset here, so each claim starts at item 0 with no upload
        // pending.
        retryCount2 = 0
        val imgArray = ArrayList<String>()

        attachmentPending = false
        // While an upload is pending, its callback advances retryCount2 and clears attachmentPending.
        while (retryCount2 < taskList.size) {

            // While an upload is pending this test fails and the loop spins, without sleeping,
            // until attachmentPending is cleared.
            if (!attachmentPending) {
                attachmentPending = true

                if (taskList[retryCount2].attachment_type != null &&
                    taskList[retryCount2].attachment_type!!.isNotEmpty()
                ) {

                    // attachment!! throws if attachment_type is set but attachment is null, and
                    // nothing in this method catches that.
                    if (taskList[retryCount2].attachment!!.startsWith("https://")) {

                        imgArray.add("" + taskList[retryCount2].attachment)
                        retryCount2++
                        attachmentPending = false

                    } else if (taskList[retryCount2].attachment!!.startsWith("http")) {


                        imgArray.add("" + taskList[retryCount2].attachment)
                        retryCount2++
                        attachmentPending = false

                    } else {
                        // The count is not advanced here, so attachmentPending stays true until
                        // the upload side changes it through claimUploadCount and syncing.
                        uploadToStorage(taskList[retryCount2].attachment,
                            ClaimSubmitCallback(imgArray, this, taskList))

                    }

                } else {
                    retryCount2++
                    attachmentPending = false
                    imgArray.add("")
                }


                try {

                    timber.log.Timber.d("submitClaimData upload_claims_attachments_count  $retryCount2")
                    timber.log.Timber.d("submitClaimData claimTrips size ${taskList.size}")
                    // This check runs only in a pass that took an item, so it sees the final count
                    // only when the last item needed no upload. An empty list never enters the
                    // loop and submits nothing.
                    if (retryCount2 == taskList.size) {
                        timber.log.Timber.d("submitClaimData ")
                        submitClaim(taskUniqueId, imgArray)

                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }


            }
        }

    }

    // Posts the claim built from the store and the attachment urls. Success reopens the gate only
    // when updateTaskFlagAlt writes the flag and isStringFlag then reports true; otherwise
    // hasError stays false.
    private fun submitClaim(mUniqueId: String?, imgArray: ArrayList<String>?) {
        try {
            // A null id or url list throws into the outer catch, which reopens the gate without
            // sending.
            val claim_array = dataManager.buildClaimJson(mUniqueId!!, imgArray!!)


            val childJson = JSONObject()
            childJson.put("data", claim_array.toString())


            val secret = dataManager.getApiSalt()
            val stringToHash = claim_array.toString() + secret
            // The hash covers claim_array's text, the same string placed under data.
            val hashedString = Sha256Util.sha256(stringToHash)


            val requestMap = mApiHeaders.getHeaders(hashedString)


            val request = JsonUtils.toJsonObject(childJson)

            timber.log.Timber.d("SyncQueueApi submitClaim  request $request")
            subscription = apiService.requestClaim(requestMap, request)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonObject> {
                    override fun onNext(resp: JsonObject?) {


                        try {

                            syncProgressNotification.dismiss()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        try {

                            // The flag value 5 is written on success; 3 is written when the claim
                            // gives up below.
                            if (dataManager.updateTaskFlagAlt(mUniqueId, 5)) {

                                if (dataManager.isStringFlag(mUniqueId)) {
                                    hasError = true
                                    notification.refresh(context)
                                }

                            }
                        } catch (ex: NullPointerException) {
                            ex.printStackTrace()

                            hasError = true
                            notification.refresh(context)

                        } catch (ex: Exception) {
                            ex.printStackTrace()

                            hasError = true
                            notification.refresh(context)

                        }
                    }

                    override fun onError(t: Throwable) {


                        hasError = true
                        timber.log.Timber.d("SyncQueueApi manual task error $t")
                        timber.log.Timber.d("SyncQueueApi submitClaim request erroe msg " + networkError.getErrorMessage(t, context))


                        try {

                            syncProgressNotification.dismiss()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }


                        try {
                            val errorMsg = networkError.getErrorMessage(t, context)
                            if (errorMsg.trim { it <= ' ' }.isNotEmpty()) {
                                // Only an exact 409, ignoring case, takes this branch. It touches
                                // no retry count and reopens the gate only when isStringFlag is
                                // true.
                                if (errorMsg.equals("409", true)) {

                                    if (dataManager.isStringFlag(mUniqueId)) {
                                        hasError = true

                                        notification.refresh(context)
                                    }

                                } else
                                    if (errorMsg.startsWith("440")) {

                                        try {
                                            notification.showSessionExpired(context, "")
                                        } catch (ex: Exception) {
                                            ex.printStackTrace()

                                            // The error flag is written under storageUrl, while
                                            // the count and the task flag use the claim id.
                                            dataManager.updateSyncQueueErrorFlag(storageUrl!!, AppConstants.actionFailedFlag)
                                            dataManager.updateQueue(mUniqueId, 0)

                                            dataManager.updateTaskFlag(mUniqueId, 3)

                                            hasError = true
                                        }

                                    } else {
                                        // getCounts() and counts are the same getter seen from
                                        // Kotlin, so this follows the same three-retry rule as the
                                        // other senders.
                                        if (syncQueueManager!!.getCounts() > 2) {
                                            dataManager.updateSyncQueueErrorFlag(storageUrl!!, AppConstants.actionFailedFlag)
                                            dataManager.updateQueue(mUniqueId, 0)

                                            dataManager.updateTaskFlag(mUniqueId, 3)
                                            notification.showError(context, errorMsg)

                                        } else {
                                            dataManager.updateQueue(
                                                mUniqueId,
                                                syncQueueManager!!.getCounts() + 1
                                            )

                                        }

                                    }


                            }

                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            dataManager.updateSyncQueueErrorFlag(storageUrl!!, AppConstants.actionFailedFlag)
                            dataManager.updateQueue(mUniqueId, 0)

                            val errorMsg = networkError.getErrorMessage(t, context)
                            if (errorMsg.trim { it <= ' ' }.isNotEmpty()) {
                                if (errorMsg.equals("409", true)) {

                                    if (dataManager.isStringFlag(mUniqueId)) {
                                        hasError = true
                                        notification.refresh(context)
                                    }

                                } else
                                    if (errorMsg.startsWith("440")) {

                                        try {
                                            notification.showSessionExpired(context, "")
                                        } catch (ex: Exception) {
                                            ex.printStackTrace()

                                            dataManager.updateSyncQueueErrorFlag(storageUrl!!, AppConstants.actionFailedFlag)
                                            dataManager.updateQueue(mUniqueId, 0)

                                            dataManager.updateTaskFlag(mUniqueId, 3)
                                            hasError = true
                                        }

                                    } else {
                                        notification.showError(context, errorMsg)
                                    }


                            }

                        }

                        // handleError runs after the queue writes, whether or not they threw.
                        handleError(t)


                    }

                    override fun onCompleted() {
                    }
                })

        } catch (ex: Exception) {
            ex.printStackTrace()
            hasError = true
        }
    }


    // Uploads a task's media one row at a time and, once none is left, posts the list. Each call
    // asks getTaskMedia for one row; if there is one, its file is uploaded and a successful upload
    // calls syncMedia again, so the chain ends when getTaskMedia returns null. The full row list
    // is then sent by sendTaskCompletion, or by updateCollectionMedia when actionUnqId is
    // collection_task.
    private fun syncMedia(mUniqueId: String?) {

        val list = dataManager.getTaskMedia(mUniqueId)

        // retryCount goes to 0 here and back to 1 below, so showProgress receives 1 on each call.
        retryCount = 0

        timber.log.Timber.d("syncMedia list  $list")
        if (list != null) {

            val columnName = list.col_name
            // currentTag holds the file that uploadToBucket uploads and the success callback later
            // deletes.
            currentTag = list.col_value
            var substring = ""
            try {
                // The first six characters of the task id go to uploadToBucket as its path
                // argument: abcdef123 gives abcdef. A shorter id throws, leaving the empty string
                // and setting hasError, and the upload is still started.
                substring = mUniqueId!!.substring(0, 6)
            } catch (ex: Exception) {
                ex.printStackTrace()
                hasError = true
            }
            retryCount++
            try {

                syncProgressNotification.showProgress(retryCount, "media_state", mUniqueId)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // The upload's callback continues this chain, so nothing after this call runs for the
            // row.
            uploadToBucket(substring, columnName, mUniqueId)
        } else {
            // A null media list throws from the !! out of this method, which has no outer catch;
            // an empty list only reopens the gate and sends nothing.
            val mediaList = dataManager.getTaskMediaList(mUniqueId)!!
            val mediaArray = JSONArray()
            if (mediaList.isNotEmpty()) {
                for (i in mediaList.indices) {
                    try {
                        val obj = JSONObject()
                        // Each row becomes a key/value object, the key being the column name and
                        // the value the column value as stored at this point.
                        obj.put("key", mediaList[i].col_name)
                        obj.put("value", mediaList[i].col_value)
                        mediaArray.put(obj)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        hasError = true
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        hasError = true
                    }
                }

                timber.log.Timber.d("syncMedia list  media_type " + actionUnqId)
                if (actionUnqId != null && actionUnqId!!.trim { it <= ' ' }.isNotEmpty()) {


                    // Any value other than collection_task, blank included, goes to
                    // sendTaskCompletion.
                    if (actionUnqId.equals("collection_task", true)) {

                        updateCollectionMedia(mediaArray, taskId, mUniqueId)

                    } else {

                        sendTaskCompletion(mediaArray, taskId, mUniqueId)
                    }


                } else {
                    sendTaskCompletion(mediaArray, taskId, mUniqueId)
                }
                // Cleared after dispatch so the next task's media chain defaults to
                // sendTaskCompletion.
                actionUnqId = ""


            } else {
                hasError = true
            }
        }
    }

    // Despite the name, holds the data.unq_id that postTaskState returns for a collection item;
    // updateCollectionMedia sends it as task_unq_id.
    var userId = ""

    // Assigned in init; runs syncMedia on lastTaskId as read when the thread starts.
    private lateinit var onRetryRunnable: Runnable

    // Posts a collection item's state with its field values. data must be non-null: its unq_id and
    // id go into lastTaskId and taskId before the request. On success a task with media rows
    // records the server's ids, sets actionUnqId so the media chain ends in updateCollectionMedia,
    // and starts that chain on a new thread; a task without media is marked completed at once.
    private fun updateState(meta : JSONObject,data: TaskMetaData?) {
        try {
            Timber.d("SyncQueueApi state updateState ")
            val array: JSONArray
            // A null task throws here into the outer catch, which reopens the gate before any
            // request.
            lastTaskId = data!!.unq_id
            taskId = data.id
            Timber.d("SyncQueueApi data  uniq_id $lastTaskId")
            array = dataManager.buildTaskValuesJson(lastTaskId!!)
            Timber.d("SyncQueueApi data  uniq_id resultArray  $array")
            val jsonOb = JSONObject()
            jsonOb.put("meta",meta)
            jsonOb.put("data",array)
            val metaX = JSONObject()
            metaX.put("data", jsonOb.toString())
            // the request headers carry a hash of the payload and the API salt
            val salt = dataManager.getApiSalt()
            val encrypt = Sha256Util.sha256(jsonOb.toString() + salt)
            val headers = mApiHeaders.getHeaders(encrypt)
            val json = JsonUtils.toJsonObject(metaX)
            Timber.d("SyncQueueApi statetask request $json")
            SubscriptionUtils.unsubscribe(subscription)
            subscription = apiService.postTaskState(headers, json)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe((object : Observer<JsonObject> {
                        override fun onNext(data: JsonObject) {

                                try {
                                    Timber.d("SyncQueueApi updateCollectionItem is_media ${isMediaTask(storageUrl)}")
                                    Timber.d("SyncQueueApi updateCollectionItem task_unq_id $storageUrl")
                                    // storageUrl is read when the response arrives, so it is still
                                    // this task only if no other sender replaced lastTaskId in the
                                    // meantime.
                                    if (isMediaTask(storageUrl)){
                                        dataManager.updateIndex(AppConstants.CODE_0, AppConstants.CODE_3b, storageUrl!!)
                                        dataManager.updateStringValueAlt(storageUrl, AppConstants.UPDATE_COLLECTION_ITEM)
                                        actionUnqId = "collection_task"

                                        try {

                                            val obj = JsonUtils.toJSONObject(data)
                                            // The response's data.id and data.unq_id go into
                                            // authToken and userId. If either is missing, the
                                            // chain still starts, with whatever those fields held
                                            // before.
                                            authToken = obj.getJSONObject("data").getString("id")
                                            userId = obj.getJSONObject("data").getString("unq_id")

                                            Timber.d("SyncQueueApi updateCollectionItem media task_id $authToken")
                                            Timber.d("SyncQueueApi updateCollectionItem media task_id task_unq_id  $userId")
                                        } catch (ane: Exception) {
                                            ane.printStackTrace()
                                        }
                                        // The media thread reads lastTaskId when it runs, which
                                        // this method set from data before the request.
                                        val runnable = onRetryRunnable
                                        val thread = Thread(runnable)
                                        thread.start()
                                    }else {
                                        val date = DateUtils.currentIsoGmtDate()
                                        if (dataManager.updateMarkCompletedData(AppConstants.CODE_0, AppConstants.CODE_0b, storageUrl!!, date)) {
                                            Timber.d("SyncQueueApi updateCollectionItem task_id2 ")
                                            dataManager.deleteStringKeyThree(storageUrl)
                                            dataManager.updateActionNameAlt(storageUrl!!, AppConstants.UPDATE_COLLECTION_ITEM)
                                        }else{
                                            Timber.d("SyncQueueApi updateCollectionItem failed ")
                                        }
                                        // Only the no-media path reopens the gate here; with media
                                        // it stays closed until the chain's final request answers.
                                        hasError = true
                                        notification.notifySyncComplete(context)
                                        syncProgressNotification.dismiss()
                                    }
                                }catch (qy : Exception){
                                    qy.printStackTrace()
                                    hasError = true

                                }

                        }

                        override fun onError(e: Throwable) {
                            try {
                                hasError = true
                                Timber.d("SyncQueueApi update state error $e")
                                Timber.d("SyncQueueApi errrorrrr state msg "+ networkError.getErrorMessage(e, context))

                                try {
                                    syncProgressNotification.dismiss()
                                } catch (exx: Exception) {
                                    exx.printStackTrace()
                                }
                                try {
                                    val errMsg = networkError.getErrorMessage(e, context)
                                    if (!errMsg.toString().trim({ it <= ' ' }).isEmpty()) {

                                        if (errMsg.contains("440")) {
                                            try {
                                                notification.showSessionExpired(context, "")
                                            } catch (eX: Exception) {
                                                eX.printStackTrace()
                                                dataManager.updateSyncQueueErrorFlag(storageUrl!!, AppConstants.QUEUE_FAILED_FLAG)
                                                dataManager.updateQueue(storageUrl!!, 0)
                                                dataManager.updateIndex(AppConstants.CODE_0, AppConstants.STATE_FAILED_COMPLETED_STAGES, storageUrl!!)
                                                hasError = true
                                            }

                                        } else {
                                            // Retry bookkeeping works like this: a count of 0, 1
                                            // or 2 is stored back as 1, 2 or 3. Once the count is
                                            // 3, the item is reset to 0, its index is set to
                                            // STATE_FAILED_COMPLETED_STAGES and the error is shown.
                                            if (syncQueueManager!!.getCounts() > 2) {
                                                dataManager.updateSyncQueueErrorFlag(storageUrl!!, AppConstants.QUEUE_FAILED_FLAG)
                                                dataManager.updateQueue(storageUrl!!, 0)
                                                dataManager.updateIndex(AppConstants.CODE_0, AppConstants.STATE_FAILED_COMPLETED_STAGES, storageUrl!!)
                                                notification.showError(context, errMsg)

                                            } else {
                                                val queueCounts = syncQueueManager!!.getCounts() + 1
                                                dataManager.updateQueue(storageUrl!!, queueCounts)
                                            }
                                        }
                                    }
                                } catch (ex: Exception) {
                                    // Any throw above resets the entry with QUEUE_FAILED_FLAG and
                                    // STATE_FAILED_COMPLETED_STAGES before the message is checked
                                    // again.
                                    ex.printStackTrace()
                                    dataManager.updateSyncQueueErrorFlag(storageUrl!!, AppConstants.QUEUE_FAILED_FLAG)
                                    dataManager.updateQueue(storageUrl!!, 0)
                                    dataManager.updateIndex(AppConstants.CODE_0, AppConstants.STATE_FAILED_COMPLETED_STAGES, storageUrl!!)
                                    val errMsg = networkError.getErrorMessage(e, context)
                                    if (!errMsg.toString().trim({ it <= ' ' }).isEmpty()) {

                                        if (errMsg.contains("440")) {
                                            try {
                                                notification.showSessionExpired(context, "")
                                            } catch (eX: Exception) {
                                                eX.printStackTrace()
                                                dataManager.updateSyncQueueErrorFlag(storageUrl!!, AppConstants.QUEUE_FAILED_FLAG)
                                                dataManager.updateQueue(storageUrl!!, 0)
                                                dataManager.updateIndex(AppConstants.CODE_0, AppConstants.STATE_FAILED_COMPLETED_STAGES, storageUrl!!)
                                                hasError = true
                                            }

                                        } else {
                                            notification.showError(context, errMsg)
                                        }
                                    }
                                }

                                handleError(e)
                            }catch (qy : Exception){
                                qy.printStackTrace()
                                hasError = true
                            }
                        }

                        override fun onCompleted() {
                        }
                    }))
        } catch (e: JSONException) {
            e.printStackTrace()
            hasError = true
        }catch (qy : Exception) {
            qy.printStackTrace()
            hasError = true
        }

    }

    // Final step of a collection item's media chain: posts the media list under the server's ids
    // that updateState(meta, data) saved, authToken as task_id and the userId field as
    // task_unq_id. The unq argument is the local task id used for all bookkeeping.
    private fun updateCollectionMedia(array: JSONArray,id : Long,unq : String?){
        try {
            val jsonOb = JSONObject()
            val meta = JSONObject()
            // This local userId shadows the field of the same name and holds the signed-in user's
            // id, sent as field_id; the field is reached through this.userId below.
            val userId = dataManager.getUserId()
            Timber.d("SyncQueueApi updateCollectionItem task_id updateCollectionMedia  $authToken")
            Timber.d("SyncQueueApi updateCollectionItem task_id task_unq_id updateCollectionMedia  ${this.userId}")
            meta.put("task_id",authToken)
            meta.put("is_complete","1")
            meta.put("field_id",userId+"")
            meta.put("task_unq_id",this.userId+"")
            jsonOb.put("meta",meta)
            jsonOb.put("data",array)
            val metaX = JSONObject()
            metaX.put("data", jsonOb.toString())
            val salt = dataManager.getApiSalt()
            val encrypt = Sha256Util.sha256(jsonOb.toString() + salt)
            val headers = mApiHeaders.getHeaders(encrypt)
            val json = JsonUtils.toJsonObject(metaX)
            subscription = apiService.postCollectionMedia(headers,json)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object: Observer<JsonObject> {
                        override fun onNext(data: JsonObject) {
                            try {
                                try {
                                    syncProgressNotification.dismiss()
                                }catch (exe : Exception){
                                    exe.printStackTrace()
                                }
                                val date = DateUtils.currentIsoGmtDate()
                                // The row is marked completed with CODE_0 and CODE_0b, and the
                                // action renamed, only when updateMarkCompletedData writes it; the
                                // gate reopens either way.
                                if (dataManager.updateMarkCompletedData(AppConstants.CODE_0, AppConstants.CODE_0b, unq!!, date)) {
                                    dataManager.deleteStringKeyThree(unq)
                                    dataManager.updateActionNameAlt(unq, AppConstants.UPDATE_COLLECTION_ITEM)
                                }
                                hasError = true
                                notification.notifySyncComplete(context)

                            }catch (qy : Exception){
                                qy.printStackTrace()
                                hasError = true
                            }
                        }

                        override fun onError(e: Throwable) {
                            try {
                                hasError = true

                                try {
                                    syncProgressNotification.dismiss()
                                }catch (exe : Exception){
                                    exe.printStackTrace()
                                }
                                try {
                                    // Failures follow the three-retry rule under unq, and giving
                                    // up moves the task to COMPLETED_TASK_STAGE with
                                    // completionFailedStage().
                                    val errMsg = networkError.getErrorMessage(e, context)
                                    if (!errMsg.toString().trim({ it <= ' ' }).isEmpty()) {

                                        if (errMsg.contains("440")){
                                            try {
                                                notification.showSessionExpired(context,"")
                                            }catch (eX : Exception){
                                                eX.printStackTrace()
                                                dataManager.updateSyncQueueErrorFlag(unq!!, AppConstants.QUEUE_FAILED_FLAG)
                                                dataManager.updateQueue(unq,0)
                                                // Media failures record COMPLETED_TASK_STAGE with
                                                // completionFailedStage(). updateState records CODE_0 with
                                                // STATE_FAILED_COMPLETED_STAGES instead.
                                                dataManager.updateIndex(AppConstants.COMPLETED_TASK_STAGE, AppConstants.completionFailedStage(), unq)
                                                hasError = true
                                            }

                                        }else {
                                            if (syncQueueManager!!.getCounts() > 2) {
                                                dataManager.updateSyncQueueErrorFlag(unq!!, AppConstants.QUEUE_FAILED_FLAG)
                                                dataManager.updateQueue(unq, 0)
                                                dataManager.updateIndex(AppConstants.COMPLETED_TASK_STAGE, AppConstants.completionFailedStage(), unq)
                                                notification.showError(context, errMsg)

                                            } else {
                                                val queueCounts = syncQueueManager!!.getCounts() + 1
                                                dataManager.updateQueue(unq!!, queueCounts)
                                            }
                                        }
                                    }
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                    dataManager.updateSyncQueueErrorFlag(unq!!, AppConstants.QUEUE_FAILED_FLAG)
                                    dataManager.updateQueue(unq, 0)
                                    dataManager.updateIndex(AppConstants.COMPLETED_TASK_STAGE, AppConstants.completionFailedStage(), unq)
                                    val errMsg = networkError.getErrorMessage(e, context)
                                    if (!errMsg.toString().trim({ it <= ' ' }).isEmpty()) {

                                        if (errMsg.contains("440")){
                                            try {
                                                notification.showSessionExpired(context,"")
                                            }catch (eX : Exception){
                                                eX.printStackTrace()
                                                dataManager.updateSyncQueueErrorFlag(unq, AppConstants.QUEUE_FAILED_FLAG)
                                                dataManager.updateQueue(unq,0)
                                                dataManager.updateIndex(AppConstants.COMPLETED_TASK_STAGE, AppConstants.completionFailedStage(), unq)
                                                hasError = true
                                            }

                                        }else {
                                            notification.showError(context, errMsg)
                                        }
                                    }
                                }

                                handleError(e)
                            }catch (qy : Exception){
                                qy.printStackTrace()
                                hasError = true
                            }
                        }

                        override fun onCompleted() {
                        }
                    })
        } catch (e: JSONException) {
            e.printStackTrace()
            hasError = true
        }catch (qy : Exception) {
            qy.printStackTrace()
            hasError = true
        }
    }

    // Resumes a task whose media is still pending. It copies the task's unq_id, id and version
    // into the fields that syncMedia and sendTaskCompletion read, then runs the media chain on a
    // new thread. A missing task throws into the catch, which reopens the gate.
    private fun startUpdateThread(s: String?) {

        try {
            val taskData = dataManager.getTaskByUnqId(s!!)
            this.lastTaskId = taskData!!.unq_id
            this.taskId = taskData.id
            this.version = taskData.version

            val runnable = onRetryRunnable
            val thread = Thread(runnable)
            thread.start()

        }catch (qy : Exception) {
            qy.printStackTrace()
            hasError = true
        }
    }

    // Returns a task to the server. A missing task is flagged and marked first, after which task!!
    // throws into the outer catch and reopens the gate, so nothing is sent.
    private fun syncTask(taskId: String?) {
        try {
            val task: TaskMetaData? = dataManager.getTaskByUnqId(taskId!!)

            if (task == null) {
                dataManager.updateSyncQueueErrorFlag(taskId, AppConstants.getQueueFailedFlag())
                dataManager.markAction(taskId)
            }

            val forms: FormsMetaData? = dataManager.getFormsMetaByForm(task!!.form_id)

            val fieldId: String? = dataManager.userId

            val metaObject = JSONObject()
            try {
                metaObject.put("task_id", task.id)
                metaObject.put("task_unq_id", task.unq_id)
                metaObject.put("form_short_code", forms!!.form_shortcode)
                metaObject.put("field_id", "" + fieldId)
                metaObject.put("state", task.state)
                metaObject.put("next_state", task.next_state)
                metaObject.put("action", "" + task.action)
                metaObject.put("territory", task.territory)
                // f_complete_date is the send time in epoch seconds, not the task's own finish
                // time.
                metaObject.put("f_complete_date", "" + DateUtils.currentEpochSeconds())

                // OCR library hits
                try {
                    // ocr_library_hits must hold a JSON array as text; anything else leaves
                    // api_usage out.
                    val jsonArray = JSONArray(task.ocr_library_hits)
                    metaObject.put("api_usage", jsonArray)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                hasError = true
            } catch (e: Exception) {
                e.printStackTrace()
                hasError = true
            }

            val rootObject = JSONObject()
            rootObject.put("meta", metaObject)

            val finalObject = JSONObject()
            finalObject.put("data", rootObject.toString())

            val apiSalt = dataManager.apiSalt
            val finalRequestAndSalt = rootObject.toString() + apiSalt
            val hashedRequest = Sha256Util.sha256(finalRequestAndSalt)
            val apiHeader = mApiHeaders.getHeaders(hashedRequest)

            val jsonObject: JsonObject = JsonUtils.toJsonObject(finalObject)

            SubscriptionUtils.unsubscribe(subscription)

            subscription = apiService.returnTask(apiHeader, jsonObject)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonObject> {
                    override fun onNext(result: JsonObject) {
                        // A failed dismiss is only printed; the early return below is reached only
                        // if printing itself throws.
                        try {
                            syncProgressNotification.dismiss()
                        } catch (progressError: Exception) {
                            try {
                                progressError.printStackTrace()
                            } catch (finalError: Exception) {
                                finalError.printStackTrace()
                                setBusy(this@SyncQueueApi, true)
                                return
                            }
                        }

                        try {
                            val datetime = DateUtils.currentIsoGmtDate()
                            val isDataSaved = dataManager.updateMarkCompletedData(
                                    AppConstants.getReturnedStage(),
                                    AppConstants.getSyncedCompletedStages(),
                                    task.unq_id!!,
                                    datetime
                                )

                            // The row is removed from the string store and the action marked only
                            // when the returned-stage write succeeded; the gate reopens either
                            // way.
                            if (isDataSaved) {
                                dataManager.deleteStringKeyThree(task.unq_id!!)
                                dataManager.markAction(task.unq_id!!)
                            }

                            setBusy(this@SyncQueueApi, true)
                            notification.clear(context)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            setBusy(this@SyncQueueApi, true)
                        }
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        try {
                            // The gate reopens first, before any failure bookkeeping, so a throw
                            // in that bookkeeping still leaves it open.
                            setBusy(this@SyncQueueApi, true)
                        } catch (finalError: Exception) {
                            try {
                                finalError.printStackTrace()
                            } catch (ultimateError: Exception) {
                                ultimateError.printStackTrace()
                                setBusy(this@SyncQueueApi, true)
                                return
                            }
                        }

                        try {
                            try {
                                syncProgressNotification.dismiss()
                            } catch (progressError: Exception) {
                                progressError.printStackTrace()
                            }

                            // The failed task is reset in order: error flag queueFailedFlag, then
                            // count 0, then stage returnedStage with completed_stages stateFailedCompletedStages.
                            dataManager.updateSyncQueueErrorFlag(
                                task.unq_id!!,
                                AppConstants.getQueueFailedFlag()
                            )
                            dataManager.updateQueue(task.unq_id!!, 0)
                            dataManager.updateIndex(
                                AppConstants.getReturnedStage(),
                                AppConstants.getStateFailedCompletedStages(),
                                task.unq_id!!
                            )

                            val networkError = networkError.getErrorMessage(e, context)

                            if (networkError.trim { it <= ' ' }.length > 0) {
                                // A 440 message shows the session notice; only if that throws is
                                // the reset repeated under storageUrl, with the completed stage
                                // rather than the returned one.
                                if (networkError.contains("440")) {
                                    try {
                                        notification.showSessionExpired(
                                            context,
                                            ""
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        dataManager.updateSyncQueueErrorFlag(
                                            storageUrl!!,
                                            AppConstants.getQueueFailedFlag()
                                        )
                                        dataManager.updateQueue(
                                            storageUrl!!,
                                            0
                                        )
                                        dataManager.updateIndex(
                                            AppConstants.getCompletedTaskStage(),
                                            AppConstants.getStateFailedCompletedStages(),
                                            storageUrl!!
                                        )
                                        setBusy(this@SyncQueueApi, true)
                                    }
                                } else {
                                    notification
                                        .showError(context, networkError)
                                }
                            }

                            handleError(e)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            setBusy(this@SyncQueueApi, true)
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
            hasError = true
        }
    }


    // Sends a stage change for a queue entry. buildTaskStagesJson decides the path: null means the
    // action is no longer valid and is handled by isUnqValid; a non-empty object is posted; an
    // empty object sends the entry as a manual task instead and then flags it.
    private fun updateTaskStage(actionId: String?, taskId: String?) {
        try {
            timber.log.Timber.d(
                "SyncQueueApi " + "updateTaskStageApi action id " +
                        "$actionId task id $taskId"
            )
            // Earlier delivery is dropped before the payload is built, so it also happens on the
            // null and empty paths.
            SubscriptionUtils.unsubscribe(subscription)

            // routeList is stored as text; toBoolean gives true only for true in any case and
            // false for any other text.
            val taskStagesObject = dataManager.buildTaskStagesJson(
                actionId!!, taskId!!, prefsDataManager.routeList.toBoolean()
            )

            timber.log.Timber.d(
                "SyncQueueApi " + "updateTaskStageApi resultArray $taskStagesObject"
            )

            if (taskStagesObject == null) {
                dataManager.isUnqValid(actionId)
                notification.clear(context)
                hasError = true
            } else if (taskStagesObject.length() != 0) {
                val dataObject = JSONObject()
                dataObject.put("data", taskStagesObject.toString())

                val apiSalt = dataManager.apiSalt
                val finalRequestAndSalt = taskStagesObject.toString() + apiSalt
                val hashedRequest = Sha256Util.sha256(finalRequestAndSalt)
                val apiHeader = mApiHeaders.getHeaders(hashedRequest)
                val jsonObject: JsonObject = JsonUtils.toJsonObject(dataObject)

                timber.log.Timber.d(
                    "SyncQueueApi " + "updateStage task request  $jsonObject"
                )

                subscription = apiService.updateTaskStage(apiHeader, jsonObject)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<JsonObject> {
                        override fun onNext(result: JsonObject) {
                            try {
                                syncProgressNotification.dismiss()
                            } catch (progressError: Exception) {
                                progressError.printStackTrace()
                                setBusy(this@SyncQueueApi, true)
                            }

                            try {
                                // The server took the stage, so its entry leaves the queue.
                                dataManager.removeFromQueue(actionId)
                                // saveAttendanceData reads the response; only a true result clears
                                // the notice and reopens the gate here.
                                val isDataSaved =
                                    dataManager.saveAttendanceData(result)
                                if (isDataSaved) {
                                    notification.clear(context)
                                    setBusy(this@SyncQueueApi, true)
                                }
                            } catch (parseError: Exception) {
                                parseError.printStackTrace()
                                notification.clear(context)
                                setBusy(this@SyncQueueApi, true)
                            }
                        }

                        override fun onCompleted() {
                        }

                        override fun onError(error: Throwable) {
                            try {
                                setBusy(this@SyncQueueApi, true)

                                try {
                                    syncProgressNotification.dismiss()
                                } catch (progressError: Exception) {
                                    progressError.printStackTrace()
                                }

                                timber.log.Timber.d(
                                    "SyncQueueApi " + "update stage error  " + error
                                )
                                timber.log.Timber.d(
                                    "SyncQueueApi " + "stage task request error msg " +
                                            networkError.getErrorMessage(error, context)
                                )

                                try {
                                    // Nothing is recorded when the loaded entry is not valid; only
                                    // handleError runs then.
                                    if (syncQueueManager!!.isValid) {
                                        val actionType = "stage"
                                        // getSyncErrorMessage also receives the action type stage
                                        // and the action id, unlike the getErrorMessage calls in
                                        // the other senders.
                                        val errorMessage = networkError.getSyncErrorMessage(
                                            error, context, actionType, actionId
                                        )

                                        if (errorMessage.trim { it <= ' ' }.length > 0) {
                                            if (errorMessage.contains("440")) {
                                                try {
                                                    notification.showSessionExpired(
                                                        context,
                                                        ""
                                                    )
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                    notification.showError(
                                                        context,
                                                        errorMessage
                                                    )
                                                    // The error flag goes under the task id and the
                                                    // count under the action id.
                                                    dataManager.updateSyncQueueErrorFlag(
                                                        taskId, AppConstants.getActionFailedFlag()
                                                    )
                                                    dataManager.updateQueue(actionId, 0)
                                                    setBusy(this@SyncQueueApi, true)
                                                }
                                            } else {
                                                if (syncQueueManager!!.counts > 2) {
                                                    notification.showError(
                                                        context,
                                                        errorMessage
                                                    )
                                                    dataManager.updateSyncQueueErrorFlag(
                                                        taskId, AppConstants.getActionFailedFlag()
                                                    )
                                                    dataManager.updateQueue(actionId, 0)
                                                } else {
                                                    dataManager.updateQueue(
                                                        actionId, syncQueueManager!!.counts + 1
                                                    )
                                                }
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    // Any throw above resets the entry without the count test,
                                    // then checks the message again.
                                    dataManager.updateSyncQueueErrorFlag(
                                        taskId, AppConstants.getActionFailedFlag()
                                    )
                                    dataManager.updateQueue(actionId, 0)

                                    val actionType = "stage"
                                    val errorMessage = networkError.getSyncErrorMessage(
                                        error, context, actionType, actionId
                                    )

                                    if (errorMessage.trim { it <= ' ' }.length > 0) {
                                        if (errorMessage.contains("440")) {
                                            try {
                                                notification.showSessionExpired(
                                                    context,
                                                    ""
                                                )
                                            } catch (finalError: Exception) {
                                                try {
                                                    finalError.printStackTrace()
                                                    notification.showError(
                                                        context,
                                                        errorMessage
                                                    )
                                                    dataManager.updateSyncQueueErrorFlag(
                                                        taskId,
                                                        AppConstants.getActionFailedFlag()
                                                    )
                                                    dataManager.updateQueue(actionId, 0)
                                                    setBusy(this@SyncQueueApi, true)
                                                } catch (ultimateError: Exception) {
                                                    ultimateError.printStackTrace()
                                                    dataManager.updateSyncQueueErrorFlag(
                                                        taskId,
                                                        AppConstants.getActionFailedFlag()
                                                    )
                                                    dataManager.updateQueue(actionId, 0)
                                                    setBusy(this@SyncQueueApi, true)
                                                }
                                            }
                                        } else {
                                            notification.showError(
                                                context,
                                                errorMessage
                                            )
                                        }
                                    }
                                }

                                handleError(error)
                            } catch (e: Exception) {
                                setBusy(this@SyncQueueApi, true)
                            }
                        }
                    })

            } else {
                try {
                    // The queue is searched by the task id; a matching entry is sent with its own
                    // action and task ids.
                    syncQueueManager = dataManager.getSyncQueueItem(taskId)

                    if (syncQueueManager != null) {
                        syncManualTask(syncQueueManager!!.action_unq_id, syncQueueManager!!.task_unq_id)
                    } else {
                        try {
                            val stateUpdate: TaskStateUpdate? = dataManager.getTaskStateUpdate(actionId)
                            val task: TaskMetaData? = dataManager.getTaskByTaskId(taskId)

                            val rootObject = JSONObject()
                            val metaObject = JSONObject()

                            // Extract form code from canonical name
                            val formCode = stateUpdate!!.canonical_name!!.substring(3, stateUpdate.canonical_name!!.length)

                            // The form code is the canonical name without its first three
                            // characters: abcdef gives def. A name shorter than three characters
                            // throws, and the manual task is not sent.
                            metaObject.put("form_canonical_name", "" + stateUpdate.canonical_name)
                            metaObject.put("form_code", "" + formCode)
                            metaObject.put("field_id", "" + dataManager.userId)
                            metaObject.put("territory", task!!.territory)
                            metaObject.put("state", "" + stateUpdate.state)
                            metaObject.put("f_initiate_date", "" + DateUtils.currentEpochSeconds())
                            metaObject.put("latitude", "" + stateUpdate.latitude)
                            metaObject.put("longitude", "" + stateUpdate.longitude)

                            rootObject.put("meta", metaObject)

                            sendManualTask(rootObject, actionId, taskId)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    // Runs after the manual-task attempt whether or not it was sent, and the gate
                    // reopens without waiting for that request's callbacks.
                    dataManager.updateSyncQueueErrorFlag(taskId, AppConstants.getActionFailedFlag())
                    dataManager.updateQueue(actionId, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                hasError = true
            }

        } catch (e: Exception) {
            e.printStackTrace()
            hasError = true
        }
    }

    // Kept apart from subscription so sendTaskState cancels only its own earlier request.
    private var callT: Subscription? = null

    // Another name for hasError, used by sendTaskState and the upload callbacks.
    private var isBusy: Boolean get() = hasError; set(value) { hasError = value }
    // Set to syncMediaRunnable in init; both state senders start it on a new thread when the task
    // has media.
    private lateinit var updateRunnable: Runnable
    // Another name for lastTaskId; assigning null stores the empty string, so this property never
    // returns null.
    var storageUrl: String? get() = lastTaskId; set(value) { lastTaskId = value ?: "" }

    // Posts a full task state built by updateTaskState2 with the task's field values. On success a
    // task with media rows moves to the media-pending stage and hands over to syncMedia on a new
    // thread, leaving the gate closed; any other task is marked completed and the gate reopens.
    private fun sendTaskState(
        `object`: JSONObject,
        data: TaskMetaData
    ) {

        try {


            timber.log.Timber.d("SyncQueueApi state updateState ")
            // These writes must happen before the request: the callbacks, the media thread and
            // sendTaskCompletion all read these fields later.
            lastTaskId = data.getUnq_id()
            taskId = data.getId()
            version = data.getVersion()
            timber.log.Timber.d("SyncQueueApi data  uniq_id " + lastTaskId)

            val resultArray: JSONArray = dataManager.buildTaskValuesJson(lastTaskId!!)
            timber.log.Timber.d("SyncQueueApi data  uniq_id resultArray  " + resultArray)
            val json = JSONObject()
            json.put("meta", `object`)
            json.put("data", resultArray)

            val jsonObjData = JSONObject()
            jsonObjData.put("data", json.toString())
            val salt: String = dataManager.getApiSalt()
            val hash: String =
                Sha256Util.sha256(json.toString() + salt)


            // Signed headers, as in sendManualTask; the hash covers json's text, the string placed
            // under data.
            val headers = mApiHeaders.getSignedHeaders(
                hash
            )
            val json_object = JsonUtils.toJsonObject(jsonObjData)
            timber.log.Timber.d("SyncQueueApi statetask request " + json_object)

            // Only one state request may be in flight. A stale response would otherwise act on
            // storageUrl, which by then may belong to the next task.
            SubscriptionUtils.unsubscribe(callT)

            callT = apiService.updateTaskState(headers, json_object)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonObject?> {
                    override fun onNext(`object`: JsonObject?) {
                        try {
                            // storageUrl is read when the response arrives; it still names this
                            // task only if no other sender replaced lastTaskId.
                            if (isMediaTask(storageUrl)) {

                                dataManager.updateIndex(
                                    AppConstants.getClosedStage(),
                                    AppConstants.getMediaPendingStage(),
                                    storageUrl!!
                                )
                                dataManager.updateStringValueAlt(
                                    storageUrl,
                                    AppConstants.getUpdateCompleteStateKey()
                                )
                                // isBusy is not set on this path; the media chain reopens the gate
                                // when its final request answers or fails.
                                Thread(updateRunnable).start()
                            } else {
                                val mGMTString = DateUtils.currentIsoGmtDate()
                                if (dataManager.updateMarkCompletedData(
                                        AppConstants.getClosedStage(),
                                        AppConstants.getSyncedStage(),
                                        storageUrl!!,
                                        mGMTString
                                    )
                                ) {
                                    dataManager.deleteStringKeyThree(storageUrl)
                                    dataManager.updateActionNameAlt(
                                        storageUrl!!,
                                        AppConstants.getUpdateStateKey()
                                    )
                                }

                                // Only the non-media path reopens the gate here.
                                isBusy = true
                                notification.cancelNotificationOne(context)
                                syncProgressNotification.cancelNotification()
                            }


                        } catch (exception: Exception) {
                            exception.printStackTrace()
                            isBusy = true
                        }

                    }

                    override fun onError(throwable: Throwable) {
                        try {
                            isBusy = true


                            timber.log.Timber.d("SyncQueueApi update state error " + throwable)
                            timber.log.Timber.d(
                                "SyncQueueApi errrorrrr state msg "
                                        + networkError.getErrorMessage(throwable, context)
                            )
                            try {
                                syncProgressNotification.cancelNotification()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {
                                // An error that is not an HttpException fails the cast and lands
                                // in the catch below, skipping the 419 block.
                                try {

                                    // Status 419: show the server's message, drop the form and open the dashboard
                                    if ((throwable as HttpException).code() == 419) {

                                        try {
                                            val json_string =
                                                throwable.response()!!.errorBody()!!.string()
                                            val jsonObject = JSONObject(json_string)
                                            notification.showErrorNotification(
                                                context,
                                                jsonObject.getString("message")
                                            )

                                            // activity_canonical_name is read but not kept; a
                                            // missing key still throws and skips the form deletion
                                            // and the dashboard.
                                            jsonObject.getString("activity_canonical_name")
                                            val formId =
                                                jsonObject.getString("form_id")

                                            dataManager.updateActionNameAlt(
                                                storageUrl!!,
                                                AppConstants.getUpdateStateKey()
                                            )
                                            // The form named by form_id in the error body is
                                            // deleted, then fetchMetaData runs with an empty
                                            // string.
                                            dataManager.deleteForm(formId)
                                            apiSyncing.fetchMetaData("")
                                            try {
                                                val i = Intent(
                                                    context,
                                                    DashBoardActivity::class.java
                                                )
                                                i.putExtra(
                                                    "notification",
                                                    "" + jsonObject.getString("message")
                                                )

                                                // FLAG_ACTIVITY_NEW_TASK is required when the
                                                // starting context is not an activity.
                                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                context.startActivity(i)

                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        } catch (e: java.lang.Exception) {
                                            throwable.printStackTrace()
                                        }
                                    }

                                } catch (exception: java.lang.Exception) {
                                    exception.printStackTrace()
                                }

                                val error =
                                    networkError.getErrorMessage(throwable, context)


                                // Trims characters with code 32 or lower from both ends, like trim
                                // { it <= ' ' } elsewhere: a message "  409 " becomes "409". The
                                // loop first moves startIndex past leading ones, then moves
                                // endIndex back over trailing ones.
                                val str: CharSequence? =
                                    error
                                val length: Int = str!!.length
                                var startIndex = 0
                                var endIndex = length - 1
                                var startFound = false
                                while (startIndex <= endIndex) {
                                    val index: Int =
                                        if (startFound) endIndex else startIndex
                                    val match: Boolean = str[index].code.minus(
                                        32
                                    ) <= 0
                                    if (startFound) {
                                        if (!match) {
                                            break
                                        }
                                        endIndex--
                                    } else if (!match) {
                                        startFound = true
                                    } else {
                                        startIndex++
                                    }
                                }
                                val trimVal = str.subSequence(startIndex, endIndex + 1)
                                    .toString()
                                if (trimVal.length > 0) {
                                    // The untrimmed message is searched for 440; the trimmed text
                                    // only decides whether anything is done.
                                    if (error.contains("440")) {
                                        try {
                                            notification.showErrorActionNotification(
                                                context,
                                                ""
                                            )
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            isBusy = true
                                            dataManager.updateSyncQueueErrorFlag(
                                                storageUrl!!,
                                                AppConstants.getQueueFailedFlag()
                                            )
                                            dataManager.updateQueue(storageUrl!!, 0)
                                            dataManager.updateIndex(
                                                AppConstants.getClosedStage(),
                                                AppConstants.getStateFailedStage(),
                                                storageUrl!!
                                            )
                                        }
                                    } else if (throwable is HttpException && throwable.code() == 419) {
                                        // Reached for a 419 whose message has no 440: the server's
                                        // message is shown and the form deleted, without opening
                                        // the dashboard.
                                        try {
                                            val json_string =
                                                throwable.response()!!.errorBody()!!.string()

                                            val jsonObject = JSONObject(json_string)
                                            notification.showErrorNotification(
                                                context,
                                                jsonObject.getString("message")
                                            )

                                            jsonObject.getString("activity_canonical_name")
                                            val formId =
                                                jsonObject.getString("form_id")
                                            dataManager.deleteForm(formId)
                                            apiSyncing.fetchMetaData("")
                                        } catch (e: Exception) {
                                            throwable.printStackTrace()
                                        }
                                    } else if (syncQueueManager!!.counts > 2) {
                                        // At the retry limit the entry is flagged, reset and moved
                                        // to the closed stage with getStateFailedStage().
                                        notification.showErrorNotification(
                                            context,
                                            error
                                        )
                                        dataManager.updateSyncQueueErrorFlag(
                                            storageUrl!!,
                                            AppConstants.getQueueFailedFlag()
                                        )
                                        dataManager.updateQueue(storageUrl!!, 0)
                                        dataManager.updateIndex(
                                            AppConstants.getClosedStage(),
                                            AppConstants.getStateFailedStage(),
                                            storageUrl!!
                                        )
                                    } else {
                                        dataManager.updateQueue(
                                            storageUrl!!,
                                            syncQueueManager!!.counts + 1
                                        )
                                    }
                                }
                            } catch (exception: java.lang.Exception) {
                                // Any throw above resets the entry at once and then checks the
                                // message again without the 419 or count tests.
                                exception.printStackTrace()
                                dataManager.updateSyncQueueErrorFlag(
                                    storageUrl!!,
                                    AppConstants.getQueueFailedFlag()
                                )
                                dataManager.updateQueue(storageUrl!!, 0)
                                dataManager.updateIndex(
                                    AppConstants.getClosedStage(),
                                    AppConstants.getStateFailedStage(),
                                    storageUrl!!
                                )
                                val error =
                                    networkError.getErrorMessage(throwable, context)

                                val str: CharSequence? =
                                    error
                                val length: Int = str!!.length
                                var startIndex = 0
                                var endIndex = length - 1
                                var startFound = false
                                while (startIndex <= endIndex) {
                                    val index: Int =
                                        if (startFound) endIndex else startIndex
                                    val match: Boolean = str[index].code.minus(
                                        32
                                    ) <= 0
                                    if (startFound) {
                                        if (!match) {
                                            break
                                        }
                                        endIndex--
                                    } else if (!match) {
                                        startFound = true
                                    } else {
                                        startIndex++
                                    }
                                }
                                val trimVal = str.subSequence(startIndex, endIndex + 1)
                                    .toString()
                                if (trimVal.length > 0) {
                                    if (error.contains("440")) {
                                        try {
                                            notification.showErrorActionNotification(
                                                context,
                                                ""
                                            )
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            isBusy = true
                                            dataManager.updateSyncQueueErrorFlag(
                                                storageUrl!!,
                                                AppConstants.getQueueFailedFlag()
                                            )
                                            dataManager.updateQueue(storageUrl!!, 0)
                                            dataManager.updateIndex(
                                                AppConstants.getClosedStage(),
                                                AppConstants.getStateFailedStage(),
                                                storageUrl!!
                                            )
                                        }
                                    } else {
                                        notification.showErrorNotification(context, error)
                                    }
                                }
                            }

                            handleError(throwable)

                        } catch (e: Exception) {
                            e.printStackTrace()
                            isBusy = true

                        }
                    }

                    override fun onCompleted() {}
                })
        } catch (js: JSONException) {
            js.printStackTrace()
            isBusy = true
        } catch (e: Exception) {
            e.printStackTrace()
            isBusy = true
        }


    }

    // Uploads the file in currentTag to the company's storage, chosen by fs_protocol, then records
    // the returned url. The three branches share one callback shape: on success updateActionName
    // stores the url against the column for this task, and a true result continues syncMedia with
    // the same task; on failure the entry is flagged, reset and moved to the media-failed stage,
    // and the gate reopens. Any other protocol starts nothing.
    private fun uploadToBucket(filePath: String, tagging: String, currentNoti: String?) {
        try {
            timber.log.Timber.d("bucketExist upload ")
            // A copy of the path taken at start time, so the delete after upload targets this file
            // even if currentTag changes.
            val mediaFile = currentTag
            // getCompany()!! throws into the outer catch when no company is stored, which reopens
            // the gate.
            if (dataManager.getCompany()!!.fs_protocol.equals("minio", true)) {
                // minio gets the local path second and the six-character prefix from syncMedia
                // third; s3 and azure-blob get the task id first, the local path third and the
                // prefix fourth.
                minioFileUploading.uploadFile("", currentTag, filePath,
                    object : UploadCallback {
                        override fun onComplete(url: String?, status: Boolean) {
                            if (status) {
                                try {
                                    timber.log.Timber.d(
                                        "AwsRequestApi reult url  $url"
                                    )



                                    // The local file is deleted after this whether or not the url
                                    // was recorded, but only if nothing above it throws.
                                    if (dataManager.updateActionName(tagging, url, currentNoti)) {
                                        syncMedia(currentNoti)

                                    }
                                    // The file is the one held in currentTag when this upload
                                    // started.
                                    MediaUtils.deleteImage(context, mediaFile)
                                } catch (e: Exception) {
                                    // Even when recording the url throws, syncMedia runs again for
                                    // the same task.
                                    e.printStackTrace()
                                    isBusy = true
                                    syncMedia(currentNoti)
                                }
                            } else {

                                try {
                                    // A failed upload flags queueFailedFlag with count 0 and stops
                                    // the chain; syncMedia is not called again.
                                    dataManager.updateSyncQueueErrorFlag(
                                        currentNoti!!,
                                        AppConstants.getQueueFailedFlag()
                                    )
                                    dataManager.updateQueue(currentNoti, 0)
                                    dataManager.updateIndex(
                                        AppConstants.getClosedStage(),
                                        AppConstants.getMediaFailedStage(),
                                        currentNoti
                                    )
                                    isBusy = true
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }


                            }

                        }

                    }
                )
            } else if (dataManager.getCompany()!!.fs_protocol.equals("s3", true)) {
                awsRequestApi.upload(
                    currentNoti,
                    "",
                    currentTag,
                    filePath,
                    object : UploadCallback {
                        override fun onComplete(url: String?, status: Boolean) {
                            if (status) {
                                try {
                                    timber.log.Timber.d(
                                        "AwsRequestApi reult url  $url"
                                    )


                                    if (dataManager.updateActionName(tagging, url, currentNoti)) {

                                        syncMedia(currentNoti)
                                    }
                                    MediaUtils.deleteImage(context, mediaFile)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    isBusy = true
                                    syncMedia(currentNoti)
                                }
                            } else {

                                try {
                                    dataManager.updateSyncQueueErrorFlag(
                                        currentNoti!!,
                                        AppConstants.getQueueFailedFlag()
                                    )
                                    dataManager.updateQueue(currentNoti, 0)
                                    dataManager.updateIndex(
                                        AppConstants.getClosedStage(),
                                        AppConstants.getMediaFailedStage(),
                                        currentNoti
                                    )
                                    isBusy = true
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }

                )
            } else if (dataManager.getCompany()!!.fs_protocol.equals("azure-blob", true)) {
                azureRequestApi.uploadFile(
                    currentNoti,
                    "",
                    currentTag,
                    filePath,
                    object : UploadCallback {
                        override fun onComplete(url: String?, status: Boolean) {
                            if (status) {
                                try {
                                    timber.log.Timber.d(
                                        "AwsRequestApi reult url  $url"
                                    )



                                    if (dataManager.updateActionName(tagging, url, currentNoti)) {
                                        syncMedia(currentNoti)

                                    }
                                    MediaUtils.deleteImage(context, mediaFile)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    isBusy = true
                                    syncMedia(currentNoti)
                                }
                            } else {

                                try {
                                    dataManager.updateSyncQueueErrorFlag(
                                        currentNoti!!,
                                        AppConstants.getQueueFailedFlag()
                                    )
                                    dataManager.updateQueue(currentNoti, 0)
                                    dataManager.updateIndex(
                                        AppConstants.getClosedStage(),
                                        AppConstants.getMediaFailedStage(),
                                        currentNoti
                                    )
                                    isBusy = true
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }


                    }
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            isBusy = true
        }

    }

    // Deletes a reminder by its id. There is no try around the set-up, so a null id throws out to
    // syncData's catch, which reopens the gate.
    private fun deleteReminder(queueTaskId: String?, actionName: String) {
        timber.log.Timber.d("deleteReminder  $queueTaskId")
        SubscriptionUtils.unsubscribe(subscription)

        // Unlike the other senders, the callbacks receive a Response wrapper, and onNext does not
        // look at its status.
        subscription = apiService.deleteReminder(mApiHeaders.getHeaders(), queueTaskId!!)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<JsonObject>> {
                    override fun onNext(jsonObjectResponse: Response<JsonObject>) {
                        try {
                            try {
                                hasError = true
                                try {
                                    syncProgressNotification.hide()
                                    // Success renames the entry with the action name it came in
                                    // with; a throw from hide skips the rename.
                                    dataManager.updateActionNameAlt(queueTaskId, actionName)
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

                                if (errorString.trim { it <= ' ' }.toString().isNotEmpty()) {
                                    if (errorString.contains("440")) {
                                        try {
                                            // A 440 here calls showMessage with empty text; the
                                            // reset below runs only if that call throws.
                                            notification.showMessage(context, "")
                                        } catch (exc: Exception) {
                                            exc.printStackTrace()
                                            dataManager.updateSyncQueueErrorFlag(queueTaskId, AppConstants.syncFailedStatus)
                                            dataManager.updateQueue(queueTaskId, 0)
                                            hasError = true
                                        }
                                    } else {
                                        if (syncQueueManager!!.counts > 2) {
                                            timber.log.Timber.d("updateQueueFlag task_id $taskId")

                                            // At the limit the flag is written under the loaded
                                            // entry's task_unq_id and the count under queueTaskId.
                                            dataManager.updateSyncQueueErrorFlag(syncQueueManager!!.task_unq_id!!, AppConstants.syncFailedStatus)
                                            dataManager.updateQueue(queueTaskId, 0)

                                            notification.showError(context, errorString)

                                        } else
                                            dataManager.updateQueue(queueTaskId, syncQueueManager!!.counts + 1)
                                    }
                                }
                            } catch (exc: Exception) {
                                exc.printStackTrace()
                                dataManager.updateSyncQueueErrorFlag(queueTaskId, AppConstants.syncFailedStatus)
                                dataManager.updateQueue(queueTaskId, 0)
                                val errorString = networkError.getErrorMessage(e, context)

                                if (errorString.trim { it <= ' ' }.toString().isNotEmpty()) {
                                    if (errorString.contains("440")) {
                                        try {
                                            notification.showMessage(context, "")
                                        } catch (excn: Exception) {
                                            excn.printStackTrace()
                                            dataManager.updateSyncQueueErrorFlag(syncQueueManager!!.task_unq_id!!, AppConstants.syncFailedStatus)
                                            dataManager.updateQueue(queueTaskId, 0)
                                            hasError = true
                                        }
                                    } else
                                        notification.showError(context, errorString)
                                }
                            }

                            handleError(e)
                        } catch (exc: Exception) {
                            exc.printStackTrace()
                            hasError = true
                        }
                    }

                    override fun onCompleted() {

                    }
                })
    }

    // Uploads a stored selfie or proof for the attendance record named by taskUniqueId. The local
    // file is found from the part of the stored url from its first slash on: a url selfie/a.jpg
    // reads the internal file /a.jpg. A url with no slash throws, and an empty one skips the
    // upload; both end with updateActionNameAlt and an open gate.
    private fun uploadPendingFile() {
        try {
            val geoAttendanceItem = dataManager.getGeoAttendanceByState(taskUniqueId)

            // Only the selfie and proof keys set fieldId; a missing attendance record throws into
            // the outer catch, which renames the entry and reopens the gate.
            if (documentType.equals(AppConstants.uploadSelfieKey, true))
                fieldId = geoAttendanceItem!!.selfie_url.toString()
            else if (documentType.equals(AppConstants.uploadProofKey, true))
                fieldId = geoAttendanceItem!!.proof.toString()

            if (fieldId == null) {
                dataManager.updateActionNameAlt(taskUniqueId!!, documentType!!)
                hasError = true
            } else {
                if (fieldId!!.isNotEmpty()) {
                    try {
                        // indexOf returns -1 when there is no slash, and substring(-1) throws into
                        // the catch below.
                        val imageName = fieldId!!.substring(fieldId!!.indexOf("/"), fieldId!!.length)
                        currentTag = MediaUtils.getInternalFilePath(context, imageName)

                        timber.log.Timber.d("myTask  file_url $fieldId file_path  $currentTag image_name  $imageName")

                        // company!! throws into the inner catch when no company is stored.
                        if (dataManager.company!!.fs_protocol.equals("minio", true)) {
                            // minio and s3 receive the stored url as the remote name and the local
                            // path as the file; azure-blob receives lastTaskId instead of the url.
                            minioFileUploading.uploadFile(fieldId!!, currentTag, "", object : UploadCallback {
                                override fun onComplete(url: String, status: Boolean) {
                                    timber.log.Timber.d("s3 server response flag  $hasError url  $url")
                                    if (status) {
                                        try {
                                            // pendingUnqId and pendingActionName are read when the
                                            // callback runs. Success renames the entry with its
                                            // own action name and reopens the gate; if the rename
                                            // throws, the gate stays closed.
                                            dataManager.updateActionNameAlt(pendingUnqId!!, pendingActionName!!)
                                            hasError = true
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    } else {
                                        // A failed upload sets uploadFailedStatus and count 0
                                        // under the entry id, then reopens the gate.
                                        dataManager.updateSyncQueueErrorFlag(pendingUnqId!!, AppConstants.uploadFailedStatus)
                                        dataManager.updateQueue(pendingUnqId!!, 0)
                                        hasError = true
                                    }
                                }
                            })
                        } else if (dataManager.company!!.fs_protocol.equals("s3", true)) {
                            awsRequestApi.upload("", fieldId!!, currentTag, "", object : UploadCallback {
                                override fun onComplete(url: String, status: Boolean) {
                                    timber.log.Timber.d("s3 server response flag  $hasError url  $url")
                                    if (status) {
                                        try {
                                            dataManager.updateActionNameAlt(pendingUnqId!!, pendingActionName!!)
                                            hasError = true
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    } else {
                                        dataManager.updateSyncQueueErrorFlag(pendingUnqId!!, AppConstants.uploadFailedStatus)
                                        dataManager.updateQueue(pendingUnqId!!, 0)
                                        hasError = true
                                    }
                                }
                            })
                        } else if (dataManager.company!!.fs_protocol.equals("azure-blob", true)) {
                            azureRequestApi.upload(lastTaskId, "", currentTag, "", object : UploadCallback {
                                override fun onComplete(url: String, status: Boolean) {
                                    timber.log.Timber.d("azure server response flag  $hasError url  $url")
                                    if (status) {
                                        try {
                                            dataManager.updateActionNameAlt(pendingUnqId!!, pendingActionName!!)
                                            hasError = true
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    } else {
                                        dataManager.updateSyncQueueErrorFlag(pendingUnqId!!, AppConstants.uploadFailedStatus)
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
                    // An empty stored url means nothing to upload: the entry is renamed and the
                    // gate reopens.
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

    var dataTimeStamp: Long = 0
    private var actionId: String? = null
    private var pendingCount = 0
    private var attachId: String? = null

    // Posts a task's OCR usage for its form. Success removes the entry from the queue. A 412 marks
    // the task stateRejected and removes the entry too; other HTTP errors follow the three-retry
    // rule through updateSyncStatus and updateRetryCount; other errors reach only handleError.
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
            // Unlike the other senders, the hash uses getChecksumKey instead of the API salt.
            val checksumKey = dataManager.getChecksumKey()
            val checksum = Sha256Util.sha256(usageObject.toString() + checksumKey)
            val headers = mApiHeaders.getHeaders(checksum)
            val body: JsonObject = JsonUtils.toJsonObject(requestObject)
            SubscriptionUtils.unsubscribe(subscription)
            subscription = apiService.postApiUsage(headers, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<JsonObject>() {
                    override fun onNext(response: JsonObject) {
                        try {
                            try {
                                syncProgressNotification.dismiss()
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                            // The entry leaves the queue before the gate reopens.
                            dataManager.removeFromQueue(unqId)
                            hasError = true
                            notification.dismiss(context)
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
                                syncProgressNotification.dismiss()
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                            if (throwable is HttpException) {
                                // Any status other than 412 goes through the retry rule; 412 skips
                                // it entirely.
                                if (throwable.code() != 412) {
                                    try {
                                        val message = networkError.getErrorMessage(throwable, context)
                                        if (message.trim().length > 0) {
                                            if (message.contains("440")) {
                                                try {
                                                    notification.showSessionExpired(context, "")
                                                } catch (ex: Exception) {
                                                    ex.printStackTrace()
                                                    dataManager.updateSyncStatus(taskData.unq_id!!, AppConstants.syncFailed)
                                                    dataManager.updateRetryCount(taskData.unq_id!!, 0)
                                                    dataManager.updateIndex(AppConstants.closedStage, AppConstants.mediaFailedStage, taskData.unq_id!!)
                                                    hasError = true
                                                }
                                            } else {
                                                if (syncQueueManager!!.counts > 2) {
                                                    dataManager.updateSyncStatus(taskData.unq_id!!, AppConstants.syncFailed)
                                                    dataManager.updateRetryCount(taskData.unq_id!!, 0)
                                                    dataManager.updateIndex(AppConstants.closedStage, AppConstants.mediaFailedStage, taskData.unq_id!!)
                                                    notification.show(context, message)
                                                } else {
                                                    val count = syncQueueManager!!.counts + 1
                                                    dataManager.updateRetryCount(taskData.unq_id!!, count)
                                                }
                                            }
                                        }
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                        dataManager.updateSyncStatus(taskData.unq_id!!, AppConstants.syncFailed)
                                        dataManager.updateRetryCount(taskData.unq_id!!, 0)
                                        dataManager.updateIndex(AppConstants.closedStage, AppConstants.mediaFailedStage, taskData.unq_id!!)
                                        val message = networkError.getErrorMessage(throwable, context)
                                        if (message.trim().length > 0) {
                                            if (message.contains("440")) {
                                                try {
                                                    notification.showSessionExpired(context, "")
                                                } catch (ex2: Exception) {
                                                    ex2.printStackTrace()
                                                    dataManager.updateSyncStatus(taskData.unq_id!!, AppConstants.syncFailed)
                                                    dataManager.updateRetryCount(taskData.unq_id!!, 0)
                                                    dataManager.updateIndex(AppConstants.closedStage, AppConstants.mediaFailedStage, taskData.unq_id!!)
                                                    hasError = true
                                                }
                                            } else {
                                                notification.show(context, message)
                                            }
                                        }
                                    }
                                } else {
                                    try {
                                        // On 412 the task is marked stateRejected and its entry
                                        // removed, so it is not retried; the error text comes from
                                        // the static getErrorText.
                                        dataManager.updateTaskSyncState(AppConstants.stateRejected, unqId)
                                        dataManager.removeFromQueue(unqId)
                                        val message = NetworkError.getErrorText(throwable)
                                        if (message.trim().length > 0) {
                                            notification.show(context, message)
                                        }
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                    }
                                }
                            }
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

    // Uploads one claim attachment with the type claim, using the back end chosen by fs_protocol.
    // Each callback wraps uploadType, this instance and the file name. Any other protocol starts
    // nothing and does not call uploadType.
    private fun uploadToStorage(fileName: String, uploadType: ItemSelectListener) {
        try {
            Timber.d("bucketExist upload $fileName")
            val company = dataManager.getCompany()!!
            val protocol = company.fs_protocol
            // getCompany()!! throws into the catch below when no company is stored, which reports
            // the failure.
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
                    // s3 and azure-blob also receive lastTaskId as their first argument.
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
            // Reports the failure to the listener as an empty value with the text failed, after
            // reopening the gate.
            uploadType.onItemSelected("", "failed")
        }
    }

    // Sends a manual task: the store's buildManualTaskJson result when there is one, otherwise
    // meta built from the state update and task records. In both cases sendManualTask receives the
    // action id and the task id.
    private fun syncManualTask(actionUnqId: String?, taskUnqId: String?) {
        try {
            Timber.d("SyncQueueApi manual task action_unq_id $actionUnqId")
            Timber.d("SyncQueueApi manual task task_unq_id $taskUnqId")
            // A null action id throws into the outer catch, which reopens the gate without
            // sending.
            val jsonData: JSONObject? = dataManager.buildManualTaskJson(context, actionUnqId!!)
            if (jsonData != null) {
                sendManualTask(jsonData, actionUnqId, taskUnqId)
            } else {
                try {
                    val taskStateUpdate = dataManager.getTaskStateUpdate(actionUnqId)
                    val data = dataManager.getTaskByTaskId(taskUnqId!!)

                    val taskData = JSONObject()
                    val metaData = JSONObject()
                    // The form code is the canonical name without its first three characters; a
                    // missing state update, task or short name throws into the catch below.
                    val formShortCode: String = taskStateUpdate!!.canonical_name!!.substring(3, taskStateUpdate.canonical_name!!.length)
                    metaData.put("form_canonical_name", taskStateUpdate.canonical_name + "")
                    metaData.put("form_code", formShortCode + "")
                    metaData.put("field_id", dataManager.user_id + "")
                    metaData.put("territory", data!!.territory)
                    metaData.put("state", "" + taskStateUpdate.state)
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

    // Called at the end of each onError in this class, unless an earlier step there throws. For
    // HTTP 401, 498 and 404 it reads the error text and logs the user out with an empty reason.
    // For 413 it reads message and screen from the error JSON, where a missing screen is caught on
    // its own. Other codes only pick a message for the status.
    fun handleError(e: Throwable) {
        try {
            var errorMessage: String? = ""
            if (e is HttpException) {
                if (e.code() == 401 || e.code() == 498 || e.code() == 404) {
                    errorMessage = NetworkError.getErrorText(e)
                    logout.logout("")
                } else if (e.code() == 413) {
                    // A null error JSON throws at the !! below and is caught by the outer catch.
                    val errorJson = NetworkError.getErrorJson(e)
                    Timber.d("showAttendanceErrorAction screen " + errorJson)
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

    // Builds the state meta for a collection item and passes it to postTaskState, which calls
    // updateState(meta, data). With tracking on and location permission granted, a
    // GpsLocationTracker is started with a callback holding stateObject, and postTaskState runs
    // right after start() returns; otherwise latitude and longitude are sent as 0.0.
    fun updateTaskState(actionUnqId: String?) {
        try {
            Timber.d("SyncQueueApi updateTaskStateApi action_unq_id $actionUnqId")
            val taskData = dataManager.getTaskByUnqId(actionUnqId!!)
            Timber.d("SyncQueueApi updatestate task request data $taskData")
            Timber.d("SyncQueueApi all tasks in database " + dataManager.getAllTasks())
            val formsMetaData = dataManager.getFormsMetaByForm(taskData!!.form_id)
            Timber.d("SyncQueueApi state task request formsMetaData $formsMetaData")
            val stateObject = JSONObject()
            val fieldId = dataManager.user_id
            // is_complete is 0 when the task is already synced and 1 otherwise.
            val isComplete = if (dataManager.isTaskSynced(taskData.unq_id)) "0" else "1"
            stateObject.put("task_unq_id", taskData.unq_id)
            stateObject.put("form_short_code", formsMetaData!!.form_shortcode)
            stateObject.put("is_complete", "" + isComplete)
            stateObject.put("field_id", "" + fieldId)
            if (prefsDataManager.isTrackingEnabled()!!) {
                if (LocationStatusHelper.hasPermissions(LocationStatusHelper.locationPermissions(), context)) {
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
                // f_complete_date is finish_time in epoch seconds; a null finish_time throws
                // inside this try and leaves the key out.
                stateObject.put("f_complete_date", "" + taskData.finish_time!!.time / 1000)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            try {
                stateObject.put("version", taskData.version)
            } catch (ex: Exception) {
                ex.printStackTrace()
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
    

    // Handles an update-state entry. A missing task is flagged, given count 3 and renamed, and
    // then the no-argument updateState runs. A task with a non-zero id gets the full payload, with
    // order or dispatch details when its form takes orders, sent by sendTaskState. A task whose id
    // is 0 is sent as a manual task, and the entry is then flagged.
    fun updateTaskState2(action_unq_id: String?) {
        try {
            timber.log.Timber.d("SyncQueueApi updateTaskStateApi action_unq_id $action_unq_id")
            val data = dataManager.getTaskByUnqId(action_unq_id!!)
            timber.log.Timber.d("SyncQueueApi updatestate task request data $data")
            timber.log.Timber.d("SyncQueueApi all tasks in database ${dataManager.taskResults}")
            timber.log.Timber.d("SyncQueueApi data all tasks in database $data")
            if (data == null) {
                timber.log.Timber.d("SyncQueueApi data all tasks in database ifff $data")
                dataManager.updateSyncQueueErrorFlag(action_unq_id, AppConstants.queueFailedFlag)
                // Count 3 already passes the limit of 2, so under the shared rule the next failure
                // for this entry resets it instead of counting.
                dataManager.updateQueue(action_unq_id, 3)
                dataManager.updateActionNameAlt(action_unq_id, AppConstants.updateStateKey)
                updateState()
                return
            }
            // A zero id sends the task down the manual-task path below instead of a state update.
            if (data!!.id != 0L) {

                val formsMetaData = dataManager.getFormsMetaByForm(data.form_id)
                timber.log.Timber.d("SyncQueueApi state task request formsMetaData $formsMetaData")

                val field_id = dataManager.userId
                // is_complete is 0 when the task is already synced and 1 otherwise.
                val is_complete: String = if (dataManager.isTaskSynced(data.unq_id)) "0" else "1"
                val fetchTaskParams = JSONObject()
                fetchTaskParams.put("task_id", data!!.id)
                fetchTaskParams.put("task_unq_id", data!!.unq_id)
                fetchTaskParams.put("form_short_code", formsMetaData!!.form_shortcode)
                fetchTaskParams.put("is_complete", is_complete)
                fetchTaskParams.put("field_id", "" + field_id)
                fetchTaskParams.put("state", data.state)
                fetchTaskParams.put("next_state", data.next_state)
                fetchTaskParams.put("action", "" + data.action)
                // score is the sum of the task's item marks from sumMarks, 0.0 when the task
                // cannot be read.
                fetchTaskParams.put("score", "" + sumMarks(data.unq_id))
                fetchTaskParams.put("territory", data.territory)
                fetchTaskParams.put("title", "" + data.title)
                try {
                    fetchTaskParams.put("location", data.finish_location);
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    fetchTaskParams.put("version", data.version)
                } catch (e: Exception) {
                    e.printStackTrace()
                    fetchTaskParams.put("version", "0")
                }
                try {
                    fetchTaskParams.put("api_usage", JSONArray(data.ocr_library_hits))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // A null finish_time throws inside this try and leaves f_complete_date out.
                    fetchTaskParams.put("f_complete_date", "" + data.finish_time!!.time / 1000);
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fetchTaskParams.put("collection", "" + dataManager.getCollectionJson(data.unq_id!!))
                // lat_long is sent as an empty string.
                fetchTaskParams.put("lat_long", "");
                try {
                    // Payment details are added only when the store has payment meta for the task;
                    // every value is sent as text.
                    val metaData = dataManager.getPaymentMeta(data.unq_id!!)
                    timber.log.Timber.d("payment data metaData $metaData")
                    if (metaData != null) {
                        val paymentData = JSONObject()
                        paymentData.put("type", "" + metaData.type)
                        paymentData.put("status", "" + metaData.status)
                        paymentData.put("transaction_id", "" + metaData.transaction_id)
                        paymentData.put("remarks", "" + metaData.remarks)
                        paymentData.put("meta_data", "" + metaData.meta_data)
                        timber.log.Timber.d("payment data $paymentData")
                        fetchTaskParams.put("payment", paymentData)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val quotationData = JSONObject()
                    quotationData.put("email", data.send_quotation)
                    fetchTaskParams.put("quotation", quotationData)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // ac_collection_data must hold a JSON array as text; a parse failure leaves
                    // ac_collection out.
                    val ac_collection_data = data.ac_collection_data
                    timber.log.Timber.d("updateState ac_collection_data  $ac_collection_data")
                    if (ac_collection_data != null) {
                        val ac_collection_array = JSONArray(ac_collection_data)
                        timber.log.Timber.d("updateState ac_collection_array  $ac_collection_array")
                        fetchTaskParams.put("ac_collection", ac_collection_array)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                var is_order = false
                var order_details: JSONObject?

                try {
                    // Only the first form_settings entry is read, and is_order must be exactly the
                    // text true. Any missing piece leaves is_order false and also sets hasError
                    // true.
                    val settings: FormSettings? = formsMetaData.form_settings!![0]
                    is_order = settings!!.general!!.is_order == "true"
                } catch (e: Exception) {
                    e.printStackTrace()
                    hasError = true
                }

                if (is_order) {
                    try {
                        var orderEnabled = false

                        try {
                            val settings: FormSettings? = formsMetaData.form_settings!![0]
                            orderEnabled = settings!!.general!!.is_order_tax == "true"
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        var order_action = ""

                        try {
                            val current_state = data.state
                            timber.log.Timber.d("order_action  current_state  $current_state")
                            // The workflow for the task's current state lists its actions. The
                            // first one named order-taken decides order_action, and the loop stops
                            // there even if its order_stage matches neither value, leaving
                            // order_action empty.
                            val curWorkFlow = dataManager.getWorkFlow("" + current_state)
                            val actions = curWorkFlow!!.action!!
                            // The order stage of the first "order-taken" action decides what is sent
                            var i = 0
                            while (i < actions.size) {
                                timber.log.Timber.d("order_action  workFlow  ${actions[i]!!.action}")
                                if ((actions[i]!!.action).equals("order-taken", ignoreCase = true)) {
                                    if (actions[i]!!.order_stage != null) {
                                        if ((actions[i]!!.order_stage).equals("order-taken", ignoreCase = true)) {
                                            order_action = "order"
                                        } else if ((actions[i]!!.order_stage).equals("dispatch", ignoreCase = true)) {
                                            order_action = "dispatch"
                                        }
                                    }
                                    break
                                }
                                i++
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            hasError = true
                        }

                        if ((order_action == "order")) {
                            // Builds the order payload from the task's order rows: one entry per
                            // item with a non-zero quantity, plus meta with the grand total and,
                            // with tax enabled, the summed tax.
                            val orders = dataManager.getOrderValues(action_unq_id)
                            val orderDetails = JSONArray()
                            var meta: JSONObject
                            order_details = JSONObject()
                            meta = JSONObject()
                            var orderValues: OrderValuesMetaData?
                            var total_amount: String? = ""
                            var orderValue: JSONObject
                            var totalTax = 0.0

                            try {
                                var i = 0
                                while (i < orders!!.size) {
                                    orderValue = JSONObject()
                                    orderValues = orders[i]!!
                                    // Items whose quantity is the text 0 are left out; a quantity
                                    // written as 0.0 does not equal 0 and is kept.
                                    if (!(orderValues.quantity_per_item).equals("0", ignoreCase = true)) {
                                        orderValue.put("order_id", "" + orderValues.order_id)
                                        try {
                                            // total_price_per_item is price times quantity with
                                            // two decimals in the US locale, which keeps a dot as
                                            // the decimal mark: price 12.5 and quantity 3 give
                                            // 37.50.
                                            val total = orderValues.price_per_item!!.toDouble() * (orderValues.quantity_per_item!!).toDouble()
                                            orderValue.put("total_price_per_item", String.format(Locale.US, "%.2f", total))
                                        } catch (e: java.lang.Exception) {
                                            e.printStackTrace()
                                        }
                                        orderValue.put("quantity_per_item", "" + orderValues.quantity_per_item)
                                        orderValue.put("price_unit", "" + orderValues.price_unit)
                                        orderValue.put("price_per_item", "" + orderValues.price_per_item)
                                        orderValue.put("collection_name", "" + orderValues.collection_name)
                                        orderValue.put("collection_id", "" + orderValues.collection_id)
                                        orderValue.put("actual_total_price", "" + orderValues.total_price_per_item)
                                        // grand_total ends up as total_order_all_items of the last
                                        // item kept, not as a sum over items.
                                        total_amount = orderValues.total_order_all_items
                                        try {
                                            val discount = JSONObject()
                                            discount.put("discount", "" + orderValues.discount)
                                            discount.put("type", "" + orderValues.discount_type)
                                            discount.put("allowed", "" + orderValues.discount_allowed)
                                            discount.put("amount", "" + orderValues.discount_amount)
                                            try {
                                                // The discounted total subtracts discount_amount
                                                // from the product: 37.5 minus 5 gives 32.50. A
                                                // missing or unparsable part sends an empty string.
                                                val total = orderValues.price_per_item!!.toDouble() * (orderValues.quantity_per_item!!).toDouble() - orderValues.discount_amount!!.toDouble()
                                                discount.put("total_discounted_price", String.format(Locale.US, "%.2f", total))
                                            } catch (e: java.lang.Exception) {
                                                discount.put("total_discounted_price", "")
                                            }

                                            orderValue.put("discount", discount)
                                        } catch (e: java.lang.Exception) {
                                            e.printStackTrace()
                                        }

                                        // Tax details are added only when is_order_tax is true; a
                                        // missing tax_data throws inside this try and leaves that
                                        // item's tax out.
                                        if (orderEnabled) {
                                            try {
                                                val orderTax = JSONObject()
                                                val tax_data = orderValues.tax_data!!
                                                orderTax.put("rate", "" + tax_data.rate)
                                                orderTax.put("total", "" + tax_data.total)
                                                orderTax.put("is_tax", "" + tax_data.is_tax)
                                                orderTax.put("total_after_tax", "" + orderValues.total_price_per_item)
                                                val detailsTax = JSONArray()
                                                for (j in orderValues.tax_data!!.detail!!.indices) {
                                                    val itemTax = JSONObject()
                                                    itemTax.put("name", "" + orderValues.tax_data!!.detail!![j]!!.name)
                                                    itemTax.put("rate", "" + orderValues.tax_data!!.detail!![j]!!.rate)
                                                    itemTax.put("amount", "" + orderValues.tax_data!!.detail!![j]!!.amount)
                                                    detailsTax.put(itemTax)
                                                }
                                                orderTax.put("detail", detailsTax)
                                                orderValue.put("tax", orderTax)
                                                // totalTax adds each kept item's tax total after
                                                // trimming: 1.8 and 2.2 give 4.0, sent as total_tax
                                                // in plain double form.
                                                var total_tax = orderValues.tax_data!!.total
                                                if (total_tax != null && total_tax.trim { it <= ' ' }.isNotEmpty()) {
                                                    total_tax = total_tax.trim { it <= ' ' }
                                                    totalTax = totalTax + total_tax.toDouble()
                                                }
                                            } catch (e: java.lang.Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                        orderDetails.put(orderValue)
                                    }
                                    i++
                                }
                                // A throw from any item leaves the rest of the order out but keeps
                                // the items already put.
                                meta.put("grand_total", total_amount)
                                if (orderEnabled) {
                                    meta.put("total_tax", "" + totalTax)
                                }
                                order_details.put("data", orderDetails)
                                order_details.put("meta", meta)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                hasError = true
                            }
                            timber.log.Timber.d("order_details $order_details")
                            fetchTaskParams.put("order", order_details)
                        } else if ((order_action == "dispatch")) {

                            // Each dispatch row sends its quantity and item id; a null dispatch
                            // list throws into the outer order catch, and dispatch is left out.
                            val dispatches = dataManager.getOrderDispatches(action_unq_id)
                            val dataArray = JSONArray()
                            for (i in dispatches!!.indices) {
                                val orderDispatch = JSONObject()
                                val dispatch = dispatches.get(i)
                                orderDispatch.put("dispatch_qnty", dispatch.dispatch_qnty)
                                orderDispatch.put("item_id", dispatch.item_id)
                                dataArray.put(orderDispatch)
                            }
                            val orderDetails = JSONObject()
                            orderDetails.put("data", dataArray)
                            fetchTaskParams.put("dispatch", orderDetails)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        hasError = true
                    }
                        // Runs even when the order part failed, so the state is still sent, just
                        // without the order or dispatch key.
                        sendTaskState(fetchTaskParams, data)

                }
                else
                {
                    sendTaskState(fetchTaskParams, data)
                }
            }
            else
            {
                try {
                    // A pending queue entry for this task takes precedence
                    timber.log.Timber.d("SyncQueueApi data all tasks in database else if id" + data.id)
                    // Looks up the action_unq_id passed in.
                    syncQueueManager = dataManager.getSyncQueueItem(action_unq_id)
                    timber.log.Timber.d("SyncQueueApi data all tasks in database else if syncData" + syncQueueManager)
                    if (syncQueueManager  != null) {
                        syncManualTask(syncQueueManager!!.action_unq_id, syncQueueManager!!.task_unq_id)
                    }
                    else {
                        timber.log.Timber.d("object_form_canonical_name action_unq_id $action_unq_id")
                        // Here the action id is used for both ids passed to sendManualTask.
                        val update = dataManager.getStateUpdate(action_unq_id)
                        timber.log.Timber.d("object_form_canonical_name object $update")

                        val meta = JSONObject()
                        val trajectory = JSONObject()

                        var form_code = ""
                        var form_canonical_name = update!!.canonical_name

                        timber.log.Timber.d("object_form_canonical_name  $form_canonical_name")

                        try{
                            // Drops the first three characters of the canonical name; a failure
                            // leaves form_code empty and the task is still sent.
                            form_code = form_canonical_name!!.substring(3, form_canonical_name.length)
                            timber.log.Timber.d("object_form_canonical_name  form_code  $form_code")

                        } catch (e : Exception) {
                            e.printStackTrace()
                        }
                        try {
                            meta.put("form_canonical_name", "" + update.canonical_name)
                            meta.put("form_code", "" + form_code)
                            meta.put("field_id", ""+dataManager.userId)
                            meta.put("territory", data.territory)
                            meta.put("state", "" + update.state)
                            meta.put("f_initiate_date", ""+DateUtils.currentEpochSeconds())
                            meta.put("latitude", "" + update.latitude)
                            meta.put("longitude", "" + update.longitude)
                            meta.put("title", "" + data.title)
                            trajectory.put("meta", meta)
                            sendManualTask(trajectory, action_unq_id, action_unq_id)
                        } catch (e : Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e : Exception) {
                    e.printStackTrace()
                }
                // Runs for every id-0 task whether or not the send above succeeded.
                try {
                    dataManager.updateSyncQueueErrorFlag(action_unq_id, AppConstants.actionFailedFlag)
                    dataManager.updateQueue(action_unq_id, 0)
                    dataManager.updateIndex(AppConstants.completedTaskStage, AppConstants.stateFailedCompletedStages, action_unq_id)
                }catch (e : Exception) {
                    e.printStackTrace()
                }
                hasError = true
            }
        }catch (e : Exception) {
            e.printStackTrace()
            hasError = true
        }
    }

    // A task has media to upload after its state when it holds any media rows.
    private fun isMediaTask(taskUnqId: String?): Boolean {
        // A store error counts as no media, so the task takes the direct completion path.
        return try {
            !dataManager.getTaskMediaList(taskUnqId).isNullOrEmpty()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    // Wraps the no-argument updateState, which posts empty meta and data.
    private fun runDeferredSync() = updateState()

    // The submit-claim entry: taskUniqueId already holds the claim's id.
    private fun processQueue() = uploadClaimAttachments()

    // The name updateTaskState uses for the two-argument updateState.
    private fun postTaskState(meta: JSONObject, data: TaskMetaData?) = updateState(meta, data)

    // Sends a delete_task entry, signed like the other task calls. Success takes the entry off
    // the queue; a failure counts a retry, and after three the entry is flagged and reset.
    private fun uploadTask(unqId: String?) {
        try {
            val task = dataManager.getTaskByUnqId(unqId!!)
            val meta = JSONObject()
            meta.put("task_unq_id", unqId)
            // A missing task is still sent, with task_id 0.
            meta.put("task_id", "" + (task?.id ?: 0))
            meta.put("field_id", "" + dataManager.userId)
            val wrapper = JSONObject()
            wrapper.put("meta", meta)
            val dat = JSONObject()
            dat.put("data", wrapper.toString())
            val head = mApiHeaders.getSignedHeaders(Sha256Util.sha256(wrapper.toString() + dataManager.apiSalt))
            SubscriptionUtils.unsubscribe(subscription)
            subscription = apiService.deleteTask(head, JsonUtils.toJsonObject(dat))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonObject> {
                    override fun onNext(response: JsonObject) {
                        syncProgressNotification.cancelNotification()
                        // Success marks the entry's action and reopens the gate.
                        dataManager.markAction(unqId)
                        hasError = true
                    }

                    override fun onError(e: Throwable) {
                        syncProgressNotification.cancelNotification()
                        // A null loaded entry counts as 0 retries, so the first failure writes 1.
                        val counts = syncQueueManager?.counts ?: 0
                        if (counts > 2) {
                            dataManager.updateSyncQueueErrorFlag(unqId, AppConstants.actionFailedFlag)
                            dataManager.updateQueue(unqId, 0)
                        } else {
                            dataManager.updateQueue(unqId, counts + 1)
                        }
                        hasError = true
                        handleError(e)
                    }

                    override fun onCompleted() {}
                })
        } catch (e: Exception) {
            e.printStackTrace()
            hasError = true
        }
    }

    private var syncTime:Long = 0
    private var syncMessage:String?=null
    private var syncStatus:String?=null
    private var mediaPath:String?=null
    private var mediaName:String?=null
    private lateinit var onCompleteRunnable:Runnable

    // Adds up the marks of a task's data items. Blank marks and marks that do not parse are
    // skipped: 2, blank, x and 3.5 give 5.5. A missing task or data list returns 0.0 and also sets
    // hasError true.
    fun sumMarks(taskUnqId:String?):Double
    {
        var marks :Double= 0.0
        try
        {
            val taskIndexResponseModel = dataManager.getTaskByUnqId(taskUnqId!!)!!
            val taskData = taskIndexResponseModel.data!!
            for (i in taskData.indices) {

                // A null item throws at the !! and goes to the outer catch, which returns 0.0 for
                // the whole task.
                val itemMarks = taskData[i]!!.marks
                if(itemMarks != null && itemMarks.isNotEmpty())
                {
                    try {
                        marks += itemMarks.toDouble()
                    }
                    catch (e:Exception){
                        // marks that cannot be parsed are skipped
                    }
                }
            }

        }
        catch (e:Exception)
        {
            e.printStackTrace()
            hasError=true
            return 0.0
        }
        return marks
    }

    // Read-only views of taskUniqueId and documentType used by uploadPendingFile's callbacks, so
    // they see the values that syncData set last when each callback runs.
    val pendingUnqId:String?
    get() {
        return taskUniqueId
    }
    val pendingActionName:String?
        get() {
            return documentType
        }

    // Takes the next queue entry and starts the sender for its action name, but only while no
    // entry is in progress, that is when hasError is true; the flag is cleared before dispatching.
    // The entry stays in syncQueueManager, where the failure handlers read its retry count later.
    // With no entry the gate reopens; an action name that matches no key starts nothing and leaves
    // hasError false.
    fun syncData()
    {
        try
        {

            timber.log.Timber.d("SyncQueueApi syncData  flag "+hasError)

            // The entry is loaded before the gate test, so syncQueueManager is replaced even when
            // the call then does nothing; a failure handler still waiting then reads the new
            // entry's count.
            syncQueueManager =dataManager.syncQueue
            dataManager.syncQueueResults
            // Clearing the gate before dispatch keeps a second call from starting another entry
            // while this one's request is in flight.
            if (hasError) {
                hasError = false
                if(syncQueueManager!=null)
                {
                    try {
                        val details=syncQueueManager!!.task_unq_id
                        timber.log.Timber.d("SyncQueueApi syncData  details "+details+ " action  "+syncQueueManager!!.action_name)

                        // Keys are compared ignoring case, and the first matching branch in the
                        // order below wins.
                        if(syncQueueManager!!.action_name.equals(AppConstants.manualTaskKey,ignoreCase = true))
                        {

                            this.syncManualTask(
                                syncQueueManager!!.action_unq_id,
                                syncQueueManager!!.task_unq_id
                            )
                            // The progress notice is shown after the sender has started, and the
                            // sender's callbacks dismiss it.
                            syncProgressNotification.showSyncNotification()

                        }
                        else if(syncQueueManager!!.action_name.equals(AppConstants.updateStageKey,ignoreCase = true))
                        {

                            updateTaskStage(syncQueueManager!!.action_unq_id,syncQueueManager!!.task_unq_id)
                            syncProgressNotification.showSyncNotification()

                        }
                        else if(syncQueueManager!!.action_name.equals(AppConstants.updateStateKey,ignoreCase = true))
                        {
                            this.updateTaskState2(syncQueueManager!!.action_unq_id)
                            // Update-state and complete-state entries report progress under the
                            // task id with a stage name; the other actions use the general sync
                            // notice.
                            syncProgressNotification.startSync("update_state", syncQueueManager!!.task_unq_id)

                        }
                        else if(syncQueueManager!!.action_name.equals(AppConstants.updateCompleteStateKey,ignoreCase = true))
                        {
                            // Complete-state entries skip the state call and resume the media
                            // chain through startUpdateThread.
                            this.startUpdateThread(syncQueueManager!!.action_unq_id)
                            syncProgressNotification.startSync("media_state", syncQueueManager!!.task_unq_id)

                        }
                        else if(syncQueueManager!!.action_name.equals(AppConstants.returnStateKey,ignoreCase = true))
                        {

                            // Return entries go to syncTask with the action id.
                            syncTask(syncQueueManager!!.action_unq_id)
                            syncProgressNotification.showSyncNotification()

                        } else if(syncQueueManager!!.action_name.equals(AppConstants.deleteTaskKey,ignoreCase = true))
                        {

                            // Delete-task entries go to uploadTask, which posts to deleteTask.
                            uploadTask(syncQueueManager!!.action_unq_id)
                            syncProgressNotification.showSyncNotification()

                        }
                        else if(syncQueueManager!!.action_name.equals(AppConstants.followupKey,ignoreCase = true)  || syncQueueManager!!.action_name.equals(AppConstants.rescheduleKey,ignoreCase = true)|| syncQueueManager!!.action_name.equals(AppConstants.scheduleKey,ignoreCase = true))
                        {

                            // Follow-up, reschedule and schedule entries share syncTaskToServer,
                            // which also receives the action name to decide whether follow-up
                            // tasks are saved.
                            syncTaskToServer(syncQueueManager!!.action_unq_id,syncQueueManager!!.action_name)
                            syncProgressNotification.showSyncNotification()

                        }
                        else if(syncQueueManager!!.action_name.equals(AppConstants.reminderKey,ignoreCase = true))
                        {
                            syncReminder(syncQueueManager!!.action_unq_id,syncQueueManager!!.action_name)
                            syncProgressNotification.showSyncNotification()

                        }
                        else if(syncQueueManager!!.action_name.equals(AppConstants.deleteReminderKey,ignoreCase = true))
                        {
                            deleteReminder(syncQueueManager!!.action_unq_id,syncQueueManager!!.action_name)
                            syncProgressNotification.showSyncNotification()

                        }
                        else if(syncQueueManager!!.action_name.equals(AppConstants.uploadSelfieKey,ignoreCase = true))
                        {
                            try
                            {

                                // The selfie and proof branches put the entry's ids into the
                                // shared fields before starting the thread, because
                                // uploadPendingFile and its callbacks read them from there.
                                taskUniqueId=syncQueueManager!!.action_unq_id
                                documentType=syncQueueManager!!.action_name
                                val thread=Thread(onCompleteRunnable)
                                thread.start()

                            } catch (e:Exception)
                            {
                                e.printStackTrace()
                                hasError=true

                            }

                        }
                        else if(syncQueueManager!!.action_name.equals(AppConstants.uploadProofKey,ignoreCase = true))
                        {
                            try
                            {

                                taskUniqueId=syncQueueManager!!.action_unq_id
                                documentType=syncQueueManager!!.action_name
                                val thread=Thread(onCompleteRunnable)
                                thread.start()

                            } catch (e:Exception)
                            {
                                e.printStackTrace()
                                hasError=true

                            }

                        }
                        else if(syncQueueManager!!.action_name.equals(AppConstants.submitClaimKey,ignoreCase = true))
                        {
                            try
                            {

                                taskUniqueId=syncQueueManager!!.action_unq_id
                                documentType=syncQueueManager!!.action_name
                                timber.log.Timber.d("SyncQueueApi syncData  sned claim ")

                                // Claims run on their own thread because uploadClaimAttachments
                                // spins until each attachment upload is done; this catch only
                                // prints.
                                val thread=Thread(retryTask)
                                thread.start()

                                syncProgressNotification.showSyncNotification()

                            } catch (e:Exception)
                            {
                                e.printStackTrace()

                            }

                        }
                        else if(syncQueueManager!!.action_name.equals(AppConstants.updateCollectionItemKey,ignoreCase = true))
                        {
                            try {
                                // Collection items go through updateTaskState, which posts to
                                // postTaskState rather than to the update-state endpoint.
                                updateTaskState(syncQueueManager!!.action_unq_id)
                            } catch (e:Exception)
                            {
                                e.printStackTrace()
                            }

                            syncProgressNotification.showSyncNotification()

                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        hasError = true
                    }

                }
                else
                {
                    // An empty queue reopens the gate, so the next call checks again.
                    hasError=true

                }

            }

        }
        catch (e:Exception)
        {
            e.printStackTrace()
            hasError=true
        }
       }

    // The threads that syncData and the state calls start: media upload for the task in hand,
    // and the selfie or proof upload for the entry in taskUniqueId and documentType.
    init {
        // The init block must stay after the property declarations above, so that
        // syncMediaRunnable is already set when it is copied here.
        updateRunnable = syncMediaRunnable
        // onRetryRunnable reads lastTaskId when its thread runs, not when it is created.
        onRetryRunnable = Runnable { syncMedia(lastTaskId) }
        // onCompleteRunnable runs uploadPendingFile, which reads taskUniqueId and documentType as
        // syncData left them.
        onCompleteRunnable = Runnable { uploadPendingFile() }
    }
}

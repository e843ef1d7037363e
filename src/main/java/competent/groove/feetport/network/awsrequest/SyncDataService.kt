/*
 * Runs a started background service that pushes locally stored task data to a server one task at a
 * time. A worker thread wakes each second and, while canSync is true, posts a step to a Handler;
 * that step submits the route plan task from DataManager, or falls back to the first task, or
 * stops the service when neither exists. submitTaskData builds the meta JSON, and updateTaskState
 * wraps it with the task values, signs a SHA-256 hash of it and sends it through ApiService2.
 * canSync and the companion isSyncing flag act as a lock: they are cleared before a submission and
 * set back in the response callbacks. onStartCommand must run before the first post, because it
 * starts the thread and creates the handler.
 */
package competent.groove.feetport.network.awsrequest

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder

import com.feetport.bsnl.sfas.salesport.R
import com.google.gson.JsonObject

import competent.groove.feetport.FPApplication
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.injection.component.DaggerServiceComponent
import competent.groove.feetport.network.ApiHeaders
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.network.utils.NetworkError
import competent.groove.feetport.network.utils.SubscriptionUtils
import competent.groove.feetport.stickyNotification.StickyNotification
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.BrandConfig
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.JsonUtils
import competent.groove.feetport.utils.PiwikTracker
import competent.groove.feetport.utils.Sha256Util

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject
import org.piwik.sdk.Tracker

import rx.Observer
import rx.Subscription

class SyncDataService : Service() {

    /**
     * Source of tasks, the API salt, user details and the sync stage flags stored per task unq_id.
     */
    @Inject
    internal lateinit var mDataManager: DataManager

    @Inject
    lateinit var mPrefsDataManager: PrefsDataManager

    @Inject
    lateinit var mApiHeaders: ApiHeaders
    @Inject
    lateinit var awsRequestApi: AwsRequestApi

    @Inject
    lateinit var networkError: NetworkError

    /**
     * This object will receive the messages sent from this thread.
     */
    private var handler: Handler? = null
    /**
     * This will be just a Thread. You don't need a Looper inside for our communications;
     * the Handler will do the Looper related stuff.
     */
    private var workerThread: Thread? = null

    @Inject
    lateinit var mRestService: ApiService2

    @Inject
    lateinit var notification: StickyNotification

    /**
     * Guards onStartCommand so the worker thread is started only once; calling start a second time
     * on a Thread throws IllegalThreadStateException.
     */
    private var serviceStarted: Boolean = false
    /**
     * Holds the latest request, so it can be unsubscribed before the next submission and in
     * onDestroy.
     */
    private var subscription: Subscription?=null
    /**
     * Task taken from mDataManager.routePlan on the current poll step; it is reset to null before
     * each lookup.
     */
    var currentTask: TaskMetaData? = null
    /**
     * Fallback task from mDataManager.firstTask, used only when no route plan task exists.
     */
    var pendingTask: TaskMetaData? = null

    private var context: Context? = null
    /**
     * Set false when a task is dispatched, so queued or later poll steps do nothing; the
     * updateTaskState callbacks set it back to true.
     */
    var canSync = true
    /**
     * unq_id of the task in flight; the response callbacks use it to update that task's rows in
     * DataManager.
     */
    var currentTaskUnqId: String? = ""

    @Inject
    lateinit var piwikTracker: PiwikTracker


    fun setTaskId(taskId: Long) {

    }

    /**
     * Returning null means the service can be started but not bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Injection must come first, since every later step reads the injected fields. The worker
     * thread is only created here; it starts in onStartCommand.
     */
    override fun onCreate() {
        super.onCreate()
        DaggerServiceComponent.builder()
                .setComponent((application as FPApplication).component)
                .build()
                .inject(this)
        context = this
        this.serviceStarted = false
        this.workerThread = Thread(pollRunnable)
    }

    // Polls once a second and, while syncing is allowed, posts a sync attempt to the handler.
    private val pollRunnable = Runnable {

        timber.log.Timber.d("default log to test aws service service thread " + canSync)
        try {
            // Loops until the thread is interrupted; onDestroy's interrupt makes Thread.sleep
            // throw InterruptedException, which leaves the loop through the catch below.
            while (true) {
                // The sleep comes before the first use of handler, which onStartCommand assigns
                // right after starting this thread.
                Thread.sleep(1000)

                if (canSync) {
                    // The posted block runs on the looper of the thread that created handler,
                    // which is the main thread because onStartCommand runs there.
                    handler!!.post {
                        try {
                            timber.log.Timber.d("default log to test aws service service thread runnable " + canSync)
                            timber.log.Timber.d("syncservice run " + isSyncing)
                            // Both flags are checked again because several blocks can be queued
                            // before the first one clears canSync.
                            if (!isSyncing && canSync) {
                                currentTask = null
                                timber.log.Timber.d("syncservice  11 " + currentTask)
                                currentTask = mDataManager.routePlan
                                timber.log.Timber.d("syncservice 22  " + currentTask)

                                // A route plan task takes priority over the first pending task.
                                if (currentTask != null) {

                                    AppConstants.setEnabledFlag(true)
                                    // The flags are cleared before submitting, so the next polls
                                    // skip work while the request is in flight.
                                    canSync = false
                                    SyncDataService.setSyncing(true)
                                    submitTaskData(currentTask!!)
                                } else if (currentTask == null) {
                                    pendingTask = mDataManager.firstTask
                                    if (pendingTask != null) {
                                        try {
                                            AppConstants.setEnabledFlag(true)
                                            canSync = false
                                            SyncDataService.setSyncing(true)
                                            currentTaskUnqId = pendingTask!!.unq_id
                                            setTaskId(pendingTask!!.id)
                                            Thread(syncRunnable).start()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    } else if (pendingTask == null) {
                                        // With no route plan task and no pending task the service
                                        // stops itself, and onDestroy then interrupts the worker
                                        // thread.
                                        stopSelf()
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }


        } catch (e: InterruptedException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("WrongConstant")
    private fun updateTaskState(objectMeta: JSONObject, taskMetaData: TaskMetaData) {
        try {

            currentTaskUnqId = taskMetaData.unq_id
            val taskId = taskMetaData.id
            val taskValuesJson = mDataManager.buildTaskValuesJson(currentTaskUnqId!!)
            val hashObject = JSONObject()
            hashObject.put("meta", objectMeta)
            hashObject.put("data", taskValuesJson)
            val requestObject = JSONObject()
            // The inner object is sent as a serialized string, not a nested object, so the text
            // sent matches the text that was hashed.
            requestObject.put("data", hashObject.toString())

            val apiToken: String? = mDataManager.apiSalt
            val hashedMsg = Sha256Util.sha256(hashObject.toString() + apiToken)
            val headers = mApiHeaders.getSignedHeaders(hashedMsg)

            timber.log.Timber.d("updateTaskStateApi request_object " + requestObject)
            timber.log.Timber.d("default log to test aws service service thread runnable state  " + canSync)
            val body = JsonUtils.toJsonObject(requestObject)
            getSharedPreferences("MySharedPref", MODE_APPEND).getString("ResultFor", null)

            "asssssssss===>$body"

            // The call runs on the IO scheduler and its callbacks run on the main thread, where
            // they update the flags that the posted poll blocks read.
            subscription = mRestService.updateTaskState(headers, body)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<JsonObject> {

                        override fun onCompleted() {
                            timber.log.Timber.d("updateState on completed")
                        }

                        // A failed request shows a notification, stores the failed stage for the
                        // task and reopens syncing so a later poll can try again.
                        override fun onError(e: Throwable) {
                            try {
                                timber.log.Timber.d("updateState on eroor")
                                timber.log.Timber.d("syncservice on errror " + isSyncing)

                                val errorMsg = networkError.getErrorMessage(e, context)

                                timber.log.Timber.d("requesterror msg $errorMsg")
                                if (errorMsg.trim { it <= ' ' }.length > 0) {

                                    // A message containing "440" is split on underscores and the
                                    // second part is shown with an action notification; for
                                    // example, "440_Session expired" shows "Session expired".
                                    if (errorMsg.contains("440")) {
                                        val regex = Regex("_")
                                        val sessionExpiredMsg = regex.split(errorMsg)
                                        notification.showErrorActionNotification(context!!, sessionExpiredMsg[1])
                                    } else {
                                        notification.showErrorNotification(context!!, errorMsg)
                                    }

                                }

                                // Stores stateFailedCompletedStages under completedTaskStage for
                                // the task before the flags are reset.
                                markSynced(AppConstants.completedTaskStage, AppConstants.stateFailedCompletedStages, currentTaskUnqId)
                                canSync = true
                                SyncDataService.setSyncing(false)

                                try {
                                    // Analytics events are skipped when BrandConfig.isBmOnMove() is
                                    // set. Failures here are caught separately so they never
                                    // affect sync state.
                                    if (!BrandConfig.isBmOnMove()) {
                                        val taskSyncFail = org.piwik.sdk.extra.TrackHelper.track()
                                                .screen(getString(R.string.action_task_not_synced))
                                        taskSyncFail.title(getString(R.string.piwik_title_task))
                                        taskSyncFail.variable(1, "comapny name", "" + mDataManager.companyName)
                                        taskSyncFail.variable(2, "user name", "" + mDataManager.username)
                                        taskSyncFail.with(tracker2)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }

                        // A success has two paths. If the task was already marked synced, the
                        // media pending stage is stored and syncRunnable starts. Otherwise the
                        // synced stage is stored with a timestamp.
                        override fun onNext(jsonObject: JsonObject) {
                            try {
                                timber.log.Timber.d("updateState on next $jsonObject")

                                if (isTaskSynced(currentTaskUnqId)) {
                                    markSynced(AppConstants.completedTaskStage, AppConstants.mediaPendingCompletedStages, currentTaskUnqId)
                                    Thread(syncRunnable).start()
                                } else {
                                    timber.log.Timber.d("syncservice on next before " + isSyncing)
                                    val flag: Boolean
                                    flag = updateSyncStatus(AppConstants.completedTaskStage, AppConstants.syncedCompletedStages, currentTaskUnqId)
                                    timber.log.Timber.d("syncservice on next update_flag " + flag)

                                    // The flags are reset only when the database update reports
                                    // success.
                                    if (flag) {
                                        canSync = true
                                        SyncDataService.setSyncing(false)
                                    }
                                    timber.log.Timber.d("syncservice on next after " + isSyncing)
                                    try {
                                        if (!BrandConfig.isBmOnMove()) {
                                            val taskSyncSuccess = org.piwik.sdk.extra.TrackHelper.track()
                                                    .screen(getString(R.string.action_task_synced))
                                            taskSyncSuccess.title(getString(R.string.piwik_title_task))
                                            taskSyncSuccess.variable(1, "comapny name", "" + mDataManager.companyName)
                                            taskSyncSuccess.variable(2, "user name", "" + mDataManager.username)
                                            taskSyncSuccess.with(tracker2)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                }
                                // Clears the sticky notification after any success that reaches
                                // this line.
                                notification.cancelNotificationOne(context!!)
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
     * Collects form, user and task fields into the meta object and passes it to updateTaskState.
     * is_complete is "1" when DataManager does not yet report the task as synced, and "0" when it
     * does. The score comes from calculateTotalMarks, and f_complete_date is the submission time
     * in epoch seconds.
     */
    fun submitTaskData(taskMetaData: TaskMetaData) {

        try {

            // Drops the previous request's subscription so its callbacks can no longer change the
            // flags.
            SubscriptionUtils.unsubscribe(subscription)
            val metaJSONObject = JSONObject()
            var isTaskComplete = "0"
            val formCanonicalName = mPrefsDataManager.getCanonicalName()
            val formCode = mPrefsDataManager.getFormCode()
            val userId = mDataManager.userId
            if (mDataManager.isTaskSynced(taskMetaData.unq_id)) {
                isTaskComplete = "0"
            } else {
                isTaskComplete = "1"
            }
            metaJSONObject.put("form_canonical_name", "" + formCanonicalName)
            metaJSONObject.put("form_code", "" + formCode)
            metaJSONObject.put("task_id", taskMetaData.id)
            metaJSONObject.put("task_unq_id", taskMetaData.unq_id)
            metaJSONObject.put("is_complete", "" + isTaskComplete)
            metaJSONObject.put("field_id", "" + userId)
            metaJSONObject.put("state", taskMetaData.state)
            metaJSONObject.put("action", "" + taskMetaData.action)
            metaJSONObject.put("score", "" + calculateTotalMarks(taskMetaData.unq_id))
            metaJSONObject.put("territory", taskMetaData.territory)
            val completeDate = DateUtils.currentEpochSeconds()
            metaJSONObject.put("f_complete_date", "" + completeDate)
            metaJSONObject.put("collection", "" + mDataManager.getCollectionJson(taskMetaData.unq_id!!))
            metaJSONObject.put("lat_long", "")

            updateTaskState(metaJSONObject, taskMetaData)
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Only logs; it is started on its own thread from the poll step and from onNext.
     */
    private val syncRunnable: Runnable = Runnable {
        timber.log.Timber.d("default log to test aws service service thread syncMedia")
    }

    /**
     * Relies on the application being a PiwikApplication; a failed cast here is caught by the try
     * blocks around each analytics call.
     */
    private val tracker2: Tracker
        get() = (application as org.piwik.sdk.extra.PiwikApplication).tracker

    /**
     * START_STICKY asks the system to recreate the service if it is killed. serviceStarted makes
     * repeated start requests no-ops.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        if (!this.serviceStarted) {
            this.serviceStarted = true
            workerThread!!.start()
            // A Handler created with no arguments binds to the calling thread's looper, which here
            // is the main thread.
            handler = Handler()
        }
        return Service.START_STICKY
    }

    /**
     * Stops polling, removes queued poll blocks, cancels the request in flight and clears the
     * shared isSyncing flag.
     */
    override fun onDestroy() {
        this.serviceStarted = false
        workerThread?.interrupt()
        handler?.removeCallbacksAndMessages(null)
        SubscriptionUtils.unsubscribe(subscription)
        SyncDataService.setSyncing(false)
        super.onDestroy()
    }


    /**
     * Stamps the update with the current ISO GMT time. It returns false if the DataManager call
     * throws or if key is null, since key!! throws inside the try.
     */
    private fun updateSyncStatus(id: Int, flag: Int, key: String?): Boolean {
        var updateStatus = false

        try {
            val currentTime = DateUtils.currentIsoGmtDate()
            updateStatus = mDataManager.updateMarkCompletedData(id, flag, key!!, currentTime)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return updateStatus
    }

    /**
     * Has no try block, so a null key or a DataManager failure is handled by the caller's catch.
     */
    private fun markSynced(id: Int, flag: Int, key: String?) {
        mDataManager.updateIndex(id, flag, key!!)

    }

    private fun isTaskSynced(id: String?): Boolean {
        return mDataManager.isTaskSynced(id)

    }

    /**
     * Sums the numeric marks of every data row of the task and skips null or empty marks. For
     * marks "2", "", null and "3.5" the total is 5.5. A mark that cannot be parsed, a missing task
     * or missing data throws, and the method returns 0.0 for the whole task.
     */
    fun calculateTotalMarks(key: String?): Double {
        try {

            var total_scores = 0.0
            timber.log.Timber.d("calculateTotalMarks task_unq_id $key")
            val taskMetaData = mDataManager.getTaskByUnqId(key!!)
            val file = taskMetaData!!.data
            val fileSize = file!!.size

            var i = 0
            while (i < fileSize) {
                val taskData = file[i]!!
                var marks: String?
                marks = taskData.marks
                if (marks != null && marks.length != 0) {

                    val mark = marks.toDouble()
                    total_scores = total_scores + mark
                }
                i++

            }
            timber.log.Timber.d("calculateTotalMarks  total_scores $total_scores")
            return total_scores
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return 0.0
    }

    /**
     * isSyncing is shared by the whole process. Outside code can read it but can change it only
     * through setSyncing.
     */
    companion object {

        var isSyncing = false
            private set

        fun setSyncing(isSyncing: Boolean) {
            SyncDataService.isSyncing = isSyncing
        }
    }
}

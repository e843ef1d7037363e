package competent.groove.feetport.syncManager.api

import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.gson.JsonObject
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.network.utils.SubscriptionUtils
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.JsonUtils
import competent.groove.feetport.utils.Sha256Util
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import r.c
import r.i_2
import s.a.a

@Singleton
class SyncQueueApi @Inject constructor(
        var dataManager: DataManager,
        var prefsDataManager: PrefsDataManager,
        private val apiService: ApiService2,
        private val context: Context
) {

    var syncQueueManager: SyncQueueManager? = null
    private var hasError: Boolean = false
    private var lastTaskId: String? = null
    private var taskId: Long = 0
    private var version: String? = null
    /**
     * The members authToken and userId are overwritten by every media response. On this singleton
     * they reflect only the latest task posted.
     */
    var authToken: String = ""
    var userId = ""
    private var fieldId = ""
    var actionUnqId: String = ""
    private var subscription: i_2? = null

    private val onRetryRunnable: Runnable
    private val retryTask: Runnable

    companion object {
        fun start2(context: Context, uploadLogs: Boolean?) {
            val intentImage = Intent(context, SyncQueueApi::class.java)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                context.startService(intentImage)
            } else {
                context.startService(intentImage)
            }
        }
    }

    /**
     * Posts the state of one task. The body is meta plus the stored values of the task. The
     * callbacks read storageUrl, so it must be set and non-null before the response arrives.
     */
    private fun updateState(meta : JSONObject,data: TaskMetaData?) {
        try {
            a.d("SyncQueueApi state updateState ")
            val array: JSONArray
            // A null data throws here. The outer catch then sets hasError and no request is sent.
            lastTaskId = data!!.unq_id
            taskId = data.id
            a.d("SyncQueueApi data  uniq_id $lastTaskId")
            array = dataManager.buildTaskValuesJson(lastTaskId!!)
            a.d("SyncQueueApi data  uniq_id resultArray  $array")
            val jsonOb = JSONObject()
            jsonOb.put("meta",meta)
            jsonOb.put("data",array)
            val metaX = JSONObject()
            // The payload goes out as a JSON string nested under "data", not as a nested object,
            // so the server gets the same text that was hashed.
            metaX.put("data", jsonOb.toString())
            // the request headers carry a hash of the payload and the API salt
            val salt = dataManager.getApiSalt()
            // The hash covers the exact string placed under "data" in metaX, with the salt
            // appended. Anything added to jsonOb after this line would make the header and the
            // body disagree.
            val encrypt = Sha256Util.sha256(jsonOb.toString() + salt)
            val headers = mApiHeaders.getHeaders(encrypt)
            val json = JsonUtils.toJsonObject(metaX)
            a.d("SyncQueueApi statetask request $json")
            // The previous subscription is released before the field is replaced, because
            // overwriting it would drop the only reference to it.
            SubscriptionUtils.unsubscribe(subscription)
            subscription = apiService.postTaskState(headers, json)
                    .u(r.o.a.b())
                    .l(r.j.b.a.b())
                    .q((object : c<JsonObject>() {
                        override fun onNext(data: JsonObject) {

                                try {
                                    a.d("SyncQueueApi updateCollectionItem is_media ${isMediaTask(storageUrl)}")
                                    a.d("SyncQueueApi updateCollectionItem task_unq_id $storageUrl")
                                    // Media tasks need a second upload. Here the response only
                                    // supplies the ids for it, and the task is finished later
                                    // through updateCollectionMedia.
                                    if (isMediaTask(storageUrl)){
                                        dataManager.updateIndex(AppConstants.CODE_0, AppConstants.CODE_3b, storageUrl!!)
                                        dataManager.updateStringValueAlt(storageUrl, AppConstants.UPDATE_COLLECTION_ITEM)
                                        actionUnqId = "collection_task"

                                        try {

                                            val obj = JsonUtils.toJSONObject(data)
                                            // The server's id and unq_id are kept in authToken and
                                            // userId, and updateCollectionMedia sends them as
                                            // task_id and task_unq_id. If parsing fails, the
                                            // exception is swallowed and the thread below still
                                            // starts with whatever those fields held before.
                                            authToken = obj.getJSONObject("data").getString("id")
                                            userId = obj.getJSONObject("data").getString("unq_id")

                                            a.d("SyncQueueApi updateCollectionItem media task_id $authToken")
                                            a.d("SyncQueueApi updateCollectionItem media task_id task_unq_id  $userId")
                                        } catch (ane: Exception) {
                                            ane.printStackTrace()
                                        }
                                        val runnable = onRetryRunnable
                                        // Each media response starts a new thread on the same
                                        // shared runnable.
                                        val thread = Thread(runnable)
                                        thread.start()
                                    }else {
                                        val date = DateUtils.currentIsoGmtDate()
                                        // The key and action name are cleared only when the date
                                        // update reports success. Otherwise the row is left as it
                                        // was.
                                        if (dataManager.updateLocationDateAlt(AppConstants.CODE_0, AppConstants.CODE_0b, storageUrl!!, date)) {
                                            a.d("SyncQueueApi updateCollectionItem task_id2 ")
                                            dataManager.deleteStringKeyThree(storageUrl)
                                            dataManager.updateActionNameAlt(storageUrl!!, AppConstants.UPDATE_COLLECTION_ITEM)
                                        }else{
                                            a.d("SyncQueueApi updateCollectionItem failed ")
                                        }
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
                                a.d("SyncQueueApi update state error $e")
                                a.d("SyncQueueApi errrorrrr state msg "+ networkError.getErrorMessage(e, context))

                                try {
                                    syncProgressNotification.dismiss()
                                } catch (exx: Exception) {
                                    exx.printStackTrace()
                                }
                                try {
                                    val errMsg = networkError.getErrorMessage(e, context)
                                    // Empty or whitespace-only messages skip all queue updates.
                                    // handleError still runs below.
                                    if (!errMsg.toString().trim({ it <= ' ' }).isEmpty()) {

                                        // Any error text containing "440" counts as an expired
                                        // session, whatever else it says. The queue entry is only
                                        // reset when showing that notice throws.
                                        if (errMsg.contains("440")) {
                                            try {
                                                notification.showSessionExpired(context, "")
                                            } catch (eX: Exception) {
                                                eX.printStackTrace()
                                                dataManager.updateQueueAlt(storageUrl!!, AppConstants.UPDATE_QUEUE_BY_ONE)
                                                dataManager.updateQueue(storageUrl!!, 0)
                                                dataManager.updateIndex(AppConstants.CODE_0, AppConstants.CODE_2b, storageUrl!!)
                                                hasError = true
                                            }

                                        } else {
                                            // Retry bookkeeping works like this: a count of 0, 1
                                            // or 2 is stored back as 1, 2 or 3. Once the count is
                                            // 3, the item is reset to 0, its index is set to
                                            // CODE_2b and the error is shown.
                                            if (syncQueueManager!!.getCounts() > 2) {
                                                dataManager.updateQueueAlt(storageUrl!!, AppConstants.UPDATE_QUEUE_BY_ONE)
                                                dataManager.updateQueue(storageUrl!!, 0)
                                                dataManager.updateIndex(AppConstants.CODE_0, AppConstants.CODE_2b, storageUrl!!)
                                                notification.showError(context, errMsg)

                                            } else {
                                                val queueCounts = syncQueueManager!!.getCounts() + 1
                                                dataManager.updateQueue(storageUrl!!, queueCounts)
                                            }
                                        }
                                    }
                                } catch (ex: Exception) {
                                    // If the retry bookkeeping itself throws, the item is marked
                                    // failed right away instead of being counted toward a retry.
                                    ex.printStackTrace()
                                    dataManager.updateQueueAlt(storageUrl!!, AppConstants.UPDATE_QUEUE_BY_ONE)
                                    dataManager.updateQueue(storageUrl!!, 0)
                                    dataManager.updateIndex(AppConstants.CODE_0, AppConstants.CODE_2b, storageUrl!!)
                                    val errMsg = networkError.getErrorMessage(e, context)
                                    if (!errMsg.toString().trim({ it <= ' ' }).isEmpty()) {

                                        if (errMsg.contains("440")) {
                                            try {
                                                notification.showSessionExpired(context, "")
                                            } catch (eX: Exception) {
                                                eX.printStackTrace()
                                                dataManager.updateQueueAlt(storageUrl!!, AppConstants.UPDATE_QUEUE_BY_ONE)
                                                dataManager.updateQueue(storageUrl!!, 0)
                                                dataManager.updateIndex(AppConstants.CODE_0, AppConstants.CODE_2b, storageUrl!!)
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

                        override fun a() {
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

    /**
     * Finishes a media task with is_complete "1". It relies on authToken and userId set by the
     * earlier postTaskState response. unq must be non-null, or the callbacks throw into their own
     * catch blocks.
     */
    private fun updateCollectionMedia(array: JSONArray,id : Long,unq : String?){
        try {
            val jsonOb = JSONObject()
            val meta = JSONObject()
            // This local shadows the userId property. field_id takes the value from dataManager,
            // while task_unq_id uses this.userId from the response.
            val userId = dataManager.getUserId()
            a.d("SyncQueueApi updateCollectionItem task_id updateCollectionMedia  $authToken")
            a.d("SyncQueueApi updateCollectionItem task_id task_unq_id updateCollectionMedia  ${this.userId}")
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
                    .u(r.o.a.b())
                    .l(r.j.b.a.b())
                    .q(object: c<JsonObject>() {
                        override fun onNext(data: JsonObject) {
                            try {
                                try {
                                    syncProgressNotification.dismiss()
                                }catch (exe : Exception){
                                    exe.printStackTrace()
                                }
                                val date = DateUtils.currentIsoGmtDate()
                                // The date is written only for the row keyed by unq. A failed
                                // update leaves the key and the action name in place.
                                if (dataManager.updateLocationDateAlt(AppConstants.CODE_0, AppConstants.CODE_0b, unq!!, date)) {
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
                                    val errMsg = networkError.getErrorMessage(e, context)
                                    if (!errMsg.toString().trim({ it <= ' ' }).isEmpty()) {

                                        if (errMsg.contains("440")){
                                            try {
                                                notification.showSessionExpired(context,"")
                                            }catch (eX : Exception){
                                                eX.printStackTrace()
                                                dataManager.updateQueueAlt(unq!!, AppConstants.UPDATE_QUEUE_BY_ONE)
                                                dataManager.updateQueue(unq,0)
                                                // Media failures record CODE_5 with
                                                // verifyActivity(). updateState records CODE_0 with
                                                // CODE_2b instead.
                                                dataManager.updateIndex(AppConstants.CODE_5, AppConstants.verifyActivity(), unq)
                                                hasError = true
                                            }

                                        }else {
                                            // The retry limit matches updateState: three
                                            // increments are allowed, then the item resets and the
                                            // error is shown.
                                            if (syncQueueManager!!.getCounts() > 2) {
                                                dataManager.updateQueueAlt(unq!!, AppConstants.UPDATE_QUEUE_BY_ONE)
                                                dataManager.updateQueue(unq, 0)
                                                dataManager.updateIndex(AppConstants.CODE_5, AppConstants.verifyActivity(), unq)
                                                notification.showError(context, errMsg)

                                            } else {
                                                val queueCounts = syncQueueManager!!.getCounts() + 1
                                                dataManager.updateQueue(unq!!, queueCounts)
                                            }
                                        }
                                    }
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                    dataManager.updateQueueAlt(unq!!, AppConstants.UPDATE_QUEUE_BY_ONE)
                                    dataManager.updateQueue(unq, 0)
                                    dataManager.updateIndex(AppConstants.CODE_5, AppConstants.verifyActivity(), unq)
                                    val errMsg = networkError.getErrorMessage(e, context)
                                    if (!errMsg.toString().trim({ it <= ' ' }).isEmpty()) {

                                        if (errMsg.contains("440")){
                                            try {
                                                notification.showSessionExpired(context,"")
                                            }catch (eX : Exception){
                                                eX.printStackTrace()
                                                dataManager.updateQueueAlt(unq, AppConstants.UPDATE_QUEUE_BY_ONE)
                                                dataManager.updateQueue(unq,0)
                                                dataManager.updateIndex(AppConstants.CODE_5, AppConstants.verifyActivity(), unq)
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

                        override fun a() {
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

    /**
     * Loads the task by its unq id and caches its ids and version, then runs onRetryRunnable on a
     * new thread. A null s or an unknown task throws, sets hasError and starts no thread.
     */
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
}

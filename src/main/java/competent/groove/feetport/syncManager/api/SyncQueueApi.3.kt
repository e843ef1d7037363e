package competent.groove.feetport.syncManager.api

import android.content.Context
import android.content.Intent
import com.google.gson.JsonObject
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.network.utils.SubscriptionUtils
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.JsonUtils
import competent.groove.feetport.utils.Sha256Util
import java.util.ArrayList
import javax.inject.Singleton
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import r.c
import r.i_2

@Singleton
class SyncQueueApi {

    private var fieldId: String? = null
    private var currentTag: String? = null
    private var actionUnqId: String? = null
    private var retryCount = 0
    private var retryCount2 = 0
    private var attachmentPending = false
    private var hasError = false
    private val retryTask: Runnable
    private var lastTaskId: String? = null
    private var subscription: i_2? = null
    private var authToken: String? = null
    private var taskId: Long = 0
    private var taskUniqueId: String? = null
    private val apiService: ApiService2
    private lateinit var prefsDataManager: PrefsDataManager
    var dataManager: DataManager
    var syncQueueManager: SyncQueueManager? = null
    companion object {

        fun start2(context: Context, allowRetry: Boolean?) {
            val serviceIntent = Intent(context, SyncQueueApi::class.java)

            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                context.startService(serviceIntent)
            } else {
                context.startService(serviceIntent)
            }
        }


        private fun runUploadClaimAttachments(service: SyncQueueApi) {
            s.a.a.d("SyncQueueApi syncData  sned claim image ")
            service.uploadClaimAttachments()

        }

        private fun runSyncMedia(service: SyncQueueApi) {
            service.syncMedia(service.storageUrl)
        }
    }

    private fun updateState() {
        try {

            s.a.a.d("stateApiCall SyncQueueApi state updateState ")
            val childJson = JSONObject()
            childJson.put("meta", "")
            childJson.put("data", "")


            val parentJson = JSONObject()
            parentJson.put("data", childJson.toString())


            val secret = dataManager.getApiSalt()
            // The hash covers the exact string sent as "data" plus the API salt. With childJson
            // {"meta":"","data":""}, the SHA-256 input is that text followed by the salt, so key
            // order or spacing changes here would break the match.
            val stringToHash = childJson.toString() + secret
            val hashedString = Sha256Util.sha256(stringToHash)


            val requestMap = mApiHeaders.getHeaders(hashedString)


            val stateObj = JsonUtils.toJsonObject(parentJson)
            s.a.a.d("stateApiCall SyncQueueApi statetask request $stateObj")
            // Dispose the previous call before the field is overwritten, otherwise its handle is
            // lost and it can no longer be cancelled.
            SubscriptionUtils.dispose(subscription)
            subscription = apiService.updateTaskState(requestMap, stateObj)
                .u(r.o.a.b())
                .l(r.j.b.a.b())
                .q(object : c<JsonObject>() {
                    override fun onNext(resp: JsonObject?) {
                        try {

                            // Media tasks and plain tasks take different success paths. Only the
                            // plain path dismisses the progress notification here.
                            if (isMediaTask(storageUrl)) {
                                dataManager.updateIndex(
                                    AppConstants.code5,
                                    AppConstants.code3b,
                                    storageUrl!!
                                )
                                dataManager.updateStringValueAlt(
                                    storageUrl,
                                    AppConstants.updateCompleteStateKey
                                )
                                Thread(updateRunnable).start()
                            } else {

                                val dateForAction = DateUtils.currentIsoGmtDate()
                                // The key delete and the action rename run only when the date
                                // update reports success.
                                if (dataManager.updateLocationDateAlt(
                                        AppConstants.code5,
                                        AppConstants.code0b,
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
                            s.a.a.d("stateApiCall SyncQueueApi update state error $t")
                            s.a.a.d("stateApiCall SyncQueueApi errrorrrr state msg " + networkError.getErrorMessage(t, context))

                            // Any failure puts the queue entry back with a count of 0 before the
                            // error is classified.
                            dataManager.updateQueueAlt(storageUrl!!, AppConstants.code2d)
                            dataManager.updateQueue(storageUrl!!, 0)

                            // This sits in its own try so a failure here still lets the message
                            // and handleError run.
                            try {
                                dataManager.updateIndex(
                                    AppConstants.code5,
                                    AppConstants.code2b,
                                    storageUrl!!
                                )
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }



                            val errorMsg = networkError.getErrorMessage(t, context)
                            // trim with it <= ' ' also strips control characters. A blank message
                            // shows nothing, but handleError still runs.
                            if (errorMsg.trim { it <= ' ' }.isNotEmpty()) {
                                // Messages starting with "440" go to the session-expired notice.
                                // If showing that fails, the queue reset is repeated.
                                if (errorMsg.startsWith("440")) {

                                    try {
                                        notification.showSessionExpired(context, "")
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()

                                        dataManager.updateQueueAlt(storageUrl!!, AppConstants.code2d)
                                        dataManager.updateQueue(storageUrl!!, 0)

                                        dataManager.updateIndex(
                                            AppConstants.code5,
                                            AppConstants.code2b,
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

                    override fun a() {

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

    /**
     * Builds imgArray with one entry per claim item, in list order, then submits the claim once
     * every item has been handled.
     */
    private fun uploadClaimAttachments() {

        // Throws if taskUniqueId is null or the claim lookup returns null.
        val mUniqueId = taskUniqueId!!
        val taskList = dataManager.getClaimTripItems(mUniqueId)!!

        s.a.a.d("SyncQueueApi syncData  sned submitClaim ${taskList.size}")

        retryCount2 = 0
        val imgArray = ArrayList<String>()

        attachmentPending = false
        // While an upload is pending, its callback advances retryCount2 and clears attachmentPending.
        while (retryCount2 < taskList.size) {

            if (!attachmentPending) {
                attachmentPending = true

                // An item without an attachment type still adds "" so the positions in imgArray
                // stay aligned with taskList.
                if (taskList[retryCount2].attachment_type != null &&
                    taskList[retryCount2].attachment_type!!.isNotEmpty()
                ) {

                    if (taskList[retryCount2].attachment!!.startsWith("https://")) {

                        imgArray.add("" + taskList[retryCount2].attachment)
                        retryCount2++
                        attachmentPending = false

                    } else if (taskList[retryCount2].attachment!!.startsWith("http")) {


                        imgArray.add("" + taskList[retryCount2].attachment)
                        retryCount2++
                        attachmentPending = false

                    } else {
                        // retryCount2 is not advanced here, and attachmentPending stays true until
                        // ClaimSubmitCallback handles the result.
                        uploadToStorage(taskList[retryCount2].attachment,
                            ClaimSubmitCallback(imgArray, this, taskList))

                    }

                } else {
                    retryCount2++
                    attachmentPending = false
                    imgArray.add("")
                }


                try {

                    s.a.a.d("submitClaimData upload_claims_attachments_count  $retryCount2")
                    s.a.a.d("submitClaimData claimTrips size ${taskList.size}")
                    // This fires only after the last item has been consumed. With an empty list
                    // the loop never runs, so no claim is submitted.
                    if (retryCount2 == taskList.size) {
                        s.a.a.d("submitClaimData ")
                        submitClaim(taskUniqueId, imgArray)

                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }


            }
        }

    }

    private fun submitClaim(mUniqueId: String?, imgArray: ArrayList<String>?) {
        try {
            // Throws into the outer catch if either argument is null.
            val claim_array = dataManager.buildClaimJson(mUniqueId!!, imgArray!!)


            val childJson = JSONObject()
            childJson.put("data", claim_array.toString())


            val secret = dataManager.getApiSalt()
            // claim_array.toString() is called again here. It must produce the same text that was
            // placed under "data" above, or the server-side hash will not match.
            val stringToHash = claim_array.toString() + secret
            val hashedString = Sha256Util.sha256(stringToHash)


            val requestMap = mApiHeaders.getHeaders(hashedString)


            val request = JsonUtils.toJsonObject(childJson)

            s.a.a.d("SyncQueueApi submitClaim  request $request")
            subscription = apiService.requestClaim(requestMap, request)
                .u(r.o.a.b())
                .l(r.j.b.a.b())
                .q(object : c<JsonObject>() {
                    override fun onNext(resp: JsonObject?) {


                        // Dismiss runs in its own try so a notification failure cannot block the
                        // flag update below.
                        try {

                            syncProgressNotification.dismiss()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        try {

                            // Flag 5 marks a successful submit. Flag 3 is set when retries give
                            // up.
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
                        s.a.a.d("SyncQueueApi manual task error $t")
                        s.a.a.d("SyncQueueApi submitClaim request erroe msg " + networkError.getErrorMessage(t, context))


                        try {

                            syncProgressNotification.dismiss()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }


                        try {
                            val errorMsg = networkError.getErrorMessage(t, context)
                            if (errorMsg.trim { it <= ' ' }.isNotEmpty()) {
                                // A "409" is not counted as a retry. It only refreshes the
                                // notification when the string flag is set.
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

                                            dataManager.updateQueueAlt(storageUrl!!, AppConstants.code2c)
                                            dataManager.updateQueue(mUniqueId, 0)

                                            dataManager.updateTaskFlag(mUniqueId, 3)

                                            hasError = true
                                        }

                                    } else {
                                        // Retries are counted in the stored queue count. At counts
                                        // 0, 1 and 2 the count is bumped, so the fourth failure
                                        // sees 3, sets flag 3, resets the count to 0 and shows the
                                        // error.
                                        if (syncQueueManager!!.getCounts() > 2) {
                                            dataManager.updateQueueAlt(storageUrl!!, AppConstants.code2c)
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
                            // If classification throws, the queue is reset to 0 first. The same
                            // classification then repeats without retry counting.
                            ex.printStackTrace()
                            dataManager.updateQueueAlt(storageUrl!!, AppConstants.code2c)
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

                                            dataManager.updateQueueAlt(storageUrl!!, AppConstants.code2c)
                                            dataManager.updateQueue(mUniqueId, 0)

                                            dataManager.updateTaskFlag(mUniqueId, 3)
                                            hasError = true
                                        }

                                    } else {
                                        notification.showError(context, errorMsg)
                                    }


                            }

                        }

                        // handleError runs on every failure path, whether or not a message was
                        // shown.
                        handleError(t)


                    }

                    override fun a() {
                    }
                })

        } catch (ex: Exception) {
            ex.printStackTrace()
            hasError = true
        }
    }


    /**
     * Uploads one pending media item per call. Once none are left, it sends the collected
     * key/value pairs to complete the task.
     */
    private fun syncMedia(mUniqueId: String?) {

        val list = dataManager.getTaskMedia(mUniqueId)

        retryCount = 0

        s.a.a.d("syncMedia list  $list")
        if (list != null) {

            val columnName = list.col_name
            currentTag = list.col_value
            var substring = ""
            try {
                // Throws when mUniqueId is null or shorter than 6 characters. substring then stays
                // "" and the upload still proceeds.
                substring = mUniqueId!!.substring(0, 6)
            } catch (ex: Exception) {
                ex.printStackTrace()
                hasError = true
            }
            // retryCount was just reset to 0, so the progress shown here is always 1.
            retryCount++
            try {

                syncProgressNotification.showProgress(retryCount, "media_state", mUniqueId)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            uploadToBucket(substring, columnName, mUniqueId)
        } else {
            // Throws if the media list lookup returns null.
            val mediaList = dataManager.getTaskMediaList(mUniqueId)!!
            val mediaArray = JSONArray()
            if (mediaList.isNotEmpty()) {
                for (i in mediaList.indices) {
                    try {
                        val obj = JSONObject()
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

                s.a.a.d("syncMedia list  media_type " + actionUnqId)
                // A null or blank actionUnqId falls back to sendTaskCompletion. Only
                // "collection_task" (case-insensitive) uses updateCollectionMedia.
                if (actionUnqId != null && actionUnqId!!.trim { it <= ' ' }.isNotEmpty()) {


                    if (actionUnqId.equals("collection_task", true)) {

                        updateCollectionMedia(mediaArray, taskId, mUniqueId)

                    } else {

                        sendTaskCompletion(mediaArray, taskId, mUniqueId)
                    }


                } else {
                    sendTaskCompletion(mediaArray, taskId, mUniqueId)
                }


            } else {
                // An empty media list sends nothing and only sets hasError.
                hasError = true
            }
        }
    }

}

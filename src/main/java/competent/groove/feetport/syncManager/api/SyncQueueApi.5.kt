package competent.groove.feetport.syncManager.api

import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.gson.JsonObject
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.TaskStateUpdate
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

    private var subscription: i_2? = null
    private var hasError = false
    private lateinit var dataManager: DataManager
    private lateinit var prefsDataManager: PrefsDataManager
    private var syncQueueManager: SyncQueueManager? = null

    private var taskId: Long = 0
    private var fieldId: String? = null
    private var taskUniqueId: String? = null
    private var actionUnqId: String? = null
    private var lastTaskId: String? = null
    private var authToken: String? = null

    private lateinit var context: Context
    private lateinit var apiService: ApiService2

    private lateinit var retryTask: Runnable

    companion object {
        fun start2(context: Context, isClaim: Boolean?) {
            val intent = Intent(context, SyncQueueApi::class.java)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                context.startService(intent)
            } else context.startService(intent)
        }

        fun setBusy(instance: SyncQueueApi, hasError: Boolean) {
            instance.hasError = hasError
        }

        fun processList(
            instance: SyncQueueApi,
            startTime: String,
            taskArray: ArrayList<String>,
        ) {
            instance.submitClaim(startTime, taskArray)
        }
    }

    /**
     * Any exception from here up to the subscribe, including a null taskId at the first line,
     * lands in the outer catch: no request is sent and hasError is set.
     */
    private fun syncTask(taskId: String?) {
        try {
            val task: TaskMetaData? = dataManager.getTaskByUnqId(taskId!!)

            // A queue entry whose task is no longer stored locally is given code 2d and its action
            // is marked.
            if (task == null) {
                dataManager.updateQueueAlt(taskId, AppConstants.getCode2d())
                dataManager.markAction(taskId)
            }

            val forms: FormsMetaData? = dataManager.getFormsMetaByForm(task!!.form_id)

            val fieldId: String? = dataManager.userId

            val metaObject = JSONObject()
            try {
                metaObject.put("task_id", task.id)
                metaObject.put("task_unq_id", task.unq_id)
                metaObject.put("form_short_code", forms!!.form_shortcode)
                // String concatenation turns a null userId into the text "null" rather than
                // dropping the field.
                metaObject.put("field_id", "" + fieldId)
                metaObject.put("state", task.state)
                metaObject.put("next_state", task.next_state)
                metaObject.put("action", "" + task.action)
                metaObject.put("territory", task.territory)
                // Completion time is taken when this request is built, in epoch seconds, not from
                // the stored task.
                metaObject.put("f_complete_date", "" + DateUtils.currentEpochSeconds())

                // OCR library hits
                try {
                    // ocr_library_hits must be a JSON array string; if it isn't, api_usage is left
                    // out and the rest of meta is still sent.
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
            // data carries the meta wrapper as a serialized string, not a nested object; the hash
            // below is taken over that exact same string.
            finalObject.put("data", rootObject.toString())

            val apiSalt = dataManager.apiSalt
            val finalRequestAndSalt = rootObject.toString() + apiSalt
            val hashedRequest = Sha256Util.sha256(finalRequestAndSalt)
            val apiHeader = getMApiHeaders().getHeaders(hashedRequest)

            val jsonObject: JsonObject = JsonUtils.toJsonObject(finalObject)

            // Only one request per instance is tracked; starting a new one cancels the previous,
            // whether it came from syncTask or updateTaskStage.
            SubscriptionUtils.unsubscribe(subscription)

            subscription = apiService.returnTask(apiHeader, jsonObject)
                .u(r.o.a.b())
                .l(r.j.b.a.b())
                .q(object : c<JsonObject>() {
                    override fun onNext(result: JsonObject) {
                        try {
                            // A failed dismiss is only logged; the result is still saved below.
                            getSyncProgressNotification().dismiss()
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
                            val isDataSaved = getDataManager().updateLocationDateAlt(
                                    AppConstants.getCode6(),
                                    AppConstants.getCode0b(),
                                    task.unq_id!!,
                                    datetime
                                )

                            // The storage key is removed and the action marked only when the local
                            // update reports success; otherwise both stay as they were.
                            if (isDataSaved) {
                                getDataManager().deleteStringKeyThree(getStorageUrl())
                                getDataManager().markAction(task.unq_id!!)
                            }

                            setBusy(this@SyncQueueApi, true)
                            getNotification().clear(getContext(this@SyncQueueApi))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            setBusy(this@SyncQueueApi, true)
                        }
                    }

                    override fun a() {
                    }

                    override fun onError(e: Throwable) {
                        try {
                            // The flag is set before any cleanup, so later failures in this
                            // handler cannot leave it unset.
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
                                getSyncProgressNotification().dismiss()
                            } catch (progressError: Exception) {
                                progressError.printStackTrace()
                            }

                            // The failed task is reset in order: queue code 2d, then count 0, then
                            // index code6/2b.
                            getDataManager().updateQueueAlt(
                                task.unq_id!!,
                                AppConstants.getCode2d()
                            )
                            getDataManager().updateQueue(task.unq_id!!, 0)
                            getDataManager().updateIndex(
                                AppConstants.getCode6(),
                                AppConstants.getCode2b(),
                                task.unq_id!!
                            )

                            val networkError = getNetworkError().getErrorMessage(e, getContext(this@SyncQueueApi))

                            // The predicate trims spaces and control characters; a blank message
                            // shows nothing but still reaches handleError.
                            if (networkError.trim { it <= ' ' }.length > 0) {
                                // Any message containing the digits 440 takes the session-expired
                                // path.
                                if (networkError.contains("440")) {
                                    try {
                                        getNotification().showSessionExpired(
                                            getContext(this@SyncQueueApi),
                                            ""
                                        )
                                    } catch (e: Exception) {
                                        // If the session-expired notice cannot be shown, the entry
                                        // keyed by the storage URL gets the same three-step reset
                                        // as the task.
                                        e.printStackTrace()
                                        getDataManager().updateQueueAlt(
                                            getStorageUrl()!!,
                                            AppConstants.getCode2d()
                                        )
                                        getDataManager().updateQueue(
                                            getStorageUrl()!!,
                                            0
                                        )
                                        getDataManager().updateIndex(
                                            AppConstants.getCode5(),
                                            AppConstants.getCode2b(),
                                            getStorageUrl()!!
                                        )
                                        setBusy(this@SyncQueueApi, true)
                                    }
                                } else {
                                    getNotification()
                                        .showError(getContext(this@SyncQueueApi), networkError)
                                }
                            }

                            // Runs whether or not a notice was shown.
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


    private fun updateTaskStage(actionId: String?, taskId: String?) {
        try {
            s.a.a.d(
                "SyncQueueApi " + "updateTaskStageApi action id " +
                        "$actionId task id $taskId"
            )
            // Cancelling comes before the stage JSON is built, so the null and empty branches also
            // drop any in-flight request.
            SubscriptionUtils.unsubscribe(subscription)

            val taskStagesObject = dataManager.buildTaskStagesJson(
                actionId!!, taskId!!, prefsDataManager.routeList
            )

            s.a.a.d(
                "SyncQueueApi " + "updateTaskStageApi resultArray $taskStagesObject"
            )

            // Three outcomes: null means no stage data for the action, empty falls back to the
            // queue or a manual initiate request, and non-empty is sent to updateTaskStage.
            if (taskStagesObject == null) {
                dataManager.isUnqValid(actionId)
                getNotification().clear(context)
                hasError = true
            } else if (taskStagesObject.length() != 0) {
                val dataObject = JSONObject()
                // As in syncTask, data is the stage object as a string and the hash covers that
                // same string plus salt.
                dataObject.put("data", taskStagesObject.toString())

                val apiSalt = dataManager.apiSalt
                val finalRequestAndSalt = taskStagesObject.toString() + apiSalt
                val hashedRequest = Sha256Util.sha256(finalRequestAndSalt)
                val apiHeader = getMApiHeaders().getHeaders(hashedRequest)
                val jsonObject: JsonObject = JsonUtils.toJsonObject(dataObject)

                s.a.a.d(
                    "SyncQueueApi " + "updateStage task request  $jsonObject"
                )

                subscription = apiService.updateTaskStage(apiHeader, jsonObject)
                    .u(r.o.a.b())
                    .l(r.j.b.a.b())
                    .q(object : c<JsonObject>() {
                        override fun onNext(result: JsonObject) {
                            try {
                                getSyncProgressNotification().dismiss()
                            } catch (progressError: Exception) {
                                progressError.printStackTrace()
                                setBusy(this@SyncQueueApi, true)
                            }

                            try {
                                val isDataSaved =
                                    getDataManager().saveAttendanceData(result)
                                // The notification is cleared and the flag set only when the
                                // result was saved; a parse failure takes the same exit.
                                if (isDataSaved) {
                                    getNotification().clear(getContext(this@SyncQueueApi))
                                    setBusy(this@SyncQueueApi, true)
                                }
                            } catch (parseError: Exception) {
                                parseError.printStackTrace()
                                getNotification().clear(getContext(this@SyncQueueApi))
                                setBusy(this@SyncQueueApi, true)
                            }
                        }

                        override fun a() {
                        }

                        override fun onError(error: Throwable) {
                            try {
                                setBusy(this@SyncQueueApi, true)

                                try {
                                    getSyncProgressNotification().dismiss()
                                } catch (progressError: Exception) {
                                    progressError.printStackTrace()
                                }

                                s.a.a.d(
                                    "SyncQueueApi " + "update stage error  " + error
                                )
                                s.a.a.d(
                                    "SyncQueueApi " + "stage task request error msg " +
                                            getNetworkError().getErrorMessage(error, getContext(this@SyncQueueApi))
                                )

                                try {
                                    // syncQueueManager is only assigned in the empty-stage branch
                                    // below. If it is still null here, the !! throws and the catch
                                    // at the end of this block treats the failure as final.
                                    if (getSyncQueueManager()!!.isValid) {
                                        val actionType = "stage"
                                        val errorMessage = getNetworkError().getSyncErrorMessage(
                                            error, getContext(this@SyncQueueApi), actionType, actionId
                                        )

                                        if (errorMessage.trim { it <= ' ' }.length > 0) {
                                            if (errorMessage.contains("440")) {
                                                try {
                                                    getNotification().showSessionExpired(
                                                        getContext(this@SyncQueueApi),
                                                        ""
                                                    )
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                    getNotification().showError(
                                                        getContext(this@SyncQueueApi),
                                                        errorMessage
                                                    )
                                                    getDataManager().updateQueueAlt(
                                                        taskId, AppConstants.getCode2c()
                                                    )
                                                    getDataManager().updateQueue(actionId, 0)
                                                    setBusy(this@SyncQueueApi, true)
                                                }
                                            } else {
                                                // Retry budget per action: counts goes 0→1→2→3 over
                                                // three failures. On the fourth failure counts is 3,
                                                // so the error is shown, the task gets code 2c and
                                                // the count returns to 0.
                                                if (getSyncQueueManager()!!.counts > 2) {
                                                    getNotification().showError(
                                                        getContext(this@SyncQueueApi),
                                                        errorMessage
                                                    )
                                                    getDataManager().updateQueueAlt(
                                                        taskId, AppConstants.getCode2c()
                                                    )
                                                    getDataManager().updateQueue(actionId, 0)
                                                } else {
                                                    getDataManager().updateQueue(
                                                        actionId, getSyncQueueManager()!!.counts + 1
                                                    )
                                                }
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    getDataManager().updateQueueAlt(
                                        taskId, AppConstants.getCode2c()
                                    )
                                    getDataManager().updateQueue(actionId, 0)

                                    val actionType = "stage"
                                    val errorMessage = getNetworkError().getSyncErrorMessage(
                                        error, getContext(this@SyncQueueApi), actionType, actionId
                                    )

                                    if (errorMessage.trim { it <= ' ' }.length > 0) {
                                        if (errorMessage.contains("440")) {
                                            try {
                                                getNotification().showSessionExpired(
                                                    getContext(this@SyncQueueApi),
                                                    ""
                                                )
                                            } catch (finalError: Exception) {
                                                try {
                                                    finalError.printStackTrace()
                                                    getNotification().showError(
                                                        getContext(this@SyncQueueApi),
                                                        errorMessage
                                                    )
                                                    getDataManager().updateQueueAlt(
                                                        taskId,
                                                        AppConstants.getCode2c()
                                                    )
                                                    getDataManager().updateQueue(actionId, 0)
                                                    setBusy(this@SyncQueueApi, true)
                                                } catch (ultimateError: Exception) {
                                                    ultimateError.printStackTrace()
                                                    getDataManager().updateQueueAlt(
                                                        taskId,
                                                        AppConstants.getCode2c()
                                                    )
                                                    getDataManager().updateQueue(actionId, 0)
                                                    setBusy(this@SyncQueueApi, true)
                                                }
                                            }
                                        } else {
                                            getNotification().showError(
                                                getContext(this@SyncQueueApi),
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
                    // With no stage entries, an existing queue item for the task is synced through
                    // syncManualTask instead of a stage update.
                    syncQueueManager = dataManager.getSyncQueueItem(taskId)

                    if (syncQueueManager != null) {
                        syncManualTask(syncQueueManager!!.action_unq_id, syncQueueManager!!.task_unq_id)
                    } else {
                        try {
                            // Without a queue item, a manual initiate request is built from the
                            // stored state update; any missing piece throws and nothing is sent.
                            val stateUpdate: TaskStateUpdate? = dataManager.getTaskStateUpdate(actionId)
                            val task: TaskMetaData? = dataManager.getTaskByTaskId(taskId)

                            val rootObject = JSONObject()
                            val metaObject = JSONObject()

                            // Extract form code from canonical name
                            val formCode = stateUpdate!!.canonical_name!!.substring(3, stateUpdate.canonical_name!!.length)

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

                // Runs after both branches, whether or not the request above was sent: the task
                // gets the collection search key and the action's count returns to 0.
                try {
                    dataManager.updateQueueAlt(taskId, AppConstants.getCollectionSearchKey())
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

}

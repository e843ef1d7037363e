package competent.groove.feetport.syncManager.api

import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.gson.JsonObject
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.Reminders
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.network.utils.RxUtils
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.JsonUtils
import competent.groove.feetport.utils.Sha256Util
import javax.inject.Singleton
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import r.c
import r.i_2

/**
 * One shared instance holds a single subscription, so each sync call cancels the request still
 * pending from the previous call before it starts its own.
 */
@Singleton
class SyncQueueApi {

    private val apiService: ApiService2
    private var subscription: i_2? = null
    private var timestamp: Long = 0
    private var hasError: Boolean = false
    private var lastTaskId: String? = null
    private var documentType: String? = null
    private var authToken: String? = null
    private var fieldId: String? = null
    private var currentTag: String? = null
    private lateinit var prefsDataManager: PrefsDataManager
    lateinit var dataManager: DataManager
    var syncQueueManager: SyncQueueManager? = null
    private val retryTask: Runnable

    companion object {

        /**
         * Starts the component with startService on every API level.
         */
        fun start2(
            context: Context, isResetRetries: Boolean?) {
            val serviceIntent = Intent(context, SyncQueueApi::class.java)

            if (Build.VERSION.SDK_INT < 26) {
                context.startService(serviceIntent)
            } else {
                context.startService(serviceIntent)
            }
        }
    }

    // Sends a task with its field values and scheduler data to the server
    private fun syncTaskToServer(taskUnqId: String?, action: String) {
        // Any exception that escapes the inner blocks ends here and only sets hasError; the queue
        // entry is left as it was.
        try {
            var taskData = dataManager.getTaskByUnqId(taskUnqId!!)

            // The entry is flagged with lastTaskId, which holds the id from the previous call, not
            // taskUnqId. Execution continues, so the taskData!! below throws into the outer catch.
            if (taskData == null) {
                dataManager.updateQueueAlt(lastTaskId!!
                    , AppConstants.code2c)
            }

            val formName =
                dataManager.getFormsMetaByForm(taskData!!.form_id)

            val requestObj = JSONObject()
            var taskData2 = JSONObject()
            // This local shadows the fieldId property; only the user id from dataManager is sent.
            val fieldId = dataManager.userId

            requestObj.put("task_id", taskData.id)
            requestObj.put("task_unq_id", taskData.unq_id)

            requestObj.put("form_short_code", formName!!.form_shortcode)
            // String concatenation sends a null parent_id as the text "null" instead of leaving
            // the key out.
            requestObj.put("parent_id", "" + taskData.parent_id)

            requestObj.put("field_id", "" + fieldId)
            requestObj.put("state", taskData.state)
            requestObj.put("action", "" + action)
            requestObj.put("territory", taskData.territory)
            requestObj.put("is_meeting", taskData.is_meeting)
            requestObj.put("title", taskData.title)

            // Sent as epoch seconds in a string, e.g. 1700000000123 ms becomes "1700000000". A
            // null assign_date throws here and the key is simply left out.
            try {
                requestObj.put(
                    "f_assigned_date",
                    "" + taskData.assign_date!!.time / 1000
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }


            val schedulerData = taskData.scheduler_data

            // If scheduler_data is null or not valid JSON, taskData2 stays an empty object and
            // "{}" is sent.
            try {
                taskData2 = JSONObject(schedulerData!!)
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // Set before the request goes out, so a later call whose task lookup fails flags
                // this id.
                lastTaskId = taskData.unq_id
                val taskValues = dataManager.buildTaskValuesJson(taskData.unq_id!!)
                val resultArray = JSONObject()
                resultArray.put("meta", requestObj)
                resultArray.put("scheduler_data", taskData2)
                resultArray.put("data", taskValues)

                val request_object = JSONObject()
                // The payload travels as a JSON string inside "data", not as a nested object. The
                // hash below must cover that exact string.
                request_object.put("data", resultArray.toString())

                // The headers carry a hash of the payload joined with the API salt
                val salt =  dataManager.apiSalt
                // The server-side check depends on hashing the same serialization that is sent,
                // followed directly by the salt. Changing either side's format breaks the match.
                val hash = Sha256Util.sha256("" + resultArray.toString() + salt)
                val mHeaders = mApiHeaders.getHeaders(hash)

                val gsonObject = JsonUtils.toJsonObject(request_object)
                // Dropping the previous subscription means its callbacks never run, so an earlier
                // call's queue entry keeps whatever state it had.
                RxUtils.unsubscribe(subscription)
                subscription = apiService.scheduleTask(mHeaders, gsonObject)
                    .u(r.o.a.b())
                    .l(r.j.b.a.b())
                    .q(object : c<JsonObject>() {
                        override fun a() {}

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

                                // When the local update reports false, the callback stops here.
                                // hasError and the notification are left untouched.
                                if (!dataManager.updateJsonStringAlt(data, taskUnqId, storageUrl!!)
                                ) {
                                    return
                                }

                                hasError = true
                                notification.refresh(context)

                                try {
                                    // Follow-up tasks are saved only for the follow-up action,
                                    // compared case-insensitively. A failure while saving them
                                    // does not affect the result handling above.
                                    if (action.equals(AppConstants.followupKey, ignoreCase = true)) {
                                        if (responseReceived.has("followup_tasks")) {
                                            // getString returns the array's JSON text, which is
                                            // parsed again into a JSONArray.
                                            val jsonArray = JSONArray(
                                                responseReceived.getString(
                                                    "followup_tasks"
                                                )
                                            )
                                            s.a.a.d("followup_tasks array ******  $jsonArray")
                                            dataManager.saveFormsAlt(jsonArray)
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } catch (e: JSONException) {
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
                        // exceeds 2, the entry is flagged with code2c and the counter goes back to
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

                                    // A blank error message skips all queue updates, so the entry
                                    // is neither retried-counted nor flagged.
                                    if (error.trim().length > 0) {
                                        // Matches "440" anywhere in the message text, not only as
                                        // a status code.
                                        if (error.contains("440")) {
                                            try {
                                                notification.showSessionExpired(
                                                    context,
                                                    ""
                                                )
                                            } catch (ex: Exception) {
                                                ex.printStackTrace()
                                                // The entry is flagged and reset only when showing
                                                // the session-expired notice itself throws.
                                                dataManager.updateQueueAlt(
                                                    storageUrl!!,
                                                    AppConstants.code2c
                                                )
                                                dataManager.updateQueue(taskUnqId, 0)
                                                hasError = true
                                            }
                                        } else if (syncQueueManager!!.counts > 2) {
                                            dataManager.updateQueueAlt(storageUrl!!, AppConstants.code2c)
                                            dataManager.updateQueue(taskUnqId, 0)
                                            notification.showError(context, error)
                                        } else {
                                            dataManager.updateQueue(taskUnqId
                                                , syncQueueManager!!.counts + 1)
                                        }
                                    }
                                } catch (ex: Exception) {
                                    // Reached when the retry logic throws, for example when
                                    // syncQueueManager is null. The entry is then flagged and
                                    // reset at once, without counting attempts.
                                    ex.printStackTrace()
                                    dataManager.updateQueueAlt(storageUrl!!,AppConstants.code2c)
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
                                                dataManager.updateQueueAlt(
                                                    storageUrl!!,
                                                    AppConstants.code2c
                                                )
                                                dataManager.updateQueue(taskUnqId, 0)
                                                hasError = true
                                            }

                                        } else {
                                            notification.showError(context, error)
                                        }
                                    }
                                }

                                // Runs after every branch above unless one of them threw past its
                                // own catch.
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
        // Same pattern as the task sync: failures are caught and recorded only in hasError.
        try {
            val reminder: Reminders? = dataManager.getReminderById(reminderUnqId!!)

            // The entry is flagged, but execution continues. The reminder!! below throws into the
            // catch that follows.
            if (reminder == null) {
                dataManager.updateQueueAlt(reminderUnqId, AppConstants.code2c)
            }

            val requestObj = JSONObject()
            // A failure while filling fields only sets hasError and does not stop the send. The
            // request goes out with whatever fields were added before the failure.
            try {
                requestObj.put("title", reminder!!.title)
                requestObj.put("description", reminder.description)
                requestObj.put("date", DateUtils.formatDateTimeSeconds(reminder.date))
                requestObj.put("time", DateUtils.formatDateTimeSeconds(reminder.time))
                requestObj.put("sent_notification_on", reminder.sent_notification_on)
                // replace removes every "df_", not only a leading one: "df_orders" becomes
                // "orders" and "df_a_df_b" becomes "a_b".
                if (reminder.collection_code != null) {
                    requestObj.put(
                        "collection_code",
                        reminder.collection_code!!.replace("df_", "")
                    )
                    // collection_item_id is sent only together with a collection code.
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
                e.printStackTrace()

                hasError = true
            } catch (e: Exception) {
                e.printStackTrace()

                hasError = true
            }

            s.a.a.d("request_object  resultArray  $requestObj")


            val compositeRequest = JSONObject()
            compositeRequest.put("data", requestObj.toString())
            val salt = dataManager.apiSalt
            // The hash covers the same string placed under "data", followed directly by the salt.
            val hash = Sha256Util.sha256("" + requestObj.toString() + salt)
            val mHeaders = mApiHeaders.getHeaders(hash)

            val gsonObject = JsonUtils.toJsonObject(compositeRequest)

            s.a.a.d("request_object  $compositeRequest")

            // Cancels any request still pending from an earlier call, which may be a task sync.
            RxUtils.unsubscribe(subscription)
            subscription = apiService.createReminder(mHeaders, gsonObject)
                .u(r.o.a.b())
                .l(r.j.b.a.b())
                .q(object : c<JsonObject>() {
                    override fun a() {}

                    override fun onNext(result: JsonObject) {
                        try {
                            hasError = true

                            // A result that cannot be converted falls to the catches below, which
                            // set hasError and refresh the notification.
                            JsonUtils.toJSONObject(result)

                            try {
                                syncProgressNotification.cancel()
                                // This sits in the same try as the cancel, so an exception from
                                // cancel skips the action-name update.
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

                                // The rules match the task sync: a blank message changes nothing,
                                // "440" triggers the session notice, and counts above 2 flag and
                                // reset the entry.
                                if (error.trim().length > 0) {
                                    if (error.contains("440")) {
                                        try {
                                            notification.showSessionExpired(
                                                context,
                                                ""
                                            )
                                        } catch (ex: Exception) {
                                            ex.printStackTrace()
                                            dataManager.updateQueueAlt(
                                                reminderUnqId,
                                                AppConstants.code2c
                                            )
                                            dataManager.updateQueue(reminderUnqId, 0)
                                            hasError = true
                                        }

                                    } else if (syncQueueManager!!.counts > 2) {
                                        s.a.a.d("updateQueueFlag task_id " + reminderUnqId)
                                        dataManager.updateQueueAlt(syncQueueManager!!.task_unq_id!!, AppConstants.code2c)
                                        dataManager.updateQueue(reminderUnqId, 0)
                                        notification.showError(context, error)
                                    } else {
                                        dataManager.updateQueue(reminderUnqId
                                            , syncQueueManager!!.counts + 1)
                                    }
                                }
                            } catch (ex: Exception) {
                                // Any failure in the retry logic flags the entry and resets the
                                // counter before the message is shown.
                                ex.printStackTrace()
                                dataManager.updateQueueAlt(reminderUnqId, AppConstants.code2c)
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
                                            dataManager.updateQueueAlt(
                                                syncQueueManager!!.task_unq_id!!, AppConstants.code2c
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
}

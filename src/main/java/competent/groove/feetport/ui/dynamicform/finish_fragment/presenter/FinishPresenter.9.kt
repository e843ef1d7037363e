package competent.groove.feetport.ui.dynamicform.finish_fragment.presenter

import android.content.Context
import android.os.CountDownTimer
import com.google.gson.JsonObject
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.TaskStateUpdate
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.tracking.trackers.GpsLocationTracker
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.network.awsrequest.AwsRequestApi
import competent.groove.feetport.network.azureRequest.AzureRequestApi
import competent.groove.feetport.network.uploadprofilepic.UploadCallback
import competent.groove.feetport.network.utils.SubscriptionUtils
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView
import competent.groove.feetport.ui.dynamicform.finish_fragment.model.PaymentModel
import competent.groove.feetport.ui.dynamicform.presenter.FormData
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.JsonUtils
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.MediaUtils
import competent.groove.feetport.utils.Sha256Util
import competent.groove.feetport.utils.image.ImageDownloader
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import r.c
import r.i_2

/**
 * Presenter for the form's finish screen. It shows the QR image, records task stage changes
 * together with their sync queue entries, shows closure messages for the current task state, and
 * requests closure OTPs.
 */
class FinishPresenter @Inject constructor(
        private val apiService: ApiService2,
        private val dataManager: DataManager
) : BasePresenter<FinishView>() {

    private var countDownTimer: CountDownTimer? = null

    private var formsMetaData: FormsMetaData? = null

    private var context: Context? = null

    @Inject
    lateinit var awsRequestApi: AwsRequestApi

    @Inject
    lateinit var azureRequestApi: AzureRequestApi

    private var disposable: i_2? = null

    @Inject
    lateinit var formData: FormData

    private lateinit var prefsDataManager: PrefsDataManager


    private var fileUrl: String? = null
    private var filePath: String? = null
    private var canonicalName: String? = null
    private var jsonArray: JSONArray? = null

    fun loadImage(local_file_path: String?) {
        try {
            // A null path throws here, and the catch below then shows no QR code.
            var logoUrlTrimmed = local_file_path!!
            val indexOf = local_file_path.indexOf("/")
            val end = logoUrlTrimmed.length
            // Keeps everything after the first "/", so "images/qr/a.png" becomes "qr/a.png". With
            // no "/" indexOf is -1 and the whole string is kept.
            val fileUrl = logoUrlTrimmed.substring(indexOf + 1, end)
            logoUrlTrimmed = "$fileUrl"

            val file_path = MediaUtils.getInternalFilePath(context, logoUrlTrimmed)
            s.a.a.d("getImage file_path  $file_path")
            val bmp = MediaUtils.loadBitmapFromPath(file_path)
            s.a.a.d("getImage bmp  $bmp")
            if (bmp != null) {
                (getMvpView() as FinishView?)!!.showQrCode(bmp)
            } else {
                // Not cached locally yet: download it first
                ImageDownloader.loadImage(local_file_path, context, object : UploadCallback {
                    // Loads the bitmap from the path the downloader returns, not from the trimmed
                    // path. A null result updates nothing, so the view keeps its earlier state.
                    override fun onResult(profileurl: String?) {

                        if (profileurl != null) {
                            val bmp = MediaUtils.loadBitmapFromPath(profileurl)
                            s.a.a.d("getImage bmp 111 $bmp")
                            (getMvpView() as FinishView?)!!.showQrCode(bmp)
                        }
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
            (getMvpView() as FinishView?)!!.showQrCode(null)
        }

    }

    /**
     * A null id throws before anything is written.
     */
    fun storeDefaultStage(task_unq_id: String?) {
        val default_stage = AppConstants.getCode3()
        dataManager.updateUniqueId(default_stage, task_unq_id!!)
    }


    fun updateTaskStage(taskMetaData: TaskMetaData?) {
        // A null argument falls back to the active task. There is no catch in this method, so a
        // missing active id throws to the caller.
        val taskMetaData = taskMetaData ?: dataManager.getTaskByUnqId(prefsDataManager.getActiveTaskUnqId()!!)
        if (taskMetaData != null) {
            s.a.a.d("defaultupdateTaskStage log to check updateTaskStage action task" + taskMetaData.stage + " id  " + taskMetaData.id)
            // This one millisecond value is used as stage_action_id, action_unq_id and the sync
            // queue's action_unq_id, which ties the state row to its queue entry.
            val unixTime_for_action_id = DateUtils.currentMillis()
            val canonical_name = prefsDataManager.getCanonicalName()

            val taskStateUpdate = TaskStateUpdate()
            taskStateUpdate.id = taskMetaData.id
            taskStateUpdate.stage_action_id = unixTime_for_action_id
            taskStateUpdate.form_id = taskMetaData.form_id
            taskStateUpdate.unq_id = taskMetaData.unq_id
            taskStateUpdate.stage = taskMetaData.stage
            taskStateUpdate.state = taskMetaData.state
            // The state row's timestamp is in epoch seconds, while the queue entry's timestamp
            // below is in milliseconds.
            taskStateUpdate.timestamp = DateUtils.currentEpochSeconds()
            taskStateUpdate.canonical_name = "" + canonical_name
            taskStateUpdate.territory = taskMetaData.territory
            taskStateUpdate.action_unq_id = "" + unixTime_for_action_id

            // All three branches store the same update. Only the branch with location enabled and
            // GPS on fills real coordinates; the other two store empty strings.
            val is_enabled = prefsDataManager.isLocationEnabled()!!
            if (is_enabled) {
                val tag = LocationStatusHelper.getTag()
                val isGpsStatus = LocationStatusHelper.isGpsEnabled(tag, context)
                if (isGpsStatus) {
                    // The stage update is stored once a location fix arrives
                    val gpsLocationTracker = GpsLocationTracker(context) { latitude, longitude ->
                        taskStateUpdate.latitude = "" + latitude
                        taskStateUpdate.longitude = "" + longitude

                        // A queue entry is added only after the state update is stored, so no
                        // queue entry points to an action that was never saved.
                        val is_stage_updated = dataManager.updateTaskState(taskStateUpdate)
                        if (is_stage_updated) {
                            // Adding Entry to sync queue
                            val syncQueueManager = SyncQueueManager()
                            syncQueueManager.action_name = AppConstants.getUpdateStageKey()
                            syncQueueManager.action_unq_id = "" + unixTime_for_action_id
                            syncQueueManager.task_unq_id = taskMetaData.unq_id
                            syncQueueManager.timestamp = DateUtils.currentMillis()
                            dataManager.saveSyncQueue(syncQueueManager)
                        }
                    }
                    gpsLocationTracker.restartTracking()
                } else {
                    taskStateUpdate.latitude = ""
                    taskStateUpdate.longitude = ""

                    val is_stage_updated = dataManager.updateTaskState(taskStateUpdate)
                    if (is_stage_updated) {
                        // Adding Entry to sync queue
                        val syncQueueManager = SyncQueueManager()
                        syncQueueManager.action_name = AppConstants.getUpdateStageKey()
                        syncQueueManager.action_unq_id = "" + unixTime_for_action_id
                        syncQueueManager.task_unq_id = taskMetaData.unq_id
                        syncQueueManager.timestamp = DateUtils.currentMillis()
                        dataManager.saveSyncQueue(syncQueueManager)
                    }
                }
            } else {
                taskStateUpdate.latitude = ""
                taskStateUpdate.longitude = ""

                val is_stage_updated = dataManager.updateTaskState(taskStateUpdate)
                if (is_stage_updated) {
                    // Adding Entry to sync queue
                    val syncQueueManager = SyncQueueManager()
                    syncQueueManager.action_name = AppConstants.getUpdateStageKey()
                    syncQueueManager.action_unq_id = "" + unixTime_for_action_id
                    syncQueueManager.task_unq_id = taskMetaData.unq_id
                    syncQueueManager.timestamp = DateUtils.currentMillis()
                    dataManager.saveSyncQueue(syncQueueManager)
                }
            }
        }

    }

    fun storeStringPair(key: String?, value: String?) {
        dataManager.updateCollectionTitle(key!!, value!!)
    }

    fun storeIntForKeyAlt(state_id: Int, key: String?) {
        dataManager.updateUniqueId(state_id, key!!)
    }


    val taskId: String?
        get() = filePath

    val stageName: String?
        get() = fileUrl

    val formCanonicalName: String?
        get() = canonicalName

    /**
     * Deletes the given key; failures are logged and ignored.
     */
    fun storeDataForKey(value: String?) {
        try {
            dataManager.deleteStringKey(value)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun storeIntForKey(state: Int, key: String?) {
        dataManager.updateUniqueId(state, key!!)
    }

    /**
     * Writes the default stage code for the current task and records it as a state update with a
     * queue entry. Any failure, including a missing task id or task row, is logged and ignored.
     */
    fun updateDefaultTaskStage() {
        try {
            s.a.a.d("defaultupdateTaskStage processing log to check updateTaskStage ")
            val unixTime_for_action_id = DateUtils.currentMillis()
            val task_unq_id = prefsDataManager.getTaskUnqId()
            storeDefaultStage(task_unq_id)
            val task_meta_data = dataManager.getTaskByUnqId(task_unq_id!!)
            val canonical_name = prefsDataManager.getCanonicalName()

            val taskStateUpdate = TaskStateUpdate()
            taskStateUpdate.id = task_meta_data!!.id
            taskStateUpdate.stage_action_id = unixTime_for_action_id
            taskStateUpdate.form_id = task_meta_data.form_id
            taskStateUpdate.unq_id = task_meta_data.unq_id
            taskStateUpdate.territory = task_meta_data.territory
            // The stage is always the default code, not the task's current stage as in
            // updateTaskStage.
            taskStateUpdate.stage = AppConstants.getCode3()
            taskStateUpdate.state = task_meta_data.state
            taskStateUpdate.timestamp = DateUtils.currentEpochSeconds()
            taskStateUpdate.canonical_name = "" + canonical_name
            taskStateUpdate.action_unq_id = "" + unixTime_for_action_id

            val is_stage_updated = dataManager.updateTaskState(taskStateUpdate)
            if (is_stage_updated) {
                // Adding Entry to sync queue
                val syncQueueManager = SyncQueueManager()
                syncQueueManager.action_name = AppConstants.getUpdateStageKey()
                syncQueueManager.action_unq_id = "" + unixTime_for_action_id
                syncQueueManager.task_unq_id = task_meta_data.unq_id
                syncQueueManager.timestamp = DateUtils.currentMillis()
                dataManager.saveSyncQueue(syncQueueManager)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Records a location stage update with the given coordinates, stored as given. Failures are
     * logged and ignored.
     */
    fun updateTaskStageWithLocation(lat: String, longi: String) {
        try {
            s.a.a.d("defaultupdateTaskStage processing log to check updateTaskStage ")
            val unixTime_for_action_id = DateUtils.currentMillis()
            val task_unq_id = prefsDataManager.getTaskUnqId()
            val canonical_name = prefsDataManager.getCanonicalName()
            // Under the task id this stores the default stage code, while the queued update
            // carries the location stage code.
            storeDefaultStage(task_unq_id)
            val task_meta_data = dataManager.getTaskByUnqId(task_unq_id!!)

            val taskStateUpdate = TaskStateUpdate()
            taskStateUpdate.id = task_meta_data!!.id
            taskStateUpdate.stage_action_id = unixTime_for_action_id
            taskStateUpdate.form_id = task_meta_data.form_id
            taskStateUpdate.unq_id = task_meta_data.unq_id
            taskStateUpdate.territory = task_meta_data.territory
            taskStateUpdate.stage = AppConstants.getLocationStageCode()
            taskStateUpdate.state = task_meta_data.state
            taskStateUpdate.timestamp = DateUtils.currentEpochSeconds()
            taskStateUpdate.canonical_name = "" + canonical_name
            taskStateUpdate.latitude = "" + lat
            taskStateUpdate.longitude = "" + longi
            taskStateUpdate.action_unq_id = "" + unixTime_for_action_id

            val is_stage_updated = dataManager.updateTaskState(taskStateUpdate)
            if (is_stage_updated) {
                // Adding Entry to sync queue
                val syncQueueManager = SyncQueueManager()
                syncQueueManager.action_name = AppConstants.getUpdateStageKey()
                syncQueueManager.action_unq_id = "" + unixTime_for_action_id
                syncQueueManager.timestamp = DateUtils.currentMillis()
                syncQueueManager.task_unq_id = task_meta_data.unq_id
                dataManager.saveSyncQueue(syncQueueManager)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun storeBooleanForKey(location_enabled: Boolean, key: String?) {
        dataManager.updateBoolFlag(location_enabled, key!!)
    }

    fun processClosureMessages() {
        try {
            val currentTaskState = prefsDataManager.getCurrentTaskState()
            // Only the first form_settings entry is read. A null at any level throws, and the
            // outer catch then ends processing without a message.
            formsMetaData = dataManager.getFormsMetaByForm(prefsDataManager.getFormId())
            s.a.a.d("closure meta $formsMetaData")
            val formsettings = formsMetaData!!.form_settings!!
            val settings = formsettings[0]!!
            val stateSettings = settings.state!!
            val stateSize = stateSettings.size
            // Every state entry that matches the current state shows its own message, so duplicate
            // entries show more than one.
            for (i in 0 until stateSize) {
                val stateSettings1 = stateSettings[i]!!
                val taskState = stateSettings1.state
                // A null or empty state is skipped. A non-numeric state throws at toInt(), which
                // ends the whole loop through the outer catch.
                if (taskState != null && taskState.length != 0) {
                    if (taskState.toInt() == currentTaskState) {
                        val is_closure_message_enabled = stateSettings1.is_closure_message
                        // This is an exact, case-sensitive match on the string "true". Any other
                        // value, including null, hides the loading view.
                        if (is_closure_message_enabled == "true") {
                            val closure_message_type = stateSettings1.closure_message_type
                            // For the link type, a null subject becomes "" and the URL is shown.
                            // For other types, subject and text are passed as they are, nulls
                            // included.
                            if (closure_message_type.equals(AppConstants.getLinkKey(), ignoreCase = true)) {
                                var subject: String? = ""
                                var closure_message: String? = ""
                                try {
                                    subject = if (stateSettings1.closure_message_subject == null) "" else stateSettings1.closure_message_subject
                                    closure_message = stateSettings1.closure_message_url
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }

                                (getMvpView() as FinishView?)!!.showToast(subject, closure_message)
                            } else {
                                var subject: String? = ""
                                var closure_message: String? = ""
                                try {
                                    subject = stateSettings1.closure_message_subject
                                    closure_message = stateSettings1.closure_message_text
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                (getMvpView() as FinishView?)!!.showSnack(subject, closure_message)
                            }

                        } else {
                            (getMvpView() as FinishView?)!!.hideLoading3()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun requestClosureOtp(paymentModel: PaymentModel?, task_unq_id: String?, task_id: String, col_value: String, closure_type: String) {
        try {
            s.a.a.d("getClosureOtp")

            // Any earlier OTP request is disposed first, so only the latest request reports back
            // to the view.
            SubscriptionUtils.unsubscribe(disposable)
            val canonican_name = getPrefsDataManager().getCanonicalName()
            var requestJson: JSONObject? = null
            try {
                val update_task_data = JSONObject()
                // "sms" is matched ignoring case and sends the value as mobile_number. Every other
                // type sends it as email.
                if (closure_type.equals("sms", ignoreCase = true)) {
                    update_task_data.put("mobile_number", "" + col_value)
                } else {
                    update_task_data.put("email", "" + col_value)
                }
                update_task_data.put("task_id", task_id)
                update_task_data.put("canonical_name", canonican_name)
                update_task_data.put("task_unq_id", task_unq_id)
                update_task_data.put("type", "" + closure_type)

                // Payment details are nested only when given. If building them fails, the request
                // goes out without payment.
                if (paymentModel != null) {
                    try {
                        val update_payment_data = JSONObject()
                        update_payment_data.put("task_id", "" + task_id)
                        update_payment_data.put("contact_number", "" + paymentModel.contactNumber)
                        update_payment_data.put("amount", "" + paymentModel.amount)
                        update_task_data.put("payment", update_payment_data)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                requestJson = JSONObject()
                // The payload travels as a JSON string, not as a nested object. The signature
                // below hashes that same string.
                requestJson.put("data", update_task_data.toString())

                // Request is signed with the SHA-256 of the payload plus the API salt
                val apiSalt = dataManager.apiSalt
                // Signature = SHA-256(payloadString + salt), for example
                // sha256("{\"task_id\":\"7\"}" + salt). Any change to how the payload is
                // serialized must also apply to the signed string, or the two will no longer
                // match.
                val api_salt_updated_signature = update_task_data.toString() + apiSalt
                val auth_key_signature = Sha256Util.sha256(api_salt_updated_signature)
                val headerMap = getApiHeaders().getHeaders(auth_key_signature)
                s.a.a.d("updateTaskStageApi map $headerMap")
                s.a.a.d("updateTaskStageApi request_object $requestJson")

                val sanitizedJson = JsonUtils.toJsonObject(requestJson)
                // Any failure while building the request is logged, and no request is sent.
                disposable = apiService.sendClosureOtp(headerMap, sanitizedJson)
                        .u(r.o.a.b())
                        .l(r.j.b.a.b())
                        .q(object : c<JsonObject>() {
                            override fun onNext(requestAcceptRejectResponse: JsonObject) {
                                (getMvpView() as FinishView?)!!.showProgress()
                            }

                            override fun onError(throwable: Throwable) {
                                (getMvpView() as FinishView?)!!.hideLoading()
                                (getMvpView() as FinishView?)!!.handleRetrofitError(throwable)
                            }

                            override fun a() {

                            }
                        })


            } catch (e1: JSONException) {
                e1.printStackTrace()
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the task row for the task path stored in preferences.
     */
    fun getTaskMetaData(): TaskMetaData? {
        val task_path = prefsDataManager.getTaskPath()
        return dataManager.getTaskData(task_path)
    }


}

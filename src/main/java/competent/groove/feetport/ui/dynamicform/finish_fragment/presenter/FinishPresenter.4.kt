package competent.groove.feetport.ui.dynamicform.finish_fragment.presenter

import android.content.Context
import android.os.CountDownTimer
import com.google.gson.JsonObject
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.g.callbacks.TrackingCallback
import competent.groove.feetport.tracking.trackers.GpsLocationTracker
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.network.utils.SubscriptionUtils
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.DeviceInfo
import competent.groove.feetport.utils.JsonUtils
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.Sha256Util
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import r.c
import r.i_2

class FinishPresenter(
    context: Context,
    apiService: ApiService2,
    dataManager: DataManager,
    prefsDataManager: PrefsDataManager
) : BasePresenter<FinishView>() {


    private var valuesMap: HashMap<String, String?> = HashMap()
    private var jsonArray: JSONArray? = null
    private var formsMetaData: FormsMetaData? = null

    private var latitude: Double = 0.0
    private var longitude: Double = 0.0

    private var context: Context = context
    private val apiService: ApiService2 = apiService
    private val dataManager: DataManager = dataManager
    private var prefsDataManager: PrefsDataManager = prefsDataManager
    private var countDownTimer: CountDownTimer? = null
    private var disposable: i_2? = null

    fun isAppUpdateAvailable(): Boolean {
        var isAppUpgradeAvailable = false
        try {
            val data = dataManager.getCheckVersion()
            if (data != null) {
                val currentBuild = DeviceInfo.helper.getVersionCode(context).toInt()
                // A null or non-numeric build value throws here, and the catch turns that into "no
                // update available".
                val expBuild = data.exp_app_build!!.toInt()
                val activateBuild = data.abte_app_build!!.toInt()
                // Half-open range, so an update is flagged only while the build is at or above
                // exp_app_build and below abte_app_build. With exp 40 and abte 45, build 44 gives
                // true and build 45 gives false.
                if (currentBuild in expBuild until activateBuild) {
                    isAppUpgradeAvailable = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isAppUpgradeAvailable
    }

    fun isMarksVisible(formname: String?): Boolean {
        var isVisible = false
        try {
            val data = dataManager.getFormsMetaByForm(formname)
            val formSettings = data!!.form_settings
            if (formSettings != null) {
                // Only the first setting is used. An empty list throws, and the catch leaves the
                // marks hidden.
                val formSetting = formSettings[0]
                val general = formSetting!!.general
                // This comparison is case-sensitive, unlike the attendance checks below, so "True"
                // means hidden.
                isVisible = general!!.is_visible_marks == "true"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isVisible
    }

    fun getAllowEditWebFields(data: FormsMetaData?, state: Int): String {

        try {
            val formSettings = data!!.form_settings
            val formSetting = formSettings!![0]
            val state1 = formSetting!!.state
            state1!!.let {
                for (i in it.indices) {
                    val stateValue = it[i]!!.state
                    if (stateValue != null && !stateValue.isEmpty()) {
                        // Only form_settings[0] is read, and the first state whose number equals
                        // the argument wins. Null or empty states are skipped. A non-numeric state
                        // throws, which ends the search and returns "false".
                        if (stateValue.toInt() == state) {
                            // The stored string is returned as is, with no case folding. A null
                            // value throws and also ends in "false".
                            return it[i]!!.is_allow_edit_web_fields!!
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return "false"
    }

    fun checkAttendance(taskId: String?) {
        try {
            val isStrictGeoAttendance = isStrictGeoAttendance()
            val company = dataManager.getCompany()
            // The view gets one of three keys. "attendance_marked" or "attendance_required" is
            // sent only when the company allows attendance and strict geo attendance is "true" in
            // any case. Everything else gives "attendance_not_required".
            if (company!!.attendance_allowed.equals("1", true)) {

                val strictGeoAttendance = dataManager.getStrictGeoAttendance()
                s.a.a.d(
                    "is_strict_geo_attendance is_geo_attendance " + strictGeoAttendance
                )
                if (strictGeoAttendance.equals("true", true)) {
                    if (isStrictGeoAttendance) {
                        getMvpView()!!.showInfo("attendance_marked", taskId)
                    } else getMvpView()!!.showInfo("attendance_required", taskId)
                } else {
                    getMvpView()!!.showInfo("attendance_not_required", taskId)
                }
            } else {
                getMvpView()!!.showInfo("attendance_not_required", taskId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateTaskState(taskUnqId: String?, state: Int) {
        dataManager.updateGraphValue(taskUnqId, state)
    }

    fun verifyClosureOtp(taskUnqId: String?, taskId: String?, col_value: String, otp: String, closure_type: String) {
        try {
            s.a.a.d("matchClosureOtp")
            // The request held in disposable is passed to unsubscribe before a new one is stored
            // in its place.
            SubscriptionUtils.unsubscribe(disposable)
            val canonicalName = getPrefsDataManager().getCanonicalName()
            val jsonObject = JSONObject()
            // The sms check ignores case. Any other closure type sends col_value as "email".
            if (closure_type.equals("sms", true)) {
                jsonObject.put("mobile_number", "" + col_value)
            } else {
                jsonObject.put("email", "" + col_value)
            }
            jsonObject.put("task_id", taskId)
            jsonObject.put("task_unq_id", taskUnqId)
            jsonObject.put("canonical_name", canonicalName)
            jsonObject.put("otp", "" + otp)
            jsonObject.put("type", "" + closure_type)

            val request_object = JSONObject()
            request_object.put("data", jsonObject.toString())

            val salt = dataManager.getApiSalt()
            val tkChecksum = Sha256Util.sha256(jsonObject.toString() + salt)
            val map = getApiHeaders().getHeaders(tkChecksum)

            s.a.a.d("updateTaskStageApi map $map")
            val mJsonObject = JsonUtils.toJsonObject(request_object)

            disposable = apiService.matchTaskClosureOtp(map, mJsonObject)
                .u(r.o.a.b()).l(r.j.b.a.b())
                .q(object : c<JsonObject>() {

                    override fun onNext(jsonObject: JsonObject) {
                        s.a.a.d("matchClosureOtp next $jsonObject")
                        getMvpView()!!.showEmpty()
                        getCountDownTimer()!!.cancel()
                    }

                    override fun onError(throwable: Throwable) {
                        getMvpView()!!.hideLoading()
                        getMvpView()!!.handleRetrofitError(throwable)
                    }

                    override fun a() {
                    }
                })
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The log and sync-queue writes are the same on every path. Only the location differs:
     * "lat,lng" from a GPS fix, or "0" when tracking logs are off or GPS is disabled.
     */
    fun saveActionLocally(actionId: Int, stageState: Int, taskId: String?, mdLat: Int) {

        // The time is taken on entry, so the GPS path records when the action was made, not when
        // the fix arrived.
        val time = DateUtils.currentIsoGmtDate()
        // A null preference throws here. No catch in this method covers it.
        val isTrackingLogEnable = prefsDataManager.isTrackingLogEnable()!!
        if (isTrackingLogEnable) {
            val enabled = LocationStatusHelper.isGpsEnabled(
                LocationStatusHelper.getTag(),
                context
            )
            if (enabled) {
                GpsLocationTracker(context, object : TrackingCallback() {
                    override fun deliver(locationTrackingRequest: LocationTrackingRequest?) {
                        // Nothing is written and progress stays shown until a non-null location is
                        // delivered.
                        if (locationTrackingRequest != null) {
                            s.a.a.d(
                                "default log getLocation lat " + " " +
                                        locationTrackingRequest.latitude + " longitude  " +
                                        locationTrackingRequest.longitude + " speed  " +
                                        locationTrackingRequest.speed + " addresss  " +
                                        locationTrackingRequest.address
                            )
                            try {
                                val latLng =
                                    locationTrackingRequest.latitude.toString() + "," + locationTrackingRequest.longitude

                                if (dataManager.updateLocationLog(
                                        actionId,
                                        latLng,
                                        stageState,
                                        taskId!!,
                                        time,
                                        mdLat,
                                        AppConstants.getFinishStatus()
                                    )
                                ) {
                                    try {
                                        val syncQueueManager = SyncQueueManager()
                                        // Both the action and task ids of the queue entry carry
                                        // taskId.
                                        syncQueueManager.action_unq_id = taskId
                                        syncQueueManager.action_name =
                                            AppConstants.getUpdateStateKey()
                                        // The queue timestamp is in milliseconds, while the log
                                        // time above is an ISO GMT string.
                                        syncQueueManager.timestamp = DateUtils.currentMillis()
                                        syncQueueManager.task_unq_id = taskId
                                        dataManager.saveSyncQueue(syncQueueManager)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                // Progress is hidden whether or not the log row was written. A
                                // sync entry is queued only when updateLocationLog returns true.
                                getMvpView()!!.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }).restartTracking()
            } else {
                try {
                    if (dataManager.updateLocationLog(
                            actionId,
                            "0",
                            stageState,
                            taskId!!,
                            time,
                            mdLat,
                            AppConstants.getFinishStatus()
                        )
                    ) {
                        try {
                            val syncQueueManager = SyncQueueManager()
                            syncQueueManager.action_unq_id = taskId
                            syncQueueManager.action_name = AppConstants.getUpdateStateKey()
                            syncQueueManager.timestamp = DateUtils.currentMillis()
                            syncQueueManager.task_unq_id = taskId
                            dataManager.saveSyncQueue(syncQueueManager)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    getMvpView()!!.hideProgress()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            try {
                if (dataManager.updateLocationLog(
                        actionId,
                        "0",
                        stageState,
                        taskId!!,
                        time,
                        mdLat,
                        AppConstants.getFinishStatus()
                    )
                ) {
                    try {
                        val syncQueueManager = SyncQueueManager()
                        syncQueueManager.action_unq_id = taskId
                        syncQueueManager.action_name = AppConstants.getUpdateStateKey()
                        syncQueueManager.timestamp = DateUtils.currentMillis()
                        syncQueueManager.task_unq_id = taskId
                        dataManager.saveSyncQueue(syncQueueManager)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                getMvpView()!!.hideProgress()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The outer catch means a missing form, task or field list skips the dialog entirely. Workflow
     * failures are caught separately, so those still show it.
     */
    fun loadFormState(formname: String?, taskId: String?, moveState: String?) {
        try {
            var moveto = ""
            val currentStateId = prefsDataManager.getCurrentStateId()
            val data = dataManager.getFormsMetaByForm(formname)
            formsMetaData = data
            val formSettings = data!!.form_settings
            formSettings!![0]!!.state
            val taskData = dataManager.getTaskByUnqId(taskId!!)
            val fieldsList = taskData!!.data
            // A fresh map per call stops keys from an earlier task surviving. When a field key
            // repeats, the later value wins.
            valuesMap = HashMap()
            for (f in fieldsList!!.indices) {
                valuesMap[fieldsList[f]!!.key] = fieldsList[f]!!.value
            }
            s.a.a.d("valuesMap *** **** $valuesMap")
            try {

                val workFlow = dataManager.getWorkFlow("" + currentStateId)
                s.a.a.a("return workflow $workFlow")

                if (workFlow != null) {
                    val workFlowMeta = workFlow.meta
                    val forwardState = workFlowMeta?.forward_state
                    // The forward state's id is used when present, else the current state id.
                    // moveto stays "" when no workflow is found or the lookup throws.
                    moveto = if (forwardState != null)
                        forwardState.id!!
                    else
                        "" + currentStateId
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            s.a.a.a("return workflow move_state  1111 $moveto")

            getMvpView()!!.showDialog(moveto, moveState)


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

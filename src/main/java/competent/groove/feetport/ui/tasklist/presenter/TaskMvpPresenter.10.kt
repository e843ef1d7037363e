package competent.groove.feetport.ui.tasklist.presenter

import android.content.Context
import android.os.CountDownTimer
import com.google.gson.JsonObject
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.g.callbacks.TrackingCallback
import competent.groove.feetport.tracking.trackers.GpsLocationTracker
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.network.utils.SubscriptionUtils
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel
import competent.groove.feetport.ui.tasklist.view.TaskListView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.JsonUtils
import competent.groove.feetport.utils.LocationStatusHelper
import org.json.JSONArray
import org.json.JSONObject

class TaskMvpPresenter(
    private val dataManager: DataManager,
    private val apiService: ApiService2
) : BasePresenter<TaskListView?>() {
    var context: Context? = null

    private var dataRows: JSONArray? = null
    private var priorityIds: ArrayList<String>? = null
    private var adapterModels: ArrayList<TaskListAdapterModel>? = null
    private var subscription: r.i_2? = null
    private var countDownTimer: CountDownTimer? = null
    private var currentTask: TaskMetaData? = null
    private var sortKey: String? = null
    private var showTaskId = false

    fun completeTask(case_id: Int, task_id: Int, unqId: String?, data: TaskMetaData?) {
        // The row is removed only after the flag update succeeds, and the search is cleared only
        // when both succeed. A null unqId throws here with nothing to catch it.
        if (dataManager.updateQuizFlagAlt(case_id, task_id, unqId!!)) {
            if (dataManager.removeByUnqId(unqId)) {
                getMvpView()!!.clearSearch()
            }
        }
    }

    /**
     * Matching ignores case. Returns null when the list is null or empty, when no form lists the
     * code, or when any lookup throws.
     */
    fun findFormByActivity(activity_code: String): FormsMetaData? {
        try {
            var list: ArrayList<FormsMetaData>? = ArrayList()
            var i = 0
            var data:FormsMetaData? = null
            s.a.a.d("collectionMapped open customer viewactivity_code  $activity_code")
            list = dataManager.getFormsMetaAllAlt()
            if (null != list && list.size != 0)
                // The break leaves only the inner loop, so the scan goes on through later forms
                // and the last form listing the code is returned.
                while (i < list.size) {
                    if (list[i]!!.assigned_activities != null) {
                        val subList = list[i]!!.assigned_activities!!
                        if (subList.size != 0) {
                            var j = 0
                            while (j < subList.size) {
                                val activities = subList[j]!!

                                s.a.a.d("${activities.value} = ${activity_code}")
                                if (activities.value.equals("" + activity_code, ignoreCase = true)) {
                                    data = list[i]
                                    break
                                }
                                j++
                            }
                        }
                    }
                    i++
                }
            return data
        }  catch (x: Exception) {
            x.printStackTrace()
        }
        return null
    }

    fun setTaskFlag(
        discard: Boolean,
        unqId: String?
    ) {
        dataManager.updateBoolFlag(
            discard,
            unqId!!
        )
    }

    fun hasAttendanceToday(): Boolean {
        try {
            val `when` = DateUtils.startOfTodayIsoGmt()
            val attendanceList = dataManager.getGeoAttendanceByCode(
                `when`
            )
            s.a.a.d("is_strict_geo_attendance attendanceList " + attendanceList + " current_date " + `when`)
            // A null list throws and is caught, so it counts as no attendance.
            if (attendanceList!!.size != 0) {
                return true
            } else {
                return false
            }
        }  catch (x: Exception) {
            x.printStackTrace()
        }

        return false
    }

    fun updateTaskCase(
        case_id: Int,
        task_id: Int,
        unqId: String?
    ) {
        dataManager.updateTaskCase(
            case_id,
            task_id,
            unqId!!
        )
        getMvpView()!!.hideNoTasks()
    }

    fun updateTaskState(
        trackingIndex: Int,
        action: String?
    ) {
        dataManager.updateUniqueId(
            trackingIndex,
            action!!
        )
        getMvpView()!!.hideNoTasks()
    }

    fun canInsertTask(
        data: FormsMetaData,
        current_state: String?
    ): Boolean {
        // All three checks must pass. If any lookup throws, the method falls through and reports
        // insertion as allowed.
        try {
            val insert_task = dataManager.updateStatusById("" + data.workflow, current_state, "insert-task")
            val manual_task = isStateManualAllowed(data, current_state)
            val insert_permission = getRolesPermissions().isInsertAllowed
            return (insert_task && manual_task) && insert_permission
        }  catch (x: Exception) {
            x.printStackTrace()
        }
        return true
    }

    fun canMoveCase(
        data: FormsMetaData,
        current_state: String?
    ): Boolean {
        // Both checks must pass. If either lookup throws, moving is reported as allowed.
        try {
            val move_case = dataManager.updateStatusById("" + data.workflow, current_state, "move-case")
            val move_permission = getRolesPermissions().isMoveAllowed
            return move_case && move_permission
        }  catch (x: Exception) {
            x.printStackTrace()
        }
        return true
    }

    fun createManualTask(task_data: TaskMetaData) {
        try {
            val data = dataManager.getFormsMetaByForm(prefsDataManager.selectedFormCode)
            val created_by = dataManager.userId
            val toDay = DateUtils.currentIsoGmtString()
            val jsonArray = JSONArray()
            val `object` = JSONObject()
            val jsonData = buildFormFieldJson(data, null, true, task_data)
            val current_date = DateUtils.currentMillis()
            // Built as userKey_millis-state, e.g. userKey "u7", millis 1000 and state 3 give
            // "u7_1000-3".
            val unq_id = prefsDataManager.userKey + "_" + current_date + "-" + task_data.state
            // Both prefs are written before the form is dereferenced below, so a missing form
            // still leaves them holding an id for a task that is never saved.
            prefsDataManager.setTaskUnqId(unq_id)
            prefsDataManager.setTaskState(task_data.state)
            `object`.put("form_id", data!!.form_id)
            `object`.put("territory", prefsDataManager.territory)
            `object`.put("id", 0)
            `object`.put("action", AppConstants.FOLLOWUP_KEY)
            `object`.put("unq_id", unq_id)
            `object`.put("state", task_data.state)
            `object`.put("stage", AppConstants.CODE_1B2)
            // A root task (parent_id 0) becomes the parent, otherwise its parent is inherited, so
            // every manual task points at the root. Task 42 with parent 0 gives 42, and task 50
            // with parent 42 also gives 42.
            if (task_data.parent_id == 0L)
                `object`.put("parent_id", task_data.id)
            else
                `object`.put("parent_id", task_data.parent_id)
            `object`.put("created_by", created_by)
            `object`.put("priority", "")
            `object`.put("assign_date", toDay)
            `object`.put("is_manual", "1")
            `object`.put("data", jsonData)
            `object`.put("f_scheduled_date", "")
            `object`.put("scheduler_data", "")
            jsonArray.put(`object`)
            s.a.a.d("manual task data " + jsonArray)
            dataManager.saveResponseArray(jsonArray)
            getMvpView()!!.showNoTasks()
        }  catch (x: Exception) {
            x.printStackTrace()
        }

    }

    fun isNotPriorityType(): Boolean {
        try {
            // A missing company throws and is caught, so the result is true. Only a sequential
            // priority type, compared ignoring case, gives false.
            val company = dataManager.company!!
            return !company.task_priority_type.equals(
                AppConstants.SEQUENTIAL_KEY,
                ignoreCase = true
            )
        }  catch (x: Exception) {
            x.printStackTrace()
        }
        return true
    }

    /**
     * Builds the same record as createManualTask except the "state" field, which takes stateName.
     * The unq_id suffix and the stored task state still come from task_data.state.
     */
    fun createManualTaskWithState(task_data: TaskMetaData, stateName: Int) {
        try {
            val data = dataManager.getFormsMetaByForm(prefsDataManager.selectedFormCode)
            val created_by = dataManager.userId
            val toDay = DateUtils.currentIsoGmtString()
            val jsonArray = JSONArray()
            val `object` = JSONObject()
            val jsonData = buildFormFieldJson(data, null, true, task_data)
            val current_date = DateUtils.currentMillis()
            val unq_id = prefsDataManager.userKey + "_" + current_date + "-" + task_data.state
            prefsDataManager.setTaskUnqId(unq_id)
            prefsDataManager.setTaskState(task_data.state)
            `object`.put("form_id", data!!.form_id)
            `object`.put("territory", prefsDataManager.territory)
            `object`.put("id", 0)
            `object`.put("action", AppConstants.FOLLOWUP_KEY)
            `object`.put("unq_id", unq_id)
            `object`.put("state", stateName)
            `object`.put("stage", AppConstants.CODE_1B2)
            if (task_data.parent_id == 0L)
                `object`.put("parent_id", task_data.id)
            else
                `object`.put("parent_id", task_data.parent_id)
            `object`.put("created_by", created_by)
            `object`.put("priority", "")
            `object`.put("assign_date", toDay)
            `object`.put("is_manual", "1")
            `object`.put("data", jsonData)
            `object`.put("f_scheduled_date", "")
            `object`.put("scheduler_data", "")
            jsonArray.put(`object`)
            s.a.a.d("manual task data " + jsonArray)
            dataManager.saveResponseArray(jsonArray)
            getMvpView()!!.showNoTasks()
        }  catch (x: Exception) {
            x.printStackTrace()
        }

    }

    fun isStateManualAllowed(
        data: FormsMetaData?,
        currentState: String?
    ): Boolean {
        // Returns the flag of the first state matching currentState, ignoring case, and false when
        // none matches. It returns true when anything throws, including empty form settings or a
        // missing state list.
        try {
            // Only the first form settings entry holds the state rules
            val formSettings = data!!.form_settings!!
            val statedata = formSettings[0]!!.state!!
            for (j in 0 until statedata.size) {
                val state_data = statedata[j]!!
                if (state_data.state.equals(currentState, ignoreCase = true)) {
                    val is_manual_allow = statedata[j]!!.is_allow_manual_task
                    s.a.a.d("isManualEntry isStateManualAllowed $is_manual_allow")
                    return is_manual_allow.equals("true", ignoreCase = true)
                }
            }
        }  catch (x: Exception) {
            x.printStackTrace()
            return true
        }
        return false
    }

    fun loadTaskList(
        currentState: String?
    ) {
        val taskList = dataManager.getTasksByKeyAlt(currentState)
        dataManager.isFlagSet()
        getMvpView()!!.showPendingTasks(taskList)
    }

    fun resetTaskList(
        currentState: String?
    ) {
        dataManager.getTasksByKeyBeta(currentState)
        loadTaskList(currentState)
    }

    fun hasCurrentState(
        current_state: String
    ): Boolean {
        return dataManager.getWorkFlow("" + current_state) != null
    }

    fun checkManualEntry(data: FormsMetaData) {
        try {
            var isManualAllow: Boolean
            isManualAllow = false
            val workFlowData =
                dataManager.getWorkFlows("" + data.workflow)!!
            s.a.a.d("isManualEntry is_allow_manual_task workFlowData size " + workFlowData.size)
            s.a.a.d("isManualEntry is_allow_manual_task workFlowData  " + workFlowData)
            s.a.a.d("isManualEntry is_allow_manual_task data  " + data.workflow)
            // Every workflow state is checked, and one allowing state turns the indicator on. A
            // state whose settings throw counts as allowing. If the workflow list is null, the
            // exception is caught and the view is not updated.
            for (i in 0 until workFlowData.size) {
                val auto_id = workFlowData[i]!!.auto_id
                s.a.a.d("isManualEntry is_allow_manual_task auto_id  $auto_id")
                if (isStateManualAllowed(data, auto_id))
                    isManualAllow = true
            }
            s.a.a.d("isManualEntry is_allow_manual_task presenter  $isManualAllow")
            getMvpView()!!.showSyncIndicator(isManualAllow)
        }  catch (x: Exception) {
            x.printStackTrace()
        }

    }

    fun showAttendanceStatus(
        locationSetting: String?
    ) {
        try {
            val isGPS = dataManager.isGpsEnabled
            getMvpView()!!.showStatus(isGPS, locationSetting)
        }  catch (x: Exception) {
            x.printStackTrace()
        }

    }

    /**
     * Every path saves through saveLocationIndex and queues a sync entry only when that returns
     * true. The search is cleared whether or not the save succeeded. A null unqId is caught as
     * NullPointerException, so nothing is saved and the search is left as it is.
     */
    fun recordTaskAction(
        trackingIndex: Int,
        currentMillis: Int,
        unqId: String?,
        data: TaskMetaData?,
        action: String
    ) {
        // Taken before any location request, so the GPS path stores the time of the action, not
        // the time the fix arrives.
        val `when` = DateUtils.currentIsoGmtDate()
        // A null tracking flag throws here, outside every catch in this method.
        if (prefsDataManager.isTrackingEnabled!!) {
            // With tracking on and GPS available the action is saved with the current location
            if (LocationStatusHelper.isGpsEnabled(
                    LocationStatusHelper.getTag(),
                    context
                )
            ) {
                var locationTracker = GpsLocationTracker(context, object : TrackingCallback {
                    override fun deliver(receivedLocation: LocationTrackingRequest?) {
                        // A null delivery saves nothing and leaves the search as it is.
                        if (receivedLocation != null) {
                            s.a.a.d("default log getLocation lat  " + receivedLocation.latitude + " longitude  " + receivedLocation.longitude + " speed  " + receivedLocation.speed + " addresss  " + receivedLocation.address);
                            try {
                                // Stored as "latitude,longitude", e.g. 12.5 and 77.25 give
                                // "12.5,77.25". The non-GPS paths store "0" instead.
                                val currentLocation = "" + receivedLocation!!.latitude + "," + receivedLocation.longitude
                                if (dataManager.saveLocationIndex(
                                        trackingIndex,
                                        currentLocation,
                                        currentMillis,
                                        unqId!!,
                                        `when`,
                                        action
                                    )
                                ) {
                                    try {
                                        val task = SyncQueueManager()
                                        task.action_unq_id = unqId
                                        // RETURN_STATUS in any letter case maps to
                                        // RETURN_STATE_KEY. Every other action is queued as
                                        // UPDATE_STATE_KEY.
                                        task.action_name = if (action.equals(AppConstants.RETURN_STATUS, ignoreCase = true)) AppConstants.RETURN_STATE_KEY else AppConstants.UPDATE_STATE_KEY
                                        task.timestamp = DateUtils.currentMillis()
                                        task.task_unq_id = unqId
                                        dataManager.saveSyncQueue(task)
                                    } catch (x: Exception) {
                                        x.printStackTrace()
                                    }
                                }

                                getMvpView()!!.clearSearch()
                            } catch (x: NullPointerException) {
                                x.printStackTrace()
                            } catch (x: Exception) {
                                x.printStackTrace()
                            }


                        }

                    }
                })
                locationTracker.restartTracking()
            } else {
                try {
                    if (dataManager.saveLocationIndex(
                            trackingIndex,
                            "0",
                            currentMillis,
                            unqId!!,
                            `when`,
                            action
                        )
                    ) {
                        try {
                            val task = SyncQueueManager()
                            task.action_unq_id = unqId
                            task.action_name = if (action.equals(AppConstants.RETURN_STATUS, ignoreCase = true)) AppConstants.RETURN_STATE_KEY else AppConstants.UPDATE_STATE_KEY
                            task.timestamp = DateUtils.currentMillis()
                            task.task_unq_id = unqId
                            dataManager.saveSyncQueue(task)
                        } catch (x: Exception) {
                            x.printStackTrace()
                        }
                    }

                    getMvpView()!!.clearSearch()
                } catch (x: NullPointerException) {
                    x.printStackTrace()
                } catch (x: Exception) {
                    x.printStackTrace()
                }

            }
        } else {
            try {
                if (dataManager.saveLocationIndex(
                        trackingIndex,
                        "0",
                        currentMillis,
                        unqId!!,
                        `when`,
                        action
                    )
                ) {
                    try {
                        val task = SyncQueueManager()
                        task.action_unq_id = unqId
                        task.action_name = if (action.equals(AppConstants.RETURN_STATUS, ignoreCase = true)) AppConstants.RETURN_STATE_KEY else AppConstants.UPDATE_STATE_KEY
                        task.timestamp = DateUtils.currentMillis()
                        task.task_unq_id = unqId
                        dataManager.saveSyncQueue(task)
                    } catch (x: Exception) {
                        x.printStackTrace()
                    }
                }

                getMvpView()!!.clearSearch()
            }catch (x: NullPointerException) {
                x.printStackTrace()
            } catch (x: Exception) {
                x.printStackTrace()
            }

        }
    }

    fun fetchTasks(
        tasksIds: List<Int>,
        id: Int?,
        from: String?,
        task: String?
    ) {
        try {
            getMvpView()!!.showLoading()
            s.a.a.d("retrieveTaskData")
            val jSONObject = JSONObject()
            // org.json drops a key put with a null value, so a null id sends the request without
            // "user". Example body: {"user":5,"ids":[3,4]}.
            jSONObject.put("user", id)
            val jSONArray = JSONArray()
            var i = 0
            while (i < tasksIds.size) {
                jSONArray.put(tasksIds[i])
                ++i
            }
            jSONObject.put("ids", jSONArray)
            s.a.a.d("" + jSONObject)
            val jsonRequest = JsonUtils.toJsonObject(jSONObject)
            // The earlier subscription is released before this one replaces it.
            SubscriptionUtils.unsubscribe(subscription)
            val headers = apiHeaders.headers

            // A null task throws before any request is made, and the outer catch hides the loader.
            subscription = apiService.assignTaskUsers(
                headers,
                jsonRequest,
                task!!
            ).u(r.o.a.b()).l(
                r.j.b.a.b()
            ).q(object : r.c<JsonObject?>() {
                override fun a() {
                    getMvpView()!!.hideLoading()
                }

                override fun onError(throwable: Throwable) {
                    getMvpView()!!.hideLoading()
                    getMvpView()!!.handleRetrofitError(throwable)
                }

                override fun onNext(response: JsonObject?) {
                    try {
                        val res = JsonUtils.toJSONObject(response)
                        // Local rows are deleted only when the body's status is 200. Any other
                        // status leaves the rows and the list as they are.
                        if (res.optInt("status") == 200) {
                            var i = 0
                            while (i < tasksIds.size) {
                                dataManager.deleteInt(tasksIds[i])
                                ++i
                            }
                            getMvpView()!!.hideNoTasks()
                        }
                    } catch (x: Exception) {
                        x.printStackTrace()
                    }
                    // Runs even if parsing the response throws.
                    getMvpView()!!.hideLoading()
                }
            })
        } catch (x: Exception) {
            x.printStackTrace()
            getMvpView()!!.hideLoading()
        }
    }
}

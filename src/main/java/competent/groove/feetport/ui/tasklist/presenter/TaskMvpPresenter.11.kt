package competent.groove.feetport.ui.tasklist.presenter

import android.content.Context
import app.logging.Logger
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.tracking.trackers.GpsLocationTracker
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem
import competent.groove.feetport.ui.tasklist.view.TaskListView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.LocationStatusHelper
import org.json.JSONArray
import org.json.JSONObject

// Presenter for the task list. It creates manual tasks and their order data, checks attendance,
// and decides whether tasks can be deleted or re-prioritised.
class TaskMvpPresenter(private val dataManager: DataManager) : BasePresenter<TaskListView>() {

    private var context: Context? = null
    private var territory: String? = null

    /**
     * Any failure inside the inner block stops the remaining steps but is only logged, and
     * loadPriorityTasks still runs. Only a failure outside it, including one from
     * loadPriorityTasks, hides the loading indicator.
     */
    fun addManualTask(taskState: String, data: FormsMetaData, dataModel: BeatPlanItem?, autoOrder: Boolean) {
        try {
            Logger.d("create_order createManualTask $autoOrder")
            val metaData = JSONObject()
            try {
                // A non-numeric taskState throws here, before anything is written, so no task is
                // stored.
                val state = taskState.toInt()
                val formCanonicalName = prefsDataManager.formCanonicalName
                val formCode = prefsDataManager.formCode
                val fieldUserId = dataManager.userId
                territory = prefsDataManager.territory
                metaData.put("form_canonical_name", "" + formCanonicalName)
                metaData.put("form_code", "" + formCode)
                metaData.put("field_id", "" + fieldUserId)
                metaData.put("territory", territory)
                metaData.put("state", "" + state)
                metaData.put("f_initiate_date", "" + DateUtils.currentEpochSeconds())
                if (dataModel != null) {
                    // A null colUnqId preference throws here, which aborts the whole task when a
                    // beat plan item is given.
                    var colUnqId = prefsDataManager.colUnqId!!
                    // Removes every "df_", so "df_42" becomes "42" and, with itemId 7, col_unq_id
                    // is "42_7".
                    colUnqId = colUnqId.replace("df_", "")
                    metaData.put("col_unq_id", colUnqId + "_" + dataModel.itemId)
                }
                // This one millisecond value ties together unq_id, action_unq_id and the task id.
                // With formCode "F", 12345 and state 3, the ids are "F_12345" and "F_12345-3".
                val actionUnqId = DateUtils.currentMillis()
                metaData.put("unq_id", formCode + "_" + actionUnqId)
                metaData.put("action_unq_id", actionUnqId)
                // ${'_'} inserts a plain underscore. The result matches formUnqId below, so the
                // sync queue entry and the response row share one id.
                val taskUnqId = "$formCode${'_'}$actionUnqId-$state"
                // A null preference throws here, so nothing is saved.
                val isGpsTracking = prefsDataManager.isGpsTrackingEnabled!!
                // With GPS tracking on, the callback stores the task once a location is known;
                // otherwise it is stored right away with zero coordinates.
                if (isGpsTracking && LocationStatusHelper.isGpsEnabled(LocationStatusHelper.getTag(), context)) {
                    // Storing and queueing happen in the callback. This method carries on at once,
                    // so collection, order and response rows are written before the location
                    // arrives.
                    GpsLocationTracker(context, SyncLocationCallback(metaData, this, actionUnqId, taskUnqId)).restartTracking()
                } else {
                    try {
                        metaData.put("latitude", "0")
                        metaData.put("longitude", "0")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val resonse = dataManager.saveObject(metaData)
                    // The sync queue entry is added only when the metadata row was saved.
                    if (resonse) {
                        val syncQueueData = SyncQueueManager()
                        syncQueueData.action_name = AppConstants.getManualTaskKey()
                        syncQueueData.action_unq_id = "" + actionUnqId
                        syncQueueData.task_unq_id = "" + taskUnqId
                        syncQueueData.timestamp = DateUtils.currentMillis()
                        dataManager.saveSyncQueue(syncQueueData)
                    }
                }
                // A failure while binding the collection is logged and does not stop the order or
                // response rows.
                if (dataModel != null) {
                    try {
                        bindCollection(dataModel, taskUnqId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (autoOrder) {
                    try {
                        saveOrderData("" + taskUnqId, data)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val userId = dataManager.userId
                val assignDate = DateUtils.currentIsoGmtString()
                val formField = buildFormFieldJson(data, dataModel, false, null)
                val formUnqId = prefsDataManager.formCode + "_" + actionUnqId + "-" + state
                territory = prefsDataManager.territory
                val responseArray = JSONArray()
                val responseObj = JSONObject()
                responseObj.put("form_id", data.form_id)
                responseObj.put("territory", territory)
                // Id 0 marks a task with no server id, which removeCurrentTask relies on to delete
                // it locally.
                responseObj.put("id", 0)
                responseObj.put("unq_id", formUnqId)
                responseObj.put("state", state)
                responseObj.put("stage", AppConstants.getManualTaskStage())
                responseObj.put("parent_id", 0)
                responseObj.put("created_by", userId)
                responseObj.put("priority", "")
                responseObj.put("assign_date", assignDate)
                responseObj.put("is_manual", "1")
                responseObj.put("data", formField)

                if (dataModel != null) {
                    try {
                        responseObj.put("beat_item_unq_id", dataModel.unqId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                responseArray.put(responseObj)
                Logger.d("manual task data $responseArray")
                dataManager.saveResponseArray(responseArray)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            loadPriorityTasks()
        } catch (e: Exception) {
            e.printStackTrace()
            mvpView!!.hideLoading()
        }
    }

    /**
     * Shows "attendance_required" only when the company allows attendance, strict geo attendance
     * is "true" in any case and no attendance exists today. Every other case reports it as marked
     * or not required.
     */
    fun checkAttendanceStatus(taskUnqId: String?) {
        try {
            val is_attendance = hasAttendanceToday()

            // A missing company throws, so no info is shown at all.
            val company = dataManager.getCompany()!!
            if (company.attendance_allowed.equals("1", ignoreCase = true)) {
                val is_strict_geo_attendance = dataManager.getStrictGeoAttendance()

                Logger.d("is_strict_geo_attendance is_geo_attendance " + is_strict_geo_attendance)
                if (is_strict_geo_attendance.equals("true", ignoreCase = true)) {
                    if (is_attendance) {
                        mvpView!!.showInfo("attendance_marked", taskUnqId);
                    } else {
                        mvpView!!.showInfo("attendance_required", taskUnqId);
                    }
                } else {
                    mvpView!!.showInfo("attendance_not_required", taskUnqId);
                }
            } else {
                mvpView!!.showInfo("attendance_not_required", taskUnqId);

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same steps as addManualTask, but it uses the retry callback and hands the response row to
     * createManualTask. In the GPS branch the returned object has no latitude or longitude yet.
     * After a failure it holds only the keys written so far.
     */
    fun createManualTaskMetaData(state: String, data: FormsMetaData, dataModel: BeatPlanItem?, autoOrder: Boolean): JSONObject {
        val metaData = JSONObject()
        try {
            Logger.d("create_order createManualTaskMetaData $autoOrder")

            val formCanonicalName = prefsDataManager.formCanonicalName
            val formCode = prefsDataManager.formCode
            val fieldUserId = dataManager.userId
            territory = prefsDataManager.territory

            metaData.put("form_canonical_name", "" + formCanonicalName)
            metaData.put("form_code", "" + formCode)
            metaData.put("field_id", "" + fieldUserId)
            metaData.put("territory", territory)
            metaData.put("state", "" + state)
            metaData.put("f_initiate_date", "" + DateUtils.currentEpochSeconds())
            if (dataModel != null) {
                var colUnqId = prefsDataManager.colUnqId!!
                colUnqId = colUnqId.replace("df_", "")
                metaData.put("col_unq_id", colUnqId + "_" + dataModel.itemId)
            } else {
                // Keeps the key present with an empty value when there is no beat plan item.
                metaData.put("col_unq_id", "")
            }

            val actionUnqId = DateUtils.currentMillis()
            metaData.put("unq_id", formCode + "_" + actionUnqId)
            metaData.put("action_unq_id", actionUnqId)

            val taskUnqId = "$formCode${'_'}$actionUnqId-$state"
            val isGpsTracking = prefsDataManager.isGpsTrackingEnabled!!
            if (isGpsTracking && LocationStatusHelper.isGpsEnabled(LocationStatusHelper.getTag(), context)) {
                GpsLocationTracker(context, SyncLocationRetryCallback(metaData, this, actionUnqId, taskUnqId)).restartTracking()
            } else {
                try {
                    metaData.put("latitude", "0")
                    metaData.put("longitude", "0")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val resonse = dataManager.saveObject(metaData)
                if (resonse) {
                    val syncQueueData = SyncQueueManager()
                    syncQueueData.action_name = AppConstants.getManualTaskKey()
                    syncQueueData.action_unq_id = "" + actionUnqId
                    syncQueueData.task_unq_id = "" + taskUnqId
                    syncQueueData.timestamp = DateUtils.currentMillis()
                    dataManager.saveSyncQueue(syncQueueData)
                }
            }

            if (dataModel != null) {
                try {
                    bindCollection(dataModel, taskUnqId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (autoOrder) {
                try {
                    saveOrderData("" + taskUnqId, data)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Passing the same actionUnqId keeps the response row's id equal to taskUnqId.
            createManualTask(actionUnqId, taskUnqId, state, data, dataModel)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        return metaData

    }

    /**
     * The workflow transition, the field rule and the role permission must all allow deletion. A
     * null form or any exception gives false.
     */
    fun canDeleteTask(data: FormsMetaData?, taskState: String?): Boolean {
        try {

            // All three checks are evaluated before they are combined.
            val canTransFromState = dataManager.updateStatusById("" + data!!.workflow, taskState, "delete-task")

            val canSetField = isDeleteTaskAllowed(data, taskState)

            val canSetPermission = rolesPermissions.canDelete()
            return canTransFromState && canSetField && canSetPermission
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * taskList holds positions in list. A null position, null entry or out-of-range position gives
     * false. An empty taskList gives true, and the loop stops at the first task that cannot be
     * deleted.
     */
    fun canDeleteTasks(taskList: List<Int?>, list: List<TaskMetaData?>): Boolean {
        try {
            for (index in taskList) {
                val task = list[index!!]!!
                val form = dataManager.getFormsMetaByForm(task.form_id)
                if (!canDeleteTask(form, "" + task.state)) return false
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    fun createTaskWithState(state: String, dataModel: BeatPlanItem?) {
        try {
            // If no form matches the selected id, data!! below throws and loading is hidden.
            val data = dataManager.getFormsMetaByForm(prefsDataManager.selectedFormId)
            val userId = dataManager.userId
            val assignDate = DateUtils.currentIsoGmtString()
            val formField = buildFormFieldJson(data, dataModel, false, null)
            val actionUniqueID = DateUtils.currentMillis()
            val formUnqId = prefsDataManager.formCode + "_" + actionUniqueID + "-" + state
            // The id is written to preferences before state.toInt(). A non-numeric state therefore
            // leaves the new id stored with no task saved.
            prefsDataManager.setTaskUnqId(formUnqId)
            prefsDataManager.setTaskState(state.toInt())

            val responseArray = JSONArray()
            val responseObj = JSONObject()
            responseObj.put("form_id", data!!.form_id)
            responseObj.put("territory", prefsDataManager.territory)
            responseObj.put("id", 0)
            responseObj.put("action", AppConstants.getScheduleKey())
            responseObj.put("unq_id", formUnqId)
            responseObj.put("state", state)
            responseObj.put("stage", AppConstants.getScheduledTaskStage())
            responseObj.put("parent_id", 0)
            responseObj.put("created_by", userId)
            responseObj.put("priority", "")
            responseObj.put("assign_date", assignDate)
            responseObj.put("is_manual", "1")
            responseObj.put("data", formField)
            responseObj.put("f_scheduled_date", "")
            responseObj.put("scheduler_data", "")

            if (dataModel != null) {
                try {
                    responseObj.put("beat_item_unq_id", dataModel.unqId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (dataModel != null) {
                try {
                    // Binds the beat item to formUnqId before the task row exists.
                    bindCollection(dataModel, formUnqId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            responseArray.put(responseObj)
            Logger.d("manual task data $responseArray")

            dataManager.saveResponseArray(responseArray)
            // The view refreshes only after the response row was saved.
            mvpView!!.refresh()
        } catch (e: Exception) {
            e.printStackTrace()
            mvpView!!.hideLoading()
        }
    }

    /**
     * A null id or an unknown task gives false, and any non-null priority counts.
     */
    fun hasPriority(taskUnqId: String?): Boolean {
        try {

            val task = dataManager.getTaskByUnqId(taskUnqId!!)
            if (task != null) {
                Logger.d("priorityvalue  ${task.priority}")
                Logger.d("priorityvalue unq_id ${task.unq_id}")
                return task.priority != null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Acts on the task id stored in preferences, as written by createTaskWithState.
     */
    fun removeCurrentTask(currentTaskMeta : TaskMetaData?) {
        dataManager.isOk(prefsDataManager.getTaskUnqIdPref())
        try {
            val unqId: String = prefsDataManager.getTaskUnqIdPref()!!
            // If no task has that id, this throws and nothing is removed.
            val tmd: TaskMetaData = dataManager.getTaskByUnqId(unqId)!!
            // A task that already has a server id is removed through the sync queue,
            // a task that exists only locally is deleted directly.
            if (tmd.id != 0L) {
                try {

                    // A failure here is only logged, and the task stays in place.
                    enqueueSyncAction(tmd.unq_id)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else {
                dataManager.deleteTaskByUnqId(tmd.unq_id)
            }
        } catch (ee: java.lang.Exception) {
            ee.printStackTrace()
        }
    }

    /**
     * Priority can change only when the workflow allows the "task-priority" transition and the
     * role may set priority. A null form gives false.
     */
    fun canChangePriority(data: FormsMetaData?, taskState: String?): Boolean {
        try {
            val canTransFromState = dataManager.updateStatusById("" + data!!.workflow, taskState, "task-priority")
            val canSetPermission = rolesPermissions.canSetPriority()
            return canTransFromState && canSetPermission
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }


}

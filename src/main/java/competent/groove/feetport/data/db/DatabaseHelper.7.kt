package competent.groove.feetport.data.db

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import competent.groove.feetport.data.db.model.AssignedQuizTopics
import competent.groove.feetport.data.db.model.ClaimTrips
import competent.groove.feetport.data.db.model.FileModules
import competent.groove.feetport.data.db.model.FormTerritories
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.GeoAttendanceMarked
import competent.groove.feetport.data.db.model.LeavePurpose
import competent.groove.feetport.data.db.model.Reminders
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.TaskMedia
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.WorkFLowActions
import competent.groove.feetport.data.db.model.WorkFlow
import competent.groove.feetport.data.db.model.dynamicContact.DynamicContactDataResponse
import competent.groove.feetport.data.db.model.dynamicHomeScreen.DynamicHomeScreen
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import javax.inject.Provider
import org.json.JSONArray
import org.json.JSONObject
import s.a.a

/**
 * Every method takes its Realm from mRealmProvider. Methods that return managed objects or live
 * RealmResults do not close the Realm they obtained.
 */
open class DatabaseHelper(private val mRealmProvider: Provider<Realm>) {

    private var taskMetaDataList = ArrayList<TaskMetaData>()

    private var reminderList: ArrayList<Reminders> = arrayListOf()

    fun getTerritoryByActivity(activity: String): FormTerritories? {
        val realm = mRealmProvider.get()
        a.d("getTerritorysData " + "activity " + " " + activity)
        return realm.where(FormTerritories::class.java)
            .equalTo("activity", activity)
            .findFirst()
    }

    /**
     * The delete and the inserts share one transaction. Once committed, the stored home screens
     * are exactly the parsed list, with no empty state in between.
     */
    fun saveDynamicHomeScreens(arrayData: JsonArray?) {
        try {
            val listType = object : TypeToken<List<DynamicHomeScreen>>() {}.type
            val data = Gson().fromJson<List<DynamicHomeScreen>>(arrayData, listType)

            val realm = mRealmProvider.get()
            realm.beginTransaction()
            realm.delete(DynamicHomeScreen::class.java)
            for (dynamicModel in data) {
                // copyToRealmOrUpdate replaces any existing row with the same primary key instead
                // of failing on duplicates.
                realm.copyToRealmOrUpdate(dynamicModel)
            }
            realm.commitTransaction()
            a.d("Home Data data Inserted Successfully")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns false when no WorkFlow matches both w_id and auto_id, because the !! throws and is
     * caught. It also returns false when no action with that name is found, or on any other error.
     */
    fun hasWorkFlowAction(
        workFlowId: String?,
        autoId: String?,
        actionName: String?
    ): Boolean {
        var exists = false
        try {
            val workFlow = mRealmProvider.get().where(WorkFlow::class.java)
                .equalTo("w_id", workFlowId)
                .equalTo("auto_id", autoId)
                .findFirst()!!
            exists =
                workFlow.action!!.realm.where(WorkFLowActions::class.java)
                    .equalTo("action", actionName)
                    .findFirst() != null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return exists
    }

    /**
     * Builds one list: queued tasks (queue != 0) first, in descending queue order, then every task
     * with queue == 0. For example, queues 3, 0, 1 give 3, 1, 0.
     */
    fun getTasksOrderedByQueue2(territory: String?): ArrayList<TaskMetaData> {
        val realm = mRealmProvider.get()
        val tasks1 = realm.where(TaskMetaData::class.java).equalTo(
            "territory",
            territory
        ).equalTo(
            "stage",
            AppConstants.getCode2()
        ).notEqualTo("queue", 0).sort("queue", Sort.DESCENDING).findAll()
        // Copying into an ArrayList fixes the size of each part, but the elements are still
        // managed TaskMetaData objects.
        val dd = ArrayList(tasks1)
        a.d("orderByQueue list1 " + dd.size)

        val tasks2 = realm.where(TaskMetaData::class.java).equalTo(
            "territory",
            territory
        ).equalTo(
            "stage",
            AppConstants.getCode2()
        ).equalTo("queue", 0).sort("queue", Sort.DESCENDING).findAll()
        val dt = ArrayList(tasks2)
        a.d("orderByQueue list2 " + dt.size)
        val tasks = ArrayList<TaskMetaData>()
        if (dd.size != 0) {
            tasks.addAll(dd)
        }
        tasks.addAll(dt)
        a.d("orderByQueue list " + tasks.size)

        return tasks
    }

    /**
     * executeTransaction rolls back if UpdateFinishQueueTransaction throws. The exception is then
     * printed, and the Realm is closed either way.
     */
    fun updateFinishQueue(i: Int, unqId: String?) {
        val realm = mRealmProvider.get()
        try {
            a.d("default log to check stage " + "updateFinishQueue " + "updateFinishQueue " + i)
            realm.executeTransaction(UpdateFinishQueueTransaction(unqId, i))
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            try {
                realm?.close()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Returns true only when the transaction commits. On an exception the transaction is rolled
     * back and false is returned.
     */
    fun updateTaskState(unqId: String?, stage: Int): Boolean {
        val realm = mRealmProvider.get()
        return try {
            realm.executeTransaction(SetClaimTripStageTransaction(unqId, stage))
            realm.close()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            realm?.close()
        }
    }

    /**
     * The returned value is the reminderList field. If the transaction throws, the caller gets
     * whatever that field held before.
     */
    fun getReminders(): ArrayList<Reminders> {
        try {
            val realm = mRealmProvider.get()
            // executeTransaction cannot start while this Realm already has a transaction open.
            // Cancelling here discards that transaction's uncommitted writes.
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            realm.executeTransaction(object : Realm.Transaction {
                override fun execute(realm: Realm) {
                    // Reminders are read in ascending date order.
                    setReminders(ArrayList(realm.where(Reminders::class.java).sort("date", Sort.ASCENDING).findAll()))
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return reminderList
    }

    /**
     * distinct("state") keeps one task per state value, so the list has one entry for each state
     * found in this territory at stage getCode2().
     */
    fun getDistinctTaskStates(territory: String?): ArrayList<TaskMetaData> {
        val realm = mRealmProvider.get()
        val tasks = realm.where(TaskMetaData::class.java)
            .equalTo("territory", territory)
            .equalTo("stage", AppConstants.getCode2())
            .sort("state", Sort.ASCENDING).distinct("state").findAll()
        return ArrayList(tasks)
    }

    /**
     * Unlike getDistinctTaskStates, this keeps every matching task, newest assign_date first.
     */
    fun getDistinctTaskStates2(territory: String?): ArrayList<TaskMetaData> {
        val realm = mRealmProvider.get()
        val tasks = realm.where(TaskMetaData::class.java)
            .equalTo("territory", territory)
            .equalTo("stage", AppConstants.getCode2()).sort(
                "assign_date",
                Sort.DESCENDING
            ).findAll()
        return ArrayList(tasks)
    }

    fun getTerritoryByCode(name: String): FormTerritories? {
        val realm = mRealmProvider.get()
        a.d("getTerritorysData " + "name " + " " + name)
        return realm.where(FormTerritories::class.java)
            .equalTo("code", name)
            .findFirst()
    }

    /**
     * The result is true whether or not the save succeeded.
     */
    fun saveFilesModules(fileModuleArray: JSONArray?): Boolean {
        try {
            val realm = mRealmProvider.get()
            realm.executeTransaction(SaveFilesModulesTransaction(fileModuleArray))
            a.d("Files modules data Inserted Successfully")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Any exception is reported as false, the same as no media for this task.
     */
    fun hasTaskMedia(unqId : String?): Boolean {
        var exits = false
        try {
            val realm = mRealmProvider.get()
            exits = realm.where(TaskMedia::class.java).equalTo("task_unq_id",unqId).findFirst() != null

        }catch (e : java.lang.Exception){
            e.printStackTrace()
        }
        return exits
    }

    /**
     * Scheduled tasks (stage getCode1b2()) are listed earliest f_scheduled_date first.
     */
    fun getTasksByScheduledDateAsc(territory: String?): ArrayList<TaskMetaData> {
        val realm = mRealmProvider.get()
        val tasks = realm.where(TaskMetaData::class.java).equalTo(
            "territory",
            territory
        ).equalTo(
            "stage",
            AppConstants.getCode1b2()
        ).sort(
            "f_scheduled_date",
            Sort.ASCENDING
        ).findAll()
        return ArrayList(tasks)
    }

    /**
     * success stays false unless the transaction commits.
     */
    fun updateTaskStage2(recordId: String?, stage: Int): Boolean {
        val realm = mRealmProvider.get()
        var success = false
        try {
            realm.executeTransaction(FlagTripSyncTransaction(recordId, stage))
            realm.close()
            success = true
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            realm?.close()
        }
        return success
    }

    /**
     * Returns false if SubmitClaimTrips throws, and the transaction is rolled back.
     */
    fun updateTaskQueue(unqId: String?, queue: Int): Boolean {
        val realm = mRealmProvider.get()
        return try {
            realm.executeTransaction(SubmitClaimTrips(unqId, queue))
            realm.close()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            realm?.close()
        }
    }

    fun getScheduledTasks(): ArrayList<TaskMetaData> {
        val realm = mRealmProvider.get()
        val tasks = realm.where(TaskMetaData::class.java)
            .equalTo(
                "stage",
                AppConstants.getCode1b2()
            ).sort("f_scheduled_date", Sort.ASCENDING).findAll()
        return ArrayList(tasks)
    }

    fun getFormsMetaDataByWorkflow(): ArrayList<FormsMetaData?>? {

        val realm = mRealmProvider.get()
        // Returns one FormsMetaData per distinct workflow value.
        val workflows = realm.where(FormsMetaData::class.java).distinct("workflow").findAll()
        return ArrayList(workflows)
    }

    //get Task list by territory, stage and state in descending order of Assign Date
    fun getTasksByStageAndStateDesc(error: String?, code: Int): ArrayList<TaskMetaData> {
        val realm = mRealmProvider.get()
        val tasks = realm.where(
            TaskMetaData::class.java
        ).sort(
            "assign_date",
            Sort.DESCENDING
        ).equalTo("territory", error).equalTo(
            "state",
            code
        ).equalTo("stage", AppConstants.getCode2()).or().equalTo("territory", error).equalTo(
            "state",
            code
        ).equalTo("stage", AppConstants.getCode1b2()).or().equalTo(
            "territory",
            error
        ).equalTo("next_state", code).equalTo("stage", AppConstants.getCode5()).findAll()

        return ArrayList(tasks)
    }

    fun getTaskList(): ArrayList<TaskMetaData> {
        return taskMetaDataList
    }

    //save the follow up data in realm of each task
    fun saveFollowUpData(data: JSONArray?) {
        try {
            val realm = mRealmProvider.get()
            realm.executeTransaction { realm -> insertFollowUpsFromJson(data, realm) }
            a.d("Follow up data of  Task data Inserted Successfully")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The same filter as getTasksByScheduledDateAsc, but with the latest f_scheduled_date first.
     */
    fun getTasksByTerritoryScheduledDesc(territory: String?): ArrayList<TaskMetaData> {
        val realm = mRealmProvider.get()
        val tasks = realm.where(TaskMetaData::class.java).equalTo(
            "territory",
            territory
        ).equalTo(
            "stage",
            AppConstants.getCode1b2()
        ).sort(
            "f_scheduled_date",
            Sort.DESCENDING
        ).findAll()
        return ArrayList(tasks)
    }

    /**
     * Returns true only if the transaction commits.
     */
    fun saveGeoAttendance(attendId: String?, latLng: String?): Boolean {
        return try {
            val realm = mRealmProvider.get()
            realm.executeTransaction { markAttendRequestRejected(realm, attendId, it) }
            a.d("Geo Attendance data inserted successfully")
            realm.close()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * LeavePurpose is cleared through deleteTable before the save transaction starts. If
     * saveLoginUser then fails, the table stays cleared.
     */
    fun saveLeavePurposes(userDetails: JSONObject) {
        val realm = mRealmProvider.get()
        deleteTable(LeavePurpose::class.java)
        try {
            realm.executeTransaction { realm -> saveLoginUser(userDetails, realm) }
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            try {
                realm?.close()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Returns null on error and an empty list when no module matches, so callers can tell the two
     * apart.
     */
    fun getFileModulesByModule(module: String?): ArrayList<FileModules>? {
        return try {
            val realm = mRealmProvider.get()
            val filesModulesList =
                realm.where(FileModules::class.java).equalTo("module", module).findAll()
            ArrayList(filesModulesList)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getDynamicContactByUuid(uuid: String): DynamicContactDataResponse? {
        return try {
            val realm = mRealmProvider.get()
            a.d("Dynamic Contact uiid " + " " + uuid)
            val data1 = realm.where(DynamicContactDataResponse::class.java)
                .equalTo("uuid", "" + uuid)
                .findFirst()
            a.d("getScheduledMeetings data " + " " + data1)
            data1
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    open fun getTasksByFormAndTerritory(formId: String?, territory: String?): ArrayList<TaskMetaData> {
        val realm = mRealmProvider.get()
        val tasks = realm.where(TaskMetaData::class.java).equalTo(
            "territory",
            territory
        ).equalTo(
            "form_id",
            formId
        ).equalTo(
            "stage",
            AppConstants.getCode2()
        ).sort("assign_date", Sort.DESCENDING).findAll()
        return ArrayList(tasks)
    }

    /**
     * Only matches a task whose today_route lies between the start and end of the current day.
     * Leading and trailing characters up to ' ' (spaces and control characters) are trimmed from
     * unq_id first.
     */
    fun getTaskByUnqId2(unq_id: String): TaskMetaData? {
        val realm = mRealmProvider.get()
        var taskData: TaskMetaData? = null
        a.d("getTaskData task_unq_id " + unq_id)
        // There is no catch here, so a failing query reaches the caller. Only an error from
        // close() is swallowed.
        try {
            realm.beginTransaction()
            taskData = realm.where(TaskMetaData::class.java)
                .equalTo("unq_id", unq_id.trim { it <= ' ' })
                .between("today_route", DateUtils.startOfDay(DateUtils.now()), DateUtils.endOfDay(DateUtils.now())).findFirst()
            a.d("getTaskData data " + taskData)
            realm.commitTransaction()
        } finally {
            try {
                realm?.close()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return taskData
    }

    fun getTasksByTerritoryStateAsc2(territory: String?): ArrayList<TaskMetaData> {
        val realm = mRealmProvider.get()
        val tasks = realm.where(TaskMetaData::class.java).equalTo(
            "territory",
            territory
        ).equalTo(
            "stage",
            AppConstants.getCode1b2()
        ).sort(
            "state",
            Sort.ASCENDING
        ).findAll()
        return ArrayList(tasks)
    }

    /**
     * sort("timestamp") with no direction is ascending, so the oldest queued entry comes first.
     * The results are live and follow later writes.
     */
    fun getSyncQueue(): RealmResults<SyncQueueManager>? {
        return try {
            val realm = mRealmProvider.get()
            val syncQueue = realm.where(SyncQueueManager::class.java).sort(
                "timestamp"
            ).findAll()
            syncQueue
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getDynamicHomeScreens(): List<DynamicHomeScreen> {
        val realm = mRealmProvider.get()
        return ArrayList(realm.where(DynamicHomeScreen::class.java).findAllAsync())
    }

    fun getTasksByTerritoryAssignAsc(territory: String?): ArrayList<TaskMetaData> {
        val realm = mRealmProvider.get()
        val tasks = realm.where(TaskMetaData::class.java).equalTo(
            "territory",
            territory
        ).equalTo(
            "stage",
            AppConstants.getCode2()
        ).sort(
            "assign_date",
            Sort.ASCENDING
        ).findAll()
        return ArrayList(tasks)
    }

    fun getAssignedQuizTopic(topicId: String?): AssignedQuizTopics? {
        return try {
            val realm = mRealmProvider.get()
            val assignedQuizTopics = realm.where(
                AssignedQuizTopics::class.java
            ).equalTo("topic_id", topicId).findFirst()
            assignedQuizTopics
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The archive is cleared before the new array is written. The stored archive ends up as
     * exactly the contents of attendance.
     */
    fun saveGeoAttendanceArchive(attendance: JSONArray?) {
        try {
            deleteTable(GeoAttendanceMarked::class.java)
            val realm = mRealmProvider.get()
            realm.beginTransaction()
            // createAllFromJson maps each JSON object in the array to a GeoAttendanceMarked row.
            realm.createAllFromJson(GeoAttendanceMarked::class.java, attendance)
            realm.commitTransaction()
            a.d("Geo attendance archive data inserted successfully")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getTasksByTerritoryStateDesc2(territory: String?): ArrayList<TaskMetaData> {
        val realm = mRealmProvider.get()
        val tasks = realm.where(TaskMetaData::class.java).equalTo(
            "territory",
            territory
        ).equalTo(
            "stage",
            AppConstants.getCode1b2()
        ).sort(
            "state",
            Sort.DESCENDING
        ).findAll()
        return ArrayList(tasks)
    }

    fun updateGraphId(graph_id: String, order: Int) {
        val realm = mRealmProvider.get()
        try {
            realm.executeTransaction(UpdateGraphIntervalTransaction(graph_id, order))
        }catch (ex : java.lang.Exception){
            ex.printStackTrace()
        }finally {
            try {
                realm?.close()
            }catch (ex : java.lang.Exception){
                ex.printStackTrace()
            }
        }
    }

    /**
     * Returns true only once SetQuizDocValid has committed. Failures are rolled back and reported
     * as false.
     */
    fun updatePageIndex(isValid: Boolean, quiz_id: String, order: Int): Boolean {
        val realm = mRealmProvider.get()
        return try {
            a.d("timertext " + "assignedQuizDocs " + " updatePageIndex " + "quiz_id " + quiz_id + " " + "order " + order)
            realm.executeTransaction(SetQuizDocValid(quiz_id, order, isValid))
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            realm?.close()
        }
    }

    /**
     * These live results stay tied to the Realm, which is left open.
     */
    fun getAllTaskMetaData2(): RealmResults<TaskMetaData> {
        val realm = mRealmProvider.get()
        return realm.where(TaskMetaData::class.java).findAll()
    }

    fun getClaimTripsByStage(): ArrayList<ClaimTrips>? {
        return try {
            val realm = mRealmProvider.get()
            ArrayList(realm.where(ClaimTrips::class.java).equalTo("stage", 3).findAll())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * This is the same three-branch filter as getTasksByStageAndStateDesc, but ordered by
     * ascending assign_date.
     */
    fun getTasksByStageAndStateAsc(error: String?, stage: Int): ArrayList<TaskMetaData> {
        val realm = mRealmProvider.get()
        val tasks = realm.where(
            TaskMetaData::class.java
        ).sort(
            "assign_date",
            Sort.ASCENDING
        ).equalTo("territory", error).equalTo(
            "state",
            stage
        ).equalTo("stage", AppConstants.getCode2()).or().equalTo("territory", error).equalTo(
            "state",
            stage
        ).equalTo("stage", AppConstants.getCode1b2()).or().equalTo(
            "territory",
            error
        ).equalTo("next_state", stage).equalTo("stage", AppConstants.getCode5()).findAll()
        return ArrayList(tasks)
    }

    fun getClaimTripById(id: String?): ClaimTrips? {
        return try {
            val realm = mRealmProvider.get()
            realm.where(ClaimTrips::class.java).equalTo("id", id).findFirst()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Any exception while writing the JSON rolls the transaction back and returns false.
     */
    fun saveGeoAttendanceJson(jsonObject: JSONObject): Boolean {
        return try {
            val realm = mRealmProvider.get()
            realm.executeTransaction(SaveGeoAttendanceJsonTransaction(jsonObject))
            a.d("Geo Attendance data inserted successfully")
            realm.close()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun getTasksByTerritoryStateAscDefault(territory: String?): ArrayList<TaskMetaData> {
        val realm = mRealmProvider.get()
        val tasks = realm.where(TaskMetaData::class.java).equalTo(
            "territory",
            territory
        ).equalTo("stage", AppConstants.getCode2()).sort(
            "state",
            Sort.ASCENDING
        ).findAll()
        return ArrayList(tasks)
    }

}

package competent.groove.feetport.data.db

import app.logging.Logger
import competent.groove.feetport.data.db.model.Company
import competent.groove.feetport.data.db.model.DashboardGraphs
import competent.groove.feetport.data.db.model.DashboardGraphsMetaData
import competent.groove.feetport.data.db.model.GeoAttendanceMarked
import competent.groove.feetport.data.db.model.Reminders
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.TaskPageInfo
import competent.groove.feetport.data.db.model.TaskStateUpdate
import competent.groove.feetport.data.db.model.taskTimeline.TaskTimeline
import competent.groove.feetport.data.db.model.taskTimeline.TaskTimelineData
import competent.groove.feetport.ui.dynamicform.activity.model.TaskValuesData
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import java.util.Date
import javax.inject.Inject
import javax.inject.Provider
import org.json.JSONArray
import org.json.JSONObject

// Realm queries and transactions that read and write tasks, attendance, comments, reminders,
// company and dashboard data.
open class DatabaseHelper @Inject constructor(private val realmProvider: Provider<Realm>) {
    private var initialized = false
    private var debugMode = false
    private var taskMetaDataList: ArrayList<TaskMetaData> = ArrayList()
    private var reminderList: ArrayList<Reminders> = ArrayList()

    /**
     * Clears taskMetaDataList before the transaction, so a failure yields an empty list rather
     * than the previous result.
     */
    val allTasks: ArrayList<TaskMetaData>
        get() {
            val realm = realmProvider.get()
            try {
                taskMetaDataList = ArrayList()
                realm.executeTransaction { realm -> loadTodayRouteTasksByDistanceAsc(this, realm) }
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                realm?.close()
            }

            return taskMetaDataList
        }

    fun getTaskPageInfo(labelName: String, taskUnqId: String): TaskPageInfo? {
        val realm = realmProvider.get()
        var taskPageInfo: TaskPageInfo? = null
        try {
            Logger.d("getTaskPageInfo task_unq_id $taskUnqId")
            val task = realm.where(TaskMetaData::class.java).equalTo("unq_id", taskUnqId).findFirst()
            if (task != null) {
                var dynamicContent = task.taskPageInfo

                Logger.d("getTaskPageInfo label_name $labelName")
                Logger.d("getTaskPageInfo taskPageInfo $dynamicContent")

                // Walks every entry without breaking, so the last case-insensitive match wins. For
                // example, with "Notes" then "notes" and labelName "NOTES", the second entry is
                // returned.
                var i = 0
                // A null taskPageInfo throws here and is caught. The method returns null, the same
                // as when no task or no label matches.
                val size = dynamicContent!!.size - 1
                while (i <= size) {

                    Logger.d("getTaskPageInfo task labelanme " + (dynamicContent[i].label_name))

                    if ((dynamicContent[i].label_name).equals(labelName, ignoreCase = true)) {
                        taskPageInfo = dynamicContent[i]
                    }
                    i++
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return taskPageInfo
    }

    fun insertComment(commentId: String?, count: Int?): Boolean {
        try {
            val realm = realmProvider.get()
            // True only if the transaction completed. Any exception from it gives false.
            realm.executeTransaction(SetCommentsCount(commentId, count))
            Logger.d("Insert comment successfully")
            realm.close()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }

    fun deleteComment(commentId: String?): Boolean {
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(DeleteCommentTransaction(commentId, this))
            // The result is whatever debugMode holds after the transaction. Only an exception
            // forces false.
            return debugMode
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }

    /**
     * Only stage code5 tasks in the territory, lowest state first.
     */
    fun getTasksByTerritoryStateAsc(territory: String?): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        val fetchedTasks = realm.where(TaskMetaData::class.java)
                .equalTo("territory", territory)
                .equalTo("stage", AppConstants.Companion.getCode5())
                .sort("state", Sort.ASCENDING).findAll()
        return ArrayList(fetchedTasks)
    }

    /**
     * Any transaction left open on this Realm is cancelled first, because Realm refuses to start a
     * transaction while one is already open. Uncommitted changes from that open transaction are
     * discarded.
     */
    fun updateCompletedFinishedData(stage: Int, location: String, state: Int, uniqueId: String, date: Date?, status: String?): Boolean {
        val realm = realmProvider.get()
        try {
            Logger.d("default log to check stage updateCompletedFinishedData updated successfully $stage  $state$uniqueId")
            if (realm.isInTransaction()) {
                realm.cancelTransaction()
            }
            // Returns true only when the transaction commits. Any exception falls through to
            // false.
            realm.executeTransaction { realm -> applyCompletedFinishedData(uniqueId, stage, state, date, status, this, location, realm) }
            return true
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            try {
                realm?.close()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
        return false
    }

    fun updateTaskValue(taskUnqId: String, column: String?, colValue: String) {
        try {
            Logger.d("updateTaskValue   task-unq_id  $taskUnqId col   $column  value  $colValue")
            val realm = realmProvider.get()

            // initialized is cleared on every call, before the write runs.
            initialized = false

            // Same cancel-then-execute order as in updateCompletedFinishedData. Without it,
            // executeTransaction would throw while a transaction is still open.
            if (realm.isInTransaction()) {
                realm.cancelTransaction()
            }
            realm.executeTransaction { realm -> applyTaskValue(taskUnqId, column, colValue, this, realm) }
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Lists attendance rows with status codeR, oldest date_for first.
     */
    fun getAttendanceMarkedList(): RealmResults<GeoAttendanceMarked> {
        val realm = realmProvider.get()
        return realm.where(GeoAttendanceMarked::class.java)
                .equalTo("attend_status", AppConstants.Companion.getCodeR())
                .sort("date_for", Sort.ASCENDING).findAll()


    }

    fun getAttendanceByDate(dateFor: String?): GeoAttendanceMarked? {

        val realm = realmProvider.get()
        // Prefixing with "" compares attend_status against the present code's string form.
        return realm.where(GeoAttendanceMarked::class.java).equalTo("date_for", dateFor)
                .equalTo("attend_status", "" + AppConstants.Companion.getPresentCode()).findFirst()


    }

    val tasksForSync: ArrayList<TaskMetaData>
        get() {
            val realm = realmProvider.get()
            try {
                // Reset before loading, so an exception returns an empty list.
                taskMetaDataList = ArrayList()
                realm.executeTransaction { realm -> loadTodayRouteTasksByAssignDate(this, realm) }
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                realm?.close()
            }

            return taskMetaDataList
        }

    fun getTaskStateUpdate(actionUnqId: String): TaskStateUpdate? {
        val realm = realmProvider.get()
        // Ids containing "_" are looked up by unq_id, all others by action_unq_id.
        return if (actionUnqId.contains("_")) {

            val taskState = realm.where(TaskStateUpdate::class.java).equalTo("unq_id", actionUnqId).findFirst()
            taskState
        } else {

            val taskState = realm.where(TaskStateUpdate::class.java).equalTo("action_unq_id", actionUnqId).findFirst()
            taskState
        }

    }

    fun insertCompanyDetails(companyDetails: JSONObject): Boolean {
        try {
            // The Company table is emptied first, so at most the one company from this JSON
            // remains. This runs in its own step before the insert. If the insert fails, the table
            // stays empty.
            deleteTable(Company::class.java)

            val realm = realmProvider.get()
            // createObjectFromJson must run inside an open write transaction.
            realm.beginTransaction()
            realm.copyToRealm(realm.createObjectFromJson(Company::class.java, companyDetails.toString()))
            realm.commitTransaction()
            Logger.d("Company Details Inserted Successfully")
            realm.close()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }

    fun updateRecordById(id: String?, items: String?): Boolean {
        var realm = realmProvider.get()
        try {
            realm.executeTransaction(UpdateRecordTransaction(items, id, this))
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            try {
                realm?.close()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

        // Returns debugMode whether or not the transaction threw.
        return debugMode
    }

    /**
     * Only stage code5 tasks in the territory, highest state first.
     */
    fun getTasksByTerritoryStateDesc(territory: String?): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        val fetchedTasks = realm.where(TaskMetaData::class.java)
                .equalTo("territory", territory)
                .equalTo("stage", AppConstants.Companion.getCode5())
                .sort("state", Sort.DESCENDING).findAll()
        return ArrayList(fetchedTasks)
    }

    /**
     * Lists attendance rows with status codeA, oldest date_for first.
     */
    val pendingAttendance: RealmResults<GeoAttendanceMarked>
        get() {

            val realm = realmProvider.get()
            return realm.where(GeoAttendanceMarked::class.java)
                    .equalTo("attend_status", AppConstants.Companion.getCodeA())
                    .sort("date_for", Sort.ASCENDING).findAll()


        }

    fun getRemindersByCollId(collId: String?): ArrayList<Reminders> {
        try {
            val realm = realmProvider.get()
            // Cancels an open transaction before querying inside a new one.
            if (realm.isInTransaction()) {
                realm.cancelTransaction()
            }
            realm.executeTransaction { realm ->
                setReminders(ArrayList<Reminders>(realm.where(Reminders::class.java).equalTo("coll_reminder_id", collId).findAll()))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // reminderList is not reset in this method. After an exception, the list from the previous
        // call is returned.
        return reminderList
    }


    val allTasksForDashboard: ArrayList<TaskMetaData>
        get() {
            val realm = realmProvider.get()
            try {
                // Reset before loading, so an exception returns an empty list.
                taskMetaDataList = ArrayList()
                realm.executeTransaction { realm -> loadTodayRouteTasksByDistanceDesc(this, realm) }
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                realm?.close()
            }

            return taskMetaDataList
        }

    fun getTaskTimelineRecords(unqId: String): List<TaskTimelineData> {

        try {
            val realm = realmProvider.get()
            // The id is compared as a string through the "" prefix.
            val timeLineData = realm.where(TaskTimeline::class.java).equalTo("task_unq_id", "" + unqId).findFirst()

            // When no timeline row exists for the task, this throws and is caught, and an empty
            // list is returned.
            val files = timeLineData!!.records
            Logger.d("getScheduledMeetings data  $files")

            return files ?: ArrayList()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ArrayList()
    }

    fun insertTaxDetails(data: JSONArray?) {
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(InsertConveyances(data))
            Logger.d("taxdetails  data Inserted Successfully")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            realm?.close()
        }
    }

    fun getManualSyncTask(taskUnqId: String?): SyncQueueManager? {
        try {
            // Returns the first queued "manual_task" entry for the task, or null when none exists
            // or the query fails.
            return realmProvider.get()
                    .where(SyncQueueManager::class.java)
                    .equalTo("action_name", "manual_task")
                    .and()
                    .equalTo("task_unq_id", taskUnqId)
                    .findFirst()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    fun getTasksByStateAndTerritory(state: Int, territory: String?): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        // Realm binds equalTo chains tighter than or(), which gives three alternatives. They are:
        // state matches with stage code2, state matches with stage code1b2, or next_state matches
        // with stage code5. Territory is repeated in each alternative because each one is a
        // separate AND group.
        val taskList = realm.where(TaskMetaData::class.java).sort("priority", Sort.ASCENDING).equalTo("territory", territory).equalTo("state", state).equalTo("stage", AppConstants.Companion.getCode2()).or().equalTo("territory", territory).equalTo("state", state).equalTo("stage", AppConstants.Companion.getCode1b2()).or().equalTo("territory", territory).equalTo("next_state", state).equalTo("stage", AppConstants.Companion.getCode5()).findAll()
        return ArrayList(taskList)
    }

    fun updateCompletedStage(stage: Int, state: Int, uniqueId: String): Boolean {
        try {
            val realm = realmProvider.get()

            // Cancels an open transaction so executeTransaction can start. Pending uncommitted
            // writes on this instance are lost.
            if (realm.isInTransaction()) {
                realm.cancelTransaction()
            }

            realm.executeTransaction { realm -> applyCompletedStage(uniqueId, stage, state, realm) }

            realm.close()

            Logger.d("default log to check stage updateCompletedStage updated successfully $stage  $state$uniqueId")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }


    fun updateTaskValuesData(valuesDataList: HashMap<String, TaskValuesData>, taskUnqId: String, stage: Int, state: Int, action: String) {
        val realm = realmProvider.get()
        try {
            Logger.d("updateTaskValuesData task_unq_id $taskUnqId")
            Logger.d("updateTaskValuesData valuesDataList  $valuesDataList")

            realm.executeTransaction(UpdateTaskValuesTransaction(taskUnqId, valuesDataList, stage, state, action, this))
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
     * Lists attendance rows with the day code status, oldest date_for first.
     */
    val completedAttendance: RealmResults<GeoAttendanceMarked>
        get() {
            val realm = realmProvider.get()
            return realm.where(GeoAttendanceMarked::class.java)
                    .equalTo("attend_status", AppConstants.Companion.getDayCode())
                    .sort("date_for", Sort.ASCENDING).findAll()
        }

    fun getDashboardGraphsMetaData(autoId: String?): DashboardGraphsMetaData? {
        try {
            val realm = realmProvider.get()
            val graphsMetaData = realm.where(DashboardGraphsMetaData::class.java).equalTo("auto_id", autoId).findFirst()
            return graphsMetaData
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    fun getTodayRouteTasks(): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        try {
            // Reset before loading, so an exception returns an empty list.
            taskMetaDataList = ArrayList()
            // Matches code2-stage tasks whose today_route lies between DateUtils' start and end of
            // the current day, plus any code2-stage task with a non-null priority. Results are
            // ordered newest assign_date first.
            realm.executeTransaction { realm -> setTaskMetaDataList(ArrayList(realm.where(TaskMetaData::class.java).equalTo("stage", AppConstants.Companion.getCode2()).between("today_route", DateUtils.startOfDay(DateUtils.now()), DateUtils.endOfDay(DateUtils.now())).or().equalTo("stage", AppConstants.Companion.getCode2()).isNotNull("priority").sort("assign_date", Sort.DESCENDING).findAll())) }
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            realm?.close()
        }

        return taskMetaDataList
    }

    private var currentTask: TaskMetaData? = null

    val taskToSync: TaskMetaData?
        get() {
            val realm = realmProvider.get()
            currentTask = null
            // Returns the first task whose completed_stages equals the code1b value, or null when
            // none is pending.
            currentTask = realm.where(TaskMetaData::class.java).equalTo("completed_stages", AppConstants.Companion.getCode1b()).findFirst()
            Logger.d("getTaskToSync  data $currentTask")
            if (currentTask != null) {
                Logger.d("getTaskToSync data details   " + currentTask!!.unq_id.toString() + "  stage  " + currentTask!!.completed_stages)
            }
            return currentTask
        }

    fun insertDashboardGraphs(data: JSONArray?) {
        val realm = realmProvider.get()
        try {
            // The old graphs are deleted before the new ones are inserted, in a separate step. If
            // the insert fails, DashboardGraphs stays empty.
            deleteTable(DashboardGraphs::class.java)
            realm.executeTransaction(InsertDashboardGraphs(data))
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                realm?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun updateTaskStateByUnqId(unqId: String?, state: String?): Boolean {
        var realm = realmProvider.get()
        try {
            realm.executeTransaction(UpdateTaskStateTransaction2(state, unqId, this))
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            try {
                realm?.close()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

        // Returns debugMode whether or not the transaction threw.
        return debugMode
    }

    /**
     * Only stage code2 tasks in the territory, lowest priority value first.
     */
    fun getTasksByTerritoryStage(territory: String?): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        val fetchedTasks = realm.where(TaskMetaData::class.java)
                .equalTo("territory", territory)
                .equalTo("stage", AppConstants.Companion.getCode2())
                .sort("priority", Sort.ASCENDING).findAll()
        return ArrayList(fetchedTasks)

    }
}

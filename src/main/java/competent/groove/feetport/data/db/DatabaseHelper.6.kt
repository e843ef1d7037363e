package competent.groove.feetport.data.db

import app.log.Logger
import competent.groove.feetport.data.db.model.DashBoardLineGraphsMetaData
import competent.groove.feetport.data.db.model.DashboardGraphs
import competent.groove.feetport.data.db.model.FileModules
import competent.groove.feetport.data.db.model.FormFieldsSubTypes
import competent.groove.feetport.data.db.model.FormGeneralSettings
import competent.groove.feetport.data.db.model.FormSettings
import competent.groove.feetport.data.db.model.FormStateSettings
import competent.groove.feetport.data.db.model.FormTerritories
import competent.groove.feetport.data.db.model.FormsFieldsPriority
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.FormsStructureData
import competent.groove.feetport.data.db.model.GeoAttendanceMarked
import competent.groove.feetport.data.db.model.MastersSelectionOptions
import competent.groove.feetport.data.db.model.PageBreakInfo
import competent.groove.feetport.data.db.model.TaskMedia
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.TaskStates
import competent.groove.feetport.data.db.model.TaxDetails
import competent.groove.feetport.data.db.model.UserRoles
import competent.groove.feetport.data.db.model.UserRolesActions
import competent.groove.feetport.data.db.model.scheduleMeeting.NewMeetingSchedule
import competent.groove.feetport.ui.dynamicform.activity.model.TaskValuesData
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import org.json.JSONObject

/**
 * One shared instance holds taskMetaDataList and initialized, which transactions write and callers
 * read back afterwards.
 */
@Singleton
class DatabaseHelper @Inject constructor(private val realmProvider: Provider<Realm>) {

    private var debugMode = false

    private var initialized = false
    /**
     * Read before any load call, this throws UninitializedPropertyAccessException; every loader
     * assigns it before running its transaction.
     */
    private lateinit var taskMetaDataList: ArrayList<TaskMetaData>

    val dashboardGraphs: RealmResults<DashboardGraphs>
        get() {
            val realm = realmProvider.get()
            val dashboardResults = realm.where(DashboardGraphs::class.java).findAll()


            return dashboardResults
        }


    /**
     * Null means the query failed, while an empty list means no meetings are stored.
     */
    fun getScheduledMeetings(): ArrayList<NewMeetingSchedule>? {
        try {
            val realm = realmProvider.get()
            val itemsList = ArrayList(realm.where(NewMeetingSchedule::class.java).findAll())
            Logger.d("getScheduledMeetings getItemsList  $itemsList")


            return itemsList
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    fun insertDashBoardLineGraphs(jsonArray: List<DashBoardLineGraphsMetaData>?) {
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(InsertDashboardLineGraphs(jsonArray))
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

    fun insertJsonData(jsonData: JSONObject?) {
        val realm = realmProvider.get()
        try {
            // Start a transaction
            realm.executeTransaction(InsertDashboardGraphsMetaData(jsonData))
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


    fun getDashBoardLineGraphsMetaData(date_to_check: String?): DashBoardLineGraphsMetaData? {

        try {
            val realm = realmProvider.get()
            // The string is matched against auto_id, so a match needs exactly the same format.
            return realm.where(DashBoardLineGraphsMetaData::class.java)
                .equalTo("auto_id", date_to_check)
                .findFirst()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }


    fun hasPermission(
        module: String?,
        action: String?,
        permission: String,
    ): Boolean {
        try {
            val realm = realmProvider.get()
            // Grants only when the role named by module, its action and a permission with a
            // matching name all exist and isPermit is the string "1"; any missing row or list
            // throws and ends in false.
            val hr = realm.where(UserRoles::class.java)
                .equalTo("name", module)
                .findFirst()
            val actions = hr!!.actions!!
            val roleResults =
                actions.realm.where(UserRolesActions::class.java)
                    .equalTo("name", action)
                    .findFirst()
            val rolePermissionList = roleResults!!.permission!!
            for (i in 0 until rolePermissionList.size) {
                if (rolePermissionList[i]!!.name == permission && rolePermissionList[i]!!.isPermit == "1") {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


    fun insertFormsData(currentPage: List<FormsMetaData>?): Boolean {
        try {

            // Each table is cleared separately before the insert; if the insert then fails, the
            // tables stay empty and false is returned.
            deleteTable(FormsMetaData::class.java)
            deleteTable(FormsStructureData::class.java)
            deleteTable(TaskStates::class.java)
            deleteTable(FormsFieldsPriority::class.java)
            deleteTable(FormFieldsSubTypes::class.java)
            deleteTable(MastersSelectionOptions::class.java)
            deleteTable(FormSettings::class.java)
            deleteTable(FormStateSettings::class.java)
            deleteTable(FormGeneralSettings::class.java)
            deleteTable(FormTerritories::class.java)
            deleteTable(PageBreakInfo::class.java)


            val realm = realmProvider.get()
            realm.beginTransaction()
            realm.copyToRealmOrUpdate(currentPage)
            realm.commitTransaction()
            Logger.d("Forms insertDummyData data Inserted Successfully")

            realm.close()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun updateDispatchQuantity(
        dispatchQuantity: HashMap<String, String>,
        taskUnqId: String?,
    ) {
        val realm = realmProvider.get()
        try {
            // Applies the quantities for the one task identified by taskUnqId; failures are logged
            // and not rethrown.
            realm.executeTransaction(UpdateDispatchQuantityTransaction(taskUnqId, dispatchQuantity))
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


    fun resetRealmTransaction() {
        try {
            val realm = realmProvider.get()
            // executeTransaction throws if this thread's Realm is already in a transaction, so any
            // open one is cancelled first and its uncommitted changes are discarded.
            if (realm.isInTransaction) {
                // Cancel the ongoing transaction
                realm.cancelTransaction()
            }
            realm.executeTransaction(AcceptTermsTransaction())
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Sorted by hierarchy ascending.
     */
    fun getFormTerritories(): ArrayList<FormTerritories> {
        val realm = realmProvider.get()

        val tasksList = realm.where(FormTerritories::class.java).sort("hierarchy").findAll()

        return ArrayList(tasksList)
    }


    // For desc order (latest first)
    val tasksSortedByAssignDateDesc: ArrayList<TaskMetaData>
        get() {
            val realm = realmProvider.get()

            val tasksList =
                realm.where(TaskMetaData::class.java).equalTo("stage", AppConstants.code2)
                    .sort("assign_date", Sort.DESCENDING).findAll()
            return ArrayList(tasksList)
        }

    fun decrementQueueAfter(finishQueue: Int) {
        val realm = realmProvider.get()
        try {
            Logger.d("default log to check stage updateFinishQueue updateFinishQueue $finishQueue")
            // A queue of 0 marks an unqueued task, so finishing one shifts nothing.
            if (finishQueue != 0) {
                val result: RealmResults<TaskMetaData> =
                    realm.where(TaskMetaData::class.java)
                        .greaterThan("queue", finishQueue)
                        .sort("queue", Sort.ASCENDING)
                        .findAll() as RealmResults<TaskMetaData>

                val metaDataList = ArrayList<TaskMetaData>(result)
                Logger.d("default log to check stage updateFinishQueue metaDataList " + metaDataList.size)
                if (metaDataList.size != 0) {
                    // Loop through the filtered list and decrement the queue value
                    for (task in metaDataList) {
                        val currentQueue = task.queue
                        task.queue = currentQueue - 1
                        Logger.d("default log to check stage updateFinishQueue metaDataList " + task.queue)
                    }
                    realm.copyToRealmOrUpdate(metaDataList)
                }
            }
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


    fun getTasksOrderedByQueue(
        territory: String?,
    ): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()

        // Step 1: Fetch tasks with queue != 0 ordered by queue
        val tasksWithQueueNotZero: RealmResults<TaskMetaData> =
            realm.where(TaskMetaData::class.java)
                .equalTo("territory", territory)
                .equalTo("stage", AppConstants.code2)
                .notEqualTo("queue", 0)
                .sort("queue", Sort.ASCENDING)
                .findAll() as RealmResults<TaskMetaData>

        val metaDataList1 = ArrayList<TaskMetaData>(tasksWithQueueNotZero)
        Logger.d("orderByQueue list1 " + metaDataList1.size)

        // Step 2: Fetch tasks with queue = 0
        val tasksWithQueueIsZero: RealmResults<TaskMetaData> =
            realm.where(TaskMetaData::class.java)
                .equalTo("territory", territory)
                .equalTo("stage", AppConstants.code2)
                .equalTo("queue", 0)
                .sort("queue", Sort.ASCENDING)
                .findAll() as RealmResults<TaskMetaData>

        val metaDataList2 = ArrayList<TaskMetaData>(tasksWithQueueIsZero)
        Logger.d("orderByQueue list2 " + metaDataList2.size)

        // Step 3: Add both lists to the final list, queued tasks first
        val finalList = ArrayList<TaskMetaData>()
        if (metaDataList1.size != 0) {
            finalList.addAll(metaDataList1)
        }

        finalList.addAll(metaDataList2)

        // Step 4: Return the combined list
        Logger.d("orderByQueue list " + finalList.size)

        return finalList
    }


    fun getDistinctTaskStates(territory: String?): ArrayList<TaskMetaData> {


        val realm = realmProvider.get()
        // One task per distinct state among stage code5 tasks in the territory, so each entry
        // stands for its state rather than for a specific task.
        val tasksList: RealmResults<TaskMetaData> =
            realm.where(TaskMetaData::class.java)
                .equalTo("territory", territory)
                .equalTo("stage", AppConstants.code5)
                .sort("state", Sort.ASCENDING)
                .distinct("state")
                .findAll() as RealmResults<TaskMetaData>

        return ArrayList(tasksList)
    }

    fun getTasksByTerritory2(
        territory: String?,
    ): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()

        // Highest priority first, stage code2 only.
        val tasksList: RealmResults<TaskMetaData> =
            realm.where(TaskMetaData::class.java)
                .equalTo("territory", territory)
                .equalTo("stage", AppConstants.code2)
                .sort("priority", Sort.DESCENDING)
                .findAll()
                    as RealmResults<TaskMetaData>

        return ArrayList(tasksList)
    }

    fun getTasksByStateAndTerritory2(
        state: Int,
        territory: String?,
    ): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()

        // Three alternatives joined by or(): state matches at stage code2, state matches at stage
        // code1b2, or next_state matches at stage code5; territory is repeated in each branch so
        // it applies to all three.
        val tasksList: RealmResults<TaskMetaData> =
            realm.where(TaskMetaData::class.java)
                .sort("priority", Sort.DESCENDING)
                .equalTo("territory", territory)
                .equalTo("state", state)
                .equalTo("stage", AppConstants.code2)
                .or()
                .equalTo("territory", territory)
                .equalTo("state", state)
                .equalTo("stage", AppConstants.code1b2)
                .or()
                .equalTo("territory", territory)
                .equalTo("next_state", state)
                .equalTo("stage", AppConstants.code5)
                .findAll() as RealmResults<TaskMetaData>

        return ArrayList(tasksList)
    }

    /**
     * Oldest assign_date first; the descending variant is tasksSortedByAssignDateDesc.
     */
    fun getTasksSortedByAssignDate(): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()

        val tasksList: RealmResults<TaskMetaData> =
            realm.where(TaskMetaData::class.java)
                .equalTo("stage", AppConstants.code2)
                .sort("assign_date", Sort.ASCENDING)
                .findAll()
                    as RealmResults<TaskMetaData>

        return ArrayList(tasksList)
    }


    fun updateTaskValuesData(
        valuesDataList: HashMap<String, TaskValuesData>,
        task_unq_id: String,
        current_state: Int,
        next_state: Int,
        action: String,
        updated_to_latest: Boolean,
    ) {
        val realm = realmProvider.get()
        try {
            Logger.d(("updateTaskValuesData task_unq_id " + task_unq_id))
            Logger.d(("updateTaskValuesData valuesDataList  " + valuesDataList))
            // The transaction is handed this helper so it can call back into it while the write is
            // open.
            realm.executeTransaction(
                UpdateTaskValuesTransaction2(
                    task_unq_id,
                    valuesDataList,
                    current_state,
                    next_state,
                    action,
                    updated_to_latest,
                    this,
                )
            )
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

    fun updateTopicPublicValue(value: String?, topic_id: String) {
        try {
            Logger.d(("updateTopicPublicValue   topic_id  " + topic_id))
            val realm = realmProvider.get()
            // Cancelled for the same reason as in resetRealmTransaction, discarding any
            // uncommitted changes on this thread.
            if (realm.isInTransaction) {
                // Cancel the ongoing transaction
                realm.cancelTransaction()
            }
            realm.executeTransaction(SetQuizTopicPublicTransaction(topic_id, value))
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getTaskMedia(metadata_id: String?): ArrayList<TaskMedia> {

        val realm = realmProvider.get()

        // Only media for this task that has not been uploaded yet.
        val recipesList: RealmResults<TaskMedia> =
            realm.where(TaskMedia::class.java).equalTo("task_unq_id", metadata_id)
                .equalTo("uploaded_status", false)
                .findAll()

        return ArrayList(recipesList)
    }


    val fileModules: ArrayList<FileModules>?
        get() {
            try {
                val realm = realmProvider.get()

                // One row per distinct module; null means the query failed.
                val recipesList: RealmResults<FileModules> =
                    realm.where(FileModules::class.java).distinct("module").findAll()
                return ArrayList(recipesList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }


    /*
    *
    * TAX master details fetching logic
    * */
    fun getTaxDetailsList(auto_id: String?): ArrayList<TaxDetails>? {
        var tasksList: ArrayList<TaxDetails>? = null
        val realm = realmProvider.get()
        try {
            tasksList = ArrayList()
            val categories = realm.where(TaxDetails::class.java).equalTo("auto_id", auto_id).findFirst()
            // A "tax" row is returned alone; a "group" row is expanded into the rows its members
            // point to, skipping members with no matching auto_id. Any other type gives an empty
            // list, and an unknown auto_id gives null.
            if (categories!!.type.equals("tax", ignoreCase = true)) {
                tasksList.add(categories)
            } else if (categories.type.equals("group", ignoreCase = true)) {
                val items = categories.group!!
                for (i in 0 until items.size) {
                    val item = items[i]!!.value
                    val taxDetails = realm.where(TaxDetails::class.java)
                        .equalTo("auto_id", item)
                        .findFirst()
                    taxDetails?.let { tasksList.add(it) }
                }
            }
            // The finally block still closes the Realm after this return.
            return tasksList
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                realm?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }


    fun getTerritoryByName(name: String): FormTerritories? {
        val realm = realmProvider.get()
        Logger.d(("getTerritorysData name  " + name))

        return realm.where(FormTerritories::class.java)
            .equalTo("name", name)
            .findFirst()
    }


    fun loadCompletedTasks(): ArrayList<TaskMetaData> {

        val realm = realmProvider.get()
        try {
            taskMetaDataList = ArrayList()
            // The list is reset before the transaction, so a failure inside it returns an empty
            // list rather than the previous call's tasks; collectCompletedTasks fills the shared
            // field through this helper.
            realm.executeTransaction { realm -> collectCompletedTasks(this@DatabaseHelper, realm) }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            realm?.close()
        }
        return taskMetaDataList
    }


    val pendingTasks: ArrayList<TaskMetaData>
        get() {
            val realm = realmProvider.get()
            try {
                // Same pattern as loadCompletedTasks: reset first, filled by collectPendingTasks
                // through the helper, then read back from the shared field.
                taskMetaDataList = ArrayList()

                realm.executeTransaction { realm -> collectPendingTasks(this@DatabaseHelper, realm) }


            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                realm?.close()
            }

            return taskMetaDataList
        }

    // The transaction sets the result flag that is returned afterwards
    fun runTaskTransaction(key: String?): Boolean {
        try {
            realmProvider.get().executeTransaction { realm -> taskTransaction(key, this@DatabaseHelper, realm) }
            return initialized
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun updateTaskStatusById(
        _id: Long,
        updated_by: String?,
        is_deleted: Int,
    ): Boolean {
        val realm = realmProvider.get()
        // True only when the transaction completes without throwing.
        return try {
            realm.executeTransaction(UpdateQuizDocTimeTransaction(updated_by, is_deleted, _id))
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            realm?.close()
        }
    }

    fun deleteTasks(): Boolean {
        try {
            val realm = realmProvider.get()
            // False only when the transaction throws; success returns true.
            realm.executeTransaction(QueueFailedTasksTransaction())
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    val geoAttendanceMarked: RealmResults<GeoAttendanceMarked>
        get() {
            val realm = realmProvider.get()

            // Only days marked present, oldest first; the results stay live on the calling
            // thread's Realm.
            val recipesList: RealmResults<GeoAttendanceMarked> =
                realm.where(GeoAttendanceMarked::class.java)
                    .equalTo("attend_status", AppConstants.presentCode)
                    .sort("date_for", Sort.ASCENDING)
                    .findAll()

            return recipesList
        }


    fun loadTodayRouteTasks(): ArrayList<TaskMetaData> {

        val realm = realmProvider.get()
        try {
            taskMetaDataList = ArrayList()
            realm.executeTransaction(object : Realm.Transaction {
                override fun execute(realm: Realm) {
                    // AND binds tighter than or(), so this is (code2 and today_route within today)
                    // or (code2 with a non-null priority); the sort covers both branches, nearest
                    // shortest_route first.
                    val tasksList = realm.where(TaskMetaData::class.java)
                        .equalTo("stage", AppConstants.code2)
                        .between(
                            "today_route",
                            DateUtils.startOfDay(DateUtils.now()),
                            DateUtils.endOfDay(DateUtils.now()),
                        )
                        .or()
                        .equalTo("stage", AppConstants.code2)
                        .isNotNull("priority")
                        .sort("shortest_route", Sort.ASCENDING)
                        .findAll()
                    this@DatabaseHelper.setTaskMetaDataList(ArrayList(tasksList))
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            realm?.close()
        }
        return taskMetaDataList
    }
}

package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.AttendanceIn
import competent.groove.feetport.data.db.model.AttendanceOut
import competent.groove.feetport.data.db.model.AutoSyncingConfig
import competent.groove.feetport.data.db.model.CheckVersionData
import competent.groove.feetport.data.db.model.ClaimTripItemData
import competent.groove.feetport.data.db.model.ClaimTrips
import competent.groove.feetport.data.db.model.FpAttendance
import competent.groove.feetport.data.db.model.HolidayCalendar
import competent.groove.feetport.data.db.model.LeavePurpose
import competent.groove.feetport.data.db.model.LocationTrackingData
import competent.groove.feetport.data.db.model.LoginUser
import competent.groove.feetport.data.db.model.OrderDispatchData
import competent.groove.feetport.data.db.model.OrderValuesMetaData
import competent.groove.feetport.data.db.model.Subscribers
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.UserRoles
import competent.groove.feetport.data.db.model.UserRolesActions
import competent.groove.feetport.data.db.model.UserRolesPermissions
import competent.groove.feetport.data.db.model.accodian.Accordian
import competent.groove.feetport.data.db.model.offers.OffersBean
import competent.groove.feetport.data.db.model.scheduleMeeting.NewMeetingSchedule
import competent.groove.feetport.utils.AppConstants
import io.realm.Realm
import io.realm.Sort
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject
import javax.inject.Provider

import DebugLogger.DebugLogRoot.Logger

import org.json.JSONArray
import org.json.JSONObject

/**
 * Each method takes its own Realm from the injected provider rather than holding one across calls.
 */
open class DatabaseHelper @Inject
    constructor(private val realmProvider: Provider<Realm>) {

    private var initialized = false

   private var currentTask: TaskMetaData? = null
   private var taskMetaDataList = ArrayList<TaskMetaData>()


    fun findAccordian(uuid:String): Accordian? {

        return realmProvider.get().where(Accordian::class.java)
            .equalTo("uuid", uuid+"").findFirst()
    }

   // Selects tasks in the territory with stage code5 and completed_stages code0, latest
   // finish_time first.
   fun getCompletedTasksByFinishTimeDesc(territory: String?): ArrayList<TaskMetaData> {
        val db = realmProvider.get()
       val taskMetaDataList = db.where(TaskMetaData::class.java)
           .equalTo("territory", territory)
           .equalTo("stage", AppConstants.code5)
           .equalTo("completed_stages", AppConstants.code0)
           .sort("finish_time", Sort.DESCENDING).findAll()
       // Copying into an ArrayList fixes which objects are in the list, but the elements are still
       // managed Realm objects. They can be read only on this thread while the Realm is open, and
       // closing it here would invalidate them.
       val list: ArrayList<TaskMetaData> = ArrayList(taskMetaDataList)
       Logger.d("getCompletedTaskOrderByCompletedTime  $list")
       return list
    }
       // Any exception yields an empty list, which is the same result as having no matching
       // meetings.
       fun getScheduledMeetings(collection_unq_id: String?): ArrayList<NewMeetingSchedule> {
        return try {
            val db = realmProvider.get()
            val dbSchedule = db.where(NewMeetingSchedule::class.java)
                .equalTo("collection_unq_id", collection_unq_id)
                .findAll()
            val itemsList: ArrayList<NewMeetingSchedule> = ArrayList(dbSchedule)
            Logger.d("getScheduledMeetings getItemsList  $itemsList")
            itemsList
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ArrayList()
        }
    }

    // Selects tasks with stage code2 in the territory, nearest first. Tasks whose distance is
    // exactly 0.0 are left out.
    fun getTasksByDistanceAscending(territory: String?): ArrayList<TaskMetaData> {
       val db = realmProvider.get()
       val taskMetaDataList = db.where(TaskMetaData::class.java)
           .equalTo("territory", territory)
           .equalTo("stage", AppConstants.code2)
           .notEqualTo("distance", 0.0)
           .sort("distance", Sort.ASCENDING).findAll()

       val tasklist: ArrayList<TaskMetaData> = ArrayList(taskMetaDataList)
       Logger.d("distancetasklist $tasklist")
       return tasklist
    }


    fun insertCheckVersionData(data: CheckVersionData?){
        val realm = realmProvider.get()
        try {
            // deleteTable runs outside the transaction below, so a failing save does not bring
            // back what it removed.
            deleteTable(CheckVersionData::class.java)
            realm.executeTransaction { theRealm ->
                saveCheckVersion(data, theRealm)
            }
            Logger.d("insertCheckVersionDetails  data Inserted Successfully")
            realm.close()
        }catch (error: Exception){
            error.printStackTrace()
        }finally {
            realm?.close()
        }

    }
    // Errors are only printed, and callers get no signal that nothing was stored.
    fun insertLocationTrackingData(data: LocationTrackingData?){
        try {
            val realm = realmProvider.get()
            realm.executeTransaction { theRealm ->
                saveLocationTracking(data, theRealm)
            }
            Logger.d("Tracking Details Inserted Successfully")
            realm.close()
        }catch (error: Exception){
            error.printStackTrace()
        }
    }

     fun updateAssignedTopicsLevelsStatus(topic_id: String, quiz_id: String,status: String) :Boolean{
        try {

            val db = realmProvider.get()
            // executeTransaction throws if this thread already has a transaction open, so any open
            // one is cancelled first and its uncommitted changes are discarded.
            if (db.isInTransaction){
                db.cancelTransaction()
            }
            db.executeTransaction(UpdateTopicsLevelsTransaction(topic_id, quiz_id,status))
            Logger.d("updateAAssignedTopicsLevelsStatus status updated  $quiz_id  topic_id $topic_id" + "status" + status)
            db.close()
            return true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }



    fun getAllAccordians(): List<Accordian>{
        val realm = realmProvider.get()
        val items = realm.where(Accordian::class.java).findAllAsync()
        return ArrayList(items)
    }

    // Same filter as getCompletedTasksByFinishTimeDesc, earliest finish_time first.
    fun getCompletedTasksByFinishTimeAsc(territory: String?): ArrayList<TaskMetaData> {
        val db = realmProvider.get()
        val taskMetaDataList = db.where(TaskMetaData::class.java)
            .equalTo("territory", territory)
            .equalTo("stage", AppConstants.code5)
            .equalTo("completed_stages", AppConstants.code0)
            .sort("finish_time", Sort.ASCENDING).findAll()
        val list: ArrayList<TaskMetaData> = ArrayList(taskMetaDataList)
        Logger.d("getCompletedTaskOrderByCompletedTime  $list")
        return list
    }

    fun findOffersBean(uuid: String): OffersBean? {
        return realmProvider.get().where(OffersBean::class.java).equalTo("uuid", uuid + "")
            .findFirst()
    }

     // Same filter as getTasksByDistanceAscending, farthest first.
     fun getTasksByDistanceDescending(territory: String?): java.util.ArrayList<TaskMetaData> {
        val db = realmProvider.get()
        val taskMetaDataList = db.where(TaskMetaData::class.java)
            .equalTo("territory", territory)
            .equalTo("stage", AppConstants.code2)
            .notEqualTo("distance", 0.0)
            .sort("distance", Sort.DESCENDING)
            .findAll()

        val list: ArrayList<TaskMetaData> = ArrayList(taskMetaDataList)
        Logger.d("distancetasklist $list")
        return list
    }


    // Unlike the update methods that follow, an open transaction is not cancelled here. If one is
    // open, executeTransaction throws and the error is only printed.
    fun updateTaskStage(task_unq_id: String?, stage:Int){
        try {
            val realm = realmProvider.get()
            val transaction = LockTaskTransaction(task_unq_id, stage)
            realm.executeTransaction(transaction)
            realm.close()
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

     fun updateAcCollectionData(ac_collection_data: String, unique_id: String) {
        try {
            Logger.d("updateACCOllectionData $ac_collection_data unique_id $unique_id")
            val realm = realmProvider.get()
            // An open transaction on this thread is discarded first so executeTransaction can
            // start.
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            realm.executeTransaction(UpdateAcCollectionTransaction(unique_id, ac_collection_data))
            realm.close()
            Logger.d("default log to check stage updated successfully")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

     // The result is true when the transaction commits and false if anything inside it throws.
     fun collectTaskResults(): Boolean {
        val resultsList = ArrayList<TaskMetaData>()
        try {
            val realm = realmProvider.get()
            // An open transaction on this thread is discarded first so executeTransaction can
            // start.
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            realm.executeTransaction { temprealm ->
                updateStageToSyncAllTasks(resultsList, temprealm) }
            realm.close()
            return true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }

        // No sort is applied, so when more than one task is in stage code3, this query does not
        // fix which one findFirst returns.
        fun getCurrentStageTask(): TaskMetaData? {
             val realm = realmProvider.get()
            return realm.where(TaskMetaData::class.java)
                 .equalTo("stage", AppConstants.code3)
                 .findFirst()
         }

    // Same filter as the finish-time queries, ordered by sync_time with the latest first.
    fun getCompletedTasksBySyncTimeDesc(territory: String?): ArrayList<TaskMetaData> {
        val db = realmProvider.get()
        val taskMetaDataList = db.where(TaskMetaData::class.java)
            .equalTo("territory", territory)
            .equalTo("stage", AppConstants.code5)
            .equalTo("completed_stages", AppConstants.code0)
            .sort("sync_time", Sort.DESCENDING).findAll()
        val list: ArrayList<TaskMetaData> = ArrayList(taskMetaDataList)
        Logger.d("getCompletedTaskOrderBySyncTime  $list")
        return list
    }

    fun getAllOffers(): List<OffersBean> {
        val realm = realmProvider.get()
        val items = realm.where(OffersBean::class.java).findAllAsync()
        return ArrayList(items)
    }

     // The result is null on error and an empty list when no trip has stage 5. Trips are ordered
     // by modified_date, newest first.
     fun getSubmittedClaimTrips(): ArrayList<ClaimTrips>? {
         return try {
             val db = realmProvider.get()
             val dbClaimTrips = db.where(ClaimTrips::class.java)
                 .equalTo("stage", 5)
                 .sort("modified_date", Sort.DESCENDING).findAll()
             val claimTripsList = ArrayList(dbClaimTrips)
             claimTripsList
         } catch (e: java.lang.Exception) {
             e.printStackTrace()
             null
         }
     }

       fun insertClaimTrips(data: ClaimTrips?): Boolean {
         val realm = realmProvider.get()
         try {
             realm.executeTransaction(InsertClaimTripsTransaction(data))
             Logger.d("insertClaimTripItemData  data Inserted Successfully")
             realm.close()
         } catch (error: java.lang.Exception) {
             error.printStackTrace()
         } finally {
             realm?.close()
         }

         // This returns true whether or not the insert succeeded.
         return true
     }

    fun insertLoginUserDetails(userDetails: JSONObject){
        try {
            // The deleteTable calls run before and outside the insert transaction. If the insert
            // fails, nothing restores what they removed, and the error is only printed.
            deleteTable(LoginUser::class.java)
            deleteTable(AttendanceIn::class.java)
            deleteTable(AttendanceOut::class.java)
            deleteTable(FpAttendance::class.java)
            deleteTable(AutoSyncingConfig::class.java)
            deleteTable(HolidayCalendar::class.java)
            deleteTable(Subscribers::class.java)
            deleteTable(LeavePurpose::class.java)
            val realm = realmProvider.get()
            realm.beginTransaction()
            // Object creation must happen between beginTransaction and commitTransaction, because
            // Realm allows writes only inside a write transaction.
            val newUserDetails = realm.createObjectFromJson(LoginUser::class.java, userDetails.toString())
            realm.copyToRealm(newUserDetails)
            realm.commitTransaction()

            Logger.d("Login User and Attendance Details Inserted Successfully")
            realm.close()
        }catch (error: Exception){
            error.printStackTrace()
        }
    }

        fun moveCompletedFinishedData(
            fromStage: Int,
            territory: String?,
            toStage: Int,
            unique_id: String,
            date: Date?,
            completedStages: Int,
            status: String?
        ): Boolean {

            // The helper is captured here so the transaction lambda can pass it on to
            // moveCompletedFinishedDataInRealm.
            val helper = this
            val realm = realmProvider.get()
            try {
                Logger.d("default log to check stage moveCompletedFinishedData updated successfully $fromStage  $toStage$unique_id")

                // An open transaction on this thread is discarded first so executeTransaction can
                // start.
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                realm.executeTransaction {
                    temprealm -> moveCompletedFinishedDataInRealm(unique_id, fromStage, toStage, date, status, completedStages, territory, helper, temprealm)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                // The result is false only when the transaction throws. A failure while closing is
                // printed and does not change the result.
                return false
            } finally {
                try {
                    realm?.close()
                } catch (error: java.lang.Exception) {
                    error.printStackTrace()
                }
            }

            return true

        }

         fun updateTaskRecord(task_unq_id: String?, record: String?) {
             val realm = realmProvider.get()
             try {
                 val transaction = UpdateTaskRecordTransaction(task_unq_id, record)
                 realm.executeTransaction(transaction)
             } catch (error: java.lang.Exception) {
                 error.printStackTrace()
             } finally {
                 // Close failures are caught separately so they cannot escape the method.
                 try {
                     realm.close()
                 } catch (error: java.lang.Exception) {
                     error.printStackTrace()
                 }
             }
         }


    // The result is an empty string both when no task is in stage code3 and when the query throws,
    // so callers cannot tell the two apart.
    val currentStageTerritory: String
        get() {
            try {
                val db = realmProvider.get()
                val result = db.where(TaskMetaData::class.java)
                    .equalTo("stage", AppConstants.code3)
                    .findFirst()
                return if (result != null) {
                    result.territory
                } else {
                    ""
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return ""
        }

      // Same filter as the finish-time queries, ordered by sync_time with the earliest first.
      fun getCompletedTasksBySyncTimeAsc(territory: String?): java.util.ArrayList<TaskMetaData> {
        val db = realmProvider.get()
        val taskMetaDataList = db.where(TaskMetaData::class.java)
            .equalTo("territory", territory)
            .equalTo("stage", AppConstants.code5)
            .equalTo("completed_stages", AppConstants.code0)
            .sort("sync_time", Sort.ASCENDING).findAll()
        val list: ArrayList<TaskMetaData> = java.util.ArrayList(taskMetaDataList)
        Logger.d("getCompletedTaskOrderBySyncTime  $list")
        return list
    }

    fun getOrderValuesByTaskId(task_unq_id: String): ArrayList<OrderValuesMetaData> {
        val db = realmProvider.get()
        val getOrderDataList = db.where(OrderValuesMetaData::class.java)
            .equalTo("task_unq_id", task_unq_id)
            .findAll()

        val orderDataList: ArrayList<OrderValuesMetaData> = ArrayList(getOrderDataList)
        Logger.d("saveOrderData getOrderData Successfully $task_unq_id")
        Logger.d("saveOrderData getOrderData dataList $orderDataList")
        return orderDataList
    }

    // Takes the oldest error-free queue entry; a pending manual_task entry, and then an
    // update_stage entry, for the same task is handed out before it.
    fun getNextSyncQueueItem(): SyncQueueManager? {
        try {
            val db = realmProvider.get()
            val syncDataList = db.where(SyncQueueManager::class.java)
                .equalTo("error_flag", 0)
                .sort("timestamp")
                .findAll()

            Logger.d("SyncQueueApi syncDataList ${syncDataList.size}")

            // An empty queue, or any exception during the lookups, ends in null.
            if (syncDataList.size != 0) {

                val syncData = syncDataList[0]
                Logger.d("SyncQueueApi syncDataList getAction_name  ${syncData!!.action_name}")

                if (!syncData.action_name.equals("manual_task", true)) {

                    // These same-task lookups match only on action_name and task_unq_id, with no
                    // error_flag or timestamp condition, and findFirst takes whichever match Realm
                    // yields first.
                    val syncData1 = db
                        .where(SyncQueueManager::class.java)
                        .equalTo("action_name", "manual_task")
                        .and()
                        .equalTo("task_unq_id", syncData.task_unq_id)
                        .findFirst()

                    Logger.d("SyncQueueApi syncDataList syncData1  $syncData1")

                    if (syncData1 != null) {
                        return syncData1
                    }
                    // An update_stage at the head is handed out as is once no manual_task exists
                    // for its task.
                    if (syncData.action_name.equals("update_stage", true)) {
                        return syncData
                    }

                    val syncData2 = db
                        .where(SyncQueueManager::class.java)
                        .equalTo("action_name", "update_stage")
                        .and()
                        .equalTo("task_unq_id", syncData.task_unq_id)
                        .findFirst()

                    Logger.d("SyncQueueApi syncDataList syncData2  $syncData2")

                    return if (syncData2 != null) {
                        syncData2
                    } else syncData
                }

                // When the head entry is itself a manual_task, an update_stage entry for the same
                // task is returned in its place if one exists, so on this path update_stage comes
                // before manual_task.
                var anotherSyncData: SyncQueueManager? = syncData
                // In this branch action_name already matches "manual_task" ignoring case, so this
                // test always passes and the update_stage lookup always runs.
                if (!syncData.action_name.equals("update_stage", true)) {
                    anotherSyncData = db
                        .where(SyncQueueManager::class.java)
                        .equalTo("action_name", "update_stage")
                        .and()
                        .equalTo("task_unq_id", syncData.task_unq_id)
                        .findFirst()

                    Logger.d("SyncQueueApi syncDataList syncData2  $anotherSyncData")

                    if (anotherSyncData == null) {
                        anotherSyncData = syncData
                    }
                }

                return anotherSyncData
            }
        } catch (error: java.lang.Exception) {
            error.printStackTrace()
        }
        return null
    }

    fun insertClaimTripItem(data: ClaimTripItemData?): Boolean {
        val realm = realmProvider.get()
        try {
            realm.executeTransaction { temp ->
                saveClaimTripItem(data, temp) }
            Logger.d("insertClaimTripItemData  data Inserted Successfully")
            realm.close()
            } catch (error: java.lang.Exception) {
            error.printStackTrace()
        }finally {
            realm?.close()
            }
            // This returns true whether or not the insert succeeded.
            return true
        }

        fun insertUserRoles(roles: JSONArray?): Boolean {

        var realm: Realm? = null

        return try {

            deleteTable(UserRolesPermissions::class.java)
            deleteTable(UserRolesActions::class.java)
            deleteTable(UserRoles::class.java)

            realm = realmProvider.get()
            realm.executeTransaction(
                InsertUserRoles(roles)
            )
            true

        } catch (error: java.lang.Exception) {
            Logger.error(error, "There was an error while adding insertUserRoles.")
            // This returns true on failure as well, so callers cannot tell from the result whether
            // the roles were stored.
            true
        }finally {
            realm?.close()
        }

    }

    fun updateTopicRecord(topic_unq_id: String?): Boolean {
        try {
            val db = realmProvider.get()
            // An open transaction on this thread is discarded first so executeTransaction can
            // start.
            if (db.isInTransaction) {
                db.cancelTransaction()
            }
            db.executeTransaction(UpdateTopicRecordTransaction(topic_unq_id))
            db.close()
            return true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }

        fun updateQuizAnalyticsStatus(quizQusIds: JSONArray): Boolean {
        var realm: Realm? = null
        return try {
            realm = realmProvider.get()

            realm.executeTransaction(MarkQuizAnalyticsSyncedTransaction(0, quizQusIds))
            true
        } catch (error: java.lang.Exception) {
            Logger.error(error, "There was an error while updateStatus QuizAnalytics.")
            false
        } finally {
            realm?.close()
        }
    }

    // Same lookup as getCurrentStageTask, except that any exception yields null instead of
    // propagating.
    open fun findCurrentStageTask(): TaskMetaData? {
        try {
            val db = realmProvider.get()
            val result = db.where(TaskMetaData::class.java)
                .equalTo("stage", AppConstants.code3)
                .findFirst()
            if (result != null) {
                result.territory
                return result
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getCompletedTodaySyncingRoutePlans(): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        try {
            // The shared field is reset here, and this is passed into loadTasksFinishedToday. The
            // method returns the field as it stands after the transaction, or after an error.
            // Concurrent calls all share this one field.
            taskMetaDataList = ArrayList()
            realm.executeTransaction { theDb ->
                loadTasksFinishedToday(this, theDb)
            }
            Logger.d("getCompletedTodayAllSyncingRoutePlanData  getCompletedTodayAllRoutePlanData  $taskMetaDataList")
        } catch (error: java.lang.Exception) {
            error.printStackTrace()
        } finally {
            realm?.close()
        }
        return taskMetaDataList
    }

    fun getOrderDispatchByTaskId(task_unq_id: String?): ArrayList<OrderDispatchData> {
        val db = realmProvider.get()
        val orderDispatchList = db.where(OrderDispatchData::class.java)
            .equalTo("task_unq_id", task_unq_id)
            .findAll()
        return ArrayList(orderDispatchList)
    }

    // This differs from the finish-time queries only in requiring completed_stages code1 instead
    // of code0.
    fun getCompletedStagesTasksByFinishTime(territory: String?): ArrayList<TaskMetaData> {
        val db = realmProvider.get()
        val taskMetaDataList = db.where(TaskMetaData::class.java)
            .equalTo("territory", territory)
            .equalTo("stage", AppConstants.code5)
            .equalTo("completed_stages", AppConstants.code1)
            .sort("finish_time", Sort.ASCENDING).findAll()
        return ArrayList(taskMetaDataList)
    }

}

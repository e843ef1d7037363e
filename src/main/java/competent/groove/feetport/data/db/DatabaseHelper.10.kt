package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.AssignedQuizTopics
import competent.groove.feetport.data.db.model.AssignedTopicsLevelsStatus
import competent.groove.feetport.data.db.model.CadreInfo
import competent.groove.feetport.data.db.model.ClaimTripItemData
import competent.groove.feetport.data.db.model.GeoAttendanceMarked
import competent.groove.feetport.data.db.model.KioskActivitiesSettings
import competent.groove.feetport.data.db.model.LastLocationTrackingData
import competent.groove.feetport.data.db.model.QuizAnalytics
import competent.groove.feetport.data.db.model.QuizMetaAnalytics
import competent.groove.feetport.data.db.model.Reminders
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.WorkFlow
import competent.groove.feetport.data.db.model.card.Cards
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardGraphData
import competent.groove.feetport.utils.AppConstants
import io.realm.Case
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmResults
import io.realm.Sort
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Provider
import org.json.JSONArray
import org.json.JSONObject
import s.a.a

/**
 * Every method takes its Realm from the provider. Write methods close that instance. Read methods
 * leave it open, because the managed objects and RealmResults they return become unreadable once
 * their Realm is closed.
 */
open class DatabaseHelper @Inject constructor(private val realmProvider: Provider<Realm>) {

    /**
     * Returns null when the query throws and an empty list when the table has no rows, so callers
     * can tell the two apart.
     */
    fun getCadreInfo(): ArrayList<CadreInfo>? {
        val realm = realmProvider.get()
        return try {
            ArrayList<CadreInfo>(realm.where(CadreInfo::class.java).findAll())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Only a stage code3 task counts. When several match, findFirst returns whichever the query
     * yields first.
     */
    fun getTaskByTerritory(territory: String?): TaskMetaData? {
        val realm = realmProvider.get()
        return realm.where(TaskMetaData::class.java)
            .equalTo("territory", territory)
            .equalTo("stage", AppConstants.code3)
            .findFirst()
    }

    /**
     * Returns null both when no row matches and when the query throws.
     */
    fun getQuizMeta(quiz_id: String): QuizMetaAnalytics? {
        var pd: QuizMetaAnalytics? = null
        try {
            val realm = realmProvider.get()
            pd = realm.where(QuizMetaAnalytics::class.java)
                .equalTo("quiz_id", quiz_id)
                .findFirst()
            a.d("QuizMetaAnalytics getQuizMeta successfully  $pd quiz_id $quiz_id")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return pd

    }
    fun getWorkFlows(wId: String?): ArrayList<WorkFlow> {
        val realm = realmProvider.get()
        return ArrayList<WorkFlow>(
            realm.where(WorkFlow::class.java).equalTo("w_id", wId).findAll()
        )
    }

    fun insertOrderDispatchData(data: JSONArray?) {
        try {
            val realm = realmProvider.get()
            realm.executeTransaction(InsertOrderDispatchDataTransaction(data))
            a.d("Order dispatch data of  Task data Inserted Successfully")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveOrderData(data: JSONArray?, task_unq_id: String) {
        try {
            val realm = realmProvider.get()
            realm.executeTransaction(ReplaceOrderValuesTransaction(task_unq_id, data))
            a.d("saveOrderData Inserted Successfully $task_unq_id")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateQueue(unq_id: String, queue_value: Int, date: Date?, flag: Boolean) {
        try {
            a.d("btnClicked updateQueue  unq_id  $unq_id queue_value $queue_value")
            val realm = realmProvider.get()
            // executeTransaction cannot start while another transaction is still open
            if (realm.isInTransaction) {
                // Cancelling rolls back whatever the open transaction had not committed, so those
                // pending changes are lost, not merged into this write.
                realm.cancelTransaction()
            }
            realm.executeTransaction { realm1: Realm -> setTodayRoute(unq_id, date, realm1) }
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Deletes every object of the given class in a single transaction.
     */
    fun deleteTable(clazz: Class<out RealmModel>) {
        val realm = realmProvider.get()
        try {
            realm.beginTransaction()
            realm.delete(clazz)
            realm.commitTransaction()
            a.d(clazz.simpleName + " Deleted Successfully")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // close() has already run on success. This second close, and any exception it
                // throws, is caught here so a close failure never escapes the method.
                realm?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getCardGraphData(unique_id: String?): CardGraphData? {
        return try {
            realmProvider.get().where(CardGraphData::class.java)
                .equalTo("uuid", unique_id)
                .findFirst()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Needs territory, form_id and stage code3 to all match. It is open so subclasses can override
     * the lookup.
     */
    open fun getTaskByFormId(formId: String?, territory: String?): TaskMetaData? {
        val realm = realmProvider.get()
        return realm.where(TaskMetaData::class.java)
            .equalTo("territory", territory)
            .equalTo("form_id", formId)
            .equalTo("stage", AppConstants.code3)
            .findFirst()
    }

    fun getAssignedQuizTopics(): ArrayList<AssignedQuizTopics>? {
        return try {
            val realm = realmProvider.get()
            ArrayList<AssignedQuizTopics>(
                realm.where(AssignedQuizTopics::class.java).sort("created_date", Sort.ASCENDING)
                    .equalTo("is_public", "0").findAll()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getWorkFlowByAutoId(auto_id: String?): WorkFlow? {
        val realm = realmProvider.get()
        return realm.where(WorkFlow::class.java)
            .equalTo("auto_id", auto_id)
            .findFirst()
    }

    fun insertJsonObject(`object`: JSONObject?) {
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(InsertPaymentMetaTransaction(`object`))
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

    fun updateStatusFlag(flag: Boolean, key: String?) {
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(SetSendQuotation(key, flag))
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

    fun clearDatabase() {
        try {
            val realm = realmProvider.get()
            try {
                realm.beginTransaction()
                // deleteAll removes the objects of every model class in this Realm, not just one
                // table.
                realm.deleteAll()
                a.d("All DB Deleted Successfully")
                realm.commitTransaction()
                realm.close()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // This second close can throw after the close above; the outer catch logs it
                // instead of letting it propagate.
                realm?.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getCard(uuid: String): Cards? {
        val realm = realmProvider.get()
        return realm.where(Cards::class.java)
            .equalTo("uuid", "" + uuid)
            .findFirst()
    }

    fun getKioskSettings(activityCode: String?): KioskActivitiesSettings? {
        return try {
            realmProvider.get()
                .where(KioskActivitiesSettings::class.java)
                .equalTo("activity_code", activityCode).findFirst()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Same ordering as getAssignedQuizTopics but with no is_public filter.
     */
    fun getAllAssignedQuizTopics(): ArrayList<AssignedQuizTopics>? {
        return try {
            val realm = realmProvider.get()
            ArrayList<AssignedQuizTopics>(
                realm.where(AssignedQuizTopics::class.java).sort("created_date", Sort.ASCENDING)
                    .findAll()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getTasksWithoutDistance(unique_id: String?): ArrayList<TaskMetaData>? {
        val realm = realmProvider.get()
        val resultList = ArrayList<TaskMetaData>(
            realm.where(TaskMetaData::class.java).equalTo("territory", unique_id)
                .equalTo("stage", AppConstants.code2).equalTo("distance", 0.0)
                .findAll()
        )
        a.d("distancetasklist $resultList")
        return resultList
    }

    /**
     * Returns true only when the transaction completed; any exception gives false, and the caller
     * cannot tell which step failed.
     */
    fun saveSyncQueue(syncQueueManager: SyncQueueManager?): Boolean {
        return try {
            val realm = realmProvider.get()
            realm.executeTransaction(CopySyncQueueTransaction(syncQueueManager))
            realm.close()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun updateTaskData(key: String?, value: String?) {
        try {
            val realm = realmProvider.get()
            try {
                realm.executeTransaction(UpdateTerritoryLanguage(key, value))
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                realm?.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateQueueCount(action_unq_id: String, count: Int) {
        try {
            val realm = realmProvider.get()
            a.d("syncDataCounts updateQueueCount ****  $action_unq_id count  $count")
            realm.executeTransaction(
                UpdateQueueCountTransaction(action_unq_id, count)
            )
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun archiveTasks(archiveDate: Date) {
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(
                DeleteArchivedTasksTransaction(archiveDate)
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

    fun getAllCards(): List<Cards> {
        val realm = realmProvider.get()
        val cards = realm.where(Cards::class.java).findAllAsync()
        return ArrayList<Cards>(cards)
    }

    /**
     * Returns whichever stored location findFirst yields, with no sort, or null on error.
     */
    fun getLastLocation(): LastLocationTrackingData? {
        return try {
            val realm = realmProvider.get()
            realm.where(LastLocationTrackingData::class.java).findFirst()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getPendingTaskData(unique_id: String?): ArrayList<TaskMetaData?> {
        val realm = realmProvider.get()
        val list = getTasksByTerritoryAssignDesc(unique_id)
        a.d("getPendingTaskData list1 ******  $list")
        val treampTask: TaskMetaData? = getTaskByTerritory(unique_id)
        a.d("getPendingTaskData data ******  $treampTask")
        // The list returned by getTasksByTerritoryAssignDesc gets the code3 task at its front,
        // which is null when the territory has none, so callers must accept a null entry.
        list.add(0, treampTask)
        a.d("getPendingTaskData list1 44 ******  $list")
        val list1 = getSortedTerritoryTasks(unique_id)
        val list2 = ArrayList<TaskMetaData>(
            realm.where(TaskMetaData::class.java)
                .equalTo("territory", unique_id).equalTo("stage", AppConstants.code5)
                .notEqualTo("completed_stages", AppConstants.code0b)
                .sort("assign_date", Sort.DESCENDING)
                .findAll()
        )
        a.d("getPendingTaskData list2 ******  $list2")
        // Final order: the code3 task, then the getTasksByTerritoryAssignDesc tasks, then
        // unfinished code5 tasks with the newest assign_date first, then getSortedTerritoryTasks.
        val finalList = ArrayList<TaskMetaData?>()
        finalList.addAll(list)
        finalList.addAll(list2)
        finalList.addAll(list1)
        a.d("getPendingTaskData list ******  $finalList")
        return finalList
    }

    fun getTopicLevelStatus(level_id: String?): ArrayList<AssignedTopicsLevelsStatus>? {
        return try {
            val realm = realmProvider.get()
            ArrayList<AssignedTopicsLevelsStatus>(
                realm.where(AssignedTopicsLevelsStatus::class.java)
                    .equalTo("level_id", level_id).findAll()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun insertQuizAnalytics(quiz: QuizAnalytics?) {
        var realm: Realm? = null
        try {
            realm = realmProvider.get()
            realm.executeTransaction(InsertQuizAnalyticsTransaction(quiz))
        } catch (e: Exception) {
            // Failures are logged through a.c with the exception and a message, not printed as a
            // stack trace.
            a.c(e, "There was an error while adding insertQuizAnalytics.")
        } finally {
            realm?.close()
        }
    }

    fun searchTasks(
        value: String,
        start_date: Date?,
        end_date: Date?
    ): ArrayList<HashMap<String, String>>? {
        // This starts as an empty list, so callers get an empty list, not null, when nothing
        // matches or the query throws. searchTaskValues only runs on a non-empty result.
        var hashMapArrayList: ArrayList<HashMap<String, String>> = ArrayList()
        try {
            val realm = realmProvider.get()
            if (start_date != null) {
                // An empty search value skips the text filter and returns every task assigned in
                // the date range.
                if (value.isEmpty()) {
                    val searchedList = realm.where(TaskMetaData::class.java)
                        .between(
                            "assign_date",
                            start_date,
                            end_date
                        ).findAll()
                    a.d("searchedList " + searchedList + "   size  " + searchedList.size)
                    if (searchedList.size != 0) hashMapArrayList =
                        searchTaskValues(searchedList, value)
                } else {
                    // Matches when any data.value contains the search text, ignoring case.
                    val searchedList =
                        realm.where(TaskMetaData::class.java).between(
                            "assign_date",
                            start_date,
                            end_date
                        )
                            .contains(
                            "data.value",
                            value,
                            Case.INSENSITIVE
                        ).findAll()
                    a.d("searchedList " + searchedList + "   size  " + searchedList.size)
                    if (searchedList.size != 0) hashMapArrayList =
                        searchTaskValues(searchedList, value)
                }
            } else {
                // With no start date the search is not limited to any date range.
                if (value.isEmpty()) {
                    val searchedList = realm.where(TaskMetaData::class.java)
                        .findAll()
                    a.d("searchedList " + searchedList + "   size  " + searchedList.size)
                    if (searchedList.size != 0) hashMapArrayList =
                        searchTaskValues(searchedList, value)
                } else {
                    val searchedList =
                        realm.where(TaskMetaData::class.java).contains(
                            "data.value",
                            value,
                            Case.INSENSITIVE
                        ).findAll()
                    a.d("searchedList " + searchedList + "   size  " + searchedList.size)
                    if (searchedList.size != 0) hashMapArrayList =
                        searchTaskValues(searchedList, value)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return hashMapArrayList
    }

    fun updateTaskValue(task_unq_id: String, value: Int) {
        try {
            val realm = realmProvider.get()
            realm.executeTransaction(UpdateTaskValueTransaction(task_unq_id, value))
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun resetData() {
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(DeleteUnlistedCataloguesTransaction())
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

    fun getClaimTripItem(auto_id: String?): ClaimTripItemData? {
        return try {
            realmProvider.get().where(ClaimTripItemData::class.java)
                .equalTo("auto_id", auto_id).findFirst()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The result is live and tied to the provider's instance, sorted oldest created_at first.
     * date_for is given again after or() so the second status test has its own date condition.
     */
    fun getGeoAttendance(date_for: String?): RealmResults<GeoAttendanceMarked> {
        return realmProvider.get().where(GeoAttendanceMarked::class.java).equalTo("date_for", date_for)
            .equalTo("attend_status", "P")
            .or().equalTo("date_for", date_for)
            .equalTo("attend_status", "MISSING_OUT").sort("created_at", Sort.ASCENDING).findAll()
    }

    fun getReminder(id: String): Reminders? {
        return try {
            a.d("reminderss  $id")
            val reminder = realmProvider.get().where(Reminders::class.java)
                .equalTo("reminder_id", id)
                .findFirst()
            a.d("reminderss reminders $reminder")
            reminder
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Counts tasks in every territory, not just one, whose completed_stages differs from code0b.
     * It returns 0 on error, the same as when no task matches.
     */
    fun getPendingTaskCount(): Int {
        return try {
            val forms: ArrayList<TaskMetaData> = ArrayList<TaskMetaData>(
                realmProvider.get().where(TaskMetaData::class.java)
                    .notEqualTo("completed_stages", AppConstants.code0b).findAll()
            )
            forms.size
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    fun insertQuizAnalyticsData(data: JSONArray) {
        var realm: Realm? = null
        try {
            // deleteTable commits in its own transaction before the insert starts, so if the
            // insert fails QuizAnalytics is left empty rather than holding the old rows.
            deleteTable(QuizAnalytics::class.java)
            a.d("QuizMetaAnalytics QuizAnalytics inserted insertQuizAnalyticsData $data")
            realm = realmProvider.get()
            realm.executeTransaction(
                InsertQuizAnalyticsFromJsonTransaction(data)
            )
        } catch (e: Exception) {
            a.c(e, "There was an error while adding QuizAnalytics.")
        } finally {
            realm?.close()
        }
    }

}

package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.BeatPlanData
import competent.groove.feetport.data.db.model.BeatPlanMeta
import competent.groove.feetport.data.db.model.Company
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.LocationTrackingData
import competent.groove.feetport.data.db.model.QuizMetaAnalytics
import competent.groove.feetport.data.db.model.RoutePlanData
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.TapTargets
import competent.groove.feetport.data.db.model.TargetList
import competent.groove.feetport.data.db.model.TargetMetaData
import competent.groove.feetport.data.db.model.TaskMedia
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.TaskStateUpdate
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import io.realm.Case
import io.realm.Realm
import io.realm.Sort
import java.util.Date
import javax.inject.Inject
import javax.inject.Provider
import org.json.JSONArray
import org.json.JSONObject
import s.a.a

/**
 * Each call takes a Realm from the provider. Writers close it when done. Readers leave it open,
 * and the objects they return are still live Realm objects read through that instance.
 */
open class DatabaseHelper @Inject constructor(private val realmProvider: Provider<Realm>) {
    lateinit var taskMetaDataList: ArrayList<TaskMetaData>


    fun insertRoutePlanData(data: RoutePlanData?) {

        val realm = realmProvider.get()
        try {
            // deleteTable runs before the insert transaction and outside it, so an exception in
            // the insert does not undo it.
            deleteTable(RoutePlanData::class.java)
            realm.executeTransaction(InsertRoutePlanTransaction(data))
            a.d("insertRoutePlanData Inserted Successfully")
            realm.close()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            realm.close()
        }
    }

    /**
     * Returns true only when the transaction finished without throwing. If it throws, Realm rolls
     * back its writes and false is returned.
     */
    fun updateScheduledTaskStatus(data: JSONObject, action_unq_id: String, task_unq_id: String): Boolean {
        try {
            a.d("updateScheduldTaskStatus data ${data}")
            a.d("updateScheduldTaskStatus action_unq_id  ${action_unq_id}")
            a.d("updateScheduldTaskStatus task_unq_id ${task_unq_id}")

            // The Realm taken here is not closed by this method.
            realmProvider.get()!!.executeTransaction(UpdateScheduledTaskStatusTransaction(task_unq_id, data, action_unq_id))

            return true
        } catch (ex: Exception) {
            ex.printStackTrace()
            return false
        }
    }

    fun deleteRecordsById(id: String?) {
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(DeleteSelectedProductCollection(id))
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            realm.close()
        }
    }

    fun getFormsMetaDataByCollectionId(collectionId: String?): FormsMetaData? {
        val realm = realmProvider.get()
        a.d("colllectionMetaData collectionId $collectionId")
        // The collection id is matched against form_id. The result is null when nothing matches.
        val colllectionMetaData = realm.where(FormsMetaData::class.java).equalTo("form_id", collectionId).findFirst()
        a.d("colllectionMetaData collection_canonical_name11 beatPlanData $colllectionMetaData")
        return colllectionMetaData
    }

    fun getTasksByTerritoryAndStage(territory: String?): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        // Only tasks in the given territory whose stage is code5 and whose completed_stages equals
        // completedStagesCode() are returned, earliest finish_time first.
        val taskMetaData = ArrayList(realm.where(TaskMetaData::class.java).equalTo("territory", territory).equalTo("stage", AppConstants.code5)
            .equalTo("completed_stages", AppConstants.completedStagesCode()).sort("finish_time", Sort.ASCENDING).findAll())


        return taskMetaData
    }


    fun getTasksByTerritoryByAssignDate(territory: String?): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        val taskMetaData =
            ArrayList(realm.where(TaskMetaData::class.java).equalTo("territory", territory).equalTo("stage", AppConstants.code1b2).sort("assign_date", Sort.DESCENDING).findAll())

        return taskMetaData
    }

    fun insertTapTargets(array: JSONArray?) {

        try {
            // This happens before the Realm for the insert is taken and outside its transaction.
            deleteTable(TapTargets::class.java)

            val realm = realmProvider.get()
            realm.executeTransaction(InsertTapTargets(array))
            a.d("TapTargets  data Inserted Successfully")
            realm.close()

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    fun updateTaskState(update: TaskStateUpdate?): Boolean {
        try {

            val realm = realmProvider.get()
            // executeTransaction throws if this Realm is already in a transaction. Cancelling
            // first discards any pending writes on this instance so the update can start.
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            realm.executeTransaction { it1 -> saveTaskStateUpdate(update, it1) }
            realm.close()
            a.d("default log to check status  updated successfully")
            return true
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            return false
        }

    }


    fun updateScheduledTaskStage(f_scheduled_date: Date, stage: String?, unique_id: String, action_name: String?, status: String?, date: Date?) {
        try {
            a.d("f_scheduled_date $f_scheduled_date unique_id $unique_id")
            val realm = realmProvider.get()
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            // This commits on its own. A failure in the sync-queue step below never rolls back the
            // stage change.
            realm.executeTransaction { it1 -> updateTaskSchedule(unique_id, f_scheduled_date, stage, status, date, it1) }
            realm.close()
            a.d("default log to check stage updated successfully")

            // When updateTask returns false, a queue entry is saved so the change is retried
            // later. Both its action and task ids are unique_id.
            try {
                val isUpdated = updateTask(unique_id)
                if (isUpdated) {

                } else {
                    val syncQueueManager = SyncQueueManager()
                    syncQueueManager.action_unq_id = unique_id
                    syncQueueManager.action_name = action_name
                    syncQueueManager.timestamp = DateUtils.currentMillis()
                    syncQueueManager.task_unq_id = unique_id
                    saveSyncQueue(syncQueueManager)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Returns true only if the delete transaction completed. A failure while closing is logged and
     * does not change the result.
     */
    fun deleteRecordById(taskId: String?): Boolean {
        var deleted = false
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(DeleteSyncQueueByTask(taskId))
            deleted = true
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            // close is wrapped so that an exception from it cannot replace the result or escape
            // the method.
            try {
                realm.close()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return deleted
    }

    /**
     * Returns the first Company row, or null when the table is empty.
     */
    fun getCompany(): Company? {
        val realm = realmProvider.get()
        val company = realm.where(Company::class.java).findFirst()
        return company
    }

    fun getUnuploadedTaskMedia(): ArrayList<TaskMedia> {
        val realm = realmProvider.get()
        // This matches any uploaded_status other than true, not just false. Copying into an
        // ArrayList fixes which rows are in the list, so later writes don't add or remove entries.
        return ArrayList(realm.where(TaskMedia::class.java).notEqualTo("uploaded_status", true).findAll())
    }


    /**
     * A stage of code2 means every stage except code5 and code1b2; any other value must match
     * exactly. With no date the assign_date range is not applied. A non-empty value keeps a task
     * when any of its data entries' value contains it, ignoring case. Results are always newest
     * assign_date first.
     */
    fun searchTasks(value: String, stage: Int, date: Date?, endDate: Date?): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        var searchedList: ArrayList<TaskMetaData>? = null

        if (date != null) {
            if (stage == AppConstants.code2) {
                if (value.isEmpty()) {
                    searchedList = ArrayList(
                        realm.where(TaskMetaData::class.java).notEqualTo("stage", AppConstants.code5)
                            .notEqualTo("stage", AppConstants.code1b2).between("assign_date", date, endDate).sort("assign_date", Sort.DESCENDING)
                            .findAll()
                    )

                } else {
                    searchedList = ArrayList(
                        realm.where(TaskMetaData::class.java).notEqualTo("stage", AppConstants.code5).notEqualTo("stage", AppConstants.code1b2).between("assign_date", date, endDate)
                            .contains("data.value", value, Case.INSENSITIVE).sort("assign_date", Sort.DESCENDING).findAll()
                    )
                }
                a.d("searchedList $searchedList" + "   size  " + searchedList.size)
            } else {
                if (value.isEmpty()) {
                    searchedList =
                        ArrayList(realm.where(TaskMetaData::class.java).equalTo("stage", stage).between("assign_date", date, endDate).sort("assign_date", Sort.DESCENDING).findAll())

                } else {
                    searchedList =
                        ArrayList(
                            realm.where(TaskMetaData::class.java).equalTo("stage", stage).between("assign_date", date, endDate).contains("data.value", value, Case.INSENSITIVE)
                                .sort("assign_date", Sort.DESCENDING).findAll()
                        )
                }
                a.d("searchedList $searchedList" + "   size  " + searchedList.size)
            }

        } else {
            if (stage == AppConstants.code2) {
                if (value.isEmpty()) {
                    searchedList = ArrayList(
                        realm.where(TaskMetaData::class.java).notEqualTo("stage", AppConstants.code5).notEqualTo("stage", AppConstants.code1b2).sort("assign_date", Sort.DESCENDING)
                            .findAll()
                    )

                } else {
                    searchedList = ArrayList(
                        realm.where(TaskMetaData::class.java).notEqualTo("stage", AppConstants.code5).notEqualTo("stage", AppConstants.code1b2).contains("data.value", value, Case.INSENSITIVE)
                            .sort("assign_date", Sort.DESCENDING).findAll()
                    )
                }
                a.d("searchedList $searchedList" + "   size  " + searchedList.size)
            } else {
                if (value.isEmpty()) {
                    searchedList =
                        ArrayList(realm.where(TaskMetaData::class.java).equalTo("stage", stage).sort("assign_date", Sort.DESCENDING).findAll())

                } else {
                    searchedList =
                        ArrayList(
                            realm.where(TaskMetaData::class.java).equalTo("stage", stage).contains("data.value", value, Case.INSENSITIVE)
                                .sort("assign_date", Sort.DESCENDING).findAll()
                        )
                }
                a.d("searchedList $searchedList" + "   size  " + searchedList.size)
            }
        }

        return searchedList
    }

    /**
     * The whole replacement runs in one transaction, so a failure leaves the earlier beat plan
     * data as it was.
     */
    fun insertBeatPlanDataWithId(array: JSONArray?, beat_plan_id: String, beatUnqId: String?) {
        try {
            val realm = realmProvider.get()
            realm.executeTransaction(ReplaceBeatPlanDataTransaction(beat_plan_id, beatUnqId, array))
            realm.close()

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    fun insertTargets(array: JSONArray?) {
        val realm = realmProvider.get()
        try {
            // Both target tables are cleared before the insert, separately from its transaction.
            deleteTable(TargetMetaData::class.java)
            deleteTable(TargetList::class.java)
            realm.executeTransaction(InsertTargetMetaData(array))
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {

            try {
                realm.close()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    fun deleteRecordsByKey(key: String?) {
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(DeleteTaskMetaData(key))
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            try {
                realm.close()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Returns null if the query throws and an empty list when no quiz has status "1". The status
     * is compared as a string.
     */
    fun getPendingQuizzes(): ArrayList<QuizMetaAnalytics>? {
        try {
            val realm = realmProvider.get()
            val metaAnalyticsList = ArrayList(realm.where(QuizMetaAnalytics::class.java).equalTo("status", "1").findAll())
            a.d("QuizMetaAnalytics getPendingQuiz size ${metaAnalyticsList.size}")
            return metaAnalyticsList
        } catch (e: Exception) {
            a.c(e, "There was an error while updateQuizMetaAnalytics getPendingQuiz.")
            return null

        }

    }

    /**
     * Returns null on query failure, otherwise meeting tasks ordered by meeting_end_time, earliest
     * first.
     */
    fun getMeetingTasks(): ArrayList<TaskMetaData>? {
        val realm = realmProvider.get()
        val taskMetaData: ArrayList<TaskMetaData>?
        try {
            taskMetaData = ArrayList(realm.where(TaskMetaData::class.java).equalTo("is_meeting", true).sort("meeting_end_time", Sort.ASCENDING).findAll())
        } catch (e: Exception) {
            e.printStackTrace()
            taskMetaData = null
        }

        return taskMetaData
    }

    /**
     * This applies the same stage, date and text rules as searchTasks, limited to tasks whose
     * form_id equals form_id.
     */
    fun searchTasksByForm(form_id: String?, value: String, stage: Int, date: Date?, endDate: Date?): ArrayList<TaskMetaData> {

        val realm = realmProvider.get()
        var searchedList: ArrayList<TaskMetaData>? = null

        if (date != null) {
            if (stage == AppConstants.code2) {
                if (value.isEmpty()) {
                    searchedList = ArrayList(
                        realm.where(TaskMetaData::class.java).equalTo("form_id", form_id).notEqualTo("stage", AppConstants.code5).notEqualTo("stage", AppConstants.code1b2)
                            .between("assign_date", date, endDate).sort("assign_date", Sort.DESCENDING).findAll()
                    )

                } else {
                    searchedList = ArrayList(
                        realm.where(TaskMetaData::class.java).equalTo("form_id", form_id).notEqualTo("stage", AppConstants.code5).notEqualTo("stage", AppConstants.code1b2).between(
                            "assign_date",
                            date,
                            endDate
                        ).contains("data.value", value, Case.INSENSITIVE).sort("assign_date", Sort.DESCENDING).findAll()
                    )
                }
                a.d("searchedList $searchedList" + "   size  " + searchedList.size)
            } else {
                if (value.isEmpty()) {
                    searchedList = ArrayList(
                        realm.where(TaskMetaData::class.java).equalTo("form_id", form_id).equalTo("stage", stage).between("assign_date", date, endDate).sort("assign_date", Sort.DESCENDING)
                            .findAll()
                    )

                } else {
                    searchedList = ArrayList(
                        realm.where(TaskMetaData::class.java).equalTo("form_id", form_id).equalTo("stage", stage).between("assign_date", date, endDate).contains(
                            "data.value",
                            value,
                            Case.INSENSITIVE
                        ).sort("assign_date", Sort.DESCENDING).findAll()
                    )
                }
                a.d("searchedList $searchedList" + "   size  " + searchedList.size)
            }

        } else {
            if (stage == AppConstants.code2) {
                if (value.isEmpty()) {
                    searchedList = ArrayList(
                        realm.where(TaskMetaData::class.java).equalTo("form_id", form_id).notEqualTo("stage", AppConstants.code5).notEqualTo("stage", AppConstants.code1b2)
                            .sort("assign_date", Sort.DESCENDING).findAll()
                    )

                } else {
                    searchedList = ArrayList(
                        realm.where(TaskMetaData::class.java).equalTo("form_id", form_id).notEqualTo("stage", AppConstants.code5).notEqualTo("stage", AppConstants.code1b2).contains(
                            "data.value",
                            value,
                            Case.INSENSITIVE
                        ).sort("assign_date", Sort.DESCENDING).findAll()
                    )
                }
                a.d("searchedList $searchedList" + "   size  " + searchedList.size)
            } else {
                if (value.isEmpty()) {
                    searchedList = ArrayList(
                        realm.where(TaskMetaData::class.java).equalTo("form_id", form_id).equalTo("stage", stage).sort("assign_date", Sort.DESCENDING).findAll()
                    )

                } else {
                    searchedList = ArrayList(
                        realm.where(TaskMetaData::class.java).equalTo("form_id", form_id).equalTo("stage", stage).contains("data.value", value, Case.INSENSITIVE)
                            .sort("assign_date", Sort.DESCENDING).findAll()
                    )
                }
                a.d("searchedList $searchedList" + "   size  " + searchedList.size)
            }
        }

        return searchedList

    }

    fun insertBeatPlans(array: JSONArray?) {
        try {
            val realm = realmProvider.get()

            // Meta and data tables for beat plans are cleared together before the meta insert,
            // outside its transaction.
            deleteTable(BeatPlanMeta::class.java)
            deleteTable(BeatPlanData::class.java)

            realm.executeTransaction(InsertBeatPlanMetaTransaction(array))
            realm.close()

        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }


    fun insertPendingTasks(array: JSONArray?): Boolean {
        try {

            val realm = realmProvider.get()
            // Rows are inserted or updated from the JSON inside one transaction, so a failing
            // element discards the whole batch.
            realm.executeTransaction { it1 -> insertOrUpdateTasksFromJson(array, it1) }
            a.d("Pending Task data Inserted Successfully")
            realm.close()

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return true
    }

    fun getRecentLocationTracking(): ArrayList<LocationTrackingData> {

        val realm = realmProvider.get()
        var sublist = ArrayList<LocationTrackingData>()
        val allTracking = ArrayList(realm.where(LocationTrackingData::class.java).sort("timestamp", Sort.DESCENDING).findAll())
        try {
            a.d("tracking data list size   ****  " + allTracking.size)
            a.d("tracking data list ****  $allTracking")
            // With exactly five or fewer entries the whole list is returned. If copying fails, the
            // full sorted list is returned instead of a partial one.
            if (allTracking.size > 5) {
                // keep only the five most recent entries
                var count = 0
                // Post-increment keeps indices 0 to 4. For 8 entries sorted newest first, entries
                // 0 to 4 are kept and 5 to 7 are dropped.
                while (count++ < 5) {
                    sublist.add(allTracking[count - 1])
                }

                a.d("locationTracking sublist  size  if " + sublist.size)
                a.d("locationTracking sublist  if $sublist")

            } else {
                sublist = allTracking
                a.d("locationTracking list  else  $allTracking")
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
            sublist = allTracking
        }
        return sublist

    }

    fun updateStage(stage: Int, unique_id: String) {
        try {
            a.d("updateStage $stage unique_id $unique_id")
            val realm = realmProvider.get()
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            // Any pending transaction on this Realm is cancelled above before the stage is set.
            realm.executeTransaction { it1 -> setTaskStage(unique_id, stage, it1) }
            realm.close()
            a.d("default log to check stage updated successfully")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


}

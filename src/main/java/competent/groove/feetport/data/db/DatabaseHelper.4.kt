package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.CollectionMetaDataFields
import competent.groove.feetport.data.db.model.CollectionSearchedData
import competent.groove.feetport.data.db.model.ColllectionMetaData
import competent.groove.feetport.data.db.model.Conveyance
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.GeoAttendanceMarked
import competent.groove.feetport.data.db.model.OrderValuesMetaData
import competent.groove.feetport.data.db.model.PageBreakInfo
import competent.groove.feetport.data.db.model.PaymentMetaData
import competent.groove.feetport.data.db.model.TapTargets
import competent.groove.feetport.data.db.model.TaskMedia
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.WeatherData
import competent.groove.feetport.data.db.model.WfPermission
import competent.groove.feetport.data.db.model.WorkFlow
import competent.groove.feetport.utils.AppConstants
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmResults
import io.realm.Sort
import java.util.Date
import javax.inject.Inject
import javax.inject.Provider
import org.json.JSONArray
import s.a.a

/**
 * Each method takes its own Realm from the provider and closes it when it is done. Writes go
 * through executeTransaction, which commits when the block returns and cancels the transaction if
 * the block throws.
 */
class DatabaseHelper @Inject
constructor(private val realmProvider: Provider<Realm>) {

    private var initialized = false

    private lateinit var taskMetaDataList: ArrayList<TaskMetaData>

    fun insertWfUserRoles(array: JSONArray?): Boolean {
        var realm: Realm? = null
        try {
            // The old rows are deleted in a separate step before the insert transaction opens. If
            // the insert then throws, the deletion stays committed and the table is left empty.
            deleteTable(WfPermission::class.java)
            realm = realmProvider.get()
            realm.executeTransaction(InsertWfPermissions(array))
        } catch (e: Exception) {
            a.c(e, "There was an error while adding insertWFUserRoles.")
        } finally {
            realm?.close()
        }

        // This returns true even when the insert threw, so the result cannot tell callers whether
        // anything was written.
        return true
    }

    fun moveTaskToFailed(stage: Int, completedStages: Int, unique_id: String): Boolean {
        try {
            val realm = realmProvider.get()
            // Realm does not allow a transaction to begin while another is open on the same
            // thread. Cancelling first lets executeTransaction start, but it throws away any
            // uncommitted writes from the pending transaction.
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            realm.executeTransaction { realm1: Realm ->
                applyMoveTaskToFailed(
                        unique_id,
                        stage,
                        completedStages,
                        realm1
                )
            }
            realm.close()
            a.d("default log to check stage moveTaskToFailed updated successfully $stage  $completedStages$unique_id")
        } catch (e: Exception) {
            e.printStackTrace()
            // Returns false when the move failed; executeTransaction has already rolled back its
            // own writes by then.
            return false
        }

        return true
    }

    fun deleteGraphData(graph_id: String) {
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(UpdateApiTimeTransaction(graph_id))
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

    fun updateSyncQueueFailedTaskFlag(action_unq_id: String): Boolean {

        try {
            val realm = realmProvider.get()
            a.d("updateSyncQueueFailedTaskFlag  $action_unq_id")
            realm.executeTransaction(ClearSyncQueueErrorFlagTransaction(action_unq_id))
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        return true
    }

    fun getTaskState(territory: String?): String {
        try {
            val realm = realmProvider.get()
            // Only a task in this territory whose stage equals code3 is considered. If several
            // match, the first is used.
            val data = realm.where(TaskMetaData::class.java).equalTo("territory", territory).equalTo("stage", AppConstants.code3).findFirst()
            return if (data != null) {
                data.state.toString() + ""
            } else ""
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    fun getAllTaskMetaData(): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        try {
            // The list is recreated on every call. It is filled by loadIncompleteTodayTasks
            // through this field, so the returned list holds only this call's rows.
            taskMetaDataList = ArrayList()
            realm.executeTransaction { realm1: Realm -> loadIncompleteTodayTasks(this, realm1) }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            realm?.close()
        }
        return taskMetaDataList
    }

    fun getOrderValuesByTask(task_unq_id: String?): ArrayList<OrderValuesMetaData> {
        val realm = realmProvider.get()
        // quantity_per_item is compared as text. "0" is excluded, but "00" or "0.0" would still be
        // returned.
        return ArrayList(realm.where(OrderValuesMetaData::class.java).equalTo("task_unq_id", task_unq_id).notEqualTo("quantity_per_item", "0").findAll())
    }

    fun getUnuploadedTaskMedia(task_unq_id: String?): TaskMedia? {
        // Returns the first media row of the task that is not yet uploaded, or null once every row
        // is uploaded or none exist.
        return realmProvider.get().where(TaskMedia::class.java).equalTo("task_unq_id", task_unq_id).equalTo("uploaded_status", false).findFirst()
    }

    fun insertClaimTripItemData(array: JSONArray?): Boolean {
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(ImportClaimTripItemsTransaction(array))
            a.d("insertClaimTripItemData  data Inserted Successfully")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            realm?.close()
        }

        return true
    }

    fun insertWeatherData(data: WeatherData?) {
        try {
            deleteTable(WeatherData::class.java)
            val realm = realmProvider.get()
            realm.executeTransaction { realm1: Realm ->
                saveWeatherData(
                        data,
                        realm1
                )
            }
            a.d("Tracking Details Inserted Successfully")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun insertLeaveStatus(leaveStatus: JSONArray): Boolean {
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(UpdateAttendanceStatusTransaction(leaveStatus))
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                realm?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return true
    }

    fun updateTaskPageInfo(pageBreakInfo: RealmList<PageBreakInfo>, task_unq_id: String) {
        val realm = realmProvider.get()
        try {
            a.d("updateTaskPageInfo task_unq_id $task_unq_id")
            realm.executeTransaction(UpdateTaskPageInfoTransaction(task_unq_id, pageBreakInfo))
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

    fun getFormsMetaDataByCanonicalName(canonical_name: String?): FormsMetaData? {
        return realmProvider.get().where(FormsMetaData::class.java).equalTo("canonical_name", canonical_name).findFirst()
    }

    fun getAllConveyances(): ArrayList<Conveyance> {
        val realm = realmProvider.get()
        return ArrayList(realm.where(Conveyance::class.java).findAll())
    }

    fun getTasksByTerritory(territory: String?): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        // Only tasks with stage code5 and completed_stages code3b are returned, earliest
        // finish_time first.
        return ArrayList(realm.where(TaskMetaData::class.java).equalTo("territory", territory)
                .equalTo("stage", AppConstants.code5)
                .equalTo("completed_stages", AppConstants.code3b).sort("finish_time", Sort.ASCENDING).findAll())
    }

    // The RealmResults are live and tied to this Realm instance, so they remain usable only while
    // that instance stays open.
    fun getAllTapTargets(): RealmResults<TapTargets> {
        val realm = realmProvider.get()
        return realm.where(TapTargets::class.java).findAll()
    }

    fun insertCollectionData(data: CollectionSearchedData?) {
        var realm: Realm? = null
        try {
            realm = realmProvider.get()
            realm.executeTransaction(InsertCollectionDataTransaction(data))
        } catch (e: Exception) {
            a.c(e, "There was an error while insertCollectionData s in Realm.")
        } finally {
            realm?.close()
        }

    }

    fun moveTaskToQueue(stage: Int, completedStages: Int, unique_id: String): Boolean {
        try {
            val realm = realmProvider.get()
            // Same guard as in moveTaskToFailed: an open transaction is cancelled so the new one
            // can begin.
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            realm.executeTransaction { realm1: Realm ->
                applyMoveTaskToQueue(
                        unique_id,
                        stage,
                        completedStages,
                        realm1
                )
            }
            realm.close()
            a.d("default log to check stage moveTaskToQueue updated successfully $stage  $completedStages$unique_id")
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        return true
    }

    fun updateTaskValue(task_unq_id: String, col_name: String, l5: Long) {
        try {
            a.d("updateTaskValue   task-unq_id  $task_unq_id col   $col_name  value  $l5")
            val realm = realmProvider.get()
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            // The column to change is chosen by name at run time, so col_name must match a field
            // of the task model.
            realm.executeTransaction(UpdateTaskValueTransaction(task_unq_id, col_name, l5))
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun updateTaskLabelValue(label_name: String, task_unq_id: String, value: String, stage: Int, count: Int) {
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(UpdateTaskPageValidationTransaction(task_unq_id, label_name, stage, count, value))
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

    fun getFormsMetaDataByShortcode(form_shortcode: String?): FormsMetaData? {
        return realmProvider.get().where(FormsMetaData::class.java).equalTo("form_shortcode", form_shortcode).findFirst()
    }

    fun getGeoAttendanceByDate(date_for: String?): RealmResults<GeoAttendanceMarked> {
        val realm = realmProvider.get()
        // date_for is matched exactly. Rows for that day come back oldest created_at first.
        return realm.where(GeoAttendanceMarked::class.java).equalTo("date_for", date_for).sort("created_at", Sort.ASCENDING).findAll()
    }

    fun getPartialTaskToSync(): TaskMetaData? {
        val realm = realmProvider.get()
        // This matches on completed_stages alone, so a task at any stage can be returned.
        val data = realm.where(TaskMetaData::class.java).equalTo("completed_stages", AppConstants.code3b).findFirst()
        a.d("getPartialTaskToSync  data $data")
        if (data != null)
            a.d("getPartialTaskToSync data details   " + data.unq_id + "  stage  " + data.completed_stages)
        return data
    }

    fun getTaskByUnqId(task_unq_id: String): TaskMetaData? {
        var metaData: TaskMetaData? = null
        a.d("getTaskData task_unq_id $task_unq_id")
        val realm = realmProvider.get()
        try {
            // The read runs inside a write transaction, so it waits while another thread holds the
            // write lock on this Realm file.
            realm.beginTransaction()
            metaData = realm.where(TaskMetaData::class.java).equalTo("unq_id", task_unq_id).findFirst()
            a.d("getTaskData data $metaData")
            realm.commitTransaction()
        } finally {
            try {
                realm?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return metaData
    }

    fun insertForms(list: List<FormsMetaData>?): Boolean {
        try {
            val realm = realmProvider.get()
            realm.beginTransaction()
            // copyToRealmOrUpdate replaces rows whose primary key already exists and inserts the
            // rest. The model therefore needs a primary key.
            realm.copyToRealmOrUpdate(list)
            realm.commitTransaction()
            a.d("Forms insertCollectionData data Inserted Successfully")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
            // Returns false when the insert or the commit throws.
            return false
        }

        return true
    }

    fun insertWorkFlowData(workflowData: JSONArray) {
        try {
            // The table is cleared before the new workflow rows are written. A failed insert
            // leaves it empty.
            deleteTable(WorkFlow::class.java)
            val realm = realmProvider.get()
            realm.executeTransaction(InsertWorkFlowTransaction(workflowData))
            a.d("workflowData  data Inserted Successfully")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun updateCatalogueProgress(catalogueId: Long, unq_id: String?, value: String?) {
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(UpdateCatalogueProgressTransaction(unq_id, catalogueId, value))
            a.d("Catalogues Details updateCatalogueProgress Successfully ")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            realm?.close()
        }

    }

    fun updateTaskState(state: Int?, stage: Int): Boolean {
        try {
            val realm = realmProvider.get()
            realm.executeTransaction(UpdateTaskStateTransaction(state, stage))
            a.d("State change successfully")
            realm.close()
            // Returns true only after the transaction has committed.
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }

    fun getGeoAttendanceByPrimaryStatus(): RealmResults<GeoAttendanceMarked> {
        val realm = realmProvider.get()
        // Rows with attend_status codeW are sorted by date_for. If date_for is a string, the sort
        // is by text, so the order is chronological only for fixed-width, year-first dates.
        return realm.where(GeoAttendanceMarked::class.java).equalTo("attend_status", AppConstants.codeW).sort("date_for", Sort.ASCENDING).findAll()
    }

    fun getGeoAttendanceByDateDesc(date_for: String?): RealmResults<GeoAttendanceMarked> {
        val realm = realmProvider.get()
        return realm.where(GeoAttendanceMarked::class.java).equalTo("date_for", date_for).sort("created_at", Sort.DESCENDING).findAll()
    }

    fun getPaymentData(task_unq_id: String): PaymentMetaData? {
        val realm = realmProvider.get()
        a.d("getPaymentData  $task_unq_id")
        val data = realm.where(PaymentMetaData::class.java).equalTo("task_unq_id", task_unq_id + "").findFirst()
        a.d("getPaymentData  metaData  $data")
        return data
    }

    fun getTaskById(id: Int): TaskMetaData? {
        var metaData: TaskMetaData? = null
        a.d("getTaskData task_unq_id $id")
        val realm = realmProvider.get()
        try {
            // Same pattern as getTaskByUnqId, but the lookup uses the numeric id field.
            realm.beginTransaction()
            metaData = realm.where(TaskMetaData::class.java).equalTo("id", id).findFirst()
            a.d("getTaskData data $metaData")
            realm.commitTransaction()
        } finally {
            try {
                realm?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return metaData
    }

    fun insertCollectionMetaData(list: List<ColllectionMetaData>?) {
        // Both tables are cleared outside the try block, so an exception here reaches the caller
        // and the insert is skipped. Because they are cleared before the insert transaction, a
        // failed insert leaves both empty.
        deleteTable(ColllectionMetaData::class.java)
        deleteTable(CollectionMetaDataFields::class.java)

        try {
            val realm = realmProvider.get()
            realm.executeTransaction(InsertCollectionMetaTransaction(list))
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun insertFencingAreas(array: JSONArray?, date: Date?) {
        val realm = realmProvider.get()
        try {
            // The date is passed into the transaction together with the areas.
            realm.executeTransaction(InsertFencingAreasTransaction(date, array))
            a.d("fencingArea data inserted successfully")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            realm?.close()
        }

    }

    fun moveToPending(form_id: String) {
        try {
            a.d("moveToPending   task-form_id  " + form_id + "")
            val realm = realmProvider.get()
            // An open transaction is cancelled before the stage reset so that executeTransaction
            // can begin.
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            realm.executeTransaction(ResetTaskStagesTransaction(form_id))
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun updateComment(comment: String?): Boolean {
        try {
            val realm = realmProvider.get()
            // The comment text is passed to IncrementCommentsCountTransaction, which does the
            // counting inside the transaction.
            realm.executeTransaction(IncrementCommentsCountTransaction(comment))
            a.d("Update comment successfully")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        return true
    }

    fun updateTaskTitle(title: String, unique_id: String) {
        try {
            a.d("updateTaskTitle " + title + " unique_id " + unique_id)
            val realm = realmProvider.get()
            // As in the other update methods, an open transaction is dropped before the title
            // change begins.
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            realm.executeTransaction(UpdateTaskTitleTransaction(unique_id, title))
            realm.close()
            a.d("default log to check updateLocationEnableFlag updated successfully")
            a.d("loadInBackground is_location_enable db ")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun getGeoAttendanceBySecondaryStatus(): RealmResults<GeoAttendanceMarked> {
        val realm = realmProvider.get()
        // This is the same query as the primary-status one, but it matches codeH.
        return realm.where(GeoAttendanceMarked::class.java).equalTo("attend_status", AppConstants.codeH).sort("date_for", Sort.ASCENDING).findAll()
    }

    fun getFirstGeoAttendanceByDate(date_for: String?): GeoAttendanceMarked? {
        // No sort is applied, unlike the two date queries above, so the row returned is whichever
        // one the query yields first for that date.
        return realmProvider.get().where(GeoAttendanceMarked::class.java).equalTo("date_for", date_for).findFirst()
    }
}

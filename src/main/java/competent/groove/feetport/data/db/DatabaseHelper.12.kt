package competent.groove.feetport.data.db

import com.google.gson.Gson
import competent.groove.feetport.data.db.model.AssignedQuizDocsValidation
import competent.groove.feetport.data.db.model.AssignedTopicsLevelsStatus
import competent.groove.feetport.data.db.model.AuditLogs
import competent.groove.feetport.data.db.model.CollectionSearchedData
import competent.groove.feetport.data.db.model.ColllectionMetaData
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.LinkingCollectionSettings
import competent.groove.feetport.data.db.model.LocationErrorLogs
import competent.groove.feetport.data.db.model.ManualFilesDownload
import competent.groove.feetport.data.db.model.ManualTaskMetaData
import competent.groove.feetport.data.db.model.Reminders
import competent.groove.feetport.data.db.model.RoutePlanData
import competent.groove.feetport.data.db.model.SelectedProductCollectionData
import competent.groove.feetport.data.db.model.SelectedProductCollectionValuesData
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.analatics.Analatics
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import io.realm.Case
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import java.util.Date
import javax.inject.Provider
import org.bson.types.ObjectId
import org.json.JSONArray
import org.json.JSONObject
import s.a.a

open class DatabaseHelper(private val realmProvider: Provider<Realm>) {

    private var isSyncEnabled = false
    private var debugMode = false
    var reminderList: ArrayList<Reminders> = ArrayList()

    fun searchTaskMetaData(
        canonicalName: String?,
        value: String,
        yesterday_from_date: Date?,
        yesterday_to_date: Date?
    ): ArrayList<HashMap<String, String>> {
        var value_ls: ArrayList<HashMap<String, String>> = ArrayList()

        try {
            val realm = realmProvider.get()
            a.d("yesterday ${DateUtils.now()}")
            a.d("yesterday from ${DateUtils.startOfDay(DateUtils.dateFifteenDaysAgo())}")
            a.d("yesterday to ${DateUtils.endOfDay(DateUtils.now())}")

            val searched_List: RealmResults<TaskMetaData>
            // With a start date, only tasks whose assign_date falls in the range are searched.
            // Without one, every task of the form is searched. Both branches match the value
            // case-insensitively, and no match or any error returns an empty list.
            if (yesterday_from_date != null) {
                searched_List =
                    realm.where(TaskMetaData::class.java)
                        .equalTo("form_id", canonicalName)
                        .between("assign_date", yesterday_from_date, yesterday_to_date)
                        .contains("data.value", value, Case.INSENSITIVE).findAll()

                a.d("searchedList $searched_List   size  " + searched_List.size+ " yesterday date "+DateUtils.now())
                if (searched_List.size != 0) {
                    value_ls = searchTaskValues(searched_List, value)
                }
            } else {
                searched_List =
                    realm.where(TaskMetaData::class.java)
                        .equalTo("form_id", canonicalName)
                        .contains("data.value", value, Case.INSENSITIVE).findAll()

                a.d("searchedList $searched_List   size  " + searched_List.size+ " yesterday date "+DateUtils.now())
                if (searched_List.size != 0) {
                    value_ls = searchTaskValues(searched_List, value)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return value_ls
    }

    fun updateQuizMetaNotificationDate(quizId: String?, notificationDate: String?) {
        var realm: Realm? = null
        try {
            realm = realmProvider.get()
            // The transaction receives notificationDate before quizId, the reverse of this
            // method's parameters.
            realm.executeTransaction(UpdateQuizMetaNotificationDateTransaction(notificationDate,quizId))
        } catch (e: Exception) {
            a.c(e, "There was an error while updateNotificationDate QuizMetaAnalytics.")
        } finally {
            realm?.close()
        }
    }

    fun deleteErrorLogs(id: Long) {
        var realm: Realm? = null
        try {
            realm = realmProvider.get()
            realm.executeTransaction(DeleteLocationErrorLogTransaction(id))
        } catch (e: Exception) {
            a.c(e, "There was an error while deleteErrorLogs logs in Realm.")
        } finally {
            realm?.close()
        }
    }

    fun getCollectionBindingData(task_unq_id: String): ArrayList<CollectionSearchedData> {
        val realm = realmProvider.get()
        a.d("getCollectionBindingData  $task_unq_id")
        // Copying into an ArrayList fixes which rows are in the list. The elements are still the
        // managed objects of this instance.
        val value_ls = ArrayList(
            realm.where(CollectionSearchedData::class.java).equalTo("task_unq_id", task_unq_id).findAll()
        )
        a.d("getCollectionBindingData list $value_ls")
        return value_ls
    }

    fun getLinkedCollectionsData(canonical_name: String): ArrayList<LinkingCollectionSettings>? {
        var linkingCollectionSettings: ArrayList<LinkingCollectionSettings>? = null

        try {
            a.d("getLinkedCollectionsData  collection_name  $canonical_name")
            val realm = realmProvider.get()
            val formsMetaData: FormsMetaData?= realm.where(FormsMetaData::class.java).equalTo("canonical_name", canonical_name).findFirst()

            a.d("getLinkedCollectionsData  formsMetaData  $formsMetaData")

            // Only the first form_settings entry is read. A missing form, null settings or an
            // empty settings list throws here, is caught, and null is returned.
            linkingCollectionSettings = ArrayList(formsMetaData!!.form_settings!![0]!!.linking)
            a.d("getLinkedCollectionsData  linkingCollectionSettingsList  $linkingCollectionSettings")

        } catch (e: Exception) {
            a.c(e, "There was an error while updateNotificationDate QuizMetaAnalytics.")
        }
        return linkingCollectionSettings
    }

    /**
     * No filter is applied, so this returns whichever plan row the query yields first, or null if
     * none is stored.
     */
    fun getRoutePlanData(): RoutePlanData? {
        return realmProvider.get().where(RoutePlanData::class.java).findFirst()
    }

    fun saveAnalatics(analatics: Analatics?) {
        try {
            val realm = realmProvider.get()
            realm.executeTransaction { r ->
                val analatics1 = r.createObject(Analatics::class.java, ObjectId())
                analatics1.assignedCollectionsTotal =
                    analatics?.assignedCollectionsTotal
                analatics1.assignedQuizzesTotal =
                    analatics?.assignedQuizzesTotal
                analatics1.analaticsDate = analatics?.analaticsDate
                analatics1.completedCollectionsTotal =
                    analatics?.completedCollectionsTotal
                analatics1.completedQuizzesTotal =
                    analatics?.completedQuizzesTotal
                analatics1.completedTasksTotal =
                    analatics?.completedTasksTotal
                analatics1.newCollectionsTotal =
                    analatics?.newCollectionsTotal
                analatics1.quizPercentage = analatics?.quizPercentage
                analatics1.quizScoreTotal = analatics?.quizScoreTotal
            }
            a.d("Accordian save succesfully Inserted Successfully")
            realm.close()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The table is cleared before parsing, so a null array or a row that fails to parse returns
     * false and leaves no reminders stored. An empty array leaves the table empty and returns
     * true.
     */
    fun insertReminders(jsonArray: JSONArray?): Boolean {
        return try {
            deleteTable(Reminders::class.java)
            val realm = realmProvider.get()
            realm.executeTransaction { r ->
                for (i in 0..jsonArray?.length()!! - 1) {
                    val gson = Gson().fromJson(
                        jsonArray.get(i).toString(),
                        (Reminders::class.java)
                    )
                    // Rows with an existing primary key are overwritten, not duplicated.
                    r.copyToRealmOrUpdate(gson)
                }
            }
            a.d("Reminders Inserted Successfully")
            realm.close()
            true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            false
        }
    }

    fun setSyncEnabled(isSyncEnabled: Boolean) {
        this.isSyncEnabled = isSyncEnabled
    }

    fun getReminderById(reminderId: String?): Reminders? {
        return try {
            val realm = realmProvider.get()
            // Any transaction left open on this instance is cancelled, losing its uncommitted
            // changes, before the read. The instance stays open so the returned object remains
            // usable.
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            realm.where(Reminders::class.java).equalTo("reminder_id", reminderId).findFirst()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun clearDefaultRealm() {
        try {
            // This opens the default instance rather than using the provider, and removes every
            // object of every class stored there.
            Realm.getDefaultInstance().executeTransaction { r -> r.deleteAll() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getPersonCollections(): ArrayList<FormsMetaData>? {
        return try {
            val realm = realmProvider.get()
            ArrayList(
                realm.where(FormsMetaData::class.java)
                    .equalTo("f_type", "collection")
                    .equalTo("f_sub_type", "person").findAll()
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getLocationErrorLog(): LocationErrorLogs? {
        val realm = realmProvider.get()
        var logs: LocationErrorLogs? = null
        try {
            // Only the first stored log is returned, or null if the table is empty.
            logs = realm.where(LocationErrorLogs::class.java).findFirst()
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Throwable) {
            // Any other throwable is swallowed too and null is returned
        } finally {
            try {
                realm?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return logs
    }

    fun getRouteStageTask(): TaskMetaData? {
        return realmProvider.get().where(TaskMetaData::class.java)
            .equalTo("stage", AppConstants.routeStage()).findFirst()
    }

    fun insertAssignedQuizDocsValidation(validation: AssignedQuizDocsValidation?): Boolean {
        return try {
            val realm = realmProvider.get()
            // Realm's executeTransaction throws if this instance already has a transaction open.
            // Cancelling first discards that transaction's uncommitted changes so this write can
            // proceed.
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            realm.executeTransaction { r ->
                r.copyToRealmOrUpdate(validation)
            }
            realm.close()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun insertReminder(reminders: Reminders): Boolean {
        return try {
            val realm = realmProvider.get()
            a.d("reminders insertion  ${reminders.coll_reminder_id}")
            // An existing reminder with the same primary key is replaced.
            realm.executeTransaction { r ->
                r.copyToRealmOrUpdate(
                    reminders
                )
            }

            a.d("Reminders Inserted Successfully")
            realm.close()
            true
        } catch (e1: java.lang.Exception) {
            e1.printStackTrace()
            false
        }
    }

    fun setDebugMode(debugMode: Boolean) {
        this.debugMode = debugMode
    }

    fun deleteById(id: String?): Boolean {
        // The instance is closed in finally on both the success and the failure path.
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(DeleteByIdTransaction(id))
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            realm?.close()
        }
    }

    fun addLog(row_unq_id: String) {
        var realm: Realm? = null
        try {
            realm = realmProvider.get()
            // This runs the DeleteTaskMedia transaction for row_unq_id.
            realm.executeTransaction(DeleteTaskMedia(row_unq_id))
        } catch (e: Exception) {
            a.c(e, "There was an error while adding logs in Realm.")
        } finally {
            realm?.close()
        }
    }

    fun getFormsMetaDataByCanonicalName2(canonicalName: String?): FormsMetaData? {
        // Only person collections are matched, so a canonical name belonging to any other form
        // type returns null.
        val realm = realmProvider.get()
        return realm.where(FormsMetaData::class.java)
            .equalTo("f_type", "collection")
            .equalTo("f_sub_type", "person")
            .equalTo("canonical_name", canonicalName).findFirst()
    }

    fun getTasksByTerritory(territory: String?): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        return ArrayList(
            realm.where(TaskMetaData::class.java).equalTo("territory", territory)
                .equalTo("stage", AppConstants.pendingStage()).notEqualTo("lat_long", "0").findAll()
        )
    }

    fun getTodayRouteTask(): TaskMetaData? {
        val query = realmProvider.get().where(TaskMetaData::class.java)
        // The route stage is repeated on both sides of or(), and findFirst returns a single task
        // from either condition.
        return query.equalTo("stage", AppConstants.routeStage())
            .between("today_route", DateUtils.startOfDay(DateUtils.now()), DateUtils.endOfDay(DateUtils.now())).or()
            .equalTo("stage", AppConstants.routeStage()).isNotNull("priority").findFirst()
    }

    // Reports success even when the insert fails
    fun insertAssignedQuiz(jsonArray: JSONArray?): Boolean {
        var realm: Realm? = null
        try {
            realm = realmProvider.get()
            realm.executeTransaction(InsertAssignedQuizTransaction(jsonArray))
        } catch (e: Exception) {
            a.c(e, "There was an error while adding AssignedQuiz.")
        } finally {
            realm?.close()
        }
        return true
    }

    fun updateState(state: Int?): Boolean {
        return try {
            val realm = realmProvider.get()
            // Returns false if the transaction throws, in which case nothing is committed.
            realm.executeTransaction(UpdateStateTransaction(state))
            a.d("State change successfully")
            realm.close()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun updateTaskData(data: JSONObject, taskUnqId: String?, formId: String?): Boolean {
        return try {
            // The transaction receives its arguments as (formId, data, taskUnqId).
            realmProvider.get().executeTransaction(UpdateTaskDataTransaction(formId, data, taskUnqId))
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun deleteReminder(reminder_id: String): Boolean {
        return try {
            a.d("Reminders Deleted reminder_id  $reminder_id")
            val realm = realmProvider.get()
            realm.executeTransaction { r ->
                val results =
                    r.where(Reminders::class.java).equalTo("coll_reminder_id", reminder_id).findAll()
                if (results != null) {
                    results.deleteAllFromRealm()
                }
            }
            a.d("Reminders Deleted Successfully")
            realm.close()
            true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            false
        }
    }

    fun getCollectionSearchedData(canonicalName: String?,id: String?): ArrayList<CollectionSearchedData>? {
        val realm = realmProvider.get()
        return try {
            ArrayList(
                realm.where(CollectionSearchedData::class.java).equalTo("canonical_name",canonicalName)
                    .equalTo("id",id)
                    .findAll()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getManualFilesDownloads(): ArrayList<ManualFilesDownload>? {
        return try {
            val realm = realmProvider.get()
            ArrayList(realm.where(ManualFilesDownload::class.java).findAll())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getAssignedTasksByTerritory(territory: String?): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        return ArrayList(
            realm.where(TaskMetaData::class.java).equalTo("territory", territory)
                .equalTo("stage", AppConstants.assignedStage()).sort("assign_date", Sort.ASCENDING).findAll()
        )
    }

    fun insertAssignedTopicsLevelsStatus(status: AssignedTopicsLevelsStatus?): Boolean {
        return try {
            val realm = realmProvider.get()
            // Same as above: any open transaction on this instance is cancelled, losing its
            // uncommitted changes, before the write.
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            realm.executeTransaction { r ->
                r.copyToRealmOrUpdate(status)
            }
            a.d("getAssignedQuiz insertAssignedTopicsLevelsStatus insertes ")
            realm.close()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    // Reports success even when the save fails
    fun saveJsonData(key: String?, jsonObject: JSONObject?): Boolean {
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(SaveJsonDataTransaction(key, jsonObject))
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

    fun updateValue(first: String?, second: String?, third: String?) {
        val realm = realmProvider.get()
        try {
            // The transaction receives its arguments as (first, third, second), not in parameter
            // order.
            realm.executeTransaction(UpdateValueTransaction(first, third, second))
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            realm?.close()
        }
    }

    fun deleteSelectedProductCollections() {
        try {
            // If the first delete throws, the values table is not cleared.
            deleteTable(SelectedProductCollectionData::class.java)
            deleteTable(SelectedProductCollectionValuesData::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getCollectionMetaData(collection_canonical_name: String): ColllectionMetaData? {
        a.d("colllectionMetaData collection_canonical_name11 $collection_canonical_name")
        val colllectionMetaData = realmProvider.get().where(ColllectionMetaData::class.java)
            .equalTo("canonical_name", collection_canonical_name).findFirst()
        a.d("colllectionMetaData collection_canonical_name11 beatPlanData $colllectionMetaData")
        return colllectionMetaData
    }

    fun getManualTaskMetaData(action_unq_id: String?): ManualTaskMetaData? {
        a.d("getManualTaskMetaData action_unq_id $action_unq_id")
        if (action_unq_id != null) {
            val manualTaskMetaData = realmProvider.get().where(ManualTaskMetaData::class.java)
                .equalTo("action_unq_id", action_unq_id.trim { it <= ' ' }).findFirst()
            a.d("getManualTaskMetaData action_unq_id metad ata $manualTaskMetaData")
            return manualTaskMetaData
        }
        return null
    }

    open fun getTasksByFormAndTerritory(formId: String?, territory: String?): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        // Results are limited to the assigned stage and sorted by assign_date ascending.
        return ArrayList(
            realm.where(TaskMetaData::class.java).equalTo("territory", territory).equalTo("form_id", formId)
                .equalTo("stage", AppConstants.assignedStage()).sort("assign_date", Sort.ASCENDING).findAll()
        )
    }

    fun insertAuditLog(auditLogs: AuditLogs) {
        var realm: Realm? = null
        try {
            // The table is cleared first, so after a successful write only this log remains.
            deleteTable(AuditLogs::class.java)
            realm = realmProvider.get()
            realm.executeTransaction { r ->
                r.copyToRealmOrUpdate(auditLogs)
            }
        } catch (e: Exception) {
            a.c(e, "There was an error while adding logs in Realm.")
        } finally {
            realm?.close()
        }
    }

}

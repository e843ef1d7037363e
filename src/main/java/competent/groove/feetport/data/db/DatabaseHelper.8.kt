package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.AssignedLevelQuiz
import competent.groove.feetport.data.db.model.AssignedQuiz
import competent.groove.feetport.data.db.model.AssignedQuizDocs
import competent.groove.feetport.data.db.model.AssignedQuizDocsValidation
import competent.groove.feetport.data.db.model.ClaimTripItemData
import competent.groove.feetport.data.db.model.ClaimTrips
import competent.groove.feetport.data.db.model.FollowUpMetaData
import competent.groove.feetport.data.db.model.FormsFieldsPriority
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.GeoAttendanceMarked
import competent.groove.feetport.data.db.model.GraphsAnalytics
import competent.groove.feetport.data.db.model.KioskActivitiesSettings
import competent.groove.feetport.data.db.model.LastLocationTrackingData
import competent.groove.feetport.data.db.model.LocationErrorLogs
import competent.groove.feetport.data.db.model.ManualFilesDownload
import competent.groove.feetport.data.db.model.MyGeoFencingArea
import competent.groove.feetport.data.db.model.NotificationData
import competent.groove.feetport.data.db.model.QuizAnalytics
import competent.groove.feetport.data.db.model.TaskMedia
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.analatics.Analatics
import competent.groove.feetport.ui.routeplan.best.model.RoutePlanListAdapterModel
import competent.groove.feetport.utils.AppConstants
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmResults
import io.realm.Sort
import java.util.Date
import javax.inject.Provider
import s.a.a

/**
 * Every method takes a Realm from realmProvider on its calling thread. Methods that return
 * RealmResults or managed objects leave that instance open, because the results depend on it.
 */
open class DatabaseHelper(private val realmProvider: Provider<Realm>) {

    // Returns FormsMetaData by form_id
    fun getFormsMetaDataById(formId: String?): FormsMetaData? {
        // Returns null if no row has this form_id, and also if the query throws.
        val realm = realmProvider.get()
        return try {
            val formsMetaData = realm.where(FormsMetaData::class.java)
                .equalTo("form_id", formId)
                .findFirst()
            formsMetaData
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun clearRealmData(): Boolean {
        var isSuccess = false
        val realm = realmProvider.get()
        try {
            // Returns true only when the transaction completes. On success the realm stays open;
            // it is closed only in the catch branch.
            realm.executeTransaction(MarkAllNotificationsReadTransaction())
            isSuccess = true
        } catch (e: Exception) {
            e.printStackTrace()
            realm?.close()
        }
        return isSuccess
    }

    fun updateLocationEnableFlag(isEnable: Boolean, uniqueId: String) {
        try {
            a.d("updateLocationEnableFlag $isEnable unique_id $uniqueId")
            val realm = realmProvider.get()
            // executeTransaction cannot begin while this instance already has a transaction open,
            // so any pending one is cancelled first. Its uncommitted changes are discarded.
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            realm.executeTransaction(SetTaskHereEnabledTransaction(uniqueId, isEnable))

            realm.close()
            a.d("default log to check updateLocationEnableFlag updated successfully")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateLocationEnableFlagForLocation(isEnable: String, uniqueId: String) {
        try {
            a.d("updateLocationEnableFlag $isEnable unique_id $uniqueId")
            val realm = realmProvider.get()
            // As above, an open transaction is cancelled so the new one can start. Its uncommitted
            // changes are lost.
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            // isEnable is passed as a String here, unlike updateLocationEnableFlag, which passes a
            // Boolean.
            realm.executeTransaction(MarkTaskCheckInTransaction(uniqueId, isEnable))

            realm.close()
            a.d("default log to check updateLocationEnableFlag updated successfully")
            a.d("loadInBackground is_location_enable db ")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateActionName(actionUnqId: String, actionName: String)
    {
        try {
            val realm = realmProvider.get()
            realm.executeTransaction(RemoveSyncQueueRowTransaction(actionUnqId, actionName))
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    fun removeReturnQueueRow(actionUnqId: String) {
        try {
            val realm = realmProvider.get()
            a.d("removeReturnQueueRow  $actionUnqId")
            realm.executeTransaction(RemoveReturnQueueRowTransaction(actionUnqId))
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getCollectionFormByCanonicalName(canonicalName: String): FormsMetaData? {
        return try {
            val realm = realmProvider.get()
            val realmResults = realm.where(FormsMetaData::class.java)
                .equalTo("f_type", "collection")
                .equalTo("canonical_name", "$canonicalName")
                .findFirst()
            realmResults
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getProductFormsMetaData(): ArrayList<FormsMetaData>? {
        return try {
            val realm = realmProvider.get()
            val realmResults =  realm.where(FormsMetaData::class.java)
                .equalTo("f_type", "collection")
                .equalTo("f_sub_type", "product")
                .findAll()
            // The ArrayList is a fixed-size list. Rows added or removed later do not change its
            // size.
            ArrayList(realmResults)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    fun getAssignedQuizDocs(quizId: String): ArrayList<AssignedQuizDocs>? {
        val realm = realmProvider.get()
        try {

            a.d("getAssignQuizDocs  quiz_id  $quizId")
            // Docs come back in ascending "order", which is the sequence callers receive them in.
            val assignedQuiz = ArrayList(realm.where(AssignedQuizDocs::class.java)
                .equalTo("quiz_id", quizId)
                .sort("order", Sort.ASCENDING)
                .findAll())

            a.d("getAssignQuizDocs  assignedQuiz  ${assignedQuiz.size}")
            return assignedQuiz

        } catch (e: Exception) {
            e.printStackTrace()

        }
        // Null here means the query failed. A quiz with no docs yields an empty list instead.
        return null
    }

    fun getAssignedQuizzesByLevel(levelId: String?): ArrayList<AssignedQuiz>? {
        return try {
            val assignedLevelQuizRealmResult =
                realmProvider.get().where(AssignedLevelQuiz::class.java)
                    .equalTo("level_id", levelId)
                    .findFirst()
            var assignedQuiz: ArrayList<AssignedQuiz>? = null
            // Null when no AssignedLevelQuiz has this level_id. An empty list when the level
            // exists but has no quizes.
            if (assignedLevelQuizRealmResult != null) {
                assignedQuiz = ArrayList(assignedLevelQuizRealmResult.quizes)
            }
            assignedQuiz
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getAllAssignedQuizzes(): ArrayList<AssignedQuiz>? {
        return try {
            val realm = realmProvider.get()
            val realmResults =
                realm.where(AssignedQuiz::class.java).sort("end_date", Sort.ASCENDING)
                    .findAll()
            val assignedQuizList = ArrayList(realmResults)
            assignedQuizList
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getPendingQuizDocsValidation(): AssignedQuizDocsValidation? {
        return try {
            val realmResults =
                realmProvider.get().where(AssignedQuizDocsValidation::class.java)
                    .notEqualTo("status", true)
                    .findFirst()
            realmResults
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getQuestionAttemptedCount(quizId: String): Int {
        var quizAnalyticsData = ArrayList<QuizAnalytics>()
        try {
            val realm = realmProvider.get()
            val query = realm.where(QuizAnalytics::class.java)
            val result = query.equalTo("quiz_id", quizId)
                .and()
                .notEqualTo("answer_id", "-1")
                .findAll()

            quizAnalyticsData = ArrayList(result)
            a.d("QuizMetaAnalytics getQuestionAttemptedCounts quiz_id $quizId")
            a.d("QuizMetaAnalytics getQuestionAttemptedCounts size ${quizAnalyticsData.size}")
            return quizAnalyticsData.size
        } catch (e: Exception) {
            a.c(e, "There was an error while updateQuizMetaAnalytics QuizMetaAnalytics.")
        }
        // A failed query also returns 0, so callers cannot tell it apart from "none attempted".
        return 0
    }

    /**
     * There is no try here, so query exceptions reach the caller.
     */
    fun getTaskMediaByTaskId(taskId: String?): ArrayList<TaskMedia> {
        val realm = realmProvider.get()
        val data = realm.where(TaskMedia::class.java)
            .equalTo("task_unq_id", taskId)
            .findAll()
        return ArrayList(data)
    }

    fun updateTaskMediaByTaskId(
        mediaStatus: String?,
        mediaValue: String?,
        taskId: String?
    ): Boolean {
        try {
            val realm = realmProvider.get()
            val results = realm.where(TaskMedia::class.java)
                .equalTo("task_unq_id", taskId)
                .findAll()
            // Matching rows are collected before the transaction, which then updates only those
            // rows.
            val data = ArrayList(results)
            realm.executeTransaction(UpdateMediaStatusTransaction(data, mediaStatus, mediaValue))
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Always returns true, even when the update threw.
        return true
    }


    fun insertLastLocationTrackingData(data: LastLocationTrackingData?) {
        try {
            // The table is emptied in its own step before the insert. If the insert then fails,
            // the table stays empty.
            clearTable(LastLocationTrackingData::class.java)
            val realm = realmProvider.get()
            realm.executeTransaction { applyLastLocationTrackingData(data, it) }
            a.d("Last Tracking Details Inserted Successfully")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getGeoAttendanceMarkedByDate(dateFor: String?): GeoAttendanceMarked? {
        val query = realmProvider.get().where(GeoAttendanceMarked::class.java)
        // date_for is repeated inside every or-branch so each status alternative is tied to
        // dateFor. Any of codeR, codeA, dayCode or codeH on that date matches.
        return query.equalTo("attend_status", AppConstants.codeR)
            .equalTo("date_for", dateFor).or()
            .equalTo("attend_status", AppConstants.codeA).equalTo("date_for", dateFor).or()
            .equalTo("attend_status", AppConstants.dayCode)
            .equalTo("date_for", dateFor)
            .or().equalTo("attend_status", AppConstants.codeH).equalTo("date_for", dateFor)
            .findFirst()
    }

    fun getGeoAttendanceMarkedDistinctDates(): RealmResults<GeoAttendanceMarked> {
        val query = realmProvider.get().where(GeoAttendanceMarked::class.java)
        return query.equalTo("attend_status", AppConstants.codeR)
            .or().equalTo("attend_status", AppConstants.codeA)
            .or().equalTo("attend_status", AppConstants.dayCode)
            .or().equalTo("attend_status", AppConstants.codeH)
            .sort("date_for", Sort.ASCENDING)
            .distinct("date_for")
            .findAll()
    }

    fun insertManualFilesDownload(download: ManualFilesDownload?): Boolean {
        try {
            val realm = realmProvider.get()
            realm.executeTransaction(SaveManualFilesDownloadTransaction(download))
            a.d("Manual Files Details Inserted Successfully")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Always returns true, whether or not the insert succeeded.
        return true
    }

    //inserting into Location Error Log
    fun insertLocationErrorLog(logs: LocationErrorLogs?) {
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(InsertLocationErrorLogTransaction(logs))

            a.d("Tracking Details Inserted Successfully")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The realm is closed here on every path, including after the close inside the try.
            realm?.close()
        }
    }

    fun updateTaskFields(key: String?, value: String?): Boolean {
        return try {
            val realm = realmProvider.get()
            realm.executeTransaction(UpdateTaskFieldsTransaction(key, value))
            realm.close()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun  getTaskMetaDataByTerritory(territory: String?): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        val data = realm.where(TaskMetaData::class.java)
            .equalTo("territory", territory)
            .equalTo(
                "stage",
                AppConstants.code5
            ).equalTo(
            "completed_stages",
            AppConstants.code2b
        )
            .sort("finish_time", Sort.ASCENDING)
            .findAll()
        return ArrayList(data)
    }

    fun getTaskMetaDataSortedByPriority(): ArrayList<TaskMetaData>? {

        return try {
            val realm = realmProvider.get()
            val results =
                realm.where(TaskMetaData::class.java)
                    .isNotNull("priority")
                    .notEqualTo("stage", AppConstants.code5)
                    .and()
                    .notEqualTo("stage", AppConstants.code6)
                    .sort("priority", Sort.DESCENDING)
                    .findAll()
            ArrayList(results)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }


    /**
     * Returns the value of the first data entry whose key equals colName, ignoring case. If
     * nothing matches, it returns the last entry's value, or "" when data is empty. For example,
     * with entries (A,"1"),(B,"2"), colName "b" gives "2" and colName "c" also gives "2". It
     * throws if no task has unqId or if data is null.
     */
    fun getPriorityValue(colName: String, unqId: String): String? {
        a.d("getPriorityValue col name $colName unq_id $unqId")
        val data =
            realmProvider.get().where(TaskMetaData::class.java).equalTo("unq_id", unqId).findFirst()
        a.d("getPriorityValue col datalist $data")
        var value: String? = ""
        var key: String? = ""
        for (i in data!!.data!!.indices) {
            key = data.data!![i]!!.key
            value = data.data!![i]!!.value
            if (key != null && key.equals(colName, ignoreCase = true)) {
                return data.data!![i]!!.value
            }
        }
        return value

    }

    fun getPriorityFieldsByFormId(formId: String): RealmList<FormsFieldsPriority> {
        val realm = realmProvider.get()
        a.d("form_id  $formId")
        val formsMetaData =
            realm.where(FormsMetaData::class.java).equalTo("form_id", formId).findFirst()
        // Throws a NullPointerException when no form has this form_id.
        return formsMetaData!!.priority_fields
    }

    fun getUnreadNotifications(purpose: String?): RealmResults<NotificationData>{

        // Unread notifications whose purpose differs from the argument, newest first. The results
        // are live, so later reads see later changes.
        val data = realmProvider.get().where(NotificationData::class.java)
            .notEqualTo("purpose", purpose)
            .equalTo("isRead", false)
            .sort("datetime", Sort.DESCENDING)
            .findAll()
        return data
    }

    fun updateMarkCompletedData(
        stage: Int,
        completed_stage: Int,
        unique_id: String,
        finish_time: Date?
    ): Boolean {
        try {
            a.d("default log to check stage updateMarkCompletedData stage $stage completed_stage $completed_stage")
            val realm = realmProvider.get()
            // The stage, completed stage and finish time for unique_id are written in one
            // transaction, so they change together or not at all.
            realm.executeTransaction { applyMarkCompletedData(unique_id, stage, completed_stage, finish_time, it) }
            realm.close()
            a.d("default log to check stage updateMarkCompletedData updated successfully $stage  $completed_stage$unique_id")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }

    fun getClaimTripItems(tripId: String): ArrayList<ClaimTripItemData>? {
        return try {
            a.d("claim_item_id getTrip id  $tripId")
            val realm = realmProvider.get()
            val data = realm.where(ClaimTripItemData::class.java)
                .equalTo("trip_id", tripId)
                .findAll()
            val dataList = ArrayList(data)
            a.d("claim_item_id getItemsList  $dataList")
            dataList
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    fun deleteByKey(unq_id: String?) {
        try {
            val realm = realmProvider.get()
            // The inner try makes the realm close whether or not the transaction throws. The outer
            // catch covers only a failure to obtain the realm.
            try {
                realm.executeTransaction(MarkTaskSavedTransaction(unq_id))
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                realm?.close()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clearRecordsByKey(actionUnqId: String?) {
        try {
            val realm = realmProvider.get()
            // Delete failures are only printed, so the caller is not told if rows remain.
            realm.executeTransaction(DeleteSyncQueueByTaskTransaction(actionUnqId))
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns false only when the transaction throws.
     */
    fun deleteRecordByUnqId(actionUnqId: String): Boolean {
        return try {
            realmProvider.get().executeTransaction(DeleteSyncActionsTransaction(actionUnqId))
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun insertKioskActivitiesSettings(settings: KioskActivitiesSettings?): Boolean {
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(InsertKioskActivitiesSettingsTransaction(settings))
            a.d("insertKioskActivitiesSettings Details Inserted Successfully")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            realm?.close()
        }
        // Always returns true, whether or not the insert succeeded.
        return true
    }

    fun saveRoutePlanListWithSortOrder(list: ArrayList<RoutePlanListAdapterModel>?, sortingOrder: String) {
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(UpdateTaskQueueTransaction(list, sortingOrder))
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // close() is wrapped in its own try so a failure there is only printed and does not
            // propagate.
            try {
                realm?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    fun  getTaskMetaDataByTerritoryOrderedByState(territory: String?): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        val data =   realm.where(TaskMetaData::class.java)
            .equalTo("territory", territory)
            .equalTo("stage", AppConstants.code2)
            .sort("state", Sort.DESCENDING) // Sort by 'state' in descending order
            .findAll()

        return ArrayList(data)
    }

    fun getGraphsAnalytics(): RealmResults<GraphsAnalytics> {
        val realmResults =  realmProvider.get().where(GraphsAnalytics::class.java).findAll()
        return realmResults
    }

    //fetch all Analatics
    fun  getAllAnalatics(): List<Analatics>{
        val realm = realmProvider.get()
        val results = realm.where(Analatics::class.java).findAllAsync()
        return  ArrayList(results)
    }

    fun getAnalaticsByUuid(uuid: String): Analatics? {
        val realm = realmProvider.get()
        val realmResults = realm.where(Analatics::class.java)
            .equalTo("uuid", "" + uuid)
            .findFirst()
        return realmResults
    }

    fun getGeoFencingAreasAfter(date: Date?): RealmResults<MyGeoFencingArea> {
        val realmResults =  realmProvider.get().where(MyGeoFencingArea::class.java)
            .greaterThan("date", date)
            .sort("date", Sort.ASCENDING)
            .findAll()
        return realmResults
    }

    fun getNotificationsExcludingPurpose(purpose: String?): RealmResults<NotificationData> {
        // Same filter as getUnreadNotifications, but read and unread notifications are both
        // included.
        val results = realmProvider.get().where(NotificationData::class.java)
            .notEqualTo("purpose", purpose)
            .sort("datetime", Sort.DESCENDING)
            .findAll()
        return results
    }

    // get Follow Ups Data
    fun getFollowUpsByFormId(
        task_unq_id: String,
        formId: String?,
        currentMillis: Long,
        lastMillis: Long
    ): RealmResults<FollowUpMetaData> {
        a.d("getFollowUpData task_unq_id $task_unq_id")
        val realm = realmProvider.get()
        // Only form_id filters the rows.
        val data = realm.where(FollowUpMetaData::class.java)
            .equalTo("form_id", formId)
            .findAll()
        return data
    }

    fun getFollowUpDataByRevisitTaskId(revisit_task_unq_id: String): FollowUpMetaData? {
        a.d("getFollowUpData revisit_task_unq_id $revisit_task_unq_id")
        val realm = realmProvider.get()
        val data = realm.where(FollowUpMetaData::class.java)
            .equalTo("unq_id", revisit_task_unq_id)
            .findFirst()
        return data
    }

fun getPendingClaimTripsCount(): Int {
   return try {
       val realm = realmProvider.get()
       // Counts only trips with stage 2. It returns 0 when the query throws.
       val data =   realm.where(ClaimTrips::class.java)
           .equalTo("stage", 2)
           .findAll()

       return ArrayList(data).size
   } catch (e: Exception) {
       e.printStackTrace()
       return 0
   }
}


}

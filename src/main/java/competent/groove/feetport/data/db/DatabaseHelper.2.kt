package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.CadreConveyances
import competent.groove.feetport.data.db.model.CadreInfo
import competent.groove.feetport.data.db.model.MyGeoFencingArea
import competent.groove.feetport.data.db.model.SelectedProductCollectionData
import competent.groove.feetport.data.db.model.TaskMedia
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.TaxDetails
import competent.groove.feetport.data.db.model.WorkFlow
import competent.groove.feetport.data.db.model.WorkflowCanMoveTo
import competent.groove.feetport.data.db.model.card.Cards
import competent.groove.feetport.data.db.model.scheduleMeeting.NewMeetingSchedule
import competent.groove.feetport.data.db.model.taskTimeline.TaskTimeline
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardGraphData
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.ValueKeys
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import javax.inject.Provider
import org.json.JSONArray
import org.json.JSONObject
import s.a.a

class DatabaseHelper(private val realmProvider: Provider<Realm>) {

    private var initialized = false

    private lateinit var taskMetaDataList: ArrayList<TaskMetaData>

    // Collects, per task, the first field value that matches the search text (any non-empty
    // value when the text is empty), together with a running count of distinct forms.
    fun searchTaskValues(searchedList: RealmResults<TaskMetaData>, value: String): ArrayList<HashMap<String, String>> {

        val searchedValuesList = ArrayList<HashMap<String, String>>()

        try {

            // formCount goes up only when form_id differs (ignoring case) from the task just
            // before it, so it counts runs rather than truly distinct forms. Form ids A, A, B, A
            // give counts 1, 1, 2, 3. The figure only means "number of forms" when the results are
            // grouped by form_id.
            var previousFormId: String? = ""
            var formCount = 0

            for (currentIndex in searchedList.indices) {

                val taskDataList = searchedList[currentIndex]!!.data

                try {
                    a.d("getSearchedValues previous_form_id $previousFormId form id ${searchedList[currentIndex]!!.form_id}")
                    // This runs before any field is matched, so a task with no matching value
                    // still moves the count on for the tasks after it.
                    if (!searchedList[currentIndex]!!.form_id.equals(previousFormId, true)) {
                        ++formCount
                        previousFormId = searchedList[currentIndex]!!.form_id
                    }
                    a.d("getSearchedValues form counts $formCount")
                } catch (fcException: Exception) {
                    fcException.printStackTrace()
                }

                // A failure here drops only the current task. A null value makes the !! below
                // throw, which also skips that task's remaining fields.
                try {

                    for (dataIndex in taskDataList!!.indices) {

                        val colValue = taskDataList[dataIndex]!!.value!!.lowercase(Locale.getDefault())
                        a.d("getSearchedValues col_value $colValue value  $value")
                        if (
                            if (value.isEmpty())
                                colValue.isNotEmpty()
                            else
                                colValue.contains(value.lowercase(Locale.getDefault()))
                        ) {
                            val searchValue = HashMap<String, String>()
                            searchValue["value"] = taskDataList[dataIndex]!!.value
                            searchValue["task_unq_id"] = searchedList[currentIndex]!!.unq_id
                            searchValue["state"] = "${searchedList[currentIndex]!!.state}"
                            searchValue["form_counts"] = "$formCount"

                            searchedValuesList.add(searchValue)
                            // Only the first matching field is kept, so each task adds at most one
                            // entry.
                            break
                        }
                    }

                } catch (searchException: Exception) {
                    searchException.printStackTrace()
                }
            }

            a.d("getSearchedValues searchedValuesList $searchedValuesList")

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return searchedValuesList
    }

    fun insertCadreDetails(responseData: JSONArray?) {

        val realm = realmProvider.get()

        try {

            // Both cadre tables are emptied before the insert, so the response replaces the stored
            // cadre data instead of being added to it.
            deleteTable(CadreInfo::class.java)

            deleteTable(CadreConveyances::class.java)

            realm.executeTransaction(CreateCadreInfoTransaction(responseData))

            a.d("insertCadreDetails Successfully")

        } catch (e: Exception) {
            e.printStackTrace()


        } finally {
            realm?.close()
        }

    }

    fun unassignTask(task_unq_id: String) {

        try {
            a.d("tasks_arrayunAssignTask  $task_unq_id")

            val realm = realmProvider.get()

            realm.executeTransaction(UnassignTask(task_unq_id))

            realm.close()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun insertDataArray(data_array: JSONArray): Boolean {

        try {
            realmProvider.get().executeTransaction(InsertDataArrayTransaction(data_array))

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return true
    }

    fun getPendingTasksByStage(): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        try {
            // This is reset before the query, so a failure returns an empty list instead of the
            // result of an earlier call.
            taskMetaDataList = ArrayList()

            realm.executeTransaction { realm ->
                setTaskMetaDataList(
                    ArrayList(
                        realm.where(TaskMetaData::class.java)
                            .equalTo("stage", AppConstants.code5)
                            .notEqualTo("completed_stages", AppConstants.code0b)
                            .sort("finish_time", Sort.ASCENDING).findAll()
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            realm?.close()
        }
        return taskMetaDataList
    }

    fun getWorkflowCanMoveTo(wId: String?, autoId: String?): List<WorkflowCanMoveTo> {
        return try {
            // When no workflow matches both ids, the !! throws and the catch returns an empty
            // list. A missing workflow and a null can_move_to therefore look the same to callers.
            realmProvider.get().where(WorkFlow::class.java).equalTo("w_id", wId)
                .equalTo("auto_id", autoId).findFirst()!!.can_move_to ?: ArrayList()
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList()
        }
    }

    /**
     * Returns null only on failure. When no rows match, the result is an empty list.
     */
    fun getSelectedProductCollections(collectionCanonicalName: String?): ArrayList<SelectedProductCollectionData?>? {
        return try {
            val realm = realmProvider.get()
            ArrayList(
                realm.where(SelectedProductCollectionData::class.java)
                    .equalTo("collection_canonical_name", collectionCanonicalName).findAll()
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    fun updateNumericValue(fieldName: String?, fieldValue: Double): Boolean {
        try {
            val realm = realmProvider.get()
            realm.executeTransaction(SetTaskDistanceTransaction(fieldName, fieldValue))
            realm.close()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    fun saveTaskMedia(media: TaskMedia?) {

        var realm: Realm? = null

        try {
            realm = realmProvider.get()
            realm.executeTransaction(InsertTaskMedia(media))
        } catch (e: Exception) {
            a.c(e, "There was an error while adding logs in Realm.")
        } finally {
            realm?.close()
        }

    }

    fun updateQuizMetaAnalytics(quizId: Int, metaKey: String?, date: Date?) {

        var realm: Realm? = null

        try {
            realm = realmProvider.get()
            realm.executeTransaction(UpdateQuizAnalytics(metaKey, quizId, date))

        } catch (e: Exception) {
            a.c(e, "There was an error while updateQuizMetaAnalytics QuizMetaAnalytics.")
        } finally {
            realm?.close()
        }

    }

    fun getTaskMetaDataList(key: String?): ArrayList<TaskMetaData> {
        val tasksList = ArrayList<TaskMetaData>()
        try {
            val realm = realmProvider.get()
            // Realm's executeTransaction throws if a transaction is already open on this instance,
            // so any leftover one is rolled back first. Its uncommitted writes are lost.
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            realm.executeTransaction { realm12 ->

                updateStageToSyncPartialFailedTasks(key, tasksList, realm12)

            }
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return tasksList
    }

    /**
     * True only when the delete transaction completed. A failure on close does not change the
     * result.
     */
    fun deleteRecord(key: String?): Boolean {
        var isSuccess = false

        val realm = realmProvider.get()

        try {
            realm.executeTransaction(DeleteRecordTransaction(key))

            isSuccess = true

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                realm?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return isSuccess
    }

    /**
     * Matches the same rows as getTerritoryTasksOldestFirst, with the most recently assigned
     * first. The Realm instance is not closed here.
     */
    fun getTerritoryTasksNewestFirst(territory: String?) = ArrayList(
        realmProvider.get().where(TaskMetaData::class.java).equalTo("territory", territory)
            .equalTo("stage", AppConstants.code5)
            .equalTo("completed_stages", AppConstants.code0b)
            .sort("assign_date", Sort.DESCENDING).findAll()
    )

    fun getMyGeoFencingAreas(ct_date: Date): java.util.ArrayList<MyGeoFencingArea?>? {

        try {

            val realm = realmProvider.get()

            a.d("getMyFencingData  $ct_date")

            // Date equality is exact to the millisecond, so ct_date must match the stored value
            // exactly. It is not matched by calendar day.
            val myGeoFencingAreaArrayList = java.util.ArrayList(
                realm.where<MyGeoFencingArea>(
                    MyGeoFencingArea::class.java
                ).equalTo("date", ct_date).findAll()
            )

            a.d("getMyFencingData  list  $myGeoFencingAreaArrayList")

            return myGeoFencingAreaArrayList

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // Null means the query failed. An empty list means nothing matched the date.
        return null
    }

    fun countTasksOfInterfaceType(): Int {

        var count = 0
        try {
            val taskMedias = getUnuploadedTaskMedia()

            for (i in taskMedias.indices) {
                // The interface type is compared ignoring case. Any failure while loading the
                // media yields 0.
                if (taskMedias[i].interface_type.equals(ValueKeys.interfaceType, true)) {
                    ++count
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return count

    }

    fun saveCardGraphData(data: CardGraphData?) {
        val realm = realmProvider.get()

        try {
            realm.executeTransaction(InsertCardGraphsTransaction(data))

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

    fun createOrUpdateTaskTimeline(taskTimeline: JSONObject?): Boolean {
        return try {
            val realm = realmProvider.get()
            realm.beginTransaction()
            // This upserts by the TaskTimeline primary key, so an existing timeline with the same
            // key is overwritten.
            realm.createOrUpdateObjectFromJson(TaskTimeline::class.java, taskTimeline)
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            // If the create fails after beginTransaction, the transaction is left open on this
            // instance. The getTaskMetaDataList variants cancel such a leftover before starting
            // their own.
            e.printStackTrace()
            false
        }
    }

    fun updateRecordFields(recordKey: String?, field_name: String?, field_value: String?) {

        try {
            val realm = realmProvider.get()

            realm.executeTransaction(UpdateGeoAttendanceMarked(recordKey, field_name, field_value))

            realm.close()


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clearAllData() {
        val realm = realmProvider.get()

        try {
            realm.executeTransaction(ClearAllDataTransaction())

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {

            try {
                realm?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getTerritoryTasksOldestFirst(territory: String?) = ArrayList(
        realmProvider.get()
            .where(TaskMetaData::class.java).equalTo("territory", territory)
            .equalTo("stage", AppConstants.code5)
            .equalTo("completed_stages", AppConstants.code0b)
            .sort("assign_date", Sort.ASCENDING).findAll()
    )

    fun getScheduledMeeting(task_unq_id: String): NewMeetingSchedule? {
        try {
            val realm = realmProvider.get()

            a.d("getScheduledMeetings task_unq_id  $task_unq_id")

            // The meeting is looked up by its uuid, using the task's unique id as the key. Null
            // covers both "no meeting" and a failed query.
            val data =
                realm.where<NewMeetingSchedule>(NewMeetingSchedule::class.java)
                    .equalTo("uuid", task_unq_id + "").findFirst()
            a.d("getScheduledMeetings data  $data")

            return data

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    fun getQueuedTasks(key: String?) = ArrayList(
        realmProvider.get()
            .where(TaskMetaData::class.java)
            .equalTo("stage", AppConstants.code2)
            .or()
            .equalTo("stage", AppConstants.code3)
            .sort("queue", Sort.DESCENDING).findAll()
    )

    fun saveAccordionCards(cards: Cards?) {

        try {
            val realm = realmProvider.get()
            realm.executeTransaction(InsertCardsTransaction(cards))

            a.d("Accordian save succesfully Inserted Successfully")
            realm?.close()
        } catch (e: Exception) {
            e.printStackTrace()

        }

    }

    fun saveTaxDetails(taxdetailsdata: List<TaxDetails?>?) {
        val realm = realmProvider.get()

        try {
            realm.executeTransaction(InsertTaxDetails(taxdetailsdata))


            a.d("taxdetails  data Inserted Successfully")
            realm.close()

        } catch (e: Exception) {
            e.printStackTrace()

        } finally {
            realm?.close()
        }

    }

    fun saveAttendanceStatus(attendanceStatus: JSONArray): Boolean {
        val realm = realmProvider.get()

        try {
            realm.executeTransaction(SaveAttendanceStatusTransaction(attendanceStatus))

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

    /**
     * Works like getTaskMetaDataList, but updateStageToSyncTasksByForm fills the list inside the
     * transaction.
     */
    fun getTaskMetaDataListSecondary(key: String?): ArrayList<TaskMetaData> {

        val tasksList = ArrayList<TaskMetaData>()
        try {
            val realm = realmProvider.get()
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            realm.executeTransaction { realm1 ->

                updateStageToSyncTasksByForm(key, tasksList, realm1)

            }
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return tasksList
    }

}

/*
 * Mirrors server data in a local Realm store and answers the queries that callers and the sync
 * code run against it. Most public methods take a Realm from realmProvider, run one write through
 * a named Realm.Transaction or a companion function, close the Realm, and log failures instead of
 * throwing. They report a failure as false, null or an empty list, and some return true
 * regardless. Task lists leave a transaction through shared state: the caller resets
 * taskMetaDataList, a companion loader fills it with setTaskMetaDataList, and the caller then
 * returns the field. reminderList, debugMode and initialized carry results out of transactions the
 * same way, and many bulk loads first empty tables with deleteTable, each delete in its own
 * committed transaction.
 */
package competent.groove.feetport.data.db

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import competent.groove.feetport.data.db.model.AssignedLevelQuiz
import competent.groove.feetport.data.db.model.AssignedQuiz
import competent.groove.feetport.data.db.model.AssignedQuizDocs
import competent.groove.feetport.data.db.model.AssignedQuizDocsValidation
import competent.groove.feetport.data.db.model.AssignedQuizLevels
import competent.groove.feetport.data.db.model.AssignedQuizTopics
import competent.groove.feetport.data.db.model.AssignedQuizTopicsDocs
import competent.groove.feetport.data.db.model.AssignedQuizTopicsFile
import competent.groove.feetport.data.db.model.AssignedQuizTopicsImages
import competent.groove.feetport.data.db.model.AssignedQuizTopicsVideos
import competent.groove.feetport.data.db.model.AssignedTopicsLevelsStatus
import competent.groove.feetport.data.db.model.AttendanceIn
import competent.groove.feetport.data.db.model.AttendanceOut
import competent.groove.feetport.data.db.model.AuditLogs
import competent.groove.feetport.data.db.model.AutoSyncingConfig
import competent.groove.feetport.data.db.model.BeatPlanData
import competent.groove.feetport.data.db.model.BeatPlanMeta
import competent.groove.feetport.data.db.model.CadreConveyances
import competent.groove.feetport.data.db.model.CadreInfo
import competent.groove.feetport.data.db.model.CheckVersionData
import competent.groove.feetport.data.db.model.ClaimTripItemData
import competent.groove.feetport.data.db.model.ClaimTrips
import competent.groove.feetport.data.db.model.CollectionMetaDataFields
import competent.groove.feetport.data.db.model.CollectionSearchedData
import competent.groove.feetport.data.db.model.ColllectionMetaData
import competent.groove.feetport.data.db.model.Company
import competent.groove.feetport.data.db.model.Conveyance
import competent.groove.feetport.data.db.model.DashBoardLineGraphsMetaData
import competent.groove.feetport.data.db.model.DashboardGraphs
import competent.groove.feetport.data.db.model.DashboardGraphsMetaData
import competent.groove.feetport.data.db.model.FileModules
import competent.groove.feetport.data.db.model.FollowUpMetaData
import competent.groove.feetport.data.db.model.FormFieldsSubTypes
import competent.groove.feetport.data.db.model.FormGeneralSettings
import competent.groove.feetport.data.db.model.FormSettings
import competent.groove.feetport.data.db.model.FormStateSettings
import competent.groove.feetport.data.db.model.FormTerritories
import competent.groove.feetport.data.db.model.FormsFieldsPriority
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.FormsStructureData
import competent.groove.feetport.data.db.model.FpAttendance
import competent.groove.feetport.data.db.model.GeoAttendanceMarked
import competent.groove.feetport.data.db.model.GraphsAnalytics
import competent.groove.feetport.data.db.model.HolidayCalendar
import competent.groove.feetport.data.db.model.KioskActivitiesSettings
import competent.groove.feetport.data.db.model.LastLocationTrackingData
import competent.groove.feetport.data.db.model.LeavePurpose
import competent.groove.feetport.data.db.model.LinkingCollectionSettings
import competent.groove.feetport.data.db.model.LocationErrorLogs
import competent.groove.feetport.data.db.model.LocationTrackingData
import competent.groove.feetport.data.db.model.LoginUser
import competent.groove.feetport.data.db.model.ManualFilesDownload
import competent.groove.feetport.data.db.model.ManualTaskMetaData
import competent.groove.feetport.data.db.model.MastersSelectionOptions
import competent.groove.feetport.data.db.model.MyGeoFencingArea
import competent.groove.feetport.data.db.model.NotificationData
import competent.groove.feetport.data.db.model.OrderDispatchData
import competent.groove.feetport.data.db.model.OrderValuesMetaData
import competent.groove.feetport.data.db.model.PageBreakInfo
import competent.groove.feetport.data.db.model.PaymentMetaData
import competent.groove.feetport.data.db.model.QuizAnalytics
import competent.groove.feetport.data.db.model.QuizMetaAnalytics
import competent.groove.feetport.data.db.model.Reminders
import competent.groove.feetport.data.db.model.RoutePlanData
import competent.groove.feetport.data.db.model.SelectedProductCollectionData
import competent.groove.feetport.data.db.model.SelectedProductCollectionValuesData
import competent.groove.feetport.data.db.model.Subscribers
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.TapTargets
import competent.groove.feetport.data.db.model.TargetList
import competent.groove.feetport.data.db.model.TargetMetaData
import competent.groove.feetport.data.db.model.TaskData
import competent.groove.feetport.data.db.model.TaskMedia
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.TaskPageInfo
import competent.groove.feetport.data.db.model.TaskStateUpdate
import competent.groove.feetport.data.db.model.TaskStates
import competent.groove.feetport.data.db.model.TaxDetails
import competent.groove.feetport.data.db.model.UserRoles
import competent.groove.feetport.data.db.model.UserRolesActions
import competent.groove.feetport.data.db.model.UserRolesPermissions
import competent.groove.feetport.data.db.model.WeatherData
import competent.groove.feetport.data.db.model.WfPermission
import competent.groove.feetport.data.db.model.WorkFLowActions
import competent.groove.feetport.data.db.model.WorkFlow
import competent.groove.feetport.data.db.model.WorkflowCanMoveTo
import competent.groove.feetport.data.db.model.accodian.Accordian
import competent.groove.feetport.data.db.model.analatics.Analatics
import competent.groove.feetport.data.db.model.card.Cards
import competent.groove.feetport.data.db.model.dynamicContact.DynamicContactDataResponse
import competent.groove.feetport.data.db.model.dynamicHomeScreen.DynamicHomeScreen
import competent.groove.feetport.data.db.model.offers.OffersBean
import competent.groove.feetport.data.db.model.scheduleMeeting.NewMeetingSchedule
import competent.groove.feetport.data.db.model.taskTimeline.TaskTimeline
import competent.groove.feetport.data.db.model.taskTimeline.TaskTimelineData
import competent.groove.feetport.ui.dynamicform.activity.model.TaskValuesData
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardGraphData
import competent.groove.feetport.ui.routeplan.best.model.RoutePlanListAdapterModel
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.ValueKeys
import io.realm.Case
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmModel
import io.realm.RealmResults
import io.realm.Sort
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

// Realm transactions that store and update tasks, reminders, audit logs and weather data,
// and the queries that load task lists.
open class DatabaseHelper @Inject
/**
 * realmProvider supplies every Realm used here except in clearDefaultRealm. Methods call get()
 * once per operation, and the write paths close the instance they got, mostly in a finally block.
 */
constructor(private val realmProvider: Provider<Realm>) {

    private var taskMetaData: TaskMetaData? = null
    // Hand-off list for reminders. getReminders and getRemindersByCollId fill it through
    // setReminders inside their transactions and return it afterwards. Neither method resets it
    // first, so when a transaction fails the caller gets the previous call's list.
    private var reminderList: ArrayList<Reminders> = ArrayList()
    // Result flag carried out of transactions. isScheduledTaskInQueue sets it through setDebugMode
    // and updateTask returns it. deleteComment, updateRecordById and updateTaskStateByUnqId hand
    // this helper to their transactions and return the flag's value once the transaction ends.
    private var debugMode = false
    // Shared result of the task-list loaders. Each caller replaces it with an empty list, then a
    // companion loader stores an ArrayList copy of its query through setTaskMetaDataList, and the
    // caller returns the field after closing the realm. Because every such call writes this one
    // field, a caller gets whatever list was stored last on this helper.
    private var taskMetaDataList: ArrayList<TaskMetaData> = ArrayList()

    // The companion loaders call this from inside a transaction. The ArrayList copy settles which
    // tasks are in the list, but the task objects in it are still the managed ones the query
    // returned.
    fun setTaskMetaDataList(taskMetaDataList: ArrayList<TaskMetaData>) {
        this.taskMetaDataList = taskMetaDataList
    }

    // This is the only way the reminder-loading transactions pass their result back to
    // getReminders and getRemindersByCollId.
    fun setReminders(reminderList: ArrayList<Reminders>) {
        this.reminderList = reminderList
    }

    // Returns notifications of one purpose, newest datetime first. distinct("title") keeps a
    // single row for each title, so repeated messages under one title appear once.
    fun getNotificationsByPurpose(purpose: String?): RealmResults<NotificationData> {
        return realmProvider.get()
                .where(NotificationData::class.java)
                .equalTo("purpose", purpose)
                .sort("datetime", Sort.DESCENDING)
                .distinct("title")
                .findAll()
    }

    // Runs DeleteTaskMetaDataById for object_id. A failure in the transaction and a failure in the
    // close are each printed and swallowed, so the caller cannot tell whether anything changed.
    fun applyIntegerTransaction(object_id: Int?) {
        val mRealm = realmProvider.get()
        try {
            try {
                mRealm.executeTransaction(DeleteTaskMetaDataById(object_id))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } finally {
            try {
                mRealm?.close()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    // Returns synced completed tasks, oldest finish_time first, through the shared list. The list
    // is reset, filled by loadStagedTasksByFinishTime during the transaction, and read after the
    // realm is closed. If the transaction fails, the caller gets the fresh empty list.
    fun getStagedTasks(): ArrayList<TaskMetaData> {
        val mRealm = realmProvider.get()
        try {
            try {
                taskMetaDataList = ArrayList()
                mRealm.executeTransaction { realm -> loadStagedTasksByFinishTime(this, realm) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } finally {
            mRealm?.close()
        }
        return taskMetaDataList
    }

    // Transaction bodies. Each one receives the Realm of the calling method's executeTransaction
    // and never begins, commits or closes it. A throw that escapes one of them aborts that
    // transaction, and the public caller decides what to report. Results go back through the
    // DatabaseHelper passed in, or through a list argument.
    companion object {

        //finished task updating

        private fun updateMarkCompletedData(task_unq_id: String, stage: Int, completed_stages: Int, mark_complete_time: Date, realm: Realm) {
            // Records the mark-complete step of a finished task: stage, completed_stages and
            // mark_complete_time are set, then sync_time is derived from mark_complete_time and
            // the stored finish_time. The catch sits inside the transaction, so a throw after the
            // first assignments still commits them. With finish_time null, the three fields are
            // kept and sync_time keeps its old value. An unknown task_unq_id throws at the first
            // log line, before anything is set.
            try {
                val taskMetaDataList_new = realm.where(TaskMetaData::class.java)
                        .equalTo("unq_id", task_unq_id).findFirst()
                Timber.d("default log to check stage updateMarkCompletedData before update " + taskMetaDataList_new!!.completed_stages)
                taskMetaDataList_new.stage = stage
                taskMetaDataList_new.completed_stages = completed_stages
                taskMetaDataList_new.mark_complete_time = mark_complete_time
                Timber.d("default log to check stage updateMarkCompletedData updated " + taskMetaDataList_new.completed_stages)
                val taskSyncTime = DateUtils.timeDifferenceMillis(taskMetaDataList_new.mark_complete_time!!, taskMetaDataList_new.finish_time!!)
                taskMetaDataList_new.sync_time = taskSyncTime
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * The finish step behind the public updateCompletedFinishedData. It stores stage,
         * completed_stages, finish_time and action, and copies next_state from state. The queue
         * shift and the location write are each wrapped in their own try, so if either fails the
         * fields above still commit. An unknown task_unq_id throws at the first assignment
         * instead, and nothing is written.
         */
        private fun updateCompletedFinishedData(task_unq_id: String, stage: Int, completed_stages: Int, finish_time: Date, action: String?, databaseHelper: DatabaseHelper, curLocation: String, realm: Realm) {
            val taskMetaDataList_new = realm.where(TaskMetaData::class.java)
                    .equalTo("unq_id", task_unq_id).findFirst()
            taskMetaDataList_new!!.stage = stage
            taskMetaDataList_new.completed_stages = completed_stages
            taskMetaDataList_new.finish_time = finish_time
            taskMetaDataList_new.action = action
            taskMetaDataList_new.next_state = taskMetaDataList_new.state
            Timber.d("default log to check stage updateCompletedFinishedData updated " + taskMetaDataList_new.completed_stages)
            try {
                // Tasks queued behind this one move down by one. The finished task keeps its own
                // queue because decrementQueueAfter only changes larger values; for example,
                // finishing queue 2 turns 3 into 2 and 4 into 3.
                val task_queue = taskMetaDataList_new.queue
                databaseHelper.decrementQueueAfter(task_queue)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                Timber.d("updateCompletedFinishedData location  " + curLocation)
                taskMetaDataList_new.finish_location = curLocation
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Unlike updateCompletedFinishedData, this clears priority. That drops the task out of the
         * isNotNull("priority") branch of the today-route queries even while its stage still
         * equals getPendingTaskStage(). decrementQueueAfter is not wrapped here, so a failure in it
         * propagates into the caller's transaction.
         */
        private fun moveCompletedFinishedData(task_unq_id: String, stage: Int, completed_stages: Int, finish_time: Date, action: String?, next_state: Int, curLocation: String?,  databaseHelper:DatabaseHelper, realm: Realm) {
            val taskMetaDataList_new = realm.where(TaskMetaData::class.java).equalTo("unq_id", task_unq_id).findFirst()
            taskMetaDataList_new!!.stage = stage
            taskMetaDataList_new.completed_stages = completed_stages
            taskMetaDataList_new.finish_time = finish_time
            taskMetaDataList_new.action = action
             taskMetaDataList_new.priority = null
            // Here next_state takes the caller's value, while updateCompletedFinishedData copies
            // it from state.
            taskMetaDataList_new.next_state = next_state

            try {
                taskMetaDataList_new.finish_location = curLocation
            } catch (e: Exception) {
                e.printStackTrace()
            }

            Timber.d("default log to check stage moveCompletedFinishedData updated " + taskMetaDataList_new.completed_stages)
            val task_queue = taskMetaDataList_new.queue
            databaseHelper.decrementQueueAfter(task_queue)

        }


        /**
         * Changes only stage and completed_stages. An unknown task_unq_id throws at !! and cancels
         * the caller's transaction, which the public updateCompletedStage reports as false.
         */
        private fun updateCompletedStage(task_unq_id: String, stage: Int, completed_stages: Int, realm: Realm) {
            val taskMetaDataList_new = realm.where(TaskMetaData::class.java)
                    .equalTo("unq_id", task_unq_id).findFirst()
            taskMetaDataList_new!!.stage = stage
            taskMetaDataList_new.completed_stages = completed_stages
            Timber.d("default log to check stage updateCompletedStage updated " + taskMetaDataList_new.completed_stages)

        }

        // updates the value of the entry whose key matches colName; unless that marked the helper
        // as in progress, a new entry with colName and colValue is appended
        private fun updateTaskValue(task_unq_id: String, colName: String?, colValue: String, databaseHelper: DatabaseHelper, realm: Realm) {
            // An unknown task or a null data list throws before the try, so the whole transaction
            // is cancelled and nothing is written.
            val toEdit = realm.where(TaskMetaData::class.java).equalTo("unq_id", task_unq_id).findFirst()
            val data = toEdit!!.data!!
            Timber.d("update" + "data " + data.size + "content " + data)
            try {
                for (i in data.indices) {
                    val key = data[i]!!.key
                    if (key != null && key.equals(colName, ignoreCase = true)) {

                        // The previous value moves to new_value and the incoming one becomes
                        // value; for example, "5" updated with "7" leaves value "7" and new_value
                        // "5". A null value on the matched entry throws at !!, and the outer catch
                        // then skips the append step as well.
                        data[i]!!.new_value = data[i]!!.value!!
                        data[i]!!.value = colValue

                        Timber.d("updateTaskValue   task-unq_id  $task_unq_id col  $key col_name   $colName  value  $colValue")
                        Timber.d("updateTaskValue updated succcessfully ")
                        // setSyncEnabled(true) records the match in the helper's initialized flag,
                        // which inProgress reads at the check below. The public updateTaskValue
                        // clears that flag before starting this transaction. The break means only
                        // the first matching key is updated.
                        databaseHelper.setSyncEnabled(true)
                        break
                    }
                }

                // Example: data holding key "Qty" with colName "qty" matches ignoring case, so the
                // flag is set and nothing is appended. With no matching key the flag is still
                // false, so a TaskData with key colName and value colValue is appended to the
                // task's data. A null colName matches no key and appends nothing.
                if (!databaseHelper.inProgress && colName != null) {

                    val toEdit1 = TaskData()
                    toEdit1.key = colName
                    toEdit1.value = colValue

                    Timber.d("updatedata before " + data.size + "content " + data)

                    data.add(toEdit1)

                    realm.copyToRealmOrUpdate(data)

                    Timber.d("updatedata in new transaction toEdit1 data **** " + toEdit.data)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }


        //flags whether a schedule or reschedule action for the task is queued
        private fun isScheduledTaskInQueue(task_unq_id: String?, databaseHelper: DatabaseHelper, realm: Realm) {
            // Evaluates as (this task and the schedule key) or (this task and the reschedule key).
            // task_unq_id is repeated so that the second branch is tied to the same task.
            val queueManager: SyncQueueManager? = realm.where(SyncQueueManager::class.java)
                    .equalTo("task_unq_id", task_unq_id)
                    .equalTo("action_name", AppConstants.getScheduleKey()).or()
                    .equalTo("task_unq_id", task_unq_id)
                    .equalTo("action_name", AppConstants.getRescheduleKey()).findFirst()
            Timber.d("isScheduledTaskInQueue queueManager$queueManager")
            // The answer is stored in the helper's debugMode instead of being returned; updateTask
            // reads it after the transaction has finished.
            if (queueManager != null)
                databaseHelper.setDebugMode(true)
            else
                databaseHelper.setDebugMode(false)
        }

        /**
         * Sets f_scheduled_date and scheduler_data. Only when entity_subtype is "meeting", in any
         * letter case, are the meeting flag and meeting_end_time set too; any other subtype, or
         * null, leaves earlier meeting fields unchanged. An unknown task_unq_id throws at !! and
         * cancels the transaction.
         */
        private fun updateTaskSchedule(task_unq_id: String, f_scheduled_date: Date, scheduler_data: String?, entity_subtype: String?, m_end_time: Date?, realm: Realm) {
            val taskMetaDataList_new = realm.where(TaskMetaData::class.java)
                    .equalTo("unq_id", task_unq_id).findFirst()
            taskMetaDataList_new!!.f_scheduled_date = f_scheduled_date
            taskMetaDataList_new.scheduler_data = scheduler_data
            if (entity_subtype != null) {
                try {
                    if (entity_subtype.isNotEmpty() && entity_subtype.equals("meeting", ignoreCase = true)) {
                        taskMetaDataList_new._meeting = true
                        taskMetaDataList_new.meeting_end_time = m_end_time
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }

        /**
         * The query result is copied into an ArrayList so the list stays fixed while each task's
         * completed_stages is moved off the value the query matched on. result receives the same
         * managed objects, so callers see them with getQueuedCompletedStages() after the loop.
         */
        private fun updateStageToSyncTasksByForm(form_id: String?, result: ArrayList<TaskMetaData>, realm: Realm) {
            val taskMetaDataList = ArrayList(realm
                    .where(TaskMetaData::class.java)
                    .equalTo("form_id", form_id)
                    .equalTo("completed_stages", AppConstants.getStateFailedCompletedStages())
                    .findAll())
            result.addAll(taskMetaDataList)
            for (i in taskMetaDataList.indices) {
                taskMetaDataList[i].completed_stages = AppConstants.getQueuedCompletedStages()
                Timber.d("default log to check stage updated  updateStageToSyncAllTask successfully  " + taskMetaDataList[i].unq_id + "  " + taskMetaDataList[i].completed_stages)
            }
        }


        /**
         * Moves tasks of this form from getVerifyActivity() to getMediaPendingCompletedStages(). The result is copied
         * to an ArrayList for the same reason as in updateStageToSyncTasksByForm.
         */
        private fun updateStageToSyncPartialFailedTasks(form_id: String?, result: ArrayList<TaskMetaData>, realm: Realm) {
            val taskMetaDataList = ArrayList(realm
                    .where(TaskMetaData::class.java)
                    .equalTo("form_id", form_id)
                    .equalTo("completed_stages", AppConstants.getVerifyActivity())
                    .findAll())
            result.addAll(taskMetaDataList)
            for (i in taskMetaDataList.indices) {
                taskMetaDataList[i].completed_stages = AppConstants.getMediaPendingCompletedStages()
                Timber.d("default log to check stage updated  updateStageToSyncAllPartialFailedTask successfully  " + taskMetaDataList[i].unq_id + "  " + taskMetaDataList[i].completed_stages)
            }
        }

        /**
         * Same move from getStateFailedCompletedStages() to getQueuedCompletedStages() as updateStageToSyncTasksByForm, but across
         * every form.
         */
        private fun updateStageToSyncAllTasks(result: ArrayList<TaskMetaData>, realm: Realm) {
            val taskMetaDataList = ArrayList(realm
                    .where(TaskMetaData::class.java)
                    .equalTo("completed_stages", AppConstants.getStateFailedCompletedStages())
                    .findAll())
            result.addAll(taskMetaDataList)
            for (i in taskMetaDataList.indices) {
                taskMetaDataList[i].completed_stages = AppConstants.getQueuedCompletedStages()
                Timber.d("default log to check stage updated  updateStageToSyncAllTask successfully  " + taskMetaDataList[i].unq_id + "  " + taskMetaDataList[i].completed_stages)
            }
        }

        /**
         * Only acts on a task whose completed_stages is getQueuedCompletedStages(). Any other task, or an unknown
         * id, is left untouched without error.
         */
        private fun moveTaskToFailed(task_unq_id: String, stage: Int, completed_stages: Int, realm: Realm) {
            val taskMetaDataList_new = realm.where(TaskMetaData::class.java).equalTo("unq_id", task_unq_id)
                    .equalTo("completed_stages", AppConstants.getQueuedCompletedStages())
                    .findFirst()
            Timber.d("default log to check stage moveTaskToFailed  " + taskMetaDataList_new)
            if (taskMetaDataList_new != null) {
                taskMetaDataList_new.stage = stage
                taskMetaDataList_new.completed_stages = completed_stages
                Timber.d("default log to check stage moveTaskToFailed updated " + taskMetaDataList_new.completed_stages)
            }

        }

        /**
         * Same as moveTaskToFailed, but matches only completed_stages equal to getStateFailedCompletedStages().
         */
        private fun moveTaskToQueue(task_unq_id: String, stage: Int, completed_stages: Int, realm: Realm) {
            val taskMetaDataList_new = realm.where(TaskMetaData::class.java).equalTo("unq_id", task_unq_id)
                    .equalTo("completed_stages", AppConstants.getStateFailedCompletedStages())
                    .findFirst()
            Timber.d("default log to check stage moveTaskToQueue  " + taskMetaDataList_new)
            if (taskMetaDataList_new != null) {
                taskMetaDataList_new.stage = stage
                taskMetaDataList_new.completed_stages = completed_stages
                Timber.d("default log to check stage moveTaskToQueue updated " + taskMetaDataList_new.completed_stages)
            }

        }


        //weather data
        private fun saveWeatherData(weatherData: WeatherData, realm: Realm) {
            // copyToRealm adds a new row. insertWeatherData empties WeatherData before calling
            // this, so the table holds only the latest weather.
            realm.copyToRealm(weatherData)
        }

        private fun loadWeatherData(result: ArrayList<WeatherData>, realm: Realm) {
            // Copies every stored WeatherData into the caller's list inside the transaction;
            // getWeatherData returns that list after closing the realm.
            result.addAll(realm.where(WeatherData::class.java).findAll())
        }

        //location tracker
        private fun saveLocationTracking(locationTracker: LocationTrackingData, realm: Realm) {
            // Adds one tracking row. saveResultArray later deletes the rows whose timestamp
            // matches entries that were sent.
            realm.copyToRealm(locationTracker)
        }

        private fun saveLastLocationTracking(locationTracker: LastLocationTrackingData, realm: Realm) {
            // The only caller, insertLastLocationTrackingData, empties the table first, so
            // getLastLocation reads the single latest row.
            realm.copyToRealm(locationTracker)
        }

        //version check
        private fun saveCheckVersion(checkVersionData: CheckVersionData, realm: Realm) {
            // The only caller, insertCheckVersionData, clears CheckVersionData first, so findFirst
            // in getCheckVersionData sees the one stored row.
            realm.copyToRealm(checkVersionData)
        }

        //claim trip item
        private fun saveClaimTripItem(claimTripItemData: ClaimTripItemData, realm: Realm) {
            // copyToRealmOrUpdate replaces an item with the same primary key instead of failing on
            // the duplicate.
            realm.copyToRealmOrUpdate(claimTripItemData)
        }

        private fun saveAuditLog(auditLogs: AuditLogs, realm: Realm) {
            realm.copyToRealm(auditLogs)
            Timber.d("Audit Logs inserted successfully")
        }

        private fun saveReminder(reminders: Reminders, realm: Realm) {
            realm.copyToRealmOrUpdate(reminders)
        }

        private fun insertOrUpdateTasksFromJson(jsonArray: JSONArray, realm: Realm) {
            // createOrUpdateAllFromJson updates tasks whose primary key is already stored and
            // creates the rest. Pending tasks from the server are therefore merged into the table
            // rather than replacing it.
            realm.createOrUpdateAllFromJson(TaskMetaData::class.java, jsonArray)
        }


        private fun insertFollowUpsFromJson(jsonArray: JSONArray, realm: Realm) {
            // Merges follow-up rows by primary key in the same way; saveFollowUpData runs it.
            realm.createOrUpdateAllFromJson(FollowUpMetaData::class.java, jsonArray)
        }

        private fun setTaskStage(task_unq_id: String, stage: Int, realm: Realm) {
            // Used by updateStage. An unknown task_unq_id throws at !! and the transaction is
            // cancelled.
            val taskMetaDataList_new = realm.where(TaskMetaData::class.java)
                    .equalTo("unq_id", task_unq_id)
                    .findFirst()
            taskMetaDataList_new!!.stage = stage
        }

        private fun updateTodayRoute(unq_id: String, today_route: Date?, realm: Realm) {
            // Writes today_route, the date that the today-route queries compare against the start
            // and end of today. A null date drops the task from those queries unless it has a
            // priority. An unknown unq_id throws at !! before any write.
            val taskMetaDataList_new = realm.where(TaskMetaData::class.java)
                    .equalTo("unq_id", unq_id)
                    .findFirst()
            Timber.d("btnClicked addTaskToPlan setToday_route beforeee " + taskMetaDataList_new!!.today_route)
            taskMetaDataList_new.today_route = today_route
            Timber.d("btnClicked addTaskToPlan setToday_route " + taskMetaDataList_new.today_route)
        }

        private fun saveLoginUser(userDetails: JSONObject, realm: Realm) {
            // Creates or updates a LoginUser from the JSON text, matched by primary key;
            // saveLeavePurposes is its caller.
            realm.createOrUpdateObjectFromJson(LoginUser::class.java, userDetails.toString())
        }

        private fun saveTaskStateUpdate(state_update: TaskStateUpdate, realm: Realm) {
            // copyToRealm adds a new TaskStateUpdate row on every call; getTaskStateUpdate later
            // finds it by unq_id or by action_unq_id.
            realm.copyToRealm(state_update)
        }

        //missed attendance request of a marked attendance
        private fun markAttendRequestRejected(realm: Realm, attend_id: String?, mRealm: Realm) {
            // Queries through the realm argument, which saveGeoAttendance passes as the instance
            // it runs the transaction on. An unknown attend_id throws at !! and cancels the write.
            val markedAttendence = realm.where(GeoAttendanceMarked::class.java).equalTo("id", attend_id).findFirst()
            markedAttendence!!.miss_attend_req_status = "R"
        }

        private fun loadTodayRouteTasksByAssignDate(databaseHelper: DatabaseHelper, realm: Realm) {
            // Selects stage getPendingTaskStage() tasks that are either routed for today (startOfDay to
            // endOfDay of now) or carry a non-null priority. Stage is repeated after or() so both
            // branches keep that filter. The four functions below differ only in sort field and
            // direction.
            val results = realm.where(TaskMetaData::class.java)
                    .equalTo("stage", AppConstants.getPendingTaskStage())
                    .between("today_route", DateUtils.startOfDay(DateUtils.now()), DateUtils.endOfDay(DateUtils.now()))
                    .or()
                    .equalTo("stage", AppConstants.getPendingTaskStage())
                    .isNotNull("priority")
                    .sort("assign_date", Sort.ASCENDING)
                    .findAll()
            databaseHelper.setTaskMetaDataList(ArrayList(results))
        }

        private fun loadTodayRouteTasksByDistanceAsc(databaseHelper: DatabaseHelper, realm: Realm) {
            val results = realm.where(TaskMetaData::class.java)
                    .equalTo("stage", AppConstants.getPendingTaskStage())
                    .between("today_route", DateUtils.startOfDay(DateUtils.now()), DateUtils.endOfDay(DateUtils.now()))
                    .or()
                    .equalTo("stage", AppConstants.getPendingTaskStage())
                    .isNotNull("priority")
                    .sort("distance", Sort.ASCENDING)
                    .findAll()
            databaseHelper.setTaskMetaDataList(ArrayList(results))
        }

        private fun loadTodayRouteTasksByDistanceDesc(databaseHelper: DatabaseHelper, realm: Realm) {
            val results = realm.where(TaskMetaData::class.java)
                    .equalTo("stage", AppConstants.getPendingTaskStage())
                    .between("today_route", DateUtils.startOfDay(DateUtils.now()), DateUtils.endOfDay(DateUtils.now()))
                    .or()
                    .equalTo("stage", AppConstants.getPendingTaskStage())
                    .isNotNull("priority")
                    .sort("distance", Sort.DESCENDING)
                    .findAll()
            databaseHelper.setTaskMetaDataList(ArrayList(results))
        }

        private fun loadTodayRouteTasksByQueueAsc(databaseHelper: DatabaseHelper, realm: Realm) {
            val results = realm.where(TaskMetaData::class.java)
                    .equalTo("stage", AppConstants.getPendingTaskStage())
                    .between("today_route", DateUtils.startOfDay(DateUtils.now()), DateUtils.endOfDay(DateUtils.now()))
                    .or()
                    .equalTo("stage", AppConstants.getPendingTaskStage())
                    .isNotNull("priority")
                    .sort("queue", Sort.ASCENDING)
                    .findAll()
            databaseHelper.setTaskMetaDataList(ArrayList(results))
        }

        private fun loadTodayRouteTasksByQueueDesc(databaseHelper: DatabaseHelper, realm: Realm) {
            val results = realm.where(TaskMetaData::class.java)
                    .equalTo("stage", AppConstants.getPendingTaskStage())
                    .between("today_route", DateUtils.startOfDay(DateUtils.now()), DateUtils.endOfDay(DateUtils.now()))
                    .or()
                    .equalTo("stage", AppConstants.getPendingTaskStage())
                    .isNotNull("priority")
                    .sort("queue", Sort.DESCENDING)
                    .findAll()
            databaseHelper.setTaskMetaDataList(ArrayList(results))
        }

        /**
         * Selects stage getCompletedTaskStage() with completed_stages getSyncedCompletedStages(), oldest finish first. The
         * next two queries limit this to today, and the last one inverts the completed_stages
         * test.
         */
        private fun loadStagedTasksByFinishTime(databaseHelper: DatabaseHelper, realm: Realm) {
            val results = realm.where(TaskMetaData::class.java)
                    .equalTo("stage", AppConstants.getCompletedTaskStage())
                    .equalTo("completed_stages", AppConstants.getSyncedCompletedStages())
                    .sort("finish_time", Sort.ASCENDING)
                    .findAll()
            databaseHelper.setTaskMetaDataList(ArrayList(results))
        }

        private fun loadTasksFinishedToday(databaseHelper: DatabaseHelper, realm: Realm) {
            val results = realm.where(TaskMetaData::class.java)
                    .equalTo("stage", AppConstants.getCompletedTaskStage())
                    .equalTo("completed_stages", AppConstants.getSyncedCompletedStages())
                    .between("finish_time", DateUtils.startOfDay(DateUtils.now()), DateUtils.endOfDay(DateUtils.now()))
                    .sort("finish_time", Sort.ASCENDING)
                    .findAll()
            databaseHelper.setTaskMetaDataList(ArrayList(results))
        }

        private fun loadIncompleteTodayTasks(databaseHelper: DatabaseHelper, realm: Realm) {
            val results = realm.where(TaskMetaData::class.java)
                    .equalTo("stage", AppConstants.getCompletedTaskStage())
                    .notEqualTo("completed_stages", AppConstants.getSyncedCompletedStages())
                    .between("finish_time", DateUtils.startOfDay(DateUtils.now()), DateUtils.endOfDay(DateUtils.now()))
                    .sort("finish_time", Sort.ASCENDING)
                    .findAll()
            databaseHelper.setTaskMetaDataList(ArrayList(results))
            Timber.d("getCompletedTodayAllSyncingRoutePlanData  " + databaseHelper.getTaskList())
        }
    }

    // Backs inProgress. The public String updateTaskValue clears it, and the companion
    // updateTaskValue sets it through setSyncEnabled when an existing key matches, so during that
    // transaction the flag decides whether an entry is appended.
    private var initialized = false

    // Collects, per task, the first field value that matches the search text (any non-empty
    // value when the text is empty), together with a running count of distinct forms.
    fun searchTaskValues(searchedList: RealmResults<out TaskMetaData?>, value: String): ArrayList<HashMap<String, String>> {

        val searchedValuesList = ArrayList<HashMap<String, String>>()

        try {

            // previousFormId starts as "", so the first task normally counts as form 1.
            // form_counts counts changes between neighbouring tasks, not distinct ids: form ids A,
            // A, B, A give 1, 1, 2, 3. It equals the number of distinct forms only when each
            // form's tasks are contiguous in searchedList.
            var previousFormId: String? = ""
            var formCount = 0

            for (currentIndex in searchedList.indices) {

                // A task whose data list is null throws at the !! in the loop below; the per-task
                // catch skips it.
                val taskDataList = searchedList[currentIndex]!!.data

                try {
                    Timber.d("getSearchedValues previous_form_id $previousFormId form id ${searchedList[currentIndex]!!.form_id}")
                    if (!searchedList[currentIndex]!!.form_id.equals(previousFormId, true)) {
                        ++formCount
                        previousFormId = searchedList[currentIndex]!!.form_id
                    }
                    Timber.d("getSearchedValues form counts $formCount")
                } catch (fcException: Exception) {
                    fcException.printStackTrace()
                }

                try {

                    for (dataIndex in taskDataList!!.indices) {

                        // A null value throws at !!. The per-task catch then abandons the rest of
                        // that task's fields, and the outer loop continues with the next task.
                        val colValue = taskDataList[dataIndex]!!.value!!.lowercase(Locale.getDefault())
                        Timber.d("getSearchedValues col_value $colValue value  $value")
                        // Both texts are lower-cased with the device's default locale before the
                        // substring test, and the break below keeps at most one row per task.
                        if (
                            if (value.isEmpty())
                                colValue.isNotEmpty()
                            else
                                colValue.contains(value.lowercase(Locale.getDefault()))
                        ) {
                            val searchValue = HashMap<String, String>()
                            searchValue["value"] = taskDataList[dataIndex]!!.value
                            searchValue["task_unq_id"] = searchedList[currentIndex]!!.unq_id
                            // A null state becomes the text "null" through the string template.
                            searchValue["state"] = "${searchedList[currentIndex]!!.state}"
                            searchValue["form_counts"] = "$formCount"

                            searchedValuesList.add(searchValue)
                            break
                        }
                    }

                } catch (searchException: Exception) {
                    searchException.printStackTrace()
                }
            }

            Timber.d("getSearchedValues searchedValuesList $searchedValuesList")

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return searchedValuesList
    }

    // Each deleteTable call commits on its own before CreateCadreInfoTransaction runs. If the
    // insert then fails, CadreInfo and CadreConveyances stay empty until the next successful call.
    fun insertCadreDetails(responseData: JSONArray) {

        val realm = realmProvider.get()

        try {

            deleteTable(CadreInfo::class.java)

            deleteTable(CadreConveyances::class.java)

            realm.executeTransaction(CreateCadreInfoTransaction(responseData))

            Timber.d("insertCadreDetails Successfully")

        } catch (e: Exception) {
            e.printStackTrace()


        } finally {
            realm?.close()
        }

    }

    // Runs UnassignTask for the task. Any failure, including getting the realm, is printed, and
    // the caller gets no result.
    fun unassignTask(task_unq_id: String) {

        try {
            Timber.d("tasks_arrayunAssignTask  $task_unq_id")

            val realm = realmProvider.get()

            realm.executeTransaction(UnassignTask(task_unq_id))

            realm.close()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Returns false only when getting the realm or InsertDataArrayTransaction throws. The close is
    // in finally, so the realm is closed on both paths.
    fun insertDataArray(data_array: JSONArray): Boolean {

        var realm: Realm? = null
        try {
            realm = realmProvider.get()
            realm.executeTransaction(InsertDataArrayTransaction(data_array))

        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            realm?.close()
        }

        return true
    }

    // Returns completed-stage tasks whose completed_stages differs from syncedCompletedStages,
    // oldest finish first, through the shared list. The query runs inline here instead of in a
    // companion loader, and a failure returns the empty list set just before.
    fun getPendingTasksByStage(): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        try {
            taskMetaDataList = ArrayList()

            realm.executeTransaction { realm ->
                setTaskMetaDataList(
                    ArrayList(
                        realm.where(TaskMetaData::class.java)
                            .equalTo("stage", AppConstants.completedTaskStage)
                            .notEqualTo("completed_stages", AppConstants.syncedCompletedStages)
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

    // A missing workflow makes findFirst()!! throw, and the catch returns an empty list. A stored
    // workflow whose can_move_to is null also gives an empty list.
    fun getWorkflowCanMoveTo(wId: String?, autoId: String?): List<WorkflowCanMoveTo> {
        return try {
            realmProvider.get().where(WorkFlow::class.java).equalTo("w_id", wId)
                .equalTo("auto_id", autoId).findFirst()!!.can_move_to ?: ArrayList()
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList()
        }
    }

    // No matching collection gives an empty list; null comes back only when the query throws.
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

    // Runs SetTaskDistanceTransaction with fieldName and fieldValue. Returns true once the
    // transaction completes, and false if it or the realm lookup throws.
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

    // Runs InsertTaskMedia for the media. Errors are logged through Timber and not reported to the
    // caller.
    fun saveTaskMedia(media: TaskMedia) {

        var realm: Realm? = null

        try {
            realm = realmProvider.get()
            realm.executeTransaction(InsertTaskMedia(media))
        } catch (e: Exception) {
            Timber.e(e, "There was an error while adding logs in Realm.")
        } finally {
            realm?.close()
        }

    }

    // Runs UpdateQuizAnalytics with metaKey, quizId and date, in that order; errors are only
    // logged.
    fun updateQuizMetaAnalytics(quizId: Int, metaKey: String, date: Date) {

        var realm: Realm? = null

        try {
            realm = realmProvider.get()
            realm.executeTransaction(UpdateQuizAnalytics(metaKey, quizId, date))

        } catch (e: Exception) {
            Timber.e(e, "There was an error while updateQuizMetaAnalytics QuizMetaAnalytics.")
        } finally {
            realm?.close()
        }

    }

    // executeTransaction cannot start while this thread's realm is already in a write, so any open
    // transaction is cancelled first, discarding the uncommitted writes it held. The returned list
    // holds this form's tasks that updateStageToSyncPartialFailedTasks moved. It is empty when
    // none matched or the write failed.
    fun getTaskMetaDataList(key: String?): ArrayList<TaskMetaData> {
        val tasksList = ArrayList<TaskMetaData>()
        try {
            val realm = realmProvider.get()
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

    // isSuccess turns true only after DeleteRecordTransaction completes. The separate try around
    // close stops a close failure from changing that result or escaping the method.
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

    // Returns the territory's synced completed tasks, newest assign_date first. getPendingTaskData
    // appends this list after the unsynced ones.
    fun getTerritoryTasksNewestFirst(territory: String?) = ArrayList(
        realmProvider.get().where(TaskMetaData::class.java).equalTo("territory", territory)
            .equalTo("stage", AppConstants.completedTaskStage)
            .equalTo("completed_stages", AppConstants.syncedCompletedStages)
            .sort("assign_date", Sort.DESCENDING).findAll()
    )

    // Matches date exactly, so ct_date must equal the stored Date to the millisecond. No match
    // gives an empty list; null comes back only when the query throws.
    fun getMyGeoFencingAreas(ct_date: Date): java.util.ArrayList<MyGeoFencingArea?>? {

        try {

            val realm = realmProvider.get()

            Timber.d("getMyFencingData  $ct_date")

            val myGeoFencingAreaArrayList = java.util.ArrayList(
                realm.where<MyGeoFencingArea>(
                    MyGeoFencingArea::class.java
                ).equalTo("date", ct_date).findAll()
            )

            Timber.d("getMyFencingData  list  $myGeoFencingAreaArrayList")

            return myGeoFencingAreaArrayList

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return null
    }

    // Counts media not yet uploaded (uploaded_status not true) whose interface_type equals
    // ValueKeys.interfaceType, ignoring case. If something fails part-way, the count reached so
    // far is returned.
    fun countTasksOfInterfaceType(): Int {

        var count = 0
        try {
            val taskMedias = getUnuploadedTaskMedia()

            for (i in taskMedias.indices) {
                if (taskMedias[i].interface_type.equals(ValueKeys.interfaceType, true)) {
                    ++count
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return count

    }

    // Runs InsertCardGraphsTransaction. Failures of the transaction and of the close are printed
    // separately.
    fun saveCardGraphData(data: CardGraphData) {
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
        var realm: Realm? = null
        // Returns true only after commitTransaction. Any failure in between reaches the catch,
        // which returns false.
        return try {
            realm = realmProvider.get()
            realm.beginTransaction()
            realm.createOrUpdateObjectFromJson(TaskTimeline::class.java, taskTimeline)
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            // If the create fails after beginTransaction, that transaction is cancelled here so it
            // does not stay open on this instance.
            realm?.let { if (it.isInTransaction) it.cancelTransaction() }
            e.printStackTrace()
            false
        } finally {
            realm?.close()
        }
    }

    // Hands recordKey, field_name and field_value to UpdateGeoAttendanceMarked in one transaction;
    // errors are only printed.
    fun updateRecordFields(recordKey: String, field_name: String, field_value: String) {

        try {
            val realm = realmProvider.get()

            realm.executeTransaction(UpdateGeoAttendanceMarked(recordKey, field_name, field_value))

            realm.close()


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Runs ClearRealmTransaction. clearDatabase2 runs the same transaction but also returns a
    // result.
    fun clearAllData() {
        val realm = realmProvider.get()

        try {
            realm.executeTransaction(ClearRealmTransaction())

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

    // Same selection as getTerritoryTasksNewestFirst, ordered oldest assign_date first.
    fun getTerritoryTasksOldestFirst(territory: String?) = ArrayList(
        realmProvider.get()
            .where(TaskMetaData::class.java).equalTo("territory", territory)
            .equalTo("stage", AppConstants.completedTaskStage)
            .equalTo("completed_stages", AppConstants.syncedCompletedStages)
            .sort("assign_date", Sort.ASCENDING).findAll()
    )

    // task_unq_id + "" is matched against the meeting's uuid. Returns null when nothing matches or
    // the query throws.
    fun getScheduledMeeting(task_unq_id: String): NewMeetingSchedule? {
        try {
            val realm = realmProvider.get()

            Timber.d("getScheduledMeetings task_unq_id  $task_unq_id")

            val data =
                realm.where<NewMeetingSchedule>(NewMeetingSchedule::class.java)
                    .equalTo("uuid", task_unq_id + "").findFirst()
            Timber.d("getScheduledMeetings data  $data")

            return data

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    // Returns tasks at stage code2 or startedTaskStage in every territory, highest queue first.
    // Each alternative is a single stage test, so or() needs no grouping.
    fun getQueuedTasks(key: String?) = ArrayList(
        realmProvider.get()
            .where(TaskMetaData::class.java)
            .equalTo("stage", AppConstants.code2)
            .or()
            .equalTo("stage", AppConstants.startedTaskStage)
            .sort("queue", Sort.DESCENDING).findAll()
    )

    // Runs InsertCardsTransaction for the cards; errors are only printed.
    fun saveAccordionCards(cards: Cards) {

        try {
            val realm = realmProvider.get()
            realm.executeTransaction(InsertCardsTransaction(cards))

            Timber.d("Accordian save succesfully Inserted Successfully")
            realm?.close()
        } catch (e: Exception) {
            e.printStackTrace()

        }

    }

    // Runs InsertTaxDetails for the list. The realm is closed in finally on both paths.
    fun saveTaxDetails(taxdetailsdata: List<TaxDetails>) {
        val realm = realmProvider.get()

        try {
            realm.executeTransaction(InsertTaxDetails(taxdetailsdata))


            Timber.d("taxdetails  data Inserted Successfully")

        } catch (e: Exception) {
            e.printStackTrace()

        } finally {
            realm?.close()
        }

    }

    // Returns true on every path that returns; a failing SaveAttendanceStatusTransaction is only
    // printed.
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

    // Moves this form's tasks from getStateFailedCompletedStages() to getQueuedCompletedStages()
    // through updateStageToSyncTasksByForm and returns them. As in getTaskMetaDataList, any open
    // transaction is cancelled first.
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

   // The last task found by taskToSync. Each read of that property clears it and sets it again.
   private var currentTask: TaskMetaData? = null


    // Returns the accordion whose uuid equals the argument, or null.
    fun findAccordian(uuid:String): Accordian? {

        return realmProvider.get().where(Accordian::class.java)
            .equalTo("uuid", uuid+"").findFirst()
    }

   // Selects tasks in the territory with stage completedTaskStage and completed_stages code0, latest
   // finish_time first.
   fun getCompletedTasksByFinishTimeDesc(territory: String?): ArrayList<TaskMetaData> {
        val db = realmProvider.get()
       val taskMetaDataList = db.where(TaskMetaData::class.java)
           .equalTo("territory", territory)
           .equalTo("stage", AppConstants.completedTaskStage)
           .equalTo("completed_stages", AppConstants.code0)
           .sort("finish_time", Sort.DESCENDING).findAll()
       val list: ArrayList<TaskMetaData> = ArrayList(taskMetaDataList)
       Timber.d("getCompletedTaskOrderByCompletedTime  $list")
       return list
    }

       // Returns all meetings of one collection. An error gives an empty list, the same as when
       // none match.
       fun getScheduledMeetings(collection_unq_id: String?): ArrayList<NewMeetingSchedule> {
        return try {
            val db = realmProvider.get()
            val dbSchedule = db.where(NewMeetingSchedule::class.java)
                .equalTo("collection_unq_id", collection_unq_id)
                .findAll()
            val itemsList: ArrayList<NewMeetingSchedule> = ArrayList(dbSchedule)
            Timber.d("getScheduledMeetings getItemsList  $itemsList")
            itemsList
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ArrayList()
        }
    }

    // Leaves out tasks with distance 0.0. getTasksWithoutDistance returns exactly those, so the
    // two lists split the territory's code2 tasks between them.
    fun getTasksByDistanceAscending(territory: String?): ArrayList<TaskMetaData> {
       val db = realmProvider.get()
       val taskMetaDataList = db.where(TaskMetaData::class.java)
           .equalTo("territory", territory)
           .equalTo("stage", AppConstants.code2)
           .notEqualTo("distance", 0.0)
           .sort("distance", Sort.ASCENDING).findAll()

       val tasklist: ArrayList<TaskMetaData> = ArrayList(taskMetaDataList)
       Timber.d("distancetasklist $tasklist")
       return tasklist
    }


    // deleteTable commits first in its own transaction. After a failed insert, CheckVersionData is
    // therefore empty and getCheckVersionData returns null.
    fun insertCheckVersionData(data: CheckVersionData){
        val realm = realmProvider.get()
        try {
            deleteTable(CheckVersionData::class.java)
            realm.executeTransaction { theRealm ->
                saveCheckVersion(data, theRealm)
            }
            Timber.d("insertCheckVersionDetails  data Inserted Successfully")
        }catch (error: Exception){
            error.printStackTrace()
        }finally {
            realm?.close()
        }

    }

    // Adds one LocationTrackingData row through saveLocationTracking; errors are only printed.
    fun insertLocationTrackingData(data: LocationTrackingData){
        try {
            val realm = realmProvider.get()
            realm.executeTransaction { theRealm ->
                saveLocationTracking(data, theRealm)
            }
            Timber.d("Tracking Details Inserted Successfully")
            realm.close()
        }catch (error: Exception){
            error.printStackTrace()
        }
    }

     // Cancels any open transaction, then runs UpdateTopicsLevelsTransaction with topic_id,
     // quiz_id and status. Returns true when it completes.
     fun updateAssignedTopicsLevelsStatus(topic_id: String, quiz_id: String,status: String) :Boolean{
        try {

            val db = realmProvider.get()
            if (db.isInTransaction){
                db.cancelTransaction()
            }
            db.executeTransaction(UpdateTopicsLevelsTransaction(topic_id, quiz_id,status))
            Timber.d("updateAAssignedTopicsLevelsStatus status updated  $quiz_id  topic_id $topic_id" + "status" + status)
            db.close()
            return true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }



    // Returns every Accordian, copied into a plain list.
    fun getAllAccordians(): List<Accordian>{
        val realm = realmProvider.get()
        val items = realm.where(Accordian::class.java).findAll()
        return ArrayList(items)
    }

    // Same selection as getCompletedTasksByFinishTimeDesc, ordered earliest finish_time first.
    fun getCompletedTasksByFinishTimeAsc(territory: String?): ArrayList<TaskMetaData> {
        val db = realmProvider.get()
        val taskMetaDataList = db.where(TaskMetaData::class.java)
            .equalTo("territory", territory)
            .equalTo("stage", AppConstants.completedTaskStage)
            .equalTo("completed_stages", AppConstants.code0)
            .sort("finish_time", Sort.ASCENDING).findAll()
        val list: ArrayList<TaskMetaData> = ArrayList(taskMetaDataList)
        Timber.d("getCompletedTaskOrderByCompletedTime  $list")
        return list
    }

    // Returns the offer whose uuid equals the argument, or null when there is none.
    fun findOffersBean(uuid: String): OffersBean? {
        return realmProvider.get().where(OffersBean::class.java).equalTo("uuid", uuid + "")
            .findFirst()
    }

     // Farthest first; tasks with distance 0.0 are excluded here too.
     fun getTasksByDistanceDescending(territory: String?): java.util.ArrayList<TaskMetaData> {
        val db = realmProvider.get()
        val taskMetaDataList = db.where(TaskMetaData::class.java)
            .equalTo("territory", territory)
            .equalTo("stage", AppConstants.code2)
            .notEqualTo("distance", 0.0)
            .sort("distance", Sort.DESCENDING)
            .findAll()

        val list: ArrayList<TaskMetaData> = ArrayList(taskMetaDataList)
        Timber.d("distancetasklist $list")
        return list
    }


    // Runs LockTaskTransaction with the task id and stage; errors are only printed.
    fun updateTaskStage(task_unq_id: String, stage:Int){
        try {
            val realm = realmProvider.get()
            val transaction = LockTaskTransaction(task_unq_id, stage)
            realm.executeTransaction(transaction)
            realm.close()
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

     // Cancels any open transaction, then runs UpdateAcCollectionTransaction with unique_id and
     // ac_collection_data.
     fun updateAcCollectionData(ac_collection_data: String, unique_id: String) {
        try {
            Timber.d("updateACCOllectionData $ac_collection_data unique_id $unique_id")
            val realm = realmProvider.get()
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            realm.executeTransaction(UpdateAcCollectionTransaction(unique_id, ac_collection_data))
            realm.close()
            Timber.d("default log to check stage updated successfully")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

     // Moves failed tasks of every form back to the queued value through
     // updateStageToSyncAllTasks. The tasks collected in resultsList are not returned; the result
     // only tells whether the transaction completed.
     fun collectTaskResults(): Boolean {
        val resultsList = ArrayList<TaskMetaData>()
        try {
            val realm = realmProvider.get()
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

        // No sort is applied, so when more than one task is in stage startedTaskStage, this query does not
        // fix which one findFirst returns.
        fun getCurrentStageTask(): TaskMetaData? {
             val realm = realmProvider.get()
            return realm.where(TaskMetaData::class.java)
                 .equalTo("stage", AppConstants.startedTaskStage)
                 .findFirst()
         }

    // Returns completed tasks whose completed_stages is code0, largest sync_time first. sync_time
    // is derived in updateMarkCompletedData.
    fun getCompletedTasksBySyncTimeDesc(territory: String?): ArrayList<TaskMetaData> {
        val db = realmProvider.get()
        val taskMetaDataList = db.where(TaskMetaData::class.java)
            .equalTo("territory", territory)
            .equalTo("stage", AppConstants.completedTaskStage)
            .equalTo("completed_stages", AppConstants.code0)
            .sort("sync_time", Sort.DESCENDING).findAll()
        val list: ArrayList<TaskMetaData> = ArrayList(taskMetaDataList)
        Timber.d("getCompletedTaskOrderBySyncTime  $list")
        return list
    }

    // Returns every OffersBean, copied into a plain list.
    fun getAllOffers(): List<OffersBean> {
        val realm = realmProvider.get()
        val items = realm.where(OffersBean::class.java).findAll()
        return ArrayList(items)
    }

     // Returns claim trips whose stage is 5, newest modified_date first. Returns null only when
     // the query throws.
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

       // Returns true even when InsertClaimTripsTransaction throws, because the catch only prints.
       fun insertClaimTrips(data: ClaimTrips): Boolean {
         val realm = realmProvider.get()
         try {
             realm.executeTransaction(InsertClaimTripsTransaction(data))
             Timber.d("insertClaimTripItemData  data Inserted Successfully")
         } catch (error: java.lang.Exception) {
             error.printStackTrace()
         } finally {
             realm?.close()
         }

         return true
     }

    // Empties LoginUser, AttendanceIn, AttendanceOut, FpAttendance, AutoSyncingConfig,
    // HolidayCalendar, Subscribers and LeavePurpose, each in its own committed transaction, then
    // creates the user from the JSON. The tables stay empty even if creating the user fails.
    fun insertLoginUserDetails(userDetails: JSONObject){
        try {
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
            val newUserDetails = realm.createObjectFromJson(LoginUser::class.java, userDetails.toString())
            realm.copyToRealm(newUserDetails)
            realm.commitTransaction()

            Timber.d("Login User and Attendance Details Inserted Successfully")
            realm.close()
        }catch (error: Exception){
            error.printStackTrace()
        }
    }

        // Passes its arguments to the companion function in a different order. fromStage becomes
        // stage, toStage becomes completed_stages, completedStages becomes next_state, status
        // becomes action, and territory is stored as finish_location. A null date throws at !!
        // inside the transaction, and false is returned.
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
            // moveCompletedFinishedData.
            val helper = this
            val realm = realmProvider.get()
            try {
                Timber.d("default log to check stage moveCompletedFinishedData updated successfully $fromStage  $toStage$unique_id")

                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                realm.executeTransaction {
                    temprealm -> moveCompletedFinishedData(unique_id, fromStage, toStage, date!!, status, completedStages, territory, helper, temprealm)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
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

         // Runs UpdateTaskRecordTransaction with task_unq_id and record. Failures of the
         // transaction and of the close are printed separately.
         fun updateTaskRecord(task_unq_id: String?, record: String?) {
             val realm = realmProvider.get()
             try {
                 val transaction = UpdateTaskRecordTransaction(task_unq_id, record)
                 realm.executeTransaction(transaction)
             } catch (error: java.lang.Exception) {
                 error.printStackTrace()
             } finally {
                 try {
                     realm.close()
                 } catch (error: java.lang.Exception) {
                     error.printStackTrace()
                 }
             }
         }


    // The result is an empty string both when no task is in stage startedTaskStage and when the query throws,
    // so callers cannot tell the two apart.
    val currentStageTerritory: String
        get() {
            try {
                val db = realmProvider.get()
                val result = db.where(TaskMetaData::class.java)
                    .equalTo("stage", AppConstants.startedTaskStage)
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

      // Same selection as getCompletedTasksBySyncTimeDesc, ordered smallest sync_time first.
      fun getCompletedTasksBySyncTimeAsc(territory: String?): java.util.ArrayList<TaskMetaData> {
        val db = realmProvider.get()
        val taskMetaDataList = db.where(TaskMetaData::class.java)
            .equalTo("territory", territory)
            .equalTo("stage", AppConstants.completedTaskStage)
            .equalTo("completed_stages", AppConstants.code0)
            .sort("sync_time", Sort.ASCENDING).findAll()
        val list: ArrayList<TaskMetaData> = java.util.ArrayList(taskMetaDataList)
        Timber.d("getCompletedTaskOrderBySyncTime  $list")
        return list
    }

    // Returns every order value row of the task. getOrderValuesByTask is the variant that drops
    // rows whose quantity_per_item is "0".
    fun getOrderValuesByTaskId(task_unq_id: String): ArrayList<OrderValuesMetaData> {
        val db = realmProvider.get()
        val getOrderDataList = db.where(OrderValuesMetaData::class.java)
            .equalTo("task_unq_id", task_unq_id)
            .findAll()

        val orderDataList: ArrayList<OrderValuesMetaData> = ArrayList(getOrderDataList)
        Timber.d("saveOrderData getOrderData Successfully $task_unq_id")
        Timber.d("saveOrderData getOrderData dataList $orderDataList")
        return orderDataList
    }

    // Takes the oldest error-free queue entry; a pending manual_task entry, and then an
    // update_stage entry, for the same task is handed out before it.
    fun getNextSyncQueueItem(): SyncQueueManager? {
        // Only rows with error_flag 0 compete to be the oldest. The follow-up lookups by
        // task_unq_id below do not test error_flag, so they can return a row that has the flag
        // set.
        try {
            val db = realmProvider.get()
            val syncDataList = db.where(SyncQueueManager::class.java)
                .equalTo("error_flag", 0)
                .sort("timestamp")
                .findAll()

            Timber.d("SyncQueueApi syncDataList ${syncDataList.size}")

            if (syncDataList.size != 0) {

                val syncData = syncDataList[0]
                Timber.d("SyncQueueApi syncDataList getAction_name  ${syncData!!.action_name}")

                // Example: rows in timestamp order A (update_stage, task T) and B (manual_task,
                // T). A is the oldest and is not manual_task, so the lookup finds B, and B is
                // returned before A.
                if (!syncData.action_name.equals("manual_task", true)) {

                    val syncData1 = db
                        .where(SyncQueueManager::class.java)
                        .equalTo("action_name", "manual_task")
                        .and()
                        .equalTo("task_unq_id", syncData.task_unq_id)
                        .findFirst()

                    Timber.d("SyncQueueApi syncDataList syncData1  $syncData1")

                    if (syncData1 != null) {
                        return syncData1
                    }
                    // If the task has no manual_task row, an oldest row that is update_stage is
                    // returned as it is. For any other action, the task's update_stage row, when
                    // one exists, is returned first.
                    if (syncData.action_name.equals("update_stage", true)) {
                        return syncData
                    }

                    val syncData2 = db
                        .where(SyncQueueManager::class.java)
                        .equalTo("action_name", "update_stage")
                        .and()
                        .equalTo("task_unq_id", syncData.task_unq_id)
                        .findFirst()

                    Timber.d("SyncQueueApi syncDataList syncData2  $syncData2")

                    return if (syncData2 != null) {
                        syncData2
                    } else syncData
                }

                // Reached only when the oldest row is manual_task. An update_stage row of the same
                // task is then preferred: oldest B (manual_task, T) with a later A (update_stage,
                // T) yields A, and with no such row B itself is returned.
                var anotherSyncData: SyncQueueManager? = syncData
                if (!syncData.action_name.equals("update_stage", true)) {
                    anotherSyncData = db
                        .where(SyncQueueManager::class.java)
                        .equalTo("action_name", "update_stage")
                        .and()
                        .equalTo("task_unq_id", syncData.task_unq_id)
                        .findFirst()

                    Timber.d("SyncQueueApi syncDataList syncData2  $anotherSyncData")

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

    // Saves through saveClaimTripItem, which replaces an item with the same primary key. Returns
    // true even when the save throws.
    fun insertClaimTripItem(data: ClaimTripItemData): Boolean {
        val realm = realmProvider.get()
        try {
            realm.executeTransaction { temp ->
                saveClaimTripItem(data, temp) }
            Timber.d("insertClaimTripItemData  data Inserted Successfully")
            } catch (error: java.lang.Exception) {
            error.printStackTrace()
        }finally {
            realm?.close()
            }
            return true
        }

        // Empties the three role tables first, each committing on its own. Both the success path
        // and the catch path return true, so a failed insert leaves no roles while still reporting
        // success.
        fun insertUserRoles(roles: JSONArray): Boolean {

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
            Timber.e(error, "There was an error while adding insertUserRoles.")
            true
        }finally {
            realm?.close()
        }

    }

    // Cancels any open transaction, then runs UpdateTopicRecordTransaction for the topic. Returns
    // false if it throws.
    fun updateTopicRecord(topic_unq_id: String?): Boolean {
        try {
            val db = realmProvider.get()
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

        // Passes 0 and the question id array to MarkQuizAnalyticsSyncedTransaction. Returns false
        // when the transaction throws.
        fun updateQuizAnalyticsStatus(quizQusIds: JSONArray): Boolean {
        var realm: Realm? = null
        return try {
            realm = realmProvider.get()

            realm.executeTransaction(MarkQuizAnalyticsSyncedTransaction(0, quizQusIds))
            true
        } catch (error: java.lang.Exception) {
            Timber.e(error, "There was an error while updateStatus QuizAnalytics.")
            false
        } finally {
            realm?.close()
        }
    }

    // Runs the same query as getCurrentStageTask, but a failure returns null instead of
    // propagating. The method is open, so a subclass can replace it.
    open fun findCurrentStageTask(): TaskMetaData? {
        try {
            val db = realmProvider.get()
            val result = db.where(TaskMetaData::class.java)
                .equalTo("stage", AppConstants.startedTaskStage)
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

    // Returns today's synced completed tasks, oldest finish first, filled by
    // loadTasksFinishedToday through the shared list. loadCompletedTasks runs the same loader.
    fun getCompletedTodaySyncingRoutePlans(): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        try {
            taskMetaDataList = ArrayList()
            realm.executeTransaction { theDb ->
                loadTasksFinishedToday(this, theDb)
            }
            Timber.d("getCompletedTodayAllSyncingRoutePlanData  getCompletedTodayAllRoutePlanData  $taskMetaDataList")
        } catch (error: java.lang.Exception) {
            error.printStackTrace()
        } finally {
            realm?.close()
        }
        return taskMetaDataList
    }

    // Returns all dispatch rows of the task, copied into a plain list.
    fun getOrderDispatchByTaskId(task_unq_id: String?): ArrayList<OrderDispatchData> {
        val db = realmProvider.get()
        val orderDispatchList = db.where(OrderDispatchData::class.java)
            .equalTo("task_unq_id", task_unq_id)
            .findAll()
        return ArrayList(orderDispatchList)
    }

    // Returns the territory's completed tasks whose completed_stages is code1, earliest finish
    // first.
    fun getCompletedStagesTasksByFinishTime(territory: String?): ArrayList<TaskMetaData> {
        val db = realmProvider.get()
        val taskMetaDataList = db.where(TaskMetaData::class.java)
            .equalTo("territory", territory)
            .equalTo("stage", AppConstants.completedTaskStage)
            .equalTo("completed_stages", AppConstants.code1)
            .sort("finish_time", Sort.ASCENDING).findAll()
        return ArrayList(taskMetaDataList)
    }

    // Empties WfPermission in its own transaction, then runs InsertWfPermissions. Returns true on
    // both paths.
    fun insertWfUserRoles(array: JSONArray): Boolean {
        var realm: Realm? = null
        try {
            deleteTable(WfPermission::class.java)
            realm = realmProvider.get()
            realm.executeTransaction(InsertWfPermissions(array))
        } catch (e: Exception) {
            Timber.e(e, "There was an error while adding insertWFUserRoles.")
        } finally {
            realm?.close()
        }

        return true
    }

    // The companion function it calls takes unique_id first, unlike this method. A task whose
    // completed_stages is not getQueuedCompletedStages() is left alone and true is still returned;
    // false comes back when getting the realm or the transaction throws.
    fun moveTaskToFailed(stage: Int, completedStages: Int, unique_id: String): Boolean {
        try {
            val realm = realmProvider.get()
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            realm.executeTransaction { realm1: Realm ->
                moveTaskToFailed(
                        unique_id,
                        stage,
                        completedStages,
                        realm1
                )
            }
            realm.close()
            Timber.d("default log to check stage moveTaskToFailed updated successfully $stage  $completedStages$unique_id")
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        return true
    }

    // Runs UpdateApiTimeTransaction for graph_id. Failures of the transaction and of the close are
    // printed separately.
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

    // Runs ClearSyncQueueErrorFlagTransaction for the action. Returns false when it throws.
    fun updateSyncQueueFailedTaskFlag(action_unq_id: String): Boolean {

        try {
            val realm = realmProvider.get()
            Timber.d("updateSyncQueueFailedTaskFlag  $action_unq_id")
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
            // Only a task in this territory whose stage equals startedTaskStage is considered. If several
            // match, the first is used.
            val data = realm.where(TaskMetaData::class.java).equalTo("territory", territory).equalTo("stage", AppConstants.startedTaskStage).findFirst()
            return if (data != null) {
                // state is returned as text, so state 3 gives "3". No matching task and a failure
                // both give "".
                data.state.toString() + ""
            } else ""
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    // Returns today's finished tasks that are not yet synced, through loadIncompleteTodayTasks and
    // the shared list. A failing transaction returns the empty list set just before.
    fun getAllTaskMetaData(): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        try {
            taskMetaDataList = ArrayList()
            realm.executeTransaction { realm1: Realm -> loadIncompleteTodayTasks(this, realm1) }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            realm?.close()
        }
        return taskMetaDataList
    }

    // Returns the task's order rows whose quantity_per_item is not "0", compared as text.
    fun getOrderValuesByTask(task_unq_id: String?): ArrayList<OrderValuesMetaData> {
        val realm = realmProvider.get()
        return ArrayList(realm.where(OrderValuesMetaData::class.java).equalTo("task_unq_id", task_unq_id).notEqualTo("quantity_per_item", "0").findAll())
    }

    // Returns the first media of the task with uploaded_status false. The no-argument
    // getUnuploadedTaskMedia lists media whose uploaded_status is not true, across all tasks.
    fun getUnuploadedTaskMedia(task_unq_id: String?): TaskMedia? {
        return realmProvider.get().where(TaskMedia::class.java).equalTo("task_unq_id", task_unq_id).equalTo("uploaded_status", false).findFirst()
    }

    // Runs ImportClaimTripItemsTransaction with the array. Returns true on both paths.
    fun insertClaimTripItemData(array: JSONArray): Boolean {
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(ImportClaimTripItemsTransaction(array))
            Timber.d("insertClaimTripItemData  data Inserted Successfully")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            realm?.close()
        }

        return true
    }

    // Keeps only the newest WeatherData: the table is emptied in its own transaction, then
    // saveWeatherData adds the new row.
    fun insertWeatherData(data: WeatherData) {
        try {
            deleteTable(WeatherData::class.java)
            val realm = realmProvider.get()
            realm.executeTransaction { realm1: Realm ->
                saveWeatherData(
                        data,
                        realm1
                )
            }
            Timber.d("Tracking Details Inserted Successfully")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Runs UpdateAttendanceStatusTransaction with the leave status array. Returns true on both
    // paths.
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

    // Runs UpdateTaskPageInfoTransaction with the task id and the page-break list; errors are only
    // printed.
    fun updateTaskPageInfo(pageBreakInfo: RealmList<PageBreakInfo>, task_unq_id: String) {
        val realm = realmProvider.get()
        try {
            Timber.d("updateTaskPageInfo task_unq_id $task_unq_id")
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

    // Returns the first form whose canonical_name matches, or null when there is none.
    fun getFormsMetaDataByCanonicalName(canonical_name: String?): FormsMetaData? {
        return realmProvider.get().where(FormsMetaData::class.java).equalTo("canonical_name", canonical_name).findFirst()
    }

    // Returns every Conveyance, copied into a plain list.
    fun getAllConveyances(): ArrayList<Conveyance> {
        val realm = realmProvider.get()
        return ArrayList(realm.where(Conveyance::class.java).findAll())
    }

    fun getTasksByTerritory(territory: String?): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        // Only tasks with stage completedTaskStage and completed_stages mediaPendingCompletedStages are returned, earliest
        // finish_time first.
        return ArrayList(realm.where(TaskMetaData::class.java).equalTo("territory", territory)
                .equalTo("stage", AppConstants.completedTaskStage)
                .equalTo("completed_stages", AppConstants.mediaPendingCompletedStages).sort("finish_time", Sort.ASCENDING).findAll())
    }

    // Returns live results of every TapTargets row. insertTapTargets replaces the whole table.
    fun getAllTapTargets(): RealmResults<TapTargets> {
        val realm = realmProvider.get()
        return realm.where(TapTargets::class.java).findAll()
    }

    // Runs InsertCollectionDataTransaction; errors are only logged through Timber.
    fun insertCollectionData(data: CollectionSearchedData) {
        var realm: Realm? = null
        try {
            realm = realmProvider.get()
            realm.executeTransaction(InsertCollectionDataTransaction(data))
        } catch (e: Exception) {
            Timber.e(e, "There was an error while insertCollectionData s in Realm.")
        } finally {
            realm?.close()
        }

    }

    // Acts only on a task whose completed_stages is getStateFailedCompletedStages(). A task in any
    // other state, or an unknown id, still returns true.
    fun moveTaskToQueue(stage: Int, completedStages: Int, unique_id: String): Boolean {
        try {
            val realm = realmProvider.get()
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            realm.executeTransaction { realm1: Realm ->
                moveTaskToQueue(
                        unique_id,
                        stage,
                        completedStages,
                        realm1
                )
            }
            realm.close()
            Timber.d("default log to check stage moveTaskToQueue updated successfully $stage  $completedStages$unique_id")
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        return true
    }

    // Numeric overload: UpdateTaskValueTransaction receives the task id, col_name and l5. Unlike
    // the String overload it leaves the initialized flag alone, so inProgress afterwards still
    // reflects the previous call's outcome.
    fun updateTaskValue(task_unq_id: String, col_name: String, l5: Long) {
        try {
            Timber.d("updateTaskValue   task-unq_id  $task_unq_id col   $col_name  value  $l5")
            val realm = realmProvider.get()
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            realm.executeTransaction(UpdateTaskValueTransaction(task_unq_id, col_name, l5))
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // UpdateTaskPageValidationTransaction receives the arguments as task id, label_name, stage,
    // count, value, which differs from this method's own order.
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

    // Returns the first form whose form_shortcode matches, or null when there is none.
    fun getFormsMetaDataByShortcode(form_shortcode: String?): FormsMetaData? {
        return realmProvider.get().where(FormsMetaData::class.java).equalTo("form_shortcode", form_shortcode).findFirst()
    }

    // date_for is compared as text, so the argument must use exactly the stored format. Rows come
    // in created_at order, oldest first.
    fun getGeoAttendanceByDate(date_for: String?): RealmResults<GeoAttendanceMarked> {
        val realm = realmProvider.get()
        return realm.where(GeoAttendanceMarked::class.java).equalTo("date_for", date_for).sort("created_at", Sort.ASCENDING).findAll()
    }

    // Returns the first task, in any territory, whose completed_stages is
    // mediaPendingCompletedStages. No sort is applied, so when several are waiting the one
    // returned is left to Realm.
    fun getPartialTaskToSync(): TaskMetaData? {
        val realm = realmProvider.get()
        val data = realm.where(TaskMetaData::class.java).equalTo("completed_stages", AppConstants.mediaPendingCompletedStages).findFirst()
        Timber.d("getPartialTaskToSync  data $data")
        if (data != null)
            Timber.d("getPartialTaskToSync data details   " + data.unq_id + "  stage  " + data.completed_stages)
        return data
    }

    // The read sits between beginTransaction and commitTransaction. There is no catch, so a
    // failing query propagates to the caller after the finally block has closed the realm.
    fun getTaskByUnqId(task_unq_id: String): TaskMetaData? {
        var metaData: TaskMetaData? = null
        Timber.d("getTaskData task_unq_id $task_unq_id")
        val realm = realmProvider.get()
        try {
            realm.beginTransaction()
            metaData = realm.where(TaskMetaData::class.java).equalTo("unq_id", task_unq_id).findFirst()
            Timber.d("getTaskData data $metaData")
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

    // copyToRealmOrUpdate merges the list by primary key and keeps forms that are not in it.
    // insertFormsData is the variant that empties the form tables first.
    fun insertForms(list: List<FormsMetaData>?): Boolean {
        try {
            val realm = realmProvider.get()
            realm.beginTransaction()
            realm.copyToRealmOrUpdate(list)
            realm.commitTransaction()
            Timber.d("Forms insertCollectionData data Inserted Successfully")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        return true
    }

    // Empties WorkFlow in its own transaction, then InsertWorkFlowTransaction fills it from
    // workflowData.
    fun insertWorkFlowData(workflowData: JSONArray) {
        try {
            deleteTable(WorkFlow::class.java)
            val realm = realmProvider.get()
            realm.executeTransaction(InsertWorkFlowTransaction(workflowData))
            Timber.d("workflowData  data Inserted Successfully")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // UpdateCatalogueProgressTransaction receives the arguments as unq_id, catalogueId, value.
    fun updateCatalogueProgress(catalogueId: Long, unq_id: String, value: String) {
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(UpdateCatalogueProgressTransaction(unq_id, catalogueId, value))
            Timber.d("Catalogues Details updateCatalogueProgress Successfully ")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            realm?.close()
        }

    }

    // Runs UpdateTaskStateTransaction with state and stage. Returns true once it completes and
    // false if it throws.
    fun updateTaskState(state: Int?, stage: Int): Boolean {
        try {
            val realm = realmProvider.get()
            realm.executeTransaction(UpdateTaskStateTransaction(state, stage))
            Timber.d("State change successfully")
            realm.close()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }

    fun getGeoAttendanceByPrimaryStatus(): RealmResults<GeoAttendanceMarked> {
        val realm = realmProvider.get()
        // Rows with attend_status absentCode are sorted by date_for. If date_for is a string, the sort
        // is by text, so the order is chronological only for fixed-width, year-first dates.
        return realm.where(GeoAttendanceMarked::class.java).equalTo("attend_status", AppConstants.absentStatusCode).sort("date_for", Sort.ASCENDING).findAll()
    }

    // Returns the same rows as getGeoAttendanceByDate, newest created_at first.
    fun getGeoAttendanceByDateDesc(date_for: String?): RealmResults<GeoAttendanceMarked> {
        val realm = realmProvider.get()
        return realm.where(GeoAttendanceMarked::class.java).equalTo("date_for", date_for).sort("created_at", Sort.DESCENDING).findAll()
    }

    // task_unq_id + "" is matched. Returns null when the task has no payment row.
    fun getPaymentData(task_unq_id: String): PaymentMetaData? {
        val realm = realmProvider.get()
        Timber.d("getPaymentData  $task_unq_id")
        val data = realm.where(PaymentMetaData::class.java).equalTo("task_unq_id", task_unq_id + "").findFirst()
        Timber.d("getPaymentData  metaData  $data")
        return data
    }

    // Same as getTaskByUnqId, but matched on the numeric id field.
    fun getTaskById(id: Int): TaskMetaData? {
        var metaData: TaskMetaData? = null
        Timber.d("getTaskData task_unq_id $id")
        val realm = realmProvider.get()
        try {
            realm.beginTransaction()
            metaData = realm.where(TaskMetaData::class.java).equalTo("id", id).findFirst()
            Timber.d("getTaskData data $metaData")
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

    // Empties both collection tables, each committing on its own, before
    // InsertCollectionMetaTransaction refills them from list.
    fun insertCollectionMetaData(list: List<ColllectionMetaData>) {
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

    // InsertFencingAreasTransaction receives date first, then array. Nothing is cleared
    // beforehand, unlike insertGeoFencingAreas.
    fun insertFencingAreas(array: JSONArray?, date: Date?) {
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(InsertFencingAreasTransaction(date, array))
            Timber.d("fencingArea data inserted successfully")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            realm?.close()
        }

    }

    // Cancels any open transaction, then runs ResetTaskStagesTransaction for the form.
    fun moveToPending(form_id: String) {
        try {
            Timber.d("moveToPending   task-form_id  " + form_id + "")
            val realm = realmProvider.get()
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            realm.executeTransaction(ResetTaskStagesTransaction(form_id))
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Runs IncrementCommentsCountTransaction with the comment. Returns false if it throws.
    fun updateComment(comment: String): Boolean {
        try {
            val realm = realmProvider.get()
            realm.executeTransaction(IncrementCommentsCountTransaction(comment))
            Timber.d("Update comment successfully")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        return true
    }

    // Cancels any open transaction, then runs UpdateTaskTitleTransaction with unique_id and title.
    fun updateTaskTitle(title: String, unique_id: String) {
        try {
            Timber.d("updateTaskTitle " + title + " unique_id " + unique_id)
            val realm = realmProvider.get()
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            realm.executeTransaction(UpdateTaskTitleTransaction(unique_id, title))
            realm.close()
            Timber.d("default log to check updateLocationEnableFlag updated successfully")
            Timber.d("loadInBackground is_location_enable db ")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun getGeoAttendanceBySecondaryStatus(): RealmResults<GeoAttendanceMarked> {
        val realm = realmProvider.get()
        // This is the same query as the primary-status one, but it matches holidayCode.
        return realm.where(GeoAttendanceMarked::class.java).equalTo("attend_status", AppConstants.holidayStatusCode).sort("date_for", Sort.ASCENDING).findAll()
    }

    // Returns a row on that date with any status. With no sort, which row comes first when several
    // share the date is left to Realm.
    fun getFirstGeoAttendanceByDate(date_for: String?): GeoAttendanceMarked? {
        return realmProvider.get().where(GeoAttendanceMarked::class.java).equalTo("date_for", date_for).findFirst()
    }

    // Today's route, meaning tasks routed today or holding a priority at getPendingTaskStage(),
    // nearest distance first, returned through the shared list.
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
            Timber.d("getTaskPageInfo task_unq_id $taskUnqId")
            val task = realm.where(TaskMetaData::class.java).equalTo("unq_id", taskUnqId).findFirst()
            // Example: entries labelled x, y, X with labelName "x" return the third entry, because
            // a later match overwrites an earlier one. A task whose taskPageInfo is null throws at
            // !!, and the catch turns that into null.
            if (task != null) {
                var dynamicContent = task.taskPageInfo

                Timber.d("getTaskPageInfo label_name $labelName")
                Timber.d("getTaskPageInfo taskPageInfo $dynamicContent")

                var i = 0
                val size = dynamicContent!!.size - 1
                while (i <= size) {

                    Timber.d("getTaskPageInfo task labelanme " + (dynamicContent[i].label_name))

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

    // Runs SetCommentsCount with the id and count. Returns false when it throws.
    fun insertComment(commentId: String, count: Int?): Boolean {
        try {
            val realm = realmProvider.get()
            realm.executeTransaction(SetCommentsCount(commentId, count))
            Timber.d("Insert comment successfully")
            realm.close()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }

    // Returns debugMode after DeleteCommentTransaction, which receives this helper. Returns false
    // if the transaction throws.
    fun deleteComment(commentId: String?): Boolean {
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(DeleteCommentTransaction(commentId, this))
            return debugMode
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }

    /**
     * Only stage completedTaskStage tasks in the territory, lowest state first.
     */
    fun getTasksByTerritoryStateAsc(territory: String?): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        val fetchedTasks = realm.where(TaskMetaData::class.java)
                .equalTo("territory", territory)
                .equalTo("stage", AppConstants.getCompletedTaskStage())
                .sort("state", Sort.ASCENDING).findAll()
        return ArrayList(fetchedTasks)
    }

    // state is stored as completed_stages, location as finish_location and status as action.
    // Returns true once the transaction completes and false otherwise.
    fun updateCompletedFinishedData(stage: Int, location: String, state: Int, uniqueId: String, date: Date, status: String?): Boolean {
        val realm = realmProvider.get()
        try {
            Timber.d("default log to check stage updateCompletedFinishedData updated successfully $stage  $state$uniqueId")
            if (realm.isInTransaction()) {
                realm.cancelTransaction()
            }
            realm.executeTransaction { realm -> updateCompletedFinishedData(uniqueId, stage, state, date, status, this, location, realm) }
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

    // Clears initialized first, so the companion function starts with no match recorded.
    // Afterwards, inProgress is true when an existing key was updated and false when an entry was
    // appended or nothing changed.
    fun updateTaskValue(taskUnqId: String, column: String?, colValue: String) {
        try {
            Timber.d("updateTaskValue   task-unq_id  $taskUnqId col   $column  value  $colValue")
            val realm = realmProvider.get()

            initialized = false

            if (realm.isInTransaction()) {
                realm.cancelTransaction()
            }
            realm.executeTransaction { realm -> updateTaskValue(taskUnqId, column, colValue, this, realm) }
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Lists attendance rows with status leaveAppliedCode, oldest date_for first.
     */
    fun getAttendanceMarkedList(): RealmResults<GeoAttendanceMarked> {
        val realm = realmProvider.get()
        return realm.where(GeoAttendanceMarked::class.java)
                .equalTo("attend_status", AppConstants.getLeaveAppliedCode())
                .sort("date_for", Sort.ASCENDING).findAll()


    }

    // The present code is turned into text before being matched against attend_status.
    fun getAttendanceByDate(dateFor: String?): GeoAttendanceMarked? {

        val realm = realmProvider.get()
        return realm.where(GeoAttendanceMarked::class.java).equalTo("date_for", dateFor)
                .equalTo("attend_status", "" + AppConstants.getPresentCode()).findFirst()


    }

    // Today's route ordered by assign_date, oldest first, returned through the shared list.
    val tasksForSync: ArrayList<TaskMetaData>
        get() {
            val realm = realmProvider.get()
            try {
                taskMetaDataList = ArrayList()
                realm.executeTransaction { realm -> loadTodayRouteTasksByAssignDate(this, realm) }
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                realm?.close()
            }

            return taskMetaDataList
        }

    // An id containing "_" is looked up as the row's unq_id, and any other id as its
    // action_unq_id; for example, "a_1" searches unq_id and "a1" searches action_unq_id.
    fun getTaskStateUpdate(actionUnqId: String): TaskStateUpdate? {
        val realm = realmProvider.get()
        return if (actionUnqId.contains("_")) {

            val taskState = realm.where(TaskStateUpdate::class.java).equalTo("unq_id", actionUnqId).findFirst()
            taskState
        } else {

            val taskState = realm.where(TaskStateUpdate::class.java).equalTo("action_unq_id", actionUnqId).findFirst()
            taskState
        }

    }

    // Empties Company in its own transaction, then creates the company from the JSON. Returns
    // false on failure, which leaves the table empty.
    fun insertCompanyDetails(companyDetails: JSONObject): Boolean {
        try {
            deleteTable(Company::class.java)

            val realm = realmProvider.get()
            realm.beginTransaction()
            realm.copyToRealm(realm.createObjectFromJson(Company::class.java, companyDetails.toString()))
            realm.commitTransaction()
            Timber.d("Company Details Inserted Successfully")
            realm.close()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }

    // Returns debugMode after UpdateRecordTransaction, which receives items, id and this helper. A
    // failing transaction is printed and the flag is still returned.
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

        return debugMode
    }

    /**
     * Only stage completedTaskStage tasks in the territory, highest state first.
     */
    fun getTasksByTerritoryStateDesc(territory: String?): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        val fetchedTasks = realm.where(TaskMetaData::class.java)
                .equalTo("territory", territory)
                .equalTo("stage", AppConstants.getCompletedTaskStage())
                .sort("state", Sort.DESCENDING).findAll()
        return ArrayList(fetchedTasks)
    }

    /**
     * Lists attendance rows with status leaveApprovedCode, oldest date_for first.
     */
    val pendingAttendance: RealmResults<GeoAttendanceMarked>
        get() {

            val realm = realmProvider.get()
            return realm.where(GeoAttendanceMarked::class.java)
                    .equalTo("attend_status", AppConstants.getLeaveApprovedCode())
                    .sort("date_for", Sort.ASCENDING).findAll()


        }

    // Returns the reminders of one collection through reminderList, after cancelling any open
    // transaction. The list is not reset, so a failure returns the previous result.
    fun getRemindersByCollId(collId: String?): ArrayList<Reminders> {
        try {
            val realm = realmProvider.get()
            if (realm.isInTransaction()) {
                realm.cancelTransaction()
            }
            realm.executeTransaction { realm ->
                setReminders(ArrayList<Reminders>(realm.where(Reminders::class.java).equalTo("coll_reminder_id", collId).findAll()))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return reminderList
    }


    // Same selection as allTasks, farthest distance first.
    val allTasksForDashboard: ArrayList<TaskMetaData>
        get() {
            val realm = realmProvider.get()
            try {
                taskMetaDataList = ArrayList()
                realm.executeTransaction { realm -> loadTodayRouteTasksByDistanceDesc(this, realm) }
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                realm?.close()
            }

            return taskMetaDataList
        }

    // A task with no timeline makes the !! throw, which returns an empty list, the same as a null
    // records list.
    fun getTaskTimelineRecords(unqId: String): List<TaskTimelineData> {

        try {
            val realm = realmProvider.get()
            val timeLineData = realm.where(TaskTimeline::class.java).equalTo("task_unq_id", "" + unqId).findFirst()

            val files = timeLineData!!.records
            Timber.d("getScheduledMeetings data  $files")

            return files ?: ArrayList()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ArrayList()
    }

    // Runs InsertConveyances with the array. The realm is closed in finally.
    fun insertTaxDetails(data: JSONArray) {
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(InsertConveyances(data))
            Timber.d("taxdetails  data Inserted Successfully")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            realm?.close()
        }
    }

    // Returns this task's manual_task queue row whatever its error_flag. Returns null when there
    // is none or on failure.
    fun getManualSyncTask(taskUnqId: String?): SyncQueueManager? {
        try {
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
        // state matches with stage code2, state matches with stage scheduledStage, or next_state matches
        // with stage completedTaskStage. Territory is repeated in each alternative because each one is a
        // separate AND group.
        val taskList = realm.where(TaskMetaData::class.java).sort("priority", Sort.ASCENDING).equalTo("territory", territory).equalTo("state", state).equalTo("stage", AppConstants.getPendingTaskStage()).or().equalTo("territory", territory).equalTo("state", state).equalTo("stage", AppConstants.getStageScheduled()).or().equalTo("territory", territory).equalTo("next_state", state).equalTo("stage", AppConstants.getCompletedTaskStage()).findAll()
        return ArrayList(taskList)
    }

    // state is stored as completed_stages. Returns false if the transaction throws, for example
    // for an unknown uniqueId.
    fun updateCompletedStage(stage: Int, state: Int, uniqueId: String): Boolean {
        try {
            val realm = realmProvider.get()

            if (realm.isInTransaction()) {
                realm.cancelTransaction()
            }

            realm.executeTransaction { realm -> updateCompletedStage(uniqueId, stage, state, realm) }

            realm.close()

            Timber.d("default log to check stage updateCompletedStage updated successfully $stage  $state$uniqueId")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }


    // Runs UpdateTaskValuesTransaction with the values, stage, state, action and this helper.
    // Failures of the transaction and of the close are printed separately.
    fun updateTaskValuesData(valuesDataList: HashMap<String, TaskValuesData>, taskUnqId: String, stage: Int, state: Int, action: String) {
        val realm = realmProvider.get()
        try {
            Timber.d("updateTaskValuesData task_unq_id $taskUnqId")
            Timber.d("updateTaskValuesData valuesDataList  $valuesDataList")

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


    // Returns rows whose attend_status is dayCode, oldest date_for first.
    val completedAttendance: RealmResults<GeoAttendanceMarked>
        get() {
            val realm = realmProvider.get()
            return realm.where(GeoAttendanceMarked::class.java)
                    .equalTo("attend_status", AppConstants.getDayCode())
                    .sort("date_for", Sort.ASCENDING).findAll()
        }

    // Returns the first graph meta row with this auto_id, or null when there is none or on
    // failure.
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

    // The same selection as the companion today-route loaders, written inline here and ordered
    // newest assign_date first.
    fun getTodayRouteTasks(): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        try {
            taskMetaDataList = ArrayList()
            realm.executeTransaction { realm -> setTaskMetaDataList(ArrayList(realm.where(TaskMetaData::class.java).equalTo("stage", AppConstants.getPendingTaskStage()).between("today_route", DateUtils.startOfDay(DateUtils.now()), DateUtils.endOfDay(DateUtils.now())).or().equalTo("stage", AppConstants.getPendingTaskStage()).isNotNull("priority").sort("assign_date", Sort.DESCENDING).findAll())) }
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            realm?.close()
        }

        return taskMetaDataList
    }

    val taskToSync: TaskMetaData?
        get() {
            val realm = realmProvider.get()
            currentTask = null
            // Returns the first task whose completed_stages equals the queuedCompletedStages value, or null when
            // none is pending.
            currentTask = realm.where(TaskMetaData::class.java).equalTo("completed_stages", AppConstants.getQueuedCompletedStages()).findFirst()
            Timber.d("getTaskToSync  data $currentTask")
            if (currentTask != null) {
                Timber.d("getTaskToSync data details   " + currentTask!!.unq_id.toString() + "  stage  " + currentTask!!.completed_stages)
            }
            return currentTask
        }

    // Empties DashboardGraphs in its own transaction, then runs InsertDashboardGraphs. If the
    // insert fails, the table stays empty.
    fun insertDashboardGraphs(data: JSONArray) {
        val realm = realmProvider.get()
        try {
            deleteTable(DashboardGraphs::class.java)
            realm.executeTransaction(InsertDashboardGraphs(data))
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

    // Returns debugMode after UpdateTaskStateTransaction2, which receives state, unqId and this
    // helper.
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

        return debugMode
    }

    // Returns the territory's pending-stage tasks, lowest priority first.
    fun getTasksByTerritoryStage(territory: String?): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        val fetchedTasks = realm.where(TaskMetaData::class.java)
                .equalTo("territory", territory)
                .equalTo("stage", AppConstants.getPendingTaskStage())
                .sort("priority", Sort.ASCENDING).findAll()
        return ArrayList(fetchedTasks)

    }

    // Returns live results of every DashboardGraphs row.
    val dashboardGraphs: RealmResults<DashboardGraphs>
        get() {
            val realm = realmProvider.get()
            val dashboardResults = realm.where(DashboardGraphs::class.java).findAll()


            return dashboardResults
        }


    // Returns every NewMeetingSchedule; null only when the query throws.
    fun getScheduledMeetings(): ArrayList<NewMeetingSchedule>? {
        try {
            val realm = realmProvider.get()
            val itemsList = ArrayList(realm.where(NewMeetingSchedule::class.java).findAll())
            Timber.d("getScheduledMeetings getItemsList  $itemsList")


            return itemsList
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    // Runs InsertDashboardLineGraphs with the list; failures are printed.
    fun insertDashBoardLineGraphs(jsonArray: List<DashBoardLineGraphsMetaData>) {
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

    // Runs InsertDashboardGraphsMetaData with the JSON object. Failures of the transaction and of
    // the close are printed separately.
    fun insertJsonData(jsonData: JSONObject) {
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


    // The date_to_check argument is matched against auto_id.
    fun getDashBoardLineGraphsMetaData(date_to_check: String?): DashBoardLineGraphsMetaData? {

        try {
            val realm = realmProvider.get()
            return realm.where(DashBoardLineGraphsMetaData::class.java)
                .equalTo("auto_id", date_to_check)
                .findFirst()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }


    // Walks from role to action to permission. It finds the UserRoles row named module, then that
    // role's action named action, then a permission whose name equals permission and whose
    // isPermit is "1". Example: an action holding view with "1" and delete with "0" gives true for
    // "view" and false for "delete". Any missing link throws at !!, and the catch returns false.
    fun hasPermission(
        module: String?,
        action: String?,
        permission: String,
    ): Boolean {
        try {
            val realm = realmProvider.get()
            val hr = realm.where(UserRoles::class.java)
                .equalTo("name", module)
                .findFirst()
            val actions = hr!!.actions!!
            val roleResults =
                actions.where()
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


    // Empties eleven form-related tables, each committing on its own, then copies the new forms in
    // one transaction. Because the deletes are already committed, a failed copy leaves all eleven
    // tables empty, and the method returns false.
    fun insertFormsData(currentPage: List<FormsMetaData>?): Boolean {
        try {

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
            Timber.d("Forms insertDummyData data Inserted Successfully")

            realm.close()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    // A null taskUnqId throws at !! before the transaction starts and is only printed.
    fun updateDispatchQuantity(
        dispatchQuantity: HashMap<String, String>,
        taskUnqId: String?,
    ) {
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(UpdateDispatchQuantityTransaction(taskUnqId!!, dispatchQuantity))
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


    // Cancels any open transaction, then runs AcceptTermsTransaction; errors are only printed.
    fun resetRealmTransaction() {
        try {
            val realm = realmProvider.get()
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

    // Returns every territory, ordered by hierarchy ascending.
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

    // Closes the gap a finished task leaves in the queue: every task whose queue is above
    // finishQueue moves down by one. Example: finishing queue 3 with tasks at 1, 2, 4, 5 gives 1,
    // 2, 3, 4.
    fun decrementQueueAfter(finishQueue: Int) {
        val realm = realmProvider.get()
        try {
            Timber.d("default log to check stage updateFinishQueue updateFinishQueue $finishQueue")
            // A finishQueue of 0 changes nothing. The query has no territory or stage filter, so
            // queued tasks of every territory shift.
            if (finishQueue != 0) {
                val result: RealmResults<TaskMetaData> =
                    realm.where(TaskMetaData::class.java)
                        .greaterThan("queue", finishQueue)
                        .sort("queue", Sort.ASCENDING)
                        .findAll() as RealmResults<TaskMetaData>

                val metaDataList = ArrayList<TaskMetaData>(result)
                Timber.d("default log to check stage updateFinishQueue metaDataList " + metaDataList.size)
                if (metaDataList.size != 0) {
                    // Loop through the filtered list and decrement the queue value
                    for (task in metaDataList) {
                        val currentQueue = task.queue
                        task.queue = currentQueue - 1
                        Timber.d("default log to check stage updateFinishQueue metaDataList " + task.queue)
                    }
                    // Setting queue on these managed tasks needs an open write transaction. This
                    // method starts none itself and is called from inside the finish transactions.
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


    // Example: tasks with queue values 3, 0, 1, 0, 2 come back as 1, 2, 3, then the two 0 tasks.
    // The order among the 0 tasks is left to Realm, since sorting a group by its equal queue value
    // does not order it.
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
        Timber.d("orderByQueue list1 " + metaDataList1.size)

        // Step 2: Fetch tasks with queue = 0
        val tasksWithQueueIsZero: RealmResults<TaskMetaData> =
            realm.where(TaskMetaData::class.java)
                .equalTo("territory", territory)
                .equalTo("stage", AppConstants.code2)
                .equalTo("queue", 0)
                .sort("queue", Sort.ASCENDING)
                .findAll() as RealmResults<TaskMetaData>

        val metaDataList2 = ArrayList<TaskMetaData>(tasksWithQueueIsZero)
        Timber.d("orderByQueue list2 " + metaDataList2.size)

        // Step 3: Add both lists to the final list, queued tasks first
        val finalList = ArrayList<TaskMetaData>()
        if (metaDataList1.size != 0) {
            finalList.addAll(metaDataList1)
        }

        finalList.addAll(metaDataList2)

        // Step 4: Return the combined list
        Timber.d("orderByQueue list " + finalList.size)

        return finalList
    }

    /**
     * distinct("state") keeps one task per state value, so the list has one entry for each state
     * found in this territory at stage getPendingTaskStage().
     */
    fun getDistinctTaskStates(territory: String?): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        val tasks = realm.where(TaskMetaData::class.java)
            .equalTo("territory", territory)
            .equalTo("stage", AppConstants.getPendingTaskStage())
            .sort("state", Sort.ASCENDING).distinct("state").findAll()
        return ArrayList(tasks)
    }

    // Returns the territory's code2 tasks, highest priority first.
    fun getPendingTasksByPriorityDesc(
        territory: String?,
    ): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()

        val tasksList: RealmResults<TaskMetaData> =
            realm.where(TaskMetaData::class.java)
                .equalTo("territory", territory)
                .equalTo("stage", AppConstants.code2)
                .sort("priority", Sort.DESCENDING)
                .findAll()
                    as RealmResults<TaskMetaData>

        return ArrayList(tasksList)
    }

    fun getTasksByStateAndTerritoryPriorityDesc(
        state: Int,
        territory: String?,
    ): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()

        // Three alternatives joined by or(): state matches at stage code2, state matches at stage
        // scheduledStage, or next_state matches at stage completedTaskStage; territory is repeated in each branch so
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
                .equalTo("stage", AppConstants.scheduledStage)
                .or()
                .equalTo("territory", territory)
                .equalTo("next_state", state)
                .equalTo("stage", AppConstants.completedTaskStage)
                .findAll() as RealmResults<TaskMetaData>

        return ArrayList(tasksList)
    }

    // Returns code2 tasks of every territory, oldest assign_date first.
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


    // Overload taking current_state, next_state and updated_to_latest. All of them, together with
    // this helper, go to UpdateTaskValuesTransaction2.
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
            Timber.d(("updateTaskValuesData task_unq_id " + task_unq_id))
            Timber.d(("updateTaskValuesData valuesDataList  " + valuesDataList))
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

    // Cancels any open transaction, then runs SetQuizTopicPublicTransaction with topic_id and
    // value.
    fun updateTopicPublicValue(value: String, topic_id: String) {
        try {
            Timber.d(("updateTopicPublicValue   topic_id  " + topic_id))
            val realm = realmProvider.get()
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

    // Returns the task's media not yet uploaded, meaning uploaded_status is false.
    fun getTaskMedia(metadata_id: String?): ArrayList<TaskMedia> {

        val realm = realmProvider.get()

        val recipesList: RealmResults<TaskMedia> =
            realm.where(TaskMedia::class.java).equalTo("task_unq_id", metadata_id)
                .equalTo("uploaded_status", false)
                .findAll()

        return ArrayList(recipesList)
    }


    // distinct("module") keeps one FileModules row per module. Returns null only when the query
    // throws.
    val fileModules: ArrayList<FileModules>?
        get() {
            try {
                val realm = realmProvider.get()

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
        // Example: a type "tax" row returns a list holding just that row. A "group" row whose
        // group values are T1, T2 and X returns the TaxDetails for T1 and T2 and skips X if no row
        // has that auto_id. Any other type gives an empty list, and an unknown auto_id throws at
        // !!, so null is returned.
        var tasksList: ArrayList<TaxDetails>? = null
        val realm = realmProvider.get()
        try {
            tasksList = ArrayList()
            val categories = realm.where(TaxDetails::class.java).equalTo("auto_id", auto_id).findFirst()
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


    // Returns the first territory whose name matches, or null when there is none.
    fun getTerritoryByName(name: String): FormTerritories? {
        val realm = realmProvider.get()
        Timber.d(("getTerritorysData name  " + name))

        return realm.where(FormTerritories::class.java)
            .equalTo("name", name)
            .findFirst()
    }


    fun loadCompletedTasks(): ArrayList<TaskMetaData> {

        val realm = realmProvider.get()
        try {
            taskMetaDataList = ArrayList()
            // The list is reset before the transaction, so a failure inside it returns an empty
            // list rather than the previous call's tasks; loadTasksFinishedToday fills the shared
            // field through this helper.
            realm.executeTransaction { realm -> loadTasksFinishedToday(this@DatabaseHelper, realm) }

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
                // Same pattern as loadCompletedTasks: reset first, filled by loadIncompleteTodayTasks
                // through the helper, then read back from the shared field.
                taskMetaDataList = ArrayList()

                realm.executeTransaction { realm -> loadIncompleteTodayTasks(this@DatabaseHelper, realm) }


            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                realm?.close()
            }

            return taskMetaDataList
        }

    // The transaction sets the result flag that is returned afterwards
    fun updateTask(key: String?): Boolean {
        // True when a schedule or reschedule row for key is queued. updateScheduledTaskStage adds
        // a queue row only when this is false. A failed transaction gives false.
        try {
            realmProvider.get().executeTransaction { realm -> isScheduledTaskInQueue(key, this@DatabaseHelper, realm) }
            return debugMode
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    // A null updated_by throws at !! and is reported as false. Otherwise
    // UpdateQuizDocTimeTransaction receives updated_by, is_deleted and _id.
    fun updateTaskStatusById(
        _id: Long,
        updated_by: String?,
        is_deleted: Int,
    ): Boolean {
        val realm = realmProvider.get()
        return try {
            realm.executeTransaction(UpdateQuizDocTimeTransaction(updated_by!!, is_deleted, _id))
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            realm?.close()
        }
    }

    // Runs QueueFailedTasksTransaction. Returns false if it throws.
    fun deleteTasks(): Boolean {
        try {
            val realm = realmProvider.get()
            realm.executeTransaction(QueueFailedTasksTransaction())
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    // Returns rows whose attend_status is presentCode, oldest date_for first.
    val geoAttendanceMarked: RealmResults<GeoAttendanceMarked>
        get() {
            val realm = realmProvider.get()

            val recipesList: RealmResults<GeoAttendanceMarked> =
                realm.where(GeoAttendanceMarked::class.java)
                    .equalTo("attend_status", AppConstants.presentCode)
                    .sort("date_for", Sort.ASCENDING)
                    .findAll()

            return recipesList
        }


    // The same today-route selection as the companion loaders, but with stage code2 and ordered by
    // shortest_route ascending.
    fun loadTodayRouteTasks(): ArrayList<TaskMetaData> {

        val realm = realmProvider.get()
        try {
            taskMetaDataList = ArrayList()
            realm.executeTransaction(object : Realm.Transaction {
                override fun execute(realm: Realm) {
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

    // Returns the first territory whose activity matches.
    fun getTerritoryByActivity(activity: String): FormTerritories? {
        val realm = realmProvider.get()
        Timber.d("getTerritorysData " + "activity " + " " + activity)
        return realm.where(FormTerritories::class.java)
            .equalTo("activity", activity)
            .findFirst()
    }

    // The old screens are deleted inside the same transaction that adds the new ones, so they are
    // replaced in a single commit.
    fun saveDynamicHomeScreens(arrayData: JsonArray?) {
        try {
            val listType = object : TypeToken<List<DynamicHomeScreen>>() {}.type
            val data = Gson().fromJson<List<DynamicHomeScreen>>(arrayData, listType)

            val realm = realmProvider.get()
            realm.beginTransaction()
            realm.delete(DynamicHomeScreen::class.java)
            for (dynamicModel in data) {
                realm.copyToRealmOrUpdate(dynamicModel)
            }
            realm.commitTransaction()
            Timber.d("Home Data data Inserted Successfully")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The workflow with both this w_id and this auto_id must exist; the result is then true when
    // any of its actions is named actionName. A missing workflow throws at !!, and false is
    // returned.
    fun hasWorkFlowAction(
        workFlowId: String?,
        autoId: String?,
        actionName: String?
    ): Boolean {
        var exists = false
        try {
            val workFlow = realmProvider.get().where(WorkFlow::class.java)
                .equalTo("w_id", workFlowId)
                .equalTo("auto_id", autoId)
                .findFirst()!!
            exists =
                workFlow.action!!.where()
                    .equalTo("action", actionName)
                    .findFirst() != null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return exists
    }

    // Example: queue values 3, 0, 1 come back as 3, 1, then the 0 task. Non-zero queues run
    // highest first, and zero-queue tasks always come last.
    fun getTasksOrderedByQueueDesc(territory: String?): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        val tasks1 = realm.where(TaskMetaData::class.java).equalTo(
            "territory",
            territory
        ).equalTo(
            "stage",
            AppConstants.getPendingTaskStage()
        ).notEqualTo("queue", 0).sort("queue", Sort.DESCENDING).findAll()
        val dd = ArrayList(tasks1)
        Timber.d("orderByQueue list1 " + dd.size)

        val tasks2 = realm.where(TaskMetaData::class.java).equalTo(
            "territory",
            territory
        ).equalTo(
            "stage",
            AppConstants.getPendingTaskStage()
        ).equalTo("queue", 0).sort("queue", Sort.DESCENDING).findAll()
        val dt = ArrayList(tasks2)
        Timber.d("orderByQueue list2 " + dt.size)
        val tasks = ArrayList<TaskMetaData>()
        if (dd.size != 0) {
            tasks.addAll(dd)
        }
        tasks.addAll(dt)
        Timber.d("orderByQueue list " + tasks.size)

        return tasks
    }

    // Runs UpdateFinishQueueTransaction with unqId and i.
    fun updateFinishQueue(i: Int, unqId: String) {
        val realm = realmProvider.get()
        try {
            Timber.d("default log to check stage " + "updateFinishQueue " + "updateFinishQueue " + i)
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

    // Runs SetClaimTripStageTransaction with unqId and stage. Returns false when it throws.
    fun updateTaskState(unqId: String, stage: Int): Boolean {
        val realm = realmProvider.get()
        return try {
            realm.executeTransaction(SetClaimTripStageTransaction(unqId, stage))
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            realm?.close()
        }
    }

    // Returns all reminders, earliest date first, through reminderList, after cancelling any open
    // transaction.
    fun getReminders(): ArrayList<Reminders> {
        try {
            val realm = realmProvider.get()
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            realm.executeTransaction(object : Realm.Transaction {
                override fun execute(realm: Realm) {
                    setReminders(ArrayList(realm.where(Reminders::class.java).sort("date", Sort.ASCENDING).findAll()))
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return reminderList
    }

    // Returns the territory's pending-stage tasks, newest assign_date first; getPendingTaskData
    // builds on this list.
    fun getTasksByTerritoryAssignDesc(territory: String?): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        val tasks = realm.where(TaskMetaData::class.java)
            .equalTo("territory", territory)
            .equalTo("stage", AppConstants.getPendingTaskStage()).sort(
                "assign_date",
                Sort.DESCENDING
            ).findAll()
        return ArrayList(tasks)
    }

    // The name argument is matched against code.
    fun getTerritoryByCode(name: String): FormTerritories? {
        val realm = realmProvider.get()
        Timber.d("getTerritorysData " + "name " + " " + name)
        return realm.where(FormTerritories::class.java)
            .equalTo("code", name)
            .findFirst()
    }

    // Runs SaveFilesModulesTransaction. Returns true on both paths.
    fun saveFilesModules(fileModuleArray: JSONArray?): Boolean {
        try {
            val realm = realmProvider.get()
            realm.executeTransaction(SaveFilesModulesTransaction(fileModuleArray))
            Timber.d("Files modules data Inserted Successfully")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    // True when the task has any media row, uploaded or not. A failure also gives false.
    fun hasTaskMedia(unqId : String?): Boolean {
        var exits = false
        try {
            val realm = realmProvider.get()
            exits = realm.where(TaskMedia::class.java).equalTo("task_unq_id",unqId).findFirst() != null

        }catch (e : java.lang.Exception){
            e.printStackTrace()
        }
        return exits
    }

    /**
     * Scheduled tasks (stage getStageScheduled()) are listed earliest f_scheduled_date first.
     */
    fun getTasksByScheduledDateAsc(territory: String?): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        val tasks = realm.where(TaskMetaData::class.java).equalTo(
            "territory",
            territory
        ).equalTo(
            "stage",
            AppConstants.getStageScheduled()
        ).sort(
            "f_scheduled_date",
            Sort.ASCENDING
        ).findAll()
        return ArrayList(tasks)
    }

    // Returns true only when FlagTripSyncTransaction completes.
    fun flagClaimTripStage(recordId: String, stage: Int): Boolean {
        val realm = realmProvider.get()
        var success = false
        try {
            realm.executeTransaction(FlagTripSyncTransaction(recordId, stage))
            success = true
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            realm?.close()
        }
        return success
    }

    // Runs SubmitClaimTrips with unqId and queue. Returns false when it throws.
    fun updateTaskQueue(unqId: String, queue: Int): Boolean {
        val realm = realmProvider.get()
        return try {
            realm.executeTransaction(SubmitClaimTrips(unqId, queue))
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            realm?.close()
        }
    }

    // Returns scheduled tasks of every territory, earliest f_scheduled_date first.
    fun getScheduledTasks(): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        val tasks = realm.where(TaskMetaData::class.java)
            .equalTo(
                "stage",
                AppConstants.getStageScheduled()
            ).sort("f_scheduled_date", Sort.ASCENDING).findAll()
        return ArrayList(tasks)
    }

    // distinct("workflow") keeps one form per workflow value.
    fun getFormsMetaDataByWorkflow(): ArrayList<FormsMetaData?>? {

        val realm = realmProvider.get()
        val workflows = realm.where(FormsMetaData::class.java).distinct("workflow").findAll()
        return ArrayList(workflows)
    }

    //get Task list by territory, stage and state in descending order of Assign Date
    fun getTasksByStageAndStateDesc(error: String?, code: Int): ArrayList<TaskMetaData> {
        // Uses the same three alternatives as getTasksByStateAndTerritory: error is matched
        // against territory, and code against state, or against next_state for completed tasks.
        // The leading sort still orders the whole result, newest assign_date first.
        val realm = realmProvider.get()
        val tasks = realm.where(
            TaskMetaData::class.java
        ).sort(
            "assign_date",
            Sort.DESCENDING
        ).equalTo("territory", error).equalTo(
            "state",
            code
        ).equalTo("stage", AppConstants.getPendingTaskStage()).or().equalTo("territory", error).equalTo(
            "state",
            code
        ).equalTo("stage", AppConstants.getStageScheduled()).or().equalTo(
            "territory",
            error
        ).equalTo("next_state", code).equalTo("stage", AppConstants.getCompletedTaskStage()).findAll()

        return ArrayList(tasks)
    }

    // Returns the shared list as last stored, without running a query.
    fun getTaskList(): ArrayList<TaskMetaData> {
        return taskMetaDataList
    }

    //save the follow up data in realm of each task
    fun saveFollowUpData(data: JSONArray) {
        try {
            val realm = realmProvider.get()
            realm.executeTransaction { realm -> insertFollowUpsFromJson(data, realm) }
            Timber.d("Follow up data of  Task data Inserted Successfully")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Returns the territory's scheduled tasks, latest f_scheduled_date first.
    fun getTasksByTerritoryScheduledDesc(territory: String?): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        val tasks = realm.where(TaskMetaData::class.java).equalTo(
            "territory",
            territory
        ).equalTo(
            "stage",
            AppConstants.getStageScheduled()
        ).sort(
            "f_scheduled_date",
            Sort.DESCENDING
        ).findAll()
        return ArrayList(tasks)
    }

    // Sets the marked attendance's miss_attend_req_status to "R" through
    // markAttendRequestRejected. Returns false when that throws, for example for an unknown
    // attendId.
    fun saveGeoAttendance(attendId: String?, latLng: String?): Boolean {
        return try {
            val realm = realmProvider.get()
            realm.executeTransaction { markAttendRequestRejected(realm, attendId, it) }
            Timber.d("Geo Attendance data inserted successfully")
            realm.close()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    // Empties LeavePurpose, then passes the JSON to saveLoginUser, which creates or updates a
    // LoginUser from it.
    fun saveLeavePurposes(userDetails: JSONObject) {
        val realm = realmProvider.get()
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

    // Returns every file row of one module; null only when the query throws.
    fun getFileModulesByModule(module: String?): ArrayList<FileModules>? {
        return try {
            val realm = realmProvider.get()
            val filesModulesList =
                realm.where(FileModules::class.java).equalTo("module", module).findAll()
            ArrayList(filesModulesList)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // "" + uuid is matched. Returns null when there is no match or on failure.
    fun getDynamicContactByUuid(uuid: String): DynamicContactDataResponse? {
        return try {
            val realm = realmProvider.get()
            Timber.d("Dynamic Contact uiid " + " " + uuid)
            val data1 = realm.where(DynamicContactDataResponse::class.java)
                .equalTo("uuid", "" + uuid)
                .findFirst()
            Timber.d("getScheduledMeetings data " + " " + data1)
            data1
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // Returns pending-stage tasks of one form and territory, newest assign_date first. The method
    // is open, so a subclass can replace it.
    open fun getTasksByFormAndTerritory(formId: String?, territory: String?): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        val tasks = realm.where(TaskMetaData::class.java).equalTo(
            "territory",
            territory
        ).equalTo(
            "form_id",
            formId
        ).equalTo(
            "stage",
            AppConstants.getPendingTaskStage()
        ).sort("assign_date", Sort.DESCENDING).findAll()
        return ArrayList(tasks)
    }

    // The id is trimmed of every leading and trailing character up to ' '. The task is found only
    // if its today_route falls within today; unlike the list queries, a priority does not bring it
    // in.
    fun getTodayRouteTaskByUnqId(unq_id: String): TaskMetaData? {
        val realm = realmProvider.get()
        var taskData: TaskMetaData? = null
        Timber.d("getTaskData task_unq_id " + unq_id)
        try {
            realm.beginTransaction()
            taskData = realm.where(TaskMetaData::class.java)
                .equalTo("unq_id", unq_id.trim { it <= ' ' })
                .between("today_route", DateUtils.startOfDay(DateUtils.now()), DateUtils.endOfDay(DateUtils.now())).findFirst()
            Timber.d("getTaskData data " + taskData)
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

    // Returns the territory's scheduled tasks, lowest state first.
    fun getScheduledTasksByTerritoryStateAsc(territory: String?): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        val tasks = realm.where(TaskMetaData::class.java).equalTo(
            "territory",
            territory
        ).equalTo(
            "stage",
            AppConstants.getStageScheduled()
        ).sort(
            "state",
            Sort.ASCENDING
        ).findAll()
        return ArrayList(tasks)
    }

    // Returns every queue row, including flagged ones, oldest timestamp first.
    // getNextSyncQueueItem considers only rows with error_flag 0.
    fun getSyncQueue(): RealmResults<SyncQueueManager>? {
        return try {
            val realm = realmProvider.get()
            val syncQueue = realm.where(SyncQueueManager::class.java).sort(
                "timestamp"
            ).findAll()
            syncQueue
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // Returns every DynamicHomeScreen, copied into a plain list.
    fun getDynamicHomeScreens(): List<DynamicHomeScreen> {
        val realm = realmProvider.get()
        return ArrayList(realm.where(DynamicHomeScreen::class.java).findAll())
    }

    fun getTasksByTerritoryAssignAsc(territory: String?): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        val tasks = realm.where(TaskMetaData::class.java).equalTo(
            "territory",
            territory
        ).equalTo(
            "stage",
            AppConstants.getPendingTaskStage()
        ).sort(
            "assign_date",
            Sort.ASCENDING
        ).findAll()
        return ArrayList(tasks)
    }

    // Returns the first topic with this topic_id, or null when there is none or on failure.
    fun getAssignedQuizTopic(topicId: String?): AssignedQuizTopics? {
        return try {
            val realm = realmProvider.get()
            val assignedQuizTopics = realm.where(
                AssignedQuizTopics::class.java
            ).equalTo("topic_id", topicId).findFirst()
            assignedQuizTopics
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // Empties the whole GeoAttendanceMarked table first, then creates every row from attendance in
    // one transaction. saveAttendanceData adds rows without clearing.
    fun saveGeoAttendanceArchive(attendance: JSONArray?) {
        try {
            deleteTable(GeoAttendanceMarked::class.java)
            val realm = realmProvider.get()
            realm.beginTransaction()
            realm.createAllFromJson(GeoAttendanceMarked::class.java, attendance)
            realm.commitTransaction()
            Timber.d("Geo attendance archive data inserted successfully")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Returns the territory's scheduled tasks, highest state first.
    fun getScheduledTasksByTerritoryStateDesc(territory: String?): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        val tasks = realm.where(TaskMetaData::class.java).equalTo(
            "territory",
            territory
        ).equalTo(
            "stage",
            AppConstants.getStageScheduled()
        ).sort(
            "state",
            Sort.DESCENDING
        ).findAll()
        return ArrayList(tasks)
    }

    // Runs UpdateGraphIntervalTransaction with graph_id and order.
    fun updateGraphId(graph_id: String, order: Int) {
        val realm = realmProvider.get()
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

    // Runs SetQuizDocValid with quiz_id, order and isValid. Returns false when it throws.
    fun updatePageIndex(isValid: Boolean, quiz_id: String, order: Int): Boolean {
        val realm = realmProvider.get()
        return try {
            Timber.d("timertext " + "assignedQuizDocs " + " updatePageIndex " + "quiz_id " + quiz_id + " " + "order " + order)
            realm.executeTransaction(SetQuizDocValid(quiz_id, order, isValid))
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            realm?.close()
        }
    }

    // Returns live results of every task.
    fun getAllTaskMetaData2(): RealmResults<TaskMetaData> {
        val realm = realmProvider.get()
        return realm.where(TaskMetaData::class.java).findAll()
    }

    // Returns claim trips at stage 3; null only when the query throws.
    fun getClaimTripsByStage(): ArrayList<ClaimTrips>? {
        return try {
            val realm = realmProvider.get()
            ArrayList(realm.where(ClaimTrips::class.java).equalTo("stage", 3).findAll())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // Same three alternatives as getTasksByStageAndStateDesc, oldest assign_date first. The stage
    // argument is matched against state and next_state, not against the stage field.
    fun getTasksByStageAndStateAsc(error: String?, stage: Int): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        val tasks = realm.where(
            TaskMetaData::class.java
        ).sort(
            "assign_date",
            Sort.ASCENDING
        ).equalTo("territory", error).equalTo(
            "state",
            stage
        ).equalTo("stage", AppConstants.getPendingTaskStage()).or().equalTo("territory", error).equalTo(
            "state",
            stage
        ).equalTo("stage", AppConstants.getStageScheduled()).or().equalTo(
            "territory",
            error
        ).equalTo("next_state", stage).equalTo("stage", AppConstants.getCompletedTaskStage()).findAll()
        return ArrayList(tasks)
    }

    // Returns the first claim trip with this id, or null when there is none or on failure.
    fun getClaimTripById(id: String?): ClaimTrips? {
        return try {
            val realm = realmProvider.get()
            realm.where(ClaimTrips::class.java).equalTo("id", id).findFirst()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** One attendance day as the calendar, leave and status screens build it. */
    fun saveJsonObject(jsonObject: JSONObject): Boolean = saveGeoAttendanceJson(jsonObject)

    // Runs SaveGeoAttendanceJsonTransaction with the object. Returns false when it throws.
    fun saveGeoAttendanceJson(jsonObject: JSONObject): Boolean {
        return try {
            val realm = realmProvider.get()
            realm.executeTransaction(SaveGeoAttendanceJsonTransaction(jsonObject))
            Timber.d("Geo Attendance data inserted successfully")
            realm.close()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    // Returns the territory's pending-stage tasks, lowest state first.
    fun getTasksByTerritoryStateAscDefault(territory: String?): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        val tasks = realm.where(TaskMetaData::class.java).equalTo(
            "territory",
            territory
        ).equalTo("stage", AppConstants.getPendingTaskStage()).sort(
            "state",
            Sort.ASCENDING
        ).findAll()
        return ArrayList(tasks)
    }

    // Returns FormsMetaData by form_id
    fun getFormsMetaDataById(formId: String?): FormsMetaData? {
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

    // Runs MarkAllNotificationsReadTransaction.
    fun clearRealmData(): Boolean {
        var isSuccess = false
        val realm = realmProvider.get()
        try {
            // Returns true only when the transaction completes. The realm is closed on both
            // paths.
            realm.executeTransaction(MarkAllNotificationsReadTransaction())
            isSuccess = true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            realm?.close()
        }
        return isSuccess
    }

    // Cancels any open transaction, then runs SetTaskHereEnabledTransaction with uniqueId and
    // isEnable.
    fun updateLocationEnableFlag(isEnable: Boolean, uniqueId: String) {
        try {
            Timber.d("updateLocationEnableFlag $isEnable unique_id $uniqueId")
            val realm = realmProvider.get()
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            realm.executeTransaction(SetTaskHereEnabledTransaction(uniqueId, isEnable))

            realm.close()
            Timber.d("default log to check updateLocationEnableFlag updated successfully")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Text variant: MarkTaskCheckInTransaction receives uniqueId and the isEnable string as given.
    fun updateLocationEnableFlagForLocation(isEnable: String, uniqueId: String) {
        try {
            Timber.d("updateLocationEnableFlag $isEnable unique_id $uniqueId")
            val realm = realmProvider.get()
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            realm.executeTransaction(MarkTaskCheckInTransaction(uniqueId, isEnable))

            realm.close()
            Timber.d("default log to check updateLocationEnableFlag updated successfully")
            Timber.d("loadInBackground is_location_enable db ")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Runs RemoveSyncQueueRowTransaction with actionUnqId and actionName.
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

    // Runs RemoveReturnQueueRowTransaction for the action.
    fun removeReturnQueueRow(actionUnqId: String) {
        try {
            val realm = realmProvider.get()
            Timber.d("removeReturnQueueRow  $actionUnqId")
            realm.executeTransaction(RemoveReturnQueueRowTransaction(actionUnqId))
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Requires f_type "collection" as well as the canonical name.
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

    // Returns forms with f_type "collection" and f_sub_type "product"; getPersonCollections is the
    // "person" counterpart.
    fun getProductFormsMetaData(): ArrayList<FormsMetaData>? {
        return try {
            val realm = realmProvider.get()
            val realmResults =  realm.where(FormsMetaData::class.java)
                .equalTo("f_type", "collection")
                .equalTo("f_sub_type", "product")
                .findAll()
            ArrayList(realmResults)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    // Returns the quiz's documents in ascending order field; null only when the query throws.
    fun getAssignedQuizDocs(quizId: String): ArrayList<AssignedQuizDocs>? {
        val realm = realmProvider.get()
        try {

            Timber.d("getAssignQuizDocs  quiz_id  $quizId")
            val assignedQuiz = ArrayList(realm.where(AssignedQuizDocs::class.java)
                .equalTo("quiz_id", quizId)
                .sort("order", Sort.ASCENDING)
                .findAll())

            Timber.d("getAssignQuizDocs  assignedQuiz  ${assignedQuiz.size}")
            return assignedQuiz

        } catch (e: Exception) {
            e.printStackTrace()

        }
        return null
    }

    // Returns null when no level row matches or when the query throws.
    fun getAssignedQuizzesByLevel(levelId: String?): ArrayList<AssignedQuiz>? {
        return try {
            val assignedLevelQuizRealmResult =
                realmProvider.get().where(AssignedLevelQuiz::class.java)
                    .equalTo("level_id", levelId)
                    .findFirst()
            var assignedQuiz: ArrayList<AssignedQuiz>? = null
            if (assignedLevelQuizRealmResult != null) {
                assignedQuiz = ArrayList(assignedLevelQuizRealmResult.quizes)
            }
            assignedQuiz
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // Returns every assigned quiz, soonest end_date first.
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

    // Returns the first validation whose status is not true.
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

    // Counts the quiz's rows whose answer_id is not "-1". A failure gives 0, the same as no match.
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
            Timber.d("QuizMetaAnalytics getQuestionAttemptedCounts quiz_id $quizId")
            Timber.d("QuizMetaAnalytics getQuestionAttemptedCounts size ${quizAnalyticsData.size}")
            return quizAnalyticsData.size
        } catch (e: Exception) {
            Timber.e(e, "There was an error while updateQuizMetaAnalytics QuizMetaAnalytics.")
        }
        return 0
    }

    // Returns every media row of the task, uploaded or not.
    fun getTaskMediaByTaskId(taskId: String?): ArrayList<TaskMedia> {
        val realm = realmProvider.get()
        val data = realm.where(TaskMedia::class.java)
            .equalTo("task_unq_id", taskId)
            .findAll()
        return ArrayList(data)
    }

    // Reads the media before the transaction and hands them to UpdateMediaStatusTransaction with
    // the status and value. A null status or value throws at !! and is printed. The method returns
    // true whenever it returns.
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
            val data = ArrayList(results)
            realm.executeTransaction(UpdateMediaStatusTransaction(data, mediaStatus!!, mediaValue!!))
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }


    // Empties LastLocationTrackingData, then adds data, so the table keeps only the latest row.
    fun insertLastLocationTrackingData(data: LastLocationTrackingData) {
        try {
            deleteTable(LastLocationTrackingData::class.java)
            val realm = realmProvider.get()
            realm.executeTransaction { saveLastLocationTracking(data, it) }
            Timber.d("Last Tracking Details Inserted Successfully")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getGeoAttendanceMarkedByDate(dateFor: String?): GeoAttendanceMarked? {
        val query = realmProvider.get().where(GeoAttendanceMarked::class.java)
        // date_for is repeated inside every or-branch so each status alternative is tied to
        // dateFor. Any of leaveAppliedCode, leaveApprovedCode, dayCode or holidayCode on that date matches.
        return query.equalTo("attend_status", AppConstants.leaveAppliedStatusCode)
            .equalTo("date_for", dateFor).or()
            .equalTo("attend_status", AppConstants.leaveApprovedStatusCode).equalTo("date_for", dateFor).or()
            .equalTo("attend_status", AppConstants.dayCode)
            .equalTo("date_for", dateFor)
            .or().equalTo("attend_status", AppConstants.holidayStatusCode).equalTo("date_for", dateFor)
            .findFirst()
    }

    // Returns one row per date_for among the rows whose status is leaveAppliedStatusCode,
    // leaveApprovedStatusCode, dayCode or holidayStatusCode, oldest date first.
    fun getGeoAttendanceMarkedDistinctDates(): RealmResults<GeoAttendanceMarked> {
        val query = realmProvider.get().where(GeoAttendanceMarked::class.java)
        return query.equalTo("attend_status", AppConstants.leaveAppliedStatusCode)
            .or().equalTo("attend_status", AppConstants.leaveApprovedStatusCode)
            .or().equalTo("attend_status", AppConstants.dayCode)
            .or().equalTo("attend_status", AppConstants.holidayStatusCode)
            .sort("date_for", Sort.ASCENDING)
            .distinct("date_for")
            .findAll()
    }

    // Runs SaveManualFilesDownloadTransaction. Returns true on both paths.
    fun insertManualFilesDownload(download: ManualFilesDownload): Boolean {
        try {
            val realm = realmProvider.get()
            realm.executeTransaction(SaveManualFilesDownloadTransaction(download))
            Timber.d("Manual Files Details Inserted Successfully")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    //inserting into Location Error Log
    fun insertLocationErrorLog(logs: LocationErrorLogs?) {
        // Runs InsertLocationErrorLogTransaction for the log; getLocationErrorLog reads the first
        // stored row.
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(InsertLocationErrorLogTransaction(logs))

            Timber.d("Tracking Details Inserted Successfully")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The realm is closed here, once, on every path.
            realm?.close()
        }
    }

    // Runs UpdateTaskFieldsTransaction with key and value. Returns false when it throws.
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

    // Returns the territory's completed tasks whose completed_stages is
    // stateFailedCompletedStages, oldest finish first.
    fun  getTaskMetaDataByTerritory(territory: String?): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        val data = realm.where(TaskMetaData::class.java)
            .equalTo("territory", territory)
            .equalTo(
                "stage",
                AppConstants.completedTaskStage
            ).equalTo(
            "completed_stages",
            AppConstants.stateFailedCompletedStages
        )
            .sort("finish_time", Sort.ASCENDING)
            .findAll()
        return ArrayList(data)
    }

    // Returns tasks that have a priority and whose stage is neither completedTaskStage nor
    // returnedStage, highest priority first. Returns null on failure.
    fun getTaskMetaDataSortedByPriority(): ArrayList<TaskMetaData>? {

        return try {
            val realm = realmProvider.get()
            val results =
                realm.where(TaskMetaData::class.java)
                    .isNotNull("priority")
                    .notEqualTo("stage", AppConstants.completedTaskStage)
                    .and()
                    .notEqualTo("stage", AppConstants.returnedStage)
                    .sort("priority", Sort.DESCENDING)
                    .findAll()
            ArrayList(results)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }


    // Example: for data (a, 1), (b, 2), colName "B" returns "2". colName "c" matches nothing, and
    // the loop leaves value at the last entry's value, also "2". Empty data returns "", and a
    // missing task or null data throws to the caller.
    fun getPriorityValue(colName: String, unqId: String): String? {
        Timber.d("getPriorityValue col name $colName unq_id $unqId")
        val data =
            realmProvider.get().where(TaskMetaData::class.java).equalTo("unq_id", unqId).findFirst()
        Timber.d("getPriorityValue col datalist $data")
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

    // Returns the form's priority_fields. A missing form throws at !!, and the exception reaches
    // the caller.
    fun getPriorityFieldsByFormId(formId: String): RealmList<FormsFieldsPriority> {
        val realm = realmProvider.get()
        Timber.d("form_id  $formId")
        val formsMetaData =
            realm.where(FormsMetaData::class.java).equalTo("form_id", formId).findFirst()
        return formsMetaData!!.priority_fields
    }

    // Returns unread notifications of every purpose except the given one, newest first.
    fun getUnreadNotifications(purpose: String?): RealmResults<NotificationData>{

        val data = realmProvider.get().where(NotificationData::class.java)
            .notEqualTo("purpose", purpose)
            .equalTo("isRead", false)
            .sort("datetime", Sort.DESCENDING)
            .findAll()
        return data
    }

    // finish_time becomes the task's mark_complete_time. A null finish_time throws at !! inside
    // the transaction, and false is returned.
    fun updateMarkCompletedData(
        stage: Int,
        completed_stage: Int,
        unique_id: String,
        finish_time: Date?
    ): Boolean {
        try {
            Timber.d("default log to check stage updateMarkCompletedData stage $stage completed_stage $completed_stage")
            val realm = realmProvider.get()
            realm.executeTransaction { updateMarkCompletedData(unique_id, stage, completed_stage, finish_time!!, it) }
            realm.close()
            Timber.d("default log to check stage updateMarkCompletedData updated successfully $stage  $completed_stage$unique_id")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }

    // Returns the items of one trip; null only when the query throws.
    fun getClaimTripItems(tripId: String): ArrayList<ClaimTripItemData>? {
        return try {
            Timber.d("claim_item_id getTrip id  $tripId")
            val realm = realmProvider.get()
            val data = realm.where(ClaimTripItemData::class.java)
                .equalTo("trip_id", tripId)
                .findAll()
            val dataList = ArrayList(data)
            Timber.d("claim_item_id getItemsList  $dataList")
            dataList
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    // Runs MarkTaskSavedTransaction for unq_id. Both the transaction and getting the realm are
    // guarded.
    fun deleteByKey(unq_id: String) {
        try {
            val realm = realmProvider.get()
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

    // Runs DeleteSyncQueueByTaskTransaction for actionUnqId.
    fun clearRecordsByKey(actionUnqId: String) {
        try {
            val realm = realmProvider.get()
            realm.executeTransaction(DeleteSyncQueueByTaskTransaction(actionUnqId))
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Runs DeleteSyncActionsTransaction. Returns false when it throws.
    fun deleteRecordByUnqId(actionUnqId: String): Boolean {
        return try {
            realmProvider.get().executeTransaction(DeleteSyncActionsTransaction(actionUnqId))
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    // Runs InsertKioskActivitiesSettingsTransaction. Returns true on both paths.
    fun insertKioskActivitiesSettings(settings: KioskActivitiesSettings?): Boolean {
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(InsertKioskActivitiesSettingsTransaction(settings))
            Timber.d("insertKioskActivitiesSettings Details Inserted Successfully")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            realm?.close()
        }
        return true
    }

    // Runs UpdateTaskQueueTransaction with the list and sortingOrder; failures are printed.
    fun saveRoutePlanListWithSortOrder(list: ArrayList<RoutePlanListAdapterModel>?, sortingOrder: String) {
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(UpdateTaskQueueTransaction(list, sortingOrder))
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

    fun  getTaskMetaDataByTerritoryOrderedByState(territory: String?): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        val data =   realm.where(TaskMetaData::class.java)
            .equalTo("territory", territory)
            .equalTo("stage", AppConstants.code2)
            .sort("state", Sort.DESCENDING) // Sort by 'state' in descending order
            .findAll()

        return ArrayList(data)
    }

    // Returns live results of every GraphsAnalytics row.
    fun getGraphsAnalytics(): RealmResults<GraphsAnalytics> {
        val realmResults =  realmProvider.get().where(GraphsAnalytics::class.java).findAll()
        return realmResults
    }

    //fetch all Analatics
    fun  getAllAnalatics(): List<Analatics>{
        val realm = realmProvider.get()
        val results = realm.where(Analatics::class.java).findAll()
        return  ArrayList(results)
    }

    // "" + uuid is matched against uuid.
    fun getAnalaticsByUuid(uuid: String): Analatics? {
        val realm = realmProvider.get()
        val realmResults = realm.where(Analatics::class.java)
            .equalTo("uuid", "" + uuid)
            .findFirst()
        return realmResults
    }

    // Returns areas dated strictly after date, earliest first.
    fun getGeoFencingAreasAfter(date: Date?): RealmResults<MyGeoFencingArea> {
        val realmResults =  realmProvider.get().where(MyGeoFencingArea::class.java)
            .greaterThan("date", date)
            .sort("date", Sort.ASCENDING)
            .findAll()
        return realmResults
    }

    // Returns every notification except those of the given purpose, read or not, newest first.
    fun getNotificationsExcludingPurpose(purpose: String?): RealmResults<NotificationData> {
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
        Timber.d("getFollowUpData task_unq_id $task_unq_id")
        val realm = realmProvider.get()
        val data = realm.where(FollowUpMetaData::class.java)
            .equalTo("form_id", formId)
            .findAll()
        return data
    }

    // revisit_task_unq_id is matched against the follow-up's unq_id.
    fun getFollowUpDataByRevisitTaskId(revisit_task_unq_id: String): FollowUpMetaData? {
        Timber.d("getFollowUpData revisit_task_unq_id $revisit_task_unq_id")
        val realm = realmProvider.get()
        val data = realm.where(FollowUpMetaData::class.java)
            .equalTo("unq_id", revisit_task_unq_id)
            .findFirst()
        return data
    }

// Counts claim trips at stage 2 and returns 0 on failure; getStagedClaimTrips lists the same rows.
fun getPendingClaimTripsCount(): Int {
   return try {
       val realm = realmProvider.get()
       val data =   realm.where(ClaimTrips::class.java)
           .equalTo("stage", 2)
           .findAll()

       return ArrayList(data).size
   } catch (e: Exception) {
       e.printStackTrace()
       return 0
   }
}

        // beat_plan_id is compared as text ("" + beatPlanId) together with the collection name.
        fun findBeatPlansByCollection(collectionName: String?, beatPlanId: String): RealmResults<BeatPlanData>{
            var results: RealmResults<BeatPlanData>
            realmProvider.get().let {realm ->
                results = realm.where(BeatPlanData::class.java)
                    .equalTo("collection_canonical_name", collectionName)
                    .equalTo("beat_plan_id", ""+beatPlanId).findAll()
                return results
            }

        }

        // Returns every form ordered by org_heirarchy; getActiveBeatPlanMetas takes its canonical
        // names from this list.
        fun getFormsMetaList(): ArrayList<FormsMetaData> {
            return realmProvider.get().let{realm ->
                val orgHeirarchy=realm.where(FormsMetaData::class.java).sort("org_heirarchy").findAll()
                ArrayList<FormsMetaData>(orgHeirarchy)
            }
        }

        // Returns claim trips at stage 2; null only on failure.
        fun getStagedClaimTrips(): ArrayList<ClaimTrips>? {
            try {
                realmProvider.get().let{realm ->
                    val trips=realm.where(ClaimTrips::class.java).equalTo("stage",2).findAll()
                    return ArrayList<ClaimTrips>(trips)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        // Returns the first LoginUser; insertLoginUserDetails empties the table before adding one.
        fun getLoginUser():LoginUser?{
             realmProvider.get().let{realm ->
                return realm.where(LoginUser::class.java).findFirst()
            }
        }

        // executeTransactionAsync returns before the write runs, and the realm is closed straight
        // after. True only reports that the write was handed over, not that it finished.
        fun insertJsonObjectAsync(jsonObject: JSONObject):Boolean{
            try {
                realmProvider.get().let{realm ->
                    realm.executeTransactionAsync(InsertManualTaskTransaction(jsonObject))
                    realm.close()
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        // Runs DeleteSyncActionsFromJsonTransaction with the array. Returns false when it throws.
        fun insertJsonArray(dataArray: JSONArray):Boolean{
            try {
                realmProvider.get().let{realm ->
                    realm.executeTransaction (DeleteSyncActionsFromJsonTransaction(dataArray))
                    return true
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
            return false
        }

        // Runs SetNotificationDate with id and date.
        fun updateNotificationDate(date: Date, id: String) {
            var realm: Realm? = null
            try {
                realm = realmProvider.get()
                realm.executeTransaction(SetNotificationDate(id,date))
            } catch (e: Exception) {
                Timber.e(e, "There was an error while updateNotificationDate QuizMetaAnalytics.")
            } finally {
                realm?.close()
            }
        }

        // Matched on auto_id.
        fun getBeatPlanMetaById(id: String?): BeatPlanMeta? {
            return realmProvider.get().let{realm ->
                realm.where(BeatPlanMeta::class.java).equalTo("auto_id", id).findFirst()
            }
        }

        // Returns one row per date_for across all statuses, newest date first.
        fun getDistinctAttendanceDates(): RealmResults<GeoAttendanceMarked>{
            var attendanceDatesList: RealmResults<GeoAttendanceMarked>

            realmProvider.get().let{realm ->
                attendanceDatesList =  realm.where(GeoAttendanceMarked::class.java)
                            .sort("date_for",Sort.DESCENDING)
                            .distinct("date_for").findAll()
            }
            return attendanceDatesList
        }

        // Matched on auto_id. Returns null on failure.
        fun getAssignedQuizById(id: String?): AssignedQuiz? {
            try {
                return realmProvider.get().let{realm ->
                    realm.where(AssignedQuiz::class.java).equalTo("auto_id", id).findFirst()
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
            return null
        }

        // Returns notifications with this purpose and title, newest first.
        fun getNotificationMessages(purpose:String?,title:String?): RealmResults<NotificationData> {
            var messagesList: RealmResults<NotificationData>
            realmProvider.get().let{realm ->
                messagesList = realm.where(NotificationData::class.java)
                    .equalTo("purpose", purpose)
                    .equalTo("title", title)
                    .sort("datetime", Sort.DESCENDING)
                    .findAll()
            }
            Timber.d("getUserMessagesList messagesList size "+messagesList.size)
            return messagesList
        }

        // Empties MyGeoFencingArea, then creates every area from the array; insertFencingAreas
        // adds areas without clearing.
        fun insertGeoFencingAreas(array: JSONArray?) {
            try {
              deleteTable(MyGeoFencingArea::class.java)
                realmProvider.get().let{realm ->
                    realm.beginTransaction()
                    realm.createAllFromJson(MyGeoFencingArea::class.java, array)
                    realm.commitTransaction()
                    Timber.d("fencingArea data inserted successfully")
                    realm.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Runs RevokeTaskPriorityTransaction for id. Returns true on every path.
        fun revokeTaskPriorities(id: String):Boolean{
            try {
                realmProvider.get().let{realm ->
                    realm.executeTransaction(RevokeTaskPriorityTransaction(id))
                    Timber.d("revokeAllTaskPriority")
                    realm.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }

        // Runs SetOcrLibraryHits with hits and libraryId.
        fun updateOcrCounts(libraryId: String?, hits: String) {
            val realm = realmProvider.get()
            try {
                realm.executeTransaction(SetOcrLibraryHits(hits,libraryId))
                Timber.d("updateOCRCounts")
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                realm?.close()
            }
        }

        // Keeps plans that have an activity, have already started (start_date before now) and
        // whose activity names a stored form. Example: started plans with activities "visit" and
        // "audit", where only "visit" is a form canonical name, return just the "visit" plan.
        // Returns null on failure.
        fun getActiveBeatPlanMetas(): ArrayList<BeatPlanMeta>? {
            try {
                var results: RealmResults<BeatPlanMeta>
                realmProvider.get().let{realm ->
                    results = realm.where(BeatPlanMeta::class.java).isNotNull("activity").lessThan("start_date",
                            Date()).findAll()
                    Timber.d("getBeatPlanMeta  " + results)
                }
                val formCanonicalNameList = ArrayList<String>()
              var formsMetaList=getFormsMetaList()
                for (formsmeta in formsMetaList) {
                    formCanonicalNameList.add(formsmeta!!.canonical_name)
                }
                val activeBeatPlan=ArrayList<BeatPlanMeta>()
                    for (i in 0 until results.size) {
                        val bplan = results.get(i)
                        if (formCanonicalNameList.contains(bplan!!.activity)) {
                            activeBeatPlan.add(results.get(i))
                        }
                    }

                return activeBeatPlan
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        // Matched on id.
        fun getAttendanceById(id: String?): GeoAttendanceMarked? {
           return realmProvider.get().let{realm ->
                realm.where(GeoAttendanceMarked::class.java).equalTo("id", id).findFirst()
            }
        }

        // Matched on quiz_qus_id. Returns null on failure.
        fun getQuizAnalyticsByQuestionId(id: String?): QuizAnalytics? {
            try {
                return realmProvider.get().let{realm ->
                    return realm.where(QuizAnalytics::class.java)
                        .equalTo("quiz_qus_id", id)
                        .findFirst()
                }

            } catch (e: Exception) {
                Timber.e(e, "There was an error while updateQuizMetaAnalytics QuizMetaAnalytics.")
                return null
            }
        }

        // Returns the first CheckVersionData; insertCheckVersionData keeps only one.
        fun getCheckVersionData(): CheckVersionData? {
            try {
                return realmProvider.get().let{realm ->
                    val checkVersionData = realm.where(CheckVersionData::class.java).findFirst()
                    return checkVersionData
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        // Empties NewMeetingSchedule, cancels any open transaction, then runs
        // InsertScheduleMeetingsTransaction. Returns true on both paths.
        fun insertScheduleMeetings(jsonArrayMeetingSchedules: JSONArray): Boolean {
            var realm: Realm? = null
            try {
                deleteTable(NewMeetingSchedule::class.java)
                realm = realmProvider.get()
                if (realm.isInTransaction)
                    realm.cancelTransaction()
                realm.executeTransaction(InsertScheduleMeetingsTransaction(jsonArrayMeetingSchedules))
            } catch (e: Exception) {
                Timber.e(e, "There was an error while adding ScheduleMeetings data.")
            } finally {
                realm?.close()
            }
            return true
        }

        // Runs ClearTaskPriorityTransaction for id. Returns true on every path.
        fun assignTaskPriority(id: String): Boolean{
            try {
                realmProvider.get().let{realm ->
                    realm.executeTransaction(ClearTaskPriorityTransaction(id))
                    Timber.d("assignPriority")
                    realm.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }

        // Runs UpdateSyncQueueActionName with key and value. Returns false when it throws.
        fun updateRecordPair(key: String, value: String): Boolean {
            try {
                realmProvider.get().let{realm ->
                    realm.executeTransaction(UpdateSyncQueueActionName(key,value))
                    realm.close()
                    return true
                }

            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }

        // Cancels any open transaction, then runs SetTodayRouteTransaction with the task and date.
        // Returns false when it throws.
        fun addTaskToToday(taskUnqId: String, date: Date): Boolean {
            val realm = realmProvider.get()
            try {
                Timber.d("addToToday  unq_id  " + taskUnqId)
                if (realm.isInTransaction)
                    realm.cancelTransaction()
                realm.executeTransaction(SetTodayRouteTransaction( taskUnqId,date))
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            } finally {
                realm?.close()
            }
            return true
        }

        // Returns the task created for this beat item in the territory, skipping any at stage 5.
        // Returns null when there is none or on failure.
        fun getBeatPlanTask(beatId: String, territory: String): TaskMetaData? {
            try {
                Timber.d("getBeatPlanTaskCreated beat_id $beatId")
                Timber.d("getBeatPlanTaskCreated  territory $territory")
                return realmProvider.get().let{realm ->
                    realm.where(TaskMetaData::class.java)
                        .equalTo("beat_item_unq_id", "" + beatId)
                        .notEqualTo("stage", 5)
                        .equalTo("territory", territory)
                        .findFirst().also {
                            Timber.d("getBeatPlanTaskCreated  $it")
                        }
                }
                
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        // results[0] is the highest-priority task among those that have a priority and whose stage
        // is neither closedTaskStage nor rejectedTaskStage. Returns null when there is none.
        fun getHighestPriorityTask(): TaskMetaData? {
            var results: RealmResults<TaskMetaData>
            try {
                realmProvider.get().let{realm ->
                    results = realm.where(TaskMetaData::class.java)
                        .isNotNull("priority")
                        .notEqualTo("stage", AppConstants.closedTaskStage).and()
                        .notEqualTo("stage", AppConstants.rejectedTaskStage)
                        .sort("priority", Sort.DESCENDING)
                        .findAll()
                }

                if (results.size != 0) {
                    return results[0].also {
                        Timber.d("getHighestPrioirtyTask  $it")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        // Returns every analytics row of the quiz. Returns null on failure.
        fun getQuizAnalyticsList(quizId: String?): ArrayList<QuizAnalytics>? {
            try {
                return realmProvider.get().let{realm ->
                    val quizAnalyticList=realm.where(QuizAnalytics::class.java).equalTo("quiz_id",
                        quizId).findAll()
                    ArrayList<QuizAnalytics>(quizAnalyticList)
                }

            } catch (e: Exception) {
                Timber.e(e, "There was an error while updateQuizMetaAnalytics QuizMetaAnalytics.")
            }
            return null
        }

        // Matched on w_id.
        fun getWfPermissionById(id: String?): WfPermission? {
            try {
                return realmProvider.get().let{realm ->
                    val wfPermission = realm.where(WfPermission::class.java).equalTo("w_id", id).findFirst()
                    wfPermission
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        // Runs InsertNotificationTransaction; errors are logged.
        fun insertNotificationData(data: NotificationData) {
            var realm: Realm? = null
            try {
                realm = realmProvider.get()
                realm.executeTransaction ( InsertNotificationTransaction(data))
            } catch (e: Exception) {
                Timber.e(e, "There was an error while insertNotificationData s in Realm.")
            } finally {
                realm?.close()
            }
        }

        // Runs ImportCallSmsLogTransaction with the object. The realm is closed in finally.
        fun insertTrackingDetails(jsonObject:JSONObject){
            realmProvider.get().let{realm->
                try {
                    realm.executeTransaction (ImportCallSmsLogTransaction(jsonObject))
                    Timber.d("Tracking Details Inserted Successfully")
                }catch (e:Exception){
                    e.printStackTrace()
                }finally {
                    realm.close()
                }

            }
        }

        // Cancels any open transaction, then runs SetLoginUserProfilePic with key.
        fun processRecordByKey(key: String) {
            realmProvider.get().let{realm ->
                try {
                    if(realm.isInTransaction)realm.cancelTransaction()
                    realm.executeTransaction(SetLoginUserProfilePic(key))
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    realm.close()
                }
            }
        }

        // Runs SetTaskPriorityTransaction for id. Returns true on every path.
        fun markTaskPriority(id: String): Boolean {
            realmProvider.get().let{realm ->
                try {

                    realm.executeTransaction(SetTaskPriorityTransaction(id))
                    Timber.d("assignPriority")
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    realm.close()
                }
            }
            return true
        }

        // Returns the first CadreInfo with this name.
        fun getCadreInfoByName(name:String?):CadreInfo?{
            val realm = realmProvider.get()
            try {
                return realm.where(CadreInfo::class.java).equalTo("name",name).findFirst()
            }catch (e:Exception){
                e.printStackTrace()
            }
            return null
        }

        // Like countTasksOfInterfaceType, but compares against ValueKeys.countedInterfaceType.
        fun countInterfaceTypeMedia():Int{
            var mediaCount: Int = 0
            try {
                var taskMediaList = getUnuploadedTaskMedia()
                for(media in taskMediaList){
                    if(media.interface_type.equals(ValueKeys.countedInterfaceType,true)){
                        mediaCount += 1
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
            return mediaCount
        }

        // With fewer than 5 unsynced rows, only those of quiz_type "ongoing" are returned; for
        // example, 3 unsynced rows with one ongoing give one row. With 5 or more, all of them are
        // returned whatever their type.
        fun getUnsyncedOngoingQuizzes(): ArrayList<QuizAnalytics>? {
            try {

                return realmProvider.get().let{realm ->
                    val quizList = ArrayList<QuizAnalytics>(realm.where(QuizAnalytics::class.java).equalTo("synced_status", 0).findAll())
                    Timber.d("updateStatus quizID syncQuizList ${quizList.size}")
                    if (quizList.size < 5) {
                        val recurringQuizzesList = ArrayList<QuizAnalytics>()
                        for (syncQuiz_ in quizList) {
                            Timber.d("updateStatus quizID syncQuizList ${syncQuiz_.quiz_type}")
                            if (syncQuiz_.quiz_type.equals("ongoing", true)) {
                                recurringQuizzesList.add(syncQuiz_)
                            }
                        }
                        Timber.d("updateStatus quizID recurringQuizList ${recurringQuizzesList.size}")
                        return recurringQuizzesList
                    }
                    quizList
                }
            } catch (e: Exception) {
                Timber.e(e, "There was an error while updateQuizMetaAnalytics QuizMetaAnalytics.")
            }
            return null
        }

        // A failure inside the transaction is not caught here and reaches the caller; only the
        // close is guarded.
        fun getWeatherData():ArrayList<WeatherData>{
            val weatherData=ArrayList<WeatherData>()
            realmProvider.get().let{realm->
                if(realm.isInTransaction)realm.cancelTransaction()
                realm.executeTransaction {
                    loadWeatherData(weatherData,it)
                }
                try {
                    realm.close()
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
            return weatherData
        }

        // Runs CopyOffersToRealmTransaction.
        fun insertOffer(offersBean: OffersBean){
            try {
                realmProvider.get().let{realm ->
                    realm.executeTransaction (CopyOffersToRealmTransaction(offersBean))
                    Timber.d("Accordian save succesfully Inserted Successfully")
                    realm.close()
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        // Runs InsertDynamicContactTransaction.
        fun insertDynamicContact(responseData: DynamicContactDataResponse){
            try {
                realmProvider.get().let{realm ->
                    realm.executeTransaction (InsertDynamicContactTransaction(responseData))
                    Timber.d("Dynamic Contact save succesfully Inserted Successfully")
                    realm.close()
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        // Runs SetQuizQIndex with quizId and qIndex.
        fun updateQuizMetaAnalytics(qIndex: Int, quizId: String) {
            var realm: Realm? = null
            try {
                realm = realmProvider.get()
                realm.executeTransaction(SetQuizQIndex(quizId,qIndex))
            } catch (e: Exception) {
                Timber.e(e, "There was an error while updateQuizMetaAnalytics QuizMetaAnalytics.")
            } finally {
                realm?.close()
            }
        }

        // Empties RoutePlanData, then sets is_today to false on any rows still marked for today.
        // Returns true on every path.
        fun resetRoutePlanData():Boolean{
            realmProvider.get().let{realm ->
                try {
                    try {
                        deleteTable(RoutePlanData::class.java)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                    realm.executeTransaction {
                        it.where(RoutePlanData::class.java)
                            .equalTo("is_today",true)
                            .findAll().also {data->
                                data.forEach {
                                    it.is_today=false
                                }
                            }
                    }

                }catch (e:Exception){
                    e.printStackTrace()
                }
                try {
                    realm.close()
                }catch (e:Exception){
                    e.printStackTrace()
                }
                return true
            }
        }

    // Returns every CadreInfo; null only when the query throws.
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
     * Only a stage startedTaskStage task counts. When several match, findFirst returns whichever the query
     * yields first.
     */
    fun getTaskByTerritory(territory: String?): TaskMetaData? {
        val realm = realmProvider.get()
        return realm.where(TaskMetaData::class.java)
            .equalTo("territory", territory)
            .equalTo("stage", AppConstants.startedTaskStage)
            .findFirst()
    }

    // Returns the first meta row of the quiz, or null when there is none or on failure.
    fun getQuizMeta(quiz_id: String): QuizMetaAnalytics? {
        var pd: QuizMetaAnalytics? = null
        try {
            val realm = realmProvider.get()
            pd = realm.where(QuizMetaAnalytics::class.java)
                .equalTo("quiz_id", quiz_id)
                .findFirst()
            Timber.d("QuizMetaAnalytics getQuizMeta successfully  $pd quiz_id $quiz_id")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return pd

    }

    // Returns every workflow row with this w_id.
    fun getWorkFlows(wId: String?): ArrayList<WorkFlow> {
        val realm = realmProvider.get()
        return ArrayList<WorkFlow>(
            realm.where(WorkFlow::class.java).equalTo("w_id", wId).findAll()
        )
    }

    // Runs InsertOrderDispatchDataTransaction.
    fun insertOrderDispatchData(data: JSONArray) {
        try {
            val realm = realmProvider.get()
            realm.executeTransaction(InsertOrderDispatchDataTransaction(data))
            Timber.d("Order dispatch data of  Task data Inserted Successfully")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Runs ReplaceOrderValuesTransaction with the task id and data; getOrderValuesByTaskId reads
    // the rows back.
    fun saveOrderData(data: JSONArray, task_unq_id: String) {
        try {
            val realm = realmProvider.get()
            realm.executeTransaction(ReplaceOrderValuesTransaction(task_unq_id, data))
            Timber.d("saveOrderData Inserted Successfully $task_unq_id")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Sets the task's today_route to date through updateTodayRoute. A null date takes the task off
    // today's route unless it has a priority.
    fun updateQueue(unq_id: String, queue_value: Int, date: Date?, flag: Boolean) {
        try {
            Timber.d("btnClicked updateQueue  unq_id  $unq_id queue_value $queue_value")
            val realm = realmProvider.get()
            // executeTransaction cannot start while another transaction is still open
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            realm.executeTransaction { realm1: Realm -> updateTodayRoute(unq_id, date, realm1) }
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Empties one model class in its own committed transaction. Callers run it before their
    // inserts, so the delete stays even if a later insert fails. Failures are printed, not thrown.
    fun deleteTable(clazz: Class<out RealmModel>) {
        val realm = realmProvider.get()
        try {
            realm.beginTransaction()
            realm.delete(clazz)
            realm.commitTransaction()
            Timber.d(clazz.simpleName + " Deleted Successfully")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // This close, and any exception it throws, is caught here so a close failure
                // never escapes the method.
                realm?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Matched on uuid.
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
     * Needs territory, form_id and stage startedTaskStage to all match. It is open so subclasses can override
     * the lookup.
     */
    open fun getTaskByFormId(formId: String?, territory: String?): TaskMetaData? {
        val realm = realmProvider.get()
        return realm.where(TaskMetaData::class.java)
            .equalTo("territory", territory)
            .equalTo("form_id", formId)
            .equalTo("stage", AppConstants.startedTaskStage)
            .findFirst()
    }

    // Returns topics with is_public "0", oldest created_date first; getAllAssignedQuizTopics has
    // no is_public filter.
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

    // Returns the first workflow row with this auto_id.
    fun getWorkFlowByAutoId(auto_id: String?): WorkFlow? {
        val realm = realmProvider.get()
        return realm.where(WorkFlow::class.java)
            .equalTo("auto_id", auto_id)
            .findFirst()
    }

    // Runs InsertPaymentMetaTransaction; getPaymentData reads the row back by task.
    fun insertJsonObject(`object`: JSONObject) {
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

    // Runs SetSendQuotation with key and flag.
    fun updateStatusFlag(flag: Boolean, key: String) {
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

    // deleteAll empties every model in the realm, including the login user, in one transaction.
    fun clearDatabase() {
        try {
            val realm = realmProvider.get()
            try {
                realm.beginTransaction()
                realm.deleteAll()
                Timber.d("All DB Deleted Successfully")
                realm.commitTransaction()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // A close that throws is logged by the outer catch instead of propagating.
                realm?.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // "" + uuid is matched.
    fun getCard(uuid: String): Cards? {
        val realm = realmProvider.get()
        return realm.where(Cards::class.java)
            .equalTo("uuid", "" + uuid)
            .findFirst()
    }

    // Matched on activity_code.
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

    // Returns every topic, oldest created_date first.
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

    // unique_id is matched against territory. Returns only code2 tasks whose distance is exactly
    // 0.0.
    fun getTasksWithoutDistance(unique_id: String?): ArrayList<TaskMetaData>? {
        val realm = realmProvider.get()
        val resultList = ArrayList<TaskMetaData>(
            realm.where(TaskMetaData::class.java).equalTo("territory", unique_id)
                .equalTo("stage", AppConstants.code2).equalTo("distance", 0.0)
                .findAll()
        )
        Timber.d("distancetasklist $resultList")
        return resultList
    }

    // Runs CopySyncQueueTransaction. Returns false when it throws.
    fun saveSyncQueue(syncQueueManager: SyncQueueManager): Boolean {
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

    // Runs UpdateTerritoryLanguage with key and value.
    fun updateTaskData(key: String, value: String) {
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

    // Runs UpdateQueueCountTransaction with the action and count.
    fun updateQueueCount(action_unq_id: String, count: Int) {
        try {
            val realm = realmProvider.get()
            Timber.d("syncDataCounts updateQueueCount ****  $action_unq_id count  $count")
            realm.executeTransaction(
                UpdateQueueCountTransaction(action_unq_id, count)
            )
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Runs DeleteArchivedTasksTransaction with archiveDate.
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

    // Returns every Cards row.
    fun getAllCards(): List<Cards> {
        val realm = realmProvider.get()
        val cards = realm.where(Cards::class.java).findAll()
        return ArrayList<Cards>(cards)
    }

    // Returns the first LastLocationTrackingData; insertLastLocationTrackingData keeps only one.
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
        // getTasksByTerritoryAssignDesc gives the territory's pending-stage tasks, newest
        // assign_date first.
        val list = ArrayList<TaskMetaData?>(getTasksByTerritoryAssignDesc(unique_id))
        Timber.d("getPendingTaskData list1 ******  $list")
        val treampTask: TaskMetaData? = getTaskByTerritory(unique_id)
        Timber.d("getPendingTaskData data ******  $treampTask")
        // The list returned by getTasksByTerritoryAssignDesc gets the startedTaskStage task at its front,
        // which is null when the territory has none, so callers must accept a null entry.
        list.add(0, treampTask)
        Timber.d("getPendingTaskData list1 44 ******  $list")
        // list1 holds the territory's synced completed tasks, newest assign_date first, and goes
        // last.
        val list1 = getTerritoryTasksNewestFirst(unique_id)
        val list2 = ArrayList<TaskMetaData>(
            realm.where(TaskMetaData::class.java)
                .equalTo("territory", unique_id).equalTo("stage", AppConstants.completedTaskStage)
                .notEqualTo("completed_stages", AppConstants.syncedCompletedStages)
                .sort("assign_date", Sort.DESCENDING)
                .findAll()
        )
        Timber.d("getPendingTaskData list2 ******  $list2")
        // Final order: the startedTaskStage task, then the getTasksByTerritoryAssignDesc tasks, then
        // unfinished completedTaskStage tasks with the newest assign_date first, then getTerritoryTasksNewestFirst.
        val finalList = ArrayList<TaskMetaData?>()
        finalList.addAll(list)
        finalList.addAll(list2)
        finalList.addAll(list1)
        Timber.d("getPendingTaskData list ******  $finalList")
        return finalList
    }

    // Returns the level's status rows. Returns null on failure.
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

    // Runs InsertQuizAnalyticsTransaction.
    fun insertQuizAnalytics(quiz: QuizAnalytics) {
        var realm: Realm? = null
        try {
            realm = realmProvider.get()
            realm.executeTransaction(InsertQuizAnalyticsTransaction(quiz))
        } catch (e: Exception) {
            Timber.e(e, "There was an error while adding insertQuizAnalytics.")
        } finally {
            realm?.close()
        }
    }

    // With start_date set, assign_date must lie between start_date and end_date. With search text,
    // Realm first keeps tasks where any data value contains it, ignoring case; searchTaskValues
    // then picks each task's first matching field. With empty text every task in range is kept,
    // and each contributes its first non-empty field.
    fun searchTasks(
        value: String,
        start_date: Date?,
        end_date: Date?
    ): ArrayList<HashMap<String, String>>? {
        var hashMapArrayList: ArrayList<HashMap<String, String>> = ArrayList()
        try {
            val realm = realmProvider.get()
            if (start_date != null) {
                if (value.isEmpty()) {
                    val searchedList = realm.where(TaskMetaData::class.java)
                        .between(
                            "assign_date",
                            start_date,
                            end_date
                        ).findAll()
                    Timber.d("searchedList " + searchedList + "   size  " + searchedList.size)
                    if (searchedList.size != 0) hashMapArrayList =
                        searchTaskValues(searchedList, value)
                } else {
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
                    Timber.d("searchedList " + searchedList + "   size  " + searchedList.size)
                    if (searchedList.size != 0) hashMapArrayList =
                        searchTaskValues(searchedList, value)
                }
            } else {
                if (value.isEmpty()) {
                    val searchedList = realm.where(TaskMetaData::class.java)
                        .findAll()
                    Timber.d("searchedList " + searchedList + "   size  " + searchedList.size)
                    if (searchedList.size != 0) hashMapArrayList =
                        searchTaskValues(searchedList, value)
                } else {
                    val searchedList =
                        realm.where(TaskMetaData::class.java).contains(
                            "data.value",
                            value,
                            Case.INSENSITIVE
                        ).findAll()
                    Timber.d("searchedList " + searchedList + "   size  " + searchedList.size)
                    if (searchedList.size != 0) hashMapArrayList =
                        searchTaskValues(searchedList, value)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return hashMapArrayList
    }

    // Runs UpdateTaskStateTransaction2 with the value as text (4 becomes "4") and this helper.
    fun updateTaskValue(task_unq_id: String, value: Int) {
        try {
            val realm = realmProvider.get()
            realm.executeTransaction(UpdateTaskStateTransaction2("" + value, task_unq_id, this))
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Runs DeleteUnlistedCataloguesTransaction.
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

    // Matched on auto_id.
    fun getClaimTripItem(auto_id: String?): ClaimTripItemData? {
        return try {
            realmProvider.get().where(ClaimTripItemData::class.java)
                .equalTo("auto_id", auto_id).findFirst()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // Returns rows on that date whose attend_status is "P" or "MISSING_OUT", oldest created_at
    // first. date_for is repeated so both alternatives are tied to the date.
    fun getGeoAttendance(date_for: String?): RealmResults<GeoAttendanceMarked> {
        return realmProvider.get().where(GeoAttendanceMarked::class.java).equalTo("date_for", date_for)
            .equalTo("attend_status", "P")
            .or().equalTo("date_for", date_for)
            .equalTo("attend_status", "MISSING_OUT").sort("created_at", Sort.ASCENDING).findAll()
    }

    // Matched on reminder_id.
    fun getReminder(id: String): Reminders? {
        return try {
            Timber.d("reminderss  $id")
            val reminder = realmProvider.get().where(Reminders::class.java)
                .equalTo("reminder_id", id)
                .findFirst()
            Timber.d("reminderss reminders $reminder")
            reminder
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Counts tasks in every territory, not just one, whose completed_stages differs from syncedCompletedStages.
     * It returns 0 on error, the same as when no task matches.
     */
    fun getPendingTaskCount(): Int {
        return try {
            val forms: ArrayList<TaskMetaData> = ArrayList<TaskMetaData>(
                realmProvider.get().where(TaskMetaData::class.java)
                    .notEqualTo("completed_stages", AppConstants.syncedCompletedStages).findAll()
            )
            forms.size
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    // Empties QuizAnalytics, then runs InsertQuizAnalyticsFromJsonTransaction; errors are logged.
    fun insertQuizAnalyticsData(data: JSONArray) {
        var realm: Realm? = null
        try {
            deleteTable(QuizAnalytics::class.java)
            Timber.d("QuizMetaAnalytics QuizAnalytics inserted insertQuizAnalyticsData $data")
            realm = realmProvider.get()
            realm.executeTransaction(
                InsertQuizAnalyticsFromJsonTransaction(data)
            )
        } catch (e: Exception) {
            Timber.e(e, "There was an error while adding QuizAnalytics.")
        } finally {
            realm?.close()
        }
    }

    // The companion updateTaskValue reads this right after its key loop. Outside that call it
    // keeps the last call's outcome.
    val inProgress: Boolean
        get() = initialized

    /**
     * Case-insensitive substring search on data.value over the tasks of one form. With fromDate
     * set, assign_date must also fall between fromDate and toDate, both bounds included. Returns
     * an empty list when nothing matches, when stage is PENDING_STAGE and secondStage is none of the
     * handled values, or when a query throws.
     */
    fun searchTasksByFormInRange(formId:String?,value: String, stage: Int, secondStage: Int, fromDate: Date?, toDate: Date?): ArrayList<HashMap<String,String>> {
        var list = ArrayList<HashMap<String, String>>()
        try {
            val realm = realmProvider.get()
            var searchedList: RealmResults<TaskMetaData?>? = null
            try {
                if (fromDate != null) {
                    // For PENDING_STAGE, tasks in COMPLETED_STAGE and SCHEDULED_STAGE are dropped by default. secondStage
                    // CODE0b lets COMPLETED_STAGE tasks back in, and SCHEDULED_STAGE lets SCHEDULED_STAGE tasks back in.
                    if (stage == AppConstants.PENDING_STAGE) {

                        if (secondStage == 0) {
                            searchedList = realm.where(TaskMetaData::class.java)
                                    .equalTo("form_id",formId)
                                    .notEqualTo("stage", AppConstants.COMPLETED_STAGE)
                                    .notEqualTo("stage", AppConstants.SCHEDULED_STAGE)
                                    .between("assign_date", fromDate, toDate)
                                    .contains("data.value", "$value", Case.INSENSITIVE)
                                    .findAll()
                            Timber.d("searchedList $searchedList   size  ${searchedList.size}")
                            // Each hit goes through searchTaskValues, which re-tests every field
                            // in Kotlin and yields one map per task with value, task_unq_id, state
                            // and form_counts.
                            if (searchedList.size != 0) {
                                list = searchTaskValues(searchedList!!, value)
                            }

                        } else if (secondStage == AppConstants.CODE0b) {
                            searchedList = realm.where(TaskMetaData::class.java).equalTo("form_id",formId)
                                    .notEqualTo("stage", AppConstants.SCHEDULED_STAGE)
                                    .between("assign_date", fromDate, toDate)
                                    .contains("data.value", "$value", Case.INSENSITIVE).findAll()
                            Timber.d("searchedList $searchedList   size  ${searchedList.size}")
                            if (searchedList.size != 0) {
                                list = searchTaskValues(searchedList!!, value)
                            }
                        } else if (secondStage == AppConstants.SCHEDULED_STAGE) {
                            searchedList = realm.where(TaskMetaData::class.java).equalTo("form_id",formId)
                                    .notEqualTo("stage", AppConstants.COMPLETED_STAGE)
                                    .between("assign_date", fromDate, toDate)
                                    .contains("data.value", "$value", Case.INSENSITIVE).findAll()
                            Timber.d("searchedList $searchedList   size  ${searchedList.size}")
                            if (searchedList.size != 0) {
                                list = searchTaskValues(searchedList!!, value)
                            }
                        }
                    } else {
                        // For any other stage, secondStage 0 matches that stage alone, and a
                        // non-zero secondStage is grouped with it, so stage S with secondStage T
                        // keeps tasks in S or T. beginGroup and endGroup keep that or() from
                        // splitting off the form_id test.
                        if (secondStage == 0) {
                            searchedList = realm.where(TaskMetaData::class.java).equalTo("form_id",formId).equalTo("stage", stage)
                                    .between("assign_date", fromDate, toDate)
                                    .contains("data.value", "$value", Case.INSENSITIVE)
                                    .findAll()
                            Timber.d("searchedList $searchedList   size  ${searchedList.size}")
                            if (searchedList.size != 0) {
                                list = searchTaskValues(searchedList, value)
                            }
                        } else {
                            searchedList = realm.where(TaskMetaData::class.java).equalTo("form_id",formId).beginGroup().equalTo("stage", stage).or().equalTo("stage", secondStage).endGroup()
                                    .between("assign_date", fromDate, toDate)
                                    .contains("data.value", "$value", Case.INSENSITIVE)
                                    .findAll()
                            Timber.d("searchedList $searchedList   size  ${searchedList.size}")
                            if (searchedList.size != 0) {
                                list = searchTaskValues(searchedList, value)
                            }
                        }
                    }
                } else {
                    // Without a date range, secondStage COMPLETED_STAGE rather than CODE0b is the value that
                    // lets COMPLETED_STAGE tasks back in.
                    if (stage == AppConstants.PENDING_STAGE) {
                        if (secondStage == 0) {
                            searchedList = realm.where(TaskMetaData::class.java)
                                    .equalTo("form_id",formId)
                                    .notEqualTo("stage", AppConstants.COMPLETED_STAGE)
                                    .notEqualTo("stage", AppConstants.SCHEDULED_STAGE)
                                    .contains("data.value", "$value", Case.INSENSITIVE)
                                    .findAll()
                            Timber.d("searchedList $searchedList   size  ${searchedList.size}")
                            if (searchedList.size != 0) {
                                list = searchTaskValues(searchedList!!, value)
                            }

                        } else if (secondStage == AppConstants.SCHEDULED_STAGE) {

                            searchedList = realm.where(TaskMetaData::class.java).equalTo("form_id",formId)
                                    .notEqualTo("stage", AppConstants.COMPLETED_STAGE)
                                    .contains("data.value", "$value", Case.INSENSITIVE).findAll()
                            Timber.d("searchedList $searchedList   size  ${searchedList.size}")
                            if (searchedList.size != 0) {
                                list = searchTaskValues(searchedList!!, value)
                            }
                        } else if (secondStage == AppConstants.COMPLETED_STAGE) {
                            searchedList = realm.where(TaskMetaData::class.java).equalTo("form_id",formId)
                                    .notEqualTo("stage", AppConstants.SCHEDULED_STAGE)
                                    .contains("data.value", "$value", Case.INSENSITIVE).findAll()
                            Timber.d("searchedList $searchedList   size  ${searchedList.size}")
                            if (searchedList.size != 0) {
                                list = searchTaskValues(searchedList!!, value)
                            }
                        }
                    } else {
                        if (secondStage == 0) {
                            searchedList = realm.where(TaskMetaData::class.java).equalTo("form_id",formId).equalTo("stage", stage)
                                    .contains("data.value", "$value", Case.INSENSITIVE).findAll()
                            Timber.d("searchedList $searchedList   size  ${searchedList.size}")
                            if (searchedList.size != 0) {
                                list = searchTaskValues(searchedList, value)
                            }
                        } else {
                            searchedList = realm.where(TaskMetaData::class.java).equalTo("form_id",formId).beginGroup().equalTo("stage", stage).or().equalTo("stage", secondStage).endGroup()
                                    .contains("data.value", "$value", Case.INSENSITIVE).findAll()
                            Timber.d("searchedList $searchedList   size  ${searchedList.size}")
                            if (searchedList.size != 0) {
                                list = searchTaskValues(searchedList, value)
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    // For PENDING_STAGE, tasks in stages COMPLETED_STAGE and SCHEDULED_STAGE are left out unless secondStage asks for one of them
    fun searchTasksInRange(value: String, stage: Int, secondStage: Int, fromDate: Date?, toDate: Date?): java.util.ArrayList<java.util.HashMap<String, String>> {
        var list = ArrayList<HashMap<String, String>>()
        try {

            val realm = realmProvider.get()
            var searchedList: RealmResults<TaskMetaData?>? = null

            // Same filtering as searchTasksByFormInRange but across all forms; here secondStage
            // COMPLETED_STAGE lets COMPLETED_STAGE tasks back in, with or without a date range.
            if (fromDate!=null) {
                if (stage == AppConstants.PENDING_STAGE) {

                    if (secondStage == 0) {
                        searchedList = realm.where(TaskMetaData::class.java)
                                .notEqualTo("stage", AppConstants.COMPLETED_STAGE)
                                .notEqualTo("stage", AppConstants.SCHEDULED_STAGE)
                                .between("assign_date", fromDate, toDate)
                                .contains("data.value", "$value", Case.INSENSITIVE)
                                .findAll()
                        Timber.d("searchedList $searchedList   size  ${searchedList.size}")
                        if (searchedList.size != 0) {
                            list = searchTaskValues(searchedList!!, value)
                        }

                    } else if (secondStage == AppConstants.COMPLETED_STAGE) {
                        searchedList = realm.where(TaskMetaData::class.java)
                                .notEqualTo("stage", AppConstants.SCHEDULED_STAGE)
                                .between("assign_date", fromDate, toDate)
                                .contains("data.value", "$value", Case.INSENSITIVE).findAll()
                        Timber.d("searchedList $searchedList   size  ${searchedList.size}")
                        if (searchedList.size != 0) {
                            list = searchTaskValues(searchedList!!, value)
                        }
                    } else if (secondStage == AppConstants.SCHEDULED_STAGE) {
                        searchedList = realm.where(TaskMetaData::class.java)
                                .notEqualTo("stage", AppConstants.COMPLETED_STAGE)
                                .between("assign_date", fromDate, toDate)
                                .contains("data.value", "$value", Case.INSENSITIVE).findAll()
                        Timber.d("searchedList $searchedList   size  ${searchedList.size}")
                        if (searchedList.size != 0) {
                            list = searchTaskValues(searchedList!!, value)
                        }
                    }
                }else{
                    // The group holds the or() inside the stage test, so the date range and the
                    // text condition apply to both stages.
                    if (secondStage == 0) {
                        searchedList = realm.where(TaskMetaData::class.java).equalTo("stage", stage)
                                .between("assign_date", fromDate, toDate)
                                .contains("data.value", "$value", Case.INSENSITIVE)
                                .findAll()
                        Timber.d("searchedList $searchedList   size  ${searchedList.size}")
                        if (searchedList.size != 0) {
                            list = searchTaskValues(searchedList, value)
                        }
                    } else {
                        searchedList = realm.where(TaskMetaData::class.java).beginGroup().equalTo("stage", stage).or().equalTo("stage", secondStage).endGroup()
                                .between("assign_date", fromDate, toDate)
                                .contains("data.value", "$value", Case.INSENSITIVE)
                                .findAll()
                        Timber.d("searchedList $searchedList   size  ${searchedList.size}")
                        if (searchedList.size != 0) {
                            list = searchTaskValues(searchedList, value)
                        }
                    }
                }
            }else
            {
                if (stage == AppConstants.PENDING_STAGE) {
                    if (secondStage == 0) {
                        searchedList = realm.where(TaskMetaData::class.java)
                                .notEqualTo("stage", AppConstants.COMPLETED_STAGE)
                                .notEqualTo("stage", AppConstants.SCHEDULED_STAGE)
                                .contains("data.value", "$value", Case.INSENSITIVE)
                                .findAll()
                        Timber.d("searchedList $searchedList   size  ${searchedList.size}")
                        if (searchedList.size != 0) {
                            list = searchTaskValues(searchedList!!, value)
                        }

                    } else if (secondStage == AppConstants.COMPLETED_STAGE) {
                        searchedList = realm.where(TaskMetaData::class.java)
                                .notEqualTo("stage", AppConstants.SCHEDULED_STAGE)
                                .contains("data.value", "$value", Case.INSENSITIVE).findAll()
                        Timber.d("searchedList $searchedList   size  ${searchedList.size}")
                        if (searchedList.size != 0) {
                            list = searchTaskValues(searchedList!!, value)
                        }
                    } else if (secondStage == AppConstants.SCHEDULED_STAGE) {

                        searchedList = realm.where(TaskMetaData::class.java)
                                .notEqualTo("stage", AppConstants.COMPLETED_STAGE)
                                .contains("data.value", "$value", Case.INSENSITIVE).findAll()
                        Timber.d("searchedList $searchedList   size  ${searchedList.size}")
                        if (searchedList.size != 0) {
                            list = searchTaskValues(searchedList!!, value)
                        }
                    }
                }else{
                    if (secondStage == 0) {
                        searchedList = realm.where(TaskMetaData::class.java).equalTo("stage", stage)
                                .contains("data.value", "$value", Case.INSENSITIVE).findAll()
                        Timber.d("searchedList $searchedList   size  ${searchedList.size}")
                        if (searchedList.size != 0) {
                            list = searchTaskValues(searchedList, value)
                        }
                    } else {
                        searchedList = realm.where(TaskMetaData::class.java).beginGroup().equalTo("stage", stage).or().equalTo("stage", secondStage).endGroup()
                                .contains("data.value", "$value", Case.INSENSITIVE).findAll()
                        Timber.d("searchedList $searchedList   size  ${searchedList.size}")
                        if (searchedList.size != 0) {
                            list = searchTaskValues(searchedList, value)
                        }
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }


    // Runs UpdateQuizCompletedStatusTransaction with quizId and status.
    fun updateQuizCompletedStatus(quizId: String?, status: String?) {


        var realm: Realm? = null
        try {
            realm = realmProvider.get()
            realm!!.executeTransaction(UpdateQuizCompletedStatusTransaction(quizId,status))

        } catch (e: Exception) {
            Timber.e(e, "There was an error while updateQuizCompletedStatus QuizMetaAnalytics.")
        } finally {
            realm?.close()
        }


    }

    // Runs InsertQuizMetaAnalyticsTransaction.
    fun addQuizMetaAnalytics(quizMetaAnalytics: QuizMetaAnalytics) {


        var realm: Realm? = null
        try {
            realm = realmProvider.get()
            realm!!.executeTransaction(InsertQuizMetaAnalyticsTransaction(quizMetaAnalytics))

        } catch (e: Exception) {
            Timber.e(e, "There was an error while adding QuizMetaAnalytics.")
        } finally {
            realm?.close()
        }


    }


    // UpdateQuizMetaAnalyticsTransaction receives quizMetaAnalytics, status and updated_at, in
    // that order.
    fun updateQuizMetaAnalytics(quizMetaAnalytics: String?, updated_at:Long,status:String?) {


        var realm: Realm? = null
        try {
            realm = realmProvider.get()
            realm!!.executeTransaction(UpdateQuizMetaAnalyticsTransaction(quizMetaAnalytics,status,updated_at))

        } catch (e: Exception) {
            Timber.e(e, "There was an error while updateQuizMetaAnalytics QuizMetaAnalytics.")
        } finally {
            realm?.close()
        }


    }

    // Empties six topic tables, each in its own transaction, before InsertQuizTopicsTransaction
    // adds the new list.
    fun saveQuizTopics(assignedQuizTopicsList: List<AssignedQuizTopics>) {


        var realm: Realm? = null
        try {
            deleteTable(AssignedQuizTopics::class.java)
            deleteTable(AssignedQuizLevels::class.java)
            deleteTable(AssignedQuizTopicsImages::class.java)
            deleteTable(AssignedQuizTopicsDocs::class.java)
            deleteTable(AssignedQuizTopicsVideos::class.java)
            deleteTable(AssignedQuizTopicsFile::class.java)

            realm = realmProvider.get()
            realm!!.executeTransaction(InsertQuizTopicsTransaction(assignedQuizTopicsList))

        } catch (e: Exception) {
            Timber.e(e, "There was an error while adding QuizTopics.")
        } finally {
            realm?.close()
        }


    }

    /**
     * Deletes the claim trip with this id (its items are left to their own deletes). Returns true
     * only when the transaction ran without throwing.
     */
    fun deleteClaimTrip(tripId: String?): Boolean {
        var deleted = false
        val realm = realmProvider.get()
        try {
            realm!!.executeTransaction { r ->
                r.where(ClaimTrips::class.java).equalTo("id", tripId).findAll().deleteAllFromRealm()
            }
            deleted = true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            realm?.close()
        }
        return deleted
    }

    // Runs DeleteClaimTripItemTransaction with clause_key. Returns true when it completes.
    fun deleteRecordByKey(clause_key: String): Boolean {
        var valueDeleted = false
        val realm = realmProvider.get()
        try {
            realm!!.executeTransaction(DeleteClaimTripItemTransaction(clause_key))
            valueDeleted = true
        } catch (e: Exception) {

            e.printStackTrace()
        } finally {
            try {
                realm?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        return valueDeleted
    }


    // Returns claim trips at stage 1, newest created_date first. Returns null on failure.
    val pendingClaimTrips: ArrayList<ClaimTrips>?
        get() {
            try {
                val realm = realmProvider.get()
                val listQuery = realm.where(ClaimTrips::class.java)
                        .equalTo("stage", 1)
                        .sort("created_date", Sort.DESCENDING).findAll()

                return ArrayList(listQuery!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }

    // Returns rows whose attend_status is "P" or "MISSING_OUT", newest created_at first.
    val markedAttendance: RealmResults<GeoAttendanceMarked>
        get() {
            val realm = realmProvider.get()
            return realm.where(GeoAttendanceMarked::class.java)
                    .equalTo("attend_status", "P")
                    .or().equalTo("attend_status", "MISSING_OUT")
                    .sort("created_at", Sort.DESCENDING).findAll()

        }

    // Returns every LeavePurpose.
    val leavePurposes: RealmResults<LeavePurpose>
        get() {
            val realm = realmProvider.get()
            return realm.where(LeavePurpose::class.java)
                    .findAll()

        }

    // Matched on name.
    fun getUserRoleByName(name: String?): UserRoles? {
        try {
            val realm = realmProvider.get()
            return realm.where(UserRoles::class.java).equalTo("name", name).findFirst()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    // Reports true even when the transaction fails
    fun clearDatabase2(): Boolean {
        var successfullyDeleted = false
        val realm = realmProvider.get()
        try {
            realm!!.executeTransaction(ClearRealmTransaction())
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                successfullyDeleted = true
                realm?.close()
            } catch (e: Exception) {
                successfullyDeleted = true
                e.printStackTrace()
            }
        }

        return successfullyDeleted
    }



    // Runs DeleteCollectionSearchedTransaction with clause.
    fun removeRecordByKey(clause: String) {
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(DeleteCollectionSearchedTransaction(clause))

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


    // Returns "" when no route has this route_md5 or the query throws; otherwise returns the
    // stored directions_response.
    fun getDirectionsResponse(route_md5: String?): String {
        val realm = realmProvider.get()

        try {
            val routePlanData = realm.where(RoutePlanData::class.java)
                    .equalTo("route_md5", route_md5)
                    .findFirst()

            if (routePlanData == null) {
                return ""
            }
            val directionResponse = routePlanData.directions_response
            return directionResponse
        } catch (e: Exception) {
            return ""
        } finally {
            realm?.close()
        }

    }

    // Runs SaveAccordianTransaction.
    fun saveAccordian(accordian: Accordian) {
        try {
            val realm = realmProvider.get()

            realm.executeTransaction(SaveAccordianTransaction(accordian))
            Timber.d("Accordian save succesfully Inserted Successfully")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private var isSyncEnabled = false

    // canonicalName is compared with form_id. With yesterday_from_date set, assign_date must also
    // lie between the two dates, both included.
    fun searchTaskMetaData(
        canonicalName: String?,
        value: String,
        yesterday_from_date: Date?,
        yesterday_to_date: Date?
    ): ArrayList<HashMap<String, String>> {
        var value_ls: ArrayList<HashMap<String, String>> = ArrayList()

        try {
            val realm = realmProvider.get()
            Timber.d("yesterday ${DateUtils.now()}")
            Timber.d("yesterday from ${DateUtils.startOfDay(DateUtils.dateFifteenDaysAgo())}")
            Timber.d("yesterday to ${DateUtils.endOfDay(DateUtils.now())}")

            val searched_List: RealmResults<TaskMetaData>
            if (yesterday_from_date != null) {
                searched_List =
                    realm.where(TaskMetaData::class.java)
                        .equalTo("form_id", canonicalName)
                        .between("assign_date", yesterday_from_date, yesterday_to_date)
                        .contains("data.value", value, Case.INSENSITIVE).findAll()

                Timber.d("searchedList $searched_List   size  " + searched_List.size+ " yesterday date "+DateUtils.now())
                if (searched_List.size != 0) {
                    value_ls = searchTaskValues(searched_List, value)
                }
            } else {
                searched_List =
                    realm.where(TaskMetaData::class.java)
                        .equalTo("form_id", canonicalName)
                        .contains("data.value", value, Case.INSENSITIVE).findAll()

                Timber.d("searchedList $searched_List   size  " + searched_List.size+ " yesterday date "+DateUtils.now())
                if (searched_List.size != 0) {
                    value_ls = searchTaskValues(searched_List, value)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return value_ls
    }

    // UpdateQuizMetaNotificationDateTransaction receives notificationDate first, then quizId.
    fun updateQuizMetaNotificationDate(quizId: String?, notificationDate: String?) {
        var realm: Realm? = null
        try {
            realm = realmProvider.get()
            realm.executeTransaction(UpdateQuizMetaNotificationDateTransaction(notificationDate,quizId))
        } catch (e: Exception) {
            Timber.e(e, "There was an error while updateNotificationDate QuizMetaAnalytics.")
        } finally {
            realm?.close()
        }
    }

    // Runs DeleteLocationErrorLogTransaction with id; updateRouteStatus runs the same transaction
    // with a parsed timestamp.
    fun deleteErrorLogs(id: Long) {
        var realm: Realm? = null
        try {
            realm = realmProvider.get()
            realm.executeTransaction(DeleteLocationErrorLogTransaction(id))
        } catch (e: Exception) {
            Timber.e(e, "There was an error while deleteErrorLogs logs in Realm.")
        } finally {
            realm?.close()
        }
    }

    // Returns every CollectionSearchedData of the task.
    fun getCollectionBindingData(task_unq_id: String): ArrayList<CollectionSearchedData> {
        val realm = realmProvider.get()
        Timber.d("getCollectionBindingData  $task_unq_id")
        val value_ls = ArrayList(
            realm.where(CollectionSearchedData::class.java).equalTo("task_unq_id", task_unq_id).findAll()
        )
        Timber.d("getCollectionBindingData list $value_ls")
        return value_ls
    }

    // Reads linking from the form's first form_settings entry. A missing form or empty settings
    // throws, and null is returned.
    fun getLinkedCollectionsData(canonical_name: String): ArrayList<LinkingCollectionSettings>? {
        var linkingCollectionSettings: ArrayList<LinkingCollectionSettings>? = null

        try {
            Timber.d("getLinkedCollectionsData  collection_name  $canonical_name")
            val realm = realmProvider.get()
            val formsMetaData: FormsMetaData?= realm.where(FormsMetaData::class.java).equalTo("canonical_name", canonical_name).findFirst()

            Timber.d("getLinkedCollectionsData  formsMetaData  $formsMetaData")

            linkingCollectionSettings = ArrayList(formsMetaData!!.form_settings!![0]!!.linking)
            Timber.d("getLinkedCollectionsData  linkingCollectionSettingsList  $linkingCollectionSettings")

        } catch (e: Exception) {
            Timber.e(e, "There was an error while updateNotificationDate QuizMetaAnalytics.")
        }
        return linkingCollectionSettings
    }

    // Returns the first RoutePlanData; insertRoutePlanData keeps only one.
    fun getRoutePlanData(): RoutePlanData? {
        return realmProvider.get().where(RoutePlanData::class.java).findFirst()
    }

    // A null analatics throws at !! and is printed.
    fun saveAnalatics(analatics: Analatics?) {
        try {
            val realm = realmProvider.get()
            realm.executeTransaction(SaveAnalaticsTransaction(analatics!!))
            Timber.d("Accordian save succesfully Inserted Successfully")
            realm.close()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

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
                    r.copyToRealmOrUpdate(gson)
                }
            }
            Timber.d("Reminders Inserted Successfully")
            realm.close()
            true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            false
        }
    }

    fun setSyncEnabled(isSyncEnabled: Boolean) {
        initialized = isSyncEnabled
    }

    fun getReminderById(reminderId: String?): Reminders? {
        return try {
            val realm = realmProvider.get()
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

    // The route's started task (getRoutePlanInitiateTask), which the best route lists first.
    fun getRouteStageTask(): TaskMetaData? {
        return realmProvider.get().where(TaskMetaData::class.java)
            .equalTo("stage", AppConstants.startedTaskStage).findFirst()
    }

    /** The study record of a quiz document or video, as the quiz screens save it. */
    fun saveQuizDocsValidation(validation: AssignedQuizDocsValidation): Boolean {
        return try {
            val realm = realmProvider.get()
            realm.executeTransaction(SaveQuizDocsValidationTransaction(validation))
            realm.close()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun insertAssignedQuizDocsValidation(validation: AssignedQuizDocsValidation?): Boolean {
        return try {
            val realm = realmProvider.get()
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
            Timber.d("reminders insertion  ${reminders.coll_reminder_id}")
            realm.executeTransaction { r ->
                r.copyToRealmOrUpdate(
                    reminders
                )
            }

            Timber.d("Reminders Inserted Successfully")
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
            realm.executeTransaction(DeleteTaskMedia(row_unq_id))
        } catch (e: Exception) {
            Timber.e(e, "There was an error while adding logs in Realm.")
        } finally {
            realm?.close()
        }
    }

    fun getPersonCollectionByCanonicalName(canonicalName: String?): FormsMetaData? {
        val realm = realmProvider.get()
        return realm.where(FormsMetaData::class.java)
            .equalTo("f_type", "collection")
            .equalTo("f_sub_type", "person")
            .equalTo("canonical_name", canonicalName).findFirst()
    }

    fun getTodayRouteTask(): TaskMetaData? {
        val query = realmProvider.get().where(TaskMetaData::class.java)
        return query.equalTo("stage", AppConstants.routeStage())
            .between("today_route", DateUtils.startOfDay(DateUtils.now()), DateUtils.endOfDay(DateUtils.now())).or()
            .equalTo("stage", AppConstants.routeStage()).isNotNull("priority").findFirst()
    }

    // Reports success even when the insert fails
    fun insertAssignedQuiz(jsonArray: JSONArray): Boolean {
        var realm: Realm? = null
        try {
            realm = realmProvider.get()
            realm.executeTransaction(InsertAssignedQuizTransaction(jsonArray))
        } catch (e: Exception) {
            Timber.e(e, "There was an error while adding AssignedQuiz.")
        } finally {
            realm?.close()
        }
        return true
    }

    fun updateState(state: Int?): Boolean {
        return try {
            val realm = realmProvider.get()
            realm.executeTransaction(SetTaskPriority(state))
            Timber.d("State change successfully")
            realm.close()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun updateTaskData(data: JSONObject, taskUnqId: String?, formId: String?): Boolean {
        return try {
            // The create-manual-task reply: formId is the action's unq_id; the server's id goes on
            // the task and the action's manual_task queue row goes.
            realmProvider.get().executeTransaction(UpdateTaskIdTransaction(taskUnqId!!, data, formId!!))
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun updateJsonString(unqId: String, data: JSONObject): Boolean {
        return try {
            realmProvider.get().executeTransaction(ReplaceTaskMetaTransaction(unqId, data))
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /** Deletes the reminder with this reminder_id; false if the store could not be written. */
    fun hasReminder(reminder_id: String): Boolean {
        return try {
            val realm = realmProvider.get()
            realm.executeTransaction(DeleteReminder(reminder_id))
            realm.close()
            true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            false
        }
    }

    fun deleteReminder(reminder_id: String): Boolean {
        return try {
            Timber.d("Reminders Deleted reminder_id  $reminder_id")
            val realm = realmProvider.get()
            realm.executeTransaction { r ->
                val results =
                    r.where(Reminders::class.java).equalTo("coll_reminder_id", reminder_id).findAll()
                if (results != null) {
                    results.deleteAllFromRealm()
                }
            }
            Timber.d("Reminders Deleted Successfully")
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
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            realm.executeTransaction { r ->
                r.copyToRealmOrUpdate(status)
            }
            Timber.d("getAssignedQuiz insertAssignedTopicsLevelsStatus insertes ")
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
            realm.executeTransaction(ReplaceTaskMetaTransaction(key!!, jsonObject!!))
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
            realm.executeTransaction(UpdateValueTransaction(first, third, second))
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            realm?.close()
        }
    }

    fun deleteSelectedProductCollections() {
        try {
            deleteTable(SelectedProductCollectionData::class.java)
            deleteTable(SelectedProductCollectionValuesData::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getCollectionMetaData(collection_canonical_name: String): ColllectionMetaData? {
        Timber.d("colllectionMetaData collection_canonical_name11 $collection_canonical_name")
        val colllectionMetaData = realmProvider.get().where(ColllectionMetaData::class.java)
            .equalTo("canonical_name", collection_canonical_name).findFirst()
        Timber.d("colllectionMetaData collection_canonical_name11 beatPlanData $colllectionMetaData")
        return colllectionMetaData
    }

    fun getManualTaskMetaData(action_unq_id: String?): ManualTaskMetaData? {
        Timber.d("getManualTaskMetaData action_unq_id $action_unq_id")
        if (action_unq_id != null) {
            val manualTaskMetaData = realmProvider.get().where(ManualTaskMetaData::class.java)
                .equalTo("action_unq_id", action_unq_id.trim { it <= ' ' }).findFirst()
            Timber.d("getManualTaskMetaData action_unq_id metad ata $manualTaskMetaData")
            return manualTaskMetaData
        }
        return null
    }

    fun insertAuditLog(auditLogs: AuditLogs) {
        var realm: Realm? = null
        try {
            deleteTable(AuditLogs::class.java)
            realm = realmProvider.get()
            realm.executeTransaction { r ->
                r.copyToRealmOrUpdate(auditLogs)
            }
        } catch (e: Exception) {
            Timber.e(e, "There was an error while adding logs in Realm.")
        } finally {
            realm?.close()
        }
    }


    fun insertRoutePlanData(data: RoutePlanData) {

        val realm = realmProvider.get()
        try {
            deleteTable(RoutePlanData::class.java)
            realm.executeTransaction(InsertRoutePlanTransaction(data))
            Timber.d("insertRoutePlanData Inserted Successfully")
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            realm.close()
        }
    }

    fun updateScheduledTaskStatus(data: JSONObject, action_unq_id: String, task_unq_id: String): Boolean {
        try {
            Timber.d("updateScheduldTaskStatus data ${data}")
            Timber.d("updateScheduldTaskStatus action_unq_id  ${action_unq_id}")
            Timber.d("updateScheduldTaskStatus task_unq_id ${task_unq_id}")

            realmProvider.get()!!.executeTransaction(UpdateScheduledTaskStatusTransaction(task_unq_id, data, action_unq_id))

            return true
        } catch (ex: Exception) {
            ex.printStackTrace()
            return false
        }
    }

    /** Keeps a picked product (keyed by its unq_id, so a new quantity replaces the old). */
    fun insertSelectedProduct(product: JSONObject) {
        val realm = realmProvider.get()
        try {
            realm.executeTransaction { r -> r.createOrUpdateObjectFromJson(SelectedProductCollectionData::class.java, product) }
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            realm.close()
        }
    }

    fun deleteRecordsById(id: String) {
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
        Timber.d("colllectionMetaData collectionId $collectionId")
        val colllectionMetaData = realm.where(FormsMetaData::class.java).equalTo("form_id", collectionId).findFirst()
        Timber.d("colllectionMetaData collection_canonical_name11 beatPlanData $colllectionMetaData")
        return colllectionMetaData
    }

    fun getTasksByTerritoryAndStage(territory: String?): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        // Only tasks in the given territory whose stage is completedTaskStage and whose completed_stages equals
        // completedStagesCode() are returned, earliest finish_time first.
        val taskMetaData = ArrayList(realm.where(TaskMetaData::class.java).equalTo("territory", territory).equalTo("stage", AppConstants.completedTaskStage)
            .equalTo("completed_stages", AppConstants.completedStagesCode()).sort("finish_time", Sort.ASCENDING).findAll())


        return taskMetaData
    }


    fun getTasksByTerritoryByAssignDate(territory: String?): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        val taskMetaData =
            ArrayList(realm.where(TaskMetaData::class.java).equalTo("territory", territory).equalTo("stage", AppConstants.scheduledStage).sort("assign_date", Sort.DESCENDING).findAll())

        return taskMetaData
    }

    fun insertTapTargets(array: JSONArray) {

        try {
            deleteTable(TapTargets::class.java)

            val realm = realmProvider.get()
            realm.executeTransaction(InsertTapTargets(array))
            Timber.d("TapTargets  data Inserted Successfully")
            realm.close()

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    fun updateTaskState(update: TaskStateUpdate): Boolean {
        try {

            val realm = realmProvider.get()
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            realm.executeTransaction { it1 -> saveTaskStateUpdate(update, it1) }
            realm.close()
            Timber.d("default log to check status  updated successfully")
            return true
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            return false
        }

    }


    fun updateScheduledTaskStage(f_scheduled_date: Date, stage: String?, unique_id: String, action_name: String?, status: String?, date: Date?) {
        try {
            Timber.d("f_scheduled_date $f_scheduled_date unique_id $unique_id")
            val realm = realmProvider.get()
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            realm.executeTransaction { it1 -> updateTaskSchedule(unique_id, f_scheduled_date, stage, status, date, it1) }
            realm.close()
            Timber.d("default log to check stage updated successfully")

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

    fun deleteRecordById(taskId: String): Boolean {
        var deleted = false
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(DeleteSyncQueueByTask(taskId))
            deleted = true
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            try {
                realm.close()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return deleted
    }

    fun getCompany(): Company? {
        val realm = realmProvider.get()
        val company = realm.where(Company::class.java).findFirst()
        return company
    }

    fun getUnuploadedTaskMedia(): ArrayList<TaskMedia> {
        val realm = realmProvider.get()
        return ArrayList(realm.where(TaskMedia::class.java).notEqualTo("uploaded_status", true).findAll())
    }


    /**
     * A stage of code2 means every stage except completedTaskStage and scheduledStage; any other value must match
     * exactly. With no date the assign_date range is not applied. A non-empty value keeps a task
     * when any of its data entries' value contains it, ignoring case. Results are always newest
     * assign_date first.
     */
    fun searchTasks(value: String, stage: Int, date: Date?, endDate: Date?): ArrayList<TaskMetaData>? {
        val realm = realmProvider.get()
        var searchedList: ArrayList<TaskMetaData>? = null

        if (date != null) {
            if (stage == AppConstants.code2) {
                if (value.isEmpty()) {
                    searchedList = ArrayList(
                        realm.where(TaskMetaData::class.java).notEqualTo("stage", AppConstants.completedTaskStage)
                            .notEqualTo("stage", AppConstants.scheduledStage).between("assign_date", date, endDate).sort("assign_date", Sort.DESCENDING)
                            .findAll()
                    )

                } else {
                    searchedList = ArrayList(
                        realm.where(TaskMetaData::class.java).notEqualTo("stage", AppConstants.completedTaskStage).notEqualTo("stage", AppConstants.scheduledStage).between("assign_date", date, endDate)
                            .contains("data.value", value, Case.INSENSITIVE).sort("assign_date", Sort.DESCENDING).findAll()
                    )
                }
                Timber.d("searchedList $searchedList" + "   size  " + searchedList.size)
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
                Timber.d("searchedList $searchedList" + "   size  " + searchedList.size)
            }

        } else {
            if (stage == AppConstants.code2) {
                if (value.isEmpty()) {
                    searchedList = ArrayList(
                        realm.where(TaskMetaData::class.java).notEqualTo("stage", AppConstants.completedTaskStage).notEqualTo("stage", AppConstants.scheduledStage).sort("assign_date", Sort.DESCENDING)
                            .findAll()
                    )

                } else {
                    searchedList = ArrayList(
                        realm.where(TaskMetaData::class.java).notEqualTo("stage", AppConstants.completedTaskStage).notEqualTo("stage", AppConstants.scheduledStage).contains("data.value", value, Case.INSENSITIVE)
                            .sort("assign_date", Sort.DESCENDING).findAll()
                    )
                }
                Timber.d("searchedList $searchedList" + "   size  " + searchedList.size)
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
                Timber.d("searchedList $searchedList" + "   size  " + searchedList.size)
            }
        }

        return searchedList
    }

    fun insertBeatPlanDataWithId(array: JSONArray, beat_plan_id: String, beatUnqId: String) {
        try {
            val realm = realmProvider.get()
            realm.executeTransaction(ReplaceBeatPlanDataTransaction(beat_plan_id, beatUnqId, array))
            realm.close()

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    fun insertTargets(array: JSONArray) {
        val realm = realmProvider.get()
        try {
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

    fun deleteRecordsByKey(key: String) {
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

    fun getPendingQuizzes(): ArrayList<QuizMetaAnalytics>? {
        try {
            val realm = realmProvider.get()
            val metaAnalyticsList = ArrayList(realm.where(QuizMetaAnalytics::class.java).equalTo("status", "1").findAll())
            Timber.d("QuizMetaAnalytics getPendingQuiz size ${metaAnalyticsList.size}")
            return metaAnalyticsList
        } catch (e: Exception) {
            Timber.e(e, "There was an error while updateQuizMetaAnalytics getPendingQuiz.")
            return null

        }

    }

    fun getMeetingTasks(): ArrayList<TaskMetaData>? {
        val realm = realmProvider.get()
        var taskMetaData: ArrayList<TaskMetaData>?
        try {
            taskMetaData = ArrayList(realm.where(TaskMetaData::class.java).equalTo("is_meeting", true).sort("meeting_end_time", Sort.ASCENDING).findAll())
        } catch (e: Exception) {
            e.printStackTrace()
            taskMetaData = null
        }

        return taskMetaData
    }

    fun searchTasksByForm(form_id: String?, value: String, stage: Int, date: Date?, endDate: Date?): ArrayList<TaskMetaData>? {

        val realm = realmProvider.get()
        var searchedList: ArrayList<TaskMetaData>? = null

        if (date != null) {
            if (stage == AppConstants.code2) {
                if (value.isEmpty()) {
                    searchedList = ArrayList(
                        realm.where(TaskMetaData::class.java).equalTo("form_id", form_id).notEqualTo("stage", AppConstants.completedTaskStage).notEqualTo("stage", AppConstants.scheduledStage)
                            .between("assign_date", date, endDate).sort("assign_date", Sort.DESCENDING).findAll()
                    )

                } else {
                    searchedList = ArrayList(
                        realm.where(TaskMetaData::class.java).equalTo("form_id", form_id).notEqualTo("stage", AppConstants.completedTaskStage).notEqualTo("stage", AppConstants.scheduledStage).between(
                            "assign_date",
                            date,
                            endDate
                        ).contains("data.value", value, Case.INSENSITIVE).sort("assign_date", Sort.DESCENDING).findAll()
                    )
                }
                Timber.d("searchedList $searchedList" + "   size  " + searchedList.size)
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
                Timber.d("searchedList $searchedList" + "   size  " + searchedList.size)
            }

        } else {
            if (stage == AppConstants.code2) {
                if (value.isEmpty()) {
                    searchedList = ArrayList(
                        realm.where(TaskMetaData::class.java).equalTo("form_id", form_id).notEqualTo("stage", AppConstants.completedTaskStage).notEqualTo("stage", AppConstants.scheduledStage)
                            .sort("assign_date", Sort.DESCENDING).findAll()
                    )

                } else {
                    searchedList = ArrayList(
                        realm.where(TaskMetaData::class.java).equalTo("form_id", form_id).notEqualTo("stage", AppConstants.completedTaskStage).notEqualTo("stage", AppConstants.scheduledStage).contains(
                            "data.value",
                            value,
                            Case.INSENSITIVE
                        ).sort("assign_date", Sort.DESCENDING).findAll()
                    )
                }
                Timber.d("searchedList $searchedList" + "   size  " + searchedList.size)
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
                Timber.d("searchedList $searchedList" + "   size  " + searchedList.size)
            }
        }

        return searchedList

    }

    fun insertBeatPlans(array: JSONArray) {
        try {
            val realm = realmProvider.get()

            deleteTable(BeatPlanMeta::class.java)
            deleteTable(BeatPlanData::class.java)

            realm.executeTransaction(InsertBeatPlanMetaTransaction(array))
            realm.close()

        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }


    fun insertPendingTasks(array: JSONArray): Boolean {
        try {

            val realm = realmProvider.get()
            realm.executeTransaction { it1 -> insertOrUpdateTasksFromJson(array, it1) }
            Timber.d("Pending Task data Inserted Successfully")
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
            Timber.d("tracking data list size   ****  " + allTracking.size)
            Timber.d("tracking data list ****  $allTracking")
            if (allTracking.size > 5) {
                // keep only the five most recent entries
                var count = 0
                while (count++ < 5) {
                    sublist.add(allTracking[count - 1])
                }

                Timber.d("locationTracking sublist  size  if " + sublist.size)
                Timber.d("locationTracking sublist  if $sublist")

            } else {
                sublist = allTracking
                Timber.d("locationTracking list  else  $allTracking")
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
            sublist = allTracking
        }
        return sublist

    }

    fun updateStage(stage: Int, unique_id: String) {
        try {
            Timber.d("updateStage $stage unique_id $unique_id")
            val realm = realmProvider.get()
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            realm.executeTransaction { it1 -> setTaskStage(unique_id, stage, it1) }
            realm.close()
            Timber.d("default log to check stage updated successfully")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun getFileModulesAll(): ArrayList<FileModules> {
        return ArrayList(realmProvider.get().where(FileModules::class.java).findAll())
    }

    // Today's route in manual order: the same tasks as allTasks, lowest queue first.
    fun getPendingRouteByCode(): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        try {
            taskMetaDataList = ArrayList()
            realm.executeTransaction { realm -> loadTodayRouteTasksByQueueAsc(this, realm) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return taskMetaDataList
    }

    // Sets the error_flag of the queued action, e.g. queueFailedFlag when its task is gone, 0 to retry it.
    fun updateSyncQueueErrorFlag(action_unq_id: String, error_flag: Int) {
        try {
            realmProvider.get().executeTransaction { realm ->
                realm.where(SyncQueueManager::class.java).equalTo("action_unq_id", action_unq_id).findFirst()?.error_flag = error_flag
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The same as getPendingRouteByCode, highest queue first.
    fun getPendingRouteByCodeQueueDesc(): ArrayList<TaskMetaData> {
        val realm = realmProvider.get()
        try {
            taskMetaDataList = ArrayList()
            realm.executeTransaction { realm -> loadTodayRouteTasksByQueueDesc(this, realm) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return taskMetaDataList
    }

    // A task counts as synced once it is completed (stage completedTaskStage) with completed_stages syncedCompletedStages.
    fun isTaskSynced(task_unq_id: String?): Boolean {
        return realmProvider.get().where(TaskMetaData::class.java).equalTo("unq_id", task_unq_id)
            .equalTo("stage", AppConstants.completedTaskStage)
            .equalTo("completed_stages", AppConstants.syncedCompletedStages).findFirst() != null
    }

    fun hasTaskEntry(task_unq_id: String?): Boolean {
        return realmProvider.get().where(TaskMetaData::class.java).equalTo("unq_id", task_unq_id).findFirst() != null
    }

    // Takes every task off today's route (the "clear previous today" confirm and a stale route
    // plan with no task today); the callers then reload the day's list.
    fun isLoggedIn(): Boolean {
        return try {
            realmProvider.get().executeTransaction(ClearTodayRouteTransaction())
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    // Stores the geocoded "lat&long" of a task; false when the task is missing or the write fails.
    fun updateStringPair(task_unq_id: String?, lat_long: String?): Boolean {
        return try {
            var found = false
            realmProvider.get().executeTransaction { realm ->
                val task = realm.where(TaskMetaData::class.java).equalTo("unq_id", task_unq_id).findFirst()
                if (task != null) {
                    task.lat_long = lat_long
                    found = true
                }
            }
            found
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    // Saves the attendance rows returned by the server.
    fun saveAttendanceData(data: JSONArray): Boolean {
        return try {
            realmProvider.get().executeTransaction { realm -> realm.createAllFromJson(GeoAttendanceMarked::class.java, data) }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    // Deletes the tracking rows that were sent, matched by the timestamp of each sent entry.
    fun saveResultArray(resultArray: JSONArray): Boolean {
        return try {
            realmProvider.get().executeTransaction { realm ->
                for (i in 0 until resultArray.length()) {
                    realm.where(LocationTrackingData::class.java)
                        .equalTo("timestamp", resultArray.getJSONObject(i).optString("timestamp"))
                        .findAll().deleteAllFromRealm()
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    // Deletes the location error log that was sent; timestamp is its Timestamp as text.
    fun updateRouteStatus(timestamp: String): Boolean {
        return try {
            realmProvider.get().executeTransaction(DeleteLocationErrorLogTransaction(timestamp.toLong()))
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}

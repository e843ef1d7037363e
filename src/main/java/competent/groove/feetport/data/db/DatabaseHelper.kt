package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.AuditLogs
import competent.groove.feetport.data.db.model.CheckVersionData
import competent.groove.feetport.data.db.model.ClaimTripItemData
import competent.groove.feetport.data.db.model.FollowUpMetaData
import competent.groove.feetport.data.db.model.GeoAttendanceMarked
import competent.groove.feetport.data.db.model.LastLocationTrackingData
import competent.groove.feetport.data.db.model.LocationTrackingData
import competent.groove.feetport.data.db.model.LoginUser
import competent.groove.feetport.data.db.model.NotificationData
import competent.groove.feetport.data.db.model.Reminders
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.TaskData
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.TaskStateUpdate
import competent.groove.feetport.data.db.model.WeatherData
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
import s.a.a

// Realm transactions that store and update tasks, reminders, audit logs and weather data,
// and the queries that load task lists.
class DatabaseHelper @Inject
constructor(private val mRealmProvider: Provider<Realm>) {

    // These fields carry results out of the companion functions, which run inside transaction
    // lambdas and have no instance of their own. Each load replaces taskMetaDataList, and
    // debugMode holds the outcome of isScheduledTaskInQueue.
    private var taskMetaData: TaskMetaData? = null
    private var syncEnabled = false
    private var reminderList: ArrayList<Reminders> = ArrayList()
    private var debugMode = false
    private var taskMetaDataList: ArrayList<TaskMetaData> = ArrayList()

    // Keeps at most one notification per title, ordered newest first by datetime. The Realm is
    // left open because closing it would invalidate the returned live results.
    fun getNotificationsByPurpose(purpose: String?): RealmResults<NotificationData> {
        return mRealmProvider.get()
                .where(NotificationData::class.java)
                .equalTo("purpose", purpose)
                .sort("datetime", Sort.DESCENDING)
                .distinct("title")
                .findAll()
    }

    fun applyIntegerTransaction(object_id: Int?) {
        val mRealm = mRealmProvider.get()
        // executeTransaction cancels the write if the block throws. The exception is printed here,
        // and the Realm is closed either way.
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

    fun getStagedTasks(): ArrayList<TaskMetaData> {
        val mRealm = mRealmProvider.get()
        try {
            try {
                // Reset before the query so a failed transaction returns an empty list rather than
                // the previous load.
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

    // Each function here expects the Realm of an open transaction and neither opens nor closes it.
    // Results go back through the DatabaseHelper passed in.
    companion object {

        //finished task updating

        private fun updateMarkCompletedData(task_unq_id: String, stage: Int, completed_stages: Int, mark_complete_time: Date, realm: Realm) {
            // Fields are written one by one inside this try. If finish_time is null, the exception
            // is caught after stage, completed_stages and mark_complete_time are already set, so
            // those changes stay in the transaction and sync_time keeps its old value. A missing
            // task fails at the !! below and changes nothing.
            try {
                val taskMetaDataList_new = realm.where(TaskMetaData::class.java)
                        .equalTo("unq_id", task_unq_id).findFirst()
                a.d("default log to check stage updateMarkCompletedData before update " + taskMetaDataList_new!!.completed_stages)
                taskMetaDataList_new.stage = stage
                taskMetaDataList_new.completed_stages = completed_stages
                taskMetaDataList_new.mark_complete_time = mark_complete_time
                a.d("default log to check stage updateMarkCompletedData updated " + taskMetaDataList_new.completed_stages)
                val taskSyncTime = DateUtils.timeDifferenceMillis(taskMetaDataList_new.mark_complete_time!!, taskMetaDataList_new.finish_time!!)
                taskMetaDataList_new.sync_time = taskSyncTime
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * A missing task throws at the !! with nothing to catch it, so the caller's transaction is
         * cancelled. next_state takes the task's current state, whereas moveCompletedFinishedData
         * takes it from the caller. A failure in decrementQueueAfter is printed, and the location
         * is still written.
         */
        private fun updateCompletedFinishedData(task_unq_id: String, stage: Int, completed_stages: Int, finish_time: Date, action: String?, databaseHelper: DatabaseHelper, curLocation: String, realm: Realm) {
            val taskMetaDataList_new = realm.where(TaskMetaData::class.java)
                    .equalTo("unq_id", task_unq_id).findFirst()
            taskMetaDataList_new!!.stage = stage
            taskMetaDataList_new.completed_stages = completed_stages
            taskMetaDataList_new.finish_time = finish_time
            taskMetaDataList_new.action = action
            taskMetaDataList_new.next_state = taskMetaDataList_new.state
            a.d("default log to check stage updateCompletedFinishedData updated " + taskMetaDataList_new.completed_stages)
            try {
                val task_queue = taskMetaDataList_new.queue
                databaseHelper.decrementQueueAfter(task_queue)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                a.d("updateCompletedFinishedData location  " + curLocation)
                taskMetaDataList_new.finish_location = curLocation
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Unlike updateCompletedFinishedData, this clears priority. That drops the task out of the
         * isNotNull("priority") branch of the today-route queries even while its stage still
         * equals getCode2(). decrementQueueAfter is not wrapped here, so a failure in it
         * propagates into the caller's transaction.
         */
        private fun moveCompletedFinishedData(task_unq_id: String, stage: Int, completed_stages: Int, finish_time: Date, action: String?, next_state: Int, curLocation: String?,  databaseHelper:DatabaseHelper, realm: Realm) {
            val taskMetaDataList_new = realm.where(TaskMetaData::class.java).equalTo("unq_id", task_unq_id).findFirst()
            taskMetaDataList_new!!.stage = stage
            taskMetaDataList_new.completed_stages = completed_stages
            taskMetaDataList_new.finish_time = finish_time
            taskMetaDataList_new.action = action
             taskMetaDataList_new.priority = null
            taskMetaDataList_new.next_state = next_state

            try {
                taskMetaDataList_new.finish_location = curLocation
            } catch (e: Exception) {
                e.printStackTrace()
            }

            a.d("default log to check stage moveCompletedFinishedData updated " + taskMetaDataList_new.completed_stages)
            val task_queue = taskMetaDataList_new.queue
            databaseHelper.decrementQueueAfter(task_queue)

        }


        private fun updateCompletedStage(task_unq_id: String, stage: Int, completed_stages: Int, realm: Realm) {
            val taskMetaDataList_new = realm.where(TaskMetaData::class.java)
                    .equalTo("unq_id", task_unq_id).findFirst()
            taskMetaDataList_new!!.stage = stage
            taskMetaDataList_new.completed_stages = completed_stages
            a.d("default log to check stage updateCompletedStage updated " + taskMetaDataList_new.completed_stages)

        }

        // updates the value of the entry whose key matches colName; unless that marked the helper
        // as in progress, a new entry with colName and colValue is appended
        private fun updateTaskValue(task_unq_id: String, colName: String?, colValue: String, databaseHelper: DatabaseHelper, realm: Realm) {
            val toEdit = realm.where(TaskMetaData::class.java).equalTo("unq_id", task_unq_id).findFirst()
            val data = toEdit!!.data!!
            a.d("update" + "data " + data.size + "content " + data)
            try {
                for (i in data.indices) {
                    val key = data[i]!!.key
                    if (key != null && key.equals(colName, ignoreCase = true)) {

                        // new_value receives the value being replaced before value is overwritten.
                        // A null old value throws here, and the catch below ends the loop and
                        // skips the append.
                        data[i]!!.new_value = data[i]!!.value!!
                        data[i]!!.value = colValue

                        a.d("updateTaskValue   task-unq_id  $task_unq_id col  $key col_name   $colName  value  $colValue")
                        a.d("updateTaskValue updated succcessfully ")
                        // Sync is flagged only when an existing key was matched.
                        databaseHelper.setSyncEnabled(true)
                        break
                    }
                }

                if (!databaseHelper.getInProgress() && colName != null) {

                    val toEdit1 = TaskData()
                    toEdit1.key = colName
                    toEdit1.value = colValue

                    a.d("updatedata before " + data.size + "content " + data)

                    data.add(toEdit1)

                    realm.copyToRealmOrUpdate(data)

                    a.d("updatedata in new transaction toEdit1 data **** " + toEdit.data)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }


        //flags whether a schedule or reschedule action for the task is queued
        private fun isScheduledTaskInQueue(task_unq_id: String?, databaseHelper: DatabaseHelper, realm: Realm) {
            // task_unq_id is repeated on both sides of or() so each branch is limited to this
            // task. The answer goes back through setDebugMode rather than a return value, so
            // callers read that flag after the transaction.
            val queueManager: SyncQueueManager? = realm.where(SyncQueueManager::class.java)
                    .equalTo("task_unq_id", task_unq_id)
                    .equalTo("action_name", AppConstants.getScheduleKey()).or()
                    .equalTo("task_unq_id", task_unq_id)
                    .equalTo("action_name", AppConstants.getRescheduleKey()).findFirst()
            a.d("isScheduledTaskInQueue queueManager$queueManager")
            if (queueManager != null)
                databaseHelper.setDebugMode(true)
            else
                databaseHelper.setDebugMode(false)
        }

        private fun updateTaskSchedule(task_unq_id: String, f_scheduled_date: Date, scheduler_data: String?, entity_subtype: String?, m_end_time: Date?, realm: Realm) {
            val taskMetaDataList_new = realm.where(TaskMetaData::class.java)
                    .equalTo("unq_id", task_unq_id).findFirst()
            taskMetaDataList_new!!.f_scheduled_date = f_scheduled_date
            taskMetaDataList_new.scheduler_data = scheduler_data
            // The meeting flag is only ever set here. A null or non-meeting subtype leaves
            // _meeting and meeting_end_time as they were.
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
         * managed objects, so callers see them with getCode1b() after the loop.
         */
        private fun updateStageToSyncTasksByForm(form_id: String?, result: ArrayList<TaskMetaData>, realm: Realm) {
            val taskMetaDataList = ArrayList(realm
                    .where(TaskMetaData::class.java)
                    .equalTo("form_id", form_id)
                    .equalTo("completed_stages", AppConstants.getCode2b())
                    .findAll())
            result.addAll(taskMetaDataList)
            for (i in taskMetaDataList.indices) {
                taskMetaDataList[i].completed_stages = AppConstants.getCode1b()
                a.d("default log to check stage updated  updateStageToSyncAllTask successfully  " + taskMetaDataList[i].unq_id + "  " + taskMetaDataList[i].completed_stages)
            }
        }


        /**
         * Moves tasks of this form from getVerifyActivity() to getCode3b(). The result is copied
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
                taskMetaDataList[i].completed_stages = AppConstants.getCode3b()
                a.d("default log to check stage updated  updateStageToSyncAllPartialFailedTask successfully  " + taskMetaDataList[i].unq_id + "  " + taskMetaDataList[i].completed_stages)
            }
        }

        /**
         * Same move from getCode2b() to getCode1b() as updateStageToSyncTasksByForm, but across
         * every form.
         */
        private fun updateStageToSyncAllTasks(result: ArrayList<TaskMetaData>, realm: Realm) {
            val taskMetaDataList = ArrayList(realm
                    .where(TaskMetaData::class.java)
                    .equalTo("completed_stages", AppConstants.getCode2b())
                    .findAll())
            result.addAll(taskMetaDataList)
            for (i in taskMetaDataList.indices) {
                taskMetaDataList[i].completed_stages = AppConstants.getCode1b()
                a.d("default log to check stage updated  updateStageToSyncAllTask successfully  " + taskMetaDataList[i].unq_id + "  " + taskMetaDataList[i].completed_stages)
            }
        }

        /**
         * Only acts on a task whose completed_stages is getCode1b(). Any other task, or an unknown
         * id, is left untouched without error.
         */
        private fun moveTaskToFailed(task_unq_id: String, stage: Int, completed_stages: Int, realm: Realm) {
            val taskMetaDataList_new = realm.where(TaskMetaData::class.java).equalTo("unq_id", task_unq_id)
                    .equalTo("completed_stages", AppConstants.getCode1b())
                    .findFirst()
            a.d("default log to check stage moveTaskToFailed  " + taskMetaDataList_new)
            if (taskMetaDataList_new != null) {
                taskMetaDataList_new.stage = stage
                taskMetaDataList_new.completed_stages = completed_stages
                a.d("default log to check stage moveTaskToFailed updated " + taskMetaDataList_new.completed_stages)
            }

        }

        /**
         * Same as moveTaskToFailed, but matches only completed_stages equal to getCode2b().
         */
        private fun moveTaskToQueue(task_unq_id: String, stage: Int, completed_stages: Int, realm: Realm) {
            val taskMetaDataList_new = realm.where(TaskMetaData::class.java).equalTo("unq_id", task_unq_id)
                    .equalTo("completed_stages", AppConstants.getCode2b())
                    .findFirst()
            a.d("default log to check stage moveTaskToQueue  " + taskMetaDataList_new)
            if (taskMetaDataList_new != null) {
                taskMetaDataList_new.stage = stage
                taskMetaDataList_new.completed_stages = completed_stages
                a.d("default log to check stage moveTaskToQueue updated " + taskMetaDataList_new.completed_stages)
            }

        }


        //weather data
        private fun saveWeatherData(weatherData: WeatherData, realm: Realm) {
            realm.copyToRealm(weatherData)
        }

        private fun loadWeatherData(result: ArrayList<WeatherData>, realm: Realm) {
            result.addAll(realm.where(WeatherData::class.java).findAll())
        }

        //location tracker
        private fun saveLocationTracking(locationTracker: LocationTrackingData, realm: Realm) {
            realm.copyToRealm(locationTracker)
        }

        private fun saveLastLocationTracking(locationTracker: LastLocationTrackingData, realm: Realm) {
            realm.copyToRealm(locationTracker)
        }

        //version check
        private fun saveCheckVersion(checkVersionData: CheckVersionData, realm: Realm) {
            realm.copyToRealm(checkVersionData)
        }

        //claim trip item
        private fun saveClaimTripItem(claimTripItemData: ClaimTripItemData, realm: Realm) {
            // copyToRealmOrUpdate needs a primary key on the class and replaces the stored row
            // with the same key. The copyToRealm calls above only insert.
            realm.copyToRealmOrUpdate(claimTripItemData)
        }

        private fun saveAuditLog(auditLogs: AuditLogs, realm: Realm) {
            realm.copyToRealm(auditLogs)
            a.d("Audit Logs inserted successfully")
        }

        private fun saveReminder(reminders: Reminders, realm: Realm) {
            realm.copyToRealmOrUpdate(reminders)
        }

        /**
         * createOrUpdateAllFromJson matches rows by the class's primary key, so sending the same
         * task again updates it rather than adding a second copy.
         */
        private fun insertOrUpdateTasksFromJson(jsonArray: JSONArray, realm: Realm) {
            realm.createOrUpdateAllFromJson(TaskMetaData::class.java, jsonArray)
        }


        private fun insertFollowUpsFromJson(jsonArray: JSONArray, realm: Realm) {
            realm.createOrUpdateAllFromJson(FollowUpMetaData::class.java, jsonArray)
        }

        private fun setTaskStage(task_unq_id: String, stage: Int, realm: Realm) {
            val taskMetaDataList_new = realm.where(TaskMetaData::class.java)
                    .equalTo("unq_id", task_unq_id)
                    .findFirst()
            taskMetaDataList_new!!.stage = stage
        }

        private fun updateTodayRoute(unq_id: String, today_route: Date?, realm: Realm) {
            val taskMetaDataList_new = realm.where(TaskMetaData::class.java)
                    .equalTo("unq_id", unq_id)
                    .findFirst()
            a.d("btnClicked addTaskToPlan setToday_route beforeee " + taskMetaDataList_new!!.today_route)
            taskMetaDataList_new.today_route = today_route
            a.d("btnClicked addTaskToPlan setToday_route " + taskMetaDataList_new.today_route)
        }

        private fun saveLoginUser(userDetails: JSONObject, realm: Realm) {
            realm.createOrUpdateObjectFromJson(LoginUser::class.java, userDetails.toString())
        }

        private fun saveTaskStateUpdate(state_update: TaskStateUpdate, realm: Realm) {
            realm.copyToRealm(state_update)
        }

        //missed attendance request of a marked attendance
        private fun markAttendRequestRejected(realm: Realm, attend_id: String?, mRealm: Realm) {
            // A missing attendance id throws at the !!, cancelling the caller's transaction.
            val markedAttendence = realm.where(GeoAttendanceMarked::class.java).equalTo("id", attend_id).findFirst()
            markedAttendence!!.miss_attend_req_status = "R"
        }

        private fun loadTodayRouteTasksByAssignDate(databaseHelper: DatabaseHelper, realm: Realm) {
            // Selects stage getCode2() tasks that are either routed for today (startOfDay to
            // endOfDay of now) or carry a non-null priority. Stage is repeated after or() so both
            // branches keep that filter. The four functions below differ only in sort field and
            // direction.
            val results = realm.where(TaskMetaData::class.java)
                    .equalTo("stage", AppConstants.getCode2())
                    .between("today_route", DateUtils.startOfDay(DateUtils.now()), DateUtils.endOfDay(DateUtils.now()))
                    .or()
                    .equalTo("stage", AppConstants.getCode2())
                    .isNotNull("priority")
                    .sort("assign_date", Sort.ASCENDING)
                    .findAll()
            databaseHelper.setTaskMetaDataList(ArrayList(results))
        }

        private fun loadTodayRouteTasksByDistanceAsc(databaseHelper: DatabaseHelper, realm: Realm) {
            val results = realm.where(TaskMetaData::class.java)
                    .equalTo("stage", AppConstants.getCode2())
                    .between("today_route", DateUtils.startOfDay(DateUtils.now()), DateUtils.endOfDay(DateUtils.now()))
                    .or()
                    .equalTo("stage", AppConstants.getCode2())
                    .isNotNull("priority")
                    .sort("distance", Sort.ASCENDING)
                    .findAll()
            databaseHelper.setTaskMetaDataList(ArrayList(results))
        }

        private fun loadTodayRouteTasksByDistanceDesc(databaseHelper: DatabaseHelper, realm: Realm) {
            val results = realm.where(TaskMetaData::class.java)
                    .equalTo("stage", AppConstants.getCode2())
                    .between("today_route", DateUtils.startOfDay(DateUtils.now()), DateUtils.endOfDay(DateUtils.now()))
                    .or()
                    .equalTo("stage", AppConstants.getCode2())
                    .isNotNull("priority")
                    .sort("distance", Sort.DESCENDING)
                    .findAll()
            databaseHelper.setTaskMetaDataList(ArrayList(results))
        }

        private fun loadTodayRouteTasksByQueueAsc(databaseHelper: DatabaseHelper, realm: Realm) {
            val results = realm.where(TaskMetaData::class.java)
                    .equalTo("stage", AppConstants.getCode2())
                    .between("today_route", DateUtils.startOfDay(DateUtils.now()), DateUtils.endOfDay(DateUtils.now()))
                    .or()
                    .equalTo("stage", AppConstants.getCode2())
                    .isNotNull("priority")
                    .sort("queue", Sort.ASCENDING)
                    .findAll()
            databaseHelper.setTaskMetaDataList(ArrayList(results))
        }

        private fun loadTodayRouteTasksByQueueDesc(databaseHelper: DatabaseHelper, realm: Realm) {
            val results = realm.where(TaskMetaData::class.java)
                    .equalTo("stage", AppConstants.getCode2())
                    .between("today_route", DateUtils.startOfDay(DateUtils.now()), DateUtils.endOfDay(DateUtils.now()))
                    .or()
                    .equalTo("stage", AppConstants.getCode2())
                    .isNotNull("priority")
                    .sort("queue", Sort.DESCENDING)
                    .findAll()
            databaseHelper.setTaskMetaDataList(ArrayList(results))
        }

        /**
         * Selects stage getCode5() with completed_stages getCode0b(), oldest finish first. The
         * next two queries limit this to today, and the last one inverts the completed_stages
         * test.
         */
        private fun loadStagedTasksByFinishTime(databaseHelper: DatabaseHelper, realm: Realm) {
            val results = realm.where(TaskMetaData::class.java)
                    .equalTo("stage", AppConstants.getCode5())
                    .equalTo("completed_stages", AppConstants.getCode0b())
                    .sort("finish_time", Sort.ASCENDING)
                    .findAll()
            databaseHelper.setTaskMetaDataList(ArrayList(results))
        }

        private fun loadTasksFinishedToday(databaseHelper: DatabaseHelper, realm: Realm) {
            val results = realm.where(TaskMetaData::class.java)
                    .equalTo("stage", AppConstants.getCode5())
                    .equalTo("completed_stages", AppConstants.getCode0b())
                    .between("finish_time", DateUtils.startOfDay(DateUtils.now()), DateUtils.endOfDay(DateUtils.now()))
                    .sort("finish_time", Sort.ASCENDING)
                    .findAll()
            databaseHelper.setTaskMetaDataList(ArrayList(results))
        }

        private fun loadIncompleteTodayTasks(databaseHelper: DatabaseHelper, realm: Realm) {
            val results = realm.where(TaskMetaData::class.java)
                    .equalTo("stage", AppConstants.getCode5())
                    .notEqualTo("completed_stages", AppConstants.getCode0b())
                    .between("finish_time", DateUtils.startOfDay(DateUtils.now()), DateUtils.endOfDay(DateUtils.now()))
                    .sort("finish_time", Sort.ASCENDING)
                    .findAll()
            databaseHelper.setTaskMetaDataList(ArrayList(results))
            a.d("getCompletedTodayAllSyncingRoutePlanData  " + databaseHelper.getTaskList())
        }
    }
}

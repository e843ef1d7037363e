package competent.groove.feetport.ui.tasklist.presenter

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import com.google.gson.JsonObject
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.CheckVersionData
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.g.callbacks.TrackingCallback
import competent.groove.feetport.tracking.trackers.GpsLocationTracker
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.network.utils.SubscriptionUtils
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel
import competent.groove.feetport.ui.tasklist.view.TaskListView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.DeviceInfo
import competent.groove.feetport.utils.JsonUtils
import competent.groove.feetport.utils.LocationStatusHelper
import r.c
import r.i_2

// Task-list presenter: checks on task states and the app version range, the loading of
// task lists, and the queueing of task updates and actions into the local sync queue.
// Members used here and declared elsewhere in this class:
// fun refreshTaskList(list: ArrayList<TaskMetaData>)
// fun fetchTasks(): ArrayList<TaskMetaData>
// val formSettings: FormData
// fun findStateSettings(data: FormsMetaData, state: Int): FormStateSettings?
// val apiHeaders: ApiHeaders
// val prefsDataManager: PrefsDataManager
// fun canChangePriority(data: FormsMetaData, stateName: String): Boolean
class TaskMvpPresenter : BasePresenter<TaskListView>() {

    private lateinit var context: Context
    private lateinit var dataManager: DataManager
    private lateinit var currentTask: TaskMetaData
    private var countDownTimer: CountDownTimer? = null
    private var showTaskId: Boolean = false
    /**
     * Holds the one delete request currently in flight.
     */
    private var subscription: i_2? = null
    private var priorityIds: ArrayList<String>? = null
    private var adapterModels: ArrayList<TaskListAdapterModel>? = null
    private lateinit var tasks: ArrayList<TaskMetaData>
    private lateinit var apiService: ApiService2
    private lateinit var territory: String

    fun moveToState(ids: List<Int>, state: String?) {
        try {
            (mvpView as TaskListView).showLoading()
            s.a.a.d(
                "moveToStateTaskData"
            )
            // The ids are sent as one comma-joined string, for example [3, 7] becomes "3,7".
            val taskIds = TextUtils.join(",", ids)
            s.a.a.d("" + taskIds)
            // Any earlier request is released before the new one is stored, so only the latest
            // move reports back to the view.
            SubscriptionUtils.unsubscribe(subscription)
            // A null state throws here, and the outer catch hides the loader without sending
            // anything.
            subscription = apiService.deleteTasks(apiHeaders.toMap(), state!!, taskIds)
                .u(r.o.a.b())
                .l(r.j.b.a.b())
                .q(object : c<JsonObject>() {
                    override fun a() {
                        (mvpView as TaskListView).hideLoading()
                    }

                    override fun onNext(`object`: JsonObject) {
                        try {
                            // Local rows are deleted only when the body's "status" field is 200.
                            // Any other body keeps them and just hides the loader.
                            if (JsonUtils.toJSONObject(`object`).optInt("status") == 200) {
                                for (counter in ids.indices) {
                                    this@TaskMvpPresenter.dataManager
                                        .deleteInt(ids[counter])
                                }
                                (mvpView as TaskListView).hideNoTasks()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        (mvpView as TaskListView).hideLoading()
                    }

                    override fun onError(throwable: Throwable) {
                        (mvpView as TaskListView).hideLoading()
                        (mvpView as TaskListView).handleRetrofitError(throwable)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
            (mvpView as TaskListView).hideLoading()
        }
    }

    fun canChangeAllTasks(taskList: List<Int?>, list: List<TaskMetaData?>): Boolean {
        try {
            for (counter in taskList.indices) {
                // The entries of taskList are positions into list, not task ids.
                val taskMetaData = list[taskList[counter]!!]
                if (!canChangePriority(
                        dataManager.getFormsMetaByForm(taskMetaData!!.form_id),
                        "" + taskMetaData.state
                    )
                ) {
                    return false
                }
            }
        } catch (e: Exception) {
            // A failure while checking, such as a null or out-of-range position or a null task,
            // makes this return true, as does an empty selection. Only an explicit refusal returns
            // false.
            e.printStackTrace()
        }
        return true
    }

    fun isRetrieveTaskAllowed(selectedState: Int): Boolean {
        var isAllowed = false
        try {
            val formsMetaData = dataManager.getFormsMetaByForm(
                prefsDataManager.activeFormId
            )
            // Only the first form_settings entry is consulted.
            val stateData = formsMetaData!!.form_settings!![0].state!!
            for (counter in stateData.indices) {
                val state =
                    stateData[counter].state
                // Blank states are skipped, and a non-numeric state ends the scan with whatever
                // was found so far. If several entries match, the last one decides.
                if (state != null && !state.isEmpty()) {
                    val stateIndex = Integer.parseInt(state)
                    if (stateIndex == selectedState) {
                        isAllowed =
                            stateData[counter].is_allow_retrieve_task == "true"
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isAllowed
    }

    fun isAppVersionInRange(): Boolean {
        try {
            var appVersionRangeData:CheckVersionData? = dataManager.getCheckVersion()
            if (appVersionRangeData != null) {
                val currentBuild = Integer.parseInt(DeviceInfo.getVersionCode(context))
                val expirationBuild = Integer.parseInt(appVersionRangeData!!.exp_app_build!!)
                val abteBuild = Integer.parseInt(appVersionRangeData!!.abte_app_build!!)
                // The allowed window includes its lower end and excludes its upper end. With
                // exp_app_build 10 and abte_app_build 20, builds 10 to 19 pass, while 9 and 20
                // fail. A missing record or a non-numeric build also returns false.
                return if (currentBuild < abteBuild && currentBuild >= expirationBuild) {
                    true
                } else {
                    false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    fun isIAmHereOnce(formsMetaData: FormsMetaData, selectedState: Int): Boolean {
       var isI_am_here_on = false
        try {
            val formStateSettingsData = findStateSettings(formsMetaData, selectedState)
            if (formStateSettingsData != null && formStateSettingsData.is_i_am_here_once != null) {
                isI_am_here_on =
                    formStateSettingsData.is_i_am_here_once == "true"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isI_am_here_on
    }

    fun initTaskList() {
        prefsDataManager.activeFormId
        this.tasks = ArrayList()
        try {
            val formsMetaData = formSettings.formsMetaData
            if (formsMetaData!!.form_settings!![0].general!!.is_show_task_id != null) {
                // showTaskId is only ever set to true here, so once enabled it stays on for later
                // calls. The list is refreshed even when the settings are missing.
                if (formSettings.formsMetaData!!.form_settings!![0].general!!.is_show_task_id == "true") {
                    showTaskId = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        refreshTaskList(fetchTasks())
    }

    fun isDeleteTaskAllowed(taskMetaData: FormsMetaData?, taskStateId: String?): Boolean {
        var deleteTaskAllowed = false
        try {
            val changeStates = taskMetaData!!.form_settings!![0].state!!
            for (counter in changeStates.indices) {
                // States are compared case-insensitively, and the first matching entry ends the
                // search.
                if (changeStates[counter].state.equals(taskStateId, true)) {
                    if (changeStates[counter].is_allow_delete_task != null) {
                        deleteTaskAllowed =
                            changeStates[counter].is_allow_delete_task.equals("true", true)
                    }
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception here, such as a null form, missing settings or an empty settings list,
            // makes deletion allowed. Without an exception, a missing state or a null flag leaves
            // it refused.
            deleteTaskAllowed = true
        }

        return deleteTaskAllowed
    }

    fun loadActiveTasks() {
        tasks = ArrayList()
        // territory must be assigned before this runs, because reading an uninitialized lateinit
        // property throws.
        tasks = dataManager.getTasksByOrder(territory)
        (mvpView as TaskListView).showOfflineTasks(tasks)
    }

    fun queueTaskUpdate(state: Int, formId: Int, taskId: String?, pickup: Int) {
        // The timestamp is taken when this is called, not when the location fix arrives, so the
        // log records the time of the request.
        val currentTime = DateUtils.currentIsoGmtDate()
        // locationTrackingEnabled must be non-null, because this check sits outside any try block.
        // The GPS path writes nothing until a fix arrives, and nothing at all if the delivered
        // location is null.
        if (prefsDataManager.locationTrackingEnabled!! && LocationStatusHelper.isGpsEnabled(
                LocationStatusHelper.tag,
                context
            )
        ) {
            GpsLocationTracker(
                context,
                object : TrackingCallback() {
                    override fun deliver(locData: LocationTrackingRequest?) {
                        if (locData != null) {
                            s.a.a.d("default log getLocation lat  " + locData.latitude + " longitude  " + locData.longitude + " speed  " + locData.speed + " addresss  " + locData.address)
                            try {
                                val location = "" + locData.latitude + "," + locData.longitude
                                // The location is written as "lat,lng", for example "12.5,77.6".
                                // The non-GPS branch writes "0" instead.
                                var isValid = dataManager.updateLocationLog(
                                    state,
                                    location,
                                    formId,
                                    taskId!!,
                                    currentTime,
                                    pickup,
                                    AppConstants.holdStatus
                                )
                                // A sync-queue entry is queued only after the location log write
                                // reports success. A failure while queueing is only logged, and
                                // the search is still cleared.
                                if (isValid) {
                                    try {
                                        val queue = SyncQueueManager()
                                        queue.action_unq_id = taskId
                                        queue.action_name = AppConstants.updateStateKey
                                        queue.timestamp = DateUtils.currentMillis()
                                        queue.task_unq_id = taskId
                                        dataManager.saveSyncQueue(queue)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // A failed log write, including a null taskId, returns before the
                                // search is cleared.
                                return
                            }

                            try {
                                (mvpView as TaskListView).clearSearch()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }
                }).restartTracking()
        } else {
            try {
                // Updates queued here always carry pickup in the command slot and holdStatus as
                // the action.
                var isValid = dataManager.updateLocationLog(
                    state,
                    "0",
                    formId,
                    taskId!!,
                    currentTime,
                    pickup,
                    AppConstants.holdStatus
                )
                if (isValid) {
                    try {
                        val queue = SyncQueueManager()
                        queue.action_unq_id = taskId
                        queue.action_name = AppConstants.updateStateKey
                        queue.timestamp = DateUtils.currentMillis()
                        queue.task_unq_id = taskId
                        dataManager.saveSyncQueue(queue)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }

            try {
                (mvpView as TaskListView).clearSearch()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    fun loadInactiveTasks() {
        this.tasks = ArrayList()
        // Inactive tasks come from the alternate ordering query for the same territory.
        tasks = dataManager.getTasksByOrderAlt(territory)
        (mvpView as TaskListView).showOfflineTasks(tasks)
    }

    /**
     * The command and action are stored with the location log as given.
     */
    fun queueTaskAction(state: Int, formId: Int, taskId: String?, currentTaskMetaData: TaskMetaData?, command: Int, action: String) {
        val currentTime = DateUtils.currentIsoGmtDate()
        if (prefsDataManager.locationTrackingEnabled!! && LocationStatusHelper.isGpsEnabled(
                LocationStatusHelper.tag,
                context
            )
        ) {
            GpsLocationTracker(
                context,
                object : TrackingCallback() {
                    override fun deliver(locData: LocationTrackingRequest?) {
                        if (locData != null) {
                            s.a.a.d(
                                "default log getLocation lat  " + locData.latitude +
                                        " longitude  " + locData.longitude + " speed  " + locData.speed + " addresss  " + locData.address
                            )
                            try {
                                val location = "" + locData.latitude + "," + locData.longitude
                                var isValid =
                                    dataManager.updateLocationLog(
                                        state,
                                        location,
                                        formId,
                                        taskId!!, currentTime, command, action
                                    )
                                if (isValid) {
                                    try {
                                        val syncQueueManager =
                                            SyncQueueManager()
                                        syncQueueManager.action_unq_id = taskId
                                        // The match is case-insensitive. Only the return status is
                                        // queued under returnStateKey; every other action is
                                        // queued as a state update.
                                        if (action.equals(AppConstants.returnStatus, true)) {
                                            syncQueueManager.action_name =
                                                    AppConstants.returnStateKey
                                        } else {
                                            syncQueueManager.action_name =
                                                    AppConstants.updateStateKey
                                        }
                                        syncQueueManager.timestamp =
                                                DateUtils.currentMillis()
                                        syncQueueManager.task_unq_id = taskId
                                        dataManager.saveSyncQueue(syncQueueManager)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                return
                            }

                            try {
                                (mvpView as TaskListView).clearSearch()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }
                }).restartTracking()
        } else {
            try {
                var isValid =
                    dataManager.updateLocationLog(
                        state, "0",
                        formId, taskId!!, currentTime, command, action
                    )
                if (isValid) {
                    try {
                        val syncQueueManager = SyncQueueManager()
                        syncQueueManager.action_unq_id = taskId
                        if (action.equals(AppConstants.returnStatus, true)) {
                            syncQueueManager.action_name = AppConstants.returnStateKey
                        } else {
                            syncQueueManager.action_name = AppConstants.updateStateKey
                        }
                        syncQueueManager.timestamp = DateUtils.currentMillis()
                        syncQueueManager.task_unq_id = taskId
                        dataManager.saveSyncQueue(syncQueueManager)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }

            try {
                (mvpView as TaskListView).clearSearch()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    fun isSupported(): Boolean {
        return true
    }
}

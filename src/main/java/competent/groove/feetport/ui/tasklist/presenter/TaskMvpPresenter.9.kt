package competent.groove.feetport.ui.tasklist.presenter

import android.content.Context
import android.os.CountDownTimer
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.CollectionSearchedData
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.TaskData
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.distance.DistanceCalculator
import competent.groove.feetport.g.callbacks.TrackingCallback
import competent.groove.feetport.tracking.trackers.GpsLocationTracker
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel
import competent.groove.feetport.ui.tasklist.view.TaskListView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.LocationStatusHelper
import io.realm.RealmList
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import org.json.JSONArray

/**
 * Presenter for the task list. It keeps the territory, the fetched tasks and the countdown timer
 * between calls, and most methods log and swallow their exceptions instead of passing them on.
 */
class TaskMvpPresenter(private val dataManager: DataManager) : BasePresenter<TaskListView>() {
    private var context : Context?= null
    private var territory : String? = null
    private var dataRows: JSONArray? = null
    private var currentTask: TaskMetaData? = null
    private var tasks: ArrayList<TaskMetaData>? = null
    var countDownTimer: CountDownTimer? = null
        private set
    private var priorityIds: java.util.ArrayList<String>? = null
    private var adapterModels: ArrayList<TaskListAdapterModel>? = null

    /**
     * Queries the data manager on every read. Nothing is cached here.
     */
    val formTasks: ArrayList<TaskMetaData>
        get() {
            return dataManager.getTasksByState(territory)
        }

    /**
     * The territory name and code are copied only from the first org entry whose code matches the
     * task's territory, ignoring case. A failed lookup is caught by the inner try, so the form
     * fields below are still saved.
     */
    fun saveFormPreferences(form_meta_data: FormsMetaData, metaData: TaskMetaData) {
        try {
            s.a.a.d("saveFormPrefrences metaData  $metaData")
            try {
                val org = form_meta_data.org!!
                for (i in org.indices) {
                    if (org[i]!!.code.equals(metaData.territory, ignoreCase = true)){
                        prefsDataManager.territoryName = org[i]!!.name
                        prefsDataManager.territoryCode = org[i]!!.code
                        break
                    }
                }

            }catch (e : Exception){
                e.printStackTrace()
            }

            prefsDataManager.canonicalName = form_meta_data.canonical_name
            prefsDataManager.formShortcode = form_meta_data.form_shortcode
            prefsDataManager.formId = form_meta_data.form_id
            prefsDataManager.formName = form_meta_data.form_name
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveOrderData(order_data: JSONArray, unqid: String?) {
        try {
            s.a.a.d("saveOrderData meta_data data_array  saveOrderData $order_data")
            // A null unqid throws here and is caught, so no order items are saved.
            dataManager.saveOrderItems(order_data, unqid!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The form key is the territory itself, so both branches of sortByDistance query by the same
     * value.
     */
    val formUnqId: String?
        get() = territory
    fun sortByDistance(action: String) {
        try {
            tasks = ArrayList<TaskMetaData>()
            tasks = dataManager.getTaskListAlt(territory)
            s.a.a.d("sortBydistance $tasks")

            if (prefsDataManager.isGpsTrackingEnabled!!){
                // The list is rebuilt only inside this callback, after a fix arrives. The method
                // returns before that, and a null fix changes nothing.
                val locationTracker = GpsLocationTracker(context,object : TrackingCallback{
                    override fun deliver(gpsTrack: LocationTrackingRequest?) {
                        if (gpsTrack != null){
                            for (i in taskList!!.indices){
                                val location = taskList!![i]!!.lat_long
                                s.a.a.d("sortBydistance location $location")
                                // Coordinates are stored as "lat&long". Entries without "&" get no
                                // new distance and keep whatever amount they already had.
                                if (location!!.contains("&")){
                                    val loc = location.split("&")
                                    val latitude = loc[0].toDouble()
                                    val longitude = loc[1].toDouble()
                                    val currentLatitude=gpsTrack.latitude!!.toDouble()
                                    val currentLongitude = gpsTrack.longitude!!.toDouble()
                                    s.a.a.d("sortBydistance location " + currentLatitude + " current_longi " + currentLongitude)
                                    val distance= DistanceCalculator.distanceKm(currentLatitude,  currentLongitude,  latitude,  longitude);
                                    // Rounds to at most two decimals and parses the result back.
                                    // For example, 3.14159 becomes "3.14", which becomes 3.14, and
                                    // 2.0 becomes "2", which becomes 2.0.
                                    val distanceStr = "#.##"
                                    val df = DecimalFormat(distanceStr)
                                    dataManager.updateTaskAmount(taskList!![i]!!.unq_id,df.format(distance).toDouble())
                                }
                            }
                            setSortedTasks(ArrayList<TaskMetaData>())

                            // "pending" checks the assigned type and any other action checks the
                            // assigned role. An empty value selects getMergedTasks, otherwise
                            // getAllTasksMerged is used.
                            setSortedTasks(
                                if (action.equals("pending", ignoreCase = true)) if (prefsDataManager.assignedType()
                                        .equals(AppConstants.emptyValue, ignoreCase = true)
                                ) dataManager.getMergedTasks(formUnqId) else dataManager.getAllTasksMerged(
                                    formUnqId
                                ) else if (prefsDataManager.assignedRole()
                                        .equals(AppConstants.emptyValue, ignoreCase = true)
                                ) dataManager.getMergedTasks(formUnqId)
                            else dataManager.getAllTasksMerged(formUnqId)
                            )
                            s.a.a.d("sortBydistance $taskList")
                            val currentTask = fetchCurrentTask()
                            if (currentTask != null) {
                                // The current task, if there is one, is put at index 0 so it leads
                                // the list ahead of the fetched order.
                                taskList!!.add(0, currentTask)
                            }
                            s.a.a.d("order by time " + taskList!!.size + "  list  " + taskList)

                            invokeRefreshTasks()
                        }
                    }

                })
                locationTracker.restartTracking()
            } else {
                for (i in tasks!!.indices) {
                    val location = tasks!![i]!!.lat_long
                    s.a.a.d("sortBydistance location $location")
                    if (location!!.contains("&")){
                        val loc = location.split("&")
                        val latitude = loc[0].toDouble()
                        val longitude = loc[1].toDouble()
                        // Without GPS tracking the distance is measured from 0,0
                        val current_latitude = 0.0
                        val current_longitude = 0.0
                        s.a.a.d("sortBydistance location " + current_latitude + " current_longi " + current_longitude)
                        val distance= DistanceCalculator.distanceKm(current_latitude,  current_longitude,  latitude,  longitude);
                        val distanceStr = "#.##"
                        val df = DecimalFormat(distanceStr)
                        dataManager.updateTaskAmount(tasks!![i]!!.unq_id,df.format(distance).toDouble())
                    }
                }

                tasks = ArrayList<TaskMetaData>()

                tasks =
                    if (action.equals("pending", ignoreCase = true)) if (prefsDataManager.assignedType()
                            .equals(AppConstants.emptyValue, ignoreCase = true)
                    ) dataManager.getMergedTasks(territory) else  dataManager.getAllTasksMerged(
                        territory
                    ) else if (prefsDataManager.assignedRole()
                            .equals(AppConstants.emptyValue, ignoreCase = true)
                    ) dataManager.getMergedTasks(territory)
                else dataManager.getAllTasksMerged(territory)
                s.a.a.d("sortBydistance $tasks")
                val currentTask = fetchCurrentTask()
                if (currentTask != null) {
                    tasks!!.add(0, currentTask)
                }
                s.a.a.d("order by time " + tasks!!.size + "  list  " + tasks)
                buildTaskModels()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun setSortedTasks(tasks: java.util.ArrayList<TaskMetaData>?) {
        this.tasks = tasks
    }

    fun setAdapterModels(models: ArrayList<TaskListAdapterModel>?) {
        adapterModels = models
    }

    fun setOrderData(dataRows: JSONArray?) {
        this.dataRows = dataRows
    }

    /**
     * If a key repeats, the later entry wins. If data is null, an empty map is returned, and if a
     * later element is null, only the entries before it are kept.
     */
    fun toTaskDataMap(data: RealmList<TaskData>?): HashMap<String?, String?> {
        val map = HashMap<String?, String?>()
        try {
            for (i in data!!.indices) {
                map[data[i]!!.key] = data[i]!!.value
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return map
    }
    fun bindCollection(dataModel: BeatPlanItem, task_unq_id: String) {
        try {
            val collection_searched_data = CollectionSearchedData()
            // The task id and canonical name are joined with no separator, so "T1" plus "shop"
            // gives "T1shop".
            val coll_unqid = task_unq_id + dataModel.canonicalName
            collection_searched_data.task_unq_id = task_unq_id
            collection_searched_data.coll_unq_id = coll_unqid
            collection_searched_data.canonical_name = dataModel.canonicalName
            collection_searched_data.id = dataModel.id
            dataManager.saveCollectionSearched(collection_searched_data)
            s.a.a.d("Insert Collection bind data ")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startCountDown() {
        try {
            // The timer runs for 2 minutes (120000 ms) and ticks every second, about 120 ticks.
            // start() returns the timer itself and posts the first tick rather than calling it
            // inline, so countDownTimer is already set when onTick reads it.
            countDownTimer =  object : CountDownTimer((2 * 60 * 1000).toLong(), (1 * 1000).toLong()) {
                override fun onTick(l: Long) {
                    val counts_complteddialogue: Int = this@TaskMvpPresenter.invokeGetTasks()!!.size
                    s.a.a.d("countscomplted $counts_complteddialogue")
                    view!!.startCountdown(counts_complteddialogue, countDownTimer)
                }

                override fun onFinish() {
                    // The final report always passes a count of 0.
                    view!!.startCountdown(0,countDownTimer)
                }
            }.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A session counts as saved when getTaskGamma returns non-null. Any exception is treated as no
     * session.
     */
    fun hasSavedSession(): Boolean {
        return try {
            dataManager.getTaskGamma() != null
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
    /**
     * Only the first form_settings entry is scanned. If several states match, the last match wins.
     * Null or empty states are skipped. A non-numeric state throws and yields 0, as do missing
     * data and no match.
     */
    fun getTaskRetrieveTimeout(stateValue: Int): Int {
        try {
            val data = dataManager.getFormsMetaByForm(prefsDataManager.formCode())
            s.a.a.d("closure meta $data")
            val formSettings = data!!.form_settings!!
            val formStateSettings = formSettings[0]!!.state!!
            var task_retrieve_timeout = 0
            for (i in formStateSettings.indices) {
                val state_setting = formStateSettings[i]!!.state
                if (state_setting != null && state_setting.isNotEmpty() && state_setting.toInt() == stateValue) {
                    task_retrieve_timeout = formStateSettings[i]!!.task_retrieve_timeout
                }
            }
            return task_retrieve_timeout
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    fun updateAddressFieldsState(metaData: FormsMetaData) {
        try {
            s.a.a.d("address fields " + metaData.address_fields)
            // Refreshing is switched on only when there are more than one address fields and the
            // first one is non-null.
            if (metaData.address_fields!!.size > 1) {
                s.a.a.d("address fields 0 " + metaData.address_fields!![0])
                if (metaData.address_fields!![0] != null) {
                    view!!.setRefreshing(true)
                } else {
                    view!!.setRefreshing(false)
                }
            } else {
                view!!.setRefreshing(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun queueTaskAction(action: Int, index: Int, indexValue: String?) {
        // The timestamp is taken before any fix is requested, so the record carries the time of
        // the action, not the time of the fix.
        val timestamp: Date = DateUtils.getCurrentIsoGmtDate()
        val isGpsEnabled = prefsDataManager.isGpsTrackingEnabled!!
        if (isGpsEnabled) {
            // When tracking is enabled but GPS is off, "0" is stored as the location, the same as
            // when tracking is disabled.
            if (LocationStatusHelper.isGpsEnabled(LocationStatusHelper.tag, context)){
                val locationTracker = GpsLocationTracker(context,object : TrackingCallback{
                    override fun deliver(gpsTrack: LocationTrackingRequest?) {
                        if (gpsTrack != null){
                            s.a.a.d("default log getLocation lat  " + gpsTrack.latitude + " longitude  " + gpsTrack.longitude + " speed  " + gpsTrack.speed + " addresss  " + gpsTrack.address)
                            try {
                                // This is joined as "lat,long", for example "12.9,77.6". Stored
                                // task coordinates use "&" instead.
                                val lat_long = gpsTrack.latitude + "," + gpsTrack.longitude
                                // A sync queue entry is added only when the location index saves.
                                // A null indexValue throws here, and clearSearch is then skipped.
                                if (dataManager.saveLocationIndex(action, lat_long, index, indexValue!!, timestamp, AppConstants.holdStatus)){

                                    try {
                                        val syncQueueManager = SyncQueueManager()
                                        // The action id and the task id are both set to
                                        // indexValue.
                                        syncQueueManager.action_unq_id = indexValue
                                        syncQueueManager.action_name = AppConstants.updateStateKey
                                        syncQueueManager.timestamp = DateUtils.getCurrentMillis()
                                        syncQueueManager.task_unq_id = indexValue
                                        dataManager.saveSyncQueue(syncQueueManager)
                                    }catch (e : Exception){
                                        e.printStackTrace()
                                    }
                                }
                                // Runs whether or not the save succeeded, but not if an exception
                                // was thrown first.
                                view!!.clearSearch()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                })
                locationTracker.restartTracking()
            }else{
                try {
                    if (dataManager.saveLocationIndex(action, "0", index, indexValue!!, timestamp, AppConstants.holdStatus)){
                        try {
                            val syncQueueManager = SyncQueueManager()
                            syncQueueManager.action_unq_id = indexValue
                            syncQueueManager.action_name = AppConstants.updateStateKey
                            syncQueueManager.timestamp = DateUtils.getCurrentMillis()
                            syncQueueManager.task_unq_id = indexValue
                            dataManager.saveSyncQueue(syncQueueManager)
                        }catch (e : Exception){
                            e.printStackTrace()
                        }
                    }
                    view!!.clearSearch()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
        else{
            try {
                if (dataManager.saveLocationIndex(action, "0", index, indexValue!!, timestamp, AppConstants.holdStatus)){
                    try {
                        val syncQueueManager = SyncQueueManager()
                        syncQueueManager.action_unq_id = indexValue
                        syncQueueManager.action_name = AppConstants.updateStateKey
                        syncQueueManager.timestamp = DateUtils.getCurrentMillis()
                        syncQueueManager.task_unq_id = indexValue
                        dataManager.saveSyncQueue(syncQueueManager)
                    }catch (e : Exception){
                        e.printStackTrace()
                    }
                }
                view!!.clearSearch()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun isAssignCaseAllowed(data: FormsMetaData, task_unqid: String?): Boolean {
        return try {
            // The workflow update runs before the permission check, so it happens even when the
            // permission is refused. A null workflow is passed as the string "null".
            val isWorkflowUpdated = dataManager.updateStatusById(
                "" + data.workflow,
                task_unqid,
                "assign-case"
            )
            val isAssignCasePermitted: Boolean = rolesPermissions.isAllowed()
            // Both the update and the permission must hold. Any exception returns false.
            if (isWorkflowUpdated && isAssignCasePermitted) true else false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

}

/*
 * Presenter for the route-plan screen. It reads pending route tasks from DataManager, turns each
 * into a RoutePlanListAdapterModel row with a relative date label and priority-column text, and
 * passes both lists to BestRouteView in the same order. It also chains leg distances and
 * arrival/departure times from "lat,long" strings, builds a Directions request URL, and sends task
 * state changes through ApiService2. On a 200 reply to a state change it deletes the matching
 * local rows. Methods that use view!! expect a view to be attached, and the lateinit fields must
 * be injected before any call that reads them. Most methods catch exceptions and fall back to a
 * default such as false, "", 0.0 or no view callback.
 */
package competent.groove.feetport.ui.routeplan.best.presenter

import android.content.Context
import android.text.TextUtils

import com.feetport.bsnl.sfas.salesport.R
import com.google.gson.JsonObject

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.Company
import competent.groove.feetport.data.db.model.FormStateSettings
import competent.groove.feetport.data.db.model.FormsFieldsPriority
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.RoutePlanData
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.network.ApiHeaders
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.network.utils.SubscriptionUtils
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.dynamicform.presenter.FormData
import competent.groove.feetport.ui.dynamicform.presenter.TaskData
import competent.groove.feetport.ui.routeplan.best.model.RoutePlanListAdapterModel
import competent.groove.feetport.ui.routeplan.best.view.BestRouteView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.DeviceInfo
import competent.groove.feetport.utils.JsonUtils
import competent.groove.feetport.utils.MediaCounter
import competent.groove.feetport.distance.DistanceCalculator

import io.realm.RealmList
import io.realm.RealmResults

import java.util.Date

import javax.inject.Inject
import competent.groove.feetport.utils.BaseUrls

/**
 * Context, DataManager and ApiService2 come through constructor injection. Headers, prefs,
 * TaskData and FormData are field-injected afterwards.
 */
class BestRoutePresenter @Inject
constructor(private var context: Context, mDataManager: DataManager, private val mRestService: ApiService2) : BasePresenter<BestRouteView>() {
        // Public read access to the injected DataManager; only this class can replace it.
        var dataManager: DataManager = mDataManager
            private set
        // Starts as "" and is replaced by the prefs value each time loadCurrentTask runs.
        private var currentTaskId: String? = ""
        @Inject
        lateinit var mApiHeaders: ApiHeaders

        @Inject
        lateinit var mPrefsDataManager: PrefsDataManager

        @Inject
        lateinit var taskData: TaskData
        // Filled by loadRoutePlanTasks; row i of routeModels describes routeTasks[i].
        private var routeTasks: ArrayList<TaskMetaData?>? = null
        private var pendingTasks: ArrayList<TaskMetaData?>? = null
        private var routeModels: ArrayList<RoutePlanListAdapterModel>? = null
        // Holds the in-flight moveToState request so the next call can cancel it first.
        private var subscription: rx.Subscription? = null

        @Inject
        lateinit var formSettings: FormData

        private var currentTask: TaskMetaData? = null
        // Reads the task id from prefs, looks it up in DataManager, and caches the result in
        // currentTask. There is no try here, so lookup errors reach the caller.
        fun loadCurrentTask(): TaskMetaData? {


            currentTaskId = mPrefsDataManager.getCurrentTaskId()

            currentTask =  dataManager.getTaskData(currentTaskId)


            return currentTask

        }

        // Unlike loadCurrentTask, this takes unq_id from DataManager.getTaskFirst. It returns ""
        // when there is no task and null when an exception is thrown, for example when unq_id is
        // null.
        fun getCurrentTaskId(): String? {

            var currentTask: String? = ""
            try {

                var taskval =dataManager.getTaskFirst()
                if (taskval!=null) {
                    currentTask = taskval.unq_id!!
                }

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                currentTask = null
            }

            return currentTask

        }

        // Rebuilds routeTasks and routeModels from the stored route code and pushes both to the
        // view. Any exception, such as a null routeCode, is logged and the view is not updated.
        fun loadRoutePlanTasks() {
            try {
                routeTasks = arrayListOf()
                pendingTasks = arrayListOf()
                routeTasks =dataManager.getPendingRouteByCode(mPrefsDataManager.routeCode!!)
                timber.log.Timber.d("PendingTodayRoute getRoutePlanTasks list  ****** $routeTasks")
                val taskAlt = dataManager.getRouteStageTask()
                if (taskAlt != null) {
                    // The task from getRouteStageTask is put at index 0, so it is always the first
                    // row of the route.
                    routeTasks!!.add(0, taskAlt)
                }
                timber.log.Timber.d("PendingTodayRoute getRoutePlanTasks " + routeTasks!!.size + "  list  " + routeTasks)
                routeModels = arrayListOf()
                // prepareModelData appends one model per task in list order, so positions in
                // routeModels line up with routeTasks, including the inserted index-0 task.
                routeModels = prepareModelData(routeTasks)
                prepareModelData(pendingTasks)
                view!!.showRouteTasks(routeTasks, routeModels)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // Builds exactly one row per list entry, in order. Each block has its own try, so a
        // failing lookup leaves that row's fields at their defaults, but the row is still added. A
        // null list throws at list!! out of this method.
        private fun prepareModelData(list: ArrayList<TaskMetaData?>?): ArrayList<RoutePlanListAdapterModel> {
            val listModel = ArrayList<RoutePlanListAdapterModel>()
            var i = 0
            var priorityList: RealmList<FormsFieldsPriority>? = null
            var formsMetaData: FormsMetaData? = null
            while (i < list!!.size) {
                // Reset for every item, so a failed lookup cannot reuse the previous task's
                // priority list or form metadata.
                priorityList = null
                formsMetaData = null
                try {
                    priorityList = dataManager.getFormsFieldsPriority(list[i]!!.form_id!!)
                    formsMetaData = dataManager.getFormsMetaByForm(list[i]!!.form_id)
                    dataManager.getWorkFlow("" + list[i]!!.state)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                val model = RoutePlanListAdapterModel()
                try {
                    var item_date = list[i]!!.assign_date
                    try {
                        // For a stage equal to completedTaskStage, the row shows the finish time instead of the
                        // assign date.
                        if (list[i]!!.stage == AppConstants.completedTaskStage) item_date = list[i]!!.getFinish_time()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    // The three labels match only when the strings are equal after trimming,
                    // ignoring case. For example, a formatted date equal to currentDayMonthYear()
                    // becomes "Today"; any other date keeps its formatted text.
                    val date = DateUtils.formatDayMonthYearShort(item_date)
                    val current_date = DateUtils.currentDayMonthYear()
                    val yestDate = DateUtils.yesterdayShortString()
                    val tomorrow = DateUtils.formatDateOffsetDays(1)
                    timber.log.Timber.d("prepareModelData  date $date  current_date  $current_date")
                    if (date.trim { it <= ' ' }.equals(current_date.trim { it <= ' ' }, ignoreCase = true)) {
                        model.date = "Today"
                    } else if (date.trim { it <= ' ' }.equals(yestDate.trim { it <= ' ' }, ignoreCase = true)) {
                        model.date = "Yesterday"
                    } else if (date.trim { it <= ' ' }.equals(tomorrow.trim { it <= ' ' }, ignoreCase = true)) {
                        model.date = "Tomorrow"
                    } else {
                        model.date = date
                    }
                    // Uses the same item_date as the label, so completed rows show the finish time
                    // here too.
                    model.time = DateUtils.formatTime12h(item_date)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                try {
                    // A null priorityList throws at !!, which skips all priority columns and the
                    // default label below for this row.
                    if (priorityList!!.size != 0) {
                        // Looks up the task's value for the first priority column name by the
                        // task's unq_id; null becomes "".
                        model.priority1_col = dataManager.getTaskColumn(priorityList[0]!!.col!!, list[i]!!.unq_id!!)

                        if (model.priority1_col == null) model.priority1_col = ""
                    }
                    if (priorityList.size > 1) {
                        model.priority_col2 = dataManager.getTaskColumn(priorityList[1]!!.col!!, list[i]!!.unq_id!!)

                        if (model.priority_col2 == null) model.priority_col2 = ""
                    }
                    // Columns from index 2 on are joined into priority_col3. Each non-empty value
                    // is followed by the separator from MediaCounter.formatLarge, and empty or
                    // null values are skipped. If every value is empty, fourth_val ends as "" and
                    // the cut below is skipped.
                    if (priorityList.size > 2) {
                        var fourth_val = MediaCounter.formatLarge(" • ")
                        var j = 2
                        if (2 < priorityList.size) {
                            val fourth_val_temp_data = StringBuilder()
                            // A do-while is safe here because the enclosing check already
                            // guarantees at least three priority entries.
                            do {
                                val fourth_str = priorityList[j]!!.col
                                val fourth = dataManager.getTaskColumn(fourth_str!!, list[i]!!.unq_id!!)

                                if (fourth != null && fourth.length != 0) fourth_val_temp_data.append(fourth).append(fourth_val)
                                j++
                            } while (j < priorityList.size)
                            fourth_val = fourth_val_temp_data.toString()
                        }
                        try {
                            // The cut at the last " • " drops the trailing separator. If no " •
                            // " is present, lastIndexOf gives -1, substring throws, and the catch
                            // keeps the joined text as it is.
                            if (fourth_val.length != 0) {
                                val index3 = fourth_val.lastIndexOf(" • ")
                                fourth_val = fourth_val.substring(0, index3)
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        model.priority_col3 = fourth_val
                    }
                    timber.log.Timber.d("Priortiy list col1 " + model.priority1_col)
                    timber.log.Timber.d("Priortiy list col2 " + model.priority_col2)
                    timber.log.Timber.d("Priortiy list col3  " + model.priority_col3)
                    // When all three columns are empty, the row falls back to the default label
                    // string followed by the task's id. The !! checks assume the model fields are
                    // non-null at this point.
                    val priorityDefaultLabel = context.resources.getString(R.string.default_label)
                    if (model.priority1_col!!.length == 0 && model.priority_col2!!.length == 0 && model.priority_col3!!.length == 0) model.priority1_col = priorityDefaultLabel + list[i]!!.id
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                try {
                    // Plain field copies from the task. The stage copied here is what later
                    // decides which rows calculateDistances and the route totals skip.
                    model.stage = list[i]!!.stage
                    model.is_manual = list[i]!!.is_manual()
                    model.distance = list[i]!!.distance
                    model.queue = list[i]!!.queue
                    model.task_unq_id = list[i]!!.unq_id
                    model.completed_stages = list[i]!!.completed_stages
                    model.lat_long = list[i]!!.lat_long
                    model.distance = list[i]!!.distance
                    var j = 0
                    // Only logs each address field's value. A null formsMetaData throws here,
                    // after the copies above are done, so those fields are kept.
                    while (j <= formsMetaData!!.address_fields!!.size - 1) {
                        try {
                            timber.log.Timber.d(
                                "Address value"
                                        + j + ": "
                                        + dataManager.getTaskColumn(formsMetaData.address_fields!![j]!!.value!!, list[i]!!.unq_id!!)
                            )
                        } catch (e: java.lang.Exception) {
                        }
                        ++j
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // Added even if every try block above failed, which keeps the one-to-one order
                // with the input list.
                listModel.add(model)
                i++
            }
            return listModel
        }

        // Sends the ids and target state to the server and shows loading until a reply arrives.
        // Example: ids [3, 7, 9] are sent as "3,7,9". A null state throws before the request, and
        // the outer catch hides loading.
        fun moveToState(ids: List<Int>, state: String?) {
            try {
                view!!.showLoading()
                timber.log.Timber.d("moveToStateTaskData")
                val taskIds = TextUtils.join(",", ids)
                timber.log.Timber.d("$taskIds")
                // Cancels any earlier state-change request so only the latest reply updates local
                // data and the view.
                SubscriptionUtils.unsubscribe(subscription)

                val headersMap = mApiHeaders.getAuthHeaders()

                // The network call runs on the io scheduler, and callbacks come back on the
                // Android main thread, where view calls are made.
                subscription = mRestService.deleteTasks(headersMap, state!!, taskIds).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(object : rx.Observer<JsonObject> {
                            override fun onCompleted() {
                                view!!.hideLoading()
                            }

                            override fun onError(throwable: Throwable) {
                                view!!.hideLoading()
                                view!!.handleRetrofitError(throwable)
                            }

                            // Local rows are deleted and the route refreshed only when the reply's
                            // "status" is 200. Any other status, or a parse failure, leaves local
                            // data unchanged. Loading is hidden in both cases.
                            override fun onNext(response: JsonObject) {
                                try {
                                    val json = JsonUtils.toJSONObject(response)
                                    val status = json.optInt("status")
                                    if (status == 200) {
                                        var i = 0
                                        // Deletes each id separately through deleteInt, in the
                                        // order the ids were given.
                                        while (i <= ids.size - 1) {
                                            dataManager.deleteInt(ids[i])
                                            i++
                                        }
                                        view!!.refreshRoute()
                                    }
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                                view!!.hideLoading()
                            }
                        })
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                view!!.hideLoading()
            }
        }

        // The last item is the destination and every earlier item becomes a waypoint, joined by
        // "|". Example: items A, B, C give destination C and waypoints "A|B". An empty list
        // returns "". A single item gives empty waypoints.
        fun buildDirectionsUrl(current_location: String, itemsList: ArrayList<RoutePlanListAdapterModel>): String {
            var url = ""
            if (itemsList.size != 0)  {
                timber.log.Timber.d("getUrl current_location  $current_location")
                val dest = "" + itemsList[itemsList.size - 1].lat_long
                var waypoints = ""
                var i = 0
                while (i < itemsList.size - 1) {
                    waypoints += itemsList[i].lat_long + "|"
                    i++
                }
                timber.log.Timber.d("getUrl waypointttttt $waypoints")
                // Drops the trailing "|" added after the last waypoint.
                if (waypoints.length != 0) {
                    val index: Int = waypoints.length - 1
                    waypoints = waypoints.substring(0, index)
                }
                var parameters =
                    "origin=$current_location" + "&" + "destination=" + dest + "&waypoints=" + waypoints + "&sensor=false&mode=driving" + "&alternatives=false" + "&key=" + dataManager.getCompany()!!.getGmaps_api_id()
                url = BaseUrls.of("https://maps.googleapis.com/maps/api/directions/json?$parameters")
                "directions url *******  $url"
            }
            return url
        }

        // Stores the route hash, raw directions response, duration and distance together as one
        // RoutePlanData row; errors are only logged.
        fun saveRoutePlan(
            route_md5: String?,
            directionApiResponse: String?,
            route_duration: String?,
            total_distance: String?
        ) {
            try {
                val routePlanData = RoutePlanData()
                routePlanData.route_md5 =route_md5
                routePlanData.directions_response = directionApiResponse
                routePlanData.duration = route_duration
                routePlanData.distance = total_distance
                dataManager.saveRoutePlanData(routePlanData)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // True when getTaskGamma returns a non-null value; false when it returns null or throws.
        fun hasRouteData(): Boolean {
            return try {
                val routePlanData =dataManager.getTaskGamma()
                routePlanData != null
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                false
            }
        }

        // Fills item_distance, item_duration and d_time in place and returns the same list. A null
        // list is caught and null is returned. A coordinate parse error stops the loop, leaving
        // later rows unchanged.
        fun calculateDistances(
            current_location: String?,
            itemsList: ArrayList<RoutePlanListAdapterModel>?
        ): ArrayList<RoutePlanListAdapterModel>? {
            try {
                var total_distance = 0.0
                // count of stops already timed
                var l = 0
                // index of the previous measured stop, or -1 before the first one
                var prev = -1
                // Each leg runs from the previous non-completed stop. The first leg runs from
                // current_location. Both ends are "lat,long" strings split on the comma.
                var i = 0
                var startTime: Date? =null
                while (i <= itemsList!!.size - 1) {
                    // Stops whose stage is completedTaskStage get no distance or time and are not counted in l.
                    if (itemsList[i].stage == AppConstants.completedTaskStage) {
                        ++i
                        continue
                    }
                    val currentLoc: String?
                    if (prev == -1) currentLoc = current_location else currentLoc = itemsList[prev].lat_long
                    val loc1: Array<String> = currentLoc!!.split(",").toTypedArray()
                    val loc2: Array<String> = itemsList[i].lat_long!!.split(",").toTypedArray()
                    val distance = DistanceCalculator.distanceKm(
                        loc1[0].toDouble(), loc1[1].toDouble(),
                        loc2[0].toDouble(), loc2[1].toDouble()
                    )
                    timber.log.Timber.d("distance   fe  $distance")
                    // String.format uses the default locale, so a distance of 3.456 shows as "3.46
                    // kms " where the decimal point is a dot.
                    itemsList[i].item_distance =
                        java.lang.String.format("%.2f", distance) + " kms "
                    total_distance += distance
                    prev = i

                    //traval time
                    try {
                        //generate timeseries
                        var avgSpeed = mPrefsDataManager.averageSpeed
                        // Preference values fall back to 40 for speed and 20 minutes per stop when
                        // empty.
                        var stopDuration = mPrefsDataManager.stopDuration
                        if ( avgSpeed!!.length == 0 ) avgSpeed ="40"
                        if ( stopDuration!!.length == 0 ) stopDuration ="20"
                        // Despite its name, this holds travel minutes, truncated. Example: 10 km
                        // at speed 40 gives 10 / 40 * 60 = 15, so elapsedTime is 900000 ms.
                        val duration_in_s = (distance / avgSpeed.toInt() * 60).toLong()
                        val elapsedTime = duration_in_s * 60 * 1000
                        val hours = DateUtils.formatElapsedMinutes(elapsedTime)
                        itemsList[i].item_duration = "$hours"
                        // The first timed stop starts from the current clock. Example: at 10:00, a
                        // 15-minute leg and a 20-minute stop give d_time "10:15 AM - 10:35 AM"
                        // when formatTime12h uses that form, and the next leg starts at 10:35.
                        if (l == 0) {
                            startTime = Date()
                        }
                        val arrivalTime =DateUtils.addMilliseconds(startTime!!.time, elapsedTime  .toInt()  )
                        val arrivalFormat = DateUtils.formatTime12h(arrivalTime)
                        // departure becomes the start time for the next stop
                        startTime = DateUtils.addMinutes(arrivalTime!!.time ,stopDuration.toInt()  )
                        val departFormat = DateUtils.formatTime12h(startTime)
                        itemsList[i].d_time = "$arrivalFormat - $departFormat"
                        // If this block throws for a stop, l stays unchanged, so when l is still 0
                        // the next stop restarts its times from the current clock.
                        ++l
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    ++i
                }
                timber.log.Timber.d("distance total_distance   fe  $total_distance")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return itemsList
        }

        // Sums the leg distances in km over the non-completedTaskStage stops. Because result is set only after
        // the loop, any parse or lookup failure returns 0.0, not a partial sum.
        fun calculateTotalDistance(current_location: String?, modelArrayList: ArrayList<RoutePlanListAdapterModel>): Double {
            var result = 0.0
            try {
                var total_distance = 0.0
                var prev = -1
                var l = 0
                var i = 0
                while (i <= modelArrayList.size - 1) {
                    if (modelArrayList[i].stage == AppConstants.completedTaskStage) {
                        ++i
                        continue
                    }
                    val currentLoc : String?
                    currentLoc = if (prev == -1) current_location else modelArrayList[prev].lat_long
                    val loc1: Array<String> = currentLoc!!.split(",").toTypedArray()
                    val loc2 : Array<String> = modelArrayList[i].lat_long!!.split(",").toTypedArray()
                    val distance =DistanceCalculator.distanceKm(
                        loc1[0].toDouble(), loc1[1].toDouble(),
                        loc2[0].toDouble(), loc2[1].toDouble()
                    )
                    timber.log.Timber.d("distance   fe  $distance")
                    total_distance += distance
                    prev = i
                    ++l
                    ++i
                }
                timber.log.Timber.d("distance total_distance   fe  $total_distance")
                result = total_distance
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return result
        }

        // Route time in milliseconds = travel time for the total distance at the average speed +
        // one stop duration per non-completed stop, formatted by formatElapsedMinutes. Any failure
        // returns "".
        fun getRouteDuration(
            current_location: String?,
            modelArrayList: ArrayList<RoutePlanListAdapterModel>
        ): String {
            var duration_total: String = ""
            try {
                // The string concatenation turns a null preference into "null", so toInt throws
                // and the method returns "".
                val defaultDuration = ""+ mPrefsDataManager.stopDuration
                val stop_duration = if (defaultDuration.length == 0 ) 20 else defaultDuration.toInt()
                var total_duration1 = 0
                var l = 0
                var i = 0
                // Counts stop minutes and parses every leg's coordinates. A malformed lat_long
                // here aborts the whole calculation.
                while (i <= modelArrayList.size - 1) {
                    if (modelArrayList[i].stage == AppConstants.completedTaskStage) {
                        ++i
                        continue
                    }
                    // Each non-completedTaskStage stop adds one stop duration, in minutes.
                    total_duration1 += stop_duration
                    val currentLoc: String?
                    currentLoc = if (l == 0) current_location else modelArrayList[l - 1].lat_long
                    val loc1: Array<String> = currentLoc!!.split(",").toTypedArray()
                    val loc2: Array<String> = modelArrayList[i].lat_long!!.split(",").toTypedArray()
                    val distance = DistanceCalculator.distanceKm(
                        loc1[0].toDouble(), loc1[1].toDouble(),
                        loc2[0].toDouble(), loc2[1].toDouble()
                    )
                    timber.log.Timber.d("distance   fe  $distance")
                    ++l
                    ++i
                }
                //generate timeseries
                val defaultSpeed = mPrefsDataManager.averageSpeed!!
                val avgSpeed = if (defaultSpeed.length == 0 ) 40 else defaultSpeed.toInt()
                val avgdistance = calculateTotalDistance(current_location, modelArrayList)
                val duration_in_s = (avgdistance / avgSpeed * 60).toLong()
                val elapsedTime = duration_in_s * 60
                val hours = elapsedTime * 1000 + total_duration1 * 60 * 1000
                duration_total = DateUtils.formatElapsedMinutes(hours)
                timber.log.Timber.d("distance route_duration   fe  $duration_total")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return duration_total
        }

        // Writes the metrics through updateIntString with 0, then refreshes the view. Exceptions
        // are swallowed without logging, so a failure shows no refresh.
        fun resetRouteState(tasksTotalMetrics: String?) {
            try {
                dataManager.updateIntString(0, tasksTotalMetrics)
                view!!.refreshRoute()
            } catch (e: java.lang.Exception) {
            }
        }

        // True only when expCode <= current build < abteCode. Example: with exp 10 and abte 15,
        // build 12 gives true, while builds 9 and 15 give false. A missing record or a non-numeric
        // code gives false.
        fun isUpdateRequired(): Boolean {
            try {
                val version_data = dataManager.getCheckVersion()
                if (version_data != null) {
                    val currentCode = DeviceInfo.getAppBuildCode(context)!!.toInt()
                    val expCode = version_data!!.exp_app_build!!.toInt()
                    val abteCode = version_data!!.abte_app_build!!.toInt()
                    if (currentCode < abteCode && currentCode >= expCode)  return true
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return false
        }

        // Priority routing is the default. Only a company task_priority_type equal to
        // sequentialKey, ignoring case, returns false. A missing company also returns true.
        fun isPriorityRouting(): Boolean {
            return try {
                val company: Company =dataManager.getCompany()!!
                !company.getTask_priority_type().equals(AppConstants.sequentialKey, ignoreCase = true)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                true
            }
        }

        // Only "google_api", ignoring case, returns false. "aerial", any other value, or an error
        // returns true.
        fun isAerialDistance(): Boolean {
            return try {
                val company: Company =dataManager.getCompany()!!
                val distance_cal = company.getDistance_calculation()
                timber.log.Timber.d("distance_cal  $distance_cal")
                if (distance_cal.equals("aerial", ignoreCase = true)) true else !distance_cal.equals(
                    "google_api",
                    ignoreCase = true
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                true
            }
        }

        // True when a task with this unq_id exists and its priority is non-null. A null id, a
        // missing task or an exception returns false.
        fun hasPriority(id: String?): Boolean {
            try {
               val taskVal = dataManager.getTaskByUnqId(id!!)
                if (taskVal != null) {
                    timber.log.Timber.d("priorityvalue  " + taskVal.priority)
                    timber.log.Timber.d("priorityvalue unq_id " + taskVal.unq_id)
                    return if (taskVal.priority == null) false else true
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return false
        }

        // Queries geo attendance with the current ISO GMT date string and returns true when at
        // least one record comes back. A null result throws at !!, which is caught and returns
        // false.
        fun hasAttendanceToday(): Boolean {
            try {
                val current_date = DateUtils.currentIsoGmtString()
                val list: RealmResults<*>? =
                        dataManager.getGeoAttendanceByCode(current_date)
                timber.log.Timber.d(
                        "is_strict_geo_attendance attendanceList "
                                + list + " current_date " + current_date
                )
                return list!!.size != 0
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return false
        }

        // Searches only the first form_settings entry for the first state whose numeric value
        // equals workFlow; empty state strings are skipped. Nothing is caught here, so a
        // non-numeric state or missing settings throws to the caller.
        fun findFormState(data: FormsMetaData, workFlow: Int): FormStateSettings? {
            var i = 0
            while (i <= data.form_settings!![0]!!.state!!.size - 1) {
                val state_workflow = data.form_settings!![0]!!.state!![i]!!.state
                if (state_workflow!=null && state_workflow.isNotEmpty() && state_workflow.toInt() == workFlow) {
                    return data.form_settings!![0]!!.state!![i]
                }
                ++i
            }
            return null
        }

        // True only when the matching state's is_i_am_here_once is exactly "true", case-sensitive.
        // No match, null, or an error gives false.
        fun isIAmHereOnce(formsMetaData: FormsMetaData, workFlow: Int): Boolean {
            var is_i_am_here_once = false
            try {
                val form_setting_val = findFormState(formsMetaData, workFlow)
                if (form_setting_val != null) {
                    if (form_setting_val.is_i_am_here_once != null) {
                        is_i_am_here_once = form_setting_val.is_i_am_here_once == "true"
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return is_i_am_here_once
        }

        // Always returns true.
        fun isAvailable(): Boolean {
            return true
        }

        // Calls onRouteReady only for a logged-in user; otherwise the view gets no callback.
        fun checkRouteReady() {
            try {
                if (dataManager.isLoggedIn)  view!!.onRouteReady()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // No try here, so a null taskId throws to the caller before any update or refresh happens.
        fun saveTaskState(position: Int, taskId: String?) {
            dataManager.updateUniqueId(position, taskId!!)
            view!!.refreshRoute()
        }

        // Passes the three values to updateStringTriple in this order; errors are only logged.
        fun saveTaskDetails(total_metrics: String?, l: String?, start_time: String?) {
            try {
                dataManager. updateStringTriple(total_metrics, l , start_time )

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // A null taskId throws to the caller through the !! check.
        fun saveTaskFlag(isRoutePrefence: Boolean, taskId: String?) {
            dataManager.updateBoolFlag(isRoutePrefence, taskId!!)
        }

        // Sends exactly one status to the view. "attendance_marked" or "attendance_required" is
        // sent only when attendance_allowed is "1" and strict geo attendance is "true", both
        // ignoring case. Every other case sends "attendance_not_required". An exception, such as a
        // missing company, sends nothing.
        fun checkAttendance(tasksTotalMetrics: String?) {
            try {
                val attendance_marked = hasAttendanceToday()
                val company: Company =dataManager. getCompany()!!
                if (company.getAttendance_allowed().equals("1" , true)) {
                    val is_strict_geo_attendance =   dataManager.getStrictGeoAttendance()
                    timber.log.Timber.d("is_strict_geo_attendance " + "is_geo_attendance " + is_strict_geo_attendance)
                    if (is_strict_geo_attendance .  equals("true" , true)) {
                        if (attendance_marked) {
                            view!!.onAttendanceStatus("attendance_marked", tasksTotalMetrics)
                            return
                        }
                        view!!.onAttendanceStatus("attendance_required", tasksTotalMetrics)
                        return
                    }
                    view!!.onAttendanceStatus("attendance_not_required", tasksTotalMetrics)
                    return
                }
                view!!.onAttendanceStatus("attendance_not_required", tasksTotalMetrics)
                return
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // Saves the first org entry whose code matches the task's territory, ignoring case. With
        // no match, the earlier territory prefs stay. The inner try keeps a failure there from
        // blocking the four form fields saved after it.
        fun saveFormPreferences(form_meta_data: FormsMetaData, metaData: TaskMetaData) {
            try {
                timber.log.Timber.d("saveFormPrefrences metaData  $metaData")
                try {
                var i:Int=0
                while (i <= form_meta_data.org!!.size -1) {

                    if (form_meta_data.org!![i]!!.code.equals(metaData.territory, ignoreCase = true)) {
                        mPrefsDataManager.setTerritoryName( form_meta_data.org!![i]!!.name)
                        mPrefsDataManager.setTerritoryCode( form_meta_data.org!![i]!!.code)
                        break
                    }
                    ++i
                }
                } catch (e: java.lang.Exception) {
                e.printStackTrace()
                }
                mPrefsDataManager.canonicalName=form_meta_data.canonical_name
                mPrefsDataManager.formShortcode =form_meta_data.form_shortcode
                mPrefsDataManager.formId = form_meta_data.form_id
                mPrefsDataManager.formName = form_meta_data.form_name



            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // Returns getTokenString's value for this id unchanged. Nothing is caught, so errors reach
        // the caller.
        fun getTaskAddress(item_id: String?): String? {
          return dataManager .getTokenString( item_id)
        }

        // Passes the GPS-enabled value together with the caller's from tag to the view, so the
        // view can tell which action asked.
        fun notifyGeoStatus(from: String?) {
            try {
                val is_geo_allowed =dataManager.  isGpsEnabled()
                view!!.onGeoStatus(is_geo_allowed, from)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }


}

/*
 * Loads the pending route-plan tasks for the current visit date and turns each TaskMetaData into a
 * RoutePlanListAdapterModel, which the attached RoutePlanView then shows. Each model gets the form
 * name and colours, workflow action labels, a day label, priority columns, phone and address text,
 * and distance with travel time. getPendingTodayRoute drives the normal path and builds models
 * with is_pending false. A caller passing true to buildRoutePlanModels also geocodes addresses
 * that lack coordinates and, for the "aerial" company setting, takes a GPS fix and writes
 * straight-line distances back to the tasks. Both of those helpers reset and poll the shared
 * processedCount and requestInProgress fields.
 */
package competent.groove.feetport.ui.newRoutePlan.presenter

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.AsyncTask
import android.os.Bundle
import android.os.Message

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.Company
import competent.groove.feetport.data.db.model.FormsFieldsPriority
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.RealmString
import competent.groove.feetport.data.db.model.TaskData
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.WorkFlow
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.distance.DistanceCalculator
import competent.groove.feetport.network.ApiHeaders
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest
import competent.groove.feetport.tracking.callbacks.TrackingCallback
import competent.groove.feetport.tracking.trackers.GpsLocationTracker
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.newRoutePlan.view.RoutePlanView
import competent.groove.feetport.ui.routeplan.best.model.RoutePlanListAdapterModel
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.MediaCounter

import io.realm.RealmList

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import javax.inject.Inject
import competent.groove.feetport.utils.BaseUrls

class TodayTaskPresenter() : BasePresenter<RoutePlanView>() {


    /**
     * Holds "latitude,longitude" from the latest GPS delivery, the same comma format
     * calculateAerialDistance splits; reset to empty each time fetchCurrentLocationDistances
     * starts.
     */
    var currentLocation = ""

    lateinit var context: Context
    /**
     * Replaced on every getPendingTodayRoute call and left empty when no pending tasks exist, so
     * the view never receives stale models.
     */
    private var modelPendingList = ArrayList<RoutePlanListAdapterModel>()

    private var pendingTaskList: ArrayList<TaskMetaData>? = null

    /**
     * Task unq_ids in the order mDataManager.taskList returns them; a task's position plus one
     * becomes its task_priority in prepareModelData. Until getPendingTodayRoute fills it, the !!
     * there throws and the priority step is skipped.
     */
    private var priorityTaskIds: ArrayList<String>? = null

    /**
     * Count of list items handled so far; volatile so the polling loops in fetchMissingCoordinates
     * and fetchCurrentLocationDistances see increments made from the tracker callback.
     */
    @Volatile
    var processedCount = 0

    /**
     * Gate that lets a polling loop start only one geocode or location request per pass; the loop
     * sets it, and completion paths clear it or push processedCount to the end.
     */
    @Volatile
    var requestInProgress = false

    /**
     * Assigned only by the injected constructor, so use after the no-argument constructor alone
     * throws an uninitialized-property error.
     */
    lateinit var mDataManager: DataManager
    lateinit var restService: ApiService2

    @Inject
    lateinit var mApiHeaders: ApiHeaders

    @Inject
    lateinit var mPrefsDataManager: PrefsDataManager

    /**
     * Stores the constructor-supplied dependencies; mApiHeaders and mPrefsDataManager come by
     * field injection instead, and mPrefsDataManager must be set before getPendingTodayRoute reads
     * the sort order and visit date.
     */
    @Inject
    constructor(context: Context, mDataManager: DataManager, mRestService: ApiService2) : this() {
        this.mDataManager = mDataManager
        this.restService = mRestService
        this.context = context
    }

    /**
     * Entry point used after a task is added to or removed from the plan; any failure while
     * reloading is printed and swallowed.
     */
    fun onRouteUpdated() {
        try {
            getPendingTodayRoute()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Intentionally does nothing.
    fun onDistanceUpdated(updated: Boolean) {}

    /**
     * Rebuilds priorityTaskIds and pendingTaskList, converts the pending tasks to models without
     * geocoding or GPS work, then hides loading and hands both lists to the view. Any exception
     * abandons the rest, so the view may not be updated at all.
     */
    fun getPendingTodayRoute() {
        try {

            pendingTaskList = ArrayList<TaskMetaData>()
            priorityTaskIds = ArrayList<String>()
            ArrayList<String>()

            // The order of this list fixes the priority numbers, e.g. unq_ids [a, b, c] give a
            // priority 1, b priority 2 and c priority 3.
            val dateList: List<TaskMetaData>? = mDataManager.taskList


            if (dateList != null) {
                try {
                    if (dateList.size != 0) {
                        for (i in dateList.indices) {
                            // A null unq_id throws here and is caught by the inner try, so ids
                            // after it in the list get no priority.
                            priorityTaskIds!!.add(dateList[i].unq_id!!)
                        }

                        timber.log.Timber.d("getAllPendingRoutePlanTasks taskPriority priorityTaskListIds $priorityTaskIds")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            timber.log.Timber.d("getAllPendingRoutePlanTasks getAllPendingRoutePlanTasks on getRouteSortOrder  " + mPrefsDataManager.routeSortOrder)
            val taskMetaList: ArrayList<TaskMetaData>?
            val routPlanSort = mPrefsDataManager.routeSortOrder

            // All three branches run the same query for visitDateCurrent; a null visit date makes
            // !! throw and the view is never told about the result.
            if (routPlanSort.equals(AppConstants.timeKey, true)) {
                taskMetaList = mDataManager.getPendingRoutePlanData(mPrefsDataManager.visitDateCurrent!!)
            } else if (mPrefsDataManager.routeSortOrder.equals(AppConstants.priorityKey, true)) {
                taskMetaList = mDataManager.getPendingRoutePlanData(mPrefsDataManager.visitDateCurrent!!)
            } else {
                taskMetaList = mDataManager.getPendingRoutePlanData(mPrefsDataManager.visitDateCurrent!!)
            }

            pendingTaskList = taskMetaList

            timber.log.Timber.d("getAllPendingRoutePlanTasks PendingTodayRoute getRoutePlanTasks list  ****** $pendingTaskList")

            timber.log.Timber.d("PendingTodayRoute allPendingTaskList " + pendingTaskList!!.size + "  list  " + pendingTaskList)

            modelPendingList = ArrayList<RoutePlanListAdapterModel>()
            // Models are only built for a non-empty list; false means no geocoding or distance
            // work happens on this path.
            if (pendingTaskList!!.size != 0)
                modelPendingList = prepareModelData(pendingTaskList!!, false)

            // Requires an attached view; a detached view throws and is caught by the outer
            // handler.
            view!!.hideLoading()

            view!!.showPendingTasks(pendingTaskList, modelPendingList)

            timber.log.Timber.d("getAllPendingRoutePlanTasks PendingTodayRoute getRoutePlanTasks modelPendingList  ****** $modelPendingList")

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Public entry that lets the caller choose is_pending, which is the only way to reach the
     * geocoding and distance steps.
     */
    fun buildRoutePlanModels(list: ArrayList<TaskMetaData>, is_pending: Boolean) = prepareModelData(list, is_pending)

    /**
     * Each task goes through separate try blocks, so a failure in one section leaves only that
     * section's model fields at their defaults and the task is still added. Models come out in
     * input order, and the is_pending work runs once after the whole list is converted.
     */
    fun prepareModelData(list: ArrayList<TaskMetaData>, is_pending: Boolean): ArrayList<RoutePlanListAdapterModel> {

        val modelList = java.util.ArrayList<RoutePlanListAdapterModel>()
        // Declared outside the loop, so if a lookup for one task throws, that task keeps whatever
        // the previous task loaded.
        var formsFieldsPriorities: List<FormsFieldsPriority>? = null
        var formData: FormsMetaData? = null
        var workFlowData: WorkFlow? = null
        for (i in list.indices) {


            try {
                // A null form_id throws here, which also skips the form and workflow lookups below
                // for this task.
                formsFieldsPriorities = mDataManager.getFormsFieldsPriority(list[i].form_id!!)

                formData = mDataManager.getFormsMetaByForm(list[i].form_id)

                // The workflow is looked up by the task's state converted to text, e.g. state 3
                // becomes "3".
                workFlowData = mDataManager.getWorkFlow("" + list[i].state)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val model = RoutePlanListAdapterModel()

            try {
                // A null formData throws here, leaving the activity name and both colours unset
                // for this task.
                model.activity_mame = formData!!.form_name
                model.activity_primary_color = formData.primary_color
                model.activity_primary_dark_color = formData.primary_dark_color
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {

                timber.log.Timber.i("getworkflowdata  $workFlowData")

                if (workFlowData != null) {
                    // Only finish, hold and return movements are mapped; parseBoolean yields true
                    // only for "true" in any case, so null or other text means unavailable.
                    for (actions in workFlowData.task_movement_to!!) {
                        if (actions.action.equals(AppConstants.finishStatus, ignoreCase = true)) {
                            model.finish_label = actions.label
                            model.isFinish_avail = java.lang.Boolean.parseBoolean(actions.avail)
                        } else if (actions.action.equals(AppConstants.holdStatus, ignoreCase = true)) {
                            model.hold_label = actions.label
                            model.isHold_avail = java.lang.Boolean.parseBoolean(actions.avail)
                        } else if (actions.action.equals(AppConstants.returnStatus, ignoreCase = true)) {
                            model.return_label = actions.label
                            model.isReturn_avail = java.lang.Boolean.parseBoolean(actions.avail)
                        }
                    }

                    model.state_label = workFlowData!!.label


                    // Delete is enabled only when a "delete-task" action exists and the form
                    // allows both manual tasks and task deletion for this workflow state; the
                    // first qualifying action stops the scan.
                    if (workFlowData!!.action != null) {
                        for (actions in workFlowData!!.action!!) {
                            if (actions.action.equals("delete-task", ignoreCase = true)) {
                                if (isStateManualAllowed(formData!!, workFlowData!!.auto_id) && isStateDeleteTaskAllowed(formData, workFlowData!!.auto_id)) {
                                    model.isIs_delete = true
                                    break
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            try {
                // assign_date is the default source for both the day label and the time shown.
                var assign_date = list[i].assign_date
                try {
                    // Tasks at stage completedTaskStage are dated by finish_time instead of assign_date.
                    if (list[i].stage == AppConstants.completedTaskStage)
                        assign_date = list[i].finish_time

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The formatted date is compared, trimmed and ignoring case, with today's,
                // yesterday's and tomorrow's strings; a date a week away matches none and is shown
                // as formatted.
                val date = DateUtils.formatDayMonthYearShort(assign_date)

                val current_date = DateUtils.currentDayMonthYear()
                val yesterday_date = DateUtils.yesterdayShortString()
                val tomorrow_date = DateUtils.formatDateOffsetDays(1)
                timber.log.Timber.d("prepareModelData  date $date  current_date  $current_date")

                if (date.trim { it <= ' ' }.equals(current_date.trim { it <= ' ' }, ignoreCase = true)) {
                    model.date = "Today"
                } else if (date.trim { it <= ' ' }.equals(yesterday_date.trim { it <= ' ' }, ignoreCase = true)) {
                    model.date = "Yesterday"
                } else if (date.trim { it <= ' ' }.equals(tomorrow_date.trim { it <= ' ' }, ignoreCase = true)) {
                    model.date = "Tomorrow"
                } else
                    model.date = date

                // Uses the same chosen timestamp, so completed tasks show their finish time.
                model.assign_time = DateUtils.formatTime12h(assign_date)

            } catch (e: Exception) {
                e.printStackTrace()
            }

            var id = ""
            var checkCol: String? = ""
            var check_col2: String? = ""
            try {

                // The first two priority fields name task columns read by unq_id; a null column
                // value becomes "", and a null priority list throws so no columns or fallback
                // label are set.
                if (formsFieldsPriorities!!.size != 0) {
                    checkCol = mDataManager.getTaskColumn(formsFieldsPriorities[0].col!!, list[i].unq_id!!)
                    if (checkCol == null)
                        model.priority1_col = ""
                    else
                        model.priority1_col = checkCol
                }

                if (formsFieldsPriorities.size > 1) {
                    check_col2 = mDataManager.getTaskColumn(formsFieldsPriorities[1].col!!, list[i].unq_id!!)
                    if (check_col2 == null)
                        model.priority_col2 = ""
                    else
                        model.priority_col2 = check_col2

                }


                // Fields from index 2 onward are joined, each non-empty value followed by the
                // bullet separator. The result is then cut before the last " • ". If that text is
                // not found, substring throws, the exception is caught, and col4 is kept whole.
                if (formsFieldsPriorities.size > 2) {
                    val r = "\u2022"
                    val col3 = MediaCounter.formatLarge(" $r ")
                    var col4 = ""

                    // Null or empty column values are skipped entirely, so gaps never produce
                    // adjacent separators.
                    for (y in 2 until formsFieldsPriorities.size) {
                        var priority_col = formsFieldsPriorities[y].col

                        priority_col = (mDataManager.getTaskColumn(priority_col!!, list[i].unq_id!!))

                        if (priority_col != null && !priority_col.isEmpty())
                            col4 = col4 + priority_col + col3

                    }


                    if (!col4.isEmpty()) {
                        try {
                            col4 = col4.substring(0, col4.lastIndexOf(" $r "))

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    model.priority_col3 = col4
                }

                timber.log.Timber.d("Priortiy list col1 " + model.priority1_col)
                timber.log.Timber.d("Priortiy list col2 " + model.priority_col2)
                timber.log.Timber.d("Priortiy list col3  " + model.priority_col3)

                /*if col 1, 2 and 3 are all blank then we need to show unique text
                           as priority_col1 take default_label+id*/

                if (model.priority1_col!!.isEmpty() && model.priority_col2!!.isEmpty() && model.priority_col3!!.isEmpty()) {

                    // When all three columns are empty, the first column becomes the default_label
                    // string with the task's id appended directly, no separator added.
                    val res = context.resources
                    id = res.getString(R.string.default_label)

                    model.priority1_col = id + list[i].id
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            try {

                // Tasks absent from priorityTaskIds keep the model's default priority; e.g. an
                // unq_id at index 2 gets task_priority 3.
                if (priorityTaskIds!!.contains(list[i].unq_id)) {
                    val taskPriority = priorityTaskIds!!.indexOf(list[i].unq_id)

                    timber.log.Timber.d("taskPriority index $taskPriority")

                    model.task_priority = taskPriority + 1
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }


            // Both field lists are null when the form was not found; the !! below then throws and
            // skips the phone and address steps.
            val address_fields: RealmList<RealmString>?
            val phone_fields: RealmList<RealmString>?

            address_fields = formData?.address_fields
            var address_col: String
            var phone_col: String


            phone_fields = formData?.phone_fields
            try {


                // Turns the task's key/value data into a map so configured field names can be
                // looked up directly.
                val taskDataMap = toTaskDataMap(list[i].data)

                // Phone values are joined with no separator in field order, and missing keys are
                // skipped, e.g. values 123 and 456 give "123456".
                if (phone_fields!!.size > 0) {
                    phone_col = ""
                    for (m in phone_fields.indices) {
                        val key_col = "" + phone_fields[m].value
                        timber.log.Timber.d("phone_col  $key_col")
                        val value = taskDataMap[key_col]
                        timber.log.Timber.d("phone_col  value $value")
                        if (value != null)
                            phone_col = phone_col + value
                        timber.log.Timber.d("phone_col  phone_value $phone_col")
                    }
                    model.phone_col = phone_col

                } else
                    phone_col = ""

                model.phone_col = phone_col


                // Each address value is prefixed with a space, so the stored text starts with a
                // space; isAddressLocationField is 1 whenever address fields are configured, even
                // if no value was found.
                if (address_fields!!.size > 0) {
                    address_col = ""
                    for (k in address_fields.indices) {
                        val key_col = "" + address_fields[k].value
                        timber.log.Timber.d("phone_col address_col $key_col")
                        val value = taskDataMap[key_col]
                        timber.log.Timber.d("phone_col address_col value  $value")
                        if (value != null)
                            address_col = address_col + " " + value
                        timber.log.Timber.d("phone_col  address_col address_value  $address_col")
                    }
                    model.address_col = address_col
                    address_col.trim { it <= ' ' }
                    model.isAddressLocationField = 1
                } else
                    address_col = ""

                model.address_col = address_col

            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // Copies the stored distance and derives the travel time from it; these may be
                // overwritten later by the distance step when is_pending is true.
                model.stage = list[i].stage
                model.is_manual = list[i].is_manual

                model.distance = list[i].distance
                model.queue = list[i].queue
                model.task_unq_id = list[i].unq_id
                model.completed_stages = list[i].completed_stages
                model.duration = estimateTravelTime(list[i].distance)

            } catch (e: Exception) {
                e.printStackTrace()
            }

            modelList.add(model)
        }

        // Geocoding runs first so that lat_long is filled, or set to "", before distances are
        // measured from it.
        if (is_pending) {

            try {
                fetchMissingCoordinates(modelList)


            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {

                // A null company throws and is caught; only "aerial" triggers measurement, and
                // "google_api" or any other value keeps the stored distances.
                val companyDetails: Company? = mDataManager.company

                val distance_calculation: String? = companyDetails!!.distance_calculation
                timber.log.Timber.d("distance_cal  $distance_calculation")
                if (distance_calculation.equals("aerial", ignoreCase = true)) {
                    fetchCurrentLocationDistances(modelList)
                } else if (distance_calculation.equals("google_api", ignoreCase = true)) {
                    // Nothing is calculated here for google_api.
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }


        }
        return modelList
    }


    /**
     * Geocodes, one item at a time, each item with an empty lat_long and a non-empty address,
     * storing "lat,lng" on the model and persisting it by task id. execute().get() blocks the
     * calling thread until each lookup ends, so requestInProgress is always false again by the
     * next pass.
     */
    private fun fetchMissingCoordinates(list: ArrayList<RoutePlanListAdapterModel>) {

        try {
            processedCount = 0
            requestInProgress = false

            // Items are geocoded one at a time; a failed item is skipped.
            while (processedCount <= list.size - 1) {


                if (!requestInProgress) {
                    requestInProgress = true


                    timber.log.Timber.d("getLocationCoordinates address_value  count $processedCount")

                    try {
                        var address_value = list[processedCount].address_col
                        timber.log.Timber.d("getLocationCoordinates address_value  address_value $address_value")

                        // Normalises null to "" so the emptiness check works and later distance
                        // code never sees a null.
                        if (list[processedCount].lat_long == null)
                            list[processedCount].lat_long = ""

                        val lat_long = list[processedCount].lat_long

                        if (lat_long!!.isEmpty() && address_value != null && address_value.length > 0) {


                            timber.log.Timber.d("address_value  $address_value")
                            timber.log.Timber.d("address_value  lat long before  " + list[processedCount].lat_long)


                            // The task never returns null; when nothing matches it yields "",
                            // which is still stored and persisted.
                            val result = GeocodeAddressTask(address_value).execute().get()!!
                            timber.log.Timber.d("Result: $result")

                            list[processedCount].lat_long = "" + result

                            mDataManager.updateStringPair(list[processedCount].task_unq_id, result)

                            timber.log.Timber.d("getLocationCoordinates address_value  lat long after " + list[processedCount].lat_long)

                            // processedCount advances on every path, including failures, so the
                            // loop ends after exactly list.size items.
                            processedCount++

                            requestInProgress = false

                        } else {
                            processedCount++

                            requestInProgress = false
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()

                        processedCount++
                        requestInProgress = false
                    }

                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Resumes a GPS tracker and spins until its callback has marked every item processed. The
     * callback measures distances, saves them to the tasks and records the location in
     * previousLocation. A null delivery or an exception sets processedCount to items.size so the
     * spin ends. An empty list skips the loop and tracking is never resumed.
     */
    private fun fetchCurrentLocationDistances(list: ArrayList<RoutePlanListAdapterModel>) {

        try {

            val items = list

            timber.log.Timber.d("getCurrentLocation modelList    " + list.size)

            processedCount = 0
            requestInProgress = false
            currentLocation = ""


            val locationTracker = GpsLocationTracker(context, object : TrackingCallback {
                override fun deliver(request: LocationTrackingRequest?) {

                    try {

                        if (request != null) {

                            timber.log.Timber.d("getCurrentLocation default log getLocation lat  " + request.latitude + " longitude  " + request.longitude + " speed  " + request.speed + " addresss  " + request.address)

                            currentLocation = request.latitude.toString() + "," + request.longitude

                            // A null saved location throws; the catch below ends the spin with no
                            // distances changed.
                            val previous_location: String = mPrefsDataManager.previousLocation!!
                            timber.log.Timber.d("getCurrentLocation previous_location   $previous_location")


                            // With no saved location, every item is measured from the new fix.
                            if (previous_location.isEmpty()) {

                                timber.log.Timber.d("getCurrentLocation previous_location else  $previous_location")

                                calculateDistancesForAll(currentLocation, items)

                            } else {



                                // The distance from the last saved fix is multiplied by 100 and
                                // compared with 500, e.g. 6.0 gives 600 and remeasures all items,
                                // while 4.0 gives 400 and fills only items still at 0.0.
                                val distance: Double = calculateAerialDistance(currentLocation, previous_location)

                                val convert_meter_km = distance * 100

                                timber.log.Timber.d("getCurrentLocation previous_location distance   $convert_meter_km")

                                if (convert_meter_km > 500) {

                                    calculateDistancesForAll(currentLocation, items)

                                } else {

                                    for (i in 0 until items.size) {
                                        // Items with a non-zero distance keep it, but
                                        // processedCount still counts every item so the spin ends.
                                        if (items[i].distance == 0.0) {
                                            val aerialDistance = calculateAerialDistance(currentLocation, items[i].lat_long!!)

                                            items[i].distance = aerialDistance
                                            items[i].duration = estimateTravelTime(aerialDistance)

                                            onDistanceUpdated(true)

                                            saveDistanceToTask(aerialDistance, items[i].task_unq_id!!)
                                        }
                                        processedCount += 1

                                    }
                                    // previousLocation is written only after a full pass, here or
                                    // in calculateDistancesForAll.
                                    mPrefsDataManager.previousLocation = currentLocation.toString()
                                }


                            }

                        } else {
                            // No location delivered: mark all items processed so the waiting loop
                            // exits.
                            processedCount = items.size
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()

                        processedCount = items.size
                    }

                }
            })


            // Keeps requesting a location until the callback has handled every item.
            while (processedCount <= list.size - 1) {

                // Tracking is resumed once; the callback never clears requestInProgress, so the
                // loop ends only when the callback raises processedCount to list.size.
                if (!requestInProgress) {
                    requestInProgress = true
                    locationTracker.resumeTracking()
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()

            requestInProgress = false
        }

    }


    /**
     * Minutes equal distance divided by the averageSpeed preference, times 60, truncated, then
     * passed on as milliseconds. E.g. 15 km at 30 gives 30 minutes, or 1,800,000 ms. A missing or
     * non-numeric speed returns "".
     */
    private fun estimateTravelTime(distance: Double): String {
        val averageSpeedKmph: Int
        try {
            val speed: String = mPrefsDataManager.averageSpeed!!
            averageSpeedKmph = speed.toInt()

        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }


        val time = (distance / averageSpeedKmph.toDouble()) * 60
        val longValue = time.toLong()
        try {
            return DateUtils.formatElapsedMinutes(longValue * 60 * 1000)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * Measures every item from the given fix, saves each distance and counts it. A null lat_long
     * throws, which stops the remaining items and skips saving previousLocation; an empty lat_long
     * gives 0.0.
     */
    private fun calculateDistancesForAll(current_location: String, items: ArrayList<RoutePlanListAdapterModel>) {

        try {

            timber.log.Timber.d("getCurrentLocation getDistanceForAllItems getDistanceForAllItems   " + items.size)

            for (i in 0 until items.size) {

                val aerialDistance = calculateAerialDistance(current_location, items[i].lat_long!!)

                timber.log.Timber.d("getCurrentLocation getDistanceForAllItems dis   $aerialDistance")

                items[i].distance = aerialDistance
                items[i].duration = estimateTravelTime(aerialDistance)

                saveDistanceToTask(aerialDistance, items[i].task_unq_id!!)

                timber.log.Timber.d("getCurrentLocation getDistanceForAllItems dis modelList  " + items[i].distance)

                processedCount += 1

            }

            mPrefsDataManager.previousLocation = current_location.toString()


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Returns updateTaskAmount's result, or false when it throws; current callers ignore the
     * value.
     */
    private fun saveDistanceToTask(distance: Double, task_unq_id: String): Boolean {
        return try {
            mDataManager.updateTaskAmount(task_unq_id,distance)

        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Checks only the first form_settings entry for a state equal to auto_id ignoring case;
     * returns true only if is_allow_manual_task is "true", false when no state matches, and true
     * if any part of the settings chain throws.
     */
    fun isStateManualAllowed(data: FormsMetaData, auto_id: String?): Boolean {

        try {
            for (j in data.form_settings!![0]!!.state!!.indices) {
                if (data.form_settings!![0]!!.state!![j]!!.state.equals(auto_id, ignoreCase = true)) {
                    timber.log.Timber.d("isManualEntry isStateManualAllowed " + data.form_settings!![0]!!.state!![j]!!.is_allow_manual_task)

                    return data.form_settings!![0]!!.state!![j]!!.is_allow_manual_task.equals("true", ignoreCase = true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return true
        }

        return false
    }

    /**
     * Same lookup as isStateManualAllowed, but a null is_allow_delete_task counts as false; a
     * missing settings chain still yields true through the catch.
     */
    fun isStateDeleteTaskAllowed(data: FormsMetaData, auto_id: String?): Boolean {

        try {
            for (j in data.form_settings!![0]!!.state!!.indices) {
                if (data.form_settings!![0]!!.state!![j]!!.state.equals(auto_id, ignoreCase = true)) {

                    return if (data.form_settings!![0]!!.state!![j]!!.is_allow_delete_task != null)
                        data.form_settings!![0]!!.state!![j]!!.is_allow_delete_task.equals("true", ignoreCase = true)
                    else false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return true
        }

        return false
    }

    /**
     * Later duplicate keys overwrite earlier ones; a null list, entry, key or value stops the
     * copy, and the entries copied so far are returned.
     */
    fun toTaskDataMap(list: RealmList<TaskData>?): HashMap<String, String> {
        val map = HashMap<String, String>()
        try {
            for (i in list!!.indices) {
                map[list[i]!!.key!!] = list[i]!!.value!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return map
    }

    /**
     * Sets the task's plan status to 0, reloads the pending list and asks the view to refresh both
     * lists.
     */
    fun removeTaskFromPlan(unq_id: String?) {
        try {
            mDataManager.updateTaskPlanStatus(0, unq_id)
            onRouteUpdated()
            view!!.refreshTaskLists()
        } catch (e: Exception) {
            // Failures are ignored here.
        }
    }

    /**
     * Adds every id with the current time and refreshes the view once after the last one; an empty
     * list refreshes nothing, and unlike addTaskToPlan it neither reloads the pending list nor
     * catches exceptions.
     */
    fun addTasksToPlan(taskIds: List<String>) {
        for (i in taskIds.indices) {
            mDataManager.addTaskToRoutePlan(taskIds[i], DateUtils.currentDateTime())
            if (i == taskIds.size - 1) {
                view!!.refreshTaskLists()
            }
        }
    }

    /**
     * Adds one task stamped with the current time, then reloads and refreshes; failures are
     * printed.
     */
    fun addTaskToPlan(unq_id: String) {
        try {
            timber.log.Timber.d("btnClicked addTaskToPlan $unq_id")
            mDataManager.addTaskToRoutePlan(unq_id, DateUtils.currentDateTime())
            onRouteUpdated()
            view!!.refreshTaskLists()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun lookupValue(key: String?): String? {
        return mDataManager.lookupValue(key)
    }

    /**
     * Requires a non-null visitDateCurrent; otherwise !! throws to the caller.
     */
    fun getVisitDateTasks(): ArrayList<TaskMetaData>? {
        return mDataManager.getTasksForVisitDate(mPrefsDataManager.visitDateCurrent!!)
    }


    /**
     * Background lookup turning one address text into "latitude,longitude" from the first Geocoder
     * match, or "" when there is no match or a network error.
     */
    inner class GeocodeAddressTask(private val locationAddress: String) : AsyncTask<Void, Void, String>() {
        private var resultAddress: String? = ""

        override fun doInBackground(vararg params: Void): String? {
            var message: Message
            val geocoder = Geocoder(context, Locale.getDefault())
            var addressList: List<Address>

            timber.log.Timber.d("address: $locationAddress")

            try {
                // At most one candidate is requested, so only the best match is used.
                addressList = geocoder.getFromLocationName(locationAddress, 1)
                timber.log.Timber.d("addressListSize: " + addressList.size)
                if (addressList.size > 0) {
                    val address = addressList[0]
                    timber.log.Timber.d("Address1: " + address.latitude + " == " + address.longitude)
                    resultAddress = address.latitude.toString() + "," + address.longitude
                }
            } catch (e: IOException) {
                // Only I/O failures are caught; resultAddress stays "" and that is returned.
                timber.log.Timber.e("Unable to connect to Geocoder", e)
            } finally {
                message = Message.obtain()
                if (resultAddress != null) {
                    message!!.what = 1
                    val bundle = Bundle()
                    bundle.putString("address", resultAddress)
                    message.data = bundle
                } else {
                    message!!.what = 1
                    val bundle = Bundle()
                    resultAddress = ""

                    bundle.putString("address", resultAddress)
                    message.data = bundle
                }
            }

            return resultAddress
        }


    }


    /**
     * Builds a driving-directions request from the first item's latitude/longitude to the last
     * item's, with the lat_long values of items in between as "|"-joined waypoints. The cap is 10
     * for the "basic" map plan and 25 otherwise. E.g. 5 items give size 4 and waypoints from items
     * 1 to 3; 30 items on another plan give size 25 and waypoints from items 1 to 24. An empty
     * list returns "".
     */
    fun buildDirectionsUrl(itemsList: java.util.ArrayList<RoutePlanListAdapterModel>): String {

        var directionsUrl = ""
        if (itemsList.size != 0) {
            val origin = itemsList[0].latitude.toString() + "," + itemsList[0].longitude
            val destination = itemsList[itemsList.size - 1].latitude.toString() + "," + itemsList[itemsList.size - 1].longitude

            var waypoints = java.lang.String.valueOf("")

            var size = itemsList.size - 1

            // Read outside the try, so a null company throws to the caller.
            val comp = mDataManager.company!!

            try {

                if (comp.map_plan_type.equals("basic", true)) {
                    if (itemsList.size - 1 > 10) {
                        size = 10
                    }
                } else {

                    if (itemsList.size - 1 > 25) {
                        size = 25
                    }
                }



                if (itemsList.size > 1) {
                    for (i in 1 until size) {
                        waypoints += itemsList[i].lat_long + "|"
                    }
                    try {
                        // Drops the trailing "|"; with two items no waypoint is added,
                        // substring(0, -1) throws, and waypoints stays "".
                        waypoints = waypoints.substring(0, waypoints.length - 1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                }


                val strOrigin = "origin=$origin"
                val strDestination = "destination=$destination"
                val strWaypoints = "&waypoints=$waypoints"
                val sensor = "sensor=false"
                val mode = "mode=driving"

                val alternatives = "alternatives=true"
                // The API key is taken from the company record.
                val key = "key=" + this.mDataManager.company!!.gmaps_api_id
                val params = "$strOrigin&$strDestination$strWaypoints&$sensor&$mode&$alternatives&$key"
                val output = "json"
                directionsUrl = BaseUrls.of("https://maps.googleapis.com/maps/api/directions/$output?$params")
                "directions url *******  $directionsUrl"

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return directionsUrl
    }


    /**
     * Expects both inputs as "lat,lng"; any missing part or non-numeric value is caught and 0.0 is
     * returned, e.g. "12.5,77.1" against "" gives 0.0.
     */
    fun calculateAerialDistance(current_location: String, destination_location: String): Double {
        var distance = 0.0
        try {
            timber.log.Timber.d("getArialDistanceFromCurrentLocation  current_location  $current_location")
            timber.log.Timber.d("getArialDistanceFromCurrentLocation  destination_location  $destination_location")
            val arr = current_location.split(",".toRegex()).toTypedArray()
            val desti_arr = destination_location.split(",".toRegex()).toTypedArray()

            try {

                distance = DistanceCalculator.distanceKm(arr[0].toDouble(), arr[1].toDouble(), desti_arr[0].toDouble(), desti_arr[1].toDouble())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return distance

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return distance
    }


}

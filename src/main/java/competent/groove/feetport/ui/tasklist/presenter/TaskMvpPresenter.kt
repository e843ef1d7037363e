/*
 * Presents task lists for one territory. Loaders pull TaskMetaData lists from DataManager,
 * choosing the query from the filters and sort keys held in PrefsDataManager, and store them in
 * tasks. Row builders turn tasks into TaskListAdapterModel rows that reach the view through
 * showTasks. Creating tasks, follow-ups, holds, returns and deletions writes local JSON or log
 * entries paired with SyncQueueManager records, after waiting for a GPS fix when tracking and GPS
 * are both on. Server calls run on the io scheduler, report on the main thread, and share one
 * subscription that each new call unsubscribes first. The fields tasks, adapterModels, dataRows,
 * sortKey, showTaskId, priorityIds and territory carry state between calls, so a loader has to
 * fill them before a row builder runs.
 */
package competent.groove.feetport.ui.tasklist.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.feetport.bsnl.sfas.salesport.R
import com.google.gson.JsonObject
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.CheckVersionData
import competent.groove.feetport.data.db.model.CollectionSearchedData
import competent.groove.feetport.data.db.model.FormStateSettings
import competent.groove.feetport.data.db.model.FormsFieldsPriority
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.FormsStructureData
import competent.groove.feetport.data.db.model.RealmString
import competent.groove.feetport.data.db.model.SwapFollowUpFields
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.TaskData
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.WorkFlow
import competent.groove.feetport.data.db.model.WorkflowCanMoveTo
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.distance.DistanceCalculator
import competent.groove.feetport.fcm.service.NotificationActions
import competent.groove.feetport.tracking.callbacks.TrackingCallback
import competent.groove.feetport.network.ApiHeaders
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.network.utils.SubscriptionUtils
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest
import competent.groove.feetport.tracking.trackers.GpsLocationTracker
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem
import competent.groove.feetport.ui.dynamicform.presenter.FormData
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel
import competent.groove.feetport.ui.tasklist.view.TaskListView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.DeviceInfo
import competent.groove.feetport.utils.JsonUtils
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.MediaCounter
import competent.groove.feetport.utils.Sha256Util
import competent.groove.feetport.utils.ValueKeys
import io.realm.RealmList
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import rx.Observer
import rx.Subscription

// Presenter for the task list screen.
class TaskMvpPresenter @Inject constructor(context: Context
                                           , mDataManager: DataManager
                                           , mRestService: ApiService2)
    : BasePresenter<TaskListView>(){
    /**
     * Supplies formsMetaData. The loaders read is_show_task_id from the general block of its first
     * form_settings entry to decide whether rows get task-id labels.
     */
    @Inject lateinit var formSettings: FormData
    @Inject lateinit var taskSettings: competent.groove.feetport.ui.dynamicform.presenter.TaskData
    /**
     * Each permission check pairs one of these role flags with a workflow check: canInsertTask,
     * canMoveCase, canDeleteTask, canChangePriority and isAssignCaseAllowed all need their role
     * flag to be true.
     */
    @Inject lateinit var rolesPermissions: RolesPermissions
    /**
     * Holds the territory, form id, list filters and tracking switch that pick the local query. It
     * also receives the ids and states of tasks being created or opened.
     */
    @Inject lateinit var mPrefsDataManager: PrefsDataManager
    /**
     * Builds request headers: toMap and headers for plain calls, authHeaders for the priority
     * update, and getSignedHeaders for the signed retrieve request.
     */
    @Inject lateinit var mApiHeaders: ApiHeaders
    /**
     * Stays null until loadScheduledTasks sets "schedule_time" or loadAssignedTasks sets
     * "assigned_time". Only "schedule_time" changes the date shown for scheduled-stage tasks. Any
     * non-empty value makes buildTaskModels use its sort-key row constructor.
     */
    private var sortKey: String? = null
    /**
     * Only ever set to true here, by the loaders when the form's is_show_task_id is exactly
     * "true". While false, every row gets an empty task-id label.
     */
    private var showTaskId: Boolean = false
    /**
     * The list every row builder walks. Loaders replace it wholesale. refreshTaskList and
     * loadTaskList clear it in place, so it must be non-null before those run.
     */
    private var tasks: ArrayList<TaskMetaData>? = null

    /**
     * Picks a follow-up field's value from the source task. With swapping on, a label listed as a
     * swap target takes the value of the swap's from-label column: for swap {from "Old Phone", to
     * "New Phone"}, allFields["Old Phone"]="c_12" and task value "98765" under c_12, label "New
     * Phone" yields "98765". Otherwise only labels in keep_fields copy the task's value under
     * selectedValue. Any other label gets "". A column absent from singleToIdHashMap yields the
     * text "null", because toString on a null lookup produces that.
     */
    private fun resolveFollowUpValue(isByselection: Boolean, mArraySelectionForm: ArrayList<String>, itemName: String, selectedValue: String, mArrayFollowupListForm: RealmList<SwapFollowUpFields>?, singleIdHashMap: HashMap<String, String>, mArrayTextForm: ArrayList<String>, singleToIdHashMap: HashMap<String, String>): String {
        var idToPut = ""
        try {
            if (isByselection) {
                if (mArraySelectionForm.contains(itemName)) {
                    val index: Int = mArraySelectionForm.indexOf(itemName)
                    // The index is valid for the swap list because mArraySelectionForm was filled
                    // from the same swap_fields, in the same order, by buildFormFieldJson.
                    val swapIndex: SwapFollowUpFields? = mArrayFollowupListForm!![index]
                    // Maps the swap's from-label to its column name through the label-to-column
                    // map. A from-label that is not a form field gives null, and the value stays
                    // empty.
                    val selVal: String? = singleIdHashMap[swapIndex!!.from]
                    if (selVal != null) {
                        // A from-label whose column is blank, which is how buildFormFieldJson
                        // stores fields without a column_name, also leaves the value empty.
                        if (selVal.trim({ it <= ' ' }).isNotEmpty()) {
                            idToPut = "" + singleToIdHashMap[selVal].toString();
                        }
                    }
                } else if (mArrayTextForm.contains(itemName)) {
                    // A swap-enabled form still copies kept fields whose label is not a swap
                    // target, using the column passed in.
                    idToPut = "" + singleToIdHashMap[selectedValue].toString();
                }
            } else {
                // Without swapping, only kept fields are carried over. Every other field of the
                // follow-up starts empty.
                if (mArrayTextForm.contains(itemName)) {
                    idToPut = "" + singleToIdHashMap[selectedValue].toString();
                }
            }
        } catch (e: Exception) {
            // A failure returns whatever was resolved so far, which is normally "".
            e.printStackTrace()
        }
        return idToPut
    }

    /**
     * JSON records of the last fetched page. prepareTaskModels reads record i next to list element
     * i, so the records and the task list must be the same length and in the same order.
     * fetchTaskPage fills it through orderData, and setOrderData writes it directly.
     */
    private var dataRows: JSONArray? = null
    /**
     * unq_ids in the order DataManager.taskList returns them. A task's position here plus one
     * becomes its row's priority number. The list is rebuilt by loadTasksWithLimit and
     * loadPriorityTasks.
     */
    private var priorityIds: ArrayList<String> = ArrayList()
    private val dataManager: DataManager
    private var context: Context
    /**
     * Starts empty and is refreshed from preferences by several loaders and by fetchCurrentTask.
     * Loaders that do not re-read it query with the last value stored.
     */
    private var territory: String = ""
    private val apiService: ApiService2
    /**
     * Only one countdown runs at a time: startCountDown cancels the previous timer before creating
     * a new one.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Queues a deletion. The action name is always deleteTaskKey, and the argument fills both the
     * action and task unq ids, so removeCurrentTask passes the task's unq_id. A failure is printed
     * and nothing is queued.
     */
    private fun enqueueSyncAction(action: String) {
        try {
            var syncModel = SyncQueueManager()
            // The queued action is always a delete, whatever the argument says.
            syncModel.action_name = AppConstants.deleteTaskKey
            syncModel.action_unq_id = "" + action
            syncModel.task_unq_id = "" + action
            syncModel.timestamp = DateUtils.currentMillis()
            dataManager.saveSyncQueue(syncModel)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    init {
        this.context = context
        dataManager = mDataManager
        apiService = mRestService
    }

    /**
     * Rows handed to the view. buildTaskModels and prepareModelData replace the list.
     * prepareTaskModels appends to it, so it must already exist.
     */
    private var adapterModels: ArrayList<TaskListAdapterModel>? = null
    /**
     * One slot shared by every network call. Starting any request unsubscribes the one before it,
     * so its callbacks, including the hideLoading calls, no longer arrive.
     */
    private var subscription: Subscription? = null
    /**
     * Cached result of the last fetchCurrentTask call.
     */
    private var currentTask: TaskMetaData? = null

    /**
     * Builds one sectioned row per element of tasks, in order: workflow buttons and title, delete
     * flag, sticky date header and time, three text columns, task-id label, priority number,
     * retrieve visibility, and contact text. Each part sits in its own try, so a failing part
     * leaves only that part at its defaults and the row is still added. The rows then replace
     * adapterModels and go to showTasks.
     */
    private fun prepareModelData() {
        var data: TaskListAdapterModel
        var metaData: FormsMetaData? = null
        var model: WorkFlow? = null
        var fieldsPriority: RealmList<FormsFieldsPriority>? = null
        adapterModels = ArrayList<TaskListAdapterModel>()
        var i = 0

        // Runs once per task. An empty list produces no rows but still calls showTasks with empty
        // lists.
        while (i <= tasks!!.size - 1) {
            try {
                fieldsPriority = dataManager.getFormsFieldsPriority(tasks!![i].form_id!!)
                metaData = dataManager.getFormsMetaByForm(tasks!![i].form_id)
                // Workflow states are stored under the state number as text, so state 3 is looked
                // up as "3".
                model = dataManager.getWorkFlow(tasks!![i].state.toString() + "")
            } catch (e1: Exception) {
                e1.printStackTrace()
            }

            data = TaskListAdapterModel()

            try {
                timber.log.Timber.i("getworkflowdata  $model")
                if (model != null) {
                    // A null task_movement_to throws here. The catch below then leaves this row
                    // without button labels or title.
                    val task_movement_to = model.task_movement_to
                    var n = 0
                    while (n <= task_movement_to!!.size - 1) {
                        // Finish maps to the tertiary button, hold to the primary and return to
                        // the secondary. A button is enabled only when avail reads "true" in any
                        // case. Actions matching none of these are ignored, and a repeated action
                        // overwrites the earlier one.
                        if (task_movement_to[n].action.equals(
                                AppConstants.getFinishStatus(),
                                true
                            )
                        ) {
                            data.setTertiaryLabel(task_movement_to[n].label)
                            data.setTertiaryEnabled(
                                task_movement_to[n].avail.equals(
                                    "true",
                                    true
                                )
                            )
                        } else if (task_movement_to[n].action.equals(
                                AppConstants.getHoldStatus(),
                                true
                            )
                        ) {
                            data.setPrimaryLabel(task_movement_to[n].label)
                            data.setPrimaryEnabled(
                                task_movement_to[n].avail.equals(
                                    "true",
                                    true
                                )
                            )
                        } else if (task_movement_to[n].action.equals(
                                AppConstants.getReturnStatus(), true
                            )
                        ) {
                            data.setSecondaryLabel(task_movement_to[n].label)
                            data.setSecondaryEnabled(
                                task_movement_to[n].avail.equals(
                                    "true",
                                    true
                                )
                            )
                        }
                        n++
                    }
                    // The row title is the label of the task's current workflow state.
                    data.setTitle(model.label)

                    // Deletion shows only when the state offers a "delete-task" action and the
                    // form's rule for this state allows both manual tasks and deletion. The loop
                    // stops at the first such action.
                    if (model.action != null) {
                        var n1 = 0
                        while (n1 <= model.action!!.size - 1) {
                            if (model.action!![n1].action.equals("delete-task", true)) {
                                if (isStateManualAllowed(
                                        metaData,
                                        model.auto_id
                                    ) && isDeleteTaskAllowed(metaData, model.auto_id)
                                ) {
                                    data.setCanDelete(true)
                                    break;
                                }
                            }
                            n1++
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // The date shown defaults to assign_date. Stage completedTaskStage with completed_stages syncedCompletedStages
                // uses mark_complete_time, and stage completedTaskStage with any other completed_stages uses
                // finish_time. Stage scheduledStage uses f_scheduled_date only when sorting by
                // "schedule_time". Any failure here falls back to assign_date.
                var schedule_time = tasks!![i].assign_date

                try {
                    if (tasks!![i].stage == AppConstants.getCompletedTaskStage()
                        && tasks!![i].completed_stages == AppConstants.getSyncedCompletedStages()
                    ) {
                        schedule_time = tasks!![i].mark_complete_time
                    } else if (tasks!![i].stage == AppConstants.getCompletedTaskStage()
                        && tasks!![i].completed_stages != AppConstants.getSyncedCompletedStages()
                    ) {
                        schedule_time = tasks!![i].finish_time
                    } else if (tasks!![i].stage == AppConstants.getStageScheduled()) {
                        if (sortKey.equals("schedule_time", ignoreCase = true))
                            schedule_time = tasks!![i].f_scheduled_date
                        else
                            schedule_time = tasks!![i].assign_date
                    } else {
                        schedule_time = tasks!![i].assign_date
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    schedule_time = tasks!![i].assign_date
                }

                // The chosen date is formatted and compared, trimmed and ignoring case, with the
                // formatted today, yesterday and one-day-ahead strings. A task due tomorrow gets
                // the tomorrow header. A date outside those three days shows as its own formatted
                // text.
                val date = DateUtils.formatDayMonthYearShort(schedule_time)
                val current_date = DateUtils.currentDayMonthYear()
                val yesterday = DateUtils.yesterdayShortString()
                val tomarrow = DateUtils.formatDateOffsetDays(1)
                timber.log.Timber.d("prepareModelData  date $date  current_date  $current_date")
                if (date.trim { it <= ' ' }
                        .equals(current_date.trim { it <= ' ' }, ignoreCase = true)
                ) {
                    data.setHeader("" + context.getResources().getString(R.string.sticky_header_for_today_task))
                } else if (date.trim { it <= ' ' }
                        .equals(yesterday.trim { it <= ' ' }, ignoreCase = true)
                ) {
                    data.setHeader("" + context.getResources().getString(R.string.sticky_header_for_yesterday_task))
                } else if (date.trim { it <= ' ' }
                        .equals(tomarrow.trim { it <= ' ' }, ignoreCase = true)
                ) {
                    data.setHeader("" + context.getResources().getString(R.string.sticky_header_for_tomorrow_task))
                } else {
                    data.setHeader(date)
                }
                // The time beside the header comes from the same stage-chosen date, so a completed
                // task shows its completion time.
                data.setHeaderTime(DateUtils.formatTime12h(schedule_time))

            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                var col1: String? = null
                var col2: String? = null
                var col3: String? = null

                // A null priority list throws here, and all three columns keep their defaults.
                // Each column value is looked up by the priority entry's column and the task's
                // unq_id. A missing value becomes "".
                if (fieldsPriority!!.size != 0) {
                    col1 = dataManager.getTaskColumn(fieldsPriority[0].col!!, tasks!![i].unq_id!!)
                    if (col1 == null) {
                        data.setCol1("")
                    } else {
                        data.setCol1(col1)
                    }
                }
                if (fieldsPriority!!.size > 1) {
                    col2 = dataManager.getTaskColumn(fieldsPriority[1].col!!, tasks!![i].unq_id!!)
                    if (col2 == null) {
                        data.setCol2("")
                    } else {
                        data.setCol2(col2)
                    }
                }
                // the remaining priority columns are joined into the third line
                if (fieldsPriority!!.size > 2) {
                    var col3_temp: String?

                    val separator = MediaCounter.join(" • ")

                    col3 = ""

                    var col3_i = 2
                    val col3_len = fieldsPriority!!.size
                    while (col3_i < col3_len) {
                        col3_temp = dataManager.getTaskColumn(
                            fieldsPriority!![col3_i].col!!,
                            tasks!![i].unq_id!!
                        )
                        if (col3_temp != null && col3_temp.length != 0) {
                            col3 = col3 + col3_temp + separator
                        }
                        ++col3_i
                    }

                    // The cut at the last " • " drops what follows it. When the separator from
                    // MediaCounter.join contains " • ", this strips the trailing separator: with
                    // values "Ravi" and "Pune" the text ends after "Pune". When the separator
                    // lacks " • ", lastIndexOf gives -1, substring throws, and the joined text is
                    // kept as built.
                    if (col3 != null && col3.length != 0) {
                        try {
                            col3 = col3.substring(0, col3.lastIndexOf(" • "))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    data.setCol3(col3)
                }


                timber.log.Timber.d("Priortiy list col1 " + data.getCol1())
                timber.log.Timber.d("Priortiy list col2 " + data.getCol2())
                timber.log.Timber.d("Priortiy list col3  " + data.getCol3())
                timber.log.Timber.d("taskiddd id 111 " + tasks!![i].id)
                // A task with nothing in any column still gets a caption: the new_task string, "
                // #" and the task id, so task 512 reads as that string followed by " #512".
                if (data.getCol1().length == 0 && data.getCol2().length == 0 && data.getCol3().length == 0) {
                    val diffType = context.getString(R.string.new_task)
                    data.setCol1(diffType + " #" + tasks!![i].id)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {

                timber.log.Timber.d("taskiddd is_show_task_id  " + showTaskId)
                // Labels are off unless the form enables them. When they are on, a task with a
                // server id shows form_shortcode, "_" and the id, so shortcode "SV" and id 42 give
                // "SV_42". A task not yet on the server (id 0) shows "0". The manual flag is set
                // only in this branch, for is_manual "1".
                if (!showTaskId) {
                    data.setTaskIdLabel("")
                } else {
                    timber.log.Timber.d("taskiddd id  " + tasks!![i].id)
                    if (tasks!![i].id != 0L) {
                        data.setTaskIdLabel(metaData!!.form_shortcode.toString() + "_" + tasks!![i].id)
                    } else {
                        data.setTaskIdLabel("" + 0)
                    }

                    try {
                        data.setManual(tasks!![i].is_manual == "1")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()

            }

            try {
                // The priority number is one-based: the first unq_id in priorityIds gives 1, and
                // tasks absent from the list keep the model's default.
                if (priorityIds.contains(tasks!![i].unq_id)) {
                    val index = priorityIds.indexOf(tasks!![i].unq_id)
                    timber.log.Timber.d("taskPriority index $index")
                    data.setPriorityIndex(index + 1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                //for retrieve task
                if (isRetrieveTaskAllowed(tasks!![i].state)) {
                    val current: Date = Date()
                    val completed_time: Date? = tasks!![i].mark_complete_time

                    timber.log.Timber.d("difference  date $current")
                    timber.log.Timber.d("difference  completed_time $completed_time")
                    if (completed_time != null) {

                        val difference = current.time - completed_time.time
                        timber.log.Timber.d("difference  $difference")

                        val task_retrieval_count = getTaskRetrieveTimeout(tasks!![i].state)
                        timber.log.Timber.d("difference  task_retrieval_count $task_retrieval_count")
                        val retrieval_time_ms: Long = TimeUnit.MINUTES.toMillis(
                            task_retrieval_count.toLong()
                        )
                        timber.log.Timber.d("difference  retrieval_time_ms $retrieval_time_ms")
                        if (difference <= retrieval_time_ms) {
                            data.setRetrieveVisible(true)
                            timber.log.Timber.d("difference  if visible ")
                        } else {
                            data.setRetrieveVisible(false)
                            timber.log.Timber.d("difference  else not visible ")
                        }

                    }
                } else {
                    data.setRetrieveVisible(false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // With a null metaData these are null, and the contact step below is skipped by its
            // catch.
            val address_fields = metaData?.address_fields
            val phone_fields = metaData?.phone_fields
            val email_fields = metaData?.email_fields

            try {

                // Column key to value map of this task's stored data, used for the contact lookups
                // below.
                val map = toTaskDataMap(tasks!![i].data)


                // Phone parts are joined with no separator. The value is set again after the
                // block, so a form with no phone fields still gets "".
                var phone_col = ""
                if (phone_fields!!.size > 0) {
                    for (k in phone_fields.indices) {
                        val phonecol = "" + phone_fields[k].value
                        timber.log.Timber.d("phone_col  $phonecol")
                        val phone_col_value = map[phonecol]
                        timber.log.Timber.d("phone_col  value $phone_col_value")
                        if (phone_col_value != null) {
                            phone_col += phone_col_value
                        }
                        timber.log.Timber.d("phone_col  phone_value $phone_col")
                    }
                    data.setPhone(phone_col)
                }
                data.setPhone(phone_col)

                // Each address part is prefixed with a space, so the text starts with one: parts
                // "12 Main St" and "Pune" give " 12 Main St Pune".
                var address_col = ""
                if (address_fields!!.size > 0) {
                    for (k in address_fields.indices) {
                        val col_address_col = "" + address_fields[k].value
                        timber.log.Timber.d("phone_col address_col $col_address_col")
                        val address_col_value = map[col_address_col]
                        timber.log.Timber.d("phone_col address_col value  $address_col_value")

                        if (address_col_value != null) {
                            address_col += " " + address_col_value
                        }
                        timber.log.Timber.d("phone_col  address_col " + "address_value  " + address_col)
                    }
                    data.setAddress(address_col)
                }
                data.setAddress(address_col)

                // Email parts follow the address rule: each one is preceded by a space.
                var email_col = ""
                if (email_fields!!.size > 0) {
                    for (k in email_fields.indices) {
                        val col_address_col = "" + email_fields[k].value
                        timber.log.Timber.d("email_column address_col " + email_fields)
                        val address_col_value = map[col_address_col]
                        timber.log.Timber.d("email_column address_col value  $address_col_value")

                        if (address_col_value != null) {
                            email_col += " " + address_col_value
                        }
                        timber.log.Timber.d("phone_col  address_col " + "address_value  " + email_col)
                    }
                    data.setEmail(email_col)
                }
                data.setEmail(email_col)


            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A row is added for every task, even when all parts failed, so adapterModels stays
            // aligned one-to-one with tasks.
            adapterModels!!.add(data)

            i++
        }

        mvpView!!.showTasks(tasks, adapterModels)
    }

    // Builds one adapter model per fetched task row and hands the result to the view.
    private fun prepareTaskModels(list: ArrayList<TaskMetaData>) {
        // Requires dataRows to be set. Record i and list element i describe the same task. An
        // empty page builds no rows, but its tasks are still appended below.
        if (dataRows!!.length() > 0) {
            var priority_column: RealmList<FormsFieldsPriority>? = null
            var metaData: FormsMetaData? = null
            var workFLowActions: WorkFlow? = null
            for (i in 0..dataRows!!.length() - 1) {

                val data = dataRows!!.optJSONObject(i)
                try {
                    // Metadata, priority columns and workflow come from the list element, while
                    // column values come from record i of dataRows.
                    priority_column = dataManager.getFormsFieldsPriority(list.get(i).form_id!!)
                    metaData = dataManager.getFormsMetaByForm(list.get(i).form_id)
                        workFLowActions = dataManager.getWorkFlow(list[i].state.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                var taskListAdapterModel = TaskListAdapterModel()


                try {
                    timber.log.Timber.i("getworkflowdata  ${workFLowActions}")
                    if (workFLowActions != null) {
                        // Same button mapping as prepareModelData, written to the model's finish,
                        // hold and return properties. A null movement list throws to the catch and
                        // leaves the row without buttons or state label.
                        val taskMovementDetails = workFLowActions.task_movement_to!!
                        var taskMovementDetailsSize: Int = taskMovementDetails.size - 1
                        if (taskMovementDetailsSize >= 0)
                            for (i in 0..taskMovementDetailsSize) {

                                val action = taskMovementDetails[i].action
                                if (action.equals(AppConstants.finishStatus, true)) {
                                    taskListAdapterModel.finishLabel = taskMovementDetails[i].label
                                    taskListAdapterModel.finishAvailable = taskMovementDetails[i].avail.equals("true", true)
                                } else if (taskMovementDetails[i].action.equals(AppConstants.holdStatus, true)) {
                                    taskListAdapterModel.holdLabel = taskMovementDetails[i].label
                                    taskListAdapterModel.holdAvailable = taskMovementDetails[i].avail.equals("true", true)
                                } else if (taskMovementDetails[i].action.equals(AppConstants.returnStatus, true)) {
                                    taskListAdapterModel.returnLabel = taskMovementDetails[i].label
                                    taskListAdapterModel.returnAvailable = taskMovementDetails[i].avail.equals("true", true)
                                }
                            }

                        taskListAdapterModel.stateLabel = workFLowActions.label

//-----------------   isDeleteTaskAllowed
                        val workFLowActionsAllowed = workFLowActions.action
                        if (workFLowActionsAllowed != null) {
                            var taskMovementDetailsAllowed: Int = workFLowActionsAllowed.size - 1
                            if (taskMovementDetailsAllowed >= 0)
                                for (j in 0..taskMovementDetailsAllowed) {

                                    val action = workFLowActionsAllowed[j].action
                                    // Deletion is shown only when the form's rule for this
                                    // workflow state allows both manual tasks and deletion. The
                                    // first qualifying action ends the search.
                                    if (action.equals("delete-task", true)) {
                                        if (isStateManualAllowed(metaData, workFLowActions.auto_id)) {
                                            if (isDeleteTaskAllowed(metaData, workFLowActions.auto_id)) {
                                                taskListAdapterModel.deleteAllowed = true
                                                break
                                            }
                                        }
                                    }
                                }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // The shown date depends on the stage. Stage completedTaskStage with completed_stages
                    // syncedCompletedStages uses mark_complete_time, and other completedTaskStage tasks use finish_time. Stage
                    // scheduledStage uses the scheduled date only when sorting by schedule_time. Every
                    // other case, and any exception, uses assign_date.
                    var date: Date? = list[i].assign_date
                    try {
                        date =
                            if (list[i].stage == AppConstants.completedTaskStage && list[i].completed_stages == AppConstants.syncedCompletedStages)
                                list[i].mark_complete_time
                            else if (list[i].stage == AppConstants.completedTaskStage && list[i].completed_stages != AppConstants.syncedCompletedStages)
                                list[i].finish_time
                            else if (list[i].stage == AppConstants.scheduledStage) {
                                if (sortKey.equals("schedule_time", true))
                                    list[i].f_scheduled_date
                                else
                                    list[i].assign_date
                            } else
                                list[i].assign_date
                    } catch (e: Exception) {
                        e.printStackTrace()
                        date = list[i].assign_date
                    }
                    // Header and time follow the same today, yesterday, tomorrow or plain-date
                    // rule as prepareModelData, applied to the stage-chosen date.
                    val display_date = DateUtils.formatDayMonthYearShort(date)
                    var current_date = DateUtils.currentDayMonthYear()
                    val yesterdayDate = DateUtils.yesterdayShortString()
                    val tommorowDate = DateUtils.formatDateOffsetDays(1)
                    timber.log.Timber.d("prepareModelData  date ${display_date}  current_date  $current_date")

                    if (display_date.trim().equals(current_date.trim(), true)) {
                        taskListAdapterModel.stickyHeader = "" + context.resources.getString(R.string.sticky_header_for_today_task)
                    } else if (display_date.trim().equals(yesterdayDate.trim(), true)) {
                        taskListAdapterModel.stickyHeader = "" + context.resources.getString(R.string.sticky_header_for_yesterday_task)
                    } else if (display_date.trim().equals(tommorowDate.trim(), true)) {
                        taskListAdapterModel.stickyHeader = "" + context.resources.getString(R.string.sticky_header_for_tomorrow_task)
                    } else {
                        taskListAdapterModel.stickyHeader = display_date
                    }
                    taskListAdapterModel.displayTime = DateUtils.formatTime12h(date)
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                try {
                    // Column values come straight from the page record. optString returns empty
                    // text for a missing key, so a column the record lacks shows blank.
                    if (priority_column!!.size != 0) {
                        val column_1 = data.optString(priority_column!!.get(0).col)
                        if (column_1 == null)
                            taskListAdapterModel.column1 = ""
                        else taskListAdapterModel.column1 = column_1
                    }
                    if (priority_column!!.size > 1) {
                        val column_2 = data.optString(priority_column!!.get(1).col)
                        if (column_2 == null)
                            taskListAdapterModel.column2 = ""
                        else taskListAdapterModel.column2 = column_2
                    }

                    var column_3 = ""
                    // Entries from index 2 onward feed column three.
                    val column3_max_size = 2

                    if (priority_column!!.size > column3_max_size) {
                        var seperator = MediaCounter.formatLarge(" • ")
                        for (i in 2..priority_column!!.size - 1) {
                            val col3 = data.optString(priority_column!!.get(i).col)
                            if (col3 != null && !col3.isEmpty())
                                column_3 += col3 + seperator

                        }
                        try {
                            if (column_3!!.isNotEmpty())
                                // Cuts at the last " • ". When the separator contains that text,
                                // column3 keeps every non-empty value, so "A • B • " becomes
                                // "A • B". If it is not found, substring throws and the joined
                                // text is kept.
                                column_3 = column_3.substring(0, column_3.lastIndexOf(" • "))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        taskListAdapterModel.column3 = column_3
                    }
                    timber.log.Timber.d("Priortiy list col1 ${taskListAdapterModel.column1}")
                    timber.log.Timber.d("Priortiy list col2 ${taskListAdapterModel.column2}")
                    timber.log.Timber.d("Priortiy list col3  ${taskListAdapterModel.column3}")
                    timber.log.Timber.d("taskiddd id 111 ${list[i].id}")
                    // A row with all three columns empty falls back to the new_task string with "
                    // #" and the task id.
                    if (taskListAdapterModel.column1.length == 0 && taskListAdapterModel.column2.length == 0 && taskListAdapterModel.column3.length == 0) {
                        taskListAdapterModel.column1 = context.getString(R.string.new_task) + " #" + list[i].id
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                try {
                    timber.log.Timber.d("taskiddd is_show_task_id  $showTaskId")
                    if (!showTaskId) {
                        taskListAdapterModel.taskId = ""
                    } else {
                        timber.log.Timber.d("taskiddd id  ${list[i].id}")
                        // Server id 42 with shortcode "SV" gives "SV_42", and a local-only task
                        // shows "0".
                        if (list[i].id != 0L) {
                            val task_id = metaData!!.form_shortcode.toString() + "_" + list[i].id
                            taskListAdapterModel.taskId = task_id
                        } else {
                            taskListAdapterModel.taskId = "0"
                        }
                        try {
                            taskListAdapterModel.isManual = list[i].is_manual.equals("1")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                try {
                    // One-based position of the task in priorityIds: the first id gives priority
                    // 1.
                    if (priorityIds.contains(list[i].unq_id)) {
                        val taskPriority = priorityIds.indexOf(list[i].unq_id)
                        timber.log.Timber.d("taskPriority index $taskPriority")
                        taskListAdapterModel.priority = taskPriority + 1
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // Visible only for states whose rule allows retrieval and only while the time
                    // since mark_complete_time is within the state's timeout in minutes. A missing
                    // completion time leaves the default.
                    if (isRetrieveTaskAllowed(list.get(i).state)) {
                        val date = Date()
                        val completedDate = list.get(i).mark_complete_time
                        timber.log.Timber.d("difference  date $date")
                        timber.log.Timber.d("difference  completed_time $completedDate")
                        if (completedDate != null) {

                            val diff = date.time - completedDate.time
                            timber.log.Timber.d("difference  $diff")
                            val retrievalTimeMin = getTaskRetrieveTimeout(list.get(i).state)
                            timber.log.Timber.d("difference  task_retrieval_count $retrievalTimeMin")

                            val minut_to_ms =TimeUnit.MINUTES.toMillis(retrievalTimeMin.toLong())
                            timber.log.Timber.d("difference  retrieval_time_ms $minut_to_ms")
                            if (diff <= minut_to_ms) {
                                taskListAdapterModel.retrieveVisible = true
                                timber.log.Timber.d("difference  if visible ")
                            } else {
                                taskListAdapterModel.retrieveVisible = false
                                timber.log.Timber.d("difference  else not visible ")
                            }
                        }
                    } else {
                        taskListAdapterModel.retrieveVisible = false
                    }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // Unlike prepareModelData, this runs outside any try. A task whose form metadata
                // is null ends the whole build by throwing to the caller, which prints it, and no
                // rows or tasks from that point are kept.
                val address_column: RealmList<RealmString>? = metaData!!.address_fields
                val phone_column: RealmList<RealmString>? = metaData!!.phone_fields
                val email_column: RealmList<RealmString>? = metaData!!.email_fields


                try {

                    val task_data_map = toTaskDataMap(list[i].data)


                    // Phone parts are concatenated directly. Address and email parts below each
                    // get a leading space.
                    var phone_value = ""
                    if (phone_column!!.size > 0) {
                        for (i in 0..phone_column.size - 1) {
                            val phone_col = "" + phone_column.get(i).value
                            timber.log.Timber.d("phone_col  $phone_col")
                            val phone_partial_value = task_data_map.get(phone_col)
                            timber.log.Timber.d("phone_col  value $phone_partial_value")
                            if (phone_partial_value != null) {
                                phone_value += phone_partial_value
                            }

                            timber.log.Timber.d("phone_col  phone_value $phone_value")
                        }

                        taskListAdapterModel.phone = phone_value
                    }
                    taskListAdapterModel.phone = phone_value

                    var address_value = ""
                    if (address_column!!.size > 0) {
                        for (i in 0..address_column.size - 1) {
                            val address_col = "" + address_column.get(i).value
                            timber.log.Timber.d("phone_col address_col $address_col")

                            val address_partial_value = task_data_map.get(address_col)
                            timber.log.Timber.d("phone_col address_col value  " + address_partial_value)

                            if (address_partial_value != null) {
                                address_value += " " + address_partial_value
                            }

                            timber.log.Timber.d("phone_col  address_col address_value  " + address_value)
                        }
                        taskListAdapterModel.address = address_value
                    }
                    taskListAdapterModel.address = address_value

                    var email_value = ""
                    if (email_column!!.size > 0) {
                        for (i in 0..email_column.size - 1) {
                            val address_col = "" + email_column.get(i).value
                            timber.log.Timber.d("email_column address_col $email_column")

                            val email_partial_value = task_data_map.get(address_col)
                            timber.log.Timber.d("email_column address_col value  " + email_partial_value)

                            if (email_partial_value != null) {
                                email_value += " " + email_partial_value
                            }

                            timber.log.Timber.d("phone_col  address_col address_value  " + email_value)
                        }
                        taskListAdapterModel.email = email_value
                    }
                    taskListAdapterModel.email = email_value

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Page rows are appended after any rows already present, which loadTaskList uses
                // to place page tasks after the local ones.
                adapterModels!!.add(taskListAdapterModel)
            }
        }
        // The page's tasks are appended after the local tasks, keeping tasks in the same order as
        // the rows.
        tasks!!.addAll(list)
        mvpView!!.showTasks(tasks, adapterModels)
    }


    /**
     * Builds one key/value entry per form column. With [type] set the values are taken from the
     * follow-up task, otherwise from [beatPlanData] where the field allows it.
     */
    private fun buildFormFieldJson(main_from_json: FormsMetaData?, beatPlanData: BeatPlanItem?, type: Boolean, taskmetadata: TaskMetaData?): JSONArray {
        // Returns an array of {"key": column, "value": text} objects, one per emitted column, in
        // form field order.
        var jsonKeyValue: JSONObject? = null
        val mainJson = JSONArray()

        val follow_up_flag = "true"
        var keepFields: ArrayList<String> = arrayListOf()
        var tasData: HashMap<String, String> = hashMapOf()
        var allFields: HashMap<String, String> = hashMapOf()
        var swapFollowUpFieldsResp: RealmList<SwapFollowUpFields>? = null
        var followUpRequiredFields: ArrayList<String> = arrayListOf()

        // A null form or field list throws out of this method, because this line is outside the
        // per-field try.
        var fieldList: RealmList<FormsStructureData> = main_from_json!!.fields!!

        timber.log.Timber.d("Field list size " + fieldList.size)

        var followUpFlag = false
        // The follow-up settings are read outside any try, so a form whose first settings entry
        // has no followup block throws to the caller.
        if (type) {
            // Follow up: collect the fields to keep and the current values of the task
            val keepFieldList = main_from_json.form_settings!![0]!!.general!!.followup!!.keep_fields!!
            var listSizeKFs = keepFieldList.size
            for (i in 0..listSizeKFs - 1) {
                keepFields.add(keepFieldList[i]!!.value)
            }

            timber.log.Timber.d("keeepfields keepFields " + keepFields)

            // Copies the source task's stored values by column key, which resolveFollowUpValue
            // uses for lookups.
            for (x in 0 until taskmetadata!!.data!!.size) {
                tasData.put(taskmetadata.data!![x]!!.key, taskmetadata.data!![x]!!.value)
            }
            // Swapping is on only when is_swap_values is exactly "true"; this comparison is
            // case-sensitive.
            if (main_from_json.form_settings!![0]!!.general!!.followup!!.is_swap_values == follow_up_flag) {
                followUpFlag = true
                swapFollowUpFieldsResp = main_from_json.form_settings!![0]!!.general!!.followup!!.swap_fields
                // Store the allfields
                for (i in 0..fieldList.size - 1) {
                    val field = fieldList[i]!!
                    // Fields without a column are stored with an empty column, so a swap from them
                    // resolves to no value.
                    if(field.column_name == null){
                        allFields.put(field.label_name,"")
                    }else{
                        allFields.put(field.label_name,field.column_name)
                    }

                }
                // Swap targets are collected in swap_fields order, so a target's index here
                // matches its entry in swapFollowUpFieldsResp.
                swapFollowUpFieldsResp!!.forEach {
                    followUpRequiredFields.add(it!!.to)
                }
            }

        }

        val fieldListSize = try {
            fieldList.size - 1
        } catch (e: Exception) {
            e.printStackTrace()
            return mainJson
        }
        for (i in 0..fieldListSize) {
            try {
                val field = fieldList[i]!!
                val interfaceId = field.interface_id

                timber.log.Timber.d("keeepfields label " + field.label_name)

                timber.log.Timber.d("keeepfields label flag " + keepFields.contains(field.label_name))

                // A failure inside one field is printed and the next field is handled
                when {
                    // Phone fields with sub_type "phone" emit the number column plus, when
                    // area_code is "true", an area-code column. Other sub_types emit one column,
                    // and a null sub_type emits nothing.
                    interfaceId.equals(ValueKeys.phoneInterfaceId(), ignoreCase = true) -> {
                        try {
                            if (field.sub_type != null) {
                                if (field.sub_type.equals("phone", ignoreCase = true)) {
                                    jsonKeyValue = JSONObject()
                                    jsonKeyValue?.put("key", field.column_name)
                                    if (type) {
                                        var value = resolveFollowUpValue(
                                            followUpFlag,
                                            followUpRequiredFields,
                                            field.label_name,
                                            field.column_name,
                                            swapFollowUpFieldsResp,
                                            allFields,
                                            keepFields,
                                            tasData
                                        )
                                        // The value is resolved by the field's label, so keep and
                                        // swap rules apply to the phone field as a whole.
                                        jsonKeyValue?.put("value", "" + value)
                                    } else if (beatPlanData != null) {
                                        var value = getCollectionValue(field, beatPlanData)
                                        jsonKeyValue?.put("value", "" + value)
                                    } else {
                                        jsonKeyValue?.put("value", "")
                                    }
                                    mainJson.put(jsonKeyValue)
                                    val subFields = field.sub_fields
                                    if (subFields != null) {
                                        if (subFields.area_code != null && subFields.area_code.equals("true", ignoreCase = true)) {
                                            val columnName = subFields.area_code_column

                                            jsonKeyValue = JSONObject()
                                            jsonKeyValue?.put("key", columnName)
                                            if (type) {
                                                // The area code is resolved through the area code column
                                                var value = resolveFollowUpValue(
                                                    followUpFlag,
                                                    followUpRequiredFields,
                                                    field.label_name,
                                                    columnName,
                                                    swapFollowUpFieldsResp,
                                                    allFields,
                                                    keepFields,
                                                    tasData
                                                )
                                                jsonKeyValue?.put("value", "" + value)
                                            } else if (beatPlanData != null) {
                                                // The beat-plan value comes from the field, not the
                                                // column, so the area code receives the same
                                                // collection value as the number.
                                                var value = getCollectionValue(field, beatPlanData)
                                                jsonKeyValue?.put("value", "" + value)
                                            } else {
                                                jsonKeyValue?.put("value", "")
                                            }
                                            mainJson.put(jsonKeyValue)
                                        }
                                    }
                                } else {
                                    jsonKeyValue = JSONObject()
                                    jsonKeyValue?.put("key", field.column_name)
                                    if (type) {
                                        var value = resolveFollowUpValue(
                                            followUpFlag,
                                            followUpRequiredFields,
                                            field.label_name,
                                            field.column_name,
                                            swapFollowUpFieldsResp,
                                            allFields,
                                            keepFields,
                                            tasData
                                        )
                                        jsonKeyValue?.put("value", "" + value)
                                    } else if (beatPlanData != null) {
                                        var value = getCollectionValue(field, beatPlanData)
                                        jsonKeyValue?.put("value", "" + value)
                                    } else {
                                        jsonKeyValue?.put("value", "")
                                    }
                                    mainJson.put(jsonKeyValue)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Name fields of sub_type "multiple" emit up to three columns (first, middle,
                    // last), each only when its flag is "true". These parts take follow-up values
                    // or stay empty; they never take a beat-plan value.
                    interfaceId.equals(ValueKeys.nameInterfaceId(), ignoreCase = true) -> {
                        try {
                            if (field.sub_type != null) {
                                if (field.sub_type.equals("multiple", ignoreCase = true)) {
                                    val subFields = field.sub_fields!!
                                    if (subFields.first != null && subFields.first.equals("true", ignoreCase = true)) {
                                        val columnName = subFields.first_column
                                        jsonKeyValue = JSONObject()
                                        jsonKeyValue?.put("key", columnName)
                                        if(type){
                                            var value = resolveFollowUpValue(followUpFlag,followUpRequiredFields,field.label_name,columnName,swapFollowUpFieldsResp,allFields,keepFields,tasData)
                                            jsonKeyValue?.put("value", "" + value)
                                        }else{
                                            jsonKeyValue?.put("value", "")
                                        }
                                        mainJson.put(jsonKeyValue)
                                    }

                                    if (subFields.middle != null && subFields.middle.equals("true", ignoreCase = true)) {
                                        val columnName = subFields.middle_column
                                        jsonKeyValue = JSONObject()
                                        jsonKeyValue?.put("key", columnName)
                                        if(type){
                                            var value = resolveFollowUpValue(followUpFlag,followUpRequiredFields,field.label_name,columnName,swapFollowUpFieldsResp,allFields,keepFields,tasData)
                                            jsonKeyValue?.put("value", "" + value)
                                        }else{
                                            jsonKeyValue?.put("value", "")
                                        }
                                        mainJson.put(jsonKeyValue)
                                    }

                                    if (subFields.last != null && subFields.last.equals("true", ignoreCase = true)) {
                                        val columnName = subFields.last_column
                                        jsonKeyValue = JSONObject()
                                        jsonKeyValue?.put("key", columnName)
                                        if(type){
                                            var value = resolveFollowUpValue(followUpFlag,followUpRequiredFields,field.label_name,columnName,swapFollowUpFieldsResp,allFields,keepFields,tasData)
                                            jsonKeyValue?.put("value", "" + value)
                                        }else{
                                            jsonKeyValue?.put("value", "")
                                        }
                                        mainJson.put(jsonKeyValue)
                                    }

                                } else {
                                    jsonKeyValue = JSONObject()
                                    jsonKeyValue?.put("key", field.column_name)
                                    if (type) {
                                        var value = resolveFollowUpValue(
                                            followUpFlag,
                                            followUpRequiredFields,
                                            field.label_name,
                                            field.column_name,
                                            swapFollowUpFieldsResp,
                                            allFields,
                                            keepFields,
                                            tasData
                                        )
                                        jsonKeyValue?.put("value", "" + value)
                                    } else if (beatPlanData != null) {
                                        var value = getCollectionValue(field, beatPlanData)
                                        jsonKeyValue?.put("value", "" + value)
                                    } else {
                                        jsonKeyValue?.put("value", "")
                                    }
                                    mainJson.put(jsonKeyValue)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Address fields of sub_type "multiple" emit address1, address2, city, state,
                    // pincode and country columns, each only when its flag is "true". Like name
                    // parts, they are filled only for follow-ups.
                    interfaceId.equals(ValueKeys.addressInterfaceId(), ignoreCase = true) -> {
                        try {
                            if (field.sub_type != null) {
                                if (field.sub_type.equals("multiple", ignoreCase = true)) {
                                    val subFields = field.sub_fields!!

                                    if (subFields.address1 != null && subFields.address1.equals("true", ignoreCase = true)) {
                                        var columnName = subFields.address1_column
                                        jsonKeyValue = JSONObject()
                                        jsonKeyValue?.put("key", columnName)
                                        if (type) {
                                            var value = resolveFollowUpValue(
                                                followUpFlag,
                                                followUpRequiredFields,
                                                field.label_name,
                                                columnName,
                                                swapFollowUpFieldsResp,
                                                allFields,
                                                keepFields,
                                                tasData
                                            )
                                            jsonKeyValue?.put("value", "" + value)
                                        } else {
                                            jsonKeyValue?.put("value", "")
                                        }
                                        mainJson.put(jsonKeyValue)
                                    }

                                    if (subFields.address2 != null && subFields.address2.equals("true", ignoreCase = true)) {
                                        var columnName = subFields.address2_column
                                        jsonKeyValue = JSONObject()
                                        jsonKeyValue?.put("key", columnName)
                                        if (type) {
                                            var value = resolveFollowUpValue(
                                                followUpFlag,
                                                followUpRequiredFields,
                                                field.label_name,
                                                columnName,
                                                swapFollowUpFieldsResp,
                                                allFields,
                                                keepFields,
                                                tasData
                                            )
                                            jsonKeyValue?.put("value", "" + value)
                                        } else {
                                            jsonKeyValue?.put("value", "")
                                        }
                                        mainJson.put(jsonKeyValue)
                                    }

                                    if (subFields.city != null && subFields.city.equals("true", ignoreCase = true)) {
                                        var columnName = subFields.city_column
                                        jsonKeyValue = JSONObject()
                                        jsonKeyValue?.put("key", columnName)
                                        if (type) {
                                            var value = resolveFollowUpValue(
                                                followUpFlag,
                                                followUpRequiredFields,
                                                field.label_name,
                                                columnName,
                                                swapFollowUpFieldsResp,
                                                allFields,
                                                keepFields,
                                                tasData
                                            )
                                            jsonKeyValue?.put("value", "" + value)
                                        } else {
                                            jsonKeyValue?.put("value", "")
                                        }

                                        mainJson.put(jsonKeyValue)

                                    }

                                    if (subFields.state != null && subFields.state.equals("true", ignoreCase = true)) {
                                        var columnName = subFields.state_column
                                        jsonKeyValue = JSONObject()
                                        jsonKeyValue?.put("key", columnName)
                                        if (type) {
                                            var value = resolveFollowUpValue(
                                                followUpFlag,
                                                followUpRequiredFields,
                                                field.label_name,
                                                columnName,
                                                swapFollowUpFieldsResp,
                                                allFields,
                                                keepFields,
                                                tasData
                                            )
                                            jsonKeyValue?.put("value", "" + value)
                                        } else {
                                            jsonKeyValue?.put("value", "")
                                        }

                                        mainJson.put(jsonKeyValue)

                                    }

                                    if (subFields.pincode != null && subFields.pincode.equals("true", ignoreCase = true)) {
                                        var columnName = subFields.pincode_column
                                        jsonKeyValue = JSONObject()
                                        jsonKeyValue?.put("key", columnName)
                                        if (type) {
                                            var value = resolveFollowUpValue(
                                                followUpFlag,
                                                followUpRequiredFields,
                                                field.label_name,
                                                columnName,
                                                swapFollowUpFieldsResp,
                                                allFields,
                                                keepFields,
                                                tasData
                                            )
                                            jsonKeyValue?.put("value", "" + value)
                                        } else {
                                            jsonKeyValue?.put("value", "")
                                        }

                                        mainJson.put(jsonKeyValue)
                                    }

                                    if (subFields.country != null && subFields.country.equals("true", ignoreCase = true)) {
                                        var columnName = subFields.country_column
                                        jsonKeyValue = JSONObject()
                                        jsonKeyValue?.put("key", columnName)
                                        if (type) {
                                            var value = resolveFollowUpValue(
                                                followUpFlag,
                                                followUpRequiredFields,
                                                field.label_name,
                                                columnName,
                                                swapFollowUpFieldsResp,
                                                allFields,
                                                keepFields,
                                                tasData
                                            )
                                            jsonKeyValue?.put("value", "" + value)
                                        } else {
                                            jsonKeyValue?.put("value", "")
                                        }

                                        mainJson.put(jsonKeyValue)
                                    }
                                } else {
                                    // A single-column address uses the field's own column and,
                                    // outside follow-ups, the beat-plan collection value.
                                    var columnName = field.column_name

                                    jsonKeyValue = JSONObject()
                                    jsonKeyValue?.put("key", columnName)
                                    if (type) {
                                        var value = resolveFollowUpValue(
                                            followUpFlag,
                                            followUpRequiredFields,
                                            field.label_name,
                                            columnName,
                                            swapFollowUpFieldsResp,
                                            allFields,
                                            keepFields,
                                            tasData
                                        )
                                        jsonKeyValue?.put("value", "" + value)
                                    } else if (beatPlanData != null) {
                                        var value = getCollectionValue(field, beatPlanData)
                                        jsonKeyValue?.put("value", "" + value)
                                    } else {
                                        jsonKeyValue?.put("value", "")
                                    }
                                    mainJson.put(jsonKeyValue)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else -> {
                        // Every other interface type emits one entry, and only when the field has
                        // a column name. Fields without one are left out of the array.
                        try {
                            val columnName = field.column_name
                            if (columnName != null) {
                                // A value that cannot be resolved is sent empty
                                val value = try {
                                    if (type) {
                                        "" + resolveFollowUpValue(followUpFlag,followUpRequiredFields,field.label_name,columnName,swapFollowUpFieldsResp,allFields,keepFields,tasData)
                                    } else if (beatPlanData != null) {
                                        getCollectionValue(field, beatPlanData)
                                    } else {
                                        ""
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ""
                                }
                                jsonKeyValue = JSONObject()
                                jsonKeyValue?.put("key", columnName)
                                jsonKeyValue?.put("value", "" + value)
                                mainJson.put(jsonKeyValue)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                // Only a failure outside the per-type tries, such as a null field entry, lands
                // here. It stops the scan and returns the entries built so far.
                e.printStackTrace()
                return mainJson
            }
        }
        return mainJson
    }

    private var stringList: ArrayList<String>? = null

    /**
     * Queried fresh on each read, for the territory as it stands at that moment.
     */
    val syncedTasks: ArrayList<TaskMetaData>?
        get() = dataManager.getTasksByKey(territory)

    // Builds a manual task from the form, stores it and starts the notification service when tracking is on
    fun createManualTask(task_id: Long, task_unq_id: String, state: String, form: FormsMetaData, beatPlanItem: BeatPlanItem?) {
        // A state that is not a number throws out of parseInt, which sends control to the outer
        // catch, so only hideLoading runs and nothing is stored.
        try {
            val task_state = Integer.parseInt(state)
            val created_by = dataManager.getUserId()
            val assign_date = DateUtils.currentIsoGmtString()
            var dataArray: JSONArray
            // Manual tasks take beat-plan values where a field is bound to the item's collection.
            // Any failure leaves the task with no field data.
            try {
                dataArray = buildFormFieldJson(form, beatPlanItem, false, null)
            } catch (e: Exception) {
                dataArray = JSONArray()
            }

            mPrefsDataManager.setTaskUnqId(task_unq_id)
            // Writes the presenter's current territory to preferences and reads it straight back,
            // so the stored task carries the presenter's value.
            mPrefsDataManager.setTerritory(territory)
            mPrefsDataManager.setTaskUnqId(task_unq_id)
            mPrefsDataManager.setTaskState(task_state)
            territory = mPrefsDataManager.getTerritory()
            val task_array = JSONArray()
            val task = JSONObject()
            task.put("form_id", form.form_id)
            task.put("territory", territory)
            // Id 0 and parent 0 mark a task the server has not numbered yet; removeCurrentTask
            // relies on that when choosing between a queued delete and a local delete.
            task.put("id", 0)
            task.put("unq_id", task_unq_id)
            task.put("state", task_state)
            task.put("stage", AppConstants.defaultTaskStage)
            task.put("parent_id", 0)
            task.put("created_by", created_by)
            task.put("priority", "")
            task.put("assign_date", assign_date)
            task.put("is_manual", "1")
            task.put("data", dataArray)
            task.put("created_by_full_name", dataManager.getUsername())
            task.put("modified_by_full_name", dataManager.getUsername())
            task.put("assigned_user_full_name", dataManager.getUsername())
            try {
                if (beatPlanItem != null) {
                    task.put("beat_item_unq_id", beatPlanItem.getUnqId())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            task_array.put(task)
            timber.log.Timber.d("manual task data $task_array")
            // Stores the one-task array locally. showNoTasks is how the view is told that the new
            // task exists.
            dataManager.saveResponseArray(task_array)
            mvpView!!.showNoTasks()

            try {
                // With tracking on, the NotificationActions service is started in the foreground
                // with action "start".
                if (mPrefsDataManager.isTrackingEnabled()) {
                    val gpsIntent = Intent(context, NotificationActions::class.java)
                    gpsIntent.putExtra(AppConstants.actionKey, "start")
                    ContextCompat.startForegroundService(context, gpsIntent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            mvpView!!.hideLoading()
        } catch (e: Exception) {
            e.printStackTrace()
            mvpView!!.hideLoading()
        }

    }

    // Returns the beat item's value for the field's collection item when the field is populated from the beat collection
    private fun getCollectionValue(formFieldData: FormsStructureData?, context: BeatPlanItem): String {
        // Returns "" unless the field's collection names the beat item's collection (ignoring
        // case) and collection_used_for equals populateKey ignoring case. In that case it returns
        // the item's value under the field's collection_item: item values {"shop_name": "Ravi
        // Stores"} and collection_item "shop_name" give "Ravi Stores". A missing key throws at the
        // non-null assertion, and the result stays "".
        var strCollectionValue = ""
        try {
            val collectionValues = context.getCollectionValues()
            timber.log.Timber.d("bindCollection collectionValues  $collectionValues")
            timber.log.Timber.d("Field Data : $formFieldData")
            val dataCollection = formFieldData!!.collection
            if (dataCollection != null) {
                timber.log.Timber.d("field collection = $dataCollection / / Beat collection = ${context.getCollectionName()}")
                val collectionUsedFor = formFieldData.collection_used_for
                if (dataCollection.equals(context.getCanonicalName(), true) &&
                    collectionUsedFor != null &&
                    collectionUsedFor.equals(ValueKeys.populateKey, true)
                ) {
                    timber.log.Timber.d("bindCollection  $strCollectionValue")
                    if (!strCollectionValue.equals("null", true)) {
                        strCollectionValue = collectionValues!![formFieldData.collection_item]!!
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return strCollectionValue
    }

    /**
     * True only when the state's is_override_task_movement() is exactly "true". A null state or
     * null setting gives false.
     */
    private fun isOverrideMovement(formState: FormStateSettings?): Boolean {
        try {
            return if (formState!!.is_override_task_movement() != null) {
                formState.is_override_task_movement() == "true"
            } else false
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    // Builds one order entry per selected product and stores them for the task
    private fun saveOrderData(task_unq_id: String, form: FormsMetaData) {
        try {
            var searchColumn = ""
            try {
                timber.log.Timber.d("saveOrderData meta_data data_array  data $form")
                val dataFields = form.order!!
                for (j in dataFields.indices) {
                    // The first order field of type "search" names the product data key whose
                    // value becomes each item's search value.
                    if (dataFields[j]!!.order_field_type.equals("search", true)) {
                        try {
                            searchColumn = dataFields[j]!!.collection_item
                            timber.log.Timber.d("saveOrderData meta_data data_array  search_column $searchColumn")
                            break
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val selectedProductData = dataManager.getSelectedProducts(mPrefsDataManager.getSelectedCollection())!!
            timber.log.Timber.d("saveOrderData meta_data data_array  selectedProductData " + selectedProductData.size)
            val orderDataArray = JSONArray()
            // The grand total is computed once over all selected products, and every item repeats
            // it: products at 2 × 50 and 1 × 30 give 130 on both entries.
            val total_order_all_items = selectedProductData.sumOf { it.quantity * it.price }
            // Reset for each product, so a product with no matching key sends an empty value.
            var searh_value_per_item = ""
            for (i in selectedProductData.indices) {
                try {
                    val selectedProduct = selectedProductData[i]
                    searh_value_per_item = ""
                    val quantity_per_item = selectedProduct.quantity.toDouble()
                    val price_per_item = selectedProduct.price.toDouble()
                    // Computed in doubles, so 2 × 50 is written as "100.0".
                    val total_price_per_item = price_per_item * quantity_per_item
                    val searchValues = JSONArray()
                    for (j in 0 until selectedProduct.data!!.size) {
                        try {
                            // When several data entries match the search column, the last one
                            // wins. Every entry, matched or not, is also copied into the item's
                            // key/value data.
                            if (selectedProduct.data!![j]!!.key.equals("$searchColumn", true)) {
                                searh_value_per_item = selectedProduct.data!![j]!!.value!!
                                timber.log.Timber.d("saveOrderData meta_data data_array  searh_value_per_item $searh_value_per_item")
                            }
                            val searchKey = JSONObject()
                            searchKey.put("key", selectedProduct.data!![j]!!.key)
                            searchKey.put("value", selectedProduct.data!![j]!!.value)
                            searchValues.put(searchKey)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                    try {
                        val item_response = JSONObject()
                        // Order ids are the task id, "_" and the product's index, so the first
                        // product of task "SV_123456-3" gets "SV_123456-3_0".
                        item_response.put("order_id", task_unq_id + "_" + i)
                        item_response.put("task_unq_id", "" + task_unq_id)
                        item_response.put("total_price_per_item", "" + total_price_per_item)
                        item_response.put("quantity_per_item", "" + selectedProduct.quantity)
                        item_response.put("searh_value_per_item", "" + searh_value_per_item)
                        item_response.put("price_per_item", "" + selectedProduct.price)
                        item_response.put("total_order_all_items", "" + total_order_all_items)
                        item_response.put("order_package_name", "")
                        item_response.put("collection_id", "" + selectedProduct.id)
                        item_response.put("collection_name", "" + selectedProduct.collection_canonical_name)
                        item_response.put("price_unit", "" + AppConstants.getCurrencySymbol())
                        item_response.put("discount", "" + selectedProduct.discount)
                        item_response.put("discount_type", "" + selectedProduct.discount_type)
                        item_response.put("discount_allowed", "")
                        item_response.put("discount_amount", "")
                        val orderData = JSONObject()
                        orderData.put("order_id", "" + task_unq_id + "_" + i)
                        orderData.put("task_unq_id", "" + task_unq_id)
                        // item_response carries the same fields as orderData and is embedded as
                        // its JSON text rather than as a nested object.
                        orderData.put("item_response", "" + item_response)
                        orderData.put("total_price_per_item", "" + total_price_per_item)
                        orderData.put("quantity_per_item", "" + selectedProduct.quantity)
                        orderData.put("searh_value_per_item", "" + searh_value_per_item)
                        orderData.put("price_per_item", "" + selectedProduct.price)
                        orderData.put("total_order_all_items", "" + total_order_all_items)
                        orderData.put("order_package_name", "")
                        orderData.put("collection_id", "" + selectedProduct.id)
                        orderData.put("collection_name", "" + selectedProduct.collection_canonical_name)
                        orderData.put("price_unit", "" + AppConstants.getCurrencySymbol())
                        orderData.put("discount", "" + selectedProduct.discount)
                        orderData.put("discount_type", "" + selectedProduct.discount_type)
                        orderData.put("discount_allowed", "")
                        orderData.put("discount_amount", "")

                        // Tax rate and total are sent blank; only the product's tax flag is filled
                        // in.
                        val tax_data = JSONObject()
                        tax_data.put("rate", "")
                        tax_data.put("total", "")
                        tax_data.put("is_tax", "" + selectedProduct.is_tax())
                        tax_data.put("detail", JSONArray())
                        orderData.put("tax_data", tax_data)

                        orderData.put("data", searchValues)
                        orderDataArray.put(orderData)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            timber.log.Timber.d("saveOrderData meta_data data_array  orderDataArray " + orderDataArray.length())
            // Stores the entries under the task id and then calls dataManager.clearData().
            saveOrderData(orderDataArray, task_unq_id)
            dataManager.clearData()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Rebuilds tasks from five sources in a fixed order: form tasks, stored tasks, synced tasks,
     * the user's tasks, then the extra list passed in. Nothing removes a task returned by more
     * than one source. Non-empty results get typed rows from buildTaskModels, which does not
     * notify the view; callers that need the screen updated follow with showLoadedTasks.
     */
    private fun refreshTaskList(emulatorTask: ArrayList<TaskMetaData>?) {
        // Needs tasks to be non-null; every caller assigns a fresh list first.
        tasks!!.clear()
        val formTask = formTasks
        val syncedTask = syncedTasks
        val storedTask = getStoredTasks()
        val taskForUser = tasksForUser
        if (formTask!!.size != 0) {
            tasks!!.addAll(formTask)
        }
        if (storedTask!!.size != 0) {
            tasks!!.addAll(storedTask)
        }
        if (syncedTask!!.size != 0) {
            tasks!!.addAll(syncedTask)
        }
        if (taskForUser!!.size != 0) {
            tasks!!.addAll(taskForUser)
        }
        // A null extra list throws here, before any rows are built.
        if (emulatorTask!!.size != 0) {
            tasks!!.addAll(emulatorTask)
        }
        if (tasks!!.size != 0) {
            try {
                buildTaskModels()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            // With no tasks at all, the view receives the empty list and whatever adapterModels
            // currently holds.
            try {
                mvpView!!.hideLoading()
                mvpView!!.showTasks(tasks, adapterModels)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Handles the first page. Local tasks from the four standard sources go into tasks and get
     * typed rows, and prepareTaskModels then appends the page's rows and tasks after them. An
     * empty page shows only the local tasks.
     */
    private fun loadTaskList(emulatorTask: ArrayList<TaskMetaData>) {
        if (tasks == null) {
            tasks = ArrayList()
        }
        tasks!!.clear()
        val formTask = formTasks
        val syncedTask = syncedTasks
        val storedTask = getStoredTasks()
        val taskForUser = tasksForUser
        if (formTask!!.size != 0) {
            tasks!!.addAll(formTask)
        }
        if (storedTask!!.size != 0) {
            tasks!!.addAll(storedTask)
        }
        if (syncedTask!!.size != 0) {
            tasks!!.addAll(syncedTask)
        }
        if (taskForUser!!.size != 0) {
            tasks!!.addAll(taskForUser)
        }
        if (emulatorTask.size != 0) {
            adapterModels = ArrayList()
            initTaskModels()
            try {
                prepareTaskModels(emulatorTask)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            try {
                if (adapterModels == null) {
                    adapterModels = ArrayList()
                }
                mvpView!!.hideLoading()
                mvpView!!.showTasks(tasks, adapterModels)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Chooses the query by the task filter: the emptyValue filter uses getTasksByKeyGamma,
     * anything else getCompletedTasks. A failure returns an empty list. startCountDown calls this
     * each second through invokeGetTasks.
     */
    private fun fetchTasks(): ArrayList<TaskMetaData> {
        var syncedTask = ArrayList<TaskMetaData>()
        try {
            territory = mPrefsDataManager.getTerritory()
            if (mPrefsDataManager.getTaskFilter().equals(AppConstants.emptyValue, ignoreCase = true)) {
                syncedTask = dataManager.getTasksByKeyGamma(territory)
            } else {
                syncedTask = dataManager.getCompletedTasks(territory)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return syncedTask
    }

    /**
     * Works out the state that a hold or finish moves the task to and passes it to the view's
     * showSuccess with the task id. If a lookup fails, the outer catch prints it and showSuccess
     * is not called.
     */
    fun moveTaskToState(task_action: String, form_id: String, task_unq_id: String) {
        try {
            timber.log.Timber.d("moveTaskToState task_action  $task_action")
            timber.log.Timber.d("moveTaskToState form_id  $form_id")
            timber.log.Timber.d("moveTaskTo Statetask_unq_id  $task_unq_id")
            // The current state comes from preferences, not from the task record.
            val current_state = mPrefsDataManager.currentStateId
            val formsMetaData = dataManager.getFormsMetaByForm(form_id)
            val taskMetaData = dataManager.getTaskByUnqId(task_unq_id)
            val taskDataList = taskMetaData!!.data
            val valueMap = HashMap<String?, String?>()
            var i = 0
            while (i < taskDataList!!.size) {
                valueMap[taskDataList[i]!!.key] = taskDataList[i]!!.value
                i++
            }
            val formSettingList = formsMetaData!!.form_settings
            val state = formSettingList!![0]!!.state

            // check movement
            var move_state: String? = ""
            try {
                // The workflow default: among the current state's movements, the last one whose
                // action matches task_action decides. No match leaves "".
                val workFlowActionScreen = dataManager.getWorkFlow("$current_state")
                if (workFlowActionScreen != null) {
                    val taskMovementToList = workFlowActionScreen.task_movement_to
                    for (i in taskMovementToList!!.indices) {
                        if (task_action.equals(taskMovementToList[i]!!.action, ignoreCase = true)) {
                            move_state = taskMovementToList[i]!!.state
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // check move task to state rule
            for (k in state!!.indices) {
                val stateId: String? = state[k]!!.state
                if (stateId != null) {
                    if (stateId.isNotEmpty()) {
                        if (stateId.toInt() == current_state && isOverrideMovement(state[k])) {

                            val col_value = valueMap[state[k]!!.move_state_on_field]
                            timber.log.Timber.d("col_value $col_value")
                            for (m in state[k]!!.move_state_if_value!!.indices) {
                                if (col_value != null) {
                                    timber.log.Timber.d("col_value stateValuesAllowed" + state[k]!!.move_state_if_value!![m]!!.value)
                                    if (col_value.equals(state[k]!!.move_state_if_value!![m]!!.value, ignoreCase = true)) {
                                        if (task_action.equals(AppConstants.finishStatus, ignoreCase = true)) {
                                            move_state = state[k]!!.move_state_on_finish
                                            timber.log.Timber.d("col_value move_state$move_state")
                                            // Ends only the scan of allowed values; later rules
                                            // are still checked and can overwrite the result.
                                            break
                                        }
                                        if (task_action.equals(AppConstants.holdStatus, ignoreCase = true)) {
                                            move_state = state[k]!!.move_state_on_hold
                                            timber.log.Timber.d("col_value move_state$move_state")
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val taskListActivity = mvpView as TaskListView?
            taskListActivity!!.showSuccess(move_state, task_unq_id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // fetch a page of tasks from the api
    fun fetchTaskPage(filter: String?, orderBy: String?, orderDirection: String?, page: Int, limit: Int) {
        try {
            mvpView!!.showLoading()
            // The filter arrives as JSON text; text that does not parse goes to the JSONException
            // catch and no request is made.
            val filterJSON = JSONObject(filter)
            val sortObj = JSONObject()
            sortObj.put("active", orderBy)
            sortObj.put("direction", orderDirection)
            // Body shape: canonical_name, limit, page, sort {active, direction}, territory (the
            // territory code from preferences) and filter.
            val jsonObject = JSONObject()
            jsonObject.put("canonical_name", mPrefsDataManager.canonicalName)
            jsonObject.put("limit", limit)
            jsonObject.put("page", page)
            jsonObject.put("sort", sortObj)
            jsonObject.put("territory", mPrefsDataManager.territoryCode)
            jsonObject.put("filter", filterJSON)
            val jsonObj = JsonUtils.toJsonObject(jsonObject)
            SubscriptionUtils.unsubscribe(subscription)
            subscription = apiService.queryTasks(mApiHeaders.toMap(), jsonObj)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Response<JsonObject>> {

                        override fun onError(e: Throwable) {
                            mvpView!!.hideLoading()
                            mvpView!!.handleRetrofitError(e)
                        }

                        override fun onNext(jsonObject: Response<JsonObject>) {
                            try {
                                // 204 means no content: the view receives two empty lists.
                                if (jsonObject.code() == 204) {
                                    mvpView!!.hideLoading()
                                    mvpView!!.showTasks(ArrayList(), ArrayList())
                                } else {
                                    val dataObj = JsonUtils.toJSONObject(jsonObject.body()).optJSONObject("data")
                                    // Goes through the orderData setter, so dataRows now holds
                                    // these records; prepareTaskModels reads them by index later.
                                    orderData = dataObj.optJSONArray("records")
                                    val taskList = ArrayList<TaskMetaData>()
                                    val length = orderData!!.length()
                                    var i = 0
                                    while (i < length) {
                                        val obj = orderData!!.optJSONObject(i)
                                        val taskBackUp = TaskMetaData()
                                        taskBackUp.setTitle(obj.optString("title"))
                                        taskBackUp.setId(obj.optLong("id"))
                                        // optString gives "" for a missing key, so a record
                                        // without f_assigned_date falls back to created_date.
                                        if (obj.optString("f_assigned_date").isNullOrEmpty()) taskBackUp.setAssign_date(DateUtils.parseIsoDateGmtLogged(obj.optString("created_date")))
                                        else taskBackUp.setAssign_date(DateUtils.parseIsoDateGmtLogged(obj.optString("f_assigned_date")))
                                        taskBackUp.setCreated_by(obj.optString("created_by"))
                                        taskBackUp.setCreated_by_type(obj.optString("created_by_type"))
                                        taskBackUp.setTerritory(obj.optString("territory"))
                                        taskBackUp.setState(obj.optInt("state"))
                                        taskBackUp.setStage(obj.optInt("stage"))
                                        // The scheduled date is set only when the record has one.
                                        // The completion date below feeds three fields: completed
                                        // date, mark_complete_time and finish_time.
                                        if (obj.optString("f_scheduled_date") != "") taskBackUp.setF_scheduled_date(DateUtils.parseIsoDateGmtLogged(obj.optString("f_scheduled_date")))
                                        taskBackUp.setF_completed_date(DateUtils.parseIsoDateGmtLogged(obj.optString("f_complete_date")))
                                        taskBackUp.setStart_time(obj.optString("f_initiate_date"))
                                        taskBackUp.setProcess_time(obj.optString("f_process_date"))
                                        taskBackUp.setMark_complete_time(DateUtils.parseIsoDateGmtLogged(obj.optString("f_complete_date")))
                                        taskBackUp.setFinish_time(DateUtils.parseIsoDateGmtLogged(obj.optString("f_complete_date")))
                                        // The priority field is parsed as a date when present.
                                        if (obj.optString("priority") != "") {
                                            taskBackUp.setPriority(DateUtils.parseIsoDateGmtLogged(obj.optString("priority")))
                                        }
                                        taskBackUp.setLocation(obj.optString("last_location"))
                                        taskBackUp.setScheduler_data(obj.optString("scheduler_data"))
                                        taskBackUp.set_completed(obj.optString("is_complete"))
                                        taskBackUp.setTags(obj.optString("tags"))
                                        taskBackUp.setComments_count(obj.optInt("comments_count"))
                                        taskBackUp.setField_id(obj.optString("field_id"))
                                        var formsStructureData: RealmList<TaskData>
                                        try {
                                            // Field data is shaped by the form named in
                                            // preferences. Each field with a column takes the
                                            // record's value under that column as both value and
                                            // new_value, and a missing key gives "". Any failure
                                            // gives the task no data.
                                            val formsMetaData = dataManager.getFormsMetaByForm(mPrefsDataManager.formId)
                                            formsStructureData = RealmList()
                                            for (j in formsMetaData!!.fields!!.indices) {
                                                val data = TaskData()
                                                if (formsMetaData.fields!!.get(j)!!.column_name != null) {
                                                    data.key = formsMetaData.fields!!.get(j)!!.column_name
                                                    data.value = obj.optString(formsMetaData.fields!!.get(j)!!.column_name)
                                                    data.new_value = obj.optString(formsMetaData.fields!!.get(j)!!.column_name)
                                                    formsStructureData.add(data)
                                                }
                                            }
                                        } catch (e: Exception) {
                                            formsStructureData = RealmList()
                                        }

                                        taskBackUp.setData(formsStructureData)
                                        taskBackUp.setForm_id(mPrefsDataManager.formId)
                                        taskBackUp.setCreated_by_full_name(obj.optString("created_by_full_name"))
                                        taskBackUp.setModified_by_full_name(obj.optString("modified_by_full_name"))
                                        taskBackUp.setAssigned_user_full_name(obj.optString("assigned_user_full_name"))
                                        taskList.add(taskBackUp)
                                        i++
                                    }
                                    dataObj.optJSONObject("pagination")
                                    // Page 0 goes to loadTaskList, which puts local tasks first.
                                    // Later pages clear tasks and rows and show only this page.
                                    if (page == 0) {
                                        invokeLoadTasks(taskList)
                                    } else {
                                        if (tasks == null)
                                            tasks = ArrayList()
                                        tasks!!.clear()
                                        if (adapterModels == null)
                                            adapterModels = ArrayList()
                                        adapterModels!!.clear()
                                        try {
                                            if (taskList.size == 0) {
                                                mvpView!!.hideLoading()
                                                mvpView!!.showTasks(tasks, adapterModels)
                                            } else {
                                                invokeDisplayTasks(taskList)
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }

                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            // Runs after every response, including ones whose parsing failed.
                            mvpView!!.hideLoading()
                        }

                        override fun onCompleted() {
                            mvpView!!.hideLoading()
                        }
                    })
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Sends the ids and the target state to moveTask for the given task. On a body status of 200,
     * each id's local state is set to the target and the view is told through hideNoTasks.
     */
    fun moveTasksToState(state: Int?, ids: List<Int>, task_unq_id: String?) {
        try {
            mvpView!!.showLoading()
            timber.log.Timber.d("moveToStateTaskData")
            val jsonObject = JSONObject()
            jsonObject.put("state", state)
            val taskObj = JSONArray()
            for (i in ids.indices) {
                taskObj.put(ids[i])
            }
            jsonObject.put("ids", taskObj)
            timber.log.Timber.d("" + jsonObject)
            val `object` = JsonUtils.toJsonObject(jsonObject)
            SubscriptionUtils.unsubscribe(subscription)
            subscription = apiService.moveTask(mApiHeaders.toMap(), `object`, task_unq_id!!)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<JsonObject> {

                        override fun onError(throwable: Throwable) {
                            mvpView!!.hideLoading()
                            mvpView!!.handleRetrofitError(throwable)
                        }

                        override fun onNext(jsonObject: JsonObject?) {

                            try {
                                val count = JsonUtils.toJSONObject(jsonObject)
                                if (count.optInt("status") == 200) {
                                    // A null state throws here, inside the try, so nothing after
                                    // it in the try runs and only hideLoading follows.
                                    for (i in ids.indices) dataManager.updateIntFlag(ids[i], state!!)
                                    mvpView!!.hideNoTasks()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            mvpView!!.hideLoading()
                        }

                        override fun onCompleted() {
                            mvpView!!.hideLoading()
                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
            mvpView!!.hideLoading()
        }

    }

    /**
     * Passes the form's metadata, possibly null, to the view's showFormDetails.
     */
    fun loadForm(formId: String?) {
        val taskVal = dataManager.getFormsMetaByForm(formId)
        val taskListActivity = mvpView as TaskListView?
        taskListActivity!!.showFormDetails(taskVal)

    }

    /**
     * The list type chooses the extra source appended after the four standard lists:
     * getTasksByOrderState for emptyValue, otherwise getSyncQueueByState.
     */
    fun reloadTasks() {
        tasks = ArrayList()
        if (mPrefsDataManager.listType.equals(AppConstants.emptyValue, ignoreCase = true)) {
            refreshTaskList(dataManager.getTasksByOrderState(territory))
        } else {
            refreshTaskList(dataManager.getSyncQueueByState(territory))
        }
    }

    /**
     * Same as reloadTasks, with getPendingTasksByKey or getTaskListByKey as the extra source.
     */
    fun reloadTasksByState() {
        tasks = ArrayList()
        if (mPrefsDataManager.listType.equals(AppConstants.emptyValue, ignoreCase = true)) {
            refreshTaskList(dataManager.getPendingTasksByKey(territory))
        } else {
            refreshTaskList(dataManager.getTaskListByKey(territory))
        }
    }


    fun getTaskArray(): JSONArray? {
        return dataRows
    }


    /**
     * Loads scheduled tasks and shows them as sectioned rows. Setting sortKey to "schedule_time"
     * makes scheduled-stage rows show f_scheduled_date. Typed rows are built first and then
     * replaced by showLoadedTasks.
     */
    fun loadScheduledTasks(){
        territory = mPrefsDataManager.territory


        // The status filter picks the query; both variants read the territory just refreshed from
        // preferences.
        tasks = if(mPrefsDataManager.statusFilter.equals(AppConstants.getEmptyValue(),true)){
            dataManager.taskDataListThird(territory)
        }else{
            dataManager.taskDataListFourth(territory)
        }

        sortKey = "schedule_time"

        try{
            val metaData = formSettings.formsMetaData!!
            val formSettings = metaData.form_settings!!
            val settings = formSettings[0]!!
            val general = settings.general!!
            // Both checks read the same first settings entry: it has to hold a non-null
            // is_show_task_id that equals "true" exactly.
            if(general.is_show_task_id() !=null){
                val metaData1 = this.formSettings.formsMetaData!!
                val formSettings1 = metaData1.form_settings!!
                val settings1 = formSettings1[0]!!
                val general1 = settings1.general!!
                if(general1.is_show_task_id() == "true") {
                    showTaskId = true
                }
            }
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }

        buildTaskModels()
        showLoadedTasks()

    }

    /**
     * Loads up to limit tasks after resetting the list filters, and records the priority order.
     * Only typed rows are built; the view is not notified here.
     */
    fun loadTasksWithLimit(limit:Int) {
        "//" + limit


        mPrefsDataManager.resetFilters()
        territory = mPrefsDataManager.territory
        tasks = ArrayList()
        tasks = if (mPrefsDataManager.roleKey.equals(AppConstants.getEmptyValue(), true)) {
            dataManager.getTaskDataCount(territory,limit)
        } else {
            dataManager.taskDataByCount(territory,limit)
        }
        priorityIds = ArrayList()
        // priorityIds follows taskList order, which fixes each task's one-based priority number in
        // the rows.
        val localTaskobjects: ArrayList<TaskMetaData>? = dataManager.taskList
        try {
            if (localTaskobjects != null && localTaskobjects.size != 0) {
                for (k in localTaskobjects.indices) {
                    priorityIds.add(localTaskobjects[k].unq_id)
                }
                timber.log.Timber.d("taskPriority priorityTaskListIds $priorityIds")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }



        try{
            val metaData = formSettings.formsMetaData!!
            val formSettings = metaData.form_settings!!
            val settings = formSettings[0]!!
            val general = settings.general!!
            if(general.is_show_task_id() !=null){
                val metaData1 = this.formSettings.formsMetaData!!
                val formSettings1 = metaData1.form_settings!!
                val settings1 = formSettings1[0]!!
                val general1 = settings1.general!!
                if(general1.is_show_task_id() == "true") {
                    showTaskId = true
                }
            }
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }


        timber.log.Timber.d("order by time " + tasks!!.size + "  list  " + tasks)

        buildTaskModels()

    }


    /**
     * Builds typed rows. The first task becomes a B2b row when its state equals code05 read as a
     * number, otherwise a B2c row. The second becomes a C2c row that carries its position and
     * priorityIds. Each later task becomes a C2C row with sortKey when one is set, or a plain C2c
     * row otherwise. The view is not notified.
     */
    private fun buildTaskModels() {
        try {
            adapterModels = ArrayList()
            for (k in tasks!!.indices) if (k == 0) {
                // If code05 is not numeric, toInt throws, the catch ends the build, and
                // adapterModels stays empty.
                if (tasks!![0].state == AppConstants.getCode05().toInt()) adapterModels!!.add(TaskListAdapterModel(AppConstants.getB2bType(), tasks!![0]))
                else adapterModels!!.add(TaskListAdapterModel(AppConstants.getB2cType(), tasks!![0]))
            } else {
                if (sortKey != null && sortKey != "") {
                    if (k == 1) adapterModels!!.add(TaskListAdapterModel(AppConstants.getC2cType(), k, priorityIds, tasks!![k]))
                    else adapterModels!!.add(
                        TaskListAdapterModel(TaskListAdapterModel.C2C, tasks!![k], sortKey)
                    )
                } else {
                    timber.log.Timber.d("Just B2C")
                    if (k == 1) adapterModels!!.add(TaskListAdapterModel(AppConstants.getC2cType(), k, priorityIds, tasks!![k]))
                    else adapterModels!!.add(TaskListAdapterModel(AppConstants.getC2cType(), tasks!![k]))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Re-reads the territory from preferences before looking up its current task, so calling this
     * also refreshes territory for later queries.
     */
    fun fetchCurrentTask(): TaskMetaData? {
        territory = mPrefsDataManager.territory
        currentTask = dataManager.getTaskData(territory)
        return currentTask
    }

    /**
     * Three outcomes: the first task's unq_id, "" when there is no task, or null when the lookup
     * fails or the task's unq_id is null.
     */
    fun getCurrentTaskUnqId(): String? {
        var unqId: String? = null
        try {
            unqId = ""
            val currentTag = dataManager.taskFirst
            if (currentTag != null) unqId = currentTag.unq_id!!
        } catch (e: Exception) {
            e.printStackTrace()
            unqId = null
        }
        return unqId
    }


    /**
     * Queries with the stored territory and puts the territory's current task first, then builds
     * typed rows only.
     */
    fun loadTasksWithCurrent() {
        tasks = ArrayList()
        tasks = if (mPrefsDataManager.roleKey.equals(AppConstants.getEmptyValue(), true)) {
            dataManager.getTasksByStateThird(territory)
        } else {
            dataManager.getTasksByStateFourth(territory)
        }
        val current: TaskMetaData? = fetchCurrentTask()
        if (current != null) tasks!!.add(0, current)
        buildTaskModels()
    }

    fun loadTerritoryTasks() {
        tasks = ArrayList()
        tasks = if (mPrefsDataManager.roleKey.equals(AppConstants.getEmptyValue(), true)) {
            dataManager.getTerritoryTaskList(territory)
        } else {
            dataManager.getTerritoryTaskListDesc(territory)
        }
        val current: TaskMetaData? = fetchCurrentTask()
        if (current != null) tasks!!.add(0, current)
        buildTaskModels()
    }


    /**
     * The sort order chooses the extra source passed to refreshTaskList: getTasksByBeat for
     * emptyValue, otherwise getTasksByStatus.
     */
    fun loadLocalTasks() {
        tasks = ArrayList()
        if (mPrefsDataManager.sortOrder.equals(AppConstants.getEmptyValue(), true)) {
            refreshTaskList(dataManager.getTasksByBeat(territory))
        } else {
            refreshTaskList(dataManager.getTasksByStatus(territory))
        }
    }


    fun getTaskListModels(): ArrayList<TaskListAdapterModel>? {
        return adapterModels
    }


    /**
     * Like loadTasksWithLimit without a limit, but it also puts the current task at the top before
     * building typed rows.
     */
    fun loadPriorityTasks() {
        mPrefsDataManager.resetFilters()
        territory = mPrefsDataManager.territory
        tasks = ArrayList()
        tasks = if (mPrefsDataManager.roleKey.equals(AppConstants.getEmptyValue(), true)) {
            dataManager.taskDataListAssignDesc(territory)
        } else {
            dataManager.taskDataList(territory)
        }
        priorityIds = ArrayList()
        val localTaskobjects: ArrayList<TaskMetaData>? = dataManager.taskList
        try {
            if (localTaskobjects != null && localTaskobjects.size != 0) {
                for (k in localTaskobjects.indices) {
                    priorityIds.add(localTaskobjects[k].unq_id)
                }
                timber.log.Timber.d("taskPriority priorityTaskListIds $priorityIds")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        try{

            val metaData = formSettings.formsMetaData!!
            val formSettings = metaData.form_settings!!
            val settings = formSettings[0]!!
            val general = settings.general!!
            if(general.is_show_task_id() !=null){
                val metaData1 = this.formSettings.formsMetaData!!
                val formSettings1 = metaData1.form_settings!!
                val settings1 = formSettings1[0]!!
                val general1 = settings1.general!!
                if(general1.is_show_task_id() == "true") {
                    showTaskId = true
                }
            }
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }

        val current: TaskMetaData? = fetchCurrentTask()

        if (current != null) tasks!!.add(0, current)


        timber.log.Timber.d("order by time " + tasks!!.size + "  list  " + tasks)
        buildTaskModels()

    }

    /**
     * For "pending" (any case) the role key chooses the query; for any other action the status
     * filter does. In both cases emptyValue gives getSortedQueue and anything else
     * getSortedPriorityList. The current task is then placed first.
     */
    fun loadActionTasks(action: String) {
        tasks = ArrayList()
        if (action.equals("pending", true)) {
            tasks = if (mPrefsDataManager.roleKey.equals(AppConstants.getEmptyValue(), true)) {
                dataManager.getSortedQueue(territory)
            } else {
                dataManager.getSortedPriorityList(territory)
            }
        } else {
            tasks = if (mPrefsDataManager.statusFilter.equals(AppConstants.getEmptyValue(), true)) {
                dataManager.getSortedQueue(territory)
            } else {
                dataManager.getSortedPriorityList(territory)
            }
        }
        val current: TaskMetaData? = fetchCurrentTask()
        if (current != null) tasks!!.add(0, current)
        buildTaskModels()
    }

    /**
     * Same choice as loadActionTasks, with limit passed on: emptyValue gives
     * getSortedPriorityDesc, otherwise getSortedPriority.
     */
    fun loadTasksByAction(limit: Int, action: String) {
        tasks = ArrayList()
        tasks = if (action.equals("pending", true)) {
            if (mPrefsDataManager.roleKey.equals(AppConstants.getEmptyValue(), true)) {
                dataManager.getSortedPriorityDesc(limit, territory)
            } else {
                dataManager.getSortedPriority(limit, territory)
            }
        } else {
            if (mPrefsDataManager.statusFilter.equals(AppConstants.getEmptyValue(), true)) {
                dataManager.getSortedPriorityDesc(limit, territory)
            } else {
                dataManager.getSortedPriority(limit, territory)
            }
        }
        val current: TaskMetaData? = fetchCurrentTask()
        if (current != null) tasks!!.add(0, current)
        buildTaskModels()
    }


    /**
     * Loads by the status filter, with the stored territory, and shows sectioned rows.
     */
    fun loadUserTasks() {
        tasks = ArrayList()
        tasks = if (mPrefsDataManager.statusFilter.equals(AppConstants.getEmptyValue(), true)) {
            dataManager.scheduledTasksByStateAsc(territory)
        } else {
            dataManager.getTasksByStateSecond(territory)
        }
        buildTaskModels()
        showLoadedTasks()
    }


    /**
     * "assigned_time" is a non-empty key, so typed rows use the sort-key constructor.
     * prepareModelData reacts only to "schedule_time", so scheduled-stage rows still show
     * assign_date.
     */
    fun loadAssignedTasks(){
        territory = mPrefsDataManager.territory
        tasks = if (mPrefsDataManager.statusFilter.equals(AppConstants.getEmptyValue(), true)) {
            dataManager.taskListAlt2(territory)
        } else {
            dataManager.taskListFourth(territory)
        }
        sortKey = "assigned_time"
        buildTaskModels()
    }


    fun getAssignedTasks(): ArrayList<TaskMetaData> {
        return dataManager.getAssignedTaskList(territory)
    }

    fun getTaskList(): ArrayList<TaskMetaData>? {
        return tasks
    }

    fun getStoredTasks(): ArrayList<TaskMetaData> {
        return dataManager.getTasksByKeyList(territory)
    }


    /**
     * Asks the server to hand a completed task back. The task is then re-stored locally at the
     * pending stage, and showEmptyState follows a successful save.
     */
    fun retrieveTask(data:TaskMetaData){

        try{
            mvpView!!.showLoading()


            timber.log.Timber.d("retrieveTaskData")


            val innerObject = JSONObject()
            innerObject.put("form_id", data.form_id)

            val array = JSONArray()
            array.put(data.id)

            innerObject.put("task_id", array)

            innerObject.put("state", data.state)


            val dataObject = JSONObject()
            try {
                // The request body wraps the inner object's JSON text under "data", which is the
                // same text the signature is computed from.
                dataObject.put("data", innerObject.toString())
            } catch (ignored: JSONException) {
                ignored.printStackTrace()
            }

            timber.log.Timber.d("$dataObject")



            val jsonObject = JsonUtils.toJsonObject(dataObject)

            SubscriptionUtils.unsubscribe(subscription)
            val secret1 = dataManager.apiSalt
            // request signature: hash of the request body followed by the salt
            val encoded1 = Sha256Util.sha256(innerObject.toString() + secret1)
            val headers = mApiHeaders.getSignedHeaders(encoded1)

            subscription  = apiService.retrieveTask(headers,jsonObject)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Response<JsonObject>> {

                        override fun onCompleted() {
                            mvpView!!.hideLoading()
                        }

                        override fun onError(e: Throwable) {
                            mvpView!!.hideLoading()
                            mvpView!!.handleRetrofitError(e)
                        }

                        override fun onNext(responseBodyResponse: Response<JsonObject>) {
                            try{

                                // 204 means retrieval is not available for this task, reported
                                // with the task_retrieval_not_available message.
                                if(responseBodyResponse.code()==204){
                                    mvpView!!.hideLoading()
                                    mvpView!!.showError(R.string.task_retrieval_not_available)
                                }else{
                                    try {

                                        val responseObject: JSONObject = JsonUtils.toJSONObject(responseBodyResponse.body())

                                        // The response nests JSON as strings. Top-level "data" is
                                        // a string holding an array, and its first element's
                                        // "data" is again a string holding the field array. Only
                                        // id and assign_date come from the server. The rest is
                                        // copied from the local task, with stage set to getPendingTaskStage()
                                        // and priority blanked.
                                        val dataArray = JSONArray(responseObject.getString("data"))

                                        val dataObject = dataArray.getJSONObject(0)

                                        val dataFields = JSONArray(dataObject.getString("data"))

                                        val dataInner = JSONObject()
                                        dataInner.put("form_id",data.form_id)

                                        dataInner.put("territory",data.territory)
                                        dataInner.put("id",dataArray.getJSONObject(0).getString("id"))
                                        dataInner.put("unq_id",data.unq_id)
                                        dataInner.put("state",data.state)

                                        dataInner.put("stage", AppConstants.getPendingTaskStage())
                                        dataInner.put("parent_id",data.parent_id)
                                        dataInner.put("created_by",data.created_by)

                                        dataInner.put("priority","")
                                        dataInner.put("assign_date",""+dataArray.getJSONObject(0).getString("assign_date"))

                                        dataInner.put("is_manual",""+data.is_manual)

                                        dataInner.put("data",dataFields)
                                        timber.log.Timber.d("insertRetrieveTask data_object  $dataInner")
                                        // Replaces the local task stored under the same unq_id.
                                        // The view is updated only when the save reports success.
                                        if (dataManager.saveJsonByKey(data.unq_id, dataInner)) {
                                            mvpView!!.hideLoading()
                                            mvpView!!.showEmptyState()
                                        }

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        mvpView!!.hideLoading()

                                    }

                                }


                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            mvpView!!.hideLoading()

                        }
                    })



        } catch (e: Exception) {
            e.printStackTrace()
            mvpView!!.hideLoading()

        }

    }

    /**
     * Returns the person-collection form listing activity_code among its assigned activities,
     * ignoring case. break leaves only the inner loop, so when forms A and B both list "VISIT", B
     * is returned. With no match or on failure, the result is null.
     */
    fun findFormByActivity(activity_code: String): FormsMetaData? {
        try {
            var list: ArrayList<FormsMetaData>? = ArrayList()
            var i = 0
            var data:FormsMetaData? = null
            timber.log.Timber.d("collectionMapped open customer viewactivity_code  $activity_code")
            list = dataManager.getPersonCollections()
            if (null != list && list.size != 0)
                while (i < list.size) {
                    if (list[i]!!.assigned_activities != null) {
                        val subList = list[i]!!.assigned_activities!!
                        if (subList.size != 0) {
                            var j = 0
                            while (j < subList.size) {
                                val activities = subList[j]!!

                                timber.log.Timber.d("${activities.value} = ${activity_code}")
                                if (activities.value.equals("" + activity_code, ignoreCase = true)) {
                                    data = list[i]
                                    break
                                }
                                j++
                            }
                        }
                    }
                    i++
                }
            return data
        }  catch (x: Exception) {
            x.printStackTrace()
        }
        return null
    }

    /**
     * Returns the first state rule whose state equals the given number. Empty states are skipped.
     * Missing settings or non-numeric state text throw to the caller, since nothing here catches
     * them.
     */
    fun findStateSettings(data: FormsMetaData, state: Int): FormStateSettings? {
        val formSettings = data.form_settings!!
        val settings = formSettings[0]!!
        val stateList = settings.state!!
        var j = 0
        val k = stateList.size - 1
        if (k >= j) {
            while (true) {
                val ref = stateList[j]!!
                val stateC = ref.state
                if (stateC != null && stateC.length != 0) {
                    val i = stateC.toInt()
                    if (i == state) {
                        return stateList[j]
                    }
                }
                if (j == k) break
                j++
            }
        }
        return null
    }

    /**
     * Sends the ids to updateTaskPriority with the state as a separate argument. On a body status
     * of 200, updateBool1 runs for each id locally and the view is told through hideNoTasks.
     */
    @SuppressLint("CheckResult")
    fun moveTasksToState(ids: List<Int>, state: String?){
        try {
            mvpView!!.showLoading()


            timber.log.Timber.d("moveToStateTaskData")


            val jsonObject = JSONObject()


            val taskArray = JSONArray()
            for (id in ids) {
                taskArray.put(id)
            }

            jsonObject.put("ids", taskArray)

            timber.log.Timber.d("$jsonObject")



            val jsonObjectRequest = JsonUtils.toJsonObject(jsonObject)

            SubscriptionUtils.unsubscribe(subscription)

            val headers = mApiHeaders.authHeaders

            subscription = apiService.updateTaskPriority(headers,jsonObjectRequest, state!!)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<JsonObject?> {

                        override fun onCompleted() {
                                         mvpView!!.hideLoading()
                        }

                        override fun onError(e: Throwable) {
                                      mvpView!!.hideLoading()
                            mvpView!!.handleRetrofitError(e)
                        }

                        override fun onNext(responseBodyResponse: JsonObject?) {
                            try{
                                        val responseObject: JSONObject = JsonUtils.toJSONObject(responseBodyResponse)
                                        if (responseObject.optInt("status") == 200) {
                                            for (id in ids){
                                                dataManager.updateBool1(id)
                                            }
                                            mvpView!!.hideNoTasks()

                                        }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            mvpView!!.hideLoading()


                        }
                    })



        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            mvpView!!.hideLoading()

        }
    }

    /**
     * Keeps the workflow moves from the given state whose auto_id is listed in the workflow's
     * allowed states, in the order given. A missing workflow, permission or move list gives an
     * empty result.
     */
    fun getAllowedMoves(data: FormsMetaData, state: String?): List<WorkflowCanMoveTo> {
        return try {
            var workflowId = ""
            // A null workflow becomes the text "null" here and is looked up as such.
            workflowId += data
                    .workflow
            val workflowMoves = dataManager.getWorkflowMoves(workflowId, state)
            val permission = dataManager.getWfPermission(workflowId)
            var i = 0
            val k = workflowMoves!!.size - 1
            val list: MutableList<WorkflowCanMoveTo> = ArrayList()
            if (k >= i) {
                while (true) {
                    if (permission!!.allowedStates!!.contains(workflowMoves[i]!!.auto_id!!)) {
                        list.add(workflowMoves[i])
                    }
                    if (i == k) {
                        break
                    }
                    i++
                }
            }
            list
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList()
        }
    }

    /**
     * Searches tasks and builds typed rows without notifying the view. A query with no start date
     * has no bounds. The two query methods receive the range start and end, or null when there is
     * no start date.
     */
    fun searchTasks(field: String?, query: String?, queryType: Int, startDate: Date?) {
        var startT:Date? = null
        var endT:Date? = null
        try {
            tasks = ArrayList()
            when {
                startDate != null -> when {
                    // Date equality is exact to the millisecond, so only a start equal to now() or
                    // yesterdayDate() limits the range to that single day. Any other start runs
                    // from its day's start to the end of today.
                    startDate == DateUtils.now() ||  startDate == DateUtils.yesterdayDate() -> {
                        startT = DateUtils.startOfDay(startDate)
                        endT = DateUtils.endOfDay(startDate)
                    }
                    else -> {
                        startT = DateUtils.startOfDay(startDate)
                        endT = DateUtils.endOfDay(DateUtils.now())
                    }
                }
                else -> {
                }
            }
            // A non-empty field searches within that field; otherwise the query runs over the
            // range. A null query throws, is caught, and leaves tasks empty.
            tasks = if (field != null && field.isNotEmpty()){
                dataManager.searchTasksByForm(field, query!!, queryType, startT, endT);
            } else {
                dataManager.getTasksByRange(query!!, queryType, startT, endT);
            }
            buildTaskModels()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Queried fresh on each read for the current territory; refreshTaskList puts these tasks
     * first.
     */
    val formTasks: ArrayList<TaskMetaData>
        get() {
            return dataManager.getTasksByState(territory)
        }

    /**
     * Stores the form's identity in preferences for the screens that follow, plus the name and
     * code of the org entry whose code matches the task's territory (the first match, ignoring
     * case). A failure in the org lookup does not stop the rest.
     */
    fun saveFormPreferences(form_meta_data: FormsMetaData, metaData: TaskMetaData) {
        try {
            timber.log.Timber.d("saveFormPrefrences metaData  $metaData")
            try {
                val org = form_meta_data.org!!
                for (i in org.indices) {
                    if (org[i]!!.code.equals(metaData.territory, ignoreCase = true)){
                        mPrefsDataManager.territoryName = org[i]!!.name
                        mPrefsDataManager.territoryCode = org[i]!!.code
                        break
                    }
                }

            }catch (e : Exception){
                e.printStackTrace()
            }

            mPrefsDataManager.canonicalName = form_meta_data.canonical_name
            mPrefsDataManager.formShortcode = form_meta_data.form_shortcode
            mPrefsDataManager.formId = form_meta_data.form_id
            mPrefsDataManager.formName = form_meta_data.form_name
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the order entries under the task id. A null id throws at the assertion, and the
     * failure is printed.
     */
    fun saveOrderData(order_data: JSONArray, unqid: String?) {
        try {
            timber.log.Timber.d("saveOrderData meta_data data_array  saveOrderData $order_data")
            dataManager.saveOrderItems(order_data, unqid!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the territory field.
     */
    val formUnqId: String?
        get() = territory

    /**
     * Stores each task's distance in km, rounded to two places (12.3456 becomes 12.35), through
     * updateTaskAmount. It then reloads the merged lists with the current task first. With
     * tracking on, this waits for a GPS fix and finishes by showing sectioned rows. With tracking
     * off, distances are measured from 0,0 and only typed rows are built.
     */
    fun sortByDistance(action: String) {
        try {
            tasks = ArrayList<TaskMetaData>()
            tasks = dataManager.getTaskListAlt(territory)
            timber.log.Timber.d("sortBydistance $tasks")

            if (mPrefsDataManager.isTrackingEnabled!!){
                val locationTracker = GpsLocationTracker(context,object : TrackingCallback{
                    override fun deliver(gpsTrack: LocationTrackingRequest?) {
                        if (gpsTrack != null){
                            // taskList reads the tasks field at the time the fix arrives, not a
                            // copy taken when sorting started.
                            for (i in taskList!!.indices){
                                val location = taskList!![i]!!.lat_long
                                timber.log.Timber.d("sortBydistance location $location")
                                // Locations are stored as latitude and longitude joined by "&";
                                // tasks without "&" keep their old distance.
                                if (location!!.contains("&")){
                                    val loc = location.split("&")
                                    val latitude = loc[0].toDouble()
                                    val longitude = loc[1].toDouble()
                                    val currentLatitude=gpsTrack.latitude!!.toDouble()
                                    val currentLongitude = gpsTrack.longitude!!.toDouble()
                                    timber.log.Timber.d("sortBydistance location " + currentLatitude + " current_longi " + currentLongitude)
                                    val distance= DistanceCalculator.distanceKm(currentLatitude,  currentLongitude,  latitude,  longitude);
                                    val distanceStr = "#.##"
                                    val df = DecimalFormat(distanceStr)
                                    dataManager.updateTaskAmount(taskList!![i]!!.unq_id,df.format(distance).toDouble())
                                }
                            }
                            setSortedTasks(ArrayList<TaskMetaData>())

                            // For "pending" the list type chooses the source; otherwise the role
                            // key does. emptyValue gives getMergedTasks and anything else
                            // getAllTasksMerged, both for the territory.
                            setSortedTasks(
                                if (action.equals("pending", ignoreCase = true)) if (mPrefsDataManager.getListType()
                                        .equals(AppConstants.emptyValue, ignoreCase = true)
                                ) dataManager.getMergedTasks(formUnqId) else dataManager.getAllTasksMerged(
                                    formUnqId
                                ) else if (mPrefsDataManager.getRoleKey()
                                        .equals(AppConstants.emptyValue, ignoreCase = true)
                                ) dataManager.getMergedTasks(formUnqId)
                            else dataManager.getAllTasksMerged(formUnqId)
                            )
                            timber.log.Timber.d("sortBydistance $taskList")
                            val currentTask = fetchCurrentTask()
                            if (currentTask != null) {
                                taskList!!.add(0, currentTask)
                            }
                            timber.log.Timber.d("order by time " + taskList!!.size + "  list  " + taskList)

                            // The tracking path ends with prepareModelData, so the view receives
                            // sectioned rows.
                            invokeRefreshTasks()
                        }
                    }

                })
                locationTracker.restartTracking()
            } else {
                for (i in tasks!!.indices) {
                    val location = tasks!![i]!!.lat_long
                    timber.log.Timber.d("sortBydistance location $location")
                    if (location!!.contains("&")){
                        val loc = location.split("&")
                        val latitude = loc[0].toDouble()
                        val longitude = loc[1].toDouble()
                        // Without GPS tracking the distance is measured from 0,0
                        val current_latitude = 0.0
                        val current_longitude = 0.0
                        timber.log.Timber.d("sortBydistance location " + current_latitude + " current_longi " + current_longitude)
                        val distance= DistanceCalculator.distanceKm(current_latitude,  current_longitude,  latitude,  longitude);
                        val distanceStr = "#.##"
                        val df = DecimalFormat(distanceStr)
                        dataManager.updateTaskAmount(tasks!![i]!!.unq_id,df.format(distance).toDouble())
                    }
                }

                tasks = ArrayList<TaskMetaData>()

                tasks =
                    if (action.equals("pending", ignoreCase = true)) if (mPrefsDataManager.getListType()
                            .equals(AppConstants.emptyValue, ignoreCase = true)
                    ) dataManager.getMergedTasks(territory) else  dataManager.getAllTasksMerged(
                        territory
                    ) else if (mPrefsDataManager.getRoleKey()
                            .equals(AppConstants.emptyValue, ignoreCase = true)
                    ) dataManager.getMergedTasks(territory)
                else dataManager.getAllTasksMerged(territory)
                timber.log.Timber.d("sortBydistance $tasks")
                val currentTask = fetchCurrentTask()
                if (currentTask != null) {
                    tasks!!.add(0, currentTask)
                }
                timber.log.Timber.d("order by time " + tasks!!.size + "  list  " + tasks)
                // The path without tracking builds typed rows only and does not call the view.
                buildTaskModels()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Names used in this class for the members beside them; the callbacks reach the private
    // ones through these.
    private val tasksForUser: ArrayList<TaskMetaData>? get() = dataManager.getTaskListSixth(territory)
    private val taskList: ArrayList<TaskMetaData>?
        @JvmName("sortedTaskList") get() = tasks
    /**
     * Reading or writing orderData reads or writes dataRows, so fetchTaskPage's records become the
     * rows prepareTaskModels reads.
     */
    private var orderData: JSONArray?
        @JvmName("orderRows") get() = dataRows
        @JvmName("setOrderRows") set(value) { dataRows = value }
    private fun initTaskModels() = buildTaskModels()
    /**
     * Exposes the same DataManager the presenter queries.
     */
    fun getDataManager(): DataManager = dataManager
    private fun invokeLoadTasks(list: ArrayList<TaskMetaData>) = loadTaskList(list)
    private fun invokeDisplayTasks(list: ArrayList<TaskMetaData>) = prepareTaskModels(list)
    private fun invokeRefreshTasks() = prepareModelData()
    private fun invokeGetTasks(): ArrayList<TaskMetaData>? = fetchTasks()
    // Names the meetings and completed-task screens use for the members below.
    fun checkLocationRequired(action: String?) = showAttendanceStatus(action)
    /**
     * Same as cancelTaskSync: the case and task ids are written through updateTaskCase and the
     * view is told through hideNoTasks.
     */
    fun discardTask(case_id: Int, task_id: Int, unqId: String?) = updateTaskCase(case_id, task_id, unqId)
    /**
     * Stores a scheduled task for the form in preferences and refreshes the view.
     */
    fun createScheduleTask(state: String, dataModel: BeatPlanItem?) = createTaskWithState(state, dataModel)
    // A new task: queued for the server, stored, and its form opened (the view's showNoTasks).
    fun createManualTask(taskState: String, data: FormsMetaData, dataModel: BeatPlanItem?, autoOrder: Boolean) {
        // Leads through createManualTaskMetaData, which stores the action metadata, the collection
        // link, the optional order and finally the task itself.
        createManualTaskMetaData(taskState, data, dataModel, autoOrder)
    }
    // The pending list's names: the version gate, the GPS check (the view's showStatus then runs
    // the action), the attendance check (the view's showInfo), the started-task gate and the
    // lookups.
    fun isAppExpiring(): Boolean = isAppVersionInRange()
    /**
     * Same call as checkLocationRequired: the view's showStatus receives the GPS flag and the
     * given setting.
     */
    fun validateAction(action: String?) = showAttendanceStatus(action)
    fun checkAttendance(action: String?) = checkAttendanceStatus(action)
    /**
     * True when a saved current task exists.
     */
    fun isTaskRunning(): Boolean = hasSavedSession()
    fun getCurrentTask(): TaskMetaData? = fetchCurrentTask()
    fun isStateAllowed(data: FormsMetaData?, state: String?): Boolean = isStateManualAllowed(data, state)
    fun getFormByKey(activity_code: String): FormsMetaData? = findFormByActivity(activity_code)
    fun loadFormDetails(formId: String?) = loadForm(formId)
    // Created as createManualTask does: stored as the current task at its started stage, its form opened.
    fun createAndStartManualTask(taskState: String, data: FormsMetaData, dataModel: BeatPlanItem?, autoOrder: Boolean) =
        createManualTask(taskState, data, dataModel, autoOrder)
    // The pending menu's shortest-route and priority sorts.
    fun sortByRoute(action: String) = sortByDistance(action)
    /**
     * Loads the action-specific priority order, then shows it as sectioned rows.
     */
    fun sortByPriority(action: String) { loadActionTasks(action); showLoadedTasks() }
    // A started task's stage and flag, and the location-stamped status update after a success
    // (with the hold state when there is one), under the pending and completed lists' names.
    fun updateActionStage(stage: Int, unqId: String?) = updateTaskState(stage, unqId)
    fun clearTaskData(discard: Boolean, unqId: String?) = setTaskFlag(discard, unqId)
    /**
     * The three-argument queueTaskAction always records holdStatus as the action, so holdTask and
     * updateTaskStatus write the same entry.
     */
    fun holdTask(state: Int, stage: Int, unqId: String?) = queueTaskAction(state, stage, unqId)
    /**
     * queueTaskUpdate also records holdStatus, with holdState passed through as its last value.
     */
    fun holdTaskToState(state: Int, stage: Int, unqId: String?, holdState: Int) = queueTaskUpdate(state, stage, unqId, holdState)
    fun updateTaskStatus(state: Int, stage: Int, unqId: String?) = queueTaskAction(state, stage, unqId)
    fun updateTaskHoldStatus(state: Int, stage: Int, unqId: String?, holdState: Int) = queueTaskUpdate(state, stage, unqId, holdState)
    // Completing or returning a task: the plain move, and the move to an explicit state.
    fun moveTask(state: Int, stage: Int, unqId: String?, data: TaskMetaData?, action: String) =
        recordTaskAction(state, stage, unqId, data, action)
    /**
     * moveState is recorded as the command value; the sync action name follows the same
     * return-or-update rule.
     */
    fun moveTaskToState(state: Int, stage: Int, unqId: String?, data: TaskMetaData?, moveState: Int, action: String) =
        queueTaskAction(state, stage, unqId, data, moveState, action)
    // The sort menus: route sorting needs address fields (the view's setRefreshing), and the
    // state sort is offered from the task count (the view's showOfflineTasks).
    fun checkRouteSorting(metaData: FormsMetaData) = updateAddressFieldsState(metaData)
    fun loadSortOptions() = loadActiveTasks()
    fun prepareSortMenu() = loadInactiveTasks()
    // The pending list's hold: the state to move to comes back through the view's showSuccess.
    fun putTaskOnHold(task_action: String, form_id: String, task_unq_id: String) = moveTaskToState(task_action, form_id, task_unq_id)
    // The completed list's hold, under its name.
    fun holdTask(task_action: String, form_id: String, task_unq_id: String) = moveTaskToState(task_action, form_id, task_unq_id)
    // The sort menus' names for the loaders above; each then hands the list to the view as the
    // sectioned rows its adapter groups by (prepareModelData), not the loaders' typed rows.
    // Pending (roleKey): time is the assign-date order, state and queue keep the current task first.
    fun sortByTime() { loadPriorityTasks(); showLoadedTasks() }
    /**
     * Both this and sortByQueue put the current task first; they differ only in which territory
     * query runs before it.
     */
    fun sortByState() { loadTasksWithCurrent(); showLoadedTasks() }
    fun sortByQueue() { loadTerritoryTasks(); showLoadedTasks() }
    // Scheduled (statusFilter): by time is the assigned-time order.
    fun loadTasksByTime() { loadAssignedTasks(); showLoadedTasks() }
    // Completed (taskFilter, sortOrder, listType): received, completed and sync time, and state.
    fun loadTasksByReceivedTime() { initTaskList(); showLoadedTasks() }
    /**
     * Each of these fills tasks through refreshTaskList, with a different extra source, before
     * rows are shown.
     */
    fun loadTasksByCompletedTime() { loadLocalTasks(); showLoadedTasks() }
    fun loadTasksBySyncTime() { reloadTasks(); showLoadedTasks() }
    fun loadTasksByState() { reloadTasksByState(); showLoadedTasks() }
    /**
     * Every sort that ends here replaces adapterModels with sectioned rows and calls showTasks.
     */
    private fun showLoadedTasks() = prepareModelData()
    // The completed list's sync actions and follow-up, under the names the meetings list uses
    // completeTask, resetTaskList, discardTask and createManualTask for.
    fun retryTaskSync(case_id: Int, task_id: Int, unqId: String?, data: TaskMetaData?) = completeTask(case_id, task_id, unqId, data)
    fun retryAllTaskSync(formId: String?) = resetTaskList(formId)
    fun cancelTaskSync(case_id: Int, task_id: Int, unqId: String?) = updateTaskCase(case_id, task_id, unqId)
    /**
     * The follow-up copies values from the given task according to the form's keep and swap rules.
     */
    fun createFollowUp(task_data: TaskMetaData) = createManualTask(task_data)
    // A follow-up into the workflow state picked on the my-completed list.
    fun moveToWorkflowState(task_data: TaskMetaData, state: Int) = createManualTaskWithState(task_data, state)
    // On resume the completed list counts its queued tasks down again.
    fun refreshOnResume() = startCountDown()
    // Opens a completed task like the list's onTaskSelected: its id, territory and state are
    // stored for the dynamic form, which the view's refresh opens.
    fun openTask(taskUnqId: String) {
        // An unknown id returns without touching preferences or the view.
        val task = dataManager.getTaskByUnqId(taskUnqId) ?: return
        mPrefsDataManager.setSelectedTaskId(task.unq_id)
        mPrefsDataManager.setSelectedTerritory(task.territory)
        mPrefsDataManager.setSelectedState(task.state)
        // mvpView?. skips the refresh when no view is attached.
        mvpView?.refresh()
    }
    // The new-task screens: a task created while another runs (continue, resume), or started.
    fun continueManualTask(taskState: String, data: FormsMetaData, dataModel: BeatPlanItem?, autoOrder: Boolean) =
        createManualTask(taskState, data, dataModel, autoOrder)
    fun resumeTask(taskState: String, data: FormsMetaData, dataModel: BeatPlanItem?, autoOrder: Boolean) =
        createManualTask(taskState, data, dataModel, autoOrder)
    fun startTask(taskState: String, data: FormsMetaData, dataModel: BeatPlanItem?, autoOrder: Boolean) =
        createAndStartManualTask(taskState, data, dataModel, autoOrder)
    /**
     * Same check as isAppExpiring.
     */
    fun isAppVersionExpiring(): Boolean = isAppVersionInRange()

    /**
     * Replaces tasks directly; sortByDistance uses this from its location callback.
     */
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
     * Builds a map from column key to value. A later entry with the same key overwrites an earlier
     * one. A null list returns an empty map, and a null entry stops the copy with the map built so
     * far.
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
            // The link id is the task id followed directly by the collection's canonical name:
            // "SV_123456-3" and "outlets" give "SV_123456-3outlets".
            val coll_unqid = task_unq_id + dataModel.canonicalName
            collection_searched_data.task_unq_id = task_unq_id
            collection_searched_data.coll_unq_id = coll_unqid
            collection_searched_data.canonical_name = dataModel.canonicalName
            collection_searched_data.id = dataModel.id
            dataManager.saveCollectionSearched(collection_searched_data)
            timber.log.Timber.d("Insert Collection bind data ")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs for 120000 ms with a tick every 1000 ms. Each tick re-runs fetchTasks and passes the
     * task count and the timer to the view. The finish passes 0.
     */
    fun startCountDown() {
        try {
            countDownTimer?.cancel()
            countDownTimer =  object : CountDownTimer((2 * 60 * 1000).toLong(), (1 * 1000).toLong()) {
                override fun onTick(l: Long) {
                    // The count is re-queried on every tick, so the view sees changes to the local
                    // store within a second.
                    val counts_complteddialogue: Int = this@TaskMvpPresenter.invokeGetTasks()!!.size
                    timber.log.Timber.d("countscomplted $counts_complteddialogue")
                    view!!.startCountdown(counts_complteddialogue, countDownTimer)
                }

                override fun onFinish() {
                    view!!.startCountdown(0,countDownTimer)
                }
            }.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True when a saved task record exists; a failing lookup gives false.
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
     * Reads the retrieve timeout in minutes for the given state, from the form named in
     * preferences. The last matching rule wins. No match or any failure gives 0, which keeps the
     * retrieve button visible only when no time at all has passed since completion.
     */
    fun getTaskRetrieveTimeout(stateValue: Int): Int {
        try {
            val data = dataManager.getFormsMetaByForm(mPrefsDataManager.formId)
            timber.log.Timber.d("closure meta $data")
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

    /**
     * Route sorting is offered only when the form has more than one address field and the first is
     * non-null: two fields give setRefreshing(true), and one or none give false.
     */
    fun updateAddressFieldsState(metaData: FormsMetaData) {
        try {
            timber.log.Timber.d("address fields " + metaData.address_fields)
            if (metaData.address_fields!!.size > 1) {
                timber.log.Timber.d("address fields 0 " + metaData.address_fields!![0])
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

    /**
     * Records a hold for the task, with the location when tracking and GPS are both on. Otherwise
     * it records "0" as the location. A successful save queues an update-state sync. The search is
     * cleared whether or not the save succeeded.
     */
    fun queueTaskAction(action: Int, index: Int, indexValue: String?) {
        // The time is taken when the call starts, so a record written later from the location
        // callback still carries this moment.
        val timestamp: Date = DateUtils.getCurrentIsoGmtDate()
        val isGpsEnabled = mPrefsDataManager.isTrackingEnabled!!
        if (isGpsEnabled) {
            if (LocationStatusHelper.isGpsEnabled(LocationStatusHelper.tag, context)){
                val locationTracker = GpsLocationTracker(context,object : TrackingCallback{
                    override fun deliver(gpsTrack: LocationTrackingRequest?) {
                        // When the tracker delivers no location, nothing is saved and the search
                        // is not cleared.
                        if (gpsTrack != null){
                            timber.log.Timber.d("default log getLocation lat  " + gpsTrack.latitude + " longitude  " + gpsTrack.longitude + " speed  " + gpsTrack.speed + " addresss  " + gpsTrack.address)
                            try {
                                val lat_long = gpsTrack.latitude + "," + gpsTrack.longitude
                                if (dataManager.saveLocationIndex(action, lat_long, index, indexValue!!, timestamp, AppConstants.holdStatus)){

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

    /**
     * Returns true only when the workflow check for "assign-case" and the role's isAllowed both
     * pass; any failure gives false.
     */
    fun isAssignCaseAllowed(data: FormsMetaData, task_unqid: String?): Boolean {
        return try {
            val isWorkflowUpdated = dataManager.updateStatusById(
                "" + data.workflow,
                task_unqid,
                "assign-case"
            )
            val isAssignCasePermitted: Boolean = rolesPermissions.isAllowed()
            if (isWorkflowUpdated && isAssignCasePermitted) true else false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * The search is cleared only when the task has been moved to failed and then removed.
     */
    fun completeTask(case_id: Int, task_id: Int, unqId: String?, data: TaskMetaData?) {
        if (dataManager.moveTaskToFailed(case_id, task_id, unqId!!)) {
            if (dataManager.removeByUnqId(unqId)) {
                mvpView!!.clearSearch()
            }
        }
    }

    /**
     * A null id throws to the caller; nothing here catches it.
     */
    fun setTaskFlag(
        discard: Boolean,
        unqId: String?
    ) {
        dataManager.updateBoolFlag(
            discard,
            unqId!!
        )
    }

    /**
     * True when at least one geo attendance record exists for the start of today; a missing list
     * or any failure gives false.
     */
    fun hasAttendanceToday(): Boolean {
        try {
            val `when` = DateUtils.startOfTodayIsoGmt()
            val attendanceList = dataManager.getGeoAttendanceByCode(
                `when`
            )
            timber.log.Timber.d("is_strict_geo_attendance attendanceList " + attendanceList + " current_date " + `when`)
            if (attendanceList!!.size != 0) {
                return true
            } else {
                return false
            }
        }  catch (x: Exception) {
            x.printStackTrace()
        }

        return false
    }

    /**
     * A null id throws to the caller before the view is notified.
     */
    fun updateTaskCase(
        case_id: Int,
        task_id: Int,
        unqId: String?
    ) {
        dataManager.updateTaskCase(
            case_id,
            task_id,
            unqId!!
        )
        mvpView!!.hideNoTasks()
    }

    /**
     * Called from updateActionStage, whose stage arrives as trackingIndex and whose unqId arrives
     * as action; a null action throws to the caller.
     */
    fun updateTaskState(
        trackingIndex: Int,
        action: String?
    ) {
        dataManager.updateUniqueId(
            trackingIndex,
            action!!
        )
        mvpView!!.hideNoTasks()
    }

    /**
     * Insertion needs the workflow check for "insert-task", a manual-task rule for the state and
     * the role's insert permission. A failure while checking returns true.
     */
    fun canInsertTask(
        data: FormsMetaData,
        current_state: String?
    ): Boolean {
        try {
            val insert_task = dataManager.updateStatusById("" + data.workflow, current_state, "insert-task")
            val manual_task = isStateManualAllowed(data, current_state)
            val insert_permission = rolesPermissions.isInsertAllowed
            return (insert_task && manual_task) && insert_permission
        }  catch (x: Exception) {
            x.printStackTrace()
        }
        return true
    }

    /**
     * Needs the workflow check for "move-case" and the role's move permission. A failure while
     * checking returns true.
     */
    fun canMoveCase(
        data: FormsMetaData,
        current_state: String?
    ): Boolean {
        try {
            val move_case = dataManager.updateStatusById("" + data.workflow, current_state, "move-case")
            val move_permission = rolesPermissions.isMoveAllowed
            return move_case && move_permission
        }  catch (x: Exception) {
            x.printStackTrace()
        }
        return true
    }

    /**
     * Stores a follow-up of the given task at the scheduled stage, with its values taken by the
     * form's keep and swap rules.
     */
    fun createManualTask(task_data: TaskMetaData) {
        try {
            val data = dataManager.getFormsMetaByForm(mPrefsDataManager.formId)
            val created_by = dataManager.userId
            val toDay = DateUtils.currentIsoGmtString()
            val jsonArray = JSONArray()
            val `object` = JSONObject()
            val jsonData = buildFormFieldJson(data, null, true, task_data)
            val current_date = DateUtils.currentMillis()
            // The id is the user id, "_", the current millis, "-" and the state: user "u7" at
            // millis 123456 with state 2 gives "u7_123456-2".
            val unq_id = mPrefsDataManager.userId + "_" + current_date + "-" + task_data.state
            mPrefsDataManager.setTaskUnqId(unq_id)
            mPrefsDataManager.setTaskState(task_data.state)
            `object`.put("form_id", data!!.form_id)
            `object`.put("territory", mPrefsDataManager.territory)
            `object`.put("id", 0)
            `object`.put("action", AppConstants.FOLLOWUP_KEY)
            `object`.put("unq_id", unq_id)
            `object`.put("state", task_data.state)
            `object`.put("stage", AppConstants.SCHEDULED_TASK_STAGE)
            // Follow-ups always point at the root task: a task with id 88 and no parent gives
            // parent 88, and a follow-up of that follow-up also gets 88.
            if (task_data.parent_id == 0L)
                `object`.put("parent_id", task_data.id)
            else
                `object`.put("parent_id", task_data.parent_id)
            `object`.put("created_by", created_by)
            `object`.put("priority", "")
            `object`.put("assign_date", toDay)
            `object`.put("is_manual", "1")
            `object`.put("data", jsonData)
            `object`.put("f_scheduled_date", "")
            `object`.put("scheduler_data", "")
            jsonArray.put(`object`)
            timber.log.Timber.d("manual task data " + jsonArray)
            dataManager.saveResponseArray(jsonArray)
            mvpView!!.showNoTasks()
        }  catch (x: Exception) {
            x.printStackTrace()
        }

    }

    /**
     * False only when the company's task_priority_type equals SEQUENTIAL_KEY (ignoring case). A
     * missing company gives true.
     */
    fun isNotPriorityType(): Boolean {
        try {
            val company = dataManager.company!!
            return !company.task_priority_type.equals(
                AppConstants.SEQUENTIAL_KEY,
                ignoreCase = true
            )
        }  catch (x: Exception) {
            x.printStackTrace()
        }
        return true
    }

    /**
     * Like the follow-up above, but the stored task gets stateName. The unq_id suffix and the
     * preference state keep the source task's state: source state 2 with target 5 gives an id
     * ending "-2" and "state": 5.
     */
    fun createManualTaskWithState(task_data: TaskMetaData, stateName: Int) {
        try {
            val data = dataManager.getFormsMetaByForm(mPrefsDataManager.formId)
            val created_by = dataManager.userId
            val toDay = DateUtils.currentIsoGmtString()
            val jsonArray = JSONArray()
            val `object` = JSONObject()
            val jsonData = buildFormFieldJson(data, null, true, task_data)
            val current_date = DateUtils.currentMillis()
            val unq_id = mPrefsDataManager.userId + "_" + current_date + "-" + task_data.state
            mPrefsDataManager.setTaskUnqId(unq_id)
            mPrefsDataManager.setTaskState(task_data.state)
            `object`.put("form_id", data!!.form_id)
            `object`.put("territory", mPrefsDataManager.territory)
            `object`.put("id", 0)
            `object`.put("action", AppConstants.FOLLOWUP_KEY)
            `object`.put("unq_id", unq_id)
            `object`.put("state", stateName)
            `object`.put("stage", AppConstants.SCHEDULED_TASK_STAGE)
            if (task_data.parent_id == 0L)
                `object`.put("parent_id", task_data.id)
            else
                `object`.put("parent_id", task_data.parent_id)
            `object`.put("created_by", created_by)
            `object`.put("priority", "")
            `object`.put("assign_date", toDay)
            `object`.put("is_manual", "1")
            `object`.put("data", jsonData)
            `object`.put("f_scheduled_date", "")
            `object`.put("scheduler_data", "")
            jsonArray.put(`object`)
            timber.log.Timber.d("manual task data " + jsonArray)
            dataManager.saveResponseArray(jsonArray)
            mvpView!!.showNoTasks()
        }  catch (x: Exception) {
            x.printStackTrace()
        }

    }

    /**
     * The state text is compared with currentState ignoring case, and the first match decides
     * whether is_allow_manual_task is "true". No matching rule gives false. Missing settings or
     * data give true, so checkManualEntry treats a form without rules as allowing manual tasks.
     */
    fun isStateManualAllowed(
        data: FormsMetaData?,
        currentState: String?
    ): Boolean {
        try {
            // Only the first form settings entry holds the state rules
            val formSettings = data!!.form_settings!!
            val statedata = formSettings[0]!!.state!!
            for (j in 0 until statedata.size) {
                val state_data = statedata[j]!!
                if (state_data.state.equals(currentState, ignoreCase = true)) {
                    val is_manual_allow = statedata[j]!!.is_allow_manual_task
                    timber.log.Timber.d("isManualEntry isStateManualAllowed $is_manual_allow")
                    return is_manual_allow.equals("true", ignoreCase = true)
                }
            }
        }  catch (x: Exception) {
            x.printStackTrace()
            return true
        }
        return false
    }

    /**
     * Shows the pending tasks for the given key through the view's showPendingTasks.
     */
    fun loadTaskList(
        currentState: String?
    ) {
        val taskList = dataManager.getTasksByKeyAlt(currentState)
        dataManager.isFlagSet()
        mvpView!!.showPendingTasks(taskList)
    }

    /**
     * Runs getTasksByKeyBeta for the key, then reloads the pending list for it. retryAllTaskSync
     * passes a form id here.
     */
    fun resetTaskList(
        currentState: String?
    ) {
        dataManager.getTasksByKeyBeta(currentState)
        loadTaskList(currentState)
    }

    fun hasCurrentState(
        current_state: String
    ): Boolean {
        // True when a workflow state is stored under this id.
        return dataManager.getWorkFlow("" + current_state) != null
    }

    /**
     * Shows the sync indicator when any state of the form's workflow allows manual tasks. A
     * missing workflow list throws before the view is called.
     */
    fun checkManualEntry(data: FormsMetaData) {
        try {
            var isManualAllow: Boolean
            isManualAllow = false
            val workFlowData =
                dataManager.getWorkFlows("" + data.workflow)!!
            timber.log.Timber.d("isManualEntry is_allow_manual_task workFlowData size " + workFlowData.size)
            timber.log.Timber.d("isManualEntry is_allow_manual_task workFlowData  " + workFlowData)
            timber.log.Timber.d("isManualEntry is_allow_manual_task data  " + data.workflow)
            for (i in 0 until workFlowData.size) {
                val auto_id = workFlowData[i]!!.auto_id
                timber.log.Timber.d("isManualEntry is_allow_manual_task auto_id  $auto_id")
                if (isStateManualAllowed(data, auto_id))
                    isManualAllow = true
            }
            timber.log.Timber.d("isManualEntry is_allow_manual_task presenter  $isManualAllow")
            mvpView!!.showSyncIndicator(isManualAllow)
        }  catch (x: Exception) {
            x.printStackTrace()
        }

    }

    /**
     * Passes DataManager's GPS flag and the given setting to the view's showStatus.
     */
    fun showAttendanceStatus(
        locationSetting: String?
    ) {
        try {
            val isGPS = dataManager.isGpsEnabled
            mvpView!!.showStatus(isGPS, locationSetting)
        }  catch (x: Exception) {
            x.printStackTrace()
        }

    }

    /**
     * The second value is a stage number passed straight to saveLocationIndex. Return actions
     * queue the return-state key and every other action the update-state key. The three paths
     * match queueTaskAction: a location when tracking and GPS are on, "0" otherwise.
     */
    fun recordTaskAction(
        trackingIndex: Int,
        currentMillis: Int,
        unqId: String?,
        data: TaskMetaData?,
        action: String
    ) {
        // Captured before waiting for a fix, so the record keeps the moment of the call.
        val `when` = DateUtils.currentIsoGmtDate()
        if (mPrefsDataManager.isTrackingEnabled!!) {
            // With tracking on and GPS available the action is saved with the current location
            if (LocationStatusHelper.isGpsEnabled(
                    LocationStatusHelper.getTag(),
                    context
                )
            ) {
                var locationTracker = GpsLocationTracker(context, object : TrackingCallback {
                    override fun deliver(receivedLocation: LocationTrackingRequest?) {
                        if (receivedLocation != null) {
                            timber.log.Timber.d("default log getLocation lat  " + receivedLocation.latitude + " longitude  " + receivedLocation.longitude + " speed  " + receivedLocation.speed + " addresss  " + receivedLocation.address);
                            try {
                                val currentLocation = "" + receivedLocation!!.latitude + "," + receivedLocation.longitude
                                if (dataManager.saveLocationIndex(
                                        trackingIndex,
                                        currentLocation,
                                        currentMillis,
                                        unqId!!,
                                        `when`,
                                        action
                                    )
                                ) {
                                    try {
                                        val task = SyncQueueManager()
                                        task.action_unq_id = unqId
                                        task.action_name = if (action.equals(AppConstants.RETURN_STATUS, ignoreCase = true)) AppConstants.RETURN_STATE_KEY else AppConstants.UPDATE_STATE_KEY
                                        task.timestamp = DateUtils.currentMillis()
                                        task.task_unq_id = unqId
                                        dataManager.saveSyncQueue(task)
                                    } catch (x: Exception) {
                                        x.printStackTrace()
                                    }
                                }

                                mvpView!!.clearSearch()
                            } catch (x: NullPointerException) {
                                x.printStackTrace()
                            } catch (x: Exception) {
                                x.printStackTrace()
                            }


                        }

                    }
                })
                locationTracker.restartTracking()
            } else {
                try {
                    if (dataManager.saveLocationIndex(
                            trackingIndex,
                            "0",
                            currentMillis,
                            unqId!!,
                            `when`,
                            action
                        )
                    ) {
                        try {
                            val task = SyncQueueManager()
                            task.action_unq_id = unqId
                            task.action_name = if (action.equals(AppConstants.RETURN_STATUS, ignoreCase = true)) AppConstants.RETURN_STATE_KEY else AppConstants.UPDATE_STATE_KEY
                            task.timestamp = DateUtils.currentMillis()
                            task.task_unq_id = unqId
                            dataManager.saveSyncQueue(task)
                        } catch (x: Exception) {
                            x.printStackTrace()
                        }
                    }

                    mvpView!!.clearSearch()
                } catch (x: NullPointerException) {
                    x.printStackTrace()
                } catch (x: Exception) {
                    x.printStackTrace()
                }

            }
        } else {
            try {
                if (dataManager.saveLocationIndex(
                        trackingIndex,
                        "0",
                        currentMillis,
                        unqId!!,
                        `when`,
                        action
                    )
                ) {
                    try {
                        val task = SyncQueueManager()
                        task.action_unq_id = unqId
                        task.action_name = if (action.equals(AppConstants.RETURN_STATUS, ignoreCase = true)) AppConstants.RETURN_STATE_KEY else AppConstants.UPDATE_STATE_KEY
                        task.timestamp = DateUtils.currentMillis()
                        task.task_unq_id = unqId
                        dataManager.saveSyncQueue(task)
                    } catch (x: Exception) {
                        x.printStackTrace()
                    }
                }

                mvpView!!.clearSearch()
            }catch (x: NullPointerException) {
                x.printStackTrace()
            } catch (x: Exception) {
                x.printStackTrace()
            }

        }
    }

    /**
     * Assigns the listed tasks to the given user through assignTaskUsers. On a body status of 200,
     * each id is removed locally with deleteInt and the view is told through hideNoTasks.
     */
    fun fetchTasks(
        tasksIds: List<Int>,
        id: Int?,
        from: String?,
        task: String?
    ) {
        try {
            mvpView!!.showLoading()
            timber.log.Timber.d("retrieveTaskData")
            val jSONObject = JSONObject()
            jSONObject.put("user", id)
            val jSONArray = JSONArray()
            var i = 0
            while (i < tasksIds.size) {
                jSONArray.put(tasksIds[i])
                ++i
            }
            jSONObject.put("ids", jSONArray)
            timber.log.Timber.d("" + jSONObject)
            val jsonRequest = JsonUtils.toJsonObject(jSONObject)
            SubscriptionUtils.unsubscribe(subscription)
            val headers = mApiHeaders.headers

            subscription = apiService.assignTaskUsers(
                headers,
                jsonRequest,
                task!!
            ).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(
                rx.android.schedulers.AndroidSchedulers.mainThread()
            ).subscribe(object : rx.Observer<JsonObject?> {
                override fun onCompleted() {
                    mvpView!!.hideLoading()
                }

                override fun onError(throwable: Throwable) {
                    mvpView!!.hideLoading()
                    mvpView!!.handleRetrofitError(throwable)
                }

                override fun onNext(response: JsonObject?) {
                    try {
                        val res = JsonUtils.toJSONObject(response)
                        if (res.optInt("status") == 200) {
                            var i = 0
                            while (i < tasksIds.size) {
                                dataManager.deleteInt(tasksIds[i])
                                ++i
                            }
                            mvpView!!.hideNoTasks()
                        }
                    } catch (x: Exception) {
                        x.printStackTrace()
                    }
                    mvpView!!.hideLoading()
                }
            })
        } catch (x: Exception) {
            x.printStackTrace()
            mvpView!!.hideLoading()
        }
    }

    /**
     * Records a manual task and its start action, binds the beat item, saves any order, stores the
     * task, and reloads the priority list as typed rows. A state that is not numeric skips all of
     * it except the reload.
     */
    fun addManualTask(taskState: String, data: FormsMetaData, dataModel: BeatPlanItem?, autoOrder: Boolean) {
        try {
            timber.log.Timber.d("create_order createManualTask $autoOrder")
            val metaData = JSONObject()
            try {
                val state = taskState.toInt()
                val formCanonicalName = mPrefsDataManager.canonicalName
                val formCode = mPrefsDataManager.formCode
                val fieldUserId = dataManager.userId
                territory = mPrefsDataManager.territory
                metaData.put("form_canonical_name", "" + formCanonicalName)
                metaData.put("form_code", "" + formCode)
                metaData.put("field_id", "" + fieldUserId)
                metaData.put("territory", territory)
                metaData.put("state", "" + state)
                // The start time is sent in epoch seconds, while the action id below is in
                // milliseconds.
                metaData.put("f_initiate_date", "" + DateUtils.currentEpochSeconds())
                if (dataModel != null) {
                    var colUnqId = mPrefsDataManager.colUnqId!!
                    // The collection link drops "df_" from the stored id and appends the item id:
                    // "df_outlets" and item 9 give "outlets_9".
                    colUnqId = colUnqId.replace("df_", "")
                    metaData.put("col_unq_id", colUnqId + "_" + dataModel.itemId)
                }
                val actionUnqId = DateUtils.currentMillis()
                metaData.put("unq_id", formCode + "_" + actionUnqId)
                metaData.put("action_unq_id", actionUnqId)
                // One id ties the action, sync queue entry, collection link, order and task
                // together: form code "SV", millis 123456 and state 3 give "SV_123456-3".
                val taskUnqId = "$formCode${'_'}$actionUnqId-$state"
                val isGpsTracking = mPrefsDataManager.isTrackingEnabled!!
                // With GPS tracking on, the callback stores the task once a location is known;
                // otherwise it is stored right away with zero coordinates.
                if (isGpsTracking && LocationStatusHelper.isGpsEnabled(LocationStatusHelper.getTag(), context)) {
                    GpsLocationTracker(context, SyncLocationCallback(metaData, this, actionUnqId, taskUnqId)).restartTracking()
                } else {
                    try {
                        metaData.put("latitude", "0")
                        metaData.put("longitude", "0")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val resonse = dataManager.saveObject(metaData)
                    if (resonse) {
                        val syncQueueData = SyncQueueManager()
                        syncQueueData.action_name = AppConstants.getManualTaskKey()
                        syncQueueData.action_unq_id = "" + actionUnqId
                        syncQueueData.task_unq_id = "" + taskUnqId
                        syncQueueData.timestamp = DateUtils.currentMillis()
                        dataManager.saveSyncQueue(syncQueueData)
                    }
                }
                if (dataModel != null) {
                    try {
                        bindCollection(dataModel, taskUnqId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (autoOrder) {
                    try {
                        saveOrderData("" + taskUnqId, data)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val userId = dataManager.userId
                val assignDate = DateUtils.currentIsoGmtString()
                val formField = buildFormFieldJson(data, dataModel, false, null)
                // Built the same way as taskUnqId, so the stored task and the entries tied to it
                // share one id while the form code in preferences is unchanged.
                val formUnqId = mPrefsDataManager.formCode + "_" + actionUnqId + "-" + state
                territory = mPrefsDataManager.territory
                val responseArray = JSONArray()
                val responseObj = JSONObject()
                responseObj.put("form_id", data.form_id)
                responseObj.put("territory", territory)
                responseObj.put("id", 0)
                responseObj.put("unq_id", formUnqId)
                responseObj.put("state", state)
                responseObj.put("stage", AppConstants.getManualTaskStage())
                responseObj.put("parent_id", 0)
                responseObj.put("created_by", userId)
                responseObj.put("priority", "")
                responseObj.put("assign_date", assignDate)
                responseObj.put("is_manual", "1")
                responseObj.put("data", formField)

                if (dataModel != null) {
                    try {
                        responseObj.put("beat_item_unq_id", dataModel.unqId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                responseArray.put(responseObj)
                timber.log.Timber.d("manual task data $responseArray")
                dataManager.saveResponseArray(responseArray)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Builds typed rows only; the view is not notified here.
            loadPriorityTasks()
        } catch (e: Exception) {
            e.printStackTrace()
            mvpView!!.hideLoading()
        }
    }

    /**
     * Tells the view one of three keys: "attendance_marked" or "attendance_required" when
     * attendance is allowed ("1") and strict geo attendance is "true", and
     * "attendance_not_required" in every other case. A missing company throws, is printed, and the
     * view hears nothing.
     */
    fun checkAttendanceStatus(taskUnqId: String?) {
        try {
            val is_attendance = hasAttendanceToday()

            val company = dataManager.getCompany()!!
            if (company.attendance_allowed.equals("1", ignoreCase = true)) {
                val is_strict_geo_attendance = dataManager.getStrictGeoAttendance()

                timber.log.Timber.d("is_strict_geo_attendance is_geo_attendance " + is_strict_geo_attendance)
                if (is_strict_geo_attendance.equals("true", ignoreCase = true)) {
                    if (is_attendance) {
                        mvpView!!.showInfo("attendance_marked", taskUnqId);
                    } else {
                        mvpView!!.showInfo("attendance_required", taskUnqId);
                    }
                } else {
                    mvpView!!.showInfo("attendance_not_required", taskUnqId);
                }
            } else {
                mvpView!!.showInfo("attendance_not_required", taskUnqId);

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same start record as addManualTask, except col_unq_id is "" when there is no beat item and
     * the GPS path uses SyncLocationRetryCallback. It finishes with the five-argument
     * createManualTask, which stores the task at the default stage and notifies the view.
     */
    fun createManualTaskMetaData(state: String, data: FormsMetaData, dataModel: BeatPlanItem?, autoOrder: Boolean): JSONObject {
        val metaData = JSONObject()
        try {
            timber.log.Timber.d("create_order createManualTaskMetaData $autoOrder")

            val formCanonicalName = mPrefsDataManager.canonicalName
            val formCode = mPrefsDataManager.formCode
            val fieldUserId = dataManager.userId
            territory = mPrefsDataManager.territory

            metaData.put("form_canonical_name", "" + formCanonicalName)
            metaData.put("form_code", "" + formCode)
            metaData.put("field_id", "" + fieldUserId)
            metaData.put("territory", territory)
            metaData.put("state", "" + state)
            metaData.put("f_initiate_date", "" + DateUtils.currentEpochSeconds())
            if (dataModel != null) {
                var colUnqId = mPrefsDataManager.colUnqId!!
                colUnqId = colUnqId.replace("df_", "")
                metaData.put("col_unq_id", colUnqId + "_" + dataModel.itemId)
            } else {
                metaData.put("col_unq_id", "")
            }

            val actionUnqId = DateUtils.currentMillis()
            metaData.put("unq_id", formCode + "_" + actionUnqId)
            metaData.put("action_unq_id", actionUnqId)

            // This id links the sync entry, collection link, order and stored task;
            // createManualTask receives it as the task's unq_id.
            val taskUnqId = "$formCode${'_'}$actionUnqId-$state"
            val isGpsTracking = mPrefsDataManager.isTrackingEnabled!!
            if (isGpsTracking && LocationStatusHelper.isGpsEnabled(LocationStatusHelper.getTag(), context)) {
                GpsLocationTracker(context, SyncLocationRetryCallback(metaData, this, actionUnqId, taskUnqId)).restartTracking()
            } else {
                try {
                    metaData.put("latitude", "0")
                    metaData.put("longitude", "0")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val resonse = dataManager.saveObject(metaData)
                if (resonse) {
                    val syncQueueData = SyncQueueManager()
                    syncQueueData.action_name = AppConstants.getManualTaskKey()
                    syncQueueData.action_unq_id = "" + actionUnqId
                    syncQueueData.task_unq_id = "" + taskUnqId
                    syncQueueData.timestamp = DateUtils.currentMillis()
                    dataManager.saveSyncQueue(syncQueueData)
                }
            }

            if (dataModel != null) {
                try {
                    bindCollection(dataModel, taskUnqId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (autoOrder) {
                try {
                    saveOrderData("" + taskUnqId, data)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            createManualTask(actionUnqId, taskUnqId, state, data, dataModel)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Returns the metadata as built here. On the GPS path this method adds no coordinates
        // before returning.
        return metaData

    }

    /**
     * Deletion needs the workflow check for "delete-task", the form's delete rule for the state
     * and the role's delete permission. Any failure gives false.
     */
    fun canDeleteTask(data: FormsMetaData?, taskState: String?): Boolean {
        try {

            val canTransFromState = dataManager.updateStatusById("" + data!!.workflow, taskState, "delete-task")

            val canSetField = isDeleteTaskAllowed(data, taskState)

            val canSetPermission = rolesPermissions.canDelete()
            return canTransFromState && canSetField && canSetPermission
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * taskList holds positions in list, not ids. The first task that cannot be deleted returns
     * false, an empty selection returns true, and a bad position returns false.
     */
    fun canDeleteTasks(taskList: List<Int?>, list: List<TaskMetaData?>): Boolean {
        try {
            for (index in taskList) {
                val task = list[index!!]!!
                val form = dataManager.getFormsMetaByForm(task.form_id)
                if (!canDeleteTask(form, "" + task.state)) return false
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Stores a scheduled task for the form named in preferences, links the beat item when given,
     * and refreshes the view. A state that is not numeric throws at the preference write, and the
     * view's loading indicator is hidden.
     */
    fun createTaskWithState(state: String, dataModel: BeatPlanItem?) {
        try {
            val data = dataManager.getFormsMetaByForm(mPrefsDataManager.formId)
            val userId = dataManager.userId
            val assignDate = DateUtils.currentIsoGmtString()
            val formField = buildFormFieldJson(data, dataModel, false, null)
            val actionUniqueID = DateUtils.currentMillis()
            // Form code "SV", millis 123456 and state "4" give "SV_123456-4", which is also stored
            // in preferences as the task id.
            val formUnqId = mPrefsDataManager.formCode + "_" + actionUniqueID + "-" + state
            mPrefsDataManager.setTaskUnqId(formUnqId)
            mPrefsDataManager.setTaskState(state.toInt())

            val responseArray = JSONArray()
            val responseObj = JSONObject()
            responseObj.put("form_id", data!!.form_id)
            responseObj.put("territory", mPrefsDataManager.territory)
            responseObj.put("id", 0)
            responseObj.put("action", AppConstants.getScheduleKey())
            responseObj.put("unq_id", formUnqId)
            responseObj.put("state", state)
            responseObj.put("stage", AppConstants.getScheduledTaskStage())
            responseObj.put("parent_id", 0)
            responseObj.put("created_by", userId)
            responseObj.put("priority", "")
            responseObj.put("assign_date", assignDate)
            responseObj.put("is_manual", "1")
            responseObj.put("data", formField)
            responseObj.put("f_scheduled_date", "")
            responseObj.put("scheduler_data", "")

            if (dataModel != null) {
                try {
                    responseObj.put("beat_item_unq_id", dataModel.unqId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (dataModel != null) {
                try {
                    bindCollection(dataModel, formUnqId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            responseArray.put(responseObj)
            timber.log.Timber.d("manual task data $responseArray")

            dataManager.saveResponseArray(responseArray)
            mvpView!!.refresh()
        } catch (e: Exception) {
            e.printStackTrace()
            mvpView!!.hideLoading()
        }
    }

    /**
     * True when the stored task has a non-null priority; an unknown or null id gives false.
     */
    fun hasPriority(taskUnqId: String?): Boolean {
        try {

            val task = dataManager.getTaskByUnqId(taskUnqId!!)
            if (task != null) {
                timber.log.Timber.d("priorityvalue  ${task.priority}")
                timber.log.Timber.d("priorityvalue unq_id ${task.unq_id}")
                return task.priority != null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Acts on the given task, or without one on the task id stored in preferences, as written by
     * createTaskWithState.
     */
    fun removeCurrentTask(currentTaskMeta : TaskMetaData?) {
        dataManager.isOk(mPrefsDataManager.getCurrentTaskId())
        try {
            // The given task's id wins; otherwise the id in preferences is used. When both are
            // null, the assertion throws, and nothing is removed.
            val unqId: String = currentTaskMeta?.unq_id ?: mPrefsDataManager.getCurrentTaskId()!!
            val tmd: TaskMetaData = dataManager.getTaskByUnqId(unqId)!!
            // A task that already has a server id is removed through the sync queue,
            // a task that exists only locally is deleted directly.
            if (tmd.id != 0L) {
                try {

                    enqueueSyncAction(tmd.unq_id)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else {
                dataManager.deleteTaskByUnqId(tmd.unq_id)
            }
        } catch (ee: java.lang.Exception) {
            ee.printStackTrace()
        }
    }

    /**
     * Needs the workflow check for "task-priority" and the role's priority permission. Any failure
     * gives false.
     */
    fun canChangePriority(data: FormsMetaData?, taskState: String?): Boolean {
        try {
            val canTransFromState = dataManager.updateStatusById("" + data!!.workflow, taskState, "task-priority")
            val canSetPermission = rolesPermissions.canSetPriority()
            return canTransFromState && canSetPermission
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Sends the ids joined by commas ([4, 9, 15] becomes "4,9,15") with the state to deleteTasks.
     * On a body status of 200, each id is removed locally.
     */
    fun moveToState(ids: List<Int>, state: String?) {
        try {
            (mvpView as TaskListView).showLoading()
            timber.log.Timber.d(
                "moveToStateTaskData"
            )
            val taskIds = TextUtils.join(",", ids)
            timber.log.Timber.d("" + taskIds)
            SubscriptionUtils.unsubscribe(subscription)
            subscription = apiService.deleteTasks(mApiHeaders.toMap(), state!!, taskIds)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonObject> {
                    override fun onCompleted() {
                        (mvpView as TaskListView).hideLoading()
                    }

                    override fun onNext(`object`: JsonObject) {
                        try {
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

    /**
     * taskList holds positions in list. The first task whose priority cannot change returns false.
     * Unlike canDeleteTasks, a failure while checking returns true.
     */
    fun canChangeAllTasks(taskList: List<Int?>, list: List<TaskMetaData?>): Boolean {
        try {
            for (counter in taskList.indices) {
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
            e.printStackTrace()
        }
        return true
    }

    /**
     * Reads the form named in preferences. The last rule whose numeric state matches decides
     * whether is_allow_retrieve_task is exactly "true". No match or any failure gives false.
     */
    fun isRetrieveTaskAllowed(selectedState: Int): Boolean {
        var isAllowed = false
        try {
            val formsMetaData = dataManager.getFormsMetaByForm(
                mPrefsDataManager.formId
            )
            val stateData = formsMetaData!!.form_settings!![0].state!!
            for (counter in stateData.indices) {
                val state =
                    stateData[counter].state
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

    /**
     * True when the current build lies from the expiry build up to, but not including, the abte
     * build: with 40 and 45, build 42 is in range and 45 is not. A missing record or non-numeric
     * build gives false.
     */
    fun isAppVersionInRange(): Boolean {
        try {
            var appVersionRangeData:CheckVersionData? = dataManager.getCheckVersion()
            if (appVersionRangeData != null) {
                val currentBuild = Integer.parseInt(DeviceInfo.getVersionCode(context))
                val expirationBuild = Integer.parseInt(appVersionRangeData!!.exp_app_build!!)
                val abteBuild = Integer.parseInt(appVersionRangeData!!.abte_app_build!!)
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

    /**
     * True only when the state's rule has is_i_am_here_once exactly "true". A missing rule or any
     * failure gives false.
     */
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
        mPrefsDataManager.formId
        // Must come before refreshTaskList, which clears tasks and would throw on null.
        this.tasks = ArrayList()
        try {
            val formsMetaData = formSettings.formsMetaData
            if (formsMetaData!!.form_settings!![0].general!!.is_show_task_id != null) {
                if (formSettings.formsMetaData!!.form_settings!![0].general!!.is_show_task_id == "true") {
                    showTaskId = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The filtered local tasks are appended after the four standard sources.
        refreshTaskList(fetchTasks())
    }

    /**
     * The first rule whose state equals the given state decides: "true" in any case allows
     * deletion, and a null flag denies it. No match gives false. Missing settings give true.
     */
    fun isDeleteTaskAllowed(taskMetaData: FormsMetaData?, taskStateId: String?): Boolean {
        var deleteTaskAllowed = false
        try {
            val changeStates = taskMetaData!!.form_settings!![0].state!!
            for (counter in changeStates.indices) {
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
            deleteTaskAllowed = true
        }

        return deleteTaskAllowed
    }

    /**
     * Sends the stored-order list straight to the view's showOfflineTasks, without building rows.
     */
    fun loadActiveTasks() {
        tasks = ArrayList()
        tasks = dataManager.getTasksByOrder(territory)
        (mvpView as TaskListView).showOfflineTasks(tasks)
    }

    /**
     * Writes a hold log entry with pickup as its extra state. A successful write queues an
     * update-state sync. There are two paths: with tracking and GPS on, the write waits for a fix;
     * otherwise it uses "0". A failed write returns before the search is cleared.
     */
    fun queueTaskUpdate(state: Int, formId: Int, taskId: String?, pickup: Int) {
        val currentTime = DateUtils.currentIsoGmtDate()
        if (mPrefsDataManager.isTrackingEnabled!! && LocationStatusHelper.isGpsEnabled(
                LocationStatusHelper.tag,
                context
            )
        ) {
            GpsLocationTracker(
                context,
                object : TrackingCallback {
                    override fun deliver(locData: LocationTrackingRequest?) {
                        if (locData != null) {
                            timber.log.Timber.d("default log getLocation lat  " + locData.latitude + " longitude  " + locData.longitude + " speed  " + locData.speed + " addresss  " + locData.address)
                            try {
                                val location = "" + locData.latitude + "," + locData.longitude
                                var isValid = dataManager.updateLocationLog(
                                    state,
                                    location,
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
                }).restartTracking()
        } else {
            try {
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

    /**
     * Same as loadActiveTasks, using getTasksByOrderAlt.
     */
    fun loadInactiveTasks() {
        this.tasks = ArrayList()
        tasks = dataManager.getTasksByOrderAlt(territory)
        (mvpView as TaskListView).showOfflineTasks(tasks)
    }

    /**
     * Writes a log entry with command as the target state and the given action. Return actions
     * queue the return-state key and others the update-state key. Tracking and GPS together decide
     * whether a fix is awaited, and a failed write skips clearing the search.
     */
    fun queueTaskAction(state: Int, formId: Int, taskId: String?, currentTaskMetaData: TaskMetaData?, command: Int, action: String) {
        val currentTime = DateUtils.currentIsoGmtDate()
        if (mPrefsDataManager.isTrackingEnabled!! && LocationStatusHelper.isGpsEnabled(
                LocationStatusHelper.tag,
                context
            )
        ) {
            GpsLocationTracker(
                context,
                object : TrackingCallback {
                    override fun deliver(locData: LocationTrackingRequest?) {
                        if (locData != null) {
                            timber.log.Timber.d(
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

    /**
     * Always true.
     */
    fun isSupported(): Boolean {
        return true
    }
}

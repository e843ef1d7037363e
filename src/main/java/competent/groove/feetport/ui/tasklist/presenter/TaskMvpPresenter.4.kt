package competent.groove.feetport.ui.tasklist.presenter

import android.content.Context
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormsFieldsPriority
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.TaskMovementDetails
import competent.groove.feetport.data.db.model.WorkFLowActions
import competent.groove.feetport.data.db.model.WorkFlow
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel
import competent.groove.feetport.ui.tasklist.view.TaskListView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.MediaCounter
import debuglogger.debuglogroot.Logger
import io.realm.RealmList
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

class TaskMvpPresenter(view: Context, mDataManager: DataManager) : BasePresenter<TaskListView?>() {
    /**
     * Order matters here: a task's priority is its 1-based position in this list.
     */
    private var priorityIds: ArrayList<String> = ArrayList()
    private val dataManager: DataManager = mDataManager
    var tasks: ArrayList<TaskMetaData?>? = ArrayList()
    /**
     * Stays null until assigned, and prepareModelData needs it non-null before it runs.
     */
    var adapterModels: ArrayList<TaskListAdapterModel>? = null
    var is_show_task_id = false
    var sort_key: String? = null
    private var context: Context = view

    // Builds one adapter model per task and appends it to adapterModels
    private fun prepareModelData() {
        var formsFields: RealmList<FormsFieldsPriority?>? = null
        var formsMetaData: FormsMetaData? = null
        var workFlow: WorkFlow? = null
        for (i in tasks!!.indices) {
            try {
                formsFields = dataManager.getFormsFieldsPriority(tasks!![i]!!.form_id!!)
                formsMetaData = dataManager.getFormsMetaByForm(tasks!![i]!!.form_id)
                // The workflow is looked up by the task state converted to a string.
                workFlow = dataManager.getWorkFlow("" + tasks!![i]!!.state)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val model = TaskListAdapterModel()
            try {
                Logger.log("getworkflowdata  " + workFlow)
                if (workFlow != null) {
                    val workFLows: List<TaskMovementDetails?> = workFlow.task_movement_to!!
                    for (a in workFLows.indices) {
                        // Action names are matched ignoring case, and a button is visible only
                        // when avail is the text "true" in any case.
                        if (workFLows[a]!!.action.equals(AppConstants.finishStatus, ignoreCase = true)) {
                            model.setFinishLabel(workFLows[a]!!.label)
                            model.setFinishVisible((workFLows[a]!!.avail.equals("true", ignoreCase = true)))
                        } else if (workFLows[a]!!.action.equals(AppConstants.holdStatus, ignoreCase = true)) {
                            model.setHoldLabel(workFLows[a]!!.label)
                            model.setHoldVisible((workFLows[a]!!.avail.equals("true", ignoreCase = true)))
                        } else if (workFLows[a]!!.action.equals(AppConstants.returnStatus, ignoreCase = true)) {
                            model.setReturnLabel(workFLows[a]!!.label)
                            model.setReturnVisible((workFLows[a]!!.avail.equals("true", ignoreCase = true)))
                        }
                    }
                    model.setStateLabel(workFlow.label)
                    if (workFlow.action != null) {
                        val actions: List<WorkFLowActions?> = workFlow.action!!
                        for (a in actions.indices) {
                            if (actions[a]!!.action.equals("delete-task", ignoreCase = true)) {
                                // Delete is offered only when both the manual-state check and the
                                // delete check pass for this workflow state. The loop stops at the
                                // first action that qualifies.
                                if (isStateManualAllowed(formsMetaData, workFlow.auto_id) && isDeleteTaskAllowed(
                                        formsMetaData,
                                        workFlow.auto_id
                                    )
                                ) {
                                    model.setDeleteTask(true)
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
                var date: Date? = tasks!![i]!!.assign_date
                // Picks the date shown for the task. A completed task with all stages done uses
                // mark_complete_time, and one with stages still open uses finish_time. A scheduled
                // task uses f_scheduled_date only when sorting by schedule_time. All other cases,
                // and any exception, fall back to assign_date.
                date = try {
                    if ((tasks!![i]!!.stage == AppConstants.completedStage)
                        && (tasks!![i]!!.completed_stages == AppConstants.allStagesCompleted)
                    ) {
                        tasks!![i]!!.mark_complete_time
                    } else if ((tasks!![i]!!.stage == AppConstants.completedStage)
                        && (tasks!![i]!!.completed_stages != AppConstants.allStagesCompleted))
                    {
                        tasks!![i]!!.finish_time
                    } else if (tasks!![i]!!.stage == AppConstants.scheduledStage) {
                        // A null sort_key does not match here, so the date falls back to
                        // assign_date.
                        if (sort_key.equals(
                                "schedule_time",
                                ignoreCase = true
                            )
                        ) {
                            tasks!![i]!!.f_scheduled_date
                        } else {
                            tasks!![i]!!.assign_date
                        }
                    } else {
                        tasks!![i]!!.assign_date
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    tasks!![i]!!.assign_date
                }
                val modelDate =
                    DateUtils.formatDayMonthYearShort(date)
                val current_date =
                    DateUtils.currentDayMonthYear()
                val yesterdayDate =
                    DateUtils.yesterdayShortString()
                val tomorrowDate =
                    DateUtils.formatDateOffsetDays(1)
                Logger.d("prepareModelData  date " + modelDate + "  current_date  " + current_date)
                // Headers are chosen by comparing formatted date strings, not Date values. Today
                // is checked first, then yesterday, then tomorrow. Any other date uses its own
                // formatted text as the header.
                if (modelDate.trim { it <= ' ' }
                        .equals(current_date.trim { it <= ' ' }, ignoreCase = true)) {
                    model.setStickyHeader(
                        context.resources.getString(R.string.sticky_header_for_today_task) + ""
                    )
                } else if (modelDate.trim { it <= ' ' }
                        .equals(yesterdayDate.trim { it <= ' ' }, ignoreCase = true)) {
                    model.setStickyHeader(
                        context.resources.getString(R.string.sticky_header_for_yesterday_task) + ""
                    )
                } else if (modelDate.trim { it <= ' ' }
                        .equals(tomorrowDate.trim { it <= ' ' }, ignoreCase = true)) {
                    model.setStickyHeader(
                        context.resources.getString(R.string.sticky_header_for_tomorrow_task) + ""
                    )
                } else {
                    model.setStickyHeader(modelDate)
                }
                model.setTime(DateUtils.formatTime12h(date))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // The first priority field fills col1 and the second fills col2. A missing column
                // value becomes an empty string, not null.
                if (formsFields!!.size != 0) {
                    val col1 = dataManager.getTaskColumn(
                        formsFields[0]!!.col!!,
                        tasks!![i]!!.unq_id!!
                    )
                    if (col1 == null) {
                        model.setCol1("")
                    } else {
                        model.setCol1(col1)
                    }
                }
                if (formsFields.size > 1) {
                    val col2 = dataManager.getTaskColumn(
                        formsFields[1]!!.col!!,
                        tasks!![i]!!.unq_id!!
                    )
                    if (col2 == null) {
                        model.setCol2("")
                    } else {
                        model.setCol2(col2)
                    }
                }
                // Fields from index 2 onward are collected into col3. Only non-empty values are
                // kept, each followed by the separator.
                if (formsFields.size > 2) {
                    val separator = MediaCounter.formatLarge(" \u2022 ")
                    var col3 = ""
                    val size = formsFields.size
                    var p = 2
                    while (p < size) {
                        val col = formsFields[p]!!.col
                        val value = dataManager.getTaskColumn(
                            col!!,
                            tasks!![i]!!.unq_id!!
                        )
                        if (value != null && value.length != 0) {
                            col3 = col3 + value + separator
                        }
                        p++
                    }
                    try {
                        col3 = if (col3.length == 0) {
                            ""
                        } else {
                            col3.substring(
                                0,
                                col3.indexOf(" \u2022 ")
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    model.setCol3(col3)
                }
                Logger.d("Priortiy list col1 " + model.getCol1())
                Logger.d("Priortiy list col2 " + model.getCol2())
                Logger.d("Priortiy list col3  " + model.getCol3())
                Logger.d("taskiddd id 111 " + tasks!![i]!!.id)
                // When all three columns are empty, the row is labelled with the new-task text
                // plus the task id, for example "… #42".
                if (model.getCol1().length == 0 && model.getCol2().length == 0 && model.getCol3().length == 0) {
                    model.setCol1(context.getString(R.string.new_task) + " #" + tasks!![i]!!.id)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                Logger.d("taskiddd is_show_task_id  " + is_show_task_id)
                if (!is_show_task_id) {
                    model.setTaskId("")
                } else {
                    Logger.d("taskiddd id  " + tasks!![i]!!.id)
                    // With ids shown, a non-zero id reads as the form shortcode and id joined by
                    // "_", for example "LD_42". An id of 0 shows as "0".
                    if (tasks!![i]!!.id != 0L) {
                        val formId = formsMetaData!!.form_shortcode + ""
                        model.setTaskId(formId + "_" + tasks!![i]!!.id)
                    } else {
                        model.setTaskId("0")
                    }
                    try {
                        // The manual flag is set only when task ids are shown, so otherwise it
                        // keeps the model default.
                        if (tasks!![i]!!.is_manual == "1") {
                            model.setManual(true)
                        } else {
                            model.setManual(false)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // Tasks missing from priorityIds keep the model's default priority.
                if (priorityIds.contains(tasks!![i]!!.unq_id)) {
                    val index = priorityIds.indexOf(tasks!![i]!!.unq_id)
                    Logger.d("taskPriority index " + index)
                    model.setPriority(index + 1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // Retrieve stays visible for the state's timeout in minutes after
                // mark_complete_time. For example, a 30-minute timeout gives 1,800,000 ms, so a
                // task completed 20 minutes ago shows the button and one completed 31 minutes ago
                // does not.
                if (isRetrieveTaskAllowed(tasks!![i]!!.state)) {
                    val date = Date()
                    val completed_time = tasks!![i]!!.mark_complete_time
                    Logger.d("difference  date " + date)
                    Logger.d("difference  completed_time " + completed_time)
                    // Without a completion time, retrieve visibility is left at the model default.
                    if (completed_time != null) {
                        val timeDifferenceInMillis =
                            date.time - completed_time.time
                        Logger.d("difference  " + timeDifferenceInMillis)
                        val task_retrieval_count =
                            getTaskRetrieveTimeout(tasks!![i]!!.state)
                        Logger.d("difference  task_retrieval_count " + task_retrieval_count)
                        val retrieval_time_ms =
                            TimeUnit.MINUTES.toMillis(task_retrieval_count.toLong())
                        Logger.d("difference  retrieval_time_ms " + retrieval_time_ms)
                        if (timeDifferenceInMillis <= retrieval_time_ms) {
                            model.setRetrieveVisible(true)
                            Logger.d("difference  if visible ")
                        } else {
                            model.setRetrieveVisible(false)
                            Logger.d("difference  else not visible ")
                        }
                    }
                } else {
                    model.setRetrieveVisible(false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val addrsCols = formsMetaData!!.address_fields
            val phoneCols = formsMetaData.phone_fields
            val emailCols = formsMetaData.email_fields
            try {
                val data =
                    toTaskDataMap(tasks!![i]!!.data)
                var p = 0
                var phone_value = ""
                if (phoneCols!!.size > 0) {
                    var phone_col = ""
                    p = 0
                    while (p < phoneCols.size) {
                        phone_col = "" + phoneCols[p]!!.value + ""
                        Logger.d("phone_col  " + phone_col)
                        // Phone values from all configured columns are joined with no separator
                        // between them.
                        val value = data[phone_col]
                        Logger.d("phone_col  value " + value)
                        if (value != null) {
                            phone_value = phone_value + value
                        }
                        Logger.d("phone_col  phone_value " + phone_value)
                        p++
                    }
                    model.setPhone(phone_value)
                }
                model.setPhone(phone_value)
                var address_col = ""
                var address_value = ""
                if (addrsCols!!.size > 0) {
                    p = 0
                    while (p < addrsCols.size) {
                        address_col = "" + addrsCols[p]!!.value + ""
                        Logger.d("phone_col address_col " + address_col)
                        val value = data[address_col]
                        Logger.d("phone_col address_col value  " + value)
                        if (value != null) {
                            // Address and email values are each joined with a leading space, so a
                            // non-empty result starts with a space.
                            address_value = "$address_value $value"
                        }
                        Logger.d("phone_col  address_col address_value  " + address_value)
                        p++
                    }
                    model.setAddress(address_value)
                }
                model.setAddress(address_value)
                var address_col3 = ""
                var address_value2 = ""
                if (emailCols!!.size > 0) {
                    p = 0
                    while (p < emailCols.size) {
                        address_col3 = "" + emailCols[p]!!.value + ""
                        Logger.d("email_column address_col " + emailCols)
                        val value = data[address_col3]
                        Logger.d("email_column address_col value  " + value)
                        if (value != null) {
                            address_value2 = "$address_value2 $value"
                        }
                        Logger.d("phone_col  address_col address_value  " + address_value2)
                        p++
                    }
                    model.setEmail(address_value2)
                }
                model.setEmail(address_value2)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The model is added even when earlier steps threw, so the list keeps one entry per
            // task in task order.
            adapterModels!!.add(model)
        }
    }

}

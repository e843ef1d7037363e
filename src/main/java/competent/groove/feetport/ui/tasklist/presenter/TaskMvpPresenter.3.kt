package competent.groove.feetport.ui.tasklist.presenter

import android.content.Context

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormsFieldsPriority
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.RealmString
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.WorkFlow
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel
import competent.groove.feetport.ui.tasklist.view.TaskListView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.MediaCounter

import io.realm.RealmList
import java.util.Date
import java.util.concurrent.TimeUnit

import org.json.JSONArray

/**
 * Presenter that turns fetched task rows into TaskListAdapterModel entries and passes them to
 * TaskListView.
 */
class TaskMvpPresenter : BasePresenter<TaskListView> {

    private var context: Context;
    private var sortKey: String;
    private val dataManager: DataManager;
    private var dataRows: JSONArray? = null
    /**
     * Position in this list sets the priority shown on a task: index 0 becomes priority 1.
     */
    private var priorityIds = ArrayList<String>();
    private var showTaskId = false
    private var tasks: ArrayList<TaskMetaData>? = ArrayList()
    private var adapterModels: ArrayList<TaskListAdapterModel>? = ArrayList()

    // Builds one adapter model per fetched task row and hands the result to the view.
    private fun prepareTaskModels(list: ArrayList<TaskMetaData>) {
        // Rows in dataRows and entries in list are read at the same index i, so list must hold at
        // least as many entries as dataRows, in the same order.
        if (dataRows!!.length() > 0) {
            // Declared outside the loop, so when a lookup below throws, these keep the values from
            // the previous row.
            var priority_column: RealmList<FormsFieldsPriority>? = null
            var metaData: FormsMetaData? = null
            var workFLowActions: WorkFlow? = null
            for (i in 0..dataRows!!.length() - 1) {

                val data = dataRows!!.optJSONObject(i)
                try {
                    priority_column = dataManager.getFormsFieldsPriority(list.get(i).form_id!!)
                    metaData = dataManager.getFormsMetaByForm(list.get(i).form_id)
                        workFLowActions = dataManager.getWorkFlow(list[i].state.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                var taskListAdapterModel = TaskListAdapterModel()


                try {
                    s.a.a.a("getworkflowdata  ${workFLowActions}")
                    if (workFLowActions != null) {
                        val taskMovementDetails = workFLowActions.task_movement_to!!
                        var taskMovementDetailsSize: Int = taskMovementDetails.size - 1
                        if (taskMovementDetailsSize >= 0)
                            // Actions match case-insensitively. A later entry with the same action
                            // overwrites the label and availability set by an earlier one.
                            for (i in 0..taskMovementDetailsSize) {

                                val action = taskMovementDetails[i].action
                                if (action.equals(AppConstants.finishStatus, true)) {
                                    taskListAdapterModel.finishLabel = taskMovementDetails[i].label
                                    // Only "true", in any letter case, makes the action available.
                                    // Any other value, including null, leaves it unavailable.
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
                                // Delete is granted on the first "delete-task" action that passes
                                // both the manual-state check and the delete check. Otherwise
                                // deleteAllowed keeps the model's default.
                                for (j in 0..taskMovementDetailsAllowed) {

                                    val action = workFLowActionsAllowed[j].action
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
                    // The shown date depends on the stage. Stage code5 with completed_stages
                    // code0b uses mark_complete_time, and other code5 tasks use finish_time. Stage
                    // code1b2 uses the scheduled date only when sorting by schedule_time. Every
                    // other case, and any exception, uses assign_date.
                    var date: Date? = list[i].assign_date
                    try {
                        date =
                            if (list[i].stage == AppConstants.code5 && list[i].completed_stages == AppConstants.code0b)
                                list[i].mark_complete_time
                            else if (list[i].stage == AppConstants.code5 && list[i].completed_stages != AppConstants.code0b)
                                list[i].finish_time
                            else if (list[i].stage == AppConstants.code1b2) {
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
                    val display_date = DateUtils.formatDayMonthYearShort(date)
                    var current_date = DateUtils.currentDayMonthYear()
                    val yesterdayDate = DateUtils.yesterdayShortString()
                    val tommorowDate = DateUtils.formatDateOffsetDays(1)
                    s.a.a.d("prepareModelData  date ${display_date}  current_date  $current_date")

                    // Headers are compared as formatted text, trimmed and case-insensitive. Dates
                    // other than today, yesterday or tomorrow use the formatted date itself as the
                    // header.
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
                    // Priority columns map in order: the first fills column1, the second fills
                    // column2, and all later ones are joined into column3.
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
                                // Cuts at the first " • ". When the separator contains that text,
                                // column3 keeps only the first non-empty value, so "A • B • "
                                // becomes "A". If it is not found, substring throws and the joined
                                // text is kept.
                                column_3 = column_3.substring(0, column_3.indexOf(" • "))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        taskListAdapterModel.column3 = column_3
                    }
                    s.a.a.d("Priortiy list col1 ${taskListAdapterModel.column1}")
                    s.a.a.d("Priortiy list col2 ${taskListAdapterModel.column2}")
                    s.a.a.d("Priortiy list col3  ${taskListAdapterModel.column3}")
                    s.a.a.d("taskiddd id 111 ${list[i].id}")
                    // When no priority column produced text, the row falls back to the new-task
                    // label plus "#" and the task id, for example "… #42".
                    if (taskListAdapterModel.column1.length == 0 && taskListAdapterModel.column2.length == 0 && taskListAdapterModel.column3.length == 0) {
                        taskListAdapterModel.column1 = context.getString(R.string.new_task) + " #" + list[i].id
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                try {
                    s.a.a.d("taskiddd is_show_task_id  $showTaskId")
                    if (!showTaskId) {
                        taskListAdapterModel.taskId = ""
                    } else {
                        s.a.a.d("taskiddd id  ${list[i].id}")
                        // An id of 0 shows as "0". Any other id is prefixed with the form's
                        // shortcode and an underscore.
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
                    // Tasks missing from priorityIds keep the model's default priority.
                    if (priorityIds.contains(list[i].unq_id)) {
                        val taskPriority = priorityIds.indexOf(list[i].unq_id)
                        s.a.a.d("taskPriority index $taskPriority")
                        taskListAdapterModel.priority = taskPriority + 1
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    if (isRetrieveTaskAllowed(list.get(i).state)) {
                        val date = Date()
                        val completedDate = list.get(i).mark_complete_time
                        s.a.a.d("difference  date $date")
                        s.a.a.d("difference  completed_time $completedDate")
                        // With no completion time, retrieveVisible keeps the model's default.
                        if (completedDate != null) {

                            // Elapsed time since completion is in milliseconds, while the timeout
                            // is in minutes. For example, a 15-minute timeout allows 900000 ms, so
                            // a task completed 10 minutes ago (600000 ms) shows retrieve. The
                            // limit is inclusive.
                            val diff = date.time - completedDate.time
                            s.a.a.d("difference  $diff")
                            val retrievalTimeMin = getTaskRetrieveTimeout(list.get(i).state)
                            s.a.a.d("difference  task_retrieval_count $retrievalTimeMin")

                            val minut_to_ms =TimeUnit.MINUTES.toMillis(retrievalTimeMin.toLong())
                            s.a.a.d("difference  retrieval_time_ms $minut_to_ms")
                            if (diff <= minut_to_ms) {
                                taskListAdapterModel.retrieveVisible = true
                                s.a.a.d("difference  if visible ")
                            } else {
                                taskListAdapterModel.retrieveVisible = false
                                s.a.a.d("difference  else not visible ")
                            }
                        }
                    } else {
                        taskListAdapterModel.retrieveVisible = false
                    }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                val address_column: RealmList<RealmString>? = metaData!!.address_fields
                val phone_column: RealmList<RealmString>? = metaData!!.phone_fields
                val email_column: RealmList<RealmString>? = metaData!!.email_fields


                try {

                    val task_data_map = toTaskDataMap(list[i].data)


                    var phone_value = ""
                    // Phone parts are joined with no separator. Address and email parts each get a
                    // leading space, so non-empty values start with a space.
                    if (phone_column!!.size > 0) {
                        for (i in 0..phone_column.size - 1) {
                            val phone_col = "" + phone_column.get(i).value
                            s.a.a.d("phone_col  $phone_col")
                            val phone_partial_value = task_data_map.get(phone_col)
                            s.a.a.d("phone_col  value $phone_partial_value")
                            if (phone_partial_value != null) {
                                phone_value += phone_partial_value
                            }

                            s.a.a.d("phone_col  phone_value $phone_value")
                        }

                        taskListAdapterModel.phone = phone_value
                    }
                    // Assigned again outside the size check, so an empty field list still sets an
                    // empty string.
                    taskListAdapterModel.phone = phone_value

                    var address_value = ""
                    if (address_column!!.size > 0) {
                        for (i in 0..address_column.size - 1) {
                            val address_col = "" + address_column.get(i).value
                            s.a.a.d("phone_col address_col $address_col")

                            val address_partial_value = task_data_map.get(address_col)
                            s.a.a.d("phone_col address_col value  " + address_partial_value)

                            if (address_partial_value != null) {
                                address_value += " " + address_partial_value
                            }

                            s.a.a.d("phone_col  address_col address_value  " + address_value)
                        }
                        taskListAdapterModel.address = address_value
                    }
                    taskListAdapterModel.address = address_value

                    var email_value = ""
                    if (email_column!!.size > 0) {
                        for (i in 0..email_column.size - 1) {
                            val address_col = "" + email_column.get(i).value
                            s.a.a.d("email_column address_col $email_column")

                            val email_partial_value = task_data_map.get(address_col)
                            s.a.a.d("email_column address_col value  " + email_partial_value)

                            if (email_partial_value != null) {
                                email_value += " " + email_partial_value
                            }

                            s.a.a.d("phone_col  address_col address_value  " + email_value)
                        }
                        taskListAdapterModel.email = email_value
                    }
                    taskListAdapterModel.email = email_value

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                adapterModels!!.add(taskListAdapterModel)
            }
        }
        // Both lists accumulate across calls, and nothing here clears them. The view always
        // receives everything gathered so far.
        tasks!!.addAll(list)
        mvpView!!.showTasks(tasks, adapterModels)
    }

}

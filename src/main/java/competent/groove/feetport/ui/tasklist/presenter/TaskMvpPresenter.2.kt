package competent.groove.feetport.ui.tasklist.presenter

import android.content.Context
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormsFieldsPriority
import competent.groove.feetport.data.db.model.FormsMetaData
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

// Presenter for the task list. Builds the row models that the task list screen shows,
// from the loaded tasks and their forms.
class TaskMvpPresenter(
    private var context: Context,
    private val dataManager: DataManager
) : BasePresenter<TaskListView>() {

    private var sortKey: String? = null
    private var tasks: ArrayList<TaskMetaData>? = null
    private var adapterModels: ArrayList<TaskListAdapterModel>? = null
    private var priorityIds = ArrayList<String>()
    private var showTaskId: Boolean = false

    private fun prepareModelData() {
        var data: TaskListAdapterModel
        var metaData: FormsMetaData? = null
        var model: WorkFlow? = null
        var fieldsPriority: RealmList<FormsFieldsPriority>? = null
        adapterModels = ArrayList<TaskListAdapterModel>()
        var i = 0

        // Builds exactly one row model per task, in task order, so adapterModels lines up index
        // for index with the tasks passed to showTasks. tasks must be set before this runs; an
        // empty list still reaches showTasks with no rows.
        while (i <= tasks!!.size - 1) {
            try {
                fieldsPriority = dataManager.getFormsFieldsPriority(tasks!![i].form_id!!)
                metaData = dataManager.getFormsMetaByForm(tasks!![i].form_id)
                // The state is turned into a string because the workflow lookup is keyed by text.
                model = dataManager.getWorkFlow(tasks!![i].state.toString() + "")
            } catch (e1: Exception) {
                e1.printStackTrace()
            }

            data = TaskListAdapterModel()

            try {
                s.a.a.a("getworkflowdata  $model")
                if (model != null) {
                    val task_movement_to = model.task_movement_to
                    var n = 0
                    // Finish maps to the tertiary button, hold to primary and return to secondary;
                    // any other action is ignored. avail enables a button only when it reads
                    // "true", in any case. If a later entry has the same action, it overwrites the
                    // earlier one.
                    while (n <= task_movement_to!!.size - 1) {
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
                    data.setTitle(model.label)

                    if (model.action != null) {
                        var n1 = 0
                        while (n1 <= model.action!!.size - 1) {
                            // Delete is offered only when the workflow lists "delete-task" and
                            // both the manual-state and delete checks pass. The loop stops at the
                            // first match that enables it.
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
                // The date shown defaults to assign_date. Stage code5 with completed_stages code0b
                // uses mark_complete_time, and stage code5 with any other completed_stages uses
                // finish_time. Stage code1b2 uses f_scheduled_date only when sorting by
                // "schedule_time". Any failure here falls back to assign_date.
                var schedule_time = tasks!![i].assign_date

                try {
                    if (tasks!![i].stage == AppConstants.getCode5()
                        && tasks!![i].completed_stages == AppConstants.getCode0b()
                    ) {
                        schedule_time = tasks!![i].mark_complete_time
                    } else if (tasks!![i].stage == AppConstants.getCode5()
                        && tasks!![i].completed_stages != AppConstants.getCode0b()
                    ) {
                        schedule_time = tasks!![i].finish_time
                    } else if (tasks!![i].stage == AppConstants.getCode1b2()) {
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

                val date = DateUtils.formatDayMonthYearShort(schedule_time)
                val current_date = DateUtils.currentDayMonthYear()
                val yesterday = DateUtils.yesterdayShortString()
                val tomarrow = DateUtils.formatDateOffsetDays(1)
                s.a.a.d("prepareModelData  date $date  current_date  $current_date")
                // Today is checked before yesterday and tomorrow. The comparison uses the
                // formatted strings, trimmed and ignoring case. Any other day shows the formatted
                // date itself as the header.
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
                data.setHeaderTime(DateUtils.formatTime12h(schedule_time))

            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                var col1: String? = null
                var col2: String? = null
                var col3: String? = null

                // The first two priority fields fill col1 and col2, and a missing value becomes
                // "". If fieldsPriority is null, the exception is caught and none of the three
                // columns are filled.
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

                    if (col3 != null && col3.length != 0) {
                        try {
                            col3 = col3.substring(0, col3.indexOf(" • "))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    data.setCol3(col3)
                }


                s.a.a.d("Priortiy list col1 " + data.getCol1())
                s.a.a.d("Priortiy list col2 " + data.getCol2())
                s.a.a.d("Priortiy list col3  " + data.getCol3())
                s.a.a.d("taskiddd id 111 " + tasks!![i].id)
                // When all three lines are empty, the row falls back to the new-task text plus the
                // id, such as "<new task> #42", so it is never blank.
                if (data.getCol1().length == 0 && data.getCol2().length == 0 && data.getCol3().length == 0) {
                    val diffType = context.getString(R.string.new_task)
                    data.setCol1(diffType + " #" + tasks!![i].id)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {

                s.a.a.d("taskiddd is_show_task_id  " + showTaskId)
                // With task ids hidden, the label is blank and the manual flag is left unset.
                if (!showTaskId) {
                    data.setTaskIdLabel("")
                } else {
                    s.a.a.d("taskiddd id  " + tasks!![i].id)
                    // A real id is prefixed with the form shortcode: shortcode "AB" and id 42 give
                    // "AB_42". Id 0 shows just "0".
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
                // The priority index is 1-based, so the first entry in priorityIds gets 1. Tasks
                // not in the list keep the model's default.
                if (priorityIds.contains(tasks!![i].unq_id)) {
                    val index = priorityIds.indexOf(tasks!![i].unq_id)
                    s.a.a.d("taskPriority index $index")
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

                    s.a.a.d("difference  date $current")
                    s.a.a.d("difference  completed_time $completed_time")
                    if (completed_time != null) {

                        val difference = current.time - completed_time.time
                        s.a.a.d("difference  $difference")

                        val task_retrieval_count = getTaskRetrieveTimeout(tasks!![i].state)
                        s.a.a.d("difference  task_retrieval_count $task_retrieval_count")
                        val retrieval_time_ms: Long = TimeUnit.MINUTES.toMillis(
                            task_retrieval_count.toLong()
                        )
                        s.a.a.d("difference  retrieval_time_ms $retrieval_time_ms")
                        if (difference <= retrieval_time_ms) {
                            data.setRetrieveVisible(true)
                            s.a.a.d("difference  if visible ")
                        } else {
                            data.setRetrieveVisible(false)
                            s.a.a.d("difference  else not visible ")
                        }

                    }
                } else {
                    data.setRetrieveVisible(false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // This is outside every try block, so a null metaData is not caught here and ends the
            // whole loop.
            val address_fields = metaData!!.address_fields
            val phone_fields = metaData.phone_fields
            val email_fields = metaData.email_fields

            try {

                // Contact values are looked up in this map by each configured field's value used
                // as the key.
                val map = toTaskDataMap(tasks!![i].data)


                var phone_col = ""
                if (phone_fields!!.size > 0) {
                    for (k in phone_fields.indices) {
                        val phonecol = "" + phone_fields[k].value
                        s.a.a.d("phone_col  $phonecol")
                        val phone_col_value = map[phonecol]
                        s.a.a.d("phone_col  value $phone_col_value")
                        if (phone_col_value != null) {
                            // Phone values are appended with no separator between them.
                            phone_col += phone_col_value
                        }
                        s.a.a.d("phone_col  phone_value $phone_col")
                    }
                    data.setPhone(phone_col)
                }
                // This runs whether or not any fields are configured, so the phone is "" rather
                // than unset when none are. The address and email steps below follow the same
                // pattern.
                data.setPhone(phone_col)

                var address_col = ""
                if (address_fields!!.size > 0) {
                    for (k in address_fields.indices) {
                        val col_address_col = "" + address_fields[k].value
                        s.a.a.d("phone_col address_col $col_address_col")
                        val address_col_value = map[col_address_col]
                        s.a.a.d("phone_col address_col value  $address_col_value")

                        if (address_col_value != null) {
                            // Each address part is preceded by a space, so a non-empty address
                            // starts with one.
                            address_col += " " + address_col_value
                        }
                        s.a.a.d("phone_col  address_col " + "address_value  " + address_col)
                    }
                    data.setAddress(address_col)
                }
                data.setAddress(address_col)

                var email_col = ""
                if (email_fields!!.size > 0) {
                    for (k in email_fields.indices) {
                        val col_address_col = "" + email_fields[k].value
                        s.a.a.d("email_column address_col " + email_fields)
                        val address_col_value = map[col_address_col]
                        s.a.a.d("email_column address_col value  $address_col_value")

                        if (address_col_value != null) {
                            email_col += " " + address_col_value
                        }
                        s.a.a.d("phone_col  address_col " + "address_value  " + email_col)
                    }
                    data.setEmail(email_col)
                }
                data.setEmail(email_col)


            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The row is added even when earlier steps failed, which keeps one row per task.
            adapterModels!!.add(data)

            i++
        }

        // The view must be attached here; this is called once, after every task has been
        // processed.
        mvpView!!.showTasks(tasks, adapterModels)
    }
}

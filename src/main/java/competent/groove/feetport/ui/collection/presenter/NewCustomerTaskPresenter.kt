/*
 * Loads one task's full record from the server and turns it into the task detail shown by a
 * CollectionTaskView, and also requests the task list used by assign-to-me. loadTaskFullView
 * fetches the record, stores its record and order_data objects in recordData and orderData, maps
 * the record into a TaskMetaData, and then calls prepareModelData. prepareModelData reads the form
 * metadata, workflow and field priority from DataManager using the form id in prefs, fills a
 * TaskListAdapterModel and passes both objects to showTaskMeta. Both network methods store their
 * request in the single subscription field, so starting either one unsubscribes whichever request
 * is still pending. Most steps run in separate try blocks, so a failing section leaves only its
 * own part of the model unset and the rest continues.
 */
package competent.groove.feetport.ui.collection.presenter

import android.app.Activity
import com.feetport.bsnl.sfas.salesport.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormsFieldsPriority
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.TaskData
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.WorkFlow
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.network.ApiHeaders
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.network.utils.SubscriptionUtils
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.collection.model.order.OrderTaskData
import competent.groove.feetport.ui.collection.model.task.TaskResponse
import competent.groove.feetport.ui.collection.view.CollectionTaskView
import competent.groove.feetport.ui.dynamicform.presenter.FormData
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.JsonUtils
import competent.groove.feetport.utils.MediaCounter
import io.realm.RealmList
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject
import org.json.JSONObject

/**
 * Constructor-injected collaborators are copied into private fields by the init block at the end
 * of the class, while mApiHeaders and formSettings are field-injected after construction.
 */
class NewCustomerTaskPresenter @Inject constructor(
    mDataManager: DataManager,
    mPrefsManager: PrefsDataManager,
    context: Activity,
    mRestService: ApiService2
) : BasePresenter<CollectionTaskView>() {
    private val dataManager: DataManager
    private val prefsDataManager: PrefsDataManager
    private val activity: Activity
    private val restService: ApiService2
    /**
     * Holds the one in-flight request shared by loadTaskFullView and assignToMe; each method
     * unsubscribes it before replacing it.
     */
    private var subscription: rx.Subscription? = null
    /**
     * The server's record object for the current task; prepareModelData reads list columns, phone,
     * address and email from it with optString, so absent keys yield empty strings.
     */
    private var recordData: JSONObject = JSONObject()
    /**
     * Null when the response has no order_data object, because optJSONObject returns null in that
     * case; prepareModelData then skips the order model.
     */
    private var orderData: JSONObject? = JSONObject()
    /**
     * Finds the entry in the first form setting's state list whose state equals workFlow, ignoring
     * case, and returns whether its is_allow_delete_task is "true". No matching entry or a null
     * flag gives false. A missing settings list, an empty list or a null entry throws, and the
     * catch then returns true.
     */
    private fun isDeleteAllowed(
        formsMetaData: FormsMetaData,
        workFlow: String?
    ): Boolean {
        var isStateDeleteAllowed = false
        try {
            val formSettingsList = formsMetaData.form_settings!!
            val state = formSettingsList[0]!!.state!!
            var i2 = 0
            val n = state.size
            while (i2 < n) {
                if (state[i2]!!.state.equals(workFlow, ignoreCase = true)) {
                    if (state[i2]!!.is_allow_delete_task != null) isStateDeleteAllowed =
                        state[i2]!!.is_allow_delete_task.equals("true", ignoreCase = true)
                    break
                }
                ++i2
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while reading the settings allows deletion rather than forbidding it.
            isStateDeleteAllowed = true
        }
        return isStateDeleteAllowed
    }

    /**
     * Builds the view model for one task and ends by calling showTaskMeta. It reads recordData and
     * orderData, so the caller must set both before calling it, as onNext does.
     */
    private fun prepareModelData(data: TaskMetaData) {
        var fm: FormsMetaData? = null
        var field_priority: RealmList<FormsFieldsPriority>? = null
        var wf: WorkFlow? = null
        // If the form id in prefs is null, the first line throws and fm, field_priority and wf all
        // stay null. The delete check, column filling and contact sections then throw inside their
        // own try blocks and are skipped.
        try {
            field_priority = dataManager.getFormsFieldsPriority(prefsDataManager.getFormId()!!)
            fm = dataManager.getFormsMetaByForm(prefsDataManager.getFormId())
            // The workflow is looked up by the task's state number as text; a state of 3 looks up
            // "3".
            wf = dataManager.getWorkFlow("" + data.state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val model = TaskListAdapterModel()
        try {
            if (orderData != null) {
                timber.log.Timber.d("Orders : $orderData")
                // The order JSON is round-tripped through its string form into OrderTaskData; a
                // parse failure leaves the model's order data unset.
                model.setOrderTaskData(Gson().fromJson(orderData.toString(), OrderTaskData::class.java))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            timber.log.Timber.i("getworkflowdata  $wf")
            if (wf != null) {
                val task_movement_to = wf.task_movement_to!!
                var i = 0
                val n = task_movement_to.size
                // Each transition is matched against the finish, hold and return actions, and its
                // avail flag enables that button only when it is "true". If two transitions share
                // an action, the later one overwrites the earlier label and flag.
                while (i < n) {
                    val action = task_movement_to[i]!!.action
                    if (action.equals(AppConstants.getFinishStatus(), ignoreCase = true)) {
                        model.setFinishLabel(task_movement_to[i]!!.label)
                        model.setFinishEnabled(
                            task_movement_to[i]!!.avail.equals(
                                "true",
                                ignoreCase = true
                            )
                        )
                    } else if (task_movement_to[i]!!.action.equals(
                            AppConstants.getHoldStatus(),
                            ignoreCase = true
                        )
                    ) {
                        model.setHoldLabel(task_movement_to[i]!!.label)
                        model.setHoldEnabled(
                            task_movement_to[i]!!.avail.equals(
                                "true",
                                ignoreCase = true
                            )
                        )
                    } else if (task_movement_to[i]!!.action.equals(
                            AppConstants.getReturnStatus(),
                            ignoreCase = true
                        )
                    ) {
                        model.setReturnLabel(task_movement_to[i]!!.label)
                        model.setReturnEnabled(
                            task_movement_to[i]!!.avail.equals(
                                "true",
                                ignoreCase = true
                            )
                        )
                    }
                    ++i
                }

                model.setWorkflowLabel(wf.label)
                if (wf.action != null) {
                    val actions = wf.action!!
                    var l = 0
                    val njk = actions.size
                    while (l < njk) {
                        // Delete is enabled only when the workflow lists a delete-task action and
                        // the form settings allow both manual tasks and deletion for wf.auto_id. A
                        // null fm throws here, but the labels set above are kept; the model's
                        // delete flag is only ever set to true, never to false.
                        if (actions[l]!!.action.equals("delete-task", ignoreCase = true)
                        ) {
                            if (isManualAllowed(
                                    fm!!,
                                    wf.auto_id
                                ) && isDeleteAllowed(fm, wf.auto_id)
                            ) {
                                model.setDeleteAllowed(true)
                                break
                            }
                        }
                        ++l
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // a task without an assign date gets no header and no time
            data.assign_date!!
            // The date shown depends on the stage: completed tasks use the completed date,
            // scheduled tasks use the scheduled date, and others use the assign date. If the
            // chosen date is null, the !! throws and the inner catch falls back to the assign
            // date.
            val f_completed_date: Date = try {
                if (data.stage == AppConstants.getCompletedStage()) {
                    data.f_completed_date!!
                } else if (data.stage == AppConstants.getScheduledStage()) {
                    data.f_scheduled_date!!
                } else {
                    data.assign_date!!
                }
            } catch (e: Exception) {
                e.printStackTrace()
                data.assign_date!!
            }
            val date = DateUtils.formatDayMonthYearShort(f_completed_date)
            val current_date = DateUtils.currentDayMonthYear()
            val yesterdayDateStr = DateUtils.yesterdayShortString()
            val tomorrowDateStr = DateUtils.formatDateOffsetDays(1)
            timber.log.Timber.d("prepareModelData  date $date  current_date  $current_date")
            // The header is chosen by comparing formatted strings, trimmed and case-insensitive,
            // so a match depends on the formatted task date and the today, yesterday and tomorrow
            // strings having the same format. Any other day uses the formatted date itself as the
            // header.
            if (date.trim { it <= ' ' }.equals(current_date.trim { it <= ' ' }, ignoreCase = true)) {
                model.setStickyHeader("" + activity.resources.getString(R.string.sticky_header_for_today_task))
            } else if (date.trim { it <= ' ' }.equals(
                    yesterdayDateStr.trim { it <= ' ' },
                    ignoreCase = true
                )
            ) {
                model.setStickyHeader("" + activity.resources.getString(R.string.sticky_header_for_yesterday_task))
            } else if (date.trim { it <= ' ' }.equals(
                    tomorrowDateStr.trim { it <= ' ' },
                    ignoreCase = true
                )
            ) {
                model.setStickyHeader("" + activity.resources.getString(R.string.sticky_header_for_tomorrow_task))
            } else {
                model.setStickyHeader(date)
            }
            // The time text comes from the same chosen date as the header, so both always describe
            // one moment.
            val sdf = DateUtils.formatTime12h(f_completed_date)
            model.setTime(sdf)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // list columns filled from the form's field priority order
            if (field_priority!!.size != 0) {
                model.setCol1(recordData.optString(field_priority[0]!!.col))
            }
            if (field_priority.size > 1) {
                model.setCol2(recordData.optString(field_priority[1]!!.col))
            }
            if (field_priority.size > 2) {
                // Col3 adds a separator after each non-empty value, then cuts at the last plain "
                // • " to drop the trailing one. With remaining values "Pune", "" and "North", it
                // keeps "Pune", separator, "North". If the formatted separator lacks the plain " •
                // ", lastIndexOf gives -1, the substring throws, and the catch keeps the trailing
                // separator.
                val seperator = MediaCounter.formatLarge(" • ")
                var col3 = ""
                var c = 2
                val njk = field_priority.size
                while (c < njk) {
                    val tempCol = recordData.optString(field_priority[c]!!.col)
                    // Empty values are skipped, so an empty field never produces two separators in
                    // a row.
                    if (tempCol.isNotEmpty()) col3 += tempCol + seperator
                    c++
                }
                try {
                    if (col3.isNotEmpty()) col3 =
                        col3.substring(0, col3.lastIndexOf(" • "))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                model.setCol3(col3)
            }
            timber.log.Timber.d("Priortiy list col1 " + model.getCol1())
            timber.log.Timber.d("Priortiy list col2 " + model.getCol2())
            timber.log.Timber.d("Priortiy list col3  " + model.getCol3())
            timber.log.Timber.d("taskiddd id 111 " + data.id)
            // When the record has none of the priority values, the task still gets a title from
            // the default label followed by its id.
            if (model.getCol1().length == 0 && model.getCol2().length == 0 && model.getCol3().length == 0) model.setCol1(
                activity.resources.getString(R.string.default_label) + data.id
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            model.setSubtitle("")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A null fm makes all three lists null, so the !! on the phone list throws and skips
        // phone, address and email together.
        val address_fields = fm?.address_fields
        val phone_fields = fm?.phone_fields
        val email_fields = fm?.email_fields
        try {
            // Phone values are joined with no separator, while address and email values each get a
            // leading space. For example, address values "12 Main" and "Pune" give " 12 Main
            // Pune".
            var phone_value = ""
            if (phone_fields!!.size > 0) {
                var p = 0
                val n = phone_fields.size
                while (p < n) {
                    val phone_col = "" + phone_fields[p]!!.value
                    timber.log.Timber.d("phone_col  $phone_col")
                    val value = recordData.optString(phone_col)
                    timber.log.Timber.d("phone_col  value $value")
                    phone_value += value
                    timber.log.Timber.d("phone_col  phone_value $phone_value")
                    ++p
                }
                model.setPhone(phone_value)
            }
            // This runs whether or not the list had entries, so an empty phone list still sets an
            // empty string.
            model.setPhone(phone_value)
            var address_value = ""
            if (address_fields!!.size > 0) {
                var p = 0
                val n = address_fields.size
                while (p < n) {
                    val address_col = "" + address_fields[p]!!.value
                    timber.log.Timber.d("phone_col address_col $address_col")
                    val value = recordData.optString(address_col)
                    timber.log.Timber.d("phone_col address_col value  $value")
                    address_value += " $value"
                    timber.log.Timber.d("phone_col  address_col address_value  $address_value")
                    ++p
                }
                model.setAddress(address_value)
            }
            // As with phone, an empty address list still sets an empty string.
            model.setAddress(address_value)
            var email_values = ""
            if (email_fields!!.size > 0) {
                var p = 0
                val n = email_fields.size
                while (p < n) {
                    val email_column = "" + email_fields[p]!!.value
                    timber.log.Timber.d("email_column address_col $email_fields")
                    val value = recordData.optString(email_column)
                    timber.log.Timber.d("email_column address_col value  $value")
                    email_values += " $value"
                    timber.log.Timber.d("phone_col  address_col address_value  $email_values")
                    ++p
                }
                model.setEmail(email_values)
            }
            // An empty email list likewise sets an empty string.
            model.setEmail(email_values)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        (view as CollectionTaskView).showTaskMeta(data, model)
    }

    fun getDataManager(): DataManager {
        return dataManager
    }

    fun getPrefsDataManager(): PrefsDataManager {
        return prefsDataManager
    }

    fun getRecordData(): JSONObject {
        return recordData
    }

    /**
     * Replaces the whole record; prepareModelData reads whatever object is set when it runs.
     */
    fun setRecordData(recordData: JSONObject) {
        this.recordData = recordData
    }

    fun setOrderData(orderData: JSONObject?) {
        this.orderData = orderData
    }

    /**
     * Supplies the auth headers for both requests; it must be injected before either request
     * method is called.
     */
    @Inject
    lateinit var mApiHeaders: ApiHeaders

    @Inject
    lateinit var formSettings: FormData

    /**
     * Shows loading, cancels any pending request, and fetches the task view on the io scheduler,
     * delivering results on the main thread. A null scode or did throws before the request is made
     * and is caught by the outer catch.
     */
    fun loadTaskFullView(scode: String?, did: String?) {
        try {
            (view as CollectionTaskView).showLoading()
            timber.log.Timber.d("taskFullView")
            SubscriptionUtils.unsubscribe(subscription)
            val headers =
                mApiHeaders.getAuthHeaders()
            subscription = restService.getTaskView(headers, scode!!, did!!)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : rx.Observer<JsonObject?> {
                    override fun onCompleted() {
                        (view as CollectionTaskView).hideLoading()
                    }

                    override fun onError(e: Throwable) {
                        (view as CollectionTaskView).handleRetrofitError(e)
                        (view as CollectionTaskView).hideLoading()
                    }

                    // Loading is hidden on the first response; onCompleted and onError hide it
                    // again, so the hide is repeated.
                    override fun onNext(response: JsonObject?) {
                        (view as CollectionTaskView).hideLoading()
                        try {
                            val obj = JsonUtils.toJSONObject(response)
                            val data = obj.getJSONObject("data")
                            // The record object is required, and its absence aborts the rest of
                            // this method through the catch below. order_data is optional and may
                            // be stored as null.
                            setRecordData(data.optJSONObject("record")!!)
                            setOrderData(data.optJSONObject("order_data"))
                            val taskMetaData = TaskMetaData()
                            taskMetaData.title = recordData.optString("title")
                            taskMetaData.id = recordData.optLong("id")
                            taskMetaData.assign_date =
                                DateUtils.parseIsoDateGmtLogged(recordData.optString("f_assigned_date"))
                            taskMetaData.created_by = recordData.optString("created_by")
                            taskMetaData.created_by_type =
                                recordData.optString("created_by_type")
                            taskMetaData.territory = recordData.optString("territory")
                            // optInt returns 0 for a missing state or stage, so a missing state
                            // leads prepareModelData to look up workflow "0".
                            taskMetaData.state = recordData.optInt("state")
                            taskMetaData.stage = recordData.optInt("stage")
                            taskMetaData.f_scheduled_date =
                                DateUtils.parseIsoDateGmtLogged(recordData.optString("f_scheduled_date"))
                            taskMetaData.f_completed_date =
                                DateUtils.parseIsoDateGmtLogged(recordData.optString("f_complete_date"))
                            taskMetaData.start_time = recordData.optString("f_initiate_date")
                            taskMetaData.process_time = recordData.optString("f_process_date")
                            taskMetaData.mark_complete_time =
                                DateUtils.parseIsoDateGmtLogged(recordData.optString("f_complete_date"))
                            taskMetaData.finish_time =
                                DateUtils.parseIsoDateGmtLogged(recordData.optString("f_complete_date"))
                            taskMetaData.priority =
                                DateUtils.parseIsoDateGmtLogged(recordData.optString("priority"))
                            taskMetaData.location = recordData.optString("last_location")
                            taskMetaData.scheduler_data =
                                recordData.optString("scheduler_data")
                            taskMetaData.is_completed = recordData.optString("is_complete")
                            taskMetaData.tags = recordData.optString("tags")
                            taskMetaData.comments_count = recordData.optInt("comments_count")
                            taskMetaData.field_id = recordData.optString("field_id")
                            // Builds one TaskData per form field, keyed by its column name, with
                            // value and new_value both set to the record's value (an empty string
                            // when absent). A missing form or field list leaves data as an empty
                            // list.
                            try {
                                val fm = dataManager.getFormsMetaByForm(prefsDataManager.getFormId())
                                val taskDataArrayList = RealmList<TaskData>()
                                for (v in 0 until fm!!.fields!!.size) {
                                    val taskData = TaskData()
                                    taskData.key = fm.fields!![v]!!.column_name
                                    taskData.value = getRecordData().optString(
                                        fm.fields!![v]!!.column_name
                                    )
                                    taskData.new_value = getRecordData().optString(
                                        fm.fields!![v]!!.column_name
                                    )
                                    taskDataArrayList.add(taskData)
                                }
                                taskMetaData.data = taskDataArrayList
                            } catch (e: Exception) {
                                taskMetaData.data = RealmList()
                            }
                            taskMetaData.form_id = prefsDataManager.getFormId()
                            taskMetaData.created_by_full_name =
                                recordData.optString("created_by_full_name")
                            taskMetaData.modified_by_full_name =
                                recordData.optString("modified_by_full_name")
                            taskMetaData.assigned_user_full_name =
                                recordData.optString("assigned_user_full_name")
                            // Called last, after setRecordData and setOrderData, because
                            // prepareModelData reads those fields rather than taking them as
                            // arguments.
                            prepareModelData(taskMetaData)
                        } catch (e: Exception) {
                            // an unreadable response leaves the view as it is
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requests the collection task list for code and id, sharing the subscription with
     * loadTaskFullView, so calling one cancels a pending call of the other.
     */
    fun assignToMe(code: String, id: String) {
        try {
            (view as CollectionTaskView).showLoading()
            timber.log.Timber.d("assignToMe")
            SubscriptionUtils.unsubscribe(subscription)
            val headers =
                mApiHeaders.getAuthHeaders()
            subscription = restService.getCollectionTasks(headers, code, id)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object :
                    rx.Observer<retrofit2.Response<TaskResponse>?> {
                    override fun onCompleted() {
                        (view as CollectionTaskView).hideLoading()
                    }

                    override fun onError(e: Throwable?) {
                        (view as CollectionTaskView).handleRetrofitError(e)
                        (view as CollectionTaskView).hideLoading()
                    }

                    override fun onNext(response: retrofit2.Response<TaskResponse>?) {
                        (view as CollectionTaskView).hideLoading()
                        try {
                            // A 204 shows an empty list and a 200 shows the body's data. Any other
                            // status shows nothing beyond hiding loading, and a null body throws
                            // into the catch.
                            if (response!!.code() == 204) {
                                (view as CollectionTaskView).showTaskItems(ArrayList())
                            } else if (response.code() == 200) {
                                (view as CollectionTaskView)
                                    .showTaskItems(response.body()!!.data!!)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the same lookup as isDeleteAllowed but reads is_allow_manual_task. No matching state,
     * or a value other than "true" including null, gives false. A missing settings list, an empty
     * list or a null entry returns true through the catch.
     */
    fun isManualAllowed(
        data: FormsMetaData,
        workFlow: String?
    ): Boolean {
        var isStateManualAllowed = false
        try {
            // The run block only scopes the local values; it has no effect on the result.
            run {
                val formSettingsList = data.form_settings!!
                val state = formSettingsList[0]!!.state!!
                var i2 = 0
                val n = state.size
                while (i2 < n) {
                    if (state[i2]!!.state.equals(workFlow, ignoreCase = true)) {
                        val manualTaskValue = state[i2]!!.is_allow_manual_task
                        timber.log.Timber.d(
                            "isManualEntry isStateManualAllowed $manualTaskValue"
                        )
                        isStateManualAllowed = manualTaskValue.equals("true", ignoreCase = true)
                        break
                    }
                    ++i2
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            isStateManualAllowed = true
        }
        return isStateManualAllowed
    }

    /**
     * Runs after the property initializers above, giving the constructor-supplied vals their
     * values; the field-injected lateinit properties are not yet set at this point.
     */
    init {
        this.dataManager = mDataManager
        this.prefsDataManager = mPrefsManager
        this.activity = context
        this.restService = mRestService
    }
}

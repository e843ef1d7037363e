/*
 * Loads one collection item's task record, order, reminder, meeting and activity feed from REST
 * endpoints, and passes the parsed models to an attached TasksView. Each fetch method first
 * cancels the request held in the shared feedSubscription. It then runs the new call on an io
 * scheduler and gets callbacks on the main thread, showing the loader before and hiding it after.
 * fetchTaskRecord stores the response's "record" and "order_data" in recordData and orderData and
 * builds a TaskMetaData. buildTaskModel then combines these with locally stored form metadata and
 * the workflow state into a TaskListAdapterModel. fetchFeedLog posts a filter, sort and page
 * request, and showFeedList turns each log record into a CollectionDetail whose sub-object depends
 * on its "operation" value.
 */
package competent.groove.feetport.ui.collection.presenter

import android.app.Activity

import com.feetport.bsnl.sfas.salesport.R
import com.google.gson.Gson
import com.google.gson.JsonObject

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormsFieldsPriority
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.Reminders
import competent.groove.feetport.data.db.model.TaskData
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.WorkFlow
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.network.ApiHeaders
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.network.utils.SubscriptionUtils
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.collection.view.TasksView
import competent.groove.feetport.ui.collection.model.feed.CheckIn
import competent.groove.feetport.ui.collection.model.feed.CollectionDetail
import competent.groove.feetport.ui.collection.model.feed.CollectionItem
import competent.groove.feetport.ui.collection.model.feed.MeetingDetail
import competent.groove.feetport.ui.collection.model.feed.Reminder
import competent.groove.feetport.ui.collection.model.feed.Summary
import competent.groove.feetport.ui.collection.model.feed.TimeRange
import competent.groove.feetport.ui.collection.model.order.OrderTaskData
import competent.groove.feetport.ui.newCallTracking.model.CallDetails
import competent.groove.feetport.ui.newMeeting.model.LocationMetaData
import competent.groove.feetport.ui.newMeeting.model.MeetingListData
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.JsonUtils
import competent.groove.feetport.utils.MediaCounter

import io.realm.RealmList

import java.util.ArrayList
import java.util.Date

import javax.inject.Inject

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Response

import rx.Observer
import rx.Subscription

/**
 * Dependencies come from constructor injection. The Activity is used only to read string resources
 * for the sticky headers and the default priority label.
 */
class CustomerFeedPresenter @Inject constructor(val mDataManager: DataManager, val mPrefsManager: PrefsDataManager, val context: Activity, val mRestService: ApiService2) : BasePresenter<TasksView>() {
    /**
     * One subscription is shared by all five fetch methods. Starting any fetch unsubscribes
     * whichever request is in flight, so only the most recently started request can deliver
     * results to the view.
     */
    private var feedSubscription: Subscription? = null

    /**
     * Field-injected rather than passed to the constructor. Reading authHeaders before injection
     * has happened throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mApiHeaders: ApiHeaders
    /**
     * Holds the last "record" object received by fetchTaskRecord. buildTaskModel reads priority,
     * phone, address and email columns from it with optString. It starts as an empty object, so
     * every lookup yields "" until a record arrives.
     */
    var recordData = JSONObject()
    /**
     * Holds the last "order_data" object received by fetchTaskRecord. optJSONObject stores null
     * when the key is missing or is not an object, and buildTaskModel then leaves the order task
     * unset.
     */
    var orderData: JSONObject? = JSONObject()

    /**
     * Looks in the first form_settings entry for the workflow state whose name equals code,
     * ignoring case. It returns true only when that state's is_allow_delete_task is "true" in any
     * case. For example, states [{state:"S1", flag:"TRUE"}] with code "s1" give true. No matching
     * state, or a null flag, gives false. Any exception, such as a missing or empty settings list,
     * gives true.
     */
    private fun isDeleteAllowed(formsData: FormsMetaData, code: String?): Boolean {
        var isDeleteAllowed = false
        try {
            val formSettings = formsData.form_settings!![0]
            val workFlowStates = formSettings!!.state!!
            for (i in workFlowStates.indices) {
                if (workFlowStates[i]!!.state.equals(code, ignoreCase = true)) {
                    if (workFlowStates[i]!!.is_allow_delete_task != null) {
                        isDeleteAllowed = workFlowStates[i]!!.is_allow_delete_task.equals("true", ignoreCase = true)
                    }
                    // The loop stops at the first state that matches, even when its flag is null,
                    // so a later entry with the same name is never consulted.
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Missing or malformed form settings default to allowing deletion.
            isDeleteAllowed = true
        }
        return isDeleteAllowed
    }

    /**
     * Fills a TaskListAdapterModel from data, recordData, orderData and locally stored form and
     * workflow metadata, then hands it to view.showTaskMeta. Each section has its own try block,
     * so a failure leaves only that section's fields at their defaults and later sections still
     * run. The address, phone and email lookup at the end starts outside any try block.
     */
    private fun buildTaskModel(data: TaskMetaData) {
        var record: JSONObject? = null
        var tasksField: FormsMetaData? = null
        var stateData: WorkFlow? = null
        var fields: RealmList<FormsFieldsPriority>? = null
        // Reads the recordData field as it stands now. fetchTaskRecord assigns it just before
        // calling this method.
        record = recordData
        try {
            // getFormId()!! throws when no form id is stored. The catch then leaves fields,
            // tasksField and stateData null. With stateData null the workflow section is skipped,
            // with fields null the priority section throws into its catch, and with tasksField
            // null the contact section throws out of the method.
            val formId = mPrefsManager.getFormId()!!
            fields = mDataManager.getFormsFieldsPriority(formId)
            tasksField = mDataManager.getFormsMetaByForm(mPrefsManager.getFormId())
            // The workflow is looked up by the task's numeric state turned into text, so state 3
            // becomes the key "3".
            stateData = mDataManager.getWorkFlow("" + data.state)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var listModel = TaskListAdapterModel()
        try {
            // The order JSON is serialized to a string and parsed again by Gson into
            // OrderTaskData. A malformed object only skips the order part of the model.
            if (orderData != null) {
                timber.log.Timber.d("Orders : " + orderData)
                val model = Gson().fromJson(orderData.toString(), OrderTaskData::class.java)
                listModel.setOrderTask(model)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            timber.log.Timber.i("getworkflowdata  " + stateData)
            if (stateData != null) {
                // Each movement whose action matches the finish, hold or return status sets that
                // button's label and availability. Availability is true only for "true" in any
                // case. If two movements share an action, the later one overwrites the earlier.
                val workFlowMovementList = stateData.task_movement_to!!
                for (a in workFlowMovementList.indices) {
                    if (workFlowMovementList[a]!!.action.equals(AppConstants.getFinishStatus(), ignoreCase = true)) {
                        listModel.setMoveLabel(workFlowMovementList[a]!!.label)
                        listModel.setMoveAvailable(workFlowMovementList[a]!!.avail.equals("true", ignoreCase = true))
                    } else if (workFlowMovementList[a]!!.action.equals(AppConstants.getHoldStatus(), ignoreCase = true)) {
                        listModel.setHoldLabel(workFlowMovementList[a]!!.label)
                        listModel.setHoldAvailable(workFlowMovementList[a]!!.avail.equals("true", ignoreCase = true))
                    } else if (workFlowMovementList[a]!!.action.equals(AppConstants.getReturnStatus(), ignoreCase = true)) {
                        listModel.setReturnLabel(workFlowMovementList[a]!!.label)
                        listModel.setReturnAvailable(workFlowMovementList[a]!!.avail.equals("true", ignoreCase = true))
                    }

                }
                listModel.setWorkflowLabel(stateData.label)

                // The delete flag is set only when the state lists a "delete-task" action, and the
                // form's matching state allows both manual entry and deletion for
                // stateData.auto_id. Both helpers return true when the settings cannot be read. A
                // null tasksField throws into this section's catch and leaves the flag unset.
                if (stateData.action != null) {
                    val actionList = stateData.action!!
                    for (i in actionList.indices) {
                        if (actionList[i]!!.action.equals("delete-task", ignoreCase = true)) {
                            if (isManualEntryAllowed(tasksField!!, stateData.auto_id)) {
                                if (isDeleteAllowed(tasksField, stateData.auto_id)) {
                                    listModel.setDeleteAllowed(true)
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
            // The date starts as assign_date. The completed stage uses f_completed_date and the
            // scheduled stage uses f_scheduled_date instead. If the chosen date is null, its !!
            // throws and the inner catch falls back to assign_date. If assign_date itself is null,
            // the whole header and time section is skipped.
            var date: Date = data.assign_date!!
            try {
                date = if (data.stage == AppConstants.getCompletedStage()) {
                    data.f_completed_date!!

                } else if (data.stage == AppConstants.getScheduledStage()) {
                    data.f_scheduled_date!!
                } else {
                    data.assign_date!!
                }
            } catch (e: Exception) {
                e.printStackTrace()
                date = data.assign_date!!
            }

            // The short-formatted date is compared, after trimming and ignoring case, with the
            // formatted texts for today, yesterday and tomorrow. A match gives the localized
            // header, and any other date is shown as its own formatted text.
            val createdDate = DateUtils.formatDayMonthYearShort(date)
            val currentDate = DateUtils.currentDayMonthYear()
            val yesterday = DateUtils.yesterdayShortString()
            val tomorrow = DateUtils.formatDateOffsetDays(1)

            timber.log.Timber.d("prepareModelData  date $createdDate  current_date  $currentDate")

            if (createdDate.trim { it <= ' ' }.equals(currentDate.trim { it <= ' ' }, ignoreCase = true)) {
                listModel.setStickyHeader("" + context.resources.getString(R.string.sticky_header_for_today_task))
            } else if (createdDate.trim { it <= ' ' }.equals(yesterday.trim { it <= ' ' }, ignoreCase = true)) {
                listModel.setStickyHeader("" + context.resources.getString(R.string.sticky_header_for_yesterday_task))
            } else if (createdDate.trim { it <= ' ' }.equals(tomorrow.trim { it <= ' ' }, ignoreCase = true)) {
                listModel.setStickyHeader("" + context.resources.getString(R.string.sticky_header_for_tomorrow_task))
            } else {
                listModel.setStickyHeader(createdDate)
            }
            // The time label comes from the same chosen date as the header, so a completed task
            // shows its completion time.
            listModel.setTimeLabel(DateUtils.formatTime12h(date))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // The order of the priority fields decides the layout. The first column's value goes
            // to priority1 and the second's to priority2. All later columns are joined into
            // priority3. Columns missing from the record read as "".
            var mFieldsForms = fields
            // A null fields list throws here. That skips all three priorities and also the
            // default-label fallback below.
            if (mFieldsForms!!.isNotEmpty()) {
                var fieldsData = mFieldsForms!![0]!!.col

                listModel.setPriority1(record!!.optString(fieldsData))
            }
            if (mFieldsForms.size > 1) {
                var fieldsData = mFieldsForms!![1]!!.col
                listModel.setPriority2(record!!.optString(fieldsData))
            }

            if (mFieldsForms.size > 2) {

                // Non-empty values from the third column onward are each followed by the formatted
                // connector. Example, when the connector keeps the " • " text: values "A", "" and
                // "B" build "A • B • ", and the trailing separator is then cut to give "A • B".
                val connector = MediaCounter.formatLarge(" \u2022 ")
                var finalString = ""
                for (i in 2..mFieldsForms.size - 1) {
                    val column = mFieldsForms[i]!!.col
                    val value = record!!.optString(column)
                    // Empty values are skipped so that no two separators end up next to each
                    // other.
                    if (value.length > 0) {
                        finalString += value + connector
                    }
                }
                try {
                    if (finalString.isNotEmpty()) {
                        // The text before the last " • " is kept. If that text is not found,
                        // substring(0, -1) throws, and the inner catch keeps the string unchanged.
                        var index = finalString.lastIndexOf(" \u2022 ")
                        finalString = finalString.substring(0, index)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                listModel.setPriority3(finalString)
            }

            timber.log.Timber.d("Priortiy list col1 " + listModel.getPriority1())
            timber.log.Timber.d("Priortiy list col2 " + listModel.getPriority2())
            timber.log.Timber.d("Priortiy list col3  " + listModel.getPriority3())

            timber.log.Timber.d("taskiddd id 111 " + data.id)
            // When all three priorities are empty, priority1 becomes the default_label string
            // followed by the task id. For example, id 42 gives that label with "42" appended.
            if (listModel.getPriority1().isEmpty() && listModel.getPriority2().isEmpty() && listModel.getPriority3().isEmpty()) {
                listModel.setPriority1(context.resources.getString(R.string.default_label) + data.id)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            listModel.setBlankLabel("")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // These !! calls sit outside any try block. A null form metadata therefore throws out of
        // buildTaskModel before showTaskMeta is reached. Inside fetchTaskRecord the surrounding
        // empty catch absorbs that exception.
        val addressList = tasksField!!.address_fields
        val phoneList = tasksField!!.phone_fields
        val emailList = tasksField!!.email_fields

        // Phone values are joined with no separator, so columns holding "98" and "76" give "9876".
        // Address and email values each get a leading space, so "A" and "B" give " A B". The
        // setters after each if block run in every case, so an empty column list stores "".
        try {
            var phoneColumn = ""
            if (phoneList!!.size > 0) {
                for (i in phoneList.indices) {
                    val phone_col= "" + phoneList[i]!!.value
                    timber.log.Timber.d("phone_col  $phone_col")

                    val phone_value = record.optString(phone_col)
                    timber.log.Timber.d("phone_col  value $phone_value")

                    phoneColumn += phone_value
                    timber.log.Timber.d("phone_col  phone_value $phoneColumn")
                }
                listModel.setPhone(phoneColumn)
            }
            listModel.setPhone(phoneColumn)

            var addressColumn = ""
            if (addressList!!.size > 0) {
                for (i in addressList.indices) {
                    val address_col= "" + addressList[i]!!.value
                    timber.log.Timber.d("phone_col address_col $address_col")

                    val address_value = record.optString(address_col)
                    timber.log.Timber.d("phone_col address_col value  $address_value")

                    addressColumn += " " + address_value
                    timber.log.Timber.d("phone_col  address_col address_value  $addressColumn")
                }
                listModel.setAddress(addressColumn)
            }
            listModel.setAddress(addressColumn)

            var emailColumn = ""
            if (emailList!!.size > 0) {
                for (i in emailList.indices) {
                    val email_col= "" + emailList[i]!!.value
                    timber.log.Timber.d("email_column address_col $emailList")

                    val email_value = record.optString(email_col)
                    timber.log.Timber.d("email_column address_col value  $email_value")

                    emailColumn += " " + email_value
                    timber.log.Timber.d("phone_col  address_col address_value  $emailColumn")
                }
                listModel.setEmail(emailColumn)
            }
            listModel.setEmail(emailColumn)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Requires an attached view. A detached view throws a NullPointerException here, after all
        // the model work is done.
        view!!.showTaskMeta(data, listModel)

    }

    /**
     * Requests one task record by code and id, then turns its "record" object into a TaskMetaData
     * and passes it to buildTaskModel. A null code or id throws at the !! after showLoading has
     * already run, and the outer catch only logs it.
     */
    fun fetchTaskRecord(code: String?, id: String?) {
        try {
            view!!.showLoading()
            timber.log.Timber.d("taskFullView")
            SubscriptionUtils.unsubscribe(feedSubscription)
            val headers = mApiHeaders.authHeaders
            feedSubscription = mRestService.getTaskView(headers, code!!, id!!)
                    /* Run on a background thread */
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    /* Callback on the main thread */
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<JsonObject> {
                        override fun onCompleted() {
                            view!!.hideLoading()
                        }

                        override fun onError(e: Throwable) {
                            view!!.handleRetrofitError(e)
                            view!!.hideLoading()
                        }

                        override fun onNext(responseBody: JsonObject) {
                            view!!.hideLoading()
                            try {
                                var mainjsonObject = JsonUtils.toJSONObject(responseBody)
                                // getJSONObject throws when "data" is missing. That exception,
                                // like any other parse failure in onNext, lands in the empty catch
                                // at the end, so the view receives nothing apart from hideLoading.
                                val jsonObject = mainjsonObject.getJSONObject("data")

                                // Replaced on every response, so a record without "order_data"
                                // clears the previous task's order.
                                orderData = jsonObject.optJSONObject("order_data")

                                // A missing "record" throws at the !! before recordData is
                                // reassigned, so the previous record is kept.
                                recordData = jsonObject.optJSONObject("record")!!

                                val taskData = TaskMetaData()
                                taskData.title = recordData.optString("title")
                                taskData.id = recordData.optLong("id")
                                // Date fields are parsed from ISO strings with the GMT parser.
                                // "f_complete_date" feeds the completed, mark-complete and finish
                                // times alike.
                                taskData.assign_date = DateUtils.parseIsoDateGmtLogged(recordData.optString("f_assigned_date"))
                                taskData.created_by = recordData.optString("created_by")
                                taskData.created_by_type = recordData.optString("created_by_type")
                                taskData.territory = recordData.optString("territory")
                                taskData.state = recordData.optInt("state")
                                taskData.stage = recordData.optInt("stage")
                                taskData.f_scheduled_date = DateUtils.parseIsoDateGmtLogged(recordData.optString("f_scheduled_date"))
                                taskData.f_completed_date = DateUtils.parseIsoDateGmtLogged(recordData.optString("f_complete_date"))
                                taskData.start_time = recordData.optString("f_initiate_date")
                                taskData.process_time = recordData.optString("f_process_date")
                                taskData.mark_complete_time = DateUtils.parseIsoDateGmtLogged(recordData.optString("f_complete_date"))
                                taskData.finish_time = DateUtils.parseIsoDateGmtLogged(recordData.optString("f_complete_date"))

                                // priority is parsed with the same ISO date parser as the date
                                // fields.
                                taskData.priority = DateUtils.parseIsoDateGmtLogged(recordData.optString("priority"))
                                taskData.location = recordData.optString("last_location")
                                taskData.scheduler_data = recordData.optString("scheduler_data")
                                taskData.is_completed = recordData.optString("is_complete")
                                taskData.tags = recordData.optString("tags")
                                taskData.comments_count = recordData.optInt("comments_count")
                                taskData.field_id = recordData.optString("field_id")

                                // Creates one TaskData for each form field that has a non-empty
                                // column_name, with value and new_value both set to the record's
                                // text for that column. Any failure, such as missing form
                                // metadata, replaces the list with an empty one.
                                try {
                                    val tasksFormsData = mDataManager.getFormsMetaByForm(mPrefsManager.getFormId())
                                    val realmTaskList = RealmList<TaskData>()
                                    for (i in tasksFormsData!!.fields!!.indices) {
                                        val taskValue = TaskData()
                                        if (tasksFormsData.fields!![i]!!.column_name.isNullOrEmpty()) {
                                            continue
                                        }
                                        taskValue.key = tasksFormsData.fields!![i]!!.column_name
                                        taskValue.value = recordData.optString(tasksFormsData.fields!![i]!!.column_name)
                                        taskValue.new_value = recordData.optString(tasksFormsData.fields!![i]!!.column_name)
                                        realmTaskList.add(taskValue)
                                    }
                                    taskData.data = realmTaskList

                                } catch (ignore: Exception) {
                                    taskData.data = RealmList()
                                }

                                taskData.form_id = mPrefsManager.getFormId()

                                taskData.created_by_full_name = recordData.optString("created_by_full_name")
                                taskData.modified_by_full_name = recordData.optString("modified_by_full_name")
                                taskData.assigned_user_full_name = recordData.optString("assigned_user_full_name")
                                // buildTaskModel reads the recordData and orderData fields
                                // assigned above, so both assignments have to happen before this
                                // call.
                                buildTaskModel(taskData)

                            } catch (ignore: Exception) {
                            }
                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requests the order attached to a task. The Response wrapper is kept so that onNext can check
     * the HTTP status code.
     */
    fun fetchOrderTask(code: String, id: String) {
        try {
            view!!.showLoading()
            timber.log.Timber.d("taskFullView")
            SubscriptionUtils.unsubscribe(feedSubscription)
            val headers = mApiHeaders.authHeaders
            feedSubscription = mRestService.getTaskOrder(headers, code, id)
                    /* Run on a background thread */
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    /* Callback on the main thread */
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Response<JsonObject>> {
                        override fun onCompleted() {
                            view!!.hideLoading()
                        }

                        override fun onError(e: Throwable) {
                            view!!.hideLoading()
                            view!!.handleRetrofitError(e)
                            e.printStackTrace()
                        }

                        override fun onNext(resp: Response<JsonObject>) {
                            view!!.hideLoading()
                            try {
                                // A 204 from resp.code() is passed on as a null order. Otherwise only
                                // the first element of the "data" array is shown, an empty array
                                // shows nothing, and a missing array throws into the catch.
                                if (resp.code() == 204) {
                                    view!!.showOrderTask(null)
                                } else {
                                    val jsonObject = JsonUtils.toJSONObject(resp.body()).optJSONArray("data")
                                    if (jsonObject!!.length() > 0) {
                                        val orderObject = jsonObject.getJSONObject(0)
                                        // Gson maps the first order object into OrderTaskData.
                                        // Fields missing from the JSON keep the class defaults.
                                        val model = Gson().fromJson(orderObject.toString(), OrderTaskData::class.java)
                                        view!!.showOrderTask(model)
                                    }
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
     * Requests a single reminder by id and copies its fields into a Reminders object for the view.
     */
    fun fetchReminder(id: String) {
        try {
            view!!.showLoading()
            timber.log.Timber.d("taskFullView")
            SubscriptionUtils.unsubscribe(feedSubscription)
            val headers = mApiHeaders.authHeaders
            feedSubscription = mRestService.getReminderView(headers, id)
                    /* Run on a background thread */
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    /* Callback on the main thread */
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Response<JsonObject>> {
                        override fun onCompleted() {
                            view!!.hideLoading()
                        }

                        override fun onError(e: Throwable) {
                            view!!.hideLoading()
                            view!!.handleRetrofitError(e)
                            e.printStackTrace()
                        }

                        override fun onNext(resp: Response<JsonObject>) {
                            view!!.hideLoading()
                            try {
                                // A 204 from resp.code() shows a null reminder. Otherwise a missing
                                // "data" object throws, and the catch leaves the view with only
                                // hideLoading.
                                if (resp.code() == 204) {
                                    view!!.showReminder(null)
                                } else {
                                    var mainjsonObject = JsonUtils.toJSONObject(resp.body())
                                    val jsonObject = mainjsonObject.optJSONObject("data")
                                    var reminder = Reminders()
                                    reminder.coll_reminder_id = jsonObject!!.optString("reminder_id")
                                    reminder.title = jsonObject.optString("title")
                                    reminder.description = jsonObject.optString("description")
                                    // Date and time are both parsed with parseIsoDateDefault, from
                                    // separate "date" and "time" strings.
                                    reminder.date = DateUtils.parseIsoDateDefault(jsonObject.optString("date"))
                                    reminder.time = DateUtils.parseIsoDateDefault(jsonObject.optString("time"))
                                    reminder.sent_notification_on = jsonObject.optString("sent_notification_on")
                                    reminder.collection_code = jsonObject.optString("collection_code")
                                    reminder.collection_item_id = jsonObject.optString("collection_item_id")
                                    reminder.action = jsonObject.optString("action")
                                    reminder.contact_name = jsonObject.optString("contact_name")
                                    reminder.contact_number = jsonObject.optString("contact_number")
                                    reminder.contact_type = jsonObject.optString("contact_type")
                                    // The server's "contact_email" is stored in email_id.
                                    reminder.email_id = jsonObject.optString("contact_email")
                                    view!!.showReminder(reminder)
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
     * Requests one meeting by id. This method has no surrounding try block, so a null view or
     * uninjected headers throw straight to the caller. The previous subscription is cancelled
     * before the loader is shown.
     */
    fun fetchMeeting(meetingId: String) {
        SubscriptionUtils.unsubscribe(feedSubscription)
        val headers = mApiHeaders.authHeaders
        view!!.showLoading()
        feedSubscription = mRestService.getMeetingItem(headers, meetingId)
                /* Run on a background thread */
                .subscribeOn(rx.schedulers.Schedulers.io())
                /* Callback on the main thread */
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<JsonObject>> {
                    override fun onCompleted() {
                        view!!.hideLoading()
                    }

                    override fun onError(e: Throwable) {
                        view!!.hideLoading()
                        view!!.handleRetrofitError(e)
                    }

                    override fun onNext(resp: Response<JsonObject>) {
                        view!!.hideLoading()
                        try {
                            // The meeting is shown only when resp.code() is 200 and the body's
                            // "status" is also 200. Anything else just hides the loader.
                            if (resp.code() == 200) {
                                var mainjsonObject = JsonUtils.toJSONObject(resp.body())
                                if (mainjsonObject.optInt("status") == 200) {
                                    // "data" is read as text and parsed by Gson. When "data" is
                                    // absent, optString returns "" and Gson returns null for empty
                                    // input, so showMeetingList receives null.
                                    val model = Gson().fromJson(mainjsonObject.optString("data"),
                                            MeetingListData::class.java)
                                    view!!.showMeetingList(model)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }) }

    /**
     * Uses the same state lookup as isDeleteAllowed, but reads is_allow_manual_task. A matching
     * state whose flag is not "true", null included, gives false. No matching state also gives
     * false. Any exception while reading the settings gives true.
     */
    fun isManualEntryAllowed(data: FormsMetaData, state: String?): Boolean {
        var isManualTaskEntryAllowed = false
        try {
            val formSettings = data.form_settings!![0]
            val workFlowStates = formSettings!!.state!!
            for (i in workFlowStates.indices) {
                if (workFlowStates[i]!!.state.equals(state, ignoreCase = true)) {
                    val isStateManualAllowed = workFlowStates[i]!!.is_allow_manual_task
                    timber.log.Timber.d("isManualEntry isStateManualAllowed $isStateManualAllowed")
                    isManualTaskEntryAllowed = isStateManualAllowed.equals("true", ignoreCase = true)
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            isManualTaskEntryAllowed = true
        }
        return isManualTaskEntryAllowed
    }

    /**
     * Builds a JSON request of the form
     * {"limit","page","sort":{"active","direction"},"operation":[...],"code","id","filter"}. data
     * must be text for a JSON object; otherwise the JSONObject constructor throws after
     * showLoading, and the outer catch only logs it.
     */
    fun fetchFeedLog(data:String,sortName:String,order:String,page:Int,limit:Int,code:String,itemId:String,isPaging:Boolean=true) {
        try {
            view!!.showLoading()
            val jsonFilterObj = JSONObject(data);

            val jsonSortObj = JSONObject();
            jsonSortObj.put("active", sortName)
            jsonSortObj.put("direction", order)

            // The eight operation codes requested are the same codes that showFeedList checks when
            // choosing each record's sub-object.
            val jsonOperationArray = JSONArray();
            jsonOperationArray.put("CONVERGE_THREAD_CLOSED")
            jsonOperationArray.put("COL_STATE_CHANGE")
            jsonOperationArray.put("ORDER_TAKEN")
            jsonOperationArray.put("REMINDER_EDIT")
            jsonOperationArray.put("MEETING")
            jsonOperationArray.put("SMS_LOG")
            jsonOperationArray.put("CALL_LOG")
            jsonOperationArray.put("collection_used")

            var jsonRequestObject = JSONObject();
            jsonRequestObject.put("limit", limit)
            jsonRequestObject.put("page", page)
            jsonRequestObject.put("sort", jsonSortObj)
            jsonRequestObject.put("operation", jsonOperationArray)
            jsonRequestObject.put("code", code)
            jsonRequestObject.put("id", itemId)
            jsonRequestObject.put("filter", jsonFilterObj)

            // The org.json request is converted into a Gson JsonObject for the Retrofit body.
            val requestBody = JsonUtils.toJsonObject(jsonRequestObject)
            timber.log.Timber.d("FeedLog")
            SubscriptionUtils.unsubscribe(feedSubscription)
            val headers = mApiHeaders.authHeaders
            feedSubscription = mRestService.getCollectionLogs(headers, requestBody)
                    /* Run on a background thread */
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    /* Callback on the main thread */
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Response<JsonObject>> {
                        override fun onCompleted() {
                            view!!.hideLoading()
                            timber.log.Timber.d("completed")

                        }

                        override fun onError(e: Throwable) {
                            view!!.hideLoading()
                            view!!.handleRetrofitError(e)
                            timber.log.Timber.d("error")


                        }

                        override fun onNext(resp: Response<JsonObject>) {
                            timber.log.Timber.d("response")
                            view!!.hideLoading()
                            try {
                                // HTTP 204 shows an empty feed. Otherwise the list is shown only
                                // when the body's "status" is 200. A missing "data" object throws
                                // into the catch, while a missing "records" array reaches
                                // showFeedList as null, which shows an empty list.
                                if (resp.code() == 204) {
                                    view!!.showOrderList(ArrayList<CollectionDetail>())
                                } else {
                                    var mainjsonObject = JsonUtils.toJSONObject(resp.body())

                                    if (mainjsonObject.optInt("status") == 200) {
                                        val jsonObject = mainjsonObject.optJSONObject("data")
                                        val jsonarra = jsonObject.optJSONArray("records")
                                        showFeedList(jsonarra)

                                    }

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
     * Converts feed log records into CollectionDetail items and always calls view.showOrderList
     * exactly once. A null or empty array shows an empty list. An exception inside the loop
     * propagates to the caller, and then no list is shown.
     */
    fun showFeedList(jsonarra:JSONArray?) {
        var list: ArrayList<CollectionDetail> = ArrayList<CollectionDetail>()
        if(jsonarra!=null && jsonarra!!.length()>0) {

            for (i in 0..jsonarra!!.length() - 1) {
                val data = CollectionDetail()
                // optJSONObject returns null for an element that is not an object. The next
                // optString then throws a NullPointerException, which aborts the whole list.
                val collectionlog = jsonarra!!.optJSONObject(i)
                // The log keys are stored in CollectionDetail fields under different names. For
                // example, auto_id goes to notes, operation to chatId, message to owner and
                // timestamp to subject. chatId therefore holds the operation code used by the
                // branches below.
                data.notes = collectionlog.optString("auto_id")
                data.ownerName = collectionlog.optString("username")
                data.chatId = collectionlog.optString("operation")
                data.owner = collectionlog.optString("message")
                data.subject = collectionlog.optString("timestamp")
                data.kind = collectionlog.optString("activity_code")
                data.state = collectionlog.optString("task_id")
                data.status = collectionlog.optString("collection_code")
                data.source = collectionlog.optString("item_id")

                val operationdata = collectionlog.optJSONObject("details")

                // Each branch builds one sub-object from "details" when it is present, and
                // otherwise sets that same field to null. Matching is case-sensitive. An operation
                // outside these eight codes leaves every sub-object at its default, but the record
                // is still added to the list.
                if (data.chatId == "CONVERGE_THREAD_CLOSED") {
                    if (operationdata != null) {
                        val ctcModel = CollectionItem()

                        ctcModel.recordId = operationdata.optString("_id")
                        ctcModel.chatId = operationdata.optString("chat_id")
                        ctcModel.threadId = operationdata.optString("thread_id")
                        ctcModel.createdDate = operationdata.optString("created_date")
                        ctcModel.closedAt = operationdata.optString("closed_at")
                        ctcModel.platform = operationdata.optString("platform")
                        ctcModel.chatCount = operationdata.optInt("no_of_chats")
                        // Two keys, "no_of_nedia" and "no_of_media", are read into mediaTally and
                        // mediaCount. optInt gives 0 for either key when it is absent or not
                        // numeric.
                        ctcModel.mediaTally = operationdata.optInt("no_of_nedia")
                        ctcModel.firstReply = operationdata.optString("first_reply")
                        ctcModel.mediaCount = operationdata.optInt("no_of_media")
                        ctcModel.closedBy = operationdata.optString("closed_by")
                        ctcModel.collection = operationdata.optString("collection")
                        ctcModel.colId = operationdata.optInt("col_id")
                        ctcModel.timeTaken = operationdata.optInt("time_taken")

                        //Assigned To
                        var assignedToList = ArrayList<String>()
                        // The assigned_to entries are copied as strings. A missing or empty array
                        // gives an empty list, never null.
                        val assignedToArray = operationdata.optJSONArray("assigned_to")
                        if (assignedToArray != null && assignedToArray.length() > 0) {
                            for (j in 0..assignedToArray.length() - 1) {
                                assignedToList.add(assignedToArray.optString(j))
                            }
                        }
                        ctcModel.assignedTo = assignedToList

                        data.item = ctcModel
                    } else {
                        data.item = null
                    }

                } else if (data.chatId == "COL_STATE_CHANGE") {
                    if (operationdata != null) {
                        val time = TimeRange()
                        time.start = operationdata.optString("from")
                        time.end = operationdata.optString("to")
                        data.timeRange = time
                    } else {
                        data.timeRange = null
                    }
                } else if (data.chatId == "ORDER_TAKEN") {
                    if (operationdata != null) {

                        val upload = Summary()
                        // total_amount is kept as text in label, total_qty as an integer in count,
                        // and currency in name.
                        upload.label = operationdata.optString("total_amount")
                        upload.count = operationdata.optInt("total_qty")
                        upload.name = operationdata.optString("currency")//currency
                        data.summary = upload
                    } else {
                        data.summary = null
                    }

                } else if (data.chatId == "REMINDER_EDIT") {
                    if (operationdata != null) {

                        val reminder = Reminder()
                        reminder.reminderId = operationdata.optString("reminder_id")
                        reminder.title = operationdata.optString("title")
                        reminder.date = operationdata.optString("date")
                        reminder.time = operationdata.optString("time")
                        reminder.contact_number = operationdata.optString("contact_number")
                        reminder.contact_name = operationdata.optString("contact_name")
                        data.reminder = reminder
                    } else {
                        data.reminder = null
                    }
                } else if (data.chatId == "MEETING") {
                    if (operationdata != null) {

                        val meeting = MeetingDetail()
                        meeting.meetingDate = operationdata.optString("meeting_date")
                        meeting.meetingTimeFrom = operationdata.optString("meeting_time_from")
                        meeting.meetingTimeTo = operationdata.optString("meeting_time_to")
                        meeting.type = operationdata.optString("type")
                        meeting.onlineMeetType = operationdata.optString("online_meet_type")
                        // location_detail is parsed with Gson. When it is missing, the !! throws,
                        // this inner catch leaves locationDetail unset, and the remaining meeting
                        // fields are still filled. The local val data here hides the outer data
                        // only inside this try block.
                        try {
                            val data = Gson();
                            val locData = operationdata.optJSONObject("location_detail")!!
                            val locModel = data.fromJson(locData.toString(), LocationMetaData::class.java)
                            meeting.locationDetail = locModel
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        meeting.title = operationdata.optString("title")
                        meeting.meetingId = operationdata.optString("meeting_id")
                        meeting.recordId = operationdata.optInt("record_id")
                        data.meeting = meeting
                    } else {
                        data.meeting = null
                    }
                } else if (data.chatId == "CALL_LOG") {
                    if (operationdata != null) {
                        // CALL_LOG and SMS_LOG both put a CallDetails into callTracking. The SMS
                        // branch leaves outcome, call reason, remarks, reaction and call status
                        // unset.
                        val call = CallDetails()
                        call.callDuration = operationdata.optString("comm_call_duration")
                        call.timestamp = operationdata.optString("comm_timestamp")
                        call.callState = operationdata.optString("comm_call_state")
                        call.number= operationdata.optString("comm_number")
                        call.messageState= operationdata.optString("comm_message_state")
                        call.messageBody= operationdata.optString("comm_message_body")
                        call.outcome= operationdata.optString("comm_outcome")
                        call.customerName= operationdata.optString("customer_name")
                        call.callReason= operationdata.optString("comm_call_reason")
                        call.remarks= operationdata.optString("comm_remarks")
                        call.reaction= operationdata.optString("comm_reaction")
                        call.callStatus= operationdata.optString("comm_call_status")


                        data.callTracking = call
                    } else {
                        data.callTracking = null

                    }
                } else if (data.chatId == "SMS_LOG") {
                    if (operationdata != null) {
                        val sms = CallDetails()
                        sms.callDuration = operationdata.optString("comm_call_duration")
                        sms.timestamp = operationdata.optString("comm_timestamp")
                        sms.callState = operationdata.optString("comm_call_state")
                        sms.number= operationdata.optString("comm_number")
                        sms.messageState= operationdata.optString("comm_message_state")
                        sms.messageBody= operationdata.optString("comm_message_body")
                        sms.customerName= operationdata.optString("customer_name")
                        data.callTracking = sms
                    } else {
                        data.callTracking = null

                    }
                } else if (data.chatId == "collection_used") {
                    if (operationdata != null) {
                        // A "collection_used" record becomes a CheckIn. Its dates and score stay
                        // as text, and form_id becomes an integer, 0 when absent.
                        val log = CheckIn()
                        log.finishDate = operationdata.optString("finish_date")
                        log.startDate = operationdata.optString("start_date")
                        log.checkDate = operationdata.optString("check_date")
                        log.activityName = operationdata.optString("activity_name")
                        log.checkinAt = operationdata.optString("checkin_at")
                        log.score = operationdata.optString("score")
                        log.territory = operationdata.optString("territory")
                        log.formId = operationdata.optInt("form_id")
                        data.checkIn = log
                    } else {
                        data.checkIn = null
                    }
                }

                // Every record is appended in the order the server returned it, whatever its
                // operation.
                list.add(data)
            }
            view!!.showOrderList(list)
        } else {
            view!!.showOrderList(list)
        }
    }

}

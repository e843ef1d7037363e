/*
 * Fetches one task record from the server and turns it into a TaskMetaData and a
 * TaskListAdapterModel, which it hands to the view. loadTaskFullView cancels any earlier request,
 * runs the new one on the io scheduler and receives the result on the main thread. onNext stores
 * the response's "order_data" and "record" in the orderData and recordData fields, then builds a
 * TaskMetaData. It then calls prepareModelData, which reads those two fields and not its
 * parameters, so they must be set before it runs. prepareModelData also looks up field priority,
 * form metadata and workflow locally, keyed by the saved formId and the task's state.
 * isManualEntry and isAllowDeleteTask read per-state flags from the form settings and decide
 * whether deleting the task is offered.
 */
package competent.groove.feetport.ui.newTask.presenter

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
import competent.groove.feetport.ui.dynamicform.presenter.FormData
import competent.groove.feetport.ui.newTask.view.TaskItemView
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.JsonUtils
import competent.groove.feetport.utils.MediaCounter
import io.realm.RealmList
import java.util.Date
import javax.inject.Inject
import org.json.JSONObject

/**
 * Gets its collaborators through the constructor, while formSettings and mApiHeaders are injected
 * as fields afterwards. mApiHeaders must be set before loadTaskFullView runs, because reading it
 * uninitialized throws inside that method's outer try and the exception is only printed.
 */
class TaskFullDetailPresenter @Inject
constructor( val mDataManager: DataManager,
             val mPrefsManager: PrefsDataManager,
             private val context: Activity,
             private val mRestService: ApiService2): BasePresenter<TaskItemView>() {

        // Holds the request in flight, so the next call to loadTaskFullView can unsubscribe it
        // first and keep at most one response arriving.
        private var subscription: rx.Subscription? = null
        @Inject
        lateinit var formSettings: FormData
        // Read on each loadTaskFullView call to get the auth headers for getTaskView.
        @Inject
        lateinit var mApiHeaders: ApiHeaders
         // The most recent server "record". prepareModelData reads column values from it with
         // optString, so a column absent from the record yields "" rather than an error.
         var recordData: JSONObject = JSONObject()
        // Replaced on every response. It becomes null when the response has no "order_data", so
        // the order from an earlier task never carries over.
        var orderData:JSONObject?= JSONObject()
        // Builds the list item in separate try blocks. A failure in one section leaves only that
        // section's fields at their defaults, and the sections after it still run.
        private fun prepareModelData(data: TaskMetaData) {

            var phone_value:String = ""
            var address_value:String = ""
            var email_value:String = ""
            // Refers to the same JSONObject as recordData; it is not a copy.
            var recordObject =recordData
            var priorityList: RealmList<FormsFieldsPriority>?=null
            var   formsDataModel : FormsMetaData?=null
            var workflowStateDetailsModel: WorkFlow?=null
            // The lookups are nested. If the priority lookup throws, for example because formId is
            // null, the form and workflow lookups are skipped too, and formsDataModel stays null
            // until it is dereferenced further down.
            try {
                priorityList = mDataManager.getFormsFieldsPriority(mPrefsManager.formId!!)

                try {

                    formsDataModel = mDataManager.getFormsMetaByForm(mPrefsManager.formId)

                    // The integer state is turned into the lookup key as text, so state 3 looks up
                    // "3".
                    workflowStateDetailsModel=  mDataManager.getWorkFlow(""+data.state)
                }catch (ex:Exception){
                    ex.printStackTrace()
                }
            }catch (exp:Exception){
                exp.printStackTrace()
            }


                val listItem = TaskListAdapterModel()
                try {

                    if(orderData!=null){
                        timber.log.Timber.d("Orders : ${orderData.toString()}")
                        // Gson maps the order JSON onto OrderTaskData. A parse failure is printed
                        // and leaves orderTask unset.
                        listItem.orderTask= Gson().fromJson(orderData!!.toString(),OrderTaskData::class.java)
                    }

                }catch (ex:Exception){
                    ex.printStackTrace()
                }
                try {
                    timber.log.Timber.i("getworkflowdata  " + workflowStateDetailsModel)

                    if (workflowStateDetailsModel != null) {

                        // Compares each transition's action, ignoring case, with the finish, hold
                        // and return statuses, and fills the primary, secondary and tertiary
                        // slots. When two transitions share an action, the later one overwrites
                        // the slot. A slot counts as available only when avail is the text "true"
                        // in any case.
                        for (i in 0..(workflowStateDetailsModel!!.task_movement_to!!.size - 1)) {

                            if (workflowStateDetailsModel!!.task_movement_to!!.get(i).action.equals(AppConstants.getFinishStatus(), true)) {
                                listItem.primaryLabel = workflowStateDetailsModel!!.task_movement_to!!.get(i).label
                                listItem.isPrimaryAvailable = workflowStateDetailsModel!!.task_movement_to!!.get(i).avail.equals("true", true)
                            } else if (workflowStateDetailsModel!!.task_movement_to!!.get(i).action.equals(AppConstants.getHoldStatus(), true)) {
                                listItem.secondaryLabel = workflowStateDetailsModel!!.task_movement_to!!.get(i).label
                                listItem.isSecondaryAvailable = workflowStateDetailsModel!!.task_movement_to!!.get(i).avail.equals("true", true)

                            } else if (workflowStateDetailsModel!!.task_movement_to!!.get(i).action.equals(AppConstants.getReturnStatus(), true)) {
                                listItem.tertiaryLabel = workflowStateDetailsModel!!.task_movement_to!!.get(i).label
                                listItem.isTertiaryAvailable = workflowStateDetailsModel!!.task_movement_to!!.get(i).avail.equals("true", true)
                            }


                        }

                        // flowLabel is the label of the task's current workflow state.
                        listItem.flowLabel = workflowStateDetailsModel!!.label
                        val actions = workflowStateDetailsModel!!.action
                        if(actions!=null) {
                            // Delete is allowed only when some action is "delete-task" and both
                            // form-state checks pass for the workflow's auto_id. The loop stops at
                            // the first success. A null formsDataModel throws here, is caught
                            // below, and leaves isDeleteTaskAllowed at its default.
                            for (i in 0 until actions.size) {
                                val action = actions.get(i)
                                if (action.action.equals("delete-task", true) ) {
                                    if (isManualEntry(formsDataModel!!, workflowStateDetailsModel!!.auto_id)
                                            && isAllowDeleteTask(formsDataModel!!, workflowStateDetailsModel!!.auto_id)) {
                                        listItem.isDeleteTaskAllowed = true
                                        break
                                    }
                                }


                            }
                        }

                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                try {

                    // Without an assignment date no sticky header is built
                    data.assign_date!!

                    // Chooses the date by stage: completed uses f_completed_date, scheduled uses
                    // f_scheduled_date, and any other stage uses assign_date. If the chosen date
                    // is null, the !! throws and the inner catch falls back to assign_date. A
                    // scheduled task with no f_scheduled_date is therefore dated by its
                    // assignment.
                    var completedDate:Date
                    completedDate =

                            try{

                                val stage = data.stage

                                if(stage==AppConstants.getCompletedStage()) {
                                    data.f_completed_date!!

                                }else  if(stage==AppConstants.getScheduledStage()) {
                                    data.f_scheduled_date!!

                                }else{
                                    data.assign_date!!
                                }



                            }catch (ex:Exception){
                                ex.printStackTrace()
                                data.assign_date!!
                            }



                    // All four values are text, so a header matches only when the DateUtils
                    // helpers produce the same text format.
                    var  taskDate:String = DateUtils.formatDayMonthYearShort(completedDate)
                    var todayDate:String =DateUtils.currentDayMonthYear()
                    var yesterdayDate:String = DateUtils.yesterdayShortString()
                    var tomorrowDate:String = DateUtils.formatDateOffsetDays(1)

                    timber.log.Timber.d("prepareModelData  date $taskDate  current_date  $todayDate")


                    // Comparison trims leading and trailing characters up to space and ignores
                    // case. Today, yesterday and tomorrow get their fixed headers, and any other
                    // date uses the formatted date itself as the header.
                    if (taskDate.trim { it <= ' ' }.equals(todayDate.trim { it <= ' ' }, true)) {
                        listItem.stickyHeader = "" + context.getResources().getString(R.string.sticky_header_for_today_task)

                    } else if (taskDate.trim { it <= ' ' }.equals(yesterdayDate.trim { it <= ' ' }, true)) {

                        listItem.stickyHeader = context.getResources().getString(R.string.sticky_header_for_yesterday_task)+""


                    } else if (taskDate.trim { it <= ' ' }.equals(tomorrowDate.trim { it <= ' ' }, true)) {

                        listItem.stickyHeader = context.getResources().getString(R.string.sticky_header_for_tomorrow_task)+""



                    }else{
                        listItem.stickyHeader=taskDate

                    }
                    // The time shown comes from the same date that was chosen for the header.
                    listItem.completedTime = DateUtils.formatTime12h(completedDate)


                }catch (ex:Exception){
                    ex.printStackTrace()

                }

                try {

                    // Priority order fills the columns: the first entry goes to column1, the
                    // second to column2, and all entries from the third on are joined into
                    // column3. For priority columns name, city, zone and code, column1 is the
                    // record's name, column2 its city, and column3 its zone and code. A null
                    // priorityList throws here, and every column keeps its default.
                    if (priorityList!!.size != 0) {
                        listItem.column1 = recordObject.optString(priorityList!!.get(0).col)
                    }
                    if (priorityList!!.size > 1) {
                        listItem.column2 = recordObject.optString(priorityList!!.get(1).col)
                    }

                    if (priorityList!!.size > 2) {
                        val delimiter = MediaCounter.formatLarge(" \u2022 ")
                        var priorityText=""
                        for (i in 2..(priorityList!!.size-1)) {
                            var text=recordObject.optString(priorityList.get(i).col)
                            // Empty values are skipped, so no two separators end up next to each
                            // other in column3.
                            if(text.length>0)
                            priorityText=priorityText+text+delimiter

                        }
                        try {
                            if(priorityText.length>0)
                            // The text is cut at the last separator, so column3 keeps every
                            // non-empty value from index 2 on. For values "A", "", "B" with a
                            // plain " • " delimiter, the join is "A • B • " and the result is
                            // "A • B". If the delimiter text lacks " • ", lastIndexOf gives -1,
                            // substring throws, and the full joined text is kept.
                            priorityText=priorityText.substring(0,priorityText.lastIndexOf(" \u2022 "))
                        }catch (ex:Exception){
                            ex.printStackTrace()
                        }

                        listItem.column3 = priorityText
                    }

                     timber.log.Timber.d("Priortiy list col1 ${listItem.column1}")
                     timber.log.Timber.d("Priortiy list col2 ${listItem.column2}")
                     timber.log.Timber.d("Priortiy list col3  ${listItem.column3}")
                     timber.log.Timber.d("taskiddd id 111 ${data.id}")

                    // Fallback when all three columns are empty: column1 becomes the default label
                    // followed by the task id, so id 42 shows that label with 42 appended.
                    if(listItem.column1.isEmpty() && listItem.column2.isEmpty() && listItem.column3.isEmpty())
                        listItem.column1 = context.resources.getString(R.string.default_label) + data.id
                }catch (ex:Exception){
                    ex.printStackTrace()
                }

                try {
                    // The subtitle is always blank for this screen.
                    listItem.subtitle = ""

                }catch (ex:Exception){
                    ex.printStackTrace()

                }


                // This is outside any try. A null formsDataModel throws out of prepareModelData,
                // the catch in onNext reports it to the view, and showTaskDetails is never called.
                var addressfield =formsDataModel!!.address_fields

                // Each list names record columns, and their values are read from recordObject.
                var phonefield =formsDataModel!!.phone_fields
                var emailField =formsDataModel!!.email_fields
                try {
                    // Phone values are joined with no separator, so "98" and "76" give "9876".
                    // Because phone, address and email share one try, a null list here also skips
                    // address and email.
                    if (phonefield!!.size > 0) {

                        for (i in 0..(phonefield.size - 1)) {

                            val phone_col = "" + phonefield.get(i).value
                            timber.log.Timber.d("phone_col  $phone_col")
                            val phone_text = recordObject.optString(phone_col)
                            timber.log.Timber.d("phone_col  value $phone_text")
                            phone_value = phone_value + phone_text

                            timber.log.Timber.d("phone_col  phone_value $phone_value")

                        }

                    }

                    listItem.phone = phone_value


                    if (addressfield!!.size > 0) {

                        for (i in 0..(addressfield.size - 1)) {
                            val address_col = "" + addressfield.get(i).value
                            timber.log.Timber.d("phone_col address_col $address_col")

                            val address_text = recordObject.optString(address_col)
                            timber.log.Timber.d("phone_col address_col value  $address_text")

                            // Every address part is prefixed with a space, so the result starts
                            // with one: " Main St City".
                            address_value = address_value + " " + address_text
                            timber.log.Timber.d("phone_col  address_col address_value  $address_value")

                        }

                    }
                    listItem.address = address_value

                    if (emailField!!.size > 0) {

                        for (i in 0..(emailField.size - 1)) {

                            val email_col = "" + emailField.get(i).value
                            timber.log.Timber.d("email_column address_col $emailField")

                            val email_text = recordObject.optString(email_col)
                            timber.log.Timber.d("email_column address_col value  $email_text")

                            // Email parts are joined the same way as address parts, each with a
                            // leading space.
                            email_value = email_value + " " + email_text
                            timber.log.Timber.d("phone_col  address_col address_value  $email_value")

                        }

                    }
                    listItem.email = email_value
                }catch (ex:Exception){
                    ex.printStackTrace()
                }

                // Called once per prepareModelData, after every section has filled what it could.
                mvpView!!.showTaskDetails(data, listItem)


        }


        /**
         * Loads the full task record from the server and shows it in the view.
         */
        fun loadTaskFullView(params: String?,params2:String?) {

            try {

                // Loading is shown before the request. It is hidden in onNext, onCompleted and
                // onError.
                mvpView!!.showLoading()
                timber.log.Timber.d( "taskFullView")

                // Dropping the earlier subscription keeps a stale response from overwriting
                // recordData and orderData after a newer request starts.
                SubscriptionUtils.unsubscribe(subscription)

               val headers =mApiHeaders.getAuthHeaders()
                // A null params or params2 throws here before any request is made. The outer catch
                // only prints it.
                subscription = mRestService.getTaskView(headers, params!!, params2!!)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(object : rx.Observer<JsonObject>{
                            override fun onCompleted() {
                                mvpView!!.hideLoading()
                            }

                            override fun onError(e: Throwable) {
                                mvpView!!.handleRetrofitError(e)
                                mvpView!!.hideLoading()
                            }

                            override fun onNext(response: JsonObject) {
                                mvpView!!.hideLoading()
                                try {
                                    // The Gson tree is converted to org.json. A missing "data" key
                                    // makes getJSONObject throw, and the catch below shows a
                                    // generic error.
                                    val res = JsonUtils.toJSONObject(response)
                                    var jsonObject = res.getJSONObject("data")
                                    orderData =  jsonObject.optJSONObject("order_data")

                                    // A missing record throws here. The catch below reports it to
                                    // the view.
                                    var record = jsonObject.optJSONObject("record")!!

                                    // Assigned before prepareModelData runs, because that method
                                    // reads the field and not the local.
                                    recordData=record
                                    var taskMetaData =
                                            TaskMetaData()
                                    taskMetaData.title = recordData.optString("title")
                                    taskMetaData.id = recordData.optLong("id")

                                    // Date fields are parsed from the record's ISO text through
                                    // DateUtils. The other fields are copied as text or numbers
                                    // with opt defaults.
                                    taskMetaData.assign_date= DateUtils.parseIsoDateGmtLogged(recordData.optString("f_assigned_date"))
                                    taskMetaData.created_by = recordData.optString("created_by")
                                    taskMetaData.created_by_type = recordData.optString("created_by_type")
                                    taskMetaData.territory = recordData.optString("territory")
                                    taskMetaData.state = recordData.optInt("state")
                                    taskMetaData.stage = recordData.optInt("stage")

                                    taskMetaData.f_scheduled_date= DateUtils.parseIsoDateGmtLogged(recordData.optString("f_scheduled_date"))


                                    // The server key is "f_complete_date". It feeds
                                    // f_completed_date, mark_complete_time and finish_time alike.
                                    taskMetaData.f_completed_date= DateUtils.parseIsoDateGmtLogged(recordData.optString("f_complete_date"))

                                    taskMetaData.start_time = recordData.optString("f_initiate_date")
                                    taskMetaData.process_time =recordData.optString("f_process_date")
                                    taskMetaData.mark_complete_time=DateUtils.parseIsoDateGmtLogged(recordData.optString("f_complete_date"))
                                    taskMetaData.finish_time=DateUtils.parseIsoDateGmtLogged(recordData.optString("f_complete_date"))
                                    taskMetaData.priority= DateUtils.parseIsoDateGmtLogged(recordData.optString("priority"))
                                    taskMetaData.location = recordData.optString("last_location")
                                    taskMetaData.scheduler_data = recordData.optString("scheduler_data")
                                    taskMetaData.is_completed =recordData.optString("is_complete")
                                    taskMetaData.tags=recordData.optString("tags")
                                    taskMetaData.comments_count =recordData.optInt("comments_count")
                                    taskMetaData.field_id=recordData.optString("field_id")

                                    try {
                                        // Builds one TaskData per form field. The key is the
                                        // column name, and value and new_value both start as the
                                        // record's text for that column. Any failure, such as
                                        // missing form metadata, assigns an empty list instead of
                                        // a partly built one, because t_data is assigned only
                                        // after the loop ends.
                                        var formsDataModel = mDataManager.getFormsMetaByForm(mPrefsManager.formId)
                                        var t_data = RealmList<TaskData>()

                                        for (i in 0 until formsDataModel!!.fields!!.size) {
                                            val taskData = TaskData()
                                            taskData.key=formsDataModel.fields!!.get(i).column_name

                                            taskData.value = recordData.optString(formsDataModel.fields!!.get(i).column_name)
                                            taskData.new_value = recordData.optString(formsDataModel.fields!!.get(i).column_name)
                                            t_data.add(taskData)
                                        }
                                        taskMetaData.data = t_data
                                    }catch (ex:Exception){
                                        taskMetaData.data=RealmList<TaskData>()
                                    }




                                    // Uses the same saved form id as the lookups above, so the
                                    // task and its form metadata refer to the same form.
                                    taskMetaData.form_id=mPrefsManager.formId



                                    taskMetaData.created_by_full_name =recordData.optString("created_by_full_name")
                                    taskMetaData.modified_by_full_name =recordData.optString("modified_by_full_name")
                                    taskMetaData.assigned_user_full_name =recordData.optString("assigned_user_full_name")

                                    // Exceptions thrown out of prepareModelData reach the catch
                                    // here and are reported through showError.
                                    prepareModelData(taskMetaData)



                                }catch (ex:Exception){
                                    ex.printStackTrace()
                                    mvpView!!.showError(R.string.something_went_wrong)
                                }

                            }

                        })


            }catch (ex:Exception){
                ex.printStackTrace()
            }
        }



    // Looks only at the first form_settings entry. It finds the state entry whose name equals
    // state ignoring case and returns whether is_allow_manual_task is "true". No matching state
    // gives false. A thrown exception, such as missing settings or an empty settings list, gives
    // true.
    fun isManualEntry(data: FormsMetaData, state: String?): Boolean {
        var isManual=false
        try {
            val formSettings = data.form_settings!!
            val formSettingsModel = formSettings.get(0)

            val formStateSettings = formSettingsModel.state!!
            for (i in formStateSettings.indices) {
                // The state passed in from prepareModelData is the workflow's auto_id.
                if (formStateSettings.get(i).state.equals(state, true)) {

                    var isStateManualAllowed = formStateSettings.get(i).is_allow_manual_task
                    timber.log.Timber.d("isManualEntry isStateManualAllowed $isStateManualAllowed")
                    isManual=isStateManualAllowed.equals("true",true)
                    break

                }
            }

        }catch(exp:Exception){
            exp.printStackTrace()
            isManual=true
        }

        return isManual
    }


    // Follows the same lookup as isManualEntry but reads is_allow_delete_task. A null flag on the
    // matching state gives false, no match gives false, and any exception gives true.
    // prepareModelData needs both checks to be true before it allows delete.
    private fun isAllowDeleteTask( formsDataModel: FormsMetaData, state: String?): Boolean {
        var allow=false
        try {
            val formSettings = formsDataModel.form_settings!!
            val formSettingsModel = formSettings.get(0)
            val formStateSettings = formSettingsModel.state!!
            for ( i in formStateSettings.indices) {
                if (formStateSettings.get(i).state.equals(state, true)) {

                    var is_allow_delete_task = formStateSettings.get(i).is_allow_delete_task
                    if(is_allow_delete_task!=null){
                        allow=is_allow_delete_task.equals("true",true)
                    }
                    break

                }
            }

        }catch(exp:Exception){
            exp.printStackTrace()
            allow=true
        }

        return allow

    }





    }

package competent.groove.feetport.ui.tasklist.presenter

import android.content.Context
import android.os.CountDownTimer
import com.google.gson.JsonObject
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.TaskData
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.network.utils.SubscriptionUtils
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.dynamicform.presenter.FormData
import competent.groove.feetport.ui.tasklist.view.TaskListView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.JsonUtils
import io.realm.RealmList
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import q.l_2
import r.c
import r.i_2

class TaskMvpPresenter(private val dataManager: DataManager,
                       private val apiService: ApiService2) : BasePresenter<TaskListView>() {
    private var subscription: i_2? = null
    var tasks: ArrayList<TaskMetaData>? = null
    @Inject
    lateinit var formSettings: FormData
    private var currentTask: TaskMetaData? = null
    private var countDownTimer: CountDownTimer? = null
    private var context: Context? = null
    private var territory: String? = null
    var priorityIds: ArrayList<String> = ArrayList()

    /**
     * Works out the state a task should move to for an action, then hands it to the view through
     * showSuccess. A null task, form or state list, or a non-numeric state id, throws into the
     * outer catch, and the view is then never told.
     */
    fun moveTaskToState(task_action: String, form_id: String, task_unq_id: String) {
        try {
            s.a.a.d("moveTaskToState task_action  $task_action")
            s.a.a.d("moveTaskToState form_id  $form_id")
            s.a.a.d("moveTaskTo Statetask_unq_id  $task_unq_id")
            val current_state = prefsDataManager.currentStateId
            val formsMetaData = dataManager.getFormsMetaByForm(form_id)
            val taskMetaData = dataManager.getTaskByUnqId(task_unq_id)
            val taskDataList = taskMetaData!!.data
            // Field key to current value, so a state rule can look up its trigger field by column
            // name.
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
            // Own try, so a failed workflow lookup still leaves the form's state rules below to
            // run.
            try {
                val workFlowActionScreen = dataManager.getWorkFlow("$current_state")
                if (workFlowActionScreen != null) {
                    val taskMovementToList = workFlowActionScreen.task_movement_to
                    // No break, so if several entries match the action, the last one wins.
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
                            s.a.a.d("col_value $col_value")
                            for (m in state[k]!!.move_state_if_value!!.indices) {
                                // A task with no value for the trigger field never matches, so the
                                // workflow target stands.
                                if (col_value != null) {
                                    s.a.a.d("col_value stateValuesAllowed" + state[k]!!.move_state_if_value!![m]!!.value)
                                    if (col_value.equals(state[k]!!.move_state_if_value!![m]!!.value, ignoreCase = true)) {
                                        // Only finish and hold actions have rule targets. Any
                                        // other action keeps the workflow target even when the
                                        // value matches.
                                        if (task_action.equals(AppConstants.finishStatus, ignoreCase = true)) {
                                            move_state = state[k]!!.move_state_on_finish
                                            s.a.a.d("col_value move_state$move_state")
                                            // Leaves only the allowed-value loop; the outer rule
                                            // loop keeps going.
                                            break
                                        }
                                        if (task_action.equals(AppConstants.holdStatus, ignoreCase = true)) {
                                            move_state = state[k]!!.move_state_on_hold
                                            s.a.a.d("col_value move_state$move_state")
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
            val filterJSON = JSONObject(filter)
            val sortObj = JSONObject()
            sortObj.put("active", orderBy)
            sortObj.put("direction", orderDirection)
            val jsonObject = JSONObject()
            jsonObject.put("canonical_name", prefsDataManager.canonicalName)
            jsonObject.put("limit", limit)
            jsonObject.put("page", page)
            jsonObject.put("sort", sortObj)
            jsonObject.put("territory", prefsDataManager.territoryCode)
            jsonObject.put("filter", filterJSON)
            val jsonObj = JsonUtils.toJsonObject(jsonObject)
            // Drops any earlier query still in flight, so only the newest request reaches the
            // view.
            SubscriptionUtils.unsubscribe(subscription)
            subscription = apiService.queryTasks(apiHeaders.toMap(), jsonObj)
                    .u(r.o.a.b())
                    .l(r.j.b.a.b())
                    .q(object : c<l_2<JsonObject>>() {

                        override fun onError(e: Throwable) {
                            mvpView!!.hideLoading()
                            mvpView!!.handleRetrofitError(e)
                        }

                        override fun onNext(jsonObject: l_2<JsonObject>) {
                            try {
                                // HTTP 204 means no records and is shown as empty lists, not as an
                                // error.
                                if (jsonObject.b() == 204) {
                                    mvpView!!.hideLoading()
                                    mvpView!!.showTasks(ArrayList(), ArrayList())
                                } else {
                                    val dataObj = JsonUtils.toJSONObject(jsonObject.a()).optJSONObject("data")
                                    orderData = dataObj.optJSONArray("records")
                                    val taskList = ArrayList<TaskMetaData>()
                                    val length = orderData!!.length()
                                    var i = 0
                                    while (i < length) {
                                        val obj = orderData!!.optJSONObject(i)
                                        val taskBackUp = TaskMetaData()
                                        taskBackUp.setTitle(obj.optString("title"))
                                        taskBackUp.setId(obj.optLong("id"))
                                        // Falls back to the creation date when the task has no
                                        // assigned date; optString gives "" for a missing key.
                                        if (obj.optString("f_assigned_date").isNullOrEmpty()) taskBackUp.setAssign_date(DateUtils.parseIsoDateGmtLogged(obj.optString("created_date")))
                                        else taskBackUp.setAssign_date(DateUtils.parseIsoDateGmtLogged(obj.optString("f_assigned_date")))
                                        taskBackUp.setCreated_by(obj.optString("created_by"))
                                        taskBackUp.setCreated_by_type(obj.optString("created_by_type"))
                                        taskBackUp.setTerritory(obj.optString("territory"))
                                        taskBackUp.setState(obj.optInt("state"))
                                        taskBackUp.setStage(obj.optInt("stage"))
                                        if (obj.optString("f_scheduled_date") != "") taskBackUp.setF_scheduled_date(DateUtils.parseIsoDateGmtLogged(obj.optString("f_scheduled_date")))
                                        // The same f_complete_date value fills completed,
                                        // mark-complete and finish time.
                                        taskBackUp.setF_completed_date(DateUtils.parseIsoDateGmtLogged(obj.optString("f_complete_date")))
                                        taskBackUp.setStart_time(obj.optString("f_initiate_date"))
                                        taskBackUp.setProcess_time(obj.optString("f_process_date"))
                                        taskBackUp.setMark_complete_time(DateUtils.parseIsoDateGmtLogged(obj.optString("f_complete_date")))
                                        taskBackUp.setFinish_time(DateUtils.parseIsoDateGmtLogged(obj.optString("f_complete_date")))
                                        if (obj.optString("priority") != "") {
                                            taskBackUp.setPriority(DateUtils.parseIsoDateGmtLogged(obj.optString("priority")))
                                        }
                                        taskBackUp.setLocation(obj.optString("last_location"))
                                        taskBackUp.setScheduler_data(obj.optString("scheduler_data"))
                                        taskBackUp.set_completed(obj.optString("is_complete"))
                                        taskBackUp.setTags(obj.optString("tags"))
                                        taskBackUp.setComments_count(obj.optInt("comments_count"))
                                        taskBackUp.setField_id(obj.optString("field_id"))
                                        // Each task gets one entry per active-form field that has
                                        // a column name, filled from the record's column of the
                                        // same name. value and new_value start out equal.
                                        var formsStructureData: RealmList<TaskData>
                                        try {
                                            val formsMetaData = dataManager.getFormsMetaByForm(prefsDataManager.activeFormId)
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
                                        taskBackUp.setForm_id(prefsDataManager.activeFormId)
                                        taskBackUp.setCreated_by_full_name(obj.optString("created_by_full_name"))
                                        taskBackUp.setModified_by_full_name(obj.optString("modified_by_full_name"))
                                        taskBackUp.setAssigned_user_full_name(obj.optString("assigned_user_full_name"))
                                        taskList.add(taskBackUp)
                                        i++
                                    }
                                    dataObj.optJSONObject("pagination")
                                    // Page 0 goes through invokeLoadTasks. Any other page clears
                                    // tasks and adapterModels first, so its records replace what
                                    // was shown rather than being appended.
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
                                            // An empty later page still calls showTasks, with the
                                            // just-cleared lists.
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

                            // Runs after every response, including parse failures swallowed above,
                            // so the spinner is always dismissed.
                            mvpView!!.hideLoading()
                        }

                        override fun a() {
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
     * Sends e.g. state 3, ids [12, 15] as {"state":3,"ids":[12,15]}. A null task_unq_id throws
     * before the request and lands in the catch, which hides the loader.
     */
    fun moveTasksToState(state: Int?, ids: List<Int>, task_unq_id: String?) {
        try {
            mvpView!!.showLoading()
            s.a.a.d("moveToStateTaskData")
            val jsonObject = JSONObject()
            jsonObject.put("state", state)
            val taskObj = JSONArray()
            for (i in ids.indices) {
                taskObj.put(ids[i])
            }
            jsonObject.put("ids", taskObj)
            s.a.a.d("" + jsonObject)
            val `object` = JsonUtils.toJsonObject(jsonObject)
            SubscriptionUtils.unsubscribe(subscription)
            subscription = apiService.moveTask(apiHeaders.toMap(), `object`, task_unq_id!!)
                    .u(r.o.a.b())
                    .l(r.j.b.a.b())
                    .q(object : c<JsonObject>() {

                        override fun onError(throwable: Throwable) {
                            mvpView!!.hideLoading()
                            mvpView!!.handleRetrofitError(throwable)
                        }

                        override fun onNext(jsonObject: JsonObject?) {

                            try {
                                val count = JsonUtils.toJSONObject(jsonObject)
                                // Success is judged by the "status" field in the body, not by the
                                // HTTP code. Local flags are changed only when it is 200, so on
                                // any other status the local store keeps the old state.
                                if (count.optInt("status") == 200) {
                                    // state is non-null here, or this throws into the catch and
                                    // the remaining ids keep their old flag.
                                    for (i in ids.indices) dataManager.updateIntFlag(ids[i], state!!)
                                    mvpView!!.hideNoTasks()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            mvpView!!.hideLoading()
                        }

                        override fun a() {
                            mvpView!!.hideLoading()
                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
            mvpView!!.hideLoading()
        }

    }

    fun loadForm(formId: String?) {
        val taskVal = dataManager.getFormsMetaByForm(formId)
        val taskListActivity = mvpView as TaskListView?
        taskListActivity!!.showFormDetails(taskVal)

    }

    /**
     * tasks is reset before refreshing. A list type equal to emptyValue lists tasks by order
     * state; any other type lists the sync queue. Both are filtered by the presenter's territory.
     */
    fun reloadTasks() {
        tasks = ArrayList()
        if (prefsDataManager.listType.equals(AppConstants.emptyValue, ignoreCase = true)) {
            refreshTaskList(dataManager.getTasksByOrderState(territory))
        } else {
            refreshTaskList(dataManager.getSyncQueueByState(territory))
        }
    }

    /**
     * Same choice as reloadTasks, but lists pending tasks by key, or the full list by key.
     */
    fun reloadTasksByState() {
        tasks = ArrayList()
        if (prefsDataManager.listType.equals(AppConstants.emptyValue, ignoreCase = true)) {
            refreshTaskList(dataManager.getPendingTasksByKey(territory))
        } else {
            refreshTaskList(dataManager.getTaskListByKey(territory))
        }
    }
}

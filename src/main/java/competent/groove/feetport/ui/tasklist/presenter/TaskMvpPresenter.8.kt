package competent.groove.feetport.ui.tasklist.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import com.feetport.bsnl.sfas.salesport.R
import com.google.gson.JsonObject
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormStateSettings
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.WorkflowCanMoveTo
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.network.ApiHeaders
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.network.utils.SubscriptionUtils
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel
import competent.groove.feetport.ui.tasklist.view.TaskListView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.JsonUtils
import competent.groove.feetport.utils.Sha256Util
import java.util.Date
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import q.l_2
import r.c
import r.i_2

class TaskMvpPresenter : BasePresenter<TaskListView> {

    private val dataManager: DataManager

    private var tasks: ArrayList<TaskMetaData>? = null

    private var adapterModels: ArrayList<TaskListAdapterModel>? = null

    private var currentTask: TaskMetaData?=null

    private var subscription: i_2? = null

    private val apiService: ApiService2

    private var countDownTimer: CountDownTimer? = null

    private var territory: String? = null

    private var sortKey: String? = null

    private var showTaskId:Boolean = false



    @Inject
    lateinit var mApiHeaders: ApiHeaders

    @Inject
    lateinit var mPrefsDataManager: PrefsDataManager

    private var dataRows: JSONArray?=null


    @Inject
    lateinit var rolesPermissions: RolesPermissions

    /**
     * These are ids from dataManager.taskList, given to the row at index 1 in buildTaskModels.
     * Only loadTasksWithLimit and loadPriorityTasks refresh them.
     */
    private var priorityIds: ArrayList<String?> = ArrayList()

    private var  context: Context?=null


    fun getTaskArray(): JSONArray? {
        return dataRows
    }

    constructor(context: Context, dataManager: DataManager, apiService: ApiService2) {
        this.context = context
        this.dataManager = dataManager
        this.apiService = apiService
    }


    fun loadScheduledTasks(){
        territory = mPrefsDataManager.territory


        tasks = if(mPrefsDataManager.statusFilter.equals(AppConstants.getEmptyValue(),true)){
            dataManager.taskDataListThird(territory)
        }else{
            dataManager.taskDataListFourth(territory)
        }

        // No method clears sortKey, so once this or loadAssignedTasks has run, every later build
        // uses the sortKey constructor from row 2 on.
        sortKey = "schedule_time"

        try{
            // Any null or empty link in this chain throws and is caught, and showTaskId keeps its
            // earlier value. It is only ever set to true, never back to false.
            val metaData = getFormSettings().formsMetaData!!
            val formSettings = metaData.form_settings!!
            val settings = formSettings[0]!!
            val general = settings.general!!
            if(general.is_show_task_id() !=null){
                val metaData1 = getFormSettings().formsMetaData!!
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

    }

    fun loadTasksWithLimit(limit:Int) {
        "//" + limit


        // resetFilters runs before territory and roleKey are read, so the branch below sees prefs
        // after the reset.
        mPrefsDataManager.resetFilters()
        territory = mPrefsDataManager.territory
        tasks = ArrayList()
        tasks = if (mPrefsDataManager.roleKey.equals(AppConstants.getEmptyValue(), true)) {
            dataManager.getTaskDataCount(territory,limit)
        } else {
            dataManager.taskDataByCount(territory,limit)
        }
        // priorityIds is rebuilt from dataManager.taskList. A null or empty list leaves it empty,
        // and buildTaskModels hands it to the row at index 1.
        priorityIds = ArrayList()
        val localTaskobjects: ArrayList<TaskMetaData>? = dataManager.taskList
        try {
            if (localTaskobjects != null && localTaskobjects.size != 0) {
                for (k in localTaskobjects.indices) {
                    priorityIds.add(localTaskobjects[k].unq_id)
                }
                s.a.a.d("taskPriority priorityTaskListIds $priorityIds")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }



        try{
            val metaData = getFormSettings().formsMetaData!!
            val formSettings = metaData.form_settings!!
            val settings = formSettings[0]!!
            val general = settings.general!!
            if(general.is_show_task_id() !=null){
                val metaData1 = getFormSettings().formsMetaData!!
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


        s.a.a.d("order by time " + tasks!!.size + "  list  " + tasks)

        buildTaskModels()

    }


    /**
     * Row 0 gets the B2B type when its state equals getCode05(), otherwise B2C. Row 1 always gets
     * the C2C type plus its index and priorityIds. Later rows use the sortKey constructor when
     * sortKey is non-empty, plain C2C otherwise. A null tasks list or any failure is caught,
     * leaving adapterModels with the rows built so far (empty for a null list).
     */
    private fun buildTaskModels() {
        try {
            adapterModels = ArrayList()
            // Loaders that insert the current task at index 0 make it the row that takes the
            // B2B/B2C type.
            for (k in tasks!!.indices) if (k == 0) {
                if (tasks!![0].state == AppConstants.getCode05()) adapterModels!!.add(TaskListAdapterModel(AppConstants.getB2bType(), tasks!![0]))
                else adapterModels!!.add(TaskListAdapterModel(AppConstants.getB2cType(), tasks!![0]))
            } else {
                if (sortKey != null && sortKey != "") {
                    if (k == 1) adapterModels!!.add(TaskListAdapterModel(AppConstants.getC2cType(), k, priorityIds, tasks!![k]))
                    else adapterModels!!.add(
                        TaskListAdapterModel(TaskListAdapterModel.C2C, tasks!![k], sortKey)
                    )
                } else {
                    s.a.a.d("Just B2C")
                    if (k == 1) adapterModels!!.add(TaskListAdapterModel(AppConstants.getC2cType(), k, priorityIds, tasks!![k]))
                    else adapterModels!!.add(TaskListAdapterModel(AppConstants.getC2cType(), tasks!![k]))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun refreshTaskList(list: ArrayList<TaskMetaData>) {
        s.a.a.d("localTasks 1 " + list.size)
        s.a.a.d("localTasks 2")
    }

    /**
     * This also refreshes territory from prefs. loadTasksWithCurrent, loadTerritoryTasks,
     * loadActionTasks and loadTasksByAction query with the territory left by an earlier call,
     * before this refresh runs.
     */
    fun fetchCurrentTask(): TaskMetaData? {
        territory = mPrefsDataManager.territory
        currentTask = dataManager.getTaskData(territory)
        return currentTask
    }

    /**
     * Three outcomes: "" when there is no first task, its unq_id when there is one, and null when
     * reading it throws, for example on a null unq_id.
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
            dataManager.getTerritoryTaskListAlt(territory)
        }
        val current: TaskMetaData? = fetchCurrentTask()
        if (current != null) tasks!!.add(0, current)
        buildTaskModels()
    }


    /**
     * This replaces tasks with an empty list and does not rebuild adapterModels. The fetched list
     * is only passed to refreshTaskList.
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


    fun loadPriorityTasks() {
        mPrefsDataManager.resetFilters()
        territory = mPrefsDataManager.territory
        tasks = ArrayList()
        tasks = if (mPrefsDataManager.roleKey.equals(AppConstants.getEmptyValue(), true)) {
            dataManager.taskDataListAlt(territory)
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
                s.a.a.d("taskPriority priorityTaskListIds $priorityIds")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        try{

            val metaData = getFormSettings().formsMetaData!!
            val formSettings = metaData.form_settings!!
            val settings = formSettings[0]!!
            val general = settings.general!!
            if(general.is_show_task_id() !=null){
                val metaData1 = getFormSettings().formsMetaData!!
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


        s.a.a.d("order by time " + tasks!!.size + "  list  " + tasks)
        buildTaskModels()

    }

    fun loadActionTasks(action: String) {
        tasks = ArrayList()
        // "pending" is matched ignoring case. Pending chooses by roleKey, anything else by
        // statusFilter, and both map to the same two queries.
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

    fun loadTasksByAction(limit: Int, action: String) {
        tasks = ArrayList()
        // Same branching as loadActionTasks, with limit passed to the query.
        tasks = if (action.equals("pending", true)) {
            if (mPrefsDataManager.roleKey.equals(AppConstants.getEmptyValue(), true)) {
                dataManager.getSortedPriorityAlt(limit, territory)
            } else {
                dataManager.getSortedPriority(limit, territory)
            }
        } else {
            if (mPrefsDataManager.statusFilter.equals(AppConstants.getEmptyValue(), true)) {
                dataManager.getSortedPriorityAlt(limit, territory)
            } else {
                dataManager.getSortedPriority(limit, territory)
            }
        }
        val current: TaskMetaData? = fetchCurrentTask()
        if (current != null) tasks!!.add(0, current)
        buildTaskModels()
    }


    fun loadUserTasks() {
        tasks = ArrayList()
        tasks = if (mPrefsDataManager.statusFilter.equals(AppConstants.getEmptyValue(), true)) {
            dataManager.tasksByStateAlt(territory)
        } else {
            dataManager.getTasksByStateSecond(territory)
        }
        buildTaskModels()
    }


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


    fun retrieveTask(data:TaskMetaData){

        try{
            getView()!!.showLoading()


            s.a.a.d("retrieveTaskData")


            val innerObject = JSONObject()
            innerObject.put("form_id", data.form_id)

            val array = JSONArray()
            array.put(data.id)

            innerObject.put("task_id", array)

            innerObject.put("state", data.state)


            val dataObject = JSONObject()
            try {
                dataObject.put("data", innerObject.toString())
            } catch (ignored: JSONException) {
                ignored.printStackTrace()
            }

            s.a.a.d("$dataObject")



            val jsonObject = JsonUtils.toJsonObject(dataObject)

            // Both network calls share the subscription field, and the previous one is passed to
            // SubscriptionUtils.unsubscribe before it is replaced.
            SubscriptionUtils.unsubscribe(subscription)
            // The signed text must be the exact string stored under "data" above, so innerObject
            // must not change between building dataObject and hashing it.
            val secret1 = dataManager.apiSalt
            // request signature: hash of the request body followed by the salt
            val encoded1 = Sha256Util.sha256(innerObject.toString() + secret1)
            val headers = mApiHeaders.getSignedHeaders(encoded1)

            subscription  = apiService.retrieveTask(headers,jsonObject)
                    .u(r.o.a.b())
                    .l(r.j.b.a.b())
                    .q(object : c<l_2<JsonObject>>() {

                        override fun a() {
                            getView()!!.hideLoading()
                        }

                        override fun onError(e: Throwable) {
                            getView()!!.hideLoading()
                            getView()!!.handleRetrofitError(e)
                        }

                        override fun onNext(responseBodyResponse: l_2<JsonObject>) {
                            try{

                                // On 204 nothing is parsed or saved, and the view shows the
                                // not-available message.
                                if(responseBodyResponse.b()==204){
                                    getView()!!.hideLoading()
                                    getView()!!.showError(R.string.task_retrieval_not_available)
                                }else{
                                    try {

                                        val responseObject: JSONObject = JsonUtils.toJSONObject(responseBodyResponse.a())

                                        // The response nests JSON as strings. Top-level "data" is
                                        // a string holding an array, and its first element's
                                        // "data" is again a string holding the field array. Only
                                        // id and assign_date come from the server. The rest is
                                        // copied from the local task, with stage set to getCode2()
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

                                        dataInner.put("stage", AppConstants.getCode2())
                                        dataInner.put("parent_id",data.parent_id)
                                        dataInner.put("created_by",data.created_by)

                                        dataInner.put("priority","")
                                        dataInner.put("assign_date",""+dataArray.getJSONObject(0).getString("assign_date"))

                                        dataInner.put("is_manual",""+data.is_manual)

                                        dataInner.put("data",dataFields)
                                        s.a.a.d("insertRetrieveTask data_object  $dataInner")
                                        // The row is stored under unq_id. The empty state is shown
                                        // only when saveJsonByKey returns true.
                                        if (dataManager.saveJsonByKey(data.unq_id, dataInner)) {
                                            getView()!!.hideLoading()
                                            getView()!!.showEmptyState()
                                        }

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        getView()!!.hideLoading()

                                    }

                                }


                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // This runs after every onNext path, so loading is hidden even when
                            // parsing failed or the save returned false.
                            getView()!!.hideLoading()

                        }
                    })



        } catch (e: Exception) {
            e.printStackTrace()
            getView()!!.hideLoading()

        }

    }


    fun findFormByActivity(activityCode:String): FormsMetaData {

        val list = dataManager.getFormData(activityCode)

        // The assert only rejects null and runs only when JVM assertions are enabled. An empty
        // list fails with IndexOutOfBoundsException at list[0].
        assert(list != null)

        return list[0].formsMetaData!!
    }


    /**
     * Forms are looked up by territory, which stays null until a method here reads it from prefs.
     * The call throws when the returned list is empty.
     */
    fun getFormSettings() = dataManager.getFormData(territory)[0]

    /**
     * Returns the first entry whose state string parses to the given number, skipping null or
     * empty state strings. Example: state 3 matches "3" and also "03". A null entry or a
     * non-numeric state string throws, and nothing here catches it. An empty list returns null.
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

    @SuppressLint("CheckResult")
    fun moveTasksToState(ids: List<Int>, state: String?){
        try {
            getView()!!.showLoading()


            s.a.a.d("moveToStateTaskData")


            val jsonObject = JSONObject()


            val taskArray = JSONArray()
            for (id in ids) {
                taskArray.put(id)
            }

            jsonObject.put("ids", taskArray)

            s.a.a.d("$jsonObject")



            val jsonObjectRequest = JsonUtils.toJsonObject(jsonObject)

            SubscriptionUtils.unsubscribe(subscription)

            val headers = mApiHeaders.authHeaders

            // A null state throws here, inside the outer try, so loading is hidden and no request
            // is sent.
            subscription = apiService.updateTaskPriority(headers,jsonObjectRequest, state!!)
                    .u(r.o.a.b())
                    .l(r.j.b.a.b())
                    .q(object : c<JsonObject?>() {

                        override fun a() {
                                         getView()!!.hideLoading()
                        }

                        override fun onError(e: Throwable) {
                                      getView()!!.hideLoading()
                            getView()!!.handleRetrofitError(e)
                        }

                        override fun onNext(responseBodyResponse: JsonObject?) {
                            try{
                                        val responseObject: JSONObject = JsonUtils.toJSONObject(responseBodyResponse)
                                        // optInt yields 0 when "status" is absent, so only an
                                        // explicit 200 in the body updates local rows. Local flags
                                        // change only after the server accepts.
                                        if (responseObject.optInt("status") == 200) {
                                            for (id in ids){
                                                dataManager.updateBool1(id)
                                            }
                                            getView()!!.hideNoTasks()

                                        }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            getView()!!.hideLoading()


                        }
                    })



        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            getView()!!.hideLoading()

        }
    }

    fun getAllowedMoves(data: FormsMetaData, state: String?): List<WorkflowCanMoveTo> {
        return try {
            var workflowId = ""
            // Concatenating onto "" turns a null workflow into the text "null" rather than
            // failing.
            workflowId += data
                    .workflow
            val workflowMoves = dataManager.getWorkflowMoves(workflowId, state)
            val permission = dataManager.getWfPermission(workflowId)
            var i = 0
            val k = workflowMoves!!.size - 1
            val list: MutableList<WorkflowCanMoveTo> = ArrayList()
            if (k >= i) {
                while (true) {
                    // Only moves whose auto_id is in the permission's allowedStates are kept, in
                    // query order. A null move list, permission or auto_id throws, and the catch
                    // returns an empty list.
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

    fun searchTasks(field: String?, query: String?, queryType: Int, startDate: Date?) {
        var startT:Date? = null
        var endT:Date? = null
        try {
            tasks = ArrayList()
            when {
                startDate != null -> when {
                    // A start date equal to today or yesterday gives a range of that single day.
                    // Any other start date runs from its start of day to the end of today.
                    // Example: a date three days back covers four calendar days. With no start
                    // date both bounds stay null.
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
            // A null query throws and is caught, leaving tasks empty and adapterModels as the
            // previous build left it.
            tasks = if (field != null && field.isNotEmpty()){
                dataManager.getTasksRangeAlt(field, query!!, queryType, startT, endT);
            } else {
                dataManager.getTasksByRange(query!!, queryType, startT, endT);
            }
            buildTaskModels()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

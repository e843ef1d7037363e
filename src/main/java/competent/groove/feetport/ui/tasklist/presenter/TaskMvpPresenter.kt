package competent.groove.feetport.ui.tasklist.presenter

import android.content.Context
import android.os.CountDownTimer
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.SwapFollowUpFields
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.network.ApiHeaders
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.dynamicform.presenter.FormData
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions
import competent.groove.feetport.ui.dynamicform.presenter.TaskData
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel
import competent.groove.feetport.ui.tasklist.view.TaskListView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import io.realm.RealmList
import org.json.JSONArray
import r.i_2
import javax.inject.Inject

// Presenter for the task list screen.
class TaskMvpPresenter @Inject constructor(context: Context
                                           , mDataManager: DataManager
                                           , mRestService: ApiService2)
    : BasePresenter<TaskListView>(){
    @Inject lateinit var formSettings: FormData
    @Inject lateinit var taskSettings: TaskData
    @Inject lateinit var rolesPermissions: RolesPermissions
    @Inject lateinit var mPrefsDataManager: PrefsDataManager
    @Inject lateinit var mApiHeaders: ApiHeaders
    private var sortKey: String? = null
    private var showTaskId: Boolean = false
    private var tasks: ArrayList<TaskMetaData>? = null

    /**
     * Maps a form item to an id through singleToIdHashMap. Any exception is printed and swallowed,
     * so the caller then gets an empty string.
     */
    private fun resolveFollowUpValue(isByselection: Boolean, mArraySelectionForm: ArrayList<String>, itemName: String, selectedValue: String, mArrayFollowupListForm: RealmList<SwapFollowUpFields>?, singleIdHashMap: HashMap<String, String>, mArrayTextForm: ArrayList<String>, singleToIdHashMap: HashMap<String, String>): String {
        var idToPut = ""
        try {
            if (isByselection) {
                if (mArraySelectionForm.contains(itemName)) {
                    val index: Int = mArraySelectionForm.indexOf(itemName)
                    // The follow-up list is read at the item's index in mArraySelectionForm, so
                    // the two lists are treated as parallel.
                    val swapIndex: SwapFollowUpFields? = mArrayFollowupListForm!![index]
                    val selVal: String? = singleIdHashMap[swapIndex!!.from]
                    if (selVal != null) {
                        // A missing or blank source value, counting control characters as blank,
                        // leaves the id empty.
                        if (selVal.trim({ it <= ' ' }).isNotEmpty()) {
                            idToPut = "" + singleToIdHashMap[selVal].toString();
                        }
                    }
                } else if (mArrayTextForm.contains(itemName)) {
                    idToPut = "" + singleToIdHashMap[selectedValue].toString();
                }
            } else {
                // Without selection mode only text-form items resolve; any other item returns an
                // empty string.
                if (mArrayTextForm.contains(itemName)) {
                    idToPut = "" + singleToIdHashMap[selectedValue].toString();
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return idToPut
    }
    private var dataRows: JSONArray? = null
    private var priorityIds: ArrayList<String> = ArrayList()
    private val dataManager: DataManager
    private var context: Context
    private var territory: String = ""
    private val apiService: ApiService2
    private var countDownTimer: CountDownTimer? = null

    /**
     * The action name is always the delete-task key; the argument fills both the action id and the
     * task id.
     */
    private fun enqueueSyncAction(action: String) {
        try {
            var syncModel = SyncQueueManager()
            syncModel.action_name = AppConstants.deleteTaskKey
            syncModel.action_unq_id = "" + action
            syncModel.task_unq_id = "" + action
            syncModel.timestamp = DateUtils.currentMillis()
            dataManager.saveSyncQueue(syncModel)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The constructor parameters are not properties, so they are copied here for later use.
     */
    init {
        this.context = context
        dataManager = mDataManager
        apiService = mRestService
    }
    private var adapterModels: ArrayList<TaskListAdapterModel>? = null
    private var subscription: i_2? = null
    private var currentTask: TaskMetaData? = null
}

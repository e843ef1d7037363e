package competent.groove.feetport.ui.dynamicform.finish_fragment.presenter

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormSettings
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.TaskData
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.WorkFlow
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.dynamicform.finish_fragment.FinishState
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import io.realm.RealmList
import org.json.JSONArray

/**
 * Presenter for the finish step of a dynamic form. It resolves the next workflow state, applies
 * show/hide dependency rules, queues the task for sync and reports the score percentage. Failures
 * are printed and swallowed rather than passed to the view.
 */
class FinishPresenter : BasePresenter<FinishView>() {
    private lateinit var dataManager: DataManager
    private lateinit var apiService: ApiService2
    private var totalScore: Double = 0.0

    private var obtainedScore: Double = 0.0

    private lateinit var fileUrl: String
    private lateinit var prefsDataManager: PrefsDataManager
    private var formsMetaData: FormsMetaData? = null
    private lateinit var valuesMap: HashMap<String, String>
    private var fieldValues: HashMap<String, FinishState>? = null
    private lateinit var jsonArray: JSONArray

    fun moveWorkflowState(formName: String?, taskId: String?, label: String?, isForward: Boolean) {
        try {
            var workFlow: WorkFlow?
            var getState = ""
            val branch = prefsDataManager.currentStateId()
            formsMetaData = dataManager.getFormsMetaByForm(formName)
            val listSettings: RealmList<FormSettings> = formsMetaData!!.form_settings!!
            // This throws if form_settings is empty. The outer catch then returns without showing
            // any dialog.
            listSettings[0]!!.state
            val list: TaskMetaData = dataManager.getTaskByUnqId(taskId!!)!!
            val taskParams: RealmList<TaskData>? = list.data
            valuesMap = HashMap()
            for (i in taskParams!!.indices) {
                // If a key appears twice, the later entry overwrites the earlier one.
                valuesMap.put(taskParams[i]!!.key, taskParams[i]!!.value)
            }
            s.a.a.d("valuesMap *** **** $valuesMap")
            try {
                workFlow = dataManager.getWorkFlow(branch.toString())
                s.a.a.a("return workflow " + workFlow)
                // Forward or backward target state, else stay in the current one
                if (workFlow != null) {
                    if (workFlow.meta != null) {
                        if (isForward) {
                            if (workFlow.meta!!.forward_state == null) {
                                getState = branch.toString()
                            } else {
                                getState = workFlow.meta!!.forward_state!!.id!!
                            }
                        } else {
                            if (workFlow.meta!!.backward_state == null) {
                                getState = branch.toString()
                            } else {
                                getState = workFlow.meta!!.backward_state!!.id!!
                            }
                        }
                    } else {
                        getState = branch.toString()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            s.a.a.a("return workflow move_state  1111 $getState")

            // The dialog opens even when no workflow was found or the lookup threw. In that case
            // getState keeps its initial value.
            mvpView!!.showDialog(getState, label)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun performDependency(finishState: FinishState) {
        try {

            val mArray = finishState.items!!
            if (mArray.length() > 0) {

                var o = 0
                while (o < mArray.length()) {
                    val arrayObject = mArray.getJSONObject(o)
                    // A rule without "values", "show", "hide", "disabled" or "editable" throws a
                    // JSONException. The outer catch then skips every remaining rule.
                    val bMArray = arrayObject.getJSONArray("values")
                    if (bMArray.length() > 0) {
                        for (k in 0 until bMArray.length()) {
                            val dependencyValue = bMArray.get(k).toString()

                            s.a.a.d("performDependency value interface " + finishState.reference)
                            if (finishState.reference.equals("checkboxes", ignoreCase = true)
                                    && finishState.orderId.contains(",")) {

                                // The split parts are not trimmed, so "a, b" yields " b", which
                                // only matches a value written with the same leading space.
                                val checks = finishState.orderId.split(",").toTypedArray()

                                for (checkBox in checks) {
                                    s.a.a.d("performDependency value checkbox $checkBox")
                                    s.a.a.d("performDependency value checkbox dep_value $dependencyValue")

                                    if (dependencyValue.equals(checkBox, ignoreCase = true)) {
                                        s.a.a.d("performDependency value contains ")
                                        val showArray = arrayObject.getJSONArray("show")
                                        val hideArray = arrayObject.getJSONArray("hide")
                                        val disabledArray = arrayObject.getJSONArray("disabled")
                                        val enabledArray = arrayObject.getJSONArray("editable")

                                        // Show the listed fields, then hide the others
                                        for (m in 0 until showArray.length()) {
                                            // Keys are trimmed of spaces and control characters
                                            // before lookup. A name not in fieldValues is skipped
                                            // through ?. and is not added.
                                            fieldValues!![showArray.get(m).toString().trim { it <= ' ' }]?.success = true

                                        }

                                        for (m in 0 until hideArray.length()) {
                                            fieldValues!![hideArray.get(m).toString().trim { it <= ' ' }]?.success = false

                                        }

                                    }

                                }


                            } else {

                                val valueArray = finishState.orderId
                                s.a.a.d("performDependency value $valueArray")
                                if (dependencyValue.equals(valueArray, ignoreCase = true)) {
                                    s.a.a.d("performDependency value contains ")
                                    val showArray = arrayObject.getJSONArray("show")
                                    val hideArray = arrayObject.getJSONArray("hide")
                                    val disabledArray = arrayObject.getJSONArray("disabled")
                                    val enabledArray = arrayObject.getJSONArray("editable")


                                    for (m in 0 until showArray.length()) {
                                        fieldValues!![showArray.get(m).toString().trim { it <= ' ' }]?.success = true
                                    }

                                    for (m in 0 until hideArray.length()) {

                                        fieldValues!![hideArray.get(m).toString().trim { it <= ' ' }]?.success = false
                                    }



									// This leaves only the loop over "values" for this rule. Later
									// rules are still applied. The checkbox branch has no break
									// and checks every value.
									break
                                }
                            }

                        }
                    }
                    o++
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun enqueueSyncAction(task_unq_id: String?) {

        try {

            val mQueue = SyncQueueManager()
            // The task id serves as both the action id and the task id of the queue entry.
            mQueue.action_unq_id = task_unq_id
            mQueue.action_name = AppConstants.syncActionName()
            mQueue.timestamp = DateUtils.currentMillis()
            mQueue.task_unq_id = task_unq_id
            dataManager.saveSyncQueue(mQueue)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This sits outside the try, so the progress indicator is hidden even when saving the
        // queue entry fails.
        mvpView!!.hideProgress()
    }

    fun updateSyncState(isReal: Boolean) {
        try {
            // A failed update is only printed, and the caller is not told.
            dataManager.updateBoolString(isReal, prefsDataManager.syncStateKey())
        } catch (e: Exception) {
            e.printStackTrace()

        }

    }

    fun calculateScorePercentage(task_unq_id: String?) {
        try {

            val totals = totalScore
            val obtained = obtainedScore
            s.a.a.d("total_scores " + totals + " obtained_scores " + obtained)

            var percentage = 0.0
            if (obtained != 0.0) {
                // Doubles never throw on division, so the ArithmeticException catch is never
                // reached. Obtained 15 of total 20 gives 75.0. Obtained 0 gives 0.0 whatever the
                // total, while a non-zero obtained over a total of 0 gives Infinity.
                percentage = 100.0 * (obtained / totals)
            }
            mvpView!!.showAmount(percentage)

        } catch (e: ArithmeticException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}

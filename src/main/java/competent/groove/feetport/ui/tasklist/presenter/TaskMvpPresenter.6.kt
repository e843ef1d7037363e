package competent.groove.feetport.ui.tasklist.presenter

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import androidx.core.content.ContextCompat
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormStateSettings
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.FormsStructureData
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.fcm.service.NotificationActions
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel
import competent.groove.feetport.ui.tasklist.view.TaskListView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.ValueKeys
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Presenter for the task list. It merges tasks from several stores into one list and creates
 * manual tasks and their order rows from form metadata.
 */
class TaskMvpPresenter : BasePresenter<TaskListView> {

    private var context: Context

    private val dataManager: DataManager

    private var territory: String? = null

    private var tasks: ArrayList<TaskMetaData>? = null

    private var adapterModels: ArrayList<TaskListAdapterModel>? = null

    private var currentTask: TaskMetaData? = null

    private var stringList: ArrayList<String>? = null

    /**
     * This queries the data manager on every read using the current territory, so it follows
     * whatever fetchTasks or createManualTask last assigned.
     */
    val syncedTasks: ArrayList<TaskMetaData>?
        get() = dataManager.getTasksByKey(territory)

    private var countDownTimer: CountDownTimer? = null

    constructor(context: Context, dataManager: DataManager) {
        this.context = context
        this.dataManager = dataManager
    }

    // Builds a manual task from the form, stores it and starts the notification service when tracking is on
    private fun createManualTask(task_id: Long, task_unq_id: String, state: String, form: FormsMetaData, beatPlanItem: BeatPlanItem?) {
        try {
            // A non-numeric state throws here, and the outer catch hides loading, so nothing is
            // stored for that task.
            val task_state = Integer.parseInt(state)
            val created_by = dataManager.getUserId()
            val assign_date = DateUtils.currentIsoGmtString()
            var dataArray: JSONArray
            try {
                // If the field JSON cannot be built, the task is still saved, but with an empty
                // data array.
                dataArray = buildFormFieldJson(form, beatPlanItem, false, null)
            } catch (e: Exception) {
                dataArray = JSONArray()
            }

            // The current-task territory is written from the field before it is reloaded from
            // prefs on the next lines, so it can differ from the territory put into the task JSON.
            prefsDataManager.setCurrentTaskUnqId(task_unq_id)
            prefsDataManager.setCurrentTaskTerritory(territory)
            prefsDataManager.setLastTaskUnqId(task_unq_id)
            prefsDataManager.setCurrentTaskState(task_state)
            territory = prefsDataManager.getTerritory()
            val task_array = JSONArray()
            val task = JSONObject()
            task.put("form_id", form.form_id)
            task.put("territory", territory)
            task.put("id", 0)
            task.put("unq_id", task_unq_id)
            task.put("state", task_state)
            task.put("stage", AppConstants.defaultTaskStage)
            task.put("parent_id", 0)
            task.put("created_by", created_by)
            task.put("priority", "")
            task.put("assign_date", assign_date)
            task.put("is_manual", "1")
            task.put("data", dataArray)
            task.put("created_by_full_name", dataManager.getUsername())
            task.put("modified_by_full_name", dataManager.getUsername())
            task.put("assigned_user_full_name", dataManager.getUsername())
            try {
                // Only tasks started from a beat plan carry beat_item_unq_id; a failure here
                // leaves the rest of the task intact.
                if (beatPlanItem != null) {
                    task.put("beat_item_unq_id", beatPlanItem.getUnqId())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            task_array.put(task)
            s.a.a.d("manual task data $task_array")
            // The task is stored as a one-element array, in the same shape the data manager takes
            // for task responses.
            dataManager.saveResponseArray(task_array)
            getView()!!.showNoTasks()

            // Errors starting the tracking service are swallowed, so a saved task is never rolled
            // back because tracking failed.
            try {
                if (prefsDataManager.isTrackingEnabled()) {
                    val gpsIntent = Intent(context, NotificationActions::class.java)
                    gpsIntent.putExtra(AppConstants.actionKey, "start")
                    ContextCompat.startForegroundService(context, gpsIntent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            getView()!!.hideLoading()
        } catch (e: Exception) {
            e.printStackTrace()
            getView()!!.hideLoading()
        }

    }

    // Returns the beat item's value for the field's collection item when the field is populated from the beat collection
    private fun getCollectionValue(formFieldData: FormsStructureData?, context: BeatPlanItem): String {
        var strCollectionValue = ""
        try {
            val collectionValues = context.getCollectionValues()
            s.a.a.d("bindCollection collectionValues  $collectionValues")
            s.a.a.d("Field Data : $formFieldData")
            val dataCollection = formFieldData!!.collection
            if (dataCollection != null) {
                s.a.a.d("field collection = $dataCollection / / Beat collection = ${context.getCollectionName()}")
                val collectionUsedFor = formFieldData.collection_used_for
                if (dataCollection.equals(context.getCollectionName(), true) &&
                    collectionUsedFor != null &&
                    collectionUsedFor.equals(ValueKeys.populateKey, true)
                ) {
                    s.a.a.d("bindCollection  $strCollectionValue")
                    if (!strCollectionValue.equals("null", true)) {
                        strCollectionValue = collectionValues!![formFieldData.collection_item]!!
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return strCollectionValue
    }

    /**
     * True only for the exact, case-sensitive string "true". A null settings object or a null flag
     * gives false.
     */
    private fun isOverrideMovement(formState: FormStateSettings?): Boolean {
        try {
            return if (formState!!.is_override_task_movement() != null) {
                formState.is_override_task_movement() == "true"
            } else false
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    // Builds one order entry per selected product and stores them for the task
    private fun saveOrderData(task_unq_id: String, form: FormsMetaData) {
        try {
            var searchColumn = ""
            try {
                s.a.a.d("saveOrderData meta_data data_array  data $form")
                val dataFields = form.order!!
                for (j in dataFields.indices) {
                    // The first order field whose type is "search" (ignoring case) picks the
                    // column. If there is none, searchColumn stays empty.
                    if (dataFields[j]!!.order_field_type.equals("search", true)) {
                        try {
                            searchColumn = dataFields[j]!!.collection_item
                            s.a.a.d("saveOrderData meta_data data_array  search_column $searchColumn")
                            break
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // With no stored selection the assertion throws, the outer catch takes it, and no
            // order rows are saved.
            val selectedProductData = dataManager.getSelectedProducts(prefsDataManager.getSelectedProductsKey())!!
            s.a.a.d("saveOrderData meta_data data_array  selectedProductData " + selectedProductData.size)
            val orderDataArray = JSONArray()
            // This is declared outside the product loop, so a product with no matching key keeps
            // the value matched for an earlier product.
            var searh_value_per_item = ""
            for (i in selectedProductData.indices) {
                try {
                    val selectedProduct = selectedProductData[i]
                    val quantity_per_item = selectedProduct.quantity.toDouble()
                    val price_per_item = selectedProduct.price.toDouble()
                    // For example, price 12.5 and quantity 4 give 50.0. A value that fails to
                    // convert sends this product to the catch below.
                    val total_price_per_item = price_per_item * quantity_per_item
                    val searchValues = JSONArray()
                    for (j in 0 until selectedProduct.data!!.size) {
                        try {
                            if (selectedProduct.data!![j]!!.key.equals("$searchColumn", true)) {
                                searh_value_per_item = selectedProduct.data!![j]!!.value!!
                                s.a.a.d("saveOrderData meta_data data_array  searh_value_per_item $searh_value_per_item")
                            }
                            val searchKey = JSONObject()
                            searchKey.put("key", selectedProduct.data!![j]!!.key)
                            searchKey.put("value", selectedProduct.data!![j]!!.value)
                            searchValues.put(searchKey)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                    try {
                        val item_response = JSONObject()
                        item_response.put("order_id", task_unq_id + "_" + i)
                        item_response.put("task_unq_id", "" + task_unq_id)
                        item_response.put("total_price_per_item", "" + total_price_per_item)
                        item_response.put("quantity_per_item", "" + selectedProduct.quantity)
                        item_response.put("searh_value_per_item", "" + searh_value_per_item)
                        item_response.put("price_per_item", "" + selectedProduct.price)
                        item_response.put("total_order_all_items", "" + selectedProduct.total_price)
                        item_response.put("order_package_name", "")
                        item_response.put("collection_id", "" + selectedProduct.id)
                        item_response.put("collection_name", "" + selectedProduct.collection_canonical_name)
                        item_response.put("price_unit", "" + AppConstants.getCurrencySymbol())
                        item_response.put("discount", "" + selectedProduct.discount)
                        item_response.put("discount_type", "" + selectedProduct.discount_type)
                        item_response.put("discount_allowed", "")
                        item_response.put("discount_amount", "")
                        val orderData = JSONObject()
                        orderData.put("order_id", "" + task_unq_id + "_" + i)
                        orderData.put("task_unq_id", "" + task_unq_id)
                        // String concatenation stores item_response as JSON text, not as a nested
                        // object.
                        orderData.put("item_response", "" + item_response)
                        orderData.put("total_price_per_item", "" + total_price_per_item)
                        orderData.put("quantity_per_item", "" + selectedProduct.quantity)
                        orderData.put("searh_value_per_item", "" + searh_value_per_item)
                        orderData.put("price_per_item", "" + selectedProduct.price)
                        orderData.put("total_order_all_items", "" + selectedProduct.total_price)
                        orderData.put("order_package_name", "")
                        orderData.put("collection_id", "" + selectedProduct.id)
                        orderData.put("collection_name", "" + selectedProduct.collection_canonical_name)
                        orderData.put("price_unit", "" + AppConstants.getCurrencySymbol())
                        orderData.put("discount", "" + selectedProduct.discount)
                        orderData.put("discount_type", "" + selectedProduct.discount_type)
                        orderData.put("discount_allowed", "")
                        orderData.put("discount_amount", "")

                        val tax_data = JSONObject()
                        tax_data.put("rate", "")
                        tax_data.put("total", "")
                        tax_data.put("is_tax", "" + selectedProduct.is_tax())
                        tax_data.put("detail", JSONArray())
                        orderData.put("tax_data", tax_data)

                        orderData.put("data", searchValues)
                        orderDataArray.put(orderData)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            s.a.a.d("saveOrderData meta_data data_array  orderDataArray " + orderDataArray.length())
            saveOrderDataArray(orderDataArray, task_unq_id)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * This requires tasks to be initialised already (loadTaskList does that). A null source list
     * throws out of this method uncaught.
     */
    private fun refreshTaskList(emulatorTask: ArrayList<TaskMetaData>?) {
        tasks!!.clear()
        val formTask = formTasks
        val syncedTask = syncedTasks
        val storedTask = storedTasks
        val taskForUser = tasksForUser
        // Order matters for display: form, stored, synced and per-user tasks, then the extra list
        // passed in.
        if (formTask!!.size != 0) {
            tasks!!.addAll(formTask)
        }
        if (storedTask!!.size != 0) {
            tasks!!.addAll(storedTask)
        }
        if (syncedTask!!.size != 0) {
            tasks!!.addAll(syncedTask)
        }
        if (taskForUser!!.size != 0) {
            tasks!!.addAll(taskForUser)
        }
        if (emulatorTask!!.size != 0) {
            tasks!!.addAll(emulatorTask)
        }
        if (tasks!!.size != 0) {
            try {
                buildTaskModels()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            try {
                getView()!!.hideLoading()
                getView()!!.showTasks(tasks, adapterModels)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Unlike refreshTaskList, the extra list is not added to tasks. It is only handed to
     * prepareTaskModels, and only then are the adapter models reset.
     */
    private fun loadTaskList(emulatorTask: ArrayList<TaskMetaData>) {
        if (tasks == null) {
            tasks = ArrayList()
        }
        tasks!!.clear()
        val formTask = formTasks
        val syncedTask = syncedTasks
        val storedTask = storedTasks
        val taskForUser = tasksForUser
        if (formTask!!.size != 0) {
            tasks!!.addAll(formTask)
        }
        if (storedTask!!.size != 0) {
            tasks!!.addAll(storedTask)
        }
        if (syncedTask!!.size != 0) {
            tasks!!.addAll(syncedTask)
        }
        if (taskForUser!!.size != 0) {
            tasks!!.addAll(taskForUser)
        }
        if (emulatorTask.size != 0) {
            adapterModels = ArrayList()
            initTaskModels()
            try {
                prepareTaskModels(emulatorTask)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            try {
                if (adapterModels == null) {
                    adapterModels = ArrayList()
                }
                getView()!!.hideLoading()
                getView()!!.showTasks(tasks, adapterModels)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun fetchTasks(): ArrayList<TaskMetaData> {
        var syncedTask = ArrayList<TaskMetaData>()
        try {
            // Updating territory here also changes what syncedTasks returns.
            territory = prefsDataManager.getTerritory()
            // An empty-value filter lists tasks through getTasksByKeyGamma; any other filter lists
            // completed tasks. On any exception an empty list is returned.
            if (prefsDataManager.getTaskFilter().equals(AppConstants.emptyValue, ignoreCase = true)) {
                syncedTask = dataManager.getTasksByKeyGamma(territory)
            } else {
                syncedTask = dataManager.getCompletedTasks(territory)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return syncedTask
    }
}

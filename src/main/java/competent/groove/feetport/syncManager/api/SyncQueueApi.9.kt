package competent.groove.feetport.syncManager.api

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormSettings
import competent.groove.feetport.data.db.model.OrderValuesMetaData
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import javax.inject.Singleton
import org.json.JSONArray
import org.json.JSONObject

@Singleton
class SyncQueueApi {

    private var syncQueueManager: SyncQueueManager? = null

    private lateinit var dataManager: DataManager

    private var hasError: Boolean = false

    private var lastTaskId: String? = null
    private var taskUniqueId: String? = null
    private var actionUnqId: String? = null
    

    /**
     * Builds and sends the state payload for one action. A null id throws at the first lookup; the
     * outer catch only sets hasError.
     */
    fun updateTaskState2(action_unq_id: String?) {
        try {
            s.a.a.d("SyncQueueApi updateTaskStateApi action_unq_id $action_unq_id")
            val data = dataManager.getTaskByUnqId(action_unq_id!!)
            s.a.a.d("SyncQueueApi updatestate task request data $data")
            s.a.a.d("SyncQueueApi all tasks in database ${dataManager.taskResults}")
            s.a.a.d("SyncQueueApi data all tasks in database $data")
            // With no stored task, the queue entry is re-marked for a state update and
            // updateState() takes over. Nothing is sent from here.
            if (data == null) {
                s.a.a.d("SyncQueueApi data all tasks in database ifff $data")
                dataManager.updateQueueAlt(action_unq_id, AppConstants.code2d)
                dataManager.updateQueue(action_unq_id, 3)
                dataManager.updateActionNameAlt(action_unq_id, AppConstants.updateStateKey)
                updateState()
                return
            }
            // An id of 0 takes the else branch. That branch builds a trajectory from the stored
            // state update instead of a state payload.
            if (data!!.id != 0L) {

                val formsMetaData = dataManager.getFormsMetaByForm(data.form_id)
                s.a.a.d("SyncQueueApi state task request formsMetaData $formsMetaData")

                val field_id = dataManager.userId
                // Inverted on purpose by the check: "0" is sent when the task is already synced,
                // "1" otherwise.
                val is_complete: String = if (dataManager.isTaskSynced(data.unq_id)) "0" else "1"
                val fetchTaskParams = JSONObject()
                fetchTaskParams.put("task_id", data!!.id)
                fetchTaskParams.put("task_unq_id", data!!.unq_id)
                // A missing form meta throws here, and nothing is sent for this task.
                fetchTaskParams.put("form_short_code", formsMetaData!!.form_shortcode)
                fetchTaskParams.put("is_complete", is_complete)
                fetchTaskParams.put("field_id", "" + field_id)
                fetchTaskParams.put("state", data.state)
                fetchTaskParams.put("next_state", data.next_state)
                fetchTaskParams.put("action", "" + data.action)
                fetchTaskParams.put("score", "" + sumMarks(data.unq_id))
                fetchTaskParams.put("territory", data.territory)
                fetchTaskParams.put("title", "" + data.title)
                // Each optional field has its own try, so one bad value drops only that field, not
                // the request.
                try {
                    fetchTaskParams.put("location", data.finish_location);
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    fetchTaskParams.put("version", data.version)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A version that cannot be put is sent as "0".
                    fetchTaskParams.put("version", "0")
                }
                try {
                    // ocr_library_hits must be JSON array text; otherwise api_usage is left out.
                    fetchTaskParams.put("api_usage", JSONArray(data.ocr_library_hits))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // Milliseconds to whole seconds by integer division, so 90500 ms is sent as
                    // "90". A null finish_time leaves the field out.
                    fetchTaskParams.put("f_complete_date", "" + data.finish_time!!.time / 1000);
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fetchTaskParams.put("collection", "" + dataManager.getCollectionJson(data.unq_id!!))
                // Always sent as an empty string.
                fetchTaskParams.put("lat_long", "");
                try {
                    val metaData = dataManager.getPaymentMeta(data.unq_id!!)
                    s.a.a.d("payment data metaData $metaData")
                    if (metaData != null) {
                        val paymentData = JSONObject()
                        paymentData.put("type", "" + metaData.type)
                        paymentData.put("status", "" + metaData.status)
                        paymentData.put("transaction_id", "" + metaData.transaction_id)
                        paymentData.put("remarks", "" + metaData.remarks)
                        paymentData.put("meta_data", "" + metaData.meta_data)
                        s.a.a.d("payment data $paymentData")
                        fetchTaskParams.put("payment", paymentData)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val quotationData = JSONObject()
                    quotationData.put("email", data.send_quotation)
                    fetchTaskParams.put("quotation", quotationData)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val ac_collection_data = data.ac_collection_data
                    s.a.a.d("updateState ac_collection_data  $ac_collection_data")
                    if (ac_collection_data != null) {
                        val ac_collection_array = JSONArray(ac_collection_data)
                        s.a.a.d("updateState ac_collection_array  $ac_collection_array")
                        fetchTaskParams.put("ac_collection", ac_collection_array)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // If the settings cannot be read, the task is still sent as a non-order task, with
                // hasError set.
                var is_order = false
                var order_details: JSONObject?

                try {
                    // Only the first form_settings entry is consulted, here and for the tax flag.
                    val settings: FormSettings? = formsMetaData.form_settings!![0]
                    is_order = settings!!.general!!.is_order == "true"
                } catch (e: Exception) {
                    e.printStackTrace()
                    hasError = true
                }

                if (is_order) {
                    try {
                        var orderEnabled = false

                        try {
                            val settings: FormSettings? = formsMetaData.form_settings!![0]
                            orderEnabled = settings!!.general!!.is_order_tax == "true"
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        var order_action = ""

                        try {
                            val current_state = data.state
                            s.a.a.d("order_action  current_state  $current_state")
                            val curWorkFlow = dataManager.getWorkFlow("" + current_state)
                            val actions = curWorkFlow!!.action!!
                            // The order stage of the first "order-taken" action decides what is sent
                            var i = 0
                            while (i < actions.size) {
                                s.a.a.d("order_action  workFlow  ${actions[i]!!.action}")
                                if ((actions[i]!!.action).equals("order-taken", ignoreCase = true)) {
                                    if (actions[i]!!.order_stage != null) {
                                        if ((actions[i]!!.order_stage).equals("order-taken", ignoreCase = true)) {
                                            order_action = "order"
                                        } else if ((actions[i]!!.order_stage).equals("dispatch", ignoreCase = true)) {
                                            order_action = "dispatch"
                                        }
                                    }
                                    // Stops at the first "order-taken" action even when its stage
                                    // is null or unmatched. order_action then stays empty, and
                                    // neither an order nor a dispatch block is attached.
                                    break
                                }
                                i++
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            hasError = true
                        }

                        if ((order_action == "order")) {
                            // Orders and dispatches are read by the action id, not by data.unq_id.
                            val orders = dataManager.getOrderValues(action_unq_id)
                            val orderDetails = JSONArray()
                            var meta: JSONObject
                            order_details = JSONObject()
                            meta = JSONObject()
                            var orderValues: OrderValuesMetaData?
                            var total_amount: String? = ""
                            var orderValue: JSONObject
                            var totalTax = 0.0

                            try {
                                var i = 0
                                while (i < orders!!.size) {
                                    orderValue = JSONObject()
                                    orderValues = orders[i]!!
                                    // Lines with quantity "0" are left out. A null quantity is not
                                    // skipped, but its computed totals fail and are omitted.
                                    if (!(orderValues.quantity_per_item).equals("0", ignoreCase = true)) {
                                        orderValue.put("order_id", "" + orderValues.order_id)
                                        try {
                                            // 12.5 per item times quantity 3 gives "37.50".
                                            val total = orderValues.price_per_item!!.toDouble() * (orderValues.quantity_per_item!!).toDouble()
                                            orderValue.put("total_price_per_item", String.format("%.2f", total))
                                        } catch (e: java.lang.Exception) {
                                            e.printStackTrace()
                                        }
                                        orderValue.put("quantity_per_item", "" + orderValues.quantity_per_item)
                                        orderValue.put("price_unit", "" + orderValues.price_unit)
                                        orderValue.put("price_per_item", "" + orderValues.price_per_item)
                                        orderValue.put("collection_name", "" + orderValues.collection_name)
                                        orderValue.put("collection_id", "" + orderValues.collection_id)
                                        orderValue.put("actual_total_price", "" + orderValues.total_price_per_item)
                                        // grand_total is not summed; it keeps the
                                        // total_order_all_items of the last line with a non-zero
                                        // quantity.
                                        total_amount = orderValues.total_order_all_items
                                        try {
                                            val discount = JSONObject()
                                            discount.put("discount", "" + orderValues.discount)
                                            discount.put("type", "" + orderValues.discount_type)
                                            discount.put("allowed", "" + orderValues.discount_allowed)
                                            discount.put("amount", "" + orderValues.discount_amount)
                                            try {
                                                // With a discount amount of 5, 12.5 times 3 gives
                                                // "32.50". Any missing or non-numeric part sends an
                                                // empty string.
                                                val total = orderValues.price_per_item!!.toDouble() * (orderValues.quantity_per_item!!).toDouble() - orderValues.discount_amount!!.toDouble()
                                                discount.put("total_discounted_price", String.format("%.2f", total))
                                            } catch (e: java.lang.Exception) {
                                                discount.put("total_discounted_price", "")
                                            }

                                            orderValue.put("discount", discount)
                                        } catch (e: java.lang.Exception) {
                                            e.printStackTrace()
                                        }

                                        // Tax details go out only when is_order_tax is "true" in
                                        // the first form setting.
                                        if (orderEnabled) {
                                            try {
                                                val orderTax = JSONObject()
                                                val tax_data = orderValues.tax_data!!
                                                orderTax.put("rate", "" + tax_data.rate)
                                                orderTax.put("total", "" + tax_data.total)
                                                orderTax.put("is_tax", "" + tax_data.is_tax)
                                                orderTax.put("total_after_tax", "" + orderValues.total_price_per_item)
                                                val detailsTax = JSONArray()
                                                for (j in orderValues.tax_data!!.detail!!.indices) {
                                                    val itemTax = JSONObject()
                                                    itemTax.put("name", "" + orderValues.tax_data!!.detail!![j]!!.name)
                                                    itemTax.put("rate", "" + orderValues.tax_data!!.detail!![j]!!.rate)
                                                    itemTax.put("amount", "" + orderValues.tax_data!!.detail!![j]!!.amount)
                                                    detailsTax.put(itemTax)
                                                }
                                                orderTax.put("detail", detailsTax)
                                                orderValue.put("tax", orderTax)
                                                var total_tax = orderValues.tax_data!!.total
                                                // Blank totals are skipped. A non-numeric total
                                                // throws after "tax" is already on the line, so the
                                                // line keeps its tax block but adds nothing to
                                                // totalTax.
                                                if (total_tax != null && total_tax.trim { it <= ' ' }.isNotEmpty()) {
                                                    total_tax = total_tax.trim { it <= ' ' }
                                                    // Tax totals of "1.8" and "2.2" on two lines give
                                                    // totalTax 4.0.
                                                    totalTax = totalTax + total_tax.toDouble()
                                                }
                                            } catch (e: java.lang.Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                        orderDetails.put(orderValue)
                                    }
                                    i++
                                }
                                meta.put("grand_total", total_amount)
                                if (orderEnabled) {
                                    // Sent as the Double's string form, such as "4.0". It is not
                                    // formatted to two decimals like the line prices.
                                    meta.put("total_tax", "" + totalTax)
                                }
                                order_details.put("data", orderDetails)
                                order_details.put("meta", meta)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                hasError = true
                            }
                            s.a.a.d("order_details $order_details")
                            fetchTaskParams.put("order", order_details)
                        } else if ((order_action == "dispatch")) {

                            // A null list throws; the outer catch drops "dispatch" but the state
                            // is still sent.
                            val dispatches = dataManager.getOrderDispatches(action_unq_id)
                            val dataArray = JSONArray()
                            for (i in dispatches!!.indices) {
                                val orderDispatch = JSONObject()
                                val dispatch = dispatches.get(i)
                                orderDispatch.put("dispatch_qnty", dispatch.dispatch_qnty)
                                orderDispatch.put("item_id", dispatch.item_id)
                                dataArray.put(orderDispatch)
                            }
                            val orderDetails = JSONObject()
                            orderDetails.put("data", dataArray)
                            fetchTaskParams.put("dispatch", orderDetails)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        hasError = true
                    }
                        // Sent even when building the order or dispatch part failed, so the
                        // payload may lack "order" or "dispatch".
                        sendTaskState(fetchTaskParams, data)

                }
                else
                {
                    sendTaskState(fetchTaskParams, data)
                }
            }
            else
            {
                try {
                    // A pending queue entry for the last task takes precedence
                    s.a.a.d("SyncQueueApi data all tasks in database else if id" + data.id)
                    // Looks up lastTaskId, not the action_unq_id passed in.
                    syncQueueManager = dataManager.getSyncQueueItem(lastTaskId)
                    s.a.a.d("SyncQueueApi data all tasks in database else if syncData" + syncQueueManager)
                    if (syncQueueManager  != null) {
                        syncManualTask(syncQueueManager!!.action_unq_id, syncQueueManager!!.task_unq_id)
                    }
                    else {
                        s.a.a.d("object_form_canonical_name action_unq_id $action_unq_id")
                        val update = dataManager.getStateUpdate(action_unq_id)
                        s.a.a.d("object_form_canonical_name object $update")

                        val meta = JSONObject()
                        val trajectory = JSONObject()

                        var form_code = ""
                        var form_canonical_name = update!!.canonical_name

                        s.a.a.d("object_form_canonical_name  $form_canonical_name")

                        try{
                            // Drops the first three characters, so "abcXYZ" becomes "XYZ". A name
                            // shorter than three characters throws and leaves form_code empty.
                            form_code = form_canonical_name!!.substring(3, form_canonical_name.length)
                            s.a.a.d("object_form_canonical_name  form_code  $form_code")

                        } catch (e : Exception) {
                            e.printStackTrace()
                        }
                        try {
                            meta.put("form_canonical_name", "" + update.canonical_name)
                            meta.put("form_code", "" + form_code)
                            meta.put("field_id", ""+dataManager.userId)
                            meta.put("territory", data.territory)
                            meta.put("state", "" + update.state)
                            // The initiate date is taken at send time from
                            // DateUtils.currentEpochSeconds(), not from the stored update.
                            meta.put("f_initiate_date", ""+DateUtils.currentEpochSeconds())
                            meta.put("latitude", "" + update.latitude)
                            meta.put("longitude", "" + update.longitude)
                            meta.put("title", "" + data.title)
                            trajectory.put("meta", meta)
                            // The same id is passed as both the action and the task id.
                            sendManualTask(trajectory, action_unq_id, action_unq_id)
                        } catch (e : Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e : Exception) {
                    e.printStackTrace()
                }
                // Runs for every id-0 task whether or not the send above succeeded. A null
                // lastTaskId throws here and the queue is left unchanged.
                try {
                    dataManager.updateQueueAlt(lastTaskId!!, AppConstants.collectionSearchKey)
                    dataManager.updateQueue(lastTaskId!!, 0)
                    dataManager.updateIndex(AppConstants.code5, AppConstants.code2b, lastTaskId!!)
                }catch (e : Exception) {
                    e.printStackTrace()
                }
                // This branch always reports an error, even after a successful send.
                hasError = true
            }
        }catch (e : Exception) {
            e.printStackTrace()
            hasError = true
        }
    }
}

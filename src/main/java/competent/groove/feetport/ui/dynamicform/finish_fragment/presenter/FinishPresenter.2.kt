package competent.groove.feetport.ui.dynamicform.finish_fragment.presenter

import android.content.Context
import android.os.AsyncTask

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.FormsStructureData
import competent.groove.feetport.data.db.model.OrderValuesMetaData
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.network.ApiHeaders
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.network.minio.MinioFileUploading
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView
import competent.groove.feetport.ui.dynamicform.finish_fragment.model.PaymentModel
import competent.groove.feetport.utils.AppConstants

import java.util.Date

import javax.inject.Inject

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

// This part of the class builds error entries for the form, fills the payment model from saved task
// values, checks state, length and number rules, and starts the background task.
// Members listed here that this part uses, declared in other parts:
//   private class BackgroundTask : AsyncTask<String, String, String>
class FinishPresenter(
    private var context: Context,
    private val apiService: ApiService2,
    private val dataManager: DataManager,
    var prefsDataManager: PrefsDataManager
) : BasePresenter<FinishView>() {

    private var latitude = 0.0

    private var longitude = 0.0

    @Inject
    lateinit var mApiHeaders: ApiHeaders

    @Inject
    lateinit var minioFileUploading: MinioFileUploading

    private var valuesMap: HashMap<String?, String?> = HashMap()

    private var jsonArray = JSONArray()

    /**
     * Returns null if building the entry throws. Callers check for null and skip adding it. With
     * org.json, a null labelName or msg leaves that key out of the entry.
     */
    private fun createErrorObject(labelName: String?, msg: String?): JSONObject? {
        var errObj: JSONObject? = null
        try {
            val obj = JSONObject()
            obj.put("label_name", labelName)
            obj.put("error_msg", msg)
            errObj = obj
        } catch (e: JSONException) {
            e.printStackTrace()
        }catch (ex: Exception){
            ex.printStackTrace()
        }
        return errObj
    }

    /**
     * Returns the same model it was given. Any failure, such as a missing form, task or data list,
     * is swallowed, so the model may come back only partly filled.
     */
    private fun fillModel(model: PaymentModel, data: FormsMetaData?, taskId: String?): PaymentModel {
        try{
            val formsStructureDataList = data!!.fields
            val taskMetaData = dataManager.getTaskByUnqId(taskId!!)
            val taskDataList = taskMetaData!!.data
            // valuesMap is rebuilt from the task's saved key/value pairs on every call, so values
            // from an earlier task never leak in.
            valuesMap = HashMap()
            for (j in taskDataList!!.indices) {
                valuesMap[taskDataList[j]!!.key] = taskDataList[j]!!.value
            }
            for (i in formsStructureDataList!!.indices) {
                val label_name = formsStructureDataList[i]!!.label_name
                // Labels match without regard to case. If several fields share a label, the last
                // one in the list wins.
                if (label_name.equals(model.getAmountLabel(), ignoreCase = true)) {
                    val column_name = formsStructureDataList[i]!!.column_name
                    // A column with no saved value gives the text "null", not an empty string.
                    model.setAmount("" + valuesMap[column_name])
                } else if (label_name.equals(model.getModeLabel(), ignoreCase = true)) {
                    val column_name = formsStructureDataList[i]!!.column_name
                    model.setMode("" + valuesMap[column_name])
                } else if (label_name.equals(model.getReferenceLabel(), ignoreCase = true)) {
                    val column_name = formsStructureDataList[i]!!.column_name
                    model.setReference("" + valuesMap[column_name])
                }
            }
        }catch (ex: Exception){
            ex.printStackTrace()
        }
        return model
    }

    /**
     * An empty state list always matches. A null list or a non-numeric state value throws, because
     * nothing here catches it.
     */
    private fun isStateMatched(data: FormsStructureData?, currentState: Int): Boolean {
        var matchState = false
        val states = data!!.state
        Timber.d("matchState $states current_state $currentState")
        if (states!!.size != 0) {
            for (l in states.indices) {
                val state = states[l]
                val state_value = state!!.value
                if (state_value!!.toInt() == currentState) {
                    matchState = true
                }
            }
            // When no listed state equals currentState, the field still counts as matched only if
            // remaining_states_as equals AppConstants.disableKey.
            if (!matchState) {
                if (data.remaining_states_as != null) {
                    Timber.d("state matched else remaining action if exist ")
                    return data.remaining_states_as.equals(AppConstants.disableKey, ignoreCase = true)
                } else {
                    Timber.d("state matched else remaining action if null ")
                    return false
                }
            } else {
                Timber.d("state matched if ")
                return true
            }
        }
        return true
    }

    /**
     * Returns true when the value breaks a rule, and false when it passes or anything throws.
     * Error entries go into jsonArray only when sub_type is set, but the result is true either
     * way.
     */
    private fun validateNumberRange(data: FormsStructureData?, et_value: String): Boolean {
        var et_minlength: String?
        var et_maxlength: String?
        var valueReq = false
        try {
            var minReq = false
            val trim = et_value.trim { it <= ' ' }.length
            et_minlength = data!!.min_length
            if (et_minlength != null && !et_minlength.isEmpty()) {
                Timber.d("calculateNumberRange minlength et_value $et_value")
                Timber.d("calculateNumberRange minlength et_value lntgth " + et_value.length)
                // A lone "." returns true at once and adds no error entry.
                if (trim == 1 && et_value.startsWith(".")) {
                    Timber.d("calculateNumberRange minlength et_value starts ." + et_value)
                    return true
                }
                val minlength = et_minlength.toDouble()
                if (!et_value.isEmpty()) {
                    val v1 = et_value.toDouble()
                    if (v1 < minlength) {
                        Timber.d("minlength error ** $v1")
                        if (data.sub_type != null) {
                            val required: String
                            if (data.sub_type.equals("phone", ignoreCase = true)) {
                                required = context.resources.getString(R.string.error_phone_validation)
                            } else {
                                required = " " + context.resources.getString(R.string.text_minimum_value).replace("{{value}}",  data.min_length.toString(),false) + "."
                            }
                            val errObj = createErrorObject(data.label_name, "" + required)
                            if (errObj != null) {
                                jsonArray.put(errObj)
                            }
                        }
                        // The minimum check records the failure and goes on, so one value can add
                        // both a minimum and a maximum entry. For example, with min_length "10",
                        // "7.5" fails here.
                        minReq = true
                    }
                }
            }
            et_maxlength = data.max_length
            if (et_maxlength != null && !et_maxlength.isEmpty()) {
                if (trim == 1 && et_value.startsWith(".")) {
                    Timber.d("calculateNumberRange minlength et_value starts ." + et_value)
                    return true
                }
                val minlength = et_maxlength.toDouble()
                if (!et_value.isEmpty()) {
                    val v1 = et_value.toDouble()
                    if (v1 > minlength) {
                        if (data.sub_type != null) {
                            val required: String
                            if (data.sub_type.equals("phone", ignoreCase = true)) {
                                required = context.resources.getString(R.string.error_phone_validation)
                            } else {
                                required = " " + context.resources.getString(R.string.text_maximum_value).replace("{{value}}",  data.max_length.toString(),false) + "."
                            }
                            val errObj = createErrorObject(data.label_name, "" + required)
                            if (errObj != null) {
                                jsonArray.put(errObj)
                            }
                        }
                        // The maximum check returns at once. A parse failure after this point
                        // returns false, even if a minimum entry was already added.
                        return true
                    }
                }
            }
            valueReq = minReq

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return valueReq
    }

    /**
     * Returns true when a length rule fails. Length counts untrimmed characters, and empty text
     * passes both limits. For example, with min_length "3", "ab" has length 2 < 3 and adds a
     * minimum entry.
     */
    private fun validateLength(data: FormsStructureData?, et_etxt: String): Boolean {
        var et_minlength = 0
        var ismin = false
        var minFailed = false
        try {
            val minLengthText: String? = data!!.min_length
            if (minLengthText != null && !minLengthText.isEmpty()) {
                et_minlength = minLengthText.toInt()
                Timber.d("minlength $et_minlength")
                if (!et_etxt.isEmpty()) {
                    Timber.d("minlength ** " + et_etxt.length)
                    if (et_etxt.length < et_minlength) {
                        Timber.d("minlength error ** " + et_etxt.length)
                        minFailed = true
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // A min_length that is not an integer skips both checks and returns false.
            return false
        }
        if (minFailed) {
            try {
                val errObj = createErrorObject(
                    data!!.label_name,
                    " " + context.resources.getString(R.string.text_minimum) + " " + et_minlength + " " + context.resources.getString(
                        R.string.text_required_characters
                    )
                )
                if (errObj != null) {
                    jsonArray.put(errObj)
                }
                ismin = true
            } catch (ex: Exception) {
                ex.printStackTrace()
                return true
            }
        }
        var et_maxlength = 0
        try {
            val maxLengthText: String? = data!!.max_length
            if (maxLengthText == null || maxLengthText.isEmpty()) {
                // With no maximum, the result is whatever the minimum check gave.
                return ismin
            }
            et_maxlength = maxLengthText.toInt()
            if (et_etxt.isEmpty() || et_etxt.length <= et_maxlength) {
                return ismin
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            return ismin
        }
        try {
            val errObj = createErrorObject(
                data.label_name,
                " " + context.resources.getString(R.string.text_maximum) + " " + et_maxlength + " " + context.resources.getString(
                    R.string.text_required_characters
                )
            )
            if (errObj != null) {
                jsonArray.put(errObj)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return true
    }

    fun showTaskLockState(taskId: String?) {
        // Unlike loadHereLocation, this does not catch a null taskId, a missing task or a detached
        // view, so those throw to the caller.
        val taskMetaData = dataManager.getTaskByUnqId(taskId!!)
        val is_task_locked = taskMetaData!!.is_task_locked
        getMvpView()!!.setProgress(is_task_locked)
    }

    // To Check Start Date and End Date
    fun isValidDateRange(from_date: Date, to_date: Date): Boolean {
        var isValid = false
        try {

            // from_date must be now or later, and to_date must not be before from_date, so equal
            // dates pass. Now is taken to the millisecond, so a from_date at the start of the
            // current day fails.
            if (!from_date.before(Date()) && !to_date.before(from_date)) {
                isValid = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isValid
    }

    fun startBackgroundTask() {
        try {
            // Each call makes a new task, because one AsyncTask instance can run only once. The
            // thread pool lets it run in parallel with other AsyncTasks instead of queueing on the
            // serial default.
            BackgroundTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }


    fun loadHereLocation(started_task_unique_id: String) {
        try {
            Timber.d("getMHereLocation started_task_unique_id $started_task_unique_id")
            val taskMetaData = dataManager.getTaskByUnqId(started_task_unique_id)
            val is_location_enable = taskMetaData!!.is_location_enable
            Timber.d("getMHereLocation started_task_unique_id $is_location_enable")
            getMvpView()!!.showError3(is_location_enable)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    // Loads the order values saved for the current task
    fun getOrderValues():ArrayList<OrderValuesMetaData?>? {
        // Null means the lookup failed, for example when no current task id is set. This is not
        // the same as an empty list.
        var orderDataList:ArrayList<OrderValuesMetaData?>? = null
        try {
            orderDataList = ArrayList<OrderValuesMetaData?>()
            orderDataList = dataManager.getOrderValuesByTask(prefsDataManager.getCurrentTaskId()!!)
            Timber.d("onpause orderStructured defaultorderlog saveOrderData orderDataList  $orderDataList")
        } catch (ex: Exception) {
            ex.printStackTrace()
            orderDataList = null
        }
        return orderDataList
    }
    fun getImageUrl(image_name: String): String? {
        // Stays empty when fs_protocol is neither minio nor s3, or when company data is missing.
        var host = ""
        try {
            if (dataManager.company!!.fs_protocol.equals("minio", ignoreCase = true)) {
                // Both stores use the same path, v2/<companyId>/dp/<userId>/<image_name>. MinIO
                // puts it under fs_domain and the bucket.
                host =
                    dataManager!!.company!!.fs_domain
                    .toString() + "/" + dataManager!!.company!!.fs_bucket + "/v2/" + prefsDataManager.getCompanyId() + "/dp/" + dataManager!!.userId + "/" + image_name
            } else if (dataManager.company!!.fs_protocol.equals("s3", ignoreCase = true)) {
                // S3 puts the bucket in the host name and always uses https.
                host =
                    "https://" + dataManager.company!!.fs_bucket + ".s3.amazonaws.com/" + "v2/" + prefsDataManager.getCompanyId() + "/dp/" + dataManager!!.userId + "/" + image_name
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return host
    }

}

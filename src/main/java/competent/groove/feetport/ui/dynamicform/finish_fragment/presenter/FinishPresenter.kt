/*
 * Drives the finish step of a dynamic-form task from stored form metadata and task values, and
 * reports outcomes to FinishView. On one background thread, checkValidations fills fieldValues
 * with a FinishState for each field of the current state and applies dependency rules;
 * validateForm then appends errors to jsonArray, which BackgroundTask passes to showItems. Stage,
 * state and collection updates are stored locally, with a GPS position when enabled, and each
 * successful write queues a SyncQueueManager entry. OTP and cash-payment requests carry a SHA-256
 * checksum of payload plus API salt and share one subscription slot. Run calculateTotalMarks
 * before calculateScorePercentage, and startTimer before an OTP verification reply.
 */
package competent.groove.feetport.ui.dynamicform.finish_fragment.presenter

import android.content.Context
import android.os.AsyncTask
import android.os.CountDownTimer
import android.widget.EditText
import com.feetport.bsnl.sfas.salesport.R
import com.google.gson.JsonObject
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.Company
import competent.groove.feetport.data.db.model.FormSettings
import competent.groove.feetport.data.db.model.FormStateSettings
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.FormsStructureData
import competent.groove.feetport.data.db.model.MarksCategories
import competent.groove.feetport.data.db.model.OrderValuesMetaData
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.TaskData
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.TaskStateUpdate
import competent.groove.feetport.data.db.model.WorkFlow
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.tracking.callbacks.TrackingCallback
import competent.groove.feetport.network.ApiHeaders
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.network.awsrequest.AwsRequestApi
import competent.groove.feetport.network.azureRequest.AzureRequestApi
import competent.groove.feetport.network.minio.MinioFileUploading
import competent.groove.feetport.network.uploadprofilepic.UploadCallback
import competent.groove.feetport.network.uploadprofilepic.UploadProfilePic
import competent.groove.feetport.network.utils.SubscriptionUtils
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest
import competent.groove.feetport.syncManager.service.SyncQueueManagerService
import competent.groove.feetport.tracking.trackers.GpsLocationTracker
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.dynamicform.finish_fragment.FinishState
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView
import competent.groove.feetport.ui.dynamicform.finish_fragment.model.PaymentModel
import competent.groove.feetport.ui.dynamicform.presenter.FormData
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.DeviceInfo
import competent.groove.feetport.utils.EmailValidator
import competent.groove.feetport.utils.FormValidations
import competent.groove.feetport.utils.JsonUtils
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.MediaUtils
import competent.groove.feetport.utils.RegexValidator
import competent.groove.feetport.utils.Sha256Util
import competent.groove.feetport.utils.UrlValidator
import competent.groove.feetport.utils.ValueKeys
import competent.groove.feetport.utils.image.ImageDownloader
import timber.log.Timber
import io.realm.RealmList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import rx.Observer
import rx.Subscription

/**
 * The view is reached through mvpView from BasePresenter and is dereferenced with !! or cast to
 * FinishView, so methods that report to the view need one attached. The lateinit fields below are
 * set by injection after construction, and reading one before that throws
 * UninitializedPropertyAccessException.
 */
class FinishPresenter @Inject constructor(private var context: Context, private val apiService: ApiService2, private val dataManager: DataManager, var prefsDataManager: PrefsDataManager) : BasePresenter<FinishView>() {

    /**
     * Holds the latest OTP or cash-payment request. verifyClosureOtp, sendClosureOtp,
     * initiateCashPayment and requestClosureOtp each hand the previous subscription to
     * SubscriptionUtils.unsubscribe before storing their own, so an earlier request of any of the
     * four kinds is replaced by a later one.
     */
    private var disposable: Subscription? = null
    /**
     * Only uploadImage sets this field, to the preference's canonical name or to "" when that is
     * null. UploadImageTask and formCanonicalName read it. verifyClosureOtp and sendClosureOtp
     * declare a local with the same name and leave this field untouched.
     */
    private var canonicalName = ""
    private var currentKey = ""
    private var currentValue = ""

    // The names FinishFragment and FinishPresenterLocationCallback use for the members below.
    fun getDataManager(): DataManager = dataManager
    /**
     * The argument order is swapped on the way through: state comes first here and second in
     * updateTaskState, which stores it with updateGraphValue and queues no sync entry.
     */
    fun updateTaskStatus(state: Int, taskUnqId: String?) = updateTaskState(taskUnqId, state)
    /**
     * A null taskMetaData is accepted. updateTaskStage then loads the task named by the active
     * unique id from preferences instead.
     */
    fun saveTaskMeta(taskMetaData: TaskMetaData?) = updateTaskStage(taskMetaData)
    fun saveResponse(response: JSONObject?) = saveObject(response)

    // The fragment's finish button: like the task lists' loadFormState(form, task, finishStatus),
    // it looks up the workflow's next state and hands it to showDialog, which then submits.
    fun submitFinish(formName: String?, taskUnqId: String?, moveState: String?, canFinish: Boolean) =
        loadFormState(formName, taskUnqId, moveState)

    // The finish page fills its cards one after another: the score (showAmount), then the
    // completion (showCount), then the payment and closure options of the task's state, and
    // last the task's lock state (setProgress), which loads no further card.
    fun loadTaskDetails(taskUnqId: String?) = showTaskLockState(taskUnqId)
    /**
     * The percentage is total_filled_fields out of total_fields, truncated to a whole number
     * before showCount receives it.
     */
    fun onPercentageRequested(taskUnqId: String?) = showCompletionPercentage(taskUnqId)
    /**
     * Loads the payment card and the closure OTP alert for the entry of formName's state list that
     * matches the current state id from preferences.
     */
    fun onCountRequested(formName: String?, taskUnqId: String?) = showPaymentDetails(formName, taskUnqId)
    // A marks category's image is shown like any other stored image.
    private fun showCategoryImage(image: String?) = loadImage(image)
    // A payment's result object is stored like the other response objects.
    fun submitPaymentObject(payment: JSONObject?) = saveObject(payment)
    // Lock and stage requests are answered through the view's showResult(validation, mode), which
    // runs the step that the mode names ("payment", "otp", "marks", "finish", "collection_task").
    fun lockTask(taskUnqId: String?, lockMode: String) = showMessage(taskUnqId, lockMode)
    /**
     * In both aliases the task id arrives as showMessage's title, which is not passed on, so only
     * the mode string reaches showResult(false, mode).
     */
    fun updateStage(taskUnqId: String?, stageMode: String) = showMessage(taskUnqId, stageMode)
    // The finish card's lock value is stored on the task and shown again.
    fun updateCardState(taskUnqId: String?, lockValue: Int) {
        // The value is stored first and the task is read again second, so setProgress receives the
        // task's is_task_locked() as it stands after this write.
        dataManager.updateTaskFlagAlt(taskUnqId, lockValue)
        showTaskLockState(taskUnqId)
    }
    // The task's flag that TaskData.startTask sets when the task starts.
    fun setTaskClosed(flag: Boolean, taskUnqId: String?) = dataManager.updateBoolFlag(flag, taskUnqId)
    // The fragment's validation pass (checkValidations in the background, then showItems).
    fun cancelPendingFinish() = startBackgroundTask()
    // Once the OTP was sent, the two-minute resend timer runs.
    fun onOtpVerified() = startTimer()
    // After the finish was queued, the sync service sends the queue.
    fun onPinScreenDone() = startSyncService()
    // The pending list's names, as the route-plan lists call these members: the started task's
    // stage, the finish or return move, the validation pass, the finish step, the closure
    // messages, and the sync service once the task was cleared.
    fun setTaskMetaData(taskMetaData: TaskMetaData?) = updateTaskStage(taskMetaData)
    fun completeTask(formName: String?, taskUnqId: String?, moveState: String?) = loadFormState(formName, taskUnqId, moveState)
    fun continueFinish() = startBackgroundTask()
    fun finishTask(taskUnqId: String?, mode: String?) = showMessage(taskUnqId, mode)
    fun syncTask() = processClosureMessages()
    fun clearTask() = startSyncService()

    /**
     * UploadImageTask uses this uploader when the company's fs_protocol is "minio". The "s3" and
     * "azure-blob" cases use the two uploaders that follow.
     */
    @Inject
    lateinit var minioFileUploading: MinioFileUploading
    @Inject
    lateinit var awsRequestApi: AwsRequestApi
    @Inject
    lateinit var azureRequestApi: AzureRequestApi
    /**
     * Supplies the order action and workflow-type checks used by quotationData and validateForm.
     * It also supplies the forms metadata that findMarksCategory reads instead of querying
     * DataManager.
     */
    @Inject
    lateinit var formData: FormData
    /**
     * Builds request headers from a checksum. verifyClosureOtp and requestClosureOtp call
     * getHeaders, while sendClosureOtp and initiateCashPayment call build.
     */
    @Inject
    lateinit var mApiHeaders: ApiHeaders
    @Inject
    lateinit var uploadProfilePic: UploadProfilePic

    /**
     * Only quotationData consults it, through canViewQuotation, before it reads any quotation
     * settings.
     */
    @Inject
    lateinit var rolesPermissions: RolesPermissions
    /**
     * Maps label name to FinishState for the fields of the current state and is replaced on every
     * checkValidations pass. performDependency changes the entries' success flag and validateForm
     * reads the entries back by label. validateForm dereferences this map with !!, so a pass must
     * have set it first.
     */
    private var fieldValues: HashMap<String, FinishState>? = null
    /**
     * Running sums used by calculateTotalMarks: latitude collects marks and longitude collects
     * highest_marks. Both are reset to 0.0 at the start of each call and copied into obtainedScore
     * and totalScore at the end.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    /**
     * Replaced on every startTimer call. The verifyClosureOtp reply cancels whichever timer this
     * field holds when the reply arrives.
     */
    private var countDownTimer: CountDownTimer? = null
    private var formsMeta: FormsMetaData? = null
    private var keyValueMap = HashMap<String, String>()
    /**
     * Error list shown by showItems. validateForm replaces it with a new array at its start;
     * validateForm, validateLength and validateNumberRange then append {label_name, error_msg}
     * objects to it.
     */
    private var jsonArray = JSONArray()


    /**
     * Builds a validation model for every field shown in the task's current state, collects the
     * dependency rules of dependent fields, applies them for fields that already have a value and
     * then validates the form unless the task is at the stage given by [ValueKeys.getCode5].
     */
    private fun checkValidations() {
        // Any uncaught failure in this outer block, such as a missing current task id or task,
        // ends the pass without calling validateForm. jsonArray then still holds the previous
        // pass's errors when BackgroundTask shows it.
        try {


            var formsMetaData: FormsMetaData? = dataManager.getFormsMetaByForm(prefsDataManager.formId)


            // prefsDataManager.currentTaskId must be set and must name a stored task. Otherwise
            // the !! here or on taskMetaData below throws into the outer catch.
            val taskMetaData: TaskMetaData? = dataManager.getTaskByUnqId(prefsDataManager.currentTaskId!!)


            timber.log.Timber.d("checkValidations  validateForm 33  $formsMetaData")
            timber.log.Timber.d("checkValidations  validateForm 44  $taskMetaData")

            // This local valuesMap shadows the field of the same name. It holds normalised values:
            // column key to value, with null and "null" turned into "".
            val valuesMap = HashMap<String, String>()
            // Collects the fields that have dependency rules, so the rules can be applied after
            // every field of the state is already in fieldValues.
            val dellist = ArrayList<FinishState>()
            // Reset at the start of each pass, so labels of fields that have left the current
            // state do not carry over from an earlier pass.
            fieldValues = HashMap()
            val itemList = ArrayList<FinishState>()


            var is_add_manual: String? = null
            // is_manual is compared with "1", ignoring case, in the required-field rule below.
            is_add_manual = taskMetaData!!.is_manual
            val valuesList: RealmList<TaskData>? = taskMetaData.data
            for (k in valuesList!!.indices) {
                val colName = valuesList[k]!!.key
                var value = valuesList[k]!!.value
                // Example: a stored value of null or "NULL" becomes "", so the later blank and
                // length checks treat it as empty.
                if (value == null || value.equals("null", ignoreCase = true)) {
                    value = ""
                }
                timber.log.Timber.d("valueslisttt  $colName  value  $value")
                // When the task data repeats a key, the later entry overwrites the earlier one.
                valuesMap[colName] = value
            }

            try {

                timber.log.Timber.d("loadInBackground formsMetaData() $formsMetaData")


                // A Realm object becomes invalid once it is deleted or its Realm is closed, so an
                // invalid or missing result is looked up again. If the second lookup still gives
                // null, the !! on the field loop below throws and the outer catch ends the pass.
                if (formsMetaData != null) {

                    timber.log.Timber.d("loadInBackground formsMetaData.isValid() " + formsMetaData.isValid())
                    if (!formsMetaData.isValid) {
                        formsMetaData = dataManager.getFormsMetaByForm(prefsDataManager.formId)
                    }
                } else {

                    formsMetaData = dataManager.getFormsMetaByForm(prefsDataManager.formId)
                    if (!formsMetaData!!.isValid) {
                        formsMetaData = dataManager.getFormsMetaByForm(prefsDataManager.formId)
                    }
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // Keeps the last access-based result for fields that have no access value
            var hardcodedValue = false
            // Each field has its own try, so an exception for one field drops only that field from
            // fieldValues and the loop continues with the next one.
            for (i in 0 until formsMetaData!!.fields!!.size) {
                try {

                    val structure = formsMetaData.fields!![i]
                    // Fields whose state list lacks the task's state are skipped unless
                    // isStateMatched lets them through. That method also accepts fields with an
                    // empty state list, and fields whose remaining_states_as matches disableKey.
                    if (isStateMatched(structure, taskMetaData.state)) {
                        val validationModel = FinishState()
                        val column_name = structure!!.interface_id
                        // For the two interface ids from getCode48 and getCode49, a checkbox
                        // sub_type gets the reference "checkboxes". That reference makes
                        // performDependency split the stored value on commas. Every other field
                        // uses its interface_id.
                        if (column_name.equals(AppConstants.getCode48(), ignoreCase = true) || column_name.equals(AppConstants.getCode49(), ignoreCase = true)) {
                            if (structure.sub_type.equals("checkbox", ignoreCase = true)) {
                                validationModel.setReference("checkboxes")
                            } else {
                                validationModel.setReference(column_name!!)
                            }
                        } else {
                            validationModel.setReference(column_name!!)
                        }

                        val is_visible = structure.is_visible
                        if (is_visible != null) {

                            // Only the exact string "true" marks the field visible and notified.
                            // Any other value leaves success as FinishState sets it, and
                            // validateForm runs the required and format checks only for fields
                            // whose success is true.
                            if (structure.is_visible == "true") {
                                validationModel.success = true
                                validationModel.setNotified(true)
                            }
                        }
                        val access = structure.access
                        if (access != null) {

                            hardcodedValue = !structure.access.equals(AppConstants.getKeyOne(), ignoreCase = true)
                        }

                        // A field is required when is_required is "true" and either the last
                        // access value seen differs from getKeyOne, or the task is manual ("1")
                        // and the current state allows editing web fields. Example: access equal
                        // to getKeyOne and is_manual "0" give a field that is not required, even
                        // with is_required "true".
                        if (structure.is_required != null) {
                            if (structure.is_required == "true") {

                                if (hardcodedValue) {
                                    validationModel.isRequired = true
                                } else {

                                    if (is_add_manual.equals("1", ignoreCase = true) && getAllowEditWebFields(formsMetaData, taskMetaData.state).equals("true", ignoreCase = true)) {
                                        validationModel.isRequired = true
                                    }
                                }
                            }
                        }


                        try {

                            // The message names the column whose stored value becomes the field's
                            // value. For the getCode42 and getCode43 ids with a sub_type other
                            // than "single", it is the first sub-column (first_column or
                            // address1_column); otherwise it is column_name. Any exception falls
                            // back to column_name.
                            if (column_name.equals(AppConstants.getCode42(), ignoreCase = true)) {

                                if (structure.sub_type != null) {
                                    if (!structure.sub_type.equals("single", ignoreCase = true)) {

                                        validationModel.setMessage(structure.sub_fields!!.first_column!!)
                                    } else {
                                        validationModel.setMessage(structure.column_name!!)
                                    }
                                } else {
                                    validationModel.setMessage(structure.column_name!!)
                                }

                            } else if (column_name.equals(AppConstants.getCode43(), ignoreCase = true)) {
                                if (structure.sub_type != null) {
                                    if (!structure.sub_type.equals("single", ignoreCase = true)) {
                                        validationModel.setMessage(structure.sub_fields!!.address1_column!!)
                                    } else {
                                        validationModel.setMessage(structure.column_name!!)
                                    }
                                } else {
                                    validationModel.setMessage(structure.column_name!!)
                                }
                            } else {
                                validationModel.setMessage(structure.column_name!!)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            validationModel.setMessage(structure.column_name!!)
                        }

                        try {
                            // orderId carries the field's current value, or "" when the task has
                            // no entry for that column. performDependency and validateForm both
                            // test this value.
                            if (validationModel.getMessage() != null) {
                                if (valuesMap[validationModel.getMessage()] == null) {

                                    validationModel.setOrderId("")
                                } else {

                                    validationModel.setOrderId("" + valuesMap[validationModel.getMessage()])
                                }
                            }

                            val dependency = structure.dependency
                            val dependency_array = dependency?.firstOrNull()?.values
                            // Only the values list of the first dependency entry decides whether
                            // the field has rules. When it does, every entry is converted below.
                            if (dependency_array != null && dependency_array.size > 0) {
                                validationModel.isEnabled = true
                            }


                            // Each dependency entry becomes one JSON object with five string
                            // arrays, and errors gathers the distinct target labels in first-seen
                            // order. Example: one entry with values [A], show [X] and hide [Y, X]
                            // gives errors [X, Y].
                            if (validationModel.isEnabled) {
                                try {
                                    val multi_dependency = JSONArray()
                                    val errors = ArrayList<String>()
                                    val dependency1 = structure.dependency
                                    for (j in dependency1!!.indices) {
                                        val dependencyObj = dependency1[j]!!
                                        val `object` = JSONObject()
                                        val values = JSONArray()
                                        val show = JSONArray()
                                        val hide = JSONArray()
                                        val disabled = JSONArray()
                                        val editable = JSONArray()
                                        for (k in 0 until dependencyObj.values!!.size) {
                                            values.put("" + dependencyObj.values!![k]!!.value)
                                        }
                                        for (k in 0 until dependencyObj.show!!.size) {
                                            show.put("" + dependencyObj.show!![k]!!.value)
                                            if (!errors.contains("" + dependencyObj.show!![k]!!.value)) {
                                                errors.add("" + dependencyObj.show!![k]!!.value)
                                            }
                                        }
                                        for (k in 0 until dependencyObj.hide!!.size) {
                                            hide.put("" + dependencyObj.hide!![k]!!.value)
                                            if (!errors.contains("" + dependencyObj.hide!![k]!!.value)) {
                                                errors.add("" + dependencyObj.hide!![k]!!.value)
                                            }
                                        }
                                        for (k in 0 until dependencyObj.disabled!!.size) {
                                            disabled.put("" + dependencyObj.disabled!![k]!!.value)
                                            if (!errors.contains("" + dependencyObj.disabled!![k]!!.value)) {
                                                errors.add("" + dependencyObj.disabled!![k]!!.value)
                                            }
                                        }
                                        for (k in 0 until dependencyObj.editable!!.size) {
                                            editable.put("" + dependencyObj.editable!![k]!!.value)
                                            if (!errors.contains("" + dependencyObj.editable!![k]!!.value)) {
                                                errors.add("" + dependencyObj.editable!![k]!!.value)
                                            }
                                        }
                                        `object`.put("values", values) //array of values
                                        `object`.put("show", show) //array of columns to be shown
                                        `object`.put("hide", hide) //array of columns to be hidden
                                        `object`.put("disabled", disabled) //array of columns to be disabled
                                        `object`.put("editable", editable) //array of columns to be editable
                                        multi_dependency.put(`object`)
                                    }
                                    timber.log.Timber.d("dependency_array  $multi_dependency")

                                    validationModel.setItems(multi_dependency)
                                    // The same object goes into dellist and later into
                                    // fieldValues, so a success flag that performDependency sets
                                    // through fieldValues is the one validateForm reads.
                                    dellist.add(validationModel)
                                    validationModel.setErrors(errors)
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            // fieldValues is keyed by label_name. Dependency show and hide entries
                            // take effect only when they equal a label exactly after trimming, and
                            // two fields with the same label keep only the later one.
                            itemList.add(validationModel)
                            fieldValues!![structure.label_name] = validationModel

                            timber.log.Timber.d("checkValidations FinishValidationModel  validationModel   " + validationModel.getMessage() + " required " + validationModel.isRequired + " value  " + validationModel.getOrderId() + " visible  " + validationModel.visible)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Dependencies are applied in a second loop because a rule may target a field that
            // comes later in the form. Fields whose current value is empty have nothing to match a
            // trigger and are skipped.
            for (k in dellist.indices) {
                if (dellist[k].getOrderId() != null) {
                    timber.log.Timber.d("checkValidations structure map col value " + dellist[k].getOrderId())
                    if (dellist[k].getOrderId().length != 0) {
                        performDependency(dellist[k])
                    }
                }
            }
            timber.log.Timber.d("checkValidations structure map ")

            // The stage is compared as its string form. When it equals ValueKeys.getCode5(), no
            // validation runs and jsonArray keeps its previous contents.
            if ("" + taskMetaData.stage != ValueKeys.getCode5()) {
                validateForm()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads one column of the current task directly from DataManager. A missing task, a missing
     * column, and a null or "null" value all give "". Unlike the maps built elsewhere, the first
     * matching key wins.
     */
    private fun taskValueOf(column: String?): String {
        val data = dataManager.getTaskByUnqId(prefsDataManager.currentTaskId!!)?.data ?: return ""
        for (item in data) {
            val value = item.value
            if (item.key == column) return if (value == null || value.equals("null", ignoreCase = true)) "" else value
        }
        return ""
    }

    /**
     * Maps column key to the raw stored value. fillModel, getFieldValueByLabel, loadFormState,
     * moveWorkflowState and getClosureOtpValue each rebuild it from scratch. Unlike the local map
     * in checkValidations, null values stay null.
     */
    private var valuesMap: HashMap<String?, String?> = HashMap()

    /**
     * Builds {"label_name": labelName, "error_msg": msg}. org.json's put with a null value stores
     * no key, so a null label gives an object without label_name. Callers add the result to
     * jsonArray only when it is not null.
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
     * For each form field whose label equals the model's amount, mode or reference label (ignoring
     * case, with amount tested first), copies that field's stored column value into the model.
     * Each value is prefixed with "", so a missing column becomes the text "null". Example: a
     * field labelled "Amount" whose column holds "250" gives setAmount("250"). On any exception,
     * the model is returned filled as far as it got.
     */
    private fun fillModel(model: PaymentModel, data: FormsMetaData?, taskId: String?): PaymentModel {
        try{
            val formsStructureDataList = data!!.fields
            val taskMetaData = dataManager.getTaskByUnqId(taskId!!)
            val taskDataList = taskMetaData!!.data
            valuesMap = HashMap()
            for (j in taskDataList!!.indices) {
                valuesMap[taskDataList[j]!!.key] = taskDataList[j]!!.value
            }
            for (i in formsStructureDataList!!.indices) {
                val label_name = formsStructureDataList[i]!!.label_name
                if (label_name.equals(model.getAmountLabel(), ignoreCase = true)) {
                    val column_name = formsStructureDataList[i]!!.column_name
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
     * Returns true when the field has no states, or when one of its state values equals
     * currentState. Otherwise it returns whether remaining_states_as equals
     * AppConstants.disableKey ignoring case, and false when that is null. Example: states [2, 5]
     * with currentState 3 can match only through remaining_states_as. A null field, a null state
     * list or a non-numeric state throws to the caller.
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
     * Returns true when the value is below min_length or above max_length, both parsed as numbers.
     * An error entry is added only when sub_type is set: "phone" gets the phone message, and any
     * other sub_type gets the limit placed into {{value}}. Example with min "10" and max "100":
     * "5" adds a minimum error and returns true, "150" adds a maximum error and returns true, and
     * "50" returns false. An empty or unparsable value returns false without an entry.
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
     * Counts characters. A non-empty value shorter than min_length adds a minimum error. A value
     * longer than max_length adds a maximum error and returns true; otherwise the result is
     * whether the minimum failed. Example with min 3 and max 5: "ab" and "abcdef" each add one
     * error and return true, while "abcd" returns false. A non-numeric min_length returns false at
     * once and skips the maximum; a non-numeric max_length returns the minimum result.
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

    /**
     * Needs a stored task for taskId. A null id, a missing task or a detached view throws to the
     * caller, because nothing in this method catches.
     */
    fun showTaskLockState(taskId: String?) {
        val taskMetaData = dataManager.getTaskByUnqId(taskId!!)
        val is_task_locked = taskMetaData!!.is_task_locked()
        mvpView!!.setProgress(is_task_locked)
    }

    // To Check Start Date and End Date
    fun isValidDateRange(from_date: Date, to_date: Date): Boolean {
        var isValid = false
        try {

            if (!from_date.before(Date()) && !to_date.before(from_date)) {
                isValid = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isValid
    }

    private val validationExecutor = java.util.concurrent.Executors.newSingleThreadExecutor()

    /**
     * Must be called on the main thread, as AsyncTask's execute methods require. A failure to
     * start is only printed, and no showItems call follows.
     */
    fun startBackgroundTask() {
        try {
            // Each call makes a new task, because one AsyncTask instance can run only once. This
            // presenter's own single thread runs them one after another, as they share fieldValues
            // and jsonArray, without queueing behind the app's other AsyncTasks.
            BackgroundTask().executeOnExecutor(validationExecutor)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Passes the task's is_location_enable to showLocationEnabled. A missing task or a detached
     * view is printed and nothing is shown.
     */
    fun loadHereLocation(started_task_unique_id: String) {
        try {
            Timber.d("getMHereLocation started_task_unique_id $started_task_unique_id")
            val taskMetaData = dataManager.getTaskByUnqId(started_task_unique_id)
            val is_location_enable = taskMetaData!!.is_location_enable
            Timber.d("getMHereLocation started_task_unique_id $is_location_enable")
            mvpView!!.showLocationEnabled(is_location_enable)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    // Loads the order values saved for the current task
    val orderValues:ArrayList<OrderValuesMetaData?>? get() {
        // Returns null when the current task id is unset or the lookup throws. The empty list
        // created first is replaced by DataManager's result straight away.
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
        var host = ""
        try {
            if (dataManager.company!!.fs_protocol.equals("minio", ignoreCase = true)) {
                host =
                    dataManager!!.company!!.fs_domain
                    .toString() + "/" + dataManager!!.company!!.fs_bucket + "/v2/" + prefsDataManager.getTenantId() + "/dp/" + dataManager!!.userId + "/" + image_name
            } else if (dataManager.company!!.fs_protocol.equals("s3", ignoreCase = true)) {
                host =
                    "https://" + dataManager.company!!.fs_bucket + ".s3.amazonaws.com/" + "v2/" + prefsDataManager.getTenantId() + "/dp/" + dataManager!!.userId + "/" + image_name
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return host
    }

    /**
     * Holds the last form metadata loaded by quotationData, handleInitiateState, loadFormState,
     * moveWorkflowState, showPaymentDetails or processClosureMessages. Each of them overwrites it,
     * while checkValidations uses its own local instead.
     */
    private var formsMetaData: FormsMetaData? = null


    /**
     * Returns an empty object unless the form's order action is "order" and the role may view
     * quotations. In that case, the first state entry that matches the current state and has
     * is_quotation_email "true" adds quotation_field and quotation_label. Any exception returns
     * null, including a matching entry whose is_quotation_email is null.
     */
    val quotationData: JSONObject? get() {
        var jsonObject: JSONObject?
        try {
            jsonObject = JSONObject()
            // The order action is looked up in FormData by the form code stored in preferences.
            val formKey = formData.getOrderAction(prefsDataManager.getFormCode())
            timber.log.Timber.d("order_action  $formKey")
            if (!formKey.equals("false", true) && formKey.equals("order", true)) {
                if (rolesPermissions.canViewQuotation()) {
                    formsMetaData = dataManager.getFormsMetaByForm(prefsDataManager.getFormId())
                    var stateType: Int = prefsDataManager.getCurrentStateId()

                    val form_settings = formsMetaData!!.form_settings!!

                    // Only the first form_settings entry is read, as in the other state lookups of
                    // this presenter. An empty list throws and the getter returns null.
                    val state = form_settings[0]!!.state!!

                    // The loop stops at the first matching entry that has quotation email turned
                    // on. A matching entry without it lets the search continue to later entries.
                    for (i in state.indices) {
                        val stateValue = state[i]!!.state
                        if (stateValue != null && !stateValue.isEmpty() && stateValue.toInt() == stateType) {
                            val isQuotationEmail = state[i]!!.is_quotation_email!!
                            if (isQuotationEmail.equals("true", true)) {
                                val quotation_field = state[i]!!.quotation_field!!
                                val quotation_label = state[i]!!.quotation_label!!

                                try {
                                    jsonObject.put("quotation_field", quotation_field)
                                    jsonObject.put("quotation_label", quotation_label)
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                break
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            jsonObject = null
        }

        return jsonObject
    }

    /**
     * Persists a response object through saveObjectAlt. saveResponse and submitPaymentObject both
     * use it, and failures are printed without reaching the view.
     */
    fun saveObject(objects: JSONObject?) {
        try {
            dataManager.saveObjectAlt(objects)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Works like getClosureOtpValue, but uses the current form and task from preferences. The
     * first field whose label equals field_name (ignoring case) gives the column whose stored
     * value is returned; that value is null when the column has no entry. No label match gives "",
     * and a missing form or task throws to the caller.
     */
    fun getFieldValueByLabel(field_name: String): String? {
        val formsMetaData: FormsMetaData = dataManager.getFormsMetaByForm(prefsDataManager.getFormId())!!
        val list: RealmList<FormsStructureData>? = formsMetaData.fields
        val taskMetaData: TaskMetaData = dataManager.getTaskByUnqId(prefsDataManager.getCurrentTaskId()!!)!!
        val tasksDataList: RealmList<TaskData>? = taskMetaData.data
        valuesMap = HashMap()
        for (i in tasksDataList!!.indices) {
            valuesMap[tasksDataList[i]!!.key] = tasksDataList[i]!!.value
        }
        for (i in list!!.indices) {
            if (list[i]!!.label_name.equals(field_name, true)) {
                val col_name = list[i]!!.column_name
                val colsure_otp_value = valuesMap[col_name]
                timber.log.Timber.d("getClosure_otp_value  col_name $col_name colsure_otp_value $colsure_otp_value" + "closure_otp_field  $field_name")
                return colsure_otp_value
            }
        }
        return ""
    }

    /**
     * title is not forwarded. Only message reaches the view, with false as the first argument of
     * showResult.
     */
    fun showMessage(title: String?, message: String?) {
        mvpView!!.showResult(false, message)
    }


    /**
     * Works only when the form's general settings have is_categorized_marks "true". A null or any
     * other value shows an empty title and description and returns null. Otherwise the first
     * category with start_range <= total_marks < end_range is chosen, the view gets its title and
     * description, and its image goes to loadImage. Example with ranges [0, 50) and [50, 100): 75
     * picks the second category, while 100 matches neither and shows empty texts.
     */
    fun findMarksCategory(total_marks: Double): MarksCategories? {
        var categories: MarksCategories? = null
        var description = ""
        var title = ""
        try {
            if (formData.getFormsMetaData()!!.form_settings!![0]!!.general!!.is_categorized_marks == null) {
                mvpView!!.showMessage("", "")
                return null
            } else if (formData.getFormsMetaData()!!.form_settings!![0]!!.general!!.is_categorized_marks == "true") {
                val list: List<MarksCategories> = formData.getFormsMetaData()!!.form_settings!![0]!!.general!!.marks_categories!!
                for (j in list.indices) {
                    categories = formData.getFormsMetaData()!!.form_settings!![0]!!.general!!.marks_categories!![j]!!
                    // A category without both range ends stays selected while the loop goes on
                    if (categories.start_range != null) {
                        // A non-numeric range throws into the outer catch, which returns null
                        // without any view call.
                        val start_range = categories.start_range!!.toDouble()
                        if (categories.end_range != null) {
                            val end_range = categories.end_range!!.toDouble()
                            if (total_marks >= start_range && total_marks < end_range) {
                                break
                            } else {
                                categories = null
                            }
                        }
                    }
                }
            } else {
                mvpView!!.showMessage("", "")
                return null
            }
            // When no category is left selected, the view still receives showMessage with empty
            // title and description, and null is returned afterwards.
            if (categories == null) {
                description = ""
                title = description
            } else {
                try {
                    description = categories.description ?: ""
                    title = categories.title ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        try {
            mvpView!!.showMessage(title, description)
            if (categories != null) {
                showCategoryImage(categories.image)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return categories
    }


    /**
     * Acts on each state entry whose state equals the current state id. A missing or unknown
     * initiate_type calls proceedWithState; "url" shows the subject and initiate_msg_url; "text"
     * shows the subject and initiate_msg_content (types compared ignoring case). No matching entry
     * means no view call, and several matching entries produce one call each.
     */
    fun handleInitiateState(formKey: String?) {
        try {
            val current_state: Int = prefsDataManager.getCurrentStateId()
            var initiate_type: String?
            formsMetaData = dataManager.getFormsMetaByForm(formKey)
            val form_settings: RealmList<FormSettings> = formsMetaData!!.form_settings!!
            val state: RealmList<FormStateSettings> = form_settings[0]!!.state!!
            for (i in state.indices) {
                val stateValue = state[i]!!.state
                if (stateValue != null && !stateValue.isEmpty() && stateValue.toInt() == current_state) {
                    initiate_type = state[i]!!.initiate_type
                    if (initiate_type == null) {
                        mvpView!!.proceedWithState()
                    } else if (initiate_type.equals("url", true)) {
                        var msg_subject: String? = ""
                        var msg_content: String? = ""
                        try {
                            msg_subject = state[i]!!.initiate_msg_subject
                            msg_content = state[i]!!.initiate_msg_url
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        mvpView!!.showUrlMessage(msg_subject, msg_content)
                    } else if (state[i]!!.initiate_type.equals("text", true)) {
                        var msg_subject: String? = ""
                        var msg_content: String? = ""
                        try {
                            msg_subject = state[i]!!.initiate_msg_subject
                            msg_content = state[i]!!.initiate_msg_content
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        mvpView!!.showSnack(msg_subject, msg_content)
                    } else {
                        mvpView!!.proceedWithState()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True when at least one geo attendance record exists for the start of today as an ISO GMT
     * date. An empty list, or any failure such as a null list, gives false.
     */
    fun isStrictGeoAttendance(): Boolean {
        var isAllowed = false
        var current_date: String? = null
        try {
            current_date = DateUtils.startOfTodayIsoGmt()
            val attendanceList = dataManager.getGeoAttendanceByCode(current_date)
            timber.log.Timber.d("is_strict_geo_attendance attendanceList $attendanceList current_date $current_date")
            if (attendanceList!!.isEmpty()) {
                return false
            }
            isAllowed = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isAllowed
    }

    /**
     * True only when general.is_lock_task_on_score in the first form_settings entry is exactly
     * "true". A missing form, empty settings or a null general section end in the catch and give
     * false.
     */
    fun isTaskLockedOnScore(formKey: String?): Boolean {
        var score_matched = false
        try {
            val formsMetaData = dataManager.getFormsMetaByForm(formKey)!!
            if (formsMetaData.form_settings != null) {
                if (formsMetaData.form_settings!![0]!!.general!!.is_lock_task_on_score == "true") {
                    score_matched = true
                } else {
                    score_matched = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return score_matched
    }

    /**
     * Follows the same rule as isTaskLockedOnScore, but reads general.is_marks.
     */
    fun isMarksEnabled(formKey: String?): Boolean {
        var score_matched = false
        try {
            val formsMetaData = dataManager.getFormsMetaByForm(formKey)!!
            if (formsMetaData.form_settings != null) {
                if (formsMetaData.form_settings!![0]!!.general!!.is_marks == "true") {
                    score_matched = true
                } else {
                    score_matched = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return score_matched
    }

    fun hasProfilePic(): Boolean {
        try {
            if (dataManager.loginUserAlt!!.profile_pic != null) {
                if (dataManager.loginUserAlt!!.profile_pic!!.trim { it <= ' ' }.isNotEmpty()) {
                    val url = dataManager.loginUserAlt!!.profile_pic!!
                    if (url.startsWith("http://") || dataManager.loginUserAlt!!.profile_pic!!.startsWith("https://")) {
                        return true
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * True when the installed version code lies in [exp_app_build, abte_app_build), with the upper
     * bound excluded. Example: bounds 40 and 45 with installed 44 give true, while 45 or 39 give
     * false. No stored version record, or a bound that is not an integer, gives false.
     */
    fun isAppUpdateAvailable(): Boolean {
        var isAppUpgradeAvailable = false
        try {
            val data = dataManager.getCheckVersion()
            if (data != null) {
                val currentBuild = DeviceInfo.helper.getVersionCode(context).toInt()
                val expBuild = data.exp_app_build!!.toInt()
                val activateBuild = data.abte_app_build!!.toInt()
                if (currentBuild in expBuild until activateBuild) {
                    isAppUpgradeAvailable = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isAppUpgradeAvailable
    }

    /**
     * Reads is_visible_marks from the first form_settings entry. Null form_settings give false,
     * and a missing form throws into the catch, which also gives false.
     */
    fun isMarksVisible(formname: String?): Boolean {
        var isVisible = false
        try {
            val data = dataManager.getFormsMetaByForm(formname)
            val formSettings = data!!.form_settings
            if (formSettings != null) {
                val formSetting = formSettings[0]
                val general = formSetting!!.general
                isVisible = general!!.is_visible_marks == "true"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isVisible
    }

    /**
     * Returns is_allow_edit_web_fields of the first state entry whose numeric state equals state.
     * It returns "false" when no entry matches, or on any failure, including a null value on the
     * matching entry.
     */
    fun getAllowEditWebFields(data: FormsMetaData?, state: Int): String {

        try {
            val formSettings = data!!.form_settings
            val formSetting = formSettings!![0]
            val state1 = formSetting!!.state
            state1!!.let {
                for (i in it.indices) {
                    val stateValue = it[i]!!.state
                    if (stateValue != null && !stateValue.isEmpty()) {
                        if (stateValue.toInt() == state) {
                            return it[i]!!.is_allow_edit_web_fields!!
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return "false"
    }

    /**
     * Reports one of three keys through showInfo. Attendance is not required unless the company
     * allows attendance ("1") and strict geo attendance is "true"; in that case a record for today
     * gives attendance_marked and no record gives attendance_required. The record check runs first
     * either way, and any failure means no view call.
     */
    fun checkAttendance(taskId: String?) {
        try {
            val isStrictGeoAttendance = isStrictGeoAttendance()
            val company = dataManager.getCompany()
            if (company!!.attendance_allowed.equals("1", true)) {

                val strictGeoAttendance = dataManager.getStrictGeoAttendance()
                timber.log.Timber.d(
                    "is_strict_geo_attendance is_geo_attendance " + strictGeoAttendance
                )
                if (strictGeoAttendance.equals("true", true)) {
                    if (isStrictGeoAttendance) {
                        mvpView!!.showInfo("attendance_marked", taskId)
                    } else mvpView!!.showInfo("attendance_required", taskId)
                } else {
                    mvpView!!.showInfo("attendance_not_required", taskId)
                }
            } else {
                mvpView!!.showInfo("attendance_not_required", taskId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the state for the task through updateGraphValue. No sync entry is queued here.
     */
    fun updateTaskState(taskUnqId: String?, state: Int) {
        dataManager.updateGraphValue(taskUnqId, state)
    }

    /**
     * Asks the server to match the entered OTP. col_value goes under mobile_number for type "sms"
     * (ignoring case) and under email otherwise, together with both task ids, the canonical name,
     * the otp and the type. The request body wraps the payload as a string under "data".
     */
    fun verifyClosureOtp(taskUnqId: String?, taskId: String?, col_value: String, otp: String, closure_type: String) {
        try {
            timber.log.Timber.d("matchClosureOtp")
            SubscriptionUtils.unsubscribe(disposable)
            val canonicalName = prefsDataManager.getCanonicalName()
            val jsonObject = JSONObject()
            if (closure_type.equals("sms", true)) {
                jsonObject.put("mobile_number", "" + col_value)
            } else {
                jsonObject.put("email", "" + col_value)
            }
            jsonObject.put("task_id", taskId)
            jsonObject.put("task_unq_id", taskUnqId)
            jsonObject.put("canonical_name", canonicalName)
            jsonObject.put("otp", "" + otp)
            jsonObject.put("type", "" + closure_type)

            val request_object = JSONObject()
            request_object.put("data", jsonObject.toString())

            val salt = dataManager.getApiSalt()
            // jsonObject does not change between its two toString calls, so the checksum covers
            // exactly the text sent under "data", followed by the salt.
            val tkChecksum = Sha256Util.sha256(jsonObject.toString() + salt)
            val map = mApiHeaders.getHeaders(tkChecksum)

            timber.log.Timber.d("updateTaskStageApi map $map")
            val mJsonObject = JsonUtils.toJsonObject(request_object)

            // The request runs on the io scheduler, and its callbacks run on the main thread.
            // onCompleted does nothing.
            disposable = apiService.matchTaskClosureOtp(map, mJsonObject)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonObject> {

                    // A reply clears the view with showEmpty and stops the resend timer.
                    // countDownTimer is dereferenced with !!, so it must exist when the reply
                    // arrives.
                    override fun onNext(jsonObject: JsonObject) {
                        timber.log.Timber.d("matchClosureOtp next $jsonObject")
                        mvpView!!.showEmpty()
                        countDownTimer!!.cancel()
                    }

                    override fun onError(throwable: Throwable) {
                        mvpView!!.hideLoading()
                        mvpView!!.handleRetrofitError(throwable)
                    }

                    override fun onCompleted() {
                    }
                })
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs an action together with its location. If tracking logs are enabled and GPS is on, the
     * write waits for the tracker's position and stores "lat,lng"; otherwise "0" is stored at
     * once. A successful updateLocationLog adds an update-state sync entry, and hideProgress
     * follows the write either way. The time is taken at the call, before any position arrives.
     */
    fun saveActionLocally(actionId: Int, stageState: Int, taskId: String?, mdLat: Int) {

        val time = DateUtils.currentIsoGmtDate()
        // isTrackingLogEnable() must not be null: the !! is outside any try, so a null throws to
        // the caller.
        val isTrackingLogEnable = prefsDataManager.isTrackingLogEnable()!!
        if (isTrackingLogEnable) {
            val enabled = LocationStatusHelper.isGpsEnabled(
                LocationStatusHelper.getTag(),
                context
            )
            if (enabled) {
                GpsLocationTracker(context, object : TrackingCallback {
                    // A null delivery stores nothing and leaves the progress view shown.
                    override fun deliver(locationTrackingRequest: LocationTrackingRequest?) {
                        if (locationTrackingRequest != null) {
                            timber.log.Timber.d(
                                "default log getLocation lat " + " " +
                                        locationTrackingRequest.latitude + " longitude  " +
                                        locationTrackingRequest.longitude + " speed  " +
                                        locationTrackingRequest.speed + " addresss  " +
                                        locationTrackingRequest.address
                            )
                            try {
                                val latLng =
                                    locationTrackingRequest.latitude.toString() + "," + locationTrackingRequest.longitude

                                if (dataManager.updateLocationLog(
                                        actionId,
                                        latLng,
                                        stageState,
                                        taskId!!,
                                        time,
                                        mdLat,
                                        AppConstants.getFinishStatus()
                                    )
                                ) {
                                    // Queue entries use the task id as both action_unq_id and
                                    // task_unq_id, and are stamped with the current milliseconds.
                                    try {
                                        val syncQueueManager = SyncQueueManager()
                                        syncQueueManager.action_unq_id = taskId
                                        syncQueueManager.action_name =
                                            AppConstants.getUpdateStateKey()
                                        syncQueueManager.timestamp = DateUtils.currentMillis()
                                        syncQueueManager.task_unq_id = taskId
                                        dataManager.saveSyncQueue(syncQueueManager)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                mvpView!!.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }).restartTracking()
            } else {
                try {
                    if (dataManager.updateLocationLog(
                            actionId,
                            "0",
                            stageState,
                            taskId!!,
                            time,
                            mdLat,
                            AppConstants.getFinishStatus()
                        )
                    ) {
                        try {
                            val syncQueueManager = SyncQueueManager()
                            syncQueueManager.action_unq_id = taskId
                            syncQueueManager.action_name = AppConstants.getUpdateStateKey()
                            syncQueueManager.timestamp = DateUtils.currentMillis()
                            syncQueueManager.task_unq_id = taskId
                            dataManager.saveSyncQueue(syncQueueManager)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    mvpView!!.hideProgress()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            try {
                if (dataManager.updateLocationLog(
                        actionId,
                        "0",
                        stageState,
                        taskId!!,
                        time,
                        mdLat,
                        AppConstants.getFinishStatus()
                    )
                ) {
                    try {
                        val syncQueueManager = SyncQueueManager()
                        syncQueueManager.action_unq_id = taskId
                        syncQueueManager.action_name = AppConstants.getUpdateStateKey()
                        syncQueueManager.timestamp = DateUtils.currentMillis()
                        syncQueueManager.task_unq_id = taskId
                        dataManager.saveSyncQueue(syncQueueManager)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                mvpView!!.hideProgress()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Chooses the target state for the finish dialog. It is the forward_state id of the workflow
     * stored for the current state id; that current id when the workflow has no forward state; and
     * "" when no workflow exists. Example: current state 3 with forward_state "4" calls
     * showDialog("4", moveState).
     */
    fun loadFormState(formname: String?, taskId: String?, moveState: String?) {
        try {
            var moveto = ""
            val currentStateId = prefsDataManager.getCurrentStateId()
            val data = dataManager.getFormsMetaByForm(formname)
            formsMetaData = data
            val formSettings = data!!.form_settings
            // The result is discarded. The line only requires form_settings to hold a non-null
            // first entry; otherwise it throws and no dialog is shown. A missing task below
            // likewise ends the call before the dialog.
            formSettings!![0]!!.state
            val taskData = dataManager.getTaskByUnqId(taskId!!)
            val fieldsList = taskData!!.data
            valuesMap = HashMap()
            for (f in fieldsList!!.indices) {
                valuesMap[fieldsList[f]!!.key] = fieldsList[f]!!.value
            }
            timber.log.Timber.d("valuesMap *** **** $valuesMap")
            try {

                val workFlow = dataManager.getWorkFlow("" + currentStateId)
                timber.log.Timber.i("return workflow $workFlow")

                if (workFlow != null) {
                    val workFlowMeta = workFlow.meta
                    val forwardState = workFlowMeta?.forward_state
                    moveto = if (forwardState != null)
                        forwardState.id!!
                    else
                        "" + currentStateId
                }
            } catch (e: Exception) {
                // A failure while reading the workflow is only printed, and the dialog still opens
                // with whatever target had been reached.
                e.printStackTrace()
            }

            timber.log.Timber.i("return workflow move_state  1111 $moveto")

            mvpView!!.showDialog(moveto, moveState)


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both scores start at 0.0, so a percentage requested before any totalling shows 0.0.
     */
    private var totalScore: Double = 0.0

    private var obtainedScore: Double = 0.0

    /**
     * Set by uploadImage and read through stageName. Reading stageName before any upload throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fileUrl: String

    /**
     * Works like loadFormState, but isForward picks the workflow's forward_state or
     * backward_state. A missing state or missing meta keeps the current state id, and no workflow
     * at all gives "". The result and label go to showDialog.
     */
    fun moveWorkflowState(formName: String?, taskId: String?, label: String?, isForward: Boolean) {
        try {
            var workFlow: WorkFlow?
            var getState = ""
            val branch = prefsDataManager.getCurrentStateId()
            formsMetaData = dataManager.getFormsMetaByForm(formName)
            val listSettings: RealmList<FormSettings> = formsMetaData!!.form_settings!!
            listSettings[0]!!.state
            val list: TaskMetaData = dataManager.getTaskByUnqId(taskId!!)!!
            val taskParams: RealmList<TaskData>? = list.data
            valuesMap = HashMap()
            for (i in taskParams!!.indices) {
                valuesMap.put(taskParams[i]!!.key, taskParams[i]!!.value)
            }
            timber.log.Timber.d("valuesMap *** **** $valuesMap")
            try {
                workFlow = dataManager.getWorkFlow(branch.toString())
                timber.log.Timber.i("return workflow " + workFlow)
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

            timber.log.Timber.i("return workflow move_state  1111 $getState")

            mvpView!!.showDialog(getState, label)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Applies the rules built by checkValidations to one field. For each rule, a trigger value
     * equal to the field's value (ignoring case) sets success to true on the fields in show, then
     * to false on those in hide, so a label in both lists ends up hidden. Targets are looked up by
     * trimmed label in fieldValues, and absent labels are ignored. The disabled and editable lists
     * change no field here.
     */
    fun performDependency(finishState: FinishState) {
        try {

            val mArray = finishState.items!!
            if (mArray.length() > 0) {

                var o = 0
                while (o < mArray.length()) {
                    val arrayObject = mArray.getJSONObject(o)
                    val bMArray = arrayObject.getJSONArray("values")
                    if (bMArray.length() > 0) {
                        for (k in 0 until bMArray.length()) {
                            val dependencyValue = bMArray.get(k).toString()

                            timber.log.Timber.d("performDependency value interface " + finishState.reference)
                            // Checkbox values that hold a comma are split on "," without trimming,
                            // and every checked option equal to the trigger applies the rule.
                            // Example: "Red,Blue" with trigger "blue" matches, while "Red, Blue"
                            // yields " Blue", which does not. A single checked option has no comma
                            // and takes the plain branch below.
                            if (finishState.reference.equals("checkboxes", ignoreCase = true)
                                    && finishState.orderId.contains(",")) {

                                val checks = finishState.orderId.split(",").toTypedArray()

                                for (checkBox in checks) {
                                    timber.log.Timber.d("performDependency value checkbox $checkBox")
                                    timber.log.Timber.d("performDependency value checkbox dep_value $dependencyValue")

                                    if (dependencyValue.equals(checkBox, ignoreCase = true)) {
                                        timber.log.Timber.d("performDependency value contains ")
                                        val showArray = arrayObject.getJSONArray("show")
                                        val hideArray = arrayObject.getJSONArray("hide")
                                        val disabledArray = arrayObject.getJSONArray("disabled")
                                        val enabledArray = arrayObject.getJSONArray("editable")

                                        // Show the listed fields, then hide the others
                                        for (m in 0 until showArray.length()) {
                                            fieldValues!![showArray.get(m).toString().trim { it <= ' ' }]?.success = true

                                        }

                                        for (m in 0 until hideArray.length()) {
                                            fieldValues!![hideArray.get(m).toString().trim { it <= ' ' }]?.success = false

                                        }

                                    }

                                }


                            } else {

                                // A plain value matches as a whole. After the first match, the
                                // rule's remaining trigger values are skipped and the next rule is
                                // tried.
                                val valueArray = finishState.orderId
                                timber.log.Timber.d("performDependency value $valueArray")
                                if (dependencyValue.equals(valueArray, ignoreCase = true)) {
                                    timber.log.Timber.d("performDependency value contains ")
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

    /**
     * Queues a sync action for the task under syncActionName. hideProgress runs even when saving
     * the entry failed.
     */
    fun enqueueSyncAction(task_unq_id: String?) {

        try {

            val mQueue = SyncQueueManager()
            mQueue.action_unq_id = task_unq_id
            mQueue.action_name = AppConstants.syncActionName()
            mQueue.timestamp = DateUtils.currentMillis()
            mQueue.task_unq_id = task_unq_id
            dataManager.saveSyncQueue(mQueue)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mvpView!!.hideProgress()
    }

    /**
     * Stores isReal under the key that preferences give as the sync state key.
     */
    fun updateSyncState(isReal: Boolean) {
        try {
            dataManager.updateBoolString(isReal, prefsDataManager.getSyncStateKey())
        } catch (e: Exception) {
            e.printStackTrace()

        }

    }

    /**
     * Shows 100 × obtained ÷ total using the values from the last calculateTotalMarks. Example:
     * 7.5 of 15 gives 50.0, and 0 obtained gives 0.0 without any division. Double division does
     * not throw, so a total of 0 with marks obtained gives Infinity.
     */
    fun calculateScorePercentage(task_unq_id: String?) {
        try {

            val totals = totalScore
            val obtained = obtainedScore
            timber.log.Timber.d("total_scores " + totals + " obtained_scores " + obtained)

            var percentage = 0.0
            if (obtained != 0.0) {
                percentage = 100.0 * (obtained / totals)
            }
            mvpView!!.showAmount(percentage)

        } catch (e: ArithmeticException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Requests a closure OTP for the task. col_value goes under mobile_number for "sms" and under
     * email otherwise, with the task id, canonical name and unique id but no type. The payload is
     * sent as a string under "data". The reply's uuid goes to showTitle, or "" when it is missing.
     */
    fun sendClosureOtp(task_unq_id: String?, task_id: String?, col_value: String, closure_type: String) {
        try {

            timber.log.Timber.d("sendClosureTotp")
            SubscriptionUtils.unsubscribe(disposable)
            val canonicalName = prefsDataManager.getCanonicalName()
            var obj: JSONObject
            var request_object: JSONObject
            var map: Map<String, String>

            obj = JSONObject()
            if (closure_type.equals(
                    "sms",
                    ignoreCase = true
                )
            )
                obj.put("mobile_number", "" + col_value)
            else
                obj.put("email", "" + col_value)
            obj.put("task_id", task_id)
            obj.put("canonical_name", canonicalName)
            obj.put("task_unq_id", task_unq_id)

            request_object = JSONObject()
            request_object.put("data", obj.toString())

            // the request is signed with a hash of the payload and the API salt
            val salt = dataManager!!.apiSalt
            // The hash is SHA-256 of the same payload string that goes under "data", followed by
            // the API salt, and it becomes the header checksum through build.
            val hash = Sha256Util.sha256(obj!!.toString() + salt)
            map = mApiHeaders!!.build(hash!!)
            timber.log.Timber.d("updateTaskStageApi map $map")
            timber.log.Timber.d("updateTaskStageApi request_object $request_object")
            val request_body = JsonUtils.toJsonObject(request_object!!)
            disposable = apiService!!.sendTaskClosureTotp(map!!, request_body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : rx.Observer<JsonObject> {
                    override fun onNext(notificationList: JsonObject) {

                        try {
                            val notificationListObj = JsonUtils.toJSONObject(notificationList)
                            val data = notificationListObj!!.getString("uuid")
                            (mvpView as FinishView).showTitle(data)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            (mvpView as FinishView).showTitle("")
                        }

                    }

                    override fun onError(e: Throwable) {

                        (mvpView as FinishView).hideLoading()
                        (mvpView as FinishView).handleRetrofitError(e)

                    }

                    override fun onCompleted() {

                    }
                })

        } catch (e: Exception) {
            e.printStackTrace()

        }

    }

    /**
     * Sums the task's marks into latitude and highest_marks into longitude. Null, empty and "null"
     * entries are skipped, and entries that do not parse are printed and skipped. The sums are
     * stored as obtainedScore and totalScore, and the obtained sum is returned. Example: marks
     * "4", "" and "3.5", each with highest "5", give 7.5 of 15. A failure returns 0.0 and leaves
     * both scores from the previous call.
     */
    fun calculateTotalMarks(task_unq_id: String): Double {

        try {
            timber.log.Timber.d("calculateTotalMarks task_unq_id " + task_unq_id)
            val stageInfo = dataManager.getTaskByUnqId(task_unq_id)
            latitude = 0.0
            longitude = 0.0
            val collectionData = stageInfo.data
            for (i in collectionData.indices) {

                val marks = collectionData[i].marks
                val highest_marks = collectionData[i].highest_marks



                if (marks == null || marks.length === 0 || marks.equals("null", ignoreCase = true)) {

                } else {
                    try {
                        latitude += marks.toDouble()
                    } catch (e: Exception) {
                        e.printStackTrace()

                    }
                }


                if (highest_marks == null || highest_marks.length === 0 || highest_marks.equals(
                        "null",
                        ignoreCase = true
                    )
                ) {

                } else {
                    try {
                        longitude += highest_marks.toDouble()
                    } catch (e: Exception) {
                        e.printStackTrace()

                    }


                }


            }

            obtainedScore = latitude
            totalScore = longitude
            timber.log.Timber.d("calculateTotalMarks  total_scores $latitude")
            return latitude
        } catch (e: Exception) {
            return 0.0
        }
    }

    /**
     * Starts a 120-second countdown that ticks every second and passes the remaining time to the
     * view as minutes and seconds. Example: 95000 ms left gives "01: 35", and the end passes
     * "done". Each call creates a new timer and stores it in countDownTimer.
     */
    fun startTimer() {
        try {
            countDownTimer = object : CountDownTimer(120000, 1000) {

                override fun onTick(millisUntilFinished: Long) {
                    val text = String.format(
                        Locale.getDefault(), "%02d: %02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    )
                    timber.log.Timber.d("timer text $text")
                    (mvpView as FinishView).startTimer(text, countDownTimer)
                }

                override fun onFinish() {

                    (mvpView as FinishView).startTimer("done", countDownTimer)
                }
            }.start()

            // 120000 for 2 minutes
        } catch (e: Exception) {
            e.printStackTrace()

        }

    }

    /**
     * Shows filled × 100 ÷ total fields, truncated to an Int. Example: 7 of 9 gives 77.7… and so
     * 77; no filled fields gives 0 without dividing. A zero total with filled fields gives
     * Infinity, which toInt turns into Int.MAX_VALUE.
     */
    fun showCompletionPercentage(task_unq_id: String?) {

        try {
            val stageInfo = dataManager.getTaskByUnqId(task_unq_id!!)
            val valuePercent: Int
            var percentageDouble = 0.0

            timber.log.Timber.d("total_filled_fields " + stageInfo.total_filled_fields + " total_fields " + stageInfo.total_fields)
            if (stageInfo.total_filled_fields != 0) {
                percentageDouble =
                    (stageInfo.total_filled_fields * 100).toDouble() / stageInfo.total_fields.toDouble()

            }

            try {
                timber.log.Timber.d("finish_fragment on create total compltenes percentage 111 $percentageDouble")
            } catch (e: Exception) {
                e.printStackTrace()
            }


            try {
                valuePercent = percentageDouble.toInt()
                (mvpView as FinishView).showCount(valuePercent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Starts the sync service with the value of the isSyncEnabled preference. A null value throws
     * at the !! and the service is not started.
     */
    fun startSyncService() {
        try {

            val syncFrequency = prefsDataManager!!.isSyncEnabled
            SyncQueueManagerService.start(context!!, syncFrequency!!)
        } catch (e: Exception) {
            e.printStackTrace()

        }

    }

    /**
     * Shows loading, then posts task_id, contact_number and amount as strings, so a null model
     * field is sent as "null". The payload is signed the same way as the OTP requests. A reply
     * hides loading, shows its message with showError and the sent payload with showWarning. A
     * failure before the request is sent also hides loading.
     */
    fun initiateCashPayment(model: PaymentModel, task_id: String) {

        try {
            (mvpView as FinishView).showLoading()
            SubscriptionUtils.unsubscribe(disposable)
            var request_object: JSONObject
            var map: Map<String, String>

            val params = JSONObject()
            params.put("task_id", "" + task_id)
            params.put("contact_number", "" + model.contactNumber)
            params.put("amount", "" + model.amount)


            request_object = JSONObject()
            request_object.put("data", params.toString())

            val salt = dataManager!!.apiSalt
            val hash = Sha256Util.sha256(params!!.toString() + salt)
            map = mApiHeaders!!.build(hash!!)
            timber.log.Timber.d("cashPaymentInitiate map $map")
            timber.log.Timber.d("cashPaymentInitiate request_object $request_object")
            val request_body = JsonUtils.toJsonObject(request_object)
            disposable = apiService!!.initiateCashPayment(map, request_body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : rx.Observer<JsonObject> {
                    override fun onNext(notificationList: JsonObject) {
                        (mvpView as FinishView).hideLoading()


                        try {
                            val notificationListObj = JsonUtils.toJSONObject(notificationList)
                            val message = notificationListObj!!.getString("message")

                            (mvpView as FinishView).showError(message)
                            (mvpView as FinishView).showWarning("" + params)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    override fun onError(e: Throwable) {

                        (mvpView as FinishView).hideLoading()
                        (mvpView as FinishView).handleRetrofitError(e)

                    }

                    override fun onCompleted() {

                    }
                })

        } catch (e: Exception) {
            e.printStackTrace()
            (mvpView as FinishView).hideLoading()
        }

    }

    /**
     * Saves a collection item change with its location, following the same pattern as
     * submitFinish. With tracking enabled and GPS on, it waits for getLocation to deliver and
     * stores "lat,lng"; otherwise it stores "0". A successful save queues an entry under
     * updateCollectionItemKey, and hideProgress follows the save. The time is taken at the call.
     */
    fun updateCollectionItemData(
        data: Int, position: Int, task_unq_id: String?
    ) {


        val currentTime = DateUtils.currentIsoGmtDate()
        timber.log.Timber.d("updateCollectionItemData  $currentTime")


        // isTrackingEnabled must not be null: the !! is outside any try and would throw to the
        // caller.
        if (prefsDataManager!!.isTrackingEnabled!!) {

            if (LocationStatusHelper.isGpsEnabled(LocationStatusHelper.getTag(), context)) {
                val locationTracker = GpsLocationTracker(context, object : TrackingCallback {
                    override fun deliver(trackingRequest: LocationTrackingRequest?) {

                        if (trackingRequest != null) {
                            timber.log.Timber.d("default log getLocation lat  " + trackingRequest!!.getLatitude() + " longitude  " + trackingRequest!!.getLongitude() + " speed  " + trackingRequest!!.getSpeed() + " addresss  " + trackingRequest!!.getAddress())

                            try {

                                val location =
                                    trackingRequest!!.getLatitude().toString() + "," + trackingRequest!!.getLongitude().toString()
                                val saveItem = dataManager.saveLocationIndex(
                                    data,
                                    location,
                                    position,
                                    task_unq_id!!,
                                    currentTime,
                                    AppConstants.updateCollectionItemKey
                                )
                                if (saveItem) {
                                    try {
                                        val taskStage = SyncQueueManager()
                                        taskStage.action_unq_id = task_unq_id
                                        taskStage.action_name = AppConstants.updateCollectionItemKey
                                        taskStage.timestamp = DateUtils.currentMillis()
                                        taskStage.task_unq_id = task_unq_id
                                        dataManager.saveSyncQueue(taskStage)
                                    } catch (e: Exception) {
                                        e.printStackTrace()

                                    }

                                }

                                (mvpView as FinishView).hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }


                        }
                    }
                }).getLocation()
            } else {
                try {

                    val location = "0"
                    val saveItem = dataManager.saveLocationIndex(
                        data,
                        location,
                        position,
                        task_unq_id!!,
                        currentTime,
                        AppConstants.updateCollectionItemKey
                    )
                    if (saveItem) {
                        try {
                            val taskStage = SyncQueueManager()
                            taskStage.action_unq_id = task_unq_id
                            taskStage.action_name = AppConstants.updateCollectionItemKey
                            taskStage.timestamp = DateUtils.currentMillis()
                            taskStage.task_unq_id = task_unq_id
                            dataManager.saveSyncQueue(taskStage)
                        } catch (e: Exception) {
                            e.printStackTrace()

                        }

                    }

                    (mvpView as FinishView).hideProgress()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } else {

            try {

                val location = "0"
                val saveItem = dataManager.saveLocationIndex(
                    data,
                    location,
                    position,
                    task_unq_id!!,
                    currentTime,
                    AppConstants.updateCollectionItemKey
                )
                if (saveItem) {
                    try {
                        val taskStage = SyncQueueManager()
                        taskStage.action_unq_id = task_unq_id
                        taskStage.action_name = AppConstants.updateCollectionItemKey
                        taskStage.timestamp = DateUtils.currentMillis()
                        taskStage.task_unq_id = task_unq_id
                        dataManager.saveSyncQueue(taskStage)
                    } catch (e: Exception) {
                        e.printStackTrace()

                    }

                }

                (mvpView as FinishView).hideProgress()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    /**
     * Runs the field checks of the finish form (order totals, required, e-mail, URL, name,
     * number, location, regex and mask rules) and collects each failure into [jsonArray].
     */
    fun validateForm() {
        try {
            // The form is the one named by preferences. If it is missing, the outer catch hides
            // loading and the pass ends.
            val meta = dataManager.getFormsMetaByForm(prefsDataManager.formId)
            val formsStructureModelLst = meta.fields
            // A new array is created for each pass. validateLength and validateNumberRange append
            // to this field, so it has to be replaced before the field loop calls them.
            jsonArray = JSONArray()
            Timber.d("checkValidations  validationArray  %s", jsonArray)


            try {
                // Order forms whose selected task has workflow type "order" need at least one
                // order row, and the first row's total_order_all_items must be above 0. Example:
                // no rows, or a first total of "0.00", adds an "Order" error. A total that is not
                // a number throws and adds nothing.
                if (formData.isOrderForm() && formData.getWorkflowType(prefsDataManager.selectedTaskId).equals("order", ignoreCase = true)) {
                    val list = dataManager.getOrderValuesByTask(prefsDataManager.currentTaskId!!)
                    val size = list.size
                    if (size == 0) {
                        val jsonObject = createErrorObject("Order", context!!.resources.getString(R.string.error_required_order_field))
                        Timber.d("validationn order obj $jsonObject")
                        if (jsonObject != null) {
                            jsonArray.put(jsonObject)
                        }
                    } else {
                        Timber.d("validationn order obj " + (list[0] as OrderValuesMetaData).total_order_all_items)
                        var units_price = (list[0] as OrderValuesMetaData).total_order_all_items
                        var price = 0.0
                        price = java.lang.Double.parseDouble(units_price)
                        Timber.d("validationn order obj price$price")
                        if (price <= 0.0) {
                            val jsonObject = createErrorObject("Order", context!!.resources.getString(R.string.error_required_order_field))
                            Timber.d("validationn order obj $jsonObject")
                            if (jsonObject != null) {
                                jsonArray.put(jsonObject)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            for (i in formsStructureModelLst.indices) {
                val formsStructureModel = formsStructureModelLst[i]
                val code = formsStructureModel.interface_id
                val label_name = formsStructureModel.label_name

                var col_name = formsStructureModel.column_name?.let {
                    formsStructureModel.column_name
                } ?:run{""}
                Timber.d("FinishValidationModel label  %s", formsStructureModel.label_name)
                // Fields without a FinishState skip every check below, because they are outside
                // the current state or failed in checkValidations.
                val fieldModel = fieldValues!!.get(formsStructureModel.label_name)

                fieldModel?.let {
                    var col_value = fieldModel.orderId
                    Timber.d("FinishValidationModel col_value  %s", col_value)
                    if (col_value == null) {
                        col_value = ""
                    }
                    // The required flag is taken from isRequired. If reading it throws a
                    // NullPointerException, the field counts as not required.
                    var is_required = try {
                        fieldModel.isRequired
                    }catch (e:NullPointerException){
                        e.printStackTrace()
                        false
                    }
                    Timber.d("FinishValidationModel is_required  %s", is_required)

                    // Visibility is the success flag, which dependency rules may have changed. A
                    // NullPointerException while reading it also counts as hidden.
                    var is_visible = try {
                        fieldModel.isSuccess
                    }catch (e:NullPointerException){
                        e.printStackTrace()
                        false
                    }
                    Timber.d("FinishValidationModel is_visible  %s", is_visible)
                    if (code.equals(ValueKeys.code_42, ignoreCase = true)) {
                        if (formsStructureModel.sub_type != null && !formsStructureModel.sub_type.equals("single", ignoreCase = true)) {
                            if (formsStructureModel.sub_fields.first != null && formsStructureModel.sub_fields.first.equals("true", ignoreCase = true))
                                col_name = formsStructureModel.sub_fields.first_column
                        }

                    } else if (code.equals(ValueKeys.code_43, ignoreCase = true)) {
                        if (formsStructureModel.sub_type != null && !formsStructureModel.sub_type.equals("single", ignoreCase = true)) {

                            if (formsStructureModel.sub_fields.address1 != null && formsStructureModel.sub_fields.address1.equals("true", ignoreCase = true))
                                col_name = formsStructureModel.sub_fields.address1_column

                        }
                    } else if (code.equals(ValueKeys.code_79, ignoreCase = true)) {
                        if (formsStructureModel.sub_type != null && formsStructureModel.sub_type.equals("without_address", ignoreCase = true)) {
                        }

                    }
                    Timber.d("FinishValidationModel  %scol naemme ***** %s  val  %s", is_required, col_name, col_value)
                    // The required check needs both flags. A value that is empty or only
                    // whitespace adds error_required_field under the field's label.
                    if (is_required && is_visible) {
                        Timber.d("FinishValidationModel col_value  iff %s", col_value)

                        if (col_value.isEmpty() || col_value.trim { it <= ' ' }.isEmpty()) {
                            val jsonObject = createErrorObject(label_name,
                                    "" + context!!.resources.getString(R.string.error_required_field))

                            Timber.d("validationn  obj $jsonObject")

                            if (jsonObject != null) {
                                jsonArray.put(jsonObject)
                            }
                        }
                    }

                    // Format checks run only for visible fields. The regex and mask checks further
                    // down run for hidden fields too.
                    if (is_visible) {


                        if (code.equals(ValueKeys.code_78, ignoreCase = true)) {


                            // An empty value passes. Only non-empty text is passed to
                            // EmailValidator, and the URL branch below follows the same rule.
                            if (col_value.length !== 0) {
                                if (!EmailValidator.isValidEmail("" + col_value)) {
                                    val jsonObject = createErrorObject(label_name,
                                            "" + context!!.resources.getString(R.string.error_email_validation))

                                    if (jsonObject != null) {
                                        jsonArray.put(jsonObject)
                                    }
                                }
                            }
                        } else if (code.equals(ValueKeys.code_44, ignoreCase = true)) {

                            if (col_value.length !== 0) {
                                Timber.d("EmailValidation UrlValidation validate on finish col_value %s", col_value)

                                if (!UrlValidator.isValidUrl("" + col_value)) {
                                    val jsonObject = createErrorObject(label_name,
                                            "" + context!!.resources.getString(R.string.error_url_validation))

                                    if (jsonObject != null) {
                                        jsonArray.put(jsonObject)
                                    }
                                }
                            }
                        } else if (code.equals(ValueKeys.code_42, ignoreCase = true)) {

                            // For a sub_type other than "single", the first part is checked with
                            // col_value, and the middle and last parts are read directly through
                            // taskValueOf. A "single" sub_type checks col_value once, and a null
                            // sub_type checks nothing here.
                            if (formsStructureModel.sub_type != null) {
                                if (!formsStructureModel.sub_type.equals("single", ignoreCase = true)) {





                                    if (formsStructureModel.sub_fields.first != null && formsStructureModel.sub_fields.first.equals("true", ignoreCase = true)) {
                                        col_name = formsStructureModel.sub_fields.first_column
                                        try {
                                            if (!FormValidations.isValidName("" + col_value)) {
                                                val jsonObject = createErrorObject(label_name,
                                                        "" + context!!.resources.getString(R.string.error_name_validation))
                                                if (jsonObject != null) {
                                                    jsonArray.put(jsonObject)
                                                }
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        // col_value is cleared here, so the length, regex and mask
                                        // checks below see an empty value for this field.
                                        col_value = ""

                                    }


                                    if (formsStructureModel.sub_fields.middle != null && formsStructureModel.sub_fields.middle.equals("true", ignoreCase = true)) {
                                        col_name = formsStructureModel.sub_fields.middle_column
                                        try {
                                            if (!FormValidations.isValidName("" + taskValueOf(col_name))) {
                                                val jsonObject = createErrorObject(label_name,
                                                        "" + context!!.resources.getString(R.string.error_name_validation))
                                                if (jsonObject != null) {
                                                    jsonArray.put(jsonObject)
                                                }
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }

                                    }


                                    if (formsStructureModel.sub_fields.last != null && formsStructureModel.sub_fields.last.equals("true", ignoreCase = true)) {
                                        col_name = formsStructureModel.sub_fields.last_column
                                        try {
                                            if (!FormValidations.isValidName("" + taskValueOf(col_name))) {
                                                val jsonObject = createErrorObject(label_name,
                                                        "" + context!!.resources.getString(R.string.error_name_validation))
                                                if (jsonObject != null) {
                                                    jsonArray.put(jsonObject)
                                                }
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }

                                    }


                                } else {
                                    try {
                                        if (!FormValidations.isValidName("" + col_value)) {
                                            val jsonObject = createErrorObject(label_name,
                                                    "" + context!!.resources.getString(R.string.error_name_validation))

                                            if (jsonObject != null) {
                                                jsonArray.put(jsonObject)
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                }
                            }

                        } else if (code.equals(ValueKeys.code_4b, ignoreCase = true)) {
                            // The int, phone and any other sub_type go to isValidNumber,
                            // isValidPhone and isValidNumeric respectively, and a null sub_type is
                            // not checked. Empty values are passed to the validators as well.
                            if (formsStructureModel.sub_type != null)
                                if (formsStructureModel.sub_type.equals("int", ignoreCase = true)) {
                                    if (!FormValidations.isValidNumber("" + col_value)) {
                                        val jsonObject = createErrorObject(label_name,
                                                "" + context!!.resources.getString(R.string.error_number_validation))

                                        if (jsonObject != null) {
                                            jsonArray.put(jsonObject)
                                        }
                                    }
                                } else if (formsStructureModel.sub_type.equals("phone", ignoreCase = true)) {

                                    if (!FormValidations.isValidPhone("" + col_value)) {
                                        val jsonObject = createErrorObject(label_name,
                                                "" + context!!.resources.getString(R.string.error_number_validation))
                                        if (jsonObject != null) {
                                            jsonArray.put(jsonObject)
                                        }
                                    }
                                } else {
                                    if (!FormValidations.isValidNumeric("" + col_value)) {
                                        val jsonObject = createErrorObject(label_name,
                                                "" + context!!.resources.getString(R.string.error_number_validation))

                                        if (jsonObject != null) {
                                            jsonArray.put(jsonObject)
                                        }
                                    }
                                }

                        } else if (code.equals(ValueKeys.code_45, ignoreCase = true)) {

                            // This check runs whatever the sub_type is, and it does not skip empty
                            // values.
                            if (!FormValidations.isValidNumeric("" + col_value)) {
                                val jsonObject = createErrorObject(label_name,
                                        "" + context!!.resources.getString(R.string.error_number_validation))

                                if (jsonObject != null) {
                                    jsonArray.put(jsonObject)
                                }
                            }

                        } else if (code.equals(ValueKeys.code_79, ignoreCase = true)) {

                            // Only the "without_address" sub_type is checked. Any other sub_type
                            // adds no location error.
                            if (formsStructureModel.sub_type != null)
                                if (formsStructureModel.sub_type.equals("without_address", ignoreCase = true)) {


                                    try {
                                        if (!FormValidations.isValidLocation("" + col_value)) {
                                            val jsonObject = createErrorObject(label_name,
                                                    "" + context!!.resources.getString(R.string.error_location_validation))
                                            if (jsonObject != null) {
                                                jsonArray.put(jsonObject)
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                }

                        }

                        // These checks run after the type check, so one field can collect several
                        // entries, for example a numeric error followed by a range error.
                        if (code.equals(ValueKeys.code_1c, ignoreCase = true)
                                || code.equals(ValueKeys.code_43, ignoreCase = true)
                                || code.equals(ValueKeys.code_42, ignoreCase = true)
                                || code.equals(ValueKeys.code_86, ignoreCase = true)) {
                            validateLength(formsStructureModel, "" + col_value)

                        }


                        if (code.equals(ValueKeys.code_4b, ignoreCase = true)
                                || code.equals(ValueKeys.code_45, ignoreCase = true)) {
                            validateNumberRange(formsStructureModel, "" + col_value)

                        }

                    }
                    try {

                        // Runs for non-blank values when is_regular_expression is "true".
                        // trimIndent drops the blank first and last lines and the shared indent,
                        // so the message becomes the error text and the placeholder on two lines.
                        // A null expression throws at the !! and is printed.
                        if (formsStructureModel.is_regular_expression != null && formsStructureModel.is_regular_expression == "true") {

                            if (col_value.toString().trim { it <= ' ' }.length > 0) {
                                var expression = formsStructureModel.regular_expression

                                if (!RegexValidator.matchesPattern("" + col_value, expression!!)) {

                                    Timber.d("isIs_regular_expression expression valid col_value  %s", col_value)
                                    val msg = "\n     " +
                                            context!!.resources.getString(R.string.error_dynamic_regular_expression_validation) +
                                            "\n     " + formsStructureModel.regular_expression_placeholder + "\n     "
                                    var jsonObject = createErrorObject(formsStructureModel.label_name, msg.trimIndent())
                                    if (jsonObject != null) {
                                        jsonArray.put(jsonObject)
                                    }
                                }


                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                    try {

                        // Compares the length of the stored text with the length of the mask's
                        // placeholder. Example: a 12-character placeholder and a 10-character
                        // value add error_message_validate_masking, with the placeholder shown in
                        // the message.
                        if (formsStructureModel.is_mask_input != null && formsStructureModel.is_mask_input == "true") {

                            if (col_value.toString().trim { it <= ' ' }.length > 0) {
                                // Built from context only to pass into the call below, whose
                                // result replaces mask.
                                var editText = EditText(context)


                                var mask = "" + formsStructureModel.mask

                                // The mask's placeholder shows the expected input length
                                mask = com.redmadrobot.inputmask.MaskedTextChangedListener.installOn(editText, mask, FinishPresenterResultLogger()).placeholder();


                                if (col_value.length != mask.length) {
                                    val msg = "\n     " + context!!.resources.getString(R.string.error_message_validate_masking) +
                                            "\n     " + mask + "\n     "
                                    var jsonObject = createErrorObject(formsStructureModel.label_name, msg.trimIndent())
                                    if (jsonObject != null) {
                                        jsonArray.put(jsonObject)
                                    }
                                }

                            }


                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                }






                // Both statements run at the end of every field's iteration, so hideLoading is
                // called once per field rather than once per pass.
                Timber.d("validationn  validationArray %s", jsonArray)
                try{
                    mvpView!!.hideLoading()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }



        } catch (e: Exception) {
            // If the view is detached, the !! here throws out of validateForm to its caller.
            e.printStackTrace()
            mvpView!!.hideLoading()
        }

    }

    /**
     * Saves the finish location of a task (the current GPS position when tracking
     * is on and GPS is enabled, otherwise "0"), queues the state update and hides
     * the progress view.
     */
    fun submitFinish(stgId: Int, actnId: Int, taskUnqId: String?) {
        // Kotlin picks this overload from its Int arguments; the four-argument submitFinish near
        // the top only opens the move dialog. The timestamp is taken now, before any position
        // arrives.
        val timeStamp: Date? = DateUtils.currentIsoGmtDate()

        // isTrackingEnabled must not be null: the !! is outside any try.
        if (prefsDataManager.isTrackingEnabled!!) {
            if (LocationStatusHelper.isGpsEnabled(
                    LocationStatusHelper.getTag(),
                    context
                )
            ) {
                var tracking: GpsLocationTracker? = null
                tracking = GpsLocationTracker(context, object : TrackingCallback {
                    override fun deliver(trackingRequest: LocationTrackingRequest?) {
                        // A null delivery stores nothing and leaves the progress view shown.
                        if (trackingRequest != null) {
                            Timber.d(
                                "default log" +
                                        " getLocation" +
                                        " lat  " + trackingRequest.latitude +
                                        " longitude  " + trackingRequest.longitude +
                                        " speed  " + trackingRequest.speed +
                                        "" +
                                        " addresss  " + trackingRequest.address
                            )
                            try {
                                // Coordinates are stored as "latitude,longitude" text, for example
                                // "12.5,77.25".
                                val coordinates = "${trackingRequest.latitude},${trackingRequest.longitude}"
                                val saved = dataManager.saveLocationIndex(
                                    stgId, coordinates, actnId, taskUnqId!!,
                                    timeStamp, AppConstants.getFinishStatus()
                                )
                                if (saved) {
                                    // Queue the state update for sync.
                                    try {
                                        val syncQueueManager = SyncQueueManager()
                                        syncQueueManager.action_unq_id = taskUnqId
                                        syncQueueManager.action_name = AppConstants.getUpdate_state_key()
                                        syncQueueManager.timestamp = DateUtils.currentMillis()
                                        syncQueueManager.task_unq_id = taskUnqId
                                        dataManager.saveSyncQueue(syncQueueManager)
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                    }
                                }
                                mvpView!!.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
                // restartTracking starts the tracker. The save and the queue entry happen later,
                // in deliver.
                tracking.restartTracking()
            } else {
                try {
                    val saved = dataManager.saveLocationIndex(
                        stgId, "0", actnId, taskUnqId!!,
                        timeStamp, AppConstants.getFinishStatus()
                    )
                    if (saved) {
                        // Queue the state update for sync.
                        try {
                            val syncQueueManager = SyncQueueManager()
                            syncQueueManager.action_unq_id = taskUnqId
                            syncQueueManager.action_name = AppConstants.getUpdate_state_key()
                            syncQueueManager.timestamp = DateUtils.currentMillis()
                            syncQueueManager.task_unq_id = taskUnqId
                            dataManager.saveSyncQueue(syncQueueManager)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                    mvpView!!.hideProgress()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            try {
                val saved = dataManager.saveLocationIndex(
                    stgId, "0", actnId, taskUnqId!!,
                    timeStamp, AppConstants.getFinishStatus()
                )
                if (saved) {
                    // Queue the state update for sync.
                    try {
                        val syncQueueManager = SyncQueueManager()
                        syncQueueManager.action_unq_id = taskUnqId
                        syncQueueManager.action_name = AppConstants.getUpdate_state_key()
                        syncQueueManager.timestamp = DateUtils.currentMillis()
                        syncQueueManager.task_unq_id = taskUnqId
                        dataManager.saveSyncQueue(syncQueueManager)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                mvpView!!.hideProgress()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Finds the first state entry that matches the current state id; if none matches, there is no
     * view call. Payment settings and company branding fill a PaymentModel for showPayment. The
     * closure OTP column and its stored value go to showAlert even if the payment part failed.
     */
    fun showPaymentDetails(formTitle: String?, taskUnqId: String?) {
        var closureOtpValue: String? = null
        var closureOtpCol: String?
        try {
            formsMetaData = dataManager.getFormsMetaByForm(formTitle)
            val stateCode = prefsDataManager.currentStateId
            val state = formsMetaData!!.form_settings!![0]!!.state
            val color_model = dataManager.company
            var index: Int = -1
            // The first matching entry wins, and index stays -1 when none matches.
            for (i in state!!.indices) {
                if (state[i]!!.state != null
                    && !state[i]!!.state!!.isEmpty()
                    && state[i]!!.state!!.toInt()
                    == stateCode
                ) {
                    index = i
                    break
                }
            }
            if (index >= 0) {
                closureOtpCol = state[index]!!.closure_otp
                // The closure values are read before the payment part, so they are ready even when
                // building the payment model throws.
                closureOtpValue = getClosureOtpValue(
                    formsMetaData,
                    state[index]!!.closure_otp_field,
                    taskUnqId
                )
                try {
                    val paymentModel = PaymentModel()
                    paymentModel.companyName = color_model!!.company_name
                    paymentModel.logoUrl = color_model.logo_url
                    paymentModel.primaryDarkColor = color_model.primary_dark_color
                    paymentModel.primaryColor = color_model.primary_color
                    paymentModel.mswipeUsername = color_model.mswipe_username
                    paymentModel.mswipePwd = color_model.mswipe_pwd
                    paymentModel.razorpayKey = color_model.razorpay_key
                    paymentModel.description = context.resources.getString(R.string.payment_app_descrption)
                    Timber.d(
                        "setttings" +
                                "list" +
                                "payment " + state[index]!!.is_payment
                    )

                    if (state[index]!!.is_payment == "true") {
                        var max_retry: Int
                        paymentModel.isPayment = "true"
                        paymentModel.paymentButtonLabel =
                            state[index]!!.payment_btn_label
                        try {
                            var max_retry_temp: String?
                            max_retry_temp = state[index]!!.payment_max_retry
                            // An empty or missing payment_max_retry gives 0, and a non-integer
                            // value also ends as 0 through the catch.
                            max_retry = if (max_retry_temp != null && !max_retry_temp.isEmpty()) {
                                max_retry_temp.toInt()
                            } else {
                                0
                            }
                            paymentModel.maxRetry = max_retry
                        } catch (e: Exception) {
                            e.printStackTrace()
                            paymentModel.maxRetry = 0
                        }
                        val paymentData = state[index]!!.payment_way
                        if (paymentData != null) {
                            Timber.d("paymentData " + paymentData.size)
                            // No list, or an empty one, means no payment way. Several entries give
                            // "both", and exactly one gives that entry's value.
                            if (paymentData.size == 0) {
                                paymentModel.setHasPaymentWay(false)
                            } else if (paymentData.size > 1) {
                                paymentModel.paymentWay = "both"
                                paymentModel.setHasPaymentWay(true)
                            } else if (paymentData.size == 1) {
                                paymentModel.paymentWay = paymentData[0]!!.value
                                paymentModel.setHasPaymentWay(true)
                            }
                        } else {
                            paymentModel.setHasPaymentWay(false)
                        }
                        paymentModel.setIsCashPayment(
                            state[index]!!.is_cash_payment == "true"
                        )
                        paymentModel.setLockOnPaymentFail(
                            state[index]!!.is_lock_on_payment_fail == "true"
                        )
                        paymentModel.setLockOnPaymentSuccess(
                            state[index]!!.is_lock_on_payment_success == "true"
                        )
                        paymentModel.amountField =
                            state[index]!!.payment_amount_field
                        paymentModel.emailField =
                            state[index]!!.payment_email_field
                        paymentModel.mobileField =
                            state[index]!!.payment_mobile_field
                        // fillModel copies the task's amount, mode and reference values into the
                        // model before it is shown.
                        fillModel(paymentModel, formsMetaData, taskUnqId)
                        mvpView!!.showPayment(paymentModel)
                    } else {
                        paymentModel.isPayment = "false"
                        mvpView!!.showPayment(paymentModel)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    mvpView!!.showAlert(closureOtpCol, closureOtpValue)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun removeData(key: String?) {
        try {
            dataManager.deleteByKey(key)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the stored task value of the form field labelled [fieldname],
     * or an empty string when no field carries that label.
     */
    fun getClosureOtpValue(meta: FormsMetaData?, fieldname: String?, taskUnqID: String?): String? {
        val fields = meta!!.fields
        val taskMeta = dataManager.getTaskByUnqId(taskUnqID!!)
        val pageData = taskMeta!!.data
        valuesMap = HashMap()
        for (keystag in pageData!!) {
            valuesMap[keystag.key] = keystag.value
        }
        for (field in fields!!) {
            if (field.label_name.equals(fieldname, ignoreCase = true)) {
                val closureOtpKey = field.column_name
                // The value can be null when the field's column has no stored entry. The first
                // label match, ignoring case, wins.
                val closureOtpValue = valuesMap[closureOtpKey]
                Timber.d(
                    "getClosure_otp_value " +
                            " col_name " + closureOtpKey +
                            " colsure_otp_value " + closureOtpValue +
                            "" +
                            "closure_otp_field  " + fieldname
                )
                return closureOtpValue
            }
        }
        return ""
    }

    /**
     * Null keys throw at the !! to the caller. Both keys are passed to updateLocationUnq in the
     * same order.
     */
    fun saveFieldValue(orgkey: String?, etkey: String?) {
        dataManager.updateLocationUnq(orgkey!!, etkey!!)
    }

    private var filePath: String? = null

    /**
     * Drops everything up to and including the first "/" to find the file in internal storage.
     * Example: "images/a/b.png" looks for "a/b.png", and a path without "/" is used whole. A
     * cached bitmap is shown at once; otherwise the full original path is downloaded and shown,
     * and nothing is shown if the download gives null. Any failure shows null.
     */
    fun loadImage(local_file_path: String?) {
        try {
            var logoUrlTrimmed = local_file_path!!
            val indexOf = local_file_path.indexOf("/")
            val end = logoUrlTrimmed.length
            val fileUrl = logoUrlTrimmed.substring(indexOf + 1, end)
            logoUrlTrimmed = "$fileUrl"

            val file_path = MediaUtils.getInternalFilePath(context, logoUrlTrimmed)
            timber.log.Timber.d("getImage file_path  $file_path")
            val bmp = MediaUtils.loadBitmapFromPath(file_path)
            timber.log.Timber.d("getImage bmp  $bmp")
            if (bmp != null) {
                (mvpView as FinishView?)!!.showQrCode(bmp)
            } else {
                // Not cached locally yet: download it first
                ImageDownloader.loadImage(local_file_path, context, object : UploadCallback {
                    override fun onResult(profileurl: String?) {

                        if (profileurl != null) {
                            val bmp = MediaUtils.loadBitmapFromPath(profileurl)
                            timber.log.Timber.d("getImage bmp 111 $bmp")
                            (mvpView as FinishView?)!!.showQrCode(bmp)
                        }
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
            (mvpView as FinishView?)!!.showQrCode(null)
        }

    }

    /**
     * Writes the started-task stage constant for the task through updateUniqueId. A null id throws
     * to the caller.
     */
    fun storeDefaultStage(task_unq_id: String?) {
        val default_stage = AppConstants.getStartedTaskStage()
        dataManager.updateUniqueId(default_stage, task_unq_id!!)
    }


    /**
     * Records the task's current stage and state as a TaskStateUpdate and, when the record is
     * stored, queues an update-stage entry. One millisecond value serves as stage_action_id,
     * action_unq_id and the queue entry's action_unq_id, which ties the record to its sync entry;
     * timestamp is in epoch seconds. Without tracking or GPS, latitude and longitude are blank.
     * Nothing happens when no task is found.
     */
    fun updateTaskStage(taskMetaData: TaskMetaData?) {
        // A null argument falls back to the active unique id, which must then be set, since the !!
        // throws otherwise.
        val taskMetaData = taskMetaData ?: dataManager.getTaskByUnqId(prefsDataManager.getActiveUnqId()!!)
        if (taskMetaData != null) {
            timber.log.Timber.d("defaultupdateTaskStage log to check updateTaskStage action task" + taskMetaData.stage + " id  " + taskMetaData.id)
            val unixTime_for_action_id = DateUtils.currentMillis()
            val canonical_name = prefsDataManager.getCanonicalName()

            val taskStateUpdate = TaskStateUpdate()
            taskStateUpdate.id = taskMetaData.id
            taskStateUpdate.stage_action_id = unixTime_for_action_id
            taskStateUpdate.form_id = taskMetaData.form_id
            taskStateUpdate.unq_id = taskMetaData.unq_id
            taskStateUpdate.stage = taskMetaData.stage
            taskStateUpdate.state = taskMetaData.state
            taskStateUpdate.timestamp = DateUtils.currentEpochSeconds()
            taskStateUpdate.canonical_name = "" + canonical_name
            taskStateUpdate.territory = taskMetaData.territory
            taskStateUpdate.action_unq_id = "" + unixTime_for_action_id

            // isTrackingEnabled() must not be null, and nothing in this method catches.
            val is_enabled = prefsDataManager.isTrackingEnabled()!!
            if (is_enabled) {
                val tag = LocationStatusHelper.getTag()
                val isGpsStatus = LocationStatusHelper.isGpsEnabled(tag, context)
                if (isGpsStatus) {
                    // The stage update is stored once a location fix arrives
                    val gpsLocationTracker = GpsLocationTracker(context) { latitude, longitude ->
                        taskStateUpdate.latitude = "" + latitude
                        taskStateUpdate.longitude = "" + longitude

                        val is_stage_updated = dataManager.updateTaskState(taskStateUpdate)
                        if (is_stage_updated) {
                            // Adding Entry to sync queue
                            val syncQueueManager = SyncQueueManager()
                            syncQueueManager.action_name = AppConstants.getUpdateStageKey()
                            syncQueueManager.action_unq_id = "" + unixTime_for_action_id
                            syncQueueManager.task_unq_id = taskMetaData.unq_id
                            syncQueueManager.timestamp = DateUtils.currentMillis()
                            dataManager.saveSyncQueue(syncQueueManager)
                        }
                    }
                    gpsLocationTracker.restartTracking()
                } else {
                    taskStateUpdate.latitude = ""
                    taskStateUpdate.longitude = ""

                    val is_stage_updated = dataManager.updateTaskState(taskStateUpdate)
                    if (is_stage_updated) {
                        // Adding Entry to sync queue
                        val syncQueueManager = SyncQueueManager()
                        syncQueueManager.action_name = AppConstants.getUpdateStageKey()
                        syncQueueManager.action_unq_id = "" + unixTime_for_action_id
                        syncQueueManager.task_unq_id = taskMetaData.unq_id
                        syncQueueManager.timestamp = DateUtils.currentMillis()
                        dataManager.saveSyncQueue(syncQueueManager)
                    }
                }
            } else {
                taskStateUpdate.latitude = ""
                taskStateUpdate.longitude = ""

                val is_stage_updated = dataManager.updateTaskState(taskStateUpdate)
                if (is_stage_updated) {
                    // Adding Entry to sync queue
                    val syncQueueManager = SyncQueueManager()
                    syncQueueManager.action_name = AppConstants.getUpdateStageKey()
                    syncQueueManager.action_unq_id = "" + unixTime_for_action_id
                    syncQueueManager.task_unq_id = taskMetaData.unq_id
                    syncQueueManager.timestamp = DateUtils.currentMillis()
                    dataManager.saveSyncQueue(syncQueueManager)
                }
            }
        }

    }

    fun storeStringPair(key: String?, value: String?) {
        dataManager.updateCollectionTitle(key!!, value!!)
    }

    /**
     * storeIntForKeyAlt and storeIntForKey both pass their Int and key to updateUniqueId, as
     * storeDefaultStage does.
     */
    fun storeIntForKeyAlt(state_id: Int, key: String?) {
        dataManager.updateUniqueId(state_id, key!!)
    }


    /**
     * Returns the file_path last given to uploadImage, which UploadImageTask passes to the
     * uploaders. It is null before any upload.
     */
    val taskId: String?
        get() = filePath

    /**
     * Returns the file_url last given to uploadImage.
     */
    val stageName: String?
        get() = fileUrl

    val formCanonicalName: String?
        get() = canonicalName

    /**
     * Deletes the entry keyed by value through deleteStringKey. Failures are printed.
     */
    fun storeDataForKey(value: String?) {
        try {
            dataManager.deleteStringKey(value)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun storeIntForKey(state: Int, key: String?) {
        dataManager.updateUniqueId(state, key!!)
    }

    /**
     * Sets the current task back to the started stage. It stores that stage locally first, then
     * records a TaskStateUpdate with the stage and no location, and queues an update-stage entry
     * linked by the same millisecond id. Any failure, such as a missing task, is printed.
     */
    fun updateDefaultTaskStage() {
        try {
            timber.log.Timber.d("defaultupdateTaskStage processing log to check updateTaskStage ")
            val unixTime_for_action_id = DateUtils.currentMillis()
            val task_unq_id = prefsDataManager.getCurrentTaskId()
            storeDefaultStage(task_unq_id)
            val task_meta_data = dataManager.getTaskByUnqId(task_unq_id!!)
            val canonical_name = prefsDataManager.getCanonicalName()

            val taskStateUpdate = TaskStateUpdate()
            taskStateUpdate.id = task_meta_data!!.id
            taskStateUpdate.stage_action_id = unixTime_for_action_id
            taskStateUpdate.form_id = task_meta_data.form_id
            taskStateUpdate.unq_id = task_meta_data.unq_id
            taskStateUpdate.territory = task_meta_data.territory
            taskStateUpdate.stage = AppConstants.getStartedTaskStage()
            taskStateUpdate.state = task_meta_data.state
            taskStateUpdate.timestamp = DateUtils.currentEpochSeconds()
            taskStateUpdate.canonical_name = "" + canonical_name
            taskStateUpdate.action_unq_id = "" + unixTime_for_action_id

            val is_stage_updated = dataManager.updateTaskState(taskStateUpdate)
            if (is_stage_updated) {
                // Adding Entry to sync queue
                val syncQueueManager = SyncQueueManager()
                syncQueueManager.action_name = AppConstants.getUpdateStageKey()
                syncQueueManager.action_unq_id = "" + unixTime_for_action_id
                syncQueueManager.task_unq_id = task_meta_data.unq_id
                syncQueueManager.timestamp = DateUtils.currentMillis()
                dataManager.saveSyncQueue(syncQueueManager)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Works like updateDefaultTaskStage, but records the given coordinates and
     * getLocationStageCode as the stage, while storeDefaultStage still writes the started stage
     * locally first.
     */
    fun updateTaskStageWithLocation(lat: String, longi: String) {
        try {
            timber.log.Timber.d("defaultupdateTaskStage processing log to check updateTaskStage ")
            val unixTime_for_action_id = DateUtils.currentMillis()
            val task_unq_id = prefsDataManager.getCurrentTaskId()
            val canonical_name = prefsDataManager.getCanonicalName()
            storeDefaultStage(task_unq_id)
            val task_meta_data = dataManager.getTaskByUnqId(task_unq_id!!)

            val taskStateUpdate = TaskStateUpdate()
            taskStateUpdate.id = task_meta_data!!.id
            taskStateUpdate.stage_action_id = unixTime_for_action_id
            taskStateUpdate.form_id = task_meta_data.form_id
            taskStateUpdate.unq_id = task_meta_data.unq_id
            taskStateUpdate.territory = task_meta_data.territory
            taskStateUpdate.stage = AppConstants.getLocationStageCode()
            taskStateUpdate.state = task_meta_data.state
            taskStateUpdate.timestamp = DateUtils.currentEpochSeconds()
            taskStateUpdate.canonical_name = "" + canonical_name
            taskStateUpdate.latitude = "" + lat
            taskStateUpdate.longitude = "" + longi
            taskStateUpdate.action_unq_id = "" + unixTime_for_action_id

            val is_stage_updated = dataManager.updateTaskState(taskStateUpdate)
            if (is_stage_updated) {
                // Adding Entry to sync queue
                val syncQueueManager = SyncQueueManager()
                syncQueueManager.action_name = AppConstants.getUpdateStageKey()
                syncQueueManager.action_unq_id = "" + unixTime_for_action_id
                syncQueueManager.timestamp = DateUtils.currentMillis()
                syncQueueManager.task_unq_id = task_meta_data.unq_id
                dataManager.saveSyncQueue(syncQueueManager)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Performs the same write as setTaskClosed: the flag is stored for key through updateBoolFlag.
     */
    fun storeBooleanForKey(location_enabled: Boolean, key: String?) {
        dataManager.updateBoolFlag(location_enabled, key!!)
    }

    /**
     * Handles each state entry that matches the current state. With is_closure_message "true", a
     * type equal to getLinkKey shows the subject (or "") and closure_message_url through
     * showToast; any other type, including null, shows the subject and closure_message_text
     * through showSnack. Otherwise proceedWithState is called. No matching entry means no view
     * call.
     */
    fun processClosureMessages() {
        try {
            val currentTaskState = prefsDataManager.getCurrentStateId()
            formsMetaData = dataManager.getFormsMetaByForm(prefsDataManager.getFormId())
            timber.log.Timber.d("closure meta $formsMetaData")
            val formsettings = formsMetaData!!.form_settings!!
            val settings = formsettings[0]!!
            val stateSettings = settings.state!!
            val stateSize = stateSettings.size
            for (i in 0 until stateSize) {
                val stateSettings1 = stateSettings[i]!!
                val taskState = stateSettings1.state
                if (taskState != null && taskState.length != 0) {
                    if (taskState.toInt() == currentTaskState) {
                        val is_closure_message_enabled = stateSettings1.is_closure_message
                        if (is_closure_message_enabled == "true") {
                            val closure_message_type = stateSettings1.closure_message_type
                            if (closure_message_type.equals(AppConstants.getLinkKey(), ignoreCase = true)) {
                                var subject: String? = ""
                                var closure_message: String? = ""
                                try {
                                    subject = if (stateSettings1.closure_message_subject == null) "" else stateSettings1.closure_message_subject
                                    closure_message = stateSettings1.closure_message_url
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }

                                (mvpView as FinishView?)!!.showToast(subject, closure_message)
                            } else {
                                var subject: String? = ""
                                var closure_message: String? = ""
                                try {
                                    subject = stateSettings1.closure_message_subject
                                    closure_message = stateSettings1.closure_message_text
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                (mvpView as FinishView?)!!.showSnack(subject, closure_message)
                            }

                        } else {
                            (mvpView as FinishView?)!!.proceedWithState()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Requests a closure OTP like sendClosureOtp, but also sends type and, when paymentModel is
     * given, a payment object with task_id, contact_number and amount as strings. The checksum
     * covers the whole payload string, payment included. A reply shows progress; an error hides
     * loading and goes to handleRetrofitError.
     */
    fun requestClosureOtp(paymentModel: PaymentModel?, task_unq_id: String?, task_id: String, col_value: String, closure_type: String) {
        try {
            timber.log.Timber.d("getClosureOtp")

            SubscriptionUtils.unsubscribe(disposable)
            val canonican_name = prefsDataManager.getCanonicalName()
            var requestJson: JSONObject? = null
            try {
                val update_task_data = JSONObject()
                if (closure_type.equals("sms", ignoreCase = true)) {
                    update_task_data.put("mobile_number", "" + col_value)
                } else {
                    update_task_data.put("email", "" + col_value)
                }
                update_task_data.put("task_id", task_id)
                update_task_data.put("canonical_name", canonican_name)
                update_task_data.put("task_unq_id", task_unq_id)
                update_task_data.put("type", "" + closure_type)

                if (paymentModel != null) {
                    try {
                        val update_payment_data = JSONObject()
                        update_payment_data.put("task_id", "" + task_id)
                        update_payment_data.put("contact_number", "" + paymentModel.contactNumber)
                        update_payment_data.put("amount", "" + paymentModel.amount)
                        update_task_data.put("payment", update_payment_data)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                requestJson = JSONObject()
                requestJson.put("data", update_task_data.toString())

                // Request is signed with the SHA-256 of the payload plus the API salt
                val apiSalt = dataManager.apiSalt
                val api_salt_updated_signature = update_task_data.toString() + apiSalt
                val auth_key_signature = Sha256Util.sha256(api_salt_updated_signature)
                // getHeaders receives the checksum, as in verifyClosureOtp.
                val headerMap = mApiHeaders.getHeaders(auth_key_signature)
                timber.log.Timber.d("updateTaskStageApi map $headerMap")
                timber.log.Timber.d("updateTaskStageApi request_object $requestJson")

                val sanitizedJson = JsonUtils.toJsonObject(requestJson)
                disposable = apiService.sendClosureOtp(headerMap, sanitizedJson)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(object : Observer<JsonObject> {
                            override fun onNext(requestAcceptRejectResponse: JsonObject) {
                                (mvpView as FinishView?)!!.showProgress()
                            }

                            override fun onError(throwable: Throwable) {
                                (mvpView as FinishView?)!!.hideLoading()
                                (mvpView as FinishView?)!!.handleRetrofitError(throwable)
                            }

                            override fun onCompleted() {

                            }
                        })


            } catch (e1: JSONException) {
                e1.printStackTrace()
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the task stored under the task path from preferences.
     */
    fun getTaskMetaData(): TaskMetaData? {
        val task_path = prefsDataManager.getTaskPath()
        return dataManager.getTaskData(task_path)
    }

    var fileUrlPresignedUrl = ""
    var fileNamePresignedUrl = ""




    /**
     * Stores the path, url and canonical name in fields before starting the task, because
     * UploadImageTask reads them through taskId, stageName and canonicalName in its background
     * step. execute uses AsyncTask's default serial executor. A second call can therefore replace
     * the fields before an earlier task reads them.
     */
    fun uploadImage(file_path: String, file_url: String) {
        try {
            Timber.d("uploadImage uploadProfileImage  ")
            filePath = file_path
            fileUrl = file_url
            canonicalName = prefsDataManager.getCanonicalName() ?: ""
            val uploadImageTask = UploadImageTask()
            uploadImageTask.execute()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Uploads the file to the storage backend configured for the company (minio, s3 or azure-blob)
    inner class UploadImageTask : AsyncTask<String?, String?, String?>() {

        /**
         * Shows loading on the main thread before the background step. A detached view is printed
         * and the upload still runs.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            try {
                Timber.d("uploadImage on Pre execute")
                val finishView = mvpView!! as FinishView
                finishView.showLoading()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onProgressUpdate(vararg values: String?) {
            super.onProgressUpdate(*values)
        }

        /**
         * Picks the uploader by fs_protocol, ignoring case. minio receives stageName first, while
         * s3 and azure-blob receive "" first and then stageName; any other protocol uploads
         * nothing. The listeners' callbacks are empty, so neither outcome reaches the view.
         */
        override fun doInBackground(vararg p0: String?): String? {
            try {
                Timber.d("uploadImage on do in bg ")
                val company: Company = dataManager.getCompany()!!

                if (company.fs_protocol.equals("minio", true)) {

                    // minio
                    minioFileUploading.uploadFile(
                        stageName!!,
                        taskId,
                        "" + canonicalName,
                        object :
                            MinioFileUploading.MinioProfilePicUploadListener {
                            override fun onError(e: java.lang.Exception) {
                            }

                            override fun onSuccess(uid: String) {
                            }

                        })

                } else {
                    if (dataManager.getCompany()!!.fs_protocol.equals("s3", true)) {
                        awsRequestApi.uploadFile(
                            "",
                            stageName,
                            taskId,
                            "" + canonicalName,
                            object :
                                AwsRequestApi.RetryUploadListener {


                                override fun onError(e: java.lang.Exception) {
                                }

                                override fun onSuccess(uid: String) {
                                }

                            })


                    } else {
                        if (dataManager.getCompany()!!.fs_protocol.equals("azure-blob", true)) {
                            azureRequestApi.uploadFile(
                                "",
                                stageName,
                                taskId,
                                "" + canonicalName,
                                object :
                                    AzureRequestApi.AlternateUploadListener {

                                    override fun onError(e: java.lang.Exception) {
                                    }

                                    override fun onSuccess(uid: String) {
                                    }

                                })
                        }
                    }
                }

            } catch
                (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)

            try {
                Timber.d("uploadImage on post execute")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    // Runs the validation checks off the main thread and then shows the validation results
    private inner class BackgroundTask : AsyncTask<String?, String?, String?>() {

        override fun onPreExecute() {
            super.onPreExecute()
            Timber.d("checkValidations  onPreExecute 2222  " + jsonArray)
        }

        override fun onProgressUpdate(vararg values: String?) {
            super.onProgressUpdate(*values)
        }

        /**
         * Runs checkValidations off the main thread. An exception is printed and the result stays
         * null.
         */
        override fun doInBackground(vararg p0: String?): String? {
            try {


                Timber.d("checkValidations  doInBackground validationArray  " + jsonArray)
                checkValidations()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Runs on the main thread after the pass: it hides loading, then passes the jsonArray left
         * by the latest validateForm to showItems.
         */
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            try {
                (mvpView!! as FinishView).hideLoading()
                Timber.d("checkValidations  onPostExecute validationArray  " + jsonArray)
                (mvpView!! as FinishView).showItems(jsonArray)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}

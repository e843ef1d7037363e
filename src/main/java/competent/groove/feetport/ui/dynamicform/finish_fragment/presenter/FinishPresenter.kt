package competent.groove.feetport.ui.dynamicform.finish_fragment.presenter

import android.content.Context
import android.os.CountDownTimer
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.TaskData
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.network.ApiHeaders
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.network.awsrequest.AwsRequestApi
import competent.groove.feetport.network.azureRequest.AzureRequestApi
import competent.groove.feetport.network.minio.MinioFileUploading
import competent.groove.feetport.network.uploadprofilepic.UploadProfilePic
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.dynamicform.finish_fragment.FinishState
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView
import competent.groove.feetport.ui.dynamicform.presenter.FormData
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.ValueKeys
import io.realm.RealmList
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import r.i_2

class FinishPresenter @Inject constructor(private var context: Context, private val mRestService: ApiService2, private val mDataManager: DataManager, private var mPrefsDataManager: PrefsDataManager) : BasePresenter<FinishView>() {

    private var disposable: i_2? = null
    private var canonicalName = ""
    private var currentKey = ""
    private var currentValue = ""

    @Inject
    lateinit var minioFileUploading: MinioFileUploading
    @Inject
    lateinit var awsRequestApi: AwsRequestApi
    @Inject
    lateinit var azureRequestApi: AzureRequestApi
    @Inject
    lateinit var formData: FormData
    @Inject
    lateinit var mApiHeaders: ApiHeaders
    @Inject
    lateinit var uploadProfilePic: UploadProfilePic

    @Inject
    lateinit var rolesPermissions: RolesPermissions
    private var fieldValues: HashMap<String, FinishState>? = null
    private var latitude = 0.0
    private var longitude = 0.0
    private var countDownTimer: CountDownTimer? = null
    private var formsMeta: FormsMetaData? = null
    private var keyValueMap = HashMap<String, String>()
    private var jsonArray = JSONArray()


    /**
     * Builds a validation model for every field shown in the task's current state, collects the
     * dependency rules of dependent fields, applies them for fields that already have a value and
     * then validates the form unless the task is at the stage given by [ValueKeys.getCode5].
     */
    private fun checkValidations() {
        try {


            var formsMetaData: FormsMetaData? = mDataManager.getFormsMetaByForm(mPrefsDataManager.formKey)


            val taskMetaData: TaskMetaData? = mDataManager.getTaskByUnqId(mPrefsDataManager.taskUnqId!!)


            s.a.a.d("checkValidations  validateForm 33  $formsMetaData")
            s.a.a.d("checkValidations  validateForm 44  $taskMetaData")

            val valuesMap = HashMap<String, String>()
            val dellist = ArrayList<FinishState>()
            // This is rebuilt on every call, so models from an earlier state are discarded.
            fieldValues = HashMap()
            val itemList = ArrayList<FinishState>()


            var is_add_manual: String? = null
            // A missing task throws here, and the outer catch skips validation entirely.
            is_add_manual = taskMetaData!!.is_manual
            val valuesList: RealmList<TaskData>? = taskMetaData.data
            for (k in valuesList!!.indices) {
                val colName = valuesList[k]!!.key
                var value = valuesList[k]!!.value
                // The literal text "null" is treated the same as a missing value, so both count as
                // empty in the dependency check after the loop.
                if (value == null || value.equals("null", ignoreCase = true)) {
                    value = ""
                }
                s.a.a.d("valueslisttt  $colName  value  $value")
                valuesMap[colName] = value
            }

            try {

                s.a.a.d("loadInBackground formsMetaData() $formsMetaData")


                if (formsMetaData != null) {

                    s.a.a.d("loadInBackground formsMetaData.isValid() " + formsMetaData.isValid())
                    // A Realm object that is no longer valid cannot be read, so the form metadata
                    // is queried again to get a usable instance.
                    if (!formsMetaData.isValid) {
                        formsMetaData = mDataManager.getFormsMetaByForm(mPrefsDataManager.formKey)
                    }
                } else {

                    formsMetaData = mDataManager.getFormsMetaByForm(mPrefsDataManager.formKey)
                    if (!formsMetaData!!.isValid) {
                        formsMetaData = mDataManager.getFormsMetaByForm(mPrefsDataManager.formKey)
                    }
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // Keeps the last access-based result for fields that have no access value
            var hardcodedValue = false
            // If the form metadata still cannot be loaded, this throws and the outer catch ends
            // the method, so no field model is built and validateForm is not called.
            for (i in 0 until formsMetaData!!.fields!!.size) {
                try {

                    val structure = formsMetaData.fields!![i]
                    // Only fields configured for the task's current state get a validation model.
                    if (isStateMatched(structure, taskMetaData.state)) {
                        val validationModel = FinishState()
                        val column_name = structure!!.interface_id
                        // For these two field types, the checkbox variant is referenced by the
                        // shared name "checkboxes" instead of its own interface id.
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
                            // Any other value keeps the model's defaults.
                            if (structure.is_visible == "true") {
                                validationModel.visible = true
                                validationModel.setNotified(true)
                            }
                        }
                        val access = structure.access
                        if (access != null) {

                            hardcodedValue = !structure.access.equals(AppConstants.getKeyOne(), ignoreCase = true)
                        }

                        if (structure.is_required != null) {
                            if (structure.is_required == "true") {

                                // hardcodedValue is false when access equals getKeyOne. In that
                                // case a required field counts as required only for manual tasks
                                // ("1") whose state allows editing web fields.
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

                            // For multi-part fields of these two types, the value is stored under
                            // a sub-column (first_column or address1_column). Single or untyped
                            // fields use column_name. Any failure here falls back to column_name.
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
                            // The order id holds the field's current value, looked up by the
                            // column name stored as the message. A field with no stored value gets
                            // "".
                            if (validationModel.getMessage() != null) {
                                if (valuesMap[validationModel.getMessage()] == null) {

                                    validationModel.setOrderId("")
                                } else {

                                    validationModel.setOrderId("" + valuesMap[validationModel.getMessage()])
                                }
                            }

                            val dependency = structure.dependency
                            val dependency_array = dependency!![0]!!.values
                            // Only the first dependency entry's values decide whether the field
                            // gets rules. The loop below still reads every entry, and each list it
                            // reads must be non-null.
                            if (dependency_array!!.size > 0) {
                                validationModel.isEnabled = true
                            }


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
                                            // A null value is added as the string "null", because
                                            // of the string concatenation.
                                            values.put("" + dependencyObj.values!![k]!!.value)
                                        }
                                        for (k in 0 until dependencyObj.show!!.size) {
                                            show.put("" + dependencyObj.show!![k]!!.value)
                                            // errors gathers the distinct column names named by
                                            // show, hide, disabled and editable across all
                                            // entries, in the order first seen. For example, entry
                                            // 1 shows [a, b] and entry 2 hides [b, c], giving [a,
                                            // b, c].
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
                                    s.a.a.d("dependency_array  $multi_dependency")

                                    // Each entry becomes one JSON object, for example
                                    // {"values":["Yes"],"show":["a"],"hide":[],"disabled":[],"editable":[]}.
                                    // There is one object per dependency entry, in schema order.
                                    validationModel.setItems(multi_dependency)
                                    // dellist collects only the fields that carry dependency
                                    // rules. Their rules are applied after the loop, once every
                                    // field matching the state has its model in fieldValues.
                                    dellist.add(validationModel)
                                    validationModel.setErrors(errors)
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            itemList.add(validationModel)
                            // Models are keyed by label name, so a later field with the same label
                            // replaces the earlier one here. itemList keeps both.
                            fieldValues!![structure.label_name] = validationModel

                            s.a.a.d("checkValidations FinishValidationModel  validationModel   " + validationModel.getMessage() + " required " + validationModel.isRequired + " value  " + validationModel.getOrderId() + " visible  " + validationModel.visible)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            for (k in dellist.indices) {
                if (dellist[k].getOrderId() != null) {
                    s.a.a.d("checkValidations structure map col value " + dellist[k].getOrderId())
                    // Rules are applied only for fields that already hold a value. Missing values,
                    // null values and the literal "null" were all turned into "" earlier, so they
                    // are skipped here.
                    if (dellist[k].getOrderId().length != 0) {
                        performDependency(dellist[k])
                    }
                }
            }
            s.a.a.d("checkValidations structure map ")

            // Form validation is skipped only at the stage given by getCode5. Dependency rules
            // above are applied at every stage.
            if (taskMetaData.stage != ValueKeys.getCode5()) {
                validateForm()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

package competent.groove.feetport.ui.dynamicform.finish_fragment.presenter

import android.content.Context
import android.widget.EditText

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.OrderValuesMetaData
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.dynamicform.finish_fragment.FinishState
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView
import competent.groove.feetport.utils.EmailValidator
import competent.groove.feetport.utils.FormValidations
import competent.groove.feetport.utils.RegexValidator
import competent.groove.feetport.utils.UrlValidator
import competent.groove.feetport.utils.ValueKeys

import java.util.HashMap

import javax.inject.Inject

import org.json.JSONArray

import timber.log.Timber

/**
 * Presenter for the finish step of a dynamic form. validateForm() collects validation failures
 * into jsonArray, one entry per failed check, so a single field can add several entries.
 */
class FinishPresenter @Inject
constructor(dataManager: DataManager, prefsDataManager: PrefsDataManager, mContext: Context, apiService2: ApiService2
) : BasePresenter<FinishView>(dataManager, prefsDataManager) {


    // Set once in init from the injected context. Every error message is read through mContext!!,
    // so it has to stay non-null.
    private var mContext: Context? = null
    private val apiService = apiService2
    private val dataManager = dataManager
    private var prefsDataManager = prefsDataManager
    private var valuesMap = HashMap<String, String>()
    private var longitude = 0.0
    // Must be filled, keyed by label_name, before validateForm() runs. If it is still null, the
    // lookup at the field loop throws, and the outer catch only hides the loading view.
    private var fieldValues: HashMap<String, FinishState>? = null
    // Reading this before the first validateForm() call throws
    // UninitializedPropertyAccessException.
    private lateinit var jsonArray: JSONArray


    init {
        this.mContext = mContext
    }

    /**
     * Runs the field checks of the finish form (order totals, required, e-mail, URL, name,
     * number, location, regex and mask rules) and collects each failure into [jsonArray].
     */
    fun validateForm() {
        try {
            val meta = dataManager.getFormsMetaByForm(prefsDataManager.selectedTaskId)
            val formsStructureModelLst = meta.fields
            // A fresh array on every call, so failures from an earlier run never carry over.
            jsonArray = JSONArray()
            Timber.d("checkValidations  validationArray  %s", jsonArray)


            // This try is kept separate so that a failed order check cannot skip the field checks
            // below. A null currentTaskKey or an unparsable total ends up in this catch.
            try {
                // Only runs when both hold: the form is an order form and the task's workflow type
                // is "order" (any case).
                if (getFormData().isOrderForm() && getFormData().getWorkflowType(prefsDataManager.selectedTaskId).equals("order", ignoreCase = true)) {
                    val list = dataManager.getOrderValuesByTask(prefsDataManager.currentTaskKey!!)
                    val size = list.size
                    // No stored order values for the task counts as a missing order.
                    if (size == 0) {
                        // A null result from createErrorObject is dropped here and at every later
                        // call.
                        val jsonObject = createErrorObject("Order", mContext!!.resources.getString(R.string.error_required_order_field))
                        Timber.d("validationn order obj $jsonObject")
                        if (jsonObject != null) {
                            jsonArray.put(jsonObject)
                        }
                    } else {
                        Timber.d("validationn order obj " + (list[0] as OrderValuesMetaData).total_order_all_items)
                        // Only the first entry's total_order_all_items is checked. "0.00" or "-5"
                        // add the order error, and "125.5" passes.
                        var units_price = (list[0] as OrderValuesMetaData).total_order_all_items
                        var price = 0.0
                        price = java.lang.Double.parseDouble(units_price)
                        Timber.d("validationn order obj price$price")
                        if (price <= 0.0) {
                            val jsonObject = createErrorObject("Order", mContext!!.resources.getString(R.string.error_required_order_field))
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

                // A missing column_name becomes "".
                var col_name = formsStructureModel.column_name?.let {
                    formsStructureModel.column_name
                } ?:run{""}
                Timber.d("FinishValidationModel label  %s", formsStructureModel.label_name)
                // Fields with no entry under their label_name are skipped completely, including
                // the regex and mask checks.
                val fieldModel = fieldValues!!.get(formsStructureModel.label_name)

                fieldModel?.let {
                    // The checked value is read from orderId. Null is treated as "", so the
                    // emptiness checks below never see null.
                    var col_value = fieldModel.orderId
                    Timber.d("FinishValidationModel col_value  %s", col_value)
                    if (col_value == null) {
                        col_value = ""
                    }
                    // The required flag is taken from isVisible. If reading it throws a
                    // NullPointerException, the field counts as not required.
                    var is_required = try {
                        fieldModel.isVisible
                    }catch (e:NullPointerException){
                        e.printStackTrace()
                        false
                    }
                    Timber.d("FinishValidationModel is_required  %s", is_required)

                    // The visible flag is taken from isSuccess, with the same fallback to false.
                    var is_visible = try {
                        fieldModel.isSuccess
                    }catch (e:NullPointerException){
                        e.printStackTrace()
                        false
                    }
                    Timber.d("FinishValidationModel is_visible  %s", is_visible)
                    // For multi-part name (code_42) and address (code_43) fields, col_name is
                    // switched to the column of the first or address1 sub-field when that part is
                    // enabled.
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
                    // The required check needs both flags. A value made only of spaces or control
                    // characters (anything <= ' ') counts as empty.
                    if (is_required && is_visible) {
                        Timber.d("FinishValidationModel col_value  iff %s", col_value)

                        if (col_value.isEmpty() || col_value.trim { it <= ' ' }.isEmpty()) {
                            val jsonObject = createErrorObject(label_name,
                                    "" + mContext!!.resources.getString(R.string.error_required_field))

                            Timber.d("validationn  obj $jsonObject")

                            if (jsonObject != null) {
                                jsonArray.put(jsonObject)
                            }
                        }
                    }

                    // Format, length and range checks only apply to visible fields.
                    if (is_visible) {


                        if (code.equals(ValueKeys.code_78, ignoreCase = true)) {


                            // E-mail and URL formats are only checked on non-empty values, so an
                            // optional field left blank passes.
                            if (col_value.length !== 0) {
                                if (!EmailValidator.isValidEmail("" + col_value)) {
                                    val jsonObject = createErrorObject(label_name,
                                            "" + mContext!!.resources.getString(R.string.error_email_validation))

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
                                            "" + mContext!!.resources.getString(R.string.error_url_validation))

                                    if (jsonObject != null) {
                                        jsonArray.put(jsonObject)
                                    }
                                }
                            }
                        } else if (code.equals(ValueKeys.code_42, ignoreCase = true)) {

                            // Without a sub_type, a code_42 field gets no name check.
                            if (formsStructureModel.sub_type != null) {
                                if (!formsStructureModel.sub_type.equals("single", ignoreCase = true)) {





                                    if (formsStructureModel.sub_fields.first != null && formsStructureModel.sub_fields.first.equals("true", ignoreCase = true)) {
                                        col_name = formsStructureModel.sub_fields.first_column
                                        try {
                                            if (!FormValidations.isValidName("" + "")) {
                                                val jsonObject = createErrorObject(label_name,
                                                        "" + mContext!!.resources.getString(R.string.error_name_validation))
                                                if (jsonObject != null) {
                                                    jsonArray.put(jsonObject)
                                                }
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        col_value = ""

                                    }


                                    if (formsStructureModel.sub_fields.middle != null && formsStructureModel.sub_fields.middle.equals("true", ignoreCase = true)) {
                                        col_name = formsStructureModel.sub_fields.middle_column
                                        try {
                                            if (!FormValidations.isValidName("" + "")) {
                                                val jsonObject = createErrorObject(label_name,
                                                        "" + mContext!!.resources.getString(R.string.error_name_validation))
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
                                            if (!FormValidations.isValidName("" + "")) {
                                                val jsonObject = createErrorObject(label_name,
                                                        "" + mContext!!.resources.getString(R.string.error_name_validation))
                                                if (jsonObject != null) {
                                                    jsonArray.put(jsonObject)
                                                }
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }

                                    }


                                } else {
                                    // A "single" name field validates its whole value as one name.
                                    try {
                                        if (!FormValidations.isValidName("" + col_value)) {
                                            val jsonObject = createErrorObject(label_name,
                                                    "" + mContext!!.resources.getString(R.string.error_name_validation))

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
                            if (formsStructureModel.sub_type != null)
                                if (formsStructureModel.sub_type.equals("int", ignoreCase = true)) {
                                    if (!FormValidations.isValidNumber("" + col_value)) {
                                        val jsonObject = createErrorObject(label_name,
                                                "" + mContext!!.resources.getString(R.string.error_number_validation))

                                        if (jsonObject != null) {
                                            jsonArray.put(jsonObject)
                                        }
                                    }
                                } else if (formsStructureModel.sub_type.equals("phone", ignoreCase = true)) {

                                    if (!FormValidations.isValidPhone("" + col_value)) {
                                        val jsonObject = createErrorObject(label_name,
                                                "" + mContext!!.resources.getString(R.string.error_number_validation))
                                        if (jsonObject != null) {
                                            jsonArray.put(jsonObject)
                                        }
                                    }
                                } else {
                                    if (!FormValidations.isValidNumeric("" + col_value)) {
                                        val jsonObject = createErrorObject(label_name,
                                                "" + mContext!!.resources.getString(R.string.error_number_validation))

                                        if (jsonObject != null) {
                                            jsonArray.put(jsonObject)
                                        }
                                    }
                                }

                        } else if (code.equals(ValueKeys.code_45, ignoreCase = true)) {

                            // code_45 is always checked as numeric, with no sub_type and no empty
                            // guard.
                            if (!FormValidations.isValidNumeric("" + col_value)) {
                                val jsonObject = createErrorObject(label_name,
                                        "" + mContext!!.resources.getString(R.string.error_number_validation))

                                if (jsonObject != null) {
                                    jsonArray.put(jsonObject)
                                }
                            }

                        } else if (code.equals(ValueKeys.code_79, ignoreCase = true)) {

                            // Only "without_address" location fields are checked against
                            // isValidLocation.
                            if (formsStructureModel.sub_type != null)
                                if (formsStructureModel.sub_type.equals("without_address", ignoreCase = true)) {


                                    try {
                                        if (!FormValidations.isValidLocation("" + col_value)) {
                                            val jsonObject = createErrorObject(label_name,
                                                    "" + mContext!!.resources.getString(R.string.error_location_validation))
                                            if (jsonObject != null) {
                                                jsonArray.put(jsonObject)
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                }

                        }

                        // Runs after the per-code format check, so one field can be processed by
                        // both.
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
                    // The regex and mask checks do not look at the visible or required flags. They
                    // only skip blank values.
                    try {

                        // The flag must equal "true" exactly. Unlike the other comparisons here,
                        // case matters.
                        if (formsStructureModel.is_regular_expression != null && formsStructureModel.is_regular_expression == "true") {

                            if (col_value.toString().trim { it <= ' ' }.length > 0) {
                                var expression = formsStructureModel.regular_expression

                                // A null regular_expression with the flag set throws at the !!.
                                // The catch below swallows it, so that field gets no regex error.
                                if (!RegexValidator.matchesPattern("" + col_value, expression!!)) {

                                    Timber.d("isIs_regular_expression expression valid col_value  %s", col_value)
                                    // trimIndent drops the blank first and last lines and the
                                    // common 5-space indent. "\n     Invalid\n     ABC-123\n     "
                                    // becomes "Invalid\nABC-123".
                                    val msg = "\n     " +
                                            mContext!!.resources.getString(R.string.error_dynamic_regular_expression_validation) +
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

                        if (formsStructureModel.is_mask_input != null && formsStructureModel.is_mask_input == "true") {

                            if (col_value.toString().trim { it <= ' ' }.length > 0) {
                                // Built from mContext only to pass into the call below, whose
                                // result replaces mask.
                                var editText = EditText(mContext)


                                var mask = "" + formsStructureModel.mask

                                // The mask's placeholder shows the expected input length
                                mask = j.u.a.a.q.a(editText, mask, FinishPresenter.FinishPresenterResultLogger()).d();


                                // Exact length match against the untrimmed value. With a
                                // 10-character mask, "98765" (5 characters) adds the masking
                                // error.
                                if (col_value.length != mask.length) {
                                    val msg = "\n     " + mContext!!.resources.getString(R.string.error_message_validate_masking) +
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






                Timber.d("validationn  validationArray %s", jsonArray)
                // This sits inside the field loop, so hideLoading() runs once per field and never
                // runs for a form with no fields. A failure here is only logged.
                try{
                    view!!.hideLoading()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }



        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure outside the inner catches ends validation early, keeping whatever
            // entries were already collected. A null view makes this line itself throw out of the
            // method.
            view!!.hideLoading()
        }

    }
}

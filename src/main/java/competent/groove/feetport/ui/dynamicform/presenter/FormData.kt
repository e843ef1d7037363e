/*
 * Answers configuration questions about the form held in preferences, mostly for task screens.
 * Nearly every getter first evaluates metaData, which reloads FormsMetaData by the stored form id
 * into formsMetaData. Getters for per-state settings then evaluate currentStateSettings, which
 * picks the state whose numeric id equals taskData.loggedInRoleId and caches it in
 * formStateSettings, so metaData must run before it. Flags are strings, mostly compared with
 * "true", and most getters catch every exception and return a fixed default instead.
 * saveCheckInData and savePreferences write back: resolved location parts into task values, and
 * form and territory identity into preferences.
 */
package competent.groove.feetport.ui.dynamicform.presenter

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormStateSettings
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.LoginUser
import competent.groove.feetport.data.db.model.PageBreakInfo
import competent.groove.feetport.data.db.model.WorkFlow
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest
import competent.groove.feetport.ui.dynamicform.activity.model.TaskValuesData
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.ValueKeys
import io.realm.RealmList
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance holds formsMetaData, formStateSettings and formId, so each call replaces
 * what the previous caller loaded and any reader of these fields sees the last load.
 */
@Singleton
class FormData @Inject
constructor(private val mDataManager: DataManager, private val mPrefsDataManager: PrefsDataManager) {

    // Overwritten by every metaData evaluation, and also by isAttachFilesAllowed and
    // isCommentsAllowed, which load by form code instead of form id.
    internal var formsMetaData: FormsMetaData? = null
    // Cleared to null before each state search, so after a miss it stays null and the next `!!` on
    // it throws; the surrounding catch turns that into the getter's default.
    private var formStateSettings: FormStateSettings? = null
    // Field-injected; reading it before injection throws UninitializedPropertyAccessException. It
    // supplies loggedInRoleId for state matching and loadCurrentTask for savePreferences.
    @Inject
    lateinit var taskData: TaskData
    // Starts as "" and is replaced by the preference value on every loadFormsMetaData call, which
    // may be null.
    internal var formId: String? = ""

    // Reloads the metadata of the form currently stored in the preferences
    private val metaData: Unit
        get() {
            // Evaluating the property as a bare statement is what runs this reload; the Unit
            // result is discarded.
            formsMetaData = loadFormsMetaData()
        }

    // Maps each i_am_here_data entry's checkin_field to its checkin_value for the logged-in role's
    // state; actionId is not read. For example, an entry with field "Visit City" and the city
    // label as value gives {"Visit City" -> city label}, the shape saveCheckInData looks up by
    // field label. A duplicate checkin_field keeps the later value; a null or empty list, a
    // missing state or any failure gives an empty map.
    fun getCheckInMap(actionId: String?): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        try {
            // Order matters: currentStateSettings reads formsMetaData without reloading it, so the
            // reload has to come first.
            metaData
            currentStateSettings
            val list = formStateSettings!!.i_am_here_data
            if (list != null && list.size != 0) {
                for (i in list.indices) {
                    hashMap[list[i].checkin_field] = list[i].checkin_value
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return hashMap
    }

    // A missing state, a null value and an empty value all give "".
    val closureOtpCardContent: String
        get() {
            var content = ""
            try {
                metaData
                currentStateSettings
                if (formStateSettings!!.closure_otp_card_content != null && formStateSettings!!.closure_otp_card_content.length != 0)
                    content = formStateSettings!!.closure_otp_card_content
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return content
        }

    val closureOtpCardTitle: String
        get() {
            var title = ""
            try {
                metaData
                currentStateSettings
                if (formStateSettings!!.closure_otp_card_title != null && formStateSettings!!.closure_otp_card_title.length != 0)
                    title = formStateSettings!!.closure_otp_card_title
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return title
        }

    // Form-wide setting from the first form_settings entry, not per state. Only the exact text
    // "true" counts, so "True" gives false, unlike isAttachFilesAllowed, which ignores case.
    fun isTaskPriority(): Boolean {
        var result = false
        try {
            metaData
            if (formsMetaData!!.form_settings!![0]!!.general!!.is_task_priority != null)
                result = formsMetaData!!.form_settings!![0]!!.general!!.is_task_priority == "true"
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    // Compared ignoring case, so "totp" and "TOTP" both give true; a missing state or null type
    // gives false.
    val isClosureOtpTotp: Boolean
        get() {
            var result = false
            try {
                metaData
                currentStateSettings
                if (formStateSettings!!.closure_otp_type != null)
                    result = formStateSettings!!.closure_otp_type.equals("TOTP", ignoreCase = true)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }

    // Company-level switch read from DataManager, not from the form, so no reload is needed; only
    // the text "1" turns it on.
    val isFaceRecognitionEnabled: Boolean
        get() {
            var result = false
            try {
                if (mDataManager.company!!.is_face_recognition != null)
                    result = mDataManager.company!!.is_face_recognition == "1"
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }

    val isFinishGeofence: Boolean
        get() {
            var result = false
            try {
                metaData
                currentStateSettings
                if (formStateSettings!!.is_finish_geofence != null)
                    result = formStateSettings!!.is_finish_geofence == "true"
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }

    // Read separately from isFinishGeofence, so a true here does not imply that the finish
    // geofence itself is on.
    val isFinishGeofenceMandatory: Boolean
        get() {
            var result = false
            try {
                metaData
                currentStateSettings
                if (formStateSettings!!.is_finish_geofence_mandatory != null)
                    result = formStateSettings!!.is_finish_geofence_mandatory == "true"
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }

    // True only when both is_followup and is_mobile_followup are "true". A missing followup block
    // raises inside the try and gives false.
    val isFollowUp: Boolean
        get() {
            var result = false
            try {
                metaData
                if (formsMetaData!!.form_settings[0].general.followup.is_followup != null) {
                    if (formsMetaData!!.form_settings[0].general.followup.is_followup == "true") {
                        result = formsMetaData!!.form_settings[0].general.followup.is_mobile_followup == "true"
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }

    // Starts at true and becomes false only when followup_restriction is "none" and
    // followup_from_task is "current", both ignoring case. For example, "None" with "CURRENT"
    // gives false, and "none" with any other source gives true. A null value for either, or no
    // loaded form, keeps true. It reads formsMetaData as last loaded and does not evaluate
    // metaData.
    val isFollowUpRestricted: Boolean
        get() {
            var result = true
            try {
                if (formsMetaData!!.form_settings[0].general!!.followup!!.followup_restriction == null) {
                    timber.log.Timber.d("isFollowUpRestricted if")
                } else {
                    timber.log.Timber.d("isFollowUpRestricted else")

                    if (formsMetaData!!.form_settings[0].general!!.followup!!.followup_from_task == null) {
                        timber.log.Timber.d("isFollowUpRestricted else if ")
                    } else {
                        timber.log.Timber.d("isFollowUpRestricted else if else  " + formsMetaData!!.form_settings!![0]!!.general!!.followup!!.followup_restriction +
                                " follow up task  " + formsMetaData!!.form_settings!![0]!!.general!!.followup!!.followup_from_task)
                        if (formsMetaData!!.form_settings[0].general!!.followup!!.followup_restriction.equals("none", true) &&
                                formsMetaData!!.form_settings[0].general!!.followup!!.followup_from_task.equals("current", true)) {
                            timber.log.Timber.d("isFollowUpRestricted else if else if")
                            result = false
                        } else {
                            timber.log.Timber.d("isFollowUpRestricted else if else if else ")
                        }
                    }


                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }

    // The company switch is checked first; when it is off, the state setting is never read and the
    // result is false.
    val isInitiateByFaceRecognition: Boolean
        get() {
            var result = false
            try {
                if (isFaceRecognitionEnabled) {
                    metaData
                    currentStateSettings
                    if (formStateSettings!!.is_initiate_by_face_recognition != null)
                        result = formStateSettings!!.is_initiate_by_face_recognition == "true"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }

    // Three conditions must hold in turn: company switch "1", state initiate flag "true", then
    // state required flag "true".
    val isInitiateFaceRecognitionRequired: Boolean
        get() {
            var result = false
            try {
                // The log argument evaluates isInitiateByFaceRecognition, so the reload and state
                // lookup run once more than the check below needs.
                timber.log.Timber.d("isInitiateFaceRecognitionRequired  " + isInitiateByFaceRecognition)
                if (isInitiateByFaceRecognition) {
                    metaData
                    currentStateSettings
                    if (formStateSettings!!.is_initiate_by_face_recognition_required != null)
                        result = formStateSettings!!.is_initiate_by_face_recognition_required == "true"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }

    val isMinimumTimeToFinish: Boolean
        get() {
            var result = false
            try {
                metaData
                currentStateSettings
                if (formStateSettings!!.is_minimum_time_to_finish != null)
                    result = formStateSettings!!.is_minimum_time_to_finish == "true"
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }

    // Returns one of four texts. A null form_settings, a null is_order or any value other than
    // "true" gives "false". Otherwise the first "order-taken" action in the logged-in role's
    // workflow decides: stage "order-taken" gives "order", "dispatch" gives "dispatch", any other
    // or null stage gives "true". actionId is not read.
    fun getOrderAction(actionId: String?): String {
        try {
            metaData
            if (formsMetaData!!.form_settings == null) {
                return "false"
            } else {
                if (formsMetaData!!.form_settings[0].general.is_order == null)
                    return "false"
                if (formsMetaData!!.form_settings!![0].general!!.is_order == "true") {
                    try {
                        // The workflow is chosen by the logged-in role id, so every caller on the
                        // same role gets the same answer.
                        val currentState = taskData.loggedInRoleId
                        timber.log.Timber.d("order_action  current_state  $currentState")
                        val workFlow = mDataManager.getWorkFlow("" + currentState)
                        val actionsList = workFlow.action

                        var i = 0
                        while (i < actionsList.size) {
                            timber.log.Timber.d("order_action  workFlow  " + actionsList[i].action)
                            // The first "order-taken" action decides the result
                            if (actionsList[i].action.equals("order-taken", ignoreCase = true)) {
                                if (actionsList[i].order_stage != null) {
                                    if (actionsList[i].order_stage!!.equals("order-taken", ignoreCase = true)) {
                                        return "order"
                                    } else if (actionsList[i].order_stage!!.equals("dispatch", ignoreCase = true)) {
                                        return "dispatch"
                                    }
                                }
                                return "true"
                            }
                            i++
                        }

                    } catch (e: Exception) {
                        // A workflow lookup failure here is swallowed and execution falls through
                        // to the final "true", because is_order was already "true".
                        e.printStackTrace()
                    }

                } else {
                    return "false"
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure before the workflow step, such as no loaded form, gives "false".
            return "false"
        }

        // Reached when is_order is "true" but no action is "order-taken", or when the workflow
        // lookup failed.
        return "true"
    }

    // isOrderGst, isOrderValidation and isOrderTax below follow the same pattern: first
    // form_settings entry, exact "true", false on null or failure.
    val isOrderFromPackage: Boolean
        get() {
            var result = false
            try {
                metaData
                if (formsMetaData!!.form_settings != null) {
                    if (formsMetaData!!.form_settings[0].general.is_order_from_package != null)
                        result = formsMetaData!!.form_settings!![0]!!.general!!.is_order_from_package == "true"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }

    val isOrderGst: Boolean
        get() {
            var result = false
            try {
                metaData
                if (formsMetaData!!.form_settings != null) {
                    if (formsMetaData!!.form_settings[0].general.is_order_gst != null)
                        result = formsMetaData!!.form_settings!![0]!!.general!!.is_order_gst == "true"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }

    val isOrderValidation: Boolean
        get() {
            var result = false
            try {
                metaData
                if (formsMetaData!!.form_settings != null) {
                    if (formsMetaData!!.form_settings[0].general.is_order_validation != null)
                        result = formsMetaData!!.form_settings!![0]!!.general!!.is_order_validation == "true"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }

    // Without the form_settings null check of its siblings, a null list raises inside the try and
    // still yields false.
    val isOrderTax: Boolean
        get() {
            var result = false
            try {
                metaData
                if (formsMetaData!!.form_settings[0].general.is_order_tax != null)
                    result = formsMetaData!!.form_settings!![0]!!.general!!.is_order_tax == "true"
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }

    // Matches states against the stored currentStateId from preferences, not the logged-in role.
    // The loop does not stop at a match, so when two states share an id, the later one decides. An
    // empty list, no match or a non-numeric state id gives false.
    val isAllowRetrieveTask: Boolean
        get() {
            val result = false
            try {
                val actionCompleted = mPrefsDataManager.currentStateId
                // This local hides the formsMetaData field, which is left unchanged; the form is
                // loaded by the stored form id without metaData.
                val formsMetaData = mDataManager.getFormsMetaByForm(mPrefsDataManager.formId)
                val states = formsMetaData!!.form_settings[0].state

                // Same as a non-empty check: size 0 gives -1 and skips the loop.
                if (states.size - 1 >= 0) {
                    var allowed = false
                    for (i in 0..states.size - 1) {
                        if (states[i].state != null && states[i].state!!.isNotEmpty())
                            if (Integer.parseInt(states[i].state!!) == actionCompleted) {
                                allowed = states[i].is_allow_retrieve_task == "true"
                            }
                    }
                    return allowed
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }

    // Loads by form code and overwrites formsMetaData. With no try, a missing form or general
    // block throws NullPointerException to the caller; "TRUE" and "true" both allow.
    fun isAttachFilesAllowed(): Boolean {
        formsMetaData = mDataManager.getFormsMetaByCode(mPrefsDataManager.formCode)
        return formsMetaData!!.form_settings[0].general!!.allow_attach_files != null && formsMetaData!!.form_settings[0].general!!.allow_attach_files.equals("true", true)
    }

    // For each stored form whose priority flag is present and not exactly "true", calls
    // isValidTopic with its form id and ignores the result. Forms with a null flag are skipped,
    // and the inner try lets one broken form fail without stopping the rest.
    fun removeNonPriorityForms() {
        try {
            val formsMetaDataList = mDataManager.formsMetaAll
            timber.log.Timber.d("Activity Size: " + formsMetaDataList.size)
            if (formsMetaDataList.size != 0) {
                for (i in formsMetaDataList.indices) {
                    try {
                        if (formsMetaDataList[i].form_settings[0].general.is_task_priority != null && formsMetaDataList[i].form_settings[0].general.is_task_priority != "true")
                            mDataManager.isValidTopic(formsMetaDataList[i].form_id)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Same loading and error behaviour as isAttachFilesAllowed: loads by form code, replaces
    // formsMetaData, throws on a missing form.
    fun isCommentsAllowed(): Boolean {
        formsMetaData = mDataManager.getFormsMetaByCode(mPrefsDataManager.formCode)
        return formsMetaData!!.form_settings[0].general!!.allow_comments != null && formsMetaData!!.form_settings[0].general!!.allow_comments.equals("true", true)
    }

    // Builds one task value per matching form field, keyed by column name, then saves them all
    // under the stored task id with the tag "check_in". checkInData maps field labels to location
    // part labels, as getCheckInMap builds it. A null locationData throws at the first matching
    // field, and the outer catch then skips the save entirely.
    fun saveCheckInData(actionId: String?, checkInData: HashMap<String, String>,
                        locationData: LocationTrackingRequest?) {
        try {
            metaData
            currentStateSettings
            val fieldsList = formsMetaData!!.fields
            // Keyed by column name, so two fields sharing a column keep only the later one.
            val valueList = HashMap<String, TaskValuesData>()
            for (i in fieldsList.indices) {

                if (fieldsList[i].interface_id.equals(ValueKeys.getCheckInTextInterfaceId(), ignoreCase = true) ||
                        fieldsList[i].interface_id.equals(ValueKeys.getCheckInValueInterfaceId(), ignoreCase = true)) {
                    if (checkInData.containsKey(fieldsList[i].label_name)) {
                        val fieldValue = checkInData[fieldsList[i].label_name]
                        val columnName = fieldsList[i].column_name
                        // fieldValue is a location part label; for example, the city label yields
                        // locationData.city, and the full address label yields fullAddress.
                        val checkin_field = getCheckInValue(fieldValue, locationData!!)

                        val taskValuesData = TaskValuesData()
                        // getCheckInValue gives "" for a missing location part, so the template
                        // stores that empty text.
                        taskValuesData.i("$checkin_field")
                        taskValuesData.h(columnName)

                        valueList[columnName!!] = taskValuesData
                    }
                } else if (fieldsList[i].interface_id.equals(ValueKeys.getAddressInterfaceId(), ignoreCase = true)) {
                    // A "single" address takes the whole mapped value into the field's own column,
                    // like the check-in text fields above.
                    if (fieldsList[i].sub_type.equals("single", ignoreCase = true)) {
                        if (checkInData.containsKey(fieldsList[i].label_name)) {
                            val fieldValue = checkInData[fieldsList[i].label_name]
                            val columnName = fieldsList[i].column_name
                            val checkin_field = getCheckInValue(fieldValue, locationData!!)
                            val taskValuesData = TaskValuesData()
                            taskValuesData.i("$checkin_field")
                            taskValuesData.h(columnName)

                            valueList[columnName!!] = taskValuesData
                        }
                    } else {
                        // Split address: each configured part goes to its own column
                        if (checkInData.containsKey(fieldsList[i].label_name)) {
                            // Reads the state cached by the currentStateSettings call at the top.
                            // When no state matched, it is null here, the throw skips the save,
                            // and no check-in values are stored at all.
                            for (j in formStateSettings!!.i_am_here_data.indices) {
                                val fieldValue = formStateSettings!!.i_am_here_data[j].checkin_value
                                val checkin_field = formStateSettings!!.i_am_here_data[j].checkin_field

                                // Each of the six branches needs three matches: the entry's value
                                // is that part's label, the entry's field is this field's label,
                                // and the sub-field flag for that part is "true". The full address
                                // label has no branch here, so a split address never receives it.
                                if (fieldValue.equals(AppConstants.getHouseNumberLabel(), ignoreCase = true)) {
                                    if (checkin_field.equals(fieldsList[i].label_name, ignoreCase = true)) {
                                        if (fieldsList[i].sub_fields!!.address1 != null && fieldsList[i].sub_fields!!.address1!!.equals("true", ignoreCase = true)) {
                                            val columnName = fieldsList[i].sub_fields!!.address1_column
                                            val checkin_field1 = getCheckInValue(fieldValue, locationData!!)

                                            val taskValuesData = TaskValuesData()
                                            taskValuesData.i("$checkin_field1")
                                            taskValuesData.h(columnName)

                                            valueList[columnName!!] = taskValuesData
                                        }
                                    }
                                } else if (fieldValue.equals(AppConstants.getSectorLabel(), ignoreCase = true)) {
                                    if (checkin_field.equals(fieldsList[i].label_name, ignoreCase = true)) {
                                        if (fieldsList[i].sub_fields!!.address2 != null && fieldsList[i].sub_fields!!.address2!!.equals("true", ignoreCase = true)) {
                                            val columnName = fieldsList[i].sub_fields!!.address2_column
                                            val checkin_field1 = getCheckInValue(fieldValue, locationData!!)

                                            val taskValuesData = TaskValuesData()
                                            taskValuesData.i("$checkin_field1")
                                            taskValuesData.h(columnName)

                                            valueList[columnName!!] = taskValuesData
                                        }
                                    }
                                } else if (fieldValue.equals(AppConstants.getCityLabel(), ignoreCase = true)) {
                                    if (checkin_field.equals(fieldsList[i].label_name, ignoreCase = true)) {
                                        if (fieldsList[i].sub_fields!!.city != null && fieldsList[i].sub_fields!!.city!!.equals("true", ignoreCase = true)) {
                                            val columnName = fieldsList[i].sub_fields!!.city_column
                                            val checkin_field1 = getCheckInValue(fieldValue, locationData!!)

                                            val taskValuesData = TaskValuesData()
                                            taskValuesData.i("$checkin_field1")
                                            taskValuesData.h(columnName)

                                            valueList[columnName!!] = taskValuesData
                                        }
                                    }
                                } else if (fieldValue.equals(AppConstants.getStateLabel(), ignoreCase = true)) {
                                    if (checkin_field.equals(fieldsList[i].label_name, ignoreCase = true)) {
                                        if (fieldsList[i].sub_fields!!.state != null && fieldsList[i].sub_fields!!.state!!.equals("true", ignoreCase = true)) {
                                            val columnName = fieldsList[i].sub_fields!!.state_column
                                            val checkin_field1 = getCheckInValue(fieldValue, locationData!!)

                                            val taskValuesData = TaskValuesData()
                                            taskValuesData.i("$checkin_field1")
                                            taskValuesData.h(columnName)

                                            valueList[columnName!!] = taskValuesData
                                        }
                                    }
                                } else if (fieldValue.equals(AppConstants.getCountryLabel(), ignoreCase = true)) {
                                    if (checkin_field.equals(fieldsList[i].label_name, ignoreCase = true)) {
                                        if (fieldsList[i].sub_fields!!.country != null && fieldsList[i].sub_fields!!.country!!.equals("true", ignoreCase = true)) {
                                            val columnName = fieldsList[i].sub_fields!!.country_column
                                            val checkin_field1 = getCheckInValue(fieldValue, locationData!!)

                                            val taskValuesData = TaskValuesData()
                                            taskValuesData.i("$checkin_field1")
                                            taskValuesData.h(columnName)

                                            valueList[columnName!!] = taskValuesData
                                        }
                                    }
                                } else if (fieldValue.equals(AppConstants.getZipcodeLabelKey(), ignoreCase = true)) {
                                    if (checkin_field.equals(fieldsList[i].label_name, ignoreCase = true)) {
                                        if (fieldsList[i].sub_fields!!.pincode != null && fieldsList[i].sub_fields!!.pincode!!.equals("true", ignoreCase = true)) {
                                            val columnName = fieldsList[i].sub_fields!!.pincode_column
                                            val checkin_field1 = getCheckInValue(fieldValue, locationData!!)

                                            val taskValuesData = TaskValuesData()
                                            taskValuesData.i("$checkin_field1")
                                            taskValuesData.h(columnName)

                                            valueList[columnName!!] = taskValuesData
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The task id comes from preferences; this local hides the actionId parameter, which
            // is not otherwise read.
            val actionId = mPrefsDataManager.currentTaskId!!
            // Any exception earlier in the method skips this call, so a partial map is never
            // passed on from a failed run.
            mDataManager.saveTaskValues(valueList, actionId, 0, 0, "check_in")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // A missing state or a null radius gives 0.0.
    fun getCheckinGeofenceRadius(): Double {
        var radius = 0.0
        try {
            metaData
            currentStateSettings
            if (formStateSettings!!.checkin_geofence_radius != null)
                radius = formStateSettings!!.checkin_geofence_radius.toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return radius
    }

    // Reloads the form and the current task, then copies territory and form identity into
    // preferences. The territory step has its own try, so its failure does not stop the form
    // fields from being written.
    fun savePreferences() {
        try {
            metaData
            val currentTask = taskData.loadCurrentTask()
            timber.log.Timber.d("saveFormPrefrences metaData  $currentTask")

            try {
                val territories = formsMetaData!!.org
                for (i in territories.indices) {
                    // Matches ignoring case and stops at the first hit; with no hit, or a null
                    // task, which throws into the inner catch, the stored territory name and code
                    // keep their previous values.
                    if (territories[i]!!.code.equals(currentTask!!.territory, ignoreCase = true)) {
                        mPrefsDataManager.territoryName = territories[i]!!.name
                        mPrefsDataManager.territoryCode = territories[i]!!.code
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Runs whether or not a territory matched; a null formsMetaData throws here and the
            // outer catch leaves these four preferences unchanged.
            mPrefsDataManager.canonicalName = formsMetaData!!.canonical_name
            mPrefsDataManager.formShortcode = formsMetaData!!.form_shortcode
            mPrefsDataManager.formId = formsMetaData!!.form_id
            mPrefsDataManager.formName = formsMetaData!!.form_name
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    val finishGeofenceRadius: Double
        get() {
            var radius = 0.0
            try {
                metaData
                currentStateSettings
                if (formStateSettings!!.finish_geofence_radius != null)
                    radius = formStateSettings!!.finish_geofence_radius.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return radius
        }

    // Uses the same lookup as isAllowRetrieveTask: stored currentStateId, no break, so the last
    // matching state's timeout wins. An empty list, no match or a failure gives 0.
    fun getTaskRetrieveTimeout(): Int {
        val timeout = 0
        try {
            val actionCompleted = mPrefsDataManager.currentStateId
            val formsMetaData = mDataManager.getFormsMetaByForm(mPrefsDataManager.formId)
            timber.log.Timber.d("closure meta " + formsMetaData)
            val states = formsMetaData!!.form_settings[0].state

            if (states.size - 1 >= 0) {
                var retrieveTimeout = 0
                for (i in 0..states.size - 1) {
                    if (states[i].state != null && states[i].state!!.isNotEmpty())
                        if (Integer.parseInt(states[i].state!!) == actionCompleted) {
                            retrieveTimeout = states[i].task_retrieve_timeout
                        }
                }
                return retrieveTimeout
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return timeout
    }

    // Side effect: stores the first state whose numeric id equals taskData.loggedInRoleId into
    // formStateSettings and returns it. It reads formsMetaData without reloading it, so callers
    // evaluate metaData first. When no state matches, or the list is empty, formStateSettings
    // becomes null. A non-numeric state id throws
    // NumberFormatException here, and the callers' catch blocks turn that into their default.
    val currentStateSettings: FormStateSettings?
        get() {

            val currentState = taskData.loggedInRoleId

            val states = formsMetaData!!.form_settings[0].state
            formStateSettings = null
            if (states.size - 1 >= 0) {
                for (i in 0..states.size - 1) {
                    if (states[i].state != null && states[i].state!!.isNotEmpty())
                        // parseInt does not trim, so a state "03" matches role 3 but " 3" throws
                        // NumberFormatException and ends the search.
                        if (Integer.parseInt(states[i].state!!) == currentState) {
                            formStateSettings = states[i]
                            break
                        }
                }
            }
            return formStateSettings
        }

    fun getFinishGeofenceCoordinateSource(): String {
        var source = ""
        try {
            metaData
            currentStateSettings
            if (formStateSettings!!.finish_geofence_coordinate_source != null)
                source = formStateSettings!!.finish_geofence_coordinate_source
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return source
    }

    // Same lookup as currentStateSettings, but for an explicit id and without the metaData reload.
    // formStateSettings becomes null when nothing matches.
    fun findStateSettings(actionId: Int): FormStateSettings? {
        // No catch here, so a null formsMetaData or a non-numeric state id throws to the caller;
        // isChooseCustomerOnCreate runs metaData first and wraps the call in its own try.
        val states = formsMetaData!!.form_settings[0].state
        formStateSettings = null
        if (states.size - 1 >= 0) {
            for (i in 0..states.size - 1) {
                if (states[i].state != null && states[i].state!!.isNotEmpty())
                    if (Integer.parseInt(states[i].state!!) == actionId) {
                        formStateSettings = states[i]
                        break
                    }
            }
        }
        return formStateSettings
    }

    // Read straight from preferences, so it can differ from formsMetaData if another writer
    // changed the stored id since the last reload.
    fun getFormId(): String? {
        return mPrefsDataManager.formId
    }

    // Returns the stored form code, the key isAttachFilesAllowed and isCommentsAllowed load by,
    // not the form's name field.
    fun getFormName(): String? {
        return mPrefsDataManager.formCode
    }

    // Any failure in the lookup gives null.
    val loginUser: LoginUser?
        get() {
            var user: LoginUser? = null
            try {
                user = mDataManager.loginUserAlt
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return user
        }

    fun getWorkFlows(parType: String?): ArrayList<WorkFlow>? {
        return mDataManager.getWorkFlows(parType)
    }

    // Refreshes the formId field from preferences as a side effect but does not assign
    // formsMetaData; metaData does that with the returned value.
    fun loadFormsMetaData(): FormsMetaData? {
        formId = mPrefsDataManager.formId
        timber.log.Timber.d("getFormsMetaData  form_id  " + formId)
        return mDataManager.getFormsMetaByForm(formId)
    }

    // Maps a check-in label to the matching part of the resolved location
    private fun getCheckInValue(checkin_field: String?, locationData: LocationTrackingRequest): String? {
        // Unknown or null labels give "". A known label gives "" when that location part is
        // null. Label matching ignores case.
        var value: String? = ""
        if (checkin_field.equals(AppConstants.getHouseNumberLabel(), ignoreCase = true)) {
            value = locationData.houseNumber
        } else if (checkin_field.equals(AppConstants.getSectorLabel(), ignoreCase = true)) {
            value = locationData.sector
        } else if (checkin_field.equals(AppConstants.getCityLabel(), ignoreCase = true)) {
            value = locationData.city
        } else if (checkin_field.equals(AppConstants.getStateLabel(), ignoreCase = true)) {
            value = locationData.state
        } else if (checkin_field.equals(AppConstants.getCountryLabel(), ignoreCase = true)) {
            value = locationData.country
        } else if (checkin_field.equals(AppConstants.getZipcodeLabelKey(), ignoreCase = true)) {
            value = locationData.zipcode
        } else if (checkin_field.equals(AppConstants.getFullAddressLabel(), ignoreCase = true)) {
            // Only text, value and single-address fields can reach this branch, because the
            // split-address branch checks just the other six labels.
            value = locationData.fullAddress
        }
        return value ?: ""
    }

    // Parsed as a whole number: "30" gives 30, while "30.5" or a missing state gives 0.
    fun getMinimumTimeInMin(): Long {
        var minutes: Long = 0
        try {
            metaData
            currentStateSettings
            if (formStateSettings!!.minimum_time_in_min != null)
                minutes = java.lang.Long.parseLong(formStateSettings!!.minimum_time_in_min)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return minutes
    }

    // Every call with a non-empty currency also passes it to AppConstants.setRupeeSign; a null or
    // empty currency returns "" and leaves that sign untouched.
    fun getOrderCurrency(): String {
        var currentState = ""
        try {
            metaData
            if (formsMetaData!!.form_settings != null) {
                if (formsMetaData!!.form_settings[0].general.order_currency != null) {
                    if (formsMetaData!!.form_settings[0].general.order_currency.isNotEmpty()) {
                        timber.log.Timber.d("getOrderCurrency ifff  " + formsMetaData!!.form_settings[0].general.order_currency)
                        AppConstants.setRupeeSign(formsMetaData!!.form_settings!![0]!!.general!!.order_currency!!)
                        currentState = formsMetaData!!.form_settings!![0]!!.general!!.order_currency
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return currentState
    }

    // A null or empty customer state gives "".
    fun getOrderCustomerState(): String {
        var currentState = ""
        try {
            metaData
            if (formsMetaData!!.form_settings[0].general.order_customer_state != null) {
                if (formsMetaData!!.form_settings[0].general.order_customer_state.isNotEmpty())
                    currentState = formsMetaData!!.form_settings!![0]!!.general!!.order_customer_state
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return currentState
    }

    // The trim only decides emptiness; the stored key is returned untrimmed, so "  " gives "" and
    // " PK " gives " PK ".
    fun getOrderPackageKey(): String {
        var currentState = ""
        try {
            metaData
            if (formsMetaData!!.order_package_key != null) {
                val len = formsMetaData!!.order_package_key!!.trim { it <= ' ' }.length
                if (len > 0) {
                    currentState = formsMetaData!!.order_package_key
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return currentState
    }

    fun getOrderState(): String {
        var currentState = ""
        try {
            metaData
            if (formsMetaData!!.form_settings[0].general.order_state != null) {
                if (formsMetaData!!.form_settings[0].general.order_state.isNotEmpty())
                    currentState = formsMetaData!!.form_settings!![0]!!.general!!.order_state
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return currentState
    }

    // Picks one level of the stored territory's hierarchy. Text without ">" is returned whole, and
    // only for the day code. Otherwise each code selects a position when that many parts exist.
    // For example, "A>B>C" gives "A" for the day code, "B" for the present code, "C" for code 105
    // and "" for the fourth-level code. A null territory name or a missing territory gives "".
    fun getHierarchyValue(defaultType: String): String {
        var valData = ""
        try {
            val territories = mDataManager.getFormTerritoryByName(mPrefsDataManager.territoryName!!)
            val hierarchy = territories!!.hierarchy
            var hierarchyData = ""
            if (hierarchy != null) {
                if (!hierarchy.contains(">")) {
                    if (AppConstants.getDayCode().equals("" + defaultType, ignoreCase = true)) {
                        hierarchyData = hierarchy
                    }
                } else {
                    // Levels are separated by ">" in the territory hierarchy
                    val hierarchyArr = hierarchy.split(">".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (AppConstants.getDayCode().equals("" + defaultType, ignoreCase = true) && hierarchyArr.isNotEmpty()) {
                        hierarchyData = hierarchyArr[0]
                    } else if (AppConstants.getPresentCode().equals("" + defaultType, ignoreCase = true) && hierarchyArr.size > 1) {
                        hierarchyData = hierarchyArr[1]
                    } else if (("" + AppConstants.getCode105()).equals("" + defaultType, ignoreCase = true) && hierarchyArr.size > 2) {
                        hierarchyData = hierarchyArr[2]
                    } else if (AppConstants.getFourthLevelCode().equals("" + defaultType, ignoreCase = true) && hierarchyArr.size > 3) {
                        hierarchyData = hierarchyArr[3]
                    } else if (AppConstants.getAltNumberKey().equals("" + defaultType, ignoreCase = true) && hierarchyArr.size > 4) {
                        hierarchyData = hierarchyArr[4]
                    }
                }
            }

            valData = "" + hierarchyData
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return valData
    }

    // Loads fresh without updating formsMetaData; null when no form is found.
    fun getPageBreakInfo(): RealmList<PageBreakInfo>? {

        var pageInfoList: RealmList<PageBreakInfo>? = null
        try {
            val mFormMeta = loadFormsMetaData()
            pageInfoList = mFormMeta!!.page_break_info
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return pageInfoList
    }

    // The "" start survives only when loading throws; a loaded form without a colour returns null.
    fun getPrimaryColor(): String? {
        var colorCode: String? = ""
        try {
            metaData
            colorCode = formsMetaData!!.primary_color
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return colorCode
    }

    fun getPrimaryDarkColor(): String? {
        var colorCodee: String? = ""
        try {
            metaData
            colorCodee = formsMetaData!!.primary_dark_color
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return colorCodee
    }

    // Returns the first matching state's label for an explicit id. A null label throws and gives
    // "", as do a missing form, a non-numeric id and no match.
    fun getStateLabel(actionId: Int): String {
        try {
            metaData
            val states = formsMetaData!!.form_settings[0].state
            if (states.size - 1 >= 0) {
                for (i in 0..states.size - 1) {
                    if (states[i].state != null && states[i].state!!.isNotEmpty()) {
                        if (Integer.parseInt(states[i].state!!) == actionId) {
                            return states[i].state_label!!
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    fun getTerritory(): String {
        var currentState = ""
        try {
            // A null territory name becomes the text "null", since string concatenation renders
            // null that way.
            currentState = "" + mPrefsDataManager.territoryName
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return currentState
    }

    // Defaults to true; only the exact text "false" disables it, so "FALSE", a null value or a
    // missing state all keep true.
    fun isAllowManualDeferTask(): Boolean {
        var setting = true
        try {
            metaData
            currentStateSettings
            if (formStateSettings!!.is_allow_manual_defer_task != null)
                setting = formStateSettings!!.is_allow_manual_defer_task != "false"
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return setting
    }

    fun isBindIAmHereData(): Boolean {
        var setting = false
        try {
            metaData
            currentStateSettings
            if (formStateSettings!!.is_bind_i_am_here_data != null)
                setting = formStateSettings!!.is_bind_i_am_here_data == "true"
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return setting
    }

    fun isCheckinGeofence(): Boolean {
        var setting = false
        try {
            metaData
            currentStateSettings
            if (formStateSettings!!.is_checkin_geofence != null)
                setting = formStateSettings!!.is_checkin_geofence == "true"
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return setting
    }

    // The state comes from the argument, not the logged-in role; a non-numeric argument fails
    // before any loading and gives false.
    fun isChooseCustomerOnCreate(currentState: String): Boolean {
        var setting = false
        try {
            val state = Integer.parseInt(currentState)
            metaData
            findStateSettings(state)
            if (formStateSettings!!.is_choose_customer_on_create != null)
                setting = formStateSettings!!.is_choose_customer_on_create == "true"
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return setting
    }

    // actionId is not read; the state comes from the logged-in role, and isIAmHereOnce below
    // behaves the same way.
    fun isIAmHere(actionId: String?): Boolean {
        var setting = false
        try {
            metaData
            currentStateSettings
            if (formStateSettings!!.is_i_am_here != null)
                setting = formStateSettings!!.is_i_am_here == "true"
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return setting
    }

    fun isIAmHereOnce(actionId: String?): Boolean {
        var setting = false
        try {
            metaData
            currentStateSettings
            if (formStateSettings!!.is_i_am_here_once != null)
                setting = formStateSettings!!.is_i_am_here_once == "true"
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return setting
    }

    // Form-wide flag from the first form_settings entry; exact "true" only.
    fun isScheduler(): Boolean {
        var setting = false
        try {
            metaData
            if (formsMetaData!!.form_settings[0].general.is_scheduler != null)
                setting = formsMetaData!!.form_settings!![0]!!.general!!.is_scheduler == "true"
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return setting
    }

    // The names the callers use for the members above.
    fun getHeaderColour() = getPrimaryDarkColor()
    fun getHeaderTextColour() = getPrimaryColor()
    fun getPrimaryColour() = getPrimaryColor()
    // JvmName is required: the default getter name getPrimaryColor would clash with the function
    // of that name on the JVM.
    val primaryColor: String? @JvmName("primaryColorValue") get() = getPrimaryColor()
    val primaryDarkColor: String? @JvmName("primaryDarkColorValue") get() = getPrimaryDarkColor()
    val isTaskPriorityEnabled: Boolean get() = isTaskPriority()
    val isManualDeferAllowed: Boolean get() = isAllowManualDeferTask()
    // Without JvmName, this getter would compile to isBindIAmHereData() and clash with the
    // function; the same holds for isCommentsAllowed below.
    val isBindIAmHereData: Boolean @JvmName("bindIAmHereData") get() = isBindIAmHereData()
    val isCommentsAllowed: Boolean @JvmName("commentsAllowed") get() = isCommentsAllowed()
    fun isLocationRequired() = isFinishGeofence
    // Maps to the finish geofence mandatory flag, while isFinishMandatory below maps to the
    // minimum-time flag.
    fun isStrict() = isFinishGeofenceMandatory
    fun getGeofenceSource() = getFinishGeofenceCoordinateSource()
    fun getGeofenceRadius() = finishGeofenceRadius
    fun isFinishMandatory() = isMinimumTimeToFinish
    fun getMinFinishMinutes() = getMinimumTimeInMin()
    val closureTitle: String get() = closureOtpCardTitle
    val closureMessage: String get() = closureOtpCardContent
    // These three aliases each reload from preferences on every call and leave the formsMetaData
    // field untouched.
    fun formsMetaData() = loadFormsMetaData()
    fun getFormsMetaData() = loadFormsMetaData()
    val selectedForm: FormsMetaData? get() = loadFormsMetaData()
    // Turns the empty result into null, and like getOrderCurrency, it may also update the rupee
    // sign.
    val currencySymbol: String? get() = getOrderCurrency().ifEmpty { null }
    // The current form's state list, general settings and fields, as the callers read them.
    fun getState() = loadFormsMetaData()?.form_settings?.get(0)?.state
    fun getGeneral() = loadFormsMetaData()?.form_settings?.get(0)?.general
    fun getFields() = loadFormsMetaData()?.fields
    // An order form is one whose general settings carry is_order "true", as getOrderAction checks;
    // its workflow type is what getOrderAction gives ("order", "dispatch" or "false").
    fun isOrderForm() = loadFormsMetaData()?.form_settings?.get(0)?.general?.is_order == "true"
    // actionId is forwarded, but the answer depends only on the logged-in role's workflow.
    fun getWorkflowType(actionId: String?) = getOrderAction(actionId)
    // A state whose settings choose the customer on create maps the new task to a customer first
    // (the pending list opens the collection, as the new-task picker does for that setting).
    fun isAutoMapformFlow(autoId: String?) = isChooseCustomerOnCreate("" + autoId)
    // JvmName avoids a clash with the getFormName() function.
    val formName: String? @JvmName("formNameValue") get() = getFormName()
    // Null or "" gives false; a blank name such as " " counts as assigned.
    fun isAgentAssigned(agentName: String?) = !agentName.isNullOrEmpty()
    // The finish screen's progress bar: the form's dark colour over that colour at 80 alpha.
    val progressTintColor: String? get() = getPrimaryDarkColor()
    // Null when the dark colour is null; every "#" is replaced, and a colour without "#" passes
    // through unchanged.
    val progressBackgroundColor: String? get() = getPrimaryDarkColor()?.replace("#", AppConstants.color80)
    // The task screens' names: buttons in the dark colour with primary text, the secondary tab
    // colour the dark one; auto defer is the manual defer setting, gallery the attach-files one;
    // check-in data is kept on defer when "I am here" is asked once.
    fun getButtonColor() = getPrimaryDarkColor()
    fun getButtonTextColor() = getPrimaryColor()
    fun getSecondaryColour() = getPrimaryDarkColor()
    fun getWorkflowStates(parType: String?) = getWorkFlows(parType)
    // Shares the manual defer default, so it is true unless the state says exactly "false".
    fun isAutoDeferEnabled() = isAllowManualDeferTask()
    fun isFollowUpEnabled() = isFollowUp
    // Inherits isAttachFilesAllowed's lack of a catch, so a missing form throws to the caller.
    fun isGalleryAllowed() = isAttachFilesAllowed()
    fun isMediaRetained(actionId: String?) = isIAmHereOnce(actionId)
    fun isPrioritySortEnabled() = isTaskPriority()
    fun isScheduleAllowed() = isScheduler()
    fun loadFormSettings() = loadFormsMetaData()
}

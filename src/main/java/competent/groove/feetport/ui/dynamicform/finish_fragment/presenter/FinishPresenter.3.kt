package competent.groove.feetport.ui.dynamicform.finish_fragment.presenter

import android.os.CountDownTimer
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormSettings
import competent.groove.feetport.data.db.model.FormStateSettings
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.FormsStructureData
import competent.groove.feetport.data.db.model.MarksCategories
import competent.groove.feetport.data.db.model.TaskData
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.network.uploadprofilepic.UploadProfilePic
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions
import competent.groove.feetport.utils.DateUtils
import io.realm.RealmList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject

// This file is one section of the FinishPresenter class. It covers quotation data,
// form field lookup, marks categories, initiate-state messages and profile picture checks.
// Members used here that are declared in other sections of the class:
//   fun getFormData(): FormData
//   fun showCategoryImage(image: String?)
class FinishPresenter(
    private val apiService: ApiService2,
    private val dataManager: DataManager,
    private var prefsDataManager: PrefsDataManager
) : BasePresenter<FinishView>() {
    /**
     * Replaced by getQuotationData and handleInitiateState, so it holds whichever form was read
     * last.
     */
    private var formsMetaData: FormsMetaData? = null

    private var valuesMap: HashMap<String?, String?> = HashMap()

    var jsonArray: JSONArray? = null

    @Inject
    lateinit var uploadProfilePic: UploadProfilePic

    var countDownTimer: CountDownTimer? = null

    @Inject
    lateinit var rolesPermissions: RolesPermissions


    fun getQuotationData(): JSONObject? {
        var jsonObject: JSONObject?
        try {
            jsonObject = JSONObject()
            val formKey = getFormData().getOrderAction(prefsDataManager.getFormKey())
            s.a.a.d("order_action  $formKey")
            // Only an order action, matched case-insensitively, goes on to read quotation
            // settings; otherwise an empty object is returned, not null.
            if (!formKey.equals("false", true) && formKey.equals("order", true)) {
                if (rolesPermissions.canViewQuotation()) {
                    formsMetaData = dataManager.getFormsMetaByForm(prefsDataManager.getFormKey())
                    var stateType: Int = prefsDataManager.getCurrentState()

                    // Only the first form_settings entry is read.
                    val form_settings = formsMetaData!!.form_settings!!

                    val state = form_settings[0]!!.state!!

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

                                // The first entry for the current state with is_quotation_email
                                // "true" wins; entries for that state without it are skipped, not
                                // taken as final.
                                break
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Null here means settings were missing or a state value was not numeric, so toInt
            // threw; callers can tell this apart from the empty object.
            jsonObject = null
        }

        return jsonObject
    }

    fun saveObject(objects: JSONObject?) {
        try {
            dataManager.saveObjectAlt(objects)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getFieldValueByLabel(field_name: String): String? {
        // This is outside any try, so a missing form or task throws to the caller.
        val formsMetaData: FormsMetaData = dataManager.getFormsMetaByForm(prefsDataManager.getFormKey())!!
        val list: RealmList<FormsStructureData>? = formsMetaData.fields
        val taskMetaData: TaskMetaData = dataManager.getTaskByUnqId(prefsDataManager.getTaskUnqId()!!)!!
        val tasksDataList: RealmList<TaskData>? = taskMetaData.data
        // Rebuilt on each call; with duplicate task keys the last value wins.
        valuesMap = HashMap()
        for (i in tasksDataList!!.indices) {
            valuesMap[tasksDataList[i]!!.key] = tasksDataList[i]!!.value
        }
        for (i in list!!.indices) {
            // Labels match case-insensitively and the first match returns.
            if (list[i]!!.label_name.equals(field_name, true)) {
                val col_name = list[i]!!.column_name
                val colsure_otp_value = valuesMap[col_name]
                s.a.a.d("getClosure_otp_value  col_name $col_name colsure_otp_value $colsure_otp_value" + "closure_otp_field  $field_name")
                // Null means the label exists but the task holds no value for its column.
                return colsure_otp_value
            }
        }
        // Empty string means no field has this label.
        return ""
    }

    fun showMessage(title: String?, message: String?) {
        // The title is ignored, and the message is always shown as an unsuccessful result.
        getView()!!.showResult(false, message)
    }


    fun findMarksCategory(total_marks: Double): MarksCategories? {
        var categories: MarksCategories? = null
        var description = ""
        var title = ""
        try {
            if (getFormData().getFormsMetaData()!!.form_settings!![0]!!.general!!.is_categorized_marks == null) {
                // An unset flag, like any value other than "true" below, still clears the view
                // message before returning null.
                getView()!!.showMessage("", "")
                return null
            } else if (getFormData().getFormsMetaData()!!.form_settings!![0]!!.general!!.is_categorized_marks == "true") {
                val list: List<MarksCategories> = getFormData().getFormsMetaData()!!.form_settings!![0]!!.general!!.marks_categories!!
                for (j in list.indices) {
                    categories = getFormData().getFormsMetaData()!!.form_settings!![0]!!.general!!.marks_categories!![j]!!
                    // A category without both range ends stays selected while the loop goes on
                    if (categories.start_range != null) {
                        val start_range = categories.start_range!!.toDouble()
                        if (categories.end_range != null) {
                            val end_range = categories.end_range!!.toDouble()
                            // Ranges are half-open: with start 0 and end 50, a score of 49.9
                            // matches and 50 does not.
                            if (total_marks >= start_range && total_marks < end_range) {
                                break
                            } else {
                                categories = null
                            }
                        }
                    }
                }
            } else {
                getView()!!.showMessage("", "")
                return null
            }
            // With no matching category, or an empty category list, the view gets an empty title
            // and description.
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
            getView()!!.showMessage(title, description)
            if (categories != null) {
                showCategoryImage(categories.image)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A category was found, but null is returned if updating the view fails.
            return null
        }
        return categories
    }


    fun handleInitiateState(formKey: String?) {
        try {
            val current_state: Int = prefsDataManager.getCurrentState()
            var initiate_type: String?
            formsMetaData = dataManager.getFormsMetaByForm(formKey)
            val form_settings: RealmList<FormSettings> = formsMetaData!!.form_settings!!
            val state: RealmList<FormStateSettings> = form_settings[0]!!.state!!
            // There is no break, so every entry for the current state acts; duplicates cause
            // several view calls.
            for (i in state.indices) {
                val stateValue = state[i]!!.state
                if (stateValue != null && !stateValue.isEmpty() && stateValue.toInt() == current_state) {
                    initiate_type = state[i]!!.initiate_type
                    if (initiate_type == null) {
                        getView()!!.hideLoading3()
                    } else if (initiate_type.equals("url", true)) {
                        var msg_subject: String? = ""
                        var msg_content: String? = ""
                        try {
                            msg_subject = state[i]!!.initiate_msg_subject
                            // A url initiate type sends initiate_msg_url as the content, not
                            // initiate_msg_content.
                            msg_content = state[i]!!.initiate_msg_url
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        getView()!!.showUrlMessage(msg_subject, msg_content)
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
                        getView()!!.showSnack(msg_subject, msg_content)
                    } else {
                        getView()!!.hideLoading3()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isStrictGeoAttendance(): Boolean {
        var isAllowed = false
        var current_date: String? = null
        try {
            // Records are looked up by the start of today in GMT, so the day boundary follows GMT,
            // not local time.
            current_date = DateUtils.startOfTodayIsoGmt()
            val attendanceList = dataManager.getGeoAttendanceByCode(current_date)
            s.a.a.d("is_strict_geo_attendance attendanceList $attendanceList current_date $current_date")
            if (attendanceList!!.isEmpty()) {
                return false
            }
            isAllowed = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isAllowed
    }

    fun isTaskLockedOnScore(formKey: String?): Boolean {
        var score_matched = false
        try {
            val formsMetaData = dataManager.getFormsMetaByForm(formKey)!!
            if (formsMetaData.form_settings != null) {
                // This compares with ==, so only lowercase "true" enables it, unlike the
                // case-insensitive checks elsewhere.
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

    fun isMarksEnabled(formKey: String?): Boolean {
        var score_matched = false
        try {
            val formsMetaData = dataManager.getFormsMetaByForm(formKey)!!
            if (formsMetaData.form_settings != null) {
                // Case-sensitive like the score lock; a missing form or settings gives false.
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
                // A whitespace-only value counts as no picture.
                if (dataManager.loginUserAlt!!.profile_pic!!.trim { it <= ' ' }.isNotEmpty()) {
                    val url = dataManager.loginUserAlt!!.profile_pic!!
                    // Only absolute http or https URLs count; the scheme check is case-sensitive.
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

}

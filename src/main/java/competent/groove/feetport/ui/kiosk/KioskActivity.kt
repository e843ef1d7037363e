/*
 * Runs the kiosk screen. On create it injects dependencies, binds the views and asks
 * KioskPresenter for the kiosk settings; the presenter answers through showKioskConfig. That
 * method styles the screen and then picks one of two modes from the intent's action extra. In
 * waiting mode a countdown polls the presenter until the uploaded task is ready and then shows the
 * thank-you text. In dashboard mode it asks for the forms, and onFormsLoaded adds one button per
 * kiosk form. A tap runs handleFormClick, then recordKioskAction, then submitKioskTask, which
 * saves the action, queues it for sync, saves an empty manual task and opens TaskDynamicForm; back
 * presses and credential results enter and leave lock task mode.
 */
package competent.groove.feetport.ui.kiosk

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.data.db.model.SwapFollowUpFields
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.kioskSettings
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.fcm.service.NotificationActions
import competent.groove.feetport.tracking.callbacks.TrackingCallback
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest
import competent.groove.feetport.syncManager.service.SyncQueueManagerService
import competent.groove.feetport.tracking.trackers.GpsLocationTracker
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenter
import competent.groove.feetport.ui.kiosk.view.KioskView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.AppHelper
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.ValueKeys
import competent.groove.feetport.utils.dialogs.CustomAlerts
import competent.groove.feetport.utils.dialogs.callbacks.VoidCallback
import competent.groove.feetport.utils.image.ImageLoader
import competent.groove.feetport.utils.image.SasUrlResolver
import io.realm.RealmList
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Activity that implements KioskView: the presenter calls back into showKioskConfig and
 * onFormsLoaded. Nearly every step is wrapped in its own try/catch that only prints the stack
 * trace, so a failure skips the rest of that block and the screen stays as it was.
 */
class KioskActivity : BaseActivity(), KioskView {

    companion object {

        /**
         * onActivityResult handles this code by leaving lock task mode on RESULT_OK while keeping
         * the screen open; requestCode 1 also matches the later plain log branch there.
         */
        private const val REQUEST_CODE_CONFIRM_CREDENTIAL = 1
        /**
         * Passed by checkDeviceSecurity to the credential prompt; on RESULT_OK onActivityResult
         * leaves lock task mode if it is active and finishes the screen either way.
         */
        private const val REQUEST_CODE_PIN_UNLOCK = 2

        // Scales the HSV brightness of a color by the given factor
        fun darkenColor(color: Int, factor: Double): Int {
            // Worked case with factor 0.8: pure red 0xFFFF0000 has HSV value 1.0, which becomes
            // 0.8, so the red channel drops from 255 to about 204 (0xCC) while hue and saturation
            // stay the same.
            val hsv = FloatArray(3)
            Color.colorToHSV(color, hsv)
            // A factor above 1 can push the value past 1.0; HSVToColor then clamps it rather than
            // failing.
            hsv[2] = (hsv[2] * factor).toFloat()
            return Color.HSVToColor(hsv)
        }

        /**
         * Handles a tap on a form button. An open task session is reset first. The kiosk settings
         * for the form's shortcode are then checked, and if they are incomplete the user is sent
         * to KioskSettingsActivity. Otherwise six settings values are copied into prefs and
         * recordKioskAction runs with the settings' state_id as the action.
         */
        private fun handleFormClick(activity: KioskActivity, metaData: FormsMetaData, view: View) {
            try {
                // A non-empty current task id means an earlier task session is still open;
                // resetSessionAndSync moves it to the pending stage and starts sync before a new
                // one begins.
                if (!activity.prefsDataManager.currentTaskId.equals("", ignoreCase = true)) {
                    activity.resetSessionAndSync()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // Settings are looked up by form_shortcode, not form_id, so each form shortcode
                // needs its own saved kiosk settings.
                val settings = activity.mDataManager.getKioskSettings(metaData.form_shortcode)

                if (settings != null) {
                    timber.log.Timber.d("getTerritory_name  " + settings.territory_name)
                    // The literal "none", in any case, marks a territory that has not been chosen;
                    // the dialog's OK opens KioskSettingsActivity.
                    if (settings.territory_name.equals("none", ignoreCase = true)) {
                        CustomAlerts.showConfirmDialog(activity, "", "" + activity.resources.getString(R.string.text_dialog_kiosk_settings), "" + activity.resources.getString(R.string.dialog_button_ok), object : VoidCallback {
                            override fun onTriggered() {
                                try {
                                    val intent = Intent(activity, KioskSettingsActivity::class.java)
                                    activity.startActivity(intent)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        })
                        // Returning here skips every prefs write and the action record, so the
                        // user has to finish the settings and tap the form again.
                        return
                    } else if (settings.state_id.equals("none", ignoreCase = true)) {
                        CustomAlerts.showConfirmDialog(activity, "", "" + activity.resources.getString(R.string.text_dialog_kiosk_settings), "" + activity.resources.getString(R.string.dialog_button_ok), object : VoidCallback {
                            override fun onTriggered() {
                                try {
                                    val intent = Intent(activity, KioskSettingsActivity::class.java)
                                    activity.startActivity(intent)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        })
                        return
                    } else {
                        timber.log.Timber.d("getTerritory_name  elseee name " + settings.territory_name)
                        timber.log.Timber.d("getTerritory_name  elseee code " + settings.territory_code)
                        timber.log.Timber.d("getTerritory_name  elseee getForm_id " + settings.form_id)
                        // These writes must happen before recordKioskAction, which reads
                        // canonicalName back from prefs for form_canonical_name.
                        activity.prefsDataManager!!.territoryName = settings.territory_name
                        activity.prefsDataManager!!.canonicalName = settings.canonical_name
                        activity.prefsDataManager!!.activityCode = settings.activity_code
                        activity.prefsDataManager!!.formId = settings.form_id
                        activity.prefsDataManager!!.activityName = settings.activity_name
                        activity.prefsDataManager!!.territoryCode = settings.territory_code

                        try {
                            // The settings' state_id is passed as the action, so the same string
                            // goes into the action JSON, the emeta id suffix and the task state.
                            activity.recordKioskAction(settings.state_id, metaData)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    // No settings row at all for this shortcode gets the same dialog and route to
                    // KioskSettingsActivity as an unchosen territory or state.
                    CustomAlerts.showConfirmDialog(activity, "", "" + activity.resources.getString(R.string.text_dialog_kiosk_settings), "" + activity.resources.getString(R.string.dialog_button_ok), object : VoidCallback {
                        override fun onTriggered() {
                            try {
                                val intent = Intent(activity, KioskSettingsActivity::class.java)
                                activity.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                    return
                }

            } catch (e: Exception) {
                // Any failure in the lookup or the prefs writes ends up here, and the tap has no
                // visible effect.
                e.printStackTrace()
            }

        }
    }

    /**
     * Set in showKioskConfig to the darkened background color and reused as the form buttons' text
     * color. It stays 0 (fully transparent) if the background color fails to parse.
     */
    private var statusBarColor: Int = 0
    /**
     * Set from the intent's param1 extra in waiting mode; the thank-you timer asks the presenter
     * about this id on each tick.
     */
    var taskId: String? = ""
    /**
     * Assigned only in checkDeviceSecurity; confirmDeviceCredential dereferences it with !!, so it
     * throws (and the exception is caught) unless checkDeviceSecurity ran first.
     */
    private var keyguardManager: KeyguardManager? = null
    /**
     * Holds the running thank-you countdown, so that it can cancel itself once the task is ready
     * and onDestroy can stop it.
     */
    var timer: CountDownTimer? = null
    /**
     * These views are bound by ButterKnife.bind in onCreate after setContentView; touching any of
     * them earlier throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.img_logo)
    lateinit var img_logo: ImageView
    @BindView(R.id.rel_bg_wrapper)
    lateinit var rel_bg_wrapper: RelativeLayout
    @BindView(R.id.text_title)
    lateinit var text_title: TextView
    @BindView(R.id.text_sub_title)
    lateinit var text_sub_title: TextView
    @BindView(R.id.lnr_content_layout)
    lateinit var lnr_content_layout: LinearLayout
    @BindView(R.id.button_ok)
    lateinit var button_ok: Button
    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    /**
     * Injected in onCreate through activityComponent(), then attached to this view before any load
     * call.
     */
    @Inject
    lateinit var mPresenter: KioskPresenter

    /**
     * Shared with handleFormClick and recordKioskAction: values written in one are read back in
     * the other within the same tap.
     */
    @Inject
    lateinit var prefsDataManager: PrefsDataManager

    /**
     * The system returns a null intent when the device has no secure lock screen, and then no
     * prompt is shown. The request code comes back in onActivityResult.
     */
    private fun confirmDeviceCredential(sourceCode: Int) {
        try {
            val intent = keyguardManager!!.createConfirmDeviceCredentialIntent(null, null)
            if (intent != null) {
                startActivityForResult(intent, sourceCode)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Caches the KeyguardManager, then asks for the device credential only if a PIN, pattern or
     * password is set. Otherwise it shows a dialog asking the user to enable one.
     */
    private fun checkDeviceSecurity() {
        try {
            keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // On API 21 and below it only logs. recheckDeviceSecurity calls this for API 21 and
            // above, so on exactly API 21 a back press does nothing.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                timber.log.Timber.d("not supported on lollipop and pre lolipop devices")
            } else {
                if (keyguardManager!!.isKeyguardSecure) {
                    timber.log.Timber.d("device is secured with any password or pin")
                    confirmDeviceCredential(REQUEST_CODE_PIN_UNLOCK)
                } else {
                    timber.log.Timber.d("device is not secured with any password or pin")
                    // SecurityEnableCallback does nothing when triggered, so closing this dialog
                    // leaves the user on the kiosk screen.
                    CustomAlerts.showEnableSecurityDialog(this, "", resources.getString(R.string.text_enable_seurity), SecurityEnableCallback())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Returns a prefill value for one field label, or "" when nothing applies or anything throws.
     * The sixth argument maps a form label to its column name. The eighth maps a task data key to
     * its value. keepFieldKey is the column the caller is filling.
     */
    private fun resolveSwapValue(
        isSwapValuesEnabled: Boolean,
        swapFieldsCsvRowList: ArrayList<String?>,
        label: String?,
        keepFieldKey: String?,
        swapFieldsList: RealmList<SwapFollowUpFields>?,
        cachedFormFieldRowsKeyLabel: HashMap<String?, String?>,
        keepFieldTemplateList: ArrayList<String?>,
        cachedFormFieldRowsLabelKey: HashMap<String?, String?>
    ): String {
        var resolvedValue = ""

        try {
            if (isSwapValuesEnabled) {
                // Swap rules take priority over keep rules. Example: a swap entry from "A" to "B",
                // a field labelled "B", label "A" mapped to column "col_a", and task data col_a =
                // "x" together return "x".
                if (swapFieldsCsvRowList.contains(label)) {
                    // swapFieldsCsvRowList was built from swapFieldsList in the same order, so
                    // this index picks the matching swap entry; with duplicate labels indexOf
                    // returns the first one.
                    val index = swapFieldsCsvRowList.indexOf(label)

                    // A null swap list or entry throws here, and the catch returns "" for this
                    // field.
                    val swapFields = swapFieldsList!![index]!!

                    val value1 = cachedFormFieldRowsKeyLabel[swapFields.from]

                    if (value1 != null) {
                        // The trim drops spaces and control characters. A label whose field has no
                        // column was stored as "", which trims to empty and leaves the result "".
                        val field3Value = value1.trim { it <= ' ' }
                        if (field3Value.isNotEmpty()) {
                            resolvedValue = "" + cachedFormFieldRowsLabelKey[value1]
                        }
                    }
                } else if (keepFieldTemplateList.contains(label)) {
                    // A keep field copies the task's value for this field's own column, with no
                    // label mapping.
                    resolvedValue = "" + cachedFormFieldRowsLabelKey[keepFieldKey]
                }
            } else {
                // Without swapping, only fields listed in keep_fields get a value; every other
                // field resolves to "".
                if (keepFieldTemplateList.contains(label)) {
                    resolvedValue = "" + cachedFormFieldRowsLabelKey[keepFieldKey]
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return resolvedValue
    }

    /**
     * Builds the task's data array with one {key, value} object per target column, in field order.
     * When isTooLarge is false every value is "" and task is never read, which is how
     * submitKioskTask calls it with null. When true, values are prefilled from the task's data
     * through the form's keep_fields and swap_fields follow-up settings.
     */
    private fun buildFormDataArray(formData: FormsMetaData, isTooLarge: Boolean, task: TaskMetaData?): JSONArray {

        val formData1 = formData
        val taskData = task

        val dataArray = JSONArray()

        val keepFieldsTemplateArray = ArrayList<String?>()
        val keepFieldsTemplateHashMap = HashMap<String?, String?>()

        val swapFieldLabelArray = ArrayList<String?>()
        val cachedFormFieldRowsModel = HashMap<String?, String?>()

        var isSwapValuesEnabled = false

        val fields = formData1.getFields()
        var swapFieldsArrayListCommonCSV: RealmList<SwapFollowUpFields>? = null

        // All follow-up setup sits outside the try below, so missing settings, follow-up or task
        // data throw out of this method to the caller rather than yielding an empty array.
        if (isTooLarge) {

            // keep_fields holds field labels; a field whose label appears here gets the task's
            // value for its own column.
            val value1 = formData1.form_settings!![0]!!.general!!.followup!!.keep_fields

            for (i in value1!!.indices) {
                keepFieldsTemplateArray.add(value1[i]!!.getValue())
            }

            timber.log.Timber.d("keeepfields keepFields " + keepFieldsTemplateArray)

            // Indexes the source task's data by key so resolveSwapValue can fetch a value by
            // column name; duplicate keys keep the last value.
            for (i in taskData!!.getData()!!.indices) {
                keepFieldsTemplateHashMap[taskData!!.getData()!![i]!!.key] = taskData!!.getData()!![i]!!.value
            }

            // Compared with exact, case-sensitive equality to "true", unlike the other flags in
            // this class, which ignore case.
            isSwapValuesEnabled = formData1.form_settings!![0]!!.general!!.followup!!.is_swap_values == "true"

            if (isSwapValuesEnabled) {

                swapFieldsArrayListCommonCSV = formData1.form_settings!![0]!!.general!!.followup!!.swap_fields

                // Maps each field label to its column name
                for (i in fields!!.indices) {

                    val jsonObject = fields[i]!!

                    if (jsonObject.column_name == null) {
                        cachedFormFieldRowsModel[jsonObject.label_name] = ""
                    } else {
                        cachedFormFieldRowsModel[jsonObject.label_name] = jsonObject.column_name
                    }
                }

                // Collects each swap entry's target label in list order; resolveSwapValue relies
                // on this order to find the entry again by index.
                for (i in swapFieldsArrayListCommonCSV!!.indices) {
                    swapFieldLabelArray.add(swapFieldsArrayListCommonCSV[i]!!.getTo())
                }
            }
        }

        try {

            // Each field goes through one of four branches chosen by interface_id. In the first
            // three, a null sub_type emits nothing for that field.
            for (i in fields!!.indices) {
                val jsonObject = fields[i]!!

                val field4InterFaceId = jsonObject.interface_id
                val field5OptionSubType = jsonObject.sub_type

                timber.log.Timber.d("keeepfields label " + jsonObject.label_name)
                timber.log.Timber.d("keeepfields label flag " + keepFieldsTemplateArray.contains(jsonObject.label_name))

                // For this interface id, the "phone" sub_type can emit two entries. Any other
                // non-null sub_type emits one entry under column_name.
                if (field4InterFaceId.equals(ValueKeys.getCode4b(), ignoreCase = true)) {

                    try {
                        if (field5OptionSubType != null) {

                            if (field5OptionSubType.equals("phone", ignoreCase = true)) {

                                var value: String
                                var jsonValue: JSONObject

                                value = "" + resolveSwapValue(isSwapValuesEnabled, swapFieldLabelArray, jsonObject.label_name, jsonObject.column_name, swapFieldsArrayListCommonCSV, cachedFormFieldRowsModel, keepFieldsTemplateArray, keepFieldsTemplateHashMap)
                                jsonValue = JSONObject()
                                jsonValue.put("key", jsonObject.column_name)
                                if (isTooLarge) {
                                    jsonValue.put("value", "" + value)
                                } else {
                                    jsonValue.put("value", "")
                                }
                                dataArray.put(jsonValue)

                                // Phone fields add a separate entry for the area code column
                                val subFields = jsonObject.sub_fields

                                if (subFields != null) {

                                    if (subFields.area_code.equals("true", ignoreCase = true)) {
                                        // The area code value is resolved with the same label and
                                        // column_name as the main entry, so in prefill mode both
                                        // entries carry the same value.
                                        value = "" + resolveSwapValue(isSwapValuesEnabled, swapFieldLabelArray, jsonObject.label_name, jsonObject.column_name, swapFieldsArrayListCommonCSV, cachedFormFieldRowsModel, keepFieldsTemplateArray, keepFieldsTemplateHashMap)
                                        jsonValue = JSONObject()
                                        jsonValue.put("key", subFields.area_code_column)
                                        if (isTooLarge) {
                                            jsonValue.put("value", "" + value)
                                        } else {
                                            jsonValue.put("value", "")
                                        }
                                        dataArray.put(jsonValue)
                                    }
                                }
                            } else {

                                var value: String
                                var jsonValue: JSONObject
                                value = "" + resolveSwapValue(isSwapValuesEnabled, swapFieldLabelArray, jsonObject.label_name, jsonObject.column_name, swapFieldsArrayListCommonCSV, cachedFormFieldRowsModel, keepFieldsTemplateArray, keepFieldsTemplateHashMap)
                                jsonValue = JSONObject()
                                jsonValue.put("key", jsonObject.column_name)

                                if (isTooLarge) {
                                    jsonValue.put("value", "" + value)
                                } else {
                                    jsonValue.put("value", "")
                                }

                                dataArray.put(jsonValue)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (field4InterFaceId.equals(ValueKeys.getCode42(), ignoreCase = true)) {

                    try {
                        if (field5OptionSubType != null) {
                            if (field5OptionSubType.equals("multiple", ignoreCase = true)) {

                                // A null sub_fields throws here. The catch skips only the rest of
                                // this field, and entries already added for it stay in the array.
                                val subFields = jsonObject.sub_fields!!
                                var value: String
                                var jsonValue: JSONObject
                                if (subFields.first.equals("true", ignoreCase = true)) {
                                    value = "" + resolveSwapValue(isSwapValuesEnabled, swapFieldLabelArray, jsonObject.label_name, subFields.first_column, swapFieldsArrayListCommonCSV, cachedFormFieldRowsModel, keepFieldsTemplateArray, keepFieldsTemplateHashMap)
                                    jsonValue = JSONObject()
                                    jsonValue.put("key", subFields.first_column)
                                    if (isTooLarge) {
                                        jsonValue.put("value", "" + value)
                                    } else {
                                        jsonValue.put("value", "")
                                    }
                                    dataArray.put(jsonValue)
                                }

                                if (subFields.middle.equals("true", ignoreCase = true)) {
                                    value = "" + resolveSwapValue(isSwapValuesEnabled, swapFieldLabelArray, jsonObject.label_name, subFields.middle_column, swapFieldsArrayListCommonCSV, cachedFormFieldRowsModel, keepFieldsTemplateArray, keepFieldsTemplateHashMap)
                                    jsonValue = JSONObject()
                                    jsonValue.put("key", subFields.middle_column)
                                    if (isTooLarge) {
                                        jsonValue.put("value", "" + value)
                                    } else {
                                        jsonValue.put("value", "")
                                    }
                                    dataArray.put(jsonValue)
                                }

                                if (subFields.last.equals("true", ignoreCase = true)) {
                                    value = "" + resolveSwapValue(isSwapValuesEnabled, swapFieldLabelArray, jsonObject.label_name, subFields.last_column, swapFieldsArrayListCommonCSV, cachedFormFieldRowsModel, keepFieldsTemplateArray, keepFieldsTemplateHashMap)
                                    jsonValue = JSONObject()
                                    jsonValue.put("key", subFields.last_column)
                                    if (isTooLarge) {
                                        jsonValue.put("value", "" + value)
                                    } else {
                                        jsonValue.put("value", "")
                                    }
                                    dataArray.put(jsonValue)
                                }
                            } else {

                                var value: String
                                var jsonValue: JSONObject
                                value = "" + resolveSwapValue(isSwapValuesEnabled, swapFieldLabelArray, jsonObject.label_name, jsonObject.column_name, swapFieldsArrayListCommonCSV, cachedFormFieldRowsModel, keepFieldsTemplateArray, keepFieldsTemplateHashMap)
                                jsonValue = JSONObject()
                                jsonValue.put("key", jsonObject.column_name)

                                if (isTooLarge) {
                                    jsonValue.put("value", "" + value)
                                } else {
                                    jsonValue.put("value", "")
                                }

                                dataArray.put(jsonValue)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (field4InterFaceId.equals(ValueKeys.getCode43(), ignoreCase = true)) {
                    try {
                        if (field5OptionSubType != null) {
                            if (field5OptionSubType.equals("multiple", ignoreCase = true)) {

                                val subFields = jsonObject.sub_fields!!
                                var value: String
                                var jsonValue: JSONObject
                                if (subFields.address1.equals("true", ignoreCase = true)) {
                                    value = "" + resolveSwapValue(isSwapValuesEnabled, swapFieldLabelArray, jsonObject.label_name, subFields.address1_column, swapFieldsArrayListCommonCSV, cachedFormFieldRowsModel, keepFieldsTemplateArray, keepFieldsTemplateHashMap)
                                    jsonValue = JSONObject()
                                    jsonValue.put("key", subFields.address1_column)
                                    if (isTooLarge) {
                                        jsonValue.put("value", "" + value)
                                    } else {
                                        jsonValue.put("value", "")
                                    }
                                    dataArray.put(jsonValue)
                                }

                                if (subFields.address2.equals("true", ignoreCase = true)) {
                                    value = "" + resolveSwapValue(isSwapValuesEnabled, swapFieldLabelArray, jsonObject.label_name, subFields.address2_column, swapFieldsArrayListCommonCSV, cachedFormFieldRowsModel, keepFieldsTemplateArray, keepFieldsTemplateHashMap)
                                    jsonValue = JSONObject()
                                    jsonValue.put("key", subFields.address2_column)
                                    if (isTooLarge) {
                                        jsonValue.put("value", "" + value)
                                    } else {
                                        jsonValue.put("value", "")
                                    }
                                    dataArray.put(jsonValue)
                                }

                                if (subFields.city.equals("true", ignoreCase = true)) {
                                    value = "" + resolveSwapValue(isSwapValuesEnabled, swapFieldLabelArray, jsonObject.label_name, subFields.city_column, swapFieldsArrayListCommonCSV, cachedFormFieldRowsModel, keepFieldsTemplateArray, keepFieldsTemplateHashMap)
                                    jsonValue = JSONObject()
                                    jsonValue.put("key", subFields.city_column)
                                    if (isTooLarge) {
                                        jsonValue.put("value", "" + value)
                                    } else {
                                        jsonValue.put("value", "")
                                    }
                                    dataArray.put(jsonValue)
                                }

                                if (subFields.state.equals("true", ignoreCase = true)) {
                                    value = "" + resolveSwapValue(isSwapValuesEnabled, swapFieldLabelArray, jsonObject.label_name, subFields.state_column, swapFieldsArrayListCommonCSV, cachedFormFieldRowsModel, keepFieldsTemplateArray, keepFieldsTemplateHashMap)
                                    jsonValue = JSONObject()
                                    jsonValue.put("key", subFields.state_column)
                                    if (isTooLarge) {
                                        jsonValue.put("value", "" + value)
                                    } else {
                                        jsonValue.put("value", "")
                                    }
                                    dataArray.put(jsonValue)
                                }

                                if (subFields.pincode.equals("true", ignoreCase = true)) {
                                    value = "" + resolveSwapValue(isSwapValuesEnabled, swapFieldLabelArray, jsonObject.label_name, subFields.pincode_column, swapFieldsArrayListCommonCSV, cachedFormFieldRowsModel, keepFieldsTemplateArray, keepFieldsTemplateHashMap)
                                    jsonValue = JSONObject()
                                    jsonValue.put("key", subFields.pincode_column)
                                    if (isTooLarge) {
                                        jsonValue.put("value", "" + value)
                                    } else {
                                        jsonValue.put("value", "")
                                    }
                                    dataArray.put(jsonValue)
                                }

                                if (subFields.country.equals("true", ignoreCase = true)) {
                                    value = "" + resolveSwapValue(isSwapValuesEnabled, swapFieldLabelArray, jsonObject.label_name, subFields.country_column, swapFieldsArrayListCommonCSV, cachedFormFieldRowsModel, keepFieldsTemplateArray, keepFieldsTemplateHashMap)
                                    jsonValue = JSONObject()
                                    jsonValue.put("key", subFields.country_column)
                                    if (isTooLarge) {
                                        jsonValue.put("value", "" + value)
                                    } else {
                                        jsonValue.put("value", "")
                                    }
                                    dataArray.put(jsonValue)
                                }

                            } else {

                                var value: String
                                var jsonValue: JSONObject
                                value = "" + resolveSwapValue(isSwapValuesEnabled, swapFieldLabelArray, jsonObject.label_name, jsonObject.column_name, swapFieldsArrayListCommonCSV, cachedFormFieldRowsModel, keepFieldsTemplateArray, keepFieldsTemplateHashMap)
                                jsonValue = JSONObject()
                                jsonValue.put("key", jsonObject.column_name)

                                if (isTooLarge) {
                                    jsonValue.put("value", "" + value)
                                } else {
                                    jsonValue.put("value", "")
                                }

                                dataArray.put(jsonValue)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    // Any other interface id emits a single entry, and only when column_name is
                    // non-null; fields without a column are left out of the array.
                    try {
                        if (jsonObject.column_name != null) {

                            val displayName = jsonObject.label_name

                            var value = ""
                            if (isTooLarge) {
                                value = "" + resolveSwapValue(isSwapValuesEnabled, swapFieldLabelArray, displayName, jsonObject.column_name, swapFieldsArrayListCommonCSV, cachedFormFieldRowsModel, keepFieldsTemplateArray, keepFieldsTemplateHashMap)
                            }

                            val `json` = JSONObject()
                            `json`.put("key", jsonObject.column_name)
                            `json`.put("value", "" + value)
                            dataArray.put(`json`)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return dataArray

    }

    /**
     * Saves a one-element array holding a new manual kiosk task in the started stage with empty
     * field values. It then opens TaskDynamicForm for the form, finishes this screen and, if
     * notifications are on, sends "start" to NotificationActions. The three steps sit in separate
     * try blocks, so the notification still goes out if the launch fails.
     */
    private fun submitKioskTask(
        timestamp: Long,
        taskUniqueId: String,
        stateId: String?,
        metaData: FormsMetaData
    ) {
        try {
            // stateId comes from the kiosk settings' state_id. A null or non-numeric value throws
            // here, and the catch below hides loading and returns before anything is saved or
            // opened.
            val currentTaskState = stateId!!.toInt()
            val userId = mDataManager.getUserId()
            val assignDate = DateUtils.currentIsoGmtString()

            val resolvedFormId = metaData.form_id
            val territory = prefsDataManager.territory

            // Passing false means no follow-up prefill: every column is listed with an empty
            // value.
            val formDataArray = buildFormDataArray(metaData, false, null)

            // The task's unique id goes into prefs before the record is saved; it is the same
            // emeta id that recordKioskAction used as task_unq_id in the sync queue.
            prefsDataManager.setTaskUnqId(taskUniqueId)
            prefsDataManager.setTerritory(territory)
            prefsDataManager.setTaskUnqId(taskUniqueId)
            prefsDataManager.setTaskState(currentTaskState)

            val response = JSONArray()

            val metaDataObject = JSONObject()
            metaDataObject.put("form_id", resolvedFormId)
            metaDataObject.put("territory", territory)

            metaDataObject.put("id", 0)
            metaDataObject.put("unq_id", taskUniqueId)
            metaDataObject.put("state", currentTaskState)
            metaDataObject.put("stage", AppConstants.getStartedTaskStage())
            metaDataObject.put("parent_id", 0)
            metaDataObject.put("created_by", userId)
            metaDataObject.put("priority", "")
            metaDataObject.put("assign_date", assignDate)
            metaDataObject.put("is_manual", "1")

            metaDataObject.put("data", formDataArray)
            metaDataObject.put("is_kiosk", true)

            response.put(metaDataObject)

            timber.log.Timber.d("getTerritory_name manual task data " + response)

            // Saved before the form screen starts. Any failure up to here returns early, so the
            // form is never opened without this record.
            mDataManager.saveResponseArray(response)

        } catch (e: JSONException) {
            e.printStackTrace()
            hideLoading()
            return
        } catch (e: Exception) {
            e.printStackTrace()
            hideLoading()
            return
        }

        try {

            val intent = Intent(this, TaskDynamicForm::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

            // The "kiosk" action and the form id and name are all the form screen receives; the
            // task itself is passed only through the saved record and prefs.
            intent.putExtra(AppConstants.getActionKey(), "kiosk")
            intent.putExtra(AppConstants.param1Key, "" + metaData.form_id)
            intent.putExtra(AppConstants.getFormNameKey(), "" + metaData.form_name)

            startActivity(intent)

            hideLoading()
            // Finishing removes the kiosk screen; it comes back only through a new launch of this
            // activity.
            finish()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (prefsDataManager.isNotificationEnabled()) {
                val intent = Intent(this, NotificationActions::class.java)
                intent.putExtra(AppConstants.getActionKey(), "start")
                ContextCompat.startForegroundService(this, intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Callback for the enable-security dialog; it takes no action, so the dialog only informs.
     */
    class SecurityEnableCallback : VoidCallback {
        override fun onTriggered() {}
    }

    /**
     * Receives the location fix for one recorded kiosk action. It adds the coordinates to the
     * action JSON, saves it and, only if the save succeeds, queues it for sync under the manual
     * task key. A null request saves nothing.
     */
    internal class KioskLocationListener(private val json: JSONObject, private val activity: KioskActivity, private val timestamp: Long, private val taskUnqId: String) : TrackingCallback {

        override fun deliver(request: LocationTrackingRequest?) {
            if (request != null) {
                timber.log.Timber.d("default log getLocation lat  " + request.latitude
                        + " longitude  " + request.longitude + " speed  " + request.speed
                        + " addresss  " + request.address)

                try {
                    json.put("latitude", request.latitude)
                    json.put("longitude", request.longitude)
                }  catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (activity.mDataManager.saveObject(json)) {
                    val sync = SyncQueueManager()
                    sync.action_name = AppConstants.getManualTaskKey()
                    // action_unq_id is the same millisecond timestamp put into the JSON's
                    // action_unq_id, which links the queue entry to the saved object.
                    sync.action_unq_id = "" + timestamp
                    sync.task_unq_id = "" + taskUnqId
                    sync.timestamp = DateUtils.currentMillis()
                    activity.mDataManager.saveSyncQueue(sync)
                }
            }
        }
    }

    /**
     * Builds the JSON for a kiosk action and saves it with a sync queue entry, either right away
     * with zero coordinates or later from the GPS callback. It then submits the kiosk task. The
     * same JSON instance is returned, and with GPS on it may still gain coordinates after this
     * returns.
     */
    fun recordKioskAction(action: String?, metaData: FormsMetaData): JSONObject {
        val json = JSONObject()
        try {

            // Read from prefs just after handleFormClick stored it from the kiosk settings.
            val formCanonical = prefsDataManager.canonicalName
            val form_id_ = prefsDataManager.formCode

            val mobileNumber = mDataManager.userId
            val territory = prefsDataManager.territory

            json.put("form_canonical_name", "" + formCanonical)
            json.put("form_code", "" + form_id_)
            json.put("field_id", "" + mobileNumber)
            json.put("territory", territory)

            json.put("state", "" + action)
            // f_initiate_date uses epoch seconds, while the ids below use milliseconds.
            json.put("f_initiate_date", "" + DateUtils.currentEpochSeconds())

            val timestamp = DateUtils.currentMillis()
            // Worked case: form code "F1" at millisecond 1234 gives unq_id "F1_1234"; with action
            // "3" the emeta id below is "F1_1234-3".
            json.put("unq_id", form_id_ + "_" + timestamp)
            json.put("action_unq_id", timestamp)

            // This id ties the action to its task: it becomes task_unq_id in the sync queue and
            // the task's unq_id in submitKioskTask.
            val emetaFormId = "" + form_id_ + "_" + timestamp + "-" + action

            timber.log.Timber.d("getTerritory_name  emeta_info getFormId " + prefsDataManager.formId)
            timber.log.Timber.d("getTerritory_name  emeta_info getFormName " + prefsDataManager.formName)

            timber.log.Timber.d("getTerritory_name  emeta_info$json")

            // With GPS on, the location callback saves the action; otherwise it is saved with zero coordinates
            if (LocationStatusHelper.isGpsEnabled(LocationStatusHelper.getTag(), applicationContext)) {
                // The listener keeps references to the JSON and this activity, and runs after
                // submitKioskTask below has already finished the screen.
                val locationTracker = GpsLocationTracker(applicationContext, KioskLocationListener(json, this, timestamp, emetaFormId))
                locationTracker.restartTracking()
            } else {
                try {
                    json.put("latitude", "0")
                    json.put("longitude", "0")
                }  catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (mDataManager.saveObject(json)) {
                    val sync = SyncQueueManager()
                    sync.action_name = AppConstants.getManualTaskKey()
                    sync.action_unq_id = "" + timestamp
                    sync.task_unq_id = "" + emetaFormId
                    sync.timestamp = DateUtils.currentMillis()
                    mDataManager.saveSyncQueue(sync)
                }
            }

            // Runs without waiting for a location fix, so the task is saved and the form opened
            // before the GPS branch saves the action.
            submitKioskTask(timestamp, emetaFormId, action, metaData)

        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return json
    }

    /**
     * Polls once a second for up to 20 minutes (20 × 60 × 1000 = 1,200,000 ms). The first tick
     * fires as soon as the timer starts. When the presenter reports the task ready, it shows the
     * thank-you text and OK button, hides the spinner and cancels itself.
     */
    private fun startThankYouTimer(b: kioskSettings?) {
        try {
            timer = object : CountDownTimer(20 * 60 * 1000.toLong(), (1000).toLong()) {
                override fun onTick(millisUntilFinished: Long) {

                    try {
                        // taskId may be null when the intent carried no param1; the presenter's
                        // answer for that case decides whether the screen ever leaves the spinner.
                        if (mPresenter.isTaskReadyForKiosk(taskId)) {
                            timber.log.Timber.d("isTaskSynced true")

                            try {

                                // A null settings object throws before cancel, so the timer keeps
                                // ticking and retries every second.
                                text_sub_title.text = "" + b!!.thankyou_text
                                button_ok.visibility = View.VISIBLE

                                progressBar.visibility = View.GONE

                                timer!!.cancel()

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        } else {
                            timber.log.Timber.d("isTaskSynced false")
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                // Nothing happens after 20 minutes without a ready task, so the spinner and
                // uploading text stay on screen.
                override fun onFinish() {

                }
            }.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Back press asks for the device credential instead of leaving the screen
    override fun onBackPressed() {
        try {
            recheckDeviceSecurity()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Allows the credential check only on API 21 and above.
     */
    private fun recheckDeviceSecurity() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                checkDeviceSecurity()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Relaunches this activity in dashboard mode on a cleared stack, so the form list is shown
     * again. No param1 extra is sent, so the relaunch does not enter lock task mode by itself.
     */
    @OnClick(R.id.button_ok)
    fun onClick(view: View) {
        if (view.id == R.id.button_ok) {
            try {

                val intent = Intent(this, KioskActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.putExtra(AppConstants.getActionKey(), "dashboard_kiosk")
                startActivity(intent)
                finish()

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * The order matters: injection before attach, and setContentView and bind before
     * loadKioskConfig, because the config result lands in showKioskConfig, which writes to the
     * bound views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {

            activityComponent()!!.inject(this)
            mPresenter.attach(this)

            setContentView(R.layout.activity_kiosk)

            ButterKnife.bind(this)

            try {
                mPresenter.loadKioskConfig()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Screenshots are blocked with FLAG_SECURE only when prefs forbid them and the
            // company's delete-screenshot flag is "1". The secure flag also blanks the window in
            // the recent apps list.
            if (!prefsDataManager.isScreenshotAllowed()) {
                if (mDataManager.company!!.isDeleteScreenShot() != null
                        && mDataManager.company!!.isDeleteScreenShot().equals("1", ignoreCase = true)) {
                    try {
                        this.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Applies the kiosk colors, status bar and logo, then picks the screen mode from the intent's
     * action extra. Color.parseColor throws on a malformed bg_color or text_color, and the outer
     * catch then skips everything after it, including the mode choice.
     */
    override fun showKioskConfig(settings: kioskSettings?) {
        try {
            rel_bg_wrapper.setBackgroundColor(Color.parseColor(settings!!.bg_color))

            text_sub_title.setTextColor(Color.parseColor(settings.text_color))

            text_title.setTextColor(Color.parseColor(settings.text_color))

            try {
                // Worked case: a bg_color of "#FF0000" gives a status bar of about #CC0000, and
                // the form buttons later use that same darker color for their text.
                statusBarColor = darkenColor(Color.parseColor(settings.bg_color), 0.8)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val window = window
                    // When both system bars would be black, the window stops drawing their
                    // backgrounds; otherwise it draws them so the new status bar color shows.
                    if (statusBarColor == Color.BLACK && window.navigationBarColor == Color.BLACK) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    } else {
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    }
                    window.statusBarColor = statusBarColor
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                val logopath = settings.logo
                val company = mDataManager.getCompany()

                // The logo path is turned into a loadable URL with the company data; a null
                // company throws here and only the logo is skipped.
                ImageLoader.loadProfileImage(SasUrlResolver.resolveUrl(logopath, company!!), img_logo, this)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // Any action other than "dashboard_kiosk", including a missing one (null compares
                // unequal), selects waiting mode, where param1 carries the task id.
                if (!intent.getStringExtra(AppConstants.getActionKey()).equals("dashboard_kiosk", ignoreCase = true)) {
                    lnr_content_layout.visibility = View.GONE
                    progressBar.visibility = View.VISIBLE
                    text_sub_title.text = "" + "Uploading task Message"
                    taskId = intent.getStringExtra(AppConstants.param1Key)

                    timber.log.Timber.d("task_id $taskId")
                    startThankYouTimer(settings)
                } else {

                    try {
                        timber.log.Timber.d("pinScreen " + intent.getStringExtra(AppConstants.param1Key))

                        if (intent.getStringExtra(AppConstants.param1Key) != null) {
                            // In dashboard mode a param1 of "pin_screen" pins the screen with lock
                            // task mode, unless it is already pinned.
                            if (intent.getStringExtra(AppConstants.param1Key).equals("pin_screen", ignoreCase = true)) {

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                                    timber.log.Timber.d("pinScreen lockmode ****  " + AppHelper.isInLockTaskMode(this))

                                    if (!AppHelper.isInLockTaskMode(this)) {
                                        this.startLockTask()
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Called after statusBarColor is set, because onFormsLoaded colors each button
                    // with it.
                    mPresenter.loadForms()

                    // settings cannot be null here, since bg_color was already read from it with
                    // !!.
                    text_title.text = settings.title
                    text_sub_title.text = settings.subtitle
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Result codes are checked in separate if statements rather than else-if, so code 1 runs both
     * the confirm-credential branch and the final log branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            timber.log.Timber.d("onActivityResult  $requestCode result $resultCode")
            // This code is only logged; nothing else happens for it.
            if (requestCode == 9371) {
                timber.log.Timber.d("onActivityResult REQUEST_CODE_UNLOCK")
            }
            // Confirm-credential success leaves lock task mode but keeps the kiosk screen open; a
            // failed or cancelled prompt changes nothing.
            if (requestCode == REQUEST_CODE_CONFIRM_CREDENTIAL) {
                if (resultCode == Activity.RESULT_OK) {
                    timber.log.Timber.d("onActivityResult REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS RESULT_OK")
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            timber.log.Timber.d("onActivityResult pinScreen lockmode ****  " + AppHelper.isInLockTaskMode(this))

                            if (AppHelper.isInLockTaskMode(this)) {
                                try {
                                    this.stopLockTask()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    timber.log.Timber.d("onActivityResult REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS")
                }
            }
            // PIN success finishes the screen on API 21 and above, leaving lock task mode first if
            // it is active. Any other result keeps the screen and the pin.
            if (requestCode == REQUEST_CODE_PIN_UNLOCK) {
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            timber.log.Timber.d("onActivityResult pinScreen lockmode ****  " + AppHelper.isInLockTaskMode(this))

                            if (AppHelper.isInLockTaskMode(this)) {
                                try {
                                    this.stopLockTask()
                                    finish()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            } else {
                                finish()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
            if (requestCode == 1) {
                timber.log.Timber.d("RESULT_OK 1 ")

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Adds one inflated button to the content layout for each form whose first settings entry has
     * is_kiosk "true", in any case. Each button is labelled with the form name, colored with
     * statusBarColor and wired to handleFormClick.
     */
    override fun onFormsLoaded(formsMetaData: ArrayList<FormsMetaData>?) {

        try {

            for (i in formsMetaData!!.indices) {

                try {

                    // Each form has its own try, so a form with missing settings is skipped and
                    // the rest are still shown.
                    if (formsMetaData[i].form_settings!![0]!!.general!!.is_kiosk != null
                            && formsMetaData[i].form_settings!![0]!!.general!!.is_kiosk.equals("true", ignoreCase = true)) {
                        val metaData = formsMetaData[i]
                        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val v = inflater.inflate(R.layout.content_kiosk_view_layout, null)
                        lnr_content_layout.addView(v)

                        val activityView = v.findViewById<View>(R.id.activityView) as Button

                        timber.log.Timber.d("getForm_name  " + formsMetaData[i].form_name)

                        activityView.text = formsMetaData[i].form_name
                        activityView.setTextColor(statusBarColor)

                        // metaData is a fresh val on each pass, so each button keeps its own form
                        // rather than the last one in the loop.
                        activityView.setOnClickListener { view -> handleFormClick(this@KioskActivity, metaData, view) }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Cancelling here stops the once-a-second polling from updating views after the screen is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()

        try {
            if (timer != null) {
                timer!!.cancel()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Clears the stored task unique id, moves the current task to the pending stage, sends "defer"
     * to NotificationActions if notifications are on, then starts the sync service. A null current
     * task id or sync flag throws, and the catch then skips the rest of the steps.
     */
    fun resetSessionAndSync() {
        try {
            prefsDataManager.setTaskUnqId("")
            mDataManager.updateUniqueId(AppConstants.getPendingTaskStage(), prefsDataManager.currentTaskId!!)
            try {
                if (prefsDataManager.isNotificationEnabled()) {
                    val intent = Intent(this, NotificationActions::class.java)
                    intent.putExtra(AppConstants.getActionKey(), "defer")
                    ContextCompat.startForegroundService(this, intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The sync-enabled flag is passed on to the service unchanged; a null value throws
            // here, so the service is not started.
            val flag = prefsDataManager.isSyncEnabled()!!
            SyncQueueManagerService.start(this, flag)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}

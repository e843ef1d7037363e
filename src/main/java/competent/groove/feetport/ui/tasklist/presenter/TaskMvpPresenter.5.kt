package competent.groove.feetport.ui.tasklist.presenter

import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.FormsStructureData
import competent.groove.feetport.data.db.model.SwapFollowUpFields
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem
import competent.groove.feetport.ui.tasklist.view.TaskListView
import competent.groove.feetport.utils.ValueKeys
import io.realm.RealmList
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * Presenter for TaskListView that turns a form definition into a JSON array of key/value entries
 * for a task.
 */
class TaskMvpPresenter : BasePresenter<TaskListView>() {

    private lateinit var priorityIds:ArrayList<String>


    /**
     * Builds one key/value entry per form column. With [type] set the values are taken from the
     * follow-up task, otherwise from [beatPlanData] where the field allows it.
     */
    private fun buildFormFieldJson(main_from_json: FormsMetaData?, beatPlanData: BeatPlanItem?, type: Boolean, taskmetadata: TaskMetaData?): JSONArray {
        var jsonKeyValue: JSONObject? = null
        val mainJson = JSONArray()

        val follow_up_flag = "true"
        var keepFields: ArrayList<String> = arrayListOf()
        var tasData: HashMap<String, String> = hashMapOf()
        var allFields: HashMap<String, String> = hashMapOf()
        var swapFollowUpFieldsResp: RealmList<SwapFollowUpFields>? = null
        var followUpRequiredFields: ArrayList<String> = arrayListOf()

        // The form and its field list must be non-null. This step and the follow-up setup below
        // run outside any try, so a null here throws to the caller instead of returning an empty
        // array.
        var fieldList: RealmList<FormsStructureData> = main_from_json!!.fields!!

        s.a.a.d("Field list size " + fieldList.size)

        var followUpFlag = false
        if (type) {
            // Follow up: collect the fields to keep and the current values of the task
            val keepFieldList = main_from_json.form_settings!![0]!!.general!!.followup!!.keep_fields!!
            var listSizeKFs = keepFieldList.size
            // An empty keep_fields list leaves keepFields empty. A null element throws out of the
            // method.
            for (i in 0..listSizeKFs - 1) {
                keepFields.add(keepFieldList[i]!!.value)
            }

            s.a.a.d("keeepfields keepFields " + keepFields)

            // If the task data repeats a key, the last value wins.
            for (x in 0 until taskmetadata!!.data!!.size) {
                tasData.put(taskmetadata.data!![x]!!.key, taskmetadata.data!![x]!!.value)
            }
            // This comparison with "true" is case-sensitive, unlike the sub-field flags, which
            // ignore case. Any other value leaves followUpFlag false, with allFields and
            // followUpRequiredFields empty.
            if (main_from_json.form_settings!![0]!!.general!!.followup!!.is_swap_values == follow_up_flag) {
                followUpFlag = true
                swapFollowUpFieldsResp = main_from_json.form_settings!![0]!!.general!!.followup!!.swap_fields
                // Store the allfields
                for (i in 0..fieldList.size - 1) {
                    val field = fieldList[i]!!
                    if(field.column_name == null){
                        allFields.put(field.label_name,"")
                    }else{
                        allFields.put(field.label_name,field.column_name)
                    }

                }
                // When swapping is on, swap_fields must be present. Only the "to" side of each
                // swap is collected.
                swapFollowUpFieldsResp!!.forEach {
                    followUpRequiredFields.add(it!!.to)
                }
            }

        }

        // If reading the size throws, an empty array is returned. An empty field list gives the
        // range 0..-1, so the loop does nothing and the result is also an empty array.
        val fieldListSize = try {
            fieldList.size - 1
        } catch (e: Exception) {
            e.printStackTrace()
            return mainJson
        }
        // Each entry is an object with "key" (the column) and "value" (a string). Entries follow
        // the order of fieldList, and multi-part fields are expanded in place. For example, a name
        // field with first and last enabled yields two entries, keyed by first_column and
        // last_column.
        for (i in 0..fieldListSize) {
            try {
                val field = fieldList[i]!!
                val interfaceId = field.interface_id

                s.a.a.d("keeepfields label " + field.label_name)

                s.a.a.d("keeepfields label flag " + keepFields.contains(field.label_name))

                // A failure inside one field is printed and the next field is handled
                when {
                    // Interface ids are compared ignoring case. Anything other than phone, name or
                    // address goes to the generic branch.
                    interfaceId.equals(ValueKeys.phoneInterfaceId(), ignoreCase = true) -> {
                        try {
                            // A phone field with no sub_type adds no entry at all. The same holds
                            // for name and address fields.
                            if (field.sub_type != null) {
                                if (field.sub_type.equals("phone", ignoreCase = true)) {
                                    jsonKeyValue = JSONObject()
                                    // Android's JSONObject.put drops the mapping when the value is
                                    // null, so a null column name gives an entry with only
                                    // "value".
                                    jsonKeyValue?.put("key", field.column_name)
                                    if (type) {
                                        var value = resolveFollowUpValue(
                                            followUpFlag,
                                            followUpRequiredFields,
                                            field.label_name,
                                            field.column_name,
                                            swapFollowUpFieldsResp,
                                            allFields,
                                            keepFields,
                                            tasData
                                        )
                                        // "" + value turns a null result into the text "null"
                                        // rather than an empty string.
                                        jsonKeyValue?.put("value", "" + value)
                                    } else if (beatPlanData != null) {
                                        var value = getCollectionValue(field, beatPlanData)
                                        jsonKeyValue?.put("value", "" + value)
                                    } else {
                                        jsonKeyValue?.put("value", "")
                                    }
                                    // The phone entry is added before the area code is handled. If
                                    // the area code throws, the phone entry stays and only the
                                    // area code is lost.
                                    mainJson.put(jsonKeyValue)
                                    val subFields = field.sub_fields
                                    if (subFields != null) {
                                        // The area-code entry follows the phone entry directly. It
                                        // is added only when area_code equals "true", ignoring
                                        // case, and is keyed by area_code_column.
                                        if (subFields.area_code != null && subFields.area_code.equals("true", ignoreCase = true)) {
                                            val columnName = subFields.area_code_column

                                            jsonKeyValue = JSONObject()
                                            jsonKeyValue?.put("key", columnName)
                                            if (type) {
                                                // The area code is resolved through the phone field's own column
                                                var value = resolveFollowUpValue(
                                                    followUpFlag,
                                                    followUpRequiredFields,
                                                    field.label_name,
                                                    field.column_name,
                                                    swapFollowUpFieldsResp,
                                                    allFields,
                                                    keepFields,
                                                    tasData
                                                )
                                                jsonKeyValue?.put("value", "" + value)
                                            } else if (beatPlanData != null) {
                                                // This is the same call as for the phone entry, so
                                                // in this path the area-code entry carries the same
                                                // value as the phone entry.
                                                var value = getCollectionValue(field, beatPlanData)
                                                jsonKeyValue?.put("value", "" + value)
                                            } else {
                                                jsonKeyValue?.put("value", "")
                                            }
                                            mainJson.put(jsonKeyValue)
                                        }
                                    }
                                } else {
                                    jsonKeyValue = JSONObject()
                                    jsonKeyValue?.put("key", field.column_name)
                                    if (type) {
                                        var value = resolveFollowUpValue(
                                            followUpFlag,
                                            followUpRequiredFields,
                                            field.label_name,
                                            field.column_name,
                                            swapFollowUpFieldsResp,
                                            allFields,
                                            keepFields,
                                            tasData
                                        )
                                        jsonKeyValue?.put("value", "" + value)
                                    } else if (beatPlanData != null) {
                                        var value = getCollectionValue(field, beatPlanData)
                                        jsonKeyValue?.put("value", "" + value)
                                    } else {
                                        jsonKeyValue?.put("value", "")
                                    }
                                    mainJson.put(jsonKeyValue)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    interfaceId.equals(ValueKeys.nameInterfaceId(), ignoreCase = true) -> {
                        try {
                            if (field.sub_type != null) {
                                if (field.sub_type.equals("multiple", ignoreCase = true)) {
                                    // A multiple name without sub_fields throws here. The catch
                                    // below then drops the whole name field.
                                    val subFields = field.sub_fields!!
                                    if (subFields.first != null && subFields.first.equals("true", ignoreCase = true)) {
                                        val columnName = subFields.first_column
                                        jsonKeyValue = JSONObject()
                                        jsonKeyValue?.put("key", columnName)
                                        if(type){
                                            // Each part passes its own column but the parent
                                            // field's label, so every part of one name reaches the
                                            // resolver with the same label.
                                            var value = resolveFollowUpValue(followUpFlag,followUpRequiredFields,field.label_name,columnName,swapFollowUpFieldsResp,allFields,keepFields,tasData)
                                            jsonKeyValue?.put("value", "" + value)
                                        }else{
                                            // Parts of a multiple name never read from
                                            // beatPlanData. Outside follow-up they are always sent
                                            // empty.
                                            jsonKeyValue?.put("value", "")
                                        }
                                        mainJson.put(jsonKeyValue)
                                    }

                                    // Name parts are added in the order first, middle, last. Each
                                    // is added only when its flag equals "true", ignoring case.
                                    if (subFields.middle != null && subFields.middle.equals("true", ignoreCase = true)) {
                                        val columnName = subFields.middle_column
                                        jsonKeyValue = JSONObject()
                                        jsonKeyValue?.put("key", columnName)
                                        if(type){
                                            var value = resolveFollowUpValue(followUpFlag,followUpRequiredFields,field.label_name,columnName,swapFollowUpFieldsResp,allFields,keepFields,tasData)
                                            jsonKeyValue?.put("value", "" + value)
                                        }else{
                                            jsonKeyValue?.put("value", "")
                                        }
                                        mainJson.put(jsonKeyValue)
                                    }

                                    if (subFields.last != null && subFields.last.equals("true", ignoreCase = true)) {
                                        val columnName = subFields.last_column
                                        jsonKeyValue = JSONObject()
                                        jsonKeyValue?.put("key", columnName)
                                        if(type){
                                            var value = resolveFollowUpValue(followUpFlag,followUpRequiredFields,field.label_name,columnName,swapFollowUpFieldsResp,allFields,keepFields,tasData)
                                            jsonKeyValue?.put("value", "" + value)
                                        }else{
                                            jsonKeyValue?.put("value", "")
                                        }
                                        mainJson.put(jsonKeyValue)
                                    }

                                } else {
                                    jsonKeyValue = JSONObject()
                                    jsonKeyValue?.put("key", field.column_name)
                                    if (type) {
                                        var value = resolveFollowUpValue(
                                            followUpFlag,
                                            followUpRequiredFields,
                                            field.label_name,
                                            field.column_name,
                                            swapFollowUpFieldsResp,
                                            allFields,
                                            keepFields,
                                            tasData
                                        )
                                        jsonKeyValue?.put("value", "" + value)
                                    } else if (beatPlanData != null) {
                                        var value = getCollectionValue(field, beatPlanData)
                                        jsonKeyValue?.put("value", "" + value)
                                    } else {
                                        jsonKeyValue?.put("value", "")
                                    }
                                    mainJson.put(jsonKeyValue)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    interfaceId.equals(ValueKeys.addressInterfaceId(), ignoreCase = true) -> {
                        try {
                            if (field.sub_type != null) {
                                if (field.sub_type.equals("multiple", ignoreCase = true)) {
                                    val subFields = field.sub_fields!!

                                    // Address parts are added in a fixed order: address1,
                                    // address2, city, state, pincode, country. Each is added only
                                    // when its flag equals "true", ignoring case.
                                    if (subFields.address1 != null && subFields.address1.equals("true", ignoreCase = true)) {
                                        var columnName = subFields.address1_column
                                        jsonKeyValue = JSONObject()
                                        jsonKeyValue?.put("key", columnName)
                                        if (type) {
                                            var value = resolveFollowUpValue(
                                                followUpFlag,
                                                followUpRequiredFields,
                                                field.label_name,
                                                columnName,
                                                swapFollowUpFieldsResp,
                                                allFields,
                                                keepFields,
                                                tasData
                                            )
                                            jsonKeyValue?.put("value", "" + value)
                                        } else {
                                            // As with name parts, address parts never read from
                                            // beatPlanData and are empty outside follow-up.
                                            jsonKeyValue?.put("value", "")
                                        }
                                        mainJson.put(jsonKeyValue)
                                    }

                                    if (subFields.address2 != null && subFields.address2.equals("true", ignoreCase = true)) {
                                        var columnName = subFields.address2_column
                                        jsonKeyValue = JSONObject()
                                        jsonKeyValue?.put("key", columnName)
                                        if (type) {
                                            var value = resolveFollowUpValue(
                                                followUpFlag,
                                                followUpRequiredFields,
                                                field.label_name,
                                                columnName,
                                                swapFollowUpFieldsResp,
                                                allFields,
                                                keepFields,
                                                tasData
                                            )
                                            jsonKeyValue?.put("value", "" + value)
                                        } else {
                                            jsonKeyValue?.put("value", "")
                                        }
                                        mainJson.put(jsonKeyValue)
                                    }

                                    if (subFields.city != null && subFields.city.equals("true", ignoreCase = true)) {
                                        var columnName = subFields.city_column
                                        jsonKeyValue = JSONObject()
                                        jsonKeyValue?.put("key", columnName)
                                        if (type) {
                                            var value = resolveFollowUpValue(
                                                followUpFlag,
                                                followUpRequiredFields,
                                                field.label_name,
                                                columnName,
                                                swapFollowUpFieldsResp,
                                                allFields,
                                                keepFields,
                                                tasData
                                            )
                                            jsonKeyValue?.put("value", "" + value)
                                        } else {
                                            jsonKeyValue?.put("value", "")
                                        }

                                        mainJson.put(jsonKeyValue)

                                    }

                                    if (subFields.state != null && subFields.state.equals("true", ignoreCase = true)) {
                                        var columnName = subFields.state_column
                                        jsonKeyValue = JSONObject()
                                        jsonKeyValue?.put("key", columnName)
                                        if (type) {
                                            var value = resolveFollowUpValue(
                                                followUpFlag,
                                                followUpRequiredFields,
                                                field.label_name,
                                                columnName,
                                                swapFollowUpFieldsResp,
                                                allFields,
                                                keepFields,
                                                tasData
                                            )
                                            jsonKeyValue?.put("value", "" + value)
                                        } else {
                                            jsonKeyValue?.put("value", "")
                                        }

                                        mainJson.put(jsonKeyValue)

                                    }

                                    if (subFields.pincode != null && subFields.pincode.equals("true", ignoreCase = true)) {
                                        var columnName = subFields.pincode_column
                                        jsonKeyValue = JSONObject()
                                        jsonKeyValue?.put("key", columnName)
                                        if (type) {
                                            var value = resolveFollowUpValue(
                                                followUpFlag,
                                                followUpRequiredFields,
                                                field.label_name,
                                                columnName,
                                                swapFollowUpFieldsResp,
                                                allFields,
                                                keepFields,
                                                tasData
                                            )
                                            jsonKeyValue?.put("value", "" + value)
                                        } else {
                                            jsonKeyValue?.put("value", "")
                                        }

                                        mainJson.put(jsonKeyValue)
                                    }

                                    if (subFields.country != null && subFields.country.equals("true", ignoreCase = true)) {
                                        var columnName = subFields.country_column
                                        jsonKeyValue = JSONObject()
                                        jsonKeyValue?.put("key", columnName)
                                        if (type) {
                                            var value = resolveFollowUpValue(
                                                followUpFlag,
                                                followUpRequiredFields,
                                                field.label_name,
                                                columnName,
                                                swapFollowUpFieldsResp,
                                                allFields,
                                                keepFields,
                                                tasData
                                            )
                                            jsonKeyValue?.put("value", "" + value)
                                        } else {
                                            jsonKeyValue?.put("value", "")
                                        }

                                        mainJson.put(jsonKeyValue)
                                    }
                                } else {
                                    var columnName = field.column_name

                                    jsonKeyValue = JSONObject()
                                    jsonKeyValue?.put("key", columnName)
                                    if (type) {
                                        var value = resolveFollowUpValue(
                                            followUpFlag,
                                            followUpRequiredFields,
                                            field.label_name,
                                            columnName,
                                            swapFollowUpFieldsResp,
                                            allFields,
                                            keepFields,
                                            tasData
                                        )
                                        jsonKeyValue?.put("value", "" + value)
                                    } else if (beatPlanData != null) {
                                        var value = getCollectionValue(field, beatPlanData)
                                        jsonKeyValue?.put("value", "" + value)
                                    } else {
                                        jsonKeyValue?.put("value", "")
                                    }
                                    mainJson.put(jsonKeyValue)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else -> {
                        try {
                            // Fields with a null column name produce no entry.
                            val columnName = field.column_name
                            if (columnName != null) {
                                // A value that cannot be resolved is sent empty
                                val value = try {
                                    if (type) {
                                        "" + resolveFollowUpValue(followUpFlag,followUpRequiredFields,field.label_name,columnName,swapFollowUpFieldsResp,allFields,keepFields,tasData)
                                    } else if (beatPlanData != null) {
                                        getCollectionValue(field, beatPlanData)
                                    } else {
                                        ""
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ""
                                }
                                jsonKeyValue = JSONObject()
                                jsonKeyValue?.put("key", columnName)
                                jsonKeyValue?.put("value", "" + value)
                                mainJson.put(jsonKeyValue)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                // Unlike the per-branch catches, a failure caught here (for example a null element
                // in the field list) stops the loop and returns only the entries built so far.
                e.printStackTrace()
                return mainJson
            }
        }
        return mainJson
    }

}

/*
 * Handles the submit of a dual-value attachment dialog for one form field, found at index position
 * in fragment.structures. It shows and stores the first value; if that value differs from
 * previousValue, it walks fragment.attachmentsJson and resets every entry of the same interface
 * group whose order is later than this field's. The second value then sets the group's flag in
 * fieldValues. Last, the new value is saved through activityPresenter and put into selectedValues
 * under the field name, so the reset runs before this field's own save.
 */
package competent.groove.feetport.ui.newTask.form

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.utils.DeviceInfo
import competent.groove.feetport.utils.dialogs.callbacks.DualStringDialogCallback
import timber.log.Timber

class AttachmentDialogResultListener(
    private val textView: TextView,
    private val fragment: ActivityNewFragment,
    private val position: Int,
    private val previousValue: String
) : DualStringDialogCallback {
    /**
     * result1 and dialog must be non-null: the !! on dialog throws at once, and the !! on result1
     * near the end throws only after the text, structure value and save call have already run.
     */
    override fun onDialogSubmit(result1: String?, result2: String?, dialog: Dialog?) {
        textView.text = "" + DeviceInfo.format(result1)
        fragment.structures!![position].value = "" + result1
        dialog!!.dismiss()
        try {
            // The comparison ignores case, so a change from "abc" to "ABC" counts as no change and
            // no later field is reset.
            if (!previousValue.equals(result1, ignoreCase = true)) {
                // A missing or non-numeric order throws here and the outer catch takes it. That
                // skips both the group reset and the result2 check, but the save below still runs.
                val currentIndex = Integer.parseInt(fragment.structures!![position].order!!)
                // Reset every later field of the same interface group
                fragment.attachmentsJson.also { array ->
                    array.length().also { length ->
                        if (length > 0) {
                            // The length check keeps this do-while from reading index 0 of an
                            // empty array. Each entry has its own try, so one bad entry does not
                            // stop the loop.
                            var i = 0
                            do {
                                try {
                                val ac_interface_group =
                                    array.getJSONObject(i).getString("ac_interface_group")
                                // Group ids are matched ignoring case against this field's
                                // groupId.
                                if (ac_interface_group.equals(
                                        fragment.structures!![position].groupId,
                                        ignoreCase = true
                                    )
                                ) {
                                    val ac_interface_order =
                                        array.getJSONObject(i).getString("ac_interface_order")
                                    // Only strictly later entries of the group are reset. With
                                    // current order 2, entries 3 and 4 reset but 2 does not. A
                                    // non-numeric order throws and only that entry is skipped.
                                    if (ac_interface_order != null
                                        && ac_interface_order.trim().isNotEmpty()
                                        && Integer.parseInt(ac_interface_order) > currentIndex
                                    ) {
                                        Timber.d("ac_interface_group ac_id  $array")
                                        // A missing or non-integer ac_view_id throws and skips
                                        // this entry before any of its values change.
                                        val viewId = array.getJSONObject(i).getInt("ac_view_id")
                                        Timber.d("ac_interface_group ac_view_id  $viewId")
                                        // The view with ac_view_id must be a ViewGroup holding
                                        // searchable_spinner_layout. Otherwise the cast throws and
                                        // that entry stays unreset.
                                        val keyValueExist: View = (fragment.containerLayout
                                            .findViewById<View>(viewId) as ViewGroup).findViewById<View>(
                                                R.id.searchable_spinner_layout
                                            ) as LinearLayout
                                        val spinner: TextView = keyValueExist.findViewById<View>(
                                            R.id.searchable_spinner
                                        ) as TextView
                                        // The spinner goes back to the text_select placeholder
                                        // rather than to an empty label.
                                        spinner.text = fragment.getString(R.string.text_select)
                                        // The cleared value is saved under the entry's
                                        // ac_column_name for this task's unq_id.
                                        fragment.activityPresenter.saveFieldValue(
                                            fragment.getTaskMetaData()!!.unq_id,
                                            array.getJSONObject(i).getString("ac_column_name"),
                                            ""
                                        )
                                        // The structure is looked up by label_name. If no
                                        // structure has that key, the !! throws after the save
                                        // above has already cleared the stored value.
                                        fragment.activityStructureMap!!
                                            .get(array.getJSONObject(i).getString("label_name"))!!.value =
                                            ""
                                        fragment.selectedValues!![array.getJSONObject(i).getString("ac_column_name")] =
                                            ""
                                        // Each reset entry writes "false" to this group's flag. A
                                        // matching result2 below can then overwrite it with
                                        // "true".
                                        fragment.fieldValues[fragment.structures!![position].groupId!!] =
                                            "false"
                                    }
                                }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                i++
                            } while (i < length)
                        }
                    }
                }
            }
            // String?.equals accepts null, so a null result2 leaves the flag as it stands.
            if (result2.equals("true", ignoreCase = true)) {
                fragment.fieldValues[fragment.structures!![position].groupId!!] = "" + result2
            }
            Timber.d("updateACCOllectionData   " + fragment.fieldValues)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The field's own value is saved under its fieldName even when the try above failed.
        fragment.activityPresenter.saveFieldValue(
            fragment.getTaskMetaData()!!.unq_id,
            fragment.structures!![position].fieldName,
            result1
        )
        fragment.structures!![position].value = result1!!
        fragment.selectedValues!![fragment.structures!![position].fieldName] = result1
    }

}

/*
 * Clears one attachment field when its remove control is clicked. It empties the structure value
 * and selectedValues entry, then passes a "<unq_id>_<fieldName>" key to storeTaskId. It deletes
 * the file at filePath and restores the attach label, the hidden control and the grey background.
 */
package competent.groove.feetport.ui.newTask.form

import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.ui.dynamicform.activity.model.ActivityStructure
import competent.groove.feetport.utils.MediaUtils

class AttachmentRemoveClickListener(
    private val structure: ActivityStructure,
    private val fragment: ActivityNewFragment,
    private val filePath: String,
    private val button: Button,
    private val layout: RelativeLayout
) : View.OnClickListener {
    override fun onClick(v: View) {
        // All steps share one try, so a failure stops the rest. For example, if getTaskMetaData()
        // is null, the value is already cleared but the file is not deleted.
        try {
            structure.value = ""
            fragment.selectedValues!![structure.fieldName] = ""
            // With unq_id 42 and fieldName "photo", the key passed is "42_photo".
            fragment.activityPresenter
                .storeTaskId(
                    "" + fragment.getTaskMetaData()!!.unq_id
                            + "_" + structure.fieldName
                )
            MediaUtils.deleteImage(fragment.context, filePath)
            button.text = fragment.getString(R.string.text_attach_file)
            v.visibility = View.GONE
            layout.setBackgroundColor(fragment.resources.getColor(R.color.colorGreyImageBG))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

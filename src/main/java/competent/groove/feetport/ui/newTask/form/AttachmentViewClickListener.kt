/*
 * Uses the button's current label to choose between opening an attached file and starting a new
 * pick. When the label matches text_view, ignoring case, it opens filePath through MediaUtils. Any
 * other label prepares a scan for this structure and opens the document picker.
 */
package competent.groove.feetport.ui.newTask.form

import android.view.View
import android.widget.Button
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.ui.dynamicform.activity.model.ActivityStructure
import competent.groove.feetport.utils.MediaUtils
import timber.log.Timber

class AttachmentViewClickListener(
    private val button: Button,
    private val fragment: ActivityNewFragment,
    private val filePath: String?,
    private val structure: ActivityStructure
) : View.OnClickListener {
    override fun onClick(v: View) {
        try {
            if (button.text.toString().equals(
                    fragment.getString(R.string.text_view), ignoreCase = true
                )
            ) {
                // A null context or filePath throws at its !! and is caught here, so nothing opens
                // and no picker starts instead.
                try {
                    Timber.d(
                        "fileAttachmentUri: fileSaved using intnet $filePath"
                    )
                    MediaUtils.openFile(
                        fragment.context!!,
                        filePath!!
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // prepareScan runs before the picker opens, passing this structure's id to the
                // fragment.
                fragment.prepareScan(structure.structureId)
                fragment.openDocumentPicker()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

/*
 * Decides what a click on an image field does. A non-blank value opens a preview: an Intent to the
 * camera ImageView screen carries the value and structureId and goes through fragment.openPreview.
 * A null, empty or whitespace-only value starts capture through prepareScan and onStringUpdate.
 */
package competent.groove.feetport.ui.newTask.form

import android.content.Intent
import android.view.View
import competent.groove.feetport.ui.camera.ImageView
import competent.groove.feetport.ui.dynamicform.activity.model.ActivityStructure
import competent.groove.feetport.utils.AppConstants

class PreviewImageClickListener(
    private val structure: ActivityStructure,
    private val fragment: ActivityNewFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        try {
            if (structure.value != null) {
                // Trimming sends a value such as "   " down the capture path, as if it were empty.
                if (structure.value?.trim()?.isNotEmpty() as Boolean) {
                    val iv = Intent(fragment.activity, ImageView::class.java)
                    iv.putExtra(AppConstants.imageValueKey, structure.value)
                    iv.putExtra(AppConstants.param1Key, structure.structureId)
                    fragment.openPreview(iv, structure)
                } else {
                    try {
                        fragment.prepareScan(structure.structureId)
                        fragment.onStringUpdate(structure.fieldName)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                fragment.prepareScan(structure.structureId)
                fragment.onStringUpdate(structure.fieldName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

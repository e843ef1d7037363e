/*
 * Puts a scanned-document field back to its unscanned state. It shows the icon, hides the image
 * and the clicked control, and relabels the button to text_scan_doc. Then it clears the field
 * value, stores the "<unq_id>_<fieldName>" key and deletes the scanned file.
 */
package competent.groove.feetport.ui.newTask.form

import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.ui.dynamicform.activity.model.ActivityStructure
import competent.groove.feetport.utils.MediaUtils
import net.steamcrafted.materialiconlib.MaterialIconView
import timber.log.Timber

class ScannedDocDeleteClickListener(
    private val iconView: MaterialIconView,
    private val imageView: ImageView,
    private val button: Button,
    private val fragment: ActivityNewFragment,
    private val structure: ActivityStructure
) : View.OnClickListener {
    override fun onClick(v: View) {
        Timber.d("delete scanned doc")
        iconView.visibility = View.VISIBLE
        imageView.visibility = View.GONE
        button.text = fragment.resources.getString(R.string.text_scan_doc)
        iconView.visibility = View.VISIBLE
        imageView.visibility = View.GONE
        v.visibility = View.GONE
        structure.value = ""
        fragment.selectedValues!![structure.fieldName] = ""
        // Nothing here is in a try, so a null getTaskMetaData() throws here, after the view and
        // value changes but before the file is deleted.
        fragment.activityPresenter
            .storeTaskId(
                "" + fragment.getTaskMetaData()!!.unq_id
                        + "_" + structure.fieldName
            )
        // The deleted file is named by fragment.getPageTitle(), not by a path held in this
        // listener.
        MediaUtils.deleteImage(fragment.context, fragment.getPageTitle())
    }

}

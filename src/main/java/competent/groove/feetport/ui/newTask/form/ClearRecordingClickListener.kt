/*
 * Clears a recorded answer for one form field. It hides the record icon, layout, clear button and
 * text, resets the preview to a white video icon and the button text to record, and blanks the
 * field in both the structure and the fragment's selectedValues map keyed by fieldKey.
 */
package competent.groove.feetport.ui.newTask.form

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.ui.dynamicform.activity.model.ActivityStructure
import competent.groove.feetport.utils.IconHelper
import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView

class ClearRecordingClickListener(
    private val recordIcon: MaterialIconView,
    private val layout: RelativeLayout,
    private val imageView: ImageView,
    private val fragment: ActivityNewFragment,
    private val button: Button,
    private val structure: ActivityStructure,
    private val textView: TextView
) : View.OnClickListener {
    override fun onClick(v: View) {

        recordIcon.visibility = View.GONE
        layout.visibility = View.GONE
        imageView.setImageDrawable(
            IconHelper.buildSizedIcon(
                fragment.activity,
                MaterialDrawableBuilder.IconValue.VIDEO,
                "#ffffff"
            )
        )
        v.visibility = View.GONE
        button.text = fragment.getString(R.string.text_record)
        structure.value = ""
        fragment.selectedValues!![structure.fieldKey] = ""
        // The id given to storeTaskId is unq_id + "_" + fieldKey, for example "42_video1". If
        // getTaskMetaData returns null, this throws after the field values were already blanked,
        // and textView stays visible.
        fragment.activityPresenter.storeTaskId(ActivityNewFragment.getTaskMetaData(fragment)!!.unq_id + "_" + structure.fieldKey)
        textView.visibility = View.GONE
    }

}

/*
 * Clears a text answer for one form field. It empties and hides the text view, hides the clicked
 * clear button itself, and sets the field's value to "" in both the structure and the fragment's
 * selectedValues. It also puts the layout back on the grey image background colour.
 */
package competent.groove.feetport.ui.newTask.form

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.ui.dynamicform.activity.model.ActivityStructure

class ClearTextClickListener(
    private val textView: TextView,
    private val structure: ActivityStructure,
    private val fragment: ActivityNewFragment,
    private val layout: LinearLayout
) : View.OnClickListener {
    override fun onClick(v: View) {

        textView.text = ""
        textView.setVisibility(View.GONE)
        v.visibility = View.GONE
        structure.value = ""
        fragment.selectedValues!![structure.fieldKey] = ""
        layout.setBackgroundColor(fragment.resources.getColor(R.color.colorGreyImageBG))
    }

}

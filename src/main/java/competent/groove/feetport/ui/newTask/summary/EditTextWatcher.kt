/*
 * Copies the text of the valueEditText view into the fragment's schedulerModel.value after each
 * edit; the two earlier callbacks do nothing.
 */
package competent.groove.feetport.ui.newTask.summary

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.feetport.bsnl.sfas.salesport.R

class EditTextWatcher(private val fragment: CreateSummaryFragment) : TextWatcher {

    override fun beforeTextChanged(
        charSequence: CharSequence,
        i: Int,
        i1: Int,
        i2: Int
    ) {
    }

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

    override fun afterTextChanged(editable: Editable) {
        try {
            // The view is read afresh instead of using editable, and prefixing "" turns its
            // Editable into a String.
            fragment.schedulerModel.value =
                "" + fragment.rootView.findViewById<EditText>(R.id.valueEditText).text
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

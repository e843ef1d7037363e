package competent.groove.feetport.ui.newTask.form

import com.redmadrobot.inputmask.MaskedTextChangedListener

/**
 * Implements MaskedTextChangedListener.ValueListener. No form field, view or value is changed here.
 */
class ExtractionLogThirdListener : MaskedTextChangedListener.ValueListener {
    override fun onTextChanged(flag: Boolean, extractedValue: String) {
        flag.toString()
    }
}

package competent.groove.feetport.ui.newTask.form

import com.redmadrobot.inputmask.MaskedTextChangedListener

/**
 * Implements MaskedTextChangedListener.ValueListener with an empty body. Events change nothing.
 */
class EmptyExtractionListener : MaskedTextChangedListener.ValueListener {
    override fun onTextChanged(active: Boolean, extractedValue: String) {

    }
}

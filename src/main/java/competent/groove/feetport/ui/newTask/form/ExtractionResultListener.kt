/*
 * Masked-input value listener that receives the mask's success flag and extracted value on each
 * change and keeps neither.
 */
package competent.groove.feetport.ui.newTask.form

import com.redmadrobot.inputmask.MaskedTextChangedListener

class ExtractionResultListener : MaskedTextChangedListener.ValueListener {
    override fun onTextChanged(isSuccess: Boolean, extractedValue: String) {
        isSuccess.toString()
    }

}

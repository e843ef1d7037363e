package competent.groove.feetport.ui.dynamicform.finish_fragment.presenter

import com.redmadrobot.inputmask.MaskedTextChangedListener.ValueListener

/**
 * Keeps no state; onTextChanged returns without side effects whatever values it gets.
 */
class FinishPresenterResultLogger : ValueListener {
    override fun onTextChanged(isError: Boolean, extractedValue: String) {
        // The text form of the flag is built but not used.
        isError.toString()
    }


}

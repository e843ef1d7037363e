package competent.groove.feetport.ui.dynamicform.finish_fragment.presenter

import j.u.a.a.b

/**
 * Keeps no state; a returns without side effects whatever values it gets.
 */
class FinishPresenterResultLogger : b {
    override fun a(isError: Boolean, extractedValue: String) {
        // The text form of the flag is built but not used.
        isError.toString()
    }


}

package competent.groove.feetport.ui.newTask.form

import j.u.a.a

/**
 * Implements a.b. No form field, view or value is changed here.
 */
class ExtractionLogThirdListener : a.b {
    override fun a(flag: Boolean, extractedValue: String) {
        flag.toString()
    }
}

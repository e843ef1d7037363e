package competent.groove.feetport.ui.newTask.form

import j.u.a.a

/**
 * Implements a.b. No form field, view or value is changed here.
 */
class ExtractionLogSecondListener : a.b {
    override fun a(flag: Boolean, extractedValue: String) {
        flag.toString()
    }
}

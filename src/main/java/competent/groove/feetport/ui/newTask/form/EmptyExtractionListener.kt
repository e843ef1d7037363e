package competent.groove.feetport.ui.newTask.form

import j.u.a.a

/**
 * Implements a.b with an empty body. Events change nothing.
 */
class EmptyExtractionListener : a.b {
    override fun a(active: Boolean, extractedValue: String) {

    }
}

package competent.groove.feetport.ui.newTask.form

import j.u.a.a

class ExtractionResultListener : a.b {
    override fun a(isSuccess: Boolean, extractedValue: String) {
        isSuccess.toString()
    }

}

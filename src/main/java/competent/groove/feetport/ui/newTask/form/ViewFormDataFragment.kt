package competent.groove.feetport.ui.newTask.form

/**
 * A task's filled form shown read-only: the same fields and values as the form page, with the
 * inputs locked and nothing stored.
 */
class ViewFormDataFragment : ActivityNewFragment() {

    override val editable: Boolean = false
}

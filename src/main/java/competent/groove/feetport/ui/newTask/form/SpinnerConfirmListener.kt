/*
 * Handles the yes/no answer to a confirmation for the spinner field at position in
 * fragment.structures. In both branches the field's value and its selectedValues entry become
 * currentFilePath as a string, dependencies run when the field has any, and the page index is
 * recorded while recording is active. Yes also moves the host activity to page 2. Any other answer
 * first puts the spinner and label back to the field's previousValue.
 */
package competent.groove.feetport.ui.newTask.form

import android.widget.Spinner
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm
import competent.groove.feetport.ui.newTask.summary.NewCreateTaskActivity
import competent.groove.feetport.utils.dialogs.callbacks.StringCallback
import timber.log.Timber

class SpinnerConfirmListener(
    private val fragment: ActivityNewFragment,
    private val position: Int,
    private val spinner: Spinner
) : StringCallback {
    override fun onSelected(value: String?) {
        try {
            // Kotlin's equals on a nullable String accepts null, so a null answer takes the else
            // branch like "no".
            if (value.equals("yes", ignoreCase = true)) {

                // String concatenation turns a null currentFilePath into the text "null" instead
                // of throwing.
                fragment.structures!![position].value = "" + fragment.currentFilePath
               fragment.selectedValues!![fragment.structures!![position].fieldKey
                ] = "" + fragment.currentFilePath
                if (fragment.structures!![position].hasDependency()) {
                    fragment.activityPresenter.performDependency(fragment.structures!![position])
                }
                // The host is tried as TaskDynamicForm first. If that cast or its viewPager fails,
                // the host is treated as NewCreateTaskActivity, and a failure there falls to the
                // outer catch.
                try {
                    (fragment.activity as TaskDynamicForm?)!!.viewPager.setCurrentItem(2)
                } catch (e: Exception) {
                    (fragment.activity as NewCreateTaskActivity?)!!.setCurrentTab(2)
                }
                Timber.d("onSpinner value " + fragment.currentFilePath)
                try {
                    // setPageIndexFor gets its own try, so a failure there does not undo the
                    // values already written above.
                    if (fragment.isRecordingActive) {
                        ActivityNewFragment.setPageIndexFor(fragment,position);
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val previousValue = fragment.structures!![position].previousValue
                Timber.d("onSpinner previous_value else $previousValue")
                // indexOf gives -1 when previousValue is not among the options, and that index is
                // passed to setSelection as is.
                val selectedPosition =
                    fragment.structures!![position].options!!.indexOf(previousValue)
                Timber.d("onSpinner previous_value selected_position else $selectedPosition")
                spinner.setSelection(selectedPosition)
                // A null previousValue throws here, after the spinner was reset. The outer catch
                // then skips the value and dependency updates below.
                fragment.setLabel(previousValue!!)
                Timber.d("onSpinner value " + fragment.currentFilePath)
                // Even when the answer is not yes, the field still takes currentFilePath as its
                // value.
                fragment.structures!![position].value = "" + fragment.currentFilePath
                fragment.selectedValues!![fragment.structures!![position].fieldKey
                        ] = "" + fragment.currentFilePath
                if (fragment.structures!![position].hasDependency())
                    fragment.activityPresenter.performDependency(fragment.structures!![position])
                try {
                    if (fragment.isRecordingActive) {
                        ActivityNewFragment.setPageIndexFor(fragment,position);
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

/*
 * Handles the yes/no answer to a confirmation for the spinner field at position in
 * fragment.structures. On yes, the field's value and its selectedValues entry become
 * currentFilePath as a string, dependencies run when the field has any, and the host moves to page
 * 2; no page index is recorded in this branch. On any other answer the spinner and label go back
 * to the field's previousValue, the same value, selectedValues and dependency updates run, and the
 * page index is recorded while recording is active.
 */
package competent.groove.feetport.ui.newTask.form

import android.widget.Spinner
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm
import competent.groove.feetport.ui.newTask.summary.NewCreateTaskActivity
import competent.groove.feetport.utils.dialogs.callbacks.StringCallback
import timber.log.Timber

class SpinnerSimpleConfirmListener(
    private val fragment: ActivityNewFragment,
    private val position: Int,
    private val spinner: Spinner
) : StringCallback {
    override fun onSelected(value: String?) {
        try {
            // A null answer fails this test and is handled the same as "no".
            if (value.equals("yes", ignoreCase = true)) {
                // If currentFilePath is null, the concatenation stores the text "null".
                fragment.structures!![position].value = "" + fragment.currentFilePath
                fragment.selectedValues!![fragment.structures!![position].fieldKey] = "" + fragment.currentFilePath


                if (fragment.structures!![position].hasDependency()) {
                    fragment.activityPresenter.performDependency(fragment.structures!![position])
                }

                // The host is tried as TaskDynamicForm first and falls back to
                // NewCreateTaskActivity. If both fail, the outer catch prints the error after the
                // values were already written.
                try {
                    (fragment.activity as TaskDynamicForm?)!!.viewPager.setCurrentItem(2)
                } catch (e: Exception) {
                    (fragment.activity as NewCreateTaskActivity?)!!.setCurrentTab(2)
                }
                Timber.d("onSpinner value " + fragment.currentFilePath)

            } else {

                    val previousValue = fragment.structures!![position].previousValue
                Timber.d("onSpinner previous_value else $previousValue")
                // indexOf returns -1 when previousValue is not one of the options, and that index
                // goes straight to setSelection.
                val selectedPosition =
                    fragment.structures!![position].options!!.indexOf(previousValue)
                Timber.d("onSpinner previous_value selected_position else $selectedPosition")
                spinner.setSelection(selectedPosition)
                // A null previousValue throws here. The outer catch then skips writing
                // currentFilePath and running dependencies.
                fragment.setLabel(previousValue!!)
                Timber.d("onSpinner value " + fragment.currentFilePath)
                // As in the yes branch, the field's value and map entry are set to
                // currentFilePath, not to previousValue.
                fragment.structures!![position].value = "" + fragment.currentFilePath
                fragment.selectedValues!![fragment.structures!![position].fieldKey] = "" + fragment.currentFilePath
                if (fragment.structures!![position].hasDependency())
                    fragment.activityPresenter.performDependency(fragment.structures!![position])
                // setPageIndexFor has its own try, so its failure leaves the earlier updates in
                // place.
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

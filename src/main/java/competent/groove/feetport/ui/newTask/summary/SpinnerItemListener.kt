/*
 * Stores the label of the picked option as schedulerModel.value. The label is read from
 * fragment.fieldList, which FormFieldSelectionListener fills in the spinner's own order.
 */
package competent.groove.feetport.ui.newTask.summary

import android.view.View
import android.widget.AdapterView

class SpinnerItemListener(private val fragment: CreateSummaryFragment) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        try {
            // A position past the end of the list throws, and the exception is only printed.
            fragment.schedulerModel.value = "" + fragment.fieldList.get(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNothingSelected(p0: AdapterView<*>?) {}
}

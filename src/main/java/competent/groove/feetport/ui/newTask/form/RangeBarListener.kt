/*
 * Reacts to a range bar change by storing only the right pin's value in this field's text,
 * structure and selectedValues entry. Once the value is stored, it asks the presenter to apply
 * dependent-field rules.
 */
package competent.groove.feetport.ui.newTask.form

import android.view.View
import android.widget.TextView
import com.appyvet.rangebar.RangeBar
import timber.log.Timber

class RangeBarListener(
    private val textView: TextView,
    private val fragment: ActivityNewFragment,
    private val position: Int
) : RangeBar.OnRangeBarChangeListener {
    override fun onRangeChangeListener(
        rangeBar: RangeBar,
        leftPinIndex: Int,
        rightPinIndex: Int,
        leftPinValue: String,
        rightPinValue: String
    ) {
        Timber.d("Rangebar value $leftPinValue  $rightPinValue")
        // The left pin reaches only the log. A range of 10 to 40 stores "40".
        textView.text = "" + rightPinValue
        // The label is made visible on the first change, since it may start hidden.
        textView.visibility = View.VISIBLE
        fragment.structures!![position].value = "" + rightPinValue

        fragment.selectedValues!![fragment.structures!![position].fieldName] = "" + rightPinValue
        // The structure passed already holds the new value, because it was written above.
        if (fragment.structures!![position].hasDependency()) {
            fragment.activityPresenter.performDependency(fragment.structures!![position])
        }
    }
}

/*
 * Stores the selected smiley as text in the label, the field's structure and selectedValues. It
 * then applies dependent-field rules through the presenter when the field has dependencies.
 */
package competent.groove.feetport.ui.newTask.form

import android.widget.TextView
import com.hsalf.smilerating.SmileRating
import timber.log.Timber

class SmileRatingListener(
    private val textView: TextView,
    private val fragment: ActivityNewFragment,
    private val position: Int
) : SmileRating.OnSmileySelectionListener {
    override fun onSmileySelected(smiley: Int, reselected: Boolean) {
        // reselected is only logged, so picking the same smiley again rewrites the value and runs
        // the dependency rules again.
        Timber.d("Rated as: $smiley - $reselected")
        // The smiley's int is kept as plain text, so smiley 2 is stored as "2".
        val tmpValue = "" + smiley
        textView.text = "" + tmpValue
        fragment.structures!![position].value = "" + tmpValue
        fragment.selectedValues!![fragment.structures!![position].fieldName] =
            "" + tmpValue
        if (fragment.structures!![position].hasDependency()) {
            fragment.activityPresenter.performDependency(fragment.structures!![position])
        }
    }

}

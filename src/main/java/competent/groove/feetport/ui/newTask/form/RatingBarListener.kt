/*
 * Stores a rating bar's value as text in the label, the field's structure and selectedValues. It
 * then applies dependent-field rules through the presenter when the field has dependencies.
 */
package competent.groove.feetport.ui.newTask.form

import android.widget.RatingBar
import android.widget.TextView
import timber.log.Timber

class RatingBarListener(
    private val textView: TextView,
    private val fragment: ActivityNewFragment,
    private val position: Int
) : RatingBar.OnRatingBarChangeListener {
    /**
     * fromUser is not checked, so ratings set from code are stored the same way as user taps.
     */
    override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        Timber.d("rating " + ratingBar.rating)
        Timber.d("rating value " + rating)
        Timber.d("rating step " + ratingBar.stepSize)
        // Float-to-string gives "3.5" for 3.5 and "4.0" for a rating of 4.
        textView.text = "" + rating
        fragment.structures!![position].value = "" + rating

        fragment.selectedValues!![fragment.structures!![position].fieldName] = "" + rating
        if (fragment.structures!![position].hasDependency()) {
            fragment.activityPresenter.performDependency(fragment.structures!![position])
        }
    }

}

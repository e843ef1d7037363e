/*
 * Fills all seven @BindView fields of SentQuizAdapter.ItemViewHolder from the row view when the
 * holder is created. Each lookup finds the id and checks the view's class. If the row layout lacks
 * the view or uses another type, it throws with the quoted field name, so the layout and these ids
 * must change together. unbind is empty, so the holder keeps its view references.
 */
package competent.groove.feetport.ui.Quiz.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.feetport.bsnl.sfas.salesport.R

// ButterKnife finds this binding by the holder's class name plus "_ViewBinding"
class `SentQuizAdapter$ItemViewHolder_ViewBinding`(target: SentQuizAdapter.ItemViewHolder, view: View) : Unbinder {

    init {
        target.text_quiz_name = Utils.findRequiredViewAsType(view, R.id.text_quiz_name, "field 'text_quiz_name'", TextView::class.java)
        target.text_quiz_date = Utils.findRequiredViewAsType(view, R.id.text_quiz_date, "field 'text_quiz_date'", TextView::class.java)
        target.text_quiz_status = Utils.findRequiredViewAsType(view, R.id.text_quiz_status, "field 'text_quiz_status'", TextView::class.java)
        target.text_participants = Utils.findRequiredViewAsType(view, R.id.text_participants, "field 'text_participants'", TextView::class.java)
        // layout_wrapper is the row's click target in the adapter, so it has to be a LinearLayout
        // in the row layout.
        target.layout_wrapper = Utils.findRequiredViewAsType(view, R.id.layout_wrapper, "field 'layout_wrapper'", LinearLayout::class.java)
        target.layout_progressbar_wrapper = Utils.findRequiredViewAsType(view, R.id.layout_progressbar_wrapper, "field 'layout_progressbar_wrapper'", LinearLayout::class.java)
        target.progressbar = Utils.findRequiredViewAsType(view, R.id.progressbar, "field 'progressbar'", ProgressBar::class.java)
    }

    override fun unbind() {}
}

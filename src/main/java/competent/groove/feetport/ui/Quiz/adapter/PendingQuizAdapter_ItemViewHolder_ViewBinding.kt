/*
 * Fills the item holder's ten view fields by looking up their ids in the inflated row, which is
 * what lets the adapter's getters and bind code reach the views. Each lookup fails at once if the
 * id is absent or the view has a different type, and the quoted field name appears in that error.
 * unbind clears nothing, so the fields stay set for the holder's lifetime.
 */
package competent.groove.feetport.ui.Quiz.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.feetport.bsnl.sfas.salesport.R
import net.steamcrafted.materialiconlib.MaterialIconView

/**
 * ButterKnife.bind locates this class from the holder's class name, so the two names must stay in
 * step.
 */
class `PendingQuizAdapter$ItemViewHolder_ViewBinding`(
    holder: PendingQuizAdapter.ItemViewHolder,
    view: View,
) : Unbinder {
    /**
     * Lookups run in order, and the first missing view stops the rest.
     */
    init {
        holder.text_quiz_name = Utils.findRequiredViewAsType(
            view, R.id.text_quiz_name,
            "field 'text_quiz_name'", TextView::class.java
        )
        holder.text_quiz_date = Utils.findRequiredViewAsType(
            view, R.id.text_quiz_date,
            "field 'text_quiz_date'", TextView::class.java
        )
        holder.text_quiz_status = Utils.findRequiredViewAsType(
            view, R.id.text_quiz_status,
            "field 'text_quiz_status'", TextView::class.java
        )
        holder.text_participants = Utils.findRequiredViewAsType(
            view, R.id.text_participants,
            "field 'text_participants'", TextView::class.java
        )
        holder.layout_wrapper = Utils.findRequiredViewAsType(
            view, R.id.layout_wrapper, "field 'layout_wrapper'",
            LinearLayout::class.java
        )
        holder.layout_progressbar_wrapper = Utils.findRequiredViewAsType(
            view, R.id.layout_progressbar_wrapper,
            "field 'layout_progressbar_wrapper'", LinearLayout::class.java
        )
        // The progress bar must be a ProgressBar, because the adapter sets its progress and tint
        // lists directly.
        holder.progressbar = Utils.findRequiredViewAsType(
            view, R.id.progressbar,
            "field 'progressbar'", ProgressBar::class.java
        )
        holder.ic_pdf = Utils.findRequiredViewAsType(
            view, R.id.ic_pdf,
            "field 'ic_pdf'", MaterialIconView::class.java
        )
        holder.ic_link = Utils.findRequiredViewAsType(
            view, R.id.ic_link,
            "field 'ic_link'", MaterialIconView::class.java
        )
        holder.ic_video = Utils.findRequiredViewAsType(
            view, R.id.ic_video,
            "field 'ic_video'", MaterialIconView::class.java
        )
    }

    /**
     * Nothing is released here, and the views stay referenced by the holder.
     */
    override fun unbind() {}
}

/*
 * Fills the header holder's three view fields by looking up their ids in the inflated header view.
 * Each lookup fails if the view is missing or of another type, and the quoted field name is used
 * in that error. unbind does nothing, so the fields keep their views.
 */
package competent.groove.feetport.ui.Quiz.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.feetport.bsnl.sfas.salesport.R

/**
 * ButterKnife.bind finds this class by a name built from the holder's class, so renaming either
 * breaks header binding.
 */
class `PendingQuizAdapter$HeaderViewHolder_ViewBinding`(
    holder: PendingQuizAdapter.HeaderViewHolder,
    view: View,
) : Unbinder {
    init {
        holder.text_single_header = Utils.findRequiredViewAsType(
            view, R.id.text_sticky_header,
            "field 'text_single_header'", TextView::class.java
        )
        holder.text_counts = Utils.findRequiredViewAsType(
            view, R.id.text_counts,
            "field 'text_counts'", TextView::class.java
        )
        holder.lnr_container_header = Utils.findRequiredViewAsType(
            view, R.id.lnr_container_header,
            "field 'lnr_container_header'", LinearLayout::class.java
        )
    }

    override fun unbind() {}
}

/*
 * Fills the three @BindView fields of SentQuizAdapter.HeaderViewHolder by looking up each id in
 * the given view and checking its class. A missing or wrongly typed view makes the lookup throw
 * with the quoted field name; unbind releases nothing.
 */
package competent.groove.feetport.ui.Quiz.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.feetport.bsnl.sfas.salesport.R

// ButterKnife finds this binding by the holder's class name plus "_ViewBinding"
class `SentQuizAdapter$HeaderViewHolder_ViewBinding`(target: SentQuizAdapter.HeaderViewHolder, view: View) : Unbinder {

    init {
        target.text_single_header = Utils.findRequiredViewAsType(view, R.id.text_sticky_header, "field 'text_single_header'", TextView::class.java)
        target.text_counts = Utils.findRequiredViewAsType(view, R.id.text_counts, "field 'text_counts'", TextView::class.java)
        target.lnr_container_header = Utils.findRequiredViewAsType(view, R.id.lnr_container_header, "field 'lnr_container_header'", LinearLayout::class.java)
    }

    override fun unbind() {}
}

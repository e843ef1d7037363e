/*
 * Fills the four header views of FormsListAdapter.HeaderViewHolder by looking each one up by id in
 * the inflated header layout. ButterKnife.bind in the holder's init finds this class by the
 * holder's class name plus _ViewBinding and runs this constructor, so the fields are set before
 * any header is bound.
 */
package competent.groove.feetport.ui.dashboard.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.feetport.bsnl.sfas.salesport.R

class `FormsListAdapter$HeaderViewHolder_ViewBinding`(
    target: FormsListAdapter.HeaderViewHolder,
    source: View
) :
    Unbinder {
    // Nothing is held here; the views live on the holder
    override fun unbind() {
    }

    init {
        target.text_single_header = Utils.findOptionalViewAsType(source, R.id.text_sticky_header, "field 'text_single_header'", TextView::class.java)
        target.layout_header_text = Utils.findOptionalViewAsType(source, R.id.layout_header_text, "field 'layout_header_text'", LinearLayout::class.java)
        target.text_active = Utils.findOptionalViewAsType(source, R.id.text_active, "field 'text_active'", TextView::class.java)
        target.lnr_header_layout = Utils.findOptionalViewAsType(source, R.id.lnr_header_layout, "field 'lnr_header_layout'", LinearLayout::class.java)
    }
}

/*
 * Fills each view field of RecyclerAdapter.MyViewHolder by finding its id in the row view and
 * casting it to the field's widget type. Each description string names the field for ButterKnife's
 * error message. findRequiredViewAsType throws when a required view is missing, so a row layout
 * without one of these ids fails as soon as the holder is bound.
 */
package competent.groove.feetport.ui.dynamicform.order.adapter

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.feetport.bsnl.sfas.salesport.R

import net.steamcrafted.materialiconlib.MaterialIconView

/**
 * Takes the holder and the row view. All lookups happen in the constructor, so the fields are set
 * once construction returns.
 */
class RecyclerAdapter_MyViewHolder_ViewBinding(holder: RecyclerAdapter.MyViewHolder, view: View) : Unbinder {
    init {
        holder.edit_text_search = Utils.findRequiredViewAsType(view, R.id.edit_text_search, "field 'edit_text_search'", EditText::class.java)
        holder.et_quantity = Utils.findRequiredViewAsType(view, R.id.et_quantity, "field 'et_quantity'", TextView::class.java)
        holder.et_dispatch_quantity = Utils.findRequiredViewAsType(view, R.id.et_dispatch_quantity, "field 'et_dispatch_quantity'", EditText::class.java)
        holder.ic_toggle = Utils.findRequiredViewAsType(view, R.id.ic_toggle, "field 'ic_toggle'", MaterialIconView::class.java)
        holder.expandable_menu = Utils.findRequiredViewAsType(view, R.id.expandable_menu, "field 'expandable_menu'", LinearLayout::class.java)
        holder.qty_value = Utils.findRequiredViewAsType(view, R.id.qty_value, "field 'qty_value'", TextView::class.java)
        holder.price_value = Utils.findRequiredViewAsType(view, R.id.price_value, "field 'price_value'", TextView::class.java)
    }

    override fun unbind() {
    }
}
